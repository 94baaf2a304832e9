// Missing from the first commit; written from its callers (adapter.ProductFilterAdapter).
package com.pellaro.listner;

import android.view.View;

import com.pellaro.dclist.Product;

/**
 * Row click callback that hands over the product itself alongside the view and position.
 */
public interface OnClickProduct {
    void OnClickItem(View view, Product product, int position);
}
