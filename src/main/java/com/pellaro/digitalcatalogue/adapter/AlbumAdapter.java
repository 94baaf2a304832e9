/*
 * Shows albums as rows with a name, a category and a tag, working on its own copy of the album
 * list taken at construction. The category and tag views are hidden when their text is empty; they
 * keep their space when ClientConfig.merchantPath is "friends", ignoring case, and collapse
 * otherwise. A tap on any of the three text views is passed to the RecyclerListner with the row's
 * position.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyViewHolder> {
    /**
     * The adapter's own list, filled once by the constructor; later changes to the caller's list
     * do not reach it.
     */
    private List<Album> mAlbumList = new ArrayList<>();
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;

    public AlbumAdapter(Context context, List<Album> albumList, RecyclerListner recyclerListner) {
        // Copies the album references, not the albums themselves; a null albumList throws
        // NullPointerException here.
        mAlbumList.addAll(albumList);
        this.mContext = context;
        this.mRecyclerListner = recyclerListner;
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50)
                .cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_album_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Album album = mAlbumList.get(position);
        Typeface mFtype  = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
        holder.tvName.setText(album.getAlbumName());
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the category.
        if(!TextUtils.isEmpty(album.getCategoryName())) {
            holder.tvCategory.setVisibility(View.VISIBLE);
            holder.tvCategory.setText(album.getCategoryName());
        }
        else{
            // INVISIBLE keeps the empty category's space so "friends" rows stay the same height;
            // GONE removes the space for every other merchantPath.
            holder.tvCategory.setVisibility(ClientConfig.merchantPath.equalsIgnoreCase("friends") ?  View.INVISIBLE : View.GONE);
        }

        if(!TextUtils.isEmpty(album.getTag())){
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(album.getTag());
        }else{
            // The tag follows the same rule: it is shown when non-empty, otherwise hidden with
            // INVISIBLE for "friends" and GONE for any other merchantPath.
            holder.tvTag.setVisibility(ClientConfig.merchantPath.equalsIgnoreCase("friends") ?  View.INVISIBLE : View.GONE);
        }

        // All three listeners report the position from this bind call; the clicked view tells the
        // listener which text was tapped.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });
    }
    /**
     * Returns the number of copied albums, or zero if the list is null.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mAlbumList == null) {
            return count;
        } else {
            count = mAlbumList.size();
        }
        return count;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCategory, tvTag;

        /**
         * Looks up the three text views once per holder and applies the font to the row's parent
         * group through the one-argument setFont.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.album_name_tv);
            tvCategory = itemView.findViewById(R.id.album_category_tv);
            tvTag = itemView.findViewById(R.id.album_tag_tv);
            ViewGroup mParent = itemView.findViewById(R.id.parent);
            WebServices wsObj = new WebServices();
            wsObj.setFont(mParent);
        }
    }
}
