/*
 * Shows a vertical list of filter groups, each row a title above a horizontal RecyclerView of that
 * group's products. Row 0 gets its own layout and a HorizontalFilterAdapter2; every other row gets
 * the standard layout and a HorizontalFilterAdapter. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all test position 0 to pick the same branch. Binding hands the row's products
 * and position to the inner adapter and hides the row's progress bar once products exist.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MultipleFilterData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;
import java.util.List;

public class MultiFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so one list is shared by all instances of this adapter. Each construction replaces
     * it with a fresh copy of the caller's list.
     */
    private static List<MultipleFilterData> mData;

    private final WebServices wsObj = new WebServices();

    private final Context mContext;

    private RecyclerListner mRecyclerListner;

    public MultiFilterAdapter(Context context, List<MultipleFilterData> mData, RecyclerListner mRecyclerListner) {
        mContext = context;
        this.mRecyclerListner = mRecyclerListner;
        // A null list becomes an empty one. Because the list is copied, later changes to the
        // caller's list are not seen until a new adapter is built.
        if (mData != null) {
            MultiFilterAdapter.mData = new ArrayList<>(mData);
        } else {
            MultiFilterAdapter.mData = new ArrayList<>();
        }
    }

    /**
     * viewType 0 only comes from position 0 (see getItemViewType), so only the first row uses the
     * match layout and ItemNewArrivalsHolder2.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // inflate the layout
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_filter_recycler_match, parent, false);
            return new ItemNewArrivalsHolder2(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_filter_recycler, parent, false);
            return new ItemNewArrivalsHolder(v);
        }

    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MultipleFilterData catalogueData = mData.get(position);
        // This cast must match the holder created for the position's view type: position 0 got an
        // ItemNewArrivalsHolder2 and every other position an ItemNewArrivalsHolder.
        if (position != 0) {
            ItemNewArrivalsHolder new_holder = (ItemNewArrivalsHolder) holder;
            new_holder.title.setText(catalogueData.getFilter_title());
            new_holder.horizontalAdapter.setData(catalogueData.getFilterProducts());
            new_holder.horizontalAdapter.setRowIndex(position);
            // With no products, the progress bar is left as it is, so a row keeps its spinner
            // until a later bind supplies products. It is never made visible again here.
            if (catalogueData.getFilterProducts().size() != 0) {
                new_holder.mProgress.setVisibility(View.GONE);
            }
        } else {
            ItemNewArrivalsHolder2 new_holder = (ItemNewArrivalsHolder2) holder;
            new_holder.title.setText(catalogueData.getFilter_title());
            new_holder.horizontalAdapter.setData(catalogueData.getFilterProducts());
            new_holder.horizontalAdapter.setRowIndex(position);
            if (catalogueData.getFilterProducts().size() != 0) {
                new_holder.mProgress.setVisibility(View.GONE);
            }
        }


    }

    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return position;
    }

    /**
     * Holder for every row except the first. It sets up a horizontal LinearLayoutManager and a
     * HorizontalFilterAdapter once, at creation, so binding only swaps in data.
     */
    public class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        private final WebServices wsObj = new WebServices();
        private RecyclerView horizontalList;
        private HorizontalFilterAdapter horizontalAdapter;
        private LinearLayout titleLayout;
        private ProgressBar mProgress;

        public ItemNewArrivalsHolder(View view) {
            super(view);
            // getting the context

            final Context context = view.getContext();
            title = (TextView) view.findViewById(R.id.course_item_name_tv);
            titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
            horizontalList = (RecyclerView) itemView.findViewById(R.id.horizontal_list);
            mProgress = (ProgressBar) itemView.findViewById(R.id.recycler_progress);
            // Nested scrolling is turned off so the inner horizontal list does not take part in
            // the outer list's nested scrolling.
            horizontalList.setNestedScrollingEnabled(false);
            horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            horizontalAdapter = new HorizontalFilterAdapter();
            horizontalList.setAdapter(horizontalAdapter);

            // If the font asset cannot be loaded, the exception is printed and the row keeps its
            // default typeface.
            try {
                Typeface font = Typeface.createFromAsset(context.getAssets(), AppProperty.fontStyle);
                ViewGroup mMylayout = (ViewGroup) view.findViewById(R.id.mylayout);
                wsObj.setFont(mMylayout, font);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Holder for row 0 only. It has the same setup as ItemNewArrivalsHolder but uses the match
     * layout's views and a HorizontalFilterAdapter2.
     */
    public class ItemNewArrivalsHolder2 extends RecyclerView.ViewHolder {
        public final TextView title;
        private final WebServices wsObj = new WebServices();
        private RecyclerView horizontalList;
        private HorizontalFilterAdapter2 horizontalAdapter;
        private LinearLayout titleLayout;
        private ProgressBar mProgress;

        public ItemNewArrivalsHolder2(View view) {
            super(view);
            // getting the context
            final Context context = view.getContext();
            title = (TextView) view.findViewById(R.id.course_item_name_tv);
            titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
            horizontalList = (RecyclerView) itemView.findViewById(R.id.horizontal_list);
            mProgress = (ProgressBar) itemView.findViewById(R.id.recycler_progress);
            horizontalList.setNestedScrollingEnabled(false);
            horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            horizontalAdapter = new HorizontalFilterAdapter2();
            horizontalList.setAdapter(horizontalAdapter);
            try {
                Typeface font = Typeface.createFromAsset(context.getAssets(), AppProperty.fontStyle);
                ViewGroup mMylayout = (ViewGroup) view.findViewById(R.id.mylayout);
                wsObj.setFont(mMylayout, font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
