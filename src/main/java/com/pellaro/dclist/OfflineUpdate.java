// Replaces the missing com.pellaro.dclist.OfflineUpdate (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Immutable snapshot of a product's quantity and seven price levels, tied to a productId, a
 * separate pID and a categoryId. Every field is set once in the constructor and only read
 * afterwards. Quantity and prices are strings, so callers must parse them and handle empty or
 * non-numeric text.
 */
public class OfflineUpdate {

    private int productId, pID, categoryId;
    private String quantity, price1, price2, price3, price4, price5, price6, price7;

    /**
     * Eleven positional arguments, mostly Strings, so the compiler cannot catch swapped values.
     * Arguments must come in exactly the order quantity, then price1 through price7.
     */
    public OfflineUpdate(int productId, int pID, int categoryId, String quantity, String price1, String price2, String price3, String price4, String price5, String price6, String price7) {
        this.productId = productId;
        this.pID = pID;
        this.categoryId = categoryId;
        this.quantity = quantity;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.price4 = price4;
        this.price5 = price5;
        this.price6 = price6;
        this.price7 = price7;
    }

    public int getProductId() {
        return productId;
    }

    public int getpID() {
        return pID;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }

    public String getPrice4() {
        return price4;
    }

    public String getPrice5() {
        return price5;
    }

    public String getPrice6() {
        return price6;
    }

    public String getPrice7() {
        return price7;
    }
}
