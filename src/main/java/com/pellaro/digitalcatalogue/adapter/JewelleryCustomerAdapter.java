/*
 * Supplies customer suggestions for an autocomplete field, rendering each customer with a
 * company/name label, a city and a landmark. The constructor keeps a shallow clone of the list in
 * itemsAll as the unchanging source for filtering. items is the same list object handed to
 * ArrayAdapter, so the filter's clear and add calls rewrite it, and getView then reads the
 * filtered contents. Picking a suggestion puts the customer's company name into the field through
 * convertResultToString.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;

import java.util.ArrayList;

public class JewelleryCustomerAdapter extends ArrayAdapter<Customer> {

    private final String MY_DEBUG_TAG = "CustomerAdapter";
    private ArrayList<Customer> items;
    private ArrayList<Customer> itemsAll;
    private ArrayList<Customer> suggestions;
    private int viewResourceId;

    public JewelleryCustomerAdapter(Context context, int viewResourceId, ArrayList<Customer> items) {
        super(context, viewResourceId, items);
        this.items = items;
        this.itemsAll = (ArrayList<Customer>) items.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root ignores the layout's root layout parameters.
            v = vi.inflate(viewResourceId, null);
        }
        Customer custom = items.get(position);
        TextView nameee = (TextView) v.findViewById(R.id.name);
        TextView landmark = (TextView) v.findViewById(R.id.landmark_tv);
        TextView city = (TextView) v.findViewById(R.id.city_tv);

        nameee.setText(custom.getCustName().trim());
        // Blank values and values containing "anyType" count as missing. When the city is missing,
        // the app name goes into the landmark view, and the landmark block below then sets that
        // view again.
        if (!custom.getCustUserCity().trim().equalsIgnoreCase("") && !custom.getCustUserCity().trim().contains("anyType")) {
            city.setText(custom.getCustUserCity().trim());
        } else {
            landmark.setText(UILApplication.getAppContext().getString(R.string.app_name));
        }

        if (!custom.getCustLandmark().trim().equalsIgnoreCase("") && !custom.getCustLandmark().trim().contains("anyType")) {
            landmark.setText(custom.getCustLandmark().trim());
        } else {
            landmark.setText("");
        }

        // The label falls back to the company name only when the customer name is blank or
        // contains "anyType".
        if (!custom.getCustName().trim().equalsIgnoreCase("") && !custom.getCustName().trim().contains("anyType")) {
            nameee.setText(custom.getCustName().trim());
        } else if (!custom.getCustCompanyName().equalsIgnoreCase("") && !custom.getCustName().trim().contains("anyType")) {
            nameee.setText(custom.getCustCompanyName().trim());
        }

        // When both names are non-empty after trimming, the label becomes company, slash, name, so
        // company C and name N give "C/N". This overrides the choices made above.
        if (!custom.getCustName().trim().isEmpty() && !custom.getCustCompanyName().trim().isEmpty()) {
            nameee.setText(String.format("%s/%s", custom.getCustCompanyName().trim(), custom.getCustName().trim()));
        }

        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Filtering runs on a worker thread against itemsAll and results are published on the UI
     * thread.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            String str = ((Customer) (resultValue)).getCustCompanyName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which publishResults ignores,
            // so the shown list stays as it was.
            if (constraint != null) {
                ArrayList<Customer> suggestions = new ArrayList<>();
                for (Customer scheme : itemsAll) {
                    // The match is a case-insensitive prefix test on either the company name or
                    // the customer name, so "ac" matches company "Acme".
                    if (scheme.getCustCompanyName().toLowerCase().startsWith(constraint.toString().toLowerCase())
                            || scheme.getCustName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(scheme);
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
            ArrayList<Customer> filteredList = (ArrayList<Customer>) results.values;
            // Zero matches also leave the previous suggestions in place rather than emptying the
            // list.
            if (results != null && results.count > 0) {
                clear();
                for (Customer c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

}
