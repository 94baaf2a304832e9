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

public class ProductViewPagerFragment extends BaseFragment {
    public static final String ALBUM_PRODUCT = "albumproduct";

    private final static String ARG_CATEGORY_ID = "category_id";

    private static final String ARG_COLUMN_COUNT = "column-count";

    private static final String ARG_PARAM1 = "param1";

    public static EndlessRecyclerViewScrollListener scrollListener;

    public static int LIST_TYPE = 1;
    public static int scrollPos = 0;

    public static ProductViewPagerFragment productViewPagerFragment;

    private static Menu mMenu;

    private final static int REQUEST_READ = 1001;
    private final static int REQUEST_WRITE = 1000;
    private static final int REQUEST_WRITE_ALBUM = 1001;
    private static final int SELECT_PICTURE = 1003;
    private static final int SELECT_PRODUCTS = 1004;
    private static final int REQUEST_FILTER = 5454;
    public static boolean clickedClearFliter = false;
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
    CategoryInfoDialog mCategoryInfoAdapter;
    ShareProductDialog mShareProductDialog;
    NFCManager nfcMger;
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
    boolean isSet, setone, setTwo, setThree, setFour, setFive, setSix, hasNfc;
    int setOf = 1, mShareItemCount = 0;
    String mWeight = "", productIds = "";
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
    private String mSalePrice = "0";
    private int mSelectedPdId = 0;
    private final int mCategoryId = 0;
    private final int REQUEST_IMEI = 1101;
    private NdefMessage nfcmessage = null;
    private boolean isWishListLoaded = false;
    private final WebServices wsObj = new WebServices();
    private final String TAG = getClass().getName();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final ArrayList<String> nImageUrlProdName = new ArrayList<>();
    ImageLoader mImageLoader = ImageLoader.getInstance();
    private GetXMLTaskAttachment mDownloadAttachment;
    private LoadProductsWithPagination mLoadProductsWithPagination;

    /**
     * The category list travels as a Serializable under ARG_PARAM1 in the fragment arguments, so
     * it is restored with the fragment after recreation.
     */
    public static ProductViewPagerFragment newInstance(ArrayList<Category> param1) {
        ProductViewPagerFragment fragment = new ProductViewPagerFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static void hideDefaultMenu(boolean isVisible) {

        // False means leaving multi-select, so the adapter's selection is cleared and
        // MULTILISTMODE is reset before the menu items are switched back.
        if (!isVisible) {
            try {
                // Static entry point that reaches the live fragment through
                // productViewPagerFragment, which is only set in onCreateView; before that the
                // dereference throws and the catch swallows it, so the selection is left as is.
                if (productViewPagerFragment.mItemProductAdapter != null) {
                    productViewPagerFragment.mItemProductAdapter.removeSelection();
                    MULTILISTMODE = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // mMenu is static, so these toggles affect whichever menu was last stored; while it is
            // still null the whole visibility update is skipped.
            if (mMenu != null) {

                // Browse items (search, grid, filter, sort) show only outside selection mode, and
                // the selection items (share, download, attachment, select all) show only inside
                // it, so each group uses the opposite flag.
                MenuItem item = mMenu.findItem(R.id.item_search);
                item.setVisible(!isVisible);


                // Grid, filter and sort are toggled only when cart options are enabled; otherwise
                // their visibility is left unchanged.
                if (UILApplication.getAppFeatures().isShow_cart_options()) {
                    mMenu.findItem(R.id.item_grid).setVisible(!isVisible);
                    mMenu.findItem(R.id.item_filter).setVisible(!isVisible);
                    mMenu.findItem(R.id.item_sortby).setVisible(!isVisible);
                }

                // With the pinterest flag off, share stays hidden even in selection mode.
                if (AppProperty.pinterest_share) {
                    mMenu.findItem(R.id.item_share).setVisible(isVisible);

                } else {
                    mMenu.findItem(R.id.item_share).setVisible(false);
                }
                // Download and attachment follow the same flag, so they are always shown or hidden
                // together.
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
        // Clears the shared amount callback so a value left from an earlier screen is not used
        // before this fragment sets its own.
        CommonUtils.updateAmount = null;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), FirebaseKeys.PRODUCTS_GRID, null);
        // Without this call, the options menu callbacks are not made for this fragment and mMenu
        // is never filled.
        setHasOptionsMenu(true);
        if (getArguments() != null) {

            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mContentView = inflater.inflate(R.layout.fragment_product_view_pager, container, false);
        // Binding must come before any @BindView field is read; they stay null until this line
        // runs.
        ButterKnife.bind(this, mContentView);
        mView = mContentView;
        // Publishes this instance for the static hideDefaultMenu, so the most recently created
        // view wins.
        productViewPagerFragment = this;
        return mContentView;
    }

    /**
     * Only a granted REQUEST_READ opens the album dialog; REQUEST_WRITE_ALBUM has the same value,
     * 1001, so a grant for either code leads here, while REQUEST_WRITE (1000) and denials do
     * nothing.
     */
    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {
        if (isGranted && requestCode == REQUEST_READ) {
            albumDialog();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init runs before super.onViewCreated, so the base class sees views that are already set
        // up.
        init(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void requestPermission() {
        // Android 11+ needs the all-files-access settings screen instead of a runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The per-app settings screen is tried first, with the package URI, so the user lands
            // on this app's toggle.
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                // For a package named a.b the data URI is "package:a.b".
                intent.setData(Uri.parse(String.format("package:%s", getActivity().getPackageName())));
                // 2296 is the request code returned to onActivityResult when the user comes back
                // from settings.
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                // If no activity handles the per-app screen, the general all-files list is opened
                // instead, under the same request code.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        } else {
            // The result arrives in the permission callback with REQUEST_WRITE (1000), which
            // grandPermission does not act on.
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_WRITE);
        }
    }

}
