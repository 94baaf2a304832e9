/*
 * Hides a NestedScrollView when content scrolls down and shows it again when content scrolls up,
 * as a CoordinatorLayout behavior attached to that view. onStartNestedScroll accepts vertical
 * nested scrolls, and onNestedScroll picks hide or show from the sign of the consumed vertical
 * distance and the view's current visibility. animateOut and animateIn run either a ViewCompat
 * property animation or an XML view animation, chosen by platform level. The mIsAnimatingOut flag
 * is shared between the scroll callback and the hide listeners, so a scroll event that arrives
 * during a hide does not start a second one.
 */
package com.milalor.util;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.pellaro.pinkoimpex.R;

@SuppressWarnings("unused")
public class NestedScrollLayoutBehavior extends CoordinatorLayout.Behavior<NestedScrollView> {


    /**
     * A single interpolator instance is shared by every animation, whichever path runs it.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * Set only while a hide animation runs. Listeners clear it when that animation ends or is
     * cancelled.
     */
    private boolean mIsAnimatingOut = false;

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior from a layout
     * attribute. Both arguments are unused.
     */
    public NestedScrollLayoutBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout,
                                       final NestedScrollView child, final View directTargetChild, final View target,
                                       final int nestedScrollAxes) {
        // Accepts a scroll only when the axes value is exactly the vertical flag. Any other value
        // is left to the base class.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final NestedScrollView child,
                               final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
                               final int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);


        // Each event is judged only by its consumed delta, so dy of 5 hides the view and dy of -5
        // shows it. The show branch does not check the flag: during a hide the view is still
        // VISIBLE, so scrolling up then does nothing until the hide ends.
        if (dyConsumed > 0 && !mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the NestedScrollView is visible. Hide it
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the NestedScrollView is invisible. Show it
            animateIn(child);
        }
    }

    private void animateOut(final NestedScrollView linearLayout) {
        if (Build.VERSION.SDK_INT >= 14) {
            // Slides the view down 168 pixels while fading it to transparent. GONE is applied only
            // when the animation ends, so layout space is released after the view has faded.
            ViewCompat.animate(linearLayout).translationY(168).alpha(0.0f).setInterpolator(INTERPOLATOR).withLayer().setListener(new ViewPropertyAnimatorListener() {
                public void onAnimationStart(View view) {
                    NestedScrollLayoutBehavior.this.mIsAnimatingOut = true;
                }

                public void onAnimationCancel(View view) {
                    NestedScrollLayoutBehavior.this.mIsAnimatingOut = false;
                }

                public void onAnimationEnd(View view) {
                    NestedScrollLayoutBehavior.this.mIsAnimatingOut = false;
                    view.setVisibility(View.GONE);
                }
            }).start();
        } else {
            // The XML animation sets no hiding values of its own, so hiding here depends on the
            // end listener setting GONE.
            Animation anim = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.dock_bottom_enter);
            anim.setInterpolator(INTERPOLATOR);
            anim.setDuration(200L);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    NestedScrollLayoutBehavior.this.mIsAnimatingOut = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    NestedScrollLayoutBehavior.this.mIsAnimatingOut = false;
                    linearLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                }
            });
            linearLayout.startAnimation(anim);
        }
    }

    private void animateIn(NestedScrollView linearLayout) {
        // Visibility is restored before animating, so that the fade-in can be seen.
        linearLayout.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 14) {
            // Resets translation, scale and alpha to their resting values. The null listener
            // removes the hide listener from this view's animator, so the end of a show cannot set
            // the view back to GONE.
            ViewCompat.animate(linearLayout).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setInterpolator(INTERPOLATOR).withLayer().setListener(null).start();
        } else {
            Animation anim = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.dock_bottom_exit);
            anim.setDuration(200L);
            anim.setInterpolator(INTERPOLATOR);
            linearLayout.startAnimation(anim);
        }
    }
}
