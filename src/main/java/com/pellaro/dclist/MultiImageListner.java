// Missing from the first commit; written from its callers (MultiImageListAdapter and its users).
package com.pellaro.dclist;

import android.view.View;

/**
 * Callback that receives the clicked view and the position of its item.
 */
public interface MultiImageListner {
    void OnClickImage(View view, int position);
}
