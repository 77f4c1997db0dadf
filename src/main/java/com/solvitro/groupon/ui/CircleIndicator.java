/*
 * Draws one dot for each page of an attached ViewPager's adapter and follows the selected page.
 * setViewPager records the pager and its current item, then adds a page listener that updates
 * current and redraws. onMeasure and onDraw each read the page count from the pager's adapter at
 * that moment, so the row stays empty until a pager with an adapter is set.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots under a ViewPager; the dot of the current page is filled.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;
    /**
     * Radius 3.5 dp and gap 8 dp, fixed at construction from the screen density.
     */
    private final float radius;
    private final float gap;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        gap = 8f * density;
    }

    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // A new layout is requested because the measured width depends on the new pager's page
        // count.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // No pager, or a pager without an adapter, counts as zero pages.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Width is count dots plus count − 1 gaps plus padding: at density 2, five pages give 5 ×
        // 14 + 4 × 16 = 134 px, and zero pages give padding only.
        int width = (int) (count * radius * 2 + Math.max(count - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * gap;
        // Centres the row horizontally, with x starting at the first dot's centre.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 3f);
            paint.setColor(i == current ? 0xFF009FF0 : 0xFFCCCCCC);
            // The current dot is a filled blue disc at full radius; the others are grey rings
            // drawn a sixth smaller, so their radius/3 stroke reaches out exactly to the full
            // radius.
            canvas.drawCircle(x, y, i == current ? radius : radius - radius / 6f, paint);
            x += radius * 2 + gap;
        }
    }
}
