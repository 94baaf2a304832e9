/*
 * Fills each row of a seller list with a SellerBean's seller name and price, reusing the recycled
 * row view when the list supplies one.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.BottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

public class SellerBottomAdapter extends ArrayAdapter<BottomSheetFragment.SellerBean> {

    /**
     * Replaced in the constructor by the same list given to the ArrayAdapter superclass, so
     * getView reads the list the adapter was built with.
     */
    private List<BottomSheetFragment.SellerBean> moviesList = new ArrayList<>();
    private Context mContext;

    public SellerBottomAdapter(Context context, ArrayList<BottomSheetFragment.SellerBean> list) {
        super(context, 0, list);
        mContext = context;
        moviesList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItem = convertView;
        // Inflates only when no recycled view is offered, and attaches with false because the list
        // adds the row to its parent itself.
        if (listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.item_seller_bottom,parent,false);

        BottomSheetFragment.SellerBean currentMovie = moviesList.get(position);

        TextView name = listItem.findViewById(R.id.name_tv);
        name.setText(currentMovie.seller);


        TextView price = listItem.findViewById(R.id.price_tv);
        // String.valueOf turns the numeric price into text before it is displayed.
        price.setText(String.valueOf(currentMovie.sellerPrice));

        return listItem;
    }
}
