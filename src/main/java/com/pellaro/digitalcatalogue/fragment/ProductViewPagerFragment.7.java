package com.pellaro.digitalcatalogue.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.CollegeData;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.admin.Data;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AlbumAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ProductResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewPagerFragment extends BaseFragment {
    /**
     * These flags are static, so every instance of this fragment shares them.
     */
    static boolean addAll = false;
    public static boolean MULTILISTMODE = false;
    public static boolean clickedClearFliter = false;
    String productIds;
    private ArrayList<Album> mAlbumArrayList;
    private ArrayList<Product> mSelectedProducts;
    private ImageView mAlbumImage;
    private EditText mEdtProducts;
    private boolean isClickedFilter;
    private String mGrid_Type;
    private String mAlbumName;
    private String mAlbumDescription;
    private String mSelectedCategoryName;
    private String mSelectedTag;
    private APIInterface mApiInterface;
    private boolean isWishListLoaded;
    private ArrayList<FilterObject> mFilterOptionsList;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    private final WebServices wsObj;


    private void moveToCart() {

        try {
            AppProperty.pageviewed = "category";

            // The cart screen opens only when something has been ordered. Otherwise a message is
            // shown instead.
            if (AppProperty.orderedCart.size() > 0) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack("QUERYCART");
                fragmentTransaction.setCustomAnimations(
                        R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                        R.animator.frag_slide_in_left, R.animator.frag_slide_out_right
                );
                // commitAllowingStateLoss avoids an IllegalStateException if the activity has
                // already saved its state, at the cost of possibly losing this transaction on
                // restore.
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

            case R.id.item_download:
                // Request code 1000 is for write permission and 1001 is for read permission.
                // Results arrive in the permission callback under these codes.
                if (checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {

                    // Downloading needs both permission and a network. Without either, nothing
                    // happens and no message is shown.
                    if (wsObj.isOnline()) {
                        downloadMultipleFiles(Constants.productsToDisplay, false);
                        hideDefaultMenu(false);
                    }
                }
                break;
            case R.id.item_attachment:
                if (wsObj.isOnline()) {
                    if (checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {
                        downloadMultipleFiles(Constants.productsToDisplay, true);
                        hideDefaultMenu(false);
                    }
                }
                break;
            case R.id.item_share:
                Product product = new Product();
                // When the saved share preference holds the "don't ask again" text, the share
                // dialog opens without checking storage permissions.
                if (PreferenceManager.getPreference(getActivity(), "share_fileds").contains(getString(R.string.don_t_ask_again))) {
                    shareDataDialog(product, true);
                } else if (checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000) && checkPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", 1001)) {
                    shareDataDialog(product, false);
                }
                break;
            case R.id.item_select_all:
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    // Selects every displayed product by index. The adapter is notified once after
                    // the switch rather than per item.
                    for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                        mItemProductAdapter.addSelection(i, true);
                    }
                    item.setTitle(getString(R.string.deselect));
                    item.setIcon(R.drawable.ic_action_checkbox_unselected);
                } else {
                    // Deselecting leaves multi-select mode instead of clearing each item's
                    // selection.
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
            case R.id.item_grid:
                hideDefaultMenu(false);
                // mGrid_Type lists the allowed layouts as digits. Any combination with none or
                // only one of "1", "2", "3" falls back to changeGridAll.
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


            case R.id.item_category_info:
                if (wsObj.isOnline()) {
                    // Category info is requested only when a category is selected. Otherwise
                    // nothing happens.
                    if (AppProperty.mSelectedCategory != null) {
                        int categoryId = AppProperty.mSelectedCategory.getCategoryId();
                        getCategoryInfoApi(categoryId);
                    }
                } else
                    wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                break;
            case R.id.item_filter:
                hideDefaultMenu(false);
                isClickedFilter = true;
                // This compares against the literal title "Filter", so a translated or changed
                // menu title skips the whole branch.
                if (item.getTitle().toString().equalsIgnoreCase("Filter")) {
                    if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                        wsObj.displayMessage(mProductRv, "Feature not available in Offline Mode", 2);
                    } else {
                        MainActivity.toolbar_edittext.setText("");
                        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
                        initAdapter(false);
                        clickedClearFliter = false;
                        // Filter options are fetched only once. After that, the cached list is
                        // reused and the tab screen opens directly.
                        if (mFilterOptionsList.size() > 0) {
                            moveToTabActivity();
                        } else {
                            loadFilterOptions();
                        }

                    }
                }
                break;
            case R.id.item_faviourate:
                // Reset here so LoadAllAlbums opens the wishlist dialog exactly once per tap, even
                // though onPostExecute can run again.
                isWishListLoaded = false;
                if (wsObj.isOnline()) {
                    // Both loads start together. The first one fills mAlbumArrayList, which feeds
                    // the wishlist dialog. The second calls getAllAlbumsWithOutMerge, which the
                    // "friends" update path later reads through album_list_without_merge.
                    new LoadAllAlbums().execute(new String[]{"0", "10"});
                    new LoadAllAlbumsWithoutMerge().execute(new String[]{"0", "10"});
                }
                break;
            case R.id.item_sortby:
                dialogSort();
                break;
        }
        // Always falls through to the superclass, even for items handled above.
        return super.onOptionsItemSelected(item);
    }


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
        // Ids are appended with a comma after each one, e.g. "12,15,". The joined string is then
        // passed through Util.removeCommas before use. With no selected products the builder stays
        // empty.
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

        // This is an effectively final copy, so the anonymous listener can dismiss the dialog.
        Dialog dialogAlbumOuter = dialogAlbum;
        AlbumAdapter albumAdapter = new AlbumAdapter(getActivity(), mAlbumArrayList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

                Album album = mAlbumArrayList.get(position);
                mAlbumName = album.getAlbumName();
                mAlbumDescription = album.getDescription();
                mSelectedCategoryName = album.getCategoryName();
                mSelectedTag = album.getTag();
                if (!mAlbumName.isEmpty()) {
                    if (wsObj.isOnline()) {
                        Util.hideKeyboard(getActivity());
                        // Uses the ids gathered when the dialog opened, not whatever is selected
                        // now.
                        String albumList = productIds;
                        // For the "friends" merchant, the user first picks a chapter tag. The
                        // album is then split per sub-category instead of being updated directly.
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
        // Drops the first entry of tagsList so it cannot be picked as a chapter. This assumes the
        // list has at least one entry, otherwise remove(0) throws.
        list.remove(0);
        arrayAdapter.addAll(list);
        alertDailog.setTitle("Select Chapter");
        alertDailog.setCancelable(true);
        alertDailog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int pos) {
                String strName = arrayAdapter.getItem(pos);
                album.setTag(strName);
                // The album's existing product ids and the chosen tag are passed on. The update
                // then goes through createAlbumProducts with isUpdate true.
                loadProductsForAlbum(album.getProductIds(), album, true);
            }
        });
        alertDailog.create().show();
    }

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
        // The dialog is shown before the spinners are filled. Adapters set afterwards still
        // appear.
        dialog2.show();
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
                // getSelectedItem() returns null on an empty spinner, so the category and tag
                // lists must hold at least one entry.
                mSelectedCategoryName = category_spinner.getSelectedItem().toString();
                mSelectedTag = tags_spinner.getSelectedItem().toString();
                if (!mAlbumName.isEmpty()) {
                    if (wsObj.isOnline()) {
                        Util.hideKeyboard(getActivity());
                        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                            // The chapter must be chosen by text. An entry equal to "Please
                            // select" (ignoring case) is rejected and the dialog stays open.
                            if (mSelectedTag.equalsIgnoreCase("Please select")) {
                                Util.showToastCenter("Please select Chapter");
                            } else {
                                dialog.dismiss();
                                // With more than one sub-category, one album is created per
                                // sub-category through loadProductsForAlbum. Otherwise a single
                                // album is created with empty parameters.
                                if (AppProperty.mSubCategoryList.size() > 1) {
                                    loadProductsForAlbum("", null, false);
                                } else {
                                    dialog.dismiss();
                                    new CreateAlbum().execute(new String[]{"", "", ""});
                                }
                            }
                        } else {
                            dialog.dismiss();
                            new CreateAlbum().execute(new String[]{"", "", ""});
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
                // Request code 1003 marks the image-pick result, and 1004 marks the
                // product-selection result. The result handler must use the same codes.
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

    private void loadProductsForAlbum(final String productIds, final Album album, final boolean isUpdate) {


        final HashMap map = new HashMap<String, ProductResponse>();
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {

            final Category category = AppProperty.mSubCategoryList.get(i);

            // One request per sub-category. They all run at once, and only the last one to answer
            // triggers album building.
            Call<ProductResponse> call = mApiInterface.getProductById(category.getCategoryId());
            call.enqueue(new Callback<ProductResponse>() {
                @Override
                public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                    // Responses are keyed by sub-category name, so the map size matches the
                    // sub-category count only when every name is distinct and every call has
                    // answered. Callbacks arrive in any order.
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
     * For each sub-category response, this collects the ids of catalogue products whose names
     * match the selected products. It then creates a new album, or updates an existing one, for
     * that sub-category.
     */
    private void createAlbumProducts(HashMap<String, ProductResponse> map2, String productIdsToUpdate, Album album, boolean isUpdate) {

        if (map2.size() > 0) {

            for (Map.Entry<String, ProductResponse> entry : map2.entrySet()) {

                StringBuilder productStrIds = new StringBuilder();
                for (Product selectedProduct : mSelectedProducts) {

                    for (Data productResponse : entry.getValue().getData()) {
                        // Products are matched by name, ignoring case, not by id. Every product
                        // with the same name in a sub-category is added, so duplicate names give
                        // duplicate matches.
                        if (productResponse.getName().equalsIgnoreCase(selectedProduct.getName())) {
                            productStrIds.append(productResponse.getProductId()).append(",");
                        }
                    }
                }

                // A sub-category with no name matches is skipped, so no empty album is created or
                // updated for it.
                if (!TextUtils.isEmpty(Util.removeCommas(productStrIds.toString()))) {


                    // This overwrites the productIds field set in albumDialog. Code that reads the
                    // field later sees the ids of the last sub-category processed.
                    productIds = Util.removeCommas(productStrIds.toString());

                    if (!isUpdate) {

                        // The parameters are image, sub-category name and comma-joined product
                        // ids. The image is left empty.
                        new CreateAlbum().execute(new String[]{"", entry.getKey(), productIds});
                    } else {

                        StringBuilder albumList = new StringBuilder();

                        albumList.append(productIds);

                        int albumId = album.getId();
                        if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                            // The key is the sub-category name, a comma, then the chosen tag, e.g.
                            // "Physics" and "Chapter 2" give "Physics,Chapter 2". An entry must
                            // already exist in album_list_without_merge for that pair, because
                            // get() has no null check here.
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

    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The parameter order must match the String[] built by callers: album id (parsed as
            // int), name, description, image URL, comma-joined product ids, category name, tag. A
            // non-numeric id throws NumberFormatException.
            return wsObj.updateAlbum(Integer.parseInt(params[0]), params[1], params[2], params[3], params[4], params[5], params[6]);
        }

        @Override
        protected void onPostExecute(Boolean isAlbumCreated) {
            Util.removeProgressDialog();
            // Unboxing the result means the web call must return a non-null Boolean.
            if (isAlbumCreated) {
                showToast("Item Added");
            } else {
                showToast("Error Adding Item");
            }
            super.onPostExecute(isAlbumCreated);
        }
    }

    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {


        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The shared list is cleared and refilled on the background thread. The dialog adapter
            // built from it is created only afterwards, in onPostExecute.
            mAlbumArrayList.clear();
            mAlbumArrayList.addAll(wsObj.getAllAlbums(Integer.parseInt(params[0]), Integer.parseInt(params[1]), false));
            // The result is always null. onPostExecute ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isAlbumCreated) {

            // isWishListLoaded guards against opening a second dialog. It is set only after the
            // first dialog is shown.
            if (!isWishListLoaded)
                albumDialog();
            isWishListLoaded = true;
            Util.removeProgressDialog();
            super.onPostExecute(isAlbumCreated);
        }
    }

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

}
