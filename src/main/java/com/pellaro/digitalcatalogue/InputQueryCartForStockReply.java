/*
 * Shows the lines of the selected quotation in a list, lets the user edit per-variant quantities,
 * and sends the edited cart back to the web service as an order, with cancel, reschedule and print
 * actions beside it. onCreate fills the list from AppProperty.selectedQuoteDetails. Tapping a
 * product with several detail lines opens ShowProdFragment, whose table of quantity boxes is built
 * by tableLayout() and written back to the cart on submit. Update runs orderforquery; on failure
 * MyAlertDialogFragment1 offers a retry or, through doPositiveClick1, storing the order in the
 * local database under a preference counter. State is shared through static fields, so the static
 * fragments and tasks depend on onCreate having stored this activity and created the adapter
 * first.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.AtomPayment;
import com.pellaro.dclist.OfflineUpdate;
import com.milalor.util.ModifyOrders;
import org.ksoap2.serialization.SoapObject;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MyRecyclerAdapterForStockReply;
import com.pellaro.dclist.QuoteDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;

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
 * Screen state lives in static fields because the nested static dialog fragments and the tasks
 * read them; onCreate must run first to set the activity references and the adapter those
 * fragments use.
 */
public class InputQueryCartForStockReply extends BaseActivity {

    ProgressDialog mProgressDialog;
    /**
     * Product image for the variant dialog; the list item click handler writes it before the
     * dialog is shown, and it keeps its old value if both cache lookups fail.
     */
    public static Bitmap bitmap;
    public static ImageView editProdImg;
    /**
     * Set to this activity in onCreate; the variant dialog's task opens its progress dialog on it,
     * and the schedule picker casts it to BaseActivity for its fragment manager.
     */
    private static Context mContext;
    private static WebServices wsObj=new WebServices();
    static LinearLayout scroll;
    private static LinearLayout linearLayout;
    /**
     * Collects every quantity box built by editText(), in creation order. It is cleared on each
     * item click, so the dialog's submit handler sees only the boxes of the product just opened.
     */
    private static List<EditText> editTextList = new ArrayList<EditText>();
    /**
     * Sum of the open product's detail-line quantities, shown as the total in the variant dialog.
     */
    private static double totQty = 0;
    /**
     * Product id of the list item last tapped; it keys the sparse quote detail lookup and is
     * passed to the cart update on submit.
     */
    private static int selectedProductId = 0;
    /**
     * These five lists are parallel: index i in each describes detail line i of the open product,
     * and tableLayout() reads them by that shared index.
     */
    static ArrayList<String> sizeArr = new ArrayList<String>();
    static ArrayList<String> price1Arr = new ArrayList<String>();
    static ArrayList<String> qtyArr = new ArrayList<String>();
    static ArrayList<String> colorArr = new ArrayList<String>();
    static ArrayList<String> pdIdArr = new ArrayList<String>();
    private static String prodName, prodDesc;
    /**
     * Detail lines of the tapped product, taken from the sparse quote detail map; addView() reads
     * entry 0 to decide which columns to show.
     */
    private static ArrayList<QuoteDetails> selectedItemQuoteDetails = new ArrayList<QuoteDetails>();
    private static MyRecyclerAdapterForStockReply adapter;
    static RecyclerView recyclerView;
    public static ProgressDialog progressDialog;
    /**
     * This field and inputQueryCart both point at the running activity once onCreate has run; the
     * static fragments and the order task call back through them.
     */
    static InputQueryCartForStockReply inputQueryCartForStockReply;
    /**
     * Values of selectionType; CANCEL_ORDER is also the result code returned when the confirm
     * dialog cancels the order.
     */
    private static final int CANCEL_ORDER = 10, PRINT_ORDER = 20, RESCHEDULE_ORDER = 30;
    /**
     * Records which button opened the confirm dialog, so that dialog's positive button knows
     * whether to close with a cancel result or to open the schedule picker.
     */
    private static int selectionType = 0;
    /**
     * Replaced in onCreate by the selected quote's status; the cancel button offers cancellation
     * only when this equals "Ordered" exactly.
     */
    private static String currentOrderStatus = "Delivered";
    /**
     * Text shown at the top of the failure dialog; it must be set before showAlertDialog1()
     * because the fragment reads it when it builds.
     */
    private static String reasonMessage = "";
    DatabaseHelper dbHelper;
    private static InputQueryCartForStockReply inputQueryCart;
    /**
     * Quote id sent with the updated cart; it stays 0 until onCreate reads it from the selected
     * quote.
     */
    private int currentQuoteId = 0;

    /**
     * Builds a table with an empty first row, one row per entry in Sizearr and an empty last row,
     * so three sizes give five rows. Each entry row gets the size, colour and price cells whose
     * flags are set, then a quantity cell: an editable box keyed by the pdId when
     * ClientConfig.quoteDetailsQtyEditable holds, plain text otherwise. Every other list must be
     * at least as long as Sizearr for each column that is shown.
     */
    public static TableLayout tableLayout(ArrayList<String> Sizearr, ArrayList<String> ColorArr, ArrayList<String> Price1Arr, ArrayList<String> QtyArr, ArrayList<String> Pdid, boolean colorVisible, boolean priceVisible, boolean sizeVisible) {

        TableLayout tl = new TableLayout(UILApplication.getAppContext());
        tl.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f);

        TableRow tableRow = new TableRow(UILApplication.getAppContext());
        tableRow.setOrientation(LinearLayout.HORIZONTAL);
        tableRow.setLayoutParams(params);

        tl.addView(tableRow);

