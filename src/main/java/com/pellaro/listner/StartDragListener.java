// Missing from the first commit; written from its callers (AlbumProductListAdapter, ProductViewFragment).
package com.pellaro.listner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the owner to start a drag of the given row; needed because long-press dragging is off in
 * ItemMoveCallback.
 */
public interface StartDragListener {
    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
