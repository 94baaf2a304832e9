/*
 * Shows one placed order with its line items, a cost summary and the actions allowed on the order.
 * onCreate takes the QuoteRequest from the launching Intent or from
 * AppProperty.selectedQuoteDetails, inserts one adapter row per distinct product, and sums
 * shipping and GST slabs into fields; updateCalculationGST then fills the bottom-sheet totals and
 * calls calculatePoints for the payable amount. Buttons start AsyncTasks for rescheduling, paying,
 * printing, status updates and reordering, and their onPostExecute methods show a message, print
 * or open another screen; a cancel is confirmed through a feedback form that finishes the screen
 * with a result. Much of the state is static and shared with the nested static dialog fragments
 * through inputQueryCart and the selection fields, so onCreate must run before any dialog opens. A
 * reorder rebuilds the shared cart through addToCartSingleSize and addToCartMultipleSize before
 * leaving.
 */
package com.pellaro.digitalcatalogue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pellaro.bluetooth.BlueToothConnectionService;
import com.pellaro.bluetooth.DeviceListActivity;
import com.pellaro.bluetooth.StickerOne;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.AtomPayment;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.FirebaseKeys;
import com.pellaro.dclist.GstData;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.MyRecyclerAdapter;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.dialog.ImageSelectionDialog;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.epson.PrintUtil;
import com.pellaro.listner.ActionPrintListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.HttpConnector;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.MyToastMessage;
import com.milalor.util.PreferenceManager;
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
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the activity's state is static so the nested static fragments and the static view
 * helpers can share it; a second instance of this screen therefore overwrites what the first one
 * set.
 */
public class InputQueryCart extends BaseActivity {
    public static int EPSON_REQUEST = 154;
    /**
     * Parallel lists rebuilt for the size table in ShowProdFragment: index i of each list
     * describes the same QuoteDetails row. AsyncTaskRunner.onPreExecute clears them and addView
     * appends to all six in step, so tableLayout can read them by one shared row index.
     */
    static ArrayList<String> itemcodeArr = new ArrayList<>();
    static ArrayList<String> sizeArr = new ArrayList<>();
    static ArrayList<String> price1Arr = new ArrayList<>();
    static ArrayList<String> qtyArr = new ArrayList<>();
    static ArrayList<String> colorArr = new ArrayList<>();
    static ArrayList<String> pdIdArr = new ArrayList<>();
    /**
     * Request codes for startActivityForResult: the device picker opened by
     * moveToDeviceListActivity and the system prompt opened by scanCode to switch Bluetooth on.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Set in onCreate to the running instance; the static nested dialog fragments and static
     * helpers reach the activity only through these, so they point at the most recently created
     * instance.
     */
    private static Context mContext;
    private static InputQueryCart inputQueryCart;
    /**
     * One shared WebServices helper, used here for fonts, connectivity checks, showing messages
     * and the blocking server calls made from the AsyncTasks.
     */
    private static WebServices wsObj = new WebServices();
    /**
     * Built in setupListViewAdapter with one row per distinct product; static so ShowProdFragment
     * can call notifyDataSetChanged after its quantities are submitted, and read by the reorder
     * task for product ids, prices and quantities.
     */
    private static MyRecyclerAdapter adapter;
    /**
     * Every EditText made by editText() is added here, and ShowProdFragment's submit reads the tag
     * (a pdId) and the text of each. The row click clears it before a new dialog builds its rows,
     * so fields from an earlier dialog are not submitted again.
     */
    private static List<EditText> editTextList = new ArrayList<>();
    /**
     * Running quantity total: ShowProdFragment sums the selected product's detail quantities into
     * it and addToCartMultipleSize sums cart quantities into it; each path sets it to 0 before
     * summing.
     */
    private static double totQty = 0;
    private static int selectedProductId = 0;
    /**
     * QuoteDetails of this order whose product id equals selectedProductId, one entry per size
     * row; refilled on each row tap and read by ShowProdFragment.
     */
    private static ArrayList<QuoteDetails> selectedItemQuoteDetails = new ArrayList<>();
    /**
     * Values for selectionType; the chosen value also becomes the activity result code when a
     * cancellation is confirmed.
     */
    private static final int CANCEL_ORDER = 10;
    private static final int PRINT_ORDER = 20;
    private static final int RESCHEDULE_ORDER = 30;
    /**
     * Set by the print, cancel and reschedule buttons just before they act;
     * MyAlertDialogFragment's positive button branches on it, so a button must set it before the
     * dialog is shown.
     */
    private static int selectionType = 0;
    /**
     * Overwritten in onCreate with the order's status, or an empty string when the order has none;
     * the cancel button compares it with the cancellable status list.
     */
    private static String currentOrderStatus = "Delivered";
    /**
     * Copied from the product in addToCartMultipleSize and written into each Cart it builds;
     * taxType also goes into the OrderedCart.
     */
    private static int minQty = 1;
    private static int multiplexer = 1;
    private static String taxType = "NOTAX";
    /**
     * Name and item code of the tapped row, shown by ShowProdFragment; an empty value hides the
     * matching field and its floating label.
     */
    private static String prodName;
    private static String prodItemcode;
    /**
     * bitmap is filled from the image loader's caches on a row tap and set into editProdImg when
     * ShowProdFragment creates its dialog; it stays null when both cache lookups fail.
     */
    public static ImageView editProdImg;
    public static Bitmap bitmap;
    /**
     * Container made fresh by AsyncTaskRunner.onPreExecute; addView puts the size table into it
     * and then adds it to scroll.
     */
    private static LinearLayout linearLayout;
    /**
     * Rows of the order summary sheet; the calculation methods show or hide each one by whether
     * its amount is non-zero.
     */
    private static LinearLayout costing_Layout;
    private static LinearLayout freight_lyt;
    private static LinearLayout tax3_lyt;
    private static LinearLayout tax4_lyt;
    private static LinearLayout tax2_lyt;
    private static LinearLayout tax1_lyt;
    private static LinearLayout insurance_lyt;
    private static LinearLayout packing_lyt;
    private static LinearLayout net_total_lyt;
    private static LinearLayout amt_lyt;
    private static LinearLayout sub_total_lyt;
    private static LinearLayout promo_amount_lyt;
    private static LinearLayout gross_total_lyt;
    private static LinearLayout shipping_amount_lyt;
    private static LinearLayout additional_charge_lyt;
    private static LinearLayout delivery_charge_lyt;
    private static LinearLayout mRoundoffLyt;
    private static LinearLayout mCourierLyt;
    private static LinearLayout volumetricWeightLyt;
    /**
     * Currency symbols resolved once from the application context's resources when the class is
     * loaded.
     */
    public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
    public static String USD = UILApplication.getAppContext().getString(R.string.USD);
    static RecyclerView recyclerView;
    public static int scrollPos = 0;
    /**
     * Shared progress dialog: the row tap shows it before ShowProdFragment opens, the fragment's
     * submit shows it again, and ReScheduleOrder reuses it when it is still showing.
     */
    public static ProgressDialog progressDialog;
    /**
     * addAll is true when the product has at most one productData entry, or none, which makes
     * addtoCart add it directly instead of opening a quantity selector; replaceQty is true when
     * the product is already in AppProperty.orderedCart, so its cart entry is updated instead of
     * added.
     */
    static boolean addAll = false;
    static boolean replaceQty = false;
    /**
     * Size list container inside ShowProdFragment's layout; addView appends the table holder to
     * it.
     */
    static LinearLayout scroll;
    /**
     * Taken from the launching Intent; static so MyAlertDialogFragment can put both numbers into
     * the cancellation feedback text.
     */
    public static String mSelectedOrderNo = "";
    private static String mSelectedPoNumber = "";
    TextView textView_amount;
    TextView textView_subtotal_amount;
    TextView textView_shipping_amount;
    TextView textView_additional_charges;
    TextView textView_delivery_charges;
    TextView textView_discount_amount;
    TextView textView_grosstotal_amount;
    TextView textView_nettotal_amount;
    TextView textView_total_quantity;
    TextView textView_tax1_amount;
    TextView textView_tax2_amount;
    TextView textView_tax3_amount;
    TextView textView_tax4_amount;
    TextView textView_tax1;
    TextView textView_tax2;
    TextView textView_tax3;
    TextView textView_tax4;
    TextView textview_freight;
    TextView textview_freight_amount;
    TextView textview_insurance;
    TextView textview_insurance_amount;
    TextView textview_packing;
    TextView textview_packing_amount;
    TextView textview_courier;
    TextView textview_volumetric_weight;
    TextView mPointsUsedTv;
    TextView mPointsUsedTitle;
    TextView mPayableAmountTv;
    TextView mRoundoffAmountTv;
    TextView mRoundOffTitleTv;
    /**
     * Created by the print button before DownloadTask runs; the task shows it, sets its progress
     * and dismisses it, so it must exist before execute() is called.
     */
    ProgressDialog mProgressDialog;
    private BottomSheetBehavior mBottomSheetBehavior;
    TextView textOrderSummary;
    private TextView textView_gstin;
    private TextView textView_comments;
    private LinearLayout gstinLyt;
    private LinearLayout commentLyt;
    public String mScreenName = "OrderDetails";
    /**
     * The order on screen, from the Intent extra or else from AppProperty.selectedQuoteDetails;
     * nearly every method reads it, so it must be set before any of them runs.
     */
    private QuoteRequest mQuoteRequest;
    private LinearLayout mPointsLyt;
    private BluetoothAdapter mBluetoothAdapter;
    private String mPaymentType;
    /**
     * Currency prefix from Util.addCurrencySymbol, put before every amount shown; amounts later
     * read back from the TextViews have it stripped with Util.removeCurrencySymbol before they are
     * parsed.
     */
    private String mCurrency;

    /**
     * Filled in onCreate: shippingAmt sums item shipping times quantity and taxTotal sums the four
     * GST slabs; updateCalculationGST reads both, so the quote-details loop must run first.
     */
    private double shippingAmt = 0.0;
    private double taxTotal = 0.0;
    /**
     * State of the product currently being added during a reorder; addtoCart, removeItem and
     * addToCartMultipleSize read these fields instead of taking them as arguments, so callers set
     * them first.
     */
    private int selectedPos = 0;
    private int selectedProductIdCart = 0;
    private int selectedSellerId = 0;
    /**
     * isSet marks products sold as a whole set (sale type "1", "All" or "Set"); setOf is the
     * number of productData entries in that set, 1 when none are known.
     */
    boolean isSet = false;
    int setOf = 1;
    /**
     * From the Intent: the UID builds the invoice and estimate links, the quote id is recorded for
     * a reorder, and an old quote id above 0 enables the link to the referenced order.
     */
    private String mSelectedQuoteUID = "";
    private String mSelectedQuoteId = "0";
    private int mSelectedOldQuoteId = 0;
    /**
     * Running amount built by addToCartMultipleSize; onCreate declares a local variable of the
     * same name, so it does not touch this field.
     */
    private double totalAmount = 0.0;
    /**
     * Bluetooth print popup, created only by initBluetoothPrinterDialog when the print and
     * Bluetooth printer features are both on; onClickPrint shows it under the same two checks.
     */
    private StickerOne actPopUp;
    private Button mReOrderBtn;
    private Button mInvoiceBtn;
    private Button mViewEstimate;
    private MaterialRippleLayout paymentOrderLyt;
    private MaterialRippleLayout view_invoice_lyt;
    private MaterialRippleLayout view_estimate_lyt;
    private MaterialRippleLayout mCancelLyt;
    private MaterialRippleLayout reorder_lyt;
    private ImageSelectionDialog mImageSelectionDialog;

    /**
     * Bound by ButterKnife.bind in onCreate: the update-status and reprint rows with their
     * buttons, and the link to a referenced older order.
     */
    @BindView(R.id.update_status_lyt)
    MaterialRippleLayout mUpdateStatusLyt;

    @BindView(R.id.update_status_btn)
    Button mUpdateStatusBtn;

    @BindView(R.id.reprint_lyt)
    MaterialRippleLayout mReprintLyt;

    @BindView(R.id.reprint_button)
    Button mRePrintButton;

    @BindView(R.id.old_order_no)
    TextView mViewOldOrder;


    /**
     * Choices from the status dialog, the order status and the voucher type to send. They outlive
     * the dialog, so reopening it preselects them, and LoginValidation passes them to
     * UpdateOrderStatus.
     */
    private String mSelectedtatus = "";
    private String mSelectedVoucher = "";

