/*
 * Shows a list of in-memory bitmaps as clickable tiles in a RecyclerView. Binding puts each list
 * bitmap straight into the tile's image view, hides its progress bar and sends taps to the
 * OnImageClick callback with the bound position.
 */
package com.pellaro.customization.cropper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.customization.listner.OnImageClick;
import com.pellaro.pinkoimpex.R;

import java.util.List;

public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.TemplateHolders> {
    /**
     * Kept by reference as passed in, so changes to the caller's list only show after the adapter
     * is notified.
     */
    private List<Bitmap> itemList;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private OnImageClick onImageClick;

    public SavedImageAdapter(Context context, List<Bitmap> itemList, OnImageClick onImageClick) {
        this.itemList = itemList;
        this.context = context;
        this.onImageClick = onImageClick;
        imageLoader = ImageLoader.getInstance();
        // These options use the error drawable for empty, loading and failed images, fade in over
        // 1000 ms, decode as RGB_565 and cache in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
                .delayBeforeLoading(50).cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }


    @Override
    public TemplateHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, null);
        TemplateHolders subCatHolder = new TemplateHolders(layoutView);
        return subCatHolder;
    }

    @Override
    public void onBindViewHolder(final TemplateHolders holder, final int position) {

        // The bitmap is already decoded, so it is set directly and no loader request is made.
        holder.galaryImage.setImageBitmap(itemList.get(position));
        // Nothing loads asynchronously here, so the spinner from the item layout is hidden at
        // once.
        holder.progressBar.setVisibility(View.GONE);
        holder.galaryImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the position captured when this holder was bound, together with the
                // clicked image view.
                onImageClick.onImageClick(v, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only recycled for the same
        // position: 20 items give 20 separate pools.
        return position;
    }

    /**
     * Looks up the tile's child views once per inflated item so binding does no view lookups.
     */
    public class TemplateHolders extends RecyclerView.ViewHolder {

        public ImageView galaryImage;
        public LinearLayout linearLayout;
        private ProgressBar progressBar;

        public TemplateHolders(View itemView) {
            super(itemView);
            galaryImage = (ImageView) itemView.findViewById(R.id.imageView1);
            // This id comes from the chips library's R class, not the app's own R.
            linearLayout = (LinearLayout) itemView.findViewById(com.tylersuehr.chips.R.id.parent);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        }

    }



}
