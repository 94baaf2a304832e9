// Missing from the first commit; written from its callers (LoadProductsForMultiFilter).
package com.pellaro.listner;

import com.pellaro.dclist.MultipleFilterData;

import java.util.ArrayList;

/**
 * Delivers the built list of filter entries back to the caller once loading ends.
 */
public interface ActionResultFilter {
    void onResult(ArrayList<MultipleFilterData> result);
}
