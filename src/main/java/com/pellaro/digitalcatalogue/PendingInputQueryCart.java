/*
 * Shows one pending order's line items, cost summary and actions, reading everything from the
 * order held in AppProperty.selectedQuoteDetails. onCreate binds the views and fills the recycler
 * adapter with one row per distinct product id. While it does that, it sums per-rate GST into
 * taxTotal, then calls updateCalculationGST to fill the bottom-sheet summary. Tapping a row opens
 * ShowProdFragment unless the product's grouped entry holds at most one variant; the dialog builds
 * a quantity table from static lists and fields that the row click and AsyncTaskRunner fill first,
 * so those statics are state shared between the activity and its nested dialogs. The cancel,
 * reschedule and print buttons set selectionType before opening a dialog or starting a task, and
 * MyAlertDialogFragment reads selectionType to decide what its positive button does.
 */
package com.pellaro.digitalcatalogue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.AtomPayment;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MyRecyclerAdapter;
import com.pellaro.dclist.QuoteDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Activity whose static fields carry view references and list data into the static nested dialog
 * fragments. Each onCreate overwrites mContext, inputQueryCart, adapter and recyclerView, so the
 * fragments always reach the most recently created instance.
 */
public class PendingInputQueryCart extends BaseActivity {
    /**
     * Codes stored in selectionType. When the cancel dialog is confirmed, CANCEL_ORDER is also
     * passed to setResult as the result code.
     */
    private static final int CANCEL_ORDER = 10;
    private static final int PRINT_ORDER = 20;
    private static final int RESCHEDULE_ORDER = 30;
    /**
     * Used as the anchor view for wsObj.displayMessage calls from the buttons and from
     * ReScheduleOrder.
     */
    static RecyclerView recyclerView;
    /**
     * Static so the ShowProdFragment submit handler can call notifyDataSetChanged after quantities
     * change.
     */
    private static MyRecyclerAdapter adapter;
    /**
     * Set in onCreate so MyAlertDialogFragment, a static class, can call showScheduleTimeDialog on
     * the live activity.
     */
    private static PendingInputQueryCart inputQueryCart;
    /**
     * Shared spinner: the row click shows it, showProductDescDialog or the row-click catch
     * dismisses it, and the fragment submit and ReScheduleOrder show and dismiss it again.
     */
    public static ProgressDialog progressDialog;
    /**
     * Product image for the open dialog, set by the row click just before showProductDescDialog
     * and read in ShowProdFragment.onCreateDialog.
     */
    public static Bitmap bitmap;
    /**
     * Container inside the dialog layout, set in onCreateDialog; addView appends the quantity
     * table to it.
     */
    static LinearLayout scroll;
    /**
     * Parallel lists: index i in each of these five lists describes the same variant.
     * AsyncTaskRunner.onPreExecute clears them and addView refills them before building the table.
     */
    static ArrayList<String> sizeArr = new ArrayList<>();
    static ArrayList<String> price1Arr = new ArrayList<>();
    static ArrayList<String> qtyArr = new ArrayList<>();
    static ArrayList<String> colorArr = new ArrayList<>();
    static ArrayList<String> pdIdArr = new ArrayList<>();
    /**
     * Image view in the dialog that receives bitmap.
     */
    public static ImageView editProdImg;
    /**
     * Wrapper created fresh in AsyncTaskRunner.onPreExecute; addView puts the table in it and then
     * puts it in scroll.
     */
    private static LinearLayout linearLayout;
    private static Context mContext;
    /**
     * Shared helper for fonts, task colours, messages and the reschedule web call.
     */
    private static WebServices wsObj = new WebServices();
    private static String prodName;
    private static String prodDesc;
    /**
     * Every editText call appends its field here. The row click clears the list, and the submit
     * handler reads each field's tag as a pdId and its text as a quantity.
     */
    private static List<EditText> editTextList = new ArrayList<>();
    /**
     * Running quantity total for the open dialog. It is zeroed by the row click and by
     * onCreateDialog, then summed in addView.
     */
    private static double totQty = 0;
    /**
     * Product id of the tapped row. It is the key into getSparseQuoteDetail and is passed to
     * inputQueryCartModify on submit.
     */
    private static int selectedProductId = 0;
    /**
     * Variant lines of the tapped product, taken from the sparse map. If the map has no entry, the
     * list from the previous tap stays in place.
     */
    private static ArrayList<QuoteDetails> selectedItemQuoteDetails = new ArrayList<>();
    /**
     * Holds CANCEL_ORDER, PRINT_ORDER or RESCHEDULE_ORDER for the action last started.
     */
    private static int selectionType = 0;
    /**
     * Starts as "Delivered" and is replaced in onCreate by the order's status; the cancel button
     * decides its message from it.
     */
    private static String currentOrderStatus = "Delivered";
    /**
     * Rows of the cost summary, shown or hidden by onCreate and by the two calculation methods.
     */
    private static LinearLayout costing_Layout,amt_lyt,tax1_lyt,tax2_lyt,tax3_lyt,tax4_lyt,net_total_lyt,sub_total_lyt,shipping_amount_lyt,promo_amount_lyt;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Sum of the four GST buckets from the onCreate loop; updateCalculationGST adds it to the net
     * total. onCreate resets it to 0 before the loop.
     */
    private double taxTotal = 0;
    /**
     * Progress dialog owned by the download path; DownloadTask shows it, updates it and dismisses
     * it.
     */
    ProgressDialog mProgressDialog;
    TextView tvTitleNote,textOrderSummary,textView_amount,textView_shipping_amount,textView_discount_amount,
            textView_total_quantity,textView_subtotal_amount,textView_nettotal_amount,textView_tax1,textView_tax1_amount,textView_tax2,textView_tax2_amount,textView_tax3,textView_tax3_amount,textView_tax4,textView_tax4_amount;

    /**
     * Builds the variant table: an empty first row, then one row per entry of sizeArr, then an
     * empty last row. Every other list must have at least sizeArr.size() entries, because each
     * list is read at index i. Example: two variants with size and price visible, colour hidden
     * and editable quantities gives four rows, the middle two holding size, price and a quantity
     * field.
     */
    public static TableLayout tableLayout(ArrayList<String> sizeArr, ArrayList<String> colorArr,
                                          ArrayList<String> price1Arr, ArrayList<String> qtyArr, ArrayList<String> pdIdArr,
                                          boolean isColorVisible, boolean isPriceVisible, boolean isSizeVisible) {
        TableLayout tableLayout = null;
        // The table and its rows are built with the application context, not the activity.
        tableLayout = new TableLayout(UILApplication.getAppContext());
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);
        tableLayout.setLayoutParams(tableLayoutParams);

        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        // This first row gets no cells, so it only adds an empty line above the data rows.
        TableRow tr = new TableRow(UILApplication.getAppContext());
        tr.setOrientation(LinearLayout.HORIZONTAL);
        tr.setLayoutParams(rowParams);
        tableLayout.addView(tr);

        // sizeArr alone sets the row count.
        for (int i = 0; i < sizeArr.size(); i++) {
            tr = new TableRow(UILApplication.getAppContext());
            tr.setLayoutParams(rowParams);

            // Columns are added in the order size, colour, price, quantity; each flag drops its
            // column from every row.
            if (isSizeVisible) {
                tr.addView(textView("Text Tag", sizeArr.get(i)));
            }
            if (isColorVisible) {
                tr.addView(textView("Text Tag", colorArr.get(i)));
            }
            if (isPriceVisible) {
                tr.addView(textView("Text Tag", price1Arr.get(i)));
            }
            // Only this branch creates EditTexts, so editTextList stays empty when quantities are
            // not editable, and submit then sends empty lists.
            if (ClientConfig.quoteDetailsQtyEditable) {
                // The field is created with isEditable true, so it is focusable and enabled.
                tr.addView(editText(pdIdArr.get(i), "Qty", qtyArr.get(i), true));
            } else {
                tr.addView(textView("Text Tag", qtyArr.get(i)));
            }
            tableLayout.addView(tr);
        }

