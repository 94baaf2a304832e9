// Missing from the first commit; written from its callers (AlbumFragment).
package com.pellaro.listner;

import android.view.View;

/**
 * Reports a click that opens a folder, passing the clicked view and its list position.
 */
public interface ActionFoldingListner {
    void onClickOpenFolder(View view, int position);
}
