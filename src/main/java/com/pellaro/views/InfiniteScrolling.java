// Replaces the missing com.pellaro.views.InfiniteScrolling (not in the first commit); written from its caller
// TabFragment: a list scroll listener that calls its listener once when the end is reached, and again only
// after notifyItemsCountChanged() reports that the loaded items arrived.
package com.pellaro.views;

import android.widget.AbsListView;

/**
 * Fires its listener once each time the list's end is reached, then waits for
 * notifyItemsCountChanged before firing again.
 */
public class InfiniteScrolling implements AbsListView.OnScrollListener {

    public interface OnReachEndListener {
        void onReachEnd();
    }

    private OnReachEndListener mListener;
    private boolean mLoading;

    public void setOnReachEndListener(OnReachEndListener listener) {
        mListener = listener;
    }

    public void notifyItemsCountChanged() {
        // Must be called after new items arrive; otherwise onReachEnd never fires again.
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // E.g. first 10, 5 visible, total 15: 15 >= 15 fires. An empty list or a missing listener
        // never fires and leaves the gate open.
        if (!mLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && mListener != null) {
            mLoading = true;
            mListener.onReachEnd();
        }
    }
}
