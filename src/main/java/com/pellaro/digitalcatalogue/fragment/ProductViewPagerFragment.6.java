package com.pellaro.digitalcatalogue.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.TShirtActivity;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewPagerFragment extends BaseFragment {

    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;

    @BindView(R.id.total_quantity_Tv)
    public TextView mTVTotalCount;


    @BindView(R.id.total_amount_tv)
    public TextView mTVTotalAmount;

    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;


    @BindView(R.id.deliveryChargeLyt)
    public LinearLayout deliveryLyt;


    @BindView(R.id.materialCart)
    public ImageButton materialCart;


    public DatabaseHelper dbHelper;

    public TextView mCartCountTv;


    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;

    private APIInterface mApiInterface;

    private final WebServices wsObj;


    private MyItemRecyclerViewAdapter mItemProductAdapter;

    public TextView mTVDiscount;

    public void countData() {
        Util.countTotalQuantityAmount();
        mTVTotalCount.setText(String.valueOf(AppProperty.total_count));
        mTVTotalAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), AppProperty.total_amount));
        // The discount line shows only when the feature flag and price display are both on and the
        // discount parses to a positive number; a non-numeric discount string throws here, outside
        // the try below.
        if (UILApplication.getAppFeatures().isDiscount_banner_in_bottom_bar() && AppProperty.showPrice && !TextUtils.isEmpty(AppProperty.total_discount) && Double.parseDouble(AppProperty.total_discount) > 0) {
            mTVDiscount.setVisibility(View.VISIBLE);
            mTVDiscount.setText(String.format(getString(R.string.applicable_discount), Util.addCurrencySymbol(), AppProperty.total_discount));
        } else {
            mTVDiscount.setVisibility(View.GONE);
        }
        // Only delivery charge calculation is guarded against NumberFormatException; on that error
        // the layout keeps whatever visibility was just set.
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


    public void removeItem() {
        // Does nothing unless the selected product is in the ordered cart and also present in
        // QueryCartFragment.itemData; only the first matching row is removed, then the method
        // returns.
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                    // Removal order matters: cart map and cart manager first, so the badge, cart
                    // count and totals computed below already reflect the smaller cart.
                    AppProperty.orderedCart.remove(selectedProductId);
                    CartManager.getInstance().removeOrderedCartListById(selectedProductId);
                    QueryCartFragment.itemData.remove(i);
                    if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                        // The POS cart list is removed by the same index i as itemData, so the two
                        // lists must stay aligned one-to-one; removing from one without the other
                        // shifts every later match.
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
                    // The sale price override applies to one cart action only and is reset after
                    // each removal or add.
                    mSalePrice = "0";
                    wsObj.displayMessage(null, "Item Removed", 2);
                    return;
                }
            }
        }
    }

    private int count;

    private void updateCartCount(final int updatedCount) {
        // The count is stored in a field because the Runnable reads it later on the UI thread; a
        // newer call can overwrite it before an earlier Runnable runs, so the last value wins.
        count = updatedCount;
        // Negative counts are ignored and leave the cart view unchanged.
        if (updatedCount < 0) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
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

        try {

            // Sync the removal with the online cart
            updateCartItemsOnline(selectedProductId, ProductManager.getInstance().getProductById(selectedProductId).getProductDataList().get(0).getId(), 0.000);
            dbHelper.deleteSingleItem(selectedProductId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void badgeAnimate() {
        final Animation myAnim = AnimationUtils.loadAnimation(MainActivity.activity, R.anim.pulse);
        materialCart.startAnimation(myAnim);

    }


    /*-------------------------------------- Online Cart Sync Sequence Begins ---------------------------------------------------*/

    public void addtoCart(double totalCount) {

        // addAll adds directly with the chosen quantity; otherwise a quantity selector dialog
        // handles the add and its own cart sync.
        if (addAll) {
            int minQty = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
            selectedProductId = Constants.productsToDisplay.get(selectedPos).getProductId();
            double cartCount;
            // Below the minimum quantity the add is rejected with a message, unless it comes from
            // the add button, where the quantity is raised to the minimum. Example: minQty 6,
            // totalCount 2 from add gives cartCount 6.
            if (minQty > 0 && totalCount < minQty) {
                if (!isFromAdd) {
                    wsObj.displayMessage(mProductRv, "Item not added to Cart! \nMinimum Qty Required is :" + minQty, 1);
                    return;
                }
                cartCount = minQty;
            } else {
                cartCount = totalCount;
            }
            CartParams cartParams = new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType(), mWeight);
            cartParams.setDiscount(Constants.productsToDisplay.get(selectedPos).getDiscount());
            cartParams.setDiscountType(Constants.productsToDisplay.get(selectedPos).getDiscountType());
            // With the stock module on, the add goes ahead only if the product takes orders when
            // out of stock or its first product-data entry has stock above zero.
            if (ClientConfig.enablestockModuleLogin) {
                if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder() || Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0) {
                    getPriceSlab(selectedPos, String.valueOf(cartCount));
                    //Getting PD id of selected product
                    int pdId = Constants.productsToDisplay.get(selectedPos).getProductDataList().get(0).getId();
                    //Adding to temp list
                    updateCartItemsOnline(selectedProductId, pdId, cartCount);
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
            CommonUtils.QuantitySelector.newInstance(MainActivity.activity, "Alert", replaceQty, selectedProductId, badgeCart, selectedPos,
                    this, mProductRv, null, mTVTotalCount,
                    mTVTotalAmount, mTVDeliveryCharge, totalCount, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {


                        @Override
                        public void addtoCart(Product mProduct) {
                            // Each size entry recorded for the product is sent to the online cart
                            // with its own quantity; the product must already have an entry in
                            // productInfo or get() here returns null.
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
    private void updateCartItemsOnline(int mProductId, int cartDataId, double cartQty) {
        // Online sync runs only when connected and a buyer is logged in; otherwise the change
        // stays local. Responses and failures are ignored, so the server cart can drift from the
        // local one.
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
        if (wsObj.isOnline() && AppProperty.buyerUserID > 0) {
            try {
                final Call<CommonResponse> stockCall = mApiInterface.checkTryNow(PreferenceManager.
                        getUserPreference(getActivity(), "session_key", ""), mProduct.getProductId(), mProduct.getProductDataList().get(0).getId(), AppProperty.buyerUserID);
                stockCall.enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // The try-now result is written back to every displayed product with the
                        // same id; a missing or "null" end date becomes an empty string and a
                        // missing purchase type becomes 0.
                        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                            Product storedProduct = Constants.productsToDisplay.get(i);
                            if (mProduct.productId.equals(storedProduct.productId)) {
                                if (response.body() != null) {
                                    CommonResponse commonResponse = response.body();
                                    storedProduct.setShowTryNow(TextUtils.isEmpty(commonResponse.getData()) ? 0 : Integer.parseInt(commonResponse.getData()));
                                    storedProduct.setExpireDate(!TextUtils.isEmpty(commonResponse.getEnddate()) && !commonResponse.getEnddate().equalsIgnoreCase("null") ? commonResponse.getEnddate() : "");
                                    storedProduct.setTypeofpurchase(!TextUtils.isEmpty(commonResponse.getTypeofpurchase()) && !commonResponse.getTypeofpurchase().equalsIgnoreCase("null") ? Integer.parseInt(commonResponse.getTypeofpurchase()) : 0);
                                    // A try-now state of 2 or purchase type 1 deletes the
                                    // product's stored file.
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
        if (wsObj.isOnline() && AppProperty.buyerUserID > 0) {
            try {
                final Call<CommonResponse> stockCall = mApiInterface.addTryNow(PreferenceManager.
                        getUserPreference(getActivity(), "session_key", ""), mProduct.getProductId(), mProduct.getProductDataList().get(0).getId(), AppProperty.buyerUserID);
                stockCall.enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        Util.showToastCenter(getString(R.string.trial_added));

                        // Only for the "friends" merchant path is the try-now state refreshed
                        // after adding, and only on products whose type is "Purchase".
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


    public void moveToCustomizationActivity(int position, AdditionalDetails additionalDetails) {
        // Returns without opening any editor until storage write permission is granted; request
        // code 1000 identifies that permission request.
        if (!checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {
            return;
        }
        // The pager position is stored globally before the lookup so the customization screen and
        // its result handler can find the same product.
        AppProperty.imagePosinPager = position;
        String category = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts();
        String customizationfrontimage = additionalDetails.getPe_customizationfrontimage();
        String customizationbackimage = additionalDetails.getPe_customizationbackimage();
        // The layout name picks the editor: keychain-style items open KeyChainActivity with the
        // front image only, Greeting and TshirtDual pass front and back images, and any unmatched
        // layout opens nothing. All use request code 10003.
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


    static boolean addAll;
    static boolean replaceQty;
    int setOf;
    boolean isSet;
    String mWeight;
    int mShareItemCount;
    private String mSalePrice;
    private String mGrid_Type;

    private int selectedPos;
    private static Menu mMenu;

    /**
     * Card item selected for gridview
     */
    private int selectedProductId, selectedSellerId;
    private boolean isFromAdd;

    TextView textShareItemCount;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.grid_item, menu);
        mMenu = menu;

        // New Cart
        MenuItem itemCart = menu.findItem(R.id.item_cart);
        MenuItem googlekeep = menu.findItem(R.id.item_google_keep);
        MenuItem filter = menu.findItem(R.id.item_filter);
        MenuItem favourate = menu.findItem(R.id.item_faviourate);
        MenuItem categoryInfo = menu.findItem(R.id.item_category_info);

        favourate.setVisible(true);
        if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
            categoryInfo.setVisible(true);
        }
        if (ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")) {
            googlekeep.setVisible(true);
        }

        if (UILApplication.getAppFeatures().isHide_toolbar_filter()) {
            filter.setVisible(false);
        }

        // A single-character grid type means only one layout is offered, so the grid toggle is
        // hidden.
        if (mGrid_Type.length() == 1) {
            mMenu.findItem(R.id.item_grid).setVisible(false);
        }


        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);


        // New Cart
        final View cartView = menu.findItem(R.id.item_cart).getActionView();
        mCartCountTv = (TextView) cartView.findViewById(R.id.txtCount);

        // The custom cart action view with its count is wired only for the "photoexpress" merchant
        // path; the count view is still looked up for all merchants because updateCartCount uses
        // it.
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

        final MenuItem menuItem = menu.findItem(R.id.item_share);
        View actionView = menuItem.getActionView();
        textShareItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        setupBadge();
        // The share item uses a custom action view, which does not trigger menu selection by
        // itself, so clicks are forwarded to onOptionsItemSelected.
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

        if (textShareItemCount != null) {
            // The share badge shows the adapter's selected count capped at 99 and is hidden at
            // zero; visibility is changed only when it differs.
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

}
