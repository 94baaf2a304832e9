// Missing from the first commit; written from its callers (OrderDetailsDialog and its users).
package com.pellaro.listner;

import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartParams;

/**
 * Callbacks from an order details form: add the filled cart parameters, cancel, or pick an image
 * for a product id into the given adapter.
 */
public interface OrderDetailsLister {
    void addToCart(CartParams cartParams);

    void cancel();

    void selectImage(OrderformImagesAdapter adapter, int productId);
}
