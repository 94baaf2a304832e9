// Replaces the missing Retrofit client of the questionnaire (MCQ) service, served beside the config
// service at CONFIG_BASE_URL; HEADER names the merchant in the X-Merchant header.
package com.pellaro.digitalcatalogue.network;

import com.pellaro.dclist.ClientConfig;

import retrofit2.Retrofit;

public class APIClientMcq {
    public static final String HEADER = ClientConfig.merchantPath;

    /**
     * Builds a new Retrofit on each call instead of sharing one. The merchant is not part of this
     * URL but is sent per request as a header.
     */
    public static Retrofit getClient() {
        return APIClient.getClient(APIClient.CONFIG_BASE_URL);
    }
}
