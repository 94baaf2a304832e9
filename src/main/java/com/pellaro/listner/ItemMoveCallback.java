// Missing from the first commit; written from its callers (AlbumProductListAdapter, ProductViewFragment).
package com.pellaro.listner;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.adapter.AlbumProductListAdapter;

/**
 * Drives row reordering: ItemTouchHelper calls in here, and each step of a drag is passed on to
 * the contract.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    // Drags start from the row's handle (StartDragListener), not from a long press.
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down drags; the swipe flags are 0, so onSwiped is never reached and rows
        // cannot be swiped away.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Called for every row crossed during a drag, not once per gesture; returning true tells
        // ItemTouchHelper the move was accepted, so the contract must move its data and notify the
        // adapter here.
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Only when a drag begins; the cast means any holder here must be an
            // AlbumProductListAdapter.ViewHolder, or a ClassCastException is thrown.
            mAdapter.onRowSelected((AlbumProductListAdapter.ViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Called once the drag ends, after super resets the view, so the contract can restore the
        // row's look.
        mAdapter.onRowClear((AlbumProductListAdapter.ViewHolder) viewHolder);
    }

    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(AlbumProductListAdapter.ViewHolder myViewHolder);

        void onRowClear(AlbumProductListAdapter.ViewHolder myViewHolder);
    }
}
