/*
 * Lists stock items in a RecyclerView, binding each ItemRow from the caller's list into an
 * inflated item_date_stock_layout row that shows name, quantity and amount. The values are shown
 * exactly as the ItemRow getters return them, with no formatting. The list is held by reference,
 * so its size and contents at bind time decide what appears.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class DateStockListAdapter extends RecyclerView.Adapter<DateStockListAdapter.RecyclerViewHolders> {

    private List<ItemRow> itemList;
    private Context context;
    private RecyclerListner mRecyclerListner;

    public DateStockListAdapter(Context context, List<ItemRow> itemList, RecyclerListner recyclerListner) {
        this.itemList = itemList;
        this.context = context;
        this.mRecyclerListner = recyclerListner;
    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_date_stock_layout, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        final ItemRow model = itemList.get(position);

        holder.name.setText(model.getItemName());
        holder.quantity.setText(model.getItemQty());
        holder.amount.setText(model.getItemAmount());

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
        // Returning the position gives every row a distinct view type, which keeps RecyclerView
        // from recycling a holder into a different position.
        return position;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView quantity;
        public TextView amount;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The three text views are looked up once per holder, so onBindViewHolder only has to
            // set their text.
            name = (TextView) itemView.findViewById(R.id.item_name_tv);
            quantity = (TextView) itemView.findViewById(R.id.item_qty_tv);
            amount = (TextView) itemView.findViewById(R.id.item_amount_tv);
            ViewGroup parentView = (ViewGroup) itemView.findViewById(R.id.parent);
        }
    }


}
