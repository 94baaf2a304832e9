/*
 * Holds one product record as a mutable bean: every property is a private field reached through a
 * matching getter and setter, with no constructor logic, validation or conversion between fields.
 * Most values are kept as text, including ones that read like quantities, dates and flags, so
 * callers must parse and check them themselves. Three properties are arrays, two of text and one
 * of ProductInfoList, and these are stored and handed back by reference. toString joins the values
 * into one labelled line for logging.
 */
package com.pellaro.dclist.admin;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * until its setter is called.
 */
public class Data {
    private String keywords;

    /**
     * Kept as unparsed text; nothing here compares it with startDate or expiryDate, so any order
     * or format between the three is accepted.
     */
    private String endDate;

    private String saleType;

    private String itemCode;

    private String description;

    private String displayStatus;

    private String layouts;

    /**
     * Stored as a string, so a numeric value arrives unconverted and a non-numeric one is not
     * rejected here.
     */
    private String points;

    private String productSet;

    /**
     * Flag-like values such as this one, deductStock and isHidden are strings rather than
     * booleans; which spellings count as on or off is decided by whatever code reads them.
     */
    private String outOfStockHide;

    private String expiryDate;

    private String perRoundCharges;

    /**
     * One of the two string arrays; it may be null, empty or hold duplicates, since the setter
     * stores whatever it is given.
     */
    private String[]  revertStockAt;

    private String multiplexer;

    /**
     * Held as text with no range check, so zero, negative or blank values pass through unchanged.
     */
    private String minQuantity;

    private String attachment;

    private String merchantId;

    private String brand;

    private String setOf;

    private String barcode;

    private String taxType;

    /**
     * Independent of merchantProductId; setting one never touches the other.
     */
    private String productId;

    private String deductStock;

    private String productSuggestion;

    /**
     * Same handling as revertStockAt; nothing here checks the two arrays against each other for
     * shared entries.
     */
    private String[]  reduceStockAt;

    private String perRound;

    private String GST;

    private String showStockOnlyBelowWarning;

    /**
     * The only array whose elements are not strings; as with the other arrays, both null and empty
     * are possible.
     */
    private ProductInfoList[] productInfoList;

    private String additionalDetails;

    private String productScope;

    private String sequence;

    private String imageSource;

    /**
     * Kept alongside the singular categoryId as a separate string; no code here splits this value
     * or keeps the two consistent.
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

    private String HSNCode;

    private String startDate;

    private String isHidden;

    /**
     * Like every getter here, returns the raw stored value, which is null until the matching
     * setter has run.
     */
    public String getKeywords ()
    {
        return keywords;
    }

    /**
     * Like every setter here, stores the argument as given, null included, and replaces any
     * earlier value.
     */
    public void setKeywords (String keywords)
    {
        this.keywords = keywords;
    }

    public String getEndDate ()
    {
        return endDate;
    }

    public void setEndDate (String endDate)
    {
        this.endDate = endDate;
    }

    public String getSaleType ()
    {
        return saleType;
    }

    public void setSaleType (String saleType)
    {
        this.saleType = saleType;
    }

    public String getItemCode ()
    {
        return itemCode;
    }

