// Replaces the missing com.pellaro.dclist.QuoteDetails (not in the first commit); written from its callers.
package com.pellaro.dclist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable rather than Serializable, so the Android framework rebuilds it through CREATOR and
 * the Parcel constructor; every field is a primitive or a String, so the parcel holds the whole
 * state with no nested objects.
 */
public class QuoteDetails implements Parcelable {

    /**
     * The declaration order is also the wire order: writeToParcel and the Parcel constructor both
     * go through three ints, then the seventeen doubles of the next two lines, then the eighteen
     * strings, top to bottom.
     */
    private int productId, pdId, catId;
    private double quantity, price, price1, price2, price3, price4, price5, price6, price7, totalqty;
    private double totalGrossqty, grossQty, availableStock, shippingAmt, netWeight, grossWeight, pieces;
    private String productName, productDesc, productImage, productBrand, style, GST, HSNCode, sizeUnit;
    private String sizeUnitValue, color, itemCode, totalAmount, avlPrice, avlSize, avlColor, stockType;
    private String imageList, productOptions;

    /**
     * Leaves every number at 0 and every string at null; the setters then fill the object piece by
     * piece, and any value left unset is parcelled as that default.
     */
    public QuoteDetails() {
    }

    /**
     * Parcel stores values by position, not by name, so each read here must match the write at the
     * same step of writeToParcel; adding, moving or dropping a field on one side only shifts every
     * later value, for example a double being read from bytes written as a String.
     */
    protected QuoteDetails(Parcel in) {
        productId = in.readInt();
        pdId = in.readInt();
        catId = in.readInt();
        quantity = in.readDouble();
        price = in.readDouble();
        price1 = in.readDouble();
        price2 = in.readDouble();
        price3 = in.readDouble();
        price4 = in.readDouble();
        price5 = in.readDouble();
        price6 = in.readDouble();
        price7 = in.readDouble();
        totalqty = in.readDouble();
        totalGrossqty = in.readDouble();
        grossQty = in.readDouble();
        availableStock = in.readDouble();
        shippingAmt = in.readDouble();
        netWeight = in.readDouble();
        grossWeight = in.readDouble();
        pieces = in.readDouble();
        // readString gives back null for a string written as null, so unset strings stay null
        // after the round trip instead of becoming empty.
        productName = in.readString();
        productDesc = in.readString();
        productImage = in.readString();
        productBrand = in.readString();
        style = in.readString();
        GST = in.readString();
        HSNCode = in.readString();
        sizeUnit = in.readString();
        sizeUnitValue = in.readString();
        color = in.readString();
        itemCode = in.readString();
        totalAmount = in.readString();
        avlPrice = in.readString();
        avlSize = in.readString();
        avlColor = in.readString();
        stockType = in.readString();
        imageList = in.readString();
        productOptions = in.readString();
    }

    /**
     * The framework looks this field up by name when unparcelling, so it has to stay public,
     * static, final and called CREATOR.
     */
    public static final Creator<QuoteDetails> CREATOR = new Creator<QuoteDetails>() {
        @Override
        public QuoteDetails createFromParcel(Parcel in) {
            return new QuoteDetails(in);
        }

        @Override
        public QuoteDetails[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the elements themselves are
            // built through createFromParcel.
            return new QuoteDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled values, which holds because
        // only numbers and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the Parcel constructor, step for step; flags is not consulted because nothing
        // nested is written that would need it.
        dest.writeInt(productId);
        dest.writeInt(pdId);
        dest.writeInt(catId);
        dest.writeDouble(quantity);
        dest.writeDouble(price);
        dest.writeDouble(price1);
        dest.writeDouble(price2);
        dest.writeDouble(price3);
        dest.writeDouble(price4);
        dest.writeDouble(price5);
        dest.writeDouble(price6);
        dest.writeDouble(price7);
        dest.writeDouble(totalqty);
        dest.writeDouble(totalGrossqty);
        dest.writeDouble(grossQty);
        dest.writeDouble(availableStock);
        dest.writeDouble(shippingAmt);
        dest.writeDouble(netWeight);
        dest.writeDouble(grossWeight);
        dest.writeDouble(pieces);
        // Strings follow all the numbers; a null string is written as a marker that readString
        // turns back into null.
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeString(productImage);
        dest.writeString(productBrand);
        dest.writeString(style);
        dest.writeString(GST);
        dest.writeString(HSNCode);
        dest.writeString(sizeUnit);
        dest.writeString(sizeUnitValue);
        dest.writeString(color);
        dest.writeString(itemCode);
        dest.writeString(totalAmount);
        dest.writeString(avlPrice);
        dest.writeString(avlSize);
        dest.writeString(avlColor);
        dest.writeString(stockType);
        dest.writeString(imageList);
        dest.writeString(productOptions);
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

    public double getQuantity() {
        return quantity;
    }

    /**
     * No check on sign or size: any double, including a negative or NaN, is stored and parcelled
     * unchanged, and the same holds for the other numeric setters.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * price1 to price7 are seven independent slots, each with a getter and a setter; nothing in
     * this class chooses among them or relates them to quantity or price.
     */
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

    /**
     * totalqty, totalGrossqty, availableStock, shippingAmt, the two weights and pieces have
     * getters only, so within this class they are assigned only when read from a parcel.
     */
    public double getTotalqty() {
        return totalqty;
    }

    public double getTotalGrossqty() {
        return totalGrossqty;
    }

    public double getGrossQty() {
        return grossQty;
    }

    public void setGrossQty(double grossQty) {
        this.grossQty = grossQty;
    }

    public double getAvailableStock() {
        return availableStock;
    }

    public double getShippingAmt() {
        return shippingAmt;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public double getPieces() {
        return pieces;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public String getStyle() {
        return style;
    }

    public String getGST() {
        return GST;
    }

    public String getHSNCode() {
        return HSNCode;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getItemCode() {
        return itemCode;
    }

    /**
     * Kept as a String while the quantities and prices are doubles, so any arithmetic on it needs
     * parsing first.
     */
    public String getTotalAmount() {
        return totalAmount;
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

    public String getStockType() {
        return stockType;
    }

    public String getImageList() {
        return imageList;
    }

    /**
     * productOptions has a setter but no getter; its value leaves the object only through
     * writeToParcel, as the last string written.
     */
    public void setProductOptions(String productOptions) {
        this.productOptions = productOptions;
    }
}
