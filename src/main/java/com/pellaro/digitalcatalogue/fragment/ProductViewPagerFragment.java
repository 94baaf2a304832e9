/*
 * Shows a category's products as a paged grid or staggered list and lets the user change
 * quantities, add to the cart, filter, sort, switch column counts, multi-select products to share,
 * download or add to wishlists, and write product NFC tags. Products live in the static
 * Constants.productsToDisplay list that backs MyItemRecyclerViewAdapter.
 * LoadProductsWithPagination fetches each page, and getFiltered or initAdapter(true) restart that
 * paging from AppProperty.currentCounter 0. Every cart change sets the selected* fields first and
 * then calls addtoCart, which updates the local cart through CommonUtils and mirrors it online
 * with updateCartItemsOnline. init must run after ButterKnife binding, and setUpAdapter must run
 * before createTabIcons, which needs the static scrollListener.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.EndlessRecyclerOnScrollListenerStaggeredLayoutmanager;
import com.pellaro.dclist.EndlessRecyclerViewScrollListenerNew;
import com.pellaro.dclist.FirebaseKeys;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SellerSelectionDialog;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.CategoryTabAdapter;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.adapter.SubcategoryTabAdapter;
import com.pellaro.digitalcatalogue.dialog.CategoryInfoDialog;
import com.pellaro.digitalcatalogue.dialog.ShareProductDialog;
import com.pellaro.digitalcatalogue.filter.ProductFilterAdapter;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.milalor.util.CommonUtils;
import com.milalor.util.NFCManager;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.Toast;
import com.google.android.material.snackbar.Snackbar;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.activity.AdminWebActivity;
import com.pellaro.digitalcatalogue.activity.NFCWrite;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerTouchListener;
import com.milalor.util.CryptUtil;
import java.util.Arrays;
import android.widget.BaseAdapter;
import androidx.fragment.app.FragmentTransaction;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pellaro.async.DownloadTask;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.slider.SliderFragment;
import java.io.File;
import android.app.Dialog;
import android.view.Window;
import butterknife.OnClick;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.adapter.PriceSlabAdapter;
import com.milalor.util.AdditionalDetails;
import java.util.Collections;
import android.view.MenuInflater;
import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.TShirtActivity;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import java.util.Objects;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import androidx.fragment.app.FragmentManager;
import com.pellaro.dclist.CollegeData;
import com.pellaro.dclist.admin.Data;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.adapter.AlbumAdapter;
import com.pellaro.digitalcatalogue.network.model.ProductResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.res.ColorStateList;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import androidx.fragment.app.Fragment;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.listner.OrderDetailsLister;
import com.milalor.util.StockComparator;
import java.util.Set;
import android.view.Gravity;
import com.pellaro.dclist.FilterOptions;
import com.pellaro.digitalcatalogue.mcq.MCQActivity;
import com.pellaro.digitalcatalogue.mcq.model.QuestionsResponse;
import com.pellaro.digitalcatalogue.network.APIClientMcq;
import com.pellaro.digitalcatalogue.network.APIInterfaceMcq;
import com.pellaro.digitalcatalogue.network.model.CategoryInfoResponse;
import com.milalor.util.HttpConnector;
import android.app.DialogFragment;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ProductViewPagerFragment extends BaseFragment {
    /**
     * Extra key for the product list returned by SelectProductsForAlbumActivity; onActivityResult
     * reads the same text as a literal for request 1004.
     */
    public static final String ALBUM_PRODUCT = "albumproduct";

    private final static String ARG_CATEGORY_ID = "category_id";

    private static final String ARG_COLUMN_COUNT = "column-count";

    private static final String ARG_PARAM1 = "param1";

    /**
     * Static so that tab, category and resume handlers can call resetState on it. setUpAdapter
     * replaces it on every call, so it belongs to the layout manager from the latest setup.
     */
    public static EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Column count of the product grid, persisted under "ImageGridDefaultLayoutt". The value 5 is
     * special: setUpAdapter then uses a two-column staggered layout instead of a
     * GridLayoutManager.
     */
    public static int LIST_TYPE = 1;
    public static int scrollPos = 0;

    /**
     * Set in onCreateView so the static hideDefaultMenu and the static MyAlertDialogFragment can
     * reach the live instance. It stays null until the first view is created.
     */
    public static ProductViewPagerFragment productViewPagerFragment;

    /**
     * Captured in onCreateOptionsMenu so the static hideDefaultMenu can toggle items; it is null
     * until the menu is built, which hideDefaultMenu checks.
     */
    private static Menu mMenu;

    /**
     * grandPermission opens the wishlist dialog only for a granted request with this code.
     */
    private final static int REQUEST_READ = 1001;
    private final static int REQUEST_WRITE = 1000;
    private static final int REQUEST_WRITE_ALBUM = 1001;
    private static final int SELECT_PICTURE = 1003;
    private static final int SELECT_PRODUCTS = 1004;
    /**
     * Filter screen request code; onActivityResult compares against the literal 5454 and
     * moveToTabActivity starts the screen with REQUEST_SUGGESTION_DETAILS, which holds the same
     * value.
     */
    private static final int REQUEST_FILTER = 5454;
    /**
     * Static flag set to true whenever filters are cleared (tab change, image search, destroy) and
     * to false just before the filter screen is opened.
     */
    public static boolean clickedClearFliter = false;
    /**
     * Static multi-selection switch: a long press turns it on, after which a tap toggles a
     * product's selection instead of running its action. setUpAdapter, onStop, onBackPressed and
     * hideDefaultMenu(false) turn it off.
     */
    public static boolean MULTILISTMODE = false;
    public String mParam1;
    public TextView mCartCountTv;
    @BindView(R.id.materialCart)
    public ImageButton materialCart;
    @BindView(R.id.lytData)
    public LinearLayout mLayoutAmountData;
    @BindView(R.id.celltwo)
    public Button two;
    @BindView(R.id.cellthree)
    public Button three;
    @BindView(R.id.cellfour)
    public Button four;
    @BindView(R.id.cellfive)
    public Button five;
    @BindView(R.id.cellsix)
    public Button six;
    @BindView(R.id.cellone)
    public Button one;
    /**
     * Kept in a field so the dismiss callback built in showCategoryInfoDialog can reach the dialog
     * it belongs to.
     */
    CategoryInfoDialog mCategoryInfoAdapter;
    ShareProductDialog mShareProductDialog;
    NFCManager nfcMger;
    /**
     * Static state read by addtoCart: addAll is true when the product has at most one product-data
     * entry, so the quantity is added directly; false routes through a quantity selector.
     * replaceQty is true when the product is already in the cart, and the static
     * MyAlertDialogFragment sets it on "replace".
     */
    static int currentCatID;
    static boolean addAll = false;
    static boolean replaceQty = false;
    @BindView(R.id.cellText)
    public EditText etNum;
    @BindView(R.id.amtLyt)
    public LinearLayout lytAmount;
    @BindView(R.id.deliveryChargeLyt)
    public LinearLayout deliveryLyt;
    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;
    @BindView(R.id.mylayout)
    public ViewGroup mParent;
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    @BindView(R.id.viewcart_parent)
    public LinearLayout mViewCartParent;
    @BindView(R.id.add_to_cart_iv)
    public ImageButton mViewCartIv;
    @BindView(R.id.add_to_cart_btn)
    public Button mViewCartBtn;
    @BindView(R.id.total_amount_tv)
    public TextView mTVTotalAmount;
    public TextView mTVDiscount;
    @BindView(R.id.total_quantity_Tv)
    public TextView mTVTotalCount;
    @BindView(R.id.category_lyt)
    public FrameLayout mCategoryLyt;
    @BindView(R.id.category_tabs)
    public RecyclerView mCategoryTab;
    @BindView(R.id.subcategory_lyt)
    public FrameLayout mSubCategoryLyt;
    @BindView(R.id.subcategory_tabs)
    public RecyclerView mSubCategoryTab;
    @BindView(R.id.left_icon_scroll)
    public ImageView mLeftImageScrol;
    @BindView(R.id.right_icon_scroll)
    public ImageView mRightImageScrol;
    @BindView(R.id.product_filter_rv)
    public RecyclerView mProductFilterRv;
    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;
    @BindView(R.id.loadmoreindicator)
    public ProgressBar loadMoreIndicator;
    public DatabaseHelper dbHelper;
    public String mScreenName = "Grid";
    TextView textShareItemCount;
    /**
     * isSet is true when the product's sale type is "1", "All" or "Set". The set* flags record
     * which quick-pick button (1 to 6) is highlighted so the text watcher does not re-apply the
     * same choice after setText.
     */
    boolean isSet, setone, setTwo, setThree, setFour, setFive, setSix, hasNfc;
    /**
     * setOf is the number of product-data entries of the selected product, 1 when it has none.
     * mShareItemCount is the selected-product count shown on the share badge.
     */
    int setOf = 1, mShareItemCount = 0;
    /**
     * mWeight holds the weight spinner choice of the row last tapped and goes into CartParams.
     * productIds holds the comma list of selected product ids used by the wishlist tasks;
     * UploadAlbumImage and createAlbumProducts overwrite it.
     */
    String mWeight = "", productIds = "";
    /**
     * Shown while an NFC write waits for a tag; writeTag and the dialog's cancel listener stop the
     * pulsator and clear the pending message.
     */
    ProgressDialog nfcProgressDialog = null;
    PulsatorLayout pulsator = null;
    @BindView(R.id.selectionlayout)
    public LinearLayout mSelectionLayout;
    private boolean isSubCategoryTabSelected, isSortEnabled;
    private ProductFilterAdapter mProductFilterAdapter;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    private View mBottomLayout;
    private ImageView mAlbumImage;
    private String editString = "";
    private int searchTextLength = 0;
    private GridLayoutManager mProductLayoutManager;
    private EndlessRecyclerViewScrollListenerNew scrollListenerNew;
    /**
     * The row targeted by the current cart action. addtoCart reads these fields rather than
     * parameters, so each caller sets them first. count is the value the updateCartCount runnable
     * shows; mStoreOption 1 hides the bottom cart bar.
     */
    private int selectedPos = 0, selectedProductId = 0, selectedSellerId = 0, count = 0, mStoreOption = 0;
    private View mView;
    private ArrayList<Album> mAlbumArrayList;
    private ArrayList<FilterObject> mFilterOptionsList;
    private ArrayList<StockList> mGodownInfoList;
    private EndlessRecyclerOnScrollListenerStaggeredLayoutmanager mStaggeredScrollListener;
    private CategoryTabAdapter mCategorytabAdapter;
    private SubcategoryTabAdapter tabAdapter;
    private ArrayList<ProductFilterType> mFilterList;
    private EditText mEdtProducts;
    private ProgressDialog mProgressDialog;
    private boolean isClickedFilter = false;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    /**
     * Allowed column counts as digits, for example "123"; the grid menu item chooses its cycle
     * from the digits present and is hidden when only one digit is stored.
     */
    private String mGrid_Type = "123", mAlbumName = "", mAlbumDescription = "", mSelectedCategoryName = "",
            mSelectedTag = "";
    private EditText mFoodTypeEdt;
    private Product mSelectedProduct;
    private ProgressDialog progressDialog;
    private ArrayList<String> mImagesList;
    private Product mProduct;
    private OrderformImagesAdapter mOrderformImagesAdapter;
    private ProductInfoDialog productInfoDialog;
    private APIInterface mApiInterface;
    private DisplayImageOptions mDisplayOpns;

    private ArrayList<Product> mSelectedProducts;
    private SellerSelectionDialog sellerSelectionDialog;
    private boolean isFromAdd = false;
    /**
     * Price override from a price slab or the order form, passed to CommonUtils.addDirect and
     * reset to "0" after each add or removal so it does not carry over to the next product.
     */
    private String mSalePrice = "0";
    private int mSelectedPdId = 0;
    private final int mCategoryId = 0;
    private final int REQUEST_IMEI = 1101;
    /**
     * Pending NFC message; non-null means a tag write is waiting for writeTag.
     */
    private NdefMessage nfcmessage = null;
    /**
     * Lets LoadAllAlbums open the wishlist dialog only once per menu tap, even though two album
     * tasks finish.
     */
    private boolean isWishListLoaded = false;
    private final WebServices wsObj = new WebServices();
    private final String TAG = getClass().getName();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final ArrayList<String> nImageUrlProdName = new ArrayList<>();
    ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Kept so onStop can cancel a running attachment download.
     */
    private GetXMLTaskAttachment mDownloadAttachment;
    /**
     * Latest page load; onDetach cancels it so a finished load does not touch a detached fragment.
     */
    private LoadProductsWithPagination mLoadProductsWithPagination;
    /**
     * Kept so setUpAdapter can remove the previous touch listener before adding a new one; without
     * that each rebuild would add another listener and one tap would be handled several times.
     */
    private RecyclerTouchListener mProductTouchListener;

    /**
     * Stores the category list as a serializable argument under ARG_PARAM1.
     */
    public static ProductViewPagerFragment newInstance(ArrayList<Category> param1) {
        ProductViewPagerFragment fragment = new ProductViewPagerFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A true argument means multi-selection is on: search, and with cart options also grid, filter
     * and sort, are hidden, while share, download, attachment and select-all show as their
     * property flags allow. False clears the adapter selection, leaves multi-select mode and
     * restores the normal items.
     */
    public static void hideDefaultMenu(boolean isVisible) {

        // Leaving selection mode clears the adapter's selection first; if no instance exists yet
        // the access throws and is only printed.
        if (!isVisible) {
            try {
                if (productViewPagerFragment.mItemProductAdapter != null) {
                    productViewPagerFragment.mItemProductAdapter.removeSelection();
                    MULTILISTMODE = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (mMenu != null) {

                MenuItem item = mMenu.findItem(R.id.item_search);
                item.setVisible(!isVisible);


                // The grid, filter and sort items are touched only when cart options are enabled;
                // otherwise their visibility stays as the menu set it.
                if (UILApplication.getAppFeatures().isShow_cart_options()) {
                    mMenu.findItem(R.id.item_grid).setVisible(!isVisible);
                    mMenu.findItem(R.id.item_filter).setVisible(!isVisible);
                    mMenu.findItem(R.id.item_sortby).setVisible(!isVisible);
                }

                // Share appears in selection mode only when its property flag is on; with the flag
                // off it stays hidden in both modes.
                if (AppProperty.pinterest_share) {
                    mMenu.findItem(R.id.item_share).setVisible(isVisible);

                } else {
                    mMenu.findItem(R.id.item_share).setVisible(false);
                }
                // Download and attachment share one property flag and follow selection mode the
                // same way as share.
                if (AppProperty.pinterest_download) {
                    mMenu.findItem(R.id.item_download).setVisible(isVisible);
                    mMenu.findItem(R.id.item_attachment).setVisible(isVisible);
                } else {
                    mMenu.findItem(R.id.item_download).setVisible(false);
                    mMenu.findItem(R.id.item_attachment).setVisible(false);
                }
                mMenu.findItem(R.id.item_select_all).setVisible(isVisible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared amount-update hook left by another screen before this one builds its
        // views.
        CommonUtils.updateAmount = null;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Records this screen in Firebase Analytics under the product grid key.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), FirebaseKeys.PRODUCTS_GRID, null);
        setHasOptionsMenu(true);
        if (getArguments() != null) {

            // Reads ARG_PARAM1 as a string although newInstance stores it with putSerializable.
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }

    /**
     * Binds the ButterKnife fields and publishes this instance through the static field. The bound
     * views are first used in init, which onViewCreated calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mContentView = inflater.inflate(R.layout.fragment_product_view_pager, container, false);
        ButterKnife.bind(this, mContentView);
        mView = mContentView;
        productViewPagerFragment = this;
        return mContentView;
    }

    /**
     * Called by the base fragment after a permission result; only a granted read request opens the
     * wishlist dialog.
     */
    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {
        if (isGranted && requestCode == REQUEST_READ) {
            albumDialog();
        }
    }

    /**
     * init runs before super.onViewCreated, so the base class sees a fully set-up view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        init(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void requestPermission() {
        // Android 11+ needs the all-files-access settings screen instead of a runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The app-specific all-files screen is opened for this package; if that intent cannot
            // start, the general all-files-access settings screen is opened instead. Both use
            // request code 2296.
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s", getActivity().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        } else {
            // Below Android 11 a runtime WRITE_EXTERNAL_STORAGE request is made through the
            // activity with REQUEST_WRITE.
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_WRITE);
        }
    }


    /**
     * Builds the whole screen in a fixed order: helpers and API client, window and title, store
     * option and bottom bar, font, grid type, dialogs, adapter, tabs, price areas, quick-pick row
     * and filter tabs.
     */
    private void init(View v) {
        nfcMger = new NFCManager(getActivity());


        // Images show the error drawable while loading, for an empty URI and on failure; they are
        // cached in memory and on disk, honour EXIF rotation, and decode as RGB_565, which uses
        // two bytes per pixel instead of four.
        mDisplayOpns = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Retrofit client whose base URL is the REST host followed by the merchant path and a
        // slash, as every Retrofit base URL must end in a slash.
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        mAlbumArrayList = new ArrayList<>();
        mFilterOptionsList = new ArrayList<>();

        // The badge counts cart entries (products), not units.
        badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));

        dbHelper = new DatabaseHelper(getActivity());

        // When screenshots are not allowed, FLAG_SECURE on the activity window blocks screenshots
        // and screen recording of every screen in it.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        MainActivity.setTitle(AppProperty.selCat);

        // Restores the feature's default sort when either the sort field or the direction is
        // unset.
        if (TextUtils.isEmpty(AppProperty.sortBy) || TextUtils.isEmpty(AppProperty.sortType)) {
            resetProductSort();
        }
        // mStoreOption comes from the "selected_store" preference, and a cart-restricted category
        // forces 1. Any non-zero option, or cart options turned off, hides the bottom cart bar.
        mStoreOption = PreferenceManager.getIntPreference(getActivity(), "selected_store");
        mBottomLayout = v.findViewById(R.id.bottom_layoyt);
        mTVDiscount = v.findViewById(R.id.discount_bannar_tv);
        if (Util.isCartRestricted(AppProperty.selCat)) {
            mStoreOption = 1;
        }
        if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
            mBottomLayout.setVisibility(View.GONE);
        }

        // Applies the configured asset font to every view under mParent; a missing font file
        // throws and is only printed, leaving the default font.
        try {
            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mParent, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The quick-pick row (buttons 1 to 6 and the number field) follows the showQuickPick
        // property.
        if (!AppProperty.showQuickPick) {
            mSelectionLayout.setVisibility(View.GONE);
        } else {
            mSelectionLayout.setVisibility(View.VISIBLE);
        }
        // Picks the column count. The feature's first digit replaces the stored one when the
        // stored count is 0, the stored digit list differs from the feature's, or the feature
        // allows one count only. Example: stored 0, feature "23" gives LIST_TYPE 2; stored 3 with
        // stored list "23" equal to feature "23" keeps 3; feature "1" always gives 1.
        try {
            LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");
            mGrid_Type = PreferenceManager.getPreference(getActivity(), "product_image_grid_coloumn");
            if (UILApplication.getAppFeatures().getProduct_grid_type() != null && !UILApplication.getAppFeatures().getProduct_grid_type().isEmpty()) {
                if (PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt") == 0 || !mGrid_Type.equalsIgnoreCase(UILApplication.getAppFeatures().getProduct_grid_type()) || UILApplication.getAppFeatures().getProduct_grid_type().length() == 1) {
                    LIST_TYPE = Integer.parseInt(UILApplication.getAppFeatures().getProduct_grid_type().charAt(0) + "");
                    PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
                }
                // The feature's digit list is always stored so the grid menu can offer exactly
                // those counts.
                mGrid_Type = UILApplication.getAppFeatures().getProduct_grid_type();
                PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", mGrid_Type);
            } else {
                // With no configured grid type the list is a single column.
                LIST_TYPE = 1;
            }
        } catch (JsonSyntaxException e) {
            LIST_TYPE = 1;
            e.printStackTrace();
        } catch (NumberFormatException e) {
            LIST_TYPE = 1;
            e.printStackTrace();
        }
        // Persists the chosen count and reads it back, so LIST_TYPE and the preference agree
        // before setUpAdapter runs.
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);

        LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");

        // Both dialogs are created once here and reused for every product tap.
        productInfoDialog = new ProductInfoDialog(getActivity(), R.style.DialogTheme);
        sellerSelectionDialog = new SellerSelectionDialog(getActivity(), R.style.SellerDialogTheme);

        // Must come before createTabIcons, which calls resetState on the scrollListener that
        // setUpAdapter creates.
        setUpAdapter();

        //snackbar
        showProductCountSnackBar();

        createTabIcons();

        // A delivery charge that cannot be parsed is only printed, leaving the layout as it was.
        try {
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            } else {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        // Price totals are hidden when prices are off. For a buyer whose status is not "Active" in
        // no-registration mode they follow showPriceWithoutLogin; every other buyer sees them.
        if (!AppProperty.showPrice) {
            lytAmount.setVisibility(View.GONE);
        } else if (!AppProperty.buyerstatus.equalsIgnoreCase("Active") && ClientConfig.noUserRegistration) {
            if (ClientConfig.showPriceWithoutLogin) {
                lytAmount.setVisibility(View.VISIBLE);
            } else {
                lytAmount.setVisibility(View.GONE);
            }
        } else {
            lytAmount.setVisibility(View.VISIBLE);
        }

        // In quote/stock-request mode the amount area is made invisible but keeps its space.
        checkIsStockRequest();

        // One merchant path hides both the amount area and the bottom bar, overriding the earlier
        // choices.
        if (ClientConfig.merchantPath.equalsIgnoreCase("photoexpress")) {
            mLayoutAmountData.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }


        // Keeps the typed quick-pick number and the six buttons in step. Typing "2" runs setAsTwo,
        // which sets setTwo and writes "2" again; on that second pass setTwo is true and 2 is
        // neither above 6 nor 0, so nothing more runs and the watcher does not loop.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (etNum.getText().toString().equals("1") && !setone) {
                        setAsOne();
                    } else if (etNum.getText().toString().equals("2") && !setTwo) {
                        setAsTwo();
                    } else if (etNum.getText().toString().equals("3") && !setThree) {
                        setAsThree();
                    } else if (etNum.getText().toString().equals("4") && !setFour) {
                        setAsFour();
                    } else if (etNum.getText().toString().equals("5") && !setFive) {
                        setAsFive();
                    } else if (etNum.getText().toString().equals("6") && !setSix) {
                        setAsSix();
                    } else if (etNum.getText().toString().equals("") || Double.parseDouble(etNum.getText().toString()) > 6
                            || Double.parseDouble(etNum.getText().toString()) == 0) {
                        setone = false;
                        setTwo = false;
                        setThree = false;
                        setFour = false;
                        setFive = false;
                        setSix = false;
                        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_text));
                        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_text));
                        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_text));
                        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_text));
                        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_text));
                        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_text));

                        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_background));
                        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_background));
                        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_background));
                        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_background));
                        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_background));
                        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                                R.color.button_background));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    setone = false;
                    setTwo = false;
                    setThree = false;
                    setFour = false;
                    setFive = false;
                    setSix = false;
                    one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_text));
                    two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_text));
                    three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_text));
                    four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_text));
                    five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_text));
                    six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_text));

                    one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_background));
                    two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_background));
                    three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_background));
                    four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_background));
                    five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_background));
                    six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(),
                            R.color.button_background));
                }
                // Moves the cursor to the end after the programmatic setText calls above.
                if (etNum.getText().length() > 0) {
                    etNum.setSelection(etNum.getText().length());
                }
            }
        });

        // Each button highlights itself and writes its number into the quick-pick field through
        // the matching setAs method.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsOne();
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsTwo();
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsThree();
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsFour();
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsFive();
            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsSix();
            }
        });

        //product filter tabs
        mFilterList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mProductFilterRv.setLayoutManager(layoutManager);
        mProductFilterRv.setHasFixedSize(false);
        // A tapped filter tab that is selected replaces the whole AppProperty.mFilterList with
        // that single filter as JSON and clears cached product data; a deselected tab clears the
        // filter list. Either way the adapter is rebuilt and paging restarts from the first page
        // when online.
        mProductFilterAdapter = new ProductFilterAdapter(getActivity(), mFilterList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
                ProductFilterType type = mFilterList.get(position);
                FilterType filterType = new FilterType(type.getName(), type.getTitle(), type.getType());
                if (type.isSelected()) {
                    AppProperty.isClearFilter = false;
                    AppProperty.mFilterList.clear();
                    AppProperty.mFilterList.add(new Gson().toJson(filterType));
                    Constants.productData.clear();
                    Constants.productsToDisplay.clear();
                } else {
                    AppProperty.mFilterList.clear();
                }
                if (wsObj.isInternetOn()) {
                    setUpAdapter();
                    getFiltered();
                } else {
                    wsObj.displayMessage(mProductRv, MessageList.msgNoInternetConn, 0);
                }
            }
        });

        mProductFilterRv.setAdapter(mProductFilterAdapter);

        // Filter tabs are fetched only when online and a filter category is configured.
        if (wsObj.isOnline() && !UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
            loadProductTabFilter();
        }
        filterByCategory();

        // The category tab bar is shown only when the arguments carry home_filter true, categories
        // exist and the feature allows tabs on search; otherwise it stays hidden.
        if (getArguments() != null && getArguments().containsKey("home_filter") && getArguments().getBoolean("home_filter", false)) {
            if (AppProperty.mCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_category_tab_on_search()) {
                mCategoryLyt.setVisibility(View.VISIBLE);
            } else {
                mCategoryLyt.setVisibility(View.GONE);
            }
        } else {
            mCategoryLyt.setVisibility(View.GONE);
        }


        setThemeBackground(mViewCartParent);
    }

    /**
     * Clears the highlighted sort label and restores the feature's default field and direction.
     */
    private void resetProductSort() {
        AppProperty.selected = "";
        AppProperty.sortBy = UILApplication.getAppFeatures().getProduct_default_sort_by();
        AppProperty.sortType = UILApplication.getAppFeatures().getProduct_default_sort_type();
    }

    /**
     * Rebuilds the layout manager, touch listener, adapter and endless scroll listener from
     * LIST_TYPE; it also leaves multi-select mode.
     */
    private void setUpAdapter() {
        MULTILISTMODE = false;
        // A stored count of 0 or less is repaired to 1 and saved; 4 is changed to 1 for this setup
        // without being saved.
        if (LIST_TYPE <= 0) {
            LIST_TYPE = 1;
            PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", 1);
        } else if (LIST_TYPE == 4) {
            LIST_TYPE = 1;
        }

        // Categories configured for the staggered view switch the list to layout type 5
        if (!UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().isEmpty()) {
            // Several ids must be separated by commas and match exactly: "12,45" with category 45
            // selects the staggered layout, but "12, 45" does not because items are not trimmed. A
            // single id is compared as text.
            if (UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().contains(",")) {
                String[] temp = UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().split(",");
                if (Arrays.asList(temp).contains(String.valueOf(AppProperty.selCatId))) {
                    LIST_TYPE = 5;
                    PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", 5);
                    PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", "5");
                }
            } else if (UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().equalsIgnoreCase(String.valueOf(AppProperty.selCatId))) {
                LIST_TYPE = 5;
                PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", 5);
                PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", "5");
            }
        }

        // Both managers are built on each call; the staggered one always has two vertical columns.
        mProductLayoutManager = new GridLayoutManager(getActivity(), LIST_TYPE);
        mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // For one merchant path a two-column grid gives every item both spans, so one product
        // fills each row while the span count stays 2.
        if (LIST_TYPE == 2) {
            if (ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")) {
                mProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 2;
                    }
                });
            }
        }

        if (LIST_TYPE == 5)
            mProductRv.setLayoutManager(mStaggeredLayoutManager);
        else
            mProductRv.setLayoutManager(mProductLayoutManager);

        // Removing the old listener first keeps exactly one touch listener on the list.
        if (mProductTouchListener != null) {
            mProductRv.removeOnItemTouchListener(mProductTouchListener);
        }
        // In multi-select a tap toggles the row's selection and updates the share badge. A long
        // press turns multi-select on (unless the main activity reports sliding), selects the row
        // and switches the menu.
        mProductTouchListener = new RecyclerTouchListener(getActivity(), mProductRv, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (MULTILISTMODE) {
                    mItemProductAdapter.addSelection(position, false);
                    setupBadge();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                try {
                    if (!MainActivity.isSliding) {
                        MULTILISTMODE = true;
                    }
                    mItemProductAdapter.addSelection(position, false);
                    hideDefaultMenu(true);
                    wsObj.displayMessage(mProductRv, "Multi Selection mode activated", Toast.LENGTH_SHORT);
                    setupBadge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mProductRv.addOnItemTouchListener(mProductTouchListener);

        // Row clicks arrive with the clicked child view; its id decides the action. The product,
        // seller and addAll are recorded before the switch because the cart methods read them from
        // fields.
        mItemProductAdapter = new MyItemRecyclerViewAdapter(Constants.productsToDisplay, (view, position) -> {
            selectedPos = position;
            isFromAdd = false;
            final Product product = Constants.productsToDisplay.get(selectedPos);
            selectedProductId = product.getProductId();
            // Example: a product with three product-data entries gives addAll false, so addtoCart
            // opens a quantity selector instead of adding directly.
            addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
            selectedSellerId = product.getSeller();
            Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
            Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);

            // Reads the row's weight spinner, when it has one, so the chosen weight travels into
            // CartParams.
            Spinner spinner = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.weight_spinner);
            if (spinner != null && spinner.getSelectedItem() != null) mWeight = spinner.getSelectedItem().toString();

            // A null view is a click with no child view; the else branch treats it as a
            // single-size add.
            if (view != null) {
                // In multi-select mode child-view clicks do nothing here; the touch listener
                // handles selection.
                if (!MULTILISTMODE) {
                    switch (view.getId()) {

                        // The image-style add button steps the row quantity by one lot; any other
                        // add view adds the quick-pick quantity instead.
                        case R.id.add:
                            if (view instanceof ImageView) {
                                EditText editText = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                                TextSwitcher mQuantityTextSwitcher = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);


                                mQuantityTextSwitcher.setInAnimation(in);
                                mQuantityTextSwitcher.setOutAnimation(out);
                                addToCartSingleSize(position, editText, mQuantityTextSwitcher);
                            } else {
                                addToQuickCart(position);
                            }
                            mItemProductAdapter.notifyItemChanged(position);
                            break;
                        // Products with several sizes go through addtoCart with addAll false,
                        // which opens a quantity selector.
                        case R.id.addMulti:
                            addToCartMultipleSize(position);
                            mItemProductAdapter.notifyItemChanged(position);
                            break;
                        // Steps the row quantity down by the product's lot size. Example: field 10
                        // with multiplexer 5 gives 5; with multiplexer 0 or 1 the step is 1,
                        // giving 9. An empty field counts as 0.
                        case R.id.sub:
                            EditText editText2 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                            TextSwitcher mQuantityTextSwitcher2 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
                            in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
                            out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);

                            mQuantityTextSwitcher2.setInAnimation(in);
                            mQuantityTextSwitcher2.setOutAnimation(out);
                            if (editText2.getText().toString().equals("")) {
                                editText2.setText("0");
                                mQuantityTextSwitcher2.setText("0");
                            }
                            double m = Double.parseDouble(editText2.getText().toString());
                            double mLotType = 1;
                            if (Constants.productsToDisplay.get(selectedPos).getMultiplexer() != 1 && Constants.productsToDisplay.get(selectedPos).getMultiplexer() != 0) {
                                mLotType = Constants.productsToDisplay.get(selectedPos).getMultiplexer();
                            }
                            double quantity = m - mLotType;
                            // With the stock module on, a single-size product that does not take
                            // out-of-stock orders cannot keep a quantity above the first
                            // product-data entry's available stock.
                            if (ClientConfig.enablestockModuleLogin && addAll && Constants.productData.get(selectedProductId) != null && quantity > Constants.productData.get(selectedProductId).get(0).getAvailableStock() && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder()) {
                                Toast.makeText(UILApplication.getAppContext(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // Reaching zero removes the product from the cart. The matching index
                            // in QueryCartFragment.itemData is also used for the POS cart list, so
                            // the two lists must stay in the same order. A result below zero, such
                            // as 0 minus 1, matches neither branch and changes nothing.
                            if (quantity == 0) {
                                editText2.setText(String.format("%s", quantity));
                                mQuantityTextSwitcher2.setText(String.format("%s", quantity));


                                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                    for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                        if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                            AppProperty.orderedCart.remove(selectedProductId);
                                            CartManager.getInstance().removeOrderedCartListById(selectedProductId);
                                            QueryCartFragment.itemData.remove(i);
                                            if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                                                AppProperty.nextaurantCartData.remove(i);
                                            }
                                            resetProductQty();
                                            removeFromDB(selectedProductId);
                                            badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));
                                            updateCartCount(AppProperty.orderedCart.size());
                                            badgeAnimate();
                                            countData();
                                            if (MainActivity.mainActivity != null) {
                                                MainActivity.mainActivity.refreshMenu();
                                            }
                                            mItemProductAdapter.notifyItemChanged(position);
                                            mSalePrice = "0";
                                            wsObj.displayMessage(null, "Item Removed", 2);
                                            break;
                                        }
                                    }
                                }
                            } else if (quantity > 0) {
                                if(quantity< Constants.productsToDisplay.get(position).getMinQuantity()){
                                    removeItem();
                                }
                                editText2.setText(String.format("%s", quantity));
                                mQuantityTextSwitcher2.setText(String.format("%s", quantity));
                                setOf = 1;
                                // replaceQty tells the add whether the product already has a cart
                                // entry.
                                replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
                                isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");
                                if (Constants.productData.get(selectedProductId) != null){
                                    setOf = Constants.productData.get(selectedProductId).size();
                                }
                                // Computes any price slab for the new quantity into mSalePrice
                                // before addtoCart uses it.
                                getPriceSlab(position, editText2.getText().toString().trim());
                                mItemProductAdapter.notifyItemChanged(position);

                                addtoCart(quantity);
                                badgeAnimate();
                            }
                            break;
                        // Taps on the name, price, code and other text areas open the product the
                        // same way as the default case.
                        case R.id.color_lyt:
                        case R.id.packing:
                        case R.id.mrp:
                        case R.id.sizes:
                        case R.id.price_layout:
                        case R.id.price:
                        case R.id.price_scroll_layout:
                        case R.id.parent_price:
                        case R.id.multi_price_lyt_additional:
                        case R.id.itemcode:
                        case R.id.name:
                        case R.id.vehicleName:
                        case R.id.mylayout:
                        case R.id.infoLyt:
                        case R.id.itembrand:
                        case R.id.name_lyt:
                        case R.id.itemcode_lyt:
                        case R.id.content_lyt:
                        case R.id.color_tv:
                        case R.id.header_item_parent:
                        case R.id.header_image:
                            openDefault(position, product);
                            break;
                        case R.id.image:
                            openDefault(position, product);
                            break;
                        // Tapping the quantity or description opens the order details dialog,
                        // which then adds through addToCartSingleSize.
                        case R.id.edtQty:
                        case R.id.quantityTextSwitcher:
                        case R.id.description_info:
                            EditText editText = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                            TextSwitcher mWather = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
                            mWather.setInAnimation(in);
                            mWather.setOutAnimation(out);
                            showQuantityDialog(editText, position, mWather, false);
                            break;
                        // For admins, builds a JSON bean of category id, product id and name,
                        // encodes it with CryptUtil and prepares a custom MIME NDEF message. The
                        // dialog waits for writeTag; cancelling stops the pulsator, reports "Tag
                        // Not Written" and drops the pending message.
                        case R.id.nfc_imageview:
                            NFCWrite.NFCDataBean model = new NFCWrite.NFCDataBean();
                            model.setCid(product.getCategoryId());
                            model.setPid(product.getProductId());
                            model.setName(product.getName());
                            String json = new Gson().toJson(model);
                            String encodedata = CryptUtil.encode(json);
                            if (nfcMger != null && Util.isAdmin()) {
                                nfcmessage = nfcMger.createCustomMineMessage(encodedata, "dc/addproducttocart");
                                if (nfcmessage != null) {
                                    try {
                                        nfcProgressDialog = new ProgressDialog(MainActivity.activity);
                                        nfcProgressDialog.setIndeterminate(true);
                                        // The NFC layout is set both before and after show(), and
                                        // the pulsator is looked up from the shown dialog.
                                        nfcProgressDialog.getWindow().setContentView(R.layout.nfc_progress);

                                        nfcProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                pulsator.stop();
                                                Snackbar.make(mProductRv, "Tag Not Written", Snackbar.LENGTH_LONG).show();
                                                nfcmessage = null;
                                            }
                                        });

                                        nfcProgressDialog.show();
                                        nfcProgressDialog.getWindow().setContentView(R.layout.nfc_progress);
                                        pulsator = nfcProgressDialog.findViewById(R.id.pulsator);
                                        pulsator.start();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            break;
                        // Opens the seller choice bottom sheet for this row.
                        case R.id.btnChangeSeller:
                            showSellerSelection(position, null, null);
                            break;

                        // Opens the admin web screen in product edit mode for this product id.
                        case R.id.update_product_webview_iv:
                            Intent web = new Intent(getActivity(), AdminWebActivity.class);
                            web.putExtra("type", "add_product");
                            web.putExtra("product_id", product.getProductId());
                            startActivity(web);
                            break;
                        case R.id.more_info:
                            showProdInfo(position);
                            break;
                        // Searches for related products by the configured tag: name, item code, or
                        // the first product-data item code; any other setting does nothing.
                        case R.id.available_colors_tv:
                            if (UILApplication.getAppFeatures().getSearch_product_by_tag().equalsIgnoreCase("name")) {
                                homeFilterImageSearchActivity(product.getName(), position);
                            } else if (UILApplication.getAppFeatures().getSearch_product_by_tag().equalsIgnoreCase("itemcode")) {
                                homeFilterImageSearchActivity(product.getItemCode(), position);
                            } else if (UILApplication.getAppFeatures().getSearch_product_by_tag().equalsIgnoreCase("dataItemcode")) {
                                homeFilterImageSearchActivity(((ProductData) product.getProductDataList().get(0)).getItemCode(), position);
                            }
                            break;
                        // Adds the quick-pick quantity with addAll false, so the quantity selector
                        // opens. A product already in the cart first asks whether to replace its
                        // quantity.
                        case R.id.pick:
                            setOf = 1;
                            replaceQty = false;
                            addAll = false;
                            selectedPos = position;
                            String obj = product.getSaleType();
                            isSet = obj.equalsIgnoreCase("All") || obj.equalsIgnoreCase("Set") || obj.equalsIgnoreCase("1");
                            if (Constants.productData.get(product.getProductId()) != null) {
                                setOf = Constants.productData.get(product.getProductId()).size();
                            }
                            selectedProductId = product.getProductId();
                            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                showDialog(Double.parseDouble(etNum.getText().toString()));
                            } else {
                                showQuantitySelectorDialog(Double.parseDouble(etNum.getText().toString()));

                            }
                            break;
                        // The slab dialog opens only when the product has a non-null first
                        // product-data entry.
                        case R.id.price_slab:
                            if (product.getProductDataList() != null) {
                                if (product.getProductDataList().size() > 0) {
                                    if (product.getProductDataList().get(0) != null) {
                                        priceSlabDialog(((ProductData) product.getProductDataList().get(0)).getPriceSlabList());
                                    }
                                }
                            }
                            break;
                        // Fetches per-godown stock for the first product-data id; the total stock
                        // is cut to an int for the dialog header.
                        case R.id.stock_lyt:
                        case R.id.stock_image:
                            Util.showProgressDialog(getActivity());
                            getGodownList(String.valueOf(((ProductData) product.getProductDataList().get(0)).getId()), String.valueOf(product.getProductId()), (int) product.getTotalAvailableStock());
                            break;
                        // When the button already reads "go to notes" it flags notes, clears the
                        // back stack and opens the department screen; otherwise it registers a
                        // trial for the product.
                        case R.id.free_trial_btn:
                            Button button = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.free_trial_btn);
                            if (button.getText().toString().equalsIgnoreCase(getString(R.string.go_to_notes))) {
                                AppProperty.gotoNotes = true;
                                ((MainActivity) getActivity()).clearBackStack();
                                ((MainActivity) getActivity()).setFragment(new DepartmentFragment());
                            } else {
                                getTryNowAdd(product);
                            }
                            break;
                        // The image add button on a multi-size product opens the size selector;
                        // otherwise it adds one lot with isFromAdd true, so addtoCart raises a
                        // quantity below the minimum up to it rather than rejecting it.
                        case R.id.add_button_image_view:
                        case R.id.add_product_btn:
                            if (view.getId() == R.id.add_button_image_view && product.getProductDataList().size() != 1) {
                                addToCartMultipleSize(position);
                                mItemProductAdapter.notifyItemChanged(position);
                            } else {
                                isFromAdd = true;
                                EditText editText1 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                                TextSwitcher mQuantityTextSwitcher1 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);


                                mQuantityTextSwitcher1.setInAnimation(in);
                                mQuantityTextSwitcher1.setOutAnimation(out);
                                addToCartSingleSize(position, editText1, mQuantityTextSwitcher1);
                                mItemProductAdapter.notifyItemChanged(position);
                            }
                            break;
                        // Any unlisted view opens the product.
                        default:
                            openDefault(position, product);
                            break;
                    }
                }
            } else {
                EditText editText2 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                TextSwitcher mQuantityTextSwitcher2 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);


                mQuantityTextSwitcher2.setInAnimation(in);
                mQuantityTextSwitcher2.setOutAnimation(out);
                addToCartSingleSize(position, editText2, mQuantityTextSwitcher2);
            }

        });
        mProductRv.setAdapter(mItemProductAdapter);
        mProductRv.setHasFixedSize(true);
        // Starts the new adapter with no selected products.
        mItemProductAdapter.removeSelection();

        // Each layout gets its own endless scroll listener, since each must read its own layout
        // manager. Either one is kept in the static field, so resetState reaches the one in use.
        if (LIST_TYPE != 5) {
            // Loads the next page whenever the grid nears its end; the page number is not passed
            // on.
            scrollListener = new EndlessRecyclerViewScrollListener(mProductLayoutManager) {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    customLoadMoreDataFromApi(page);
                    return false;
                }
            };
            mProductRv.addOnScrollListener(scrollListener);
        } else {
            scrollListener = new EndlessRecyclerViewScrollListenerNew(mStaggeredLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    customLoadMoreDataFromApi(page);
                }
            };
            // The staggered listener is set through setOnScrollListener rather than added with
            // addOnScrollListener.
            mProductRv.setOnScrollListener(scrollListener);
        }
    }


    /**
     * Catalogue products, and every product for one merchant path, open as files once storage
     * write permission is held. For that merchant a "Purchase" product opens only when showTryNow
     * is 1; 0 shows "Not activated" and 2 asks to subscribe. Other products open the slider when
     * configured or the image pager.
     */
    private void openDefault(int position, Product product) {
        if (ClientConfig.merchantPath.equalsIgnoreCase("friends") || product.getCategory().toLowerCase().contains((getString(R.string.catalogue)).toLowerCase())) {
            if (checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {
                if (product.getType().equalsIgnoreCase("Purchase") && ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                    if (product.getShowTryNow() == 0) {
                        Util.showToastCenter("Not activated");
                    } else if (product.getShowTryNow() == 2) {
                        Util.showToastCenter(getString(R.string.subcribe_now));
                    } else if (product.getShowTryNow() == 1) {
                        openPdfViewer(product);
                    }
                } else {
                    openPdfViewer(product);
                }
            }
        } else {
            if (PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider") || UILApplication.getAppFeatures().getProduct_description_type() == 2) {
                startSliderActivity(position);
            } else {
                startImagePagerActivity(position);
            }
        }
    }
/**
 * Request code for the filter screen; it holds the same value as REQUEST_FILTER.
 */
private static final int REQUEST_SUGGESTION_DETAILS = 5454;


	/**
	 * Question-type products fetch a question group using the first product-data item code. Every
	 * other product looks for its attachment in Util.FILE_PATH and opens it, or downloads it when
	 * it is missing.
	 */
	private void openPdfViewer(Product prod) {
		mSelectedProduct = prod;
		// Any of the three question type names is handled the same way.
		if (prod.getType().equalsIgnoreCase("Multiple Choice Questions") || prod.getType().equalsIgnoreCase("MCQ") || prod.getType().equalsIgnoreCase("Test Your Aptitude")) {
			if (wsObj.isOnline()) {
				if (!TextUtils.isEmpty(((ProductData) prod.getProductDataList().get(0)).getItemCode()))
					getQuestionsGroup(((ProductData) prod.getProductDataList().get(0)).getItemCode());
				else
					Util.showToastCenter("Group not found");
			} else {

				wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
			}
		} else {

			final String path = Util.FILE_PATH;
			final File file = new File(path);
			boolean isFound = false;
			// With no attachment file name a "no file found" message is shown and nothing is
			// opened.
			if (prod.getAttachment() != null && prod.getAttachment().getFilename() != null && !prod.getAttachment().getFilename().isEmpty()) {
				if (file.exists()) {
					File[] contents = file.listFiles();
					if (contents != null && contents.length > 0) {
						for (File fileObj : contents) {
							// Stored files carry "en" in front of the attachment's file name, and
							// the match ignores case.
							if (("en" + prod.getAttachment().getFilename()).equalsIgnoreCase(fileObj.getName())) {
								// The catalogue viewer is used for catalogue categories, and for
								// PDF files under one merchant path; everything else uses the
								// generic opener.
								if (prod.getCategory().toLowerCase().contains(getString(R.string.catalogue).toLowerCase()) || (ClientConfig.merchantPath.equalsIgnoreCase("friends") && fileObj.getName().endsWith("pdf"))) {
									Util.openFileCatalogue(fileObj.getName(), prod);
								} else {
									Util.openFile(fileObj.getName(), prod);
								}
								isFound = true;
								break;
							}
						}
						// A file not found locally is downloaded from the DownloadAttachment
						// endpoint by attachment id when online.
						if (!isFound) {
							if (wsObj.isOnline()) {
								ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
								new DownloadTask(getActivity(), mProgressDialog, mSelectedProduct, ClientConfig.REST_HOSTNAME +ClientConfig.merchantPath+ "/DownloadAttachment?attachmentId=" + prod.getAttachment().getId(), prod.getAttachment().getFilename(), "attachment");

							} else {

								wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, 0);
							}
						}
					} else {
						// A folder that exists but lists no files is deleted and reported as not
						// created.
						try {
							final File dir = new File(Util.FILE_PATH);
							if (dir.exists())
								Util.deleteFolder(dir);

						} catch (final Exception e) {
							e.printStackTrace();
						}
						Util.showToast("File not created");
					}
				} else {

					try {
						// A missing folder is created first; if mkdirs fails the folder is deleted
						// again and the user is told.
						if (file.mkdirs()) {
							if (wsObj.isOnline()) {

								ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
								new DownloadTask(getActivity(), mProgressDialog, mSelectedProduct, ClientConfig.REST_HOSTNAME +ClientConfig.merchantPath+ "/DownloadAttachment?attachmentId=" + prod.getAttachment().getId(), prod.getAttachment().getFilename(), "attachment");
							} else {
								wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, 0);
							}

						} else {
							try {
								final File dir = new File(Util.FILE_PATH);
								if (dir.exists())
									Util.deleteFolder(dir);

							} catch (final Exception e) {
								e.printStackTrace();
							}
							Util.showToast("File not created");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}


				}
			} else {
				wsObj.displayMessage(null, MessageList.no_file_found, 0);
			}
		}
	}

	/**
	 * Computes the slab-discounted price for the product at index id and the given quantity text.
	 * When slabs are disabled mSalePrice keeps its value, such as an order-form price.
	 */
	private void getPriceSlab(int id, String salePrice) {
		if (UILApplication.getAppFeatures().isShow_price_slab()) {
			mSalePrice = "0";
			mSalePrice = CommonUtils.calculatePriceSlabDiscount(Constants.productsToDisplay.get(id), salePrice, id);

		}

	}

	/**
	 * Adds the quick-pick quantity with addAll true. An empty or "0" field shows "Invalid
	 * Quantity" and shakes the field. In quote mode a product already in the cart is refused;
	 * otherwise it asks before replacing.
	 */
	private void addToQuickCart(final int id) {
		Product pro = Constants.productsToDisplay.get(id);
		setOf = 1;
		if (etNum.getText() != null && !etNum.getText().toString().equals("") && !etNum.getText().toString().equals("0")) {
			replaceQty = false;
			addAll = true;
			selectedPos = id;
			isSet = pro.getSaleType().equalsIgnoreCase("1") || pro.getSaleType().equalsIgnoreCase("All") || pro.getSaleType().equalsIgnoreCase("Set");
			if (Constants.productData.get(pro.getProductId()) != null)
				setOf = Constants.productData.get(pro.getProductId()).size();
			selectedProductId = pro.getProductId();
			if (AppProperty.orderedCart.get(selectedProductId) != null) {
					if (AppProperty.orderedCart.get(selectedProductId) != null) {
						if (ClientConfig.createQuoteStockRequest) {
							wsObj.displayMessage(mProductRv, "Item Already Added", Toast.LENGTH_LONG);
						} else {
							showDialog(Double.parseDouble(etNum.getText().toString()));
						}
					} else {
						showQuantitySelectorDialog(Double.parseDouble(etNum.getText().toString()));
					}
			} else {
				showQuantitySelectorDialog(Double.parseDouble(etNum.getText().toString()));
			}

		} else {
			wsObj.displayMessage(mProductRv, "Invalid Quantity", Toast.LENGTH_LONG);
			YoYo.with(Techniques.Tada).duration(500).playOn(etNum);
			
		}
	}


	/**
	 * Asks whether to replace the cart quantity; the quantity is held in the dialog class's static
	 * field and used when "replace" is tapped.
	 */
	public void showDialog(double qty) {
		
	    MyAlertDialogFragment newFragment = MyAlertDialogFragment.newInstance(
	            R.string.alert, qty);
	    newFragment.show(MainActivity.activity.getFragmentManager(), "dialog");
	}
	
	/**
	 * Goes straight to addtoCart with the given quantity; addtoCart itself may open a selector
	 * when addAll is false.
	 */
	public void showQuantitySelectorDialog(double qty) {
		ProductViewPagerFragment.this.addtoCart(qty);
	}
	
	
	/** Method to add tab */
	private void createTabIcons() {
		// Subcategory tabs appear only when subcategories exist and the show_sub_category feature
		// is off.
		if (AppProperty.mSubCategoryList.size() > 0 && !UILApplication.getAppFeatures().isShow_sub_category()) {
            int selectedTabPos = 0;
			// Coming from a notification, or with no category selected, the tab matching the
			// notification subcategory (else the first) is selected, the notification id is
			// cleared and that tab's products are loaded from the first page.
			if (AppProperty.notificationSubCatId > 0 || AppProperty.selCatId == 0) {
				for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
					if (AppProperty.notificationSubCatId == AppProperty.mSubCategoryList.get(i).getCategoryId()) {
						selectedTabPos = i;
						break;
					}
				}
				AppProperty.notificationSubCatId = 0;
				AppProperty.mSubCategoryList.get(selectedTabPos).setSelected(true);
                Constants.productsToDisplay.clear();
                AppProperty.currentCounter = 0;
                scrollListener.resetState();
                isSubCategoryTabSelected=true;
                Util.showProgressDialog(getActivity());

				ProductViewPagerFragment.this.loadSelectedProducts(selectedTabPos);

            } else {
                // Otherwise the tab matching the current subcategory is highlighted without
                // starting a load.
                for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
                    if (AppProperty.selSubCatId == AppProperty.mSubCategoryList.get(i).getCategoryId()) {
                        selectedTabPos = i;
                        break;
                    }
                }
                AppProperty.mSubCategoryList.get(selectedTabPos).setSelected(true);
            }
			mSubCategoryLyt.setVisibility(View.VISIBLE);
		} else {
			// Without tabs, one merchant path refreshes the try-now state of every "Purchase"
			// product already shown.
			if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
				for (Product product : Constants.productsToDisplay) {
					if (product.getType().equalsIgnoreCase("Purchase")) {
						getTryNowData(product);
					}
				}
			}
			mSubCategoryLyt.setVisibility(View.GONE);
		}


		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mSubCategoryTab.setLayoutManager(layoutManager);
		mSubCategoryTab.setHasFixedSize(false);
		// A tab tap clears filters and every product list, resets paging, records the tab's
		// category in AppProperty and preferences, and loads its products; filter tabs are
		// refetched when online and configured.
		tabAdapter = new SubcategoryTabAdapter(getActivity(), new RecyclerListner() {
			@Override
			public void OnClickItem(View v, int pos) {
				mFilterOptionsList.clear();
                Constants.productsToDisplay.clear();
                Constants.filteredProductsToDisplay.clear();
                Constants.productsnew.clear();
                AppProperty.currentCounter = 0;
                scrollListener.resetState();

                AppProperty.mSelectedCategory = AppProperty.mSubCategoryList.get(pos);

                PreferenceManager.setPreference(getActivity(), "category_id", String.valueOf(AppProperty.mSelectedCategory.getCategoryId()));
                Util.showProgressDialog(getActivity());

				loadSelectedProducts(pos);

                    if (wsObj.isOnline()) {
                        if (!UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
                            loadProductTabFilter();
                        }
                    }

			}
		});
		mSubCategoryTab.setAdapter(tabAdapter);

	}

	private void filterByCategory() {

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mCategoryTab.setLayoutManager(layoutManager);
		mCategoryTab.setHasFixedSize(false);
		mCategorytabAdapter = new CategoryTabAdapter(getActivity(), new RecyclerListner() {
			@Override
			public void OnClickItem(View v, int pos) {
				// Tapping a different category selects it; tapping the selected one deselects it
				// and sets selCatId to 0. Either way paging restarts through getFiltered.
				if(AppProperty.selCatId!=AppProperty.mCategoryList.get(pos).getCategoryId()){
					AppProperty.selCatId = AppProperty.mCategoryList.get(pos).getCategoryId();
					AppProperty.mCategoryList.get(pos).setSelected(true);
				}else {
					AppProperty.mCategoryList.get(pos).setSelected(false);
					AppProperty.selCatId = 0;
					mCategorytabAdapter.notifyItemChanged(pos);
				}
				scrollListener.resetState();
				getFiltered();
			}
		});
		mCategoryTab.setAdapter(mCategorytabAdapter);

		if (AppProperty.mCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_category_tab_on_search()) {
			mCategoryLyt.setVisibility(View.GONE);
		} else {
			mCategoryLyt.setVisibility(View.GONE);
		}


	}

	/**
	 * The page argument is not forwarded; the task calls the web service with AppProperty.selCatId
	 * only.
	 */
	public void customLoadMoreDataFromApi(int offset) {
		// Loads the next page of products while online and more data is available
		if (!AppProperty.loginStatus.equalsIgnoreCase("offline")) {
			if (AppProperty.hasMoreData) {
				mLoadProductsWithPagination = new LoadProductsWithPagination();
				mLoadProductsWithPagination.execute();
			}
		}

	}

	/**
	 * Switches to subcategory index: clears both search fields, paging, price range, filters, the
	 * saved "MYLABEL" label and cached product data, then selects the subcategory. An index
	 * outside the list is printed and the category stays cleared.
	 */
	private void loadSelectedProducts(int index) {
			MainActivity.toolbar_edittext.setText("");
		    MainActivity.searchProductsAutoText.setText("");
			AppProperty.currentCounter = 0;
			AppProperty.backPress = 1;
			AppProperty.selCatSubCount = 0;
			AppProperty.selCat = "";
			AppProperty.selected_minPrice = 0;
			AppProperty.selected_maxPrice = 0;
			AppProperty.isClearFilter=true;
			clickedClearFliter=true;
			AppProperty.mFilterList.clear();
			// commit writes synchronously, so the old label is gone before the load starts.
			android.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().remove("MYLABEL").commit();
            Constants.productData.clear();

            if (AppProperty.mSubCategoryList.size() > 0) {
                try {
                    AppProperty.selCat = AppProperty.mSubCategoryList.get(index).getCategoryName();
                    AppProperty.selCatId = AppProperty.mSubCategoryList.get(index).getCategoryId();
                    AppProperty.selSubCatId = AppProperty.mSubCategoryList.get(index).getCategoryId();

                    AppProperty.mSelectedCategory = AppProperty.mSubCategoryList.get(index);
                    PreferenceManager.setPreference(getActivity(), "category_id", String.valueOf(AppProperty.mSelectedCategory.getCategoryId()));


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cart restriction is recomputed for the new category; the bottom bar shows only for
            // an unrestricted category outside one merchant path.
            if (Util.isCartRestricted(AppProperty.selCat)) {
                mStoreOption = 1;
            } else {
                mStoreOption = 0;
            }
            if (mStoreOption == 0 && !Util.isClient("photoexpress")) {
                mBottomLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomLayout.setVisibility(View.GONE);
            }
            // Offline, the progress dialog shown by the caller is removed and a no-connection
            // message appears.
            if (wsObj.isInternetOn()) {
                mLoadProductsWithPagination = new LoadProductsWithPagination();
                mLoadProductsWithPagination.execute();
            } else {

                Util.removeProgressDialog();
                wsObj.displayMessage(mProductRv, MessageList.msgNoInternetConn, 0);
            }

	}


	/**
	 * true resets paging and reloads from the first page with filters cleared. false keeps the
	 * loaded products, stores the current search text under "MYLABEL" and redraws.
	 */
	public void initAdapter(boolean isClearFilter) {
        MainActivity.SEARCH_CLICKED = false;
        if (isClearFilter) {
		    AppProperty.hasMoreData=true;
			AppProperty.isClearFilter = true;
			FIlterActivity.fromClear = false;
			AppProperty.currentCounter = 0;
			mLoadProductsWithPagination = new LoadProductsWithPagination();
			mLoadProductsWithPagination.execute();
		}else {
			searchTextLength = MainActivity.searchProductsAutoText.getText().length();
			editString = MainActivity.searchProductsAutoText.getText().toString();
			android.preference.PreferenceManager.getDefaultSharedPreferences(UILApplication.getAppContext()).edit().putString("MYLABEL", editString).apply();
			mItemProductAdapter.notifyDataSetChanged();
		}
	}



	/**
	 * Opens the seller bottom sheet with the row position and "product" as its source.
	 */
	public void showSellerSelection(final int index, BaseAdapter mBackAdapter, BaseAdapter terderListAdapter) {
		BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", index);
		bundle.putString("from", "product");
		bottomSheetFragment.setArguments(bundle);
		bottomSheetFragment.show(MainActivity.mainActivity.getSupportFragmentManager(), bottomSheetFragment.getTag());

	}

	public void refreshAdapter() {
		mItemProductAdapter.notifyDataSetChanged();

	}

	/**
	 * Shows the product info dialog for the row, if it was created in init.
	 */
	public void showProdInfo(int pos) {
		if (null != productInfoDialog) {
			productInfoDialog.show(pos);
		}
	}

	/**
	 * IMAGE PAGER FRAGMENT
	 */
	private void startImagePagerActivity(int position) {
	    ((MainActivity) getActivity()).clearBackStackPager();
		// In POS mode nothing opens. Otherwise a new ImagePagerFragment replaces the main frame,
		// starting at position, on the "IMAGEPAGERSUGGESTION" back stack entry;
		// commitAllowingStateLoss lets this run after state is saved.
		AppProperty.clickedFromSearch = false;
		if (!Util.hasFeatureShow(getString(R.string.is_pos))) {
			try {
				if (MainActivity.imagePagerFragment == null) {
					MainActivity.imagePagerFragment = new ImagePagerFragment();
				}

				MainActivity.imagePagerFragment = new ImagePagerFragment();
				FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
				Bundle bundle1 = new Bundle();
				bundle1.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
				MainActivity.imagePagerFragment.setArguments(bundle1);
				fragmentManager.addToBackStack("IMAGEPAGERSUGGESTION");
				fragmentManager.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
				fragmentManager.replace(R.id.frame, MainActivity.imagePagerFragment).commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Opens the suggestions screen at its first image for this product id; the position argument
	 * is not sent.
	 */
	public void startSuggestionsActivity(Product product, int position) {
		Intent intent = new Intent(getActivity(), SuggestionsActivity.class);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
		intent.putExtra("suggestions", product.getProductId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
}

	/**
	 * With suggested products on, the suggestions screen opens instead; otherwise a new
	 * SliderFragment replaces the frame at position on the "SLIDER" back stack entry.
	 */
	private void startSliderActivity(int position) {
		AppProperty.clickedFromSearch = false;
		if (UILApplication.getAppFeatures().isShow_suggested_products()) {
			startSuggestionsActivity(Constants.productsToDisplay.get(position), position);
		} else {
			try {
				if (MainActivity.sliderFragment == null) {
					MainActivity.sliderFragment = new SliderFragment();
				}

				MainActivity.sliderFragment = new SliderFragment();
				FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
				Bundle bundle1 = new Bundle();
				bundle1.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
				MainActivity.sliderFragment.setArguments(bundle1);
				fragmentManager.addToBackStack("SLIDER");
				fragmentManager.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
				fragmentManager.replace(R.id.frame, MainActivity.sliderFragment).commitAllowingStateLoss();


			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Restarts paging from zero with every product list emptied; callers set filters, sort or
	 * category beforehand.
	 */
	public void getFiltered() {
        AppProperty.currentCounter = 0;
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        Constants.filteredProductsToDisplay.clear();
        mLoadProductsWithPagination = new LoadProductsWithPagination();
        mLoadProductsWithPagination.execute();

	}

	/**
	 * Hands the cached filter options and the current category to the filter screen; its result
	 * returns to onActivityResult as 5454.
	 */
	private void moveToTabActivity() {

		Intent i = new Intent(getActivity(), FIlterActivity.class);
        i.putExtra("FROM","PAGER");
		i.putParcelableArrayListExtra("FILTER_ARRAY", mFilterOptionsList);
		i.putExtra("CATEGORY_ID", AppProperty.selCatId);
		startActivityForResult(i, REQUEST_SUGGESTION_DETAILS);
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

    /**
     * Steps one row up by one lot and adds it. Customizable products open their editor instead.
     * Example: field 4 with multiplexer 6 gives 10; with the stock module on, available stock 8
     * and no out-of-stock ordering, this is refused with a toast.
     */
    private void addToCartSingleSize(final int pos, EditText edtQty,TextSwitcher mTextSwitcher) {
        Product productData = Constants.productsToDisplay.get(pos);
        selectedPos = pos;
        selectedProductId = productData.getProductId();
        selectedSellerId= productData.getSeller();
        Gson gson = new Gson();
        // additionalDetails is null when the product carries no details, which skips the
        // customization check.
        AdditionalDetails additionalDetails = gson.fromJson(productData.getAdditionalDetails(), AdditionalDetails.class);
        if(Util.hasFeatureShow(getString(R.string.show_customization))) {
            if (additionalDetails != null && additionalDetails.getPe_customizable().equalsIgnoreCase("true") &&
                    PhotoUtil.isCategoryCustomizable(productData.getLayouts())) {
                moveToCustomizationActivity(pos, additionalDetails);
                return;
            }
        }
        // addAll follows the same rule as the row click: at most one product-data entry means a
        // direct add.
        if(Constants.productData.get(selectedProductId)!=null && Constants.productData.get(selectedProductId).size()>1)
            addAll = false;
        else addAll = true;


        // An empty quantity field is treated as 0.
        if (edtQty != null) {
            if(edtQty.getText().toString().equals("")){
                edtQty.setText("0");
                mTextSwitcher.setText("0");
            }
        }
        if(ClientConfig.enablestockModuleLogin){
            if(addAll) {
                if (!Constants.productsToDisplay.get(pos).isOutOfStockTakeOrder() && Constants.productData.get(selectedProductId) != null) {
                    // Stops the add when stock is exactly zero, unless the product accepts orders
                    // while out of stock or has no product-data entry (addAll is also true then).
                    double availableStock = Constants.productData.get(selectedProductId).get(0).getAvailableStock();
                    // Compared for exact zero, so any positive stock passes here; the total is
                    // checked against stock again below.
                    if (availableStock == 0) {
                        Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        // Without a quantity field the current value is the first cart line's total quantity, or 0
        // when the product is not in the cart.
        String itemQuantity = "0";
        if (edtQty != null) {

            itemQuantity = edtQty.getText().toString();
        } else {
            if (AppProperty.orderedCart.get(selectedProductId) != null)
                itemQuantity = String.valueOf(((Cart) AppProperty.orderedCart.get(selectedProductId).getCarts().get(0)).getCartTotQty());
        }
        // Step by the product's multiplexer, or by one when it has none
        double quantityAmount = 1;
        if (Constants.productsToDisplay.get(selectedPos).getMultiplexer() != 1 && Constants.productsToDisplay.get(selectedPos).getMultiplexer() != 0) {
            quantityAmount = Constants.productsToDisplay.get(selectedPos).getMultiplexer();
        }
        double totalAmount = Double.parseDouble(itemQuantity) + quantityAmount;
        if(ClientConfig.enablestockModuleLogin){
                if (addAll) {
                    if (Constants.productData.get(selectedProductId) != null && totalAmount > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                            if (!Constants.productsToDisplay.get(pos).isOutOfStockTakeOrder()) {
                                Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                                return;
                            }
                    }
                }
        }
        // A total of zero removes the product from the cart; a total below zero neither adds nor
        // removes.
        if (totalAmount != 0.0) {

            if (totalAmount > 0) {
                // Below the minimum the existing line is removed before adding; addtoCart then
                // rejects the total, or raises it to the minimum when isFromAdd is set.
                if (totalAmount < Constants.productsToDisplay.get(pos).getMinQuantity()) {
                    removeItem();
                }
                // The field and switcher are updated only when both were given; the slab price is
                // recomputed for the new text.
                if (edtQty!=null && mTextSwitcher!=null) {
                    edtQty.setText(Util.convertQuantity(String.format("%s", totalAmount)));
                    mTextSwitcher.setText(Util.convertQuantity(String.format("%s", totalAmount)));
                    getPriceSlab(pos, edtQty.getText().toString().trim());
                    mItemProductAdapter.notifyItemChanged(pos);
                }

                setOf = 1;
                if (AppProperty.orderedCart.get(selectedProductId) != null)
                    replaceQty = true;
                else
                    replaceQty = false;
                selectedPos = pos;
                isSet = false;
                // Sale types "1", "All" and "Set" mark the product as sold in sets.
                if (productData.getSaleType().equalsIgnoreCase("1") || productData.getSaleType().equalsIgnoreCase("All") || productData.getSaleType().equalsIgnoreCase("Set"))
                    isSet = true;

                if(Constants.productData.get(selectedProductId)!=null) {
                        setOf = Constants.productData.get(selectedProductId).size();
                }

                double qty=totalAmount;
                addtoCart(qty);
                badgeAnimate();
            }
        } else {
            if (edtQty != null) {
                edtQty.setText(Util.convertQuantity(String.format("%s", totalAmount)));
                mTextSwitcher.setText(Util.convertQuantity(String.format("%s", totalAmount)));
            }
            // Removes the cart entry with the same steps as the decrement path, including the POS
            // list at the same index.
            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                    if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                        AppProperty.orderedCart.remove(selectedProductId);
                        CartManager.getInstance().removeOrderedCartListById(selectedProductId);
                        QueryCartFragment.itemData.remove(i);
                        if(Util.hasFeatureShow(getString(R.string.is_pos)))
                            AppProperty.nextaurantCartData.remove(i);
                        resetProductQty();
                        removeFromDB(selectedProductId);
                        badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));
                        updateCartCount(AppProperty.orderedCart.size());
                        badgeAnimate();
                        if(MainActivity.mainActivity != null){
                            MainActivity.mainActivity.refreshMenu();
                        }
                        countData();
                        mSalePrice="0";
                        wsObj.displayMessage(null, "Item Removed", 2);
                        break;
                    }
                }
            }
        }
        // Totals are refreshed on every path that reaches here, including refused adds.
        countData();
    }

    /**
     * Prepares the selection fields and calls addtoCart with 0; with several sizes addAll is
     * false, so the quantity selector opens starting from 0.
     */
    private void addToCartMultipleSize( final int pos) {
        Product productData = Constants.productsToDisplay.get(pos);
        selectedPos = pos;
        selectedProductId = productData.getProductId();
        Gson gson = new Gson();
        AdditionalDetails additionalDetails = gson.fromJson(productData.getAdditionalDetails(), AdditionalDetails.class);
        if(Util.hasFeatureShow(getString(R.string.show_customization))) {
            if (additionalDetails != null && additionalDetails.getPe_customizable().equalsIgnoreCase("true") &&
                    PhotoUtil.isCategoryCustomizable(productData.getLayouts())) {
                moveToCustomizationActivity(pos, additionalDetails);
                return;
            }
        }

        if(Constants.productData.get(selectedProductId)!=null && Constants.productData.get(selectedProductId).size()>1)
            addAll = false;
        else addAll = true;
        if (AppProperty.orderedCart.get(selectedProductId) != null)
            replaceQty = true;
        else
            replaceQty = false;
        selectedPos = pos;
        selectedSellerId= productData.getSeller();
        isSet = productData.getSaleType().equalsIgnoreCase("1") || productData.getSaleType().equalsIgnoreCase("All") || productData.getSaleType().equalsIgnoreCase("Set");
        if(Constants.productData.get(selectedProductId)!=null) {
            setOf = Constants.productData.get(selectedProductId).size();
        }
        addtoCart(0);
        countData();
    }



    /**
     * Sets the displayed quantity of selectedProductId back to "0" in both productsnew and
     * productsToDisplay so the rows no longer show a cart quantity.
     */
    public void resetProductQty() {
        for (int i = 0; i < Constants.productsnew.size(); i++) {
            Product product = (Product) Constants.productsnew.values().toArray()[i];
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsnew.put(selectedProductId, product);
                break;
            }
        }
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsToDisplay.set(i, product);
                break;
            }
        }
    }


    /**
     * Highlights button one by swapping its colours and resets the other five. Its flag is set
     * before setText so the watcher skips re-applying the choice.
     */
    public void setAsOne() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setone = true;
        setTwo = false;
        setThree = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("1");
    }

    /**
     * Same as setAsOne for button two.
     */
    public void setAsTwo() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setTwo = true;
        setone = false;
        setThree = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("2");
    }

    /**
     * Same as setAsOne for button three.
     */
    public void setAsThree() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setThree = true;
        setone = false;
        setTwo = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("3");
    }

    /**
     * Same as setAsOne for button four.
     */
    public void setAsFour() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setFour = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFive = false;
        setSix = false;
        etNum.setText("4");
    }

    /**
     * Same as setAsOne for button five.
     */
    public void setAsFive() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setFive = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFour = false;
        setSix = false;
        etNum.setText("5");
    }

    /**
     * Same as setAsOne for button six.
     */
    public void setAsSix() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        setSix = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFour = false;
        setFive = false;
        etNum.setText("6");
    }

    /**
     * Full-screen dialog listing the product's price slabs; the adapter gets the discount text
     * view to fill, and item taps do nothing.
     */
    private void priceSlabDialog(ArrayList<PriceSlab> priceSlabList){
        final Dialog priceSlabDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            priceSlabDialog = new Dialog(getActivity(),android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else
        {
            priceSlabDialog = new Dialog(getActivity());
        }
        priceSlabDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        priceSlabDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        priceSlabDialog.setTitle("Price slab");
        priceSlabDialog.setCancelable(true);
        priceSlabDialog.setContentView(R.layout.dialog_price_slot);
        RecyclerView recyclerView = priceSlabDialog.findViewById(R.id.price_slot_rv);
        Button btnOk = priceSlabDialog.findViewById(R.id.button_ok);
        TextView discountTv = priceSlabDialog.findViewById(R.id.discount_tv);
        btnOk.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                priceSlabDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        RecyclerListner mRecyclerListner=new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {
            }
        };
        recyclerView.setAdapter(new PriceSlabAdapter(getActivity(),priceSlabList,discountTv, mRecyclerListner));
        priceSlabDialog.show();
    }

    /**
     * Full-screen list of godown stock with a header row. Example: sorted godowns A, B plus header
     * H become A, B, H and after reversal H, B, A, so the header comes first and the godowns
     * appear in reverse of their sorted order.
     */
    private void stockManagerDialog(ArrayList<StockList> mGodownInfoList,int total_stock){
        final Dialog priceSlabDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            priceSlabDialog = new Dialog(getActivity(),android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else
        {
            priceSlabDialog = new Dialog(getActivity());
        }
        priceSlabDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        priceSlabDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        priceSlabDialog.setTitle(getString(R.string.stock));
        priceSlabDialog.setCancelable(true);
        priceSlabDialog.setContentView(R.layout.activity_godown_info);
        LinearLayout layoutParent = priceSlabDialog.findViewById(R.id.parent);
        RecyclerView recyclerView = priceSlabDialog.findViewById(R.id.godown_recycler);
        Button btnOk = priceSlabDialog.findViewById(R.id.button_ok);
        btnOk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                priceSlabDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        RecyclerListner mRecyclerListner=new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {
            }
        };
        mGodownInfoList.add(new StockList("Stock("+total_stock+")","Godown"));
        Collections.reverse(mGodownInfoList);
        recyclerView.setAdapter(new GodownListAdapter(getActivity(),mGodownInfoList, mRecyclerListner));
        priceSlabDialog.show();
    }

    /**
     * The floating button, badge and cart icon all open the cart.
     */
    @OnClick({R.id.fab, R.id.badge_cart, R.id.materialCart})
    public void onCartClicked(View theViewThatIsClicked) {
        moveToCart();
    }

    @OnClick(R.id.scroll_left)
    public void onScrollLeft(View theViewThatIsClicked) {
        mSubCategoryTab.smoothScrollToPosition(0);
    }

    @OnClick(R.id.scroll_right)
    public void onScrollRight(View theViewThatIsClicked) {
        // Scrolls the subcategory tabs to their end.
        mSubCategoryTab.smoothScrollToPosition(AppProperty.mSubCategoryList.size());
    }

    /**
     * Recomputes totals through Util and shows count and amount. The discount banner appears only
     * with the feature on, prices visible and a total discount that parses above 0. The delivery
     * charge is refreshed the same way as in init.
     */
    public void countData() {
        Util.countTotalQuantityAmount();
        mTVTotalCount.setText(String.valueOf(AppProperty.total_count));
        mTVTotalAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), AppProperty.total_amount));
        if (UILApplication.getAppFeatures().isDiscount_banner_in_bottom_bar() && AppProperty.showPrice && !TextUtils.isEmpty(AppProperty.total_discount) && Double.parseDouble(AppProperty.total_discount) > 0) {
            mTVDiscount.setVisibility(View.VISIBLE);
            mTVDiscount.setText(String.format(getString(R.string.applicable_discount), Util.addCurrencySymbol(), AppProperty.total_discount));
        } else {
            mTVDiscount.setVisibility(View.GONE);
        }
        try {
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            } else {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes selectedProductId from every cart store and refreshes the screen, stopping after the
     * first matching itemData entry. Nothing happens when the product is not in the cart or not in
     * itemData.
     */
    public void removeItem() {
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                    AppProperty.orderedCart.remove(selectedProductId);
                    CartManager.getInstance().removeOrderedCartListById(selectedProductId);
                    QueryCartFragment.itemData.remove(i);
                    if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                        AppProperty.nextaurantCartData.remove(i);
                    }
                    resetProductQty();
                    removeFromDB(selectedProductId);
                    badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));
                    badgeAnimate();

                    updateCartCount(AppProperty.orderedCart.size());

                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.refreshMenu();
                    countData();
                    mItemProductAdapter.notifyDataSetChanged();
                    mSalePrice = "0";
                    wsObj.displayMessage(null, "Item Removed", 2);
                    return;
                }
            }
        }
    }


    /**
     * Negative counts are ignored. The runnable reads the count field when it runs, so a later
     * call made before it runs decides what is shown.
     */
    private void updateCartCount(final int updatedCount) {
        count = updatedCount;
        if (updatedCount < 0) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A count of 0 hides the count text; any other value shows it and refreshes the
                // badge.
                if (count == 0) {
                    mCartCountTv.setVisibility(View.GONE);
                } else {
                    mCartCountTv.setVisibility(View.VISIBLE);
                    mCartCountTv.setText(Integer.toString(count));
                    badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));
                }
            }
        });
    }

    public void removeFromDB(int selectedProductId) {

        // First sends quantity 0 for the product's first product-data id to the online cart, then
        // deletes the local row. Both share one try block, so a failed lookup also skips the local
        // delete.
        try {

            // Sync the removal with the online cart
            updateCartItemsOnline(selectedProductId, ProductManager.getInstance().getProductById(selectedProductId).getProductDataList().get(0).getId(), 0.000);
            dbHelper.deleteSingleItem(selectedProductId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Plays the pulse animation on the cart button after each cart change.
     */
    public void badgeAnimate() {
        final Animation myAnim = AnimationUtils.loadAnimation(MainActivity.activity, R.anim.pulse);
        materialCart.startAnimation(myAnim);

    }


    /*-------------------------------------- Online Cart Sync Sequence Begins ---------------------------------------------------*/

    public void addtoCart(double totalCount) {

        // Direct add for products with at most one product-data entry. Example: minimum 6 and
        // request 2 is refused with a message unless isFromAdd is set, when 6 is added instead. A
        // minimum of 0 accepts any count.
        if (addAll) {
            int minQty = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
            selectedProductId = Constants.productsToDisplay.get(selectedPos).getProductId();
            double cartCount;
            if (minQty > 0 && totalCount < minQty) {
                if (!isFromAdd) {
                    wsObj.displayMessage(mProductRv, "Item not added to Cart! \nMinimum Qty Required is :" + minQty, 1);
                    return;
                }
                cartCount = minQty;
            } else {
                cartCount = totalCount;
            }
            // Carries food type, weight and the product's discount into the cart line.
            CartParams cartParams = new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType(), mWeight);
            cartParams.setDiscount(Constants.productsToDisplay.get(selectedPos).getDiscount());
            cartParams.setDiscountType(Constants.productsToDisplay.get(selectedPos).getDiscountType());
            // With the stock module on, the add goes ahead only if the product takes orders when
            // out of stock, has no product-data entry, or its first entry has stock above zero.
            if (ClientConfig.enablestockModuleLogin) {
                // When none of these hold, nothing is added and the out-of-stock toast is shown.
                if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder() || Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0) {
                    // The slab price uses the final count, which may have been raised to the
                    // minimum.
                    getPriceSlab(selectedPos, String.valueOf(cartCount));
                    //Getting PD id of selected product
                    int pdId = Constants.productsToDisplay.get(selectedPos).getProductDataList().get(0).getId();
                    //Adding to temp list
                    updateCartItemsOnline(selectedProductId, pdId, cartCount);
                    // Syncs online, then writes the local cart and totals; mSalePrice is reset so
                    // the next product does not reuse this price.
                    CommonUtils.addDirect(cartCount, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount,
                            mTVTotalAmount, mTVDeliveryCharge, replaceQty, selectedPos, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, mSalePrice, cartParams);
                    mSalePrice = "0";
                } else {
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                }
            } else {
                getPriceSlab(selectedPos, String.valueOf(cartCount));
                //Getting PD id of selected product
                int pdId = Constants.productsToDisplay.get(selectedPos).getProductDataList().get(0).getId();
                //Adding to temp list
                updateCartItemsOnline(selectedProductId, pdId, cartCount);
                CommonUtils.addDirect(cartCount, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount,
                        mTVTotalAmount, mTVDeliveryCharge, replaceQty, selectedPos, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, mSalePrice, cartParams);
                mSalePrice = "0";
            }


            countData();


        } else if (ClientConfig.customQtySelector) {

            CommonUtils.QuantitySelectorForShirts.newInstance(MainActivity.activity, "Alert", replaceQty, selectedProductId, badgeCart, selectedPos,
                    this, mProductRv, null, mTVTotalCount,
                    mTVTotalAmount, mTVDeliveryCharge, totalCount, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);

            countData();
        } else {
            // The standard selector calls back once the user confirms; the callback syncs each
            // cart line of the product online.
            CommonUtils.QuantitySelector.newInstance(MainActivity.activity, "Alert", replaceQty, selectedProductId, badgeCart, selectedPos,
                    this, mProductRv, null, mTVTotalCount,
                    mTVTotalAmount, mTVDeliveryCharge, totalCount, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {


                        @Override
                        public void addtoCart(Product mProduct) {
                            // Runs only for a product with a quantity and recorded cart lines;
                            // each line's data id and quantity are sent online.
                            if (mProduct != null && !TextUtils.isEmpty(mProduct.getProductQty()) && AppProperty.productInfo.get(mProduct.getProductId()).size() > 0) {
                                for (Cart mCartData : AppProperty.productInfo.get(mProduct.getProductId())) {
                                    updateCartItemsOnline(mProduct.productId, mCartData.getCartDataId(), Double.parseDouble(mCartData.getCartQty()));
                                }

                            }
                            countData();
                        }

                        @Override
                        public void cancelCart() {

                        }
                    });
        }
        ((MainActivity) getActivity()).refreshMenu();
    }
    /**
     * Sent only when online and a buyer is logged in (id above 0). Responses and failures are
     * ignored, so the local cart is not rolled back when the server call fails. A quantity of 0
     * removes the line on the server.
     */
    private void updateCartItemsOnline(int mProductId, int cartDataId, double cartQty) {
        if (wsObj.isOnline() && AppProperty.buyerUserID > 0) {

            final Call<CommonResponse> stockCall = mApiInterface.updateCart(PreferenceManager.
                            getUserPreference(getActivity(), "session_key", ""), AppProperty.buyerUserID,
                    mProductId, cartDataId, cartQty);
            stockCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                }
            });
        }
    }


    // Fetches the try-now state of the product and updates the displayed list
    private void getTryNowData(final Product mProduct) {
        // Only when online and logged in. The response sets showTryNow from its data (empty gives
        // 0), the expiry date (empty or "null" gives ""), and the purchase type. showTryNow 2 or
        // purchase type 1 deletes the product's local file.
        if (wsObj.isOnline() && AppProperty.buyerUserID > 0) {
            try {
                final Call<CommonResponse> stockCall = mApiInterface.checkTryNow(PreferenceManager.
                        getUserPreference(getActivity(), "session_key", ""), mProduct.getProductId(), mProduct.getProductDataList().get(0).getId(), AppProperty.buyerUserID);
                stockCall.enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                            Product storedProduct = Constants.productsToDisplay.get(i);
                            if (mProduct.productId.equals(storedProduct.productId)) {
                                if (response.body() != null) {
                                    CommonResponse commonResponse = response.body();
                                    storedProduct.setShowTryNow(TextUtils.isEmpty(commonResponse.getData()) ? 0 : Integer.parseInt(commonResponse.getData()));
                                    storedProduct.setExpireDate(!TextUtils.isEmpty(commonResponse.getEnddate()) && !commonResponse.getEnddate().equalsIgnoreCase("null") ? commonResponse.getEnddate() : "");
                                    storedProduct.setTypeofpurchase(!TextUtils.isEmpty(commonResponse.getTypeofpurchase()) && !commonResponse.getTypeofpurchase().equalsIgnoreCase("null") ? Integer.parseInt(commonResponse.getTypeofpurchase()) : 0);
                                    if (storedProduct.getShowTryNow() == 2 || storedProduct.getTypeofpurchase() == 1) {
                                        Util.deleteFile(storedProduct);
                                    }
                                    Constants.productsToDisplay.set(i, storedProduct);
                                }
                            }
                        }

                        mItemProductAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // Adds the product as a try-now trial
    private void getTryNowAdd(final Product mProduct) {
        // After a reply the user is told the trial was added; for one merchant path the matching
        // "Purchase" product takes showTryNow from the reply data, empty giving 0.
        if (wsObj.isOnline() && AppProperty.buyerUserID > 0) {
            try {
                final Call<CommonResponse> stockCall = mApiInterface.addTryNow(PreferenceManager.
                        getUserPreference(getActivity(), "session_key", ""), mProduct.getProductId(), mProduct.getProductDataList().get(0).getId(), AppProperty.buyerUserID);
                stockCall.enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        Util.showToastCenter(getString(R.string.trial_added));

                        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                                Product storedProduct = Constants.productsToDisplay.get(i);
                                if (storedProduct.getType().equalsIgnoreCase("Purchase")) {
                                    if (Objects.equals(mProduct.productId, storedProduct.productId)) {
                                        CommonResponse commonResponse = response.body();
                                        storedProduct.setShowTryNow(commonResponse.getData().isEmpty() ? 0 : Integer.parseInt(commonResponse.getData()));
                                        Constants.productsToDisplay.set(i, storedProduct);
                                    }
                                }
                            }
                            mItemProductAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Needs storage write permission. The product's layouts value picks the editor: key chains,
     * laminations, frames, special gifts and pillows use KeyChainActivity with the front image;
     * greetings and dual shirts add the back image; shirts and mugs have their own screens. Other
     * values do nothing. Results return as 10003.
     */
    public void moveToCustomizationActivity(int position, AdditionalDetails additionalDetails) {
        if (!checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {
            return;
        }
        AppProperty.imagePosinPager = position;
        String category = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts();
        String customizationfrontimage = additionalDetails.getPe_customizationfrontimage();
        String customizationbackimage = additionalDetails.getPe_customizationbackimage();
        if (category.toLowerCase().equalsIgnoreCase("Keychain") || category.toLowerCase().equalsIgnoreCase("Lamination & Frames") || category.toLowerCase().equalsIgnoreCase("Laminations")) {
            Intent intent = new Intent(getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            startActivityForResult(intent, 10003);
        } else if (category.toLowerCase().equalsIgnoreCase("Special Gifts")) {
            Intent intent = new Intent(getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            startActivityForResult(intent, 10003);
        } else if (category.toLowerCase().equalsIgnoreCase("Mobile Laminate")) {
            Intent intent = new Intent(getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            startActivityForResult(intent, 10003);


        } else if (category.toLowerCase().equalsIgnoreCase("Frames")) {
            Intent intent = new Intent(getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            startActivityForResult(intent, 10003);

        } else if (category.toLowerCase().equalsIgnoreCase("Pillow")) {
            Intent intent = new Intent(getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            startActivityForResult(intent, 10003);
        } else if (category.toLowerCase().equalsIgnoreCase("Greeting")) {
            Intent intent = new Intent(getActivity(), GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, customizationbackimage);
            startActivityForResult(intent, 10003);
        } else if (category.toLowerCase().equalsIgnoreCase("TshirtDual")) {
            Intent intent = new Intent(getActivity(), GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, customizationbackimage);
            startActivityForResult(intent, 10003);
        } else if (category.toLowerCase().equalsIgnoreCase("TShirt")) {
            Intent intent = new Intent(getActivity(), TShirtActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            startActivityForResult(intent, 10003);
        } else if (category.toLowerCase().equalsIgnoreCase("White Mug") || category.toLowerCase().equalsIgnoreCase("Black Mug") || category.toLowerCase().equalsIgnoreCase("Corp Mug")) {
            Intent intent = new Intent(getActivity(), MugActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationfrontimage);
            startActivityForResult(intent, 10003);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Stores the menu for hideDefaultMenu, then shows or hides items by feature flags.
        inflater.inflate(R.menu.grid_item, menu);
        mMenu = menu;

        // New Cart
        MenuItem itemCart = menu.findItem(R.id.item_cart);
        MenuItem googlekeep = menu.findItem(R.id.item_google_keep);
        MenuItem filter = menu.findItem(R.id.item_filter);
        MenuItem favourate = menu.findItem(R.id.item_faviourate);
        MenuItem categoryInfo = menu.findItem(R.id.item_category_info);

        favourate.setVisible(true);
        // The category info item appears only when buyer stock visibility is the text "true".
        if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
            categoryInfo.setVisible(true);
        }
        if (ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")) {
            googlekeep.setVisible(true);
        }

        if (UILApplication.getAppFeatures().isHide_toolbar_filter()) {
            filter.setVisible(false);
        }

        // With a single allowed column count the grid switch item is hidden.
        if (mGrid_Type.length() == 1) {
            mMenu.findItem(R.id.item_grid).setVisible(false);
        }


        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);


        // New Cart
        final View cartView = menu.findItem(R.id.item_cart).getActionView();
        // The cart action view holds the count text that updateCartCount writes.
        mCartCountTv = (TextView) cartView.findViewById(R.id.txtCount);

        // One merchant path shows the cart item with a count and opens the cart from the count
        // text and the action view.
        if (ClientConfig.merchantPath.equalsIgnoreCase("photoexpress")) {
            itemCart.setVisible(true);
            updateCartCount(AppProperty.orderedCart.size());
            mCartCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveToCart();
                }
            });

            cartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveToCart();
                }
            });
        }

        // A menu item with a custom action view does not reach onOptionsItemSelected by itself, so
        // its click is forwarded there by hand.
        final MenuItem menuItem = menu.findItem(R.id.item_share);
        View actionView = menuItem.getActionView();
        textShareItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Set count to item
     */
    private void setupBadge() {

        // Shows the number of selected products, capped at 99, so 150 selected shows "99"; zero
        // hides the badge.
        if (textShareItemCount != null) {
            mShareItemCount = mItemProductAdapter.getSelectedCount();
            if (mShareItemCount == 0) {
                if (textShareItemCount.getVisibility() != View.GONE) {
                    textShareItemCount.setVisibility(View.GONE);
                }
            } else {
                textShareItemCount.setText(String.valueOf(Math.min(mShareItemCount, 99)));
                if (textShareItemCount.getVisibility() != View.VISIBLE) {
                    textShareItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Opens the shared cart fragment on the "QUERYCART" back stack entry only when the cart has
     * entries; otherwise it reports that the cart is empty.
     */
    private void moveToCart() {

        try {
            AppProperty.pageviewed = "category";

            if (AppProperty.orderedCart.size() > 0) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack("QUERYCART");
                fragmentTransaction.setCustomAnimations(
                        R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                        R.animator.frag_slide_in_left, R.animator.frag_slide_out_right
                );
                fragmentTransaction.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();
            } else {
                wsObj.displayMessage(mProductRv, "No Items added to Cart", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Downloads the images of the selected products once write permission is held and the
            // device is online, then leaves selection mode.
            case R.id.item_download:
                if (checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {

                    if (wsObj.isOnline()) {
                        downloadMultipleFiles(Constants.productsToDisplay, false);
                        hideDefaultMenu(false);
                    }
                }
                break;
            // Downloads the selected products' attachments the same way.
            case R.id.item_attachment:
                if (wsObj.isOnline()) {
                    if (checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {
                        downloadMultipleFiles(Constants.productsToDisplay, true);
                        hideDefaultMenu(false);
                    }
                }
                break;
            // When the share fields preference contains "don't ask again", sharing starts without
            // the storage checks; otherwise both storage permissions must be held.
            case R.id.item_share:
                Product product = new Product();
                if (PreferenceManager.getPreference(getActivity(), "share_fileds").contains(getString(R.string.don_t_ask_again))) {
                    shareDataDialog(product, true);
                } else if (checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000) && checkPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", 1001)) {
                    shareDataDialog(product, false);
                }
                break;
            // The item's title decides the action: "select all" selects every loaded product and
            // flips the title; otherwise selection mode ends and the title flips back.
            case R.id.item_select_all:
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                        mItemProductAdapter.addSelection(i, true);
                    }
                    item.setTitle(getString(R.string.deselect));
                    item.setIcon(R.drawable.ic_action_checkbox_unselected);
                } else {
                    MULTILISTMODE = false;
                    hideDefaultMenu(false);
                    item.setTitle(getString(R.string.select_all));
                    item.setIcon(R.drawable.ic_action_checkbox);
                }
                mItemProductAdapter.notifyDataSetChanged();
                break;
            case R.id.item_google_keep:
                Util.startGoogleKeep(getActivity());
                break;
            // The digits in mGrid_Type choose the cycle: all three, or any two of 1, 2 and 3; a
            // list matching none of these pairs uses the full cycle.
            case R.id.item_grid:
                hideDefaultMenu(false);
                if (mGrid_Type.contains("1") && mGrid_Type.contains("2") && mGrid_Type.contains("3")) { //all

                    changeGridAll();

                } else if (mGrid_Type.contains("1") && mGrid_Type.contains("2")) {

                    changeGrid12();

                } else if (mGrid_Type.contains("1") && mGrid_Type.contains("3")) {

                    changeGrid13();
                } else if (mGrid_Type.contains("2") && mGrid_Type.contains("3")) {

                    changeGrid23();

                } else {
                    changeGridAll();
                }
                break;


            // Fetches info for the selected category when online; with no selected category
            // nothing happens.
            case R.id.item_category_info:
                if (wsObj.isOnline()) {
                    if (AppProperty.mSelectedCategory != null) {
                        int categoryId = AppProperty.mSelectedCategory.getCategoryId();
                        getCategoryInfoApi(categoryId);
                    }
                } else
                    wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                break;
            // The filter screen opens only while the item is titled "Filter" and the app is not
            // offline. Cached filter options open it at once; otherwise they are loaded and the
            // callback opens it because isClickedFilter is set.
            case R.id.item_filter:
                hideDefaultMenu(false);
                isClickedFilter = true;
                if (item.getTitle().toString().equalsIgnoreCase("Filter")) {
                    if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                        wsObj.displayMessage(mProductRv, "Feature not available in Offline Mode", 2);
                    } else {
                        MainActivity.toolbar_edittext.setText("");
                        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
                        initAdapter(false);
                        clickedClearFliter = false;
                        if (mFilterOptionsList.size() > 0) {
                            moveToTabActivity();
                        } else {
                            loadFilterOptions();
                        }

                    }
                }
                break;
            // Both album lists are loaded; the merged one opens the wishlist dialog when it
            // arrives.
            case R.id.item_faviourate:
                isWishListLoaded = false;
                if (wsObj.isOnline()) {
                    new LoadAllAlbums().execute(new String[]{"0", "10"});
                    new LoadAllAlbumsWithoutMerge().execute(new String[]{"0", "10"});
                }
                break;
            case R.id.item_sortby:
                dialogSort();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Gathers the selected products into productIds and mSelectedProducts, then lists the albums.
     * Choosing an album adds the selected ids to it, or asks for a chapter under one merchant
     * path; "create" opens the new-album form.
     */
    private void albumDialog() {


        StringBuilder productStrIds = new StringBuilder();
        mSelectedProducts = new ArrayList<>();

        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {

            Product mProduct = Constants.productsToDisplay.get(i);
            if (mProduct.isSelected()) {
                productStrIds.append(mProduct.getProductId()).append(",");
                mSelectedProducts.add(mProduct);
            }
        }
        productIds = Util.removeCommas(productStrIds.toString());

        Dialog dialogAlbum = null;
        if (Build.VERSION.SDK_INT >= 21) {
            dialogAlbum = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogAlbum = new Dialog(getActivity());
        }
        dialogAlbum.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogAlbum.setTitle(R.string.select_wishlist);
        dialogAlbum.setCancelable(true);
        dialogAlbum.setContentView(R.layout.dialog_album);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView albumList_rv = (RecyclerView) dialogAlbum.findViewById(R.id.albumlist_rv);
        Button createAlbum_btn = (Button) dialogAlbum.findViewById(R.id.create_album_btn);
        Spinner tags_spinner = (Spinner) dialogAlbum.findViewById(R.id.tags_spinner);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, CollegeData.tagsList);
        tags_spinner.setAdapter(adapter2);

        albumList_rv.setLayoutManager(layoutManager);
        albumList_rv.setHasFixedSize(false);

        Dialog dialogAlbumOuter = dialogAlbum;
        AlbumAdapter albumAdapter = new AlbumAdapter(getActivity(), mAlbumArrayList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

                Album album = mAlbumArrayList.get(position);
                mAlbumName = album.getAlbumName();
                mAlbumDescription = album.getDescription();
                mSelectedCategoryName = album.getCategoryName();
                mSelectedTag = album.getTag();
                // An album with an empty name is refused with "Invalid Name".
                if (!mAlbumName.isEmpty()) {
                    if (wsObj.isOnline()) {
                        Util.hideKeyboard(getActivity());
                        String albumList = productIds;
                        if (!ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                            new UpdateAlbum().execute(new String[]{String.valueOf(album.getId()), album.getAlbumName(),
                                    album.getDescription(), album.getImageUrl(), Util.removeCommas(albumList), album.getCategoryName(), mSelectedTag});
                        } else {
                            tagDialogFriends(album, productIds);
                        }
                    } else {
                        showToast(MessageList.msgNoInternetConn);
                    }
                } else {
                    showToast("Invalid Name");
                }
                hideDefaultMenu(false);
                dialogAlbumOuter.dismiss();
            }
        });

        createAlbum_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAlbumOuter.dismiss();
                hideDefaultMenu(false);
                createAlbum(productIds);
            }
        });
        albumList_rv.setAdapter(albumAdapter);
        dialogAlbum.show();
    }

    /**
     * Lists every tag except the first entry; picking one sets the album's tag and rebuilds its
     * products per subcategory as an update.
     */
    private void tagDialogFriends(final Album album, final String productIds1) {

        AlertDialog.Builder alertDailog = null;
        if (Build.VERSION.SDK_INT >= 21) {
            alertDailog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDailog = new AlertDialog.Builder(getActivity());
        }

        List<String> list = new ArrayList<String>();
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.addAll(CollegeData.tagsList);
        list.remove(0);
        arrayAdapter.addAll(list);
        alertDailog.setTitle("Select Chapter");
        alertDailog.setCancelable(true);
        alertDailog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int pos) {
                String strName = arrayAdapter.getItem(pos);
                album.setTag(strName);
                loadProductsForAlbum(album.getProductIds(), album, true);
            }
        });
        alertDailog.create().show();
    }

    /**
     * New-album form. Picking a cover starts request 1003 and picking products starts request
     * 1004; onActivityResult fills the image tag and product field.
     */
    private void createAlbum(String productIds) {
        Dialog dialog2 = null;
        if (Build.VERSION.SDK_INT >= 21) {
            dialog2 = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog2 = new Dialog(getActivity());
        }
        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog2.setTitle("Create "+getString(R.string.album));
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.dialog_create_album);

        mAlbumImage = (ImageView) dialog2.findViewById(R.id.album_iv);
        EditText edt_name = (EditText) dialog2.findViewById(R.id.album_name_edt);
        EditText edt_description = (EditText) dialog2.findViewById(R.id.album_description_edt);
        mEdtProducts = (EditText) dialog2.findViewById(R.id.album_products_edt);
        Spinner tags_spinner = (Spinner) dialog2.findViewById(R.id.tags_spinner);
        Spinner category_spinner = (Spinner) dialog2.findViewById(R.id.category_spinner);
        Button btnCreate = (Button) dialog2.findViewById(R.id.create_album_btn);
        Button btnCancel = (Button) dialog2.findViewById(R.id.cancel_album_btn);
        dialog2.show();
        // The tag spinner is shown only for one merchant path.
        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
            tags_spinner.setVisibility(View.VISIBLE);
        }
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, CollegeData.tagsList);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, CollegeData.subcategoryList);
        tags_spinner.setAdapter(adapter2);
        category_spinner.setAdapter(adapter);

        Dialog dialog = dialog2;
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlbumName = edt_name.getText().toString().trim();
                mAlbumDescription = edt_description.getText().toString().trim();
                mSelectedCategoryName = category_spinner.getSelectedItem().toString();
                mSelectedTag = tags_spinner.getSelectedItem().toString();
                if (!mAlbumName.isEmpty()) {
                    if (wsObj.isOnline()) {
                        Util.hideKeyboard(getActivity());
                        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                            // "Please select" means no chapter has been chosen yet.
                            if (mSelectedTag.equalsIgnoreCase("Please select")) {
                                Util.showToastCenter("Please select Chapter");
                            } else {
                                dialog.dismiss();
                                // With more than one subcategory an album is created for each
                                // subcategory that holds selected products; otherwise one album is
                                // created from the selected ids.
                                if (AppProperty.mSubCategoryList.size() > 1) {
                                    loadProductsForAlbum("", null, false);
                                } else {
                                    dialog.dismiss();
                                    new CreateAlbum().execute(new String[]{"", "", ""});
                                }
                            }
                        } else {
                            dialog.dismiss();
                            // a picked cover is uploaded first; UploadAlbumImage then creates the album
                            Object cover = mAlbumImage.getTag();
                            // A cover whose tag is empty or null skips the upload and creates the
                            // album with no image.
                            if (cover != null && !cover.toString().isEmpty()) new UploadAlbumImage().execute(cover.toString(), productIds);
                            else new CreateAlbum().execute(new String[]{"", "", ""});
                        }
                    } else {
                        showToast(MessageList.msgNoInternetConn);
                    }
                } else {
                    showToast("Invalid Name");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mAlbumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1003);
            }
        });

        mEdtProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectProductsForAlbumActivity.class);
                startActivityForResult(intent, 1004);

            }
        });

    }

    /**
     * Fetches each subcategory's products and collects them by category name. createAlbumProducts
     * runs only when every request has answered, so one failed request, or two subcategories with
     * the same name, means no album is created or updated.
     */
    private void loadProductsForAlbum(final String productIds, final Album album, final boolean isUpdate) {


        final HashMap map = new HashMap<String, ProductResponse>();
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {

            final Category category = AppProperty.mSubCategoryList.get(i);

            Call<ProductResponse> call = mApiInterface.getProductById(category.getCategoryId());
            call.enqueue(new Callback<ProductResponse>() {
                @Override
                public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                    map.put(category.getCategoryName(), response.body());
                    // Build the albums only once every sub-category has answered
                    if (AppProperty.mSubCategoryList.size() == map.size()) {

                        createAlbumProducts(map, productIds, album, isUpdate);

                    }
                }

                @Override
                public void onFailure(Call<ProductResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * For each subcategory, finds products whose names match a selected product (ignoring case)
     * and creates or updates an album with those ids. Subcategories with no match are skipped.
     */
    private void createAlbumProducts(HashMap<String, ProductResponse> map2, String productIdsToUpdate, Album album, boolean isUpdate) {

        if (map2.size() > 0) {

            for (Map.Entry<String, ProductResponse> entry : map2.entrySet()) {

                StringBuilder productStrIds = new StringBuilder();
                for (Product selectedProduct : mSelectedProducts) {

                    for (Data productResponse : entry.getValue().getData()) {
                        if (productResponse.getName().equalsIgnoreCase(selectedProduct.getName())) {
                            productStrIds.append(productResponse.getProductId()).append(",");
                        }
                    }
                }

                if (!TextUtils.isEmpty(Util.removeCommas(productStrIds.toString()))) {


                    // productIds is overwritten with this subcategory's ids before the task is
                    // started.
                    productIds = Util.removeCommas(productStrIds.toString());

                    if (!isUpdate) {

                        new CreateAlbum().execute(new String[]{"", entry.getKey(), productIds});
                    } else {

                        StringBuilder albumList = new StringBuilder();

                        albumList.append(productIds);

                        int albumId = album.getId();
                        // For one merchant path the album to update is the one stored under
                        // "category name,tag" in the unmerged album list.
                        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                            String uniqueKey = entry.getKey() + "," + mSelectedTag;
                            albumId = AppProperty.album_list_without_merge.get(uniqueKey).getId();
                        }
                        new UpdateAlbum().execute(new String[]{String.valueOf(albumId), album.getAlbumName(),
                                album.getDescription(), album.getImageUrl(), Util.removeCommas(albumList.toString()), entry.getKey(), album.getTag()});

                    }
                }
            }
        }

    }

    /**
     * Parameters are album id, name, description, image URL, product id list, category name and
     * tag, in that order.
     */
    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return wsObj.updateAlbum(Integer.parseInt(params[0]), params[1], params[2], params[3], params[4], params[5], params[6]);
        }

        @Override
        protected void onPostExecute(Boolean isAlbumCreated) {
            Util.removeProgressDialog();
            if (isAlbumCreated) {
                showToast("Item Added");
            } else {
                showToast("Error Adding Item");
            }
            super.onPostExecute(isAlbumCreated);
        }
    }

    /**
     * Loads the first page of albums into mAlbumArrayList on a background thread and opens the
     * wishlist dialog once per menu tap.
     */
    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {


        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            mAlbumArrayList.clear();
            mAlbumArrayList.addAll(wsObj.getAllAlbums(Integer.parseInt(params[0]), Integer.parseInt(params[1]), false));
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isAlbumCreated) {

            if (!isWishListLoaded)
                albumDialog();
            isWishListLoaded = true;
            Util.removeProgressDialog();
            super.onPostExecute(isAlbumCreated);
        }
    }

    /**
     * Fetches the unmerged album list; the task's return value is discarded, so only the web
     * call's side effects matter.
     */
    public class LoadAllAlbumsWithoutMerge extends AsyncTask<String, String, Boolean> {


        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            wsObj.getAllAlbumsWithOutMerge(Integer.parseInt(params[0]), Integer.parseInt(params[1]));
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isAlbumCreated) {
            Util.removeProgressDialog();
            super.onPostExecute(isAlbumCreated);
        }
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sort dialog with name, item code, stock and price buttons; the active sort is tinted, and
     * any choice reloads products from the first page.
     */
    private void dialogSort() {
        final Dialog dialogSort;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogSort = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogSort = new Dialog(getActivity());
        }
        dialogSort.getWindow().setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        dialogSort.setTitle(getString(R.string.sort_type));
        dialogSort.setCancelable(true);
        dialogSort.setContentView(R.layout.dialog_product_sort);


        TextView newArrivals = (TextView) dialogSort.findViewById(R.id.new_arrivals_tv);

        Button resetButton = dialogSort.findViewById(R.id.reset_button);
        ImageButton nameAscending = dialogSort.findViewById(R.id.name_ascending_tv);
        ImageButton nameDescending = dialogSort.findViewById(R.id.name_descending_tv);
        ImageButton stockAscending = dialogSort.findViewById(R.id.stock_ascending_tv);
        ImageButton stockDescending = dialogSort.findViewById(R.id.stock_descending_tv);
        ImageButton itemCodeAscending = dialogSort.findViewById(R.id.itemcode_ascending_tv);
        ImageButton itemCodeDescending = dialogSort.findViewById(R.id.itemcode_descending_tv);
        ImageButton priceAscending = dialogSort.findViewById(R.id.price_ascending_tv);
        ImageButton priceDescending = dialogSort.findViewById(R.id.price_descending_tv);

        LinearLayout pricesortContainer = dialogSort.findViewById(R.id.price_sort_lyt);
        LinearLayout itemcodeSortContainer = dialogSort.findViewById(R.id.itemcode_sort_lyt);
        LinearLayout namesortcontainer = dialogSort.findViewById(R.id.name_sort_lyt);
        LinearLayout stockSortContainer = dialogSort.findViewById(R.id.stock_sort_lyt);

        setThemeBackgroundCircularButton(nameAscending);
        setThemeBackgroundCircularButton(nameDescending);
        setThemeBackgroundCircularButton(itemCodeAscending);
        setThemeBackgroundCircularButton(itemCodeDescending);
        setThemeBackgroundCircularButton(priceAscending);
        setThemeBackgroundCircularButton(priceDescending);
        setThemeBackgroundCircularButton(stockAscending);
        setThemeBackgroundCircularButton(stockDescending);

        // Highlight the button of the currently active sort
        if (AppProperty.selected.equalsIgnoreCase("Name")) {
            // The direction decides which of the pair is tinted; any value other than "asc" tints
            // the descending button.
            if (AppProperty.sortType.equalsIgnoreCase("asc")) {
                nameAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                nameDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.selected.equalsIgnoreCase("ItemCode")) {
            if (AppProperty.sortType.equalsIgnoreCase("asc")) {
                itemCodeAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                itemCodeDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.selected.equalsIgnoreCase("Stock")) {
            if (AppProperty.sortType.equalsIgnoreCase("asc")) {
                stockAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                stockDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.selected.equalsIgnoreCase("Price")) {
            if (AppProperty.sortType.equalsIgnoreCase("asc")) {
                priceAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                priceDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        }


        // Hides item-code sorting when the first two products have empty codes. With fewer than
        // two products get throws and the container keeps its layout visibility.
        try {
            if (Constants.productsToDisplay.get(0).getItemCode().trim().isEmpty() &&
                    (Constants.productsToDisplay.get(1) == null || Constants.productsToDisplay.get(1).getItemCode().trim().isEmpty())) {
                itemcodeSortContainer.setVisibility(View.GONE);
            } else {
                itemcodeSortContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Price sorting is offered only when prices are shown, and stock sorting only with the
        // stock module.
        if (AppProperty.showPrice) {
            pricesortContainer.setVisibility(View.VISIBLE);
        } else {
            pricesortContainer.setVisibility(View.GONE);
        }

        if (ClientConfig.enablestockModuleLogin) {
            stockSortContainer.setVisibility(View.VISIBLE);
        } else {
            stockSortContainer.setVisibility(View.GONE);
        }

        dialogSort.show();

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetProductSort();
                getsorted();
                dialogSort.dismiss();
            }
        });

        // Pressing the already active sort again resets the sort
        nameAscending.setOnClickListener(new View.OnClickListener() {
            // Example: with name ascending active, tapping it again restores the default sort
            // instead of keeping name ascending.
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("asc") && AppProperty.sortBy.equalsIgnoreCase("name")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "asc";
                    AppProperty.selected = "Name";
                    AppProperty.sortBy = "name";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        nameDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("desc") && AppProperty.sortBy.equalsIgnoreCase("name")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "desc";
                    AppProperty.selected = "Name";
                    AppProperty.sortBy = "name";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        itemCodeAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("asc") && AppProperty.sortBy.equalsIgnoreCase("itemCode")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "asc";
                    AppProperty.selected = "ItemCode";
                    AppProperty.sortBy = "itemCode";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        itemCodeDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("desc") && AppProperty.sortBy.equalsIgnoreCase("itemCode")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "desc";
                    AppProperty.selected = "ItemCode";
                    AppProperty.sortBy = "itemCode";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        stockAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("asc") && AppProperty.sortBy.equalsIgnoreCase("stock")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "asc";
                    AppProperty.selected = "Stock";
                    AppProperty.sortBy = "stock";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        stockDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("desc") && AppProperty.sortBy.equalsIgnoreCase("stock")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "desc";
                    AppProperty.selected = "Stock";
                    AppProperty.sortBy = "stock";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        priceAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("asc") && AppProperty.sortBy.equalsIgnoreCase("price")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "asc";
                    AppProperty.selected = "Price";
                    AppProperty.sortBy = "price";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        priceDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("desc") && AppProperty.sortBy.equalsIgnoreCase("price")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "desc";
                    AppProperty.selected = "Price";
                    AppProperty.sortBy = "price";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });
    }

    /**
     * Clears cached product data and the list, rebuilds the adapter and reloads with the new
     * AppProperty sort.
     */
    public void getsorted() {
        Constants.productData.clear();
        Constants.productsToDisplay.clear();
        setUpAdapter();
        getFiltered();
    }

    /**
     * The dialog returns file URIs and names. Several names send all files with
     * ACTION_SEND_MULTIPLE; one sends the first file and name when the main file exists. With no
     * files only the first name is shared as text. The dialog opens only when some product is
     * selected.
     */
    public void shareDataDialog(final Product product, boolean fromList) {
        mShareProductDialog = ShareProductDialog.newInstance(fromList, false, product, new ShareProductDialog.ShareDialogListner() {
            @Override
            public void onSubmit(final ArrayList<Uri> files, ArrayList<String> imageName, File mainFile) {
                if (files.size() > 0) {
                    try {
                        Intent shareintent = new Intent();
                        shareintent.setType("text/plain");
                        shareintent.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.merchantPath);

                        if (imageName.size() > 1) {
                            shareintent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            shareintent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        } else {
                            shareintent.setAction(Intent.ACTION_SEND);

                            if (mainFile.exists()) {
                                shareintent.putExtra(Intent.EXTRA_STREAM, files.get(0));
                                shareintent.putExtra(Intent.EXTRA_TEXT, imageName.get(0));
                            }
                        }
                        shareintent.setType("image/*");
                        shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareintent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareintent, "send"));
                        hideDefaultMenu(false);
                        mItemProductAdapter.removeSelection();
                    } catch (Exception e) {
                        wsObj.displayMessage(mProductRv, "Error Sharing Products!", Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = ClientConfig.brandName;
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, imageName.get(0));
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    } catch (Exception e) {
                        wsObj.displayMessage(null, "Error Sharing Products!", Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                }


                mShareProductDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mShareProductDialog.dismiss();
            }
        });
        if (mItemProductAdapter.getSelectedIds().size() > 0) {
            mShareProductDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            wsObj.displayMessage(null, "Please select atleast one product by Long Click!", Toast.LENGTH_LONG);
        }
    }

    // Cycles the grid span 1 -> 3 -> 2 -> 1
    private void changeGridAll() {
        // Example: span 1 becomes 3, 3 becomes 2 and any other becomes 1. The new count is saved
        // and the list redrawn.
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 3;
        } else if (mProductLayoutManager.getSpanCount() == 3) {
            LIST_TYPE = 2;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between one and two columns.
     */
    private void changeGrid12() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 2;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between one and three columns.
     */
    private void changeGrid13() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 3;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between two and three columns.
     */
    private void changeGrid23() {
        if (mProductLayoutManager.getSpanCount() == 2) {
            LIST_TYPE = 3;
        } else {
            LIST_TYPE = 2;
        }

        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * INVISIBLE hides the amounts while keeping their space, so the bottom layout does not shift.
     */
    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            mLayoutAmountData.setVisibility(View.INVISIBLE);
        } else {
            mLayoutAmountData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the header labels of a product view to match which product fields are present
     * and which flags are on.
     */
    private void checkData(View view, final Product mProduct) {
        TextView txtBrand = view.findViewById(R.id.header_brand);
        TextView txtName = view.findViewById(R.id.header_name);
        TextView txtImage = view.findViewById(R.id.header_image);
        TextView txtVehicle = view.findViewById(R.id.header_vehicle);
        TextView txtPacking = view.findViewById(R.id.header_packing);
        TextView txtMrp = view.findViewById(R.id.header_mrp);
        TextView txtHeaderDescription = view.findViewById(R.id.header_description);
        TextView txtItemcode = view.findViewById(R.id.header_itemcode);
        TextView txtColour = view.findViewById(R.id.header_color);
        TextView txtSeller=view.findViewById(R.id.header_seller);

        TextView txtSizes = view.findViewById(R.id.header_sizes);

        TextView txtHeaderPrice = view.findViewById(R.id.header_price);

        if (ClientConfig.showGridImage) {
            if (UILApplication.getAppFeatures().isShow_image_grid_page()) {
                txtImage.setVisibility(View.VISIBLE);
            } else {
                txtImage.setVisibility(View.GONE);
            }
        }

        String colour = mProduct.getAvlColors();
        if (colour != null && ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
            txtColour.setVisibility(View.VISIBLE);
            // Strips spaces and every "|" from the colour text; an empty result hides the colour
            // header.
            String colorValue = colour.trim().replaceAll(" ", "").trim().replaceAll("\\|", "").trim();
            if (colorValue.isEmpty()) {
                txtColour.setVisibility(View.GONE);
            } else {
                txtColour.setVisibility(View.VISIBLE);
            }
        } else {
            txtColour.setVisibility(View.GONE);
        }

        try {
            if (mProduct.getStyle() != null && !mProduct.getStyle().isEmpty()) {
                txtVehicle.setVisibility(View.VISIBLE);
            } else {
                txtVehicle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mProduct.getName() != null && !mProduct.getName().isEmpty()) {
                txtName.setVisibility(View.VISIBLE);
            } else {
                txtName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")){
            try {
                if (mProduct.getAvlSizes() != null && !mProduct.getAvlSizes().isEmpty() && !mProduct.getAvlSizes().equalsIgnoreCase("\\|")) {
                    txtSizes.setVisibility(View.VISIBLE);
                } else {
                    txtSizes.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            if (!mProduct.getPacking().isEmpty()) {
                txtPacking.setVisibility(View.VISIBLE);
            } else {
                txtPacking.setVisibility(View.GONE);
            }

            try {
                // The details JSON is read only when it is not empty, "null" or "anyType{}";
                // Packing and MRP keys with values show their headers.
                if (mProduct.getAdditionalDetails() != null && !mProduct.getAdditionalDetails().equalsIgnoreCase("") && !mProduct.getAdditionalDetails().equalsIgnoreCase("null") &&
                        !mProduct.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {
                    Gson gson = new Gson();
                    JsonObject details = gson.fromJson(mProduct.getAdditionalDetails(), JsonObject.class);

                    for (Map.Entry<String, JsonElement> entry : details.entrySet()) {

                        String mProductAdditionalKey = entry.getKey();
                        String mProductAdditionalValue = entry.getValue().getAsString();

                        if (mProductAdditionalKey.equalsIgnoreCase("Packing")) {
                            if (!mProductAdditionalValue.isEmpty()) {
                                txtPacking.setVisibility(View.VISIBLE);
                            } else {
                                txtPacking.setVisibility(View.GONE);
                            }
                        }

                        if (mProductAdditionalKey.equalsIgnoreCase("MRP")) {
                            if (!mProductAdditionalValue.isEmpty()) {
                                txtMrp.setVisibility(View.VISIBLE);
                            } else {
                                txtMrp.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The item code header appears only when enabled and the code is not empty; the brand
        // header follows the same rule after trimming.
        if (ClientConfig.showItemcode) {
            if (mProduct.getItemCode().isEmpty()) {
                txtItemcode.setVisibility(View.GONE);
            } else {
                txtItemcode.setVisibility(View.VISIBLE);
            }
        } else {
            txtItemcode.setVisibility(View.GONE);
        }

        if (ClientConfig.showBrand){
            if (mProduct.getBrand().trim().isEmpty()) {
                txtBrand.setVisibility(View.GONE);
            } else {
                txtBrand.setVisibility(View.VISIBLE);
            }
        }else {
            txtBrand.setVisibility(View.GONE);
        }

        String strItemUnit = "";
        // "Multiple" products take their unit from the first product-data entry, keyed by the
        // product id as an int.
        if (mProduct.getPriceToShow().equalsIgnoreCase("Multiple")) {
            strItemUnit = Constants.productData.get(mProduct.getProductId().intValue()).get(0).getSizeUnitValue().trim();
            final String uom = Constants.productData.get(mProduct.getProductId().intValue()).get(0).getSizeUnit();
            if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING") && !uom.trim().isEmpty()) {
                strItemUnit = String.format(" / %s", uom);
            }

            if (!AppProperty.showPrice) {
                txtHeaderPrice.setVisibility(View.GONE);
            } else {
                if (String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("") ||
                        String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("0.0") ||
                        String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("0")) {
                    txtHeaderPrice.setVisibility(View.VISIBLE);
                } else {
                    txtHeaderPrice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            final String sizes = mProduct.getAvlSizes();
            final String unit = Constants.productData.get(mProduct.getProductId().intValue()).get(0).getSizeUnit();
            if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING") && !unit.trim().isEmpty()) {
                strItemUnit = String.format(" / %s", unit);
            }
            if (!AppProperty.showPrice) {
                txtHeaderPrice.setVisibility(View.GONE);
            } else {
                // Single-price products hide the price header when the price text is empty or a
                // zero form such as "0", "0.0" or "0.00".
                final String strMRP=String.valueOf(mProduct.getPriceToShow()).trim();
                if (strMRP.equals("") || strMRP.equals("0") || strMRP.equals("0.0")||strMRP.equals("0.00")) {
                    txtHeaderPrice.setVisibility(View.GONE);
                } else {
                    txtHeaderPrice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {

        try {
            // Cancelling the running page load keeps its result from reaching a detached fragment.
            if (mLoadProductsWithPagination != null && !mLoadProductsWithPagination.isCancelled()) {
                mLoadProductsWithPagination.cancel(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDetach();
    }

    /**
     * Fetches filter data for the current category with the stored login id and password and turns
     * the configured category's values into tabs, all initially unselected. The tab row shows only
     * with more than one value.
     */
    public void loadProductTabFilter() {
        mFilterList.clear();
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        Call<FilterResponse> call = mApiInterface.getFilterTabData(PreferenceManager.getUserPreference(getActivity(), "loginid", ""), PreferenceManager.getUserPreference(getActivity(), "password", ""), String.valueOf(AppProperty.selCatId));
        call.enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                FilterResponse response1 = response.body();
                if (response1 != null) {
                    if (response1.getStatus().equalsIgnoreCase("success")) {
                        if (!response1.getFilterData().isJsonNull() && response1.getFilterData().isJsonObject()) {
                            if (!UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
                                JsonObject jsonObject = response1.getFilterData();
                                if (jsonObject.has(UILApplication.getAppFeatures().getProduct_filter_category())) {
                                    FilterObject parentCategory = new Gson().fromJson(jsonObject.getAsJsonObject(UILApplication.getAppFeatures().getProduct_filter_category()), FilterObject.class);
                                    for (String s : parentCategory.getValue()) {
                                        mFilterList.add(new ProductFilterType(s, parentCategory.getTitle(), parentCategory.getType(), false));
                                    }

                                    if (!UILApplication.getAppFeatures().getProduct_filter_category().isEmpty() &&
                                            mFilterList.size() > 1) {
                                        mProductFilterRv.setVisibility(View.VISIBLE);
                                    } else {
                                        mProductFilterRv.setVisibility(View.GONE);
                                    }


                                    mProductFilterAdapter.notifyDataSetChanged();
                                }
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
     * Loads every filter for the current category. maxprice and minprice set the overall price
     * range, and a value that cannot be parsed sets the selected bound instead. Other keys with at
     * least one value become options, and the filter screen opens when the user asked for it.
     */
    public void loadFilterOptions() {
        Util.showProgressDialog(getActivity());
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        Call<FilterResponse> call = mApiInterface.getFilterTabData(PreferenceManager.getUserPreference(getActivity(), "loginid", ""), PreferenceManager.getUserPreference(getActivity(), "password", ""), String.valueOf(AppProperty.selCatId));
        call.enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                Util.removeProgressDialog();
                FilterResponse response1 = response.body();
                if (response1 != null) {
                    if (response1.getStatus().equalsIgnoreCase("success")) {
                        mFilterOptionsList.clear();
                        try {
                            if (response1.getStatus().equalsIgnoreCase("success")) {
                                if (response1.getFilterData() != null) {
                                    JsonObject mJsonObject = null;
                                    if (!response1.getFilterData().isJsonNull() && response1.getFilterData().isJsonObject()) {
                                        mJsonObject = response1.getFilterData();
                                        Set<Map.Entry<String, JsonElement>> entryset = mJsonObject.entrySet();
                                        for (Map.Entry<String, JsonElement> entry : entryset) {
                                            String key = entry.getKey();
                                            if (key.equalsIgnoreCase("maxprice") || key.equalsIgnoreCase("minprice")) {
                                                FilterObjectPrice parentCategory = new Gson().fromJson(entry.getValue(), FilterObjectPrice.class);
                                                if (key.equalsIgnoreCase("maxprice")) {
                                                    try {
                                                        AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(parentCategory.getValue());
                                                    } catch (Exception ex) {
                                                        AppProperty.selected_maxPrice = 99999;
                                                        ex.printStackTrace();
                                                    }
                                                } else {
                                                    try {
                                                        AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(parentCategory.getValue());
                                                    } catch (Exception ex) {
                                                        AppProperty.selected_minPrice = 0;
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                FilterObject parentCategory = new Gson().fromJson(entry.getValue(), FilterObject.class);
                                                if (parentCategory.getValue() != null && parentCategory.getValue().size() > 0) {
                                                    mFilterOptionsList.add(parentCategory);
                                                }
                                            }
                                        }
                                    }
                                    if (isClickedFilter) {
                                        if (mFilterOptionsList.size() > 0) {
                                            moveToTabActivity();
                                        } else {
                                            wsObj.displayMessage(null, "No filters are available ", 0);
                                        }
                                    }
                                }
                            } else {
                                wsObj.displayMessage(null, response1.getMessage(), 0);
                                // This exact message restarts the app at the splash screen with a
                                // fresh task.
                                if (response1.getMessage().trim().equalsIgnoreCase("Invalid UserID/Password Received!")) {
                                    Intent intent = new Intent(getActivity(), SplashScreen.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        wsObj.displayMessage(null, response1.getMessage(), 0);
                        if (response1.getMessage().trim().equalsIgnoreCase("Invalid UserID/Password Received!")) {
                            Intent intent = new Intent(getActivity(), SplashScreen.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FilterResponse> call, Throwable t) {
                Util.removeProgressDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Resets price and filter state, then starts a fresh page load through initAdapter(true),
        // and deletes the shared-files folder when write permission is held.
        AppProperty.selected_minPrice = 0;
        AppProperty.selected_maxPrice = 0;
        AppProperty.isClearFilter = true;
        AppProperty.mFilterList.clear();
        clickedClearFliter = true;
        Constants.filteredProductsToDisplay.clear();
        FIlterActivity.fromClear = true;
        initAdapter(true);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                File folder = new File(Util.FILE_PATH_SHARE);
                if (folder.exists()) {
                    Util.deleteFolder(folder);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Util.removeProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from a colour search reloads from the first page, keeping the earlier list
        // size as the limit when more than 20 products were shown.
        if (AppProperty.availableColorClicked) {
            int currentSize = Constants.productsToDisplay.size();
            if (currentSize > 20) {
                AppProperty.limitForDataSize = currentSize;
            }
            scrollListener.resetState();
            AppProperty.currentCounter = 0;
            getFiltered();
            AppProperty.availableColorClicked = false;

        }

        countData();
        if (nfcMger != null) {
            // For admins, routes NFC tags with Ndef or NdefFormatable technology to this activity
            // while it is in front; an unsupported or disabled reader leaves hasNfc false.
            if (Util.isAdmin()) {
                try {
                    nfcMger.verifyNFC();
                    Intent nfcIntent = new Intent(getActivity(), getActivity().getClass());
                    nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, nfcIntent, 0);
                    IntentFilter[] intentFiltersArray = new IntentFilter[]{};
                    String[][] techList = new String[][]{new String[]{Ndef.class.getName()}, new String[]{NdefFormatable.class.getName()}};
                    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(getActivity());
                    adapter.enableForegroundDispatch(getActivity(), pendingIntent, intentFiltersArray, techList);
                    hasNfc = true;
                } catch (NFCManager.NFCNotSupported nfcNotSupported) {
                    hasNfc = false;
                } catch (NFCManager.NFCNotEnabled nfcNotEnabled) {
                    hasNfc = false;
                }
            }
        }

    }

    // The tag held while the NFC dialog waits gets the product's prepared message, once
    public void writeTag(Tag tag) {
        // Returns at once when no write is pending, so tags scanned outside the NFC dialog are
        // ignored.
        if (nfcmessage == null) return;
        boolean written = nfcMger.writeTag(tag, nfcmessage, true);
        if (pulsator != null) pulsator.stop();
        if (nfcProgressDialog != null) nfcProgressDialog.dismiss();
        Snackbar.make(mProductRv, written ? "Tag Written" : "Tag Not Written", Snackbar.LENGTH_LONG).show();
        nfcmessage = null;
    }

    @Override
    public boolean onBackPressed() {
        // Back clears all selections and leaves selection mode before the base handles it.
        mItemProductAdapter.removeAll();
        MULTILISTMODE = false;
        hideDefaultMenu(false);
        return super.onBackPressed();
    }

    @Override
    public void onStop() {
        // For admins with NFC scanning on, foreground dispatch is turned off while the screen is
        // not visible.
        if (nfcMger != null) {
            if (Util.isAdmin()) {
                if (UILApplication.getAppFeatures().isShow_nfc_scan()) {
                    hasNfc = false;
                    nfcMger.disableDispatch();
                }
            }
        }
        // Clears deep-link state, cancels a running attachment download and closes its progress
        // dialog.
        AppProperty.hasDeepLink = false;
        AppProperty.clickedDeepLink = false;
        AppProperty.deepLinkData = "";
        if (mDownloadAttachment != null)
            mDownloadAttachment.cancel(true);
        if (progressDialog != null)
            progressDialog.dismiss();
        MULTILISTMODE = false;
        isClickedFilter = false;
        super.onStop();
    }

    /**
     * Opens the order details dialog, preloading stored images for a product with one product-data
     * entry. On confirm the field is set to the chosen quantity minus one lot, because
     * addToCartSingleSize then adds one lot back. Example: 12 chosen with multiplexer 4 writes 8
     * and ends at 12.
     */
    private void showQuantityDialog(final EditText Text, final int mPosition, final TextSwitcher textSwitcher, boolean isFromRemarks) {
        mProduct = Constants.productsToDisplay.get(mPosition);
        mImagesList = new ArrayList<>();
        if (mProduct.getProductDataList() != null) {
            if (mProduct.getProductDataList().size() == 1) {
                if (CartManager.getInstance().getCartImagesList(((ProductData) mProduct.getProductDataList().get(0)).getId()) != null) {
                    mImagesList.addAll(CartManager.getInstance().getCartImagesList(((ProductData) mProduct.getProductDataList().get(0)).getId()));
                }
            }
        }
        new OrderDetailsDialog().makeDialog(getActivity(), mProduct, String.valueOf(AppProperty.buyerUserID), AppProperty.buyerPriceType,
                true, isFromRemarks, new OrderDetailsLister() {

                    @Override
                    public void addToCart(CartParams cartParams) {
                        // A multiplexer of 0 or less counts as 1.
                        int mMultiplier = mProduct.getMultiplexer() > 0 ? mProduct.getMultiplexer() : 1;
                        Text.setText(Util.convertQuantity(String.valueOf(cartParams.getQuantity() - mMultiplier)));
                        Text.setSelection(Text.getText().length());
                        textSwitcher.setText(Util.convertQuantity(String.valueOf(cartParams.getQuantity() - mMultiplier)));
                        mProduct.setFoodType(cartParams.getFoodType());
                        mProduct.setDiscount(cartParams.getDiscount());
                        mProduct.setDiscountType(cartParams.getDiscountType());
                        mProduct.setRemarks(cartParams.getRemarks());
                        mProduct.setHeightWidth(cartParams.getHeightWidth());
                        Constants.productsToDisplay.set(mPosition, mProduct);
                        mItemProductAdapter.notifyItemChanged(mPosition);
                        // The order-form price replaces the sale price only when that feature is
                        // on; the slab price computed next may replace it again.
                        if (UILApplication.getAppFeatures().isShow_order_form_price()) {
                            mSalePrice = cartParams.getmPrice();
                        }
                        getPriceSlab(mPosition, String.valueOf(cartParams.getQuantity()));
                        addToCartSingleSize(mPosition, Text, textSwitcher);
                        Util.hideKeyboard(getActivity());
                    }

                    @Override
                    public void selectImage(OrderformImagesAdapter adapter1, int id) {
                        mSelectedPdId = id;
                        mOrderformImagesAdapter = adapter1;
                        Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
                        intent.putExtra("limit", 15);
                        startActivityForResult(intent, 2000);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Album cover picked from the gallery
        if ((requestCode == 1003) && (resultCode == Activity.RESULT_OK) && (intent != null)) {
            // The chosen file path is stored in the image's tag even when it is empty, and the
            // new-album form reads that tag to decide whether to upload.
            String selectedImagePath = Util.getPath(getActivity(), intent.getData());

            if (!(selectedImagePath == null || selectedImagePath.equalsIgnoreCase(""))) {
                imageLoader.displayImage("file://" + selectedImagePath, mAlbumImage, mDisplayOpns);
            }
            mAlbumImage.setTag(selectedImagePath);
        }
        if (requestCode == 1004 && intent != null) {
            String srtAlbumProduct = intent.getStringExtra("albumproduct");
            if (srtAlbumProduct != null) {
                mEdtProducts.setText(srtAlbumProduct);
            }
        } else if (requestCode == 5454 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                boolean isClearFilters = intent.hasExtra(FIlterActivity.CLEAR_FILTER) && intent.getBooleanExtra(FIlterActivity.CLEAR_FILTER, false);
                if (isClearFilters) {

                    setUpAdapter();
                    initAdapter(true);
                } else {
                    setUpAdapter();
                    getFiltered();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            // New images are stored against the product-data id and added to the dialog's list,
            // then padded with placeholders.
            ArrayList<Image> images = intent.getParcelableArrayListExtra("images");
            int length = images.size();
            for (int i = 0; i < length; i++) {
                CartManager.getInstance().addCartImagesList(mSelectedPdId, images.get(i).path);
                mImagesList.add(images.get(i).path);
            }
            addPlaceHolder();
            if (mOrderformImagesAdapter != null) {
                mOrderformImagesAdapter.setData(mImagesList);
            }
        }

        // After a customization the totals refresh and the cart opens through the cart button.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            countData();
            materialCart.performClick();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Removes old placeholders, then pads the list to five entries. Example: two images get three
     * placeholders; seven images get none.
     */
    private void addPlaceHolder() {
        ArrayList<String> mIntegerList = new ArrayList<>();
        mIntegerList.add(String.valueOf(R.drawable.image_holder));
        mImagesList.removeAll(mIntegerList);

        if (mImagesList.size() < 5) {
            int mNum = 5 - mImagesList.size();
            for (int i = 0; i < mNum; i++) {
                mImagesList.add(String.valueOf(R.drawable.image_holder));
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Fetches godown stock for one product-data entry. Each stock value is parsed as a number, the
     * list is sorted with StockComparator and shown with the total stock header.
     */
    private void getGodownList(String mPdid, String mProductId, int total_stock) {
        mGodownInfoList = new ArrayList<>();
        Call<GodownInfoResponse> call = mApiInterface.godownInfo(Integer.parseInt(mProductId), Integer.parseInt(mPdid), AppProperty.buyerUserID);
        call.enqueue(new Callback<GodownInfoResponse>() {
            @Override
            public void onResponse(Call<GodownInfoResponse> call, Response<GodownInfoResponse> response) {
                GodownInfoResponse testResponse = response.body();
                Util.removeProgressDialog();
                if (testResponse != null) {
                    if (testResponse.getStatus().equalsIgnoreCase("success")) {
                        if (testResponse.getStock() != null
                                && testResponse.getStock().getStockList() != null
                                && testResponse.getStock().getStockList().size() > 0) {
                            mGodownInfoList.clear();
                            for (StockList godownInfo : testResponse.getStock().getStockList()) {
                                mGodownInfoList.add(godownInfo);
                                Double.parseDouble(godownInfo.getStock());
                            }

                            Collections.sort(mGodownInfoList, new StockComparator());
                            stockManagerDialog(mGodownInfoList, total_stock);
                        } else {
                            Util.showToast("No stock data");
                        }
                    } else {
                        if (testResponse.getMessage() != null)
                            Util.showToast(testResponse.getMessage());
                    }
                } else {
                    Util.removeProgressDialog();
                    Util.showToast("Error");
                }
            }

            @Override
            public void onFailure(Call<GodownInfoResponse> call, Throwable t) {
                Util.showToast("Error loading godown info");
                Util.removeProgressDialog();
            }
        });
    }

    /**
     * Turns the JSON entries in AppProperty.mFilterList into FilterOptions for the category info
     * request. Generic entries give brand, colour and combined size; sizeUnit and sizeUnitValue
     * entries are skipped; additionalData values are joined with commas. The selected price range
     * is always sent.
     */
    private void getCategoryInfoApi(int categoryId) {
        FilterOptions filterOptions = new FilterOptions();

        StringBuilder additionalData = new StringBuilder();
        ArrayList<String> brand = new ArrayList<>();
        ArrayList<String> colour = new ArrayList<>();
        ArrayList<String> sizeUnitValue = new ArrayList<>();
        ArrayList<String> sizeUnit = new ArrayList<>();

        for (String value : AppProperty.mFilterList) {
            JsonObject jObj = new Gson().fromJson(value, JsonObject.class);
            String temp = jObj.get("type").getAsString();
            if (temp.equalsIgnoreCase("generic")) {
                String currentKey = jObj.get("requestKey").getAsString();

                if (currentKey.equalsIgnoreCase("sizeUnit") || currentKey.equalsIgnoreCase("sizeUnitValue"))
                    continue;

                String currentValue = jObj.get("value").getAsString().trim();

                // Example: "10|kg" splits into value 10 and unit kg, while "10" goes to the values
                // with no unit.
                if (currentKey.equalsIgnoreCase("sizeUnitCombined")) {

                    if (currentValue.startsWith("|"))
                        currentValue = currentValue.replaceFirst("|", "");
                    if (currentValue.endsWith("|"))
                        currentValue = currentValue.substring(0, currentValue.length() - 1);
                    if (currentValue.equalsIgnoreCase("|"))
                        currentValue = "";
                    // Combined entries hold "value|unit"
                    if (!currentValue.equalsIgnoreCase("") && currentValue.contains("|")) {
                        // "10||" loses its last pipe to "10|", split leaves no second part and
                        // index 1 throws, so "10|" is added as a value with an empty unit.
                        try {
                            String[] splits = currentValue.split("\\|");
                            sizeUnitValue.add(splits[0]);
                            sizeUnit.add(splits[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sizeUnitValue.add(currentValue);
                            sizeUnit.add("");
                        }

                    } else {
                        sizeUnitValue.add(currentValue);
                    }
                } else if (currentKey.equalsIgnoreCase("brand")) {
                    brand.add(jObj.get("value").getAsString().trim());
                } else if (currentKey.equalsIgnoreCase("color")) {
                    colour.add(jObj.get("value").getAsString().trim());
                }
            } else if (temp.equalsIgnoreCase("additionalData")) {
                additionalData.append(jObj.get("value").getAsString());
                additionalData.append(",");
            }
        }

        if (!TextUtils.isEmpty(additionalData.toString()))
            filterOptions.setAdditionalData(Util.removeCommas(additionalData.toString()));

        if (sizeUnit.size() > 0)
            filterOptions.setSizeUnit(sizeUnit);

        if (sizeUnitValue.size() > 0)
            filterOptions.setSizeUnitValue(sizeUnitValue);

        if (brand.size() > 0)
            filterOptions.setBrand(brand);


        if (colour.size() > 0)
            filterOptions.setColor(colour);

        filterOptions.setMaxPrice(AppProperty.selected_maxPrice);
        filterOptions.setMinPrice(AppProperty.selected_minPrice);

        APIInterface service =
                APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        if (wsObj.isOnline()) {
            try {
                Call<CategoryInfoResponse> call =
                        service.getCategoryInfo(categoryId, "", new Gson().toJson(filterOptions));

                call.enqueue(new Callback<CategoryInfoResponse>() {
                    @Override
                    public void onResponse(Call<CategoryInfoResponse> call, Response<CategoryInfoResponse> response) {
                        // A success reply shows its data, or an empty string when data is null, in
                        // the category info dialog.
                        if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                            String data = "";
                            if (response.body() != null
                                    && response.body().getData() != null)
                                data = response.body().getData().toString();

                            showCategoryInfoDialog(data);
                        } else {
                            wsObj.displayMessage(null, MessageList.error_fetching_data, 0);
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryInfoResponse> call, Throwable t) {
                        wsObj.displayMessage(null, MessageList.error_fetching_data, 0);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Used to show Category Inform. based on the selected Category.
    private void showCategoryInfoDialog(String data) {
        // The dismiss callback reaches the dialog through the field.
        mCategoryInfoAdapter = CategoryInfoDialog.newInstance(data, () -> mCategoryInfoAdapter.dismiss());

        mCategoryInfoAdapter.show(getFragmentManager(), "dialog");
    }

    //Used to upload the selected image against album.
    public class UploadAlbumImage extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Clears productIds before the background step sets it from params[1].
            productIds = "";
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String imageForAlbum = params[0];
            productIds = params[1];

            // A web URL is not uploaded again: stripping AppProperty.IMAGEPATH gives the stored
            // relative path. A local file is uploaded, and a missing file yields "", which is
            // reported as an error.
            if (imageForAlbum.startsWith("http")) {
                String path = imageForAlbum.replace(AppProperty.IMAGEPATH, "");
                return path;
            } else {
                File file = new File(imageForAlbum);
                if (file.exists()) {
                    return wsObj.uploadFile(file, "");
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null || result.equalsIgnoreCase("")) {
                showToast("Error Creating Album");
                Util.removeProgressDialog();
            } else {
                // The uploaded path becomes the album image; the category and products fall back
                // to the stored fields.
                new CreateAlbum().execute(result, "", "");
            }
        }
    }

    //Used to Create an album
    public class CreateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // An empty params[2] uses productIds and an empty params[1] uses
            // mSelectedCategoryName, so callers pass "" to take the stored values.
            return wsObj.createNewAlbum(mAlbumName, mAlbumDescription, params[0],
                    TextUtils.isEmpty(params[2]) ? productIds : params[2],
                    TextUtils.isEmpty(params[1]) ? mSelectedCategoryName : params[1], mSelectedTag);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Util.removeProgressDialog();
            if (result) {
                // A success clears the cached album list.
                AppProperty.album_list.clear();
                showToast("Added Successfully");
            } else
                showToast("Error Creating Album");
            super.onPostExecute(result);
        }

    }

    /**
     * Posts the login id, password and category to GetFilterOptions with URL-encoded values and
     * parses the reply the same way as loadFilterOptions.
     */
    public class LoadFilterOptions extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }
        @Override
        protected String doInBackground(String... params) {

            String hostName = ClientConfig.REST_HOSTNAME;
            String merchantPath = ClientConfig.merchantPath;
            String url = hostName + merchantPath + "/GetFilterOptions";
            String body = "username=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "loginid", "")) + "&password=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "password", "")) + "&categoryId=" + AppProperty.selCatId;

            try {
                HttpConnector httpConnector = new HttpConnector();
                return httpConnector.sendPost(url, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            mFilterOptionsList.clear();

            try {
                Util.removeProgressDialog();

                if (result != null) {

                    FilterResponse filterResponse = new Gson().fromJson(result, FilterResponse.class);

                    if (filterResponse.getStatus().equalsIgnoreCase("success")) {
                        if (!filterResponse.getFilterData().isJsonNull() && filterResponse.getFilterData().isJsonObject()) {

                            for (Map.Entry<String, JsonElement> entry : filterResponse.getFilterData().entrySet()) {

                                String keyValue = entry.getKey();
                                if (keyValue.equalsIgnoreCase("maxprice") || keyValue.equalsIgnoreCase("minprice")) {
                                    FilterObjectPrice filterObject = new Gson().fromJson(entry.getValue(), FilterObjectPrice.class);

                                    if (keyValue.equalsIgnoreCase("maxprice")) {
                                        try {

                                            AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(filterObject.getValue());
                                        } catch (Exception e) {
                                            AppProperty.selected_maxPrice = 99999;
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {

                                            AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(filterObject.getValue());
                                        } catch (Exception e) {
                                            AppProperty.selected_minPrice = 0;
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    FilterObject filterObject = new Gson().fromJson(entry.getValue(), FilterObject.class);
                                    if (filterObject.getValue() != null && filterObject.getValue().size() > 0) {
                                        mFilterOptionsList.add(filterObject);
                                    }
                                }
                            }
                        }

                        if (isClickedFilter) {
                            if (mFilterOptionsList.size() > 0) {
                                moveToTabActivity();
                            } else
                                wsObj.displayMessage(null, "No filters are available ", 0);
                        }

                    } else {
                        wsObj.displayMessage(null, filterResponse.getMessage(), 0);

                        if (filterResponse.getMessage().trim().equalsIgnoreCase("Invalid UserID/Password Received!")) {
                            Intent i = new Intent(getActivity(), SplashScreen.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the image search grid for matching products. The flags set here make onResume reload
     * this list and the next page load scroll back to position; the lists and category are cleared
     * first.
     */
    public void homeFilterImageSearchActivity(String textData, int position) {
        AppProperty.availableColorClicked = true;
        AppProperty.limitForDataSize = Constants.productsToDisplay.size();
        AppProperty.availableColorPosition = position;

        Bundle extras = new Bundle();
        if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            MainActivity.SEARCH_CLICKED = true;
        }

        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        Constants.filteredProductsToDisplay.clear();

        clickedClearFliter = true;
        AppProperty.isClearFilter = true;
        AppProperty.selCatId = 0;

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        MainActivity.imageSearchGridFragment = new ImageSearchGridFragment();

        extras.putBoolean("match_product", true);
        if (textData != null && !textData.isEmpty()) {
            extras.putString("data", textData);
        }
        MainActivity.imageSearchGridFragment.setArguments(extras);
        ft.addToBackStack("IMAGESEARCHGRID");
        ft.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);

        ft.replace(R.id.frame, MainActivity.imageSearchGridFragment).commitAllowingStateLoss();
    }

    /**
     * Shows "loaded/total" for the selected category. Example: 20 of 57 shows "20/57". Nothing
     * shows when no category is selected, no products are loaded or more are loaded than the
     * category's count.
     */
    public void showProductCountSnackBar() {
        if (AppProperty.mSelectedCategory != null &&
                Constants.productsToDisplay.size() <= Integer.parseInt(AppProperty.mSelectedCategory.getProductCount())) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) mView.findViewById(R.id.custom_toast_layout));


            TextView category = layout.findViewById(R.id.toast_category);
            TextView text = layout.findViewById(R.id.toast_text);


            category.setText(AppProperty.mSelectedCategory.getCategoryName());
            text.setText(String.format("%d/%s", Constants.productsToDisplay.size(), AppProperty.mSelectedCategory.getProductCount()));

            Toast toast = new Toast(getActivity());
            toast.setGravity(Gravity.TOP, 0, 100);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);

            if (!(Constants.productsToDisplay.size() <= 0)) {
                toast.show();
            }
        }
    }

    /**
     * The reply's message field holds QuestionsResponse JSON; non-empty questions open the quiz
     * with its trivia id.
     */
    public void getQuestionsGroup(String groupCode) {
        if (wsObj.isOnline()) {
            Util.showProgressDialog(getActivity());

            APIClientMcq.getClient().create(APIInterfaceMcq.class).
                    getQuestionsGroup(APIClientMcq.HEADER, groupCode).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Util.removeProgressDialog();
                    if (response.isSuccessful()) {
                        CommonResponse commonResponse = response.body();
                        if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase("success") && !commonResponse.getMessage().isEmpty()) {
                            QuestionsResponse questionsResponse = new Gson().fromJson(commonResponse.getMessage(), QuestionsResponse.class);

                            if (questionsResponse.getQuestions() != null && questionsResponse.getQuestions().size() > 0) {
                                Intent result = new Intent(getActivity(), MCQActivity.class);
                                result.putExtra("questions", questionsResponse.getQuestions());
                                result.putExtra("trivia_id", questionsResponse.getTriviaId());
                                startActivity(result);

                            } else
                                wsObj.displayMessage(null, "No questions available", 0);

                        } else {
                            wsObj.displayMessage(null, MessageList.no_data_found, 0);
                        }
                    } else {
                        wsObj.displayMessage(null, "No questions available", 0);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    wsObj.displayMessage(null, "No questions available", 0);
                    Util.removeProgressDialog();
                }
            });
        } else {
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
        }
    }



    // Downloads the selected products' images, or their attachments, through the tasks below.
    private void downloadMultipleFiles(ArrayList<Product> products, boolean isAttachment) {
        // Images are gathered by GetXMLTaskImage from the displayed list itself; the products
        // argument is used only for attachments.
        if (!isAttachment) {
            new GetXMLTaskImage(getActivity()).execute();
            return;
        }
        // URLs and names are parallel lists: entry i of each belongs to the same selected product.
        ArrayList<String> urls = new ArrayList<>(), names = new ArrayList<>();
        for (Product p : products) {
            if (p.isSelected() && p.getAttachment() != null) {
                urls.add(ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + p.getAttachment().getId());
                names.add(p.getAttachment().getFilename());
            }
        }
        mDownloadAttachment = new GetXMLTaskAttachment(getActivity(), urls, names);
        mDownloadAttachment.execute();
    }

    /**
     * Downloads each attachment into the external file folder, showing a progress dialog per file.
     */
    private class GetXMLTaskAttachment extends AsyncTask<String, Integer, List<String>> {
        private final Activity context;
        ArrayList<String> productAttachmentUrls, productAttachmentNameUrls;
        int noOfAttachments;
        List<String> rowItems;

        public GetXMLTaskAttachment(Activity context, ArrayList<String> productattachmenturls, ArrayList<String> productAttachmentNameUrls) {
            this.context = context;
            this.productAttachmentUrls = productattachmenturls;
            this.productAttachmentNameUrls = productAttachmentNameUrls;

        }

        @Override
        protected List<String> doInBackground(String... params) {
            noOfAttachments = productAttachmentUrls.size();
            rowItems = new ArrayList<>();
            for (int i = 0; i < productAttachmentUrls.size(); i++) {
                // Entries with a null or empty name are skipped and not counted as downloaded.
                if (productAttachmentNameUrls.get(i) != null && !productAttachmentNameUrls.get(i).isEmpty()) {
                    downloadImage(productAttachmentUrls.get(i), productAttachmentNameUrls.get(i));
                    rowItems.add(productAttachmentUrls.get(i));
                }
            }
            return rowItems;
        }

        /**
         * Streams the file to disk and to an in-memory buffer. Progress is bytes read times 100
         * over the content length: 256 KB of 1 MB gives 25.
         */
        private void downloadImage(String urlStr, String filepath) {
            URL url = null;
            InputStream in = null;
            BufferedOutputStream out = null;
            try {
                url = new URL(urlStr);
                URLConnection urlConnection = url.openConnection();
                int totalSize = urlConnection.getContentLength();
                in = new BufferedInputStream(url.openStream());
                final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);
                try {
                    File file = new File(Util.FILE_PATH);
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A name that resolves outside the base folder throws IOException, which the catch
                // below prints; the loop still counts that entry.
                File targetFile = resolveAttachmentFile(filepath);
                BufferedInputStream bufferinstream = new BufferedInputStream(url.openStream(), 8192);
                OutputStream outputstream = new FileOutputStream(targetFile);
                byte data[] = new byte[512];
                long total = 0;
                int count;
                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / totalSize));
                    out.write(data, 0, count);
                    outputstream.write(data, 0, count);
                }
                out.flush();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Allowed prefix is the base folder, or its parent when the base path does not end in a
         * separator. Example: "/x/dl" with "a.pdf" gives "/x/dla.pdf" under prefix "/x/"; "/x/dl/"
         * gives "/x/dl/a.pdf" under "/x/dl/". A name such as "../b.pdf" that leaves the prefix is
         * rejected.
         */
        private File resolveAttachmentFile(String filepath) throws IOException {
            String basePath = Util.FILE_PATH_EXTERNAL;
            File baseDir = new File(basePath);
            if (!basePath.isEmpty() && !basePath.endsWith("/") && !basePath.endsWith(File.separator)) {
                baseDir = baseDir.getAbsoluteFile().getParentFile();
            }
            String basePrefix = baseDir.getCanonicalPath();
            if (!basePrefix.endsWith(File.separator)) {
                basePrefix = basePrefix + File.separator;
            }
            File target = new File(basePath + filepath);
            if (!target.getCanonicalPath().startsWith(basePrefix)) {
                throw new IOException("Invalid attachment name: " + filepath);
            }
            return target;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            // rowItems grows only after a file finishes, so while the second of three downloads
            // the message reads "Loading 2/3".
            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
                if (rowItems != null) {
                    progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfAttachments);
                }
            }
        }

        @Override
        protected void onPostExecute(List<String> strings) {

            // The result is reported only when the progress dialog exists; it is then dismissed.
            if (progressDialog != null) {

                String message = "Downloaded successfully in storage/" + ClientConfig.folderName;
                wsObj.displayMessage(mTVDeliveryCharge, message, 0);
                hideDefaultMenu(false);
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is stored in the shared progressDialog field so onStop can dismiss it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Downloads the images of the selected products into Util.FILE_PATH with a progress dialog.
     */
    public class GetXMLTaskImage extends AsyncTask<String, Integer, List<String>> {
        private final Activity context;
        ArrayList<String> productUrls;
        int noOfURLs;
        List<String> rowItems;

        /**
         * Built on the calling thread: each selected product adds its main image URL and every
         * non-empty comma-separated extra image prefixed with AppProperty.IMAGEPATH.
         */
        public GetXMLTaskImage(Activity context) {
            this.context = context;
            this.productUrls = new ArrayList<>();
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                Product prod = Constants.productsToDisplay.get(i);
                if(prod.isSelected()){
                    productUrls.add(prod.getImageURL());

                    String moreImages = prod.getMultiImageUrl();
                    if(moreImages != null && !moreImages.trim().isEmpty()) {
                        String[] moreImageArray = moreImages.split(",");
                        String url = AppProperty.IMAGEPATH;
                        for (String anArr : moreImageArray) {
                            if (anArr != null && !anArr.isEmpty()) {
                                anArr = url + anArr;
                                productUrls.add(anArr);
                            }
                        }
                    }
                }
            }
        }

        @Override
        protected List<String> doInBackground(String... params) {
            noOfURLs = productUrls.size();
            rowItems = new ArrayList<>();
            for (String urlObj: productUrls){
                if(urlObj != null && !urlObj.trim().isEmpty()){
                    downloadImage(urlObj);
                    rowItems.add(urlObj);
                }
            }
            return rowItems;
        }

        /**
         * Saves the image under the current time in milliseconds plus ".jpg", and decodes the
         * buffered bytes into a bitmap at full size; doInBackground ignores that bitmap.
         */
        private Bitmap downloadImage(String urlStr) {
            URL url = null;
            InputStream in = null;
            BufferedOutputStream out = null;
            Bitmap immutableBitmap = null;
            try {
                url = new URL(urlStr);
                URLConnection urlConnection = url.openConnection();
                int totalSize = urlConnection.getContentLength();
                in = new BufferedInputStream(url.openStream());
                final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);
                try {
                    File file = new File(Util.FILE_PATH);
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BufferedInputStream bufferinstream = new BufferedInputStream(url.openStream(), 8192);
                OutputStream outputstream = new FileOutputStream(Util.FILE_PATH + System.currentTimeMillis() +".jpg");
                byte data[] = new byte[512];
                long total = 0;
                int count;
                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / totalSize));
                    out.write(data, 0, count);
                    outputstream.write(data, 0, count);
                }
                out.flush();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                byte[] bytes = dataStream.toByteArray();
                immutableBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            return immutableBitmap;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
                if (rowItems != null) {
                    progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfURLs);
                }
            }
        }

        @Override
        protected void onPostExecute(List<String> strings) {

            if (progressDialog != null) {
                String message;
                // An empty result, such as no selected product with an image, reports "No Images
                // found".
                if(strings.size() >0){
                    message = "Downloaded successfully in storage/" + ClientConfig.folderName;
                }
                else {
                    message = "No Images found";
                }
                wsObj.displayMessage(mTVDeliveryCharge, message, 0);
                hideDefaultMenu(false);
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Fetches the next page for AppProperty.selCatId and refreshes the list when it returns.
     */
    public class LoadProductsWithPagination extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is tinted with the theme colour and shown only if it is not already
            // visible.
            if(loadMoreIndicator != null && !loadMoreIndicator.isShown()) {
                try {
                    loadMoreIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.app_theme), PorterDuff.Mode.SRC_IN);
                    loadMoreIndicator.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                wsObj.getAllProductsWithPagination(AppProperty.selCatId);
            } catch (Exception e) {
                // Any failure empties the product list, so the post step reports no items.
                Constants.productsToDisplay.clear();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void value) {
            super.onPostExecute(value);
            Util.removeProgressDialog();
            loadMoreIndicator.setVisibility(View.GONE);
            try {
                // After a socket error only a connection message is shown and the list is not
                // refreshed.
                if (!AppProperty.socketException) {
                    if (Constants.productsToDisplay.size() > 0) {
                        showProductCountSnackBar();
                        mItemProductAdapter.notifyDataSetChanged();
                        // Scrolls back to the position saved by a colour search when it is not 0
                        // and the list has at least that many products.
                        if(AppProperty.availableColorPosition != 0 && Constants.productsToDisplay.size() >= AppProperty.availableColorPosition){
                            mProductRv.smoothScrollToPosition(AppProperty.availableColorPosition);
                        }
                        // For one merchant path with a tab selected, the first product's image
                        // sets the tab palette, and "Purchase" products refresh their try-now
                        // state.
                        if(isSubCategoryTabSelected && tabAdapter != null && ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")){

                            imageLoader.loadImage(Constants.productsToDisplay.get(0).getImageURL(), new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    Util.createPaletteSync(loadedImage);
                                    tabAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        if(ClientConfig.merchantPath.equalsIgnoreCase("friends")){
                            for (Product obj: Constants.productsToDisplay){
                                if(obj.getType().equalsIgnoreCase("Purchase"))
                                    getTryNowData(obj);
                            }
                        }

                    } else {
                        // The empty-list message is shown only while the fragment is attached.
                        if (isAdded()) {
                            wsObj.displayMessage(null, "No Items Found", 1);
                        }
                    }
                } else {
                    // socket connection loss
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks whether to replace an existing cart quantity; "replace" sets replaceQty and adds again
     * through the live fragment instance, and "cancel" does nothing.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        /**
         * Static so the click handler can read it; each newInstance call overwrites it, and a
         * recreated dialog uses the latest value.
         */
        static double qty;
        /**
         * Create a new instance of MyAlertDialogFragment, providing "title"
         * as an argument.
         */
        public static MyAlertDialogFragment newInstance(int title, double qtyObj) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            qty = qtyObj;
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The title resource id travels in the arguments, so it survives recreation while the
            // quantity does not.
            int title = getArguments().getInt("title");
            AlertDialog.Builder builder;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog);
            }else {
                builder = new AlertDialog.Builder(MainActivity.activity);
            }
            return builder
                    .setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    replaceQty = true;
                                    productViewPagerFragment.showQuantitySelectorDialog(qty);
                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }
                    )
                    .create();
        }
    }

}
