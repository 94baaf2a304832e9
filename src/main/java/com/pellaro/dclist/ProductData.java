// Replaces the missing com.pellaro.dclist.ProductData (not in the first commit); written from its callers.
package com.pellaro.dclist;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable product record: ids, selected quantity, stock levels, seven prices, descriptive
 * text, a price-slab list and a Gson JsonObject of prices. Gson's JsonObject is not Serializable,
 * so the class lists its persisted fields explicitly and leaves prices out. writeObject and
 * readObject then carry prices as a JSON string placed after the default fields. The two methods
 * must stay in step: whatever writeObject appends, readObject must read back in the same order.
 * Only id, selectedQuantity, price1 to price7, itemCode and discount have setters; the other
 * fields keep the values they were filled with.
 */
public class ProductData implements Serializable {

    private int id, catId, selectedQuantity;
    private double availableStock, stockLimitWarning, price1, price2, price3, price4, price5, price6, price7;
    private String itemCode, dataName, color, sizeUnit, sizeUnitValue, barcode, imageUrl, additionalDetails;
    private String discount, rebate, field_to_show_on_grid;
    private ArrayList<PriceSlab> priceSlabList;
    /**
     * prices is absent from serialPersistentFields, so default serialization skips it; writeObject
     * and readObject carry it instead.
     */
    private JsonObject prices;

    /**
     * Sets exactly which fields default serialization writes, replacing the usual rule of every
     * non-transient field. A field added to the class but not listed here is not saved. Java
     * honours this array only because it is private static final and named exactly
     * serialPersistentFields.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("id", int.class),
            new ObjectStreamField("catId", int.class),
            new ObjectStreamField("selectedQuantity", int.class),
            new ObjectStreamField("availableStock", double.class),
            new ObjectStreamField("stockLimitWarning", double.class),
            new ObjectStreamField("price1", double.class),
            new ObjectStreamField("price2", double.class),
            new ObjectStreamField("price3", double.class),
            new ObjectStreamField("price4", double.class),
            new ObjectStreamField("price5", double.class),
            new ObjectStreamField("price6", double.class),
            new ObjectStreamField("price7", double.class),
            new ObjectStreamField("itemCode", String.class),
            new ObjectStreamField("dataName", String.class),
            new ObjectStreamField("color", String.class),
            new ObjectStreamField("sizeUnit", String.class),
            new ObjectStreamField("sizeUnitValue", String.class),
            new ObjectStreamField("barcode", String.class),
            new ObjectStreamField("imageUrl", String.class),
            new ObjectStreamField("additionalDetails", String.class),
            new ObjectStreamField("discount", String.class),
            new ObjectStreamField("rebate", String.class),
            new ObjectStreamField("field_to_show_on_grid", String.class),
            new ObjectStreamField("priceSlabList", ArrayList.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes the listed fields first; the prices string must follow, matching the read order
        // in readObject.
        out.defaultWriteObject();
        // prices is written as its JSON text, or as null when unset, so a missing object comes
        // back as null rather than as an empty object.
        out.writeObject(prices == null ? null : prices.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the listed fields before reading the extra object, mirroring the order in
        // writeObject.
        in.defaultReadObject();
        // Reads the trailing object that writeObject wrote: either a String of JSON or null.
        String pricesJson = (String) in.readObject();
        // The text came from a JsonObject, so getAsJsonObject finds an object. The result is a
        // fresh JsonObject equal in content to the one written, not the same instance.
        prices = pricesJson == null ? null : new JsonParser().parse(pricesJson).getAsJsonObject();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    /**
     * selectedQuantity is an int, unlike the double stock fields, so it cannot hold a fractional
     * selection.
     */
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

    /**
     * The price setters store any double, negatives included, without checks, and the seven levels
     * are independent of one another.
     */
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

    /**
     * Discount and rebate are text, unlike the double prices, so callers must parse them before
     * doing arithmetic.
     */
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

    /**
     * Returns the stored list itself, so a caller's changes to it alter this product.
     */
    public ArrayList<PriceSlab> getPriceSlabList() {
        return priceSlabList;
    }

    /**
     * Returns the live JsonObject, so edits made through it change this product and are included
     * by the next writeObject.
     */
    public JsonObject getPrices() {
        return prices;
    }
}
