// Missing from the first commit; written from its callers (InputQueryCart, QueryCartFragment, TabFragment, *_ViewBinding, ...):
// a FrameLayout around one child that draws a touch ripple over it; the touch itself goes on to the child.
package com.milalor.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MaterialRippleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cx, cy, radius;
    private ValueAnimator animator;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translucent black; its alpha is replaced on every animation frame.
        paint.setColor(0x33000000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the press starts a ripple. super.dispatchTouchEvent then passes every event, the
        // press included, to the child unchanged.
        if (isEnabled() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cx = event.getX();
            cy = event.getY();
            startRipple();
        }
        return super.dispatchTouchEvent(event);
    }

    private void startRipple() {
        // A new press cancels the running ripple, so only one circle shows at a time.
        if (animator != null) animator.cancel();
        // The radius that reaches the farthest corner: a touch at (50,20) in a 200×100 layout
        // gives hypot(150, 80) = 170.
        float max = (float) Math.hypot(Math.max(cx, getWidth() - cx), Math.max(cy, getHeight() - cy));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(350);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            // The last frame sets the radius to 0, which removes the circle because dispatchDraw
            // skips a zero radius.
            radius = f >= 1f ? 0 : max * f;
            paint.setAlpha((int) (0x33 * (1f - f)));
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The circle is drawn after the children, so the ripple sits on top of them.
        super.dispatchDraw(canvas);
        if (radius > 0) canvas.drawCircle(cx, cy, radius, paint);
    }
}
