// Replaces the missing com.pellaro.dclist.OfflineItem (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Mutable product record with product and category ids plus name, description, image URL and item
 * code. Each field has a plain getter and setter with no validation. A new instance has ids of 0
 * and null strings until its setters run. An id of 0 therefore cannot be told apart from an id
 * that was never set.
 */
public class OfflineItem {

    private int productId, categoryId;
    private String name, description, imageURL, itemCode;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
