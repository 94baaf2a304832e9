// Missing from the first commit; written from its caller (filter.FilterListAdapter), which reports the
// tapped row object rather than its position as com.pellaro.listner.RecyclerListner does.
package com.pellaro.dao;

import android.view.View;

public interface RecyclerListner<T> {
    /**
     * Receives the tapped view together with the item bound to that row, typed as T.
     */
    void OnClickItem(View view, T item);
}