    public void setItemCode (String itemCode)
    {
        this.itemCode = itemCode;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getDisplayStatus ()
    {
        return displayStatus;
    }

    public void setDisplayStatus (String displayStatus)
    {
        this.displayStatus = displayStatus;
    }

    public String getLayouts ()
    {
        return layouts;
    }

    public void setLayouts (String layouts)
    {
        this.layouts = layouts;
    }

    public String getPoints ()
    {
        return points;
    }

    public void setPoints (String points)
    {
        this.points = points;
    }

    public String getProductSet ()
    {
        return productSet;
    }

    public void setProductSet (String productSet)
    {
        this.productSet = productSet;
    }

    public String getOutOfStockHide ()
    {
        return outOfStockHide;
    }

    public void setOutOfStockHide (String outOfStockHide)
    {
        this.outOfStockHide = outOfStockHide;
    }

    public String getExpiryDate ()
    {
        return expiryDate;
    }

    public void setExpiryDate (String expiryDate)
    {
        this.expiryDate = expiryDate;
    }

    public String getPerRoundCharges ()
    {
        return perRoundCharges;
    }

    public void setPerRoundCharges (String perRoundCharges)
    {
        this.perRoundCharges = perRoundCharges;
    }

    /**
     * Returns the stored array itself, so changing its elements also changes this object's state.
     */
    public String[] getRevertStockAt ()
    {
        return revertStockAt;
    }

    /**
     * Keeps the caller's array without copying, so later edits the caller makes to it show through
     * here.
     */
    public void setRevertStockAt (String[] revertStockAt)
    {
        this.revertStockAt = revertStockAt;
    }

    public String getMultiplexer ()
    {
        return multiplexer;
    }

    public void setMultiplexer (String multiplexer)
    {
        this.multiplexer = multiplexer;
    }

    public String getMinQuantity ()
    {
        return minQuantity;
    }

    public void setMinQuantity (String minQuantity)
    {
        this.minQuantity = minQuantity;
    }

    public String getAttachment ()
    {
        return attachment;
    }

    public void setAttachment (String attachment)
    {
        this.attachment = attachment;
    }

    public String getMerchantId ()
    {
        return merchantId;
    }

    public void setMerchantId (String merchantId)
    {
        this.merchantId = merchantId;
    }

    public String getBrand ()
    {
        return brand;
    }

    public void setBrand (String brand)
    {
        this.brand = brand;
    }

    public String getSetOf ()
    {
        return setOf;
    }

    public void setSetOf (String setOf)
    {
        this.setOf = setOf;
    }

    public String getBarcode ()
    {
        return barcode;
    }

    public void setBarcode (String barcode)
    {
        this.barcode = barcode;
    }

    public String getTaxType ()
    {
        return taxType;
    }

    public void setTaxType (String taxType)
    {
        this.taxType = taxType;
    }

    public String getProductId ()
    {
        return productId;
    }

    public void setProductId (String productId)
    {
        this.productId = productId;
    }

    public String getDeductStock ()
    {
        return deductStock;
    }

    public void setDeductStock (String deductStock)
    {
        this.deductStock = deductStock;
    }

    public String getProductSuggestion ()
    {
        return productSuggestion;
    }

    public void setProductSuggestion (String productSuggestion)
    {
        this.productSuggestion = productSuggestion;
    }

    /**
     * Shares the stored array with the caller, exactly as getRevertStockAt does.
     */
    public String[] getReduceStockAt ()
    {
        return reduceStockAt;
    }

    /**
     * Stores the given array reference directly; no copy is made.
     */
    public void setReduceStockAt (String[] reduceStockAt)
    {
        this.reduceStockAt = reduceStockAt;
    }

    public String getPerRound ()
    {
        return perRound;
    }

    public void setPerRound (String perRound)
    {
        this.perRound = perRound;
    }

    public String getGST ()
    {
        return GST;
    }

    public void setGST (String GST)
    {
        this.GST = GST;
    }

    public String getShowStockOnlyBelowWarning ()
    {
        return showStockOnlyBelowWarning;
    }

    public void setShowStockOnlyBelowWarning (String showStockOnlyBelowWarning)
    {
        this.showStockOnlyBelowWarning = showStockOnlyBelowWarning;
    }

    /**
     * Hands out the same array instance held in the field; callers that need an independent list
     * must copy it themselves.
     */
    public ProductInfoList[] getProductInfoList ()
    {
        return productInfoList;
    }

    /**
     * The array is kept by reference, so the caller and this object see the same elements
     * afterwards.
     */
    public void setProductInfoList (ProductInfoList[] productInfoList)
    {
        this.productInfoList = productInfoList;
    }

    public String getAdditionalDetails ()
    {
        return additionalDetails;
    }

    public void setAdditionalDetails (String additionalDetails)
    {
        this.additionalDetails = additionalDetails;
    }

    public String getProductScope ()
    {
        return productScope;
    }

    public void setProductScope (String productScope)
    {
        this.productScope = productScope;
    }

    public String getSequence ()
    {
        return sequence;
    }

    public void setSequence (String sequence)
    {
        this.sequence = sequence;
    }

    public String getImageSource ()
    {
        return imageSource;
    }

    public void setImageSource (String imageSource)
    {
        this.imageSource = imageSource;
    }

    public String getCategoryIds ()
    {
        return categoryIds;
    }

    public void setCategoryIds (String categoryIds)
    {
        this.categoryIds = categoryIds;
    }

    public String getCompanyId ()
    {
        return companyId;
    }

    public void setCompanyId (String companyId)
    {
        this.companyId = companyId;
    }

    public String getMerchantProductId ()
    {
        return merchantProductId;
    }

    public void setMerchantProductId (String merchantProductId)
    {
        this.merchantProductId = merchantProductId;
    }

    public String getProductGroup ()
    {
        return productGroup;
    }

    public void setProductGroup (String productGroup)
    {
        this.productGroup = productGroup;
    }

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public String getOutOfStockTakeOrder ()
    {
        return outOfStockTakeOrder;
    }

    public void setOutOfStockTakeOrder (String outOfStockTakeOrder)
    {
        this.outOfStockTakeOrder = outOfStockTakeOrder;
    }

    public String getStyle ()
    {
        return style;
    }

    public void setStyle (String style)
    {
        this.style = style;
    }

    public String getMultiImageUrls ()
    {
        return multiImageUrls;
    }

    public void setMultiImageUrls (String multiImageUrls)
    {
        this.multiImageUrls = multiImageUrls;
    }

    public String getCategory ()
    {
        return category;
    }

    public void setCategory (String category)
    {
        this.category = category;
    }

    public String getCategoryId ()
    {
        return categoryId;
    }

    public void setCategoryId (String categoryId)
    {
        this.categoryId = categoryId;
    }

    public String getLevels ()
    {
        return levels;
    }

    public void setLevels (String levels)
    {
        this.levels = levels;
    }

    public String getSellers ()
    {
        return sellers;
    }

    public void setSellers (String sellers)
    {
        this.sellers = sellers;
    }

    public String getHSNCode ()
    {
        return HSNCode;
    }

    public void setHSNCode (String HSNCode)
    {
        this.HSNCode = HSNCode;
    }

    public String getStartDate ()
    {
        return startDate;
    }

    public void setStartDate (String startDate)
    {
        this.startDate = startDate;
    }

    public String getIsHidden ()
    {
        return isHidden;
    }

    public void setIsHidden (String isHidden)
    {
        this.isHidden = isHidden;
    }

    /**
     * Builds the text by plain string concatenation, so a null field appears as the word null, and
     * each array field prints as its type and hash code rather than its elements, because arrays
     * inherit Object.toString.
     */
    @Override
    public String toString()
    {
        // The text starts with the fixed label ClassPojo, not the runtime class name.
        return "ClassPojo [keywords = "+keywords+", endDate = "+endDate+", saleType = "+saleType+", itemCode = "+itemCode+", description = "+description+", displayStatus = "+displayStatus+", layouts = "+layouts+", points = "+points+", productSet = "+productSet+", outOfStockHide = "+outOfStockHide+", expiryDate = "+expiryDate+", perRoundCharges = "+perRoundCharges+", revertStockAt = "+revertStockAt+", multiplexer = "+multiplexer+", minQuantity = "+minQuantity+", attachment = "+attachment+", merchantId = "+merchantId+", brand = "+brand+", setOf = "+setOf+", barcode = "+barcode+", taxType = "+taxType+", productId = "+productId+", deductStock = "+deductStock+", productSuggestion = "+productSuggestion+", reduceStockAt = "+reduceStockAt+", perRound = "+perRound+", GST = "+GST+", showStockOnlyBelowWarning = "+showStockOnlyBelowWarning+", productInfoList = "+productInfoList+", additionalDetails = "+additionalDetails+", productScope = "+productScope+", sequence = "+sequence+", imageSource = "+imageSource+", categoryIds = "+categoryIds+", companyId = "+companyId+", merchantProductId = "+merchantProductId+", productGroup = "+productGroup+", name = "+name+", outOfStockTakeOrder = "+outOfStockTakeOrder+", style = "+style+", multiImageUrls = "+multiImageUrls+", category = "+category+", categoryId = "+categoryId+", levels = "+levels+", sellers = "+sellers+", HSNCode = "+HSNCode+", startDate = "+startDate+"]";
    }
}
