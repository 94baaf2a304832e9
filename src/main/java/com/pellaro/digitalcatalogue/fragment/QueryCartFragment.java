/*
 * Shows the ordered-items cart as a swipe list and computes its totals, lets the user change
 * quantities, delete one product or clear the whole cart, reload the cart from the online or
 * offline store, and go on to the user-details checkout screen. The list rows come from the static
 * itemData list, but the money, weight and count figures come from the shared
 * AppProperty.orderedCart map, so both must describe the same products. countData rebuilds every
 * total from that shared state and writes them both to the views and back into AppProperty fields;
 * it runs at start-up, after each removal, on resume and whenever another component calls
 * CommonUtils.updateAmount. Each server-side change goes through updateCartItemsOnline, which
 * sends its request without waiting for a result, and a quantity of zero is used to remove a cart
 * line. A row index has to be stored in currentPosition before deleteOrdersAlert(1) is shown,
 * because removeItem reads it when the user confirms.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.pellaro.async.LoadOfflineOnlineCart;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customlistviewswipe.BaseSwipeListViewListener;
import com.pellaro.customlistviewswipe.ItemAdapter;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.customlistviewswipe.SwipeListView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FirebaseKeys;
import com.pellaro.dclist.OnImageClick;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most list state is static, so it outlives a single fragment instance: a new instance replaces
 * the adapter and list view references but keeps whatever rows itemData still holds.
 */
public class QueryCartFragment extends BaseFragment implements View.OnClickListener {
    private static final WebServices wsObj = new WebServices();
    /**
     * Row index of the last front-view tap; showQuantitySelectorDialog reads it and passes it on
     * to the quantity selector.
     */
    public static int itemPosition = 0;
    public static ItemAdapter adapter;
    public static SwipeListView swipelistview;
    /**
     * The adapter renders this exact list object, so removeItem and clearCart change what is on
     * screen by mutating it and then notifying the adapter.
     */
    public static List<ItemRow> itemData = new ArrayList<>();
    static BadgeView badgeCart;
    static DatabaseHelper dbHelper;
    /**
     * Product id that removeItem is working on; resetProductQty has no parameter and relies on
     * this being set first.
     */
    static int selectedProductId = 0;
    private final String mScreenName = "Cart";
    public TextView mTotalAmountTv, mTotalQtyTv;
    public LinearLayout mAmtLyt;
    SharedPreferences myPrefs;
    int x, y;
    private APIInterface mApiInterface;
    private MaterialRippleLayout mProceedButtonLyt;
    private String mCurrency;
    private TextView mTVTotalCount, mTVDiscount, mTVDeliveryCharge;
    private TextView mTVTotalAmount;
    private Button mProceedBtn, mContinueShoppingBtn;
    private MaterialRippleLayout mContinueShoppingLyt;
    /**
     * Row index chosen for deletion by the delete icon or a swipe dismiss; it is read later, when
     * the confirmation dialog's positive button runs removeItem.
     */
    int currentPosition = 0;

    Dialog mLoad_cart_dialog;
    View view;
    LinearLayout lytAmount;
    ImageButton mSubmit;
    /**
     * totalCount, totalAmount and totalDiscount are zeroed and rebuilt on every countData call, so
     * they only reflect the cart as of the last call.
     */
    double totalCount = 0;
    double totalAmount = 0.0;
    LinearLayout deliveryLyt;
    LinearLayout mLayoutAmountData;
    double totalDiscount = 0;
    /**
     * isSet and setOf come from the product's first cart line; if that lookup throws they keep
     * their earlier values, which are then passed to the selector.
     */
    boolean isSet = false;
    int setOf = 1;

    public QueryCartFragment() {
        // Required empty public constructor
    }

