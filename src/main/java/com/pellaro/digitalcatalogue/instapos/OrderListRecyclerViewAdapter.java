/*
 * Binds a list of Report order records to display-only rows showing order id, date, quantity,
 * amount and payment mode. The list is kept by reference, so changes need the usual adapter
 * notifications.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class OrderListRecyclerViewAdapter extends RecyclerView.Adapter<OrderListRecyclerViewAdapter.RecyclerViewHolders> {

    private Context context;
    private List<Report> itemList;

    public OrderListRecyclerViewAdapter(Context context, List<Report> itemList) {
        this.itemList = itemList;
        this.context = context;
    }
    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.instapos_orderlist_item, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        final Report rt = itemList.get(position);
        // The id is wrapped in String.valueOf because TextView.setText(int) would treat a bare int
        // as a string resource id; the other fields are set exactly as Report returns them.
        holder.orderID.setText(String.valueOf(rt.getOrderId()));
        holder.date.setText(rt.getOrderDate());
        holder.totalQty.setText(rt.getOrderQuantity());
        holder.totalAmount.setText(rt.getOrderPrice());
        holder.paymentType.setText(rt.getOrderPaymentMode());


    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView orderID;
        public TextView date;
        public TextView totalQty;
        public TextView totalAmount;
        public TextView paymentType;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            orderID = (TextView) itemView.findViewById(R.id.tv_orderIds);
            date = (TextView) itemView.findViewById(R.id.tv_orderDate);
            totalQty = (TextView) itemView.findViewById(R.id.tv_order_quantity);
            totalAmount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            paymentType = (TextView) itemView.findViewById(R.id.tv_order_type);
        }

    }
}
