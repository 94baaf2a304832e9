// Missing from the first commit; written from its callers (SubcategoryRepository, ProductSubcategoryAdapter, ProductViewPagerFragment).
package com.pellaro.digitalcatalogue.network.model;

import com.pellaro.dclist.admin.Data;

public class ProductResponse {
    /**
     * Public and also behind a getter. As an array, an empty answer gives length 0 while an absent
     * key gives null.
     */
    public Data[] data;

    public Data[] getData() {
        return data;
    }
}
