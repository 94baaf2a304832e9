/*
 * Holds one cart line as a mutable, Serializable bean. Each private field has a plain getter and
 * setter with no checks, conversion or derived values, so whatever a caller stores comes back
 * unchanged. Prices, quantities, amount, discount and the text weight are kept as strings, so all
 * parsing and arithmetic are left to callers. Fields without an initializer start as null for
 * objects, 0 for numbers and false for the boolean, while most descriptive strings start empty and
 * the discount fields start at "0" and "%". The four image lists are held by reference, so a list
 * passed in or handed out is shared with this object.
 */
package com.pellaro.dclist;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets a whole instance, lists included, be written with Java object
 * serialization. Every field is a String, a primitive or an ArrayList of String, and each of these
 * supports it.
 */
public class Cart implements Serializable {

    /**
     * These text fields have no initializer, so each reads as null until its setter runs. The
     * numbered prices cartPrice1 to cartPrice7 are independent slots, and nothing here picks one
     * of them or keeps them in order.
     */
    private String cartColor,cartSizeUnit,cartSizeUnitValue,cartPrice1,cartPrice2,cartPrice3,cartAmount,cartImage,cartDepartment,catName
    ,cartItemcode,cartPrice4,cartPrice5,cartPrice6,cartPrice7;



    /**
     * Quantities are strings, not numbers, so a caller must parse them and deal with null or
     * non-numeric text before doing arithmetic.
     */
    private String cartQty,cartTotQty;
    /**
     * Ids and stock default to 0, which cannot be told apart from an explicit 0 set by a caller.
     */
    private int cartProductId,cartCatId,cartDataId,cartAvailableStock;

    private boolean isSet;
    /**
     * All of these counts default to 0, and no setter checks their range, so 0 or negative values
     * are stored exactly as given.
     */
    private int setOf, sellerId,perRound,perRoundCharges,minQty,multiplexer;
    private String barcode = "";
    /**
     * Weights and pieces are doubles starting at 0. The text weight field further down is separate
     * from them.
     */
    private double netWeight = 0.00;
    private double grossWeight = 0.00;
    private double pieces = 0;
    private String stockType = "";
    /**
     * An untouched line reads as discount "0" with type "%". productDiscount below is a separate
     * value with its own "0" default, and neither setter updates the other.
     */
    private String discount = "0";
    private String discountType = "%";
    private String packing = "";
    private String foodType = "";
    private String remarks = "";
    private String heightWidth = "";
    private String description = "";
    private String productDiscount = "0";
    private String additionalDataDetails = "";
    private String weight = "";
    /**
     * The image lists have no initializer and stay null until set, so code that iterates them must
     * check for null first.
     */
    private ArrayList<String> imageToShow;
    private ArrayList<String> userSelectedImage;
    private ArrayList<String> imageToPrint;
    private ArrayList<String> imageForCustomProduct;
    /**
     * Unlike most of the descriptive strings above, these two start as null rather than empty.
     */
    private String customizedImage;
    private String actualSize;

    public String getCartItemcode() {
        return cartItemcode;
    }

    public void setCartItemcode(String cartItemcode) {
        this.cartItemcode = cartItemcode;
    }

    public String getCartPrice4() {
        return cartPrice4;
    }

    public void setCartPrice4(String cartPrice4) {
        this.cartPrice4 = cartPrice4;
    }

    public String getCartPrice5() {
        return cartPrice5;
    }

    public void setCartPrice5(String cartPrice5) {
        this.cartPrice5 = cartPrice5;
    }

    public String getCartPrice6() {
        return cartPrice6;
    }

    public void setCartPrice6(String cartPrice6) {
        this.cartPrice6 = cartPrice6;
    }

    public String getCartPrice7() {
        return cartPrice7;
    }

    public void setCartPrice7(String cartPrice7) {
        this.cartPrice7 = cartPrice7;
    }

    public int getPerRound() {
        return perRound;
    }

    public void setPerRound(int perRound) {
        this.perRound = perRound;
    }

    public int getPerRoundCharges() {
        return perRoundCharges;
    }

