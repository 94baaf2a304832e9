/*
 * Lists categories as text-only RecyclerView rows and reports taps through
 * RecyclerListner.OnClickItem with the row's index. onCreateViewHolder inflates the hidden-filter
 * row, and its CategoryHolder binds the name view through ButterKnife. onBindViewHolder then sets
 * the category name from the list entry at that index.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class HomeHiddenCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context mContext;
    private final RecyclerListner mRecyclerListner;
    /**
     * Held by reference, so it must be non-null, and edits show only after a notify call such as
     * setType.
     */
    private final ArrayList<Category> mCategoryFilters;
    private final DisplayImageOptions mImageOptions;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final WebServices webServices=new WebServices();
    public HomeHiddenCategoryAdapter(Context mContext, ArrayList<Category> mCategoryFilters, RecyclerListner recyclerListner) {
        this.mContext = mContext;
        this.mRecyclerListner = recyclerListner;
        this.mCategoryFilters = mCategoryFilters;
        // The loading, empty-URI and failure cases all fall back to the error drawable, and the
        // fade-in takes 500 ms from any source.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_hidden_filter, parent, false);
        return new CategoryHolder(view);
    }

    /**
     * Calls notifyDataSetChanged so every row binds again from the current list.
     */
    public void setType(int type){
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Category categoryFilter = mCategoryFilters.get(position);

        // A null entry leaves the recycled holder as it was last bound.
        if (categoryFilter == null) {
            return;
        }
        final CategoryHolder mCategoryHolder = (CategoryHolder) holder;
        mCategoryHolder.textview.setText(categoryFilter.getCategoryName());

        // The text view gets its own listener because a clickable child would otherwise take the
        // tap without it reaching itemView. Both listeners report the index captured at bind time.
        mCategoryHolder.textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });

        mCategoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryFilters.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind fills this in the constructor. The layout must contain
         * item_filter_name, or binding throws.
         */
        @BindView(R.id.item_filter_name)
        public TextView textview;

         public CategoryHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
             // Font setup errors, whether from the parent lookup or a missing font asset, are only
             // printed. The holder is still built, with the default font.
             try {
                 ViewGroup vg = view.findViewById(R.id.parent);
                 try {
                     Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                     webServices.setFont(vg, typeface);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             } catch (Exception e){
                 e.printStackTrace();
             }

        }
    }

}
