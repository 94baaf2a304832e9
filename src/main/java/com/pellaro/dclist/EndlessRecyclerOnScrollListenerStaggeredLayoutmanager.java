// Missing from the first commit; its caller (ProductViewPagerFragment) only declares a field of it.
// The endless scroll listener for a staggered grid is adapter.EndlessRecyclerViewScrollListener.
package com.pellaro.dclist;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;

/**
 * Abstract endless-scroll listener for a staggered grid that adds nothing of its own. The
 * constructor only hands the layout manager to EndlessRecyclerViewScrollListener, whose paging
 * logic and load-more hook apply unchanged.
 */
public abstract class EndlessRecyclerOnScrollListenerStaggeredLayoutmanager extends EndlessRecyclerViewScrollListener {
    public EndlessRecyclerOnScrollListenerStaggeredLayoutmanager(StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
