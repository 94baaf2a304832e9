/*
 * Scales each ViewPager page around its centre by how far it sits from the current position, so
 * pages shrink as they slide away.
 */
package com.milalor.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomInTransformer implements ViewPager.PageTransformer {
    public static final float MAX_ROTATION = 90.f;

    @Override
    public void transformPage(View page, float position) {
        float MIN_SCALE;
        // Scale is 1 at position 0 and falls linearly; e.g. position -0.5 or 0.5 gives 0.5.
        if (position < 0f) {
            MIN_SCALE = position + 1f;
        } else {
            MIN_SCALE = Math.abs(1f - position);
        }
        page.setScaleX(MIN_SCALE);
        page.setScaleY(MIN_SCALE);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        // pages outside the visible range are fully transparent
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (MIN_SCALE - 1));
    }
}
