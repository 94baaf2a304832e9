package com.pellaro.digitalcatalogue.fragment;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.adapter.PriceSlabAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.Collections;

public class ProductViewPagerFragment extends BaseFragment {


    private final WebServices wsObj;
    private ArrayList<StockList> mGodownInfoList;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    @BindView(R.id.subcategory_tabs)
    public RecyclerView mSubCategoryTab;
    @BindView(R.id.cellone)
    public Button one;
    @BindView(R.id.cellsix)
    public Button six;
    @BindView(R.id.cellfive)
    public Button five;
    @BindView(R.id.cellfour)
    public Button four;
    @BindView(R.id.cellthree)
    public Button three;
    @BindView(R.id.celltwo)
    public Button two;
    int setOf;
    boolean isSet;
    static boolean addAll=false;
    static boolean replaceQty=false;
    boolean setone = false;
    boolean setTwo = false;
    boolean setThree = false;
    boolean setFour = false;
    boolean setFive = false;
    boolean setSix = false;
    @BindView(R.id.cellText)
    public EditText etNum;
    private int selectedProductId, selectedPos, selectedSellerId;
    private String mSalePrice;
    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;

    /**
     * One tap on the add control for a single product. Customizable products go to customization
     * instead. The quantity is raised by one multiplexer step, stock is checked, and the product
     * is then added to, updated in or removed from the cart. When edtQty is null, the current
     * quantity is read from the product's first cart line.
     */
    private void addToCartSingleSize(final int pos, EditText edtQty,TextSwitcher mTextSwitcher) {
        Product productData = Constants.productsToDisplay.get(pos);
        selectedPos = pos;
        selectedProductId = productData.getProductId();
        selectedSellerId= productData.getSeller();
        Gson gson = new Gson();
        AdditionalDetails additionalDetails = gson.fromJson(productData.getAdditionalDetails(), AdditionalDetails.class);
        if(Util.hasFeatureShow(getString(R.string.show_customization))) {
            if (additionalDetails != null && additionalDetails.getPe_customizable().equalsIgnoreCase("true") &&
                    PhotoUtil.isCategoryCustomizable(productData.getLayouts())) {
                moveToCustomizationActivity(pos, additionalDetails);
                return;
            }
        }
        // addAll is true when the product has at most one entry in Constants.productData (a single
        // size). The stock checks below apply only in that case, because only then does entry 0
        // hold the stock for the whole product.
        if(Constants.productData.get(selectedProductId)!=null && Constants.productData.get(selectedProductId).size()>1)
            addAll = false;
        else addAll = true;


        if (edtQty != null) {
            // Treats an empty quantity field as zero, so parsing below does not fail and the
            // switcher shows the same value.
            if(edtQty.getText().toString().equals("")){
                edtQty.setText("0");
                mTextSwitcher.setText("0");
            }
        }
        if(ClientConfig.enablestockModuleLogin){
            if(addAll) {
                if (!Constants.productsToDisplay.get(pos).isOutOfStockTakeOrder()) {
                    // Stops the add when stock is exactly zero, unless the product accepts orders
                    // while out of stock. This assumes Constants.productData has an entry for the
                    // product, since addAll is also true when that entry is null.
                    double availableStock = Constants.productData.get(selectedProductId).get(0).getAvailableStock();
                    if (availableStock == 0) {
                        Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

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
        // Next quantity is the current one plus one step, e.g. a field showing 10 with a
        // multiplexer of 6 becomes 16. The field text must parse as a number, which is why an
        // empty field was set to "0" above.
        double totalAmount = Double.parseDouble(itemQuantity) + quantityAmount;
        if(ClientConfig.enablestockModuleLogin){
                if (addAll) {
                    // The increased quantity, not the current one, is compared with stock, so a
                    // step that would go past available stock is refused even when the current
                    // quantity still fits.
                    if (totalAmount > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                            if (!Constants.productsToDisplay.get(pos).isOutOfStockTakeOrder()) {
                                Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                                return;
                            }
                    }
                }
        }
        // A total of exactly zero takes the removal path below. A negative total takes neither
        // branch and only reaches countData at the end.
        if (totalAmount != 0.0) {

            if (totalAmount > 0) {
                // A total below the product's minimum quantity removes the existing item first.
                // The item is then still added with the new total.
                if (totalAmount < Constants.productsToDisplay.get(pos).getMinQuantity()) {
                    removeItem();
                }
                // The row and the price slab are refreshed only when both views exist. The cart is
                // still updated when they do not.
                if (edtQty!=null && mTextSwitcher!=null) {
                    edtQty.setText(Util.convertQuantity(String.format("%s", totalAmount)));
                    mTextSwitcher.setText(Util.convertQuantity(String.format("%s", totalAmount)));
                    getPriceSlab(pos, edtQty.getText().toString().trim());
                    mItemProductAdapter.notifyItemChanged(pos);
                }

                setOf = 1;
                // replaceQty tells addtoCart whether the product is already in the cart, so its
                // quantity is replaced instead of added as a new line.
                if (AppProperty.orderedCart.get(selectedProductId) != null)
                    replaceQty = true;
                else
                    replaceQty = false;
                selectedPos = pos;
                isSet = false;
                // Sale type "1", "All" or "Set", in any letter case, marks the product as sold as
                // a set. isSet, setOf, replaceQty and selectedPos must all be set before
                // addtoCart, which reads these fields.
                if (productData.getSaleType().equalsIgnoreCase("1") || productData.getSaleType().equalsIgnoreCase("All") || productData.getSaleType().equalsIgnoreCase("Set"))
                    isSet = true;

                if(Constants.productData.get(selectedProductId)!=null) {
                        // setOf is the number of size entries for the product, and stays 1 when it
                        // has none.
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
            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                // Removes the product from the cart only when it also appears in
                // QueryCartFragment.itemData. The same index i is used for the POS cart list, so
                // that list must stay in the same order as itemData.
                for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                    if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                        // The in-memory cart, the CartManager list, the displayed list and the
                        // stored copy are all cleared, in that order, before the badge is updated
                        // from the new cart size.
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
                        // Stops after the first match, so only one cart line per product is
                        // removed.
                        break;
                    }
                }
            }
        }
        // Runs on every path that does not return early, including after a removal that has
        // already called countData.
        countData();
    }

    /**
     * Add path for multi-size products. It sets the same fields as the single-size path, then
     * calls addtoCart with quantity 0, leaving addtoCart to work out the quantity. No stock check
     * is made here.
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
        // Same sale-type rule as the single-size path: "1", "All" or "Set", in any letter case,
        // counts as a set.
        isSet = productData.getSaleType().equalsIgnoreCase("1") || productData.getSaleType().equalsIgnoreCase("All") || productData.getSaleType().equalsIgnoreCase("Set");
        if(Constants.productData.get(selectedProductId)!=null) {
            setOf = Constants.productData.get(selectedProductId).size();
        }
        addtoCart(0);
        countData();
    }



    /**
     * Sets the quantity of the selected product to "0" in both the product map and the display
     * list. Only the first match in each is changed.
     */
    public void resetProductQty() {
        for (int i = 0; i < Constants.productsnew.size(); i++) {
            // Turns the map values into an array on every pass, so this loop is quadratic in the
            // number of products.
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
     * Highlights button one and sets the quantity field to 1. Exactly one of the six setX flags is
     * true afterward. The setAsTwo to setAsSix methods follow the same pattern for their own
     * button and number.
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

    private void priceSlabDialog(ArrayList<PriceSlab> priceSlabList){
        final Dialog priceSlabDialog;
        // The Material alert theme exists only from Lollipop on. Older devices use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            priceSlabDialog = new Dialog(getActivity(),android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else
        {
            priceSlabDialog = new Dialog(getActivity());
        }
        priceSlabDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must be called before setContentView, because window features cannot be requested after
        // content is added.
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
     * Shows a stock list. A header row holding the total is appended and the list is then
     * reversed, so the header appears first and the godowns appear in reverse order. The list
     * passed in is changed in place, so calling this twice with the same list adds a second
     * header.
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

    @OnClick({R.id.fab, R.id.badge_cart})
    public void onCartClicked(View theViewThatIsClicked) {
        moveToCart();
    }

    @OnClick(R.id.scroll_left)
    public void onScrollLeft(View theViewThatIsClicked) {
        mSubCategoryTab.smoothScrollToPosition(0);
    }

    @OnClick(R.id.scroll_right)
    public void onScrollRight(View theViewThatIsClicked) {
        // Scrolls to the sub-category list size, which is one past the last index, so the view
        // scrolls to the end.
        mSubCategoryTab.smoothScrollToPosition(AppProperty.mSubCategoryList.size());
    }

}
