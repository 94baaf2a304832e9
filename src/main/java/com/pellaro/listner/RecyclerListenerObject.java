// Missing from the first commit; written from its callers (subcategory adapters).
package com.pellaro.listner;

import android.view.View;

/**
 * Row click callback carrying the row's bound object untyped, so receivers cast it.
 */
public interface RecyclerListenerObject {
    void OnClickItem(View view, Object object, int position);
}
