// Missing from the first commit; written from its callers (LoadCategoryDataForNavigation).
package com.pellaro.listner;

/**
 * Delivers an untyped result; the receiver must cast it to the type it expects.
 */
public interface ActionResultObj {
    void onResult(Object result);
}
