// Missing from the first commit; written from its callers (KotListAdapter).
package com.pellaro.listner;

import android.view.View;

/**
 * Click callback passing a string value first, then the clicked view.
 */
public interface StringListner {
    void OnClickItem(String value, View view);
}
