/*
 * Shows filter items as RecyclerView rows, each with a name and an image loaded through the shared
 * Universal Image Loader instance. Taps on a row go back through RecyclerListner.OnClickItem with
 * the row's index. onCreateViewHolder inflates the row and builds a CategoryHolder, whose
 * ButterKnife binding fills its two views. onBindViewHolder then fills those views from the
 * Product at that index. Text visibility is read from UILApplication.getAppFeatures() on each
 * bind, so a change to that flag shows once rows rebind, for instance through setType.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class HomeCategoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context mContext;
    private final RecyclerListner mRecyclerListner;
    /**
     * The caller's list is kept by reference, not copied. It must not be null, and changes to it
     * show only after a notify call such as setType.
     */
    private final ArrayList<Product> mCategoryFilters;
    private final DisplayImageOptions mImageOptions;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final WebServices webServices=new WebServices();
    public HomeCategoryFilterAdapter(Context mContext, ArrayList<Product> mCategoryFilters, RecyclerListner recyclerListner) {
        this.mContext = mContext;
        this.mRecyclerListner = recyclerListner;
        this.mCategoryFilters = mCategoryFilters;
        // Every row shares these options. The error drawable stands in while loading, for an empty
        // URI and on failure. Images are cached in memory and on disk and fade in over 500 ms
        // whether they come from network, disk or memory. RGB_565 uses two bytes a pixel and has
        // no alpha.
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
                .inflate(R.layout.item_adapter_home_filter, parent, false);
        return new CategoryHolder(view);
    }

    /**
     * Rebinds every row through notifyDataSetChanged, which rereads the list and the feature
     * flags.
     */
    public void setType(int type){
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Product categoryFilter = mCategoryFilters.get(position);

        // A null entry returns early, so the recycled holder keeps what it showed at its last
        // bind.
        if (categoryFilter == null) {
            return;
        }
        final CategoryHolder mCategoryHolder = (CategoryHolder) holder;
        mCategoryHolder.textview.setText(categoryFilter.getName());

        // Both branches set visibility because a recycled holder may still carry GONE from an
        // earlier bind.
        if (UILApplication.getAppFeatures().isHide_top_filter_name()){
            mCategoryHolder.textview.setVisibility(View.GONE);
        }else{
            mCategoryHolder.textview.setVisibility(View.VISIBLE);
        }

        mCategoryHolder.textview.setTextColor(ContextCompat.getColor(mContext,android.R.color.black));
        imageLoader.displayImage(categoryFilter.getImageURL(), mCategoryHolder.filter_image, mImageOptions);


        // The image and the text each get their own listener because a clickable child handles its
        // own tap instead of passing it to itemView. All three report the same bind-time index,
        // with the tapped view as the first argument.
        mCategoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });
        mCategoryHolder.filter_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });

        mCategoryHolder.textview.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Picks the plain or the gradient background drawable from the gradient_theme feature flag and
     * loads it through the application context.
     */
    public void setThemeBackground(View view){
        if (!UILApplication.getAppFeatures().isGradient_theme()){
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.bottom_background_shape));
        }else{
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.login_background_gradient));
        }
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_text)
        public TextView textview;
        @BindView(R.id.filter_image)
        public ImageView filter_image;

         public CategoryHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
             // The outer catch covers the layout lookup and the inner one a font asset that cannot
             // be loaded. In either case the row keeps its default font and is still created.
             try {
                 ViewGroup vg = view.findViewById(R.id.mylayout);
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
