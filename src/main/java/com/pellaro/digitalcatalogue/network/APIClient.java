// Replaces the missing Retrofit client factory: a Retrofit with the Gson converter for a base URL;
// CONFIG_BASE_URL is the dc.host setting (AppProperty.DEFAULT_HOST). Callbacks run on the main thread, as the
// callers update views from them.
package com.pellaro.digitalcatalogue.network;

import android.os.Handler;
import android.os.Looper;

import com.pellaro.dclist.AppProperty;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    public static final String CONFIG_BASE_URL = AppProperty.DEFAULT_HOST;

    /**
     * Builds a new Retrofit on every call. The base URL must end with a slash or Retrofit rejects
     * it, and method paths without a leading slash are appended to its path.
     */
    public static Retrofit getClient(String baseUrl) {
        // Handler.post on the main looper serves as the Executor, so enqueue callbacks run on the
        // main thread. Gson maps response bodies onto model fields by name.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
