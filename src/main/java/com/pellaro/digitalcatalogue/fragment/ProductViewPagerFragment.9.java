package com.pellaro.digitalcatalogue.fragment;
import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.filter.ProductFilterAdapter;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.listner.OrderDetailsLister;
import com.milalor.util.NFCManager;
import com.milalor.util.PreferenceManager;
import com.milalor.util.StockComparator;
import com.milalor.util.Util;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product list screen for the selected category. It also handles the category filter row, the full
 * filter screen, the order-quantity dialog, NFC tag dispatch for admins and per-godown stock
 * lookup.
 */
public class ProductViewPagerFragment extends BaseFragment {

    /**
     * These flags are static, so their values persist after this fragment is gone and are shared
     * with every other instance.
     */
    public static boolean MULTILISTMODE = false;
    public static EndlessRecyclerViewScrollListener scrollListener;
    public static boolean clickedClearFliter = false;
    @BindView(R.id.materialCart)
    public ImageButton materialCart;
    @BindView(R.id.product_filter_rv)
    public RecyclerView mProductFilterRv;
    private final WebServices wsObj;
    private final ImageLoader imageLoader;
    NFCManager nfcMger;
    static boolean addAll = false;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private LoadProductsWithPagination mLoadProductsWithPagination;
    private EditText mEdtProducts;
    private ImageView mAlbumImage;
    private DisplayImageOptions mDisplayOpns;
    private ProgressDialog progressDialog;
    private GetXMLTaskAttachment mDownloadAttachment;
    private ArrayList<ProductFilterType> mFilterList;
    private ProductFilterAdapter mProductFilterAdapter;
    private ArrayList<FilterObject> mFilterOptionsList;
    boolean hasNfc;
    private ArrayList<String> mImagesList;
    private OrderformImagesAdapter mOrderformImagesAdapter;
    private int mSelectedPdId;
    private Product mProduct;
    private String mSalePrice;
    private ArrayList<StockList> mGodownInfoList;
    private APIInterface mApiInterface;
    private boolean isClickedFilter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {

        try {
            // Cancels the paging task on detach so it does not deliver products to a fragment that
            // is no longer attached.
            if (mLoadProductsWithPagination != null && !mLoadProductsWithPagination.isCancelled()) {
                mLoadProductsWithPagination.cancel(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDetach();
    }

    public void loadProductTabFilter() {
        mFilterList.clear();
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        // The login id and password come from preferences and default to empty strings. The
        // category sent is AppProperty.selCatId as text.
        Call<FilterResponse> call = mApiInterface.getFilterTabData(PreferenceManager.getUserPreference(getActivity(), "loginid", ""), PreferenceManager.getUserPreference(getActivity(), "password", ""), String.valueOf(AppProperty.selCatId));
        call.enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                FilterResponse response1 = response.body();
                if (response1 != null) {
                    if (response1.getStatus().equalsIgnoreCase("success")) {
                        if (!response1.getFilterData().isJsonNull() && response1.getFilterData().isJsonObject()) {
                            // The filter row is built only when a product filter category key is
                            // configured and the response contains that key. Each of its values
                            // becomes one chip.
                            if (!UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
                                JsonObject jsonObject = response1.getFilterData();
                                if (jsonObject.has(UILApplication.getAppFeatures().getProduct_filter_category())) {
                                    FilterObject parentCategory = new Gson().fromJson(jsonObject.getAsJsonObject(UILApplication.getAppFeatures().getProduct_filter_category()), FilterObject.class);
                                    for (String s : parentCategory.getValue()) {
                                        mFilterList.add(new ProductFilterType(s, parentCategory.getTitle(), parentCategory.getType(), false));
                                    }

                                    // The row is shown only when there is more than one value.
                                    // With zero or one value there is nothing to choose, so it is
                                    // hidden.
                                    if (!UILApplication.getAppFeatures().getProduct_filter_category().isEmpty() &&
                                            mFilterList.size() > 1) {
                                        mProductFilterRv.setVisibility(View.VISIBLE);
                                    } else {
                                        mProductFilterRv.setVisibility(View.GONE);
                                    }


                                    // mFilterList was cleared when this method started, so the
                                    // adapter is refreshed only once the new values are in.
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
     * Loads every filter group for the filter screen. The progress dialog shown here is removed in
     * both onResponse and onFailure.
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
                                            // The maxprice and minprice keys hold price bounds
                                            // rather than option lists. They are parsed as double
                                            // and truncated to int, so "1499.99" becomes 1499.
                                            if (key.equalsIgnoreCase("maxprice") || key.equalsIgnoreCase("minprice")) {
                                                FilterObjectPrice parentCategory = new Gson().fromJson(entry.getValue(), FilterObjectPrice.class);
                                                if (key.equalsIgnoreCase("maxprice")) {
                                                    try {
                                                        AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(parentCategory.getValue());
                                                    } catch (Exception ex) {
                                                        // If parsing fails, the selected maximum is set to
                                                        // 99999 and the overall maximum keeps its previous
                                                        // value.
                                                        AppProperty.selected_maxPrice = 99999;
                                                        ex.printStackTrace();
                                                    }
                                                } else {
                                                    try {
                                                        AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(parentCategory.getValue());
                                                    } catch (Exception ex) {
                                                        // If parsing fails, the selected minimum is reset to
                                                        // 0 and the overall minimum keeps its previous
                                                        // value.
                                                        AppProperty.selected_minPrice = 0;
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                FilterObject parentCategory = new Gson().fromJson(entry.getValue(), FilterObject.class);
                                                // Groups with a null or empty value list are
                                                // skipped, so the filter screen never receives an
                                                // empty group.
                                                if (parentCategory.getValue() != null && parentCategory.getValue().size() > 0) {
                                                    mFilterOptionsList.add(parentCategory);
                                                }
                                            }
                                        }
                                    }
                                    // The filter screen opens only when the user tapped filter.
                                    // Otherwise the options are just cached in mFilterOptionsList.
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
                                // Only this exact server message, trimmed and compared
                                // case-insensitively, sends the user back to the splash screen.
                                // The flags clear the existing task so the old screens cannot be
                                // returned to.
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
        // The filter state lives in static AppProperty and Constants fields, so it is reset here.
        // Otherwise the next product screen would open already filtered.
        AppProperty.selected_minPrice = 0;
        AppProperty.selected_maxPrice = 0;
        AppProperty.isClearFilter = true;
        AppProperty.mFilterList.clear();
        clickedClearFliter = true;
        Constants.filteredProductsToDisplay.clear();
        FIlterActivity.fromClear = true;
        // Reloads the unfiltered list after the flags above mark the filter as cleared.
        initAdapter(true);
        // The shared-files folder is deleted only when write permission is granted.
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

        // Runs when returning from a colour selection. If more than 20 products were loaded, the
        // reload asks for that many, so 45 loaded gives a limit of 45. With 20 or fewer the
        // existing limit stays.
        if (AppProperty.availableColorClicked) {
            int currentSize = Constants.productsToDisplay.size();
            if (currentSize > 20) {
                AppProperty.limitForDataSize = currentSize;
            }
            // The scroll listener and counter are reset before getFiltered so paging starts again
            // from the first page.
            scrollListener.resetState();
            AppProperty.currentCounter = 0;
            getFiltered();
            AppProperty.availableColorClicked = false;

        }

        countData();
        if (nfcMger != null) {
            // NFC foreground dispatch is enabled only for admins, and only after verifyNFC
            // confirms NFC is present and turned on.
            if (Util.isAdmin()) {
                try {
                    nfcMger.verifyNFC();
                    Intent nfcIntent = new Intent(getActivity(), getClass());
                    nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, nfcIntent, 0);
                    // The empty filter array together with the tech list routes tags supporting
                    // Ndef or NdefFormatable to this screen while it is in the foreground.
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

    @Override
    public boolean onBackPressed() {
        // Back clears every multi-select choice and leaves multi-list mode before the default back
        // handling runs.
        mItemProductAdapter.removeAll();
        MULTILISTMODE = false;
        hideDefaultMenu(false);
        return super.onBackPressed();
    }

    @Override
    public void onStop() {
        // Dispatch is turned off here only for admins with the NFC scan feature enabled.
        if (nfcMger != null) {
            if (Util.isAdmin()) {
                if (UILApplication.getAppFeatures().isShow_nfc_scan()) {
                    hasNfc = false;
                    nfcMger.disableDispatch();
                }
            }
        }
        // Deep-link flags are cleared on stop so the same link is not handled again when the
        // screen returns.
        AppProperty.hasDeepLink = false;
        AppProperty.clickedDeepLink = false;
        AppProperty.deepLinkData = "";
        // The attachment download is cancelled and its dialog dismissed, so neither outlives the
        // visible screen.
        if (mDownloadAttachment != null)
            mDownloadAttachment.cancel(true);
        if (progressDialog != null)
            progressDialog.dismiss();
        MULTILISTMODE = false;
        isClickedFilter = false;
        super.onStop();
    }

    /**
     * mPosition indexes Constants.productsToDisplay. Saved cart images are preloaded only when the
     * product has exactly one ProductData entry.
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
                        // A multiplier that is not positive is treated as 1. The shown quantity is
                        // the cart quantity minus the multiplier, so quantity 12 with multiplier 6
                        // shows 6.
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
                        if (UILApplication.getAppFeatures().isShow_order_form_price()) {
                            // The price from the dialog is kept only when the order form price
                            // feature is on. Otherwise mSalePrice keeps its earlier value.
                            mSalePrice = cartParams.getmPrice();
                        }
                        getPriceSlab(mPosition, String.valueOf(cartParams.getQuantity()));
                        addToCartSingleSize(mPosition, Text, textSwitcher);
                        Util.hideKeyboard(getActivity());
                    }

                    @Override
                    public void selectImage(OrderformImagesAdapter adapter1, int id) {
                        // The target ProductData id and the adapter are stored so the result for
                        // request 2000 knows where the picked images belong.
                        mSelectedPdId = id;
                        mOrderformImagesAdapter = adapter1;
                        Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
                        // At most 15 images can be picked. Request code 2000 is handled in
                        // onActivityResult.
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
            String selectedImagePath = Util.getPath(getActivity(), intent.getData());

            if (!(selectedImagePath == null || selectedImagePath.equalsIgnoreCase(""))) {
                imageLoader.displayImage("file://" + selectedImagePath, mAlbumImage, mDisplayOpns);
            }
            // The path is stored as the tag even when it is null or empty, so a later reader must
            // check it.
            mAlbumImage.setTag(selectedImagePath);
        }
        if (requestCode == 1004 && intent != null) {
            String srtAlbumProduct = intent.getStringExtra("albumproduct");
            if (srtAlbumProduct != null) {
                mEdtProducts.setText(srtAlbumProduct);
            }
        } else if (requestCode == 5454 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                // A missing CLEAR_FILTER extra counts as false and leads to getFiltered.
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
            // Each picked path is added both to the cart under mSelectedPdId and to the list shown
            // in the dialog.
            ArrayList<Image> images = intent.getParcelableArrayListExtra("images");
            int length = images.size();
            for (int i = 0; i < length; i++) {
                CartManager.getInstance().addCartImagesList(mSelectedPdId, images.get(i).path);
                mImagesList.add(images.get(i).path);
            }
            // Placeholders are refreshed after new images are added so the grid stays padded to
            // five slots.
            addPlaceHolder();
            if (mOrderformImagesAdapter != null) {
                mOrderformImagesAdapter.setData(mImagesList);
            }
        }

        // This is a separate if, not part of the chain above, so it is checked for every result. A
        // successful 10003 refreshes the counts and then opens the cart.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            countData();
            materialCart.performClick();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Old placeholders are removed first, then the list is padded to five entries. Two images give
     * three placeholders; five or more images give none.
     */
    private void addPlaceHolder() {
        ArrayList<String> mIntegerList = new ArrayList<>();
        // Placeholders are stored as the drawable id in text form, which is why removeAll matches
        // on that same string.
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

    private void getGodownList(String mPdid, String mProductId, int total_stock) {
        mGodownInfoList = new ArrayList<>();
        // Both ids go through Integer.parseInt, so text that is not a number throws before the
        // call is made. mApiInterface is the one created by the filter loaders.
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
                                // The parsed value is discarded. A stock value that is not a
                                // number throws a NumberFormatException inside this callback.
                                Double.parseDouble(godownInfo.getStock());
                            }

                            // The godown list is sorted with StockComparator before the stock
                            // dialog is shown.
                            Collections.sort(mGodownInfoList, new StockComparator());
                            stockManagerDialog(mGodownInfoList, total_stock);
                        } else {
                            // The dialog opens only when at least one stock row is present.
                            // Otherwise only a toast is shown.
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

}
