/*
 * Plain holder for one cart line's parameters: quantity and product, set handling, seller,
 * weights, price, discounts, remarks and attachment image lists, read and written through getters
 * and setters. Several constructors fill different subsets, and every field they skip keeps its
 * declared default. No method checks or derives any value; each getter returns what was last
 * stored.
 */
package com.pellaro.digitalcatalogue.base;

import java.util.ArrayList;

public class CartParams
{
    /**
     * remarks, department, description, discount, discountType and heightWidth start as null.
     * stockType, foodType and weight start empty, and mPrice and productDiscount start as the text
     * "0".
     */
    String remarks;
    /**
     * Quantities and weights are doubles, so fractional amounts such as 1.5 can be stored.
     */
    double quantity=0;
    int productId=0;
    boolean replaceQty;
    boolean isSet;
    /**
     * Starts at 1 rather than 0; getSetOf returns 1 unless a constructor or setSetOf changes it.
     */
    int setOf=1;
    String department;
    int sellerId=0;
    double netweight=0;
    double grossweight=0;
    double pieces=0;
    String stockType="";
    /**
     * Price and productDiscount are held as text, so callers must parse them; the default is the
     * string "0", not a number.
     */
    String mPrice="0";
    String foodType="";
    double totQty=0;
    double totalAmount=0;
    String description;
    /**
     * attachmentList and customOrderImages start null, and their setters keep the caller's list
     * reference, so later changes to that list show through here.
     */
    ArrayList<String> attachmentList;
    int pdId=0;
    String discount;
    String discountType;
    String heightWidth;
    String productDiscount="0";
    ArrayList<String> customOrderImages;
    String weight="";

    public CartParams() {
    }

    /**
     * Core constructor: fills the seven shared fields and leaves weights, price, food type and
     * totals at their defaults; for example, mPrice stays "0".
     */
    public CartParams(double quantity, int productId, boolean replaceQty, boolean isSet, int setOf, String department, int sellerId) {
        this.quantity = quantity;
        this.productId = productId;
        this.replaceQty = replaceQty;
        this.isSet = isSet;
        this.setOf = setOf;
        this.department = department;
        this.sellerId = sellerId;
    }

    /**
     * Adds net and gross weight, pieces, stock type, price and food type to the seven shared
     * fields; totQty and totalAmount stay 0.
     */
    public CartParams(double quantity, int productId, boolean replaceQty, boolean isSet, int setOf, String department, int sellerId,
                      double netweight, double grossweight, double pieces,String stockType,String mPrice,String foodType) {
        this.quantity = quantity;
        this.productId = productId;
        this.replaceQty = replaceQty;
        this.isSet = isSet;
        this.setOf = setOf;
        this.department = department;
        this.sellerId = sellerId;
        this.netweight = netweight;
        this.grossweight = grossweight;
        this.pieces = pieces;
        this.stockType = stockType;
        this.mPrice = mPrice;
        this.foodType = foodType;
    }

    /**
     * totQty arrives as an int and is widened to double on assignment, so 3 is stored as 3.0.
     */
    public CartParams(double quantity, int productId, boolean replaceQty, boolean isSet, int setOf, String department, int sellerId,
                      int totQty, double totalAmount) {
        this.quantity = quantity;
        this.productId = productId;
        this.replaceQty = replaceQty;
        this.isSet = isSet;
        this.setOf = setOf;
        this.department = department;
        this.sellerId = sellerId;
        this.totQty = totQty;
        this.totalAmount = totalAmount;
    }

    /**
     * Beyond the shared fields it sets only the price; weights stay 0 and stockType stays empty.
     */
    public CartParams(double quantity, int productId, boolean replaceQty, boolean isSet, int setOf, String department, int sellerId,
                      String mPrice) {
        this.quantity = quantity;
        this.productId = productId;
        this.replaceQty = replaceQty;
        this.isSet = isSet;
        this.setOf = setOf;
        this.department = department;
        this.sellerId = sellerId;
        this.mPrice = mPrice;
    }

    /**
     * Stores its argument in department, not description, so getDepartment returns the text and
     * getDescription still returns null.
     */
    public CartParams(String description) {
        this.department = description;
    }
    /**
     * Same as the one-argument form plus weight as text; numeric fields keep their defaults, with
     * setOf at 1.
     */
    public CartParams(String description,String weight) {
        this.department = description;
        this.weight = weight;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public boolean isReplaceQty() {
        return replaceQty;
    }

    public void setReplaceQty(boolean replaceQty) {
        this.replaceQty = replaceQty;
    }

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public int getSetOf() {
        return setOf;
    }

    public void setSetOf(int setOf) {
        this.setOf = setOf;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public double getNetweight() {
        return netweight;
    }

    public void setNetweight(double netweight) {
        this.netweight = netweight;
    }

    public double getGrossweight() {
        return grossweight;
    }

    public void setGrossweight(double grossweight) {
        this.grossweight = grossweight;
    }

    public double getPieces() {
        return pieces;
    }

    public void setPieces(double pieces) {
        this.pieces = pieces;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public double getTotQty() {
        return totQty;
    }

    public void setTotQty(double totQty) {
        this.totQty = totQty;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<String> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(ArrayList<String> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public int getPdId() {
        return pdId;
    }

    public void setPdId(int pdId) {
        this.pdId = pdId;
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

    public String getHeightWidth() {
        return heightWidth;
    }

    public void setHeightWidth(String heightWidth) {
        this.heightWidth = heightWidth;
    }

    public String getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    public ArrayList<String> getCustomOrderImages() {
        return customOrderImages;
    }

    public void setCustomOrderImages(ArrayList<String> customOrderImages) {
        this.customOrderImages = customOrderImages;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
