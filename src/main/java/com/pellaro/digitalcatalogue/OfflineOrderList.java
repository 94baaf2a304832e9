/*
 * Lists the orders saved in the local database while offline, newest first, and lets the user open
 * one or send the unsent ones to the server. LoadOrders asks DatabaseHelper to fill its static
 * lists, copies and reverses offlineOrderList into QR_Result, and binds that copy through
 * OrdersAdapter; it runs on create, on every restart and after each sync. Tapping a row stores the
 * order's PO number and quote id in AppProperty and opens the order in OfflineInputQueryCart.
 * SyncOrders serializes each pending entry of DatabaseHelper.orderList as a SOAP envelope, posts
 * it and marks it Sent when the server accepts it. The tasks share the progressDialog field and
 * the lazily built dbHelper.
 */
package com.pellaro.digitalcatalogue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.QuoteRequest;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.util.ArrayList;
import java.util.Collections;

public class OfflineOrderList extends BaseActivity {
    /**
     * Helper used for styling, connectivity checks, messages and the SOAP calls that send and
     * fetch orders.
     */
    WebServices wsObj = new WebServices();

    /**
     * Request code for the cart screens started from here; the results they return are not read.
     */
    static final int REQ_CODE = 1;

    // The extras that name an offline order's customer for OfflineInputQueryCart
    public static final String SELECTED_USER_NAME = "SELECTED_USER_NAME";
    public static final String SELECTED_USER_CITY = "SELECTED_USER_CITY";
    public static final String SELECTED_USER_COMPANY = "SELECTED_USER_COMPANY";

    /**
     * Rows shown in the grid, in reverse order of DatabaseHelper.offlineOrderList. The adapter and
     * every click listener index it by grid position, so it is only replaced together with a new
     * adapter, as LoadOrders does.
     */
    private ArrayList<QuoteRequest> QR_Result;

    /**
     * Set to the newest instance in onCreate so other code can reach this screen statically.
     */
    public static OfflineOrderList orderList;

    private TextView tvTitle;

    GridView listView;
    /**
     * Currency prefix placed before each formatted amount; it is read once in init, so only a
     * newly created screen picks up a change.
     */
    private String mCurrency = "";

    /**
     * Shared by LoadOrders and SyncOrders: LoadOrders reuses it while it is still showing, and
     * each task dismisses it in onPostExecute.
     */
    public ProgressDialog progressDialog;

    private Context context;

    /**
     * Built on first use by openDB and then reused by both background tasks.
     */
    private DatabaseHelper dbHelper;

