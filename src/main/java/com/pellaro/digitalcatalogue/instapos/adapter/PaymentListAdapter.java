/*
 * Lists payments in a RecyclerView, filling one item_instapos_payment row per Payment with the
 * date, amount, payment method and customer name. The method label is not read from the Payment;
 * it is derived from which amount field is filled, and the amount is shown without any currency
 * prefix.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Payment;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.RecyclerViewHolders> {

    private List<Payment> itemList;
    private Context context;

    public PaymentListAdapter(Context context, List<Payment> itemList) {
        this.itemList = itemList;
        this.context = context;
    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_instapos_payment, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        Payment model = itemList.get(position);


        // The amount and the label use the same blank-cash test, so they always agree: cash "" and
        // cheque "80" shows 80 labelled R.string.cheque, while cash "80" shows 80 labelled
        // R.string.cash. getCashAmount must not be null.
        String amount = model.getCashAmount().trim().isEmpty() ? model.getCheckAmount() : model.getCashAmount();
        String type = model.getCashAmount().trim().isEmpty() ? context.getString(R.string.cheque) : context.getString(R.string.cash);
        holder.date.setText(model.getDate());
        holder.totalAmount.setText(amount);
        holder.paymentType.setText(type);
        holder.name.setText(model.getCustomerName());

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
        // A distinct view type per position means a holder is only reused for the same row.
        return position;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView date;
        public TextView totalAmount;
        public TextView paymentType;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The views are found once per holder, so binding only sets their text.
            name = (TextView) itemView.findViewById(R.id.item_name_tv);
            date = (TextView) itemView.findViewById(R.id.item_date_tv);
            totalAmount = (TextView) itemView.findViewById(R.id.item_amount_tv);
            paymentType = (TextView) itemView.findViewById(R.id.item_type_tv);


        }
    }


}
