/*
 * Feeds order suggestions to an autocomplete field, labelling each QuoteRequest with its order
 * name followed by its order number, or by its PO number when the order number is empty. The
 * constructor clones the list into itemsAll so filtering always searches every order. The
 * displayed list shares its object with ArrayAdapter, so clear and add in publishResults replace
 * its contents. A chosen suggestion is written into the field as its order number, or its PO
 * number as a fallback.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;

public class JewelleryOrderAdapter extends ArrayAdapter<QuoteRequest> {

    private final String MY_DEBUG_TAG = "CustomerAdapter";
    private ArrayList<QuoteRequest> items;
    private ArrayList<QuoteRequest> itemsAll;
    private ArrayList<QuoteRequest> suggestions;
    private int viewResourceId;

    public JewelleryOrderAdapter(Context context, int viewResourceId, ArrayList<QuoteRequest> items) {
        super(context, viewResourceId, items);
        this.items = items;
        this.itemsAll = (ArrayList<QuoteRequest>) items.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }
        QuoteRequest order = items.get(position);
        if (order != null) {
            TextView tv = (TextView) v.findViewById(R.id.txt);
            if (tv != null) {
                // getOrderNo must not return null, since isEmpty is called on it directly.
                String ordeNo = order.getOrderNo();
                // fall back to the PO number when there is no order number
                if (ordeNo.isEmpty() || ordeNo.equalsIgnoreCase(""))
                    ordeNo = String.valueOf(order.getPoNumber());
                // An order named "Ring" with no order number and PO number 42 shows "Ring 42".
                tv.setText(order.getOrderName() + " " + ordeNo);
            }

        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The text placed in the field follows the same order-number-then-PO rule as the row
            // label.
            String str = "";
            QuoteRequest order = ((QuoteRequest) (resultValue));
            str = "" + order.getOrderNo();
            if (str.isEmpty() || str.equalsIgnoreCase(""))
                str = "" + order.getPoNumber();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint produces empty results, which publishResults skips, so the list
            // stays unchanged.
            if (constraint != null) {
                ArrayList<QuoteRequest> suggestions = new ArrayList<>();
                for (QuoteRequest scheme : itemsAll) {
                    // An order number that is blank after trimming sends the match to the PO
                    // number instead, so each order is tested against exactly one of the two.
                    if (!scheme.getOrderNo().trim().isEmpty() && !scheme.getOrderNo().equalsIgnoreCase("")) {
                        // Both sides are trimmed and lower-cased before the prefix test, so the
                        // input " ab" matches order number "AB12".
                        if (String.valueOf(scheme.getOrderNo()).trim().toLowerCase().startsWith(constraint.toString().trim().toLowerCase())) {
                            suggestions.add(scheme);
                        }
                    } else {
                        if (String.valueOf(scheme.getPoNumber()).trim().toLowerCase().startsWith(constraint.toString().trim().toLowerCase())) {
                            suggestions.add(scheme);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<QuoteRequest> filteredList = (ArrayList<QuoteRequest>) results.values;
            // Only a non-empty result replaces the list, so typing something with no matches keeps
            // the previous suggestions.
            if (results != null && results.count > 0) {
                clear();
                for (QuoteRequest c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

}
