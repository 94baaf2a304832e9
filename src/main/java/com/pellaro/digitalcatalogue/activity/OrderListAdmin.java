// Replaces the missing OrderListAdmin (not in the first commit), written from BranchOrDeliveryBoySelectionDialog,
// which filters this screen's orders by its search box after assigning an order: the admin's order list with a
// search box; each row assigns its order to a delivery boy or a branch (AppProperty.deliveryBoys / branches).
package com.pellaro.digitalcatalogue.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.dialog.BranchOrDeliveryBoySelectionDialog;

import java.util.ArrayList;

/**
 * Loads the admin's users and all orders in the background, sorts the users into delivery boys and
 * branches in AppProperty, and lists the orders that match the search box. Each row shows who an
 * order is assigned to and opens BranchOrDeliveryBoySelectionDialog from its assign buttons.
 */
public class OrderListAdmin extends BaseActivity {
    /**
     * Orig_QR_Result holds every loaded order and QR_Result the subset that matches the search.
     * The adapter reads only QR_Result, so filter must rebuild it and notify after any change to
     * Orig_QR_Result.
     */
    public static ArrayList<QuoteRequest> QR_Result = new ArrayList<>(), Orig_QR_Result = new ArrayList<>();
    /**
     * Static so code outside this instance can read the search text; it refers to this screen's
     * box once onCreate has run.
     */
    public static EditText search;
    private final WebServices wsObj = new WebServices();
    /**
     * A single instance, so filter can notify the same adapter the list shows.
     */
    private final OrdersAdapter adapter = new OrdersAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_admin);
        search = findViewById(R.id.search);
        ListView list = findViewById(R.id.orders);
        // The empty view shows whenever QR_Result is empty, which includes the time before the
        // load finishes.
        list.setEmptyView(findViewById(R.id.tv_no_item));
        list.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Every edit re-filters from the full list.
                filter();
            }
        });
        // Users and orders load off the main thread; the list fills in onPostExecute.
        new LoadOrders().execute();
    }

    // The same match as the assignment dialog's: "company - name - phone - PO number"
    private void filter() {
        // Rebuilt from scratch each time, so orders come back when the search text is shortened.
        QR_Result.clear();
        for (QuoteRequest qr : Orig_QR_Result) {
            // Example: company "Shop A", name "Sam", phone "555", PO 12 give "Shop A - Sam - 555 -
            // 12", which the search "sam - 5" matches. A null field joins as "null".
            String qrIdentifier = qr.getRequestorCompanyName() + " - " + qr.getRequestorName() + " - " + qr.getRequestorPhone() + " - " + qr.getPoNumber();
            // Case-insensitive. An empty search matches every order, because contains("") is true.
            if (qrIdentifier.toLowerCase().contains(search.getText().toString().toLowerCase())) QR_Result.add(qr);
        }
        adapter.notifyDataSetChanged();
    }

    private String assignee(int userId) {
        // The delivery boys are checked first, so an id present in both maps resolves as a
        // delivery boy. An id in neither map shows "-". Used for both the delivery boy and branch
        // columns.
        Customer c = AppProperty.deliveryBoys.containsKey(userId) ? AppProperty.deliveryBoys.get(userId) : AppProperty.branches.get(userId);
        return c == null ? "-" : c.getCustName();
    }

    // The orders of every buyer, and the admin's delivery boys and branches
    private class LoadOrders extends AsyncTask<Void, Void, ArrayList<QuoteRequest>> {
        @Override
        protected ArrayList<QuoteRequest> doInBackground(Void... voids) {
            // Both maps are emptied before refilling, so users gone from the server do not linger.
            AppProperty.deliveryBoys.clear();
            AppProperty.branches.clear();
            // Users under the buyer, keyed by user id.
            android.util.SparseArray<Customer> users = wsObj.getUsersByParentId(AppProperty.buyerUserID);
            for (int k = 0; k < users.size(); k++) {
                Customer c = users.valueAt(k);
                // Roles compare case-insensitively. "Store", "Franchise" and "Branch" all count as
                // branches; any other role is left out of both maps.
                if ("Delivery Boy".equalsIgnoreCase(c.getCustUserRole())) AppProperty.deliveryBoys.put(users.keyAt(k), c);
                else if ("Store".equalsIgnoreCase(c.getCustUserRole()) || "Franchise".equalsIgnoreCase(c.getCustUserRole())
                        || "Branch".equalsIgnoreCase(c.getCustUserRole()))
                    AppProperty.branches.put(users.keyAt(k), c);
            }
            AppProperty.currentCounter = 0;
            // Orders of every status for the buyer.
            return wsObj.getQuoteRequests("All", AppProperty.buyerUserID);
        }

        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> orders) {
            Orig_QR_Result.clear();
            // A null result leaves the list empty, so a failed load shows the empty view.
            if (orders != null) Orig_QR_Result.addAll(orders);
            // Applies whatever search text is already typed to the new orders.
            filter();
        }
    }

    private class OrdersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return QR_Result.size();
        }

        @Override
        public Object getItem(int position) {
            return QR_Result.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position stands in as id, so ids are not stable across filtering.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_order_admin, parent, false);
            // The order number is shown when present, else the PO number.
            final QuoteRequest qr = QR_Result.get(position);
            ((TextView) row.findViewById(R.id.tv_orders_no)).setText(qr.getOrderNo() == null || qr.getOrderNo().isEmpty() ? String.valueOf(qr.getPoNumber()) : qr.getOrderNo());
            ((TextView) row.findViewById(R.id.tv_status)).setText(qr.getStatus());
            ((TextView) row.findViewById(R.id.name_tv)).setText(qr.getRequestorName() + ", " + qr.getRequestorCompanyName());
            ((TextView) row.findViewById(R.id.delivery_boy_tv)).setText(assignee(qr.getDeliveryBoyID()));
            ((TextView) row.findViewById(R.id.branch_tv)).setText(assignee(qr.getBranchID()));
            // Each tap builds a new dialog with the order's quote id, PO number and requestor name
            // plus this adapter. true selects delivery boy assignment; the branch button passes
            // false.
            row.findViewById(R.id.assign_delivery_boy_btn).setOnClickListener(v -> new BranchOrDeliveryBoySelectionDialog(OrderListAdmin.this)
                    .show(qr.getQuoteId(), qr.getPoNumber(), qr.getRequestorName(), true, OrdersAdapter.this));
            row.findViewById(R.id.assign_branch_btn).setOnClickListener(v -> new BranchOrDeliveryBoySelectionDialog(OrderListAdmin.this)
                    .show(qr.getQuoteId(), qr.getPoNumber(), qr.getRequestorName(), false, OrdersAdapter.this));
            return row;
        }
    }
}
