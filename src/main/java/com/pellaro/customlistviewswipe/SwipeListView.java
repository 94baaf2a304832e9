// Missing from the first commit; written from its caller (QueryCartFragment, with rows from ItemAdapter): a ListView
// whose rows are dragged sideways; a drag past half the width dismisses the row (action 1) or opens it to show
// what lies behind its front view (action 0). Swipe mode: 0 none, 1 both ways, 2 right only, 3 left only.
package com.pellaro.customlistviewswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.pellaro.pinkoimpex.R;

/**
 * Only one gesture is tracked at a time, and all of its fields are reset on each ACTION_DOWN. Only
 * openedView outlives a gesture; it names the single front view left open.
 */
public class SwipeListView extends ListView {
    private int swipeMode = 1, swipeActionLeft = 0, swipeActionRight = 0;
    private boolean swipeOpenOnLongPress = true, swipeCloseAllItemsWhenMoveList = true;
    private long animationTime = 300;
    private BaseSwipeListViewListener swipeListViewListener;
    private final int touchSlop;
    /**
     * startTranslation is the front view's offset at touch down, so dragging a row that is already
     * open continues from its open position instead of jumping back to zero.
     */
    private float downX, downY, startTranslation;
    private int downPosition = INVALID_POSITION;
    private View frontView, openedView;
    private boolean swiping, scrolling;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnItemClickListener((parent, view, position, id) -> {
            if (swipeListViewListener != null) swipeListViewListener.onClickFrontView(position);
        });
        super.setOnItemLongClickListener((parent, view, position, id) -> {
            // A disabled long press returns false and so stays unconsumed. Otherwise the row opens
            // to the left in left-only mode and to the right in every other mode.
            if (!swipeOpenOnLongPress || swipeMode == 0) return false;
            open(front(view), swipeMode == 3 ? -1 : 1);
            return true;
        });
        // Rows scrolled off screen are reused for other positions, so their front view's animation
        // is cancelled and its offset cleared, or a reused row would show shifted. If it was the
        // open row, openedView is cleared as well.
        super.setRecyclerListener(view -> {
            View f = front(view);
            f.animate().cancel();
            f.setTranslationX(0);
            if (f == openedView) openedView = null;
        });
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener swipeListViewListener) {
        this.swipeListViewListener = swipeListViewListener;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
        this.swipeActionLeft = swipeActionLeft;
    }

    public void setSwipeActionRight(int swipeActionRight) {
        this.swipeActionRight = swipeActionRight;
    }

    public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
        this.swipeOpenOnLongPress = swipeOpenOnLongPress;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public void setSwipeCloseAllItemsWhenMoveList(boolean swipeCloseAllItemsWhenMoveList) {
        this.swipeCloseAllItemsWhenMoveList = swipeCloseAllItemsWhenMoveList;
    }

    // Forgets any drag in progress, e.g. after the rows under it changed.
    public void resetScrolling() {
        swiping = false;
        scrolling = false;
        frontView = null;
        downPosition = INVALID_POSITION;
    }

    /**
     * A row without a child whose id is front slides as a whole.
     */
    private static View front(View row) {
        View f = row.findViewById(R.id.front);
        return f != null ? f : row;
    }

    private void open(View f, int direction) {
        if (f != openedView) closeOpenedItems();
        openedView = f;
        // The open offset is three quarters of the list width: on a list 1080 pixels wide the view
        // slides to 810 or -810.
        f.animate().translationX(direction * getWidth() * 0.75f).setDuration(animationTime);
    }

    private void closeOpenedItems() {
        if (openedView != null) openedView.animate().translationX(0).setDuration(animationTime);
        openedView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both entry points run the same tracker. Once it reports a swipe, the list keeps the
        // events and skips its own scroll and click handling.
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || super.onTouchEvent(ev);
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                scrolling = false;
                frontView = null;
                downX = ev.getX();
                downY = ev.getY();
                // pointToPosition gives INVALID_POSITION for a touch outside every row, which
                // leaves frontView null, so the whole gesture is ignored.
                downPosition = pointToPosition((int) downX, (int) downY);
                if (swipeMode != 0 && downPosition != INVALID_POSITION) {
                    View row = getChildAt(downPosition - getFirstVisiblePosition());
                    if (row != null) {
                        frontView = front(row);
                        startTranslation = frontView.getTranslationX();
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (frontView == null || scrolling) return false;
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!swiping) {
                    // A mostly vertical move past the slop turns the gesture into a scroll until
                    // the next touch down. With a slop of 16, a move of dx 5 and dy 20 becomes a
                    // scroll.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        scrolling = true;
                        if (swipeCloseAllItemsWhenMoveList) closeOpenedItems();
                        return false;
                    }
                    // The open row may be dragged either way so that it can be closed. Otherwise
                    // mode 2 allows only rightward drags and mode 3 only leftward ones.
                    boolean allowed = swipeMode == 1 || frontView == openedView || (swipeMode == 2 && dx > 0) || (swipeMode == 3 && dx < 0);
                    if (Math.abs(dx) <= touchSlop || !allowed) return false;
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A copied ACTION_CANCEL is sent to the list's own handler to clear its
                    // pressed state and any pending click, so the drag is not also taken as a tap.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                frontView.setTranslationX(startTranslation + dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) return false;
                swiping = false;
                finishSwipe(ev.getX() - downX, ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return swiping;
    }

    private void finishSwipe(float dx, boolean released) {
        // These are captured because the next gesture may overwrite frontView and downPosition
        // before the dismiss animation ends.
        final View f = frontView;
        final int position = downPosition;
        int width = getWidth();
        // The final offset decides the outcome, not the drag alone. Its sign picks the side, and
        // an offset of exactly 0 counts as left. On a list 1080 wide, an offset of 600 is past
        // half, so a right action of 0 opens the row and 1 dismisses it. An offset of 400 snaps
        // back to 0.
        float end = startTranslation + dx;
        int action = end > 0 ? swipeActionRight : swipeActionLeft;
        boolean far = released && Math.abs(end) > width / 2f;
        if (far && action == 0) {
            open(f, end > 0 ? 1 : -1);
            return;
        }
        if (f == openedView) openedView = null;
        if (far && action == 1) {
            f.animate().translationX(end > 0 ? width : -width).setDuration(animationTime).withEndAction(() -> {
                // The offset is reset after the slide so the view can be used for another row.
                // Then the captured position goes to onDismiss as a one-element array.
                f.setTranslationX(0);
                if (swipeListViewListener != null) swipeListViewListener.onDismiss(new int[]{position});
            });
        } else {
            f.animate().translationX(0).setDuration(animationTime);
        }
    }
}
