// Missing from the first commit; written from its callers (MyItemRecyclerViewAdapter and its ViewHolder bindings):
// a round image button, its image drawn on a filled circle.
package com.milalor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.pellaro.pinkoimpex.R;

public class CircleButton extends AppCompatImageView {
    /**
     * A single paint is reused for every draw; its colour is set once in the constructor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleButton(Context context) {
        // Every constructor chains to the three-argument one, so the paint always gets the accent
        // colour.
        this(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is centred, and its diameter is the shorter side: a 120x80 view gets radius
        // 40 centred at (60,40).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        // The image is drawn after the circle so it lies on top of the filled background.
        super.onDraw(canvas);
    }
}
