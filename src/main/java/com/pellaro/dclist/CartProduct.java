/*
 * Holds one product record as a mutable bean: descriptive, stock, tax and audit attributes, each
 * with a plain getter and setter that do no validation or conversion. Nearly every value,
 * including dates, ids, counts and flags, is kept as a String. Only multiplexer and minQuantity
 * are int, and revertStockAt and reduceStockAt are String arrays. Every field starts unset,
 * meaning null for objects and 0 for the two ints. Nothing links related fields, so callers must
 * keep such pairs consistent themselves, and toString writes every field into one text line.
 */
package com.pellaro.dclist;

/**
 * Unlike Cart, this class does not implement Serializable, so an instance cannot be written with
 * Java object serialization. Some names match Cart but with different types: setOf, perRound and
 * perRoundCharges are text here and int there, so copying between the two needs parsing.
 */
public class CartProduct {

    /**
     * Dates are plain strings with no format check, so parsing and comparing them is up to the
     * caller. startDate, endDate, creationDate, updationDate and expiryDate all work this way.
     */
    private String startDate;

    private String endDate;

    private String sellers;

    private String productId;

    private String additionalDetails;

    private String attachment;

    /**
     * This field, deductStock, outOfStockHide and showStockOnlyBelowWarning are text rather than
     * boolean, so their values are whatever text the caller stores.
     */
    private String outOfStockTakeOrder;

    /**
     * setOf and perRound are text here, while Cart stores the same-named values as int.
     */
    private String setOf;

    private String perRound;

    private String layouts;

    private String fabric;

    private String imageSource;

    private String setBarcode;

    private String brand;

    private String createdBy;

    private String itemCode;

    private String creationDate;

    private String multiImageUrls;

    private String style;

    private String productScope;

    private String expiryDate;

    /**
     * GST and taxType are separate fields, and setting one never changes the other.
     */
    private String GST;

    private String updationDate;

    private String packing;

    private String createdByUserId;

    private String productGroup;

    /**
     * One of only two int fields. It starts at 0, and its setter accepts 0 or negative values as
     * given.
     */
    private int multiplexer;

    private String perRoundCharges;

    private String levels;

    private String updatedBy;

    private String points;

    private String displayStatus;

    private String type;

    private String showStockOnlyBelowWarning;

    private String outOfStockHide;

    private String name;

    private String sequence;

    private String taxType;

    private String deductStock;

    private String description;

    private String saleType;

    private String productSet;

    /**
     * Starts at 0 until set. Cart keeps its own minQty and multiplexer ints, and nothing here
     * copies values across.
     */
    private int minQuantity;

    /**
     * categoryIds and categoryId below are stored independently, so nothing keeps the single id
     * inside the list or in step with it.
     */
    private String categoryIds;

    private String productSuggestion;

    private String HSNCode;

    private String merchantId;

    private String categoryId;

    private String merchantProductId;

    private String companyId;


    /**
     * Returns the stored array itself, so writing to its elements changes this product's value.
     */
    public String[] getRevertStockAt() {
        return revertStockAt;
    }

    /**
     * Keeps the caller's array, not a copy. Null is accepted and stays until replaced.
     */
    public void setRevertStockAt(String[] revertStockAt) {
        this.revertStockAt = revertStockAt;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Declared among the accessors but still an ordinary instance field, null until set.
     * reduceStockAt further down works the same way.
     */
    private String[] revertStockAt;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getPerRoundCharges() {
        return perRoundCharges;
    }

    public void setPerRoundCharges(String perRoundCharges) {
        this.perRoundCharges = perRoundCharges;
    }

    public int getMultiplexer() {
        return multiplexer;
    }

    public void setMultiplexer(int multiplexer) {
        this.multiplexer = multiplexer;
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

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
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

    /**
     * Follows the same sharing rule as getRevertStockAt: the array returned is the stored one.
     */
    public String[] getReduceStockAt() {
        return reduceStockAt;
    }

    public void setReduceStockAt(String[] reduceStockAt) {
        this.reduceStockAt = reduceStockAt;
    }

    private String[] reduceStockAt;

    public String getShowStockOnlyBelowWarning() {
        return showStockOnlyBelowWarning;
    }

    public void setShowStockOnlyBelowWarning(String showStockOnlyBelowWarning) {
        this.showStockOnlyBelowWarning = showStockOnlyBelowWarning;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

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

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String fabric) {
        this.fabric = fabric;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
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



    public int getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getUpdationDate() {
        return updationDate;
    }

    public void setUpdationDate(String updationDate) {
        this.updationDate = updationDate;
    }

    /**
     * Returns text, so a caller filling Cart.setSetOf(int) must parse it and handle null or
     * non-numeric values.
     */
    public String getSetOf() {
        return setOf;
    }

    public void setSetOf(String setOf) {
        this.setOf = setOf;
    }

    public String getCreatedByUserId() {
        return createdByUserId;
    }

    public void setCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
    }

    public String getSetBarcode() {
        return setBarcode;
    }

    public void setSetBarcode(String setBarcode) {
        this.setBarcode = setBarcode;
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

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getOutOfStockTakeOrder() {
        return outOfStockTakeOrder;
    }

    public void setOutOfStockTakeOrder(String outOfStockTakeOrder) {
        this.outOfStockTakeOrder = outOfStockTakeOrder;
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

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
    }

    /**
     * Builds one line that lists every field in a fixed order, headed by the label ClassPojo
     * rather than the class name. Null fields print as the word null.
     */
    @Override
    public String toString() {
        // Values are joined without quoting, so a value that itself contains ", " or " = " makes
        // the line hard to split back into fields. The two arrays go through the default
        // Object.toString, so they show their type and hash code, not their elements.
        return "ClassPojo [endDate = "+endDate+", itemCode = "+itemCode+", type = "+type+", layouts = "+layouts+", points = "+points+", productSet = "+productSet+", perRoundCharges = "+perRoundCharges+", multiplexer = "+multiplexer+", merchantId = "+merchantId+", brand = "+brand+", taxType = "+taxType+", updatedBy = "+updatedBy+", productId = "+productId+", deductStock = "+deductStock+", productSuggestion = "+productSuggestion+", reduceStockAt = "+reduceStockAt+", showStockOnlyBelowWarning = "+showStockOnlyBelowWarning+", creationDate = "+creationDate+", sequence = "+sequence+", imageSource = "+imageSource+", companyId = "+companyId+", merchantProductId = "+merchantProductId+", fabric = "+fabric+", name = "+name+", style = "+style+", multiImageUrls = "+multiImageUrls+", sellers = "+sellers+", startDate = "+startDate+", saleType = "+saleType+", description = "+description+", displayStatus = "+displayStatus+", packing = "+packing+", outOfStockHide = "+outOfStockHide+", expiryDate = "+expiryDate+", revertStockAt = "+revertStockAt+", minQuantity = "+minQuantity+", attachment = "+attachment+", updationDate = "+updationDate+", setOf = "+setOf+", createdByUserId = "+createdByUserId+", setBarcode = "+setBarcode+", perRound = "+perRound+", GST = "+GST+", additionalDetails = "+additionalDetails+", productScope = "+productScope+", categoryIds = "+categoryIds+", createdBy = "+createdBy+", productGroup = "+productGroup+", outOfStockTakeOrder = "+outOfStockTakeOrder+", categoryId = "+categoryId+", levels = "+levels+", HSNCode = "+HSNCode+"]";
    }
}
