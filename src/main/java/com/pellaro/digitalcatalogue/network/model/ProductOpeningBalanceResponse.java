// Missing from the first commit; written from its callers (ProductViewFragment).
package com.pellaro.digitalcatalogue.network.model;

import java.util.ArrayList;

public class ProductOpeningBalanceResponse {
    /**
     * Null rather than empty when the body has no data key, so a null check is needed before
     * iterating.
     */
    private ArrayList<OpeningProduct> data;

    public ArrayList<OpeningProduct> getData() {
        return data;
    }
}
