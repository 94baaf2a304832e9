// Replaces the missing MultiTouchListener: moves a view with one finger, scales and rotates it with two.
package com.myandroid.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps gesture state between touch events on one view: the last single-finger position for
 * dragging, and the spacing, angle, scale and rotation captured when a second finger lands, which
 * later moves are measured against.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startSpacing, startAngle, startScale, startRotation;
    /**
     * Set when one finger lifts while others stay down, so the next single-finger move only
     * re-bases lastX/lastY instead of jumping the view by the gap between the two fingers.
     */
    private boolean anchor;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pointer 0 is read for every action, so dragging and the two-finger math always pivot on
        // the first finger.
        float[] p0 = point(view, event, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = p0[0];
                lastY = p0[1];
                anchor = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float[] p1 = point(view, event, 1);
                startSpacing = (float) Math.hypot(p1[0] - p0[0], p1[1] - p0[1]);
                startAngle = angle(p0, p1);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                anchor = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float[] q1 = point(view, event, 1);
                    // A zero start spacing (both fingers on one spot) would divide by zero, so
                    // scaling is skipped then while rotation still applies.
                    if (startSpacing > 0) {
                        // Scale follows the spacing ratio since the second finger landed: fingers
                        // 100 px apart that spread to 150 px turn a start scale of 1.0 into 1.5,
                        // and the 0.1 floor stops a pinch from shrinking the view to nothing.
                        float scale = Math.max(0.1f, startScale * (float) Math.hypot(q1[0] - p0[0], q1[1] - p0[1]) / startSpacing);
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Adds the change in finger-to-finger angle to the start rotation; a line that
                    // turns from 0° to 30° rotates the view 30° past where it began.
                    view.setRotation(startRotation + angle(p0, q1) - startAngle);
                } else if (anchor) {
                    lastX = p0[0];
                    lastY = p0[1];
                    anchor = false;
                } else {
                    // Moves by the pointer's shift in parent space since the last event, then
                    // makes the new position the reference.
                    view.setTranslationX(view.getTranslationX() + p0[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + p0[1] - lastY);
                    lastX = p0[0];
                    lastY = p0[1];
                }
                break;
        }
        // Returning true claims the whole gesture so later MOVE and UP events keep arriving here.
        return true;
    }

    // Pointer position in the parent's space, so the view's own move/scale/rotation doesn't skew it
    private static float[] point(View view, MotionEvent event, int index) {
        float[] p = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(p);
        return p;
    }

    /**
     * Degrees of the line from a to b, between -180 and 180 as atan2 gives them.
     */
    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
