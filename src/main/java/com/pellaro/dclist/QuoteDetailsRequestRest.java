/*
 * Carries one line of a quote request as a flat, cloneable bean of ids, quantities, prices, stock
 * and tax values, read and written only through plain getters and setters. clone produces a
 * field-by-field copy. Because every field is a primitive or a String, the copy shares no mutable
 * state with its source, so a line can be duplicated and then changed independently. Apart from
 * discountType, which starts as "Home", every field starts at 0, 0.0 or null.
 */
package com.pellaro.dclist;

/**
 * Implementing Cloneable is what lets Object.clone succeed; without it, the super.clone call below
 * would throw CloneNotSupportedException.
 */
public class QuoteDetailsRequestRest implements Cloneable{
    private int productId;
    private int pdId;
    private int catId;
    /**
     * Quantities, prices and weights are doubles, so fractional amounts are accepted and sums
     * carry binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double quantity;
    private double price;
    private double purchasePrice;
    /**
     * Text fields such as imageList, qdFormData and productJson are stored exactly as set and
     * never parsed here; they are null until assigned.
     */
    private String imageList;
    private String imageListType;
    private String imageParams;
    private int sellerId;
    private String status;
    private double shippingCharges;
    private String qdFormData;
    private String productJson;
    /**
     * The numeric discount and the text discountStr are independent fields; setting one does not
     * update the other.
     */
    private double discount;
    private String discountStr;
    private String stockType;
    private double pieces;
    private double netWeight;
    /**
     * The only field with an initialiser, so a fresh instance reports "Home" here and 0, 0.0 or
     * null everywhere else.
     */
    private String discountType = "Home";
    private double grossStock;
    private double grossQty;
    private String multiStockData;
    private String parcels;
    /**
     * HSNCode and GST start as null, whereas Product defaults them to "" and "0", so code reading
     * them from this type must handle null.
     */
    private String HSNCode;
    private String GST;
    private String productOptions;
    /**
     * Kept separately from quantity; neither setter touches the other field.
     */
    private double qtyToCalculate;
    private String multiStockNewData;

    /**
     * The seven price slots all start at 0.0 and are stored independently; none is derived from
     * price or from each other.
     */
    private double price1;
    private double price2;
    private double price3;
    private double price4;
    private double price5;
    private double price6;
    private double price7;

    private String sizeUnit;
    private String sizeUnitValue;

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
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

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getPdId() {
        return pdId;
    }

    public void setPdId(int pdId) {
        this.pdId = pdId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getImageListType() {
        return imageListType;
    }

    public void setImageListType(String imageListType) {
        this.imageListType = imageListType;
    }

    public String getImageParams() {
        return imageParams;
    }

    public void setImageParams(String imageParams) {
        this.imageParams = imageParams;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(double shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public String getQdFormData() {
        return qdFormData;
    }

    public void setQdFormData(String qdFormData) {
        this.qdFormData = qdFormData;
    }

    public String getProductJson() {
        return productJson;
    }

    public void setProductJson(String productJson) {
        this.productJson = productJson;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public double getGrossStock() {
        return grossStock;
    }

    public void setGrossStock(double grossStock) {
        this.grossStock = grossStock;
    }

    public double getGrossQty() {
        return grossQty;
    }

    public void setGrossQty(double grossQty) {
        this.grossQty = grossQty;
    }

    public String getMultiStockData() {
        return multiStockData;
    }

    public void setMultiStockData(String multiStockData) {
        this.multiStockData = multiStockData;
    }

    /**
     * Returns the shallow copy made by Object.clone. With only primitives and Strings as fields,
     * that copy is fully independent, but a mutable field added later, such as a list, would be
     * shared between original and copy. The declared CloneNotSupportedException cannot arise while
     * the class implements Cloneable, yet callers must still catch or declare it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getParcels() {
        return parcels;
    }

    public void setParcels(String parcels) {
        this.parcels = parcels;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getProductOptions() {
        return productOptions;
    }

    public void setProductOptions(String productOptions) {
        this.productOptions = productOptions;
    }

    public double getQtyToCalculate() {
        return qtyToCalculate;
    }

    public void setQtyToCalculate(double qtyToCalculate) {
        this.qtyToCalculate = qtyToCalculate;
    }

    public String getMultiStockNewData() {
        return multiStockNewData;
    }

    public void setMultiStockNewData(String multiStockNewData) {
        this.multiStockNewData = multiStockNewData;
    }

    public double getPrice1() {
        return price1;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public double getPrice3() {
        return price3;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }

    public double getPrice4() {
        return price4;
    }

    public void setPrice4(double price4) {
        this.price4 = price4;
    }

    public double getPrice5() {
        return price5;
    }

    public void setPrice5(double price5) {
        this.price5 = price5;
    }

    public double getPrice6() {
        return price6;
    }

    public void setPrice6(double price6) {
        this.price6 = price6;
    }

    public double getPrice7() {
        return price7;
    }

    public void setPrice7(double price7) {
        this.price7 = price7;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public String getSizeUnitValue() {
        return sizeUnitValue;
    }

    public void setSizeUnitValue(String sizeUnitValue) {
        this.sizeUnitValue = sizeUnitValue;
    }

    /**
     * Null until set, like the other String fields without an initialiser.
     */
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
