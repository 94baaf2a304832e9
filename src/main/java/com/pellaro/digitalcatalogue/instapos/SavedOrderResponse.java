// Missing from the first commit; written from its callers (SavedOrderActivity, SaveOrderAdapter): a saved order row; data is the SavedOrder JSON.
package com.pellaro.digitalcatalogue.instapos;

/**
 * id arrives as text while tableId is an int. An absent tableId therefore reads as 0, which looks
 * the same as a real table 0.
 */
public class SavedOrderResponse {
    private String id;
    private int tableId;
    private String data;

    public String getId() {
        return id;
    }

    public int getTableId() {
        return tableId;
    }

    public String getData() {
        return data;
    }
}
