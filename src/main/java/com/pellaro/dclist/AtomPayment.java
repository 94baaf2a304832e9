// Replaces the missing com.pellaro.dclist.AtomPayment (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Flat carrier of one product's cart data, filled through a single positional constructor. Long
 * runs of neighbouring String and double parameters mean two swapped arguments still compile, so
 * callers must keep the exact order.
 */
public class AtomPayment {

    private int productID;
    /**
     * qty is text while totalQty is a double. Each comes from its own argument, and neither setter
     * updates the other.
     */
    private String name, desc, qty, supp, value1, value2, value3, value4, value5, value6, value7, sizeUnit;
    private String sizeValue, color, itemCode, totalAmt;
    /**
     * totalGrossQty and grossQty are separate fields from separate arguments, with nothing keeping
     * them equal.
     */
    private double totalQty, totalGrossQty;
    private String imageUrl, avlPrice, avlSize, avlColor;
    private int pdId;
    /**
     * Stock is a double, so fractional quantities are kept as passed.
     */
    private double stock;
    private int categoryID;
    /**
     * GST is kept as text from the constructor, unlike the double weights below.
     */
    private String catName, shippingAmt, brand, style, GST;
    /**
     * Net weight, gross weight and piece count are fixed after construction: they have getters but
     * no setters.
     */
    private double nwt, gwt, piece;
    /**
     * stockType is free text stored as given, and nothing here checks it.
     */
    private String stockType;
    private double grossQty;
    /**
     * The attachment is held as one string and is not split into separate files here.
     */
    private String attachment;

    // unusedA/unusedB (callers pass 0 and 1) and hsnCode are taken but not kept: nothing reads them.
    public AtomPayment(int productID, String name, String desc, String qty, String supp, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String sizeUnit, String sizeValue, String color, String itemCode, String totalAmt, double totalQty, double totalGrossQty, int unusedA, int unusedB, String imageUrl, String avlPrice, String avlSize, String avlColor, int pdId, double stock, int categoryID, String catName, String shippingAmt, String brand, String style, String GST, String hsnCode, double nwt, double gwt, double piece, String stockType, double grossQty, String attachment) {
        this.productID = productID;
        this.name = name;
        this.desc = desc;
        this.qty = qty;
        this.supp = supp;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.sizeUnit = sizeUnit;
        this.sizeValue = sizeValue;
        this.color = color;
        this.itemCode = itemCode;
        this.totalAmt = totalAmt;
        this.totalQty = totalQty;
        this.totalGrossQty = totalGrossQty;
        this.imageUrl = imageUrl;
        this.avlPrice = avlPrice;
        this.avlSize = avlSize;
        this.avlColor = avlColor;
        this.pdId = pdId;
        this.stock = stock;
        this.categoryID = categoryID;
        this.catName = catName;
        this.shippingAmt = shippingAmt;
        this.brand = brand;
        this.style = style;
        this.GST = GST;
        this.nwt = nwt;
        this.gwt = gwt;
        this.piece = piece;
        this.stockType = stockType;
        this.grossQty = grossQty;
        this.attachment = attachment;
    }

    public int getProductID() {
        return productID;
    }

    /**
     * Only productID, name, qty, supp, sizeUnit, sizeValue, itemCode and totalQty have setters.
     * Every other field keeps its constructor value for the life of the object.
     */
    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public String getQty() {
        return qty;
    }

    /**
     * Changes only the text quantity; totalQty and totalAmt keep their earlier values.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSupp() {
        return supp;
    }

    public void setSupp(String supp) {
        this.supp = supp;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue7() {
        return value7;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }

    public String getColor() {
        return color;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * Returns the stored text, which is never recomputed from quantity or price.
     */
    public String getTotalAmt() {
        return totalAmt;
    }

    public double getTotalQty() {
        return totalQty;
    }

    /**
     * Changes only the numeric quantity, leaving qty and totalAmt as they were.
     */
    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    public double getTotalGrossQty() {
        return totalGrossQty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAvlPrice() {
        return avlPrice;
    }

    public String getAvlSize() {
        return avlSize;
    }

    public String getAvlColor() {
        return avlColor;
    }

    public int getPdId() {
        return pdId;
    }

    public double getStock() {
        return stock;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getCatName() {
        return catName;
    }

    public String getShippingAmt() {
        return shippingAmt;
    }

    public String getBrand() {
        return brand;
    }

    public String getStyle() {
        return style;
    }

    public String getGST() {
        return GST;
    }

    public double getNwt() {
        return nwt;
    }

    public double getGwt() {
        return gwt;
    }

    public double getPiece() {
        return piece;
    }

    public String getStockType() {
        return stockType;
    }

    public double getGrossQty() {
        return grossQty;
    }

    public String getAttachment() {
        return attachment;
    }
}
