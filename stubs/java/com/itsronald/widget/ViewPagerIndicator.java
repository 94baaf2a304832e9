// Replacement for itsronald viewpagerdots' ViewPagerIndicator: a ViewPager decor child drawing one dot per page, the current one solid.
package com.itsronald.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

@ViewPager.DecorView
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager pager;
    private PagerAdapter adapter;
    private int current;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            current = pager.getCurrentItem();
            requestLayout();
            invalidate();
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    /**
     * The library's own styling attributes are not read here; the dots are always a 3dp radius,
     * 8dp apart, solid white for the current page and half-transparent white for the others.
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ViewPager) {
            pager = (ViewPager) getParent();
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
            setAdapter(pager.getAdapter());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
            pager.removeOnAdapterChangeListener(this);
            setAdapter(null);
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    private void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null)
            adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
        current = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private float dotsWidth(int count) {
        return count * 2 * radius + Math.max(0, count - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = adapter == null ? 0 : adapter.getCount();
        int w = (int) Math.ceil(dotsWidth(count)) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getCount();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth(count)) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++, x += 2 * radius + gap) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    /**
     * The library animates the indicator while a page is dragged; here scrolling draws nothing,
     * and the solid dot only moves in onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        setAdapter(newAdapter);
    }
}
