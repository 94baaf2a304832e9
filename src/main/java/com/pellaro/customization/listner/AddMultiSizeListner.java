// Missing from the first commit; written from its callers (CommonUtils.QuantitySelector users).
package com.pellaro.customization.listner;

import com.pellaro.dclist.Product;

/**
 * addtoCart receives the product whose sizes were added; TShirtActivity then attaches its design
 * there.
 */
public interface AddMultiSizeListner {
    void addtoCart(Product product);

    void cancelCart();
}
