/*
 * Measures a linear RecyclerView so that it wraps its items. onMeasure measures every item into
 * the shared measuredSizes array and sums the sizes along the orientation. It sets that size
 * itself only when the content is smaller than both parent sizes, and otherwise hands off to
 * LinearLayoutManager. The private measureChild helper does the same per-item measuring for a
 * single position, writing into an array the caller passes in.
 */
package com.solvitro.groupon.core.merchant.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class AutoHeightLinearLayoutManager extends LinearLayoutManager {

    public AutoHeightLinearLayoutManager(final Context context) {
        super(context);
    }

    private AutoHeightLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Scratch pair shared by all positions: index 0 holds the last measured width and index 1 the
     * last measured height, both with decorations and margins included.
     */
    private int[] measuredSizes = new int[2];

    @Override
    public final void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        // Both modes and sizes are read once up front, because the checks after the loop compare
        // the content size against them.
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int measuredWidth = 0;
        int measuredHeight = 0;

        // Each item is measured and then recycled. Vertical lists sum item heights and take their
        // width from item 0, and horizontal lists do the reverse. For example, vertical rows of
        // 48, 48 and 60px give a height of 156px. If a view is null, the previous item's sizes are
        // counted again. The count is the state's: right after an adapter change the adapter may
        // already hold rows that the recycler cannot hand out yet.
        for (int position = 0; position < state.getItemCount(); position++) {
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
            // This is an alias of the field, not a copy, so the writes below are what the
            // orientation branch reads back through measuredSizes.
            int[] dimensions = this.measuredSizes;
            View view = recycler.getViewForPosition(position);
            super.measureChildWithMargins(view, 0, 0);

            if (view != null) {
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                view.measure(ViewGroup.getChildMeasureSpec(
                        childWidthSpec, //parentWidthMeasureSpec
                        getPaddingLeft() + getPaddingRight() + getDecoratedLeft(view) + getDecoratedRight(view), //widthUsed
                        layoutParams.width), //childDimension
                        ViewGroup.getChildMeasureSpec(
                                childHeightSpec, //parentHeightMeasureSpec
                                getPaddingTop() + getPaddingBottom() + getPaddingBottom() + getDecoratedBottom(view), //heightUsed
                                layoutParams.height) //childDimension
                );
                // For example, a decorated width of 100px with 8px margins on each side stores
                // 116.
                dimensions[0] = getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
                dimensions[1] = getDecoratedMeasuredHeight(view) + layoutParams.bottomMargin + layoutParams.topMargin;
                // The view goes back to the recycler's pool so that the real layout pass can reuse
                // it.
                recycler.recycleView(view);
            }

            if (getOrientation() == HORIZONTAL) {
                measuredWidth = measuredWidth + this.measuredSizes[0];
                if (position == 0) {
                    measuredHeight = this.measuredSizes[1];
                }
            } else {
                measuredHeight = measuredHeight + this.measuredSizes[1];
                if (position == 0) {
                    measuredWidth = this.measuredSizes[0];
                }
            }
        }

        // The custom size is used only when the content fits inside both spec sizes. For example,
        // 156px of rows under a 400px height spec takes this branch, while 500px of rows goes to
        // super.onMeasure.
        if (measuredHeight < heightSize && measuredWidth < widthSize) {
            // Under EXACTLY the spec size replaces the content size. Under AT_MOST and UNSPECIFIED
            // the summed content size stays, and falling through into the empty cases has no
            // effect.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    measuredWidth = widthSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }

            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    measuredHeight = heightSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }

            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    /**
     * Does the same measuring as one pass of the onMeasure loop, but uses the caller's specs. It
     * fills the caller's dimensions array only when a view is returned, and recycles that view
     * afterwards.
     */
    private void measureChild(final RecyclerView.Recycler recycler, final int position, final int widthSpec, final int heightSpec, final int[] dimensions) {
        View view = recycler.getViewForPosition(position);
        super.measureChildWithMargins(view, 0, 0);

        if (view != null) {
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

            view.measure(ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    getPaddingLeft() + getPaddingRight() + getDecoratedLeft(view) + getDecoratedRight(view),
                    layoutParams.width),
                    ViewGroup.getChildMeasureSpec(
                            heightSpec,
                            getPaddingTop() + getPaddingBottom() + getPaddingBottom() + getDecoratedBottom(view),
                            layoutParams.height));

            dimensions[0] = getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            dimensions[1] = getDecoratedMeasuredHeight(view) + layoutParams.bottomMargin + layoutParams.topMargin;
            recycler.recycleView(view);
        }
    }
}
