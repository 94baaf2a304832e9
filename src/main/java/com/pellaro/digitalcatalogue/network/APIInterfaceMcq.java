// Replaces the missing Retrofit interface of the questionnaire (MCQ) service (see stubs/server/PROTOCOL.md).
package com.pellaro.digitalcatalogue.network;

import com.pellaro.digitalcatalogue.mcq.model.TriviaSubmitResponse;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each call takes the merchant as the X-Merchant header rather than as part of the URL.
 */
public interface APIInterfaceMcq {
    /**
     * The questions come back as a CommonResponse, so any group content arrives in its string
     * fields and needs a second parse.
     */
    @GET("mcq/questions")
    Call<CommonResponse> getQuestionsGroup(@Header("X-Merchant") String merchant, @Query("groupCode") String groupCode);

    @FormUrlEncoded
    @POST("mcq/submit")
    Call<TriviaSubmitResponse> submitTrivia(@Header("X-Merchant") String merchant, @Field("triviaId") int triviaId,
                                            @Field("userId") int userId, @Field("password") String password,
                                            @Field("answers") String answers);
}
