// Replaces the missing com.pellaro.dclist.ProductData (not in the first commit); written from its callers.
package com.pellaro.dclist;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductData implements Serializable {

    private int id, catId, selectedQuantity;
    private double availableStock, stockLimitWarning, price1, price2, price3, price4, price5, price6, price7;
    private String itemCode, dataName, color, sizeUnit, sizeUnitValue, barcode, imageUrl, additionalDetails;
    private String discount, rebate, field_to_show_on_grid;
    private ArrayList<PriceSlab> priceSlabList;
    private JsonObject prices;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(int selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public double getAvailableStock() {
        return availableStock;
    }

    public double getStockLimitWarning() {
        return stockLimitWarning;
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

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDataName() {
        return dataName;
    }

    public String getColor() {
        return color;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public String getSizeUnitValue() {
        return sizeUnitValue;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdditionalDetails() {
        return additionalDetails;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRebate() {
        return rebate;
    }

    public String getField_to_show_on_grid() {
        return field_to_show_on_grid;
    }

    public ArrayList<PriceSlab> getPriceSlabList() {
        return priceSlabList;
    }

    public JsonObject getPrices() {
        return prices;
    }
}
