/*
 * Backs a customer list with search: each row shows a name line and a place line built from a
 * Customer, and typed text filters the rows. Both constructors go through firstLoad, which keeps
 * the caller's list as items and a shallow copy as itemsAll. The filter always searches itemsAll
 * off the main thread, and publishResults replaces the adapter's contents, so items shrinks to the
 * matches while itemsAll keeps every customer for the next query. Which name text a row shows
 * depends on app feature flags and on the merchant path in ClientConfig.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.milalor.util.Util;

import java.util.ArrayList;

public class CustomCustomerAdapter extends ArrayAdapter<Customer> {
    private Context mContext;
    private int viewResourceId;
    private ArrayList<Customer> items;
    private ArrayList<Customer> itemsAll;
    private ArrayList<Customer> suggestions;
    private WebServices wsObj = new WebServices();
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean showImage= false;

    /**
     * Without the extra argument, showImage keeps its default of false.
     */
    public CustomCustomerAdapter(Context context, int viewResourceId,
                                 ArrayList<Customer> items) {
        super(context, viewResourceId, items);
        this.mContext = context;

        firstLoad(context, viewResourceId, items,showImage);
    }

    public CustomCustomerAdapter(Context context, int viewResourceId,
                                 ArrayList<Customer> items,boolean showImage) {
        super(context, viewResourceId, items);
        this.mContext = context;

        firstLoad(context, viewResourceId, items,showImage);
    }

    public void firstLoad(Context context, int viewResourceId,
                                 ArrayList<Customer> items, boolean showImage) {
        this.mContext = context;
        this.items     = items;
        // The copy is taken once here, so customers added to the caller's list later are not
        // searched until firstLoad runs again.
        this.itemsAll  = (ArrayList<Customer>) items.clone();
        this.suggestions    = new ArrayList<Customer>();
        this.viewResourceId = viewResourceId;
        this.showImage=showImage;
        // The error drawable stands in while loading, for an empty address and on failure; images
        // are cached in memory and on disk and fade in over 300 ms as RGB_565 bitmaps.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheOnDisk(true).cacheInMemory(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row looks up its views and gets the custom font; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(viewResourceId, null);
            holder = new ViewHolder();
            // Any failure while loading or applying the font is ignored, leaving the row in the
            // default typeface.
            try {
                 Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup parent1=(ViewGroup) convertView.findViewById(R.id.mylayout);
                wsObj.setFont(parent1, font);
            }catch (Exception e){

            }
            holder.tvName = (TextView)convertView.findViewById(R.id.name);
            holder.mCityLayout = (LinearLayout)convertView.findViewById(R.id.city_layout);
            holder.tvLandmark = (TextView)convertView.findViewById(R.id.landmark_tv);
            holder.tvCity = (TextView)convertView.findViewById(R.id.city_tv);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads from items, which after filtering holds only the current matches, so position
        // refers to the filtered rows.
        Customer customer = items.get(position);
        StringBuilder stringBuilder=new StringBuilder();
        if(UILApplication.getAppFeatures().isShow_name_customeList()){
            holder.tvName.setText(customer.getCustName()!=null?customer.getCustName().trim():"");

        }else {
            holder.tvName.setText(customer.getCustCompanyName().trim());
        }
        // Blank values and any value containing "anyType" are left out of the place line, here and
        // for landmark and city.
        String address = customer.getCustUserAddress().trim();
        if(UILApplication.getAppFeatures().isShow_address_customeList()) {
            if (!address.equalsIgnoreCase("") && !address.contains("anyType")) {
                stringBuilder.append(address);
                stringBuilder.append(",");

            }
        }
        if(!customer.getCustLandmark().trim().equalsIgnoreCase("") && !customer.getCustLandmark().trim().contains("anyType")){
            stringBuilder.append(customer.getCustLandmark().trim());
        }
        // Example: address "MG Road" with addresses shown, no landmark and city "Pune" builds "MG
        // Road," then a space, the R.string.in text, a space and "Pune"; without a usable city a
        // single space is appended instead.
        if(customer.getCustUserCity()!=null&&!customer.getCustUserCity().trim().equalsIgnoreCase("")&&!customer.getCustUserCity().trim().contains("anyType")) {
            stringBuilder.append(" ");
            stringBuilder.append(UILApplication.getAppContext().getString(R.string.in));
            stringBuilder.append(" ");
            stringBuilder.append(customer.getCustUserCity().trim());
        }
        else stringBuilder.append(" ");
        // The built text goes through Util.removeCommas and is trimmed; if nothing remains the
        // place line is cleared.
        if(!Util.removeCommas(stringBuilder.toString()).trim().isEmpty()) {
            holder.tvLandmark.setText(Util.removeCommas(stringBuilder.toString()).trim());
        }else {
            holder.tvLandmark.setText("");
        }

        if(!customer.getCustUserCity().trim().equalsIgnoreCase("")&&!customer.getCustUserCity().trim().contains("anyType")){
            holder.tvCity.setText(customer.getCustUserCity().trim());
        }else{
            holder.tvCity.setText("");
        }

        // The name line is set several times and the last matching block wins: here the contact
        // name when names are shown, otherwise the company name.
        if (!customer.getCustName().trim().equalsIgnoreCase("")&&!customer.getCustName().trim().contains("anyType")&&UILApplication.getAppFeatures().isShow_name_customeList()) {
            holder.tvName.setText(customer.getCustName().trim());
        }else if(!customer.getCustCompanyName().equalsIgnoreCase("")&&!customer.getCustName().trim().contains("anyType")){
            holder.tvName.setText(customer.getCustCompanyName().trim());
        }


        // When both names are present this overrides the above; company "Acme" and name "Ravi"
        // give "Acme/Ravi" when names are shown, otherwise just "Acme".
        if (!customer.getCustName().trim().isEmpty() && !customer.getCustCompanyName().trim().isEmpty()) {
            if(UILApplication.getAppFeatures().isShow_name_customeList()) {
                holder.tvName.setText(String.format("%s/%s", customer.getCustCompanyName().trim(), customer.getCustName().trim()));
            }else{
                holder.tvName.setText(String.format("%s", customer.getCustCompanyName().trim().trim()));

            }
        }

        // For one merchant path the name line becomes name and login ID joined by a hyphen, for
        // example "Ravi-r01".
        if(ClientConfig.merchantPath.equalsIgnoreCase("cherrywalkerss")){
            holder.tvName.setText(String.format("%s-%s", customer.getCustName().trim(), customer.getCustLoginID().trim()));
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {

        // Always returns the same Filter instance, so all search behaviour lives in nameFilter.
        return nameFilter;
    }
    Filter nameFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {

            // The company name is the text an auto-complete field places in its input when a
            // suggestion is picked.
            return ((Customer) resultValue).getCustCompanyName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            synchronized (filterResults) {
                // A null constraint yields zero results, which publishResults treats as no match,
                // leaving the current rows in place.
                if (constraint == null) {
                    return new FilterResults();
                }
                // Each run builds its own list, so a later run does not change the results that
                // publishResults is still copying on the main thread.
                ArrayList<Customer> suggestions = new ArrayList<Customer>();

                for (Customer customer : itemsAll) {

                    constraint.toString();
                    String valueToSearch = null;
                    try {
                        // Company name, contact name and login ID are joined without separators
                        // and lowercased, so a query can span the boundary between them; a null
                        // part adds the text "null".
                        valueToSearch = customer.getCustCompanyName() + customer.getCustName() + customer.getCustLoginID();
                        valueToSearch = valueToSearch.toLowerCase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Queries with an inner space take one of two paths, chosen by the
                    // split-search feature flag.
                    if (!constraint.toString().trim().isEmpty() && constraint.toString().trim().contains(" ")) {
                        String[] searchString = constraint.toString().trim().split(" ");
                        if (searchString.length > 1 && UILApplication.getAppFeatures().isEnable_split_search_in_party()) {
                            // every word of the query must occur in the customer text
                            boolean isEligibleForAdded = false;
                            // Example: "acme ravi" splits into "acme" and "ravi", both found in
                            // "acme ltdravir01", so the customer is added; two adjacent spaces
                            // produce an empty word, which fails the check and rejects the
                            // customer.
                            for (String swString : searchString) {
                                if (swString != null && !swString.trim().isEmpty() && valueToSearch.contains(swString.trim().toLowerCase())) {
                                    isEligibleForAdded = true;
                                } else {
                                    isEligibleForAdded = false;
                                    break;
                                }
                            }

                            if (isEligibleForAdded && !suggestions.contains(customer))
                                suggestions.add(customer);

                        } else {

                            // With split search off, the whole query, inner spaces included, must
                            // appear as one substring.
                            if (valueToSearch.contains(constraint.toString().toLowerCase()) && !suggestions.contains(customer))
                                suggestions.add(customer);
                        }

                    } else {
                        // A query with no inner space is trimmed and matched as a substring, so an
                        // empty or blank query matches every customer.
                        if (valueToSearch.contains(constraint.toString().trim().toLowerCase()) && !suggestions.contains(customer))
                            suggestions.add(customer);
                    }
                }

                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, final FilterResults filterResults) {
            // With matches, the adapter's contents are replaced by a copy of them; with none, the
            // previous rows stay and the views are only invalidated.
            if (filterResults != null && filterResults.count > 0) {
                ArrayList<Customer> filteredList = new ArrayList<>();
                filteredList.addAll((ArrayList<Customer>)filterResults.values);
                clear();
                addAll(filteredList);
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    };

    /**
     * Keeps a row's views in its tag so getView does not search the layout again when the row is
     * recycled.
     */
    public class ViewHolder {
        public TextView tvName;
        public TextView tvCompanyName;
        public TextView tvCity;
        public TextView tvLandmark;
        LinearLayout mCityLayout;

    }

}
