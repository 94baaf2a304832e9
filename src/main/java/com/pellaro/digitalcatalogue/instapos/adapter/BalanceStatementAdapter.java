/*
 * Shows a list of Payment records as balance-statement rows in a RecyclerView, inflating one
 * item_balance row per entry. Each row shows the date, the paid amount, the payment type, the
 * customer name and the opening balance, with both money values prefixed by a currency string
 * fetched once in the constructor. The adapter holds the caller's list by reference, so the caller
 * must call a RecyclerView notify method after changing that list.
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
import com.milalor.util.Util;

import java.util.List;

public class BalanceStatementAdapter extends RecyclerView.Adapter<BalanceStatementAdapter.RecyclerViewHolders> {

    private List<Payment> itemList;
    private Context context;
    private String mCurrency = "";

    public BalanceStatementAdapter(Context context, List<Payment> itemList) {
        this.itemList = itemList;
        this.context = context;
        // Read only once here, so a later change to the currency is not shown until a new adapter
        // is built.
        this.mCurrency = Util.addCurrencySymbol();
    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_balance, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        Payment model = itemList.get(position);
        // Cash is shown unless it is blank after trimming, for example cash "  " and cheque "250"
        // displays 250 after the currency prefix; getCashAmount must not return null because it is
        // trimmed.
        String amount = model.getCashAmount().trim().isEmpty() ? model.getCheckAmount() : model.getCashAmount();
        String type = model.getPaymenttype();

        holder.date.setText(model.getDate());
        holder.totalAmount.setText(mCurrency + amount);
        holder.paymentType.setText(type);
        holder.name.setText(model.getCustomerName());
        holder.balance.setText(mCurrency + model.getOpeningBalance());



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
        // Each position becomes its own view type, so RecyclerView only reuses a holder for the
        // same position and inflates a fresh row for any other.
        return position;
    }


    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView date;
        public TextView totalAmount;
        public TextView paymentType;
        public TextView balance;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_username_tv);
            date = (TextView) itemView.findViewById(R.id.item_date_tv);
            totalAmount = (TextView) itemView.findViewById(R.id.item_amount_tv);
            paymentType = (TextView) itemView.findViewById(R.id.item_type_tv);
            balance = (TextView)itemView.findViewById(R.id.item_balance_tv);
            ViewGroup parentView = (ViewGroup) itemView.findViewById(R.id.parent);


        }
    }


}
