/*
 * Shows categories as RecyclerView rows with an image, a name and a product count, and reports
 * taps through RecyclerListner.OnClickItem with the row's index. onCreateViewHolder inflates
 * item_home_category into an ItemNewArrivalsHolder, which finds its views with findViewById.
 * onBindViewHolder fills those views from the Category at that index and loads the image through
 * the shared Universal Image Loader instance.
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

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.List;

public class HomeSubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * This is the caller's list itself, so it must be non-null, and getItemCount reads its size on
     * every call.
     */
    private List<Category> mDataList;
    private RecyclerListner mRecyclerListner;
    private final DisplayImageOptions mImageOptions;
    private final WebServices webServices=new WebServices();
    public HomeSubCategoryAdapter(Context mContext, ArrayList<Category> mDataList, RecyclerListner recyclerListner) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mRecyclerListner = recyclerListner;
        // Unlike the other adapters, these options set no loading placeholder. The error drawable
        // is used only for an empty URI or a failed load.
        mImageOptions = new DisplayImageOptions.Builder()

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
                .inflate(R.layout.item_home_category, parent, false);
        return new ItemNewArrivalsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Category categories = mDataList.get(position);

        // A null entry returns early, so the recycled holder keeps its previous contents.
        if (categories == null) {
            return;
        }
        final ItemNewArrivalsHolder mCategoryHolder = (ItemNewArrivalsHolder) holder;
        imageLoader.displayImage(categories.getImageURL(), mCategoryHolder.imageView, mImageOptions);
        mCategoryHolder.mCategoryName.setText(categories.getCategoryName());
        mCategoryHolder.mProductCountTv.setText(String.valueOf(categories.getProductCount()));
        // The tag stores the bind-time position on the row view, so code handed that view in
        // OnClickItem can read the index from it too.
        mCategoryHolder.itemView.setTag(position);
        mCategoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }



    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView mCategoryName;
        private TextView mProductCountTv;


        /**
         * The layout must contain image, text and product_count_tv, because findViewById returns
         * null for a missing id and onBindViewHolder uses all three.
         */
        public ItemNewArrivalsHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            mCategoryName = itemView.findViewById(R.id.text);
            mProductCountTv = itemView.findViewById(R.id.product_count_tv);
            // Errors from the layout lookup or from loading the font asset are only printed, so
            // the holder is still created with its default font.
            try {
                ViewGroup vg = itemView.findViewById(R.id.mylayout);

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
