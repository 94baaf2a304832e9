// Replacement for readystatesoftware viewbadger's BadgeView: a TextView drawn as a red rounded badge (e.g. a cart count).
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Unlike the library's BadgeView, this stub has no target view, badge position, or show, hide and
 * toggle methods.
 */
public class BadgeView extends TextView {
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (5 * density);
        setTypeface(Typeface.DEFAULT_BOLD);
        setPadding(pad, 0, pad, 0);
        setTextColor(Color.WHITE);
        if (getBackground() == null) {
            float[] radii = new float[8];
            Arrays.fill(radii, 8 * density);
            ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
            background.getPaint().setColor(Color.parseColor("#CCFF0000"));
            setBackground(background);
        }
    }
}
