// Replaces the missing Retrofit interface of the merchant REST API; base URL <REST_HOSTNAME><merchantPath>/
// (getConfig: APIClient.CONFIG_BASE_URL). Paths and answers: stubs/server/PROTOCOL.md.
package com.pellaro.digitalcatalogue.network;

import com.pellaro.dclist.CartResponse;
import com.pellaro.dclist.ConfigResponse;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.OrderHistoryResponse;
import com.pellaro.dclist.OutstandingReportResponse;
import com.pellaro.dclist.PaymentProductResponse;
import com.pellaro.dclist.PromoResponse;
import com.pellaro.digitalcatalogue.network.model.CategoryInfoResponse;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.digitalcatalogue.network.model.ProductOpeningBalanceResponse;
import com.pellaro.digitalcatalogue.network.model.ProductResponse;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit describes each endpoint here. A call made on the instance that
 * APIClient.getClient(...).create builds returns a Call, which the caller must execute or enqueue.
 * The paths have no leading slash, so they are appended to the base URL's path: for example
 * "<REST_HOSTNAME><merchantPath>/" with "api/cart" requests
 * <REST_HOSTNAME><merchantPath>/api/cart.
 */
public interface APIInterface {
    /**
     * All three values go in the query string, and Retrofit leaves out any that is null.
     */
    @GET("api/config")
    Call<ConfigResponse> getConfig(@Query("merchant") String merchant, @Query("version") String version,
                                   @Query("configType") String configType);

    @FormUrlEncoded
    @POST("api/login")
    Call<ValidateResponse> loginValidation(@Field("username") String username, @Field("password") String password,
                                           @Field("gcmKey") String gcmKey, @Field("deviceType") String deviceType,
                                           @Field("appVersion") String appVersion, @Field("mode") int mode,
                                           @Field("deviceId") long deviceId);

    /**
     * The session goes in the session_key header rather than in the query; the user id is a query
     * parameter.
     */
    @GET("api/cart")
    Call<CartResponse> fetchCart(@Header("session_key") String session, @Query("userId") int userId);

    /**
     * Every field is a primitive, so all five are always in the body, qty as a decimal.
     */
    @FormUrlEncoded
    @POST("api/cart/update")
    Call<CommonResponse> updateCart(@Header("session_key") String session, @Field("userId") int userId,
                                    @Field("productId") int productId, @Field("cartDataId") int cartDataId,
                                    @Field("qty") double qty);

    /**
     * Pages through the results with offset and limit. The session header comes last here, unlike
     * fetchCart, so positional callers must follow this order.
     */
    @GET("api/users/search")
    Call<UserResponse> searchUser(@Query("query") String query, @Query("offset") int offset,
                                  @Query("limit") int limit, @Header("session_key") String session);

    /**
     * Same paging as searchUser plus a role query, against a separate path.
     */
    @GET("api/users/searchOutstanding")
    Call<UserResponse> searchUserForOutstanding(@Query("query") String query, @Query("offset") int offset,
                                                @Query("limit") int limit, @Header("session_key") String session,
                                                @Query("role") String role);

    @GET("api/orders/history")
    Call<OrderHistoryResponse> orderHistory(@Query("orderNo") String orderNo);

    @GET("api/products/hidden")
    Call<PaymentProductResponse> getAllHiddenProductById(@Query("categoryId") int categoryId);

    /**
     * Pages by offset only; no limit is passed.
     */
    @GET("api/reports/outstanding")
    Call<OutstandingReportResponse> outStandingReport(@Query("offset") int offset, @Query("userId") int userId,
                                                      @Query("userRole") String userRole);

    /**
     * all is sent as the text true or false.
     */
    @GET("api/categories")
    Call<CategoryResponse> getAllCategories(@Query("all") boolean all);

    @GET("api/categories/sub")
    Call<CategoryResponse> getSubcategory(@Query("categoryId") int categoryId);

    @GET("api/products/hiddenForHome")
    Call<ProductResponse> getAllHiddenProductsForHomeById(@Query("categoryId") int categoryId);

    @GET("api/products/home")
    Call<ProductResponse> getProductByIdForHome(@Query("categoryId") int categoryId, @Query("offset") int offset,
                                                @Query("limit") int limit);

    @GET("api/promos")
    Call<PromoResponse> getAllPromos(@Query("userId") int userId);

    @GET("api/products/byCategory")
    Call<ProductResponse> getProductById(@Query("categoryId") int categoryId);

    /**
     * Posts the username and password as form fields with the category id, which is a String here
     * but an int in the other category calls.
     */
    @FormUrlEncoded
    @POST("api/filters")
    Call<FilterResponse> getFilterTabData(@Field("username") String username, @Field("password") String password,
                                          @Field("categoryId") String categoryId);

    /**
     * Takes a product id, a pdId and a user id as query parameters, and no session header.
     */
    @GET("api/godowns")
    Call<GodownInfoResponse> godownInfo(@Query("productId") int productId, @Query("pdId") int pdId,
                                        @Query("userId") int userId);

    /**
     * A POST with the category id plus search and filter text, all as form fields.
     */
    @FormUrlEncoded
    @POST("api/categories/info")
    Call<CategoryInfoResponse> getCategoryInfo(@Field("categoryId") int categoryId, @Field("search") String search,
                                               @Field("filter") String filter);

    /**
     * checkTryNow and addTryNow take the same arguments; the first reads state with a GET and the
     * second changes it with a form POST.
     */
    @GET("api/tryNow/check")
    Call<CommonResponse> checkTryNow(@Header("session_key") String session, @Query("productId") int productId,
                                     @Query("pdId") int pdId, @Query("userId") int userId);

    @FormUrlEncoded
    @POST("api/tryNow/add")
    Call<CommonResponse> addTryNow(@Header("session_key") String session, @Field("productId") int productId,
                                   @Field("pdId") int pdId, @Field("userId") int userId);

    /**
     * Pages through an album's products by offset and limit, narrowed by user, album name, tag and
     * category.
     */
    @GET("api/albums/products")
    Call<ProductOpeningBalanceResponse> loadalbumsforuserwithtag(@Header("session_key") String session,
                                                                 @Query("offset") int offset, @Query("limit") int limit,
                                                                 @Query("userId") int userId, @Query("albumName") String albumName,
                                                                 @Query("tag") String tag, @Query("category") String category);

    /**
     * The whole product goes in one form field as a single string; its format is up to the caller.
     */
    @FormUrlEncoded
    @POST("api/products/add")
    Call<CommonResponse> addProduct(@Field("product") String product);
}
