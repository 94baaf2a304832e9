// Replaces the missing IResponseListener: the answer of a RestService call.
package com.pellaro.digitalcatalogue;

/**
 * Typed callback for a service call: onSuccess receives the result, onFailure a message.
 */
public interface IResponseListener<T> {
    void onSuccess(T response);

    void onFailure(String message);
}
