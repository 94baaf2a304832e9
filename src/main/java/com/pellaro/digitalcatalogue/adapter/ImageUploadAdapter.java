/*
 * Displays a list of attached images, optionally followed by an "attach" tile, and reports taps
 * through Callback. setData replaces the contents and decides whether the list is read-only; in
 * editable mode it adds a placeholder Image whose empty path marks the attach tile. setDataView
 * replaces the contents without adding that tile. When binding, fillValue treats a non-empty path
 * as an image to load, remote if it contains "http" and a local file otherwise. An empty path
 * becomes the attachment icon. Taps on both the image and the delete icon reach the same
 * onItemClicked, so the receiver tells them apart by the view.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.digitalcatalogue.R;
import com.milalor.util.Util;

import java.util.ArrayList;

public class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.ViewHolder> {
    private Context mContext;
    private Callback mCallback;
    /**
     * The adapter owns this list and copies the caller's elements into it, so later changes to the
     * caller's list are not shown until setData or setDataView is called again.
     */
    private final ArrayList<Image> mLeadArrayList = new ArrayList<>();
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * This flag is written only by setData and read in fillValue; when true, delete icons are
     * hidden.
     */
    private boolean isFromView = false;
    private DisplayImageOptions imageOptions;

    public ImageUploadAdapter(Callback callback) {
        mCallback = callback;
        // ic_error also serves as the loading placeholder, so it shows until the bitmap arrives
        // and fades in over 300 ms.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true).cacheInMemory(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).bitmapConfig(Bitmap.Config.RGB_565).build();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_image_default_view, parent, false);
        mContext = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.fillValue(mLeadArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return mLeadArrayList.size();
    }

    /**
     * Replaces the whole list. When desableAttach is false, one placeholder with an empty path is
     * appended last, so a null or empty input still yields that single attach item. When it is
     * true the list is read-only and shows no delete icons.
     */
    public void setData(ArrayList<Image> expens, boolean desableAttach) {
        isFromView = desableAttach;
        mLeadArrayList.clear();
        if (expens != null && expens.size() > 0)
            mLeadArrayList.addAll(expens);
        // empty placeholder item that shows the attach button
        if (!desableAttach)
            mLeadArrayList.add(new Image(0L, "", "", false));
        notifyDataSetChanged();
    }

    /**
     * This leaves isFromView as the last setData call set it (false initially), so delete icons
     * remain visible unless setData made the list read-only. No attach tile is added.
     */
    public void setDataView(ArrayList<Image> expens) {
        mLeadArrayList.clear();
        if (expens != null && expens.size() > 0)
            mLeadArrayList.addAll(expens);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mImageView;
        private ImageView mDeleteView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mImageView = ((ImageView) itemView.findViewById(R.id.image_view));
            mDeleteView = ((ImageView) itemView.findViewById(R.id.image_view_delete));
        }

        void fillValue(final Image image) {
            // An empty path identifies the attach placeholder; path must be non-null here.
            if (!image.path.isEmpty()) {
                mDeleteView.setVisibility(View.VISIBLE);
                // Full-size params are restored because a recycled holder may still carry the
                // 50-unit placeholder size from the else branch.
                mImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                if (image.path.contains("http")) {
                    mImageLoader.displayImage(image.path, mImageView, imageOptions);
                } else {
                    String uri = "file://" + image.path;
                    mImageLoader.displayImage(uri, mImageView, imageOptions);
                }
                // The delete icon is hidden for read-only display and shown otherwise.
                if (isFromView)
                    mDeleteView.setVisibility(View.GONE);
                else
                    mDeleteView.setVisibility(View.VISIBLE);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Util.convertPixelsToDp(50), Util.convertPixelsToDp(50));
                // Gravity value 17 is Gravity.CENTER (CENTER_VERTICAL 16 combined with
                // CENTER_HORIZONTAL 1), so the small icon sits in the middle of the FrameLayout.
                params.gravity = 17;
                mImageView.setPadding(Util.convertPixelsToDp(10), Util.convertPixelsToDp(10), Util.convertPixelsToDp(10), Util.convertPixelsToDp(10));
                mImageView.setLayoutParams(params);
                mImageView.setImageResource(R.drawable.ic_action_icon_attachment);
                mDeleteView.setVisibility(View.GONE);
            }
            // Listeners are attached only when a callback exists. Both receive the same Image, so
            // the callback must compare the view to tell an open request from a delete request.
            if (image != null && mItemView != null && mCallback != null) {
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ImageUploadAdapter.this.mCallback.onItemClicked(v, image);
                    }
                });

                mDeleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUploadAdapter.this.mCallback.onItemClicked(v, image);
                    }
                });
            }
        }
    }


    /**
     * Receives every tap on an item's image or delete icon, with the tapped view and its Image,
     * including the empty-path placeholder.
     */
    public interface Callback {
        void onItemClicked(View view, Image image);
    }


}
