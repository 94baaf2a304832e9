/*
 * Shows categories from the list given to the constructor as image tiles with a name and a product
 * count. A tap on a tile is reported to the listener with its position. Images load through the
 * shared ImageLoader with one option set, and each holder applies the app font to its layout when
 * it is created.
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

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Category> mDataList;
    private RecyclerListner mRecyclerListner;
    private final DisplayImageOptions mImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices webServices = new WebServices();

    public HomeCategoryAdapter(Context context, ArrayList<Category> arrayList, RecyclerListner listner) {
        mContext = context;
        mDataList = arrayList;
        mRecyclerListner = listner;
        // No loading placeholder is set, unlike the empty-URI and failure cases, which show the
        // error drawable. Bitmaps are cached in memory and on disk and fade in over 500 ms.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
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
        Category category = mDataList.get(position);
        // A null entry skips binding, so a recycled tile keeps its previous content and listener.
        if (category != null) {
            ItemNewArrivalsHolder item = (ItemNewArrivalsHolder) holder;
            imageLoader.displayImage(category.getImageURL(), item.imageView, mImageOptions);
            item.mCategoryName.setText(category.getCategoryName());
            // String.valueOf makes setText take text, since setText(int) would read an int as a
            // string resource id.
            item.mProductCountTv.setText(String.valueOf(category.getProductCount()));
            // The tag lets click handlers read the bound position from the view alone.
            item.itemView.setTag(position);
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed at bind time; notify the adapter after list changes so
                    // it is refreshed.
                    mRecyclerListner.OnClickItem(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView mCategoryName;
        private TextView mProductCountTv;

        public ItemNewArrivalsHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image);
            mCategoryName = (TextView) v.findViewById(R.id.text);
            mProductCountTv = (TextView) v.findViewById(R.id.product_count_tv);
            // Any failure while finding the layout root or loading and applying the font only
            // prints the error, and the tile keeps its default font.
            try {
                ViewGroup root = (ViewGroup) v.findViewById(R.id.mylayout);
                Typeface custom_font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont(root, custom_font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
