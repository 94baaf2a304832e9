// Replaces the missing com.pellaro.dclist.FilterOptions (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Filter selection built through setters: an additional-data string, lists of size units, size
 * values, brands and colours, and an integer price range. The lists are stored by reference, so
 * later changes to a list the caller passed in show through here. Prices are ints, so fractional
 * bounds must be rounded before they are set.
 */
public class FilterOptions {

    private String additionalData;
    private ArrayList<String> sizeUnit, sizeUnitValue, brand, color;
    private int maxPrice, minPrice;

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public void setSizeUnit(ArrayList<String> sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public void setSizeUnitValue(ArrayList<String> sizeUnitValue) {
        this.sizeUnitValue = sizeUnitValue;
    }

    public void setBrand(ArrayList<String> brand) {
        this.brand = brand;
    }

    public void setColor(ArrayList<String> color) {
        this.color = color;
    }

    /**
     * No check ties maxPrice to minPrice; both are stored as given, even if min is greater than
     * max.
     */
    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }
}
