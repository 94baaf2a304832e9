// Missing from the first commit; written from its callers (ItemAdapter, CustomPagerAdapter, QueryCartFragment).
package com.pellaro.dclist;

import android.view.View;

/**
 * Callback that receives the clicked image view and the position of its item.
 */
public interface OnImageClick {
    void onImageClick(View imageView, int itemPosition);
}
