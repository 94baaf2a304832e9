// Replaces the missing com.pellaro.digitalcatalogue.invoice.InvoiceData; written from its caller (AddInvoice).
package com.pellaro.digitalcatalogue.invoice;

import java.util.ArrayList;

/**
 * One row of the order form: product, quantity, rate/price ("Multi" for multi-size products), discount and notes.
 */
public class InvoiceData {
    /**
     * Every field starts null or 0 and is kept exactly as given. Nothing here checks or converts a
     * value, so a row can be partly filled.
     */
    private String product;
    private String productUrl;
    /**
     * Quantity, rate, price, original price and discount are text, not numbers, so callers parse
     * them before any arithmetic. For example, "2" and "2.0" are different strings here.
     */
    private String qty;
    private String rate;
    private String price;
    private String originalPrice;
    private String discount;
    /**
     * Stored apart from discount, and nothing here ties the two together, so setting one never
     * changes the other.
     */
    private String discountType;
    private String unit;
    private String product_id;
    /**
     * categoryId is a boxed Integer, so an unset value stays null rather than 0, while product_id
     * above is text. It has a setter but no getter, as do packing, misc1, misc2, notes and
     * imagesList. Their values leave the object only through reflection-based serialization.
     */
    private Integer categoryId;
    private String style;
    private String foodType;
    private String packing;
    private String remarks;
    private String heightWidth;
    private String misc1;
    private String misc2;
    private String notes;
    /**
     * Keeps the very list passed to setImagesList, so later changes to that list show in this row.
     */
    private ArrayList<String> imagesList;
    /**
     * netWeight, pieces and stockType have getters but no setters, so only a reflection-based
     * mapper fills them. Otherwise they read 0.0, 0.0 and null.
     */
    private double netWeight;
    private double pieces;
    private String stockType;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHeightWidth() {
        return heightWidth;
    }

    public void setHeightWidth(String heightWidth) {
        this.heightWidth = heightWidth;
    }

    public void setMisc1(String misc1) {
        this.misc1 = misc1;
    }

    public void setMisc2(String misc2) {
        this.misc2 = misc2;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setImagesList(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public double getPieces() {
        return pieces;
    }

    public String getStockType() {
        return stockType;
    }
}
