/*
 * Runs an order-entry screen: the user picks a party (customer), searches for, scans or receives
 * products over NFC, and builds a table of invoice rows that is then pushed into the shared
 * ordered cart. Each row exists twice, as an entry in the static addInvoiceDataArray and as a
 * TableRow tagged with its product id. Callers add the entry, addRow draws the view and adds to
 * the totals, and deleteItem with removeCartItem undo both, so every path that re-adds a product
 * first deletes the row already showing it. Product lookups run in AsyncTask subclasses that fill
 * Constants.productsnew and then go through addBarCodeProducts or onItemProductClick into
 * addItemToCart, which opens a quantity dialog or selector or calls addSingleProduct. On start,
 * firstCheck rebuilds the rows from AppProperty.orderedCart; placing the order runs AddToCart,
 * which sends single-price rows to the cart and returns to MainActivity.
 */
package com.pellaro.digitalcatalogue.invoice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.async.LoadCustomersCheckout;
import com.pellaro.async.UploadImage;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.customization.view.AutoResizeTextView;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.FirebaseKeys;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dclist.SearchBean;
import com.pellaro.digitalcatalogue.AddNewCustomerActivity;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.CustomCustomerAdapter;
import com.pellaro.digitalcatalogue.ImageFullSize;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.ScannerActivity;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.CategoryFilterSpinnerAdapter;
import com.pellaro.digitalcatalogue.adapter.FilterSpinnerAdapter;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.dialog.AddProductDialog;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import com.pellaro.digitalcatalogue.network.model.ProductsServiceRequestNew;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.pellaro.listner.ActionListner;
import com.pellaro.listner.LoadProductsBarcode;
import com.pellaro.listner.OrderDetailsLister;
import com.pellaro.widgets.SwipeDismissTouchListener;
import com.milalor.util.BluetoothUtil;
import com.milalor.util.CommonUtils;
import com.milalor.util.CryptUtil;
import com.milalor.util.CustomAutoCompleteTextView;
import com.milalor.util.CustomSearchAdapter;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInvoice extends BaseActivity implements View.OnClickListener, NfcAdapter.OnNdefPushCompleteCallback, NfcAdapter.CreateNdefMessageCallback {
    /**
     * Request codes passed to checkPermissionView and startActivityForResult; grandPermission and
     * onActivityResult switch on them to resume the action that asked, so each must stay distinct
     * from the literal codes 221, 222 and 2000 used elsewhere in this class.
     */
    private final static int CAMERA_PERMISSION = 110;
    private static final int BAR_CODE_REQUEST = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;
    private static final int ADD_CUSTOMER_REQUEST = 113;
    private static final int REQUEST_WRITE_STORAGE_GALLERY = 114;
    /**
     * Static adapter for the product search dropdown, rebuilt in init and backed by searchData,
     * which loadData refills after each search.
     */
    public static CustomSearchAdapter searchAdapter;
    public static ArrayList<SearchBean> searchData = new ArrayList<>();
    /**
     * Points to the most recently created instance; onCreate overwrites it each time the screen is
     * built.
     */
    public static AddInvoice mAddInvoice;
    public static final String BAR_CODE = "barcode";
    public static CustomAutoCompleteTextView searchProductsAutoText;
    /**
     * Invoice rows in display order, one per product line. addRow draws a row but does not add to
     * this list, so callers add the entry first and then call addRow; removeCartItem drops the
     * first entry whose product id matches.
     */
    public static ArrayList<InvoiceData> addInvoiceDataArray;
    /**
     * Reassigned by onCreate and openDB; removeCartItem uses it to delete a product's saved cart
     * row.
     */
    static DatabaseHelper dbHelper;
    /**
     * Payload strings of the last handled NFC message, excluding records whose payload equals the
     * package name; cleared at the start of each handled NDEF intent.
     */
    private final ArrayList<String> messagesReceivedArray = new ArrayList<>();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    @BindView(R.id.syncCustomers)
    ImageView mSyncCustomer;
    @BindView(R.id.add_customer)
    ImageView mAddCustomer;
    @BindView(R.id.add_product)
    ImageView mAddProduct;
    @BindView(R.id.customer_layout)
    LinearLayout mCustomerAutoLyt;
    @BindView(R.id.order_status_lyt)
    LinearLayout order_status_lyt;
    @BindView(R.id.filter_spinner)
    Spinner mFilterSpinner;
    @BindView(R.id.category_spinner)
    Spinner mCategorySpinner;
    @BindView(R.id.spinner_parent_layout)
    LinearLayout mFilterSpinnerParent;
    @BindView(R.id.order_status_spn)
    Spinner order_status_spn;
    @BindView(R.id.voucher_type_spn)
    Spinner voucher_type_spn;
    FloatingActionButton fabPlus, fabMinus;
    Button mNoOrderButton;
    Button mBtnContinue;
    TableRow row;
    ScrollView invoiceDataSV;
    Button btnAddInvoice, btnAddProduct;
    @BindView(R.id.table_no_tv)
    TextView table_no_tv;
    LoadProductsBySearch searchProducts;
    @BindView(R.id.autoCompleteSearch)
    CustomAutoCompleteTextView autoComplete;
    private CustomCustomerAdapter mCustomerAdapter;
    ArrayList<String> mOrderStatusList;
    ArrayList<String> mVoucherList;
    FilterSpinnerAdapter mFilterSpinnerAdapter;
    CategoryFilterSpinnerAdapter mCategoryFilterAdapter;
    List<Category> mCategoryFilterList;
    List<ProductFilterType> mFilterList;
    public int key = 0;
    WebServices wsObj = new WebServices();
    private Context context;
    private DisplayImageOptions options;
    private ViewGroup mRoot;
    private Customer mCustomer;
    private Product mProduct;
    private Class<?> mClss;
    private NfcAdapter mNfcAdapter;
    private ProgressDialog progressDialog;
    private ProgressBar searchIndicator;
    /**
     * Search text, lower-cased and trimmed, captured when a dropdown item is picked; addItemToCart
     * compares it with each ProductData barcode when direct barcode adding is on.
     */
    private String selectedBarcode;
    private TextView mImageHeaderTv;
    private CheckBox mLastOrderCheckBox;
    private ArrayList<String> foodTypeLIst;
    private ImageView imageViewProduct;
    private TextView tvTotalValue, tvTotalItem, tvTotalQty;
    private EditText edtQty, mFoodTypeEdt, last_price_edt;
    private Spinner spinner_searchby, discount_type_edt;
    private TextView tvProdName;
    private TextView tvProdCode;
    private TableLayout addInvoiceTableLayout;
    private Handler handler;
    private ImageButton mIVBarcode, mIVBarCodeClear, mBtnBarcodeSearch;
    private FrameLayout mFrameBarcode;
    private CheckBox mBarCodeCheck;
    private AutoResizeTextView editText_discount;
    private EditText editText_price;
    private ImageView mDeleteTargetBtn;
    private AddProductDialog mAddProductDialog;
    private APIInterface mApiInterface;
    private Call<UserResponse> mSearchUserQueue;
    /**
     * Row being built by the latest add; checkOldData also reuses it while redrawing the list.
     */
    InvoiceData addInvoiceData = null;
    /**
     * Index into Constants.productsnew.values(), whose order matches the dropdown built by
     * loadData; addSingleProduct and the Add button read the product at this index.
     */
    private int searchProductPos = 0;
    /**
     * Running sums shown in the footer. addRow adds each row's price and quantity and
     * removeCartItem subtracts them, so they stay right only while every added row passes through
     * addRow and every removal through removeCartItem.
     */
    private double totalPrice = 0, totalQty = 0;
    /**
     * Product id shared by the add flow: set when a product is picked, scanned, clicked in the
     * table or rebuilt from the cart, then read by addItemToCart and addSingleProduct to find
     * price data and the row to replace.
     */
    private int selectedProductId = 0;
    private int selectedSellerId = 0;
    /**
     * Set by a table-row click so the next addSingleProduct uses mProduct instead of the search
     * result at searchProductPos; addSingleProduct clears it.
     */
    private boolean isFromClicked = false;
    /**
     * Set by back or continue; placeOrder then goes home instead of showing "No items" when the
     * list is empty.
     */
    private boolean isBackPressed = false;
    private double mLastOrderPrice;
    private LinearLayout mQuantityLayout, mProductDetailsLayout;
    /**
     * True while the party field shows a chosen customer; it stops the party text watcher from
     * starting a live search for text that code has set.
     */
    private boolean partySelected = false;
    /**
     * Product whose images are being picked; set by the dialog's selectImage, then used and reset
     * to 0 in onActivityResult for request 2000.
     */
    private int mSelectedPdId = 0;
    private ArrayList<String> mImagesList;
    private OrderformImagesAdapter mOrderformImagesAdapter;
    private int mCount = 0;

    /**
     * Binds views, resets the category selection, builds image options and runs init, which also
     * starts rebuilding the cart rows. It then installs the multi-size cart callback and wires the
     * party search field, and for users for whom Util.isSalesExicutiveOrAgent is true it shows the
     * party section and the add-customer button by permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice);
        ButterKnife.bind(this);
        // Category selection is reset to 0 both in AppProperty and in the saved preference before
        // any search on this screen runs.
        AppProperty.selCatId = 0;
        AppProperty.selected_category_id_search = 0;
        PreferenceManager.setPreference(UILApplication.getAppContext(), "category_id", String.valueOf(0));
        mFirebaseAnalytics.setCurrentScreen(this, FirebaseKeys.ORDER_FORM, null);
        context = this;
        mAddInvoice = this;
        dbHelper = new DatabaseHelper(this);
        addInvoiceDataArray = new ArrayList<>();
        mOrderStatusList = new ArrayList<>();
        mVoucherList = new ArrayList<>();
        AppProperty.fromNFC = false;
        // Row thumbnail options: the error drawable is shown while loading, for an empty URL and
        // on failure, and images are cached in memory and on disk with a 500 ms fade-in.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        AppProperty.selCatId = 0;
        init();

        // Callback held statically by CommonUtils. addtoCart builds one row for a product whose
        // sizes were entered as several cart lines; cancelCart only hides the quantity layout.
        CommonUtils.addTOCartInterface = new CommonUtils.AddTOCartInterface() {
            @Override
            public void addtoCart(Product mProduct) {
                mQuantityLayout.setVisibility(View.GONE);
                addInvoiceData = new InvoiceData();
                // Any row already showing this product is deleted with isReplace and isFromMulti
                // both true, which removes only the row, its list entry and its totals and keeps
                // the ordered cart entry and query list item that the new row describes.
                int childCount = addInvoiceTableLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = addInvoiceTableLayout.getChildAt(i);
                    if (view instanceof TableRow) {
                        TableRow row = (TableRow) view;
                        if (row.getTag().toString().equalsIgnoreCase(String.valueOf(mProduct.getProductId()))) {
                            deleteItem(view, row.getTag().toString(), true, true);
                            break;
                        }
                    }
                }

                // The product must already have an ordered cart entry; its lines give the totals,
                // e.g. lines of 2 at 50 and 3 at 40 give qty 5 and price 220.00. Quantity is
                // truncated to int after each line, so lines of 1.5 then 2 give 3.
                ArrayList<Cart> carts = AppProperty.orderedCart.get(mProduct.getProductId()).getCarts();
                double price = 0;
                int qty = 0;
                for (Cart cart : carts) {
                    qty = (int) (qty + Double.parseDouble(cart.getCartQty()));
                    price = price + (Double.parseDouble(cart.getCartQty()) * Double.parseDouble(cart.getCartPrice1()));
                }
                DisplayDebugMessage.show("pos of prod is:::" + searchProductPos);
                addInvoiceData.setProduct(mProduct.getName());
                addInvoiceData.setQty(Util.convertQuantity(String.valueOf(qty)));
                // "Multi" marks a row priced over several cart lines; addRow shows it as text, and
                // placeOrder and AddToCart skip such rows when moving single-price rows into the
                // cart.
                addInvoiceData.setRate("Multi");
                addInvoiceData.setProductUrl(mProduct.getImageURL());
                addInvoiceData.setMisc1("");
                addInvoiceData.setMisc2("");
                addInvoiceData.setNotes("");
                addInvoiceData.setCategoryId(mProduct.getCategoryId());
                addInvoiceData.setProduct_id(String.format("%d", mProduct.getProductId()));
                addInvoiceData.setPrice(String.valueOf(String.format("%.2f", price)));
                addInvoiceData.setStyle(mProduct.getStyle());
                addInvoiceDataArray.add(addInvoiceData);

                String itemAdded = "Item Added";
                // For one merchant path the message is prefixed with the converted quantity and
                // the row's unit.
                if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")) {
                    itemAdded = Util.convertQuantity(addInvoiceData.getQty()) + "" + addInvoiceData.getUnit() + " " + itemAdded;
                }

                wsObj.displayMessage(searchProductsAutoText, itemAdded, 0);
                // The true flag is passed with the new row; addRow appends the view and adds its
                // price and quantity to the totals.
                addRow(true, addInvoiceData);
            }

            @Override
            public void cancelCart() {
                mQuantityLayout.setVisibility(View.GONE);
            }
        };

        autoComplete.setEnabled(true);
        // With live user search online, the saved billing customer is restored into the field and
        // the debounce handler is prepared before any typing.
        if (UILApplication.getAppFeatures().isLive_user_search() && wsObj.isOnline()) {
            loadCustomersFromServer();
        }
        autoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After a party was picked, any edit turns the edit icon back into add, so the
                // add-customer button opens an empty form instead of editing the chosen party.
                if (partySelected && mAddCustomer.getTag().toString().equalsIgnoreCase("Edit")) {
                    mAddCustomer.setTag("Add");
                    mAddCustomer.setImageResource(R.mipmap.ic_add);
                }
                // An edit that starts after the first character drops the chosen party here and in
                // AppProperty.billing_customer; a full replacement starts at 0 and keeps it.
                if (start > 0) {
                    partySelected = false;
                    AppProperty.billing_customer = null;
                }

                // Live search needs at least two non-blank characters, no chosen party, the
                // feature on and a connection. Each keystroke removes the pending message 100 and
                // reposts it 300 ms later, so typing "abc" quickly sends one search for "abc".
                if (s.toString().trim().length() > 1 && !partySelected && UILApplication.getAppFeatures().isLive_user_search() && wsObj.isOnline()) {
                    mCount = count;
                    if (handler == null) {
                        loadLiveCustomerData();
                    }
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 300);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Picking a suggestion stores the party and fills the field; a failed cast is only logged.
        autoComplete.setOnItemClickListener((parent, view, position, id) -> {
            try {
                mCustomer = (Customer) parent.getItemAtPosition(position);
                partySelected(mCustomer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The party section appears only once storage permission is held; if it is still being
        // asked for, grandPermission does the same work for REQUEST_WRITE_STORAGE.
        if (Util.isSalesExicutiveOrAgent()) {
            if (checkPermissionView(mRoot, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE)) {
                mCustomerAutoLyt.setVisibility(View.VISIBLE);
                try {
                    openDB();
                    syncCustomerData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Collects the permission values this user holds: each non-empty id in
            // user_permissions_list is parsed (0 when not a number) and looked up in
            // permissions_list; the add-customer button appears if the ADD_CUSTOMER string is
            // among them.
            ArrayList<String> permission = new ArrayList<>();
            permission.clear();
            if (AppProperty.permissions_list != null && AppProperty.permissions_list.size() > 0) {
                for (String id : AppProperty.user_permissions_list) {
                    if (!id.isEmpty()) {
                        int i = 0;
                        try {
                            i = Integer.parseInt(id);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (AppProperty.permissions_list.get(i) != null)
                            permission.add(AppProperty.permissions_list.get(i).getPermission_value());
                    }
                }
                if (permission.contains(getString(R.string.ADD_CUSTOMER)))
                    mAddCustomer.setVisibility(View.VISIBLE);
            }

        } else {
            mCustomerAutoLyt.setVisibility(View.GONE);
        }
        setThemeBackground(btnAddInvoice);
    }

    /**
     * Shows the chosen customer in the party field and makes it the billing customer. The flag is
     * set before setText and the tag after it, so the watcher fired by setText neither starts a
     * search nor turns the icon back to add. The text is name-login for one merchant path,
     * name-company when the company is not blank, else the name alone.
     */
    private void partySelected(Customer mCustomer) {
        mAddCustomer.setImageResource(R.mipmap.ic_edit_small);
        partySelected = true;
        if (ClientConfig.merchantPath.equalsIgnoreCase("cherrywalkerss")) {
            autoComplete.setText(String.format("%s-%s", mCustomer.getCustName(), mCustomer.getCustLoginID()));
        } else if (!mCustomer.getCustCompanyName().trim().isEmpty()) {
            autoComplete.setText(String.format("%s-%s", mCustomer.getCustName(), mCustomer.getCustCompanyName()));
        } else {
            autoComplete.setText(mCustomer.getCustName());
        }
        // The billing id changes only for a non-empty user id, which must be numeric for parseInt.
        if (mCustomer != null && mCustomer.getCustUserId() != null && !mCustomer.getCustUserId().isEmpty()) {
            AppProperty.billing_customer_id = Integer.parseInt(mCustomer.getCustUserId());
        }
        AppProperty.billing_customer = mCustomer;
        autoComplete.setSelection(autoComplete.getText().length());
        mAddCustomer.setTag("Edit");
    }

    /**
     * Downloads the customer list only when the cached file is empty, live search is off and the
     * device is online; in every other case the list comes from the cache or the live path in
     * loadCustomersFromServer.
     */
    private void syncCustomerData() {
        if (Util.readFromFile("customerlist.txt").isEmpty() && !UILApplication.getAppFeatures().isLive_user_search()) {
            if (wsObj.isOnline()) {
                new SyncCustomerData().execute();
            }
        } else {
            loadCustomersFromServer();
        }
    }

    /**
     * Two modes. With live search online it restores the saved billing customer into the field,
     * unless that is the logged-in buyer, and prepares the debounce handler; otherwise it shows
     * the in-memory customer list, loading it through LoadCustomersCheckout when empty.
     */
    private void loadCustomersFromServer() {
        if (UILApplication.getAppFeatures().isLive_user_search() && wsObj.isOnline()) {
            if (AppProperty.billing_customer != null && UILApplication.getAppFeatures().isLive_user_search()) {
                mCustomer = AppProperty.billing_customer;
            }
            // The logged-in buyer's own account is not shown as the party.
            if (mCustomer != null && !mCustomer.getCustUserId().equalsIgnoreCase(AppProperty.buyerUserID + "")) {
                partySelected = true;
                if (ClientConfig.merchantPath.equalsIgnoreCase("cherrywalkerss")) {
                    autoComplete.setText(String.format("%s-%s", mCustomer.getCustName(), mCustomer.getCustLoginID()));
                } else if (!mCustomer.getCustCompanyName().trim().isEmpty()) {
                    autoComplete.setText(String.format("%s-%s", mCustomer.getCustName(), mCustomer.getCustCompanyName()));
                } else {
                    autoComplete.setText(mCustomer.getCustName());
                }
            }
            loadLiveCustomerData();
        } else {
            // A copy of the app-wide list, so clearing and refilling it in the callback leaves
            // UILApplication's list untouched.
            ArrayList<Customer> customerList = new ArrayList<>(UILApplication.getCustomers());
            if (customerList.size() > 0) {
                try {
                    loadCustomerData(customerList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Fetch callback: removes the progress dialog, reloads the app-wide list and shows
                // it, or toasts through MainActivity.activity on a socket error or an empty
                // result.
                new LoadCustomersCheckout(result -> {
                    Util.removeProgressDialog();
                    customerList.clear();
                    customerList.addAll(UILApplication.getCustomers());
                    try {
                        if (!AppProperty.socketException) {
                            if (customerList.size() > 0) {

                                try {
                                    loadCustomerData(customerList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (AppProperty.socketException) {
                                Toast.makeText(MainActivity.activity, "Error", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivity.activity, "No customers available", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MainActivity.activity, "Internet connection Not Available, Please Try Again Later", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).execute();
            }
        }
    }

    /**
     * Queries the server for customers matching the typed text, with paging arguments 0 and 20 and
     * the saved session key. A success with a positive total replaces the app-wide customer list,
     * rebuilds the adapter and opens the dropdown; failures and empty results change nothing.
     */
    private void searchUsers(String username) {
        ArrayList<Customer> customerList = new ArrayList<>();
        mSearchUserQueue = mApiInterface.searchUser(username, 0, 20, PreferenceManager.getUserPreference(AddInvoice.this, "session_key", ""));
        mSearchUserQueue.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse mResponseModel = response.body();

                if (mResponseModel != null && mResponseModel.getStatus().equalsIgnoreCase("success")) {

                    // The total arrives as a string and is parsed before the loop.
                    if (Integer.parseInt(mResponseModel.getTotalUsers()) > 0) {
                        for (UserResponse.Customer mCustomerResponse : mResponseModel.getCustomer()) {
                            Customer customer = new Customer();

                            customer.setCustLoginID(mCustomerResponse.getLoginId());
                            customer.setCustUserId(mCustomerResponse.getUserId());
                            customer.setCustName(mCustomerResponse.getDisplayName());
                            customer.setAddress(mCustomerResponse.getAddress());
                            customer.setCustCompanyName(mCustomerResponse.getCompanyName());
                            customer.setContactNumber(mCustomerResponse.getContactNumber());
                            customer.setCustUserCountry(mCustomerResponse.getCountry());
                            customer.setCustUserState(mCustomerResponse.getState());
                            customer.setCustUserCity(mCustomerResponse.getCity());
                            customer.setPincode(mCustomerResponse.getPincode());
                            customer.setCustLandmark(mCustomerResponse.getLandmark());
                            // The contact is left blank when the number field holds several
                            // comma-separated values.
                            customer.setCustContact(mCustomerResponse.getContactNumber().contains(",") ? "" : mCustomerResponse.getContactNumber());

                            customerList.add(customer);
                        }

                        try {
                            UILApplication.setCustomers(customerList);
                            loadCustomerData(customerList);
                            autoComplete.requestFocus();
                            autoComplete.showDropDown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces handler with one whose callback searches for the current field text when message
     * 100 arrives and the field is not empty; offline it only toasts. Returning false lets the
     * handler continue its normal dispatch. The party watcher calls this on first use when handler
     * is still null.
     */
    private void loadLiveCustomerData() {
        handler = new Handler(msg -> {
            if (msg.what == 100 && !TextUtils.isEmpty(autoComplete.getText())) {
                if (new WebServices().isOnline()) {
                    searchUsers(autoComplete.getText().toString());
                } else {
                    Toast.makeText(context, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        });
    }

    public void openDB() {
        dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    /**
     * Rebuilds the table from AppProperty.orderedCart: LoadOrder when online with a non-offline
     * login, otherwise LoadOrderOffline after resetting the page counter.
     */
    public void firstCheck() {
        if (wsObj.isOnline() && !AppProperty.loginStatus.equals("offline")) {
            new LoadOrder().execute();
        } else {
            AppProperty.currentCounter = 0;
            new LoadOrderOffline().execute();
        }
    }

    /**
     * Looks up views, builds the REST client for the merchant path, sets visibility by feature
     * flags and permissions, fills the status and voucher spinners and attaches listeners.
     * firstCheck, the "pid" and "type" extras and NFC registration come last because they add rows
     * and search text through the views and listeners set up above.
     */
    public void init() {
        // The base URL is REST_HOSTNAME, then the merchant path, then a slash.
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        mDeleteTargetBtn = findViewById(R.id.delete_target_btn);
        AppProperty.fromInstantOrder = false;
        searchProductsAutoText = (CustomAutoCompleteTextView) findViewById(R.id.searchAutoText);
        searchIndicator = (ProgressBar) findViewById(R.id.searchindicator);
        spinner_searchby = (Spinner) findViewById(R.id.spinner_nav);
        tvProdName = (TextView) findViewById(R.id.tv_prodname);
        tvProdCode = (TextView) findViewById(R.id.tv_prodcode);
        addInvoiceTableLayout = (TableLayout) findViewById(R.id.invoiceDataLayout);
        btnAddProduct = (Button) findViewById(R.id.btnAddProduct);
        btnAddInvoice = (Button) findViewById(R.id.btnAddInvoice);
        mNoOrderButton = (Button) findViewById(R.id.no_order_button); // * This is no order button
        mBtnContinue = findViewById(R.id.continue_shopping);
        edtQty = (EditText) findViewById(R.id.edtQty);

        // Placeholder row; addRow inflates a fresh one for each invoice line.
        row = (TableRow) LayoutInflater.from(this).inflate(R.layout.table_row, addInvoiceTableLayout, false);
        invoiceDataSV = (ScrollView) findViewById(R.id.invoiceDataScrollView);
        tvTotalValue = (TextView) findViewById(R.id.txtTotal);
        tvTotalQty = (TextView) findViewById(R.id.txtTotalQty);
        tvTotalItem = (TextView) findViewById(R.id.txtTotalItem);
        // intialising components
        fabPlus = (FloatingActionButton) findViewById(R.id.float_plus);
        fabMinus = (FloatingActionButton) findViewById(R.id.float_minus);
        mImageHeaderTv = findViewById(R.id.image_header_tv);

        mCategoryFilterList = new ArrayList<>();
        mFilterList = new ArrayList<>();

        mCategoryFilterAdapter = new CategoryFilterSpinnerAdapter(context, R.id.category_filter_layout, mCategoryFilterList);
        mFilterSpinnerAdapter = new FilterSpinnerAdapter(context, R.id.category_filter_layout, mFilterList);
        mCategorySpinner.setAdapter(mCategoryFilterAdapter);
        mFilterSpinner.setAdapter(mFilterSpinnerAdapter);

        // Permission id "4" controls the add-product button here and in showAddProductDialog.
        if (AppProperty.user_permissions_list.contains("4"))
            mAddProduct.setVisibility(View.VISIBLE);
        else mAddProduct.setVisibility(View.GONE);

        // This button logics
        if (UILApplication.getAppFeatures().isShow_no_order() && Util.isSalesExicutiveOrAgent()) {
            mNoOrderButton.setVisibility(View.VISIBLE);
        }

        // With ClientConfig.hasRestorent the continue button is hidden and the selected table
        // number is shown.
        if (ClientConfig.hasRestorent) {
            mBtnContinue.setVisibility(View.GONE);
            table_no_tv.setVisibility(View.VISIBLE);
            table_no_tv.setText(String.format("%s %d", getString(R.string.table_no), AppProperty.selectedTable));
        }

        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            mImageHeaderTv.setText("Vehicle");
        } else if (UILApplication.getAppFeatures().isShow_image_order_form()) {
            mImageHeaderTv.setVisibility(View.VISIBLE);
        } else {
            mImageHeaderTv.setVisibility(View.GONE);
        }

        // The swipe-to-delete hint shows until its target is tapped, which saves the
        // "deletetutorial" flag.
        if (!PreferenceManager.getBooleanPreference(this, "deletetutorial")) {
            mDeleteTargetBtn.setVisibility(View.VISIBLE);
            showPreview();
        }

        mFrameBarcode = findViewById(R.id.barcode_frame);
        mIVBarcode = findViewById(R.id.barcode_search_ib);
        mIVBarCodeClear = findViewById(R.id.barcode_search_ib_clear);
        mBtnBarcodeSearch = findViewById(R.id.search_barcode_btn);
        mBarCodeCheck = findViewById(R.id.barcode_check);
        mQuantityLayout = findViewById(R.id.addition_layout);
        mQuantityLayout.setVisibility(View.GONE);
        mProductDetailsLayout = findViewById(R.id.lytProdDetails);

        mBarCodeCheck.setChecked(false);

        mIVBarcode.setOnClickListener(this);
        mIVBarCodeClear.setOnClickListener(this);
        mBtnBarcodeSearch.setOnClickListener(this);
        // Quantity starts at 1; the plus and minus buttons and the direct add path read this
        // field.
        edtQty.setText("1");
        tvProdName.setText("");
        tvProdCode.setText("");
        Typeface font = Typeface.createFromAsset(this.getAssets(), AppProperty.fontStyle);
        mRoot = findViewById(R.id.mylayout);
        wsObj.setFont(mRoot, font);
        addItemsToSpinner();
        initSearchProducts();
        // A first task instance exists so the search watcher can call cancel on it before the
        // first search; an AsyncTask runs only once, so each later search creates a new one.
        searchProducts = new LoadProductsBySearch();
        searchAdapter = new CustomSearchAdapter(this, R.layout.search_row, searchData, true);
        searchProductsAutoText.setAdapter(searchAdapter);
        btnAddInvoice.setOnClickListener(this);
        mNoOrderButton.setOnClickListener(this);
        btnAddProduct.setOnClickListener(this);
        mBtnContinue.setOnClickListener(this);

        // Splits updateOrderStatus into order statuses and voucher types: for "A,B", A goes to the
        // status list if filterOrderLogin contains it, else to the voucher list if voucherLIst
        // contains it, else nowhere. A value without a comma goes to the status list or, failing
        // that, straight to the voucher list.
        if (UILApplication.getAppFeatures().isShow_instant_order_status() && !AppProperty.updateOrderStatus.isEmpty()) {
            order_status_lyt.setVisibility(View.VISIBLE);
            if (AppProperty.updateOrderStatus.contains(",")) {
                String[] list_array = AppProperty.updateOrderStatus.split(",");
                for (String enq : list_array) {
                    if (ClientConfig.filterOrderLogin.contains(enq)) {
                        mOrderStatusList.add(enq);
                    } else if (AppProperty.voucherLIst.contains(enq)) {
                        mVoucherList.add(enq);
                    }
                }
            } else if (ClientConfig.filterOrderLogin.contains(AppProperty.updateOrderStatus)) {
                mOrderStatusList.add(AppProperty.updateOrderStatus);
            } else {
                mVoucherList.add(AppProperty.updateOrderStatus);
            }

        }

        // The first entry becomes the default choice and is stored at once, so placeOrder has a
        // status even if the spinner is never touched.
        if (mOrderStatusList.size() > 0) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_status_spinner, R.id.tv, mOrderStatusList);
            order_status_spn.setAdapter(arrayAdapter);
            order_status_spn.setVisibility(View.VISIBLE);
            AppProperty.selected_order_status = order_status_spn.getSelectedItem().toString();
            PreferenceManager.setPreference(this, "selected_enquirys", AppProperty.selected_order_status);
        }
        if (mVoucherList.size() > 0) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_status_spinner, R.id.tv, mVoucherList);
            voucher_type_spn.setAdapter(arrayAdapter);
            voucher_type_spn.setVisibility(View.VISIBLE);
            AppProperty.selected_voucherType = voucher_type_spn.getSelectedItem().toString();
        }

        // Without showPrice the rate, price and amount headers and the total are hidden; addRow
        // hides the matching cells in each row.
        if (!AppProperty.showPrice) {
            findViewById(R.id.title_rate).setVisibility(View.GONE);
            findViewById(R.id.title_price).setVisibility(View.GONE);
            findViewById(R.id.title_amount).setVisibility(View.GONE);
            findViewById(R.id.txtTotal).setVisibility(View.GONE);
        } else {
            findViewById(R.id.title_rate).setVisibility(View.VISIBLE);
            findViewById(R.id.title_price).setVisibility(View.VISIBLE);
            findViewById(R.id.title_amount).setVisibility(View.VISIBLE);
            findViewById(R.id.txtTotal).setVisibility(View.VISIBLE);
        }

        // An empty field counts as 1 before adding, so blank plus gives 2; the field must hold an
        // integer for parseInt.
        fabPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edtQty.getText().toString().equals("")) {
                    edtQty.setText("1");
                }
                int qty = Integer.parseInt(edtQty.getText().toString()) + 1;
                if (qty > 0) {
                    edtQty.setText(String.format("%d", qty));
                }

            }
        });

        // Minus stops at 1: from 1 the result 0 fails the check and the field is left as it is.
        fabMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edtQty.getText().toString().equals("")) {
                    edtQty.setText("1");
                }
                int qty = Integer.parseInt(edtQty.getText().toString()) - 1;
                if (qty > 0) {
                    edtQty.setText(String.format("%d", qty));
                }

            }
        });

        // Barcode mode shows the scan frame and hides product details; leaving it restores the
        // details. The search button is hidden in both states.
        mBarCodeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showToastLong("Barcode Mode Activated\n\nClick Barcode Icon to Scan or Click X to Switch to Regular Search");
                    mFrameBarcode.setVisibility(View.VISIBLE);
                    mBtnBarcodeSearch.setVisibility(View.GONE);
                    mProductDetailsLayout.setVisibility(View.GONE);
                } else {
                    mFrameBarcode.setVisibility(View.GONE);
                    mBtnBarcodeSearch.setVisibility(View.GONE);
                    mProductDetailsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Drop Down Listeners
        order_status_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppProperty.selected_order_status = parent.getItemAtPosition(position).toString();
                PreferenceManager.setPreference(AddInvoice.this, "selected_enquirys", AppProperty.selected_order_status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A voucher type equal to the sales order string shows the status spinner and keeps its
        // status; any other type hides it and also serves as the order status.
        voucher_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase(getString(R.string.sales_order))) {
                    order_status_spn.setVisibility(View.VISIBLE);
                    AppProperty.selected_voucherType = parent.getItemAtPosition(position).toString();
                    if (order_status_spn.getSelectedItem() != null) {
                        AppProperty.selected_order_status = order_status_spn.getSelectedItem().toString();
                    }
                    PreferenceManager.setPreference(AddInvoice.this, "selected_enquirys", AppProperty.selected_order_status);
                } else {
                    order_status_spn.setVisibility(View.GONE);
                    AppProperty.selected_voucherType = parent.getItemAtPosition(position).toString();
                    AppProperty.selected_order_status = parent.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        firstCheck();

        // A "pid" extra loads that product by id and then adds it with the quantity dialog.
        if (getIntent().hasExtra("pid")) {
            AppProperty.currentCounter = 0;
            new LoadProductsById(new ActionListner() {
                @Override
                public void onResult() {
                    addBarCodeProducts(AddInvoice.this, true, false);
                }
            }).execute(String.valueOf(getIntent().getIntExtra("pid", 0)));
        }

        // A "type" extra clears the list, ordered cart, query cart list and table, then puts the
        // text in the search box; the watcher searches for it when longer than two characters, and
        // LoadProductsBySearch acts on a single match.
        if (getIntent().hasExtra("type")) {
            addInvoiceDataArray.clear();
            AppProperty.orderedCart.clear();

            if (QueryCartFragment.itemData != null) {
                QueryCartFragment.itemData.clear();
            }

            if (addInvoiceTableLayout != null) {
                addInvoiceTableLayout.removeAllViews();
            }
            searchProductsAutoText.setText(getIntent().getStringExtra("type"));
        }

        // Registers NFC push callbacks when the device has an adapter; createNdefMessage returns
        // null, so nothing is offered for push.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter != null) {
            mNfcAdapter.setNdefPushMessageCallback(this, this);
            mNfcAdapter.setOnNdefPushCompleteCallback(this, this);
        }
    }

    /**
     * Fills the search-by spinner with "Name" and "Model No"; the selected text is passed as the
     * second argument to every product search. The spinner background is a copy tinted with
     * actionbar_text, and every item view gets the app font.
     */
    public void addItemsToSpinner() {

        String[] searchProduct = new String[]{"Name", "Model No"};
        Drawable background = spinner_searchby.getBackground().getConstantState().newDrawable();
        background.setColorFilter(ContextCompat.getColor(this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= 16)
            spinner_searchby.setBackground(background);
        else
            spinner_searchby.setBackgroundDrawable(background);

        ArrayAdapter<String> searchProductsAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, searchProduct) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Typeface externalFont = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                Typeface externalFont = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };
        searchProductsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_searchby.setAdapter(searchProductsAdapter);
    }

    /**
     * Rebuilds mFilterList with a placeholder first entry and fills it from the filter data for
     * the selected category. Only the object under the configured order form filter tag is read,
     * each of its values becomes an entry, and the spinner appears once at least one real value
     * was added; errors and failures leave only the placeholder.
     */
    public void loadProductTagFilter() {
        mFilterList.clear();
        mFilterList.add(new ProductFilterType("--select filter--", "--select filter--", "--select filter--", false));
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        mApiInterface.getFilterTabData(PreferenceManager.getUserPreference(context, "loginid", ""), PreferenceManager.getUserPreference(context, "password", ""), String.valueOf(AppProperty.selCatId)).enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                FilterResponse mResponse = response.body();
                if (mResponse != null && mResponse.getStatus().equalsIgnoreCase("success")) {

                    if (!mResponse.getFilterData().isJsonNull() && mResponse.getFilterData().isJsonObject() && !UILApplication.getAppFeatures().getOrder_form_filer_tag().isEmpty()) {
                        JsonObject jsonObject = mResponse.getFilterData();
                        if (jsonObject.has(UILApplication.getAppFeatures().getOrder_form_filer_tag())) {
                            FilterObject filterObject = new Gson().fromJson(jsonObject.getAsJsonObject(UILApplication.getAppFeatures().getOrder_form_filer_tag()), FilterObject.class);
                            for (String filterValue : filterObject.getValue()) {
                                mFilterList.add(new ProductFilterType(filterValue, filterObject.getTitle(), filterObject.getType(), false));
                            }
                            mFilterSpinnerAdapter.notifyDataSetChanged();
                            if (!UILApplication.getAppFeatures().getOrder_form_filer_tag().isEmpty() && mFilterList.size() > 1) {
                                mFilterSpinner.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FilterResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Handles the screen's buttons: scanning, clearing and searching barcodes, placing the order,
     * the no-order shortcut, adding the picked product and continue shopping.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Barcode scanner button
            case R.id.barcode_search_ib: {
                // Opens the scanner now when camera permission is held; otherwise grandPermission
                // starts it after the grant. Its result arrives with request code 222.
                launchActivity(ScannerActivity.class);
                break;
            }

            case R.id.barcode_search_ib_clear: {
                searchProductsAutoText.setText("");
                mIVBarcode.setVisibility(View.VISIBLE);
                break;
            }

            // Looks up the typed text as a barcode in the chosen search mode, then adds the first
            // result without the quantity dialog.
            case R.id.search_barcode_btn: {
                if (!searchProductsAutoText.getText().toString().trim().isEmpty()) {
                    new LoadProductsBarcode(new ActionListner() {
                        @Override
                        public void onResult() {
                            addBarCodeProducts(AddInvoice.this, false, false);
                        }
                    }).execute(searchProductsAutoText.getText().toString(), spinner_searchby.getSelectedItem().toString());
                } else {
                    wsObj.displayMessage(searchProductsAutoText, "Invalid Barcode", 0);
                }
                break;
            }

            // Place order or save order button
            case R.id.btnAddInvoice: {
                Util.removeProgressDialog();
                AppProperty.fromInstantOrder = true;
                AppProperty.fromNFC = false;
                String toatlvaltxt = Util.removeCurrencySymbol(tvTotalValue.getText().toString().trim());
                double totalvalue = 0.0;
                if (!toatlvaltxt.isEmpty()) {
                    totalvalue = Double.parseDouble(toatlvaltxt);
                }
                if (AppProperty.minOrderValue <= totalvalue) {
                    placeOrder();
                } else {
                    wsObj.displayMessage(null, "Minimum Order Amount Required for " + AppProperty.minOrderValue + "\nKindly add more Items or Quantity", 2);
                }
                break;
            }

            // No order button
            case R.id.no_order_button: {
                if (mCustomerAutoLyt.getVisibility() == View.VISIBLE && ClientConfig.validateCustomerSelection) {
                    if (autoComplete.getText().toString().trim().isEmpty() || mCustomer == null) {
                        Util.showToast("Please select party");
                        return;
                    }
                }
                addInvoiceDataArray.clear();
                AppProperty.orderedCart.clear();

                if (QueryCartFragment.itemData != null) {
                    QueryCartFragment.itemData.clear();
                }

                if (addInvoiceTableLayout != null) {
                    addInvoiceTableLayout.removeAllViews();
                }

                searchProductsAutoText.setText(getString(R.string.no_order));

                // Selects the no-order voucher type when the voucher list offers it.
                if (UILApplication.getAppFeatures().isShow_instant_order_status() && !AppProperty.updateOrderStatus.isEmpty()) {
                    try {
                        if (mVoucherList != null && mVoucherList.contains(getString(R.string.no_order))) {
                            voucher_type_spn.setSelection(mVoucherList.indexOf(getString(R.string.no_order)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Util.showProgressDialog(context, "Creating order", "Please wait", false);
                break;
            }

            // Add Product Button
            case R.id.btnAddProduct: {

                try {
                    Product product = (Product) Constants.productsnew.values().toArray()[searchProductPos];

                    if (product == null) {
                        wsObj.displayMessage(addInvoiceTableLayout, "Invalid Item", 1);
                    } else {
                        if (edtQty.getText().toString().isEmpty() && edtQty.getText().toString().equals("0")) {
                            YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);
                        } else if (!tvProdName.getText().equals("")) {
                            tvProdName.setText("");
                            tvProdCode.setText("");
                            addItemToCart(this, false, product, false);
                        } else {
                            wsObj.displayMessage(addInvoiceTableLayout, "Please select Item to Add", 1);
                        }
                    }

                } catch (Exception e) {
                    wsObj.displayMessage(addInvoiceTableLayout, "Please select Item to Add", 1);
                    e.printStackTrace();
                }
                break;
            }

            // Continue sets isBackPressed, so placeOrder submits any rows and goes home when there
            // are none.
            case R.id.continue_shopping: {
                isBackPressed = true;
                AppProperty.fromNFC = false;
                AppProperty.fromInstantOrder = false;
                placeOrder();
                break;
            }
        }
    }

    /**
     * Prepares and submits the list: single-price rows are taken out of the query cart list and
     * ordered cart, the party text and the voucher and status choice are saved, then AddToCart
     * runs when rows exist. With no rows, back or continue goes home and the place button shakes
     * the search box. With ClientConfig.hasRestorent, back with rows discards them and goes home.
     */
    private void placeOrder() {
        ArrayList<ItemRow> toRemoveItemRow = new ArrayList<>();
        try {
            for (int i = 0; i < addInvoiceDataArray.size(); i++) {
                InvoiceData tmpInvoiceData = addInvoiceDataArray.get(i);
                // Single-price rows are taken out of the query cart list before placing the order.
                // The ordered cart entry is removed by product id.
                if (!tmpInvoiceData.getRate().equalsIgnoreCase("Multi")) {
                    if (QueryCartFragment.itemData != null) {
                        for (ItemRow itemRow : QueryCartFragment.itemData) {
                            if (tmpInvoiceData.getProduct_id().equalsIgnoreCase(String.valueOf(itemRow.getItemId()))) {
                                toRemoveItemRow.add(itemRow);
                            }
                        }
                        AppProperty.orderedCart.remove(Integer.parseInt(tmpInvoiceData.getProduct_id()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // removeAll runs after the loop, so itemData is not changed while it is being iterated.
        if (QueryCartFragment.itemData != null)
            QueryCartFragment.itemData.removeAll(toRemoveItemRow);
        // The party field text is saved as the buyer company name, whether it was picked or typed.
        PreferenceManager.setUserPreference(this, "selected_company_name", autoComplete.getText().toString().trim());
        AppProperty.buyercompanyName = autoComplete.getText().toString().trim();
        // Reads the spinner choices directly: for a sales order the chosen status is used, and for
        // any other voucher type the voucher type doubles as the status.
        if (UILApplication.getAppFeatures().isShow_instant_order_status() && !AppProperty.updateOrderStatus.isEmpty()) {
            try {
                if (voucher_type_spn.getSelectedItem() != null && voucher_type_spn.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.sales_order))) {
                    order_status_spn.setVisibility(View.VISIBLE);
                    AppProperty.selected_voucherType = voucher_type_spn.getSelectedItem().toString();

                    if (order_status_spn.getSelectedItem() != null) {
                        AppProperty.selected_order_status = order_status_spn.getSelectedItem().toString();
                    }
                    PreferenceManager.setPreference(AddInvoice.this, "selected_enquirys", AppProperty.selected_order_status);
                } else {
                    order_status_spn.setVisibility(View.GONE);
                    if (voucher_type_spn.getSelectedItem() != null) {
                        AppProperty.selected_voucherType = voucher_type_spn.getSelectedItem().toString();
                        AppProperty.selected_order_status = voucher_type_spn.getSelectedItem().toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (addInvoiceDataArray.size() > 0) {
            if (ClientConfig.hasRestorent && isBackPressed) {
                addInvoiceDataArray.clear();
                homeActivity();

            } else {
                new AddToCart().execute();
            }
        } else {
            if (isBackPressed) {
                addInvoiceDataArray.clear();
                homeActivity();
            } else {
                YoYo.with(Techniques.Tada).duration(500).playOn(searchProductsAutoText);
                wsObj.displayMessage(invoiceDataSV, "No items", 1);
            }
        }
    }

    /**
     * Stores the target class so grandPermission can start it after a camera grant, and starts it
     * now when permission is already held.
     */
    public void launchActivity(Class<?> clss) {
        mClss = clss;
        if (checkPermissionView(mRoot, this, Manifest.permission.CAMERA, CAMERA_PERMISSION)) {
            Intent intent = new Intent(this, clss);
            startActivityForResult(intent, 222);
        }
    }

    /**
     * Wires the product search box: a picked suggestion goes to onItemProductClick with the
     * dialog, a touch reopens the dropdown for existing results, and typing more than two
     * characters starts a new LoadProductsBySearch after cancelling the last one.
     */
    public void initSearchProducts() {
        searchProductsAutoText.setFocusable(true);
        searchProductsAutoText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onItemProductClick(position, true);
            }
        });

        searchProductsAutoText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cleared on touch so the next typed text starts a search.
                AppProperty.clickedFromSearch = false;
                if (searchProductsAutoText != null && searchProductsAutoText.getText().toString().length() > 2) {
                    try {
                        AppProperty.clickedFromSearch = false;
                        // Reading index 0 throws on an empty result map, which is caught, so the
                        // dropdown reopens only when results exist.
                        Product obj = (Product) Constants.productsnew.values().toArray()[0];
                        if (obj != null) {
                            searchProductsAutoText.showDropDown();
                            searchProductsAutoText.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Returning false lets the view handle the touch as usual.
                return false;
            }
        });
        searchProductsAutoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In barcode mode, typed text swaps the scan icon for the clear icon, hides the
                // mode checkbox and closes the dropdown; clearing the text restores them.
                if (mBarCodeCheck.isChecked()) {
                    if (s.length() != 0) {
                        mIVBarcode.setVisibility(View.GONE);
                        mIVBarCodeClear.setVisibility(View.VISIBLE);
                        mBarCodeCheck.setVisibility(View.GONE);
                        AppProperty.clickedFromSearch = false;
                        searchProductsAutoText.dismissDropDown();
                    } else {
                        mBarCodeCheck.setVisibility(View.VISIBLE);
                        mIVBarcode.setVisibility(View.VISIBLE);
                        mIVBarCodeClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = searchProductsAutoText.getText().toString();
                String spinnerSearch = spinner_searchby.getSelectedItem().toString();
                // Any edit blanks the labels that mark a picked product.
                tvProdName.setText("");
                tvProdCode.setText("");

                // A dropdown pick replaces the text; returning here keeps that replacement from
                // starting another search.
                if (searchProductsAutoText.isPerformingCompletion()) {
                    return;
                }

                // A search needs more than two characters and no pick in progress; old results are
                // cleared first and the previous task cancelled before a new one starts.
                if (!AppProperty.clickedFromSearch && searchProductsAutoText.getText().toString().length() > 2) {

                    try {
                        Constants.productsnew.clear();
                        searchProductsAutoText.showDropDown();
                        searchProductsAutoText.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    searchProducts.cancel(true);
                    searchProducts = new LoadProductsBySearch();
                    searchProducts.execute(search, spinnerSearch);

                }
            }
        });
    }

    /**
     * Takes the product at position in Constants.productsnew, saves the search text as
     * selectedBarcode, clears the search box and hides the keyboard. It then sets and at once
     * clears the name labels and passes the product to addItemToCart, with the quantity dialog
     * when show_dialog is true.
     */
    private void onItemProductClick(int position, boolean show_dialog) {
        // Stays true until cleared by a touch, by typing in barcode mode or in onStop; while true,
        // afterTextChanged and LoadProductsBySearch skip searching.
        AppProperty.clickedFromSearch = true;
        searchProductPos = position;
        Product obj = null;
        try {
            obj = (Product) Constants.productsnew.values().toArray()[searchProductPos];
            AppProperty.clickedFromSearch = true;
            // Captured before the box is cleared on the next line.
            selectedBarcode = searchProductsAutoText.getText().toString().toLowerCase().trim();
            searchProductsAutoText.setText("");
            searchProductsAutoText.clearFocus();
            Util.hideKeyboard(this);
            if (obj != null) {
                tvProdName.setText(obj.getName());
                tvProdCode.setText(obj.getItemCode());
                selectedProductId = obj.getProductId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (obj != null) {
            try {
                if (edtQty.getText().toString().isEmpty() && edtQty.getText().toString().equals("0")) {
                    YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);
                } else if (!tvProdName.getText().equals("")) {
                    tvProdName.setText("");
                    tvProdCode.setText("");
                    addItemToCart(this, show_dialog, obj, false);
                } else {
                    wsObj.displayMessage(addInvoiceTableLayout, "Please select Item to Add", 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds searchData from Constants.productsnew in map order, one SearchBean per product, so
     * a dropdown position maps to the same index in productsnew.values(). Pipe separators are
     * removed from size and colour lists, so "S|M|L" becomes "SML". The adapter is notified and
     * the dropdown reopened after each entry.
     */
    public void loadData() {
        searchData.clear();
        SearchBean sdata = new SearchBean();
        for (Map.Entry<Integer, Product> entry : Constants.productsnew.entrySet()) {
            sdata = new SearchBean();
            Product tmpproduct = entry.getValue();
            try {
                sdata = new SearchBean();
                String size = tmpproduct.getAvlSizes();
                String color = tmpproduct.getAvlColors();

                if (size != null)
                    size = size.replaceAll("\\|", "");
                if (color != null)
                    color = color.replaceAll("\\|", "");

                sdata = new SearchBean();
                sdata.setName(tmpproduct.getName());
                sdata.setCatName(tmpproduct.getCategory());
                sdata.setBrand(tmpproduct.getBrand());
                sdata.setImageUrl(tmpproduct.getImageURL());
                sdata.setStyles(tmpproduct.getStyle());
                sdata.setColor(color);
                sdata.setSize(size);
            } catch (Exception e) {
                e.printStackTrace();
            }
            searchData.add(sdata);
            searchAdapter.notifyDataSetChanged();
            searchProductsAutoText.requestFocus();
            searchProductsAutoText.showDropDown();
        }
    }

    /**
     * Null when the product was not loaded into sparseProductsforInstaCart.
     */
    public Product getProductByProdId(int prodId) {
        return Constants.sparseProductsforInstaCart.get(prodId);
    }

    /**
     * Routes a product to one of two add paths by how many price entries Constants.productData
     * holds for selectedProductId. With none or one it opens OrderDetailsDialog when dialog is
     * true, else adds the field quantity at price 0 through addSingleProduct. With more it opens a
     * per-size quantity selector.
     */
    public void addItemToCart(final Activity mActivity, boolean dialog, Product product, boolean fromCamera) {

        ArrayList<ProductData> costValues = new ArrayList<>();
        Product product1 = null;
        // Camera and NFC adds use index 0, because addBarCodeProducts takes the first result.
        if (fromCamera || AppProperty.fromNFC) {
            searchProductPos = 0;
        }
        // A product without price data gets one all-zero entry, which sends it down the
        // single-price path below.
        if (Constants.productData.get(selectedProductId) == null) {
            ProductData productData = new ProductData();
            productData.setPrice1(0);
            productData.setPrice2(0);
            productData.setPrice3(0);
            productData.setPrice4(0);
            productData.setPrice5(0);
            productData.setPrice6(0);
            productData.setPrice7(0);
            costValues.add(productData);
            Constants.productData.put(selectedProductId, costValues);
        }

        if (Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() == 0 || Constants.productData.get(selectedProductId).size() == 1) {
            if (dialog) {
                String priceType;
                String price_type_string;
                // The price type comes from the chosen party, or from the logged-in buyer when no
                // party is picked.
                if (mCustomer != null) {
                    priceType = mCustomer.getCustUserId();
                    price_type_string = mCustomer.getCustPriceType();
                } else {
                    priceType = String.valueOf(AppProperty.buyerUserID);
                    price_type_string = AppProperty.buyerPriceType;
                }

                new OrderDetailsDialog().makeDialog(mActivity, product, priceType, price_type_string, true, false, new OrderDetailsLister() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void selectImage(OrderformImagesAdapter mOrderformImagesAdapter, int productId) {
                        mImagesList = new ArrayList<>();
                        mSelectedPdId = productId;
                        AddInvoice.this.mOrderformImagesAdapter = mOrderformImagesAdapter;
                        Intent in = new Intent(context, AlbumSelectActivity.class);
                        in.putExtra("limit", 15);
                        startActivityForResult(in, 2000);
                    }

                    @Override
                    public void addToCart(CartParams mParams) {
                        // With gasOrderModule on, the price followed by eight newlines is sent to
                        // the device found by BluetoothUtil before the row is added; a missing
                        // adapter or device shows a toast and skips sending, and an IOException is
                        // logged.
                        if (AppProperty.gasOrderModule) {
                            String data = mParams.getmPrice() + "\n\n\n\n\n\n\n\n";
                            boolean prepare = false;
                            BluetoothDevice device;
                            BluetoothAdapter adapter = BluetoothUtil.getBTAdapter();
                            if (adapter == null) {
                                prepare = false;
                                Toast.makeText(getBaseContext(), "Please Open Bluetooth!", Toast.LENGTH_LONG).show();
                            } else {
                                prepare = true;
                            }
                            device = BluetoothUtil.getDevice(adapter);
                            if (device == null) {
                                Toast.makeText(getBaseContext(), "Please Make Sure Bluetooth have InnterPrinter!", Toast.LENGTH_LONG).show();
                                prepare = false;
                            }
                            if (prepare) {
                                try {
                                    BluetoothUtil.sendData(data, BluetoothUtil.getSocket(device));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The dialog's values become the row; the row is added whether or not
                        // sending to the device worked.
                        addSingleProduct(String.valueOf(mParams.getQuantity()), mParams.getmPrice(), mParams.getDiscount(), mParams.getDiscountType(), mParams.getFoodType(), mParams.getRemarks(), mParams.getHeightWidth());
                    }

                });

            } else {
                // Without the dialog, the quantity field is used with price "0", no discount and
                // "%" type.
                addSingleProduct(edtQty.getText().toString().trim(), "0", "0", "%", "", "", "");
            }
        } else {
            product1 = product;
            // Offline logins take the product, seller and id from ProductManager.
            if (AppProperty.loginStatus.equals("offline")) {
                product1 = ProductManager.getInstance().getProductById(product.getProductId());
                selectedSellerId = product1.getSeller();
                selectedProductId = product1.getProductId();
            }

            boolean isInCart = AppProperty.orderedCart.get(selectedProductId) != null;
            // With direct barcode adding, a ProductData entry whose barcode matches the captured
            // search text is added as 1 unit at its price1, and the selector is skipped.
            if (UILApplication.getAppFeatures().isAdd_barcode_search_product_directly_to_cart()) {
                for (ProductData mProductData : product1.getProductDataList()) {
                    if (mProductData.getBarcode().toLowerCase().equalsIgnoreCase(selectedBarcode)) {
                        addSingleProduct("1", String.valueOf(mProductData.getPrice1()), "0", "%", "", "", "");
                        return;
                    }
                }
            }

            String saleType = product1.getSaleType();

            boolean isMultiSale = false;
            // Sale types "1", "All" and "Set", in any case, mark the product as multi-sale for the
            // selector.
            if (saleType.equalsIgnoreCase("1") || saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set")) {
                isMultiSale = true;
            }

            int prodDataSize = 0;
            if (Constants.productData.get(selectedProductId) != null) {
                prodDataSize = Constants.productData.get(selectedProductId).size();
            }
            // customQtySelector picks the shirt selector variant, which gets 1 where the default
            // gets 0 and takes no listener; the listener passed to the default variant does
            // nothing in either callback.
            if (ClientConfig.customQtySelector) {
                CommonUtils.QuantitySelectorForShirts.newInstance(mActivity, "Alert", isInCart, selectedProductId, null, 0, null, null, null, null, null, null,
                        1, isMultiSale, prodDataSize, AppProperty.selDepartment, null, selectedSellerId);
            } else {
                CommonUtils.QuantitySelector.newInstance(mActivity, "Alert", isInCart, selectedProductId, null, 0, null, null, null, null, null, null,
                        0, isMultiSale, prodDataSize, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                            @Override
                            public void addtoCart(Product mProduct) {

                            }

                            @Override
                            public void cancelCart() {

                            }
                        });
            }
        }
    }

    /**
     * Builds one single-price row and adds it in place of any row for selectedProductId. The
     * product comes from searchProductPos unless a table-row click set isFromClicked. The rate is
     * the price after discount and the row price is rate times quantity, e.g. price 200, discount
     * 10, type % and quantity 3 give rate 180.0 and price 540.00, if Util.convertQuantity keeps 3.
     */
    private void addSingleProduct(String qty, String price, String discount, String discountType, String foodType, String
            remarks, String hxw) {
        // The discount is parsed first, so it must be numeric before anything is added.
        String disPrice = Util.format(Double.parseDouble(discount));
        String productPrice = Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).get(0) != null ? String.format("%s", Constants.productData.get(selectedProductId).get(0).getPrice1()) : "0";
        String sizeUnit = Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).get(0) != null ? String.format("%s", Constants.productData.get(selectedProductId).get(0).getSizeUnit()) : "";
        addInvoiceData = new InvoiceData();
        // A row click's product is used once; the flag is cleared right after.
        Product product = (Product) Constants.productsnew.values().toArray()[searchProductPos];
        if (isFromClicked) {
            product = mProduct != null ? mProduct : product;
        }
        isFromClicked = false;
        // The old row goes with isReplace true: its list entry, totals and query list item are
        // removed while the ordered cart entry and saved cart row stay.
        int childCount = addInvoiceTableLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = addInvoiceTableLayout.getChildAt(i);
            if (view instanceof TableRow) {
                TableRow row = (TableRow) view;
                if (row.getTag().toString().equalsIgnoreCase(String.valueOf(selectedProductId))) {
                    deleteItem(view, row.getTag().toString(), true, false);
                    break;
                }
            }
        }
        DisplayDebugMessage.show("pos of prod is:::" + searchProductPos);
        addInvoiceData.setProduct(product.getName());
        addInvoiceData.setProductUrl(product.getImageURL());
        addInvoiceData.setQty(Util.convertQuantity(qty));
        addInvoiceData.setRate(deductDiscountPrice(price, disPrice, discountType));
        addInvoiceData.setDiscount(disPrice);
        addInvoiceData.setDiscountType(discountType);
        addInvoiceData.setMisc1("");
        addInvoiceData.setMisc2("");
        addInvoiceData.setNotes("");
        addInvoiceData.setUnit(product.getOrderedUnit());
        // The pre-discount price is kept so a row click can reopen the dialog with it and
        // AddToCart can rebuild the full price.
        addInvoiceData.setOriginalPrice(price);
        addInvoiceData.setCategoryId(product.getCategoryId());
        addInvoiceData.setProduct_id(String.format("%d", selectedProductId));
        addInvoiceData.setPrice(String.valueOf(String.format("%.2f", Double.valueOf(addInvoiceData.getQty()) * Double.valueOf(addInvoiceData.getRate()))));
        addInvoiceData.setStyle(product.getStyle());
        addInvoiceData.setFoodType(foodType);
        addInvoiceData.setPacking(product.getPacking());
        addInvoiceData.setRemarks(remarks);
        addInvoiceData.setHeightWidth(hxw);
        // Images picked for this product through CartManager travel with the row.
        addInvoiceData.setImagesList(CartManager.getInstance().getCartImagesList(product.getProductId()));
        addInvoiceDataArray.add(addInvoiceData);

        String itemAdded = "Item Added";
        if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")) {
            itemAdded = Util.convertQuantity(addInvoiceData.getQty()) + "" + addInvoiceData.getUnit() + " " + itemAdded;
        }
        wsObj.displayMessage(searchProductsAutoText, itemAdded, 0);
        addRow(false, addInvoiceData);
    }

    /**
     * Warns that a product appears twice in the list; both buttons only close the dialog, so one
     * row has to be swiped away before submitting again.
     */
    private void duplicatesAlert(final InvoiceData item) {
        AlertDialog.Builder dialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogBuilder = new AlertDialog.Builder(context);
        }
        dialogBuilder.setCancelable(false);
        AlertDialog mAlert = dialogBuilder.create();
        Window mWindow = mAlert.getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String dialogMessage = String.format(" %s is added twice,Kindly delete one", item.getProduct());
        dialogBuilder.setTitle("Remove");
        dialogBuilder.setMessage(dialogMessage).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setIcon(R.mipmap.warrning).show();
    }

    /**
     * Undoes a row's effects in three steps chosen by the flags. The first entry with prodId is
     * removed and its price and quantity subtracted from the totals; the query cart item goes
     * unless both isReplace and isFromMulti are set; the ordered cart entry and its database row
     * go only when isReplace is false. A swipe passes false, false and removes all three;
     * addSingleProduct passes true, false; the multi callback passes true, true.
     */
    public void removeCartItem(int prodId, boolean isReplace, boolean isFromMulti) {
        for (int i = 0; i < addInvoiceDataArray.size(); i++) {
            InvoiceData invoiceData = addInvoiceDataArray.get(i);
            if (Integer.parseInt(invoiceData.getProduct_id()) == prodId) {
                // E.g. totals 540.00 and 3 minus a row of 180.00 and 1 give 360.00 and 2.00.
                totalPrice = totalPrice - Double.valueOf(invoiceData.getPrice());
                totalQty = totalQty - Double.valueOf(invoiceData.getQty());
                tvTotalValue.setText(String.format("%.2f", totalPrice));
                tvTotalQty.setText(String.format("%.2f", totalQty));
                tvTotalItem.setText(String.valueOf(addInvoiceDataArray.size()));
                addInvoiceDataArray.remove(i);
                break;
            }
        }

        // A null query cart list throws inside the try and is only logged.
        try {
            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                if (!isFromMulti || !isReplace) {
                    if (QueryCartFragment.itemData.get(i).getItemId() == prodId) {
                        QueryCartFragment.itemData.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppProperty.orderedCart.get(prodId) != null && !isReplace) {
            try {
                dbHelper.deleteSingleItem(prodId + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppProperty.orderedCart.remove(prodId);
        }
    }


    /**
     * Redraws every entry of addInvoiceDataArray without adding it to the list again; each call
     * adds the entries to the totals once more.
     */
    public void checkOldData() {
        if (addInvoiceDataArray.size() > 0) {
            for (int i = 0; i < addInvoiceDataArray.size(); i++) {
                addInvoiceData = addInvoiceDataArray.get(i);
                addRow(false, addInvoiceData);
            }
        }
    }

    /**
     * Inflates one table row, fills its cells from addInvoiceData and tags it with the product id
     * that the replace loops and deleteItem match on. The cells double as storage read back by
     * child index on a click, so the child order in table_row must match those indexes. It then
     * appends the row, scrolls down and adds the row's price and quantity to the totals; the
     * caller adds the entry to addInvoiceDataArray.
     */
    public void addRow(boolean removeItem, InvoiceData addInvoiceData) {
        row = (TableRow) LayoutInflater.from(context).inflate(R.layout.table_row, addInvoiceTableLayout, false);
        imageViewProduct = row.findViewById(R.id.invoice_product_iv);

        imageLoader.displayImage(addInvoiceData.getProductUrl(), imageViewProduct, options);
        // One merchant path shows the style in a vehicle cell instead of an image; other paths
        // show the image only when the order form image feature is on.
        if (!ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            row.findViewById(R.id.txtVehicleName).setVisibility(View.GONE);
            if (UILApplication.getAppFeatures().isShow_image_order_form())
                imageViewProduct.setVisibility(View.VISIBLE);
            else imageViewProduct.setVisibility(View.GONE);
        } else {
            row.findViewById(R.id.txtVehicleName).setVisibility(View.VISIBLE);
            imageViewProduct.setVisibility(View.GONE);
        }

        ((TextView) row.findViewById(R.id.txtVehicleName)).setText(addInvoiceData.getStyle());
        ((TextView) row.findViewById(R.id.txtQty)).setText(addInvoiceData.getQty());
        ((TextView) row.findViewById(R.id.txtProduct)).setText(addInvoiceData.getProduct());
        // Multi rows show the "Multi" text and the summed price as they are; other rows are parsed
        // and formatted.
        if (!addInvoiceData.getRate().equalsIgnoreCase("Multi")) {
            ((TextView) row.findViewById(R.id.txtRate)).setText(Util.format(Double.parseDouble(addInvoiceData.getRate())));
            ((TextView) row.findViewById(R.id.txtPrice)).setText(Util.format(Double.parseDouble(addInvoiceData.getPrice())));
        } else {
            ((TextView) row.findViewById(R.id.txtRate)).setText(addInvoiceData.getRate());
            ((TextView) row.findViewById(R.id.txtPrice)).setText(addInvoiceData.getPrice());
        }

        ((TextView) row.findViewById(R.id.txtProductId)).setText(addInvoiceData.getProduct_id());
        ((TextView) row.findViewById(R.id.txtdiscount)).setText(addInvoiceData.getDiscount());
        ((TextView) row.findViewById(R.id.txtdiscount_type)).setText(addInvoiceData.getDiscountType());
        ((TextView) row.findViewById(R.id.txt_original_price)).setText(addInvoiceData.getOriginalPrice());
        ((TextView) row.findViewById(R.id.txtUnit)).setText(addInvoiceData.getUnit());

        if (ClientConfig.hasRestorent || UILApplication.getAppFeatures().isShow_order_form_food_type()) {
            ((TextView) row.findViewById(R.id.food_type_edt)).setText(addInvoiceData.getFoodType());
        }
        if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
            ((TextView) row.findViewById(R.id.remarks_edt)).setText(addInvoiceData.getRemarks());
        }
        ((TextView) row.findViewById(R.id.height_width_edt)).setText(addInvoiceData.getHeightWidth());

        // Price cells follow showPrice; with prices shown, one merchant path does not force the
        // price cell visible.
        if (!AppProperty.showPrice) {
            row.findViewById(R.id.txtRate).setVisibility(View.GONE);
            row.findViewById(R.id.txtPrice).setVisibility(View.GONE);
        } else {
            row.findViewById(R.id.txtRate).setVisibility(View.VISIBLE);

            if (!ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")) {
                row.findViewById(R.id.txtPrice).setVisibility(View.VISIBLE);
            }
        }

        imageViewProduct.setTag(addInvoiceData.getProduct_id());
        row.setTag(addInvoiceData.getProduct_id());

        // A click reads the hidden cells back (1 id, 2 quantity, 7 discount, 8 discount type, 9
        // original price, 10 unit, 11 food type, 12 remarks, 13 height and width, 14 packing),
        // copies them onto the cached Product and reopens the add flow with the dialog, so the
        // edit replaces this row.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TableRow selectedRow = (TableRow) v;
                final String prodID = ((TextView) selectedRow.getChildAt(1)).getText().toString();

                final String prodqty = ((TextView) selectedRow.getChildAt(2)).getText().toString();
                String discount = ((TextView) selectedRow.getChildAt(7)).getText().toString();
                String discountType = ((TextView) selectedRow.getChildAt(8)).getText().toString();
                String prodPrice = ((TextView) selectedRow.getChildAt(9)).getText().toString();
                String prodUnit = ((TextView) selectedRow.getChildAt(10)).getText().toString();
                String packingFormat = ((TextView) selectedRow.getChildAt(14)).getText().toString();
                String foodType = "";
                if (ClientConfig.hasRestorent || UILApplication.getAppFeatures().isShow_order_form_food_type()) {
                    foodType = ((TextView) selectedRow.getChildAt(11)).getText().toString();
                }
                String remarks = "";
                if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
                    remarks = ((TextView) selectedRow.getChildAt(12)).getText().toString();
                }
                String heightWidth = ((TextView) selectedRow.getChildAt(13)).getText().toString();

                // An empty discount counts as 0 and a percent sign is stripped, so "10%" becomes
                // "10".
                discount = discount.isEmpty() ? "0" : discount;
                discount = discount.replaceAll("%", "");

                // The price to show is the original price with the discount added on top, e.g. 200
                // with 10 and "%" gives 220.0 when Util.format keeps 200.
                String newPrice = String.valueOf(addDiscountPrice(prodPrice, discount, discountType));

                Product product = getProductByProdId(Integer.parseInt(prodID));

                selectedProductId = Integer.parseInt(prodID);

                product.setQty(Util.convertQuantity(prodqty));
                product.setDiscountType(discountType);
                product.setDiscount(discount);
                product.setPriceToShow(newPrice);
                product.setActualPrice(prodPrice);
                product.setUnit(prodUnit);
                product.setFoodType(foodType);
                product.setRemarks(remarks);
                product.setHeightWidth(heightWidth);
                mProduct = product;
                // Makes addSingleProduct use this product instead of the last search result.
                isFromClicked = true;
                ArrayList<ProductData> mProductDataList = Constants.productData.get(product.getProductId());
                try {
                    addItemToCart(AddInvoice.this, true, product, false);
                } catch (Exception e) {
                    e.getMessage();
                    wsObj.displayMessage(addInvoiceTableLayout, "Row error", 1);
                }
            }
        });

        // A thumbnail click opens the full-size image using the id in the image tag, with request
        // code 221.
        imageViewProduct.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String prodId = String.valueOf(v.getTag().toString());
                Product product = getProductByProdId(Integer.parseInt(prodId));
                Intent intent = new Intent(AddInvoice.this, ImageFullSize.class);
                intent.putExtra("PRODUCTIMAGERESULT", product.getImageURL());
                startActivityForResult(intent, 221);
            }
        });

        // Swiping a row away deletes it as a normal removal, which also drops the ordered cart
        // entry and saved cart row.
        row.setOnTouchListener(new SwipeDismissTouchListener(row, addInvoiceData.getProduct_id(),
                new SwipeDismissTouchListener.DismissCallbacks() {

                    public boolean canDismiss(Object token) {
                        return true;
                    }

                    public void onDismiss(View view, Object token) {
                        deleteItem(view, token.toString(), false, false);
                    }
                }));

        addInvoiceTableLayout.addView(row);
        addInvoiceTableLayout.requestLayout();
        invoiceDataSV.fullScroll(View.FOCUS_DOWN);
        // E.g. totals 360.00 and 2 plus a row of 180.00 and 1 give 540.00 and 3.00.
        totalPrice = totalPrice + Double.valueOf(addInvoiceData.getPrice());
        totalQty = totalQty + Double.valueOf(addInvoiceData.getQty());
        tvTotalValue.setText(String.format("%.2f", totalPrice));
        tvTotalQty.setText(String.format("%.2f", totalQty));
        tvTotalItem.setText(String.valueOf(addInvoiceDataArray.size()));
    }

    /**
     * Returns the price after discount as a string: "%" takes a percentage, any other type
     * subtracts a flat amount. "Multi" comes back unchanged and an empty price gives "0". E.g. 200
     * with 10 and "%" gives "180.0", 200 with a flat 5 gives "195.0", and 200 with an empty
     * discount gives "200.0".
     */
    private String deductDiscountPrice(String price, String discount, String discount_type) {
        double finalPrice = 0;
        if (price.equalsIgnoreCase("Multi") || price.isEmpty()) {
            return price.isEmpty() ? "0" : price;
        } else {
            finalPrice = Double.parseDouble(price);
        }
        if (!discount.isEmpty()) {
            double mDiscount = Double.parseDouble(discount.replaceAll("%", ""));
            if (discount_type.equalsIgnoreCase("%")) {
                double calcRate = (mDiscount * finalPrice) / 100;
                return String.valueOf(finalPrice - calcRate);
            }
            return String.valueOf(finalPrice - mDiscount);
        }
        return String.valueOf(finalPrice);
    }

    /**
     * Inverse of deductDiscountPrice: adds a percentage or flat discount back on top of the price
     * after rounding it through Util.format. "Multi" and empty prices come back unchanged, and a
     * parse error returns the price as given.
     */
    private String addDiscountPrice(String price, String discount, String discount_type) {
        double finalPrice = 0;
        try {
            if (price.equalsIgnoreCase("Multi") || price.isEmpty()) {
                return String.valueOf(price);
            } else {
                finalPrice = Double.parseDouble(Util.format(Double.parseDouble(price)));
            }
            if (!discount.isEmpty()) {
                double mDiscount = Double.parseDouble(discount.replaceAll("%", ""));
                if (discount_type.equalsIgnoreCase("%")) {
                    double calcRate = (mDiscount * finalPrice) / 100;
                    return String.valueOf(finalPrice + calcRate);
                }
                return String.valueOf(finalPrice + mDiscount);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return price;
        }
        return String.valueOf(finalPrice);
    }

    /**
     * Returns only the discount amount: 10 "%" of 200 is 20.0, a flat 5 is 5.0, and an empty
     * discount or unparsable input gives 0. AddToCart adds this to the rate to rebuild the
     * pre-discount price.
     */
    private double getDiscountAmount(String price, String discount, String discount_type) {
        double finalPrice = 0;
        try {
            finalPrice = Double.parseDouble(price);
            if (!discount.isEmpty()) {
                double mDiscount = Double.parseDouble(discount.replaceAll("%", ""));
                if (discount_type.equalsIgnoreCase("%")) {
                    double calcRate = (mDiscount * finalPrice) / 100;
                    return calcRate;
                } else return mDiscount;
            } else return 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Removes a product's row view after removeCartItem has undone its list entry, totals and, per
     * the flags, its cart entries; the view passed in must be that product's row.
     */
    public void deleteItem(View view, String prodId, boolean isReplace, boolean isFromMulti) {
        removeCartItem(Integer.parseInt(prodId), isReplace, isFromMulti);
        addInvoiceTableLayout.removeView(view);
        addInvoiceTableLayout.requestLayout();
        invoiceDataSV.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Adds the first product from the last lookup; used after barcode, id and NFC loads. A socket
     * error or an empty result shows a message and adds nothing; otherwise selectedProductId is
     * set and addItemToCart gets the given dialog and camera flags.
     */
    public void addBarCodeProducts(Activity activity, boolean dialog, boolean fromCamera) {
        if (activity instanceof ScannerActivity) {
            mQuantityLayout.setVisibility(View.GONE);
        }
        try {
            if (AppProperty.socketException) {
                wsObj.displayMessage(searchProductsAutoText, MessageList.msgErrorinConn, 1);
            } else {
                if (Constants.productsnew.size() > 0) {
                    // The search's category list is reversed whenever results exist.
                    Collections.reverse(Constants.searchProductsCategoryList);
                } else {
                    wsObj.displayMessage(searchProductsAutoText, "No Items Found", 2);
                    return;
                }
                try {
                    Product product = (Product) Constants.productsnew.values().toArray()[0];
                    selectedProductId = product.getProductId();
                    if (product == null) {
                        wsObj.displayMessage(searchProductsAutoText, "Invalid Item", 1);
                    } else {
                        if (edtQty.getText().toString().isEmpty() && edtQty.getText().toString().equals("0")) {
                            YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);
                        } else {
                            tvProdName.setText(product.getName());
                            tvProdCode.setText(product.getItemCode());
                            selectedProductId = product.getProductId();
                            if (!tvProdName.getText().equals("")) {
                                tvProdName.setText("");
                                tvProdCode.setText("");

                                addItemToCart(activity, dialog, product, fromCamera);

                            } else {
                                wsObj.displayMessage(searchProductsAutoText, "Please select Item to Add", 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    wsObj.displayMessage(searchProductsAutoText, "Please select Item to Add", 1);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the action that asked for a permission once granted: starting the stored camera
     * activity, showing the party section and syncing customers, or opening the add-product
     * dialog. A refusal does nothing here.
     */
    @Override
    protected void grandPermission(int code, boolean isSuccess) {
        if (isSuccess) {
            switch (code) {
                case CAMERA_PERMISSION:
                    Intent intent = new Intent(this, mClss);
                    startActivityForResult(intent, 222);
                    break;

                case REQUEST_WRITE_STORAGE:
                    mCustomerAutoLyt.setVisibility(View.VISIBLE);
                    try {
                        openDB();
                        syncCustomerData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case REQUEST_WRITE_STORAGE_GALLERY:
                    showAddProductDialog();
                    break;
            }
        }
    }

    /**
     * Handles the add-customer and image picker results; every request code is also passed to the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_CUSTOMER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The sync button is clicked to refresh the customer list, then the returned
                // customer is selected.
                mSyncCustomer.performClick();
                Customer customer = (Customer) data.getSerializableExtra("customer");
                if (customer != null) {
                    mCustomer = customer;
                    partySelected(customer);
                }
            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                // Picked paths are saved for the product in CartManager and in mImagesList;
                // duplicates are then dropped with order kept, so [a, b, a] becomes [a, b] for the
                // adapters.
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                // When selectImage did not set a product, the "pdid" extra is used, or 0 without
                // it.
                if (mSelectedPdId == 0) {
                    mSelectedPdId = data.hasExtra("pdid") ? data.getIntExtra("pdid", 0) : 0;
                }
                for (int i = 0; i < images.size(); i++) {
                    CartManager.getInstance().addCartImagesList(mSelectedPdId, images.get(i).path);
                    if (mImagesList == null) {
                        mImagesList = new ArrayList<>();
                    }
                    mImagesList.add(images.get(i).path);
                }

                LinkedHashSet<String> hashSet = new LinkedHashSet<>(mImagesList);
                ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                listWithoutDuplicates.addAll(hashSet);
                // addPlaceHolder pads mImagesList itself; the adapters get the deduplicated copy
                // made just before.
                addPlaceHolder();
                if (mOrderformImagesAdapter != null) {
                    mOrderformImagesAdapter.setData(listWithoutDuplicates);
                }
                if (CommonUtils.mOrderformImagesAdapter != null) {
                    CommonUtils.mOrderformImagesAdapter.setData(listWithoutDuplicates);
                }
                // Reset so the next picker result reads the product from its intent.
                mSelectedPdId = 0;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pads mImagesList to five entries with the image_holder drawable id as a string, after
     * removing old placeholders, so 2 picked images get 3 placeholders and 5 or more get none.
     */
    private void addPlaceHolder() {
        ArrayList<String> mDefaultImagesList = new ArrayList<>();
        mDefaultImagesList.add(String.valueOf(R.drawable.image_holder));
        mImagesList.removeAll(mDefaultImagesList);
        if (mImagesList.size() < 5) {
            int totalPlaceHolderToBeAdded = 5 - mImagesList.size();
            for (int i = 0; i < totalPlaceHolderToBeAdded; i++) {
                mImagesList.add(String.valueOf(R.drawable.image_holder));
            }
        }
    }

    /**
     * Returning null means no NDEF message is offered for push.
     */
    @Override
    public NdefMessage createNdefMessage(NfcEvent nfcEvent) {
        return null;
    }

    @Override
    public void onNdefPushComplete(NfcEvent nfcEvent) {

    }

    /**
     * Reads product ids from a discovered NDEF message and adds them to the order. The action is
     * cleared first so the same intent, seen again on resume, is not handled twice. Only the first
     * message is read; each record payload other than the package name is trimmed, decoded with
     * CryptUtil and parsed as NFCDataBean. An inactive buyer is sent to the splash screen with the
     * id kept in AppProperty.NFCData; otherwise the product is loaded by id and added with the
     * dialog.
     */
    private void handleNfcIntent(Intent NfcIntent) {
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(NfcIntent.getAction())) {
            NfcIntent.setAction("");
            Parcelable[] receivedArray =
                    NfcIntent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            AppProperty.fromNFC = true;
            if (receivedArray != null) {
                messagesReceivedArray.clear();
                NdefMessage receivedMessage = (NdefMessage) receivedArray[0];
                NdefRecord[] attachedRecords = receivedMessage.getRecords();

                for (NdefRecord record : attachedRecords) {
                    String string = new String(record.getPayload());
                    if (!string.equals(getPackageName())) {
                        messagesReceivedArray.add(string);
                    }
                }
                Toast.makeText(this, "NFC Detected",
                        Toast.LENGTH_LONG).show();

                for (String s : messagesReceivedArray) {
                    int pos = 0;
                    try {
                        // Drops everything before the last "en"; with no "en", lastIndexOf gives
                        // -1, substring throws, and the payload is used as it is.
                        pos = s.lastIndexOf("en");
                        s = s.replace(s.substring(0, pos), "");
                    } catch (Exception exception) {
                    }
                    try {
                        String decode = CryptUtil.decode(s);
                        NFCDataBean mProductNFCBean = new Gson().fromJson(decode, NFCDataBean.class);
                        if (!AppProperty.buyerstatus.equalsIgnoreCase("Active"))
                        {
                            // inactive buyer: restart from the splash screen with the pending product
                            AppProperty.NFCData = mProductNFCBean.getPid();
                            Intent intent = new Intent(this, SplashScreen.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        else
                        {
                            new LoadProductsById(new ActionListner() {
                                @Override
                                public void onResult() {
                                    addBarCodeProducts(AddInvoice.this, true, false);
                                }
                            }).execute(String.valueOf(mProductNFCBean.getPid()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(this, "Received Blank Parcel",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * New NFC intents are handled only online with a non-offline login.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (wsObj.isOnline() && !AppProperty.loginStatus.equalsIgnoreCase("offline")) handleNfcIntent(intent);
    }

    /**
     * Resume also checks the launching intent; its cleared action stops repeat handling.
     */
    public void onResume() {
        super.onResume();
        if (wsObj.isOnline() && !AppProperty.loginStatus.equalsIgnoreCase("offline"))
            handleNfcIntent(getIntent());
    }

    /**
     * Back resets the table selection and goes through continue shopping, so rows are submitted or
     * the screen goes home.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        AppProperty.selectedTable = 0;
        mBtnContinue.performClick();
    }

    /**
     * Rebuilds the table from AppProperty.orderedCart. The background step asks WebServices for
     * each product id; onPostExecute finds each product in the loaded maps or ProductManager and
     * builds one row per cart entry, replacing any row with the same id.
     */
    public class LoadOrderOffline extends AsyncTask<String, String, Product> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(AddInvoice.this.context);
            super.onPreExecute();
        }

        @Override
        protected Product doInBackground(String... arg0) {
            // keyAt walks the cart's keys in index order.
            for (int prod_key = 0; prod_key < AppProperty.orderedCart.size(); prod_key++) {
                final int tmpKey = AppProperty.orderedCart.keyAt(prod_key);
                wsObj.getAllProductsByIds(String.valueOf(tmpKey));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Product result) {
            addInvoiceDataArray.clear();
            for (int prod_key = 0; prod_key < AppProperty.orderedCart.size(); prod_key++) {
                final int tmpKey = AppProperty.orderedCart.keyAt(prod_key);
                Product product = null;
                if (ClientConfig.sortSimilarProducts) {
                    product = Constants.all_productsnew.get(tmpKey);
                } else {
                    product = Constants.productsnew.get(tmpKey);
                }
                if (product == null) {
                    product = ProductManager.getInstance().getProductById(tmpKey);
                }
                if (product != null) {
                    final int index = prod_key;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sums the entry's cart lines: quantities add up, the last line's
                            // price1 becomes the rate source, and discount, food type, height and
                            // width and remarks are copied onto the product, the last such line
                            // winning.
                            double qty = 0;
                            String price = "Multi";
                            final int tmpKey = AppProperty.orderedCart.keyAt(index);
                            OrderedCart cart = AppProperty.orderedCart.get(tmpKey);
                            Product tmpProduct = null;
                            if (wsObj.isOnline()) {
                                if (ClientConfig.sortSimilarProducts) {
                                    tmpProduct = Constants.all_productsnew.get(tmpKey);
                                } else {
                                    tmpProduct = Constants.productsnew.get(tmpKey);
                                }
                            } else {
                                tmpProduct = ProductManager.getInstance().getProductById(tmpKey);
                            }
                            if (tmpProduct != null) {
                                selectedProductId = tmpProduct.getProductId();
                            } else {
                                selectedProductId = tmpKey;
                            }
                            // Any row already showing this product is removed with isReplace true,
                            // so the cart entry stays.
                            int childCount = addInvoiceTableLayout.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View view = addInvoiceTableLayout.getChildAt(i);
                                if (view instanceof TableRow) {
                                    TableRow row = (TableRow) view;
                                    if (row.getTag().toString().equalsIgnoreCase(String.valueOf(tmpKey))) {
                                        AddInvoice.this.deleteItem(view, row.getTag().toString(), true, false);
                                        break;
                                    }
                                }
                            }
                            double finalPrice = 0;
                            try {
                                ArrayList<Cart> carts = cart.getCarts();
                                for (Cart mCart : carts) {
                                    price = String.valueOf(mCart.getCartPrice1());
                                    double mQty = Double.parseDouble(mCart.getCartQty());
                                    qty = qty + mQty;
                                    // A blank price1 still adds to the quantity but not to the
                                    // summed price.
                                    if (!mCart.getCartPrice1().trim().isEmpty()) {
                                        finalPrice = finalPrice + (mQty * Double.parseDouble(mCart.getCartPrice1()));
                                        if (tmpProduct != null) {
                                            tmpProduct.setDiscount(mCart.getDiscount());
                                            tmpProduct.setDiscountType(mCart.getDiscountType());
                                        }
                                    }
                                    if (tmpProduct != null) {
                                        tmpProduct.setFoodType(mCart.getFoodType());
                                        tmpProduct.setHeightWidth(mCart.getHeightWidth());
                                        tmpProduct.setRemarks(mCart.getRemarks());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // More than one price entry makes the row "Multi" priced at the summed
                            // total; otherwise the price is the discounted rate times the
                            // quantity, e.g. one line of 2 at 100 with 10 "%" gives rate 90.0 and
                            // price 180.00.
                            if (tmpProduct != null && tmpProduct.getProductDataList() != null && tmpProduct.getProductDataList().size() > 1) {
                                price = "Multi";
                            }

                            if (tmpProduct != null) {
                                InvoiceData invoiceData = new InvoiceData();
                                invoiceData.setProduct(tmpProduct.getName());
                                // Quantity is truncated to an int, so 2.5 shows as 2.
                                invoiceData.setQty(Util.convertQuantity(String.valueOf((int) qty)));
                                invoiceData.setProductUrl(tmpProduct.getImageURL());
                                invoiceData.setRate(deductDiscountPrice(price, tmpProduct.getDiscount(), tmpProduct.getDiscountType()));
                                invoiceData.setMisc1("");
                                invoiceData.setMisc2("");
                                invoiceData.setNotes("");
                                invoiceData.setCategoryId(tmpProduct.getCategoryId());
                                invoiceData.setOriginalPrice(price);
                                invoiceData.setUnit(tmpProduct.getOrderedUnit());
                                invoiceData.setProduct_id(String.format("%d", selectedProductId));
                                invoiceData.setFoodType(tmpProduct.getFoodType());
                                invoiceData.setPacking(tmpProduct.getPacking());
                                invoiceData.setHeightWidth(tmpProduct.getHeightWidth());
                                invoiceData.setRemarks(tmpProduct.getRemarks());
                                try {
                                    if (tmpProduct != null && tmpProduct.getProductDataList() != null && tmpProduct.getProductDataList() != null && tmpProduct.getProductDataList().size() > 1) {
                                        invoiceData.setPrice(String.valueOf(String.format("%.2f", Double.valueOf(finalPrice))));
                                    } else {
                                        invoiceData.setPrice(String.valueOf(String.format("%.2f", Double.valueOf(Double.parseDouble(deductDiscountPrice(price, tmpProduct.getDiscount(), tmpProduct.getDiscountType())) * qty))));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                invoiceData.setDiscount(tmpProduct.getDiscount());
                                invoiceData.setDiscountType(tmpProduct.getDiscountType());
                                invoiceData.setStyle(tmpProduct.getStyle());
                                addInvoiceDataArray.add(invoiceData);
                                addRow(true, invoiceData);
                            }
                        }
                    });
                }
            }
            Util.removeProgressDialog();
        }
    }

    /**
     * Online form of LoadOrderOffline: in the background it fetches each ordered product by id and
     * posts a row-building runnable to the UI thread for each product found. Rows for a product
     * named with the no-order string are not added.
     */
    public class LoadOrder extends AsyncTask<String, String, Product> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(AddInvoice.this.context);
            super.onPreExecute();
        }

        @Override
        protected Product doInBackground(String... arg0) {
            // The list is cleared on the background thread before any runnable adds to it.
            addInvoiceDataArray.clear();
            for (int prod_key = 0; prod_key < AppProperty.orderedCart.size(); prod_key++) {
                // The counter is reset before each id fetch.
                AppProperty.currentCounter = 0;
                final int tmpKey = AppProperty.orderedCart.keyAt(prod_key);
                wsObj.getAllProductsByIds(String.valueOf(tmpKey));
                // Products missing from the loaded map after the fetch get no row.
                final Product product = ClientConfig.sortSimilarProducts ? Constants.all_productsnew.get(tmpKey) : Constants.productsnew.get(tmpKey);
                if (product != null) {
                    final int index = prod_key;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            double qty = 0;
                            String price = "Multi";
                            final int tmpKey = AppProperty.orderedCart.keyAt(index);
                            OrderedCart cart = AppProperty.orderedCart.get(tmpKey);
                            Product tmpProduct = null;
                            if (wsObj.isOnline()) {
                                if (ClientConfig.sortSimilarProducts) {
                                    tmpProduct = Constants.all_productsnew.get(tmpKey);
                                } else {
                                    tmpProduct = Constants.productsnew.get(tmpKey);
                                }
                            } else {
                                tmpProduct = ProductManager.getInstance().getProductById(tmpKey);
                            }
                            if (tmpProduct != null) {
                                selectedProductId = tmpProduct.getProductId();
                            } else {
                                selectedProductId = tmpKey;
                            }
                            int childCount = addInvoiceTableLayout.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View view = addInvoiceTableLayout.getChildAt(i);
                                if (view instanceof TableRow) {
                                    TableRow row = (TableRow) view;
                                    if (row.getTag().toString().equalsIgnoreCase(String.valueOf(tmpKey))) {
                                        deleteItem(view, row.getTag().toString(), true, false);
                                        break;
                                    }
                                }
                            }
                            double finalPrice = 0;
                            try {
                                ArrayList<Cart> carts = cart.getCarts();
                                for (Cart mCart : carts) {
                                    price = String.valueOf(mCart.getCartPrice1());
                                    double mQty = Double.parseDouble(mCart.getCartQty());
                                    qty = qty + mQty;
                                    // A blank price1 still adds to the quantity but not to the
                                    // summed price.
                                    if (!mCart.getCartPrice1().trim().isEmpty()) {
                                        finalPrice = finalPrice + (mQty * Double.parseDouble(mCart.getCartPrice1()));
                                        if (tmpProduct != null) {
                                            tmpProduct.setDiscount(mCart.getDiscount());
                                            tmpProduct.setDiscountType(mCart.getDiscountType());
                                        }
                                    }
                                    if (tmpProduct != null) {
                                        tmpProduct.setFoodType(mCart.getFoodType());
                                        tmpProduct.setHeightWidth(mCart.getHeightWidth());
                                        tmpProduct.setRemarks(mCart.getRemarks());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (tmpProduct != null && tmpProduct.getProductDataList() != null && tmpProduct.getProductDataList().size() > 1) {
                                price = "Multi";
                            }

                            if (tmpProduct != null) {
                                InvoiceData invoiceData = new InvoiceData();
                                invoiceData.setProduct(tmpProduct.getName());
                                invoiceData.setQty(Util.convertQuantity(String.valueOf((int) qty)));
                                invoiceData.setProductUrl(tmpProduct.getImageURL());
                                invoiceData.setRate(deductDiscountPrice(price, tmpProduct.getDiscount(), tmpProduct.getDiscountType()));
                                invoiceData.setMisc1("");
                                invoiceData.setMisc2("");
                                invoiceData.setNotes("");
                                invoiceData.setCategoryId(tmpProduct.getCategoryId());
                                invoiceData.setOriginalPrice(price);
                                invoiceData.setUnit(tmpProduct.getOrderedUnit());
                                invoiceData.setProduct_id(String.format("%d", selectedProductId));
                                invoiceData.setFoodType(tmpProduct.getFoodType());
                                invoiceData.setPacking(tmpProduct.getPacking());
                                invoiceData.setHeightWidth(tmpProduct.getHeightWidth());
                                invoiceData.setRemarks(tmpProduct.getRemarks());
                                try {
                                    if (tmpProduct != null && tmpProduct.getProductDataList() != null && tmpProduct.getProductDataList() != null && tmpProduct.getProductDataList().size() > 1) {
                                        invoiceData.setPrice(String.valueOf(String.format("%.2f", Double.valueOf(finalPrice))));
                                    } else {
                                        invoiceData.setPrice(String.valueOf(String.format("%.2f", Double.valueOf(Double.parseDouble(deductDiscountPrice(price, tmpProduct.getDiscount(), tmpProduct.getDiscountType())) * qty))));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                invoiceData.setDiscount(tmpProduct.getDiscount());
                                invoiceData.setDiscountType(tmpProduct.getDiscountType());
                                invoiceData.setStyle(tmpProduct.getStyle());
                                // A no-order product stays in the cart but is left out of the list
                                // and table.
                                if (!tmpProduct.getName().equalsIgnoreCase(getString(R.string.no_order))) {
                                    addInvoiceDataArray.add(invoiceData);
                                    addRow(true, invoiceData);
                                }
                            }
                        }
                    });
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Product result) {
            Util.removeProgressDialog();
        }
    }

    /**
     * Runs one product search for the typed text and search-by mode with a progress indicator and
     * fills the dropdown from the results. A single result is picked at once: normal text opens
     * the quantity dialog, the no-order text is submitted as a no-order, and the two gas strings
     * open the dialog.
     */
    public class LoadProductsBySearch extends
            AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppProperty.currentCounter = 0;
            searchIndicator.getIndeterminateDrawable()
                    .setColorFilter(
                            ContextCompat.getColor(AddInvoice.this,
                                    R.color.app_theme),
                            PorterDuff.Mode.SRC_IN);
            searchIndicator.setVisibility(View.VISIBLE);
            searchIndicator.setProgress(1);
        }

        @Override
        protected Void doInBackground(String... process) {
            try {
                // Skips the request while a pick is in progress; the name search runs while the
                // scan icon is visible and the barcode lookup once it is hidden.
                if (!AppProperty.clickedFromSearch) {
                    if (mIVBarcode.getVisibility() == View.VISIBLE) {
                        wsObj.getAllProductsBySearch("cw", process[0], process[1]);
                    } else {
                        wsObj.getAllProductsByBarcode("cw", process[0], process[1], true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                searchIndicator.setVisibility(View.GONE);
                if (!AppProperty.socketException) {
                    if (Constants.productsnew.size() > 0) {
                        Collections.reverse(Constants.searchProductsCategoryList);
                        try {
                            searchData.clear();
                            loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Exactly one result: focus and dropdown are dropped, and the search text
                        // decides how it is added.
                        if (Constants.productsnew.size() == 1) {
                            searchProductsAutoText.clearFocus();
                            searchProductsAutoText.dismissDropDown();
                            if (!searchProductsAutoText.getText().toString().trim().equalsIgnoreCase(getString(R.string.no_order)) && !searchProductsAutoText.getText().toString().trim().equalsIgnoreCase(getString(R.string.redeem_gas)) && !searchProductsAutoText.getText().toString().trim().equalsIgnoreCase(getString(R.string.gas))) {
                                onItemProductClick(0, true);
                            } else if (searchProductsAutoText.getText().toString().trim().equalsIgnoreCase(getString(R.string.no_order))) {
                                // No order: status and voucher are set to the no-order string, the
                                // product is added without a dialog and the place button submits,
                                // which also removes the progress dialog from the no-order button.
                                AppProperty.selected_order_status = getString(R.string.no_order);
                                AppProperty.selected_voucherType = getString(R.string.no_order);
                                onItemProductClick(0, false);
                                btnAddInvoice.performClick();

                            } else if (searchProductsAutoText.getText().toString().trim().equalsIgnoreCase(getString(R.string.redeem_gas)) || searchProductsAutoText.getText().toString().trim().equalsIgnoreCase(getString(R.string.gas))) {
                                onItemProductClick(0, true);
                            }
                        }
                    } else {
                        // no message while the dropdown is completing a selection
                        if (searchProductsAutoText.isPerformingCompletion()) {
                            return;
                        }

                        // No match shows "No Items Found" and removes any open progress dialog,
                        // such as the no-order one.
                        wsObj.displayMessage(searchProductsAutoText, "No Items Found", 2);
                        Util.removeProgressDialog();
                    }
                } else {
                    wsObj.displayMessage(searchProductsAutoText, MessageList.msgErrorinConn, 1);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches products for one id with its own WebServices, then calls the listener even when the
     * fetch throws, so the listener has to handle an empty result; addBarCodeProducts shows "No
     * Items Found" in that case.
     */
    public class LoadProductsById extends AsyncTask<String, Void, Void> {
        private final WebServices wsObj = new WebServices();
        private final ActionListner mActionListner;

        public LoadProductsById(ActionListner mListener) {
            // The page counter is reset at construction, before the task runs.
            AppProperty.currentCounter = 0;
            this.mActionListner = mListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            searchIndicator.getIndeterminateDrawable()
                    .setColorFilter(
                            ContextCompat.getColor(AddInvoice.this,
                                    R.color.app_theme),
                            PorterDuff.Mode.SRC_IN);
            searchIndicator.setVisibility(View.VISIBLE);
            searchIndicator.setProgress(1);
        }

        @Override
        protected Void doInBackground(String... process) {
            try {
                wsObj.getAllProductsByIds(process[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            searchIndicator.setVisibility(View.GONE);
            mActionListner.onResult();
            super.onPostExecute(result);
        }
    }

    /**
     * Shows the one-time swipe-to-delete hint on the delete target; tapping the target hides the
     * button and saves "deletetutorial", so init skips the hint next time.
     */
    private void showPreview() {
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.delete_target_btn), "Delete", "Swipe to delete cart item")
                        .cancelable(false)
                        .drawShadow(true)
                        .targetCircleColorInt(Color.WHITE)
                        .tintTarget(false),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        mDeleteTargetBtn.setVisibility(View.GONE);
                        PreferenceManager.setBooleanPreference(AddInvoice.this, "deletetutorial", true);
                        super.onTargetClick(view);
                    }
                });

    }

    /**
     * Clears the NFC and instant order flags, returns to MainActivity with CLEAR_TOP and NEW_TASK
     * and finishes this screen with a fade.
     */
    private void homeActivity() {
        AppProperty.fromNFC = false;
        AppProperty.fromInstantOrder = false;
        Intent intent = new Intent(AddInvoice.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
    // --------------------------- Add product dialog launch and its service call

    private void showAddProductDialog() {
        // Add revalidates the login and uploads files before creating the product, only when
        // online; Cancel just closes the dialog.
        mAddProductDialog = AddProductDialog.newInstance(new AddProductDialog.dialogOnClickListener() {
            @Override
            public void onAdd(ProductsServiceRequestNew data, String imagePath, String attachment) {
                if (wsObj.isOnline()) {
                    Util.showProgressDialog(context);
                    validateLoginSync(data, imagePath, attachment);
                }
            }

            @Override
            public void onCancel() {
                mAddProductDialog.dismiss();
            }
        });

        // Shown only to users holding permission id "4".
        if (AppProperty.user_permissions_list.contains("4"))
            mAddProductDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Creates a product from the dialog data with the uploaded image and attachment paths, sent as
     * JSON. A null body shows "Error", an empty message "Product Added" and anything else the
     * server's message; any response closes the dialog, while a failure leaves it open.
     */
    private void addProductSync(final ProductsServiceRequestNew productsServiceRequest, String imagePath, final String attachment) {
        Util.showProgressDialog(context);
        productsServiceRequest.setImageSource(imagePath);
        productsServiceRequest.setAttachment(attachment);
        Call<CommonResponse> addProductCallBack = mApiInterface.addProduct(new Gson().toJson(productsServiceRequest));
        addProductCallBack.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse mResponse = response.body();
                mAddProductDialog.dismiss();
                Util.removeProgressDialog();
                if (mResponse == null) {
                    webServices.displayMessage(null, "Error", 0);
                } else if (mResponse.getMessage().isEmpty()) {
                    webServices.displayMessage(null, "Product Added", 0);
                } else {
                    webServices.displayMessage(null, mResponse.getMessage(), 0);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                webServices.displayMessage(null, "Error", 0);
                Util.removeProgressDialog();
            }
        });
    }

    /**
     * Revalidates the stored login, saves the session from the response headers, uploads the image
     * and then the attachment, each only when its path is not empty, and finally calls
     * addProductSync with the uploaded paths. A null body, a non-success status or a lost
     * connection removes the progress dialog and shows a message.
     */
    private void validateLoginSync(final ProductsServiceRequestNew productsServiceRequest, final String imagePath, final String attachment) {
        Util.showProgressDialog(context);
        Call<ValidateResponse> validateLoginCallBack = mApiInterface.loginValidation(
                PreferenceManager.getUserPreference(UILApplication.getAppContext(), "loginid", ""),
                PreferenceManager.getUserPreference(UILApplication.getAppContext(), "password", ""),
                PreferenceManager.getUserPreference(UILApplication.getAppContext(), "gcmkey", ""),
                "Android", String.valueOf(Util.getVersionCode()), 0, Util.getImei());

        validateLoginCallBack.enqueue(new Callback<ValidateResponse>() {
            @Override
            public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
                ValidateResponse mMerchantModel = response.body();
                Util.setSession(response.headers());
                if (mMerchantModel == null) {
                    Util.removeProgressDialog();
                    wsObj.displayMessage(null, "Error", 0);
                    return;
                }
                if (wsObj.isOnline()) {
                    String status = mMerchantModel.getStatus();
                    String message = mMerchantModel.getMessage();
                    if (status.equalsIgnoreCase("success")) {
                        // Four cases: both files upload one after the other, either one alone
                        // uploads once, and with neither addProductSync gets empty paths.
                        if (!imagePath.isEmpty()) {
                            new UploadImage(new UploadImage.DataResult() {
                                @Override
                                public void onResult(String imagePath) {
                                    if (!attachment.isEmpty()) {
                                        new UploadImage(new UploadImage.DataResult() {
                                            @Override
                                            public void onResult(String attachmentPath) {
                                                addProductSync(productsServiceRequest, imagePath, attachmentPath);
                                            }

                                            @Override
                                            public void onError() {
                                                wsObj.displayMessage(null, "Error uploading attachment", 0);
                                            }
                                        }).execute(attachment);
                                    } else {
                                        addProductSync(productsServiceRequest, imagePath, "");
                                    }

                                }

                                @Override
                                public void onError() {
                                    wsObj.displayMessage(null, "Error uploading attachment", 0);
                                }
                            }).execute(imagePath);
                        } else if (!attachment.isEmpty()) {
                            new UploadImage(new UploadImage.DataResult() {
                                @Override
                                public void onResult(String attachmentPath) {
                                    addProductSync(productsServiceRequest, "", attachmentPath);
                                }

                                @Override
                                public void onError() {
                                    wsObj.displayMessage(null, "Error uploading attachment", 0);
                                }
                            }).execute(attachment);
                        } else {
                            addProductSync(productsServiceRequest, "", "");
                        }
                    } else {
                        Util.removeProgressDialog();
                        wsObj.displayMessage(null, message, 0);
                    }
                } else {
                    Util.removeProgressDialog();
                    wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                }
            }

            @Override
            public void onFailure(Call<ValidateResponse> call, Throwable t) {
                webServices.displayMessage(null, "Error", 0);
                Util.removeProgressDialog();
            }
        });
    }

    // --------------------------- Add product dialog launch and its service call ------------------------------------------------------------

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still open from a task before the activity goes.
        Util.removeProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Cleared so a search on return is not skipped as a pick in progress.
        AppProperty.clickedFromSearch = false;
        super.onStop();

    }

    public void onClickShowAll(View view) {

    }

    public void onClickShowAllParties(View view) {

    }

    /**
     * Forces a fresh customer download: with storage permission, a connection and live search off,
     * it deletes the cached file and empties the in-memory list, so syncCustomerData finds the
     * file empty and starts SyncCustomerData.
     */
    @OnClick(R.id.syncCustomers)
    public void onClickSyncCustomer(View view) {
        if (checkPermissionView(mRoot, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE) && wsObj.isOnline() && !UILApplication.getAppFeatures().isLive_user_search()) {
            Util.deleteCustomerListFile();
            UILApplication.getCustomers().clear();
            syncCustomerData();
        }
    }

    /**
     * Opens the customer form; when the icon shows edit the chosen customer is passed for editing,
     * otherwise null for a new one. The result returns with ADD_CUSTOMER_REQUEST.
     */
    @OnClick(R.id.add_customer)
    public void onClickAddCustomer(View view) {
        Intent mAddCustomerIntent = new Intent(this, AddNewCustomerActivity.class);
        mAddCustomerIntent.putExtra("customer", mAddCustomer.getTag().toString().equalsIgnoreCase("Edit") ? mCustomer : null);
        startActivityForResult(mAddCustomerIntent, ADD_CUSTOMER_REQUEST);
    }

    /**
     * Needs storage permission for the gallery; after a grant, grandPermission opens the dialog
     * for REQUEST_WRITE_STORAGE_GALLERY.
     */
    @OnClick(R.id.add_product)
    public void onClickAddProduct(View view) {
        if (checkPermissionView(mRoot, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE_GALLERY)) {
            showAddProductDialog();
        }
    }

    /**
     * Downloads the whole customer list behind a progress dialog, writes it to customerlist.txt
     * and reloads the party field through loadCustomersFromServer. A null or empty result,
     * including a failed download, shows a toast and leaves the field enabled.
     */
    public class SyncCustomerData extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(context);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                return wsObj.getAllCustomerstoSync();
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
                if (result != null && !result.equals("")) {
                    openDB();
                    Util.writeToFile("customerlist.txt", result);
                    loadCustomersFromServer();
                } else {
                    Toast.makeText(MainActivity.activity, "No Users Available", Toast.LENGTH_SHORT).show();
                    autoComplete.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches the customers to the party field with suggestions from two characters. It restores
     * the saved billing customer into the field when the home customer dialog feature is on, or
     * when a billing id is set and the party section is visible; && binds before ||, so the
     * feature alone is enough. The logged-in buyer is not shown.
     */
    private void loadCustomerData(ArrayList<Customer> customerList) {
        mCustomerAdapter = new CustomCustomerAdapter(this, R.layout.customer_search_row, customerList);
        autoComplete.setAdapter(mCustomerAdapter);
        autoComplete.setThreshold(2);
        autoComplete.setEnabled(true);
        if (UILApplication.getAppFeatures().isShow_customer_selection_dialog_home() || AppProperty.billing_customer_id > 0 && mCustomerAutoLyt.getVisibility() == View.VISIBLE) {
            mCustomer = UILApplication.getCustomer(AppProperty.billing_customer_id);
            if (mCustomer == null && AppProperty.billing_customer != null && UILApplication.getAppFeatures().isLive_user_search()) {
                mCustomer = AppProperty.billing_customer;
            }
            if (mCustomer != null && !mCustomer.getCustUserId().equalsIgnoreCase(AppProperty.buyerUserID + "")) {

                if (ClientConfig.merchantPath.equalsIgnoreCase("cherrywalkerss")) {
                    autoComplete.setText(String.format("%s-%s", mCustomer.getCustName(), mCustomer.getCustLoginID()));
                } else if (!mCustomer.getCustCompanyName().trim().isEmpty()) {
                    autoComplete.setText(String.format("%s-%s", mCustomer.getCustName(), mCustomer.getCustCompanyName()));
                } else {
                    autoComplete.setText(mCustomer.getCustName());
                }
            }
        }
    }

    /**
     * Submits the list: in the background each single-price row is removed from the query cart
     * list and passed to CommonUtils.addDirectNoProgress with its rebuilt full price, e.g. rate
     * 180.0 plus 20.0 of discount gives "200.0". The first repeated product id stops the loop,
     * rows before it having been sent, and onPostExecute shows the duplicate alert; otherwise the
     * list is cleared and the app returns to MainActivity.
     */
    private class AddToCart extends AsyncTask<Void, Void, Void> {
        boolean hasDuplicates = false;
        InvoiceData invoiceData = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            ArrayList<String> productIDs = new ArrayList<>();
            for (int i = 0; i < addInvoiceDataArray.size(); i++) {
                InvoiceData temp = addInvoiceDataArray.get(i);
                // Duplicates are found by product id string; the repeated row becomes the alert's
                // subject.
                if (productIDs.contains(temp.getProduct_id())) {
                    hasDuplicates = true;
                    invoiceData = temp;
                    break;
                } else {
                    productIDs.add(temp.getProduct_id());
                }
                InvoiceData mInvoiceData = addInvoiceDataArray.get(i);

                if (!mInvoiceData.getRate().equalsIgnoreCase("Multi")) {
                    try {
                        if (QueryCartFragment.itemData != null) {
                            for (int j = 0; j < QueryCartFragment.itemData.size(); j++) {
                                if (QueryCartFragment.itemData.get(j).getItemId() == Integer.parseInt(mInvoiceData.getProduct_id())) {
                                    QueryCartFragment.itemData.remove(j);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!mInvoiceData.getRate().equalsIgnoreCase("Multi")) {
                    // The full price is the rate plus the discount amount taken from the original
                    // price; discount and type are passed along with it.
                    String actualPrice = String.valueOf(Double.parseDouble(mInvoiceData.getRate()) + getDiscountAmount(mInvoiceData.getOriginalPrice(), mInvoiceData.getDiscount(), mInvoiceData.getDiscountType()));

                    CartParams cartParams = new CartParams();
                    cartParams.setFoodType(mInvoiceData.getFoodType());
                    cartParams.setHeightWidth(mInvoiceData.getHeightWidth());
                    cartParams.setRemarks(mInvoiceData.getRemarks());

                    CommonUtils.addDirectNoProgress(Double.parseDouble(mInvoiceData.getQty()),
                            Integer.parseInt(mInvoiceData.getProduct_id()),
                            null,
                            AddInvoice.this,
                            null,
                            null,
                            null,
                            false,
                            0,
                            false,
                            1,
                            AppProperty.selDepartment,
                            null,
                            selectedSellerId,
                            mInvoiceData.getNetWeight(),
                            0.0,
                            actualPrice, mInvoiceData.getDiscount(), mInvoiceData.getDiscountType(),
                            mInvoiceData.getPieces(), mInvoiceData.getStockType(), mInvoiceData.getFoodType(), cartParams);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Util.removeProgressDialog();
            if (hasDuplicates) {
                duplicatesAlert(invoiceData);
            } else {
                addInvoiceDataArray.clear();
                Intent intent = new Intent(AddInvoice.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                AddInvoice.this.overridePendingTransition(
                        android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }
    }

    /**
     * Gson target for the decoded NFC payload; handleNfcIntent reads only pid, as the product to
     * load or to keep for the splash screen.
     */
    private class NFCDataBean {
        private int cid;
        private String name;
        private int pid;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }

    /**
     * Posts the user id, product id and buyer price type to GetLastPriceForPDID; on a "success"
     * status it stores lastprice and shows it in last_price_edt when that field exists, is visible
     * and the price is not negative. A request error returns an empty string, which skips parsing.
     */
    public class GetOldOrderPrice extends
            AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetLastPriceForPDID";
            try {
                // params[0] is the user id and params[1] the product id.
                return new HttpConnector().sendPost(url, "userId=" + params[0] + "&pdid=" + params[1] + "&priceType=" + AppProperty.buyerPriceType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            if (!result.isEmpty()) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.has("status") ? object.getString("status") : "failed";
                    if (status.equalsIgnoreCase("success")) {
                        mLastOrderPrice = object.getDouble("lastprice");
                        if (last_price_edt != null && last_price_edt.getVisibility() == View.VISIBLE && mLastOrderPrice >= 0) {
                            last_price_edt.setText(Util.format(mLastOrderPrice));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts isApp, username and password from params[0], params[1] and params[2] to
     * loginvalidation.jsp; a request error gives an empty string.
     */
    public class LoginValidation extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp";
            try {
                return new HttpConnector().sendPost(url, "isApp=" + params[0] + "&username=" + params[1] + "&password=" + params[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
