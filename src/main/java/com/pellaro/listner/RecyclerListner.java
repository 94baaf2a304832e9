// Missing from the first commit; written from its callers (the list adapters).
package com.pellaro.listner;

import android.view.View;

/**
 * Row click callback with only the view and row position.
 */
public interface RecyclerListner {
    void OnClickItem(View view, int position);
}
