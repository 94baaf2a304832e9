// Missing from the first commit; written from its callers (ProductViewFragment): a product of an album/opening-balance answer.
package com.pellaro.digitalcatalogue.network.model;

import java.util.ArrayList;

/**
 * Read-only after parsing: fields come from the album answer by name. When keys are absent, ints
 * default to 0 and strings to null.
 */
public class OpeningProduct {
    private String name;
    private String style;
    /**
     * productId is numeric while itemCode is text, so the two identify the product in different
     * forms.
     */
    private int productId;
    private String categoryName;
    private String itemCode;
    private String attachment;
    /**
     * Holds the product's ProductInfo rows and is null, not empty, when the key is absent.
     */
    private ArrayList<ProductInfo> productInfoList;

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public int getProductId() {
        return productId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getAttachment() {
        return attachment;
    }

    public ArrayList<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