    /**
     * The view field is assigned before init runs because init finds every child view through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_query_cart, container, false);
        init();
        return view;
    }

    private void init() {
        // The base URL is the REST hostname followed by the merchant path and a trailing slash,
        // which Retrofit needs so relative endpoint paths resolve under the merchant path.
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), FirebaseKeys.CART_LIST, null);
        CommonUtils.addTOCartInterface = null;

        // FLAG_SECURE blocks screenshots and screen recording for the whole activity window, not
        // just this fragment, and stays set after the fragment leaves.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mCurrency = Util.addCurrencySymbol();
        try {
            Util.hideKeyboard(MainActivity.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainActivity.setTitle("Ordered Items");
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        MainActivity.toolbar_layout_search.setVisibility(View.GONE);

        // The configured asset font is applied to every view under the root layout, so it has to
        // run after inflation.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        final ViewGroup parent = (ViewGroup) view.findViewById(R.id.mylayout);
        wsObj.setFont(parent, typeface);


        FrameLayout frameCart = (FrameLayout) view.findViewById(R.id.frame_cart);
        FrameLayout frameNext = (FrameLayout) view.findViewById(R.id.frame_next);
        mProceedBtn = (Button) view.findViewById(R.id.proceed_btn);
        mProceedButtonLyt = (MaterialRippleLayout) view.findViewById(R.id.proceed_btn_layout);
        mAmtLyt = (LinearLayout) view.findViewById(R.id.amount_parent_layout);
        mContinueShoppingLyt = (MaterialRippleLayout) view.findViewById(R.id.continue_shopping_lyt);
        mContinueShoppingBtn = (Button) view.findViewById(R.id.continue_shopping_btn);
        mContinueShoppingBtn.setOnClickListener(this);
        MaterialRippleLayout matAddPd = (MaterialRippleLayout) view.findViewById(R.id.material_add_lyt);
        // These frames and the add button are always hidden on this screen.
        frameCart.setVisibility(View.GONE);
        frameNext.setVisibility(View.GONE);
        matAddPd.setVisibility(View.GONE);

        swipelistview = (SwipeListView) view.findViewById(R.id.example_swipe_lv_list);
        mTVTotalCount = (TextView) view.findViewById(R.id.total_quantity_Tv);
        mTVTotalAmount = (TextView) view.findViewById(R.id.total_amount_tv);
        mTVDiscount = view.findViewById(R.id.discount_bannar_tv);
        mTVDeliveryCharge = (TextView) view.findViewById(R.id.tv_deliveryCharge);
        deliveryLyt = (LinearLayout) view.findViewById(R.id.deliveryChargeLyt);

        mSubmit = (ImageButton) view.findViewById(R.id.materialNext);
        mSubmit.setOnClickListener(this);
        mProceedBtn.setOnClickListener(this);

        // The adapter receives the same static itemData list, and the delete icon stores its row
        // index before asking for confirmation with type 1, which means one item.
        adapter = new ItemAdapter(getActivity(), R.layout.custom_row, itemData,
                new OnImageClick() {
                    @Override
                    public void onImageClick(View imageView, int itemPosition) {
                        currentPosition = itemPosition;
                        deleteOrdersAlert(1);
                    }
                });

        setThemeBackground(mProceedButtonLyt);
        dbHelper = new DatabaseHelper(getActivity());

        // The badge shows how many distinct products are in orderedCart (its key count), not the
        // total quantity.
        badgeCart = (BadgeView) view.findViewById(R.id.badge_next);
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

        lytAmount = (LinearLayout) view.findViewById(R.id.amt_lyt);
        mLayoutAmountData = (LinearLayout) view.findViewById(R.id.lytData);

        // countData has to run here, before the instant or custom order branch below copies the
        // total text views into the checkout bundle.
        checkIsStockRequest();
        countData();

        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            y = displayMetrics.heightPixels;
            x = displayMetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Prices are hidden when showPrice is off; when the buyer status is not "Active" and no
        // registration is required, showPriceWithoutLogin decides; in every other case they show.
        // The amount row uses INVISIBLE so it keeps its space, while the parent uses GONE.
        if (AppProperty.showPrice) {
            if (!AppProperty.buyerstatus.equalsIgnoreCase("Active") && ClientConfig.noUserRegistration) {
                if (ClientConfig.showPriceWithoutLogin) {
                    lytAmount.setVisibility(View.VISIBLE);
                    mAmtLyt.setVisibility(View.VISIBLE);
                } else {
                    lytAmount.setVisibility(View.INVISIBLE);
                    mAmtLyt.setVisibility(View.GONE);
                }
            } else {
                lytAmount.setVisibility(View.VISIBLE);
                mAmtLyt.setVisibility(View.VISIBLE);
            }
        } else {
            lytAmount.setVisibility(View.INVISIBLE);
            mAmtLyt.setVisibility(View.GONE);
        }

        // The calls after the listener set the final swipe mode and actions, so the values set
        // here are only temporary.
        swipelistview.setSwipeOpenOnLongPress(false);
        swipelistview.setSwipeActionLeft(0);

        swipelistview.setSwipeListViewListener(new BaseSwipeListViewListener() {

            // Tapping a row opens the quantity editor, except in quote/stock-request mode and for
            // two specific merchant paths, where tapping does nothing.
            @Override
            public void onClickFrontView(int position) {
                itemPosition = position;
                if (!ClientConfig.createQuoteStockRequest && !ClientConfig.merchantPath.equalsIgnoreCase("PHOTOGIFTSEXPRESS") && !ClientConfig.merchantPath.equalsIgnoreCase("Friends")) {
                    showQuantitySelectorDialog();
                }
            }

            // Only the first dismissed position is used, and nothing is removed until the user
            // confirms in the dialog.
            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                currentPosition = reverseSortedPositions[0];
                deleteOrdersAlert(1);
            }
        });

        swipelistview.setSwipeMode(1);
        swipelistview.setSwipeActionRight(1);
        swipelistview.setSwipeActionLeft(1);

        swipelistview.setAnimationTime(500); // Animation time
        swipelistview.setSwipeCloseAllItemsWhenMoveList(true);
        swipelistview.setFastScrollEnabled(true);
        swipelistview.setSmoothScrollbarEnabled(true);
        try {
            // The list is set to the plain adapter, then the adapter is wrapped in a bottom-swing
            // animation adapter; setAbsListView links the wrapper to the list, and the second
            // setAdapter replaces the first.
            swipelistview.setAdapter(adapter);
            SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
            swingBottomInAnimationAdapter.setAbsListView(swipelistview);
            swipelistview.setAdapter(swingBottomInAnimationAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
        myPrefs = getActivity().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        // Coming from an instant or custom order skips the cart and opens user details at once,
        // with the totals just written by countData; unlike moveToCheckOut, no minimum checks are
        // run and no discount is passed.
        if (AppProperty.fromInstantOrder || AppProperty.fromCustomOrder) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            UserDetailsFragment fragment = new UserDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TOTALQNTY", mTVTotalCount.getText().toString());
            bundle.putString("TOTALAMT", mTVTotalAmount.getText().toString());
            fragment.setArguments(bundle);
            transaction.addToBackStack("USERDETAILS");
            transaction.setCustomAnimations(
                    R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                    R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
            // commitAllowingStateLoss lets the transaction go through even if the activity has
            // already saved its state, at the cost of losing it on restore.
            transaction.replace(R.id.frame, fragment).commitAllowingStateLoss();
        }
        AppProperty.fromReOrder = false;

        // Other components can call this callback after they change quantities; its arguments are
        // ignored, and all totals are recomputed from orderedCart instead.
        CommonUtils.updateAmount = new CommonUtils.UpdateAmount() {
            @Override
            public void updateAmount(String totalAmt, String totalQty) {
                countData();
            }
        };

        if (UILApplication.getAppFeatures().isShow_continue_shopping()) {
            mContinueShoppingLyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when the device is online and a buyer id above zero is set; the session key comes
     * from user preferences. Both callbacks are empty, so a failed update is never reported and
     * the local cart is not rolled back.
     */
    private void updateCartItemsOnline(int productId, int cartDataPriceId, double qty) {
        if (wsObj.isOnline() && AppProperty.buyerUserID > 0) {
            Call<CommonResponse> call = mApiInterface.updateCart(
                    PreferenceManager.getUserPreference(getActivity(), "session_key", ""),
                    AppProperty.buyerUserID, productId, cartDataPriceId, qty);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * The order of steps matters: the product id is read from itemData before the row is removed,
     * the orderedCart entry is read for the server calls before it is deleted, and
     * selectedProductId is set before resetProductQty reads it.
     */
    private void removeItem() {
        /*Code to reset the product qty in product list so that in home screen while refreshing the product list, the automatically the qty is set to 0*/
        selectedProductId = getProductId(currentPosition);
        // Each cart line of the product, one per size or price variant, has its own cart data id,
        // so one zero-quantity update is sent per line.
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            for (Cart cart : AppProperty.orderedCart.get(selectedProductId).getCarts()) {
                updateCartItemsOnline(selectedProductId, cart.getCartDataId(), 0);
            }
        }
        // The orderedCart check always passes at this point because the entry is removed only
        // further down; the first product with a matching id gets quantity "0" and its productInfo
        // lines cleared.
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                if (product.getProductId() == selectedProductId) {
                    product.setProductQty("0");
                    Constants.productsToDisplay.set(i, product);
                    if (AppProperty.productInfo.get(selectedProductId) != null) {
                        AppProperty.productInfo.get(selectedProductId).clear();
                    }
                    break;
                }
            }
        }

