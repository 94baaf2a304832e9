// Missing from the first commit; written from its callers (AddProductDialog, UpdateProductDialog, AddInvoice, UpdateProductApi): the add/modify product request.
package com.pellaro.digitalcatalogue.network.model;

import java.util.ArrayList;

/**
 * It has setters only, so values leave this object only through reflection-based serialization,
 * keyed by field name. With Gson's defaults, null string fields are omitted, while categoryId and
 * the prices are always written, as 0 when never set.
 */
public class ProductsServiceRequestNew {
    private String name;
    private String itemCode;
    private String description;
    private String keywords;
    private String videoUrl;
    /**
     * multiImageUrls is one string, so several image URLs must be joined into it before setting.
     */
    private String multiImageUrls;
    private int categoryId;
    /**
     * Each price level is stored on its own. For example, price2 left unset goes out as 0.0 even
     * when price1 is 100.0.
     */
    private double price1;
    private double price2;
    private double price3;
    private String additionalDetails;
    /**
     * The ProductInfo list is kept as passed, not copied, so rows added to it afterwards are still
     * serialized.
     */
    private ArrayList<ProductInfo> productInfoList;
    private String displayStatus;
    private String imageSource;
    private String attachment;

    public void setName(String name) {
        this.name = name;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setMultiImageUrls(String multiImageUrls) {
        this.multiImageUrls = multiImageUrls;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    public void setProductInfoList(ArrayList<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
