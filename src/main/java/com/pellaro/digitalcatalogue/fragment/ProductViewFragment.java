/*
 * Shows a list of products that come either from an album or from a set of blog product ids, and
 * lets the user open them, reorder them by dragging, and delete them from the album. init builds
 * the product RecyclerView with drag support and fills the subcategory tabs and tag filters from
 * CollegeData. It then loads products in one of two ways: the Retrofit loadalbumsforuserwithtag
 * call on the "friends" merchant path, or the GetAllBlogProducts task otherwise. Tapping a row
 * goes through openDefault to a local file, a download, the MCQ screen or the image pager.
 * Deleting a row or saving the order sends the album's fields through updateAlbumDelete in an
 * AsyncTask. mProductList is handed to the adapter once, and every callback mutates it and then
 * calls notifyDataSetChanged.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pellaro.async.DownloadTask;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Attachment;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.CollegeData;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AlbumProductListAdapter;
import com.pellaro.digitalcatalogue.adapter.AlbumSpinnerAdapter;
import com.pellaro.digitalcatalogue.adapter.SubcategoryTabAdapter;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.digitalcatalogue.filter.ProductFilterAdapter;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.mcq.MCQActivity;
import com.pellaro.digitalcatalogue.mcq.model.QuestionsResponse;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIClientMcq;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.APIInterfaceMcq;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import com.pellaro.digitalcatalogue.network.model.OpeningProduct;
import com.pellaro.digitalcatalogue.network.model.ProductOpeningBalanceResponse;
import com.pellaro.listner.ItemMoveCallback;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.listner.StartDragListener;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewFragment extends BaseFragment {


    private RecyclerView mRvProducts;

    /**
     * Holds the subcategory tab strip; it is shown only on the "friends" merchant path.
     */
    private FrameLayout mCategoryFrame;
    private ProgressDialog mProgressDialog;
    private Context mContext;
    /**
     * The same list instance goes to the adapter in init, so it is cleared and refilled in place
     * and never reassigned.
     */
    private ArrayList<Product> mProductList;
    private AlbumProductListAdapter mAlbumProducts;
    private final WebServices wsobj = new WebServices();

    private final WebServices wsObj = new WebServices();

    /**
     * Value of the "products_from" argument. "Album" (any case) turns on album mode and the delete
     * button; any other value shows blog products.
     */
    private String mFrom;

    private Product mSelectedProduct;
    private boolean isDeleteEnabled = false;
    private Spinner mSpnAlbum;
    /**
     * Row index from the last adapter click. UpdateAlbum's onPostExecute reads it again to remove
     * or revert a row, so it must still point at the row being deleted when that task finishes.
     */
    private int mPosition;
    private LinearLayoutManager mLayoutManager;
    private Album mAlbum;

    /**
     * Stays empty outside album mode, and is passed as the first argument of getAlbumProducts.
     */
    private String mAlbumName = "";
    /**
     * Together with mSelectedFilter, forms the "category,tag" key used to look up the album id in
     * AppProperty.album_list_without_merge.
     */
    private String mSelectedCategory = "";
    private String mSelectedFilter = "";
    private APIInterface mApiInterface;
    private static final int REQUEST_WRITE_STORAGE = 100;
    /**
     * Replaced after every successful album load. The drag listener reads this field at drag time,
     * so it always uses the newest helper.
     */
    private ItemTouchHelper mTouchHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_view, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mContext must be set before init, because init builds the layout manager, adapters and
        // dialogs with it.
        mContext = getActivity();
        init(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(View mView) {
        // Retrofit base URLs must end with "/", so the host and merchant path get a trailing slash
        // here.
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        mProductList = new ArrayList<>();
        mRvProducts = mView.findViewById(R.id.product_recycler);
        mSpnAlbum = mView.findViewById(R.id.album_spn);
        mCategoryFrame = mView.findViewById(R.id.subcategory_lyt);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRvProducts.setLayoutManager(mLayoutManager);
        mRvProducts.setHasFixedSize(false);
        // The blog product ids to load. They are used only off the "friends" path, where they go
        // to GetAllBlogProducts.
        String backFrom = getArguments().getString("PRODUCTIDS");

        mFrom = getArguments().getString("products_from");
        // getArguments() and the "products_from" value must both be present, because they are
        // dereferenced without a null check.
        if (mFrom.equalsIgnoreCase("Album")) {
            MainActivity.setTitle("Album Products");
            // mAlbum may be null if "AlbumDetails" is absent. mAlbumName then stays empty, and
            // both deleteAlert and the save menu skip their requests.
            mAlbum = (Album) getArguments().getSerializable("AlbumDetails");
            mAlbumName = mAlbum != null ? mAlbum.getAlbumName() : "";
            isDeleteEnabled = true;
        } else {
            MainActivity.setTitle("Blog Products");
            isDeleteEnabled = false;
        }

        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
            mCategoryFrame.setVisibility(View.VISIBLE);
        } else {
            mCategoryFrame.setVisibility(View.GONE);
        }

        // The click position is saved in mPosition before dispatch. The image or details view
        // opens the product, and the delete button asks for confirmation first.
        mAlbumProducts = new AlbumProductListAdapter(mContext, isDeleteEnabled, mProductList, (v, pos) -> {
            mPosition = pos;
            switch (v.getId()) {
                case R.id.product_iv:
                case R.id.details:
                    openDefault(pos, mProductList.get(pos));
                    break;
                case R.id.product_delete_btn:
                    deleteAlert(pos, "Delete Product", "Are you sure you want to delete this Product?");
                    break;
            }
        }, new StartDragListener() {
            @Override
            public void requestDrag(RecyclerView.ViewHolder viewHolder) {
                // Dragging starts from the adapter's handle through the current mTouchHelper
                // rather than by long-press.
                mTouchHelper.startDrag(viewHolder);
            }
        });
        mRvProducts.setAdapter(mAlbumProducts);
        // ItemTouchHelper passes drag events to ItemMoveCallback, which is built around the
        // adapter. The save menu later reads the order back with getDataFromAdapter.
        mTouchHelper = new ItemTouchHelper(new ItemMoveCallback(mAlbumProducts));
        mTouchHelper.attachToRecyclerView(mRvProducts);


        ArrayList<Album> mAlbumList = new ArrayList<>();
        AlbumSpinnerAdapter dataAdapter = new AlbumSpinnerAdapter(mContext, R.layout.album_item_spinner, mAlbumList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnAlbum.setAdapter(dataAdapter);


        RecyclerView subcategoryRv = mView.findViewById(R.id.subcategory_tabs);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity());
        categoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        subcategoryRv.setLayoutManager(categoryLayoutManager);
        subcategoryRv.setHasFixedSize(false);
        // AppProperty.mSubCategoryList is a shared static list, refilled on every init. The
        // Category objects are the ones held in CollegeData, so setSelected changes them there
        // too.
        AppProperty.mSubCategoryList.clear();
        for (int i = 0; i < CollegeData.subcategoryListWishlist.size(); i++) {
            Category subCategory = CollegeData.subcategoryListWishlist.get(i);
            // Index 1 is marked selected and index 0 is removed afterwards, so the preselected tab
            // ends up first. Example: [A, B, C] becomes [B(selected), C] with mSelectedCategory
            // "B". The source list needs at least one entry, or remove(0) throws.
            if (i == 1) {
                subCategory.setSelected(true);
                mSelectedCategory = subCategory.getCategoryName();
            } else {
                subCategory.setSelected(false);
            }
            AppProperty.mSubCategoryList.add(subCategory);
        }

        AppProperty.mSubCategoryList.remove(0);

        subcategoryRv.setAdapter(new SubcategoryTabAdapter(getActivity(), new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int pos) {
                // pos is used as an index into AppProperty.mSubCategoryList, and the reload keeps
                // the current tag filter.
                mSelectedCategory = AppProperty.mSubCategoryList.get(pos).getCategoryName();
                getAlbumProducts(mAlbumName,mSelectedCategory,mSelectedFilter);

            }
        }));

        ArrayList<ProductFilterType> mFilterList = new ArrayList<>();
        for (String tags : CollegeData.tagsList) {
            boolean isSelected = false;
            // The size check is true only while the second tag is being added, so that tag becomes
            // the selected filter. Example: tags [t0, t1, t2] give filters [t1(selected), t2]
            // after remove(0), with mSelectedFilter "t1".
            if(mFilterList.size() == 1){
                mSelectedFilter = tags;
                isSelected = true;
            }
            // The tag string serves as both name and title, with the fixed type "Generic".
            ProductFilterType filterType = new ProductFilterType(tags, tags, "Generic", isSelected);
            mFilterList.add(filterType);
        }
        mFilterList.remove(0);

        LinearLayoutManager tagsLayoutManager = new LinearLayoutManager(getActivity());
        tagsLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerView mFilterRV = mView.findViewById(R.id.product_filter_rv);

        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
            mFilterRV.setVisibility(View.VISIBLE);
        } else {
            mFilterRV.setVisibility(View.GONE);
        }

        mFilterRV.setLayoutManager(tagsLayoutManager);
        mFilterRV.setHasFixedSize(false);
        mFilterRV.setAdapter(new ProductFilterAdapter(getActivity(), mFilterList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int pos) {
                ProductFilterType filterType = mFilterList.get(pos);
                FilterType item =
                        new FilterType(filterType.getName(),filterType.getTitle(),filterType.getType());
                // The tapped filter's name becomes the current tag, and products are reloaded
                // under the current category.
                mSelectedFilter = mFilterList.get(pos).getName();
                getAlbumProducts(mAlbumName,mSelectedCategory,mSelectedFilter);

            }
        }));


        if (wsobj.isOnline()) {
            // AppProperty.currentCounter is reset to 0 on every online load.
            AppProperty.currentCounter = 0;

            if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                // After the remove(0) calls, the first tab and the first filter are the
                // preselected ones, so this first load matches mSelectedCategory and
                // mSelectedFilter.
                getAlbumProducts(mAlbumName, AppProperty.mSubCategoryList.get(0).getCategoryName(),
                        mFilterList.get(0).getName());
            } else {
                new GetAllBlogProducts().execute(backFrom);
            }

        } else {
            // Offline, no products are requested and the list stays empty.
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
        }


    }

    private void deleteAlert(final int pos, String title, String msg) {
        AlertDialog.Builder builder;
        // On Lollipop and later, the dialog uses the platform Material light alert theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(msg).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (wsobj.isOnline()) {
                    dialog.dismiss();
                    // The row is flagged as selected before getAllSelectedProducts() is read for
                    // the request. UpdateAlbum clears the flag again if the server call fails.
                    mProductList.get(pos).setSelected(true);

                    if (mAlbum != null) {
                        String imgPath = mAlbum.getImageUrl();
                        // Absolute "http" image URLs have the AppProperty.IMAGEPATH prefix
                        // stripped, so only the remaining path is sent. Example: IMAGEPATH +
                        // "x/y.jpg" becomes "x/y.jpg"; other values are sent unchanged.
                        if (imgPath.startsWith("http")) {
                            imgPath = imgPath.replace(AppProperty.IMAGEPATH, "");
                        } else {
                            imgPath = mAlbum.getImageUrl();
                        }
                        int albumId = mAlbum.getId();
                        // On the "friends" path, the id comes from album_list_without_merge under
                        // the current "category,tag" key, for example "B,t1". That key must exist
                        // in the map, because getId() is called on the result directly.
                        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                            String key = mSelectedCategory + "," + mSelectedFilter;
                            albumId = AppProperty.album_list_without_merge.get(key).getId();
                        }
                        boolean friends = ClientConfig.merchantPath.equalsIgnoreCase("friends");
                        // The seven strings are, in order: album id, name, description, image
                        // path, product list, category and tag. This matches the argument indexes
                        // in UpdateAlbum.doInBackground. On "friends", the current tab and filter
                        // replace the album's own category and tag.
                        new UpdateAlbum().execute(albumId + "", mAlbum.getAlbumName(),
                                mAlbum.getDescription(),
                                imgPath,
                                mAlbumProducts.getAllSelectedProducts(),
                                friends ? mSelectedCategory : mAlbum.getCategoryName(), friends ? mSelectedFilter : mAlbum.getTag());
                    }
                } else {
                    Toast.makeText(getActivity(),
                            MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setIcon(R.drawable.warrning).show();
    }

    /**
     * Runs the album update off the main thread, and on success drops the row at mPosition from
     * the list.
     */
    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            // Shows a new dialog only when none is showing, because showProgressDialog always
            // replaces mProgressDialog and would otherwise lose the handle to the visible one.
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // args[0] must be an integer string, as built with albumId + "" by the callers, or
            // parseInt throws.
            return wsobj.updateAlbumDelete(Integer.parseInt(args[0]), args[1], args[2],
                    args[3], args[4], args[5], args[6]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dissmissProgressDialog();
            if (result) {
                // Success removes the row locally instead of reloading, so the list keeps its
                // current order.
                mProductList.remove(mPosition);
                mAlbumProducts.notifyDataSetChanged();
            } else {
                mProductList.get(mPosition).setSelected(false);
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Same request as UpdateAlbum, but it is used to save the drag order.
     */
    public class UpdateAlbumDrag extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return wsobj.updateAlbumDelete(Integer.parseInt(args[0]), args[1], args[2],
                    args[3], args[4], args[5], args[6]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Whether or not the save worked, the list is left as dragged, and only the toast
            // message differs.
            dissmissProgressDialog();
            Util.showToastCenter(result ? MessageList.LIST_UPDATED_SUCCESSFULLY : MessageList.msgErrorinConn);
            super.onPostExecute(result);
        }

    }

    /**
     * Creates an album through createNewAlbum with six string arguments. On success it clears the
     * cached AppProperty.album_list.
     */
    public class CreateAlbum extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return wsObj.createNewAlbum(args[0], args[1], args[2], args[3], args[4], args[5]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // This closes Util's progress dialog, not mProgressDialog, and onPreExecute opens
            // none.
            Util.removeProgressDialog();
            if (result) {
                AppProperty.album_list.clear();
                Util.showToastCenter("Updated Successfully");
            } else {
                Util.showToastCenter("Error Creating Album");
            }
            super.onPostExecute(result);
        }

    }

    private void getTryNowData(final Product product) {
        // Runs only online and with a positive buyer id. The product must have at least one
        // ProductData entry, because its first id is sent.
        if (wsObj.isOnline() && AppProperty.buyerUserID > 0) {
            try {
                mApiInterface.checkTryNow(PreferenceManager.getUserPreference(getActivity(),
                        "session_key", ""), product.getProductId(),
                        product.getProductDataList().get(0).getId(),
                        AppProperty.buyerUserID).enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call,
                                           Response<CommonResponse> response) {
                        // Every row with the same productId gets the response values; rows with
                        // other ids are left alone.
                        for (int i = 0; i < mProductList.size(); i++) {
                            Product pr = mProductList.get(i);
                            if (product.productId.equals(pr.productId) && response.body() != null) {
                                CommonResponse commonResponse = response.body();
                                // An empty data field gives 0. An empty or literal "null" end date
                                // gives "", and an empty or "null" purchase type gives 0.
                                pr.setShowTryNow(TextUtils.isEmpty(commonResponse.getData()) ? 0 : Integer.parseInt(commonResponse.getData()));
                                pr.setExpireDate(TextUtils.isEmpty(commonResponse.getEnddate())
                                        || commonResponse.getEnddate().equalsIgnoreCase("null") ? "" : commonResponse.getEnddate());
                                pr.setTypeofpurchase(TextUtils.isEmpty(commonResponse.getTypeofpurchase())
                                        || commonResponse.getTypeofpurchase().equalsIgnoreCase("null") ?
                                        0 : Integer.parseInt(commonResponse.getTypeofpurchase()));

                                // A try-now state of 2 or a purchase type of 1 removes the
                                // product's local file through Util.deleteFile.
                                if (pr.getShowTryNow() == 2 || pr.getTypeofpurchase() == 1) {
                                    Util.deleteFile(pr);
                                }
                                mProductList.set(i, pr);
                            }
                        }
                        mAlbumProducts.notifyDataSetChanged();
                    }

                    // A failed call leaves every row unchanged and shows nothing.
                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public class GetAllBlogProducts extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            // getAllProductsByIds hands its results back through the static
            // Constants.productsToDisplay list, which onPostExecute reads; the task's own result
            // is always null.
            wsobj.getAllProductsByIds(args[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The list is replaced in place so the adapter keeps its reference, and the dialog is
            // closed only after the rows are updated.
            mProductList.clear();
            mProductList.addAll(Constants.productsToDisplay);
            mAlbumProducts.notifyDataSetChanged();
            dissmissProgressDialog();
            super.onPostExecute(result);
        }

    }

    private void startImagePagerActivity(int position) {
        // Clears the search flag so the pager treats this open as coming from the product list.
        AppProperty.clickedFromSearch = false;
        ImagePagerFragment imagePagerFragment = new ImagePagerFragment();
        MainActivity.imagePagerFragment = imagePagerFragment;
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        // The tapped row index is passed under this key as the pager's start position.
        args.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        imagePagerFragment.setArguments(args);
        fragmentTransaction.setCustomAnimations(R.animator.frag_slide_in_right,
                R.animator.frag_slide_out_left,
                R.animator.frag_slide_in_left,
                R.animator.frag_slide_out_right);
        // Adding to the "IMAGEPAGER" back stack lets Back return to this list.
        fragmentTransaction.addToBackStack("IMAGEPAGER");
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // the transaction may be lost on restore.
        fragmentTransaction.replace(R.id.frame, imagePagerFragment).commitAllowingStateLoss();

    }

    /**
     * Same as showProgressDialog, but with the caller's message instead of "Please wait...".
     */
    public void showProgressDialogs(String msg) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);

        mProgressDialog.show();
    }

    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);

        mProgressDialog.show();
    }

    public void dissmissProgressDialog() {
        // Clearing the field makes isProgressShowing return false, so the next task opens a fresh
        // dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public boolean isProgressShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        } else {
            return false;
        }
    }


    /**
     * Does nothing with the permission result, so a tap made while storage permission is missing
     * ends in openDefault and the user has to tap again.
     */
    @Override
    protected void grandPermission(int requestCode, boolean isGrand) {

    }

    @Override
    public void onStop() {
        // Shows the action bar again if it is hidden when this fragment stops.
        if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing()) {
            MainActivity.actionBar.show();
        }
        super.onStop();
    }

    /**
     * The album name is passed as openingBal_id, and category and tag select the subset. The
     * results fill both mProductList and the static Constants.productsToDisplay.
     */
    private void getAlbumProducts(String openingBal_id, String category, String tag) {
        if (wsObj.isOnline() && AppProperty.buyerUserID > 0) {
            // Both lists are emptied and the adapter is notified before the request, so old rows
            // disappear even if the call fails or returns nothing.
            mProductList.clear();
            Constants.productsToDisplay.clear();
            mAlbumProducts.notifyDataSetChanged();
            Util.showProgressDialog(getActivity());
            try {
                mApiInterface.loadalbumsforuserwithtag(PreferenceManager.getUserPreference(getActivity(),
                        "session_key", ""), 0,
                        20, AppProperty.buyerUserID, openingBal_id, tag, category).
                        enqueue(new Callback<ProductOpeningBalanceResponse>() {
                    @Override
                    public void onResponse(Call<ProductOpeningBalanceResponse> call,
                                           Response<ProductOpeningBalanceResponse> response) {
                        Util.removeProgressDialog();
                        // A missing body or empty data shows "no data found" and leaves the list
                        // empty.
                        if (response == null || response.body() == null
                                || response.body().getData().size() == 0) {
                            wsObj.displayMessage(null, MessageList.no_data_found, 0);
                            return;

                        }

                        for (OpeningProduct openProd : response.body().getData()) {
                            ArrayList<ProductData> datList = new ArrayList<>();
                            ProductData productData = new ProductData();
                            // Only the first product info entry is used; an empty list leaves
                            // the product data blank.
                            if (openProd.getProductInfoList() != null && !openProd.getProductInfoList().isEmpty() &&
                                    openProd.getProductInfoList().get(0) != null) {
                                productData.setId(openProd.getProductInfoList().get(0).getId());
                                productData.setItemCode(openProd.getProductInfoList().get(0).getItemCode());
                            }
                            datList.add(productData);

                            Product p = new Product();
                            p.setName(openProd.getName());
                            // Every loaded product starts with try-now state 1, so on the
                            // "friends" path openDefault opens it without further checks.
                            p.setShowTryNow(1);
                            p.setType(openProd.getStyle());
                            p.setProductId(openProd.getProductId());
                            p.setCategory(openProd.getCategoryName());
                            p.setProductDataList(datList);
                            p.setItemCode(openProd.getItemCode());
                            // The attachment arrives as a JSON string and is parsed with Gson. A
                            // missing string gives an empty Attachment, which openPdfViewer then
                            // rejects for having no filename.
                            if (!TextUtils.isEmpty(openProd.getAttachment())) {
                                p.setAttachment(new Gson().fromJson(openProd.getAttachment(), Attachment.class));
                            } else {
                                p.setAttachment(new Attachment());
                            }
                            p.setPriceToShow("0");
                            mProductList.add(p);

                            Constants.productsToDisplay.add(p);

                        }
                        // A new ItemTouchHelper is built and attached after each load, and the
                        // drag listener picks it up through mTouchHelper.
                        ItemMoveCallback callback = new ItemMoveCallback(mAlbumProducts);
                        mTouchHelper = new ItemTouchHelper(callback);
                        mTouchHelper.attachToRecyclerView(mRvProducts);

                        mAlbumProducts.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<ProductOpeningBalanceResponse> call, Throwable t) {
                        Util.removeProgressDialog();
                        wsObj.displayMessage(null, MessageList.no_data_found, 0);

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Offline or with no buyer id, the lists are not cleared and only the message is
            // shown.
            wsObj.displayMessage(null, MessageList.no_data_found, 0);

        }
    }

    private void openDefault(int pos, Product mProduct) {
        // Products on the "friends" path, and products whose category contains the catalogue
        // string (case-insensitive), open as files after the storage permission check. All other
        // products open in the image pager at their row.
        if (ClientConfig.merchantPath.equalsIgnoreCase("friends") || mProduct.getCategory()
                .toLowerCase().contains(getString(R.string.catalogue).toLowerCase())) {
            if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE)) {
                if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                    // Try-now state 0 shows "Not activated", 2 shows the subscribe message, and 1
                    // opens the file. Any other value does nothing.
                    if (mProduct.getShowTryNow() == 0) {
                        Util.showToastCenter("Not activated");
                    } else if (mProduct.getShowTryNow() == 2) {
                        Util.showToastCenter(getString(R.string.subcribe_now));
                    } else if (mProduct.getShowTryNow() == 1) {
                        openPdfViewer(mProduct);
                    }
                } else {
                    openPdfViewer(mProduct);
                }
            } else {
                return;
            }
        } else {
            startImagePagerActivity(pos);
        }
    }

    private void openPdfViewer(Product mProduct) {
        mSelectedProduct = mProduct;

        // Three type labels, compared ignoring case, mark a question product. Its first
        // ProductData item code names the question group to fetch.
        if (mProduct.getType().equalsIgnoreCase("Multiple Choice Questions") || mProduct.getType().equalsIgnoreCase("MCQ") || mProduct.getType().equalsIgnoreCase("Test Your Aptitude")) {
            //Question
            if (wsObj.isOnline()) {
                if (!TextUtils.isEmpty(mProduct.getProductDataList().get(0).getItemCode())) {
                    getQuestionsGroup(mProduct.getProductDataList().get(0).getItemCode());
                } else {
                    Util.showToastCenter("Group not found");

                }


            } else {
                wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
            }

        } else {
            String check = Util.FILE_PATH;

            File cFile = new File(check);
            // A product without an attachment filename stops here, before the folder is created or
            // scanned.
            if (mProduct.getAttachment() == null || mProduct.getAttachment().getFilename() == null || mProduct.getAttachment().getFilename().isEmpty()) {
                wsObj.displayMessage(null, MessageList.no_file_found, 0);
                return;
            }

            if (cFile.exists()) {
                File[] folder = cFile.listFiles();

                if (folder != null && folder.length > 0) {

                    boolean isFileExixst = false;
                    String compareName;
                    for (int i = 0; i < folder.length; i++) {
                        //checking product file exist in local storage or not
                        compareName = "en" + mProduct.getAttachment().getFilename();
                        String fileName = folder[i].getName();
                        if (compareName.equalsIgnoreCase(fileName)) {

                            isFileExixst = true;
                            // Catalogue products, and files ending in "pdf" on the "friends" path,
                            // open through openFileCatalogue; everything else opens through
                            // openFile.
                            if (mProduct.getCategory()
                                    .toLowerCase().contains(getString(R.string.catalogue).toLowerCase())) {
                                Util.openFileCatalogue(fileName, mProduct);
                            } else {
                                if (ClientConfig.merchantPath.equalsIgnoreCase("friends") && folder[i].getName().endsWith("pdf")) {
                                    Util.openFileCatalogue(fileName, mProduct);
                                } else {
                                    Util.openFile(fileName, mProduct);
                                }
                            }
                            break;
                        }
                    }

                    if (!isFileExixst) {
                        if (wsObj.isOnline()) {
                            final ProgressDialog p = new ProgressDialog(getActivity());
                            // With no local copy, a DownloadTask is built for the
                            // DownloadAttachment endpoint, using the attachment id, the filename
                            // and mSelectedProduct.
                            new DownloadTask(getActivity(), p, mSelectedProduct, ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + mProduct.getAttachment().getId(), mProduct.getAttachment().getFilename(), "attachment");

                        } else {
                            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                        }
                    }
                } else {
                    // An existing but empty or unreadable folder is deleted and "File not created"
                    // is shown, so the next tap goes down the mkdirs path.
                    try {
                        File f = new File(Util.FILE_PATH);
                        if (f.exists()) {
                            Util.deleteFolder(f);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Util.showToast("File not created");
                }
            } else {
                // create a folder if it doesn't exist
                try {
                    // Only a successful mkdirs leads to a download. If it fails, the path is
                    // removed if present and the failure toast is shown.
                    if (cFile.mkdirs()) {
                        if (wsObj.isOnline()) {
                            final ProgressDialog progress = new ProgressDialog(getActivity());
                            new DownloadTask(getActivity(), progress, mSelectedProduct, ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + mProduct.getAttachment().getId(), mProduct.getAttachment().getFilename(), "attachment");

                        } else {
                            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                        }
                    } else {
                        try {
                            File file = new File(Util.FILE_PATH);
                            if (file.exists()) {
                                Util.deleteFolder(file);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Util.showToast("File not created");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void getQuestionsGroup(String group) {
        if (!wsObj.isOnline()) {
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);

            return;
        }
        Util.showProgressDialog(getActivity());
        APIInterfaceMcq apiInterface = APIClientMcq.getClient().create(APIInterfaceMcq.class);
        apiInterface.getQuestionsGroup(APIClientMcq.HEADER, group).
                enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        Util.removeProgressDialog();
                        // The dialog is removed first, then the response is ignored if the
                        // fragment is no longer attached, because getActivity() and startActivity
                        // need a host.
                        if (!isAdded()) return;
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            // The message field carries a JSON QuestionsResponse, parsed only when
                            // the status is "success" and the message is not empty.
                            if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase("success") &&
                                    !commonResponse.getMessage().isEmpty()) {
                                Gson gson = new Gson();
                                QuestionsResponse questionsResponse =
                                        gson.fromJson(commonResponse.getMessage(), QuestionsResponse.class);
                                if (questionsResponse.getQuestions() != null &&
                                        questionsResponse.getQuestions().size() > 0) {
                                    Intent intent = new Intent(getActivity(), MCQActivity.class);
                                    // The questions and trivia id go to MCQActivity as extras; a
                                    // missing or empty question list shows a message instead.
                                    intent.putExtra("questions", questionsResponse.getQuestions());
                                    intent.putExtra("trivia_id", questionsResponse.getTriviaId());
                                    startActivity(intent);
                                } else {
                                    wsObj.displayMessage(null, "No questions available", 0);
                                }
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

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.drag_and_drop_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only an album's products are saved; blog products have no album.
        if (item.getItemId() == R.id.item_save && mAlbum != null) {

            // The album id is resolved the same way as in deleteAlert, so on the "friends" path
            // the current "category,tag" key must exist in album_list_without_merge.
            int albumId = mAlbum.getId();
            if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                String key = mSelectedCategory + "," + mSelectedFilter;
                albumId = AppProperty.album_list_without_merge.get(key).getId();
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Ids are taken in the adapter's current, possibly dragged, order, joined with commas,
            // and the result is passed through Util.removeCommas. Example: rows 5, 9, 2 build
            // "5,9,2,".
            for (Product product : mAlbumProducts.getDataFromAdapter()) {
                stringBuilder.append(product.getProductId()).append(",");
            }
            boolean friends = ClientConfig.merchantPath.equalsIgnoreCase("friends");
            new UpdateAlbumDrag().execute(albumId + "", mAlbum.getAlbumName(),
                    mAlbum.getDescription(),
                    mAlbum.getImageUrl().replace(AppProperty.IMAGEPATH, ""),
                    Util.removeCommas(stringBuilder.toString()),
                    friends ? mSelectedCategory : mAlbum.getCategoryName(), friends ? mSelectedFilter : mAlbum.getTag());
        }

        // The item is always passed on to the superclass, whether or not a save was started.
        return super.onOptionsItemSelected(item);
    }
}