    public void setPerRoundCharges(int perRoundCharges) {
        this.perRoundCharges = perRoundCharges;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public int getMultiplexer() {
        return multiplexer;
    }

    public void setMultiplexer(int multiplexer) {
        this.multiplexer = multiplexer;
    }

    public int getCartProductId() {
        return cartProductId;
    }

    public void setCartProductId(int cartProductId) {
        this.cartProductId = cartProductId;
    }

    public int getCartCatId() {
        return cartCatId;
    }

    public void setCartCatId(int cartCatId) {
        this.cartCatId = cartCatId;
    }

    public int getCartDataId() {
        return cartDataId;
    }

    public void setCartDataId(int cartDataId) {
        this.cartDataId = cartDataId;
    }

    public String getCartSizeUnit() {
        return cartSizeUnit;
    }

    public void setCartSizeUnit(String cartSizeUnit) {
        this.cartSizeUnit = cartSizeUnit;
    }

    public String getCartSizeUnitValue() {
        return cartSizeUnitValue;
    }

    public void setCartSizeUnitValue(String cartSizeUnitValue) {
        this.cartSizeUnitValue = cartSizeUnitValue;
    }





    public String getCartColor() {
        return cartColor;
    }

    public void setCartColor(String cartColor) {
        this.cartColor = cartColor;
    }


    public String getCartImage() {
        return cartImage;
    }

    public void setCartImage(String cartImage) {
        this.cartImage = cartImage;
    }

    public int getCartAvailableStock() {
        return cartAvailableStock;
    }

    public void setCartAvailableStock(int cartAvailableStock) {
        this.cartAvailableStock = cartAvailableStock;
    }

    public String getCartPrice1() {
        return cartPrice1;
    }

    public void setCartPrice1(String cartPrice1) {
        this.cartPrice1 = cartPrice1;
    }

    public String getCartPrice2() {
        return cartPrice2;
    }

    public void setCartPrice2(String cartPrice2) {
        this.cartPrice2 = cartPrice2;
    }

    public String getCartPrice3() {
        return cartPrice3;
    }

    public void setCartPrice3(String cartPrice3) {
        this.cartPrice3 = cartPrice3;
    }

    public String getCartQty() {
        return cartQty;
    }

    /**
     * Stores the text as given and does not recompute cartTotQty or cartAmount, so callers must
     * keep those in step themselves.
     */
    public void setCartQty(String cartQty) {
        this.cartQty = cartQty;
    }

    public String getCartTotQty() {
        return cartTotQty;
    }

    public void setCartTotQty(String cartTotQty) {
        this.cartTotQty = cartTotQty;
    }

    public String getCartAmount() {
        return cartAmount;
    }

    public void setCartAmount(String cartAmount) {
        this.cartAmount = cartAmount;
    }



    /**
     * The isSet and setSet pair follows JavaBeans boolean naming, so bean-based tools see a
     * property named set, not isSet.
     */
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

    public String getCartDepartment() {
        return cartDepartment;
    }

    public void setCartDepartment(String cartDepartment) {
        this.cartDepartment = cartDepartment;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this cart line.
     */
    public ArrayList<String> getImageToShow() {
        return imageToShow;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears it.
     */
    public void setImageToShow(ArrayList<String> imageToShow) {
        this.imageToShow = imageToShow;
    }

    public String getCustomizedImage() {
        return customizedImage;
    }

    public void setCustomizedImage(String customizedImage) {
        this.customizedImage = customizedImage;
    }

    public ArrayList<String> getImageToPrint() {
        return imageToPrint;
    }

    public void setImageToPrint(ArrayList<String> imageToPrint) {
        this.imageToPrint = imageToPrint;
    }

    public ArrayList<String> getUserSelectedImage() {
        return userSelectedImage;
    }

    public void setUserSelectedImage(ArrayList<String> userSelectedImage) {
        this.userSelectedImage = userSelectedImage;
    }

    public String getActualSize() {
        return actualSize;
    }

    public void setActualSize(String actualSize) {
        this.actualSize = actualSize;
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

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    public String getAdditionalDataDetails() {
        return additionalDataDetails;
    }

    public void setAdditionalDataDetails(String additionalDataDetails) {
        this.additionalDataDetails = additionalDataDetails;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public ArrayList<String> getImageForCustomProduct() {
        return imageForCustomProduct;
    }

    public void setImageForCustomProduct(ArrayList<String> imageForCustomProduct) {
        this.imageForCustomProduct = imageForCustomProduct;
    }

    /**
     * This text weight is kept apart from netWeight and grossWeight, and setting one does not
     * update the others.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Although declared after the accessors, this field is initialized with the others when an
     * instance is created. So a new line reports 1 here, unlike the other numbers, which start at
     * 0. Being a double, it can also hold fractional values.
     */
    private double selected_set = 1;

    public double getSelected_set() {
        return selected_set;
    }

    public void setSelected_set(double selected_set) {
        this.selected_set = selected_set;
    }
}
