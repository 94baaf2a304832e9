// Replaces the missing com.pellaro.dclist.PromoProduct (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * The constructor sets all four fields, and only status can change afterwards, through setStatus.
 */
public class PromoProduct {

    private int productId;
    private String productName;
    /**
     * setStatus changes this object in place, so every holder of the same PromoProduct sees the
     * new status through isStatus.
     */
    private boolean status;
    private String productImage;

    public PromoProduct(int productId, String productName, boolean status, String productImage) {
        this.productId = productId;
        this.productName = productName;
        this.status = status;
        this.productImage = productImage;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getProductImage() {
        return productImage;
    }
}
