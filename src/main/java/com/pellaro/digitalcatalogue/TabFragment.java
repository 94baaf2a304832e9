/*
 * Shows one status tab of the buyer's orders as a paged grid and runs every per-order action from
 * its rows. LoadOrders fetches a page of QuoteRequest objects through WebServices and appends it
 * to QR_Result, the list the inner OrdersAdapter reads. Swipe-to-refresh and most successful
 * actions set AppProperty.currentCounter to 0 before reloading, and a counter of 0 is what makes
 * LoadOrders clear the list first. Row clicks copy the chosen order into static AppProperty
 * selection fields before starting tasks such as QuoteDetailsLoader, CancelOrders or DeleteOrders,
 * because the cancel and delete calls take no order argument. A status change runs as a chain: the
 * update dialog, then LoginValidation, then UpdateOrderStatus, then a reload.
 */
package com.pellaro.digitalcatalogue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pellaro.async.DownloadFileFromURL;
import com.pellaro.async.WebPanelLoginValidation;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderHistoryResponse;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.activity.DeliveryBoyMapsActivity;
import com.pellaro.digitalcatalogue.adapter.OrderHistoryAdapter;
import com.pellaro.digitalcatalogue.dialog.ImageSelectionDialog;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.listner.ActionDeleteListner;
import com.pellaro.views.InfiniteScrolling;
import com.milalor.util.CommonUtils;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.HttpConnector;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.MyToastMessage;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabFragment extends Fragment {

    /**
     * Rows shown by OrdersAdapter, in the order pages arrived; grid positions index straight into
     * this list, so it must only change on the main thread, followed by notifyDataSetChanged.
     */
    public ArrayList<QuoteRequest> QR_Result;
    /**
     * Kept in step with QR_Result: it is cleared wherever QR_Result is cleared and filled in
     * LoadOrders.onPostExecute.
     */
    public ArrayList<QuoteRequest> QR_Result_Orig;
    /**
     * Argument key under which newInstance stores the tab title; init reads it back as the order
     * status to load.
     */
    public static final String SELECTED = "SELECTED";
    /**
     * Last instance whose view was created; the static confirmation dialog calls back through it
     * for its negative button.
     */
    public static TabFragment mTabFragment;
    /**
     * Gateway for connectivity checks, snackbar messages, fonts and the blocking order calls made
     * from the AsyncTasks.
     */
    private final WebServices wsObj = new WebServices();
    /**
     * Status filter sent to LoadOrders; starts as "Ordered", is replaced by the fragment argument
     * in init when online, and becomes "All" after a cancel, a "reload" result or when found empty
     * before a reload.
     */
    public String SELECTED_TAB = "Ordered";
    /**
     * Created in onViewCreated before init, because init attaches it to the grid.
     */
    public OrdersAdapter mOrderAdapter = null;
    Context mContext;
    /**
     * Request code for the details screen; QuoteDetailsLoader starts it with the literal 1, which
     * must stay equal to this value for onActivityResult to react.
     */
    private static final int REQ_CODE = 1;
    public String mScreenName = "OrderList";
    /**
     * Added into every locally computed net total in updateCalculationGST; nothing in this class
     * assigns it besides its initial 0.
     */
    public double shippingAmt = 0;
    /**
     * Written by calculateTotalAmountWithTax and read by updateCalculationGST, so the first must
     * run before the second for the same row.
     */
    public double taxTotal = 0;

    private GridView listView;
    private ProgressBar mProgressIndicator;
    private TextView mTVNoItem;
    private View mView;
    /**
     * Scroll listener that fires when the grid reaches its end and then asks LoadOrders for the
     * next page.
     */
    private InfiniteScrolling infiniteScrolling;
    /**
     * Status of the order being opened; QuoteDetailsLoader uses it to pick which details screen to
     * start.
     */
    private String selectedStatus = "Ordered";
    private SwipeRefreshLayout refreshLayout;
    /**
     * True while a swipe refresh is loading; stops a second swipe from starting another load, and
     * LoadOrders.onPostExecute clears it.
     */
    private boolean isRefreshing = false;
    /**
     * Permission request code used by the share-invoice button.
     */
    private static final int REQUEST_WRITE = 100;
    private ProgressDialog mProgressDialog;
    /**
     * Row whose status is being updated or whose invoice is being shared; LoginValidation and
     * shareFile read it after the user has moved on from the row.
     */
    private int mSelectedPosion = 0;
    /**
     * Status picked in the update dialog; it persists between dialogs so the spinner can reselect
     * it, and it is sent as the new order status.
     */
    private String mSelectedtatus = "";
    /**
     * Voucher type picked in the update dialog; it is sent with the status and used to reselect
     * the voucher spinner next time.
     */
    private String mSelectedVoucher = "";
    /**
     * Holds the running invoice download started by the share button.
     */
    private AsyncTask<String, String, String> mDownloadFileFromURL;
    /**
     * Kept in a field so the dialog's own add and cancel callbacks can dismiss it.
     */
    private ImageSelectionDialog mImageSelectionDialog;


    /**
     * Builds a tab for one order status; the title goes into the arguments so it survives fragment
     * recreation, and init later reads it as the status filter.
     */
    public static final TabFragment newInstance(String title) {
        TabFragment f = new TabFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString(SELECTED, title);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and context must exist before init, which attaches the adapter and starts
        // tasks that show dialogs on mContext.
        mOrderAdapter = new OrdersAdapter();
        mContext = getActivity();
        mTabFragment = this;
        mView = view;
        init(view);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so fields such as the selection
        // and dialog state survive while the view, and with it init and a fresh load, is rebuilt.
        setRetainInstance(true);
    }


    /**
     * Binds the views, starts the first load for this tab, and wires paging, row clicks and
     * swipe-to-refresh; it runs again every time the view is recreated.
     */
    private void init(View mView) {
        QR_Result = new ArrayList<QuoteRequest>();
        listView = (GridView) mView.findViewById(R.id.main_gv1);
        mTVNoItem = (TextView) mView.findViewById(R.id.tv_no_item);
        mProgressIndicator = (ProgressBar) mView.findViewById(R.id.loading);
        QR_Result = new ArrayList<QuoteRequest>();
        QR_Result_Orig = new ArrayList<QuoteRequest>();
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getActivity(), R.color.app_theme),
                PorterDuff.Mode.SRC_IN);
        // When offline the tab argument is not read, so SELECTED_TAB keeps its previous value and
        // no load starts until a refresh.
        if (wsObj.isInternetOn()) {
            SELECTED_TAB = getArguments().getString(SELECTED);
            new LoadOrders().execute(SELECTED_TAB);
        } else {

            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
        }

        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_container);
        infiniteScrolling = new InfiniteScrolling();
        // Further pages are requested only while AppProperty.hasMoreData is true; each reached end
        // starts one more LoadOrders with the same status.
        infiniteScrolling.setOnReachEndListener(() -> {
            if (AppProperty.hasMoreData) {
                new LoadOrders().execute(SELECTED_TAB);
            }
        });
        listView.setAdapter(mOrderAdapter);
        listView.setOnScrollListener(infiniteScrolling);
        // the order a notification or deep link names is opened through this click (LoadOrders.onPostExecute)
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // getItem returns null, so the click reads the order straight from QR_Result by
            // position and stores its identifiers in AppProperty for the details screen.
            AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
            AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
            AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
            AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
            // Taken from the order itself here, while the row-view clicks below take it from the
            // displayed status text.
            selectedStatus = QR_Result.get(position).getStatus();
            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()),
                    String.valueOf(QR_Result.get(position).getRegisteredClientId()));
        });
        // A pull runs the same reset-and-reload path as sorting and attachment updates.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrder();
            }
        });
    }

    /**
     * Reloads the tab from the first page. The lists are cleared on every call, but a new
     * LoadOrders starts only when no refresh is in flight; a second call during a load just
     * empties the lists until that load appends its page.
     */
    private void refreshOrder() {
        QR_Result.clear();
        QR_Result_Orig.clear();
        if (!isRefreshing) {
            // A counter of 0 makes LoadOrders treat this as the first page.
            AppProperty.currentCounter = 0;
            isRefreshing = true;
            refreshLayout.setRefreshing(true);
            if (wsObj.isInternetOn()) {
                new LoadOrders().execute(SELECTED_TAB);
            } else {
                // Without a connection the spinner is stopped and the flag cleared at once, so the
                // next pull can try again.
                wsObj.displayMessage(refreshLayout, MessageList.msgNoInternetConn, 1);
                isRefreshing = false;
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Shows a confirmation whose positive button is labelled bRight. When that label is "Cancel
     * Order" (any case) the user must first fill the feedback form, and only then does
     * CancelOrders run; any other label runs DeleteOrders directly. Both rely on AppProperty
     * selection fields set by the row's click handler before this call.
     */
    public void showDialog(final String message, final int icon, final String bLeft, final String bRight) {

        MyAlertDialogFragment dialog =
                MyAlertDialogFragment.newInstance(R.string.confirm, icon, message, bLeft, bRight, new ActionDeleteListner() {
                    @Override
                    public void onClickDelete() {
                        if (wsObj.isInternetOn()) {
                            // The button label is the only thing that tells a cancel request from
                            // a delete request here.
                            if (bRight.equalsIgnoreCase("Cancel Order")) {
                                FeedbackAlertDialog feedbackAlertDialog = new FeedbackAlertDialog(getActivity(), 0);
                                feedbackAlertDialog.setOnOkClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {
                                    @Override
                                    public void onClick(FeedbackAlertDialog clickedDialog) {
                                        // The message and mobile checks apply only when the first
                                        // reason (position 0) is selected. For example, position 0
                                        // with a 3-character message is rejected, while any later
                                        // reason passes straight through.
                                        if (feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0 && feedbackAlertDialog.edtMessage.getText().length() < 5) {
                                            MyToastMessage.displayMessage(0, "Message should consist atleast 5 Characters", 1, getActivity());
                                            return;
                                        } else if (feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0 && feedbackAlertDialog.edtMobile.getText().length() < 10) {
                                            MyToastMessage.displayMessage(0, "Invalid Number", 1, getActivity());
                                            return;
                                        } else {
                                            feedbackAlertDialog.dismiss();
                                            // The feedback is sent and the cancellation starts
                                            // right after; the cancel call does not wait on the
                                            // feedback.
                                            CommonUtils.sendfeedback(getActivity(), feedbackAlertDialog.getMessage(), false, 0);
                                            new CancelOrders().execute();
                                        }
                                    }
                                });

                                feedbackAlertDialog.setOnCancelClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {
                                    @Override
                                    public void onClick(FeedbackAlertDialog clickedDialog) {
                                        feedbackAlertDialog.dismiss();
                                    }
                                });
                                feedbackAlertDialog.setOnTextChangeListener(new FeedbackAlertDialog.OnMessageTextChangeListener() {
                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }
                                });
                                // Prefixes the feedback with the PO number and voucher number that
                                // the cancel button stored in AppProperty just before opening this
                                // dialog.
                                feedbackAlertDialog.appendMsg = "Order Id : " + AppProperty.selPONumber + "\n" + "Voucher No : " +
                                        AppProperty.selOrderNumber + "\n" + "Cancellation Feedback : ";
                                feedbackAlertDialog.show();
                            } else {
                                // Every label other than "Cancel Order" is treated as a delete of
                                // AppProperty.selQuoteId.
                                new DeleteOrders().execute();
                            }
                        } else {
                            // Offline taps show the socket error on the grid instead of running
                            // either task.
                            CommonUtils.showSockerError(1, listView);
                        }
                    }})
                ;

        // Uses the fragment manager this fragment is attached to; the dialog shows under the tag
        // "dialog".
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Click of Confirmation Positive Button
     */
    public void doPositiveClick() {
        // Runs a delete for the current AppProperty selection without the label check that
        // showDialog makes.
        if (wsObj.isInternetOn()) {
            new DeleteOrders().execute();
        } else {
            CommonUtils.showSockerError(1, listView);
        }
    }


    /**
     * Click of Confirmation Negative Button
     */
    public void doNegativeClick() {

    }


    /**
     * Handles the result of the details screen started by QuoteDetailsLoader. Result code 10
     * cancels the currently selected order. Result code 111 with a "reload" extra switches the tab
     * filter to "All" and loads again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE) {
            // The details screen asks for a cancel through this code; the order to cancel is
            // whatever AppProperty still holds from the row that opened it.
            if (resultCode == 10) {
                cancelOrder();
            } else {
                try {
                    if (resultCode == 111) {
                        if (data != null && data.hasExtra("reload")) {
                            // The filter is forced to "All" so the reloaded list still contains
                            // the order whose status just changed.
                            SELECTED_TAB = "All";
                            new LoadOrders().execute(SELECTED_TAB);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts CancelOrders for the order currently stored in the AppProperty selection fields.
     */
    private void cancelOrder() {
        new CancelOrders().execute();
    }


    //download the pdf invoice and open it in the in-app pdf viewer
    private void openDefaultViewer(View mView, int pos) {
        // The permission check runs first, so a missing permission starts the request even for
        // other merchants; when the permission is missing or the merchant path is not "MEDIFEET",
        // only the toast below is shown.
        if (checkPermissionView(mView, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1021)
                && ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")) {
            //download and open pdf invoice in pdf viewer
            if (wsObj.isOnline()) {
                Util.showProgressDialog(mContext);
                // The download gets three arguments: the invoice URL built from the row's
                // QuoteUID, the server file name and the local name from Util.createFileName;
                // onResult receives the saved name.
                new DownloadFileFromURL(new DownloadFileFromURL.DownloadListner() {
                    @Override
                    public void onResult(String mFileName) {
                        // The saved file is looked up under Util.FILE_PATH; a missing file shows a
                        // message, and the progress dialog is removed in both cases.
                        File file = new File(Util.FILE_PATH, mFileName);
                        if (file.exists()) {
                            Util.openPdfCustomViewer(file.getName());
                        } else {
                            wsObj.displayMessage(null, "File not found.", 0);
                        }
                        Util.removeProgressDialog();
                    }

                    @Override
                    public void onProgress(int prog) {

                    }
                }).execute(ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/" + "GeneratePDFInvoice" + "?id=" + QR_Result.get(pos).getQuoteUID(),
                        "GeneratePDFInvoice.pdf", Util.createFileName(QR_Result.get(pos)));
            } else {
                Util.showToast(MessageList.msgNoInternetConn);
            }
        } else {
            Toast.makeText(UILApplication.getAppContext(), "No application found to open this file", Toast.LENGTH_SHORT).show();
        }
    }

    //to show custom dialog pop up to check if payment id is added or not
    private void showPaymentInfoDialog(QuoteRequest QR_result) {
        // Shows the payment details of one order. Each optional row is shown only when its value
        // is present: the tracking number stands in for the transaction id, a zero preferred
        // delivery time hides its row, and the payment mode row is shown only for a non-empty
        // mode. A null order leaves the dialog with its layout defaults.
        final Dialog dialog;
        // From API 21 the Material light alert theme is used; older devices get the default dialog
        // style. The same switch appears in each dialog builder below.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }
        dialog.setContentView(R.layout.dialog_payment_info);
        dialog.setTitle("Payment Info");
        TextView transactionId = (TextView) dialog.findViewById(R.id.transactionid_tv);
        TextView paymentModeTv = (TextView) dialog.findViewById(R.id.paymentmode_tv);
        TextView paymentTypeTv = (TextView) dialog.findViewById(R.id.paymenttype_tv);
        TextView deliveryTypeTv = (TextView) dialog.findViewById(R.id.deliverytype_tv);
        TextView preferredDeliveryTimeTv = (TextView) dialog.findViewById(R.id.deliverytime_tv);
        Button ok_btn = (Button) dialog.findViewById(R.id.payment_info_ok_btn);
        LinearLayout transId_Lyt = (LinearLayout) dialog.findViewById(R.id.transationId_layout);
        LinearLayout paymentModeLayout = (LinearLayout) dialog.findViewById(R.id.payment_mode_lyt);
        LinearLayout preferredDeliveryTimeLyt = (LinearLayout) dialog.findViewById(R.id.layout_deliverytime);

        if (QR_result != null) {
            // A null or blank tracking number hides both the value and its label row.
            if (QR_result.getTrackingno() == null || QR_result.getTrackingno().trim().equalsIgnoreCase("")) {
                transactionId.setVisibility(View.GONE);
                transId_Lyt.setVisibility(View.GONE);
            } else {
                transactionId.setVisibility(View.VISIBLE);
                transId_Lyt.setVisibility(View.VISIBLE);
                transactionId.setText(QR_result.getTrackingno());
            }

            if (QR_result.getPreferredDeliveryTime() != 0) {
                preferredDeliveryTimeLyt.setVisibility(View.VISIBLE);
            } else {
                preferredDeliveryTimeLyt.setVisibility(View.GONE);
            }
            // This branch only shows the row; for an empty mode the layout's own default
            // visibility stays.
            if (QR_result.getPaymentMode() != null && !QR_result.getPaymentMode().isEmpty()) {
                paymentModeLayout.setVisibility(View.VISIBLE);
                paymentModeTv.setText(QR_result.getPaymentMode());
            }

            paymentTypeTv.setText(QR_result.getPaymentType());

            deliveryTypeTv.setText(QR_result.getDeliveryType());
            // The time is shown as its raw numeric value, for example 0 or 1700, with no
            // formatting.
            String dates =String.valueOf(QR_result.getPreferredDeliveryTime());
            preferredDeliveryTimeTv.setText(dates);
        }
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // to show custom dialog pop up with the history of the order
    final void showOrderHistoryDialog(final ArrayList<OrderHistoryResponse.Data> orderHistory) {
        // Shows the change history of one order from the order-history response in a titleless
        // dialog with a curved background. The "modified by" and role columns are visible only to
        // sales executives or agents.
        final Dialog dialog;
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }
        // The window is checked before use, since no-title and the background must be set before
        // setContentView.
        if (dialog.getWindow() != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }
        dialog.setContentView(R.layout.dialog_order_history);
        dialog.setTitle("Order history");
        final OrderHistoryAdapter adapter = new OrderHistoryAdapter();
        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.order_history_rv);
        TextView modifiedByTv = (TextView) dialog.findViewById(R.id.modified_by_tv);
        TextView userRoleTv = (TextView) dialog.findViewById(R.id.user_role_tv);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.parent);

        if (Util.isSalesExicutiveOrAgent()) {
            modifiedByTv.setVisibility(View.VISIBLE);
            userRoleTv.setVisibility(View.VISIBLE);
        } else {
            userRoleTv.setVisibility(View.GONE);
            modifiedByTv.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(UILApplication.getAppContext()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        // Data is handed over after the adapter is attached, so the list fills as soon as the
        // dialog shows.
        adapter.setData(orderHistory);
        wsObj.setFont(layout);
        dialog.show();
    }

    /**
     * Asks the customer to confirm receipt of the order at position. Confirming posts
     * ConfirmedDeliveredOrder with that order's quote id, which reloads the list on success; the
     * dialog can only be closed through its buttons.
     */
    public void recievedOrdersAlert(final int position) {
        AlertDialog.Builder alertDialog1;
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            alertDialog1 = new AlertDialog.Builder(
                    getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialog1 = new AlertDialog.Builder(getActivity());
        }
        // Not cancelable, so back or an outside tap cannot leave the dialog without a choice.
        alertDialog1.setCancelable(false);
        alertDialog1.setTitle("Order Received");
        alertDialog1.setMessage("I confirm that Order is Received")
                .setPositiveButton("Confirm",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                if (wsObj.isOnline()) {
                                    // The position is read at confirm time, so it must still point
                                    // at the same order in QR_Result.
                                    new ConfirmedDeliveredOrder().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                                } else {
                                    wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 0);
                                }

                            }
                        })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                }).setIcon(R.drawable.c_alert).show();
    }


    //to show pop up dialog to update the order status
    private void showStatusDialog(final int quoteId, final String current_status) {
        // Builds the status and voucher spinners from the comma-separated
        // AppProperty.updateOrderStatus. Entries found in ClientConfig.filterOrderLogin become
        // order statuses, entries in AppProperty.voucherLIst become voucher types, and anything
        // else is dropped. Each spinner preselects the choice kept in mSelectedtatus or
        // mSelectedVoucher. The update button hands off to LoginValidation, which sends the change
        // for the row in mSelectedPosion.
        final Dialog dialog;
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_update_order_status);
        dialog.setTitle("Update Status");
        dialog.setCancelable(false);

        final Button update_btn = (Button) dialog.findViewById(R.id.update_btn);
        final Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        final LinearLayout mStatusLyt = (LinearLayout) dialog.findViewById(R.id.order_status_lyt);
        final LinearLayout mVocherLyt = (LinearLayout) dialog.findViewById(R.id.vouchertype_lyt);
        final Spinner order_status_spn = (Spinner) dialog.findViewById(R.id.order_status_spn);
        final Spinner voucher_type_spn = (Spinner) dialog.findViewById(R.id.voucher_type_spn);
        ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.parent);
        wsObj.setFont(layout);
        List<String> deliveryList = new ArrayList<>();
        List<String> voucherList = new ArrayList<>();

        // With no configured statuses both spinners stay unfilled and hidden, yet the update
        // button is still wired.
        if (!AppProperty.updateOrderStatus.isEmpty()) {
            int mOrderStatusPosion = 0;
            int mVoucherPosition = 0;
            // Example: "Dispatched,Sales Order,Other", with Dispatched in filterOrderLogin and
            // Sales Order in voucherLIst, gives status list [Dispatched] and voucher list [Sales
            // Order], and Other is dropped.
            if (AppProperty.updateOrderStatus.contains(",")) {
                String statusList[] = AppProperty.updateOrderStatus.split(",");
                for (int i = 0; i < statusList.length; i++) {
                    String type = statusList[i];
                    // Status membership is checked before voucher membership, so an entry in both
                    // lists only appears as a status.
                    if (ClientConfig.filterOrderLogin.contains(type)) {
                        deliveryList.add(type);
                        if (mSelectedtatus.equalsIgnoreCase(type)) {
                            // Records the index of the remembered status so the spinner reopens on
                            // the last choice; with no match it stays at 0.
                            mOrderStatusPosion = deliveryList.indexOf(type);
                        }
                    } else if (AppProperty.voucherLIst.contains(type)) {
                        voucherList.add(type);
                        if (mSelectedVoucher.equalsIgnoreCase(type)) {
                            mVoucherPosition = voucherList.indexOf(type);
                        }
                    }
                }

            } else {
                // A single configured value skips the voucher-list check: if it is not an order
                // status it is offered as a voucher type.
                if (ClientConfig.filterOrderLogin.contains(AppProperty.updateOrderStatus)) {
                    deliveryList.add(AppProperty.updateOrderStatus);
                } else {
                    voucherList.add(AppProperty.updateOrderStatus);
                }
            }

            //set adapter for order status
            if (deliveryList.size() > 0) {
                // Each spinner, and its layout, is shown only when its list has at least one
                // entry.
                order_status_spn.setAdapter(new ArrayAdapter<String>(getActivity(),
                        R.layout.item_status_spinner, R.id.tv, deliveryList));
                order_status_spn.setSelection(mOrderStatusPosion);
                mStatusLyt.setVisibility(View.VISIBLE);
            }
            //set adapter for voucher type
            if (voucherList.size() > 0) {
                voucher_type_spn.setAdapter(new ArrayAdapter<String>(getActivity(),
                        R.layout.item_status_spinner, R.id.tv, voucherList));
                voucher_type_spn.setSelection(mVoucherPosition);
                mVocherLyt.setVisibility(View.VISIBLE);
            }

            // Every selection is remembered immediately, so it is sent on update and preselected
            // next time the dialog opens.
            order_status_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedtatus = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            voucher_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the sales-order voucher keeps the status spinner visible and takes
                    // the status from it.
                    if (parent.getItemAtPosition(position).toString().equalsIgnoreCase(getString(R.string.sales_order))) {
                        mStatusLyt.setVisibility(View.VISIBLE);
                        mSelectedVoucher = parent.getItemAtPosition(position).toString();
                        mSelectedtatus = order_status_spn.getSelectedItem().toString();
                    } else {
                        // Any other voucher hides the status row and sends the voucher name itself
                        // as the status, so both values become that name.
                        mStatusLyt.setVisibility(View.GONE);
                        mSelectedVoucher = parent.getItemAtPosition(position).toString();
                        mSelectedtatus = parent.getItemAtPosition(position).toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        }
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsObj.isInternetOn()) {
                    // The dialog closes as soon as validation starts; the update itself waits for
                    // LoginValidation's result.
                    new LoginValidation().execute();
                    dialog.dismiss();
                } else {
                    wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 0);
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores the row's GST total in taxTotal and returns it. The value stays 0 unless
     * AppProperty.applyTax is on and the order has a non-empty GST string; for example "180.5"
     * gives 180.5. A non-numeric string throws NumberFormatException to the caller.
     */
    public double calculateTotalAmountWithTax(int pos) {
        taxTotal = 0;
        if (AppProperty.applyTax) {
            if (QR_Result.get(pos).getTotalProductGST() != null &&
                    !QR_Result.get(pos).getTotalProductGST().isEmpty()) {
                taxTotal = Double.parseDouble(QR_Result.get(pos).getTotalProductGST());
            }
        }
        return taxTotal;
    }

    /**
     * Computes a net total as totalAmt1 minus the promo discount, plus taxTotal, freight,
     * insurance and packing with their GST, additional charges, shippingAmt and, when configured,
     * delivery charges. Example: 1000 − 100 discount + 180 tax + 59 freight (50 plus 18% GST) =
     * 1139, which is then passed through Util.format and parsed back as a double. taxTotal must
     * already be set by calculateTotalAmountWithTax for the same row.
     */
    public double updateCalculationGST(int pos, double totalAmt1) {
        double netTotal = 0.0;
        Double totalQty = (double) QR_Result.get(pos).getTotalQty();
        double addCharge = 0;
        if (QR_Result.get(pos).getAdditionalCharges() != null &&
                !QR_Result.get(pos).getAdditionalCharges().isEmpty()) {
            addCharge = Double.parseDouble(QR_Result.get(pos).getAdditionalCharges());
        }

        double deliveryCharges = 0.0;
        // Delivery charges count only when ClientConfig.calculateDeliveryCharge is on; an
        // unparsable value is logged and treated as 0.
        if (ClientConfig.calculateDeliveryCharge) {
            try {
                if (QR_Result.get(pos).getDeliveryCharges() != null && !QR_Result.get(pos).getDeliveryCharges().isEmpty())
                    deliveryCharges = Double.parseDouble(QR_Result.get(pos).getDeliveryCharges());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        double discount = 0;
        // "0" and "0.0" skip the parse; other values are parsed, and a parse failure leaves the
        // discount at 0.
        if (!QR_Result.get(pos).getPromoDiscount().equals("0") &&
                !QR_Result.get(pos).getPromoDiscount().equals("0.0")) {
            try {
                discount = Double.parseDouble(QR_Result.get(pos).getPromoDiscount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Building a string and parsing it back returns the same double sum.
        netTotal = Double.parseDouble("" + (totalAmt1 - discount
                + taxTotal + frienghtAdditionalAmount(pos) + addCharge + shippingAmt + deliveryCharges));
        // The result depends on Util.format producing a string that Double.parseDouble accepts.
        return Double.parseDouble(Util.format(netTotal));
    }

    /**
     * Subtracts the money value of redeemed loyalty points from netTotal. An empty points string
     * leaves the total unchanged, and a parse failure is logged with the total kept. Example: 1139
     * with 200 points worth 0.5 each gives 1039.
     */
    private double calculatePoints(int pos, Double netTotal) {
        // getPointsUsed must not return null, because isEmpty is called on it without a check.
        if (!QR_Result.get(pos).getPointsUsed().isEmpty()) {
            try {
                double pointsAmount = getPointsAmount(pos);
                netTotal = netTotal - pointsAmount;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return netTotal;
    }

    /**
     * Converts the points used on an order into money. The rate comes from the
     * POINTGEN_1_POINT_RUPEE key of the order's points-data JSON. Example: pointsUsed "200" and a
     * rate of 0.5 give 100. It returns 0 when no points were used, the JSON is missing or empty,
     * it lacks the key, or it fails to parse.
     */
    private double getPointsAmount(int pos) {
        double pointsUsed = 0;
        if (!QR_Result.get(pos).getPointsUsed().trim().isEmpty()) {
            pointsUsed = Double.parseDouble(QR_Result.get(pos).getPointsUsed());
        }

        double pointsAmount = 0;
        // Zero or negative point counts never look up the rate.
        if (pointsUsed > 0) {
            if (QR_Result.get(pos).getPointsData() != null
                    && !QR_Result.get(pos).getPointsData().isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(QR_Result.get(pos).getPointsData());
                    if (jsonObject.has("POINTGEN_1_POINT_RUPEE")) {
                        // The rate is multiplied per point, so the result is in the same unit as
                        // the order totals.
                        pointsAmount = pointsUsed * jsonObject.getDouble("POINTGEN_1_POINT_RUPEE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return pointsAmount;
    }

    /**
     * Adds freight, insurance and packing, each increased by its own GST percentage. A trailing
     * "%" is stripped before parsing, so "18%" and "18" both mean 18. Example: freight 50 at "18%"
     * is 59, insurance 0 adds nothing, packing 20 at "5" is 21, giving 80. A non-numeric GST
     * string leaves just the base charge for that item.
     */
    private double frienghtAdditionalAmount(int pos) {
        double freightCost = 0.0;
        try {
            if (QR_Result.get(pos).getFreight() > 0) {
                freightCost = QR_Result.get(pos).getFreight();
                String fregistgstSign = "";


                fregistgstSign = QR_Result.get(pos).getFreightgst();

                // Only one trailing character is removed, so the percent sign must be the last
                // character of the GST string.
                if (QR_Result.get(pos).getFreightgst().contains("%"))
                    fregistgstSign = fregistgstSign.substring(0, fregistgstSign.length() - 1);
                double frigstAmt = 0.0;
                try {
                    // Example: 50 × 18 / 100 = 9 of GST on freight.
                    frigstAmt = (QR_Result.get(pos).getFreight() * Double.parseDouble(fregistgstSign) / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // freightCost was already set to the bare freight above; this replaces it with
                // freight plus GST.
                double freightAmt = QR_Result.get(pos).getFreight() + frigstAmt;
                freightCost = freightAmt;
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }

        double insuranceCost = 0.0;
        try {
            // Insurance follows the same steps as freight and counts only when positive.
            if (QR_Result.get(pos).getInsurance() > 0) {
                String insurgstSign = "";


                insurgstSign = QR_Result.get(pos).getInsurancegst();

                if (QR_Result.get(pos).getInsurancegst().contains("%"))
                    insurgstSign = insurgstSign.substring(0, insurgstSign.length() - 1);
                double insurgstAmt = 0.0;
                try {
                    insurgstAmt = (QR_Result.get(pos).getInsurance() * Double.parseDouble(insurgstSign) / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                double insuranceAmt = QR_Result.get(pos).getInsurance() + insurgstAmt;
                insuranceCost = insuranceAmt;
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }

        double packingCost = 0.0;
        try {
            // Packing follows the same steps and counts only when positive.
            if (QR_Result.get(pos).getPacking() > 0) {
                String packinggstSign = "";



                packinggstSign = QR_Result.get(pos).getPackinggst();
                if (QR_Result.get(pos).getPackinggst().contains("%"))
                    packinggstSign = packinggstSign.substring(0, packinggstSign.length() - 1);
                double packinggstAmt = 0.0;
                try {
                    packinggstAmt = (QR_Result.get(pos).getPacking() * Double.parseDouble(packinggstSign) / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                double packingAmt = QR_Result.get(pos).getPacking() + packinggstAmt;
                packingCost = packingAmt;

            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }

        // Each of the three parts is 0 when its charge is 0 or less.
        return freightCost+insuranceCost+packingCost;
    }


    //show dialog to give feedback about the order
    private void showDialog() {
        // Shows the order-rating dialog with five stars preset. Both buttons only close it and go
        // to the department screen when ClientConfig.hasDepartments is set, otherwise to the home
        // screen; the rating and feedback text are not read.
        final Dialog dialog;
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }
        dialog.setTitle("Rate this order");
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_order_rating);
        ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.parent);
        EditText feedback_et = (EditText) dialog.findViewById(R.id.feed_back_dialog);
        RatingBar ratings = (RatingBar) dialog.findViewById(R.id.ratingBar);
        // The rating starts at the maximum of five.
        ratings.setRating(5);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_btn);
        Button okButton = (Button) dialog.findViewById(R.id.feedback_btn);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The cast assumes the host activity is MainActivity.
                if (ClientConfig.hasDepartments) {
                    ((MainActivity) getActivity()).loadDepartmentFragment();
                } else {
                    ((MainActivity) getActivity()).loadHomeFragment();
                }
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (ClientConfig.hasDepartments) {
                    ((MainActivity) getActivity()).loadDepartmentFragment();
                } else {
                    ((MainActivity) getActivity()).loadHomeFragment();
                }

            }
        });
        wsObj.setFont(layout);
        dialog.show();
    }

    private void shareFile(String msgBody, String type, File file) {
        Intent sharingIntent = new Intent();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, msgBody);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.merchantPath);
        // An image type whose file is missing falls into the attachment branch too.
        if (file.exists() && type.equalsIgnoreCase("image/*")) {
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (UILApplication.getAppFeatures().isShow_watermark()) {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Util.saveFileForShare(Util.mark(myBitmap, null)));
            } else {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Util.saveFileForShare((myBitmap)));
            }

        } else {
            // The recipient comes from mSelectedPosion, not from the file, so that field must
            // still point at the shared order.
            sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{QR_Result.get(mSelectedPosion).getRequestorEmail()});
            sharingIntent.putExtra(Intent.EXTRA_STREAM, getFileUri(file));
        }
        sharingIntent.setType(type);
        // Read permission is granted on the intent so the receiving app can open the content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "send"));
    }

    private Uri getFileUri(File file) {
        // FileProvider needs an authority that matches a declared provider; here it is the package
        // name plus ".provider".
        Uri fileUri = FileProvider.getUriForFile(UILApplication.getAppContext(), UILApplication.getAppContext().getPackageName() + ".provider", file);
        return fileUri;
    }

    /**
     * Returns true only when perm is already granted. Otherwise it starts the rationale or request
     * flow and returns false, so the caller stops and the user has to tap again after granting.
     */
    public boolean checkPermissionView(View v, Activity mActivity, String perm, final int permReqCode) {
        if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(v, mActivity, perm, permReqCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the dynamically-controlled permission and shows rationale if not granted. Otherwise, it will request the permission.
     */
    public void showPermissionDialog(View mView, Activity mActivity, final String mPerm, final int mPermReqCode) {
        // When a rationale is due, the request is made only if the user taps the snackbar action;
        // otherwise the system prompt is requested directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, mPerm)) {
            Snackbar snackbar = Snackbar
                    .make(mView, getString(R.string.permission_rationale), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.text_enable), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{mPerm}, mPermReqCode);
                        }
                    });
            snackbar.setActionTextColor(Color.GREEN);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{mPerm}, mPermReqCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //show progress dialog with custom message to show some activity is happenning
    public void showProgressDialogs(String message) {
        // Each call creates a new dialog and overwrites mProgressDialog without dismissing a
        // previous one.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    //show progress dialog with custom message to show some activity is happenning
    public void showProgressDialog() {
        // Removes Util's shared progress dialog first, so only this fragment's dialog is on
        // screen.
        Util.removeProgressDialog();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Picks the plain or gradient round background according to the app's gradient-theme feature.
     */
    public void setThemeBackgroundCircularButton(View view) {
        if (!UILApplication.getAppFeatures().isGradient_theme()) {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.round_button_2));
        } else {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.gradient_round_button_2));
        }
    }

    //to reset the sorting
    private void resetProductSort() {
        // Restores the default sort, newest quote id first with no highlighted label, and reloads
        // the tab.
        AppProperty.orderSortBy = "QuoteID";
        AppProperty.orderSortType = "desc";
        AppProperty.orderSelected = "";
        refreshOrder();
    }

    /**
     * Reloads through refreshOrder; while a refresh is already in flight, the guard there only
     * clears the lists.
     */
    public void getSorted() {
        refreshOrder();
    }

    //Sort dialog
    private void dialogSort() {
        // Sort dialog for the order list. The current choice is highlighted by tinting the button
        // that matches AppProperty.orderSelected and orderSortType. Each button stores the sort
        // type, a display label in orderSelected and a server key in orderSortBy, then reloads
        // through getSorted and closes the dialog. Reset goes back to quote id descending.
        final Dialog sortDialog;
        if (Build.VERSION.SDK_INT >= 21) {
            sortDialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            sortDialog = new Dialog(getActivity());
        }

        sortDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        sortDialog.setTitle(getString(R.string.sort_type));
        sortDialog.setCancelable(true);
        sortDialog.setContentView(R.layout.dialog_order_sort);

        Button reset_button = (Button) sortDialog.findViewById(R.id.reset_button);
        ImageButton orderNo_asc = (ImageButton) sortDialog.findViewById(R.id.order_no_ascending_tv);
        ImageButton orderNo_desc = (ImageButton) sortDialog.findViewById(R.id.order_no_descending_tv);
        // orderDate_desc holds the dispatch_ascending_tv view and orderDate_asc the descending
        // one; each click handler below sets the order its view id names.
        ImageButton orderDate_desc = (ImageButton) sortDialog.findViewById(R.id.dispatch_ascending_tv);
        ImageButton orderDate_asc = (ImageButton) sortDialog.findViewById(R.id.dispatch_descending_tv);
        ImageButton date_asc = (ImageButton) sortDialog.findViewById(R.id.date_ascending_tv);
        ImageButton date_desc = (ImageButton) sortDialog.findViewById(R.id.date_descending_tv);
        ImageButton voucherNo_asc = (ImageButton) sortDialog.findViewById(R.id.voucher_no_ascending_tv);
        ImageButton voucherNo_desc = (ImageButton) sortDialog.findViewById(R.id.voucher_no_descending_tv);
        ImageButton name_asc = (ImageButton) sortDialog.findViewById(R.id.name_ascending_tv);
        ImageButton name_desc = (ImageButton) sortDialog.findViewById(R.id.name_descending_tv);
        ImageButton company_asc = (ImageButton) sortDialog.findViewById(R.id.company_ascending_tv);
        ImageButton company_desc = (ImageButton) sortDialog.findViewById(R.id.company_descending_tv);
        ImageButton totalqty_asc = (ImageButton) sortDialog.findViewById(R.id.totalqty_ascending_tv);
        ImageButton totalqty_desc = (ImageButton) sortDialog.findViewById(R.id.totalqty_descending_tv);
        ImageButton totalamt_asc = (ImageButton) sortDialog.findViewById(R.id.totalamt_ascending_tv);
        ImageButton totalamt_desc = (ImageButton) sortDialog.findViewById(R.id.totalamt_descending_tv);
        LinearLayout dateLayout = (LinearLayout) sortDialog.findViewById(R.id.date_sort_lyt);
        LinearLayout orderNo_layout = (LinearLayout) sortDialog.findViewById(R.id.order_no_sort_lyt);

        // Only the order-number and order-date buttons get themed round backgrounds; the others
        // keep the layout's drawable.
        setThemeBackgroundCircularButton(orderNo_asc);
        setThemeBackgroundCircularButton(orderNo_desc);
        setThemeBackgroundCircularButton(date_asc);
        setThemeBackgroundCircularButton(date_desc);


        // The comparison uses the localized label saved in orderSelected, so it must match the
        // string resources the click handlers store.
        if (AppProperty.orderSelected.equalsIgnoreCase(getString(R.string.order_no_sort))) {
            if (AppProperty.orderSortType.equalsIgnoreCase("asc")) {
                orderNo_asc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                orderNo_desc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.orderSelected.equalsIgnoreCase(getString(R.string.order_date))) {
            if (AppProperty.orderSortType.equalsIgnoreCase("asc")) {
                date_asc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                date_desc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.orderSelected.equalsIgnoreCase(getString(R.string.dispatch_date))) {
            // For dispatch date, ascending tints the view held in orderDate_desc, which is the
            // dispatch_ascending_tv button.
            if (AppProperty.orderSortType.equalsIgnoreCase("asc")) {
                orderDate_desc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                orderDate_asc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.orderSelected.equalsIgnoreCase(getString(R.string.voucher_no))) {
            if (AppProperty.orderSortType.equalsIgnoreCase("asc")) {
                voucherNo_asc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                voucherNo_desc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.orderSelected.equalsIgnoreCase(getString(R.string.sort_name))) {
            if (AppProperty.orderSortType.equalsIgnoreCase("asc")) {
                name_asc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                name_desc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.orderSelected.equalsIgnoreCase(getString(R.string.sort_total_qty))) {
            if (AppProperty.orderSortType.equalsIgnoreCase("asc")) {
                totalqty_asc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                totalqty_desc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.orderSelected.equalsIgnoreCase(getString(R.string.sort_total_amount))) {
            if (AppProperty.orderSortType.equalsIgnoreCase("asc")) {
                totalamt_asc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                totalamt_desc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        }

        // The dialog is shown before its listeners are attached; this works because the listeners
        // are set synchronously in the same call.
        sortDialog.show();

        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resetProductSort already starts a refresh, so the getSorted that follows meets
                // the in-flight guard in refreshOrder.
                resetProductSort();
                getSorted();
                sortDialog.dismiss();
            }
        });

        orderNo_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the ascending order-number sort unless the stored type and key meet the
                // reset condition, then reloads from page one.
                if (AppProperty.orderSortType.equalsIgnoreCase("asc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.order_no_sort))) {
                    resetProductSort();
                } else {
                    // orderSelected keeps the display label used for highlighting, while
                    // orderSortBy keeps the key "orderno".
                    AppProperty.orderSortType = "asc";
                    AppProperty.orderSelected = getString(R.string.order_no_sort);
                    AppProperty.orderSortBy = "orderno";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        orderNo_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("desc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.order_no_sort))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "desc";
                    AppProperty.orderSelected = getString(R.string.order_no_sort);
                    AppProperty.orderSortBy = "orderno";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        date_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("asc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.order_date))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "asc";
                    AppProperty.orderSelected = getString(R.string.order_date);
                    AppProperty.orderSortBy = "orderdate";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        date_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("desc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.order_date))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "desc";
                    AppProperty.orderSelected = getString(R.string.order_date);
                    AppProperty.orderSortBy = "orderdate";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        voucherNo_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("asc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.voucher_no))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "asc";
                    AppProperty.orderSelected = getString(R.string.voucher_no);
                    AppProperty.orderSortBy = "voucherno";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        voucherNo_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("desc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.voucher_no))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "desc";
                    AppProperty.orderSelected = getString(R.string.voucher_no);
                    AppProperty.orderSortBy = "voucherno";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        // This button is the dispatch_ascending_tv view, so it stores the "asc" dispatch-date
        // sort.
        orderDate_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("asc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.dispatch_date))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "asc";
                    AppProperty.orderSelected = getString(R.string.dispatch_date);
                    AppProperty.orderSortBy = "dispatchdate";
                }
                getSorted();
                sortDialog.dismiss();
            }
        });

        // This button is the dispatch_descending_tv view, so it stores the "desc" dispatch-date
        // sort.
        orderDate_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("desc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.dispatch_date))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "desc";
                    AppProperty.orderSelected = getString(R.string.dispatch_date);
                    AppProperty.orderSortBy = "dispatchdate";
                }
                getSorted();
                sortDialog.dismiss();
            }
        });

        name_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("asc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.sort_name))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "asc";
                    AppProperty.orderSelected = getString(R.string.sort_name);
                    AppProperty.orderSortBy = "name";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        name_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("desc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.sort_name))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "desc";
                    AppProperty.orderSelected = getString(R.string.sort_name);
                    AppProperty.orderSortBy = "name";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        company_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("asc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.sort_company))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "asc";
                    AppProperty.orderSelected = getString(R.string.sort_company);
                    AppProperty.orderSortBy = "companyname";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        company_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("desc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.sort_company))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "desc";
                    AppProperty.orderSelected = getString(R.string.sort_company);
                    AppProperty.orderSortBy = "companyname";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        totalqty_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("asc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.sort_total_qty))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "asc";
                    AppProperty.orderSelected = getString(R.string.sort_total_qty);
                    AppProperty.orderSortBy = "totalqty";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        totalqty_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("desc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.sort_total_qty))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "desc";
                    AppProperty.orderSelected = getString(R.string.sort_total_qty);
                    AppProperty.orderSortBy = "totalqty";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        totalamt_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("asc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.sort_total_amount))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "asc";
                    AppProperty.orderSelected = getString(R.string.sort_total_amount);
                    AppProperty.orderSortBy = "totalamt";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

        totalamt_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppProperty.orderSortType.equalsIgnoreCase("desc")
                        && AppProperty.orderSortBy.equalsIgnoreCase(getString(R.string.sort_total_amount))) {
                    resetProductSort();
                } else {
                    AppProperty.orderSortType = "desc";
                    AppProperty.orderSelected = getString(R.string.sort_total_amount);
                    AppProperty.orderSortBy = "totalamt";
                }

                getSorted();
                sortDialog.dismiss();
            }
        });

    }

    /**
     * Chooses the plain or gradient curved background from the same gradient-theme feature flag.
     */
    public void setBackgroundCurvedButton(View v) {
        if (!UILApplication.getAppFeatures().isGradient_theme()) {
            v.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.login_button_background));
        } else {
            v.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.gradient_login_button_background));
        }
    }

    /*
     * Initializing order Menu
     */
    @Override
    public void onCreateOptionsMenu(
            Menu menu, MenuInflater inflater) {
        // The order menu supplies the item_sort entry handled in onOptionsItemSelected.
        inflater.inflate(R.menu.order_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment's menu items would not be added to the activity's options
        // menu.
        setHasOptionsMenu(true);
    }

    /*
     * Actions click on order Menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the sort item is handled here; every item is still passed on to the superclass.
        switch (item.getItemId()) {

            case R.id.item_sort:
                dialogSort();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Grid adapter over QR_Result. Each row shows the order's number, quantities, amount, status
     * colour and customer details, and shows or hides action buttons by order status, user role
     * and app feature flags. Every button handler closes over the row's position and reads
     * QR_Result at click time.
     */
    public class OrdersAdapter extends BaseAdapter {
        final TabFragment tabFragment = TabFragment.this;

        @Override
        public int getCount() {
            // The row count is the current size of QR_Result, so changes to it must be followed by
            // notifyDataSetChanged.
            return QR_Result.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null, so code reading rows uses QR_Result by position instead of this
            // method.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id; ids are not stable across reloads.
            return i;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final View view;
            // Views are inflated and looked up only for new rows; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.order_list_rows, parent, false);
                try {
                    // The custom font is applied once, at inflation; a missing or bad font file is
                    // ignored and the default font stays.
                    Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                            AppProperty.fontStyle);
                    ViewGroup layout = (ViewGroup) view.findViewById(R.id.mylayout);
                    wsObj.setFont(layout, tf);
                } catch (Exception e) {
                }
                holder = new ViewHolder();
                holder.orderno = (TextView) view.findViewById(R.id.tv_orders_no);
                holder.orderName = (TextView) view.findViewById(R.id.reference_no_tv);
                holder.order_no_title = (TextView) view.findViewById(R.id.order_no_title);
                holder.attachment_layout = (MaterialRippleLayout) view.findViewById(R.id.attachment_layout);
                holder.receipt_layout = (MaterialRippleLayout) view.findViewById(R.id.receipt_layout);
                holder.user_details_lyt = (LinearLayout) view.findViewById(R.id.user_details_lyt);
                holder.name_lyt = (LinearLayout) view.findViewById(R.id.name_lyt);
                holder.company_lyt = (LinearLayout) view.findViewById(R.id.company_lyt);
                holder.mobile_lyt = (LinearLayout) view.findViewById(R.id.mobile_lyt);
                holder.address_lyt = (LinearLayout) view.findViewById(R.id.address_lyt);
                holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
                holder.companyTv = (TextView) view.findViewById(R.id.company_tv);
                holder.mobileTv = (TextView) view.findViewById(R.id.mobile_tv);
                holder.addressTv = (TextView) view.findViewById(R.id.address_tv);
                holder.totalqty = (TextView) view.findViewById(R.id.tv_total_qty);
                holder.totalamt = (TextView) view.findViewById(R.id.tv_total_amt);
                holder.date = (TextView) view.findViewById(R.id.tv_date);
                holder.status = (TextView) view.findViewById(R.id.tv_status);
                holder.payment = (TextView) view.findViewById(R.id.payment_tv);
                holder.recieved_payment_tv = (Button) view.findViewById(R.id.recieved_payment_tv);
                holder.update_status = (Button) view.findViewById(R.id.update_status_btn);
                holder.layout = (LinearLayout) view.findViewById(R.id.mylayout);
                holder.amt_lyt = (LinearLayout) view.findViewById(R.id.amt_lyt);
                holder.lytDetails = (LinearLayout) view.findViewById(R.id.lytDetails);
                holder.btnDeleteOrder = (ImageButton) view.findViewById(R.id.delete_order);
                holder.hasPromo = (ImageButton) view.findViewById(R.id.hasPromo);
                holder.payment_info_ib = (ImageButton) view.findViewById(R.id.payment_info_ib);
                holder.cancel_order = (ImageButton) view.findViewById(R.id.cancel_order);
                holder.pdf_order = (ImageButton) view.findViewById(R.id.pdf_order);
                holder.order_history = (ImageButton) view.findViewById(R.id.order_history);
                holder.share_invoice_imagebutton = view.findViewById(R.id.share_invoice_imagebutton);
                holder.attachmentImageButton = view.findViewById(R.id.attachment_imagebutton);
                holder.receiptImageButton = view.findViewById(R.id.receipt_imagebutton);
                holder.plusTaxesTv = (TextView) view.findViewById(R.id.plusTaxes);
                holder.payment_info_lyt = (MaterialRippleLayout) view.findViewById(R.id.payment_info_layout);
                holder.invoice_lyt = (MaterialRippleLayout) view.findViewById(R.id.invoice_lyt);
                holder.promo_lyt = (MaterialRippleLayout) view.findViewById(R.id.promo_lyt);
                holder.share_invoice_layout = (MaterialRippleLayout) view.findViewById(R.id.share_invoice_layout);
                holder.navigation_ib = (ImageView) view.findViewById(R.id.navigation_ib);
                holder.ratingBar = (ImageView) view.findViewById(R.id.ratingBar);
                // Storing the holder in the tag is what lets the recycled branch skip all the
                // lookups.
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // Sales executives and agents see the customer block; the code here only makes it
            // visible and never hides it.
            if (Util.isSalesExicutiveOrAgent()) {
                holder.user_details_lyt.setVisibility(View.VISIBLE);
            }

            if (UILApplication.getAppFeatures().isTrack_sellers()) {
                holder.navigation_ib.setVisibility(View.VISIBLE);
            } else {
                holder.navigation_ib.setVisibility(View.GONE);
            }
            if (UILApplication.getAppFeatures().isShow_order_rating()) {
                holder.ratingBar.setVisibility(View.VISIBLE);
            } else {
                holder.ratingBar.setVisibility(View.GONE);
            }
            holder.ratingBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });

            try {


                double netAmount = 0;
                try {
                    // An unparsable or null net total leaves netAmount at 0, which hides the pay
                    // button below.
                    netAmount = Double.parseDouble(QR_Result.get(position).getNetTotal());
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }

                // The pay button shows only when the status is in
                // ClientConfig.pay_now_status_list, the pay-in-orders feature is on, the net total
                // is above 0 and no transaction id has been recorded yet.
                if (ClientConfig.pay_now_status_list.contains(QR_Result.get(position).getStatus())
                        && UILApplication.getAppFeatures().isShow_pay_button_in_orders()) {
                    if (netAmount > 0) {
                        if (QR_Result.get(position).getTransactionId() != null && !QR_Result.get(position).getTransactionId().isEmpty()) {
                            holder.payment.setVisibility(View.GONE);
                        } else {
                            holder.payment.setVisibility(View.VISIBLE);
                        }

                    } else {
                        holder.payment.setVisibility(View.GONE);
                    }
                } else {
                    holder.payment.setVisibility(View.GONE);
                }

                //for client side to display ordered recieved button
                if (QR_Result.get(position).getStatus().equalsIgnoreCase("delivered") &&
                        UILApplication.getAppFeatures().isShow_order_recieved_button()) {
                    // A delivered order with the received-button feature swaps the pay button for
                    // the "received" button.
                    holder.recieved_payment_tv.setVisibility(View.VISIBLE);
                    holder.payment.setVisibility(View.GONE);
                } else {
                    holder.recieved_payment_tv.setVisibility(View.GONE);
                }

                holder.attachment_layout.setVisibility(View.VISIBLE);

                // The receipt action needs permission code "87" in the user's permissions and an
                // admin, executive or branch role.
                boolean showReceiptImageButton = AppProperty.user_permissions_list.contains("87") && Util.isAdminExecutiveOrBranch();
                holder.receipt_layout.setVisibility(showReceiptImageButton ? View.VISIBLE : View.GONE);

                // The attachment icon turns green when the order already has form data and grey
                // otherwise.
                if (!TextUtils.isEmpty(QR_Result.get(position).getFormData())) {
                    holder.attachmentImageButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.stock_green));
                } else {
                    holder.attachmentImageButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray600));
                }

                holder.attachmentImageButton.setOnClickListener(v -> {
                    // The dialog gets the order and its existing form data, and on a successful
                    // add the whole tab reloads from page one.
                    mImageSelectionDialog = ImageSelectionDialog.newInstance(QR_Result.get(position),
                            v, QR_Result.get(position).getFormData(), new ImageSelectionDialog.DialogClickListener() {
                                @Override
                                public void onAdd(String fileName) {
                                    // The message is built from the order number read at callback
                                    // time from QR_Result.
                                    wsObj.displayMessage(null, "Order No:" + QR_Result.get(position).getOrderNo() + "Updated succesfully", 2);
                                    refreshOrder();
                                    mImageSelectionDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    mImageSelectionDialog.dismiss();
                                }
                            });

                    mImageSelectionDialog.show(getActivity().getSupportFragmentManager(), "dialog");
                });

                holder.receiptImageButton.setOnClickListener(v -> {
                    // WebPanelLoginValidation supplies a request, which is filled with the order,
                    // customer and invoice numbers before the receipt call.
                    if (wsObj.isOnline()) {
                        Util.showProgressDialog(mContext);
                        new WebPanelLoginValidation(new WebPanelLoginValidation.OnFinishListener() {
                            @Override
                            public void onValidatorFinished(Request request) {
                                request.getParameters().add("orderno", QR_Result.get(position).getOrderNo());
                                request.getParameters().add("customerno", QR_Result.get(position).getCustomerNo());
                                request.getParameters().add("invoiceno", QR_Result.get(position).getInvoiceNo());
                                RestService.getInstance().receipt(request, new IResponseListener<FilterResponse>() {
                                    @Override
                                    public void onSuccess(FilterResponse filterResponse) {
                                        wsObj.displayMessage(null, filterResponse.getMessage(), 1);
                                        // Success shows the server message and then hands the
                                        // result to ReceiptActionListener for this adapter and
                                        // row.
                                        new ReceiptActionListener(OrdersAdapter.this, position).onSuccess(null);
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        wsObj.displayMessage(null, message, 1);
                                        // Only the failure path removes the progress dialog here.
                                        Util.removeProgressDialog();
                                    }
                                });
                            }
                        }).execute();
                    } else {
                        wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                    }

                });


                // The update-status button is shown whenever any status list is configured, the
                // same string showStatusDialog parses.
                if (!TextUtils.isEmpty(AppProperty.updateOrderStatus)) {
                    holder.update_status.setVisibility(View.VISIBLE);
                } else {
                    holder.update_status.setVisibility(View.GONE);
                }

                // set visibility of payment info button
                holder.payment_info_lyt.setVisibility(View.VISIBLE);

                //to check if quote uid is empty or not
                //based on which the invoice button is shown
                if (QR_Result.get(position).getQuoteUID() != null && !QR_Result.get(position).getQuoteUID().isEmpty()) {
                    // The invoice button needs a QuoteUID because both the open and share URLs use
                    // it as the invoice id.
                    holder.invoice_lyt.setVisibility(View.VISIBLE);
                } else {
                    holder.invoice_lyt.setVisibility(View.GONE);
                }


                holder.payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (wsObj.isOnline()) {
                            // Requests encrypted payment data for this quote id; makePayment opens
                            // the payment screen when the reply is non-empty.
                            new makePayment().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                        }

                    }
                });

                holder.recieved_payment_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recievedOrdersAlert(position);
                    }
                });

                //update status of order
                holder.update_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mSelectedPosion has to be set before the dialog, because LoginValidation
                        // reads it after the user confirms.
                        mSelectedPosion = position;
                        showStatusDialog(QR_Result.get(position).getQuoteId(), QR_Result.get(position).getStatus());
                    }
                });
                holder.navigation_ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Delivery-boy users get their own map screen; everyone else gets
                        // MapsActivity.
                        Intent intent = new Intent(mContext, MapsActivity.class);
                        if (AppProperty.buyerRole.equalsIgnoreCase("Delivery Boy")) {
                            intent = new Intent(mContext, DeliveryBoyMapsActivity.class);
                        }
                        // The order number is preferred as the reference; without it the PO number
                        // is sent as text.
                        if (QR_Result.get(position).getOrderNo() != null
                                && !QR_Result.get(position).getOrderNo().trim().isEmpty()) {
                            intent.putExtra("order_reference", QR_Result.get(position).getOrderNo());

                        } else {
                            intent.putExtra("order_reference", String.valueOf(QR_Result.get(position).getPoNumber()));
                        }

                        // Each coordinate is added only when its string is non-empty, and is
                        // parsed to a double at click time.
                        if (!QR_Result.get(position).getSellerLatitude().isEmpty()) {
                            intent.putExtra("seller_latitude", Double.parseDouble(QR_Result.get(position).getSellerLatitude()));
                        }
                        if (!QR_Result.get(position).getSellerLongitude().isEmpty()) {
                            intent.putExtra("seller_longitude", Double.parseDouble(QR_Result.get(position).getSellerLongitude()));
                        }

                        if (!QR_Result.get(position).getLatitude().isEmpty()) {
                            intent.putExtra("latitude", Double.parseDouble(QR_Result.get(position).getLatitude()));
                        }

                        if (!QR_Result.get(position).getLongitude().isEmpty()) {
                            intent.putExtra("longitude", Double.parseDouble(QR_Result.get(position).getLongitude()));
                        }
                        intent.putExtra("status", QR_Result.get(position).getStatus());
                        startActivity(intent);
                    }
                });

                //set order info to order view
                try {
                    // The reference name shows only when the feature is on and the order has a
                    // name, formatted as "label:name".
                    if (UILApplication.getAppFeatures().isShow_referenceno()
                            && QR_Result.get(position).getOrderName() != null
                            && !QR_Result.get(position).getOrderName().isEmpty()) {
                        holder.orderName.setText(String.format("%s:%s", getActivity().getString(R.string.ordername), QR_Result.get(position).getOrderName()));
                        holder.orderName.setVisibility(View.VISIBLE);
                    } else {
                        holder.orderName.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Orders without an order number fall back to the PO number, formatted with
                    // %d.
                    if (QR_Result.get(position).getOrderNo() != null
                            && !QR_Result.get(position).getOrderNo().isEmpty()) {
                        holder.orderno.setText(QR_Result.get(position).getOrderNo());
                    } else {
                        holder.orderno.setText(String.format("%d", QR_Result.get(position).getPoNumber()));
                    }
                    holder.totalqty.setText(String.format("%s", QR_Result.get(position).getTotalQty()));
                    // The gross quantity replaces the plain one when the gross-quantity feature or
                    // decimal display is on, the plain quantity is 0, or the gross quantity holds
                    // a decimal.
                    if (Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double() ||
                            QR_Result.get(position).getTotalQty() == 0 || Util.isDoubleValue(QR_Result.get(position).getTotalGrossQty())) {
                        holder.totalqty.setText(String.format("%s", QR_Result.get(position).getTotalGrossQty()));
                    }

                    // With prices hidden the whole amount block is gone; otherwise the price type
                    // 1–7 picks which of the seven totals to show.
                    if (AppProperty.showPrice) {
                        String currencySymbol = Util.addCurrencySymbol();
                        holder.amt_lyt.setVisibility(View.VISIBLE);
                        if (QR_Result.get(position).getPriceType() == 1) {
                            holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt1()));
                        } else if (QR_Result.get(position).getPriceType() == 2) {
                            holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt2()));
                        } else if (QR_Result.get(position).getPriceType() == 3) {
                            holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt3()));
                        } else if (QR_Result.get(position).getPriceType() == 4) {
                            holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt4()));
                        } else if (QR_Result.get(position).getPriceType() == 5) {
                            holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt5()));
                        } else if (QR_Result.get(position).getPriceType() == 6) {
                            holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt6()));
                        } else if (QR_Result.get(position).getPriceType() == 7) {
                            holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt7()));
                        }

                        // A server net total always wins. For example "1250.5" is shown as the
                        // currency symbol followed by 1250.50, replacing the price-type total set
                        // just above.
                        if (QR_Result.get(position).getNetTotal() != null
                                && !QR_Result.get(position).getNetTotal().isEmpty()) {
                            holder.totalamt.setText(String.format("%s%.2f", currencySymbol, Double.parseDouble(QR_Result.get(position).getNetTotal())));
                        } else {
                            try {
                                // Without a server total the order of steps matters: the tax sets
                                // taxTotal, the GST total reads it, the points are subtracted,
                                // then the result is rounded. Example: 1039.4 shows as 1039.00.
                                calculateTotalAmountWithTax(position);
                                double totalamt = updateCalculationGST(position, QR_Result.get(position).getTotalAmt1());
                                double netTotal = Math.round(calculatePoints(position, totalamt));
                                holder.totalamt.setText(String.format("%s%.2f", currencySymbol, netTotal));
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        }
                    } else {
                        holder.amt_lyt.setVisibility(View.GONE);
                    }

                    // The payment-info icon is tinted green when a transaction id exists and red
                    // otherwise.
                    if (QR_Result.get(position).getTransactionId() != null &&
                            !QR_Result.get(position).getTransactionId().equalsIgnoreCase("")) {
                        holder.payment_info_ib.setImageTintList(ColorStateList.valueOf(ContextCompat
                                .getColor(UILApplication.getAppContext(), R.color.order_green)));
                    } else {
                        holder.payment_info_ib.setImageTintList(ColorStateList.valueOf(ContextCompat
                                .getColor(UILApplication.getAppContext(), R.color.order_red)));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception in this block returns the row early, so the promo, date,
                    // status, colour and click bindings below are not applied to it.
                    return view;
                }


                try {
                    // The promo badge shows for any non-zero discount or a promo code longer than
                    // 4 characters; a parse failure or null hides it.
                    if (Double.parseDouble(QR_Result.get(position).getPromoDiscount()) > 0
                            || Double.parseDouble(QR_Result.get(position).getPromoDiscount()) < 0
                            || QR_Result.get(position).getPromo().length() > 4) {
                        holder.promo_lyt.setVisibility(View.VISIBLE);
                    } else {
                        holder.promo_lyt.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try {
                        holder.promo_lyt.setVisibility(View.GONE);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        return view;
                    }
                }

                // The request date is converted by Util.orderDateToISD before display.
                holder.date.setText(Util.orderDateToISD(QR_Result.get(position).getRequestDate()));
                holder.status.setText(QR_Result.get(position).getStatus());
                holder.nameTv.setText(QR_Result.get(position).getRequestorName());
                if (QR_Result.get(position).getRequestorCompanyName() != null &&
                        !QR_Result.get(position).getRequestorCompanyName().isEmpty()) {
                    holder.company_lyt.setVisibility(View.VISIBLE);
                    holder.companyTv.setText(QR_Result.get(position).getRequestorCompanyName());
                }
                if (QR_Result.get(position).getRequestorPhone() != null &&
                        !QR_Result.get(position).getRequestorPhone().isEmpty()) {
                    holder.mobile_lyt.setVisibility(View.VISIBLE);
                    holder.mobileTv.setText(QR_Result.get(position).getRequestorPhone());
                } else {
                    holder.mobile_lyt.setVisibility(View.GONE);
                }
                StringBuilder sb = new StringBuilder();
                // The street address is left out for the "SPARKVISION" merchant; landmark and city
                // are always included when present.
                if (!ClientConfig.merchantPath.equalsIgnoreCase("SPARKVISION")) {
                    if (QR_Result.get(position).getRequestorAddress() != null && !QR_Result.get(position).getRequestorAddress().isEmpty()) {
                        sb.append(QR_Result.get(position).getRequestorAddress());
                        sb.append(",");
                    }
                }

                if (QR_Result.get(position).getRequestorLandmark() != null && !QR_Result.get(position).getRequestorLandmark().isEmpty()) {
                    sb.append(QR_Result.get(position).getRequestorLandmark());
                    sb.append(",");
                }
                if (QR_Result.get(position).getRequestorCity() != null && !QR_Result.get(position).getRequestorCity().isEmpty()) {
                    sb.append(QR_Result.get(position).getRequestorCity());
                }

                if (QR_Result.get(position).getRequestorEmail() != null
                        && !QR_Result.get(position).getRequestorEmail().isEmpty()) {
                    sb.append("\n");
                    sb.append(QR_Result.get(position).getRequestorEmail());
                }
                // Example: address "X", no landmark and city "Y" build "X,Y", and an email adds a
                // new line; Util.removeCommas cleans the result, and an empty result hides the
                // block.
                holder.addressTv.setText(Util.removeCommas(sb.toString()));
                if (sb.toString().trim().isEmpty()) {
                    holder.address_lyt.setVisibility(View.GONE);
                } else {
                    holder.address_lyt.setVisibility(View.VISIBLE);
                }
                // Colours match status names ignoring case; Packing and Processing share a colour,
                // and any unlisted status gets the default.
                if (QR_Result.get(position).getStatus().equalsIgnoreCase("NEW")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_New));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ready for dispatch")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Readyfordispatch));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Dispatched")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Dispatched));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Shipped")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Shipped));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("In-Transit")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_InTransit));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Exchange")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Exchange));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Stock Requested")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_StockRequested));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sampling")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Sampling));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sent")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Sent));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("ReScheduled")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_ReScheduled));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Cancelled")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Cancelled));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Deleted")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Deleted));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ordered")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Ordered));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Approved")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Approved));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Pending")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Pending));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Delivered")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Delivered));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Client Deleted")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_ClientDeleted));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Packing")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Packing));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Processing")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Packing));
                } else {
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_default));
                }

                //to delete order from the list item
                holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is stored first because the delete confirmation and
                        // DeleteOrders act on AppProperty, not on this row.
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                        if (!ClientConfig.merchantPath.equalsIgnoreCase("PHOTOGIFTSEXPRESS")) {
                            // The displayed status text is compared exactly, with case. For the
                            // "PHOTOGIFTSEXPRESS" merchant only "New Order" can be deleted;
                            // elsewhere only Delivered or Cancelled orders can.
                            if (holder.status.getText().equals("Delivered") || holder.status.getText().equals("Cancelled")) {
                                showDialog("Order once deleted cannot be retrieved",
                                        R.drawable.del_popup, "Close", "Delete Order");
                            } else {
                                wsObj.displayMessage(mView, "Order cannot be Deleted until Delivered", 1);
                            }
                        } else {
                            if (holder.status.getText().equals("New Order")) {
                                showDialog("Order once deleted cannot be retrieved",
                                        R.drawable.del_popup, "Close", "Delete Order");
                            } else {
                                wsObj.displayMessage(mView, "Order cannot be Deleted until Delivered", 1);
                            }
                        }
                    }
                });

                //to cancel the order placed by the user
                holder.cancel_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All four identifiers are stored before the confirmation, since the
                        // feedback text and CancelOrders read them from AppProperty.
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                        String status = QR_Result.get(position).getStatus();
                        // Cancellation is allowed when the lowercased status appears inside the
                        // configured list string. Example: config "new,ordered" with status
                        // "Ordered" matches, because "ordered" is a substring.
                        if (UILApplication.getAppFeatures().getOrder_status_for_cancellation().toLowerCase().contains(status.toLowerCase())) {
                            showDialog("Order once Cancelled cannot be changed",
                                    R.drawable.cancel_order, "Dismiss", "Cancel Order");
                        } else if (status.equalsIgnoreCase("Packing") ||
                                status.equalsIgnoreCase("Processing") ||
                                status.equalsIgnoreCase("In Process") || status.equalsIgnoreCase("Shipping")) {
                            wsObj.displayMessage(mView, "Order is under " +
                                    status + ", Cannot be Cancelled", 1);
                        } else {
                            wsObj.displayMessage(mView, "Order has been " +
                                    status + ", Cannot be Cancelled", 1);
                        }

                    }
                });

                // to generate invoice pdf of the order
                holder.pdf_order.setOnClickListener(v -> {
                    // The selection is stored even though this handler builds its URL from the row
                    // directly.
                    AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                    AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                    if (wsObj.isOnline()) {
                        // An empty configured invoice path falls back to "GeneratePDFInvoice".
                        String url_text = UILApplication.getAppFeatures().getOrder_invoice_url().isEmpty() ? "GeneratePDFInvoice" :
                                UILApplication.getAppFeatures().getOrder_invoice_url();
                        try {
                            // forcedownload=true is added to the query; the intent carries an
                            // explicit PDF MIME type so a PDF viewer can take it.
                            String url = ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/" + url_text + "?id="
                                    + QR_Result.get(position).getQuoteUID() + "&forcedownload=true";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setDataAndType(Uri.parse(url), "application/pdf");
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            //no pdf viewer installed, fall back to the in-app viewer
                            openDefaultViewer(v, position);
                        }
                    } else {
                        Util.showToast(MessageList.msgNoInternetConn);
                    }
                });

                holder.order_history.setOnClickListener(v -> {
                    // The history call goes through Retrofit with the order number, and its
                    // callback runs on the main thread.
                    AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                    AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                    if (wsObj.isOnline()) {
                        // The base URL ends with "/" as Retrofit needs for a base URL.
                        String url = String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath);
                        APIInterface service = APIClient.getClient(url).create(APIInterface.class);
                        Call<OrderHistoryResponse> call = service.orderHistory(QR_Result.get(position).getOrderNo());
                        call.enqueue(new Callback<OrderHistoryResponse>() {
                            @Override
                            public void onResponse(Call<OrderHistoryResponse> call, Response<OrderHistoryResponse> result) {
                                Util.removeProgressDialog();
                                //handle success response from web server
                                if (result.body() != null) {
                                    // A success status opens the dialog only when the response
                                    // also carries a non-empty message.
                                    if (result.body().getStatus().equals(Util.SUCCESS)) {
                                        if (result.body().getMessage() != null && !result.body().getMessage().isEmpty()) {
                                            showOrderHistoryDialog(result.body().getData());
                                        }
                                    } else if (result.body().getStatus().equals(Util.FAILURE)) {
                                        // A failure status shows the server message, or a generic
                                        // error when none is given.
                                        if (result.body().getMessage() != null && !result.body().getMessage().isEmpty()) {
                                            Util.showToast(result.body().getMessage());
                                        } else {
                                            Util.showToast(getString(R.string.error_msg_something_went_wrong));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<OrderHistoryResponse> call, Throwable t) {
                                t.printStackTrace();
                                Util.removeProgressDialog();
                                //To handle failure
                                Util.showSnackBar(mView, getString(R.string.error_msg_something_went_wrong));
                            }
                        });
                    } else {
                        Util.showToast(MessageList.msgNoInternetConn);
                    }
                });

                holder.share_invoice_imagebutton.setOnClickListener(v -> {
                    AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                    AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                    // mSelectedPosion is set before the download so shareFile addresses the email
                    // to this row's requestor.
                    mSelectedPosion = position;
                    // Without the write permission the request flow starts and nothing is
                    // downloaded; the user has to tap again.
                    if (checkPermissionView(holder.share_invoice_imagebutton, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE)) {
                        if (wsObj.isOnline()) {
                            Util.showProgressDialog(mContext);
                            // Same invoice download as the in-app viewer path, but the result is
                            // shared as a PDF.
                            mDownloadFileFromURL = new DownloadFileFromURL(new DownloadFileFromURL.DownloadListner() {
                                @Override
                                public void onResult(String mFileName) {
                                    File file = new File(Util.FILE_PATH, mFileName);
                                    if (file.exists()) {
                                        shareFile("", "application/pdf", file);
                                    } else {
                                        wsObj.displayMessage(null, "File not found.", 0);
                                    }
                                    Util.removeProgressDialog();
                                }

                                @Override
                                public void onProgress(int prog) {

                                }
                            });
                            mDownloadFileFromURL.execute(ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/" + "GeneratePDFInvoice" + "?id=" + QR_Result.get(position).getQuoteUID(),
                                    "GeneratePDFInvoice.pdf", Util.createFileName(QR_Result.get(position)));
                        } else {
                            Util.showToast(MessageList.msgNoInternetConn);
                        }
                    }

                });

                //to open pop up custom dialog when clicked on payment info Button
                holder.payment_info_ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPaymentInfoDialog(QR_Result.get(position));
                    }
                });

                //calling to open details page
                holder.lytDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The details, name, number, date, title and status views all open the
                        // same details flow.
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                        if (wsObj.isInternetOn()) {
                            // The status is taken from the displayed text and later chooses which
                            // details screen opens.
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()),
                                    String.valueOf(QR_Result.get(position).getRegisteredClientId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });

                holder.user_details_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()),
                                    String.valueOf(QR_Result.get(position).getRegisteredClientId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });

                holder.orderno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()),
                                    String.valueOf(QR_Result.get(position).getRegisteredClientId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });

                holder.date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()),
                                    String.valueOf(QR_Result.get(position).getRegisteredClientId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });

                holder.order_no_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()),
                                    String.valueOf(QR_Result.get(position).getRegisteredClientId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });

                //to open the order details screen
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //based on order status open  order details screen

                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        // Same selection and details start as the other row areas; the status text
                        // picks the screen in QuoteDetailsLoader.
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()),
                                    String.valueOf(QR_Result.get(position).getRegisteredClientId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }

                    }
                });


            } catch (Exception e) {
                // Any other failure is logged and the partly bound row is still returned.
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Caches every view a row needs, so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView orderno, orderName, totalqty;
            TextView order_no_title, date, totalamt, payment;
            TextView status;
            TextView nameTv, companyTv, mobileTv, addressTv;
            LinearLayout layout;
            LinearLayout amt_lyt, lytDetails, address_lyt, name_lyt, company_lyt, mobile_lyt, user_details_lyt;
            ImageButton btnDeleteOrder, payment_info_ib, cancel_order, pdf_order, order_history,
                    share_invoice_imagebutton, hasPromo, attachmentImageButton, receiptImageButton;
            TextView plusTaxesTv;
            MaterialRippleLayout payment_info_lyt, promo_lyt, invoice_lyt, share_invoice_layout, attachment_layout, receipt_layout;
            private Button update_status;
            private Button recieved_payment_tv;
            private ImageView navigation_ib, ratingBar;
        }
    }

    //validate login credentials
    // if login is valid it update status of the order
    public class LoginValidation extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog while the credential check runs.
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(String... params) {
            // Status changes are preceded by this check against the web panel's login endpoint.
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp?isAjax=true";
            // The stored login id and password are URL-encoded into the form body; missing
            // preferences send empty values.
            String body = "username=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "loginid", ""))
                    + "&password=" +
                    Uri.encode(PreferenceManager.getUserPreference(getActivity(), "password", ""));
            String response = null;

            try {
                HttpConnector http = new HttpConnector();
                response = http.sendPost(url, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            try {
                // Only a reply starting with "adminpanel.jsp" counts as a valid login; a null
                // reply or any other text shows the connection error.
                if (result!=null && result.startsWith("adminpanel.jsp")) {
                    // Resetting the counter makes the reload after the update start from page one.
                    AppProperty.currentCounter = 0;
                    new UpdateOrderStatus().execute(mSelectedtatus, mSelectedVoucher, String.valueOf(QR_Result.get(mSelectedPosion).getQuoteId()));
                } else {
                    // The status dialog is already closed, so a failed check drops the chosen
                    // status.
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //update order status as delivered
    // when client recives the order
    public class ConfirmedDeliveredOrder extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(String... params) {
            // Confirms receipt on the server with the stored credentials and the quote id; the
            // JSON reply is read in onPostExecute.
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/ConfirmedDeliveredOrder";
            // params[0] is the quote id that recievedOrdersAlert passes.
            String body = "username=" + Uri.encode(PreferenceManager.getUserPreference(
                    getActivity(), "loginid", "")) + "&password=" +
                    Uri.encode(PreferenceManager.getUserPreference(getActivity(), "password", "")) + "&quoteId=" + params[0];
            try {
                String uri = new HttpConnector().sendPost(url, body);
                return uri;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Util.removeProgressDialog();
                if (result != null) {
                    Gson gson = new Gson();
                    // The reply is parsed as FilterResponse; a "success" status reloads the tab,
                    // otherwise the server message is shown.
                    FilterResponse response = gson.fromJson(result, FilterResponse.class);
                    if (response.getStatus().equalsIgnoreCase("success")) {
                        // An empty tab filter is replaced with "All" before reloading.
                        if (SELECTED_TAB.equals("")) {
                            SELECTED_TAB = "All";
                        }
                        // Resetting the counter makes LoadOrders clear the list before adding the
                        // refreshed first page.
                        AppProperty.currentCounter = 0;
                        new LoadOrders().execute(SELECTED_TAB);
                    } else {
                        wsObj.displayMessage(null, response.getMessage(), 1);
                    }

                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //call api to update the status of the order
    //eg: new, dispatch, shipped etc ...
    private class UpdateOrderStatus extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the new status, voucher type and quote id, asking the server to notify the
            // customer by notification, SMS and mail.
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath
                    + "/UpdateQuotationStatus";
            String response = null;
            try {
                HttpConnector http = new HttpConnector();
                // Parameters are expected in the order status, voucher type, quote id, as
                // LoginValidation passes them.
                String datas = "orderstatus=" + params[0] + "&voucherType=" + params[1] + "&quoteId=" + params[2]
                        + "&sendnotification=true&sendsms=true&sendmail=true";
                response = http.sendPost(url, datas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Util.removeProgressDialog();

                // Only the exact reply "true", ignoring case, counts as success; a null reply ends
                // in the catch below.
                if (result.equalsIgnoreCase("true")) {
                    // The reload relies on LoginValidation having reset currentCounter to 0
                    // beforehand.
                    if (SELECTED_TAB.equals("")) {
                        SELECTED_TAB = "All";
                    }
                    new LoadOrders().execute(SELECTED_TAB);
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // to open screen to show order details based on order status
    private class QuoteDetailsLoader extends AsyncTask<String, Void, QuoteRequest> {
        /**
         * Defaults to the logged-in buyer; doInBackground replaces it with the customer or client
         * id.
         */
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected QuoteRequest doInBackground(String... quoteId) {
            // A customer picked in CustomerListForOrders overrides the order's own registered
            // client id.
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
            } else {
                userid = Integer.parseInt(quoteId[1]);
            }
            // Both ids must be numeric strings, since they are parsed with Integer.parseInt.
            return wsObj.getQuoteDetails(Integer.parseInt(quoteId[0]), userid);
        }

        @Override
        protected void onPostExecute(QuoteRequest result) {
            super.onPostExecute(result);
            try {
                // A socket failure flagged by the fetch shows the socket error instead of opening
                // anything.
                if (!AppProperty.socketException) {
                    if (result != null) {
                        // keep the details of the selected order
                        AppProperty.selectedQuoteDetails = result;
                        // open the details activity based on status of the order
                        Intent intent;
                        // "Stock Replied" orders open the stock-reply cart; orders from the
                        // network view open the pending cart; all others open the regular cart.
                        if (selectedStatus.equalsIgnoreCase("Stock Replied")) {
                            intent = new Intent(mContext, InputQueryCartForStockReply.class);
                        } else if (OrderList.isFromNetwork) {
                            // a pending order of a sub-user, shown with that buyer's details
                            intent = new Intent(mContext, PendingInputQueryCart.class);
                            // The pending cart also gets the sub-user's name, city and company for
                            // its header.
                            intent.putExtra(PendingOrderActivity.SELECTED_USER_NAME, result.getRequestorName());
                            intent.putExtra(PendingOrderActivity.SELECTED_USER_CITY, result.getRequestorCity());
                            intent.putExtra(PendingOrderActivity.SELECTED_USER_COMPANY, result.getRequestorCompanyName());
                        } else {
                            intent = new Intent(mContext, InputQueryCart.class);

                        }
                        // Every screen gets the full order plus its UID, number, ids and PO number
                        // as extras.
                        intent.putExtra("SELECTED_QUOTE_REQUEST", result);
                        intent.putExtra("SELECTED_UUID", result.getQuoteUID());
                        // The order number is preferred, with the PO number as a fallback.
                        if (result.getOrderNo() != null && !result.getOrderNo().isEmpty()) {
                            intent.putExtra("SELECTED_ORDER_NO", result.getOrderNo());
                        } else {
                            intent.putExtra("SELECTED_ORDER_NO", String.valueOf(result.getPoNumber()));
                        }
                        intent.putExtra("SELECTED_QUOTE_ID", String.valueOf((result.getQuoteId())));
                        intent.putExtra("SELECTED_OLD_QUOTE_ID", result.getOldQuoteId());
                        intent.putExtra("SELECTED_PO_NUMBER", String.valueOf(result.getPoNumber()));
                        // Request code 1 matches REQ_CODE, so the screen's result returns to
                        // onActivityResult.
                        startActivityForResult(intent, 1);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        wsObj.displayMessage(mView, "No Data Found for this Order", 1);
                    }
                } else {
                    CommonUtils.showSockerError(1, mView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(mView, "Error!!", 1);
            }
            // The progress dialog is removed on every path, including errors.
            Util.removeProgressDialog();
        }
    }


    /**
     * Fetches encrypted payment data for a quote id and opens the payment screen with it.
     */
    public class makePayment extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The quote id in params[0] is posted as the only form field.
            String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEncryptedPaymentData";
            String result = "";
            try {
                HttpConnector http = new HttpConnector();
                String datas = "quoteId=" + params[0];
                result = http.sendPost(url, datas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Util.removeProgressDialog();
            //open the payment screen
            if (result != null && !result.isEmpty()) {
                // The screen opens only for a non-empty reply; the data goes through untouched as
                // "paymentData", with from_order set to true.
                Intent intent = new Intent(getActivity(), MakePayment.class);
                intent.putExtra("paymentData", result);
                intent.putExtra("from_order", true);
                startActivity(intent);
            }
            super.onPostExecute(result);
        }
    }


    //to cancel the selected order
    public class CancelOrders extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(Void... params) {
            // The call takes no order argument; the order was chosen earlier through the
            // AppProperty selection fields.
            return wsObj.cancelOrder();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            try {
                // A socket failure flagged during the call takes priority over the reply text; a
                // null reply shows nothing here.
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, mView);
                } else {
                    if (result != null) {

                        // Any reply containing "true" counts as success, and the tab switches to
                        // "All" with a fresh first page.
                        if (result.contains("true")) {
                            wsObj.displayMessage(mView, "Order Cancelled Successfully!", 1);
                            // Switching to "All" keeps the now-cancelled order in the reloaded
                            // list.
                            SELECTED_TAB = "All";
                            AppProperty.currentCounter = 0;
                            QR_Result.clear();
                            QR_Result_Orig.clear();
                            new LoadOrders().execute(SELECTED_TAB);


                        } else if (result.contains("false") && !result.contains("other")) {
                            try {
                                // For a reply with "false" and without "other", the third "|"
                                // field is shown; a reply "a|b|c" shows "c", and fewer fields show
                                // "Error!!".
                                String resultArray[] = result.split("\\|");
                                wsObj.displayMessage(mView, resultArray[2], 1);
                            } catch (Exception ee) {
                                wsObj.displayMessage(mView, "Error!!", 1);
                            }
                        } else {
                            wsObj.displayMessage(mView, "Error!!", 1);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    //delete order from the given list
    public class DeleteOrders extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Deletes the order held in the AppProperty selection fields; the reply is a plain
            // text flag.
            return wsObj.deleteOrder();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            try {

                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, mView);
                } else {
                    if (result != null) {

                        // Any reply containing "true" reloads the current tab from page one.
                        if (result.contains("true")) {
                            // Unlike cancel, the current tab is kept and only an empty filter
                            // becomes "All".
                            if (SELECTED_TAB.equals("")) {
                                SELECTED_TAB = "All";
                            }
                            wsObj.displayMessage(mView, "Order Deleted Successfully!", 1);
                            AppProperty.currentCounter = 0;
                            new LoadOrders().execute(SELECTED_TAB);

                        } else if (result.contains("false") && !result.contains("other")) {
                            try {
                                // Failure replies are parsed like those of CancelOrders, showing
                                // the third "|" field.
                                String resultArray[] = result.split("\\|");
                                wsObj.displayMessage(mView, resultArray[2], 1);
                            } catch (Exception ee) {
                                wsObj.displayMessage(mView, "Error!!", 1);
                            }
                        } else {
                            wsObj.displayMessage(mView, "Error!!", 1);
                        }
                    } else {
                        // A null reply shows a generic error.
                        wsObj.displayMessage(mView, "Error!!", 1);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //To load orders and display them in the list
    public class LoadOrders extends AsyncTask<String, Void, ArrayList<QuoteRequest>> {
        /**
         * Starts as the logged-in buyer; onPreExecute and doInBackground may replace it.
         */
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A counter of 0 means a first page, so both lists are emptied before new rows arrive;
            // paging calls leave it non-zero and append.
            if (AppProperty.currentCounter == 0) {
                QR_Result.clear();
                QR_Result_Orig.clear();
            }
            mProgressIndicator.setVisibility(View.VISIBLE);
            // A selected customer above 0 replaces the buyer id for this load.
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
                if (userid != AppProperty.buyerUserID) {
                    Customer customer = AppProperty.customers.get(userid);
                }
            }
        }

        // If user is sales entity search by customer ID from the drop down
        // else search by buyerUserId
        // return ArrayList<quotationList>


        @Override
        protected ArrayList<QuoteRequest> doInBackground(String... params) {
            // A zero or negative id falls back to the buyer id, and a still-negative id becomes 0.
            if (userid <= 0) {
                userid = AppProperty.buyerUserID;
            }
            if (userid < 0) {
                userid = 0;
            }
            // Normal users load by status, distributors load branch orders, and the network view
            // loads pending orders of sub-users for the buyer.
            if (!OrderList.isFromNetwork) {
                if (!OrderList.isDistributor) {
                    return wsObj.getQuoteRequests(params[0], userid);
                } else {
                    return wsObj.getQuoteRequestsForBranch(params[0], userid);
                }
            } else {
                // The sub-user query takes an empty status to mean all statuses, so "All" is
                // mapped to "".
                String status = params[0];
                if (params[0].equalsIgnoreCase("All")) {
                    status = "";
                }
                return wsObj.getQuoteRequestsForPendingOrdersofSubUsers(AppProperty.buyerUserID, status);
            }

        }

        // to add all the data into an ArrayList
        // if ArrayList is empty display list is empty
        // else display order list
        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> result) {
            super.onPostExecute(result);
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, mView);
                } else {
                    // A null or empty page adds nothing, so the list keeps what earlier pages
                    // brought.
                    if (result != null && result.size() > 0) {
                        QR_Result.addAll(result);
                        QR_Result_Orig.addAll(QR_Result);
                    }
                    // The "no items" text replaces the grid only when the accumulated list is
                    // empty.
                    if (QR_Result != null && QR_Result.size() > 0) {
                        mTVNoItem.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        mTVNoItem.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            // The adapter and scroll listener are updated on every path, even after an error, so
            // the grid and the paging trigger match the list.
            mOrderAdapter.notifyDataSetChanged();
            infiniteScrolling.notifyItemsCountChanged();
            mProgressIndicator.setVisibility(View.GONE);
            listView.requestLayout();
            // Clears the refresh guard so the next pull can start a load.
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
            Util.removeProgressDialog();
            // An order named by a notification is opened by clicking its row once it appears; if
            // it is not on this page the id is kept for later loads.
            if (AppProperty.notificationOrderId > 0) {
                for (int i = 0; i < QR_Result.size(); i++) {
                    if (AppProperty.notificationOrderId == QR_Result.get(i).getQuoteId()) {
                        // Goes through the grid's item-click listener from init, which starts
                        // QuoteDetailsLoader for that row.
                        listView.performItemClick(listView, i, getId());
                        // Both flags are cleared so the same order does not reopen on the next
                        // load.
                        AppProperty.hasDeepLink = false;
                        AppProperty.notificationOrderId = 0;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Confirmation dialog whose positive button runs the given ActionDeleteListner and whose
     * negative button calls back into the last-created TabFragment.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        /**
         * Held only in this field, not in the arguments, so a dialog rebuilt by the framework has
         * no listener and its positive button does nothing.
         */
        ActionDeleteListner mActionDeleteListner;

        /**
         * Public no-argument constructor, which the framework needs to recreate the fragment.
         */
        public MyAlertDialogFragment() {

        }

        /**
         * Title and icon are resource ids; bleft labels the negative button and bright the
         * positive one.
         */
        public static MyAlertDialogFragment newInstance(int title, int icon, String message, String bleft, String bright, ActionDeleteListner actionDeleteListner) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            frag.mActionDeleteListner = actionDeleteListner;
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
            // Every value is read back from the arguments, so they survive recreation even when
            // the listener does not.
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");
            String message = getArguments().getString("message");
            String bleft = getArguments().getString("bleft");
            String bright = getArguments().getString("bright");

            AlertDialog.Builder builder;
            // Same theme switch at API 21 as the fragment's other dialogs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            builder.setIcon(icon)
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(bright, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The null check covers a dialog recreated without its listener.
                            if (mActionDeleteListner != null) {
                                mActionDeleteListner.onClickDelete();
                            }
                        }
                    }
                    )
                    .setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Calls through the static mTabFragment, meaning the most recently
                            // created tab.
                            mTabFragment.doNegativeClick();
                        }
                    }
                    );
            return builder.create();
        }

    }
}
