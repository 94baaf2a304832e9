/*
 * Lists product filter options in a RecyclerView and keeps at most one of them marked selected,
 * painting that row with the theme background and white text. Binding pre-selects the row whose
 * cleaned name matches the first saved filter, but only until the first click. Each click goes
 * through resetSelection, which clears every other row, toggles the clicked one and rebinds the
 * whole list before the listener is told. getSelectedAddress then reads back the first selected
 * entry. The selection flag lives on the list objects themselves, so the caller's list is changed
 * in place.
 */
package com.pellaro.digitalcatalogue.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class ProductFilterAdapter extends RecyclerView.Adapter<ProductFilterAdapter.MyViewHolder> {

    private List<ProductFilterType> mFilterObjectList;
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices wsObj = new WebServices();
    private DisplayImageOptions mDisplayImageOptions;
    private RecyclerListner mRecyclerListner;
    /**
     * Set by the first click and never reset here. Once it is true, binding stops re-applying the
     * saved-filter match, so the user's choice is kept, including a choice of nothing.
     */
    private boolean mUserSelected = false;

    public ProductFilterAdapter(Context mContext, List<ProductFilterType> mFilterObjectList, RecyclerListner mRecyclerListner) {
        this.mFilterObjectList = mFilterObjectList;
        this.mContext = mContext;
        this.mRecyclerListner = mRecyclerListner;

        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50)
                .cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_filter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ProductFilterType filter = mFilterObjectList.get(position);
        // Trims the name and turns each pipe into a space, so " Red|Blue " becomes "Red Blue".
        // This cleaned text is both shown and compared with the saved filter name.
        String filterName = filter.getName().trim().replaceAll("\\|", " ");
        holder.tvName.setText(filterName);

        // Marks this item selected when its shown name matches, ignoring case, the name in the
        // first saved filter JSON. This applies only until the user has clicked an item.
        if (!mUserSelected && AppProperty.mFilterList.size() > 0 && filterName.equalsIgnoreCase(new Gson().fromJson(AppProperty.mFilterList.get(0), FilterType.class).getName())) {
            // The flag is written to the list object and later binds do not clear it, so a matched
            // row stays selected until resetSelection clears it.
            filter.setSelected(true);
        }

        if (filter.isSelected()) {
            holder.tvName.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_theme));
            holder.tvName.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
        } else {
            holder.tvName.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
            holder.tvName.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.actionbar_text));
        }

        // The label and the whole row handle clicks the same way. The bind-time position stays
        // current because resetSelection rebinds every row. Selection changes before the listener
        // runs, so the listener can call getSelectedAddress.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v, position);
            }
        });
    }

    /**
     * Example with three rows where row 1 is selected: clicking row 2 clears rows 0 and 1 and
     * selects row 2. Clicking row 2 again clears it, which leaves no row selected.
     */
    private void resetSelection(int position) {
        mUserSelected = true;
        for (int i = 0; i < mFilterObjectList.size(); i++) {
            if (i != position) {
                ProductFilterType filterObject = mFilterObjectList.get(i);
                filterObject.setSelected(false);
                mFilterObjectList.set(i, filterObject);
            }
        }
        ProductFilterType filterObject = null;
        try {
            filterObject = mFilterObjectList.get(position);

            if (filterObject != null) {
                if (filterObject.isSelected()) {
                    filterObject.setSelected(false);
                } else {
                    filterObject.setSelected(true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mFilterObjectList.set(position, filterObject);
        // Rebinding every row repaints both the old and the new selection.
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected entry in list order, or null when no entry is selected.
     */
    public ProductFilterType getSelectedAddress() {
        for (int i = 0; i < mFilterObjectList.size(); i++) {
            if (mFilterObjectList.get(i).isSelected()) {
                return mFilterObjectList.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mFilterObjectList == null) {
            return 0;
        }

        return mFilterObjectList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            // Loads the configured font from assets for each new holder and applies it to the
            // views under the row's parent layout.
            tvName = (TextView) view.findViewById(R.id.product_filter_tv);

            ViewGroup mParent = (ViewGroup) view.findViewById(R.id.parent);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mParent, tf);
        }
    }
}
