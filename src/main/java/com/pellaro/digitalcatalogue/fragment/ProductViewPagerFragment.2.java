package com.pellaro.digitalcatalogue.fragment;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SellerSelectionDialog;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.digitalcatalogue.filter.ProductFilterAdapter;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.NFCManager;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;

public class ProductViewPagerFragment extends BaseFragment {
    public static int LIST_TYPE = 1;
    private final WebServices wsObj;
    public TextView mTVDiscount;
    @BindView(R.id.mylayout)
    public ViewGroup mParent;
    @BindView(R.id.lytData)
    public LinearLayout mLayoutAmountData;
    public DatabaseHelper dbHelper;
    @BindView(R.id.category_lyt)
    public FrameLayout mCategoryLyt;
    private DisplayImageOptions mDisplayOpns;
    private APIInterface mApiInterface;
    private ArrayList<Album> mAlbumArrayList;
    private ArrayList<FilterObject> mFilterOptionsList;
    private ProductInfoDialog productInfoDialog;
    private SellerSelectionDialog sellerSelectionDialog;
    @BindView(R.id.deliveryChargeLyt)
    public LinearLayout deliveryLyt;
    @BindView(R.id.amtLyt)
    public LinearLayout lytAmount;
    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;
    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;
    @BindView(R.id.cellText)
    public EditText etNum;
    boolean setone;
    @BindView(R.id.cellone)
    public Button one;
    boolean setTwo;
    @BindView(R.id.celltwo)
    public Button two;
    boolean setThree;
    @BindView(R.id.cellthree)
    public Button three;
    boolean setFour;
    @BindView(R.id.cellfour)
    public Button four;

    boolean setFive;
    @BindView(R.id.cellfive)
    public Button five;

    boolean setSix;
    @BindView(R.id.cellsix)
    public Button six;
    @BindView(R.id.selectionlayout)
    public LinearLayout mSelectionLayout;
    private String mGrid_Type;
    private int mStoreOption;
    @BindView(R.id.viewcart_parent)
    public LinearLayout mViewCartParent;
    NFCManager nfcMger;
    private View mBottomLayout;
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    @BindView(R.id.product_filter_rv)
    public RecyclerView mProductFilterRv;
    private ArrayList<ProductFilterType> mFilterList;
    private ProductFilterAdapter mProductFilterAdapter;


