/*
 * Binds saved-order records to RecyclerView rows, showing the order number, total amount, total
 * quantity and order date. Each record carries its order as a JSON string, which is parsed with
 * Gson into a SavedOrder every time a row is bound; only the order number comes straight from the
 * record, as its table id. The delete button and the row itself both pass their clicks to the same
 * RecyclerListner with the bound position, so the listener must use the clicked view to tell them
 * apart. The row holder casts the adapter's context to SavedOrderActivity to apply its font, so
 * that activity must be the context given to the adapter.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.instapos.SavedOrder;
import com.pellaro.digitalcatalogue.instapos.SavedOrderActivity;
import com.pellaro.digitalcatalogue.instapos.SavedOrderResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.List;

public class SaveOrderAdapter extends RecyclerView.Adapter<SaveOrderAdapter.MyViewHolder> {

    /**
     * Held by reference rather than copied, so the caller's later changes to this list show only
     * after the adapter is notified of them.
     */
    private List<SavedOrderResponse> mSaveOrderDataList;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    /**
     * Set up in the constructor: the error drawable for empty, loading and failed images, memory
     * and disk caching, a one-second fade-in, RGB_565 bitmaps and exact scaling.
     */
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo, tvTotalAmt, tvTotalQty, tvDate;
        ImageButton mIvDelete;
        LinearLayout mParent;

        public MyViewHolder(View view) {
            super(view);
            tvOrderNo = view.findViewById(R.id.tv_orders_no);
            tvTotalAmt = view.findViewById(R.id.tv_total_amt);
            tvTotalQty = view.findViewById(R.id.tv_total_qty);
            tvDate = view.findViewById(R.id.tv_date);
            mIvDelete = view.findViewById(R.id.delete_order);
            mParent = view.findViewById(R.id.parent);
            // The parent is looked up a second time as a ViewGroup so setFont can walk its
            // children; the cast throws ClassCastException if mContext is not a
            // SavedOrderActivity.
            ViewGroup group = view.findViewById(R.id.parent);
            ((SavedOrderActivity) mContext).setFont(group);
        }
    }

    public SaveOrderAdapter(Context context, List<SavedOrderResponse> saveOrderList, RecyclerListner recyclerListner) {
        this.mSaveOrderDataList = saveOrderList;
        this.mContext = context;
        this.mRecyclerListner = recyclerListner;

        this.mDisplayImageOptions = new DisplayImageOptions.Builder()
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_orderdata_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final SavedOrderResponse saveOrderdata = mSaveOrderDataList.get(position);
        // Totals and date are stored only inside the record's JSON payload, so the payload is
        // parsed again on every bind rather than once per record.
        final SavedOrder savedOrder = new Gson().fromJson(saveOrderdata.getData(), SavedOrder.class);


        // The order-number column shows the record's table id, not a field of the parsed order.
        holder.tvOrderNo.setText(String.valueOf(saveOrderdata.getTableId()));
        holder.tvTotalAmt.setText(String.valueOf(savedOrder.getTotalAmount()));
        holder.tvTotalQty.setText(String.valueOf(savedOrder.getTotalQty()));
        holder.tvDate.setText(Util.getMilliesToDate(savedOrder.getOrderDate()));

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound; the clicked view is
                // passed along so the listener can tell a delete tap from a row tap.
                mRecyclerListner.OnClickItem(view, position);

            }
        });
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return mSaveOrderDataList == null ? 0 : mSaveOrderDataList.size();
    }

    /**
     * Only delegates to RecyclerView.Adapter and adds no behavior of its own.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position makes each position its own view type, so RecyclerView reuses a
     * holder only for the same position; onCreateViewHolder ignores the type and inflates the same
     * layout for every row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
