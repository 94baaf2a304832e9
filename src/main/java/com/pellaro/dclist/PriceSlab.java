// Replaces the missing com.pellaro.dclist.PriceSlab (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.io.Serializable;

/**
 * Serializable slab with min, max, price and discount, all kept as text. Callers must parse them,
 * and nothing here assigns them or checks that min does not exceed max.
 */
public class PriceSlab implements Serializable {

    private String min, max, price, discount;

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }
}
