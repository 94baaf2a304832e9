// Missing from the first commit; written from its caller (AlbumFragment): endless scrolling for a ListView.
package com.milalor.util;

import android.widget.AbsListView;

/**
 * Asks the subclass for the next page when the visible rows come within five rows of the end. It
 * then waits for the row count to grow before asking again.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    private final int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list shrank (e.g. it was reloaded): start over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // The first growth after a request ends the wait and counts a page; going from 0 to 20
        // rows sets currentPage to 1.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        // With 20 rows, first visible 12 and 4 shown, 12 + 4 + 5 = 21 ≥ 20, so onLoadMore(2, 20)
        // runs. Its answer decides whether to wait again.
        if (!loading && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The boolean that onLayout returns is discarded.
        onLayout(view, scrollState);
    }

    // Returns true while more data is being loaded.
    public abstract boolean onLoadMore(int page, int totalItemsCount);

    public abstract boolean onLayout(AbsListView view, int scrollstate);
}