        // itemData and nextaurantCartData are trimmed at the same index, which assumes both lists
        // keep the same order; a failure on the second list is caught and logged.
        itemData.remove(currentPosition);
        try {
            AppProperty.nextaurantCartData.remove(currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        swipelistview.resetScrolling();
        try {
            // The local database row is deleted by the product id as text; a failure there is
            // caught so the in-memory removal still completes.
            dbHelper.deleteSingleItem(selectedProductId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppProperty.orderedCart.remove(selectedProductId);
        // Also reset the qty in productsnew
        resetProductQty();
        adapter.notifyDataSetChanged();
        // Removing the last row leaves the cart screen and loads the home fragment; otherwise the
        // badge count is refreshed.
        if (itemData.size() == 0) {
            ((MainActivity) getActivity()).loadBaseHomeFragment();
        } else {
            badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
            adapter.notifyDataSetChanged();
        }
        countData();
    }

    @Override
    public void onClick(View v) {
        // The materialNext image button clicks the proceed button, so both controls take the same
        // checkout path.
        switch (v.getId()) {
            case R.id.materialNext:
                mProceedBtn.performClick();
                break;
            case R.id.proceed_btn:
                // Looks for a product id that appears twice in itemData and stops at the first
                // repeat, leaving itemRow as the repeated row; for ids [5, 7, 5] the scan stops at
                // the third row and that row is named in the alert.
                ArrayList<Integer> duplicateCategories = new ArrayList<>();
                ItemRow itemRow = null;
                boolean p = false;
                for (int j = 0; j < itemData.size(); j++) {
                    itemRow = itemData.get(j);
                    if (duplicateCategories.contains(itemRow.getItemId())) {
                        p = true;
                        break;
                    }

                    duplicateCategories.add(itemRow.getItemId());
                }
                if (!p) {
                    moveToCheckOut();
                } else {
                    duplicatesAlert(itemRow);
                }

                break;
            case R.id.continue_shopping_btn:
                ((MainActivity) getActivity()).loadBaseHomeFragment();
                break;
        }
    }

    /**
     * Checks run in order: the cart must not be empty, the shown total must reach minOrderValue,
     * and every category must meet its minimum quantity; only then does user details open.
     */
    private void moveToCheckOut() {
        if (AppProperty.orderedCart.size() > 0) {

            // The total is read back from the displayed text after removing the currency symbol
            // and turning commas into dots, so the check uses what countData put on screen; empty
            // text counts as 0.
            String temp2 = Util.replaceCommasToDot(Util.removeCurrencySymbol(mTVTotalAmount.getText().toString().trim()));
            double totAmount = 0;
            if (!temp2.isEmpty()) {
                totAmount = Double.parseDouble(temp2);
            }
            if (AppProperty.minOrderValue > totAmount) {
                wsObj.displayMessage(view, "Minimum Order Amount Required for "
                        + AppProperty.minOrderValue + "\n" + "Kindly add more Items or Quantity", 2);
                return;
            }
            String msg = checkMinQty();
            if (msg == null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                UserDetailsFragment fragment = new UserDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("TOTALQNTY", mTVTotalCount.getText().toString());
                bundle.putString("TOTALAMT", mTVTotalAmount.getText().toString());
                // The discount is passed only when prices are shown; otherwise the next screen
                // gets 0.
                bundle.putDouble("discount", AppProperty.showPrice ? totalDiscount : 0);
                fragment.setArguments(bundle);
                transaction.addToBackStack("USERDETAILS");
                transaction.setCustomAnimations(
                        R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                        R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
                transaction.replace(R.id.frame, fragment).commitAllowingStateLoss();
            } else {
                wsObj.displayMessage(view, msg, 2);
            }
        } else {
            wsObj.displayMessage(view, "No Items added to Cart", 2);
        }

    }

    @Override
    protected void grandPermission(int requestCode, boolean granted) {

    }

    /**
     * Maps a list row to its product id; a position outside itemData throws
     * IndexOutOfBoundsException.
     */
    public int getProductId(int position) {
        return itemData.get(position).getItemId();
    }

    /**
     * Reads set details from the product's first cart line and opens the matching quantity
     * selector; it returns early when the cart entry, its list or its first line is null.
     */
    void showQuantitySelectorDialog() {
        int productId = 0;
        try {
            // If the carts list is empty, get(0) throws, the catch only logs it, and the dialog
            // still opens with this productId and the earlier isSet and setOf values.
            productId = getProductId(itemPosition);
            if (AppProperty.orderedCart.get(productId) == null
                    || AppProperty.orderedCart.get(productId).getCarts() == null
                    || AppProperty.orderedCart.get(productId).getCarts().get(0) == null) {
                return;
            }
            isSet = AppProperty.orderedCart.get(productId).getCarts().get(0).isSet();
            setOf = AppProperty.orderedCart.get(productId).getCarts().get(0).getSetOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both selectors receive the badge, list, adapter and total views, so they can update the
        // screen themselves; customQtySelector chooses the shirt-style variant.
        if (ClientConfig.customQtySelector) {
            CommonUtils.QuantitySelectorForShirts.newInstance(getActivity(), "Product Details", true, productId, badgeCart, itemPosition, this,
                    swipelistview, adapter, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, "", null, 0);
        } else {
            CommonUtils.QuantitySelector.newInstance(getActivity(), "Product Details", true, productId, badgeCart, itemPosition, this,
                    swipelistview, adapter, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf,
                    "", null, 0, new AddMultiSizeListner() {
                        // After a selection, every cart line stored in productInfo for the product
                        // is sent to the server with its current quantity; productInfo must hold
                        // an entry for that product id.
                        @Override
                        public void addtoCart(Product product) {
                            if (product != null) {
                                String qty = product.getProductQty();
                                if (!TextUtils.isEmpty(qty)) {
                                    if (AppProperty.productInfo.get(product.getProductId()).size() > 0) {
                                        for (Cart cart : AppProperty.productInfo.get(product.getProductId())) {
                                            updateCartItemsOnline(product.productId, cart.getCartDataId(), Double.parseDouble(cart.getCartQty()));
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void cancelCart() {
                        }
                    });
        }
    }

    /**
     * Works in two passes: the first goes over orderedCart to build the amount, discount and
     * jewellery weight totals, the second goes over itemData to build the item count and shipping
     * total.
     */
    public void countData() {
        totalCount = 0;
        totalAmount = 0.0;
        totalDiscount = 0;
        double grossWeight = 0;
        double netWeight = 0;
        int pieces = 0;

        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int productid = AppProperty.orderedCart.keyAt(i);
            OrderedCart orderedCart = AppProperty.orderedCart.get(productid);
            for (Cart cart : orderedCart.getCarts()) {
                Product product = ProductManager.getInstance().getProductById(cart.getCartProductId());
                // A blank price is replaced with "0.00" and written back into the cart line, so
                // later passes see the same value.
                if (cart.getCartPrice1() == null || cart.getCartPrice1().equals("")) {
                    cart.setCartPrice1("0.00");
                }
                String cartPrice = "";
                // A price that is only digits after removing the currency symbol is used in
                // stripped form, so a symbol plus 120 becomes 120; a decimal such as 12.50 does
                // not match and keeps its raw text.
                if (Util.removeCurrencySymbol(cart.getCartPrice1()).matches("[0-9]+")) {
                    cartPrice = Util.removeCurrencySymbol(cart.getCartPrice1());
                } else {
                    cartPrice = cart.getCartPrice1();
                }
                if (cartPrice.isEmpty()) {
                    cartPrice = "0";
                }
                cartPrice = Util.replaceCommasToDot(cartPrice);

                // price stays 0 whenever parsing fails; the catch only logs the error, so a
                // non-numeric price text counts as free rather than stopping the loop.
                double price = 0;
                try {
                    if (!cartPrice.equalsIgnoreCase("Multiple")) {
                        // The GST part is taken out of the unit price only when tax is applied and
                        // the deduct-on-order flag is on; this adjusted price feeds only the
                        // discount calculation below.
                        if (AppProperty.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                            price = CommonUtils.deductGSTOnPriceDiscount(Double.parseDouble(cartPrice), orderedCart.getTaxType());
                        } else {
                            price = Double.parseDouble(cartPrice);
                        }
                    } else {
                        cartPrice = String.valueOf(cart.getCartPrice1());
                        cartPrice = Util.replaceCommasToDot(cartPrice);
                        price = Double.parseDouble(cartPrice);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String discount = "0";
                // A discount is worked out only for products ProductManager knows; the per-unit
                // discount amount is then multiplied by the line quantity and added to
                // totalDiscount.
                if (ProductManager.getInstance().getProductById(cart.getCartProductId()) != null) {
                    discount = Util.calculateDiscount(ProductManager.getInstance().getProductById(cart.getCartProductId()), cartPrice, price);
                }

                // The amount is built from the raw cart price, not from the tax-adjusted price, so
                // the GST deduction above never changes totalAmount.
                String price1 = Util.replaceCommasToDot(cart.getCartPrice1());
                double qty = Double.parseDouble(cart.getCartQty());

                if (discount != null && !discount.isEmpty()) {
                    totalDiscount += Util.calculateDiscountAmount(cart.getCartPrice1(), discount) * qty;
                }

                price1 = Util.removeCurrencySymbol(price1);
                // In packing mode the amount is the packing quantity times the unit price, and
                // none of the weight rules below apply.
                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                    double packingQty = Util.getPackingQuantity(cart.getPacking(), cart.getCartQty());
                    totalAmount = totalAmount + packingQty * Float.parseFloat(price1);
                } else {
                    if (UILApplication.getAppFeatures().getApplication_type().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.jewellery))) {
                        // For jewellery, when the whole parts of qty and pieces are equal the
                        // piece count is used, otherwise the net weight; for example, qty 2 with 2
                        // pieces bills 2, while qty 3 with 2 pieces bills the net weight.
                        qty = (int) (qty) == (int) (cart.getPieces()) ? cart.getPieces() : cart.getNetWeight();
                    } else if (cart.getWeight() != null && !cart.getWeight().isEmpty()) {
                        // Weight given as a range: use the average of both ends in kg
                        if (cart.getWeight().contains("-")) {
                            // A weight range is billed by its average in kg, but only when the
                            // product's ordered unit is "pc" and differs from the cart weight, or
                            // when the product or its unit is unknown.
                            if (product != null && !product.getOrderedUnit().isEmpty()) {
                                if (!product.getOrderedUnit().equalsIgnoreCase(cart.getWeight()) && product.getOrderedUnit().equalsIgnoreCase("pc")) {
                                    double sum = 0;
                                    String[] array = cart.getWeight().split("-");
                                    for (String w : array) {
                                        // Each end must look like "<number> <unit>"; only kg and
                                        // gms count. "500 gms - 1 kg" gives 0.5 + 1 = 1.5, and
                                        // halved that is 0.75, so qty 2 becomes 1.5.
                                        String sizeUnit = w.trim().split(" ")[1];
                                        if (sizeUnit.toLowerCase().equalsIgnoreCase("kg")) {
                                            sum += Double.parseDouble(w.trim().split(" ")[0]);
                                        } else if (sizeUnit.toLowerCase().equalsIgnoreCase("gms")) {
                                            sum += (Double.parseDouble(w.trim().split(" ")[0]) / 1000);
                                        }
                                    }

                                    qty = qty * (sum / 2);
                                }
                            } else {
                                double sum = 0;
                                String[] array = cart.getWeight().split("-");
                                for (String w : array) {
                                    String sizeUnit = w.trim().split(" ")[1];
                                    if (sizeUnit.toLowerCase().equalsIgnoreCase("kg")) {
                                        sum += Double.parseDouble(w.trim().split(" ")[0]);
                                    } else if (sizeUnit.toLowerCase().equalsIgnoreCase("gms")) {
                                        sum += (Double.parseDouble(w.trim().split(" ")[0]) / 1000);
                                    }
                                }

                                qty = qty * (sum / 2);
                            }
                        } else {
                            // Size unit as kg and cart weight as gms
                            if (product != null && !product.getOrderedUnit().isEmpty()) {
                                if (!product.getOrderedUnit().equalsIgnoreCase(cart.getWeight())) {
                                    if (product.getOrderedUnit().equalsIgnoreCase("pc")) {
                                        // A single weight in grams on a kg-priced line becomes a
                                        // fraction of a kg: "250 gms" with qty 4 gives 4 × 250 /
                                        // 1000 = 1.0.
                                        if (cart.getCartSizeUnit().equalsIgnoreCase("kg") && cart.getWeight().toLowerCase().contains("gms")) {
                                            double weight = Double.parseDouble(cart.getWeight().split(" ")[0]);
                                            // For gms, divided by 1000
                                            qty = qty * (weight / 1000);
                                        }
                                    } else {
                                        // With a product ordered by kg, a gram weight is scaled
                                        // the same way, so "500 gms" with qty 3 becomes 1.5.
                                        if (product.getOrderedUnit().equalsIgnoreCase("kg") && cart.getWeight().toLowerCase().contains("gms")) {
                                            double weight = Double.parseDouble(cart.getWeight().split(" ")[0]);
                                            // For gms, divided by 1000
                                            qty = qty * (weight / 1000);
                                        }
                                    }
                                }
                            } else {
                                if (cart.getCartSizeUnit().equalsIgnoreCase("kg") && cart.getWeight().toLowerCase().contains("gms")) {
                                    double weight = Double.parseDouble(cart.getWeight().split(" ")[0]);
                                    // For gms, divided by 1000
                                    qty = qty * (weight / 1000);
                                }
                            }
                        }
                    }

                    // The price is parsed as a float and then widened, so large or very precise
                    // prices pick up float rounding before they are added.
                    totalAmount = totalAmount + qty * Float.parseFloat(price1);
                }

                // Jewellery apps and one specific merchant path also add up net weight, gross
                // weight and whole pieces for every line.
                if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type)) || ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {

                    netWeight += cart.getNetWeight();
                    grossWeight += cart.getGrossWeight();
                    pieces += (int) cart.getPieces();
                }
            }
        }
        try {
            // The weight totals are stored as formatted text in AppProperty; a formatting failure
            // leaves the previous values in place.
            AppProperty.total_gross_jewellery = Util.format(grossWeight);
            AppProperty.total_netweight_jewellery = Util.format(netWeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppProperty.total_pieces_jewellery = String.valueOf(pieces);
        double shipping = 0.0;
        for (int j = 0; j < itemData.size(); j++) {
            try {
                // The quantity is added to totalCount before the shipping charge is parsed, so a
                // bad shipping value skips only that row's shipping and not its count.
                double iterationQty = Double.parseDouble(itemData.get(j).getItemQty());
                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                    double packingQty = Util.getPackingQuantity(itemData.get(j).getPacking(), itemData.get(j).getItemQty());
                    totalCount += packingQty;
                } else {
                    totalCount += Double.parseDouble(itemData.get(j).getItemQty());
                }
                // This is reset on every pass, and the real total is assigned once the loop ends.
                AppProperty.shippingCharges = 0.0;
                if (itemData.get(j).getShippingCharge() != null && !itemData.get(j).getShippingCharge().isEmpty()) {
                    // The shipping charge must be a whole number and is multiplied by the
                    // quantity: "40" with qty 3 adds 120.
                    int getWeight = Integer.parseInt(itemData.get(j).getShippingCharge());
                    shipping = shipping + (getWeight * Double.parseDouble(itemData.get(j).getItemQty()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        AppProperty.shippingCharges = shipping;
        mTVTotalCount.setText(Util.convertQuantity(String.valueOf(totalCount)));

        mTVTotalAmount.setText(String.format("%s%s", mCurrency, Util.format(totalAmount)));
        // The discount banner shows AppProperty.total_discount, not the totalDiscount computed
        // here, and only when that value is positive and prices are visible.
        if (UILApplication.getAppFeatures().isDiscount_banner_in_bottom_bar() && AppProperty.showPrice &&
                !TextUtils.isEmpty(AppProperty.total_discount) && Double.parseDouble(AppProperty.total_discount) > 0.0) {
            mTVDiscount.setVisibility(View.VISIBLE);
            mTVDiscount.setText(String.format(this.getString(R.string.applicable_discount), Util.addCurrencySymbol(), AppProperty.total_discount));
        } else {
            mTVDiscount.setVisibility(View.GONE);
        }

        AppProperty.total_count = String.valueOf(totalCount);
        AppProperty.total_amount = Util.convertQuantity(String.valueOf(totalAmount));

        // For jewellery, a stored positive total_amount_jewellery wins over the computed total;
        // the computed total is used only when the stored one is zero or less, and either way it
        // replaces total_amount and the shown amount.
        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type)) || ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
            if (Double.parseDouble(AppProperty.total_amount_jewellery) <= 0.0) {
                AppProperty.total_amount_jewellery = String.valueOf(totalAmount);
            }
            mTVTotalAmount.setText(String.format("%s%s", mCurrency, Util.format(Double.parseDouble(AppProperty.total_amount_jewellery))));
            AppProperty.total_amount = AppProperty.total_amount_jewellery;
        }
        try {
            // Delivery charges are calculated into the text view only when the client config
            // enables them; a number format error is caught so the menu refresh below still runs.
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
        if (MainActivity.mainActivity != null) MainActivity.mainActivity.refreshMenu();
    }

    /**
     * Resets the qty of the removed product in the product lists, so that the qty icon
     * shown for the product no longer mismatches the cart.
     */
    public void resetProductQty() {
        // Each pass copies the map's values into a new array and takes the i-th one; the first
        // product with the matching id is set to "0" and stored back under selectedProductId.
        for (int i = 0; i < Constants.productsnew.size(); i++) {
            Product product = (Product) Constants.productsnew.values().toArray()[i];
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsnew.put(selectedProductId, product);
                break;
            }
        }
        // The display list gets the same reset, which also makes this safe to call when
        // removeItem's own loop found nothing.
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
     * INVISIBLE hides the amount data in stock-request mode but keeps its space in the layout.
     */
    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            mLayoutAmountData.setVisibility(View.INVISIBLE);
        } else {
            mLayoutAmountData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns null when there are no minimum rules or all of them are met; otherwise it returns
     * the message and highlights every row of each failing category.
     */
    public String checkMinQty() {
        String errorMsg = "";
        if (ClientConfig.requiredMinQty.size() == 0)
            return null;
        HashMap<String, Integer> categoryWise = new HashMap<>();
        HashMap<String, ArrayList<Integer>> categoryWiseProductId = new HashMap<>();
        int count = 0;
        String category = "";
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            // A product counts toward the category of its last cart line, and each quantity is cut
            // to a whole number, so 2.5 counts as 2.
            int productId = AppProperty.orderedCart.keyAt(i);
            ArrayList<Cart> carts = AppProperty.orderedCart.get(productId).getCarts();
            count = 0;
            category = "";
            for (int k = 0; k < carts.size(); k++) {
                count = count + (int) Double.parseDouble(carts.get(k).getCartQty());
                category = carts.get(k).getCatName();
                if (categoryWiseProductId.get(category) == null) {
                    ArrayList<Integer> productIds = new ArrayList<>();
                    productIds.add(carts.get(k).getCartProductId());
                    categoryWiseProductId.put(category, productIds);
                } else {
                    ArrayList<Integer> productIds = categoryWiseProductId.get(category);
                    productIds.add(carts.get(k).getCartProductId());
                    categoryWiseProductId.put(category, productIds);
                }
            }
            if (categoryWise.get(category) != null) {
                count = count + categoryWise.get(category);
            }
            categoryWise.put(category, count);

        }

        for (Map.Entry m : categoryWise.entrySet()) {
            if (ClientConfig.requiredMinQty.get(m.getKey()) != null && categoryWise.get(m.getKey()) < ClientConfig.requiredMinQty.get(m.getKey())) {
                if (errorMsg.isEmpty()) {
                    // Each failing category adds "<name> is <minimum>", joined by commas, and the
                    // prefix and closing line are added once at the end.
                    errorMsg = errorMsg + m.getKey() + " is " + ClientConfig.requiredMinQty.get(m.getKey());
                } else {
                    errorMsg = errorMsg + ", " + m.getKey() + " is " + ClientConfig.requiredMinQty.get(m.getKey());
                }
                if (categoryWiseProductId.get(m.getKey()) != null)
                    for (int f = 0; f < categoryWiseProductId.get(m.getKey()).size(); f++) {
                        // The id list has one entry per cart line, so a product with several lines
                        // is animated several times.
                        animateView(categoryWiseProductId.get(m.getKey()).get(f));
                    }
            }
        }
        if (!errorMsg.isEmpty()) {
            errorMsg = "Minimum Order Quantity Required for " + errorMsg + "\n" + "Kindly add more Items or Quantity";
            return errorMsg;
        } else {
            return null;
        }
    }

    /**
     * pos is a product id, not a row index; only the first getChildCount entries of itemData are
     * searched, so a product further down returns null.
     */
    public View getViewByPosition(int pos, SwipeListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        int currentposition = -1;
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (itemData.get(i).getItemId() == pos) {
                currentposition = i;
                break;
            }
        }
        if (currentposition == -1)
            return null;

        if (currentposition < firstListItemPosition || currentposition > lastListItemPosition) {
            // Outside the visible range, getView builds a new view that is not attached to the
            // list, so changes to it do not appear on screen.
            return listView.getAdapter().getView(currentposition, null, listView);
        } else {
            return listView.getChildAt(currentposition - firstListItemPosition);
        }
    }

    public void animateView(int productId) {

        // Turns the row's background light grey and plays a 300 ms Tada animation; the grey
        // background stays after the animation ends.
        View vitem = getViewByPosition(productId, swipelistview);
        if (vitem != null) {
            vitem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_light));
            YoYo.with(Techniques.Tada).duration(300).playOn(vitem);
        }
    }

    /**
     * Totals are rebuilt on every resume, because other screens may have changed the shared cart
     * while this one was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        countData();
    }

    /**
     * Sends a zero quantity for every cart line; the local wipe and the home navigation run inside
     * the loop on the last key, and clearing orderedCart ends the loop. With an empty cart nothing
     * happens at all.
     */
    private void clearCart() {
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int pId = AppProperty.orderedCart.keyAt(i);
            OrderedCart OC = AppProperty.orderedCart.get(pId);
            for (Cart cart : OC.getCarts()) {
                updateCartItemsOnline(cart.getCartProductId(), cart.getCartDataId(), 0);
            }
            if (AppProperty.orderedCart.size() == (i + 1)) {
                dbHelper.deleteAllCartData();
                itemData.clear();
                AppProperty.total_count = "0";
                AppProperty.total_amount = "0";
                AppProperty.orderedCart.clear();
                ((MainActivity) getActivity()).loadBaseHomeFragment();
                AppProperty.nextaurantCartData.clear();
            }
        }
    }

    /**
     * Same last-key pattern as clearCart but in memory only: no server calls, database delete or
     * navigation, so loadOrders can refill the cart afterwards.
     */
    private void clearOfflineCart() {
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int pId = AppProperty.orderedCart.keyAt(i);
            OrderedCart OC = AppProperty.orderedCart.get(pId);
            if (AppProperty.orderedCart.size() == (i + 1)) {
                itemData.clear();
                AppProperty.total_count = "0";
                AppProperty.total_amount = "0";
                AppProperty.orderedCart.clear();
                AppProperty.nextaurantCartData.clear();
            }
        }
    }

    /**
     * Type 0 confirms clearing the whole cart and any other value confirms removing the row at
     * currentPosition; the dialog cannot be cancelled, so the user has to pick a button.
     */
    private void deleteOrdersAlert(final int type) {
        android.app.AlertDialog.Builder alertDialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new android.app.AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialog = new android.app.AlertDialog.Builder(getActivity());
        }
        alertDialog.setCancelable(false);
        String title, message;

        // The message and title here match the action the positive button will run for the same
        // type.
        if (type == 0) {
            message = "This will clear all the items in the cart";
            title = "Clear cart items";
        } else {
            message = "This will delete the item from the cart";
            title = "Delete Item from Cart";
        }
        alertDialog.setTitle(title);
        alertDialog.setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (type == 0) {
                            clearCart();
                        } else {
                            removeItem();
                        }
                        dialog.dismiss();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.warrning)
                .show();
    }

    /**
     * Both buttons only close the dialog, so the user still has to delete one of the repeated rows
     * before checkout can go ahead.
     */
    private void duplicatesAlert(ItemRow itemRow) {
        android.app.AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new android.app.AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialog = new android.app.AlertDialog.Builder(getActivity());
        }

        alertDialog.setCancelable(false);
        AlertDialog alert = alertDialog.create();

        Window window = alert.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        String title, message;

        // The message names the repeated row that the duplicate scan in onClick stopped on.
        message = String.format(" %s is added twice,Kindly delete one", itemRow.getItemName());
        title = "Remove";

        alertDialog.setTitle(title);
        alertDialog.setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.warrning)
                .show();
    }

