/*
 * Holds one product record as a mutable bean, with nearly every attribute kept as a string: codes,
 * flags, quantities, dates, tax and category details, image references and seller data. Two stock
 * settings are string arrays, and the product information is an ArrayList of ProductInfoList; all
 * three are stored and returned by reference. No setter checks or converts its input, so callers
 * must turn values such as minQuantity or GST into numbers themselves. toString lists every field
 * in the order it is declared.
 */
package com.pellaro.dclist;

import com.pellaro.dclist.admin.ProductInfoList;

import java.util.ArrayList;

public class PaymentProduct {
    /**
     * endDate and startDate are plain text and no method compares them, so an end date earlier
     * than the start date is accepted.
     */
    private String endDate;
    private String saleType;
    private String itemCode;
    /**
     * Flag-like fields such as displayStatus, outOfStockHide and deductStock are strings, so this
     * class gives their values no meaning, and each stays null until it is set.
     */
    private String displayStatus;
    private String supplierCode;
    private String layouts;
    private String points;
    private String productSet;
    private String outOfStockHide;
    private String expiryDate;
    /**
     * perRoundCharges and perRound are separate strings; setting one does not update the other.
     */
    private String perRoundCharges;
    /**
     * The class never looks inside revertStockAt or reduceStockAt; it only stores and returns the
     * arrays.
     */
    private String[] revertStockAt;
    private String multiplexer;
    private String minQuantity;
    private String attachment;
    /**
     * merchantId is a String here but an int in OpeningBalanceRequest, so moving it from this
     * class to that one needs Integer.parseInt, which throws NumberFormatException on text such as
     * "abc".
     */
    private String merchantId;
    private String brand;
    private String setOf;
    private String taxType;
    private String setBarcode;
    private String productId;
    private String deductStock;
    private String productSuggestion;
    private String[] reduceStockAt;
    private String perRound;
    /**
     * The field name is all capitals; its accessors are getGST and setGST.
     */
    private String GST;
    private String showStockOnlyBelowWarning;
    /**
     * Declared as an ArrayList rather than a List, so the setter accepts only an ArrayList; a list
     * from List.of has to be copied into one first.
     */
    private ArrayList<ProductInfoList> productInfoList;
    private String additionalDetails;
    private String productScope;
    private String sequence;
    private String imageSource;
    /**
     * categoryIds and categoryId are independent strings; neither setter updates the other.
     */
    private String categoryIds;
    private String companyId;
    private String merchantProductId;
    private String productGroup;
    private String name;
    private String outOfStockTakeOrder;
    private String style;
    private String multiImageUrls;
    private String category;
    private String categoryId;
    private String levels;
    private String sellers;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getLayouts() {
        return layouts;
    }

