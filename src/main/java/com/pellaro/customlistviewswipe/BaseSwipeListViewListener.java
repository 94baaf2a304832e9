// Missing from the first commit; written from its caller (QueryCartFragment): the callbacks of SwipeListView,
// each empty until overridden.
package com.pellaro.customlistviewswipe;

/**
 * Subclasses override only the callbacks they need; any not overridden does nothing.
 */
public class BaseSwipeListViewListener {
    public void onClickFrontView(int position) {
    }

    public void onDismiss(int[] reverseSortedPositions) {
    }
}
