/*
 * Holds one catalogue item as a mutable, serializable bean. Fields are filled through setters or
 * the three constructors and read back through getters, with no validation or cross-field logic.
 * Many numeric quantities such as prices, tax, discount and stock are kept as Strings with textual
 * defaults, so callers parse them. The only accessor with behaviour is getProductDataList, which
 * never returns null, and the expire-date accessors read and write the field named enddate. A
 * product can carry a list of other products, so serializing one writes out the whole nested
 * graph.
 */
package com.pellaro.dclist;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-transient, non-static field, so any object stored in
 * attachment, productDataList or productSuggestionsList must itself be serializable, or
 * writeObject throws NotSerializableException. No serialVersionUID is declared, so the runtime
 * computes one from the class shape. Adding, removing or retyping a member therefore changes it,
 * and streams written before the change will fail to read back.
 */
public class Product implements Serializable {

	private String videoUrl;
	private String multiImageUrl;

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * Fields initialised to "" or "0" are non-null on a fresh instance, so their getters return
	 * usable text straight away. Fields without an initialiser, such as category, brand,
	 * description, videoUrl and fabric, return null until set.
	 */
	private String name = "";
	private String category;
	private String imageURL;
	private String brand;
	private String levels;
	private String taxType;
	private String packing = "";
	private String saleType = "";
	private String style;
	private String itemCode = "";
	private String templates;
	private String layouts;
	private String keywords;
	private String supplierName;
	private String supplierMobile;
	private String supplierEmail;
	private String displayStatus;
	private String productQty = "";
	/**
	 * Boxed, so it is null until set; unboxing getSetOf() into an int on a fresh product throws
	 * NullPointerException.
	 */
	private Integer setOf;
	private String avlPrice;
	private String avlSizes = "";
	private String avlColors = "";
	private String selSize;
	private String selColor;
	private String priceToShow;
	private String description;
	private String scope;
	/**
	 * Prices, GST and discount are Strings that start at "0" and HSNCode starts at "". Parsing is
	 * left to callers, and a setter stores any text as given, including null or a non-number.
	 */
	private String sale_price = "0";
	private String qty;
	/**
	 * These ids are public as well as exposed through getters and setters, so code can assign them
	 * directly without the setter. All three are null until assigned.
	 */
	public Integer productId;
	public Integer categoryId;
	public Integer merchantId;
	private String sellerName;
	private int seller;
	/**
	 * Starts at 1 rather than 0; perRound and multiplexer do the same, so a fresh product reports
	 * 1 for each until something sets otherwise.
	 */
	private int minQuantity = 1;
	private String additionalDetails;
	/**
	 * Backs isSelected and setSelected; the setter's parameter is named selected, so its
	 * assignment needs no this qualifier.
	 */
	private boolean isSelected;
	/**
	 * Stock is held in two unrelated forms: stock as a String that starts null, and
	 * totalAvailableStock as a double that starts at 0.0. Setting one does not update the other.
	 */
	private String stock;
	private String unit = "";
	private boolean outOfStockTakeOrder;
	private boolean showStockOnlyBelowWarning;
	private String GST = "0";
	private String HSNCode = "";
	private double grossWeight = 0.0;
	private double netWeight = 0.0;
	private double pieces = 0.0;
	private String stockType = "";
	private String discount = "0";
	/**
	 * Starts at "%", while QuoteDetailsRequestRest in this package starts its own discountType at
	 * "Home", so the two types do not share a default.
	 */
	private String discountType = "%";
	private String actualPrice = "0";
	private String orderedUnit = "";
	private Attachment attachment;
	private String sellerCompanyName = "";
	private String foodType = "";
	private String remarks = "";
	private String heightWidth = "";
	private String productSuggestion = "";
	/**
	 * Holds nested Product instances. Unlike productDataList it has no lazy creation, so
	 * getProductSuggestionsList returns null until a list is set.
	 */
	private ArrayList<Product> productSuggestionsList;
	private String filterTitle = "";
	private String multiGSTData = "";
	private double totalAvailableStock = 0.0;
	private String weight = "";
	private int showTryNow = 0;

