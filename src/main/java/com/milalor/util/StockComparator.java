/*
 * Orders stock entries ascending by their stock text parsed as a number.
 */
package com.milalor.util;

import com.pellaro.digitalcatalogue.network.model.StockList;

import java.util.Comparator;

public class StockComparator implements Comparator<StockList> {
    @Override
    public int compare(StockList o1, StockList o2) {
        // Fractions are dropped first, so "3.9" and "3.1" compare equal.
        return ((int) Double.parseDouble(o1.getStock()) - (int) Double.parseDouble(o2.getStock()));
    }
}
