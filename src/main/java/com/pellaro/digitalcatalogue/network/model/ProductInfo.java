// Missing from the first commit; written from its callers (AddProductDialog, ProductViewFragment): one size/colour row of a product.
package com.pellaro.digitalcatalogue.network.model;

/**
 * id and itemCode can only be read, while colour, size and the three prices can only be set. The
 * same class therefore serves both as a parsed row and as a row built for
 * ProductsServiceRequestNew.
 */
public class ProductInfo {
    private int id;
    private String itemCode;
    private String color;
    private String sizeUnitValue;
    /**
     * Unset prices stay 0.0 and are written as 0.0, not left out, because they are primitives.
     */
    private double price1;
    private double price2;
    private double price3;

    public int getId() {
        return id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSizeUnitValue(String sizeUnitValue) {
        this.sizeUnitValue = sizeUnitValue;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }
}