	/**
	 * Read and written only through getExpireDate and setExpireDate; no accessor carries the
	 * enddate name.
	 */
	private String enddate = "";
	private String productGroup = "";
	private int typeofpurchase = 0;
	private String type = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
	public static final int TYPE3 = 3;
	public static final int TYPE4 = 4;
	public static final int TYPE5 = 5;

	/**
	 * Each new product starts with perRound 1 and perRoundCharges 0; the setters store any int,
	 * including zero or negatives.
	 */
	private int perRound = 1;
	private int perRoundCharges = 0;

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

	private int multiplexer = 1;

	public int getMultiplexer() {
		return multiplexer;
	}

	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
	}

	public String getFabric() {
		return fabric;
	}

	public void setFabric(String fabric) {
		this.fabric = fabric;
	}

	private String fabric;

	/**
	 * Both start at 0.0 and are stored as given; nothing here keeps minPrice at or below maxPrice.
	 */
	private double maxPrice;
	private double minPrice;

	public double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	private String barcode = "";

	public String getAvlSizes() {
		return avlSizes;
	}

	public void setAvlSizes(String avlSizes) {
		this.avlSizes = avlSizes;
	}

	public String getAvlColors() {
		return avlColors;
	}

	public void setAvlColors(String avlColors) {
		this.avlColors = avlColors;
	}

	public String getSelSize() {
		return selSize;
	}

	public void setSelSize(String selSize) {
		this.selSize = selSize;
	}

	public String getSelColor() {
		return selColor;
	}

	public void setSelColor(String selColor) {
		this.selColor = selColor;
	}

	public String getPriceToShow() {
		return priceToShow;
	}

	public void setPriceToShow(String priceToShow) {
		this.priceToShow = priceToShow;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Integer merchantId) {
		this.merchantId = merchantId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * Leaves every field at its declared initialiser, for example minQuantity 1, discountType "%"
	 * and sale_price "0".
	 */
	public Product() {
	}

	/**
	 * Sets only name and imageURL and leaves every other field at its initialiser. Passing a null
	 * name replaces the "" default, so getName can then return null.
	 */
	public Product(String name, String imageURL) {
		this.name = name;
		this.imageURL = imageURL;
	}

	/**
	 * Same as the two-argument form, but also sets priceToShow, which otherwise stays null.
	 */
	public Product(String name, String imageURL, String priceToShow) {
		this.name = name;
		this.imageURL = imageURL;
		this.priceToShow = priceToShow;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getLevels() {
		return levels;
	}

	public void setLevels(String levels) {
		this.levels = levels;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getPacking() {
		return packing;
	}

	public void setPacking(String packing) {
		this.packing = packing;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getTemplates() {
		return templates;
	}

	public void setTemplates(String templates) {
		this.templates = templates;
	}

	public String getLayouts() {
		return layouts;
	}

	public void setLayouts(String layouts) {
		this.layouts = layouts;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierMobile() {
		return supplierMobile;
	}

	public void setSupplierMobile(String supplierMobile) {
		this.supplierMobile = supplierMobile;
	}

	public String getSupplierEmail() {
		return supplierEmail;
	}

	public void setSupplierEmail(String supplierEmail) {
		this.supplierEmail = supplierEmail;
	}

	public String getDisplayStatus() {
		return displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		this.displayStatus = displayStatus;
	}

	public String getProductQty() {
		return productQty;
	}

	public void setProductQty(String productQty) {
		this.productQty = productQty;
	}

	public Integer getSetOf() {
		return setOf;
	}

	public void setSetOf(Integer setOf) {
		this.setOf = setOf;
	}

	public String getAvlPrice() {
		return avlPrice;
	}

	public void setAvlPrice(String avlPrice) {
		this.avlPrice = avlPrice;
	}

	public int getSeller() {
		return seller;
	}

	public void setSeller(int seller) {
		this.seller = seller;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public int getMinQuantity() {
		return minQuantity;
	}

	public void setMinQuantity(int minQuantity) {
		this.minQuantity = minQuantity;
	}

	public String getAdditionalDetails() {
		return additionalDetails;
	}

	public void setAdditionalDetails(String additionalDetails) {
		this.additionalDetails = additionalDetails;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public boolean isOutOfStockTakeOrder() {
		return outOfStockTakeOrder;
	}

	public void setOutOfStockTakeOrder(boolean outOfStockTakeOrder) {
		this.outOfStockTakeOrder = outOfStockTakeOrder;
	}

	public boolean isShowStockOnlyBelowWarning() {
		return showStockOnlyBelowWarning;
	}

	public void setShowStockOnlyBelowWarning(boolean showStockOnlyBelowWarning) {
		this.showStockOnlyBelowWarning = showStockOnlyBelowWarning;
	}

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

	public double getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(double grossWeight) {
		this.grossWeight = grossWeight;
	}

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

	public String getDiscount() {
		return discount;
	}

	public String getDiscountType() {
		return discountType;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	public String getActualPrice() {
		return actualPrice;
	}

	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}

	public String getOrderedUnit() {
		return orderedUnit;
	}

	public void setOrderedUnit(String orderedUnit) {
		this.orderedUnit = orderedUnit;
	}

	public String getSellerCompanyName() {
		return sellerCompanyName;
	}

	public String getFoodType() {
		return foodType;
	}

	public void setFoodType(String foodType) {
		this.foodType = foodType;
	}

	public void setSellerCompanyName(String sellerCompanyName) {
		this.sellerCompanyName = sellerCompanyName;
	}

	private ArrayList<ProductData> productDataList;

	/**
	 * Never returns null: when the field is null or empty, a fresh ArrayList replaces it. For
	 * example, after setProductDataList(list) with an empty list, this returns a different object,
	 * so items later added to list are not seen here. A non-empty list is returned by reference,
	 * so changes made through it show up in the product.
	 */
	public ArrayList<ProductData> getProductDataList() {
		if (productDataList == null || productDataList.size() <= 0) {
			productDataList = new ArrayList<>();
		}
		return productDataList;
	}

	public void setProductDataList(ArrayList<ProductData> productDataList) {
		this.productDataList = productDataList;
	}

	public String getProductSuggestion() {
		return productSuggestion;
	}

	public void setProductSuggestion(String productSuggestion) {
		this.productSuggestion = productSuggestion;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public ArrayList<Product> getProductSuggestionsList() {
		return productSuggestionsList;
	}

	public void setProductSuggestionsList(ArrayList<Product> productSuggestionsList) {
		this.productSuggestionsList = productSuggestionsList;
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

	public String getFilterTitle() {
		return filterTitle;
	}

	public void setFilterTitle(String filterTitle) {
		this.filterTitle = filterTitle;
	}

	public double getTotalAvailableStock() {
		return totalAvailableStock;
	}

	public void setTotalAvailableStock(double totalAvailableStock) {
		this.totalAvailableStock = totalAvailableStock;
	}

	public String getMultiGSTData() {
		return multiGSTData;
	}

	public void setMultiGSTData(String multiGSTData) {
		this.multiGSTData = multiGSTData;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public int getShowTryNow() {
		return showTryNow;
	}

	public void setShowTryNow(int showTryNow) {
		this.showTryNow = showTryNow;
	}

	public String getMultiImageUrl() {
		return multiImageUrl;
	}

	public void setMultiImageUrl(String multiImageUrl) {
		this.multiImageUrl = multiImageUrl;
	}

	/**
	 * Backed by enddate, which starts as "", so a fresh product returns an empty string rather
	 * than null.
	 */
	public String getExpireDate() {
		return enddate;
	}

	public void setExpireDate(String expireDate) {
		this.enddate = expireDate;
	}

	public String getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(String productGroup) {
		this.productGroup = productGroup;
	}

	/**
	 * Starts at 0; the setter stores any int without range checks.
	 */
	public int getTypeofpurchase() {
		return typeofpurchase;
	}

	public void setTypeofpurchase(int typeofpurchase) {
		this.typeofpurchase = typeofpurchase;
	}
}