        // Trailing empty row after the data rows.
        tr = new TableRow(UILApplication.getAppContext());
        tr.setLayoutParams(rowParams);

        tableLayout.addView(tr);

        return tableLayout;
    }

    /**
     * Creates a table cell with width 0 and weight 1, so all cells in a row share its width
     * equally. Every cell gets the same tag.
     */
    public static TextView textView(String tag, String text) {

        TableRow.LayoutParams textParams = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        textParams.setMargins(0, 10, 0, 0);
        TextView textView = new TextView(UILApplication.getAppContext());
        textView.setTag(tag);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(textParams);

        return textView;
    }

    /**
     * Creates a numeric quantity cell that fills the same equal-width slot as textView. The tag
     * carries the pdId as a string, which submit turns back into an int with Integer.parseInt, so
     * it must be a plain integer. Each call adds the field to editTextList, whatever isEditable
     * is.
     */
    public static EditText editText(String tag, String hint, String text, boolean isEditable) {
        TableRow.LayoutParams textParams = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        textParams.setMargins(0, 10, 0, 0);
        final EditText editText = new EditText(UILApplication.getAppContext());
        editText.setTag(tag);
        editText.setHint(hint);
        editText.setHintTextColor(Color.LTGRAY);
        editText.setSingleLine(true);
        editText.setBackgroundResource(R.drawable.underline);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setImeActionLabel("Next", 1);
        editText.setTextColor(Color.BLACK);
        editText.setText(text);
        // setEnabled is called again below with isEditable, and that later call decides the final
        // state.
        editText.setEnabled(true);
        // TYPE_CLASS_NUMBER with no decimal flag asks the keyboard for digits only.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setLayoutParams(textParams);
        editText.setFocusable(isEditable);
        editText.setEnabled(isEditable);

        // A touch on a field holding "0", "0.0" or "." clears it so the user can type a new value
        // without deleting the placeholder first.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText.getText().toString().trim().equals("0") ||
                        editText.getText().toString().trim().equals("0.0") ||
                        editText.getText().toString().trim().equals(".")) {
                    editText.setText("");
                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor as usual.
                return false;
            }
        });
        editTextList.add(editText);

        return editText;
    }

    /**
     * Reads the user, company and city passed in the Intent, binds the views and wires the
     * buttons. It then fills the adapter and the GST buckets from the selected order and finally
     * computes the summary. setupListViewAdapter must run before the loading block, which inserts
     * into adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_view);

        // The screen is fixed to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final Intent intent = getIntent();
        String selectedUserName = intent.getStringExtra(PendingOrderActivity.SELECTED_USER_NAME);
        String selectedCity = intent.getStringExtra(PendingOrderActivity.SELECTED_USER_CITY);
        String selectedUserCompanyName = intent.getStringExtra(PendingOrderActivity.SELECTED_USER_COMPANY);

        Typeface tf = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.mylayout);
        wsObj.setFont(viewGroup, tf);

        mContext = this;
        inputQueryCart = this;
        setupListViewAdapter();
        try {
            // Any failure here is only logged and the screen keeps loading.
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView txtCompanyName = (TextView) findViewById(R.id.text1);
        TextView txtUserName = (TextView) findViewById(R.id.text2);
        TextView txtPONumber = (TextView) findViewById(R.id.text3);
        TextView txtCity = (TextView) findViewById(R.id.text4);
        final LinearLayout compName = (LinearLayout) findViewById(R.id.compNameLyt);
        final LinearLayout userName = (LinearLayout) findViewById(R.id.userNameLyt);
        final LinearLayout cityName = (LinearLayout) findViewById(R.id.userCityLyt);
        costing_Layout = (LinearLayout) findViewById(R.id.costing_Layout);
        textView_amount = (TextView) findViewById(R.id.textView_amount);
        textView_subtotal_amount = (TextView) findViewById(R.id.textView_subtotal_amount);
        textView_shipping_amount = (TextView) findViewById(R.id.textView_shipping_amount);
        textView_discount_amount = (TextView) findViewById(R.id.textView_discount_amount);
        textView_nettotal_amount = (TextView) findViewById(R.id.textView_nettotal_amount);
        textView_total_quantity = (TextView) findViewById(R.id.textView_total_quantity);
        textOrderSummary = (TextView) findViewById(R.id.tv_order_summary);

        // The bottom sheet's peek height is set to the order-summary label's height, so only that
        // label shows while collapsed.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Before layout, getWidth and getHeight return 0, and 0 read as a MeasureSpec means
        // UNSPECIFIED, so the label measures to its natural height.
        textOrderSummary.measure(textOrderSummary.getWidth(), textOrderSummary.getHeight());
        mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The peek height is applied again on every collapse so it stays equal to the
                // label's measured height.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                    mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Tapping the summary label toggles the sheet between expanded and collapsed.
        textOrderSummary.setOnClickListener(v -> {
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }else { mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);}
        });

        textView_tax1 = (TextView) findViewById(R.id.textView_tax1);
        textView_tax1_amount = (TextView) findViewById(R.id.textView_tax1_amount);
        textView_tax2 = (TextView) findViewById(R.id.textView_tax2);
        textView_tax2_amount = (TextView) findViewById(R.id.textView_tax2_amount);
        textView_tax3 = (TextView) findViewById(R.id.textView_tax3);
        textView_tax3_amount = (TextView) findViewById(R.id.textView_tax3_amount);
        textView_tax4 = (TextView) findViewById(R.id.textView_tax4);
        textView_tax4_amount = (TextView) findViewById(R.id.textView_tax4_amount);

        tax1_lyt = (LinearLayout)findViewById(R.id.tax1_lyt);
        tax2_lyt = (LinearLayout)findViewById(R.id.tax2_lyt);
        tax3_lyt = (LinearLayout)findViewById(R.id.tax3_lyt);
        tax4_lyt = (LinearLayout)findViewById(R.id.tax4_lyt);
        net_total_lyt = (LinearLayout)findViewById(R.id.net_total_lyt);
        sub_total_lyt = (LinearLayout)findViewById(R.id.sub_total_lyt);
        amt_lyt = (LinearLayout)findViewById(R.id.amt_lyt);
        shipping_amount_lyt = (LinearLayout)findViewById(R.id.shipping_amount_lyt);
        promo_amount_lyt = (LinearLayout)findViewById(R.id.promo_amount_lyt);

        // Each ClientConfig flag hides its header row; the text is still set below.
        if (!ClientConfig.showusercompanyname) {
            compName.setVisibility(View.GONE);
        }
        if (!ClientConfig.showusername) {
            userName.setVisibility(View.GONE);
        }
        if (!ClientConfig.showusercity) {
            cityName.setVisibility(View.GONE);
        }

        txtCompanyName.setText(selectedUserCompanyName);
        txtUserName.setText(selectedUserName);
        txtCity.setText(selectedCity);
        // %d formats selPONumber as a decimal integer.
        txtPONumber.setText(String.format("%d", AppProperty.selPONumber));

        Button cancelOrder = (Button) findViewById(R.id.cancel_order);
        Button printOrder = (Button) findViewById(R.id.print_order);
        Button reschedule = (Button) findViewById(R.id.reschedule_order);
        MaterialRippleLayout reschedule_layout = (MaterialRippleLayout) findViewById(R.id.res_order_lyout);

        // allowReschedule sets the starting visibility of the reschedule button; the status check
        // below can hide it again.
        if (ClientConfig.allowReschedule)
            reschedule_layout.setVisibility(View.VISIBLE);
        else
            reschedule_layout.setVisibility(View.GONE);

        // Printing takes one of two paths. With createPDFOnDevice it goes through createDocument
        // to printPDFFile. Otherwise DownloadTask fetches a PDF first and prints it when the
        // download succeeds.
        if (printOrder != null) {
            printOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectionType = PRINT_ORDER;
                    // createDocument does no work in the background and returns 1, so this path
                    // prints whatever file AppProperty.fileCreatedtoPrint already names.
                    if (ClientConfig.createPDFOnDevice) {
                        createDocument createPDF = new createDocument();
                        createPDF .execute();
                    } else {
                        // From API 21 the dialog uses the Material light dialog theme.
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            //set::mProgressDialog
                            mProgressDialog = new ProgressDialog(PendingInputQueryCart.this, android.R.style.Theme_Material_Light_Dialog);
                        } else {
                            mProgressDialog = new ProgressDialog(PendingInputQueryCart.this);
                        }
                        mProgressDialog.setMessage("Downloading file to Print, Please Wait...");
                        // The bar starts indeterminate and switches to a percentage once
                        // onProgressUpdate receives values.
                        mProgressDialog.setIndeterminate(true);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);
                        // execute this when the downloader must be fired
                        final DownloadTask downloadTask = new DownloadTask(PendingInputQueryCart.this);
                        downloadTask.execute();
                        //set::setOnCancelListener
                        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // cancel(true) interrupts the worker, and the read loop in
                                // doInBackground checks isCancelled on each chunk.
                                downloadTask.cancel(true);
                            }
                        });
                    }
                }
            });
        }

        // Only an exact, case-sensitive "Ordered" status opens the confirmation dialog. The listed
        // in-progress statuses give an "under ..." message, and any other status gives "has been
        // ...".
        if (cancelOrder != null) {
            cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectionType = CANCEL_ORDER;
                    if (currentOrderStatus.equals("Ordered")) {
                        // In showDialog the left text becomes the negative button and the right
                        // text the positive button, which performs the cancel.
                        showDialog("Order once Cancelled cannot be changed", R.drawable.cancel_order, "Dismiss", "Cancel Order");
                    } else if (currentOrderStatus.equalsIgnoreCase("Packing") || currentOrderStatus.equalsIgnoreCase("Processing") || currentOrderStatus.equalsIgnoreCase("In Process") || currentOrderStatus.equalsIgnoreCase("Shipping") || currentOrderStatus.equalsIgnoreCase("Shipped")) {
                        wsObj.displayMessage(recyclerView, "Order is under " + currentOrderStatus + ", Cannot be Cancelled", 1);
                    } else {
                        wsObj.displayMessage(recyclerView, "Order has been " + currentOrderStatus + ", Cannot be Cancelled", 1);
                    }
                }
            });
        }

        // A preferred delivery time above 0 means one was already set, so the user first confirms
        // with the old time shown. With no time set, the picker opens directly.
        if (reschedule != null) {
            reschedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppProperty.selectedQuoteDetails.getPreferredDeliveryTime() > 0) {
                        selectionType = RESCHEDULE_ORDER;
                        Calendar mCalendar = Calendar.getInstance();
                        // The millis are applied first and the default zone is set next, so the
                        // fields read below are in the device's default time zone.
                        mCalendar.setTimeInMillis(AppProperty.selectedQuoteDetails.getPreferredDeliveryTime());
                        mCalendar.setTimeZone(TimeZone.getDefault());

                        // Only a zero minute is padded: minute 0 prints "00", minute 30 prints
                        // "30".
                        String min = String.format("%d", mCalendar.get(Calendar.MINUTE));
                        min = min.equals("0") ? "00" : min;

                        // Builds text of the form day/abbreviated month/year hour:minute, with the
                        // hour in 24-hour form.
                        String dtStart = mCalendar.get(Calendar.DATE) + "/" +
                                new SimpleDateFormat("MMM").format(mCalendar.getTime()) + "/" +
                                mCalendar.get(Calendar.YEAR) + " " +
                                mCalendar.get(Calendar.HOUR_OF_DAY) + ":" +
                                min;
                        // selectionType is already RESCHEDULE_ORDER, so the positive button opens
                        // the picker.
                        showDialog("Previous Time is(IST):\n" + dtStart + "\n\nDo you want to Re-Schedule this order?", R.drawable.c_alert, "Dismiss", "Re-schedule");
                    } else {
                        showScheduleTimeDialog();
                    }
                }
            });
        }
        // Any exception in this block, such as an unparsable total amount, is logged and stops the
        // remaining rows and tax sums.
        try {
            ArrayList<QuoteDetails> quoteDetailsArr = AppProperty.selectedQuoteDetails.getQuoteDetails();
            ArrayList<Integer> productIds = new ArrayList<>();

            // Status comparisons below ignore case, while the cancel button's "Ordered" check does
            // not.
            currentOrderStatus = AppProperty.selectedQuoteDetails.getStatus();

            // Cancelled and delivered orders hide cancel and reschedule. For other statuses only
            // cancel is made visible, and reschedule keeps the visibility set from
            // allowReschedule.
            if (currentOrderStatus.equalsIgnoreCase("cancelled") || currentOrderStatus.equalsIgnoreCase("delivered")) {
                cancelOrder.setVisibility(View.GONE);
                reschedule.setVisibility(View.GONE);
                reschedule_layout.setVisibility(View.GONE);
            } else {
                cancelOrder.setVisibility(View.VISIBLE);
            }

            // The three image-viewer lists are cleared, then get one entry per distinct product,
            // in the same order as the adapter rows.
            Constants.imageViewerDesc.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerUrls.clear();
            taxTotal = 0;
            // One accumulator and one line counter per supported GST rate.
            double tax1 = 0, tax2 = 0, tax3 = 0, tax4 = 0;
            int tax1count = 0,tax2count = 0,tax3count = 0,tax4count = 0;
            // Only the first line of each product id adds a row and enters the tax sums; later
            // lines with the same id are skipped.
            for (int i = 0; i < quoteDetailsArr.size(); i++) {
                if (!productIds.contains(quoteDetailsArr.get(i).getProductId())) {
                    productIds.add(quoteDetailsArr.get(i).getProductId());

                    // The row is inserted after the rows already inserted, one per distinct
                    // product.
                    adapter.insert(new AtomPayment(
                                    quoteDetailsArr.get(i).getProductId(),
                                    quoteDetailsArr.get(i).getProductName(),
                                    quoteDetailsArr.get(i).getProductDesc(),
                                    (quoteDetailsArr.get(i).getQuantity()) + "",
                                    "",
                                    String.format("%s", Util.format(quoteDetailsArr.get(i).getPrice1())),
                                    String.format("%s", Util.format(quoteDetailsArr.get(i).getPrice2())),
                                    String.format("%s", Util.format(quoteDetailsArr.get(i).getPrice3())),
                                    String.format("%s", Util.format(quoteDetailsArr.get(i).getPrice4())),
                                    String.format("%s", Util.format(quoteDetailsArr.get(i).getPrice5())),
                                    String.format("%s", Util.format(quoteDetailsArr.get(i).getPrice6())),
                                    String.format("%s", Util.format(quoteDetailsArr.get(i).getPrice7())),
                                    quoteDetailsArr.get(i).getSizeUnit().trim(),
                                    quoteDetailsArr.get(i).getSizeUnitValue().trim(),
                                    quoteDetailsArr.get(i).getColor().trim(),

                                    quoteDetailsArr.get(i).getItemCode(),

                                    quoteDetailsArr.get(i).getTotalAmount(),

                                    quoteDetailsArr.get(i).getTotalqty(),
                                    quoteDetailsArr.get(i).getTotalGrossqty(),
                                    0,
                                    1,
                                    quoteDetailsArr.get(i).getProductImage(),
                                    quoteDetailsArr.get(i).getAvlPrice(),
                                    quoteDetailsArr.get(i).getAvlSize(),
                                    quoteDetailsArr.get(i).getAvlColor(),
                                    quoteDetailsArr.get(i).getPdId(),
                                    quoteDetailsArr.get(i).getAvailableStock(),
                                    quoteDetailsArr.get(i).getCatId(),
                                    AppProperty.catNameMapping.get(quoteDetailsArr.get(i).getCatId()),
                                    String.valueOf(quoteDetailsArr.get(i).getShippingAmt()),
                                    quoteDetailsArr.get(i).getProductBrand(),
                                    quoteDetailsArr.get(i).getStyle(),
                                    quoteDetailsArr.get(i).getGST(),
                                    quoteDetailsArr.get(i).getHSNCode(),
                                    quoteDetailsArr.get(i).getNetWeight(),
                                    quoteDetailsArr.get(i).getGrossWeight(),
                                    quoteDetailsArr.get(i).getPieces(),
                                    quoteDetailsArr.get(i).getStockType(),
                                    quoteDetailsArr.get(i).getGrossQty(),
                                    quoteDetailsArr.get(i).getImageList()

                            )
                            , productIds.size() - 1);

                    // These three lists stay index-aligned, holding description, title and image
                    // of each distinct product.
                    Constants.imageViewerDesc.add(quoteDetailsArr.get(i).getProductDesc());
                    Constants.imageViewerTitle.add(quoteDetailsArr.get(i).getProductName());
                    Constants.imageViewerUrls.add(quoteDetailsArr.get(i).getProductImage());

                    if (AppProperty.applyTax) {
                        String tax = quoteDetailsArr.get(i).getGST();
                        // totAmt is parsed from the line's total-amount string; a
                        // NumberFormatException ends the loop through the outer catch.
                        double totAmt = Double.parseDouble(quoteDetailsArr.get(i).getTotalAmount());

                        // Rates are matched as exact strings, ignoring case: "5%", "12%", "18%"
                        // and "28%". A line with any other or null GST adds no tax.
                        if (tax != null && tax.equalsIgnoreCase("5%")) {
                            com.pellaro.digitalcatalogue.PendingInputQueryCart.tax1_lyt.setVisibility(View.VISIBLE);
                            // Strips "%" and divides by 100 to get the rate, then multiplies by
                            // the line total; the String.format and parseDouble round trips leave
                            // the value unchanged. Example: "5%" on a total of 200 gives 0.05 ×
                            // 200 = 10.0 added to tax1.
                            tax1 += Double.parseDouble(String.format("%s",
                                    (Double.parseDouble(String.format("%s", (Double.parseDouble(tax.replaceAll("%", ""))) / 100))) *
                                            (Double.parseDouble(String.format("%s", totAmt)))


                            ));
                            // The count goes into the label, so after two 5% lines the label reads
                            // the gst_txt string, then " 5% (2)".
                            tax1count+=1;

                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax1.setText(getString(R.string.gst_txt) +" "+ tax+" ("+tax1count+")");
                            } else
                                textView_tax1.setText(getString(R.string.gst_txt) +" "+ tax +" ("+tax1count+")");
                        } else if (tax != null && tax.equalsIgnoreCase("12%")) {
                            // Same rule for 12% lines, accumulated in tax2 with its own count and
                            // label.
                            com.pellaro.digitalcatalogue.PendingInputQueryCart.tax2_lyt.setVisibility(View.VISIBLE);
                            tax2 += Double.parseDouble(String.format("%s",
                                    (Double.parseDouble(String.format("%s", (Double.parseDouble(tax.replaceAll("%", ""))) / 100))) *
                                            (Double.parseDouble(String.format("%s", totAmt)))));
                            tax2count+=1;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax2.setText(getString(R.string.gst_txt) +" "+ tax+" ("+tax2count+")");
                            } else
                                textView_tax2.setText(getString(R.string.gst_txt) +" "+ tax +" ("+tax2count+")");
                        } else if (tax != null && tax.equalsIgnoreCase("18%")) {
                            // Same rule for 18% lines, accumulated in tax3.
                            com.pellaro.digitalcatalogue.PendingInputQueryCart.tax3_lyt.setVisibility(View.VISIBLE);
                            tax3 += Double.parseDouble(String.format("%s",
                                    (Double.parseDouble(String.format("%s", (Double.parseDouble(tax.replaceAll("%", ""))) / 100))) *
                                            (Double.parseDouble(String.format("%s", totAmt)))));
                            tax3count+=1;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax3.setText(getString(R.string.gst_txt) +" "+ tax+" ("+tax3count+")");
                            } else
                                textView_tax3.setText(getString(R.string.gst_txt) +" "+ tax +" ("+tax3count+")");
                        } else if (tax != null && tax.equalsIgnoreCase("28%")) {
                            // Same rule for 28% lines, accumulated in tax4.
                            com.pellaro.digitalcatalogue.PendingInputQueryCart.tax4_lyt.setVisibility(View.VISIBLE);
                            tax4 += Double.parseDouble(String.format("%s",
                                    (Double.parseDouble(String.format("%s", (Double.parseDouble(tax.replaceAll("%", ""))) / 100))) *
                                            (Double.parseDouble(String.format("%s", totAmt)))));
                            tax4count+=1;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax4.setText(getString(R.string.gst_txt) +" "+ tax+" ("+tax4count+")");
                            } else
                                textView_tax4.setText(getString(R.string.gst_txt) +" "+ tax +" ("+tax4count+")");
                        }
                    }

                }
            }

            // taxTotal gets the four buckets here; updateCalculationGST reads it later, so this
            // must finish before that call.
            if (AppProperty.applyTax) {
                taxTotal += tax1 + tax2 + tax3 + tax4;

                // Each amount is shown with the currency symbol from Util.addCurrencySymbol in
                // front.
                textView_tax1_amount.setText(Util.addCurrencySymbol() +
                        Util.format(tax1));
                textView_tax2_amount.setText(Util.addCurrencySymbol() +
                        Util.format(tax2));
                textView_tax3_amount.setText(Util.addCurrencySymbol() +
                        Util.format(tax3));
                textView_tax4_amount.setText(Util.addCurrencySymbol() +
                        Util.format(tax4));

                // Final visibility depends only on the bucket being above 0, which overrides the
                // VISIBLE set inside the loop. A bucket whose lines all had a zero total stays
                // hidden.
                if (tax1 > 0) {
                    tax1_lyt.setVisibility(View.VISIBLE);
                } else {
                    tax1_lyt.setVisibility(View.GONE);
                }
                if (tax2 > 0) {
                    tax2_lyt.setVisibility(View.VISIBLE);
                } else {
                    tax2_lyt.setVisibility(View.GONE);
                }
                if (tax3 > 0) {
                    tax3_lyt.setVisibility(View.VISIBLE);
                } else {
                    tax3_lyt.setVisibility(View.GONE);
                }
                if (tax4 > 0) {
                    tax4_lyt.setVisibility(View.VISIBLE);
                } else {
                    tax4_lyt.setVisibility(View.GONE);
                }

            } else {
                // With tax off, all four tax rows are hidden.
                com.pellaro.digitalcatalogue.PendingInputQueryCart.tax1_lyt.setVisibility(View.GONE);
                com.pellaro.digitalcatalogue.PendingInputQueryCart.tax2_lyt.setVisibility(View.GONE);
                com.pellaro.digitalcatalogue.PendingInputQueryCart.tax3_lyt.setVisibility(View.GONE);
                com.pellaro.digitalcatalogue.PendingInputQueryCart.tax4_lyt.setVisibility(View.GONE);
            }

            // Refreshes the list once after all inserts.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the loading block, so taxTotal already holds this order's GST when the net
        // total is computed.
        try {
            costing_Layout.setVisibility(View.VISIBLE);
            updateCalculationGST();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Opens the date and time picker; the date chosen starts ReScheduleOrder. It is reached from
     * the reschedule button and from the positive button of MyAlertDialogFragment through
     * inputQueryCart. mContext must be a BaseActivity, because of the cast used to get the support
     * fragment manager.
     */
    public void showScheduleTimeDialog() {
        new SlideDateTimePicker.Builder(((BaseActivity) mContext).getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        // diff is the number of milliseconds from now to the chosen time.
                        long diff = date.getTime() - new Date().getTime();

                        // 30 × 60 × 1000 = 1,800,000 ms, half an hour. Example: a choice 20
                        // minutes ahead gives 1,200,000, below the limit, so the message shows and
                        // nothing is sent.
                        if (diff < (30 * 60 * 1000)) {
                            wsObj.displayMessage(null, "Delivery Time should atleast be half an hour or later", 1);
                            return;
                        }

                        // The chosen time goes to the task as epoch millis.
                        ReScheduleOrder reScheduleOrder = new ReScheduleOrder();
                        reScheduleOrder.execute(date.getTime());
                    }
                })
                .setIsTime(true)
                .setMinDate(new Date())
                .setTheme(2)
                .build()
                .show();
    }

    /**
     * Creates the adapter with an empty list, which onCreate then fills, and attaches it to the
     * recycler with a vertical linear layout.
     */
    private void setupListViewAdapter() {
        adapter = new MyRecyclerAdapter(this, R.layout.atom_pay_list_item, new ArrayList<AtomPayment>());

        recyclerView = (RecyclerView) findViewById(R.id.EnterPays_atomPaysList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyRecyclerAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Row clicks find the product through the adapter's own item list.
                selectedProductId = adapter.items.get(position).getProductID();
                // A product whose sparse entry holds at most one variant has nothing to edit, so
                // the tap does nothing. A dialog opens only when the entry is null or holds two or
                // more lines.
                if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId) != null
                        && ((ArrayList) AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId)).size() <= 1)
                    return;


                // Blocking spinner, not cancelable, dismissed by showProductDescDialog or by the
                // catch below.
                progressDialog = ProgressDialog.show(PendingInputQueryCart.this, "Loading", "Please Wait...", true, false);
                progressDialog.setCancelable(false);

                // Reset before the dialog rebuilds the table, so totals and fields from an earlier
                // tap do not carry over.
                totQty = 0;

                editTextList.clear();

                // Name and description go to static fields because the dialog fragment reads them
                // in onCreateDialog.
                prodName = adapter.items.get(position).getName();
                prodDesc = adapter.items.get(position).getDesc();

                if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId) != null) {
                    selectedItemQuoteDetails = (ArrayList) AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId);
                }
                // Cleared first so a failed lookup shows no image instead of the previous
                // product's.
                bitmap = null;
                try {
                    // Only on a memory-cache miss is the image decoded from the disk cache into
                    // the static bitmap, which the dialog displays. On a hit, bitmap takes the
                    // cached image; when neither cache has it, no image is shown. The lookup uses
                    // position in the full quote list, which matches the row only when no product
                    // was grouped.
                    if (imageLoader.getMemoryCache().get(((QuoteDetails) AppProperty.selectedQuoteDetails.getQuoteDetails().get(position)).getProductImage()) == null) {
                        DiskCache diskCache = imageLoader.getDiskCache();
                        File cacheFile = diskCache.get(((QuoteDetails) AppProperty.selectedQuoteDetails.getQuoteDetails().get(position)).getProductImage());
                        bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                    } else {
                        bitmap = imageLoader.getMemoryCache().get(((QuoteDetails) AppProperty.selectedQuoteDetails.getQuoteDetails().get(position)).getProductImage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the fragment cannot be shown, the spinner is dismissed here so the screen
                // does not stay blocked.
                try {
                    showProductDescDialog();
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Required override of the BaseActivity hook; this screen takes no action on a permission
     * result.
     */
    @Override
    protected void grandPermission(int REQUEST_CODE, boolean isPermit) {

    }

    /**
     * Downloads a PDF from a fixed server path into external storage, updates mProgressDialog with
     * the progress, and calls printPDFFile on success. A partial wake lock is held from start to
     * finish or cancel.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running during the copy. It is released in
            // onPostExecute, or in onCancelled if the task is cancelled.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            // onPreExecute runs on the UI thread inside execute, so the dialog shows before the
            // download starts.
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            // Progress is on a 0 to 100 scale, matching the percentage published in
            // doInBackground.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        /**
         * Cancelling through the dialog has already closed it, so only the wake lock is released
         * here; onPostExecute is not called for a cancelled task.
         */
        @Override
        protected void onCancelled(String result) {
            mWakeLock.release();
        }

        /**
         * A null result means the download finished and printing starts. Otherwise the error text
         * returned by doInBackground is shown in a toast.
         */
        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else {
                printPDFFile();
            }
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {

                URL url = null;
                url = new URL(ClientConfig.FILES_HOSTNAME + "PDFFILES/DigitalCatalogue/Demo Store/sd.pdf");
                // The multi-argument URI constructor quotes characters that are illegal in a URI,
                // so a space in the path becomes %20, and toASCIIString also encodes any non-ASCII
                // characters.
                String asciiURL = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef()).toASCIIString();
                // Two regex replacements rewrite "%5Cn", an encoded backslash followed by n, and
                // "%250A", a double-encoded newline, to "%0A".
                asciiURL = asciiURL.replaceAll("%5Cn", "%0A").replaceAll("%250A", "%0A");
                URL url1 = new URL(asciiURL);
                connection = (HttpURLConnection) url1.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file

                input = connection.getInputStream();

                // The file name is stored so printPDFFile reads back the same file.
                AppProperty.fileCreatedtoPrint = "Print.pdf";

                // Creates the folder chain if missing; the boolean from mkdirs is ignored, so an
                // existing folder is fine.
                new java.io.File(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName).mkdirs();
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/" + AppProperty.fileCreatedtoPrint);

                // Copies in 4 KB chunks.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling through the progress dialog
                    if (isCancelled()) {
                        // Returns null after a cancel; since onCancelled runs instead of
                        // onPostExecute, no print starts.
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, such as a bad URL or an I/O error, is turned into its toString text
                // for the toast.
                return e.toString();
            } finally {
                // Output is closed before input, a close failure is ignored, and the connection is
                // always disconnected.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

    }

    /**
     * Shows the product dialog and dismisses the row-click spinner at once; the fragment's
     * AsyncTaskRunner shows a spinner of its own while the table is built.
     */
    void showProductDescDialog() {
        ShowProdFragment.newInstance("Product Order Details").show(getFragmentManager(), "dialog");

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Shows a confirmation with the fixed R.string.confirm title. bLeft is the negative button,
     * which only dismisses, and bRight the positive button, whose action depends on selectionType.
     */
    public void showDialog(String msg, int icon, String bLeft, String bRight) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(
                R.string.confirm, icon, msg, bLeft, bRight);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Sends the saved PDF to the system print service. The check lets only API levels above
     * JELLY_BEAN_MR2, that is API 19 and later, reach PrintManager; on older devices and on any
     * exception the user sees the "does not support Print" message.
     */
    void printPDFFile() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    PrintManager printManager = (PrintManager) this
                            .getSystemService(Context.PRINT_SERVICE);
                    // The job name is the app name followed by " Document".
                    String jobName = this.getString(R.string.app_name) + " Document";
                    printManager.print(jobName, new PrintDocumentAdapter() {

                        // Copies the whole saved file to the print destination and ignores the
                        // requested page ranges, which is why it reports ALL_PAGES as written.
                        @Override
                        public void onWrite(PageRange[] pageRanges,
                                            ParcelFileDescriptor destination,
                                            CancellationSignal cancellationSignal,
                                            WriteResultCallback callback) {
                            InputStream input = null;
                            OutputStream output = null;
                            try {
                                // This path must match the one DownloadTask writes to: external
                                // storage, the app folder, ClientConfig.folderName and then
                                // fileCreatedtoPrint.
                                input = new FileInputStream(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/" + AppProperty.fileCreatedtoPrint);
                                output = new FileOutputStream(destination.getFileDescriptor());

                                byte[] buf = new byte[1024];
                                int bytesRead;

                                while ((bytesRead = input.read(buf)) > 0) {
                                    output.write(buf, 0, bytesRead);
                                }

                                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                            } catch (FileNotFoundException ee) {
                                callback.onWriteFailed("File Not Found");
                                wsObj.displayMessage(null, "File Not Found", 1);
                            } catch (Exception e) {
                                callback.onWriteFailed("Error Printing File");
                                wsObj.displayMessage(null, "Error Printing File", 1);
                            } finally {
                                try {
                                    if (input != null)
                                        input.close();
                                    if (output != null)
                                        output.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        // Gives the same document info for any attribute change. Passing true
                        // reports the layout as changed, so the framework then asks for the
                        // content through onWrite.
                        @Override
                        public void onLayout(PrintAttributes oldAttributes,
                                             PrintAttributes newAttributes,
                                             CancellationSignal cancellationSignal,
                                             LayoutResultCallback callback, Bundle metadata) {

                            try {
                                // A layout cancelled by the framework is reported as cancelled
                                // rather than finished.
                                if (cancellationSignal.isCanceled()) {
                                    callback.onLayoutCancelled();
                                    return;
                                }
                                // "DC Print" is the document name, and the page count is left
                                // unset.
                                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("DC Print").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                                callback.onLayoutFinished(pdi, true);
                            } catch (Exception e) {
                                wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
                            }
                        }
                    }, null);
                } catch (Exception e) {
                    wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
                }
            } else {
                wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
        }
    }

    /**
     * Dialog for a product with several variants: it shows the name, description and image, plus
     * the variant table with one quantity per variant. Its data comes from the static fields of
     * the enclosing activity, not from its arguments.
     */
    public static class ShowProdFragment extends DialogFragment {
        ViewGroup root;

        public static ShowProdFragment newInstance(String title) {
            ShowProdFragment f = new ShowProdFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            f.setArguments(args);
            return f;
        }

        /**
         * Fills the column lists from selectedItemQuoteDetails and adds the table to scroll. It
         * needs root and scroll from onCreateDialog and a non-empty variant list. Which columns
         * appear is decided by the first variant alone.
         */
        public void addView() {
            TextView mSizeTitle = (TextView) root.findViewById(R.id.prodSize);
            TextView mColorTitle = (TextView) root.findViewById(R.id.prodColor);
            TextView mPriceTitle = (TextView) root.findViewById(R.id.prodPrice);

            boolean isColorVisible = false;
            boolean isPriceVisible = false;
            boolean isSizeVisible = false;


            // An empty available-colour string on the first variant hides the colour column and
            // its heading for all rows; price and size follow the same rule.
            if (!selectedItemQuoteDetails.get(0).getAvlColor().equals("")) {
                isColorVisible = true;

            } else {
                mColorTitle.setVisibility(View.GONE);
            }

            if (!selectedItemQuoteDetails.get(0).getAvlPrice().equals("")) {
                isPriceVisible = true;
            } else {
                mPriceTitle.setVisibility(View.GONE);
            }

            if (!selectedItemQuoteDetails.get(0).getAvlSize().equals("")) {
                isSizeVisible = true;
            } else {
                mSizeTitle.setVisibility(View.GONE);
            }

            for (int i = 0; i < selectedItemQuoteDetails.size(); i++) {

                // totQty is summed here and reset in onCreateDialog before this task starts. The
                // total field in the dialog is set again after this runs, so it shows the full sum.
                totQty = (totQty + selectedItemQuoteDetails.get(i).getQuantity());
                // Size text is the value followed by the unit, so "10" and "kg" give "10kg".
                sizeArr.add(String.format("%s%s", selectedItemQuoteDetails.get(i).getSizeUnitValue(), selectedItemQuoteDetails.get(i).getSizeUnit()).trim());
                colorArr.add(selectedItemQuoteDetails.get(i).getColor());
                price1Arr.add(String.format("%s", Util.format(selectedItemQuoteDetails.get(i).getPrice1())));
                qtyArr.add(String.format("%s", selectedItemQuoteDetails.get(i).getQuantity()));
                // %d needs an integer pdId; the tag built from this string is parsed back with
                // Integer.parseInt on submit.
                pdIdArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getPdId()));
            }

            // The table goes into the new linearLayout, which then goes into the dialog's scroll
            // container.
            TableLayout table = tableLayout(sizeArr, colorArr, price1Arr, qtyArr, pdIdArr, isColorVisible, isPriceVisible, isSizeVisible);
            linearLayout.addView(table);
            linearLayout.requestLayout();
            scroll.addView(linearLayout);
            scroll.requestLayout();
        }

        /**
         * Inflates the dialog view, sets up fonts and buttons and starts AsyncTaskRunner to build
         * the table. It then sets image, name and description, and returns an AlertDialog whose
         * buttons come from the layout.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.productdialogfragment, null);
            EditText mTitle = (EditText) root.findViewById(R.id.prodname);
            EditText mDesc = (EditText) root.findViewById(R.id.prodmno);
            TextInputLayout mTitleLayout = (TextInputLayout) root.findViewById(R.id.floatprodname);
            TextInputLayout mDescLayout = (TextInputLayout) root.findViewById(R.id.floatprodmno);
            EditText mTotalQty = (EditText) root.findViewById(R.id.prodTotalQty);
            final Button mCancelDialog = (Button) root.findViewById(R.id.Cancel);
            final Button mSubtmtDialog = (Button) root.findViewById(R.id.submit);

            totQty = 0;
            editProdImg = (ImageView) root.findViewById(R.id.editImg);
            // scroll must be set before the runner's onPostExecute runs addView.
            scroll = (LinearLayout) root.findViewById(R.id.sizeList);
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup viewGroup = (ViewGroup) root.findViewById(R.id.mylayout);
                wsObj.setFont(viewGroup, tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // onPreExecute runs now, synchronously, and onPostExecute is posted to the UI
                // thread, so addView runs after this method has set root and returned.
                new AsyncTaskRunner().execute(this);

                mCancelDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                // On submit the quantities are collected, sent to inputQueryCartModify, the list
                // is refreshed and the dialog closes.
                mSubtmtDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        progressDialog = ProgressDialog.show(getActivity(), "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);

                        try {
                            ArrayList<Integer> pdIdArr = new ArrayList<>();
                            ArrayList<Double> qtyArr = new ArrayList<>();

                            // Collection runs only when quoteDetailsDirectEntry is false;
                            // otherwise submit just refreshes and closes.
                            if (!ClientConfig.quoteDetailsDirectEntry) {
                                for (EditText editText : editTextList) {
                                    // Each field gives a pdId from its tag and a quantity from its
                                    // text, with empty text counted as 0. Example: tags "11" and
                                    // "12" holding "3" and "" give pdIds [11, 12] and quantities
                                    // [3.0, 0.0].
                                    pdIdArr.add(Integer.parseInt(editText.getTag().toString()));

                                    if (!editText.getText().toString().equals(""))
                                        qtyArr.add(Double.parseDouble(editText.getText().toString()));
                                    else qtyArr.add(0D);
                                }
                                CommonUtils.inputQueryCartModify(selectedProductId, pdIdArr, qtyArr);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        adapter.notifyDataSetChanged();
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null bitmap leaves the image view empty.
            editProdImg.setImageBitmap(bitmap);

            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                mTitle.setTypeface(tf);
                mDesc.setTypeface(tf);
                mTotalQty.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTitle.setText(String.format("%s", prodName));
            mDesc.setText(String.format("%s", prodDesc));

            // An empty name hides both the field and its floating-label wrapper.
            if (prodName.equals("")) {
                mTitle.setVisibility(View.GONE);
                mTitleLayout.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                mTitleLayout.setVisibility(View.VISIBLE);
            }

            if (prodDesc.equals("")) {
                mDesc.setVisibility(View.GONE);
                mDescLayout.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                mTitleLayout.setVisibility(View.VISIBLE);
            }

            // Shows the total as it stands now; the runner writes the summed total after addView.
            mTotalQty.setText(String.format("%s", totQty));

            return new AlertDialog.Builder(getActivity())
                    .setView(root)
                    .create();
        }

        /**
         * Shows its own spinner and resets the shared lists in onPreExecute, then builds the table
         * in onPostExecute, on the UI thread.
         */
        private class AsyncTaskRunner extends AsyncTask<ShowProdFragment, Void, Boolean> {
            /**
             * This spinner field belongs to the runner and is separate from the activity's static
             * progressDialog.
             */
            ProgressDialog progressDialog;

            @Override
            protected Boolean doInBackground(ShowProdFragment... params) {
                // The rows are built in onPostExecute, on the UI thread, as addView creates and
                // attaches views.
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // addView reads the static state filled by the row click and by onPreExecute.
                addView();
                ((EditText) root.findViewById(R.id.prodTotalQty)).setText(String.format("%s", totQty));
                // Both outcomes dismiss the spinner; doInBackground always returns true.
                if (result) {
                    progressDialog.dismiss();
                }
                else {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onPreExecute() {
                // mContext is the activity set in onCreate, so the spinner attaches to that
                // window.
                progressDialog = ProgressDialog.show(mContext, "Loading", "Please Wait...", true, false);
                progressDialog.setCancelable(false);

                // Clearing here keeps only the current product's variants in the new table.
                sizeArr.clear();
                colorArr.clear();
                price1Arr.clear();
                qtyArr.clear();
                pdIdArr.clear();

                // A new wrapper each time, so the table from an earlier open is not reused.
                linearLayout = new LinearLayout(UILApplication.getAppContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            }

        }
    }

    /**
     * Confirmation dialog whose title, icon, message and button labels travel in the argument
     * Bundle. The positive button acts on the current selectionType.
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

            AlertDialog.Builder alert;
            // From API 21 the dialog uses the Material light theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alert = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog);
            } else {
                alert = new AlertDialog.Builder(getActivity());
            }
            alert.setIcon(icon)
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(bright, new DialogInterface.OnClickListener() {
                        // For CANCEL_ORDER the activity finishes, with result code 10 and an empty
                        // Intent. For RESCHEDULE_ORDER the picker opens on inputQueryCart. Any
                        // other value does nothing beyond the automatic dismiss of the dialog.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (selectionType == CANCEL_ORDER) {
                                dismiss();
                                Intent intent = new Intent();
                                getActivity().setResult(selectionType, intent);
                                getActivity().finish();
                            }
                            else if (selectionType == RESCHEDULE_ORDER) {
                                inputQueryCart.showScheduleTimeDialog();
                            }
                        }
                    })
                    .setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                        // The negative button only closes the dialog.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dismiss();
                        }
                    });
            return alert.create();
        }

    }

    /**
     * Print path used when createPDFOnDevice is set: it shows a spinner, returns 1 from the
     * background step, and prints when the value is above 0.
     */
    public class createDocument extends AsyncTask<Void, Void, Integer> {

        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If the spinner cannot be shown, the error is only logged.
            try {
                progressDialog = ProgressDialog.show(PendingInputQueryCart.this, "Creating Document for Printing\n", "\nPlease Wait... ", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer retValue) {
            super.onPostExecute(retValue);
            try {
                if (retValue > 0) {
                    printPDFFile();
                } else {
                    Toast.makeText(PendingInputQueryCart.this, "Failed to create Document", Toast.LENGTH_LONG).show();
                }

                // The spinner is dismissed after printPDFFile has handed the job to the print
                // service.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the chosen delivery time, in epoch millis, to wsObj.rescheduleQuote and reports the
     * outcome on recyclerView.
     */
    public class ReScheduleOrder extends AsyncTask<Long, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Reuses the spinner if one is already showing and only changes its title and
                // message.
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = ProgressDialog.show(PendingInputQueryCart.this, "Updating Order", "Please Wait...", true, false);
                } else {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Updating Order");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Long... date) {
            return wsObj.rescheduleQuote(date[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A socket failure flagged by AppProperty takes priority over the result text.
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1,
                            recyclerView);
                } else if (result != null) {
                    // Any result containing "true" counts as success, even if it also contains
                    // "false".
                    if (result.contains("true")) {
                        wsObj.displayMessage(recyclerView, "Order Scheduled Successfully!", 1);
                    } else if (result.contains("false") && !result.contains("other")) {
                        try {
                            String[] retval = result.split("\\|");
                            String message = retval[2];
                            wsObj.displayMessage(recyclerView, message, 1);
                        } catch (Exception e) {
                            wsObj.displayMessage(recyclerView, "Error!!", 1);
                        }
                    } else {
                        wsObj.displayMessage(recyclerView, "Error!!", 1);
                    }
                }else{
                    wsObj.displayMessage(recyclerView, "Error!!", 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Dismissed whatever the outcome.
            progressDialog.dismiss();
        }
    }

    /**
     * Computes the summary from the order's own totals and its four server-supplied taxes: amount,
     * less promo discount, plus tax values, plus shipping when delivery charges apply. Example:
     * amount 1000, discount 100, taxes 45 and shipping 50 give 995.
     */
    public void updateCalculation() {
        try {
            double grandTotal = 0;
            // A total amount of 0 hides both the amount and subtotal rows.
            if (AppProperty.selectedQuoteDetails.getTotalAmt1() == 0) {
                amt_lyt.setVisibility(View.GONE);
                sub_total_lyt.setVisibility(View.GONE);
            } else {
                amt_lyt.setVisibility(View.VISIBLE);
                sub_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_subtotal_amount.setText("" + AppProperty.selectedQuoteDetails.getTotalAmt1());
            // grandTotal is parsed back from this formatted text below; if Util.format yields text
            // parseDouble rejects, grandTotal falls back to 0.
            textView_amount.setText("" + Util.format(Double.parseDouble(String.valueOf(AppProperty.selectedQuoteDetails.getTotalAmt1()))));
            textView_total_quantity.setText("" + AppProperty.selectedQuoteDetails.getTotalQty());

            if (ClientConfig.calculateDeliveryCharge) {
                shipping_amount_lyt.setVisibility(View.VISIBLE);
                try {
                    // Shipping is additional charges plus delivery charges. If additional charges
                    // is not a number, the raw additional text is joined to the parsed delivery
                    // value instead.
                    textView_shipping_amount.setText("" + Util.format(Double.parseDouble(AppProperty.selectedQuoteDetails.getAdditionalCharges())
                            + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges())));
                } catch (NumberFormatException e) {
                    textView_shipping_amount.setText(AppProperty.selectedQuoteDetails.getAdditionalCharges()
                            + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges()));
                    e.printStackTrace();
                }
            } else {
                shipping_amount_lyt.setVisibility(View.GONE);
            }

            try {
                if (!textView_amount.getText().equals("")) {
                    grandTotal = Double.parseDouble(textView_amount.getText().toString());
                } else {
                    grandTotal = 0;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                grandTotal = 0;
            }


            // The discount row is shown only when the promo value is neither "0" nor "0.0".
            if (!AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0") &&
                    !AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0.0")) {
                try {
                    textView_discount_amount.setText("" + Util.format(Double.parseDouble(""
                            + AppProperty.selectedQuoteDetails.getPromoDiscount())));
                } catch (Exception e) {
                    textView_discount_amount.setText("" + AppProperty.selectedQuoteDetails.getPromoDiscount());
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            } else {
                promo_amount_lyt.setVisibility(View.GONE);
            }

            // Subtracts whatever the discount field shows. Example: amount 1000 and discount 100
            // leave 900, which then replaces the subtotal text.
            grandTotal = grandTotal - Double.parseDouble(textView_discount_amount.getText().toString());
            textView_subtotal_amount.setText(Util.format(grandTotal));

            try {
                // A tax row shows only when its name is non-empty and its value is not "0.00",
                // "0.0" or "0". Its label reads name " @ " rate.
                if (AppProperty.selectedQuoteDetails.getTax1Name() != null &&
                        !AppProperty.selectedQuoteDetails.getTax1Name().equals("") &&
                        !AppProperty.selectedQuoteDetails.getTax1Value().equals("0.00") &&
                        !AppProperty.selectedQuoteDetails.getTax1Value().equals("0.0") &&
                        !AppProperty.selectedQuoteDetails.getTax1Value().equals("0")) {
                    tax1_lyt.setVisibility(View.VISIBLE);
                    textView_tax1.setText("" + AppProperty.selectedQuoteDetails.getTax1Name() + " @ " + AppProperty.selectedQuoteDetails.getTax1Rate());
                    textView_tax1_amount.setText("" + AppProperty.selectedQuoteDetails.getTax1Value());
                } else {
                    tax1_lyt.setVisibility(View.GONE);
                }

                if (AppProperty.selectedQuoteDetails.getTax2Name() != null &&
                        !AppProperty.selectedQuoteDetails.getTax2Name().equals("") &&
                        !AppProperty.selectedQuoteDetails.getTax2Value().equals("0.00") &&
                        !AppProperty.selectedQuoteDetails.getTax2Value().equals("0.0") &&
                        !AppProperty.selectedQuoteDetails.getTax2Value().equals("0")) {
                    tax2_lyt.setVisibility(View.VISIBLE);
                    textView_tax2.setText("" + AppProperty.selectedQuoteDetails.getTax2Name() + " @ " + AppProperty.selectedQuoteDetails.getTax2Rate());
                    textView_tax2_amount.setText("" + AppProperty.selectedQuoteDetails.getTax2Value());
                } else {
                    tax2_lyt.setVisibility(View.GONE);
                }

                if (AppProperty.selectedQuoteDetails.getTax3Name() != null &&
                        !AppProperty.selectedQuoteDetails.getTax3Name().equals("") &&
                        !AppProperty.selectedQuoteDetails.getTax3Value().equals("0.00") &&
                        !AppProperty.selectedQuoteDetails.getTax3Value().equals("0.0") &&
                        !AppProperty.selectedQuoteDetails.getTax3Value().equals("0")) {
                    tax3_lyt.setVisibility(View.VISIBLE);
                    textView_tax3.setText("" + AppProperty.selectedQuoteDetails.getTax3Name() + " @ " + AppProperty.selectedQuoteDetails.getTax3Rate());
                    textView_tax3_amount.setText("" + AppProperty.selectedQuoteDetails.getTax3Value());
                } else {
                    tax3_lyt.setVisibility(View.GONE);
                }

                if (AppProperty.selectedQuoteDetails.getTax4Name() != null &&
                        !AppProperty.selectedQuoteDetails.getTax4Name().equals("") &&
                        !AppProperty.selectedQuoteDetails.getTax4Value().equals("0.00") &&
                        !AppProperty.selectedQuoteDetails.getTax4Value().equals("0.0") &&
                        !AppProperty.selectedQuoteDetails.getTax4Value().equals("0")) {
                    tax4_lyt.setVisibility(View.VISIBLE);
                    textView_tax4.setText("" + AppProperty.selectedQuoteDetails.getTax4Name() + " @ " + AppProperty.selectedQuoteDetails.getTax4Rate());
                    textView_tax4_amount.setText("" + AppProperty.selectedQuoteDetails.getTax4Value());
                } else {
                    tax4_lyt.setVisibility(View.GONE);
                }

                // All four values are added in one expression; if any one fails to parse, the
                // catch skips the whole tax sum and the total stays pre-tax.
                grandTotal += Double.parseDouble(AppProperty.selectedQuoteDetails.getTax1Value()) +
                        Double.parseDouble(AppProperty.selectedQuoteDetails.getTax2Value()) +
                        Double.parseDouble(AppProperty.selectedQuoteDetails.getTax3Value()) +
                        Double.parseDouble(AppProperty.selectedQuoteDetails.getTax4Value());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Shipping is added by parsing back the text shown in the shipping field.
            if (ClientConfig.calculateDeliveryCharge) {
                grandTotal = Double.parseDouble("" + (grandTotal + Double.parseDouble(textView_shipping_amount.getText().toString())));
            }

            // A net total of exactly 0 hides the net total row.
            if (grandTotal == 0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }

            textView_nettotal_amount.setText(Util.format(grandTotal));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same summary as updateCalculation, except tax comes from taxTotal, which onCreate summed
     * from the per-line GST. The tax rows keep the labels and visibility onCreate gave them.
     * Example: amount 1000, discount 100, taxTotal 45 and shipping 50 give 1000 − 100 + 45 + 50 =
     * 995.
     */
    public void updateCalculationGST() {
        try {
            double grandTotal = 0;
            // A total amount of 0 hides both the amount and subtotal rows.
            if (AppProperty.selectedQuoteDetails.getTotalAmt1() == 0) {
                amt_lyt.setVisibility(View.GONE);
                sub_total_lyt.setVisibility(View.GONE);
            } else {
                amt_lyt.setVisibility(View.VISIBLE);
                sub_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_subtotal_amount.setText("" + AppProperty.selectedQuoteDetails.getTotalAmt1());
            textView_amount.setText("" + Util.format(Double.parseDouble(String.valueOf(AppProperty.selectedQuoteDetails.getTotalAmt1()))));
            textView_total_quantity.setText("" + AppProperty.selectedQuoteDetails.getTotalQty());

            // Shipping is additional plus delivery charges; when additional charges will not
            // parse, the raw text is joined to the parsed delivery value.
            if (ClientConfig.calculateDeliveryCharge) {
                shipping_amount_lyt.setVisibility(View.VISIBLE);
                try {
                    textView_shipping_amount.setText("" + Util.format(Double.parseDouble(AppProperty.selectedQuoteDetails.getAdditionalCharges())
                            + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges())));
                } catch (NumberFormatException e) {
                    textView_shipping_amount.setText(AppProperty.selectedQuoteDetails.getAdditionalCharges()
                            + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges()));
                    e.printStackTrace();
                }
            } else {
                shipping_amount_lyt.setVisibility(View.GONE);
            }

            try {
                // grandTotal starts from the formatted amount text, or 0 when that text is empty
                // or will not parse.
                if (!textView_amount.getText().equals("")) {
                    grandTotal = Double.parseDouble(textView_amount.getText().toString());
                } else {
                    grandTotal = 0;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                grandTotal = 0;
            }


            // The discount row shows only for a promo value other than "0" and "0.0".
            if (!AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0") &&
                    !AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0.0")) {
                try {
                    textView_discount_amount.setText("" + Util.format(Double.parseDouble(""
                            + AppProperty.selectedQuoteDetails.getPromoDiscount())));
                } catch (Exception e) {
                    textView_discount_amount.setText("" + AppProperty.selectedQuoteDetails.getPromoDiscount());
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            } else {
                promo_amount_lyt.setVisibility(View.GONE);
            }



            // Subtracting the discount text gives the subtotal, which replaces the subtotal field.
            grandTotal = grandTotal - Double.parseDouble(textView_discount_amount.getText().toString());
            textView_subtotal_amount.setText(Util.format(grandTotal));


            try {
                // taxTotal must already hold the onCreate GST sum; before that loop runs it is 0.
                grandTotal += taxTotal;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Shipping is added by parsing back the shipping field's text.
            if (ClientConfig.calculateDeliveryCharge) {
                grandTotal = Double.parseDouble("" + (grandTotal + Double.parseDouble(textView_shipping_amount.getText().toString())));
            }

            // A net total of exactly 0 hides the net total row.
            if (grandTotal == 0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }

            textView_nettotal_amount.setText(Util.format(grandTotal));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