    private void init(View v) {
        nfcMger = new NFCManager(getActivity());


        mDisplayOpns = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        mAlbumArrayList = new ArrayList<>();
        mFilterOptionsList = new ArrayList<>();

        badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));

        dbHelper = new DatabaseHelper(getActivity());

        // FLAG_SECURE is set on the activity's window, not on this fragment, so it stays in force
        // for every screen that activity shows afterward. Nothing here clears it.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        MainActivity.setTitle(AppProperty.selCat);

        // If either sort field is missing, both are reset together, so a partial sort setting is
        // never kept.
        if (TextUtils.isEmpty(AppProperty.sortBy) || TextUtils.isEmpty(AppProperty.sortType)) {
            resetProductSort();
        }
        mStoreOption = PreferenceManager.getIntPreference(getActivity(), "selected_store");
        mBottomLayout = v.findViewById(R.id.bottom_layoyt);
        mTVDiscount = v.findViewById(R.id.discount_bannar_tv);
        // A restricted category forces store option 1, which hides the bottom cart bar below even
        // when the store preference is 0.
        if (Util.isCartRestricted(AppProperty.selCat)) {
            mStoreOption = 1;
        }
        // The bottom bar stays visible only when the store option is 0 and cart options are
        // enabled in the app features.
        if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
            mBottomLayout.setVisibility(View.GONE);
        }

        try {
            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mParent, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!AppProperty.showQuickPick) {
            mSelectionLayout.setVisibility(View.GONE);
        } else {
            mSelectionLayout.setVisibility(View.VISIBLE);
        }
        try {
            // The key strings "ImageGridDefaultLayoutt" and "product_image_grid_coloumn" must be
            // spelled exactly as they are elsewhere, or previously saved values will not be found.
            LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");
            mGrid_Type = PreferenceManager.getPreference(getActivity(), "product_image_grid_coloumn");
            if (UILApplication.getAppFeatures().getProduct_grid_type() != null && !UILApplication.getAppFeatures().getProduct_grid_type().isEmpty()) {
                // Any one of three conditions makes the configured grid type override the stored
                // layout: no stored layout yet (0), a configured value that differs from the one
                // last saved, or a one-character value. So a changed config always takes effect on
                // the next visit, while an unchanged multi-character value keeps the user's stored
                // choice.
                if (PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt") == 0 || !mGrid_Type.equalsIgnoreCase(UILApplication.getAppFeatures().getProduct_grid_type()) || UILApplication.getAppFeatures().getProduct_grid_type().length() == 1) {
                    // Only the first character of the configured grid type becomes the layout
                    // number, so "2" and "23" both give 2. A first character that is not a digit
                    // throws NumberFormatException and drops to layout 1 below.
                    LIST_TYPE = Integer.parseInt(UILApplication.getAppFeatures().getProduct_grid_type().charAt(0) + "");
                    PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
                }
                // The full configured string is stored so the next visit can tell whether the
                // configuration has changed since then.
                mGrid_Type = UILApplication.getAppFeatures().getProduct_grid_type();
                PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", mGrid_Type);
            } else {
                LIST_TYPE = 1;
            }
        } catch (JsonSyntaxException e) {
            LIST_TYPE = 1;
            e.printStackTrace();
        } catch (NumberFormatException e) {
            LIST_TYPE = 1;
            e.printStackTrace();
        }
        // The resolved layout is saved unconditionally, so a fallback to 1 after a parse failure
        // also replaces whatever was stored before.
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);

        // LIST_TYPE is static and shared by every instance, so re-reading it here leaves the field
        // and the stored preference holding the same value.
        LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");

        productInfoDialog = new ProductInfoDialog(getActivity(), R.style.DialogTheme);
        sellerSelectionDialog = new SellerSelectionDialog(getActivity(), R.style.SellerDialogTheme);

        // The adapter is set up before the snackbar and tabs so that they work on the current
        // product list.
        setUpAdapter();

        //snackbar
        showProductCountSnackBar();

        createTabIcons();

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

        // Price visibility is decided in order. A global price switch off always hides it. An
        // inactive buyer in no-registration mode sees it only if prices are shown without login.
        // Everyone else sees it.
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

        checkIsStockRequest();

        // For this one merchant path the amount data and bottom bar are hidden. This runs after
        // the earlier visibility checks and so overrides them.
        if (ClientConfig.merchantPath.equalsIgnoreCase("photoexpress")) {
            mLayoutAmountData.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }


        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The set* flags keep the watcher from re-applying the same quick-pick when the
                // text matches the current selection. Each setAs* call is expected to update the
                // flags.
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
                // The cursor is kept at the end of the text after every edit, including after a
                // reset.
                if (etNum.getText().length() > 0) {
                    etNum.setSelection(etNum.getText().length());
                }
            }
        });

        // Tapping a quick-pick button applies the same selection that typing the matching digit
        // does.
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
        mProductFilterAdapter = new ProductFilterAdapter(getActivity(), mFilterList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
                ProductFilterType type = mFilterList.get(position);
                FilterType filterType = new FilterType(type.getName(), type.getTitle(), type.getType());
                // A selected tab replaces the whole filter list with that single filter and clears
                // the cached product lists, so the reload starts empty. A deselected tab only
                // clears the filters, so the cached products stay in place.
                if (type.isSelected()) {
                    AppProperty.isClearFilter = false;
                    AppProperty.mFilterList.clear();
                    AppProperty.mFilterList.add(new Gson().toJson(filterType));
                    Constants.productData.clear();
                    Constants.productsToDisplay.clear();
                } else {
                    AppProperty.mFilterList.clear();
                }
                // The product reload only happens when online. Offline, the filter list has
                // already been changed, but the products are not refetched.
                if (wsObj.isInternetOn()) {
                    setUpAdapter();
                    getFiltered();
                } else {
                    wsObj.displayMessage(mProductRv, MessageList.msgNoInternetConn, 0);
                }
            }
        });

        mProductFilterRv.setAdapter(mProductFilterAdapter);

        // Tab filters are loaded only when online and when a filter category is configured.
        if (wsObj.isOnline() && !UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
            loadProductTabFilter();
        }
        // filterByCategory runs whether or not the tab filters were loaded.
        filterByCategory();

        // The category bar is shown only when the fragment was opened with home_filter true,
        // categories exist, and the feature flag allows it. In every other case it is hidden.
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
     * Clears the current selection and restores the sort field and direction from the app feature
     * defaults.
     */
    private void resetProductSort() {
        AppProperty.selected = "";
        AppProperty.sortBy = UILApplication.getAppFeatures().getProduct_default_sort_by();
        AppProperty.sortType = UILApplication.getAppFeatures().getProduct_default_sort_type();
    }

}
