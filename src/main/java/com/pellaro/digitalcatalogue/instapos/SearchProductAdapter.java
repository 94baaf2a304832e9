/*
 * Supplies product search suggestions. The adapter renders each SearchItem's name and price, and
 * its filter matches the typed query against a full snapshot of the items. Matching builds a new
 * list off the UI thread. Publishing swaps the shown rows for the matches and appends each
 * matching product from Constants.all_productsnew to Constants.productsToDisplay.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;

public class SearchProductAdapter extends ArrayAdapter<SearchItem> {

    private final String MY_DEBUG_TAG = "SearchProductAdapter";
    /**
     * This is the same list the ArrayAdapter superclass displays, so clear() and add() in
     * publishResults change it too.
     */
    private ArrayList<SearchItem> items;
    /**
     * A shallow copy taken at construction; every query searches this full set, so earlier
     * filtering never narrows later results.
     */
    private ArrayList<SearchItem> itemsAll;
    private ArrayList<SearchItem> suggestions;
    private int viewResourceId;
    private Context context ;


    public SearchProductAdapter(Context context, int viewResourceId, ArrayList<SearchItem> items) {
        super(context, viewResourceId, items);
        this.items = items;
        this.context = context;
        this.itemsAll = (ArrayList<SearchItem>) items.clone();
        this.suggestions = new ArrayList<SearchItem>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, and reused through convertView when the list recycles a
            // row.
            v = vi.inflate(viewResourceId, null);
        }
        SearchItem customer = items.get(position);
        if (customer != null) {
            TextView customerNameLabel = (TextView) v.findViewById(R.id.tv_search_product);
            TextView tv_search_product_price = (TextView) v.findViewById(R.id.tv_search_product_price);
            // Price text is the R.string.Rs prefix followed by the item's price.
            tv_search_product_price.setText(context.getResources().getString(R.string.Rs)+customer.getProductPrice());
            if (customerNameLabel != null) {
                customerNameLabel.setText(customer.getName());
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
            // The item's name is the text used when a suggestion is chosen.
            String str = ((SearchItem) (resultValue)).getName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                suggestions = new ArrayList<SearchItem>();
                // Matching ignores case. A one-word name must start with the whole query, so "Tea"
                // matches "te". A name with two or more words uses only its first two words, each
                // matched by one character of the query, so "Masala Dosa" and "Masala Dosa Plain"
                // both match "md".
                for (SearchItem customer : itemsAll) {
                    String[] lstrName = customer.getName().split(" ");
                    if (lstrName.length == 1) {
                        if (customer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(customer);
                        }
                    } else if (lstrName.length == 2) {
                        String fName = lstrName[0].trim();
                        String lName = lstrName[1].trim();
                        if ((fName.toLowerCase().startsWith(String.valueOf(constraint.charAt(0)).toLowerCase().trim()) && lName.toLowerCase().startsWith(String.valueOf(constraint.charAt(1)).toLowerCase().trim()))) {
                            suggestions.add(customer);
                        }

                    } else {
                        String fName = lstrName[0].trim();
                        String lName = lstrName[1].trim();
                        if ((fName.toLowerCase().startsWith(String.valueOf(constraint.charAt(0)).toLowerCase().trim()) && lName.toLowerCase().startsWith(String.valueOf(constraint.charAt(1)).toLowerCase().trim()))) {
                            suggestions.add(customer);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null query gives empty results with count 0, which publishResults treats like
                // no matches.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SearchItem> filterList = (ArrayList<SearchItem>) results.values;
            // With no matches the current rows stay as they are; otherwise the matches replace
            // them.
            if (results != null && results.count > 0) {
                clear();
                for (SearchItem searchItem : filterList) {
                    add(searchItem);
                    // Each match's product is looked up in Constants.all_productsnew by its
                    // product id and appended; this method does not clear productsToDisplay first.
                    Constants.productsToDisplay.add(Constants.all_productsnew.get(Integer.valueOf(searchItem.getProductId())));
                }
                notifyDataSetChanged();

            }
        }
    };
}