    /**
     * Builds the screen from the order in the Intent. The order of steps matters: the adapter
     * exists before the quote-details loop inserts rows, the tax and shipping fields are filled
     * before updateCalculationGST runs, and the Bluetooth popup is created before any reprint
     * click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        // Bind after setContentView so the @BindView fields resolve against this layout.
        ButterKnife.bind(this);
        mFirebaseAnalytics.setCurrentScreen(this, FirebaseKeys.ORDER_DETAILS, null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mBluetoothAdapter = UILApplication.getBluetoothAdapter();
        SplashScreen.OrderId = 0;

        Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.mylayout);
        wsObj.setFont(viewGroup, typeface);
        mCurrency = Util.addCurrencySymbol();
        // Publish this instance to the static fields before any dialog or static helper runs.
        mContext = this;
        inputQueryCart = this;
        UILApplication application = (UILApplication) getApplication();

        Intent intent = getIntent();

        // Each extra has its own fallback when absent: no QuoteRequest, UUID "0", an empty order
        // number, quote id "0", old quote id 0 and PO number "0".
        mQuoteRequest = intent.hasExtra("SELECTED_QUOTE_REQUEST") ?
                (QuoteRequest) intent.getParcelableExtra("SELECTED_QUOTE_REQUEST") : null;
        mSelectedQuoteUID = intent.hasExtra("SELECTED_UUID") ?
                intent.getStringExtra("SELECTED_UUID") : "0";
        mSelectedOrderNo = intent.hasExtra("SELECTED_ORDER_NO") ?
                intent.getStringExtra("SELECTED_ORDER_NO") : "";
        mSelectedQuoteId = intent.hasExtra("SELECTED_QUOTE_ID") ?
                intent.getStringExtra("SELECTED_QUOTE_ID") : "0";
        mSelectedOldQuoteId = intent.hasExtra("SELECTED_OLD_QUOTE_ID") ?
                intent.getIntExtra("SELECTED_OLD_QUOTE_ID", 0) : 0;
        mSelectedPoNumber = intent.hasExtra("SELECTED_PO_NUMBER") ?
                intent.getStringExtra("SELECTED_PO_NUMBER") : "0";
        // Without the Intent extra the globally selected order is shown; one of the two must be
        // non-null, because the reads further down dereference it outside any try.
        if (mQuoteRequest == null) {
            mQuoteRequest = AppProperty.selectedQuoteDetails;
        }
        sendScreenName(mScreenName);
        // Creates the adapter that the quote-details loop below inserts into.
        setupListViewAdapter();

        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        view_invoice_lyt = (MaterialRippleLayout) findViewById(R.id.view_invoice_lyt);
        view_estimate_lyt = (MaterialRippleLayout) findViewById(R.id.view_estimate_lyt);
        mCancelLyt = (MaterialRippleLayout) findViewById(R.id.material_cancel_order);
        mInvoiceBtn = (Button) findViewById(R.id.view_invoice_btn);
        mViewEstimate = (Button) findViewById(R.id.view_estimate_btn);
        reorder_lyt = (MaterialRippleLayout) findViewById(R.id.reorder_lyt);
        mReOrderBtn = (Button) findViewById(R.id.reorder_btn);

        final TextView companyNameTv = (TextView) findViewById(R.id.text1);
        final TextView userNameTv = (TextView) findViewById(R.id.text2);
        final TextView orderNoTv = (TextView) findViewById(R.id.text3);
        final TextView userCityTv = (TextView) findViewById(R.id.text4);
        final LinearLayout compNameLyt = (LinearLayout) findViewById(R.id.compNameLyt);
        final LinearLayout userNameLyt = (LinearLayout) findViewById(R.id.userNameLyt);
        final LinearLayout userCityLyt = (LinearLayout) findViewById(R.id.userCityLyt);
        costing_Layout = (LinearLayout) findViewById(R.id.costing_Layout);
        textView_amount = (TextView) findViewById(R.id.textView_amount);
        textView_subtotal_amount = (TextView) findViewById(R.id.textView_subtotal_amount);
        textView_shipping_amount = ((TextView) findViewById(R.id.textView_shipping_amount));
        textView_delivery_charges = ((TextView) findViewById(R.id.textView_delivery_charges));
        textView_additional_charges = ((TextView) findViewById(R.id.textView_additional_charges));
        textView_discount_amount = ((TextView) findViewById(R.id.textView_discount_amount));
        textView_nettotal_amount = (TextView) findViewById(R.id.textView_nettotal_amount);
        textView_total_quantity = (TextView) findViewById(R.id.textView_total_quantity);
        textOrderSummary = (TextView) findViewById(R.id.tv_order_summary);
        textView_gstin = (TextView) findViewById(R.id.textView_gstin);
        textView_comments = (TextView) findViewById(R.id.textView_comments);

        gstinLyt = (LinearLayout) findViewById(R.id.gstin_lyt);
        commentLyt = (LinearLayout) findViewById(R.id.comment_lyt);

        // The sheet's peek height is the measured height of the summary title, so only that title
        // shows while the sheet is collapsed.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));

        textOrderSummary.measure(textOrderSummary.getWidth(), textOrderSummary.getHeight());
        mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The reorder row shows only if the device is online when the screen opens; the click
        // checks the connection again.
        if (wsObj.isOnline()) {
            reorder_lyt.setVisibility(View.VISIBLE);
        }

        mInvoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsObj.isOnline()) {
                    // Invoice link: host, merchant path and the quote UID as the id parameter,
                    // opened with ACTION_VIEW for whatever app handles the link.
                    String pdfLink = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetInvoice?id=" + mSelectedQuoteUID;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfLink));
                    startActivity(i);
                } else {
                    wsObj.displayMessage(view, MessageList.msgNoInternetConn, 0);
                }
            }
        });

        mViewEstimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsObj.isOnline()) {
                    String pdfLink = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEstimate?id=" + mSelectedQuoteUID;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfLink));
                    startActivity(i);
                } else {
                    wsObj.displayMessage(view, MessageList.msgNoInternetConn, 0);
                }
            }
        });


        // On every collapse the peek height is set back to the title's measured height.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Called before the click listener below is attached, so it does not toggle the sheet.
        textOrderSummary.performClick();

        // Tapping the title toggles the sheet between expanded and collapsed.
        textOrderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }
        });

        mReOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsObj.isOnline()) {
                    // Fetches this order's products by id; LoadProductBasedOnProductIds then
                    // rebuilds the cart from them and leaves this screen.
                    new LoadProductBasedOnProductIds().execute();
                } else {
                    wsObj.displayMessage(view, MessageList.msgNoInternetConn, 0);
                }
            }
        });
        textView_tax1 = (TextView) findViewById(R.id.textView_tax1);
        textView_tax1_amount = (TextView) findViewById(R.id.textView_tax1_amount);
        textView_tax2 = (TextView) findViewById(R.id.textView_tax2);
        textView_tax2_amount = (TextView) findViewById(R.id.textView_tax2_amount);
        textView_tax3 = (TextView) findViewById(R.id.textView_tax3);
        textView_tax3_amount = (TextView) findViewById(R.id.textView_tax3_amount);
        textView_tax4 = (TextView) findViewById(R.id.textView_tax4);
        textView_tax4_amount = (TextView) findViewById(R.id.textView_tax4_amount);
        textview_freight = (TextView) findViewById(R.id.textView_freight);
        textview_freight_amount = (TextView) findViewById(R.id.textView_freight_amount);
        textview_insurance = (TextView) findViewById(R.id.textView_insurance);
        textview_insurance_amount = (TextView) findViewById(R.id.textView_insurance_amount);
        textview_packing = (TextView) findViewById(R.id.textView_packing);
        textview_packing_amount = (TextView) findViewById(R.id.textView_packing_amount);
        textview_courier = (TextView) findViewById(R.id.textView_courier);
        textview_volumetric_weight = (TextView) findViewById(R.id.textView_volumetric_weight);
        mPointsUsedTv = (TextView) findViewById(R.id.textView_points_used);
        mPointsUsedTitle = (TextView) findViewById(R.id.points_redeemed_title);
        mPayableAmountTv = (TextView) findViewById(R.id.textView_payable_amount);
        mRoundoffAmountTv = (TextView) findViewById(R.id.textView_roundoff_amount);
        mRoundOffTitleTv = (TextView) findViewById(R.id.round_off_tv);
        mPointsLyt = (LinearLayout) findViewById(R.id.points_lyt);

        tax1_lyt = (LinearLayout) findViewById(R.id.tax1_lyt);
        tax2_lyt = (LinearLayout) findViewById(R.id.tax2_lyt);
        tax3_lyt = (LinearLayout) findViewById(R.id.tax3_lyt);
        tax4_lyt = (LinearLayout) findViewById(R.id.tax4_lyt);
        freight_lyt = (LinearLayout) findViewById(R.id.freight_lyt);
        insurance_lyt = (LinearLayout) findViewById(R.id.insurance_lyt);
        packing_lyt = (LinearLayout) findViewById(R.id.packing_lyt);
        mCourierLyt = (LinearLayout) findViewById(R.id.courier_lyt);
        volumetricWeightLyt = (LinearLayout) findViewById(R.id.volumetric_weight_lyt);

        net_total_lyt = (LinearLayout) findViewById(R.id.net_total_lyt);
        sub_total_lyt = (LinearLayout) findViewById(R.id.sub_total_lyt);
        amt_lyt = (LinearLayout) findViewById(R.id.amt_lyt);
        shipping_amount_lyt = (LinearLayout) findViewById(R.id.shipping_amount_lyt);
        promo_amount_lyt = (LinearLayout) findViewById(R.id.promo_amount_lyt);
        gross_total_lyt = (LinearLayout) findViewById(R.id.gross_total_lyt);
        additional_charge_lyt = (LinearLayout) findViewById(R.id.additional_charges_lyt);
        delivery_charge_lyt = (LinearLayout) findViewById(R.id.delivery_charges_lyt);
        mRoundoffLyt = (LinearLayout) findViewById(R.id.round_off_layout);
        textView_grosstotal_amount = ((TextView) findViewById(R.id.textView_gross_sub_total));

        // Each requester detail row can be hidden by its own client setting.
        if (!ClientConfig.showusercompanyname) {
            compNameLyt.setVisibility(View.GONE);
        }

        if (!ClientConfig.showusername) {
            userNameLyt.setVisibility(View.GONE);
        }

        if (!ClientConfig.showusercity) {
            userCityLyt.setVisibility(View.GONE);
        }

        // The order number is shown when present, otherwise the PO number.
        if (mSelectedOrderNo != null && !mSelectedOrderNo.isEmpty()) {
            orderNoTv.setText(mSelectedOrderNo);
        } else {
            orderNoTv.setText(mSelectedPoNumber);
        }

        companyNameTv.setText(mQuoteRequest.getRequestorCompanyName());
        userNameTv.setText(mQuoteRequest.getRequestorName());
        userCityTv.setText(mQuoteRequest.getRequestorCity());

        // The invoice link needs a UID and the status Delivered, while the estimate link only
        // needs a UID. A missing UUID extra becomes "0", which is non-empty and so passes both
        // checks.
        if ((mSelectedQuoteUID != null && !mSelectedQuoteUID.toString().isEmpty())
                && mQuoteRequest.getStatus().equalsIgnoreCase("Delivered")) {
            view_invoice_lyt.setVisibility(View.VISIBLE);
        } else {
            view_invoice_lyt.setVisibility(View.GONE);
        }

        if ((mSelectedQuoteUID != null && !mSelectedQuoteUID.toString().isEmpty())) {
            view_estimate_lyt.setVisibility(View.VISIBLE);
        } else {
            view_estimate_lyt.setVisibility(View.GONE);
        }


        Button cancelOrderBtn = (Button) findViewById(R.id.cancel_order);
        Button paymentOrderBtn = (Button) findViewById(R.id.payment_order);
        Button printOrderBtn = (Button) findViewById(R.id.print_order);
        Button rescheduleOrderBtn = (Button) findViewById(R.id.reschedule_order);
        MaterialRippleLayout resOrderLyt = (MaterialRippleLayout) findViewById(R.id.res_order_lyout);
        paymentOrderLyt = (MaterialRippleLayout) findViewById(R.id.material_payment_order);

        if (ClientConfig.allowReschedule) {
            resOrderLyt.setVisibility(View.VISIBLE);
        } else {
            resOrderLyt.setVisibility(View.GONE);
        }

        paymentOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server for payment data for this quote id; makePayment opens the
                // payment screen with the reply.
                new makePayment().execute(String.valueOf(mQuoteRequest.getQuoteId()));
            }
        });

        if (printOrderBtn != null) {
            printOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Printing either prints the file already named by
                    // AppProperty.fileCreatedtoPrint through createDocument, or first downloads
                    // the file under a progress dialog and prints it when the download ends.
                    selectionType = PRINT_ORDER;
                    if (ClientConfig.createPDFOnDevice) {
                        new createDocument().execute();
                    } else {
                        if (Build.VERSION.SDK_INT >= 21) {
                            mProgressDialog = new ProgressDialog(InputQueryCart.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            mProgressDialog = new ProgressDialog(InputQueryCart.this);
                        }
                        mProgressDialog.setMessage("Downloading file to Print, Please Wait...");
                        mProgressDialog.setIndeterminate(true);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);

                        // Cancelling the progress dialog cancels the download; the task's
                        // onCancelled then releases its wake lock.
                        final DownloadTask downloadTask = new DownloadTask(InputQueryCart.this);
                        downloadTask.execute();
                        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                downloadTask.cancel(true);
                            }
                        });
                    }
                }
            });
        }

        if (cancelOrderBtn != null) {
            cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectionType = CANCEL_ORDER;
                    // Cancellation is offered when the configured cancellable-status string
                    // contains the current status, both compared in lower case; the test is a
                    // substring match on the whole string, so a configured "Packing,Shipping" with
                    // status "packing" opens the confirmation. Other statuses only get a message
                    // naming the status.
                    if (UILApplication.getAppFeatures().getOrder_status_for_cancellation().toLowerCase().contains(currentOrderStatus.toLowerCase())) {
                        showDialog("Order once Cancelled cannot be changed", R.drawable.cancel_order, "Dismiss", "Cancel Order", currentOrderStatus);
                    } else if (currentOrderStatus.equalsIgnoreCase("Packing")
                            || currentOrderStatus.equalsIgnoreCase("Processing")
                            || currentOrderStatus.equalsIgnoreCase("In Process")
                            || currentOrderStatus.equalsIgnoreCase("Shipping")) {
                        // These in-progress statuses and every other status get the same refusal,
                        // only worded differently.
                        wsObj.displayMessage(recyclerView, "Order is under " + currentOrderStatus + ", Cannot be Cancelled", 1);
                    } else {
                        wsObj.displayMessage(recyclerView, "Order has been " + currentOrderStatus + ", Cannot be Cancelled", 1);
                    }
                }
            });
        }

        if (rescheduleOrderBtn != null) {
            rescheduleOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a stored preferred delivery time, the old time is shown in the device's
                    // time zone and the user confirms through MyAlertDialogFragment before the
                    // picker opens; with none, the picker opens at once.
                    if (mQuoteRequest.getPreferredDeliveryTime() > 0) {
                        selectionType = RESCHEDULE_ORDER;
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(mQuoteRequest.getPreferredDeliveryTime());
                        cal.setTimeZone(TimeZone.getDefault());
                        String min = String.format("%d", cal.get(Calendar.MINUTE));
                        min = min.equals("0") ? "00" : min;

                        // Shown as day/short month name/year hour:minute, with the hour on a
                        // 24-hour clock.
                        String date = cal.get(Calendar.DAY_OF_MONTH) + "/" + (new SimpleDateFormat("MMM").format(cal.getTime())) + "/" + cal.get(Calendar.YEAR) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + min;
                        showDialog("Previous Time is(IST):\n" + date + "\n\nDo you want to Re-Schedule this order?", R.drawable.c_alert, "Dismiss", "Re-schedule", mQuoteRequest.getStatus());
                    } else {
                        showScheduleTimeDialog();
                    }
                }
            });
        }


        // Everything below runs in one try: an exception in any row stops the loop, leaving the
        // rows inserted so far and the tax rows as they were set up to that point.
        try {
            ArrayList<QuoteDetails> quoteDetails = mQuoteRequest.getQuoteDetails();
            mPaymentType = mQuoteRequest.getPaymentMode();
            currentOrderStatus = mQuoteRequest.getStatus();
            if (currentOrderStatus == null) {
                currentOrderStatus = "";
            }
            // Local total, separate from the field of the same name; it only decides whether
            // payment is offered.
            double totalAmount = 0;
            try {
                totalAmount = mQuoteRequest.getTotalAmt1();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The pay row shows only when the status is in the pay-now list, the feature is on,
            // the total is above 0 and no transaction id is recorded yet.
            if (ClientConfig.pay_now_status_list.contains(currentOrderStatus) && UILApplication.getAppFeatures().isShow_pay_button_in_orders()) {
                if (totalAmount > 0d) {
                    if (mQuoteRequest.getTransactionId() == null || mQuoteRequest.getTransactionId().isEmpty()) {
                        paymentOrderLyt.setVisibility(View.VISIBLE);
                    } else {
                        paymentOrderLyt.setVisibility(View.GONE);
                    }
                } else {
                    paymentOrderLyt.setVisibility(View.GONE);
                }
            } else {
                paymentOrderLyt.setVisibility(View.GONE);
            }

            // Product ids already inserted. Only the first QuoteDetails of each product becomes a
            // row, appended at index productId.size() - 1, so rows keep first-seen order: details
            // for products 7, 7, 9 give row 0 for 7 and row 1 for 9. The shipping and tax below
            // are taken from that first entry.
            List<Integer> productId = new ArrayList<>();

            // Cancelled and delivered orders hide the cancel row and both reschedule controls.
            if (!currentOrderStatus.equalsIgnoreCase("cancelled") && !currentOrderStatus.equalsIgnoreCase("delivered")) {
                mCancelLyt.setVisibility(View.VISIBLE);
            } else {
                mCancelLyt.setVisibility(View.GONE);
                rescheduleOrderBtn.setVisibility(View.GONE);
                resOrderLyt.setVisibility(View.GONE);
            }
            // The image-viewer lists are refilled here in the same order as the adapter rows.
            Constants.imageViewerDesc.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerUrls.clear();

            double tax1 = 0;
            double tax2 = 0;
            double tax3 = 0;
            double tax4 = 0;

            int tax1Count = 0;
            int tax2Count = 0;
            int tax3Count = 0;
            int tax4Count = 0;

            taxTotal = 0;
            shippingAmt = 0;

            for (int i = 0; i < quoteDetails.size(); i++) {
                if (!productId.contains(quoteDetails.get(i).getProductId())) {
                    productId.add(quoteDetails.get(i).getProductId());
                    final String amt = quoteDetails.get(i).getTotalAmount();

                    adapter.insert(new AtomPayment(quoteDetails.get(i).getProductId(),
                            quoteDetails.get(i).getProductName(),
                            quoteDetails.get(i).getProductDesc(),
                            quoteDetails.get(i).getQuantity() + "",
                            "",
                            String.format("%s", Util.format(Double.valueOf(quoteDetails.get(i).getPrice1()))),
                            String.format("%s", Util.format(Double.valueOf(quoteDetails.get(i).getPrice2()))),
                            String.format("%s", Util.format(Double.valueOf(quoteDetails.get(i).getPrice3()))),
                            String.format("%s", Util.format(Double.valueOf(quoteDetails.get(i).getPrice4()))),
                            String.format("%s", Util.format(Double.valueOf(quoteDetails.get(i).getPrice5()))),
                            String.format("%s", Util.format(Double.valueOf(quoteDetails.get(i).getPrice6()))),
                            String.format("%s", Util.format(Double.valueOf(quoteDetails.get(i).getPrice7()))),
                            quoteDetails.get(i).getSizeUnit().trim(),
                            quoteDetails.get(i).getSizeUnitValue().trim(),
                            quoteDetails.get(i).getColor().trim(),
                            quoteDetails.get(i).getItemCode(),
                            String.valueOf(amt), quoteDetails.get(i).getTotalqty(), mQuoteRequest.getTotalGrossQty(), 0, 1, quoteDetails.get(i).getProductImage(), quoteDetails.get(i).getAvlPrice(), quoteDetails.get(i).getAvlSize(), quoteDetails.get(i).getAvlColor(), quoteDetails.get(i).getPdId(), quoteDetails.get(i).getAvailableStock(), quoteDetails.get(i).getCatId(), AppProperty.catNameMapping.get(quoteDetails.get(i).getCatId()), String.valueOf(quoteDetails.get(i).getShippingAmt()), quoteDetails.get(i).getProductBrand(), quoteDetails.get(i).getStyle(), quoteDetails.get(i).getGST(),
                            quoteDetails.get(i).getHSNCode(), quoteDetails.get(i).getNetWeight(), quoteDetails.get(i).getGrossWeight(), quoteDetails.get(i).getPieces(), quoteDetails.get(i).getStockType(), quoteDetails.get(i).getGrossQty(), quoteDetails.get(i).getImageList()), productId.size() - 1);
                    Constants.imageViewerDesc.add(quoteDetails.get(i).getProductDesc());
                    Constants.imageViewerTitle.add(quoteDetails.get(i).getProductName());
                    Constants.imageViewerUrls.add(quoteDetails.get(i).getProductImage());
                    try {
                        // Each product's shipping adds to the order's shipping.
                        shippingAmt += quoteDetails.get(i).getShippingAmt() * quoteDetails.get(i).getQuantity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //tax calculation

                    if (AppProperty.applyTax) {
                        // The item's GST string picks one of four slabs: "5%" goes to tax1, "12%"
                        // to tax2, "18%" to tax3 and "28%" to tax4, and any other value adds no
                        // tax. The rate is the number without "%" divided by 100, times the item
                        // total, so "18%" on "1000" adds 180 to tax3.
                        String taxType = quoteDetails.get(i).getGST();
                        // Item totals must parse as numbers; one that does not ends the whole loop
                        // through the outer catch.
                        double amtVal = Double.parseDouble(quoteDetails.get(i).getTotalAmount());

                        if (taxType != null && taxType.equalsIgnoreCase("5%")) {
                            tax1_lyt.setVisibility(View.VISIBLE);
                            tax1 += Double.parseDouble(String.format("%s", (Double.parseDouble(String.format("%s", Double.parseDouble(taxType.replaceAll("%", "")) / 100))) * (Double.parseDouble(String.format("%s", amtVal)))));
                            // The number of items in each slab goes into its label, so two 18%
                            // items show "(2)" after the rate.
                            tax1Count++;

                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax1.setText(getString(R.string.gst_txt) + " " + taxType + " (" + tax1Count + ")");
                            } else {
                                textView_tax1.setText(getString(R.string.gst_txt) + " " + taxType + " (" + tax1Count + ")");
                            }
                        } else if (taxType != null && taxType.equalsIgnoreCase("12%")) {
                            tax2_lyt.setVisibility(View.VISIBLE);
                            tax2 += Double.parseDouble(String.format("%s", (Double.parseDouble(String.format("%s", Double.parseDouble(taxType.replaceAll("%", "")) / 100))) * (Double.parseDouble(String.format("%s", amtVal)))));
                            tax2Count++;

                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax2.setText(getString(R.string.gst_txt) + " " + taxType + " (" + tax2Count + ")");
                            } else {
                                textView_tax2.setText(getString(R.string.gst_txt) + " " + taxType + " (" + tax2Count + ")");
                            }
                        } else if (taxType != null && taxType.equalsIgnoreCase("18%")) {
                            tax3_lyt.setVisibility(View.VISIBLE);
                            tax3 += Double.parseDouble(String.format("%s", (Double.parseDouble(String.format("%s", Double.parseDouble(taxType.replaceAll("%", "")) / 100))) * (Double.parseDouble(String.format("%s", amtVal)))));
                            tax3Count++;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax3.setText(getString(R.string.gst_txt) + " " + taxType + " (" + tax3Count + ")");
                            } else {
                                textView_tax3.setText(getString(R.string.gst_txt) + " " + taxType + " (" + tax3Count + ")");
                            }
                        } else if (taxType != null && taxType.equalsIgnoreCase("28%")) {
                            tax4_lyt.setVisibility(View.VISIBLE);
                            tax4 += Double.parseDouble(String.format("%s", (Double.parseDouble(String.format("%s", Double.parseDouble(taxType.replaceAll("%", "")) / 100))) * (Double.parseDouble(String.format("%s", amtVal)))));
                            tax4Count++;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax4.setText(getString(R.string.gst_txt) + " " + taxType + " (" + tax4Count + ")");
                            } else {
                                textView_tax4.setText(getString(R.string.gst_txt) + " " + taxType + " (" + tax4Count + ")");
                            }
                        }
                    }
                }
            }

            // After the loop each slab row shows only when its sum is above 0, and taxTotal
            // becomes their sum for updateCalculationGST; with tax off all four rows are hidden
            // and taxTotal stays 0.
            if (AppProperty.applyTax) {
                taxTotal = tax1 + tax2 + tax3 + tax4;
                textView_tax1_amount.setText(mCurrency + Util.format(Double.valueOf(tax1)));
                textView_tax2_amount.setText(mCurrency + Util.format(Double.valueOf(tax2)));
                textView_tax3_amount.setText(mCurrency + Util.format(Double.valueOf(tax3)));
                textView_tax4_amount.setText(mCurrency + Util.format(Double.valueOf(tax4)));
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
                tax1_lyt.setVisibility(View.GONE);
                tax2_lyt.setVisibility(View.GONE);
                tax3_lyt.setVisibility(View.GONE);
                tax4_lyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            costing_Layout.setVisibility(View.VISIBLE);
            // Totals are computed only after the loop because they use shippingAmt and taxTotal.
            updateCalculationGST();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The link to the referenced older order needs both the feature flag and an old quote id
        // above 0.
        if (UILApplication.getAppFeatures().isView_old_order_data() && mSelectedOldQuoteId > 0) {
            mViewOldOrder.setVisibility(View.VISIBLE);
        }
        if (UILApplication.getAppFeatures().isUpdate_order_status()) {
            mUpdateStatusLyt.setVisibility(View.VISIBLE);
        } else {
            mUpdateStatusLyt.setVisibility(View.GONE);
        }
        // Opens the status dialog; its update button checks the login and then posts the new
        // status.
        mUpdateStatusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStatusDialog(mQuoteRequest.getQuoteId(), mQuoteRequest.getStatus());
            }
        });

        if (UILApplication.getAppFeatures().isHas_print()) {
            mReprintLyt.setVisibility(View.VISIBLE);
            // Creates the Bluetooth popup now so onClickPrint can show it.
            if (UILApplication.getAppFeatures().isBlutooth_printer()) {
                initBluetoothPrinterDialog();
            }
        }
        setThemeBackground(mReOrderBtn);
    }

    /**
     * Builds a full-screen, non-cancelable dialog for changing the order's status and voucher
     * type. AppProperty.updateOrderStatus is split on commas; each entry found in
     * ClientConfig.filterOrderLogin goes to the status spinner, each found in
     * AppProperty.voucherLIst to the voucher spinner, and others are dropped. For example "A,B"
     * with A in the filter list and B in the voucher list gives one status choice and one voucher
     * choice.
     */
    private void showStatusDialog(int quoteid, final String status) {
        final Dialog dialog;
        if (Build.VERSION.SDK_INT >= 21) {
            dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(mContext);
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.dialog_update_order_status);
        dialog.setTitle("Update Status");
        dialog.setCancelable(false);

        Button updateBtn = (Button) dialog.findViewById(R.id.update_btn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        final LinearLayout mStatusLyt = (LinearLayout) dialog.findViewById(R.id.order_status_lyt);
        final LinearLayout voucherTypeLyt = (LinearLayout) dialog.findViewById(R.id.vouchertype_lyt);
        final Spinner order_status_spn = (Spinner) dialog.findViewById(R.id.order_status_spn);
        final Spinner voucherTypeSpn = (Spinner) dialog.findViewById(R.id.voucher_type_spn);

        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.parent);
        wsObj.setFont(content);

        final ArrayList<String> orderStatus = new ArrayList<>();
        final ArrayList<String> voucherTypes = new ArrayList<>();
        int selectedStatus = 0;
        int selectedVType = 0;
        // With an empty string nothing is listed, both spinners stay unfilled, and update posts
        // whatever choices were kept from before.
        if (!AppProperty.updateOrderStatus.isEmpty()) {
            mStatusLyt.setVisibility(View.VISIBLE);
            if (AppProperty.updateOrderStatus.contains(",")) {
                String[] status_arr = AppProperty.updateOrderStatus.split(",");
                for (int i = 0; i < status_arr.length; i++) {
                    String stat = status_arr[i];
                    if (ClientConfig.filterOrderLogin.contains(stat)) {
                        orderStatus.add(stat);
                        // A previous choice is preselected by its index in the filtered list, not
                        // in the comma-separated string.
                        if (mSelectedtatus.equalsIgnoreCase(stat)) {
                            selectedStatus = orderStatus.indexOf(stat);
                        }
                    } else if (AppProperty.voucherLIst.contains(stat)) {
                        voucherTypes.add(stat);
                        if (mSelectedVoucher.equalsIgnoreCase(stat)) {
                            selectedVType = voucherTypes.indexOf(stat);
                        }
                    }
                }
            } else if (ClientConfig.filterOrderLogin.contains(AppProperty.updateOrderStatus)) {
                orderStatus.add(AppProperty.updateOrderStatus);
            } else {
                voucherTypes.add(AppProperty.updateOrderStatus);
            }

            if (orderStatus.size() > 0) {
                ArrayAdapter<String> orderStatusAdapter = new ArrayAdapter<>(mContext, R.layout.item_status_spinner, R.id.tv, orderStatus);
                order_status_spn.setAdapter(orderStatusAdapter);
                order_status_spn.setSelection(selectedStatus);
                mStatusLyt.setVisibility(View.VISIBLE);
            }
            if (voucherTypes.size() > 0) {
                ArrayAdapter<String> voucherAdapter = new ArrayAdapter<>(mContext, R.layout.item_status_spinner, R.id.tv, voucherTypes);
                voucherTypeSpn.setAdapter(voucherAdapter);
                voucherTypeSpn.setSelection(selectedVType);
                voucherTypeLyt.setVisibility(View.VISIBLE);
            }

            // Records the chosen status in the field that UpdateOrderStatus later sends.
            order_status_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String selected_item = parent.getItemAtPosition(position).toString();
                    mSelectedtatus = selected_item;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Choosing the sales-order voucher keeps the status row and takes its current status;
            // any other voucher hides the row and sends the voucher name as the status too.
            voucherTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String selected_item = parent.getItemAtPosition(position).toString();
                    if (selected_item.equalsIgnoreCase(getString(R.string.sales_order))) {
                        mStatusLyt.setVisibility(View.VISIBLE);
                        mSelectedVoucher = selected_item;
                        mSelectedtatus = order_status_spn.getSelectedItem().toString();
                    } else {
                        mStatusLyt.setVisibility(View.GONE);
                        mSelectedVoucher = selected_item;
                        mSelectedtatus = selected_item;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // Needs a connection; LoginValidation checks the stored login first and only on success
        // runs UpdateOrderStatus. The dialog closes at once, before any reply arrives.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsObj.isInternetOn()) {
                    new LoginValidation().execute();
                    dialog.dismiss();
                } else {
                    wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens a date-time picker whose earliest date is now. The chosen time must be at least
     * 1800000 ms (30 minutes) after the moment it is set: 20 minutes ahead shows a warning, while
     * 45 minutes ahead sends the time in epoch milliseconds to ReScheduleOrder.
     */
    public void showScheduleTimeDialog() {
        // mContext is cast to BaseActivity for its support fragment manager, so it must hold this
        // activity.
        new SlideDateTimePicker.Builder(((BaseActivity) mContext).getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        if ((date.getTime() - (new Date()).getTime()) < Long.parseLong("1800000")) {
                            wsObj.displayMessage(null, "Delivery Time should atleast be half an hour or later", 1);
                        } else {
                            new ReScheduleOrder().execute(date.getTime());
                        }
                    }
                })
                .setIsTime(true)
                .setMinDate(new Date())
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .build()
                .show();
    }

    /**
     * Creates the static adapter with an empty list and wires row clicks: the attach-image view
     * opens an image picker for that row's attachment, and any other tap may open the size details
     * dialog.
     */
    private void setupListViewAdapter() {
        adapter = new MyRecyclerAdapter(this, R.layout.atom_pay_list_item, new ArrayList<AtomPayment>());

        recyclerView = (RecyclerView) findViewById(R.id.EnterPays_atomPaysList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyRecyclerAdapter.MyClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                if (v.getId() == R.id.attach_image) {
                    mImageSelectionDialog = ImageSelectionDialog.newInstance(true, null, v, adapter.items.get(position).getAttachment(), new ImageSelectionDialog.DialogClickListener() {
                        @Override
                        public void onCancel() {
                            mImageSelectionDialog.dismiss();
                        }

                        @Override
                        public void onAdd(String path) {
                        }
                    });
                    mImageSelectionDialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    // The details dialog opens when the order has no sparse detail map, the map
                    // has no entry for the product, or the entry has more than one size; a product
                    // whose entry has zero or one sizes opens nothing.
                    selectedProductId = adapter.items.get(position).getProductID();

                    // Only products with more than one size entry open the details dialog
                    if (mQuoteRequest.getSparseQuoteDetail() == null
                            || mQuoteRequest.getSparseQuoteDetail().get(selectedProductId) == null
                            || mQuoteRequest.getSparseQuoteDetail().get(selectedProductId).size() > 1) {
                        // Not cancelable; showProductDescDialog dismisses it once the fragment is
                        // shown, and the catch below dismisses it on failure.
                        progressDialog = ProgressDialog.show(InputQueryCart.this, "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);
                        // Reset before the new dialog sums quantities and creates its EditTexts.
                        totQty = 0;
                        editTextList.clear();

                        prodName = adapter.items.get(position).getName();
                        prodItemcode = adapter.items.get(position).getItemCode();

                        bitmap = null;
                        try {
                            // The image is decoded from the disk cache only when it is absent from
                            // the memory cache, else taken from the memory cache; a failed lookup
                            // shows no image.
                            if (imageLoader.getMemoryCache().get(adapter.items.get(position).getImageUrl()) == null) {
                                bitmap = BitmapFactory.decodeFile(imageLoader.getDiskCache().get(adapter.items.get(position).getImageUrl()).getAbsolutePath());
                            } else {
                                bitmap = imageLoader.getMemoryCache().get(adapter.items.get(position).getImageUrl());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Collects every size row of the tapped product for the dialog's table.
                        if (mQuoteRequest.getQuoteDetails() != null) {
                            selectedItemQuoteDetails.clear();
                            for (QuoteDetails q : mQuoteRequest.getQuoteDetails()) {
                                if (q.getProductId() == selectedProductId) {
                                    selectedItemQuoteDetails.add(q);
                                }
                            }
                        }

                        try {
                            showProductDescDialog();
                        } catch (Exception e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration arg0) {
        super.onConfigurationChanged(arg0);
    }

    /**
     * Shows ShowProdFragment when the tapped product has details. On an empty list get(0) throws,
     * which the row click catches, dismissing the progress dialog.
     */
    void showProductDescDialog() {
        if (selectedItemQuoteDetails != null && selectedItemQuoteDetails.get(0) != null) {
            ShowProdFragment.newInstance("Product Order Details").show(getFragmentManager(), "dialog");
            // Dismissed right after show() is called, before the fragment builds its table.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The status travels in the fragment's arguments and is returned in the result Intent when a
     * cancellation is confirmed.
     */
    private void showDialog(String message, int icon, String bLeft, String bRight, String status) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(R.string.confirm, icon, message, bLeft, bRight, status);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Sends a stored file to the Android print framework; this needs SDK_INT above 18, and every
     * failure path shows the not-supported message or a file error.
     */
    void printPDFFile() {
        try {
            if (Build.VERSION.SDK_INT > 18) {
                try {
                    PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                    // The job name is the app name plus " Document"; the adapter streams an
                    // existing file instead of drawing pages.
                    printManager.print(getString(R.string.app_name) + " Document", new PrintDocumentAdapter() {
                        @Override
                        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                             CancellationSignal cancellationSignal, LayoutResultCallback callback,
                                             Bundle metadata) {
                            try {
                                if (cancellationSignal.isCanceled()) {
                                    callback.onLayoutCancelled();
                                    return;
                                }

                                // Reports one document without a page count and marks the layout
                                // as changed, so the framework goes on to ask for a write.
                                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("DC Print").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                                callback.onLayoutFinished(pdi, true);
                            } catch (Exception e) {
                                wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
                            }
                        }

                        @Override
                        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
                                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
                            InputStream input = null;
                            OutputStream output = null;

                            try {
                                // Reads the file named by AppProperty.fileCreatedtoPrint, which
                                // DownloadTask sets, from the folder for ClientConfig.folderName
                                // on external storage.
                                input = new FileInputStream(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/" + AppProperty.fileCreatedtoPrint);
                                output = new FileOutputStream(destination.getFileDescriptor());

                                byte[] buf = new byte[1024];
                                int bytesRead;

                                // Copies in 1 KB chunks until read returns 0 or -1, then reports
                                // all pages as written.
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
                                // Both streams are closed in finally, whether the copy finished or
                                // failed.
                                try {
                                    if (input != null) {
                                        input.close();
                                    }
                                    if (output != null) {
                                        output.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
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
     * Fills the summary sheet from the tax names, rates and values the server stored on the order,
     * unlike updateCalculationGST, which uses the slab sums from onCreate. Amounts are written to
     * TextViews and then parsed back from them, so each step depends on the text an earlier step
     * left. Example: total 1000, promo "50", server taxes 171, additional 20, delivery 30 and no
     * shipping give gross 950 + 171 = 1121 and net 1121 + 20 + 30 = 1171.
     */
    public void updateCalculation() {
        try {
            try {
                // A zero order total hides both the amount and the subtotal rows.
                if (mQuoteRequest.getTotalAmt1() == 0) {
                    amt_lyt.setVisibility(View.GONE);
                    sub_total_lyt.setVisibility(View.GONE);
                } else {
                    amt_lyt.setVisibility(View.VISIBLE);
                    sub_total_lyt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The raw total is written first and replaced by the formatted gross further down.
            textView_grosstotal_amount.setText(mCurrency + mQuoteRequest.getTotalAmt1());

            textView_amount.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(String.valueOf(mQuoteRequest.getTotalAmt1())))));

            textView_total_quantity.setText(mQuoteRequest.getTotalQty() + "");

            if (shippingAmt > 0) {
                shipping_amount_lyt.setVisibility(View.VISIBLE);
            } else {
                shipping_amount_lyt.setVisibility(View.GONE);
            }

            // Both rows are shown here and hidden again below when the values read back are empty
            // or zero.
            additional_charge_lyt.setVisibility(View.VISIBLE);
            delivery_charge_lyt.setVisibility(View.VISIBLE);

            try {
                if (shippingAmt > 0) {
                    textView_shipping_amount.setText(mCurrency + Util.format(Double.valueOf(shippingAmt)));
                }
            } catch (NumberFormatException e) {
                textView_shipping_amount.setText(mCurrency + Util.format(0));
                e.printStackTrace();
            }

            try {
                // A value that fails to parse writes 0 into both the additional and the delivery
                // charge fields.
                if (mQuoteRequest.getAdditionalCharges() != null && !mQuoteRequest.getAdditionalCharges().isEmpty()) {
                    textView_additional_charges.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(mQuoteRequest.getAdditionalCharges()))));
                }
            } catch (NumberFormatException e) {
                textView_additional_charges.setText(mCurrency + Util.format(0));
                textView_delivery_charges.setText(mCurrency + Util.format(0));
                e.printStackTrace();
            }

            try {
                if (mQuoteRequest.getDeliveryCharges() != null && !mQuoteRequest.getDeliveryCharges().isEmpty()) {
                    textView_delivery_charges.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(mQuoteRequest.getDeliveryCharges()))));
                }
            } catch (NumberFormatException e) {
                textView_delivery_charges.setText(mCurrency + Util.format(0));
                e.printStackTrace();
            }


            // Read back from the TextViews with the currency stripped; a field this method never
            // set keeps the text the layout gave it.
            String addCharges = Util.removeCurrencySymbol(textView_additional_charges.getText().toString().trim());
            String delCharges = Util.removeCurrencySymbol(textView_delivery_charges.getText().toString().trim());
            // A local String shadows the shippingAmt field from here to the end of the method.
            String shippingAmt = Util.removeCurrencySymbol(textView_shipping_amount.getText().toString().trim());

            if (addCharges.isEmpty() || addCharges.equalsIgnoreCase("0.00") || addCharges.equalsIgnoreCase("0")) {
                additional_charge_lyt.setVisibility(View.GONE);
            }

            if (delCharges.isEmpty() || delCharges.equalsIgnoreCase("0.00") || delCharges.equalsIgnoreCase("0")) {
                delivery_charge_lyt.setVisibility(View.GONE);
            }

            if (shippingAmt.isEmpty() || shippingAmt.equalsIgnoreCase("0.00") || shippingAmt.equalsIgnoreCase("0")) {
                shipping_amount_lyt.setVisibility(View.GONE);
            }

            // Parsed from the amount text just written; if that text does not parse, the subtotal
            // stays 0.
            double subtotalAmt = 0;
            try {
                if (!Util.removeCurrencySymbol(textView_amount.getText().toString()).equals("")) {
                    subtotalAmt = Double.parseDouble(Util.removeCurrencySymbol(textView_amount.getText().toString()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            // Only "0" and "0.0" count as no promo; any other value is shown, and a value that
            // does not parse is shown exactly as received.
            if (mQuoteRequest.getPromoDiscount().equals("0") || mQuoteRequest.getPromoDiscount().equals("0.0")) {
                promo_amount_lyt.setVisibility(View.GONE);
            } else {
                try {
                    textView_discount_amount.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble("" + mQuoteRequest.getPromoDiscount()))));
                } catch (Exception e) {
                    textView_discount_amount.setText(mCurrency + mQuoteRequest.getPromoDiscount());
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            }

            // Gross and subtotal both subtract the discount text, so the discount TextView must
            // hold a number even when the promo row is hidden; otherwise the parse fails and the
            // outer catch ends the method here. With amount 1000 and promo 50 both become 950.
            double grossAmount = subtotalAmt - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString()));
            textView_grosstotal_amount.setText(mCurrency + Util.format(Double.valueOf(grossAmount)));

            double subTotal = mQuoteRequest.getTotalAmt1() - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString()));

            textView_subtotal_amount.setText(mCurrency + Util.format(Double.valueOf(subTotal)));

            //tax calculation
            try {
                // A tax row shows when its name is non-empty and its value is not "0", "0.0" or
                // "0.00"; its label is the name, " @ " and the rate.
                if (mQuoteRequest.getTax1Name() != null && !mQuoteRequest.getTax1Name().equals("")
                        && !mQuoteRequest.getTax1Value().equals("0.00") && !mQuoteRequest.getTax1Value().equals("0.0") && !mQuoteRequest.getTax1Value().equals("0")) {


                    tax1_lyt.setVisibility(View.VISIBLE);
                    textView_tax1.setText(mQuoteRequest.getTax1Name() + " @ " + mQuoteRequest.getTax1Rate());
                    textView_tax1_amount.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(mQuoteRequest.getTax1Value()))));
                } else {
                    tax1_lyt.setVisibility(View.GONE);
                }

                if (mQuoteRequest.getTax2Name() != null && !mQuoteRequest.getTax2Name().equals("")
                        && !mQuoteRequest.getTax2Value().equals("0.00") && !mQuoteRequest.getTax2Value().equals("0.0") && !mQuoteRequest.getTax2Value().equals("0")) {
                    tax2_lyt.setVisibility(View.VISIBLE);
                    textView_tax2.setText(mQuoteRequest.getTax2Name() + " @ " + mQuoteRequest.getTax2Rate());
                    textView_tax2_amount.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(mQuoteRequest.getTax2Value()))));
                } else {
                    tax2_lyt.setVisibility(View.GONE);
                }
                if (mQuoteRequest.getTax3Name() != null && !mQuoteRequest.getTax3Name().equals("")
                        && !mQuoteRequest.getTax3Value().equals("0.00") && !mQuoteRequest.getTax3Value().equals("0.0") && !mQuoteRequest.getTax3Value().equals("0")) {
                    tax3_lyt.setVisibility(View.VISIBLE);
                    textView_tax3.setText(mQuoteRequest.getTax3Name() + " @ " + mQuoteRequest.getTax3Rate());
                    textView_tax3_amount.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(mQuoteRequest.getTax3Value()))));
                } else {
                    tax3_lyt.setVisibility(View.GONE);
                }
                if (mQuoteRequest.getTax4Name() != null && !mQuoteRequest.getTax4Name().equals("")
                        && !mQuoteRequest.getTax4Value().equals("0.00") && !mQuoteRequest.getTax4Value().equals("0.0") && !mQuoteRequest.getTax4Value().equals("0")) {
                    tax4_lyt.setVisibility(View.VISIBLE);
                    textView_tax4.setText(mQuoteRequest.getTax4Name() + " @ " + mQuoteRequest.getTax4Rate());
                    textView_tax4_amount.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(mQuoteRequest.getTax4Value()))));
                } else {
                    tax4_lyt.setVisibility(View.GONE);
                }

                // All four values are added to gross in one expression, so if any one fails to
                // parse none of them is added.
                grossAmount = grossAmount + Double.parseDouble(mQuoteRequest.getTax1Value()) + Double.parseDouble(mQuoteRequest.getTax2Value())
                        + Double.parseDouble(mQuoteRequest.getTax3Value()) + Double.parseDouble(mQuoteRequest.getTax4Value());
            } catch (Exception e) {
                e.printStackTrace();
            }

