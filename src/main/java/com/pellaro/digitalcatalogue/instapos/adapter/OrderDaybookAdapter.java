/*
 * Renders day-book orders in a RecyclerView, filling one instapos_orderlist_item row per
 * DayBookOrder with its id, date, item count, amount, payment type and customer name. Each holder
 * applies the hosting activity's font to its row when it is created, so the adapter must be given
 * a BaseContextActivity as its context. Binding hides the payment-type field whenever the type is
 * blank.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.DayBookOrder;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.base.BaseContextActivity;

import java.util.List;

public class OrderDaybookAdapter extends RecyclerView.Adapter<OrderDaybookAdapter.RecyclerViewHolders> {

    private List<DayBookOrder> itemList;
    private Context context;

    public OrderDaybookAdapter(Context context, List<DayBookOrder> itemList) {
        this.itemList = itemList;
        this.context = context;
    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.instapos_orderlist_item, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        DayBookOrder model = itemList.get(position);


        holder.orderID.setText(String.valueOf(model.getId()));
        holder.date.setText(model.getDate());
        holder.totalQty.setText(model.getItems());
        holder.totalAmount.setText(model.getAmount());
        holder.paymentType.setText(model.getType());
        // Both branches are needed because a holder can be bound again: a field hidden for a blank
        // type must be made visible when the row is bound to an order that has a type. getType
        // must not return null, since it is trimmed.
        if (model.getType().trim().isEmpty()) {
            holder.paymentType.setVisibility(View.GONE);
        } else {
            holder.paymentType.setVisibility(View.VISIBLE);
        }
        holder.customer_name.setText(model.getCustomerName());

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
        // Each position is its own view type, so onCreateViewHolder runs for every new position
        // instead of reusing another row's holder.
        return position;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView orderID;
        public TextView date;
        public TextView totalQty;
        public TextView totalAmount;
        public TextView paymentType;
        public TextView customer_name;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            orderID = (TextView) itemView.findViewById(R.id.tv_orderIds);
            date = (TextView) itemView.findViewById(R.id.tv_orderDate);
            totalQty = (TextView) itemView.findViewById(R.id.tv_order_quantity);
            totalAmount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            paymentType = (TextView) itemView.findViewById(R.id.tv_order_type);
            customer_name = (TextView) itemView.findViewById(R.id.tv_order_cust_name);
            ViewGroup parentView = (ViewGroup) itemView.findViewById(R.id.parent);
            ((BaseContextActivity) context).setFont(parentView);

        }
    }
}
