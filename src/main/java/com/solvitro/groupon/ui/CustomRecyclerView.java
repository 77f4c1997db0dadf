/*
 * Extends RecyclerView to record the last visible item position while scrolling and to keep one
 * RecyclerEmptyObserver registered on whichever adapter is currently set. Fields also hold an
 * empty view and a load-more listener, each set through its setter.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CustomRecyclerView extends RecyclerView {

    View emptyView;

    private LinearLayoutManager layoutManager;

    /**
     * Updated only when a LinearLayoutManager was given through initLayoutManager; otherwise it
     * stays 0.
     */
    private int lastVisiblePosition;

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerEmptyObserver(this);

    private Adapter observedAdapter;

    interface LoadMoreListener {
        void onLoadMore();
    }

    LoadMoreListener loadMoreListener;

    private CustomRecyclerView(Context context) {
        super(context);
    }


    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps a typed reference because findLastVisibleItemPosition exists on LinearLayoutManager,
     * not on the base layout manager type.
     */
    private void initLayoutManager(LinearLayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (layoutManager != null) {
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        if (SCROLL_STATE_IDLE == state) {
            Adapter adapter = getAdapter();
            int itemCount = adapter.getItemCount();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is moved off the previous adapter first, so a replaced adapter no longer
        // reports to it. observedAdapter records which adapter holds the registration.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        super.setAdapter(adapter);

        if(adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
        }

        // Called even when the new adapter is null, so the observer runs once for the new adapter
        // without waiting for a data notification.
        dataObserver.onChanged();
    }


    private void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    private void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
