/*
 * Shows FilterList entries as rows with a name label and a checkbox, and toggles an entry's
 * selected flag when its row is tapped. A tap on the label, the checkbox, the inner layout or the
 * whole row runs resetSelection, which flips the flag and redraws every row. The tap then passes
 * the entry at that position to the RecyclerListner. getSelectedAddress later scans the same list
 * for a selected entry, so the list given at construction is both the display source and the
 * selection state shared with the caller.
 */
package com.pellaro.digitalcatalogue.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dao.RecyclerListner;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.MyViewHolder> {
    /**
     * The constructor stores this list by reference, so the caller sees the selection flags
     * written into its objects. It may be null, and getItemCount then reports zero rows.
     */
    private List<FilterList> mFilterObjectList;
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices wsObj = new WebServices();


    private DisplayImageOptions mDisplayImageOptions;
    private RecyclerListner mRecyclerListner;

    public FilterListAdapter(Context context, List<FilterList> filterObject, RecyclerListner mRecyclerListner) {
        this.mFilterObjectList = filterObject;
        this.mContext = context;
        this.mRecyclerListner = mRecyclerListner;
        // Every image state (loading, empty URI, failure) shows ic_error. Images are cached in
        // memory and on disk, decoded as RGB_565, scaled exactly, and faded in over 1000 ms after
        // a 50 ms delay.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FilterList addObj = mFilterObjectList.get(position);
        // Trims the name, then turns each pipe into a space. For example, "Red|Blue " becomes
        // "Red|Blue" and then "Red Blue".
        String addressText = addObj.getName().trim().replaceAll("\\|", " ");
        holder.tvName.setText(addressText);
        // The checkbox is set from the model on every bind, so after resetSelection's full redraw
        // each row shows the flag as it now stands.
        holder.addressRdo.setChecked(addObj.isSelected());
        // All four listeners do the same thing, so a tap anywhere in the row has one effect. The
        // listener gets the entry after the toggle, so its isSelected already holds the new state.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(view, mFilterObjectList.get(position));
            }
        });
        holder.addressRdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(view, mFilterObjectList.get(position));
            }
        });
        holder.mAddressParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(view, mFilterObjectList.get(position));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(view, mFilterObjectList.get(position));
            }
        });
    }
    /**
     * Flips the flag of the entry at pos without touching the others, so several entries can be
     * selected at once. notifyDataSetChanged rebinds every row so each checkbox matches its entry.
     */
    private void resetSelection(int pos)
    {
        FilterList address = mFilterObjectList.get(pos);
        if (address.isSelected()) {
            address.setSelected(false);
        } else {
            address.setSelected(true);
        }
        mFilterObjectList.set(pos, address);
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected entry in list order, or null when none is selected. If several
     * are selected, only the earliest is returned.
     */
    public FilterList getSelectedAddress() {
        for (int i = 0; i < mFilterObjectList.size(); i++) {
            FilterList add = mFilterObjectList.get(i);
            if (add.isSelected()) {
                return mFilterObjectList.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (mFilterObjectList == null) {
            return 0;
        } else {
            return mFilterObjectList.size();

        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position as the view type gives each row its own type. RecyclerView therefore
     * reuses a holder only for the same position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * An inner class, so it reads the adapter's mContext and wsObj. It looks up the label,
     * checkbox and inner layout, then applies the font named by AppProperty.fontStyle to the row's
     * parent group.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        CheckBox addressRdo;
        LinearLayout mAddressParent;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.filter_tv);
            addressRdo = itemView.findViewById(R.id.filter_rdo);
            mAddressParent = itemView.findViewById(R.id.filter_larent);
            ViewGroup parentView = itemView.findViewById(R.id.parent);
            // The font is loaded from assets once for each holder created, and nothing here
            // catches a failure.
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(parentView,font);
        }
    }

}