            textView_grosstotal_amount.setText(mCurrency + Util.format(Double.valueOf(grossAmount)));

            // Additional, shipping and delivery are each parsed from their TextViews and skipped
            // without a message when the text is not a number.
            try {
                grossAmount = grossAmount + Double.parseDouble(Util.removeCurrencySymbol(textView_additional_charges.getText().toString()));
            } catch (NumberFormatException e) {
            }

            try {
                grossAmount = grossAmount + Double.parseDouble(Util.removeCurrencySymbol(textView_shipping_amount.getText().toString()));
            } catch (NumberFormatException e) {
            }

            try {
                grossAmount = grossAmount + Double.parseDouble(Util.removeCurrencySymbol(textView_delivery_charges.getText().toString()));
            } catch (NumberFormatException e) {
            }

            // A net of 0 hides the net row, though the formatted 0 is still written.
            double netAmount = Double.parseDouble(grossAmount + "");
            if (netAmount == 0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_nettotal_amount.setText(mCurrency + Util.format(Double.valueOf(netAmount)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the summary sheet for GST orders. It follows updateCalculation's subtotal, discount
     * and charge steps, but taxes come from taxTotal (the slab sums of onCreate), freight,
     * insurance and packing with their own GST are added, the delivery charge counts only when
     * ClientConfig.calculateDeliveryCharge is on, and the customer's GSTIN, comment, courier and
     * volumetric weight rows show when present. It ends by calling calculatePoints, which reads
     * the net total written here.
     */
    public void updateCalculationGST() {
        try {
            try {
                if (mQuoteRequest.getTotalAmt1() == 0) {
                    amt_lyt.setVisibility(View.GONE);
                    sub_total_lyt.setVisibility(View.GONE);
                } else {
                    amt_lyt.setVisibility(View.VISIBLE);
                    sub_total_lyt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            textView_grosstotal_amount.setText(mCurrency + mQuoteRequest.getTotalAmt1());

            textView_amount.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(String.valueOf(mQuoteRequest.getTotalAmt1())))));

            textView_total_quantity.setText(mQuoteRequest.getTotalQty() + "");

            if (shippingAmt > 0) {
                shipping_amount_lyt.setVisibility(View.VISIBLE);
            } else {
                shipping_amount_lyt.setVisibility(View.GONE);
            }

            additional_charge_lyt.setVisibility(View.VISIBLE);

            // With delivery charging off, the row is not shown here and delCharges stays "0"
            // below, so the row is hidden.
            if (ClientConfig.calculateDeliveryCharge) {
                delivery_charge_lyt.setVisibility(View.VISIBLE);
            }

            // Shipping is formatted only when positive; otherwise the TextView keeps the layout's
            // text, which the zero test below reads.
            try {
                if (shippingAmt > 0) {
                    textView_shipping_amount.setText(mCurrency + Util.format(Double.valueOf(shippingAmt)));
                }
            } catch (NumberFormatException e) {
                textView_shipping_amount.setText(mCurrency + Util.format(0));
                e.printStackTrace();
            }

            try {
                if (mQuoteRequest.getAdditionalCharges() != null && !mQuoteRequest.getAdditionalCharges().isEmpty()) {
                    textView_additional_charges.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(mQuoteRequest.getAdditionalCharges()))));
                }
            } catch (NumberFormatException e) {
                textView_additional_charges.setText(mCurrency + Util.format(0));
                textView_delivery_charges.setText(mCurrency + Util.format(0));
                e.printStackTrace();
            }

            if (ClientConfig.calculateDeliveryCharge) {
                try {
                    if (mQuoteRequest.getDeliveryCharges() != null && !mQuoteRequest.getDeliveryCharges().isEmpty()) {
                        textView_delivery_charges.setText(mCurrency + Util.format(Double.valueOf(Double.parseDouble(mQuoteRequest.getDeliveryCharges()))));
                    }
                } catch (NumberFormatException e) {
                    textView_delivery_charges.setText(mCurrency + Util.format(0));
                    e.printStackTrace();
                }
            }

            String addCharges = Util.removeCurrencySymbol(textView_additional_charges.getText().toString().trim());


            String delCharges = "0";
            if (ClientConfig.calculateDeliveryCharge) {
                delCharges = Util.removeCurrencySymbol(textView_delivery_charges.getText().toString().trim());
            }

            String shippingAmt = Util.removeCurrencySymbol(textView_shipping_amount.getText().toString().trim());

            if (addCharges.isEmpty() || addCharges.equalsIgnoreCase("0.00") || addCharges.equalsIgnoreCase("0")) {
                additional_charge_lyt.setVisibility(View.GONE);
            }

            if (delCharges.isEmpty() || delCharges.equalsIgnoreCase("0.00") || delCharges.equalsIgnoreCase("0")) {
                delivery_charge_lyt.setVisibility(View.GONE);
            }

            if (shippingAmt.isEmpty() || shippingAmt.equalsIgnoreCase("0.00") || shippingAmt.equalsIgnoreCase("0")) {
                shipping_amount_lyt.setVisibility(View.GONE);
            }

            double subtotalAmt = 0;
            try {
                if (!Util.removeCurrencySymbol(textView_amount.getText().toString()).equals("")) {
                    subtotalAmt = Double.parseDouble(Util.removeCurrencySymbol(textView_amount.getText().toString()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            // Same promo rule as updateCalculation: only "0" and "0.0" hide the row.
            if (mQuoteRequest.getPromoDiscount().equals("0") || mQuoteRequest.getPromoDiscount().equals("0.0")) {
                promo_amount_lyt.setVisibility(View.GONE);
            } else {
                try {
                    textView_discount_amount.setText(String.format("%s%s", mCurrency, Util.format(Double.valueOf(Double.parseDouble("" + mQuoteRequest.getPromoDiscount())))));
                } catch (Exception e) {
                    textView_discount_amount.setText(String.format("%s%s", mCurrency, mQuoteRequest.getPromoDiscount()));
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            }

            // Example: amount 1000 with promo 100 gives gross and subtotal 900 before taxes.
            double grossAmount = subtotalAmt - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString()));
            textView_grosstotal_amount.setText(mCurrency + Util.format(Double.valueOf(grossAmount)));

            double subTotal = mQuoteRequest.getTotalAmt1() - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString()));

            textView_subtotal_amount.setText(mCurrency + Util.format(Double.valueOf(subTotal)));

            // Each optional detail row shows only for a non-blank value; a blank value leaves the
            // row as the layout has it.
            if (mQuoteRequest.getRequestorGSTNo() != null && !mQuoteRequest.getRequestorGSTNo().trim().isEmpty()) {
                gstinLyt.setVisibility(View.VISIBLE);
                textView_gstin.setText("" + mQuoteRequest.getRequestorGSTNo());
            }
            if (mQuoteRequest.getRequestorComment() != null && !mQuoteRequest.getRequestorComment().trim().isEmpty()) {
                commentLyt.setVisibility(View.VISIBLE);
                textView_comments.setText("" + mQuoteRequest.getRequestorComment());
            }
            if (mQuoteRequest.getDispatchThrough() != null && !mQuoteRequest.getDispatchThrough().trim().isEmpty()) {
                mCourierLyt.setVisibility(View.VISIBLE);
                textview_courier.setText("" + mQuoteRequest.getDispatchThrough());
            }
            // Additional data is a JSON object whose volumetric weight sits under the key from the
            // volumetric_weight string resource. "kg" is removed from a lower-cased copy before
            // parsing, so "2.5 KG" parses as 2.5 (parseDouble ignores the trailing space) and the
            // original "2.5 KG" is shown. A zero weight shows nothing, and invalid JSON or a
            // non-numeric weight hides the row.
            if (mQuoteRequest.getAdditionalData() != null && !mQuoteRequest.getAdditionalData().trim().isEmpty()) {
                try {
                    JSONObject additionalDataJSON = new JSONObject(mQuoteRequest.getAdditionalData());
                    String weight = "";
                    if (additionalDataJSON.has(getString(R.string.volumetric_weight))) {
                        weight = additionalDataJSON.getString(getString(R.string.volumetric_weight));
                    }
                    if (!weight.isEmpty()) {
                        String weightValue = weight.toLowerCase().replaceAll("kg", "");
                        if (!weightValue.isEmpty()) {
                            try {
                                if (Double.parseDouble(weightValue) != 0) {
                                    volumetricWeightLyt.setVisibility(View.VISIBLE);
                                    textview_volumetric_weight.setText(weight);
                                }
                            } catch (NumberFormatException e) {
                                volumetricWeightLyt.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    volumetricWeightLyt.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            // Gross now adds taxTotal and the freight, insurance and packing totals with their
            // GST. Example: gross 900, taxTotal 162 and freight 100 at "18%" (118) give 1180.
            grossAmount = grossAmount + taxTotal + frienghtAdditionalAmount();
            textView_grosstotal_amount.setText(mCurrency + Util.format(Double.valueOf(grossAmount)));

            // Additional, shipping and delivery texts are added next, each skipped when not
            // numeric; in the example, shipping 50 makes the net 1230.
            try {
                grossAmount = grossAmount + Double.parseDouble(Util.removeCurrencySymbol(textView_additional_charges.getText().toString()));
            } catch (NumberFormatException e) {
            }

            try {
                grossAmount = grossAmount + Double.parseDouble(Util.removeCurrencySymbol(textView_shipping_amount.getText().toString()));
            } catch (NumberFormatException e) {
            }

            try {
                grossAmount = grossAmount + Double.parseDouble(Util.removeCurrencySymbol(textView_delivery_charges.getText().toString()));
            } catch (NumberFormatException e) {
            }

            // A net of 0 hides the net row; the text is still written, because calculatePoints
            // parses it.
            double netAmount = Double.parseDouble(grossAmount + "");
            if (netAmount == 0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_nettotal_amount.setText(mCurrency + Util.format(Double.valueOf(netAmount)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Runs after the net total text is written, since it parses that text.
        calculatePoints();
    }

    /**
     * Shows points redeemed and the payable amount. It acts only when the order's points string is
     * non-empty and parses above 0; otherwise it returns and the points row stays as the layout
     * has it. The payable amount is the net total text minus the value from getPointsAmount,
     * rounded to a whole number when AppProperty.roundOff is on.
     */
    private void calculatePoints() {
        double totalAmt = 0;
        double pointsUsed = 0;
        double pointsAmt = 0;
        double roundOffOf = 0;
        double roundOffAmt = 0;

        if (!mQuoteRequest.getPointsUsed().isEmpty()) {
            try {
                pointsUsed = Double.parseDouble(mQuoteRequest.getPointsUsed());
                if (pointsUsed <= 0) {
                    return;
                }

                pointsAmt = getPointsAmount();

                // If a parse here fails, the row still shows with the amounts reached so far;
                // totalAmt stays 0 when the net total text does not parse.
                totalAmt = Double.parseDouble(Util.removeCurrencySymbol(textView_nettotal_amount.getText().toString().trim())) - pointsAmt;

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            mPointsLyt.setVisibility(View.VISIBLE);
            mPointsUsedTitle.setText(String.format("%s(%s)", getString(R.string.points_redeemed), Util.format(Double.valueOf(pointsUsed))));
            mPointsUsedTv.setText(String.format("%s", Util.format(Double.valueOf(pointsAmt))));
            // Math.round picks the nearest whole amount: 1180.40 becomes 1180 and shows "(-)" with
            // 0.40, while 1180.60 becomes 1181 and shows "(+)" with 0.40. A zero difference hides
            // the row, and the rounded value becomes the payable amount.
            if (AppProperty.roundOff) {
                roundOffOf = Math.round(totalAmt);
                roundOffAmt = totalAmt - roundOffOf;
                if (totalAmt > roundOffOf) {
                    mRoundOffTitleTv.setText(String.format("%s%s", getString(R.string.roundoff), "(-)"));
                    mRoundoffAmountTv.setText(String.format("%s%s", mCurrency, Util.format(Double.valueOf(roundOffAmt))));
                } else {
                    mRoundOffTitleTv.setText(String.format("%s%s", getString(R.string.roundoff), "(+)"));
                    mRoundoffAmountTv.setText(String.format("%s%s", mCurrency, Util.format(Double.valueOf(Math.abs(roundOffAmt)))));
                }
                if (Math.abs(roundOffAmt) == 0) {
                    mRoundoffLyt.setVisibility(View.GONE);
                } else {
                    mRoundoffLyt.setVisibility(View.VISIBLE);
                }
                totalAmt = roundOffOf;
            }
            mPayableAmountTv.setText(String.format("%s%s", mCurrency, Util.format(Double.valueOf(totalAmt))));
        }
    }

    /**
     * Money value of the points used: the points times the rate stored under the key
     * POINTGEN_1_POINT_RUPEE in the order's points JSON, so 200 points at 0.25 give 50. It returns
     * 0 when the points do not parse or are not above 0, when the JSON is missing or lacks that
     * key, or when reading it fails.
     */
    private double getPointsAmount() {
        double pointsUsed = 0;
        double pointsAmt = 0;

        try {
            pointsUsed = Double.parseDouble(mQuoteRequest.getPointsUsed());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (pointsUsed > 0 && mQuoteRequest.getPointsData() != null && !mQuoteRequest.getPointsData().isEmpty()) {
            try {
                JSONObject json = new JSONObject(mQuoteRequest.getPointsData());
                if (json.has("POINTGEN_1_POINT_RUPEE")) {
                    pointsAmt = pointsUsed * json.getDouble("POINTGEN_1_POINT_RUPEE");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pointsAmt;
    }

    /**
     * Totals freight, insurance and packing, each with its own GST, shows a row for each positive
     * charge and returns their sum. A rate string containing "%" loses its last character, so
     * "18%" becomes 18 and freight 100 becomes 118; a rate that does not parse adds no tax but the
     * row still shows. A charge of 0 or less hides its row and adds nothing.
     */
    private double frienghtAdditionalAmount() {
        double freightTotal = 0;
        double insTotal = 0;
        double freghtTaxAmount = 0;
        double insTaxAmount = 0;
        double packTotal = 0;
        double packTaxAmount = 0;

        try {
            if (mQuoteRequest.getFreight() > 0) {
                freightTotal = mQuoteRequest.getFreight();

                String ftype = mQuoteRequest.getFreightgst();
                ftype = mQuoteRequest.getFreightgst().contains("%") ? ftype.substring(0, ftype.length() - 1) : ftype;

                try {
                    freghtTaxAmount = (mQuoteRequest.getFreight() * Double.parseDouble(ftype) / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                freightTotal = freightTotal + freghtTaxAmount;

                textview_freight_amount.setText(mCurrency + Util.format(Double.valueOf(freightTotal)));
                freight_lyt.setVisibility(View.VISIBLE);
            } else {
                freight_lyt.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            if (mQuoteRequest.getInsurance() > 0) {
                insTotal = mQuoteRequest.getInsurance();

                String itype = mQuoteRequest.getInsurancegst();
                itype = mQuoteRequest.getInsurancegst().contains("%") ? itype.substring(0, itype.length() - 1) : itype;

                try {
                    insTaxAmount = (mQuoteRequest.getInsurance() * Double.parseDouble(itype) / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                insTotal = insTotal + insTaxAmount;

                textview_insurance_amount.setText(mCurrency + Util.format(Double.valueOf(insTotal)));
                insurance_lyt.setVisibility(View.VISIBLE);
            } else {
                insurance_lyt.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            if (mQuoteRequest.getPacking() > 0) {
                packTotal = mQuoteRequest.getPacking();

                String ptype = mQuoteRequest.getPackinggst();
                ptype = mQuoteRequest.getPackinggst().contains("%") ? ptype.substring(0, ptype.length() - 1) : ptype;

                try {
                    packTaxAmount = (mQuoteRequest.getPacking() * Double.parseDouble(ptype) / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                packTotal = packTotal + packTaxAmount;

                textview_packing_amount.setText(mCurrency + Util.format(Double.valueOf(packTotal)));
                packing_lyt.setVisibility(View.VISIBLE);
            } else {
                packing_lyt.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return freightTotal + insTotal + packTotal;
    }

    /**
     * Click handler for the older-order link: loads the quote given by mSelectedOldQuoteId, and
     * QuoteDetailsLoader opens it in a new instance of this screen.
     */
    public void onClickOpenReferenceOrder(View view) {
        if (wsObj.isOnline()) {
            int oldQotId = 0;
            try {
                oldQotId = mSelectedOldQuoteId;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            new QuoteDetailsLoader().execute(oldQotId);
        } else {
            Util.showToast(MessageList.msgNoInternetConn);
        }
    }

    /**
     * Strips one currency symbol: the rupee symbol is checked first and removed with replaceAll,
     * its text used as a regular expression; otherwise the dollar symbol is removed with a literal
     * replace. Text containing neither is returned unchanged.
     */
    private String removeCurrencySymbol(String value) {
        String INR = getString(R.string.Rs);
        String USD = getString(R.string.USD);
        if (value.contains(INR)) {
            return value.replaceAll(INR, "");
        } else if (value.contains(USD)) {
            return value.replace(USD, "");
        }
        return value;
    }

    /**
     * Shows a one-step TapTargetView tutorial over the summary title that is closed only by
     * tapping the target; the tap records the MAKEPAYTUTORIAL preference as true and expands the
     * sheet. For one merchant path the text also mentions payment.
     */
    private void showPreview() {
        String descr = "Click or Slide here to view Order Summary or Cancel the Order";
        String titl = "Order Summary";

        if (ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
            descr = "Click or Slide here to view Order Summary or Make Payment / Cancel the Order";
        }

        ContextCompat.getDrawable(this, R.drawable.cart_white);

        TapTargetView.showFor(this,TapTarget.forView(findViewById(R.id.tv_order_summary), titl, descr)
                .cancelable(false).drawShadow(true).tintTarget(false),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                            PreferenceManager.setBooleanPreference(mContext, "MAKEPAYTUTORIAL", true);
                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            super.onTargetClick(view);

                    }

                }

        );
    }

    /**
     * Adds or removes a single-size product during a reorder. positionInPopular indexes
     * Constants.productsToDisplay, and the product's id, seller and position go into the selection
     * fields that addtoCart and removeItem read. The quantity is qty plus one step, the step being
     * the multiplexer unless that is 0 or 1, when it is 1: qty 4 with multiplexer 6 gives 10, with
     * multiplexer 0 it gives 5. Zero removes the product, a positive value adds it, and a negative
     * one only recounts totals.
     */
    private void addToCartSingleSize(int positionInPopular, double qty) {
        Product product = Constants.productsToDisplay.get(positionInPopular);
        selectedPos = positionInPopular;
        selectedProductIdCart = product.getProductId();
        selectedSellerId = product.getSeller();

        addAll = Constants.productData.get(selectedProductIdCart) == null || Constants.productData.get(selectedProductIdCart).size() <= 1;

        // With the stock module on, a single-size product that may not be ordered out of stock is
        // refused here when its only entry has stock 0, and below when the quantity exceeds that
        // stock, so stock 3 with quantity 5 is refused.
        if (ClientConfig.enablestockModuleLogin && addAll
                && !Constants.productsToDisplay.get(positionInPopular).isOutOfStockTakeOrder()
                && Constants.productData.get(selectedProductIdCart) != null
                && Constants.productData.get(selectedProductIdCart).get(0).getAvailableStock() == 0) {
            Toast.makeText(InputQueryCart.this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
        } else {
            double qty1 = 0.0;
            double one = 1.0;
            qty1 = Double.parseDouble(String.valueOf(qty));
            double enteredQty = 0.0;
            if (Constants.productsToDisplay.get(selectedPos).getMultiplexer() != 1 && Constants.productsToDisplay.get(selectedPos).getMultiplexer() != 0) {
                double d = Constants.productsToDisplay.get(selectedPos).getMultiplexer();
                enteredQty = qty1 + d;
            } else {
                enteredQty = qty1 + one;
            }

            if (ClientConfig.enablestockModuleLogin && addAll && Constants.productData.get(selectedProductIdCart) != null && enteredQty > Constants.productData.get(selectedProductIdCart).get(0).getAvailableStock() && !Constants.productsToDisplay.get(positionInPopular).isOutOfStockTakeOrder()) {
                Toast.makeText(InputQueryCart.this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
            } else {
                if (enteredQty == 0) {
                    // Removes the first cart row for the product from the cart map, from the row
                    // list, from the POS row list at the same index and from the database, then
                    // refreshes the menu and totals.
                    if (AppProperty.orderedCart.get(selectedProductIdCart) != null) {
                        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                            if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductIdCart) {
                                AppProperty.orderedCart.remove(selectedProductIdCart);
                                QueryCartFragment.itemData.remove(i);
                                if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                                    AppProperty.nextaurantCartData.remove(i);
                                }

                                removeFromDB(selectedProductIdCart);

                                if (MainActivity.mainActivity != null) {
                                    MainActivity.mainActivity.refreshMenu();
                                }
                                Util.countTotalQuantityAmount();
                                wsObj.displayMessage(null, "Item Removed", 2);
                                break;
                            }
                        }
                    }
                } else if (enteredQty > 0) {

                    // Below the product's minimum any existing entry is removed first; the add
                    // still follows, and addtoCart then refuses quantities under the minimum with
                    // a message.
                    if (enteredQty < Constants.productsToDisplay.get(positionInPopular).getMinQuantity()) {
                        removeItem();
                    }
                    setOf = 1;
                    // An entry already in the ordered cart makes the add replace its quantity.
                    replaceQty = AppProperty.orderedCart.get(selectedProductIdCart) != null;

                    selectedPos = positionInPopular;
                    isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All")
                            || product.getSaleType().equalsIgnoreCase("Set");
                    if (Constants.productData.get(selectedProductIdCart) != null) {
                        setOf = Constants.productData.get(selectedProductIdCart).size();
                    }

                    addtoCart(enteredQty != 0 ? enteredQty : one);
                }

                Util.countTotalQuantityAmount();
            }
        }
    }

    /**
     * Rebuilds the cart entry of a multi-size product from this order. Each size row becomes a
     * Cart whose quantity is the one this order had for that pdId, or 0 when absent; set products
     * go straight to CommonUtils.addDirect instead. The entry is stored under
     * selectedProductIdCart, which the caller must have set, and replaceQty decides whether a new
     * row and database record are added or the existing ones updated; this method does not set
     * replaceQty itself.
     */
    private void addToCartMultipleSize(int positionInPopular, double qty) {
        //if multiple sizes
        Product product = null;
        try {
            product = Constants.productsToDisplay.get(positionInPopular);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // productInfo is emptied first, so after the single put below it holds exactly this
        // product and the row loop further down runs once.
        AppProperty.productInfo.clear();
        HashMap<Integer, Double> productDataQty = new HashMap<>();
        // Quantities this order had, keyed by pdId; a later duplicate pdId overwrites an earlier
        // one.
        for (QuoteDetails q : mQuoteRequest.getQuoteDetails()) {
            productDataQty.put(q.getPdId(), q.getQuantity());
        }

        try {
            DatabaseHelper db = new DatabaseHelper(this);
            // Sale type "1", "All" or "Set" marks a set; a set is added as a whole with the qty
            // passed in, and nothing below runs for it.
            isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");

            if (isSet) {
                CommonUtils.addDirect(qty, product.getProductId()
                        , null, this, null, null, null, false, positionInPopular,
                        isSet, setOf, "", null, 0);
                return;
            }
            taxType = product.getGST();
            minQty = product.getMinQuantity();
            multiplexer = product.getMultiplexer();
            ArrayList<Cart> cartList = new ArrayList<>();
            totQty = 0;
            totalAmount = 0;
            for (int j = 0; j < product.getProductDataList().size(); j++) {
                double value = 0;
                if (productDataQty.get(product.getProductDataList().get(j).getId()) != null) {
                    value = productDataQty.get(product.getProductDataList().get(j).getId());
                }
                // The column flags are shared: any row with stock turns the stock column on, but a
                // buyer stock visibility of "false" turns it off again.
                if (!AppProperty.showStockColumn && product.getProductDataList().get(j).getAvailableStock() > 0) {
                    AppProperty.showStockColumn = true;
                }

                if (AppProperty.buyerStockVisibility.equalsIgnoreCase("false")) {
                    AppProperty.showStockColumn = false;
                }
                Cart cart = new Cart();
                // Stock is cast to int for the cart, dropping any fraction.
                cart.setCartAvailableStock((int) product.getProductDataList().get(j).getAvailableStock());
                cart.setCartColor(product.getProductDataList().get(j).getColor());
                cart.setCartDepartment("");
                cart.setMinQty(minQty);
                cart.setDescription(product.getDescription());
                cart.setMultiplexer(multiplexer);
                cart.setPerRound(product.getPerRound());
                cart.setPerRoundCharges(product.getPerRoundCharges());
                if (!AppProperty.showColorColumn && !product.getProductDataList().get(j).getColor().trim().equals("")) {
                    AppProperty.showColorColumn = true;
                }
                cart.setCartDataId(product.getProductDataList().get(j).getId());
                cart.setCartImage(product.getProductDataList().get(j).getImageUrl());
                if (!AppProperty.showImageColumn && !product.getProductDataList().get(j).getImageUrl().equals("")) {
                    AppProperty.showImageColumn = true;
                }
                cart.setCartProductId(product.getProductId());
                cart.setPacking(product.getPacking());
                cart.setCartCatId(product.getProductDataList().get(j).getCatId());
                cart.setCartQty(String.format("%s", value));
                cart.setSellerId(0);
                cart.setCartSizeUnit(product.getProductDataList().get(j).getSizeUnit());
                cart.setCartItemcode(product.getProductDataList().get(j).getItemCode());
                cart.setCartSizeUnitValue(product.getProductDataList().get(j).getSizeUnitValue());
                // The ordered quantity is also stored as the cart's net weight.
                cart.setNetWeight(value);
                cart.setStockType(product.getStockType());
                cart.setGrossWeight(product.getGrossWeight());
                cart.setPieces(product.getPieces());
                // With customization shown and a final customization present, or with
                // reference-image upload enabled for the product, the shared customization images
                // are copied into the cart with duplicates dropped and first-seen order kept. The
                // shared customization state is then cleared, so the next cart does not pick it
                // up.
                if ((Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) && AppProperty.customization_final != null)
                        || Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {

                    ArrayList<String> imageListing = new ArrayList<>();
                    LinkedHashSet<String> hashSet = new LinkedHashSet<>(AppProperty.loading_imagepath);
                    imageListing.addAll(hashSet);
                    cart.setUserSelectedImage(imageListing);

                    // For reference-image products, the images CartManager holds for this size row
                    // replace the shared list when there are any.
                    if (Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
                        if (CartManager.getInstance().getCartImagesList(cart.getCartDataId()) != null) {
                            LinkedHashSet<String> cartImageLsit = new LinkedHashSet<>(CartManager.getInstance().getCartImagesList(cart.getCartDataId()));
                            imageListing.clear();
                            imageListing.addAll(cartImageLsit);
                            cart.setUserSelectedImage(imageListing);


                        }

                    }

                    if (AppProperty.customization_final != null) {
                        // The final customization is written to a file by PhotoUtil.saveFile and
                        // the cart keeps that file's path.
                        cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());
                    }
                    ArrayList<String> imageToShow = new ArrayList<>();
                    LinkedHashSet<String> hashSetImageToShow = new LinkedHashSet<>(AppProperty.arrayImageToShow);
                    imageToShow.addAll(hashSetImageToShow);
                    cart.setImageToShow(imageToShow);

                    ArrayList<String> imageToPrint = new ArrayList<>();
                    LinkedHashSet<String> hashSetImageToPrint = new LinkedHashSet<>(AppProperty.arrayImageToPrint);
                    imageToPrint.addAll(hashSetImageToPrint);
                    cart.setImageToPrint(imageToPrint);


                    cart.setActualSize("300,0,0");
                    AppProperty.loading_greetings_imagepath.clear();
                    AppProperty.firstBitmap = null;
                    AppProperty.customization_final = null;
                    AppProperty.tempImageToPrint = null;
                }
                try {
                    // Category name from the shared mapping; any failure leaves it empty.
                    cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
                } catch (Exception e) {
                    cart.setCatName("");
                }

                // Each price becomes "" when it is 0 and the formatted price otherwise; any
                // exception also gives "".
                try {
                    if (product.getProductDataList().get(j).getPrice1() == 0 && product.getProductDataList().get(j).getPrice1() == 0) {
                        cart.setCartPrice1("");
                    } else {
                        cart.setCartPrice1(Util.format(Double.valueOf(product.getProductDataList().get(j).getPrice1())));
                    }
                } catch (Exception e) {
                    cart.setCartPrice1("");
                }
                try {
                    if (product.getProductDataList().get(j).getPrice2() == 0 && product.getProductDataList().get(j).getPrice2() == 0) {
                        cart.setCartPrice2("");
                    } else {
                        cart.setCartPrice2(Util.format(Double.valueOf(product.getProductDataList().get(j).getPrice2())));
                    }
                } catch (Exception e) {
                    cart.setCartPrice2("");
                }
                try {
                    if (product.getProductDataList().get(j).getPrice3() == 0 && product.getProductDataList().get(j).getPrice3() == 0) {
                        cart.setCartPrice3("");
                    } else {
                        cart.setCartPrice3(Util.format(Double.valueOf(product.getProductDataList().get(j).getPrice3())));
                    }
                } catch (Exception e) {
                    cart.setCartPrice3("");
                }
                try {
                    if (product.getProductDataList().get(j).getPrice4() == 0 && product.getProductDataList().get(j).getPrice4() == 0) {
                        cart.setCartPrice4("");
                    } else {
                        cart.setCartPrice4(Util.format(Double.valueOf(product.getProductDataList().get(j).getPrice4())));
                    }
                } catch (Exception e) {
                    cart.setCartPrice4("");
                }
                try {
                    if (product.getProductDataList().get(j).getPrice5() == 0 && product.getProductDataList().get(j).getPrice5() == 0) {
                        cart.setCartPrice5("");
                    } else {
                        cart.setCartPrice5(Util.format(Double.valueOf(product.getProductDataList().get(j).getPrice5())));
                    }
                } catch (Exception e) {
                    cart.setCartPrice5("");
                }
                try {
                    if (product.getProductDataList().get(j).getPrice6() == 0 && product.getProductDataList().get(j).getPrice6() == 0) {
                        cart.setCartPrice6("");
                    } else {
                        cart.setCartPrice6(Util.format(Double.valueOf(product.getProductDataList().get(j).getPrice6())));
                    }
                } catch (Exception e) {
                    cart.setCartPrice6("");
                }
                try {
                    if (product.getProductDataList().get(j).getPrice7() == 0 && product.getProductDataList().get(j).getPrice7() == 0) {
                        cart.setCartPrice7("");
                    } else {
                        cart.setCartPrice7(Util.format(Double.valueOf(product.getProductDataList().get(j).getPrice7())));
                    }
                } catch (Exception e) {
                    cart.setCartPrice7("");
                }
                String price = cart.getCartPrice1();
                // The price column is turned on by the first cart with a non-zero first price,
                // provided prices are shown at all.
                if (!AppProperty.showPriceColumn && AppProperty.showPrice) {
                    if (!price.trim().equals("") && !price.trim().equals("0") && !price.trim().equals("0.0") && !price.trim().equals("0.00")) {
                        AppProperty.showPriceColumn = true;
                    }
                }
                price = cart.getCartPrice1();
                // Totals run across the rows: with 2 at 100 and 3 at 50, the first cart gets 2 and
                // 200, the second 5 and 350. Rows without a positive price add quantity but no
                // amount.
                totQty += value;
                if (!price.equals("")) {
                    if (Double.parseDouble(price) > 0) {
                        if (value > 0) {
                            totalAmount += Double.parseDouble(price) * value;
                        }
                    }
                }
                cart.setCartTotQty("" + totQty);
                cart.setCartAmount(Util.format(Double.valueOf(totalAmount)));
                Constants.imageViewerUrls.add(cart.getCartImage());
                // The image-viewer title is "Size : " with value and unit when both are set, and
                // "Size : N/A" when the value is empty.
                if (!cart.getCartSizeUnit().equals("") && !cart.getCartSizeUnitValue().equals("")) {
                    Constants.imageViewerTitle.add(
                            "Size : " + cart.getCartSizeUnitValue() + " " + cart.getCartSizeUnit());
                } else if (cart.getCartSizeUnitValue().equals("")) {
                    Constants.imageViewerTitle.add(
                            "Size : N/A");
                }
                if (!price.equals("")) {
                    Constants.imageViewerDesc.add(mContext.getString(R.string.price) + " : " + price);
                } else {
                    Constants.imageViewerDesc.add("");
                }
                cart.setSet(isSet);
                cart.setSetOf(setOf);
                cartList.add(cart);
            }
            AppProperty.productInfo.put(selectedProductIdCart, cartList);
            // After the loop every cart gets the final totals in place of the running ones, 5 and
            // 350 in the example above.
            for (Cart c : AppProperty.productInfo.get(selectedProductIdCart)) {
                c.setCartTotQty(String.format("%s", totQty));
                c.setCartAmount(String.format("%s", Util.format(Double.valueOf(totalAmount))));
                c.setSet(isSet);
                c.setSetOf(setOf);
            }

            // The ordered cart keeps the cart list together with the product's GST type.
            OrderedCart orderedCart = new OrderedCart(cartList, taxType);
            AppProperty.orderedCart.put(selectedProductIdCart, orderedCart);
            // A new product gets one summary ItemRow in both row lists and a new database record;
            // an existing one has its database record and first matching row updated.
            if (!replaceQty) {
                String name = product.getName();
                String itemCode = product.getItemCode();
                String imageId = product.getImageURL();
                String packing = product.getPacking();
                String perRound = String.valueOf(product.getPerRoundCharges());
                for (int j = 0; j < AppProperty.productInfo.size(); j++) {
                    ItemRow data = new ItemRow();
                    data.setItemName(name);
                    data.setItemCode(itemCode);
                    // A product with several sizes shows no color or size in its row; a
                    // single-size product shows that size's color and size.
                    if (orderedCart.getCarts().size() > 1) {
                        data.setItemColor("");
                        data.setItemSize("");
                        data.setItemUnit("");
                    } else {
                        data.setItemColor(orderedCart.getCarts().get(0).getCartColor());
                        data.setItemSize(orderedCart.getCarts().get(0).getCartSizeUnitValue());
                        data.setItemUnit(orderedCart.getCarts().get(0).getCartSizeUnit());

                    }
                    data.setDepartment("");
                    data.setItemId(selectedProductIdCart);
                    data.setItemQty(String.format("%s", totQty));
                    data.setItemAmount(String.format("%s", Util.format(Double.valueOf(totalAmount))));
                    data.setItemUnit("");
                    data.setOrderedUnit(product.getOrderedUnit());
                    data.setUrl(imageId);
                    if (UILApplication.getAppFeatures().isShow_customization() && AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0) {
                        data.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
                    }
                    data.setStyle(product.getStyle());
                    data.setShippingCharge(perRound);
                    data.setAdditionalDetails(product.getAdditionalDetails());
                    data.setBrand(product.getBrand());
                    data.setGST(product.getGST());
                    data.setHSNCode(product.getHSNCode());
                    data.setItemRate(product.getPriceToShow());
                    data.setPacking(packing);
                    data.setNetWeight(String.valueOf(totQty));
                    data.setPieces(String.valueOf(product.getPieces()));
                    data.setGrossWeight(String.valueOf(product.getGrossWeight()));
                    QueryCartFragment.itemData.add(data);
                    AppProperty.nextaurantCartData.add(data);
                }
                // The database record gets the total quantity twice, as quantity and as net
                // weight, with the product's details and this product's carts.
                db.addData(totQty, String.format("%d", selectedProductIdCart), name, itemCode, "", imageId, AppProperty
                        .productInfo.get(selectedProductIdCart), taxType, perRound, product.getStyle(),
                        product.getBrand(), product.getAdditionalDetails(),
                        product.getGST(), product.getHSNCode(), product.getPriceToShow(), totQty,
                        product.getGrossWeight(), product.getPieces());
                // The product's own quantity becomes the new total.
                product.setProductQty(String.format("%s", totQty));
            } else {
                try {
                    // Only the first matching row is updated; its color, unit and ordered unit are
                    // cleared.
                    db.updateData(String.format("%d", selectedProductIdCart), totQty, AppProperty
                            .productInfo.get(selectedProductIdCart));
                    for (int j = 0; j < QueryCartFragment.itemData.size(); j++) {
                        if (QueryCartFragment.itemData.get(j).getItemId() == selectedProductIdCart) {
                            QueryCartFragment.itemData.get(j).setItemColor("");
                            QueryCartFragment.itemData.get(j).setItemQty(String.format("%s", totQty));
                            QueryCartFragment.itemData.get(j).setItemAmount(String.format("%s", Util.format(Double.valueOf(totalAmount))));
                            QueryCartFragment.itemData.get(j).setItemUnit("");
                            QueryCartFragment.itemData.get(j).setOrderedUnit("");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Quantity fields on the product lists are updated where those entries exist; a
            // missing entry is ignored.
            try {
                Constants.productsnew.get(selectedProductIdCart)
                        .setProductQty(String.format("%s", totQty));
            } catch (Exception ee) {
            }

            try {
                Constants.productsToDisplay.get(selectedPos).setProductQty(String.format("%s", totQty));
            } catch (Exception er) {
            }

            CommonUtils.showMessageHandler((totQty + " Item Added"), this);

            // Cart totals are recounted once the entry is stored.
            Util.calculateTotalQuantityAmount();
        } catch (Exception e) {
            Toast.makeText(UILApplication.getAppContext(), "Error Adding item", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Adds the product at selectedPos with the given quantity. Single-size products (addAll) are
     * added directly when the quantity meets the minimum: a minimum of 0 accepts any quantity,
     * while a minimum of 6 refuses 4 with a message. Multi-size products open a quantity selector
     * instead, QuantitySelectorForShirts when ClientConfig.customQtySelector is on and
     * QuantitySelector otherwise.
     */
    public void addtoCart(double enteredQty) {
        if (addAll) {
            int minQty = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
            selectedProductIdCart = Constants.productsToDisplay.get(selectedPos).getProductId();
            if (!(minQty > 0) || !(enteredQty < minQty)) {

                // When packing amounts are shown and the product has packing, the quantity is
                // converted by Util.getPackingActualQuantity before it is added.
                if(UILApplication.getAppFeatures().isShow_packing_amount()&& !Constants.productsToDisplay.get(selectedPos).getPacking().isEmpty())
                    enteredQty = Util.getPackingActualQuantity(Constants.productsToDisplay.get(selectedPos).getPacking(), enteredQty);
                if (ClientConfig.enablestockModuleLogin) {
                    // With the stock module on, the add goes through when out-of-stock orders are
                    // allowed, the product has no size data, or its first entry has stock above 0.
                    if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder() || Constants.productData.get(selectedProductIdCart) == null || Constants.productData.get(selectedProductIdCart).get(0).getAvailableStock() > 0) {
                        CommonUtils.addDirect(enteredQty, selectedProductIdCart,
                                null, this, null, null, null, replaceQty, selectedPos, isSet,
                                setOf, AppProperty.selDepartment, null, selectedSellerId, adapter.getPrice(selectedProductIdCart), new CartParams(""));
                    } else {
                        Toast.makeText(InputQueryCart.this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonUtils.addDirect(enteredQty, selectedProductIdCart
                            , null, this, null, null, null, replaceQty, selectedPos,
                            isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, adapter.getPrice(selectedProductIdCart), new CartParams(""));
                }

                Util.countTotalQuantityAmount();
            } else {
                wsObj.displayMessage(null, "Item not added to Cart! \n" + "Minimum Qty Required is :" + minQty, 1);
            }
        } else if (ClientConfig.customQtySelector) {
            CommonUtils.QuantitySelectorForShirts.newInstance(this, "Alert", replaceQty, selectedProductIdCart,
                    null, selectedPos, null, null, null, null, null, null, enteredQty, isSet, setOf,
                    AppProperty.selDepartment, null, selectedSellerId);
            Util.countTotalQuantityAmount();
        } else {
            CommonUtils.QuantitySelector.newInstance(this, "Alert", replaceQty, selectedProductIdCart,
                    null, selectedPos, null, null, null, null, null, null, enteredQty, isSet, setOf,
                    AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                        @Override
                        public void cancelCart() {
                        }

                        @Override
                        public void addtoCart(Product product) {
                            Util.countTotalQuantityAmount();
                        }
                    });
        }
    }

    /**
     * Deletes the given product's entry from the database.
     */

    public void removeFromDB(int productId) {
        DatabaseHelper db = new DatabaseHelper(this);
        try {
            // A failure is only logged; the in-memory cart is not touched here.
            db.deleteSingleItem(productId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the product being added to the cart (selectedProductIdCart).
     */
    public void removeItem() {
        // Nothing happens when the product is not in the ordered cart. Only the first matching row
        // is removed, and with the POS feature the POS row at the same index is removed as well.
        if (AppProperty.orderedCart.get(selectedProductIdCart) == null) {
            return;
        }
        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
            if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductIdCart) {
                AppProperty.orderedCart.remove(selectedProductIdCart);
                QueryCartFragment.itemData.remove(i);
                if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                    AppProperty.nextaurantCartData.remove(i);
                }

                removeFromDB(selectedProductIdCart);

                if (MainActivity.mainActivity != null) {

                    MainActivity.mainActivity.refreshMenu();
                }

                Util.countTotalQuantityAmount();
                wsObj.displayMessage(null, "Item Removed", 2);
                break;
            }
        }
    }

    /**
     * Starts printer pairing: without a Bluetooth adapter it shows a message, with Bluetooth off
     * it asks the system to turn it on, and otherwise it opens the device list.
     */
    public void scanCode() {
        try {
            if (mBluetoothAdapter == null) {
                Toast.makeText(mContext, "Your device does not support Bluetooth connectivity", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                // The saved printer address is cleared whenever the enable prompt is shown.
                PreferenceManager.setPreference(mContext, "buletoothaddress", "");
            } else {
                moveToDeviceListActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the name and address of each bonded device and changes nothing.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                Log.v("TAG", "PairedDevices: " + device.getName() + "  " + device.getAddress());
            }
        }
    }

    /**
     * Stops the Bluetooth connection service if it is running, so the device list starts without
     * an open connection, then opens the list for a result.
     */
    private void moveToDeviceListActivity() {
        if (Util.isMyServiceRunning(BlueToothConnectionService.class)) {
            Intent serviceIntent = new Intent(mContext, BlueToothConnectionService.class);
            stopService(serviceIntent);
        }
        ListPairedDevices();
        Intent serverIntent = new Intent(mContext, DeviceListActivity.class);
        startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
    }

    /**
     * Reprint: stores the net total and the first tax amount, without the currency symbol, as the
     * print totals. With the Bluetooth printer feature and an adapter it builds header, body and
     * footer from this order with PrintUtil and shows the popup; otherwise it sets a plain header
     * and footer from getHeader and getFooter with an empty body.
     */
    public void onClickPrint(View view) {
        if (UILApplication.getAppFeatures().isHas_print()) {
            PreferenceManager.getPreference(mContext, "printer");
            clearPrinterText();
            AppProperty.total_amount_print = "0";
            AppProperty.total_gst_print = "0";
            AppProperty.total_amount_print = Util.removeCurrencySymbol(textView_nettotal_amount.getText().toString());
            AppProperty.total_gst_print = Util.removeCurrencySymbol(textView_tax1_amount.getText().toString());

            if (UILApplication.getAppFeatures().isHas_print()) {
                if (UILApplication.getAppFeatures().isBlutooth_printer() && mBluetoothAdapter != null) {
                    clearPrinterText();
                    if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
                        // For the matching application type the silver rate is reset to 0 before
                        // printing.
                        AppProperty.silver_rate = Double.parseDouble("0");
                    }
                    AppProperty.buyerVoucherNo = mQuoteRequest.getVoucherNo();
                    AppProperty.printTextHeader = PrintUtil.getHeaderBlueTooth(true, mQuoteRequest.getVoucherNo(),
                            mQuoteRequest.getRequestorName(),
                            mQuoteRequest.getRequestorAddress(), mQuoteRequest.getRequestorGSTNo(), mQuoteRequest.getRequestorComment(), mQuoteRequest.getOrderName());
                    AppProperty.printText = "\n" + PrintUtil.getPrintTextNextaurantBlueToothMuseekReprint(mQuoteRequest);
                    AppProperty.printTextFooter = "\n" + PrintUtil.getFooterBlueTooth();
                    actPopUp.show();
                } else {
                    AppProperty.printTextHeader = getHeader();
                    AppProperty.printText = "\n" + "";
                    AppProperty.printTextFooter = "\n" + getFooter();
                }
            }
        }
    }

    /**
     * Creates the popup used for Bluetooth reprints. Each callback hides the keyboard from the
     * popup's focused view; cancel dismisses only when its flag is true, connect opens the device
     * list, and done keeps a mobile number of exactly 10 characters as the buyer phone, clears the
     * print text and dismisses.
     */
    private void initBluetoothPrinterDialog() {
        actPopUp = new StickerOne(mContext, new ActionPrintListner() {
            @Override
            public void onPrint() {
                InputMethodManager imm = (InputMethodManager) inputQueryCart.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = actPopUp.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onCancel(boolean flag) {
                InputMethodManager imm = (InputMethodManager) inputQueryCart.getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                View view = actPopUp.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (flag) {
                    actPopUp.dismiss();
                }
            }

            @Override
            public void onConnectPrinter(boolean submit) {
                moveToDeviceListActivity();
            }

            @Override
            public void onDone(String mobile) {

                if (mobile.length() == 10) {
                    AppProperty.buyerphone = mobile;
                }

                InputMethodManager imm = (InputMethodManager) inputQueryCart.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = actPopUp.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                clearPrinterText();
                actPopUp.dismiss();
            }
        });
        actPopUp.setCancelable(false);
    }

    /**
     * Empties the shared print header, body and footer so no text from an earlier print is reused.
     */
    private static void clearPrinterText() {
        AppProperty.printText = "";
        AppProperty.printTextHeader = "";
        AppProperty.printTextFooter = "";
    }

    /**
     * Builds the plain-printer header. Defaults come from ClientConfig and are replaced by the
     * seller details that Gson parses from AppProperty.buyerGstData when that yields an object.
     * Non-empty parts are padded to fixed widths: the company name follows 24 spaces and is
     * right-aligned in 14 characters, so "Shop" gets 34 spaces before it and 9 after. The result
     * is company, a newline, address followed by GSTIN, a newline and the order's request date.
     */
    private String getHeader() {

        String compName = ClientConfig.brandName;
        String address = ClientConfig.forcity;
        String email = ClientConfig.email;
        String contact = ClientConfig.call;
        String gstno = "";

        GstData gstData = new Gson().fromJson(AppProperty.buyerGstData, GstData.class);
        if (gstData != null) {
            compName = gstData.getSellerCompany();
            address = gstData.getSellerAddress().trim();
            email = gstData.getSellerEmail();
            contact = gstData.getSellerContact();
            gstno = gstData.getSellerGSTNo();
        }

        if (!compName.isEmpty()) {
            compName = String.format("%6s %4s %11s %14s%1s%8s", "", "", "", compName, "", "");
        }
        if (!address.isEmpty()) {
            address = String.format("%6s %4s %11s %8s%1s%8s", "", "", address, "", "", "");
        }
        if (!email.isEmpty()) {
            email = String.format("%6s %4s %11s %9s%1s%8s", "", "", "", "", "", "");
        }
        if (!contact.isEmpty()) {
            contact = String.format("%6s %4s %11s %9s%1s%8s", "", "", contact, "", "", "");
        }
        if (!gstno.isEmpty()) {
            gstno = String.format("%6s %4s %11s %9s%1s%8s", "", "", "", "GSTIN:" + gstno, "", "");
        }

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy HH:mm");
        String formattedDate = df.format(c.getTime());

        if (!formattedDate.isEmpty()) {
            formattedDate = String.format("%6s %4s %11s %4s%1s%16s", "", "", formattedDate, "", "", "Bill No:" + PreferenceManager.getUserIntPreference(mContext, "ordernum", 0));
        }

        String header = compName + "\n" + address + gstno + "\n" + mQuoteRequest.getRequestDate();
        return header;
    }

    /**
     * Builds the plain-printer footer: the seller's footer text between dashes when seller data
     * parses, else the default dashed line. The format puts 27 spaces first, then a newline and
     * the line left-aligned in 26 characters.
     */
    private String getFooter() {
        String footer1 = "--------------------------Visit again--------------------------";
        GstData gstData = new Gson().fromJson(AppProperty.buyerGstData, GstData.class);
        if (gstData != null) {
            footer1 = "-------------------" + gstData.getFooter1() + "------------------------";
        }
        footer1 = String.format("%-6s %-4s %-14s %-26s%-1s%9s", "", "", "", "\n" + footer1, "", "");
        return footer1;
    }

    @Override
    protected void grandPermission(int requestCode, boolean response) {
    }

    public void sendScreenName(String screenName) {
    }

    public void sendEvent(String category, String action, String label) {
    }

    /**
     * Confirmation dialog for cancelling or rescheduling, built from Bundle arguments so the
     * framework can recreate it. The positive button branches on the activity's static
     * selectionType: CANCEL_ORDER opens a feedback form and RESCHEDULE_ORDER opens the date-time
     * picker. The two builders differ only in theme, chosen by API level.
     */
    public static class MyAlertDialogFragment extends DialogFragment {
        /**
         * Status given to showDialog, returned in the result Intent when a cancellation is
         * confirmed.
         */
        private String status;

        public static MyAlertDialogFragment newInstance(int title, int icon, String message, String bleft, String bright, String status) {

            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", icon);
            args.putString("message", message);
            args.putString("bleft", bleft);
            args.putString("bright", bright);
            args.putString("status", status);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");

            String mess = getArguments().getString("message");

            String bleft = getArguments().getString("bleft");
            String bright = getArguments().getString("bright");

            status = getArguments().getString("status");

            Dialog dialog;
            if (Build.VERSION.SDK_INT >= 21) {
                dialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert)
                        .setIcon(icon)
                        .setTitle(title)
                        .setCancelable(true)
                        .setMessage(mess)
                        .setPositiveButton(bright, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                if (selectionType == CANCEL_ORDER) {
                                    // The cancellation is confirmed through a feedback form.
                                    final FeedbackAlertDialog feedfackDialog = new FeedbackAlertDialog
                                            (getActivity(), 0);

                                    feedfackDialog.setOnOkClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {

                                        @Override
                                        public void onClick(FeedbackAlertDialog clicklistener) {
                                            // When the first reason is selected, the message needs
                                            // at least 5 characters and the mobile number at least
                                            // 10; other reasons skip both checks.
                                            if ((feedfackDialog.mReasonSpn.getSelectedItemPosition() == 0) && (feedfackDialog.edtMessage.getText().length() < 5)
                                                    ) {
                                                MyToastMessage.displayMessage(0, "Message should consist atleast 5 " +
                                                        "Characters", 1, inputQueryCart);

                                            } else if ((feedfackDialog.mReasonSpn.getSelectedItemPosition() == 0) && (feedfackDialog.edtMobile.getText().length() < 10)) {
                                                MyToastMessage.displayMessage(0, "Invalid Number", 1, inputQueryCart);
                                            } else {
                                                feedfackDialog.dismiss();
                                                // Sends the feedback, then finishes the activity
                                                // with result code selectionType (10 for a cancel)
                                                // and the status extra for the calling screen.
                                                CommonUtils.sendfeedback(inputQueryCart, feedfackDialog.getMessage(), false, 0);
                                                dismiss();
                                                Intent intent = new Intent();
                                                intent.putExtra("status", status);
                                                inputQueryCart.setResult(selectionType, intent);
                                                inputQueryCart.finish();
                                            }
                                        }
                                    });

                                    feedfackDialog.setOnCancelClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {

                                        @Override
                                        public void onClick(FeedbackAlertDialog clicklistener) {
                                            feedfackDialog.dismiss();
                                        }
                                    });

                                    feedfackDialog
                                            .setOnTextChangeListener(new FeedbackAlertDialog.OnMessageTextChangeListener() {

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before,
                                                                          int count) {
                                                }
                                            });
                                    // The feedback text starts with the PO number labelled "Order
                                    // Id" and the order number labelled "Voucher No".
                                    feedfackDialog.appendMsg = "Order Id : " + mSelectedPoNumber +
                                            "\nVoucher No : " + mSelectedOrderNo +
                                            "\n" +
                                            "Cancellation Feedback : ";
                                    feedfackDialog.show();

                                } else if (selectionType == RESCHEDULE_ORDER) {
                                    inputQueryCart.showScheduleTimeDialog();
                                }

                            }
                        }).setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                            // The negative button only closes the dialog.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dismiss();
                            }
                        }).create();
            } else {
                dialog = new AlertDialog.Builder(getActivity()).setIcon(icon)
                        .setTitle(title)
                        .setCancelable(true)
                        .setMessage(mess)
                        .setPositiveButton(bright, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Same flow as the themed dialog above.
                                if (selectionType == CANCEL_ORDER) {

                                    final FeedbackAlertDialog feedfackDialog = new FeedbackAlertDialog
                                            (getActivity(), 0);

                                    feedfackDialog.setOnOkClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {

                                        @Override
                                        public void onClick(FeedbackAlertDialog clicklistener) {

                                            if ((feedfackDialog.mReasonSpn.getSelectedItemPosition() == 0) && (feedfackDialog.edtMessage.getText().length() < 5)
                                                    ) {
                                                MyToastMessage.displayMessage(0, "Message should consist atleast 5 " +
                                                        "Characters", 1, inputQueryCart);

                                            } else if ((feedfackDialog.mReasonSpn.getSelectedItemPosition() == 0) && (feedfackDialog.edtMobile.getText().length() < 10)) {
                                                MyToastMessage.displayMessage(0, "Invalid Number", 1, inputQueryCart);
                                            } else {
                                                feedfackDialog.dismiss();
                                                CommonUtils.sendfeedback(inputQueryCart, feedfackDialog.getMessage(), false, 0);

                                                dismiss();
                                                Intent intent = new Intent();
                                                intent.putExtra("status", status);
                                                inputQueryCart.setResult(selectionType, intent);
                                                inputQueryCart.finish();
                                            }
                                        }
                                    });

                                    feedfackDialog.setOnCancelClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {

                                        @Override
                                        public void onClick(FeedbackAlertDialog clicklistener) {
                                            feedfackDialog.dismiss();
                                        }
                                    });

                                    feedfackDialog
                                            .setOnTextChangeListener(new FeedbackAlertDialog.OnMessageTextChangeListener() {

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before,
                                                                          int count) {
                                                }
                                            });
                                    feedfackDialog.appendMsg = "Order Id : " + mSelectedPoNumber +
                                            "\nVoucher No : " + mSelectedOrderNo +
                                            "\n" +
                                            "Cancellation Feedback : ";
                                    feedfackDialog.show();


                                } else if (selectionType == RESCHEDULE_ORDER) {
                                    inputQueryCart.showScheduleTimeDialog();
                                }

                            }
                        }).setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dismiss();
                            }
                        }).create();
            }

            return dialog;
        }
    }

    /**
     * Dialog listing the tapped product's size rows with their quantities, which are editable when
     * ClientConfig.quoteDetailsQtyEditable is on. It reads the activity's static selection fields,
     * so the row click must fill them before it is shown.
     */
    public static class ShowProdFragment extends DialogFragment {

        ViewGroup root;

        public static ShowProdFragment newInstance(String title) {
            ShowProdFragment frag = new ShowProdFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            return frag;
        }

        /**
         * Builds the size table. A column is left out when the first row's available color, price
         * or size, or its item code, is empty; every row then adds its quantity to totQty and one
         * entry to each of the six lists. A size joins value and unit with surrounding spaces
         * trimmed, so "10" and "L" give "10L".
         */
        public void addView() {
            TextView prodItmCode = (TextView) root.findViewById(R.id.prodItemcode);
            TextView prodSize = (TextView) root.findViewById(R.id.prodSize);
            TextView prodColor = (TextView) root.findViewById(R.id.prodColor);
            TextView prodPrice = (TextView) root.findViewById(R.id.prodPrice);

            boolean color = true;
            boolean price = true;
            boolean size = true;
            boolean itmCode = true;
            try {
                // Any exception, such as get(0) on an empty list, leaves the table out and is only
                // logged.
                if (selectedItemQuoteDetails != null && selectedItemQuoteDetails.get(0) != null) {
                    if (selectedItemQuoteDetails.get(0).getAvlColor().equals("")) {
                        color = false;
                        prodColor.setVisibility(View.GONE);
                    }
                    if (selectedItemQuoteDetails.get(0).getAvlPrice().equals("")) {
                        price = false;
                        prodPrice.setVisibility(View.GONE);
                    }
                    if (selectedItemQuoteDetails.get(0).getAvlSize().equals("")) {
                        size = false;
                        prodSize.setVisibility(View.GONE);
                    }
                    if (selectedItemQuoteDetails.get(0).getItemCode().equals("")) {
                        itmCode = false;
                        prodItmCode.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < selectedItemQuoteDetails.size(); i++) {
                        totQty = totQty + selectedItemQuoteDetails.get(i).getQuantity();

                        itemcodeArr.add(selectedItemQuoteDetails.get(i).getItemCode());

                        sizeArr.add(String.format("%s%s", selectedItemQuoteDetails.get(i).getSizeUnitValue(),
                                selectedItemQuoteDetails.get(i).getSizeUnit()).trim()
                        );

                        colorArr.add(selectedItemQuoteDetails.get(i).getColor());

                        price1Arr.add(String.format("%s", Util.format(Double.valueOf(selectedItemQuoteDetails.get(i).getPrice1()))));

                        qtyArr.add(String.format("%s", selectedItemQuoteDetails.get(i).getQuantity()));

                        pdIdArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getPdId()));
                    }

                    // The table goes into the fresh container, and the container into the dialog's
                    // size list.
                    linearLayout.addView(tableLayout(itemcodeArr, sizeArr, colorArr, price1Arr, qtyArr, pdIdArr, color, price, size, itmCode));
                    scroll.addView(linearLayout);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Inflates the dialog, resets totQty, starts AsyncTaskRunner to fill the table, and fills
         * name, item code, image and total quantity from the static fields.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            root = (ViewGroup) LayoutInflater.from(getActivity())
                    .inflate(R.layout.productdialogfragment, null);

            EditText prodName = (EditText) root.findViewById(R.id.prodname);
            EditText prodMno = (EditText) root.findViewById(R.id.prodmno);

            TextInputLayout floatProdName = (TextInputLayout) root.findViewById(R.id.floatprodname);
            TextInputLayout floatProdMno = (TextInputLayout) root.findViewById(R.id.floatprodmno);
            EditText totQtyEd = (EditText) root.findViewById(R.id.prodTotalQty);

            Button canclBtn = (Button) root.findViewById(R.id.Cancel);
            Button submitBtn = (Button) root.findViewById(R.id.submit);

            Util.hideKeyboard(getActivity());

            totQty = 0;

            editProdImg = (ImageView) root.findViewById(R.id.editImg);
            scroll = (LinearLayout) root.findViewById(R.id.sizeList);

            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup viewGroup = (ViewGroup) root.findViewById(R.id.mylayout);
                wsObj.setFont(viewGroup, typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The table rows are added later, when the task's onPostExecute runs on the UI
                // thread.
                new AsyncTaskRunner().execute(this);

                canclBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unless ClientConfig.quoteDetailsDirectEntry is on, submit turns every
                        // EditText into a pdId and a quantity, empty text counting as 0, and hands
                        // both lists to CommonUtils.inputQueryCartModify for the selected product.
                        // Text that is not a number skips the modify call.
                        progressDialog = ProgressDialog.show(getActivity(), "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);
                        try {
                            ArrayList<Integer> pdIds = new ArrayList<Integer>();
                            ArrayList<Double> qtyList = new ArrayList<Double>();
                            if (!ClientConfig.quoteDetailsDirectEntry) {
                                for (EditText tapText : editTextList) {
                                    pdIds.add(Integer.parseInt(tapText.getTag().toString()));

                                    if (!tapText.getText().toString().equals("")) {
                                        qtyList.add(Double.parseDouble(tapText.getText().toString()));

                                    } else {
                                        qtyList.add(0d);
                                    }
                                }

                                CommonUtils.inputQueryCartModify(selectedProductId, pdIds, qtyList);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The list is redrawn and the dialog closed whether or not the modify call
                        // ran.
                        adapter.notifyDataSetChanged();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bitmap != null) {
                editProdImg.setImageBitmap(bitmap);
            }

            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                prodName.setTypeface(typeface);
                prodMno.setTypeface(typeface);
                totQtyEd.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The local EditTexts shadow the static fields, so the static name is reached through
            // the class name.
            prodName.setText(String.format("%s", InputQueryCart.prodName));
            prodMno.setText(String.format("%s", prodItemcode));

            if (InputQueryCart.prodName.equals("")) {
                prodName.setVisibility(View.GONE);
                floatProdName.setVisibility(View.GONE);
            } else {
                prodName.setVisibility(View.VISIBLE);
                floatProdName.setVisibility(View.VISIBLE);
            }

            if (prodItemcode.equals("")) {
                prodMno.setVisibility(View.GONE);
                floatProdMno.setVisibility(View.GONE);
            } else {
                prodMno.setVisibility(View.VISIBLE);
                floatProdMno.setVisibility(View.VISIBLE);
            }


            // Shows 0 for now; onPostExecute writes the summed total after the rows are added.
            totQtyEd.setText(String.format("%s", totQty));

            return new AlertDialog.Builder(getActivity()).setView(root).create();

        }

        /**
         * Does no background work; it only splits the table building into a preparation step and a
         * UI step that runs after the dialog exists.
         */
        private class AsyncTaskRunner extends AsyncTask<ShowProdFragment, Void, Boolean> {
            ProgressDialog pg;

            @Override
            protected Boolean doInBackground(ShowProdFragment... params) {
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The rows are views, so they are built here on the UI thread; the total is shown
                // once they have been added up.
                addView();
                ((EditText) root.findViewById(R.id.prodTotalQty)).setText(String.format("%s", totQty));
            }

            @Override
            protected void onPreExecute() {

                // The six lists are cleared before addView refills them, so an earlier dialog's
                // rows are not shown again.
                itemcodeArr.clear();
                sizeArr.clear();
                colorArr.clear();
                price1Arr.clear();
                qtyArr.clear();
                pdIdArr.clear();

                linearLayout = new LinearLayout(UILApplication.getAppContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ;
                linearLayout.setOrientation(LinearLayout.VERTICAL);

            }
        }
    }

    /**
     * Builds the size table: an empty first row, one row per entry of size, so every list must be
     * at least as long as size, and an empty last row. Each row has the enabled columns in the
     * order item code, size, color, price, quantity; quantity is an EditText tagged with the pdId
     * when ClientConfig.quoteDetailsQtyEditable is on, else plain text. Two sizes give four rows.
     */
    public static TableLayout tableLayout(ArrayList<String> itmCode, ArrayList<String> size, ArrayList<String> color, ArrayList<String> price1, ArrayList<String> qty, ArrayList<String> pdId,
                                          boolean bColor, boolean bPrice, boolean bSize, boolean bItem
    ) {
        TableLayout tableLayout = new TableLayout(UILApplication.getAppContext());
        tableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        ;

        TableRow.LayoutParams param = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1f);

        TableRow row1 = new TableRow(UILApplication.getAppContext());
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setLayoutParams(param);
        tableLayout.addView(row1);
        for (int row = 0; row < size.size(); row++) {
            TableRow row2 = new TableRow(UILApplication.getAppContext());
            row2.setLayoutParams(param);
            if (bItem) {
                row2.addView(textView("Text Tag", itmCode.get(row)));
            }
            if (bSize) {
                row2.addView(textView("Text Tag", size.get(row)));
            }

            if (bColor) {
                row2.addView(textView("Text Tag", color.get(row)));
            }

            if (bPrice) {
                row2.addView(textView("Text Tag", price1.get(row)));
            }

            if (ClientConfig.quoteDetailsQtyEditable) {
                row2.addView(editText(pdId.get(row), "Qty", qty.get(row), true));
            } else {
                row2.addView(textView("Text Tag", qty.get(row)));
            }

            tableLayout.addView(row2);
        }

        TableRow row2 = new TableRow(UILApplication.getAppContext());
        row2.setLayoutParams(param);
        tableLayout.addView(row2);
        return tableLayout;
    }

    /**
     * Table cell with width 0 and weight 1, so the cells share the row width equally, and a top
     * margin of 10 pixels.
     */
    public static TextView textView(String tag, String text) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(0, 10, 0, 0);

        final TextView tv = new TextView(UILApplication.getAppContext());
        tv.setTag(tag);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Quantity cell: number input, tagged with the pdId so submit can map it back, and added to
     * editTextList. The last setEnabled call uses focusable, replacing the earlier true.
     */
    public static EditText editText(String tag, String hint, String text, boolean focusable) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(0, 10, 0, 0);

        final EditText editText = new EditText(UILApplication.getAppContext());
        editText.setTag(tag);
        editText.setHint(hint);
        editText.setHintTextColor(Color.LTGRAY);
        editText.setSingleLine(true);
        editText.setBackgroundResource(R.drawable.underline);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setImeActionLabel("Next", EditorInfo.IME_ACTION_NONE);
        editText.setTextColor(Color.BLACK);
        editText.setText(text);
        editText.setEnabled(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setLayoutParams(params);
        editText.setFocusable(focusable);
        editText.setEnabled(focusable);

        // A touch clears "0", "0.0" or "." so the user types over it; returning false lets the
        // touch go on to focus the field.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText.getText().toString().trim().equals("0") || editText.getText().toString().trim().equals("0.0") ||
                        editText.getText().toString().trim().equals(".")) {
                    editText.setText("");
                }
                return false;
            }
        });

        editTextList.add(editText);

        return editText;
    }

    /**
     * Runs wsObj.cancelOrder off the UI thread and reports the reply. The socket error flag is
     * checked first; then a reply containing "true" is a success, one containing "false" but not
     * "other" shows its third '|' field ("false|x|reason" shows "reason", or "Error!!" when there
     * is none), and anything else shows "Error!!". A null reply shows nothing.
     */
    public class CancelOrders extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override

        protected String doInBackground(Void... arguments) {

            return wsObj.cancelOrder();
        }


        @Override
        protected void onPostExecute(String result) {
            Util.removeProgressDialog();
            super.onPostExecute(result);
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, textView_shipping_amount);
                } else if (result != null) {
                    if (result.contains("true")) {
                        wsObj.displayMessage(textView_shipping_amount, "Order Cancelled Successfully!",
                                1);
                    } else if (result.contains("false") && !result.contains("other")) {
                        try {
                            wsObj.displayMessage(textView_shipping_amount, result.split("\\|")[2], 1);
                        } catch (Exception e) {
                            wsObj.displayMessage(textView_shipping_amount, "Error!!", 1);
                        }

                    } else {
                        wsObj.displayMessage(textView_shipping_amount, "Error!!", 1);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reorder: fetches this order's products by id, empties the ordered cart and its rows, re-adds
     * each entry of Constants.productsToDisplay with this order's quantity, marks the cart as a
     * reorder of this order, and opens the invoice screen for sales executives or agents or the
     * main screen otherwise, finishing this one.
     */
    public class LoadProductBasedOnProductIds extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(mContext, "", "Please wait", false);
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            // The counter is reset each time, and products are fetched only when the adapter has
            // product ids.
            AppProperty.currentCounter = 0;
            if (adapter != null && !adapter.getProductIds().isEmpty()) {
                wsObj.getAllProductsByIds(adapter.getProductIds());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            Util.removeProgressDialog();
            AppProperty.orderedCart.clear();
            QueryCartFragment.itemData.clear();

            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {

                Product product = Constants.productsToDisplay.get(i);
                // The selection fields are set per product because the add methods read them.
                selectedPos = i;
                selectedProductIdCart = product.getProductId();
                addAll = Constants.productData.get(selectedProductIdCart) == null || Constants.productData.get(selectedProductIdCart).size() <= 1;
                if (addAll) {
                    if (adapter != null) {
                        // Example: adapter quantity 4 with multiplexer 6 passes 4 + 1 - 6 = -1,
                        // and addToCartSingleSize adds 6 back to get 5; with multiplexer 0 or 1 it
                        // passes 4 and also gets 5.
                        double qty = adapter.getQuantity(selectedProductIdCart) + 1;
                        addToCartSingleSize(selectedPos, qty - (product.getMultiplexer() != 1 && product.getMultiplexer() != 0 ? product.getMultiplexer() : 1));
                    }
                } else {
                    // The adapter quantity is one less than the ordered one, so both get one added
                    // back; single-size products above pass one step less, which
                    // addToCartSingleSize adds again.
                    double qty = adapter.getQuantity(selectedProductIdCart) + 1;
                    addToCartMultipleSize(selectedPos, qty);
                }

            }

            // These flags and ids tell the next screen that the cart came from this order.
            AppProperty.fromReOrder = true;
            AppProperty.oldOrderId = String.valueOf(mSelectedQuoteId);
            AppProperty.oldOrderNumber = String.valueOf(mSelectedOrderNo);

            Intent intent;
            if (Util.isSalesExicutiveOrAgent()) {
                intent = new Intent(InputQueryCart.this, AddInvoice.class);
            } else {
                intent = new Intent(InputQueryCart.this, MainActivity.class);
                // The main screen is brought to the front with the activities above it cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            InputQueryCart.this.finish();

            super.onPostExecute(s);
        }
    }

    /**
     * Posts the chosen status, voucher type and quote id to UpdateQuotationStatus with the
     * notification, SMS and mail flags set. A reply of "true" in any case finishes this screen
     * with result code 111 and a reload extra; any other reply shows a connection error, and a
     * null reply ends in the catch after the progress dialog is removed.
     */
    private class UpdateOrderStatus extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(String... args) {
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/UpdateQuotationStatus";
            try {
                return new HttpConnector().sendPost(url, "orderstatus=" + args[0] + "&voucherType=" + args[1] + "&quoteId=" + args[2] + "&sendnotification=true&sendsms=true&sendmail=true");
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
                if (result.equalsIgnoreCase("true")) {
                    Intent data = new Intent();
                    data.putExtra("reload", true);
                    setResult(111, data);
                    finish();
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the saved login id and password, each URL-encoded in UTF-8, to the login check. A
     * reply starting with "adminpanel.jsp" counts as success and starts UpdateOrderStatus with the
     * dialog's choices; anything else, including no reply, shows a connection error.
     */
    public class LoginValidation extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(String... params) {

            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp?isAjax=true";

            try {
                String body = "username=" + URLEncoder.encode(PreferenceManager.getUserPreference(mContext, "loginid", ""), "UTF-8") +
                        "&password=" + URLEncoder.encode(PreferenceManager.getUserPreference(mContext, "password", ""), "UTF-8");
                return new HttpConnector().sendPost(url, body);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();

            try {
                if (result != null && result.startsWith("adminpanel.jsp")) {
                    new UpdateOrderStatus().execute(mSelectedtatus, mSelectedVoucher, String.valueOf(mQuoteRequest.getQuoteId()));
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts the quote id to GetEncryptedPaymentData and opens MakePayment with the reply and a
     * from_order flag. A failed request returns "", so nothing opens.
     */
    public class makePayment extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEncryptedPaymentData";
            try {
                return new HttpConnector().sendPost(url, "quoteId=" + params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {

            if (result != null && !result.isEmpty()) {
                Intent nxt = new Intent(InputQueryCart.this, MakePayment.class);
                nxt.putExtra("paymentData", result);
                nxt.putExtra("from_order", true);
                startActivity(nxt);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads another order by quote id and opens it in a new InputQueryCart with the same extras
     * onCreate reads; the order number falls back to the PO number when empty.
     */
    private class QuoteDetailsLoader extends AsyncTask<Integer, String, QuoteRequest> {

        /**
         * Set when the task is constructed and replaced in onPreExecute by the selected customer's
         * key when that is above 0.
         */
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
            }

        }

        @Override
        protected QuoteRequest doInBackground(Integer... args) {
            return wsObj.getQuoteDetails(args[0], userid);
        }


        @Override
        protected void onPostExecute(QuoteRequest quoteRequest) {
            super.onPostExecute(quoteRequest);
            try {
                // The shared socket error flag is checked first; a null quote means no data for
                // that order.
                if (!AppProperty.socketException) {
                    if (quoteRequest != null) {
                        Intent detailsIntent = new Intent(InputQueryCart.this, InputQueryCart.class);
                        detailsIntent.putExtra("SELECTED_QUOTE_REQUEST", quoteRequest);
                        detailsIntent.putExtra("SELECTED_UUID", quoteRequest.getQuoteUID());
                        if (quoteRequest.getOrderNo() != null && !quoteRequest.getOrderNo().isEmpty()) {
                            detailsIntent.putExtra("SELECTED_ORDER_NO", quoteRequest.getOrderNo());
                        } else {
                            detailsIntent.putExtra("SELECTED_ORDER_NO", String.valueOf(quoteRequest.getPoNumber()));
                        }
                        detailsIntent.putExtra("SELECTED_QUOTE_ID", String.valueOf(quoteRequest.getQuoteId()));
                        detailsIntent.putExtra("SELECTED_OLD_QUOTE_ID", quoteRequest.getOldQuoteId());
                        detailsIntent.putExtra("SELECTED_PO_NUMBER", String.valueOf(quoteRequest.getPoNumber()));
                        startActivity(detailsIntent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        wsObj.displayMessage(null, "No Data Found for this Order", 1);
                    }
                } else {
                    CommonUtils.showSockerError(1, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(null, "Error!!", 1);
            }
            // The progress dialog is removed on every path, after any message.
            Util.removeProgressDialog();
        }
    }

    /**
     * Prints without downloading: doInBackground returns 1, so onPostExecute calls printPDFFile on
     * the file last named by AppProperty.fileCreatedtoPrint.
     */
    public class createDocument extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override

        protected Integer doInBackground(Void... arguments) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (result > 0) {
                    printPDFFile();
                } else {
                    Toast.makeText(InputQueryCart.this, "Failed to create Document", Toast.LENGTH_LONG).show();
                }
                Util.removeProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the file to print into external storage with a progress dialog and then prints it.
     * It returns null on success or an error text on failure, and onPostExecute prints only on
     * null.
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
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the file downloads; it is released
            // in onPostExecute, or in onCancelled if the download is cancelled.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // The fixed path contains spaces, so the URL is rebuilt through the multi-argument
                // URI constructor, which percent-encodes them ("Sample Store" becomes
                // "Sample%20Store"); the two replacements then turn "%5Cn" and "%250A" into "%0A".
                String file = ClientConfig.FILES_HOSTNAME + "PDFFILES/DigitalCatalogue/Sample Store/sd.pdf";
                URL url = new URL(file);
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                url = new URL(uri.toASCIIString().replaceAll("%5Cn", "%0A").replaceAll("%250A", "%0A"));
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 reply is returned as text, which onPostExecute shows as a download
                    // error.
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();

                String file_name = "Print.pdf";

                // The file name is recorded so printPDFFile opens this same file; the folder is
                // created first if it does not exist.
                AppProperty.fileCreatedtoPrint = file_name;
                new java.io.File(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName).mkdirs();
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/" + file_name);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Example: 2048 of 8192 bytes publishes 25; with an unknown length of -1 nothing
                // is published and the dialog stays indeterminate.
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        // A cancelled task ends without printing; AsyncTask then calls onCancelled
                        // instead of onPostExecute.
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception becomes the error text shown to the user.
                return e.toString();
            } finally {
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

        @Override
        protected void onCancelled(String result) {
            mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            // The wake lock is released and the dialog closed before the result is reported, so
            // neither outlives the task.
            mWakeLock.release();
            mProgressDialog.dismiss();


            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            } else {
                printPDFFile();
            }
        }
    }

    /**
     * Sends the new delivery time in epoch milliseconds through wsObj.rescheduleQuote. It reuses
     * the shared progress dialog when one is showing, else creates one, and reads the reply as
     * CancelOrders does, except that a null reply shows "Error!!"; the dialog is dismissed at the
     * end.
     */
    public class ReScheduleOrder extends AsyncTask<Long, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Updating Order");
                } else {
                    progressDialog = ProgressDialog.show(InputQueryCart.this, "Updating Order", "Please Wait...", true, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(Long... arguments) {
            return wsObj.rescheduleQuote(arguments[0]);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (AppProperty.socketException) {
                    // The shared socket error flag takes precedence over any reply text.
                    CommonUtils.showSockerError(1, recyclerView);
                } else if (result != null) {
                    if (result.contains("true")) {
                        wsObj.displayMessage(recyclerView, "Order Scheduled Successfully!", 1);

                    } else if (result.contains("false") && !result.contains("other")) {
                        try {
                            wsObj.displayMessage(recyclerView, result.split("\\|")[2], 1);
                        } catch (Exception e) {
                            wsObj.displayMessage(recyclerView, "Error!!", 1);
                        }

                    } else {
                        wsObj.displayMessage(recyclerView, "Error!!", 1);
                    }
                } else {
                    wsObj.displayMessage(recyclerView, "Error!!", 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog.dismiss();
        }
    }

}