    /**
     * Opened in init from the app's private preferences file named in AppProperty.
     */
    SharedPreferences myPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_list);
        // context feeds the colour lookups in the adapter, and orderList exposes this instance
        // before init runs.
        context = this;
        orderList = this;
        init();
    }

    private void init() {

        myPrefs = this.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);

        // When screenshots are not allowed, FLAG_SECURE stops the window from being captured in
        // screenshots or shown on non-secure displays; a failure is only logged.
        if (AppProperty.screenShotAllowed != true)
            try {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        // Each styling step has its own try block, so a failing icon, colour or font step does not
        // stop the list from being set up.
        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
            ViewGroup mViewGroup = (ViewGroup) findViewById(R.id.mymainlayout);
            wsObj.setFont(mViewGroup, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }


        mCurrency = Util.addCurrencySymbol();


        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(getString(R.string.offlineorders));

        listView = (GridView) findViewById(R.id.main_gv1);
        // The filter row of the shared layout is hidden, since this screen offers no search.
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.filter_layout);
        searchLayout.setVisibility(View.GONE);

        // Positions index QR_Result, which always matches the adapter because both are replaced
        // together when LoadOrders finishes.
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                AppProperty.selQuoteId =QR_Result.get(position).getQuoteId();
                openOfflineOrder(position);
            }
        });

        // The orders come from the local database, so they load without a connection too
        new LoadOrders().execute();

        // Syncing needs a connection; without one only a message is shown and nothing is sent.
        findViewById(R.id.sync_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsObj.isInternetOn())
                    new SyncOrders().execute();
                else
                    wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);
            }
        });
    }

    // The stored order opens in OfflineInputQueryCart; SELPOS indexes DatabaseHelper.orderList
    private void openOfflineOrder(int position) {
        // Example: with stored orders A, B, C the grid shows C, B, A, so tapping position 0 takes
        // C and SELPOS becomes 2, its index in offlineOrderList; indexOf gives -1 when the order
        // is not found there.
        QuoteRequest order = QR_Result.get(position);
        // The chosen order is also published through AppProperty.selectedQuoteDetails alongside
        // the extras.
        AppProperty.selectedQuoteDetails = order;
        Intent intent = new Intent(OfflineOrderList.this, OfflineInputQueryCart.class);
        intent.putExtra("SELPOS", DatabaseHelper.offlineOrderList.indexOf(order));
        intent.putExtra(SELECTED_USER_NAME, order.getRequestorName());
        intent.putExtra(SELECTED_USER_CITY, order.getRequestorCity());
        intent.putExtra(SELECTED_USER_COMPANY, order.getRequestorCompanyName());
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onRestart() {
        // Each return to this screen after it was stopped reloads the orders from the database,
        // since onActivityResult does nothing.
        super.onRestart();
        new LoadOrders().execute();
    }

    // Sync Order: sends each stored order that is not sent yet and marks it "Sent"
    private class SyncOrders extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            // Indeterminate and not cancelable, so the user waits until the whole sync finishes.
            progressDialog = ProgressDialog.show(OfflineOrderList.this, "Sync Order", "Please Wait...", true, false);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Refills the static lists from the database so the loop works on current statuses.
            openDB();
            dbHelper.GetPendingOrderData("All");
            int sent = 0;
            // Index i must name the same order in orderList and offlineOrderList, because the loop
            // is bounded by orderList's size but reads both lists.
            for (int i = 0; i < DatabaseHelper.orderList.size(); i++) {
                QuoteRequest order = DatabaseHelper.offlineOrderList.get(i);
                // Skips orders already marked Sent in any letter case, and slots with no SOAP
                // object, so a second sync does not resend them. getStatus must not return null
                // here, since only IOException is caught below.
                if (order.getStatus().equalsIgnoreCase("Sent") || DatabaseHelper.orderList.get(i) == null)
                    continue;
                // SOAP 1.1 envelope whose body is the stored request object; its XML is both sent
                // and written back with the new status.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(DatabaseHelper.orderList.get(i));
                try {
                    String quoteXml = envelope.toXml();
                    // A result above zero counts as accepted; zero or less leaves the order
                    // pending for the next sync, and an IOException skips only that order.
                    if (wsObj.createQuoteRequest(quoteXml) > 0) {
                        dbHelper.UpdateOrderData(quoteXml, order.getOrderNo(), "Sent");
                        sent++;
                    }
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
            // Example: five stored orders, two already Sent and three accepted by the server,
            // returns 3.
            return sent;
        }

        @Override
        protected void onPostExecute(Integer sent) {
            progressDialog.dismiss();
            // The count covers only orders accepted in this run; the list is then reloaded to show
            // their new status.
            wsObj.displayMessage(listView, sent + " Order(s) Sent", 1);
            new LoadOrders().execute();
        }
    }

    /**
     * Shows a two-button confirmation titled by R.string.confirm; btnLeft becomes the negative
     * button and btnRight the positive one, and their clicks come back to doNegativeClick and
     * doPositiveClick.
     */
    public void showDialog(String message, int icon, String btnLeft, String btnRight) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(
                R.string.confirm, icon, message, btnLeft, btnRight);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Called from the dialog's right-hand button; it reports a connection error through
     * CommonUtils when no connection is found.
     */
    public void doPositiveClick() {
        if (!wsObj.isInternetOn())
            CommonUtils.showSockerError(1, listView);
    }

    /**
     * Called from the dialog's left-hand button, which just closes it.
     */
    public void doNegativeClick() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void grandPermission(final int flag, final boolean isGranted) {
    }

    /**
     * Uses MainActivity.activity as the helper's context rather than this activity; later calls
     * reuse the same helper.
     */
    public void openDB() {
        if (dbHelper == null)
            dbHelper = new DatabaseHelper(MainActivity.activity);
    }

    /**
     * Caches a row's views in its tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView orderno;
        TextView totalqty;
        TextView totalamt;
        TextView date;
        TextView status;
        LinearLayout layout;
        LinearLayout amt_lyt;
        LinearLayout lytDetails;
        ImageButton btnDeleteOrder;
    }

    /**
     * Binds QR_Result to the grid; each position is the row's index in that list.
     */
    public class OrdersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return QR_Result.size();
        }


        /**
         * Returns null; the listeners in this class read QR_Result by position instead.
         */
        @Override
        public Object getItem(int id) {
            return null;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convtView, ViewGroup parent) {
            ViewHolder holder;

            // Only a new row is inflated, set in the app font and given a holder; a recycled row
            // keeps both, and a font failure here is ignored.
            if (convtView == null) {
                convtView = getLayoutInflater().inflate(R.layout.order_list_rows, parent, false);
                try {
                    Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    ViewGroup mViewGroup = (ViewGroup) convtView.findViewById(R.id.mylayout);
                    wsObj.setFont(mViewGroup, typeface);
                } catch (Exception e) {
                }

                holder = new ViewHolder();
                holder.orderno = (TextView) convtView.findViewById(R.id.tv_orders_no);
                holder.totalqty = (TextView) convtView.findViewById(R.id.tv_total_qty);
                holder.totalamt = (TextView) convtView.findViewById(R.id.tv_total_amt);
                holder.date = (TextView) convtView.findViewById(R.id.tv_date);
                holder.status = (TextView) convtView.findViewById(R.id.tv_status);
                holder.layout = (LinearLayout) convtView.findViewById(R.id.mylayout);
                holder.amt_lyt = (LinearLayout) convtView.findViewById(R.id.amt_lyt);
                holder.lytDetails = (LinearLayout) convtView.findViewById(R.id.lytDetails);
                holder.btnDeleteOrder = (ImageButton) convtView.findViewById(R.id.delete_order);
                convtView.setTag(holder);
            } else
                holder = (ViewHolder) convtView.getTag();

            try {
                final QuoteRequest feed = QR_Result.get(position);
                // The delete button is hidden on every row of this screen, so the handler set on
                // it below cannot be reached by tapping the row.
                holder.btnDeleteOrder.setVisibility(View.GONE);


                // Offline orders show their quote id after an Offline prefix, e.g. quote id 17
                // gives Offline - 17.
                holder.orderno.setText(String.format("Offline - %d", feed.getQuoteId()));

                // %d needs an integer total; when gross quantity is enabled by feature or by the
                // double-quantity setting, the gross total replaces it.
                holder.totalqty.setText(String.format("%d", feed.getTotalQty()));
                if (Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double()) {
                    holder.totalqty.setText(String.format("%s", feed.getTotalGrossQty()));
                }


                // The amount uses the total that matches the order's price type 1 to 7, e.g. type
                // 3 with a total of 12.5 shows the currency prefix followed by 12.50; any other
                // type sets no amount text.
                if (AppProperty.showPrice) {
                    holder.amt_lyt.setVisibility(View.VISIBLE);
                    if (feed.getPriceType() == 1)
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, feed.getTotalAmt1()));
                    else if (feed.getPriceType() == 2)
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, feed.getTotalAmt2()));
                    else if (feed.getPriceType() == 3)
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, feed.getTotalAmt3()));
                    else if (feed.getPriceType() == 4)
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, feed.getTotalAmt4()));
                    else if (feed.getPriceType() == 5)
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, feed.getTotalAmt5()));
                    else if (feed.getPriceType() == 6)
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, feed.getTotalAmt6()));
                    else if (feed.getPriceType() == 7)
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, feed.getTotalAmt7()));
                } else
                    holder.amt_lyt.setVisibility(View.GONE);
                // The amount row is also hidden when its text is empty or exactly 0.
                if (holder.totalamt.getText().toString().isEmpty() || (holder.totalamt.getText().toString().equals("0"))) {
                    holder.amt_lyt.setVisibility(View.GONE);
                }


                holder.date.setText(feed.getRequestDate());
                holder.status.setText(feed.getStatus());

                // Status colours match case-insensitively; Processing shares the Packing colour
                // and any unlisted status gets the default colour. A null status throws, which the
                // catch below only logs.
                if (feed.getStatus().equalsIgnoreCase("NEW"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_New));
                else if (feed.getStatus().equalsIgnoreCase("Ready for dispatch"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Readyfordispatch));
                else if (feed.getStatus().equalsIgnoreCase("Dispatched"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Dispatched));
                else if (feed.getStatus().equalsIgnoreCase("Shipped"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Shipped));
                else if (feed.getStatus().equalsIgnoreCase("In Transit"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_InTransit));
                else if (feed.getStatus().equalsIgnoreCase("Exchange"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Exchange));
                else if (feed.getStatus().equalsIgnoreCase("Stock Requested"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_StockRequested));
                else if (feed.getStatus().equalsIgnoreCase("Sampling"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Sampling));
                else if (feed.getStatus().equalsIgnoreCase("Sent"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Sent));
                else if (feed.getStatus().equalsIgnoreCase("ReScheduled"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_ReScheduled));
                else if (feed.getStatus().equalsIgnoreCase("Cancelled"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Cancelled));
                else if (feed.getStatus().equalsIgnoreCase("Deleted"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Deleted));
                else if (feed.getStatus().equalsIgnoreCase("Ordered"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Ordered));
                else if (feed.getStatus().equalsIgnoreCase("Approved"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Approved));
                else if (feed.getStatus().equalsIgnoreCase("Pending"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Pending));
                else if (feed.getStatus().equalsIgnoreCase("Delivered"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Delivered));
                else if (feed.getStatus().equalsIgnoreCase("Client Deleted"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_ClientDeleted));
                else if (feed.getStatus().equalsIgnoreCase("Packing"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Packing));
                else if (feed.getStatus().equalsIgnoreCase("Processing"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Packing));
                else
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_default));

                // Deleting is offered only for statuses shown exactly as Delivered or Cancelled;
                // this check is case-sensitive, unlike the colour matching, and other statuses get
                // a message instead of the dialog.
                holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        if (holder.status.getText().equals("Delivered") || holder.status.getText().equals("Cancelled"))
                        {
                            String message = "Order once deleted cannot be retrieved";
                            showDialog(message, R.drawable.del_popup, "Close", "Delete Order");
                        }
                        else{
                            wsObj.displayMessage(listView,"Order cannot be Deleted until Delivered", 1);
                        }
                    }
                });

                // Tapping the status label or the details area opens the order the same way as
                // tapping the grid item.
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        openOfflineOrder(position);
                    }
                });

                holder.lytDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        openOfflineOrder(position);
                    }
                });

            } catch (Exception e) {
                // A failure while binding is logged and the partly filled row is still returned.
                e.printStackTrace();
            }
            return convtView;
        }
    }


    /**
     * Loads the offline orders from the database in the background and replaces the grid's adapter
     * with them.
     */
    public class LoadOrders extends AsyncTask<String, Void, ArrayList<QuoteRequest>> {
        /**
         * The user is the buyer unless a customer was picked in CustomerListForOrders.
         */
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Reuses a dialog that is still showing by retitling it, instead of opening a
                // second one over it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Loading Orders");
                } else
                    progressDialog = ProgressDialog.show(OfflineOrderList.this, "Loading Orders", "Please Wait...", true, false);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A selected customer other than the buyer turns the title into the order-list text
            // for that customer's name and login id, if the customer is in AppProperty.customers.
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
                if (userid != AppProperty.buyerUserID) {
                    Customer cust = AppProperty.customers.get(userid);
                    if (cust != null)
                        tvTitle.setText(getString(R.string.orderlist) + " for " + cust.getCustName() + "(" + cust.getCustLoginID() + ")");
                }
            }
        }

        @Override
        protected ArrayList<QuoteRequest> doInBackground(String... params) {
            openDB();
            dbHelper.GetPendingOrderData("All");
            // Returns DatabaseHelper's static field itself, which is why onPostExecute reverses a
            // copy.
            return DatabaseHelper.offlineOrderList;
        }


        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> result) {
            super.onPostExecute(result);
            try {
                // Clears the old rows first, so if nothing new arrives the grid ends up empty.
                if (QR_Result != null)
                    QR_Result.clear();
                // A socket error flagged in AppProperty takes precedence over any loaded data and
                // leaves the grid empty.
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, listView);
                } else {
                    if (result != null && result.size() > 0) {

                        // Shows the last stored order first; a reversed copy, so that
                        // DatabaseHelper.offlineOrderList keeps the order of DatabaseHelper.orderList.
                        QR_Result = new ArrayList<>(result);
                        Collections.reverse(QR_Result);

                    } else
                        wsObj.displayMessage(listView, "No Orders Found", 1);

                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(listView, "No Orders Found", 1);
            }
            // Guards the first load, when QR_Result has never been set, so getCount has a list to
            // size.
            if (QR_Result == null)
                QR_Result = new ArrayList<>();
            listView.setAdapter(new OrdersAdapter());
            progressDialog.dismiss();

        }
    }

    /**
     * Fetches one order's full details from the server by quote id and opens it in InputQueryCart;
     * params[0] must be a decimal quote id, or parseInt throws in the background.
     */
    private class QuoteDetailsLoader extends AsyncTask<String, Void, QuoteRequest> {

        /**
         * Its own dialog, which hides the activity's progressDialog field inside this task.
         */
        public ProgressDialog progressDialog;
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(OfflineOrderList.this, "Loading Order Details", "Please Wait...", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Details are fetched for the selected customer when one is set, otherwise for the
            // buyer.
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
            }
        }

        @Override
        protected QuoteRequest doInBackground(String... params) {
            return wsObj.getQuoteDetails(Integer.parseInt(params[0]), userid);

        }

        @Override
        protected void onPostExecute(QuoteRequest result) {
            super.onPostExecute(result);
            try {
                if (AppProperty.socketException != true) {
                    if (result != null) {
                        AppProperty.selectedQuoteDetails = result;
                        Intent intent = new Intent(OfflineOrderList.this, InputQueryCart.class);
                        intent.putExtra("SELECTED_QUOTE_REQUEST", result);

                        intent.putExtra("SELECTED_UUID", result.getQuoteUID());
                        // The order number falls back to the PO number when it is null or empty,
                        // e.g. an empty order number with PO number 42 sends 42.
                        if (result.getOrderNo() != null && !result.getOrderNo().isEmpty())
                            intent.putExtra("SELECTED_ORDER_NO", result.getOrderNo());
                        else
                            intent.putExtra("SELECTED_ORDER_NO", String.valueOf(result.getPoNumber()));
                        intent.putExtra("SELECTED_QUOTE_ID", String.valueOf(result.getQuoteId()));
                        intent.putExtra("SELECTED_OLD_QUOTE_ID", result.getOldQuoteId());
                        intent.putExtra("SELECTED_PO_NUMBER", String.valueOf(result.getPoNumber()));
                        // Uses request code 1, the same value as REQ_CODE, and slides the new
                        // screen in from the right.
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        wsObj.displayMessage(listView, "No Data Found for this Order", 1);
                    }
                } else
                    CommonUtils.showSockerError(1, listView);
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(listView, "Error!!", 1);
            }

            progressDialog.dismiss();
        }
    }

    /**
     * Confirmation dialog that keeps its settings in the arguments Bundle, which the framework
     * restores when the fragment is recreated.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public static MyAlertDialogFragment newInstance(int title, int icon, String message, String bleft, String bright) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", icon);
            args.putString("message", message);
            args.putString("bleft", bleft);
            args.putString("bright", bright);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");
            String message = getArguments().getString("message");
            String bleft = getArguments().getString("bleft");
            String bright = getArguments().getString("bright");

            AlertDialog.Builder builder;
            // API 21 and later get the light Material alert theme; older versions use the default
            // one.
            if (Build.VERSION.SDK_INT >= 21)
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            else
                builder = new AlertDialog.Builder(getActivity());
            // Cancelable, so back or an outside tap closes it without calling either handler. Both
            // handlers cast the host activity, so this fragment works only inside
            // OfflineOrderList.
            return builder.setIcon(icon)
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(bright,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((OfflineOrderList) getActivity()).doPositiveClick();
                                }
                            }
                    )
                    .setNegativeButton(bleft,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((OfflineOrderList) getActivity()).doNegativeClick();
                                }
                            }
                    )
                    .create();
        }
    }

}