    public void setLayouts(String layouts) {
        this.layouts = layouts;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getProductSet() {
        return productSet;
    }

    public void setProductSet(String productSet) {
        this.productSet = productSet;
    }

    public String getOutOfStockHide() {
        return outOfStockHide;
    }

    public void setOutOfStockHide(String outOfStockHide) {
        this.outOfStockHide = outOfStockHide;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getPerRoundCharges() {
        return perRoundCharges;
    }

    public void setPerRoundCharges(String perRoundCharges) {
        this.perRoundCharges = perRoundCharges;
    }

    /**
     * Returns the stored array itself, so writing to an element of the result changes this object.
     */
    public String[] getRevertStockAt() {
        return revertStockAt;
    }

    /**
     * Keeps the caller's array, so any later change the caller makes to its elements can be seen
     * here.
     */
    public void setRevertStockAt(String[] revertStockAt) {
        this.revertStockAt = revertStockAt;
    }

    public String getMultiplexer() {
        return multiplexer;
    }

    public void setMultiplexer(String multiplexer) {
        this.multiplexer = multiplexer;
    }

    /**
     * minQuantity is text, so comparing "10" with "9" as strings puts "10" first; any numeric
     * check has to parse the value.
     */
    public String getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSetOf() {
        return setOf;
    }

    public void setSetOf(String setOf) {
        this.setOf = setOf;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getSetBarcode() {
        return setBarcode;
    }

    /**
     * Because the field is itself called setBarcode, its accessors read setSetBarcode and
     * getSetBarcode, just as setOf has getSetOf and setSetOf.
     */
    public void setSetBarcode(String setBarcode) {
        this.setBarcode = setBarcode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeductStock() {
        return deductStock;
    }

    public void setDeductStock(String deductStock) {
        this.deductStock = deductStock;
    }

    public String getProductSuggestion() {
        return productSuggestion;
    }

    public void setProductSuggestion(String productSuggestion) {
        this.productSuggestion = productSuggestion;
    }

    public String[] getReduceStockAt() {
        return reduceStockAt;
    }

    public void setReduceStockAt(String[] reduceStockAt) {
        this.reduceStockAt = reduceStockAt;
    }

    public String getPerRound() {
        return perRound;
    }

    public void setPerRound(String perRound) {
        this.perRound = perRound;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getShowStockOnlyBelowWarning() {
        return showStockOnlyBelowWarning;
    }

    public void setShowStockOnlyBelowWarning(String showStockOnlyBelowWarning) {
        this.showStockOnlyBelowWarning = showStockOnlyBelowWarning;
    }

    /**
     * Returns the same ArrayList instance that was last set, or null if none was set.
     */
    public ArrayList<ProductInfoList> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(ArrayList<ProductInfoList> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public String getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    public String getProductScope() {
        return productScope;
    }

    public void setProductScope(String productScope) {
        this.productScope = productScope;
    }

    /**
     * sequence is a string, so sorting products by it compares text and "2" sorts after "10".
     */
    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(String merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutOfStockTakeOrder() {
        return outOfStockTakeOrder;
    }

    public void setOutOfStockTakeOrder(String outOfStockTakeOrder) {
        this.outOfStockTakeOrder = outOfStockTakeOrder;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getMultiImageUrls() {
        return multiImageUrls;
    }

    public void setMultiImageUrls(String multiImageUrls) {
        this.multiImageUrls = multiImageUrls;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getSellers() {
        return sellers;
    }

    public void setSellers(String sellers) {
        this.sellers = sellers;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // The two String arrays go through Object.toString, so a revertStockAt holding {"a"}
        // prints as [Ljava.lang.String;@ followed by a hex hash, while productInfoList prints its
        // elements as [e1, e2] through ArrayList.toString, each one using ProductInfoList's own
        // toString.
        return "ClassPojo [endDate = " + endDate + ", saleType = " + saleType + ", itemCode = " + itemCode + ", displayStatus = " + displayStatus + ", supplierCode = " + supplierCode + ", layouts = " + layouts + ", points = " + points + ", productSet = " + productSet + ", outOfStockHide = " + outOfStockHide + ", expiryDate = " + expiryDate + ", perRoundCharges = " + perRoundCharges + ", revertStockAt = " + revertStockAt + ", multiplexer = " + multiplexer + ", minQuantity = " + minQuantity + ", attachment = " + attachment + ", merchantId = " + merchantId + ", brand = " + brand + ", setOf = " + setOf + ", taxType = " + taxType + ", setBarcode = " + setBarcode + ", productId = " + productId + ", deductStock = " + deductStock + ", productSuggestion = " + productSuggestion + ", reduceStockAt = " + reduceStockAt + ", perRound = " + perRound + ", GST = " + GST + ", showStockOnlyBelowWarning = " + showStockOnlyBelowWarning + ", productInfoList = " + productInfoList + ", additionalDetails = " + additionalDetails + ", productScope = " + productScope + ", sequence = " + sequence + ", imageSource = " + imageSource + ", categoryIds = " + categoryIds + ", companyId = " + companyId + ", merchantProductId = " + merchantProductId + ", productGroup = " + productGroup + ", name = " + name + ", outOfStockTakeOrder = " + outOfStockTakeOrder + ", style = " + style + ", multiImageUrls = " + multiImageUrls + ", category = " + category + ", categoryId = " + categoryId + ", levels = " + levels + ", sellers = " + sellers + ", startDate = " + startDate + "]";
    }
}
