/*
 * Fetches the home page rows and a single category's products, and publishes both through
 * LiveData. The home rows come from a chain of Retrofit calls that starts at getAllPromos. It runs
 * through promos, the filter category's products, all categories, the subcategories of each
 * category whose ID is in mSequence, and finally the direct product sections and an AboutUs row.
 * Each step that gets data appends to the one shared mSubcategoryList and posts that same list
 * again, so observers see it grow. The list is never cleared here, so a second run of the chain
 * appends to the rows already collected. Product loading for one category runs on an AsyncTask and
 * posts Constants.productsToDisplay.
 */
package com.pellaro.subcategory;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.AboutUs;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.PromoResponse;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;
import com.pellaro.digitalcatalogue.network.model.ProductResponse;
import com.milalor.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubcategoryRepository {

   private final APIInterface subcategoryService;
   /**
    * Rows of mixed types: PromoResponse, ProductResponse, Category with subcategories, and
    * AboutUs. Rows from calls that run in parallel land in the order their responses arrive.
    */
   private final MutableLiveData<ArrayList<Object>> subcategoryLiveData;
   private final ArrayList<Object> mSubcategoryList;
   private final MutableLiveData<ArrayList<Product>> productsLiveData;
   /**
    * Category IDs whose subcategories appear on the home page. getAllCategories tests only
    * membership in this list, and its last entry also decides when the direct product sections
    * start.
    */
   private final ArrayList<Integer> mSequence=new ArrayList<>();
    private WebServices wsObj = new WebServices();

    public SubcategoryRepository() {
        mSequence.add(1697);
        mSequence.add(1);
        mSequence.add(46);
        mSequence.add(182);
       mSubcategoryList=new ArrayList<>();
       subcategoryLiveData=new MutableLiveData<>();
       productsLiveData=new MutableLiveData<>();
       // Retrofit requires a base URL that ends in '/', hence the slash appended after
       // merchantPath.
       subcategoryService=APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
   }

    /**
     * API call to fetch the subcategories of the given category
     */
    public void getSubCategories(Category category) {
      subcategoryService.getSubcategory(category.getCategoryId()).enqueue(new Callback<CategoryResponse>() {
          @Override
          public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
              CategoryResponse categoryResponse=response.body();
              if(categoryResponse!=null) {
                  Type type = new TypeToken<ArrayList<Category>>() {}.getType();
                  // The response data is parsed by Gson into Category objects, attached to the
                  // given category, and that category is appended as one row.
                  ArrayList<Category> subList=new Gson().fromJson(categoryResponse.getData(), type);
                  category.setSubcategories(subList);
                  mSubcategoryList.add(category);
                  subcategoryLiveData.postValue(mSubcategoryList);
              }
              // The next stage starts when the response for the category whose ID is last in
              // mSequence arrives; with four entries, indexOf must return 3. It runs even when
              // that body is null, but not on failure, and it does not wait for the other
              // subcategory calls.
              if(mSequence.indexOf(Integer.valueOf(category.getCategoryId()))==mSequence.size()-1){
                  // With no direct product categories configured, nothing more is added, not even
                  // AboutUs. A configured value that yields an empty list adds only AboutUs.
                  if(!TextUtils.isEmpty(UILApplication.getAppFeatures().getHome_page_direct_product_categories())){
                         List<String> mIdList= Util.getCommaSeperatedList(UILApplication.getAppFeatures().getHome_page_direct_product_categories());
                         if(mIdList.size()>0){
                             int count=0;
                             for (String id:mIdList){
                                 count++;
                                 // Only the last requested ID carries loadAboutUs. For "5,9,12" it
                                 // is true on the third pass, where count 3 equals size 3. The
                                 // calls run in parallel, so AboutUs follows that call's response,
                                 // not necessarily the last row.
                                 boolean loadAboutUs=(count==mIdList.size());
                                 getHomePageCategoryProducts(Integer.parseInt(id),loadAboutUs);
                             }
                         }else{
                             mSubcategoryList.add(new AboutUs(ClientConfig.aboutTextClient,"https://images.catalogue.example/Images/Promo/1630930823124.jpg"));
                             subcategoryLiveData.postValue(mSubcategoryList);
                         }
                  }
              }


          }
          @Override
          public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // Failure posts null without clearing the rows already collected.
                subcategoryLiveData.postValue(null);
          }
      });
    }

    public void getAllCategories(){
       subcategoryService.getAllCategories(false).enqueue(new Callback<CategoryResponse>() {
           @Override
           public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
               CategoryResponse categoryResponse=response.body();
               if(categoryResponse!=null && categoryResponse.getData()!=null && categoryResponse.getData().size()>0){
                   Type type = new TypeToken<ArrayList<Category>>() {}.getType();
                   ArrayList<Category> list=new Gson().fromJson(categoryResponse.getData(), type);
                   for (Category category:list){
                      // Categories are visited in server order, not mSequence order, and each
                      // match starts its own subcategory call.
                      if(mSequence.contains(category.getCategoryId())){
                          getSubCategories(category);
                      }
                   }
               }
           }

           @Override
           public void onFailure(Call<CategoryResponse> call, Throwable t) {
               subcategoryLiveData.postValue(null);
           }
       });
    }

    public void getProductsByCategoryId(int categoryId){
        // Each call starts a new AsyncTask, and the result arrives on productsLiveData.
        new LoadProductsDetails().execute(categoryId);
    }

    public void getFilterProducts(int categoryId){
       subcategoryService.getAllHiddenProductsForHomeById(categoryId).enqueue(new Callback<ProductResponse>() {
           @Override
           public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
               ProductResponse categoryResponse=response.body();
               if(categoryResponse!=null && categoryResponse.getData()!=null && categoryResponse.getData().length>0){
                   // The whole response is added as one row, and only when it has data;
                   // getAllCategories runs either way, also when the call fails.
                   mSubcategoryList.add(response.body());
                   subcategoryLiveData.postValue(mSubcategoryList);
               }
              getAllCategories();
           }

           @Override
           public void onFailure(Call<ProductResponse> call, Throwable t) {
               getAllCategories();
           }
       });
   }

    /**
     * Appends one product section for categoryId when the response has data. When loadAboutUs is
     * true, AboutUs follows that section, or is added alone if the section is empty. On failure
     * nothing is added, so AboutUs is skipped as well.
     */
    public void getHomePageCategoryProducts(int categoryId,boolean loadAboutUs){
        subcategoryService.getProductByIdForHome(categoryId,0,6).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                ProductResponse categoryResponse=response.body();
                if(categoryResponse!=null && categoryResponse.getData()!=null && categoryResponse.getData().length>0){
                    mSubcategoryList.add(response.body());
                    subcategoryLiveData.postValue(mSubcategoryList);
                    if(loadAboutUs){
                        mSubcategoryList.add(new AboutUs(ClientConfig.aboutTextClient,"https://images.catalogue.example/Images/Promo/1630930823124.jpg"));
                        subcategoryLiveData.postValue(mSubcategoryList);
                    }
                }else{
                    if(loadAboutUs){
                        mSubcategoryList.add(new AboutUs(ClientConfig.aboutTextClient,"https://images.catalogue.example/Images/Promo/1630930823124.jpg"));
                        subcategoryLiveData.postValue(mSubcategoryList);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
            }
        });
    }

   /**
    * Start of the home page chain; a failed promo call goes on to the next section.
    */
   public void getAllPromos(){
      subcategoryService.getAllPromos(AppProperty.buyerUserID).enqueue(new Callback<PromoResponse>() {
          @Override
          public void onResponse(Call<PromoResponse> call, Response<PromoResponse> response) {
              PromoResponse promoResponse=response.body();
              // The promo response is added as one row only when it has at least one entry; the
              // chain continues either way.
              if(promoResponse!=null && promoResponse.data!=null && promoResponse.data.size()>0){
                  mSubcategoryList.add(response.body());
                  subcategoryLiveData.postValue(mSubcategoryList);
              }
              getFilterProducts(ClientConfig.filter_category_id);
          }

          @Override
          public void onFailure(Call<PromoResponse> call, Throwable t) {
              getFilterProducts(ClientConfig.filter_category_id);
          }
      });
   }

    public LiveData<ArrayList<Object>> getHomePageResponseLiveData() {
        return subcategoryLiveData;
    }

    public LiveData<ArrayList<Product>> getProductsLiveData(){
        return productsLiveData;
    }

    /**
     * Loads a category's products off the main thread through WebServices, then posts
     * Constants.productsToDisplay with whatever it holds after the load.
     */
    public class LoadProductsDetails extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                // currentCounter is reset to 0 and limitForDataSize set to 20 before the fetch.
                AppProperty.currentCounter = 0;
                AppProperty.limitForDataSize = 20;
                AppProperty.isClearFilter = true;
                wsObj.getAllProductsWithPagination(params[0]);
                // The notification IDs are cleared only after a fetch that did not throw.
                AppProperty.notificationCatId = 0;
                AppProperty.notificationPId = 0;
            } catch (Exception e) {
                // Errors are printed and swallowed; onPostExecute still posts, so observers hear
                // back after every run.
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The shared list object itself is posted, so observers and Constants hold the same
            // list.
            productsLiveData.postValue(Constants.productsToDisplay);

        }
    }

}
