// Replaces the missing ImageSearchGridFragment: the product grid of search results, of the home
// filters ("home_filter", with category and filter tabs) and of matching products ("match_product" +
// "data"), over Constants.productsToDisplay with MyItemRecyclerViewAdapter: paging, cart buttons,
// the order form dialog, product info and a long-press multi selection.
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.CategoryTabAdapter;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.digitalcatalogue.filter.ProductFilterAdapter;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.OrderDetailsLister;
import com.pellaro.listner.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Collections;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageSearchGridFragment extends BaseFragment {

    /**
     * Shared selection-mode flag. While it is true, item taps select instead of acting. The static
     * menu helper, back handling and onDestroyView all reset it.
     */
    public static boolean MULTILISTMODE = false;
    /**
     * Set in onCreateView and cleared in onDestroyView so the static hideDefaultMenu can reach the
     * live adapter.
     */
    public static ImageSearchGridFragment imageSearchGridFragment;
    /**
     * The menu from onCreateOptionsMenu, kept static for hideDefaultMenu. It is null until
     * inflated and again after the view is destroyed.
     */
    private static Menu mMenu;

    RecyclerView mCategoryTab;
    FrameLayout mSubCategoryLyt;
    ImageView mLeftImageScrol;
    ImageView mRightImageScrol;
    RecyclerView mFilterRv;

    private RecyclerView mProductRv;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private EndlessRecyclerViewScrollListener mScrollListener;
    private CategoryTabAdapter mCategoryTabAdapter;
    private ProductFilterAdapter mFilterAdapter;
    /**
     * Values of the configured filter category, filled by loadFilterTabs and drawn by
     * mFilterAdapter.
     */
    private final ArrayList<ProductFilterType> mFilterList = new ArrayList<>();
    private ProductInfoDialog mProductInfoDialog;
    private Unbinder mUnbinder;
    private final WebServices wsObj = new WebServices();
    /**
     * mHomeFilter picks the paged category load over the text search. mHasMore gates further
     * pages. mLoading stops a second load from starting while one runs.
     */
    private boolean mHomeFilter, mHasMore, mLoading;
    private String mSearchText = "", mSearchBy = "Name";
    /**
     * Images of the open order form, padded with placeholder entries up to five.
     */
    private ArrayList<String> mImagesList = new ArrayList<>();
    private OrderformImagesAdapter mOrderformImagesAdapter;
    /**
     * The product id under which picked images are saved when the picker returns.
     */
    private int mSelectedPdId;

    // true: selection mode (default items hidden, select-all shown); false: leaves it and clears the selection
    public static void hideDefaultMenu(boolean isVisible) {
        // Leaving the mode clears the flag and the selection first. The null checks cover calls
        // made when no fragment or adapter is present.
        if (!isVisible) {
            MULTILISTMODE = false;
            if (imageSearchGridFragment != null && imageSearchGridFragment.mItemProductAdapter != null) {
                imageSearchGridFragment.mItemProductAdapter.removeSelection();
            }
        }
        // Each menu item is looked up every time and skipped when absent.
        if (mMenu != null) {
            int[] defaults = {R.id.item_search, R.id.action_cart};
            for (int id : defaults) {
                if (mMenu.findItem(id) != null) mMenu.findItem(id).setVisible(!isVisible);
            }
            if (mMenu.findItem(R.id.item_select_all) != null) mMenu.findItem(R.id.item_select_all).setVisible(isVisible);
        }
    }

    /**
     * Reads the mode from the arguments. Product matching searches for the passed data by name or
     * item code, as the app features say. A plain search takes the text of the activity's search
     * box. The home filter keeps an empty search text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mHomeFilter = args.getBoolean(Constants.HOME_FILTER, false);
        if (args.getBoolean(Constants.PRODUCT_MATCHINGS, false)) {
            mSearchText = args.getString("data", "");
            mSearchBy = UILApplication.getAppFeatures().getSearch_product_by_tag().equalsIgnoreCase("name") ? "Name" : "itemcode";
        } else if (!mHomeFilter && MainActivity.searchProductsAutoText != null) {
            mSearchText = MainActivity.searchProductsAutoText.getText().toString().trim();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_search_grid, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registers this instance for the static helper and starts outside selection mode.
        imageSearchGridFragment = this;
        mProductRv = view.findViewById(R.id.product_rv);
        mProductInfoDialog = new ProductInfoDialog(getActivity(), R.style.DialogTheme);
        MULTILISTMODE = false;
        if (!mSearchText.isEmpty()) MainActivity.setTitle(mSearchText);
        setUpTabs();
        setUpAdapter();
        // A held list at least one page long may have more pages. With a limit of 20, holding 20
        // products allows a further load, while holding 19 does not.
        mHasMore = Constants.productsToDisplay.size() >= AppProperty.limitForDataSize;
        // The first page loads only when no products are held, so coming back to the fragment
        // keeps the current list.
        if (Constants.productsToDisplay.isEmpty()) loadProducts(true);
        return view;
    }

    private void setUpTabs() {
        // Category tabs show only for the home filter, when categories exist and the feature is
        // on.
        boolean showCategories = mHomeFilter && AppProperty.mCategoryList.size() > 0
                && UILApplication.getAppFeatures().isShow_category_tab_on_search();
        mSubCategoryLyt.setVisibility(showCategories ? View.VISIBLE : View.GONE);
        mCategoryTab.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mCategoryTabAdapter = new CategoryTabAdapter(getActivity(), (v, pos) -> {
            // Tapping the selected category again drops the category filter
            if (AppProperty.selCatId != AppProperty.mCategoryList.get(pos).getCategoryId()) {
                AppProperty.selCatId = AppProperty.mCategoryList.get(pos).getCategoryId();
                AppProperty.mCategoryList.get(pos).setSelected(true);
            } else {
                AppProperty.mCategoryList.get(pos).setSelected(false);
                AppProperty.selCatId = 0;
                mCategoryTabAdapter.notifyItemChanged(pos);
            }
            // Either way the grid restarts from the first page under the new category id, which is
            // 0 for none.
            loadProducts(true);
        });
        mCategoryTab.setAdapter(mCategoryTabAdapter);

        // The filter row starts hidden until loadFilterTabs finds values.
        mFilterRv.setVisibility(View.GONE);
        mFilterRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mFilterAdapter = new ProductFilterAdapter(getActivity(), mFilterList, (v, position) -> {
            ProductFilterType type = mFilterList.get(position);
            // The global filter list is emptied first, so at most one filter is active: the tapped
            // tab if it is now selected, or none if it was deselected.
            AppProperty.mFilterList.clear();
            if (type.isSelected()) {
                AppProperty.isClearFilter = false;
                AppProperty.mFilterList.add(new Gson().toJson(new FilterType(type.getName(), type.getTitle(), type.getType())));
            }
            loadProducts(true);
        });
        mFilterRv.setAdapter(mFilterAdapter);
        // Filter tabs are fetched only in home filter mode, when online and with a filter category
        // configured.
        if (mHomeFilter && wsObj.isOnline() && !UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
            loadFilterTabs();
        }
    }

    // The values of the configured filter category become the filter tabs
    private void loadFilterTabs() {
        // Credentials come from the stored preferences, and the current category id is sent with
        // the request.
        APIInterface api = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        api.getFilterTabData(PreferenceManager.getUserPreference(getActivity(), "loginid", ""),
                PreferenceManager.getUserPreference(getActivity(), "password", ""), String.valueOf(AppProperty.selCatId))
                .enqueue(new Callback<FilterResponse>() {
                    @Override
                    public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                        FilterResponse body = response.body();
                        String key = UILApplication.getAppFeatures().getProduct_filter_category();
                        // The reply may arrive after the view is gone, hence the mFilterRv check.
                        // A non-success reply or a missing key leaves the tabs as they were.
                        if (mFilterRv == null || body == null || !"success".equalsIgnoreCase(body.getStatus())
                                || body.getFilterData() == null || !body.getFilterData().isJsonObject()) return;
                        JsonObject data = body.getFilterData();
                        if (!data.has(key)) return;
                        FilterObject parent = new Gson().fromJson(data.getAsJsonObject(key), FilterObject.class);
                        mFilterList.clear();
                        for (String value : parent.getValue()) {
                            mFilterList.add(new ProductFilterType(value, parent.getTitle(), parent.getType(), false));
                        }
                        // A single value offers no choice, so the row shows only with two or more.
                        mFilterRv.setVisibility(mFilterList.size() > 1 ? View.VISIBLE : View.GONE);
                        mFilterAdapter.notifyDataSetChanged();
                    }

                    // A failed request leaves the row as it was, which is hidden on first setup.
                    @Override
                    public void onFailure(Call<FilterResponse> call, Throwable t) {
                    }
                });
    }

    private void setUpAdapter() {
        // The saved grid layout picks the columns (the adapter picks the item layout from it)
        int type = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");
        // nothing saved yet (a new install): the single-column list, saved as ProductViewPagerFragment does
        if (type <= 0) {
            type = 1;
            PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", 1);
        }
        // Layout 5 is a two-column staggered grid and 4 is a single column. Any other value is its
        // own column count, so 3 gives three columns.
        if (type == 5) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mProductRv.setLayoutManager(manager);
            mScrollListener = new MoreListener(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), type == 4 ? 1 : type);
            mProductRv.setLayoutManager(manager);
            mScrollListener = new MoreListener(manager);
        }
        mProductRv.addOnScrollListener(mScrollListener);
        // In selection mode a tap adds the item through addSelection(position, false). A long
        // press enters selection mode, swaps the menu and selects the pressed item.
        mProductRv.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mProductRv, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (MULTILISTMODE) mItemProductAdapter.addSelection(position, false);
            }

            @Override
            public void onLongClick(View view, int position) {
                MULTILISTMODE = true;
                hideDefaultMenu(true);
                mItemProductAdapter.addSelection(position, false);
            }
        }));
        mItemProductAdapter = new MyItemRecyclerViewAdapter(Constants.productsToDisplay, (view, position) -> {
            // Item actions are ignored in selection mode. A null view counts as the add button.
            if (MULTILISTMODE) return;
            Product product = Constants.productsToDisplay.get(position);
            switch (view == null ? R.id.add : view.getId()) {
                case R.id.add:
                case R.id.add_product_btn:
                case R.id.add_button_image_view:
                    // A product with more than one size opens the size selector instead of
                    // stepping a single quantity.
                    if (sizes(product) > 1) showSizes(position);
                    else step(position, 1);
                    break;
                case R.id.addMulti:
                    showSizes(position);
                    break;
                case R.id.sub:
                    if (sizes(product) > 1) showSizes(position);
                    else step(position, -1);
                    break;
                case R.id.edtQty:
                case R.id.quantityTextSwitcher:
                case R.id.description_info:
                    // The holder is null when the row is off screen. The dialog then gets null
                    // views and only the cart changes.
                    RecyclerView.ViewHolder holder = mProductRv.findViewHolderForAdapterPosition(position);
                    showQuantityDialog(holder == null ? null : (EditText) holder.itemView.findViewById(R.id.edtQty), position,
                            holder == null ? null : (TextSwitcher) holder.itemView.findViewById(R.id.quantityTextSwitcher), false);
                    break;
                case R.id.more_info:
                    mProductInfoDialog.show(position);
                    break;
                case R.id.image:
                case R.id.header_image:
                case R.id.name:
                case R.id.name_lyt:
                case R.id.itemcode:
                case R.id.itemcode_lyt:
                case R.id.mylayout:
                case R.id.content_lyt:
                case R.id.infoLyt:
                case R.id.price:
                case R.id.price_layout:
                case R.id.header_item_parent:
                    ((MainActivity) getActivity()).startImagePagerActivity(position);
                    break;
            }
        });
        mProductRv.setAdapter(mItemProductAdapter);
        // The grid starts with nothing selected.
        mItemProductAdapter.removeSelection();
    }

    /**
     * Both grid kinds feed the same endless-scroll trigger. It asks loadProducts for the next
     * page, and loadProducts decides whether one is due.
     */
    private class MoreListener extends EndlessRecyclerViewScrollListener {
        MoreListener(GridLayoutManager manager) {
            super(manager);
        }

        MoreListener(StaggeredGridLayoutManager manager) {
            super(manager);
        }

        @Override
        public boolean onLoadMore(int page, int totalItemsCount) {
            loadProducts(false);
            return false;
        }
    }

    // first: the first page again (the counter and the shown products are reset)
    private void loadProducts(boolean first) {
        // Nothing happens while a load is running, under an offline login, or for a next page once
        // the last page reported no more.
        if (mLoading || AppProperty.loginStatus.equalsIgnoreCase("offline") || (!first && !mHasMore)) return;
        // Without a connection a message is shown and the list is left untouched.
        if (!wsObj.isInternetOn()) {
            wsObj.displayMessage(mProductRv, MessageList.msgNoInternetConn, 0);
            return;
        }
        // A first load leaves selection mode, resets the page counter and empties the shared
        // product lists before the adapter is told. It also resets the scroll listener so endless
        // paging starts over. The progress dialog is removed in onPostExecute.
        if (first) {
            hideDefaultMenu(false);
            AppProperty.currentCounter = 0;
            Constants.productsToDisplay.clear();
            Constants.productsnew.clear();
            Constants.filteredProductsToDisplay.clear();
            mItemProductAdapter.notifyDataSetChanged();
            mScrollListener.resetState();
            Util.showProgressDialog(getActivity());
        }
        // Set before the task starts so scroll events during the load cannot start another one.
        mLoading = true;
        new LoadProducts().execute();
    }

    private class LoadProducts extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            // The size before the call lets onPostExecute count the products the page added. A
            // failing call is only logged and counts as zero added.
            int before = Constants.productsToDisplay.size();
            try {
                if (mHomeFilter) wsObj.getAllProductsWithPagination(AppProperty.selCatId);
                else wsObj.getAllProductsBySearch("cw", mSearchText, mSearchBy);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return before;
        }

        @Override
        protected void onPostExecute(Integer before) {
            mLoading = false;
            Util.removeProgressDialog();
            // The home filter takes the flag from the paged load. A search has more only when a
            // full page came back: with a limit of 20, 20 added means more and 12 added means no
            // more. The flag is updated even when the fragment is no longer added.
            mHasMore = mHomeFilter ? AppProperty.hasMoreData : Constants.productsToDisplay.size() - before >= AppProperty.limitForDataSize;
            if (!isAdded()) return;
            // A connection error is reported in place of the empty-result message.
            if (AppProperty.socketException) {
                wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
            } else if (Constants.productsToDisplay.isEmpty()) {
                wsObj.displayMessage(null, "No Items Found", 1);
            }
            mItemProductAdapter.notifyDataSetChanged();
        }
    }

    // ---- cart

    private int sizes(Product product) {
        // The number of size entries, or 0 when the product has none.
        return product.getProductDataList() == null ? 0 : product.getProductDataList().size();
    }

    private double cartQty(int productId) {
        // The quantity comes from the first cart entry's total. It is 0 when the product has no
        // cart entry.
        OrderedCart cart = AppProperty.orderedCart.get(productId);
        if (cart == null || cart.getCarts() == null || cart.getCarts().isEmpty()) return 0;
        return Double.parseDouble(cart.getCarts().get(0).getCartTotQty());
    }

    // One step (the multiplexer, else 1) up or down; up to less than the minimum gives the minimum, down below it removes
    private void step(int position, int direction) {
        Product product = Constants.productsToDisplay.get(position);
        // With a multiplexer of 6 and a minimum of 12: from 0, up gives 6, which is raised to 12.
        // From 12, down gives 6, which is below the minimum, so it becomes 0 and removes the item.
        // From 0, down gives -6 and nothing happens.
        int step = product.getMultiplexer() > 1 ? product.getMultiplexer() : 1;
        double qty = cartQty(product.getProductId()) + direction * step;
        if (qty < 0) return;
        if (direction > 0 && qty < product.getMinQuantity()) qty = product.getMinQuantity();
        if (direction < 0 && qty < product.getMinQuantity()) qty = 0;
        // A plain step passes the price "0" and no order-form params.
        add(position, qty, "0", null);
    }

    // Puts the product at position in the cart with qty (0 removes it)
    private void add(int position, double qty, String price, CartParams params) {
        Product product = Constants.productsToDisplay.get(position);
        // Only a positive quantity under a positive minimum is refused here, so a quantity of 0
        // (removal) passes this check.
        if (qty > 0 && product.getMinQuantity() > 0 && qty < product.getMinQuantity()) {
            wsObj.displayMessage(mProductRv, "Item not added to Cart! \nMinimum Qty Required is :" + product.getMinQuantity(), 1);
            return;
        }
        // Stock is checked only with the stock module, a single size, and a product that may not
        // be ordered out of stock. With stock 10, a quantity of 12 is refused.
        if (ClientConfig.enablestockModuleLogin && sizes(product) == 1 && !product.isOutOfStockTakeOrder()
                && qty > product.getProductDataList().get(0).getAvailableStock()) {
            Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
            return;
        }
        // The size count passed is at least 1, even for a product without sizes. The row is
        // redrawn afterwards to show the new cart state.
        CommonUtils.addDirect(qty, product.getProductId(), null, getActivity(), null, null, null, true, position,
                isSet(product), Math.max(1, sizes(product)), AppProperty.selDepartment, null, product.getSeller(), price, params);
        mItemProductAdapter.notifyItemChanged(position);
    }

    private boolean isSet(Product product) {
        // A null sale type counts as empty. "All", "Set" or "1", case ignored, marks a set.
        String saleType = product.getSaleType() == null ? "" : product.getSaleType();
        return saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1");
    }

    // A quantity box for each size of the product
    private void showSizes(int position) {
        Product product = Constants.productsToDisplay.get(position);
        // The shirt selector replaces the generic one when customQtySelector is on. Both receive
        // this fragment and the grid.
        if (ClientConfig.customQtySelector) {
            CommonUtils.QuantitySelectorForShirts.newInstance(getActivity(), "Alert", true, product.getProductId(), null, position, this,
                    mProductRv, null, null, null, null, 0, isSet(product), Math.max(1, sizes(product)), AppProperty.selDepartment, null, product.getSeller());
        } else {
            CommonUtils.QuantitySelector.newInstance(getActivity(), "Alert", true, product.getProductId(), null, position, this,
                    mProductRv, null, null, null, null, 0, isSet(product), Math.max(1, sizes(product)), AppProperty.selDepartment, null, product.getSeller(), null);
        }
    }

    // The order form of the product at mPosition; Text and textSwitcher (may be null) show the new quantity
    public void showQuantityDialog(final EditText Text, final int mPosition, final TextSwitcher textSwitcher, boolean isFromRemarks) {
        final Product product = Constants.productsToDisplay.get(mPosition);
        // A fresh list for each dialog, seeded with images already saved for the only size entry
        // of a single-size product.
        mImagesList = new ArrayList<>();
        if (sizes(product) == 1 && CartManager.getInstance().getCartImagesList(product.getProductDataList().get(0).getId()) != null) {
            mImagesList.addAll(CartManager.getInstance().getCartImagesList(product.getProductDataList().get(0).getId()));
        }
        new OrderDetailsDialog().makeDialog(getActivity(), product, String.valueOf(AppProperty.buyerUserID), AppProperty.buyerPriceType,
                true, isFromRemarks, new OrderDetailsLister() {
                    @Override
                    public void addToCart(CartParams cartParams) {
                        // The form's choices are written onto the shared product before it is
                        // added.
                        product.setFoodType(cartParams.getFoodType());
                        product.setDiscount(cartParams.getDiscount());
                        product.setDiscountType(cartParams.getDiscountType());
                        product.setRemarks(cartParams.getRemarks());
                        product.setHeightWidth(cartParams.getHeightWidth());
                        // The entered price is passed only when the form shows prices; otherwise
                        // it is "0".
                        String price = UILApplication.getAppFeatures().isShow_order_form_price() ? cartParams.getmPrice() : "0";
                        add(mPosition, cartParams.getQuantity(), price, cartParams);
                        // The shown quantity is read back from the cart, so a refused add still
                        // shows the old quantity.
                        String qty = Util.convertQuantity(String.valueOf(cartQty(product.getProductId())));
                        if (Text != null) Text.setText(qty);
                        if (textSwitcher != null) textSwitcher.setText(qty);
                        Util.hideKeyboard(getActivity());
                    }

                    @Override
                    public void selectImage(OrderformImagesAdapter adapter, int productId) {
                        // Remembered for onActivityResult, which receives only the picked images.
                        // Up to 15 may be picked.
                        mSelectedPdId = productId;
                        mOrderformImagesAdapter = adapter;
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Images picked for the order form: kept in the cart and shown padded to five slots
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<Image> images = intent.getParcelableArrayListExtra("images");
            // The placeholder is the drawable id as a string. Removing all placeholders first puts
            // new images after the existing ones. For example, 2 images and 3 placeholders with 1
            // picked become 3 images and 2 placeholders.
            String holder = String.valueOf(R.drawable.image_holder);
            mImagesList.removeAll(Collections.singleton(holder));
            for (Image image : images) {
                CartManager.getInstance().addCartImagesList(mSelectedPdId, image.path);
                mImagesList.add(image.path);
            }
            while (mImagesList.size() < 5) mImagesList.add(holder);
            if (mOrderformImagesAdapter != null) mOrderformImagesAdapter.setData(mImagesList);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    // ---- tabs, menu, back

    public void onScrollLeft(View view) {
        // The arrow handlers scroll the category tabs to the first tab or towards the last one.
        mCategoryTab.smoothScrollToPosition(0);
    }

    public void onScrollRight(View view) {
        mCategoryTab.smoothScrollToPosition(AppProperty.mCategoryList.size());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.image_search_grid, menu);
        mMenu = menu;
        // Restores the menu for the current mode. When not in selection mode, this also clears any
        // selection.
        hideDefaultMenu(MULTILISTMODE);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_select_all) {
            // The item's title tracks its state. "Select all" selects every product and becomes
            // "Deselect"; "Deselect" leaves selection mode and turns back into "Select all".
            if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                    mItemProductAdapter.addSelection(i, true);
                }
                item.setTitle(getString(R.string.deselect));
            } else {
                hideDefaultMenu(false);
                item.setTitle(getString(R.string.select_all));
            }
            mItemProductAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves selection mode and is consumed.
        if (MULTILISTMODE) {
            hideDefaultMenu(false);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Static state is reset before the menu is dropped, so the menu items come back and the
        // next instance starts outside selection mode.
        MULTILISTMODE = false;
        hideDefaultMenu(false);
        // The reference is cleared only if it still points here, since a newer instance may
        // already have taken it.
        if (imageSearchGridFragment == this) imageSearchGridFragment = null;
        mMenu = null;
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
