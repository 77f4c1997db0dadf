/*
 * Sizes a grid RecyclerView from its items rather than from the parent's bound. onMeasure gets
 * each item's view from the recycler, measures it with the parent's specs and sets the height to
 * three times that item's height, so the last item measured sets the result. With no items it
 * keeps the parent's width and height.
 */
package com.solvitro.groupon.core.merchant.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class AutoHeightGridLayoutManager extends GridLayoutManager {
    /**
     * Private, so instances can only be made from inside this class.
     */
    private AutoHeightGridLayoutManager(Context context, int columns) {
        super(context, columns);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                                int widthSpec, int heightSpec) {
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            if (view != null) {
                measureChild(view, widthSpec, heightSpec);
                // For example, an item measured at 40px tall gives a height of 120px. This call
                // repeats for each item, and each call replaces the one before it.
                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight() * 3);
            }
        }
        if (state.getItemCount() == 0) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec),
                    View.MeasureSpec.getSize(heightSpec));
        }
    }
}
