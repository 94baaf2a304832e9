/*
 * Shows quote requests in a list and narrows them by a typed prefix. The constructors pass the
 * list both to ArrayAdapter and to firstLoad. firstLoad keeps that same list as the shown rows and
 * keeps a shallow copy as the full set to search. getView fills a recycled row from the shown list
 * and hides each text field that is blank. The filter scans the full copy for requestor or company
 * names starting with the typed text. publishResults then clears the shown list and refills it
 * through ArrayAdapter, so only the copy still holds the unfiltered set.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class VoucherSearchAdapter extends ArrayAdapter<QuoteRequest> {

    /**
     * This is the same list object passed to ArrayAdapter, so clear() and add() in publishResults
     * change it, and getView reads the filtered rows from it.
     */
    private ArrayList<QuoteRequest> items;

    /**
     * This snapshot is taken once, before any filtering. Every search starts from it, so widening
     * the typed text can bring back rows that clear() removed.
     */
    private ArrayList<QuoteRequest> itemsAll;
    private ArrayList<QuoteRequest> suggestions;
    private int viewResourceId;

    private WebServices wsObj = new WebServices();

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private boolean showImage = false;


    public VoucherSearchAdapter(Context context, int viewResourceId, ArrayList<QuoteRequest> items) {
        super(context, viewResourceId, items);
        firstLoad(context, viewResourceId, items, false);

    }

    public VoucherSearchAdapter(Context context, int viewResourceId, ArrayList<QuoteRequest> items, boolean showImage) {
        super(context, viewResourceId, items);
        firstLoad(context, viewResourceId, items, showImage);
    }

    @SuppressWarnings("unchecked")
    public void firstLoad(Context context, int viewResourceId, ArrayList<QuoteRequest> items, boolean showImage) {
        this.items = items;
        // clone() copies only the list, so both lists share the same QuoteRequest objects.
        this.itemsAll = (ArrayList<QuoteRequest>) this.items.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;

        this.showImage = showImage;
        // The error drawable stands in while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, follow EXIF orientation, fade in over 300 ms and decode as
        // RGB_565.
        options = new DisplayImageOptions.Builder()

                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            LayoutInflater vi = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the root layout params from the row XML are not applied against
            // the list.
            convertView = vi.inflate(viewResourceId, null);

            holder = new ViewHolder();
            // Any failure loading the AppProperty.fontStyle asset or applying it is swallowed, and
            // the row keeps its default typeface.
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication
                        .getAppContext().getAssets(), AppProperty.fontStyle);

                final ViewGroup mylayout = (ViewGroup) convertView
                        .findViewById(R.id.mylayout);

                wsObj.setFont(mylayout, tf);
            } catch (Exception e) {
            }

            holder.tvName = convertView.findViewById(R.id.name_textview);
            holder.tvCompanyName = convertView.findViewById(R.id.company_name_textview);
            holder.order_no = convertView.findViewById(R.id.voucher_number_textview);
            holder.date = convertView.findViewById(R.id.date_textview);
            holder.status = convertView.findViewById(R.id.status_textview);
            holder.amount = convertView.findViewById(R.id.amount_textview);
            holder.quantity = convertView.findViewById(R.id.quantity_textview);

            // The holder is stored in the tag so a recycled view skips the lookups above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each field is hidden when it is blank, and shown again when it is set.
        // A recycled row that once hid a field shows it again for later items that have a value.
        QuoteRequest _naverItem = items.get(position);

        if (_naverItem.getRequestorCompanyName() != null
                && _naverItem.getRequestorCompanyName().trim()
                .equalsIgnoreCase("") == false) {
            holder.tvCompanyName.setVisibility(View.VISIBLE);
            holder.tvCompanyName.setText(_naverItem.getRequestorCompanyName().trim());
        } else {
            holder.tvCompanyName.setVisibility(View.GONE);
        }
        if (_naverItem.getRequestorName() != null
                && _naverItem.getRequestorName().trim()
                .equalsIgnoreCase("") == false) {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(_naverItem.getRequestorName().trim());
        } else {
            holder.tvName.setVisibility(View.GONE);
        }

        if (_naverItem.getRequestDate() != null
                && _naverItem.getRequestDate().trim()
                .equalsIgnoreCase("") == false) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(_naverItem.getRequestDate().trim());
        } else {
            holder.date.setVisibility(View.GONE);
        }
        if (_naverItem.getStatus() != null
                && _naverItem.getStatus().trim()
                .equalsIgnoreCase("") == false) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(_naverItem.getStatus().trim());
        } else {
            holder.status.setVisibility(View.GONE);
        }
        if (_naverItem.getOrderNo() != null
                && _naverItem.getOrderNo().trim()
                .equalsIgnoreCase("") == false) {
            holder.order_no.setVisibility(View.VISIBLE);
            holder.order_no.setText(_naverItem.getOrderNo().trim());
        } else {
            holder.order_no.setVisibility(View.GONE);
        }

        // The Rs string resource is followed directly by getTotalAmt1(), with no space. Unlike the
        // fields above, amount and quantity are never hidden.
        holder.amount.setText(String.format("%s%s", UILApplication.getAppContext().getString(R.string.Rs), _naverItem.getTotalAmt1()));

        holder.quantity.setText(String.valueOf(_naverItem.getTotalQty()));

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Every call returns the same shared nameFilter instance.
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Any caller that turns a chosen result into text through this filter gets an empty
            // string.
            return "";
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // This runs off the main thread and only reads itemsAll. A null constraint gives count
            // 0, so the shown list is unchanged. An empty constraint matches every item with a
            // non-null name. Typing "ac" matches company "Acme Traders" because "acme traders"
            // starts with "ac".
            if (constraint != null) {
                ArrayList<QuoteRequest> suggestions = new ArrayList<>();

                // Match requests whose requestor name or company name starts with the typed text
                for (QuoteRequest item : itemsAll) {
                    // Matching is a case-insensitive prefix test on either name. A null requestor
                    // name or company name simply does not match.
                    if ((item.getRequestorName() != null && item
                            .getRequestorName()
                            .toLowerCase()
                            .startsWith(constraint.toString().toLowerCase())) ||
                            (item.getRequestorCompanyName() != null && item
                                    .getRequestorCompanyName()
                                    .toLowerCase()
                                    .startsWith(constraint.toString().toLowerCase()))
                    ) {

                        suggestions.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // Each pass builds its own list, so a later pass does not change the one that
                // publishResults may still be reading.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            ArrayList<QuoteRequest> filteredList = (ArrayList<QuoteRequest>) results.values;
            // With zero matches the previous rows stay on screen instead of an empty list. Only a
            // non-empty result replaces the shown list.
            if (results.count > 0) {
                clear();

                // Each add() appends to items, the list that getView reads.
                for (QuoteRequest c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Holds a row's seven text views. getView keeps it in the row's tag.
     */
    public class ViewHolder {
        public TextView tvName;
        public TextView tvCompanyName;
        public TextView date;
        public TextView order_no;
        public TextView quantity;
        public TextView amount;
        public TextView status;

    }
}
