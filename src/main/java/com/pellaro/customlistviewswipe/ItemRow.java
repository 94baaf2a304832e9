// Missing from the first commit; written from its callers (ItemAdapter, CartManager, InputQueryCart, LoadOfflineOnlineCart, PrintUtil, ...): a cart list row.
package com.pellaro.customlistviewswipe;

/**
 * Mutable holder for one cart row, with only setters and getters and no other logic. Every value
 * except the id is kept as text exactly as passed in, with no parsing, trimming or validation, so
 * whoever does arithmetic on a numeric field must parse it. A fresh instance has 0 for the id and
 * null for every text field until a setter runs.
 */
public class ItemRow {
    /**
     * Left at package access, so classes in this package can read or write the id directly as well
     * as through getItemId and setItemId.
     */
    int itemId;
    private String itemName;
    private String itemCode;
    private String itemColor;
    private String itemSize;
    private String itemUnit;
    /**
     * Quantity, amount and rate are separate texts and nothing here derives one from the others. A
     * row holding qty "2" and rate "50" keeps whatever amount was last set, not "100".
     */
    private String itemQty;
    private String itemAmount;
    private String itemRate;
    private String department;
    private String discount;
    private String weight;
    private String url;
    private String customImage;
    private String shippingCharge;
    private String style;
    private String additionalDetails;
    private String brand;
    private String GST;
    private String HSNCode;
    private String orderedUnit;
    private String packing;
    private String netWeight;
    private String pieces;
    private String grossWeight;

    public int getItemId() {
        return itemId;
    }

    /**
     * Plain assignment with no check that the id is positive or unique, so two rows may share an
     * id.
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemColor() {
        return itemColor;
    }

    public void setItemColor(String itemColor) {
        this.itemColor = itemColor;
    }

    public String getItemSize() {
        return itemSize;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getItemQty() {
        return itemQty;
    }

    /**
     * Accepts any text, including null, empty or non-numeric values, and leaves the amount
     * untouched.
     */
    public void setItemQty(String itemQty) {
        this.itemQty = itemQty;
    }

    public String getItemAmount() {
        return itemAmount;
    }

    /**
     * Stores the amount as given and never recomputes it from quantity or rate, so callers that
     * change the quantity must set a matching amount themselves.
     */
    public void setItemAmount(String itemAmount) {
        this.itemAmount = itemAmount;
    }

    public String getItemRate() {
        return itemRate;
    }

    public void setItemRate(String itemRate) {
        this.itemRate = itemRate;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCustomImage() {
        return customImage;
    }

    public void setCustomImage(String customImage) {
        this.customImage = customImage;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * The field and accessor names keep the upper-case spellings GST and HSNCode, so getGST and
     * getHSNCode are the names callers must use.
     */
    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
    }

    public void setOrderedUnit(String orderedUnit) {
        this.orderedUnit = orderedUnit;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getPieces() {
        return pieces;
    }

    public void setPieces(String pieces) {
        this.pieces = pieces;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }
}
