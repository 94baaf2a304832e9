/*
 * Shows a bottom sheet that lists delivery staff, branches or both for one order. When a real
 * entry is tapped, it assigns the quote to that user through WebServices on a background task.
 * init fills the parallel lists sellers (labels) and sellerIds (user IDs, 0 for section headers)
 * from AppProperty, and show calls init before sizing the window. The click listener stores the
 * choice in static fields that AssignOrderToUser then reads. On success the task rebuilds
 * OrderListAdmin.QR_Result from Orig_QR_Result under the current search text, records the new
 * assignee on the quote, refreshes the caller's adapter and closes the sheet.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.OrderListAdmin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BranchOrDeliveryBoySelectionDialog extends BottomSheetDialog {
    /**
     * Chooses which endpoint doInBackground calls. It is set from init's argument and, in the
     * combined list, recomputed from the tapped position.
     */
    boolean isDeliveryBoy = true;
    /**
     * Index of the branch section's first row in the combined list, or -1 when only one kind of
     * user is listed. With three delivery boys the rows are header 0 and boys 1 to 3, so this is
     * 4.
     */
    int firstBranchIndex = -1;
    /**
     * Kept in step with sellerIds: index i of both lists describes the same row.
     */
    List<String> sellers = new ArrayList<>();
    ArrayList<Integer> sellerIds = new ArrayList<>();
    /**
     * These are static, so every instance shares them, and the background task reads them after
     * init and the click stores them; another dialog's init overwrites them.
     */
    public static int quotationID;
    public static int orderNum;
    public static int selectedUserID;
    private WebServices wsObj;
    BaseAdapter base;

    public BranchOrDeliveryBoySelectionDialog(Context context) {
        super(context);
        wsObj = new WebServices();
    }

    public BranchOrDeliveryBoySelectionDialog(Context context, int theme) {
        super(context, theme);
        wsObj = new WebServices();
    }

    protected BranchOrDeliveryBoySelectionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        wsObj = new WebServices();
    }

    /**
     * Rebuilds the contents on every call: both lists are cleared and firstBranchIndex is reset,
     * so reusing one dialog for another order leaves no rows from the last one.
     */
    public void init(int quoteID, int OrderID, String name,boolean deliveryBoy,BaseAdapter adapter) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.branchordeliveryboy_selection);
        ViewGroup vg = findViewById(R.id.mylayout);
        sellers.clear();
        sellerIds.clear();
        final TextView orderID = findViewById(R.id.orderID);
        final TextView custName = findViewById(R.id.custName);
        final ListView sellersLV = findViewById(R.id.sellers);
        orderNum = OrderID;
        quotationID = quoteID;
        isDeliveryBoy=deliveryBoy;
        firstBranchIndex = -1;
        base=adapter;
        orderID.setText("Order no " + OrderID);
        custName.setText("Name " + name);
        // For this merchant path and these three roles, both kinds of users are shown, each
        // section preceded by a header row with ID 0, added only when that section has entries. In
        // every other case only the kind chosen by deliveryBoy is listed, with no headers.
        if (ClientConfig.merchantPath.equalsIgnoreCase("PHOTOEXPRESS") && (AppProperty.buyerRole.equalsIgnoreCase("Admin") || AppProperty.buyerRole.equalsIgnoreCase("Store") || AppProperty.buyerRole.equalsIgnoreCase("Franchise"))) {
            if (AppProperty.deliveryBoys.size() != 0) {
                sellerIds.add(0);
                sellers.add("Delivery Boy/Sales Man");
            }

            for (Map.Entry<Integer, Customer> item : AppProperty.deliveryBoys.entrySet()) {
                Customer con = item.getValue();
                // User IDs are held as strings on Customer; parseInt throws NumberFormatException
                // on a non-numeric one, which aborts init.
                sellerIds.add(Integer.parseInt(con.getCustUserId()));
                sellers.add(con.getCustName());
            }


            // Taken before the branch header is added, so it points at that header. With no
            // delivery boys it is 0, and every row then counts as a branch.
            firstBranchIndex = sellerIds.size();
            if (AppProperty.branches.size() != 0) {
                sellerIds.add(0);
                sellers.add("Stores/Franchise/Branches");
            }
            for (Map.Entry<Integer, Customer> item : AppProperty.branches.entrySet()) {
                Customer con = item.getValue();
                sellerIds.add(Integer.parseInt(con.getCustUserId()));
                sellers.add(con.getCustName());
            }
        }else{
            if(isDeliveryBoy){

                for (Map.Entry<Integer, Customer> item : AppProperty.deliveryBoys.entrySet()) {
                    Customer con = item.getValue();
                    sellerIds.add(Integer.parseInt(con.getCustUserId()));
                    sellers.add(con.getCustName());
                }

            }else{

                for (Map.Entry<Integer, Customer> item : AppProperty.branches.entrySet()) {
                    Customer con = item.getValue();
                    sellerIds.add(Integer.parseInt(con.getCustUserId()));
                    sellers.add(con.getCustName());
                }

            }
        }
        // Applies the configured asset font each time a row is rendered; if the font file fails to
        // load, the exception is swallowed and the default font stays.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, sellers) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                Typeface face = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                wsObj.setFont(parent, face);

            }catch(Exception ex){

            }

            View view = super.getView(position, convertView, parent);
            return view;
        }
    };
        sellersLV.setAdapter(spinnerArrayAdapter);
        sellersLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored statically before the header check, so doInBackground reads exactly the
                // ID the user tapped.
                selectedUserID = sellerIds.get(position);
                // id 0 marks a section header row
                if(selectedUserID == 0){
                    wsObj.displayMessage(null,"Please Select a Valid User",2);
                }else{
                    // Position decides the kind only in the combined list: with firstBranchIndex
                    // 4, position 2 is a delivery boy and position 5 a branch. Otherwise the flag
                    // passed to init is kept.
                    if (firstBranchIndex >= 0) {
                        isDeliveryBoy = position < firstBranchIndex;
                    }
                    AssignOrderToUser taskRunner = new AssignOrderToUser();
                    taskRunner.execute();
                }
            }
        });

        // Same font handling for the whole layout; a failure leaves the default typeface.
        try {
            Typeface face = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(vg, face);
        }catch(Exception ex){

        }
    }
    /**
     * init runs before super.show so the content is in place when the sheet appears.
     */
    public void show(int quoteID, int OrderID, String name,boolean deliveryBoy,BaseAdapter adapter) {
        init(quoteID, OrderID,name,deliveryBoy,adapter);
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        // Set after show, this replaces init's full-width layout. On a 1080 x 1920 display the
        // window becomes 810 x 1440; integer division truncates, so 1081 also gives 810.
        getWindow().setLayout(width * 75 / 100, height * 75 / 100);
    }
    private class AssignOrderToUser extends AsyncTask<String, Void, Boolean> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Each task is new, so progressDialog starts null and this shows a fresh
                // indeterminate dialog that cannot be cancelled, blocking input until
                // onPostExecute dismisses it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Loading Orders");
                } else {
                    progressDialog = null;
                    progressDialog = ProgressDialog.show(getContext(), "Loading Orders", "Please Wait...", true, false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs off the UI thread; the boolean from WebServices picks the message shown in
            // onPostExecute.
            if(isDeliveryBoy)
                return wsObj.assignToDeliveryBoy(quotationID,selectedUserID);
            else
                return wsObj.assignToBranch(quotationID,selectedUserID);
        }

        @Override
        protected void onPostExecute(Boolean aVoid) {
            super.onPostExecute(aVoid);
            // Rebuilds the displayed list from the full list rather than patching one item, so
            // QR_Result keeps honouring the current search text.
            if (aVoid){
                wsObj.displayMessage(null,"Order Assigned Successfully",2);
                OrderListAdmin.QR_Result.clear();
                for (int i = 0; i < OrderListAdmin.Orig_QR_Result.size(); i++) {
                    QuoteRequest qr = (QuoteRequest) OrderListAdmin.Orig_QR_Result.get(i);
                    // Search key joining company, requestor name, phone and PO number, for example
                    // "Shop - Buyer - 5550100 - PO7". A search text of "po7" matches it, since
                    // both sides are lower-cased.
                    String qrIdentifier = qr.getRequestorCompanyName() + " - " + qr.getRequestorName() + " - " + qr.getRequestorPhone() + " - " + qr.getPoNumber();
                    if (OrderListAdmin.search.getText().toString().isEmpty()) {
                        // qr is the same object as this entry, so setting the ID here also changes
                        // the row added to QR_Result.
                        if(OrderListAdmin.Orig_QR_Result.get(i).getQuoteId()==quotationID){
                            if(isDeliveryBoy)
                                OrderListAdmin.Orig_QR_Result.get(i).setDeliveryBoyID(selectedUserID);
                            else
                                OrderListAdmin.Orig_QR_Result.get(i).setBranchID(selectedUserID);

                        }
                        OrderListAdmin.QR_Result.add(qr);
                    } else {
                        if (qrIdentifier.toLowerCase().contains(OrderListAdmin.search.getText().toString().toLowerCase())) {
                            if(OrderListAdmin.Orig_QR_Result.get(i).getQuoteId()==quotationID){
                                if(isDeliveryBoy)
                                    OrderListAdmin.Orig_QR_Result.get(i).setDeliveryBoyID(selectedUserID);
                                else
                                    OrderListAdmin.Orig_QR_Result.get(i).setBranchID(selectedUserID);

                            }
                            OrderListAdmin.QR_Result.add(qr);
                        }
                    }
                }
                // The adapter is optional; without it the data changes but the list is not
                // redrawn.
                if(base!=null){
                    base.notifyDataSetChanged();
                }
            }else{
                wsObj.displayMessage(null,"Error Assigning Order",2);
            }
                // Runs after success and failure alike, closing both the progress dialog and the
                // sheet.
                progressDialog.dismiss();
                dismiss();
        }
    }
}
