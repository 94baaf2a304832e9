/*
 * Lists HomeCategoryFilter entries by name with single selection. Tapping a row marks that entry
 * selected, clears the flag on every other entry, redraws the list and passes the row position to
 * the RecyclerListner. The list given at construction is used directly, so the caller sees the
 * updated flags. Each holder binds its TextView through ButterKnife and applies the app font.
 */
package com.pellaro.digitalcatalogue.filter;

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
import com.pellaro.dclist.HomeCategoryFilter;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class HomeCityFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * Must not be null, since getItemCount reads its size directly. A null element skips binding,
     * so that row keeps whatever its holder last showed.
     */
    private ArrayList<HomeCategoryFilter> mCategoryFilters;
    private final DisplayImageOptions mImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices webServices = new WebServices();
    private RecyclerListner mRecyclerListner;

    public HomeCityFilterAdapter(Context context, ArrayList<HomeCategoryFilter> categoryFilters, RecyclerListner mRecyclerListner) {
        this.mContext = context;
        this.mRecyclerListner = mRecyclerListner;
        this.mCategoryFilters  =categoryFilters;

        // Loading, empty-URI and failed images all show ic_error. Images are cached in memory and
        // on disk, follow EXIF orientation, and fade in over 500 ms.
        mImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(500, true, true, true)).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as HomePriceFilterAdapter, so both adapters depend on
        // item_filter_name and parent existing in it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_price_filter,parent,false);
        return new HomeCityFilterAdapter.CategoryHolder(view);
    }
    public void setType(int type)
    {

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HomeCategoryFilter item = mCategoryFilters.get(position);
        if (item != null) {
            // The cast holds because onCreateViewHolder only ever creates CategoryHolder.
            CategoryHolder categoryHolder = (CategoryHolder) holder;

            categoryHolder.textview.setText(item.getName());
            // The label and the whole row share one action. The listener receives the position
            // captured at bind time, after setSelection has already updated the flags.
            categoryHolder.textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });

        }
    }

    /**
     * Clears the flag on every entry, then sets it on the entry at position, so at most one entry
     * stays selected. For example, with A, B, C and B selected, tapping C leaves only C selected.
     * notifyDataSetChanged then rebinds all rows.
     */
    private void setSelection(int position)
    {
        for (int i = 0; i < mCategoryFilters.size(); i++) {
            HomeCategoryFilter address = mCategoryFilters.get(i);
            address.setSelected(false);
            mCategoryFilters.set(i, address);
            notifyItemChanged(position);
        }

        HomeCategoryFilter selectDeliveryValue = mCategoryFilters.get(position);
        selectDeliveryValue.setSelected(true);
        mCategoryFilters.set(position, selectDeliveryValue);
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return mCategoryFilters.size();
    }


    /**
     * Its textview field is public so ButterKnife.bind can fill it. The holder is an inner class,
     * so it can use the adapter's webServices for the font.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_filter_name)
        public TextView textview ;

        public CategoryHolder( View itemView) {
            super(itemView);
            // Must run before anything touches textview. It throws if item_filter_name is absent,
            // and the outer catch then prints the error.
            ButterKnife.bind(this, itemView);
            try {
                ViewGroup parentView = itemView.findViewById(R.id.parent);
                try {
                    // A font failure is printed and ignored, so the holder is still created with
                    // its inflated font.
                    Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    webServices.setFont(parentView, font);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
