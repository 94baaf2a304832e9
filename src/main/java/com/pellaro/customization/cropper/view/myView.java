/*
 * An ImageView that draws a rectangle outline around its full bounds after drawing its image. The
 * three constructors chain down to the three-argument one, which sets up the border paint before
 * any drawing happens.
 */
package com.pellaro.customization.cropper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class myView extends ImageView {
    private static final int PADDING = 0;
    private static final float STROKE_WIDTH = 0;
    private Paint mBorderPaint;

    public myView(Context context) {
        this(context, null);
    }

    public myView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Only the one- and two-argument paths clear the padding; the three-argument constructor
        // used directly keeps any padding from attributes.
        setPadding(0,0,0,0);
    }

    public myView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBorderPaint();
    }

    private void initBorderPaint() {
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.TRANSPARENT);
        mBorderPaint.setStrokeWidth(STROKE_WIDTH);
        // This second setColor replaces the transparent color set above, so the outline is black.
        mBorderPaint.setColor(Color.BLACK);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With PADDING at 0 the rectangle runs from (0,0) to (width,height), and a stroke width of
        // 0 draws a one-pixel hairline.
        canvas.drawRect(PADDING,
                PADDING,
                getWidth()+PADDING,
                getHeight()+PADDING,
                mBorderPaint);
    }
}
