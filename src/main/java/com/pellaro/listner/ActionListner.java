// Missing from the first commit; written from its callers (LoadOfflineOnlineCart, WebPanelLoginValidation, ...).
package com.pellaro.listner;

import com.google.gson.JsonObject;

import java.net.HttpCookie;
import java.util.List;

/**
 * Completion callback for background work; only onResult must be implemented, and the other hooks
 * do nothing unless overridden.
 */
public interface ActionListner {
    void onResult();

    default void onSuccess(JsonObject jsonObject) {
    }

    default void onFailure(JsonObject jsonObject) {
    }

    default void onError(JsonObject jsonObject) {
    }

    /**
     * Receives cookies taken from a response; ignored unless overridden.
     */
    default void cookies(List<HttpCookie> cookieList) {
    }
}
