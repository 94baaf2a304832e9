/*
 * Fades a view in by animating its alpha from fully transparent to fully opaque.
 */
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FadeAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The explicit start value of 0 makes the view begin invisible, whatever its current
        // alpha.
        getAnimatorAgent().playTogether( ObjectAnimator.ofFloat(target, "alpha", 0,1) );
    }
}
