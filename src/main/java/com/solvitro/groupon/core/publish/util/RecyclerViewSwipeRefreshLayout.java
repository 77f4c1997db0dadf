/*
 * Overrides the swipe-refresh check so the pull is judged by the first RecyclerView found anywhere
 * under the layout, searched depth-first, rather than by the layout's direct child. When no
 * RecyclerView exists below it, the SwipeRefreshLayout default decides.
 */
package com.solvitro.groupon.core.publish.util;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around a RecyclerView, which may sit deeper than the first child: the pull
 * starts only when that list cannot scroll further up.
 */
public class RecyclerViewSwipeRefreshLayout extends SwipeRefreshLayout {

    public RecyclerViewSwipeRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        View list = findList(this);
        // Direction -1 asks whether the list can still scroll toward its top; true means the list
        // takes the pull and refresh does not start.
        return list != null ? ViewCompat.canScrollVertically(list, -1) : super.canChildScrollUp();
    }

    /**
     * Depth-first in child index order, with the layout itself checked first; null means no
     * RecyclerView lies under the given view.
     */
    private static View findList(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