    /**
     * Lets the user choose an online or offline cart source; with the checkbox ticked, the choice
     * is saved under "default_cart_load" before loading.
     */
    private void loadCartDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLoad_cart_dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            mLoad_cart_dialog = new Dialog(getActivity());
        }
        mLoad_cart_dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mLoad_cart_dialog.setContentView(R.layout.dialog_load_cart);
        mLoad_cart_dialog.setCancelable(false);
        mLoad_cart_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup parent = (ViewGroup) mLoad_cart_dialog.findViewById(R.id.parent);
        wsObj.setFont(parent);
        RadioButton online_radio = (RadioButton) mLoad_cart_dialog.findViewById(R.id.online_radio);
        RadioButton offline_radio = (RadioButton) mLoad_cart_dialog.findViewById(R.id.offline_radio);
        CheckBox default_checkbox = (CheckBox) mLoad_cart_dialog.findViewById(R.id.default_checkbox);
        Button button = (Button) mLoad_cart_dialog.findViewById(R.id.submit_button);
        Button cancel_button = (Button) mLoad_cart_dialog.findViewById(R.id.cancel_button);

        mLoad_cart_dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLoadCart is set on both submit and cancel, so either button marks the
                // cart-load prompt as handled.
                UILApplication.isLoadCart = true;
                if (default_checkbox.isChecked()) {
                    if (online_radio.isChecked()) {
                        PreferenceManager.setPreference(getActivity(), "default_cart_load", "online");
                    } else {
                        PreferenceManager.setPreference(getActivity(), "default_cart_load", "offline");
                    }
                }
                loadOrders(online_radio.isChecked());
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UILApplication.isLoadCart = true;
                mLoad_cart_dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the database helper from the activity, empties the in-memory cart, then loads the
     * chosen source; the callback refreshes the badge, closes the dialog and tells the adapter the
     * data changed.
     */
    private void loadOrders(boolean isOnline) {
        try {
            dbHelper = new DatabaseHelper(MainActivity.activity);
            clearOfflineCart();
            dbHelper.getCartCount();
            new LoadOfflineOnlineCart(isOnline, "", null, () -> {
                badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                if (mLoad_cart_dialog != null && mLoad_cart_dialog.isShowing()) {
                    mLoad_cart_dialog.dismiss();
                }
                badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                adapter.notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setHasOptionsMenu must be called here or onCreateOptionsMenu and onOptionsItemSelected are
     * never called for this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The clear item asks for confirmation with type 0, and the cart item opens the online/offline
     * load dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_clear) {
            deleteOrdersAlert(0);
        } else if (item.getItemId() == R.id.item_cart) {
            loadCartDialog();
        }
        return super.onOptionsItemSelected(item);
    }
}
