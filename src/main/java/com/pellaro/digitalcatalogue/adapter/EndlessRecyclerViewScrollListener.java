package com.pellaro.digitalcatalogue.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold of the end, at most
 * once until the item count grows.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener
{
	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private int visibleThreshold = 10;

	private int currentPage = 0;
	private int previousTotalItemCount = 0;
	private boolean loading = true;
	private final int startingPageIndex = 0;

	RecyclerView.LayoutManager mLayoutManager;

	public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager)
	{
	    this.mLayoutManager = layoutManager;
        // Threshold counts items, so scale by columns: 3 spans gives 30 items, about ten rows.
        visibleThreshold = 10 * layoutManager.getSpanCount();
	}
    /**
     * Linear layouts keep the default threshold of 10.
     */
    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager){
        this.mLayoutManager = layoutManager;
    }


	public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager)
	{
        this.mLayoutManager = layoutManager;
        visibleThreshold = 10 * layoutManager.getSpanCount();
	}

	/**
	 * Staggered grids report one last position per span; the largest wins, e.g. {14, 17, 15} gives
	 * 17. An empty array gives 0.
	 */
	public int getLastVisibleItem(int[] lastVisibleItemPositions) {
		int maxSize = 0;
		for (int i = 0; i < lastVisibleItemPositions.length; i++) {
			if (i == 0) {
				maxSize = lastVisibleItemPositions[i];
			}
			else if (lastVisibleItemPositions[i] > maxSize) {
				maxSize = lastVisibleItemPositions[i];
			}
		}
		return maxSize;
	}

	@Override
	public void onScrolled(RecyclerView view, int dx, int dy)
	{
		int totalItemCount = mLayoutManager.getItemCount();

		int lastVisibleItem = 0;
		if(mLayoutManager instanceof StaggeredGridLayoutManager) {
			int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);

			lastVisibleItem = getLastVisibleItem(lastVisibleItemPositions);
		}
		else if(mLayoutManager instanceof GridLayoutManager) {
			lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
			int firstVisibleItem = ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
		}
		else if(mLayoutManager instanceof LinearLayoutManager) {
			lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		}

		// If it is still loading and the item count has grown, the load has
		// finished; remember the new total.
		if(loading && totalItemCount > previousTotalItemCount)
		{
			loading = false;
			previousTotalItemCount = totalItemCount;
		}
		// If it isned't currently loading, we check to see if we have breached
		// the visibleThreshold and need to reload more data.
		// If we do need to reload some more data, we execute onLoadMore to fetch the data.
		// threshold should reflect how many total columns there are too
		if(!loading && (lastVisibleItem + visibleThreshold) > totalItemCount)
		{
			currentPage++;
			onLoadMore(currentPage, totalItemCount);
			loading = true;
		}
	}
    /**
     * The return value is ignored.
     */
    public abstract boolean onLoadMore(int page, int totalItemsCount);

	/**
	 * Call when the list is replaced; leaves loading true, so the next growth in count re-arms the
	 * trigger.
	 */
	public void resetState()
	{
		this.currentPage = this.startingPageIndex;
		this.previousTotalItemCount = 0;
		this.loading = true;
	}
}
