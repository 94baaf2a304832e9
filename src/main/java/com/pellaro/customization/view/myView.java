/*
 * Draws a black one-pixel border over an ImageView after the image itself has been drawn. Each
 * constructor builds the shared Paint through initBorderPaint, and onDraw reuses it on every
 * frame.
 */
package com.pellaro.customization.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * {@link ImageView} that draws a thin border rectangle around its content.
 */
public class myView extends ImageView {
	/**
	 * A stroke width of 0 makes Paint draw a hairline, one pixel wide whatever the canvas scale.
	 */
	private static final float STROKE_WIDTH = 0f;
	private static final int PADDING = 0;
	private Paint mBorderPaint;

	public myView(Context context) {
		this(context, null);

	}

	public myView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// Runs only on the one- and two-argument paths; the three-argument constructor sets no
		// padding.
		setPadding(PADDING, PADDING, PADDING, PADDING);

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
		mBorderPaint.setColor(Color.BLACK);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		canvas.drawRect(0 + PADDING, 0 + PADDING, getWidth() + PADDING,
				getHeight() + PADDING, mBorderPaint);

	}

}
