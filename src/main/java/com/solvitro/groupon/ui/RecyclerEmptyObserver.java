/*
 * On each full data change, shows emptyView and hides the list when the adapter has no items, and
 * does the reverse otherwise; nothing happens until both an adapter and an emptyView are set.
 */
package com.solvitro.groupon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecyclerEmptyObserver extends RecyclerView.AdapterDataObserver {

	final CustomRecyclerView recyclerView;

	RecyclerEmptyObserver(CustomRecyclerView view) {
		recyclerView = view;
	}

	@Override
	public final void onChanged() {
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter != null && recyclerView.emptyView != null) {
			// 显示或者隐藏空布局
			if (adapter.getItemCount() == 0) {
				recyclerView.emptyView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				recyclerView.emptyView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
		}
	}
}
