// Replaces the missing com.pellaro.widgets.SwipeDismissTouchListener; written from its caller (AddInvoice):
// swiping a row sideways past a third of its width slides it out and reports it as dismissed.
package com.pellaro.widgets;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets one view be swiped sideways: it follows the finger and fades, then either slides out and
 * reports a dismissal or snaps back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
    private final View mView;
    private final Object mToken;
    private final DismissCallbacks mCallbacks;
    private final int mSlop;
    /**
     * Raw screen x, so moving the view itself does not shift the reference point.
     */
    private float mDownX;
    private boolean mSwiping;

    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        mView = view;
        mToken = token;
        mCallbacks = callbacks;
        mSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float dx = event.getRawX() - mDownX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mSwiping = false;
                // Not consumed, so the view's own click handling still sees the press.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Swiping starts once the horizontal distance passes the touch slop and canDismiss
                // allows it; canDismiss is asked again on each move until then.
                if (!mSwiping && Math.abs(dx) > mSlop && mCallbacks.canDismiss(mToken)) {
                    mSwiping = true;
                    // Stops the parent, such as a scrolling list, from taking over the gesture mid
                    // swipe.
                    mView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSwiping) {
                    mView.setTranslationX(dx);
                    // Fades linearly: width 300 and dx 150 give alpha 0.5, and past the full width
                    // alpha stays 0.
                    mView.setAlpha(Math.max(0f, 1f - Math.abs(dx) / mView.getWidth()));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mSwiping) return false;
                mSwiping = false;
                // Only a lift past a third of the width dismisses, e.g. more than 100 px for a 300
                // px view; a cancel always snaps back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > mView.getWidth() / 3f) {
                    // onDismiss runs only after the slide-out ends; the view is left off-screen
                    // and transparent, so the callback decides what happens to it.
                    mView.animate().translationX(dx > 0 ? mView.getWidth() : -mView.getWidth()).alpha(0f)
                            .withEndAction(() -> mCallbacks.onDismiss(mView, mToken));
                } else {
                    mView.animate().translationX(0f).alpha(1f);
                }
                return true;
        }
        return false;
    }
}
