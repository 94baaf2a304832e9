// Missing from the first commit; written from its caller (ProductViewPagerFragment). The endless scroll
// logic is adapter.EndlessRecyclerViewScrollListener's; this form hands onLoadMore the RecyclerView too.
package com.pellaro.dclist;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;

/**
 * Endless-scroll listener for a staggered grid that passes the scrolling RecyclerView on to its
 * load-more hook. onScrolled stores the view before calling super.onScrolled, so any onLoadMore
 * call made during the base class's scroll handling sees the current view. The two-argument
 * onLoadMore then forwards to the abstract three-argument form. A call made before the first
 * scroll would pass a null view.
 */
public abstract class EndlessRecyclerViewScrollListenerNew extends EndlessRecyclerViewScrollListener {
    private RecyclerView mView;

    public EndlessRecyclerViewScrollListenerNew(StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        mView = view;
        super.onScrolled(view, dx, dy);
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        onLoadMore(page, totalItemsCount, mView);
        // Always reports false to the base class, whatever the subclass does while loading.
        return false;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
