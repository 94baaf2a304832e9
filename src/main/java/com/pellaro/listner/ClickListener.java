// Missing from the first commit; written from its callers (RecyclerTouchListener users).
package com.pellaro.listner;

import android.view.View;

/**
 * Tap and long-press callbacks for list rows, each given the row view and its adapter position.
 */
public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
