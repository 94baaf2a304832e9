/*
 * Lists products with their stock in a RecyclerView and reports taps to a RecyclerListner supplied
 * by the caller. Each bound row connects its delete icon, name and stock views to the same
 * OnClickItem callback, passing the tapped view and the row position. The receiver therefore has
 * to tell the actions apart from the view it receives. The listener must be non-null before any
 * row is tapped.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class StockListAdapter extends RecyclerView.Adapter<StockListAdapter.RecyclerViewHolders> {

    private List<Product> itemList;
    private Context context;
    private RecyclerListner mRecyclerListner;

    public StockListAdapter(Context context, List<Product> itemList, RecyclerListner recyclerListner) {
        this.itemList = itemList;
        this.context = context;
        this.mRecyclerListner = recyclerListner;
    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stock_layout, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        final Product model = itemList.get(position);

        holder.name.setText(model.getName());
        holder.stock.setText(model.getStock());


        //item delete button
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound; each later bind replaces
                // this listener through setOnClickListener.
                mRecyclerListner.OnClickItem(view, position);
            }
        });
        //item name click
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });
        //item stock click
        holder.stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });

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
        // Returning the position gives every row its own view type, so holders are never recycled
        // across positions.
        return position;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView stock;
        public ImageView deleteIv;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The three views are found once per holder; delete_product_btn must exist in
            // item_stock_layout, or deleteIv is null and binding fails when it sets a listener.
            name = (TextView) itemView.findViewById(R.id.item_name_tv);
            stock = (TextView) itemView.findViewById(R.id.item_stock_tv);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_product_btn);
        }
    }


}
