// Missing from the first commit; written from its callers (MultiSizeAdapter).
package com.pellaro.listner;

import android.view.View;

import com.pellaro.dclist.ProductData;

/**
 * Two overloads: a bare click on a size view, and one that also names the row position and its
 * product.
 */
public interface MultiSizeListner {
    void onClickMultiSize(View view);

    void onClickMultiSize(View view, int position, ProductData productData);
}
