/*
 * Shows a list of Table items as rows with the name, floor and seat count in the app font, plus a
 * floating button whose tint shows whether the table has an entry in AppProperty.mTableQuoteIds.
 * The caller passes in the list and a RecyclerListner. RecyclerView asks onCreateViewHolder for a
 * row view, then onBindViewHolder fills that row from the item at its position. Taps on the name
 * or on the row layout are passed to the listener with that position. The list is read in place,
 * so each bind shows whatever the caller's list holds at that moment.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Table;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.MyViewHolder> {

    /**
     * Stored as given; getItemCount and onBindViewHolder read this same list, so the caller must
     * notify the adapter after changing it.
     */
    private List<Table> mTableList;
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;
    private RecyclerListner mRecyclerListner;

    /**
     * Looks up the row's child views once per holder so that binding doesn't search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvSeats, tvFloor;
        ViewGroup mParent;
        LinearLayout mParentLayout;
        FloatingActionButton mTableIndicatorFab;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.name_tv);
            tvFloor = (TextView) view.findViewById(R.id.floor_tv);
            tvSeats = (TextView) view.findViewById(R.id.seats_tv);
            mParent = (ViewGroup) view.findViewById(R.id.parent);
            mParentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            mTableIndicatorFab = view.findViewById(R.id.table_indicator_fab);
        }
    }

    /**
     * The moviesList argument is the Table list kept in mTableList.
     */
    public TableAdapter(Context context, List<Table> moviesList, RecyclerListner mRecyclerListner) {
        this.mTableList = moviesList;
        this.mContext = context;
        this.mRecyclerListner = mRecyclerListner;

        this.mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }

    @Override
    public TableAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_table_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TableAdapter.MyViewHolder holder, final int position) {
        // RecyclerView gives a position from 0 to getItemCount() - 1, so the list must not shrink
        // without the adapter being notified.
        Table item = mTableList.get(position);
        holder.tvName.setText(item.getName());
        // The numbers are turned into labels; for example, floor 2 and 6 seats show as "Floor 2"
        // and "Seats 6".
        holder.tvFloor.setText("Floor " + String.valueOf(item.getFloor()));
        holder.tvSeats.setText("Seats " + String.valueOf(item.getSeats()));

        // The typeface is loaded from the app assets on every bind, from the path in
        // AppProperty.fontStyle, and set on all three labels. After that the indicator is tinted
        // red when mTableQuoteIds has no entry, or a value of 0, for this table's id, and green
        // otherwise. For example, id 5 mapped to 2 gives green, and an id that isn't in the map
        // gives red.
        Typeface mTypeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
        holder.tvName.setTypeface(mTypeface);
        holder.tvFloor.setTypeface(mTypeface);
        holder.tvSeats.setTypeface(mTypeface);

        //to chenage the colour of fab
        if (AppProperty.mTableQuoteIds.get(item.getId()) == null ||
                AppProperty.mTableQuoteIds.get(item.getId()) == 0){
            //fab red
            holder.mTableIndicatorFab.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.holo_red_dark)));
        } else {
            //fab green
            holder.mTableIndicatorFab.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.holo_green_dark)));
        }

        // The name and the row layout each get a listener that sends the clicked view and the
        // position captured at this bind, so the receiver can use v to tell which one was tapped.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return mTableList == null ? 0 : mTableList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position; onCreateViewHolder receives that position as viewType and
        // ignores it.
        return position;
    }
}
