package com.pellaro.digitalcatalogue.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterOptions;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.dialog.CategoryInfoDialog;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.mcq.MCQActivity;
import com.pellaro.digitalcatalogue.mcq.model.QuestionsResponse;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIClientMcq;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.APIInterfaceMcq;
import com.pellaro.digitalcatalogue.network.model.CategoryInfoResponse;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewPagerFragment extends BaseFragment {

    private boolean isClickedFilter;
    private boolean isWishListLoaded;
    private View mView;
    public static boolean clickedClearFliter;
    private ArrayList<ProductFilterType> mFilterList;
    private ArrayList<FilterObject> mFilterOptionsList;
    private ArrayList<Album> mAlbumArrayList;
    static boolean addAll;
    private String mAlbumName, mAlbumDescription;
    private String mSelectedCategoryName;
    private String mSelectedTag;
    String productIds;
    CategoryInfoDialog mCategoryInfoAdapter;
    private final WebServices wsObj;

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

                if (currentKey.equalsIgnoreCase("sizeUnitCombined")) {

                    if (currentValue.startsWith("|"))
                        currentValue = currentValue.replaceFirst("|", "");
                    if (currentValue.endsWith("|"))
                        currentValue = currentValue.substring(0, currentValue.length() - 1);
                    if (currentValue.equalsIgnoreCase("|"))
                        currentValue = "";
                    // Combined entries hold "value|unit"
                    if (!currentValue.equalsIgnoreCase("") && currentValue.contains("|")) {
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
        mCategoryInfoAdapter = CategoryInfoDialog.newInstance(data, () -> mCategoryInfoAdapter.dismiss());

        mCategoryInfoAdapter.show(getFragmentManager(), "dialog");
    }

    //Get List of Albums from Wishlist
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
        protected void onPostExecute(Boolean result) {
            if (!isWishListLoaded)
                albumDialog();
            isWishListLoaded = true;
            Util.removeProgressDialog();
            super.onPostExecute(result);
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
        protected void onPostExecute(Boolean result) {
            Util.removeProgressDialog();
            super.onPostExecute(result);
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
            return wsObj.updateAlbum(Integer.parseInt(params[0]), params[1], params[2], params[3], params[4], params[5], params[6]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Util.removeProgressDialog();
            if (result)
                showToast("Item Added");
            else
                showToast("Error Adding Item");

            super.onPostExecute(result);
        }

    }

    //Used to upload the selected image against album.
    public class UploadAlbumImage extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            productIds = "";
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String imageForAlbum = params[0];
            productIds = params[1];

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
            return wsObj.createNewAlbum(mAlbumName, mAlbumDescription, params[0],
                    TextUtils.isEmpty(params[2]) ? productIds : params[2],
                    TextUtils.isEmpty(params[1]) ? mSelectedCategoryName : params[1], mSelectedTag);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Util.removeProgressDialog();
            if (result) {
                AppProperty.album_list.clear();
                showToast("Added Successfully");
            } else
                showToast("Error Creating Album");
            super.onPostExecute(result);
        }

    }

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
            String url = hostName + merchantPath + "/GetFilterOptions?username=" + PreferenceManager.getUserPreference(getActivity(), "loginid", "") + "&password=" + PreferenceManager.getUserPreference(getActivity(), "password", "") + "&categoryId=" + AppProperty.selCatId;

            try {
                HttpConnector httpConnector = new HttpConnector();
                return httpConnector.sendGet(url);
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

}