        // Cells are added in flag order, so a hidden column simply drops out and the remaining
        // cells share the row width through their equal weights.
        for (int i = 0; i < Sizearr.size(); i++) {
            TableRow br = new TableRow(UILApplication.getAppContext());
            br.setLayoutParams(params);
            if (sizeVisible)
                br.addView(textView("Text Tag", Sizearr.get(i)));
            if (colorVisible)
                br.addView(textView("Text Tag", ColorArr.get(i)));
            if (priceVisible)
                br.addView(textView("Text Tag", Price1Arr.get(i)));
            // A box made here is also appended to editTextList, which the submit handler walks;
            // its tag is the pdId text that handler parses back to an int.
            if (ClientConfig.quoteDetailsQtyEditable)
                br.addView(editText(Pdid.get(i), "Qty", QtyArr.get(i), true));
            else
                br.addView(textView("Text Tag", QtyArr.get(i)));

            tl.addView(br);

        }
        TableRow tableRow1 = new TableRow(UILApplication.getAppContext());
        tableRow1.setLayoutParams(params);

        tl.addView(tableRow1);

        return tl;
    }

    /**
     * Zero width with weight 1 makes the cells in a row share its width equally; the top margin
     * spaces the rows apart.
     */
    public static TextView textView(String tag, String text) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(0, 10, 0, 0);
        TextView textview = new TextView(UILApplication.getAppContext());
        textview.setTag(tag);
        textview.setText(text);
        textview.setTextColor(Color.BLACK);
        textview.setLayoutParams(params);
        return textview;
    }

    /**
     * Builds a single-line numeric box whose tag identifies it to the submit handler, and adds it
     * to editTextList as a side effect, so each call grows that list by one. The later
     * setFocusable and setEnabled calls decide the final state, so qtyEditable false leaves a box
     * that shows its value but can't be edited.
     */
    public static EditText editText(String tag, String hint, String text, boolean qtyEditable) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(0, 10, 0, 0);
        final EditText etxt = new EditText(UILApplication.getAppContext());
        etxt.setTag(tag);
        etxt.setHint(hint);
        etxt.setHintTextColor(Color.LTGRAY);
        etxt.setSingleLine(true);
        etxt.setBackgroundResource(R.drawable.underline);
        etxt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etxt.setImeActionLabel("Next", EditorInfo.IME_ACTION_NONE);
        etxt.setTextColor(Color.BLACK);
        etxt.setText(text);
        etxt.setEnabled(true);
        etxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        etxt.setLayoutParams(params);
        etxt.setFocusable(qtyEditable);
        etxt.setEnabled(qtyEditable);
        etxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching a box that holds "0", "0.0" or "." empties it, so the user types a
                // fresh quantity instead of appending to it. Returning false lets normal touch
                // handling still place the cursor.
                if (etxt.getText().toString().trim().equals("0") || etxt.getText().toString().trim().equals("0.0") || etxt.getText().toString().trim().equals(".")) {
                    etxt.setText("");
                }
                return false;
            }
        });
        editTextList.add(etxt);
        return etxt;
    }

    /**
     * Stores the activity references before setupListViewAdapter(), then fills the list from
     * AppProperty.selectedQuoteDetails. The buttons read that data only when clicked, so filling
     * it last is enough.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        inputQueryCartForStockReply = this;
        Typeface myface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        ViewGroup vg = (ViewGroup) findViewById(R.id.mylayout);
        wsObj.setFont(vg, myface);
        mContext = this;
        inputQueryCart = this;
        setupListViewAdapter();
        try {
            // Theming errors are logged and ignored so the screen still opens.
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final TextView text1 = (TextView) findViewById(R.id.text1);
        final TextView text2 = (TextView) findViewById(R.id.text2);
        final TextView text3 = (TextView) findViewById(R.id.text3);
        final TextView text4 = (TextView) findViewById(R.id.text4);
        LinearLayout compNameLyt = (LinearLayout) findViewById(R.id.compNameLyt);
        LinearLayout userNameLyt = (LinearLayout) findViewById(R.id.userNameLyt);
        LinearLayout userCityLyt = (LinearLayout) findViewById(R.id.userCityLyt);

        // Each ClientConfig flag hides one buyer header row on its own.
        if (!ClientConfig.showusercompanyname) {
            compNameLyt.setVisibility(View.GONE);
        }
        if (!ClientConfig.showusername) {
            userNameLyt.setVisibility(View.GONE);
        }
        if (!ClientConfig.showusercity) {
            userCityLyt.setVisibility(View.GONE);
        }

        text1.setText(AppProperty.buyercompanyName);
        text2.setText(AppProperty.buyerName);
        text4.setText(AppProperty.buyercity);
        // selPONumber is formatted with %d, so it must hold an integer type.
        text3.setText(String.format("%d", AppProperty.selPONumber));
        Button cancelOrderBtn = (Button) findViewById(R.id.cancel_order);
        Button PrintOrderBtn = (Button) findViewById(R.id.print_order);
        Button ReScheduleOrderBtn = (Button) findViewById(R.id.reschedule_order);
        Button UpdateOrder = (Button) findViewById(R.id.update_order);
        MaterialRippleLayout reScheduleLayout = (MaterialRippleLayout) findViewById(R.id.res_order_lyout);
        MaterialRippleLayout printOrderLayout = (MaterialRippleLayout) findViewById(R.id.material_print_order);
        MaterialRippleLayout cancelOrderLayout = (MaterialRippleLayout) findViewById(R.id.material_cancel_order);
        MaterialRippleLayout updateOrderLayout = (MaterialRippleLayout) findViewById(R.id.material_update_order);
        // Only the update and cancel buttons are shown here; the print and reschedule buttons
        // still get listeners, but their layouts start hidden.
        reScheduleLayout.setVisibility(View.GONE);
        printOrderLayout.setVisibility(View.GONE);
        updateOrderLayout.setVisibility(View.VISIBLE);
        cancelOrderLayout.setVisibility(View.VISIBLE);

        UpdateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is made on every click because an AsyncTask instance can run only
                // once.
                new orderforquery().execute();
            }
        });

        PrintOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With createPDFOnDevice, printing uses the file AppProperty.fileCreatedtoPrint
                // already names; otherwise the PDF is downloaded first and printing starts when
                // the download finishes.
                selectionType = PRINT_ORDER;
                if (ClientConfig.createPDFOnDevice)
                    new createDocument().execute();
                else {
                    // The Material light dialog theme exists only from Lollipop, so older devices
                    // use the default theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        mProgressDialog = new ProgressDialog(InputQueryCartForStockReply.this, android.R.style.Theme_Material_Light_Dialog);
                    else
                        mProgressDialog = new ProgressDialog(InputQueryCartForStockReply.this);

                    // Starts indeterminate because the length isn't known yet; DownloadTask
                    // switches it to a percentage once it publishes progress.
                    mProgressDialog.setMessage("Downloading file to Print, Please Wait...");
                    mProgressDialog.setIndeterminate(true);
                    // Set progress dialog style horizontal
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCancelable(true);

                    // The download task shows the progress dialog itself
                    final DownloadTask downloadTask = new DownloadTask(InputQueryCartForStockReply.this);
                    downloadTask.execute();

                    // Cancelling the progress dialog cancels the download
                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            downloadTask.cancel(true);
                        }
                    });
                }
            }
        });

        cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectionType = CANCEL_ORDER;
                // Only the status "Ordered" in exact case offers cancellation. "Packing" and
                // "Processing" in any case get the "under ..." wording, and any other status, such
                // as the default "Delivered", gets "has been ...".
                if (currentOrderStatus.equals("Ordered"))
                    showDialog("Order once Cancelled cannot be changed", R.drawable.cancel_order, "Dismiss", "Cancel Order");
                else if (currentOrderStatus.equalsIgnoreCase("Packing") || currentOrderStatus.equalsIgnoreCase("Processing"))
                    wsObj.displayMessage(recyclerView, "Order is under " + currentOrderStatus + ", Cannot be Cancelled", 1);
                else
                    wsObj.displayMessage(recyclerView, "Order has been " + currentOrderStatus + ", Cannot be Cancelled", 1);
            }
        });

        ReScheduleOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A stored preferred delivery time above 0 means a schedule exists, so the old
                // time is shown and the user confirms first; with none, the picker opens directly.
                if (AppProperty.selectedQuoteDetails.getPreferredDeliveryTime() > 0) {
                    selectionType = RESCHEDULE_ORDER;
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(AppProperty.selectedQuoteDetails.getPreferredDeliveryTime());
                    cal.setTimeZone(TimeZone.getDefault());
                    // Minute 0 is padded to "00" so 14:00 does not show as 14:0. The text reads
                    // day/short month name/year hour:minute in the default time zone.
                    String m = String.format("%d", cal.get(Calendar.MINUTE));
                    if (m.equals("0")) {
                        m = "00";
                    }
                    String pdt = cal.get(Calendar.DAY_OF_MONTH) + "/" + new SimpleDateFormat("MMM").format(cal.getTime()) + "/" + cal.get(Calendar.YEAR) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + m;
                    showDialog("Previous Time is(IST):\n" + pdt + "\n\nDo you want to Re-Schedule this order?", R.drawable.c_alert, "Dismiss", "Re-schedule");
                } else
                    showScheduleTimeDialog();
            }
        });

        // Any exception while reading the quote is logged and leaves the list with whatever rows
        // were inserted before it.
        try {
            ArrayList<QuoteDetails> quoteDetails = AppProperty.selectedQuoteDetails.getQuoteDetails();
            currentQuoteId = (AppProperty.selectedQuoteDetails.getQuoteId());
            currentOrderStatus = (AppProperty.selectedQuoteDetails.getStatus());
            // The three viewer lists are cleared together and appended in the same loop, so entry
            // i in each belongs to list row i.
            Constants.imageViewerDesc.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerUrls.clear();
            for (int i = 0; i < quoteDetails.size(); i++) {

                // Each detail line becomes one list row at index i. Prices pass through
                // Util.format, size and colour strings are trimmed, and the category name is
                // looked up from its id.
                adapter.insert(new AtomPayment(quoteDetails.get(i).getProductId(),
                        quoteDetails.get(i).getProductName(),
                        quoteDetails.get(i).getProductDesc(),
                        quoteDetails.get(i).getQuantity() + "", "",
                        String.format("%s", Util.format(quoteDetails.get(i).getPrice1())),
                        String.format("%s", Util.format(quoteDetails.get(i).getPrice2())),
                        String.format("%s", Util.format(quoteDetails.get(i).getPrice3())),
                        String.format("%s", Util.format(quoteDetails.get(i).getPrice4())),
                        String.format("%s", Util.format(quoteDetails.get(i).getPrice5())),
                        String.format("%s", Util.format(quoteDetails.get(i).getPrice6())),
                        String.format("%s", Util.format(quoteDetails.get(i).getPrice7())),
                        quoteDetails.get(i).getSizeUnit().trim(),
                        quoteDetails.get(i).getSizeUnitValue().trim(),
                        quoteDetails.get(i).getColor().trim(),
                        quoteDetails.get(i).getItemCode(),
                        quoteDetails.get(i).getTotalAmount(),
                        quoteDetails.get(i).getTotalqty(),
                        quoteDetails.get(i).getGrossQty(),
                        0, 1,
                        quoteDetails.get(i).getProductImage(),
                        quoteDetails.get(i).getAvlPrice(),
                        quoteDetails.get(i).getAvlSize(),
                        quoteDetails.get(i).getAvlColor(),
                        quoteDetails.get(i).getPdId(),
                        quoteDetails.get(i).getAvailableStock(),
                        quoteDetails.get(i).getCatId(),
                        AppProperty.catNameMapping.get(quoteDetails.get(i).getCatId()),
                        String.valueOf(quoteDetails.get(i).getShippingAmt()),
                        quoteDetails.get(i).getProductBrand(),
                        quoteDetails.get(i).getStyle(),
                        quoteDetails.get(i).getGST(),
                        quoteDetails.get(i).getHSNCode(),
                        quoteDetails.get(i).getNetWeight(),
                        quoteDetails.get(i).getGrossWeight(),
                        quoteDetails.get(i).getPieces(),
                        quoteDetails.get(i).getStockType(),
                        quoteDetails.get(i).getGrossQty(),
                        quoteDetails.get(i).getImageList()), i);

                Constants.imageViewerDesc.add(quoteDetails.get(i).getProductDesc());
                Constants.imageViewerTitle.add(quoteDetails.get(i).getProductName());
                Constants.imageViewerUrls.add(quoteDetails.get(i).getProductImage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void grandPermission(int permissionCode, boolean permissionStatus) {

    }

    /**
     * The picker starts at the current time, and a chosen time less than 30 minutes ahead is
     * rejected. Thirty minutes is 1,800,000 ms, so picking 20 minutes ahead gives an offset of
     * 1,200,000 and only a message. An accepted time goes to ReScheduleOrder as epoch
     * milliseconds.
     */
    public void showScheduleTimeDialog() {
        new SlideDateTimePicker.Builder(((BaseActivity) mContext).getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        long offset = date.getTime() - (new Date().getTime());
                        long min = 1000 * 60 * 30;
                        if (offset < min) {
                            wsObj.displayMessage(null, "Delivery Time should atleast be half an hour or later", 1);
                            return;
                        }
                        new ReScheduleOrder().execute(date.getTime());
                    }
                })
                .setIsTime(true)
                .setMinDate(new Date())
                .setTheme(2)
                .build().show();
    }

    /**
     * Creates the adapter with an empty list, which onCreate then fills, and attaches the click
     * handler that opens the variant dialog.
     */
    private void setupListViewAdapter() {
        adapter = new MyRecyclerAdapterForStockReply(this, R.layout.atom_pay_list_item, new ArrayList<AtomPayment>());
        recyclerView = (RecyclerView) findViewById(R.id.EnterPays_atomPaysList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyRecyclerAdapterForStockReply.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A product with no detail-line list, or with just one line, returns here without
                // a dialog; a product with three lines, say three sizes, opens it.
                selectedProductId = adapter.items.get(position).getProductID();
                if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId) == null
                        || AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId).size() <= 1)
                    return;

                // From here on the spinner is showing, so each exit below must dismiss it:
                // showProductDescDialog() does on success and the catch does on failure.
                progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this, "Loading", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
                // Resets the shared state the dialog builds on, dropping totQty and the quantity
                // boxes of any product opened before.
                totQty = 0;
                editTextList.clear();
                prodName = adapter.items.get(position).getName();
                prodDesc = adapter.items.get(position).getDesc();
                if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId) != null)
                    selectedItemQuoteDetails = AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId);

                try {
                    // A memory-cache hit reuses the cached bitmap; a fresh decode happens only on
                    // a cache miss.
                    if (imageLoader.getMemoryCache().get(AppProperty.selectedQuoteDetails.getQuoteDetails().get(position).getProductImage()) != null)
                        bitmap = imageLoader.getMemoryCache().get(AppProperty.selectedQuoteDetails.getQuoteDetails().get(position).getProductImage());
                    else
                        bitmap = BitmapFactory.decodeFile(imageLoader.getDiskCache().get(AppProperty.selectedQuoteDetails.getQuoteDetails().get(position).getProductImage()).getAbsolutePath());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    showProductDescDialog();
                } catch (Exception ex) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * show() only queues the fragment transaction, so the loading spinner is dismissed at once and
     * the fragment builds its own content afterwards.
     */
    void showProductDescDialog() {
        ShowProdFragment.newInstance("Product Order Details").show(getFragmentManager(), "dialog");
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Opens the confirm dialog; what its positive button does depends on selectionType, which the
     * calling button sets first.
     */
    public void showDialog(String message, int ico, String neg, String pos) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(R.string.confirm, ico, message, neg, pos);

        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Confirm dialog whose texts and icon travel in its arguments bundle, so they survive the
     * fragment being recreated.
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

            android.app.AlertDialog.Builder alertDialogBuilder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog);
            else
                alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
            return alertDialogBuilder.setIcon(icon)
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(bright, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Confirming a cancel closes the activity with result code
                            // CANCEL_ORDER (10) and an empty intent for the caller to act on.
                            // Confirming a reschedule opens the date picker through the stored
                            // activity reference.
                            if (selectionType == CANCEL_ORDER) {
                                dismiss();
                                Intent intent = new Intent();
                                getActivity().setResult(selectionType, intent);
                                getActivity().finish(); //finishing activity
                            } else if (selectionType == RESCHEDULE_ORDER) {
                                inputQueryCart.showScheduleTimeDialog();
                            }
                        }
                    })
                    .setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dismiss();
                        }
                    }).create();

        }
    }

    /**
     * Hands the PDF named by AppProperty.fileCreatedtoPrint to the system print service. The print
     * framework exists from API 19, hence the check for SDK above 18; older devices, and any
     * failure to start the print job, get only a message.
     */
    void printPDFFile() {
        try {
            if (Build.VERSION.SDK_INT > 18) {
                try {
                    ((PrintManager) getSystemService(PRINT_SERVICE)).print(getString(R.string.app_name) + " Document", new PrintDocumentAdapter() {
                        @Override
                        public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes2, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
                            try {
                                // Layout reports a document with no page count and content changed
                                // set to true, so the print service treats the content as new.
                                if (cancellationSignal.isCanceled()) {
                                    layoutResultCallback.onLayoutCancelled();
                                } else {
                                    layoutResultCallback.onLayoutFinished((new PrintDocumentInfo.Builder("DC Print")).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
                                }
                            } catch (Exception ex) {
                                wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
                            }
                        }

                        @Override
                        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
                            InputStream input = null;
                            OutputStream output = null;

                            try {
                                // Reads from the same folder under external storage that
                                // DownloadTask writes to.
                                input = new FileInputStream(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/" + AppProperty.fileCreatedtoPrint);
                                output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

                                // Copies in 1 KB chunks until read() returns a count that isn't
                                // positive, then reports the whole document as written, whatever
                                // page ranges were asked for.
                                byte[] buf = new byte[1024];
                                int bytesRead;

                                while ((bytesRead = input.read(buf)) > 0) {
                                    output.write(buf, 0, bytesRead);
                                }

                                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                            } catch (FileNotFoundException ee) {
                                // The failure callback is still called so the print job ends
                                // instead of waiting for a result.
                                wsObj.displayMessage(null, "File Not Found", 1);
                                writeResultCallback.onWriteFailed("File Not Found");
                            } catch (Exception e) {
                                wsObj.displayMessage(null, "Error Printing File", 1);
                                writeResultCallback.onWriteFailed("Error Printing File");
                            } finally {
                                // Streams are closed in finally on every path, including the
                                // failures above.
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
                    }, null);
                } catch (Exception e) {
                    wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
                }
            } else
                wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
        }
    }

    /**
     * Variant dialog for the tapped product: it shows name, description, image, a table of the
     * product's detail lines with quantity boxes and their total, and on submit writes edited
     * quantities back to the cart.
     */
    public static class ShowProdFragment extends DialogFragment {

        ViewGroup root;

        /**
         * Creates a new instance of ShowProdFragment with the given title.
         */
        public static ShowProdFragment newInstance(String title) {
            ShowProdFragment f = new ShowProdFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            f.setArguments(args);

            return f;
        }

        /**
         * The views are built here, but the table and total are filled later by AsyncTaskRunner;
         * the image comes from the static bitmap, and the name and description come from the
         * static fields set on item click.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater li = LayoutInflater.from(getActivity());
            // root is kept in a field because addView() and the task's onPostExecute look up views
            // in it after this method returns.
            root = (ViewGroup) li.inflate(R.layout.productdialogfragment, null);
            final EditText prodName = (EditText) root.findViewById(R.id.prodname);
            final EditText prodModNo = (EditText) root.findViewById(R.id.prodmno);
            final TextInputLayout p1 = (TextInputLayout) root.findViewById(R.id.floatprodname);
            final TextInputLayout p2 = (TextInputLayout) root.findViewById(R.id.floatprodmno);
            final EditText prodtq = (EditText) root.findViewById(R.id.prodTotalQty);
            Button cancel = (Button) root.findViewById(R.id.Cancel);
            Button submit = (Button) root.findViewById(R.id.submit);
            // totQty is reset before the task's onPostExecute sums the variant quantities into it.
            totQty = 0;
            editProdImg = (ImageView) root.findViewById(R.id.editImg);
            scroll = (LinearLayout) root.findViewById(R.id.sizeList);
            try {
                Typeface myface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup vg = (ViewGroup) root.findViewById(R.id.mylayout);
                wsObj.setFont(vg, myface);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // addView() runs in the task's onPostExecute on the UI thread; it reads root, so
                // root must be inflated first, as it is above.
                new AsyncTaskRunner().execute(this);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Submit holds a spinner over the cart update and closes the dialog afterwards,
                // whether or not the quantities parsed.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog = ProgressDialog.show(getActivity(), "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);
                        try {
                            ArrayList<Integer> pdID = new ArrayList<Integer>();
                            ArrayList<Double> eqty = new ArrayList<Double>();
                            // With ClientConfig.quoteDetailsDirectEntry set, nothing is written
                            // back and the dialog just closes.
                            if (!ClientConfig.quoteDetailsDirectEntry) {
                                for (EditText editText : editTextList) {
                                    // Each box adds its tag as the pdId and its text as the
                                    // quantity at the same index, and an empty box counts as 0.0.
                                    // Boxes tagged 5 with "2" and 6 with "" give pdID [5, 6] and
                                    // eqty [2.0, 0.0].
                                    pdID.add(Integer.parseInt(editText.getTag().toString()));
                                    if (!editText.getText().toString().equals(""))
                                        eqty.add(Double.parseDouble(editText.getText().toString()));
                                    else
                                        eqty.add(0.0);
                                }
                                CommonUtils.inputQueryCartModify(selectedProductId, pdID, eqty);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Refreshes the list so its rows show the quantities the cart update just
                        // wrote.
                        adapter.notifyDataSetChanged();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        dismiss();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Uses the static bitmap set in the item click handler.
            editProdImg.setImageBitmap(bitmap);

            try {
                Typeface myface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                prodName.setTypeface(myface);
                prodModNo.setTypeface(myface);
                prodtq.setTypeface(myface);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            prodName.setText(String.format("%s", InputQueryCartForStockReply.prodName));
            prodModNo.setText(String.format("%s", prodDesc));
            // An empty name or description hides both the field and its floating label.
            if (InputQueryCartForStockReply.prodName.equals("")) {
                prodName.setVisibility(View.GONE);
                p1.setVisibility(View.GONE);
            } else {
                prodName.setVisibility(View.VISIBLE);
                p1.setVisibility(View.VISIBLE);
            }
            if (prodDesc.equals("")) {
                prodModNo.setVisibility(View.GONE);
                p2.setVisibility(View.GONE);
            } else {
                prodModNo.setVisibility(View.VISIBLE);
                p2.setVisibility(View.VISIBLE);
            }
            // Shows 0 until the task's onPostExecute fills in the summed total.
            prodtq.setText(String.format("%s", totQty));

            // The custom view is the whole dialog: the builder adds no buttons, and only the
            // Cancel and Submit views close or submit it.
            return new AlertDialog.Builder(getActivity())
                    .setView(root)
                    .create();

        }

        /**
         * The background step does no work. As a result, onPreExecute runs at once inside
         * execute(), and addView() runs later on the UI thread, after onCreateDialog has returned.
         */
        private class AsyncTaskRunner extends AsyncTask<ShowProdFragment, Void, Boolean> {

            /**
             * The task's own spinner, separate from the activity's static progressDialog.
             */
            ProgressDialog progressDialog;

            @Override
            protected Boolean doInBackground(ShowProdFragment... params) {
                return true;
            }

            @Override
            protected void onPostExecute(Boolean status) {
                super.onPostExecute(status);
                // addView() adds each line's quantity to totQty, and the total box is then
                // overwritten with that sum.
                addView();
                ((EditText) root.findViewById(R.id.prodTotalQty)).setText(String.format("%s", totQty));
                if (status) {
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onPreExecute() {
                // Clears the five parallel lists and makes a fresh container, so reopening the
                // dialog for another product starts from empty lists.
                progressDialog = ProgressDialog.show(mContext, "Loading", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
                sizeArr.clear();
                colorArr.clear();
                price1Arr.clear();
                qtyArr.clear();
                pdIdArr.clear();
                linearLayout = new LinearLayout(UILApplication.getAppContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            }
        }

        /**
         * Column visibility is taken from entry 0 only: if its available colour, price or size
         * text is empty, that header and column are hidden for every row. There must be at least
         * one detail line, and the click handler opens the dialog only for products with two or
         * more. Quantities 2, 3 and 5 add 10.0 to totQty, and size value "10" with unit "ml" gives
         * "10ml".
         */
        public void addView() {

            TextView sizeText = (TextView) root.findViewById(R.id.prodSize);
            TextView colorText = (TextView) root.findViewById(R.id.prodColor);
            TextView priceText = (TextView) root.findViewById(R.id.prodPrice);
            boolean color = true, price = true, size = true;
            if (selectedItemQuoteDetails.get(0).getAvlColor().equals("")) {
                color = false;
                colorText.setVisibility(View.GONE);
            }
            if (selectedItemQuoteDetails.get(0).getAvlPrice().equals("")) {
                price = false;
                priceText.setVisibility(View.GONE);
            }
            if (selectedItemQuoteDetails.get(0).getAvlSize().equals("")) {
                size = false;
                sizeText.setVisibility(View.GONE);
            }

            for (int i = 0; i < selectedItemQuoteDetails.size(); i++) {
                totQty += selectedItemQuoteDetails.get(i).getQuantity();
                sizeArr.add(String.format("%s%s", selectedItemQuoteDetails.get(i).getSizeUnitValue(), selectedItemQuoteDetails.get(i).getSizeUnit()).trim());
                colorArr.add(selectedItemQuoteDetails.get(i).getColor());
                price1Arr.add(String.format("%s", Util.format(selectedItemQuoteDetails.get(i).getPrice1())));
                qtyArr.add(String.format("%s", selectedItemQuoteDetails.get(i).getQuantity()));
                // pdId is written with %d so the submit handler can parse the box tag back with
                // Integer.parseInt.
                pdIdArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getPdId()));
            }

            // The table goes into the fresh container made in onPreExecute, which is then added
            // under the dialog's size list.
            linearLayout.addView(tableLayout(sizeArr, colorArr, price1Arr, qtyArr, pdIdArr, color, price, size));
            linearLayout.requestLayout();
            scroll.addView(linearLayout);
            scroll.requestLayout();
        }

    }

    /**
     * Sends the edited cart back against currentQuoteId and routes the outcome: success ends with
     * the activity closed, failure with a save or retry prompt.
     */
    public class orderforquery extends AsyncTask<Void, Void, Integer> {

        public ProgressDialog progressDialog;

        public orderforquery() {

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this, "Sending Order", "Please Wait...", true, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Runs off the UI thread; the cart data is read from the adapter here.
            int returnCode = wsObj.createQuoteRequestAfterStockReply(currentQuoteId, adapter.generateCartData());
            return returnCode;
        }


        @Override
        protected void onPostExecute(Integer orderNumber) {
            super.onPostExecute(orderNumber);
            try {
                // A positive return is an order number. AppProperty.socketException marks a
                // connection failure, which gets a different message from a plain rejection of 0
                // or less.
                if (!AppProperty.socketException) {
                    if (orderNumber > 0) {
                        // Offline, the voucher shows the stored "ordernum" counter as it stands,
                        // e.g. "Offline - 4" when it holds 4; online, it is the returned order
                        // number.
                        if (AppProperty.loginStatus.equals("offline")) {
                            SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, 0);
                            AppProperty.voucherNo = "Offline - " + prefs.getInt("ordernum", 0);

                        } else
                            AppProperty.voucherNo = "" + orderNumber;
                        try {
                            // With ClientConfig.createDocument, the document task closes the
                            // activity; otherwise it happens here. Either way, result 999 carries
                            // reload=true and status "Ordered".
                            if (ClientConfig.createDocument)
                                new createDocument2().execute();
                            else {
                                if (AppProperty.loginStatus.equals("online")) {
                                    wsObj.displayMessage(null, "Order sent Successfully. Order No: " + AppProperty.voucherNo, 2);
                                } else
                                    wsObj.displayMessage(null, "Order saved Successfully!  Click Sync Order to Send. Order No: " + AppProperty.voucherNo, 2);
                                Intent intent = new Intent();
                                intent.putExtra("reload", true);
                                intent.putExtra("status", "Ordered");
                                setResult(999, intent);
                                InputQueryCartForStockReply.this.finish();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else if (AppProperty.hasClickedSave)
                        inputQueryCartForStockReply.doPositiveClick1();
                    else {
                        // A failure with Save already chosen skips this and stores the order
                        // directly. Otherwise the reason is set before the dialog, which reads it
                        // when it builds.
                        reasonMessage = "Failed to send request\n";
                        inputQueryCartForStockReply.showAlertDialog1();
                    }
                } else if (AppProperty.hasClickedSave)
                    inputQueryCartForStockReply.doPositiveClick1();
                else {
                    reasonMessage = "Error in Connection!";
                    inputQueryCartForStockReply.showAlertDialog1();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs after every branch, including a caught exception.
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the chosen epoch milliseconds to the web service and reports its reply text on the
     * list.
     */
    public class ReScheduleOrder extends AsyncTask<Long, Void, String> {

        public ReScheduleOrder() {

        }

        @Override
        protected void onPreExecute() {
            // Reuses the activity's static spinner if it is still showing, retitling it instead of
            // stacking a second one.
            super.onPreExecute();
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Updating Order");
                } else
                    progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this, "Updating Order", "Please Wait...", true, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Long... params) {
            return wsObj.rescheduleQuote(params[0]);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (AppProperty.socketException)
                    CommonUtils.showSockerError(1, recyclerView);
                else if (result != null) {
                    // "true" is checked first, so a reply holding both words counts as success. A
                    // reply with "false" and no "other" shows its third "|"-separated field, so
                    // "false|x|Slot full" shows "Slot full"; fewer fields throw and show
                    // "Error!!".
                    if (result.contains("true")) {
                        wsObj.displayMessage(recyclerView, "Order Scheduled Successfully!", 1);

                    } else if (result.contains("false") && !result.contains("other")) {
                        try {
                            wsObj.displayMessage(recyclerView, result.split("\\|")[2], 1);
                        } catch (Exception ex) {
                            wsObj.displayMessage(recyclerView, "Error!!", 1);
                        }
                    } else {
                        wsObj.displayMessage(recyclerView, "Error!!", 1);
                    }

                } else {
                    wsObj.displayMessage(recyclerView, "Error!!", 1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            progressDialog.dismiss();
        }
    }


    /**
     * The background step only sets AppProperty.docGenClickedFromInputQueryCart and returns 1; it
     * returns 0 only if that throws. On a positive status, the file AppProperty.fileCreatedtoPrint
     * names goes to printing.
     */
    public class createDocument extends AsyncTask<Void, Void, Integer> {

        public ProgressDialog progressDialog;

        public createDocument() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this, "Creating Document for Printing\n",
                        "\nPlease Wait... ", true, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        @Override
        protected Integer doInBackground(Void... params) {
            try {
                AppProperty.docGenClickedFromInputQueryCart = true;
                return 1;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            try {
                if (status > 0) {
                    printPDFFile();
                } else
                    Toast.makeText(InputQueryCartForStockReply.this, "Failed to create Document", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs after a successful send or a local save. Its background step returns 1, so it shows the
     * offline or online toast, then closes the activity with result 999, reload=true and status
     * "Ordered".
     */
    public class createDocument2 extends AsyncTask<Void, Void, Integer> {

        public ProgressDialog progressDialog;

        public createDocument2() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The title includes the voucher number, which is set before the task starts.
                progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this, "Creating Document\n",
                        "Ref - " + AppProperty.voucherNo + "\nPlease Wait... ", true, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        @Override
        protected Integer doInBackground(Void... params) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            try {
                if (status > 0) {
                    if (AppProperty.loginStatus.equals("offline"))
                        Toast.makeText(InputQueryCartForStockReply.this, "Order Saved!! Click Sync Order to Send.\nDocument created Successfully.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(InputQueryCartForStockReply.this, "Order Sent and Document created Successfully.", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(InputQueryCartForStockReply.this, "Failed to create Document", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("reload", true);
                intent.putExtra("status", "Ordered");
                setResult(999, intent);
                InputQueryCartForStockReply.this.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * reasonMessage must already hold the reason, because the dialog reads it when it builds.
     */
    void showAlertDialog1() {
        DialogFragment newFragment = MyAlertDialogFragment1.newInstance(
                R.string.alert);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Reached from the failure dialog's buttons, and from orderforquery when Save was already
     * chosen; which branch runs depends on AppProperty.hasClickedSave.
     */
    public void doPositiveClick1() {
        // The reply's lines as a quotation in ModifyOrders' form, the text Sync Order sends for a
        // stored order. If Save was not chosen, the send is retried.
        ArrayList<OfflineUpdate> lines = new ArrayList<>();
        // Each list row becomes one update line, with commas in its prices turned to dots, so
        // "12,50" is stored as "12.50".
        for (AtomPayment a : adapter.items)
            lines.add(new OfflineUpdate(a.getProductID(), a.getPdId(), a.getCategoryID(), a.getQty(), Util.replaceCommasToDot(a.getValue1()), Util.replaceCommasToDot(a.getValue2()),
                    Util.replaceCommasToDot(a.getValue3()), Util.replaceCommasToDot(a.getValue4()), Util.replaceCommasToDot(a.getValue5()), Util.replaceCommasToDot(a.getValue6()), Util.replaceCommasToDot(a.getValue7())));
        // The request text is kept in AppProperty.dbXMLStringforOrder, which is what gets stored
        // below.
        AppProperty.dbXMLStringforOrder = new ModifyOrders().createQuoteRequestMain(new SoapObject(null, "createQuotationRequest"), 0, lines);
        // A null or empty request text sets the Save flag and resends; if that send fails,
        // orderforquery comes back here with Save already chosen.
        if (AppProperty.dbXMLStringforOrder != null && !AppProperty.dbXMLStringforOrder.equals(""))
            if (AppProperty.hasClickedSave) {
                // The flag is cleared first so the createDocument2 that follows, or a later
                // failure, can't save the same order twice.
                AppProperty.hasClickedSave = false;
                try {
                    openDB();
                    SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, 0);
                    // The counter is read, incremented, written with the order and then saved: a
                    // stored 4 gives order "5", counter 5 and voucher "Offline - 5". apply()
                    // writes the preference asynchronously.
                    int orderCount = prefs.getInt("ordernum", 0) + 1;
                    dbHelper.InsertOrderData(AppProperty.dbXMLStringforOrder, "" + orderCount);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("ordernum", orderCount);
                    editor.apply();

                    try {
                        AppProperty.voucherNo = "Offline - " + orderCount;
                        new createDocument2().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    // A storage failure is only logged and no document task runs, so the activity
                    // stays open.
                    ex.printStackTrace();
                }
            } else {
                new orderforquery().execute();
            }
        else {
            AppProperty.hasClickedSave = true;
            new orderforquery().execute();
        }
    }

    /**
     * Sends again only when wsObj.isInternetOn() reports a connection; otherwise the failure
     * dialog comes back with a connection message.
     */
    public void doNegativeClick1() {
        if (wsObj.isInternetOn()) {
            new orderforquery().execute();
        } else {
            reasonMessage = "Internet connection Not Available, Please Try Again Later";
            inputQueryCartForStockReply.showAlertDialog1();
        }
    }

    /**
     * Each call makes a new helper on the application context, replacing the previous dbHelper.
     */
    public void openDB() {
        dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    /**
     * Failure dialog that can't be cancelled, so the user must pick a button; it builds on
     * MainActivity.activity rather than on its own activity.
     */
    public static class MyAlertDialogFragment1 extends DialogFragment {

        public static MyAlertDialogFragment1 newInstance(
                int title) {
            MyAlertDialogFragment1 frag = new MyAlertDialogFragment1();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");


            android.app.AlertDialog.Builder alertDialogBuilder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                alertDialogBuilder = new android.app.AlertDialog.Builder(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog);
            else
                alertDialogBuilder = new android.app.AlertDialog.Builder(MainActivity.activity);

            // With ClientConfig.offlineDataOptions it offers Save, which sets the flag and stores
            // the order, or Retry, which checks the connection first. Without it, Retry calls
            // doPositiveClick1 with the flag unchanged, which resends when a request text was
            // built, and Cancel only closes the dialog.
            if (ClientConfig.offlineDataOptions)
                return alertDialogBuilder.setIcon(R.drawable.c_alert)
                        .setTitle(title)
                        .setCancelable(false)
                        .setMessage(reasonMessage + "\nWould you like to save the order, It can be synced later by clicking on Sync Order")
                        .setPositiveButton(R.string.saveOrder,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        AppProperty.hasClickedSave = true;
                                        inputQueryCartForStockReply.doPositiveClick1();
                                    }
                                }
                        )
                        .setNegativeButton(R.string.retry,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        inputQueryCartForStockReply.doNegativeClick1();
                                    }
                                }
                        )
                        .create();
            else
                return alertDialogBuilder.setIcon(R.drawable.c_alert)
                        .setTitle(title)
                        .setCancelable(false)
                        .setMessage(reasonMessage)
                        .setPositiveButton(R.string.retry,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        inputQueryCartForStockReply.doPositiveClick1();
                                    }
                                }
                        )
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dismiss();
                                    }
                                }
                        )
                        .create();
        }
    }

    /**
     * Fetches the printable PDF to external storage while holding a partial wake lock and driving
     * the activity's mProgressDialog. A null result means success and starts printing; any other
     * result is the error text shown in a toast.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        /**
         * Acquired in onPreExecute and released in both onPostExecute and onCancelled, the two
         * ways an AsyncTask can end.
         */
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running if the power button is pressed
            // mid-download; it must be paired with the release in onPostExecute or onCancelled.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            // Shows the dialog the click handler configured; that dialog must exist before
            // execute() is called.
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            // For example, 51,200 of 204,800 bytes gives 25.
            mProgressDialog.setProgress(progress[0]);
        }


        @Override
        protected void onPostExecute(String result) {
            // Reached only when the task wasn't cancelled, because after cancel(true) AsyncTask
            // calls onCancelled instead.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else {
                printPDFFile();
            }
        }

        @Override
        protected void onCancelled(String result) {
            // cancel() is called from the progress dialog's cancel listener, so the dialog has
            // already closed by the time this runs.
            mWakeLock.release();
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                String urlS = ClientConfig.FILES_HOSTNAME + "PDFFILES/DigitalCatalogue/Sample Client/sd.pdf";
                URL url = new URL(urlS);
                // Rebuilding through URI percent-encodes characters a raw URL path can't hold,
                // such as spaces; the replaceAll calls then rewrite two encoded sequences to %0A.
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                url = new URL(uri.toASCIIString().replaceAll("%5Cn", "%0A").replaceAll("%250A", "%0A"));
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A missing file, for example, gives "Server returned HTTP 404 Not Found",
                    // which is shown as the download error.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length

                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();

                // Setting the name before writing makes printPDFFile read the same path the bytes
                // go to; mkdirs creates any missing folders and changes nothing when they exist.
                AppProperty.fileCreatedtoPrint = "Print.pdf";
                new java.io.File(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName).mkdirs();
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/" + AppProperty.fileCreatedtoPrint);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling through the progress dialog
                    if (isCancelled()) {
                        // Returning null here doesn't count as success, since a cancelled task
                        // gets onCancelled, not onPostExecute.
                        input.close();
                        return null;
                    }
                    // total is a long, so total * 100 can't overflow for large files; a percentage
                    // is published only when the server sent a positive length.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL, ends as its toString() text, which
                // onPostExecute shows.
                return e.toString();
            } finally {
                // Output is closed before input, and close errors are ignored so the connection is
                // still released below.
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }
    }
}
