// Stand-in for a pull-to-refresh/load-more RecyclerView library's main view (obfuscated member names):
// a SwipeRefreshLayout holding a RecyclerView, with an empty view, a header and load-more. When the
// adapter's rows change it shows the empty view only with no rows, stops the spinner and ends a load-more.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UltimateRecyclerView extends FrameLayout {

	/** Refresh callback. */
	public interface a {
		void a();
	}

	/** Load-more callback. */
	public interface b {
		void a();
	}

	/** Load-more callback. */
	public interface c {
		void f_();
	}

	/** The list. */
	public RecyclerView b;
	/** The pull-to-refresh layout around the list; refreshLayout is the same object. */
	public SwipeRefreshLayout d;
	public SwipeRefreshLayout refreshLayout;

	private View emptyView;
	private final int emptyLayout;
	private View header;
	private c loadMoreListener;
	private b loadMoreCallback;
	private boolean loadMoreEnabled;
	private boolean loadingMore;
	private h scrollCallbacks;
	private boolean ownChange;
	private final RecyclerView.AdapterDataObserver rowsObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			if (ownChange) {
				return;
			}
			if (emptyView != null) {
				emptyView.setVisibility(rows() == 0 ? View.VISIBLE : View.GONE);
			}
			d.setRefreshing(false);
			loadingMore = false;
			showFooter(false);
		}

		@Override
		public void onItemRangeChanged(int start, int count) {
			onChanged();
		}

		@Override
		public void onItemRangeInserted(int start, int count) {
			onChanged();
		}

		@Override
		public void onItemRangeRemoved(int start, int count) {
			onChanged();
		}

		@Override
		public void onItemRangeMoved(int from, int to, int count) {
			onChanged();
		}
	};

	public UltimateRecyclerView(Context context) {
		this(context, null);
	}

	public UltimateRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		emptyLayout = attrs == null ? 0
				: attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "recyclerviewEmptyView", 0);
		d = refreshLayout = new SwipeRefreshLayout(context);
		b = new RecyclerView(context);
		b.setLayoutManager(new LinearLayoutManager(context));
		d.addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(d, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		b.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (scrollCallbacks != null) {
					scrollCallbacks.a(b.computeVerticalScrollOffset());
				}
				if (dy > 0) {
					checkLoadMore();
				}
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (scrollCallbacks != null) {
			int action = event.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				scrollCallbacks.a();
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				scrollCallbacks.b();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/** The adapter's data rows, header and footer left out. */
	private int rows() {
		RecyclerView.Adapter adapter = b.getAdapter();
		return adapter instanceof UltimateViewAdapter ? ((UltimateViewAdapter) adapter).a()
				: adapter == null ? 0 : adapter.getItemCount();
	}

	/**
	 * Calls the load-more listener once when a scroll towards the end leaves no more items after
	 * the shown ones than before them: totalItemCount - visibleItemCount <= firstVisibleItem.
	 */
	private void checkLoadMore() {
		if (!loadMoreEnabled || loadingMore || rows() == 0 || (loadMoreListener == null && loadMoreCallback == null)) {
			return;
		}
		RecyclerView.LayoutManager manager = b.getLayoutManager();
		if (manager.getItemCount() - manager.getChildCount() > firstVisiblePosition()) {
			return;
		}
		loadingMore = true;
		b.post(new Runnable() {
			@Override
			public void run() {
				showFooter(true);
				if (loadMoreListener != null) {
					loadMoreListener.f_();
				}
				if (loadMoreCallback != null) {
					loadMoreCallback.a();
				}
			}
		});
	}

	private int firstVisiblePosition() {
		RecyclerView.LayoutManager manager = b.getLayoutManager();
		if (manager instanceof LinearLayoutManager) {
			return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
		}
		if (manager instanceof StaggeredGridLayoutManager) {
			int first = Integer.MAX_VALUE;
			for (int position : ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null)) {
				first = Math.min(first, position);
			}
			return first;
		}
		return -1;
	}

	/** Shows or hides the adapter's footer, not a change of rows. */
	private void showFooter(boolean show) {
		if (b.getAdapter() instanceof UltimateViewAdapter) {
			ownChange = true;
			((UltimateViewAdapter) b.getAdapter()).showFooter(show);
			ownChange = false;
		}
	}

	public void a(RecyclerView.Adapter adapter) {
		if (adapter instanceof UltimateViewAdapter && header != null) {
			((UltimateViewAdapter) adapter).i = header;
		}
		if (b.getAdapter() != null) {
			b.getAdapter().unregisterAdapterDataObserver(rowsObserver);
		}
		if (adapter != null) {
			adapter.registerAdapterDataObserver(rowsObserver);
		}
		b.setAdapter(adapter);
	}

	public void setAdapter(ah adapter) {
		a(adapter);
	}

	public void a(RecyclerView.LayoutManager layoutManager) {
		b.setLayoutManager(layoutManager);
		if (layoutManager instanceof GridLayoutManager) {
			final GridLayoutManager grid = (GridLayoutManager) layoutManager;
			final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
			// The header and the footer take a whole row.
			grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					RecyclerView.Adapter adapter = b.getAdapter();
					if (adapter instanceof UltimateViewAdapter && ((UltimateViewAdapter) adapter).isHeaderOrFooter(position)) {
						return grid.getSpanCount();
					}
					return lookup.getSpanSize(position);
				}
			});
		}
	}

	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		a(layoutManager);
	}

	public void a(RecyclerView.ItemAnimator animator) {
		b.setItemAnimator(animator);
	}

	public void setItemAnimator(RecyclerView.ItemAnimator animator) {
		a(animator);
	}

	public void a(RecyclerView.ItemDecoration decoration) {
		b.addItemDecoration(decoration);
	}

	public void a(RecyclerView.OnItemTouchListener listener) {
		b.addOnItemTouchListener(listener);
	}

	public void a(SwipeRefreshLayout.OnRefreshListener listener) {
		d.setOnRefreshListener(listener);
	}

	public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		a(listener);
	}

	public void a(final a listener) {
		d.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.a();
			}
		});
	}

	public void a(c listener) {
		loadMoreListener = listener;
		loadMoreEnabled = true;
	}

	public void a(b listener) {
		loadMoreCallback = listener;
		loadMoreEnabled = true;
	}

	public void a(h callbacks) {
		scrollCallbacks = callbacks;
	}

	/** Enables or disables pull-to-refresh. */
	public void a(boolean enabled) {
		d.setEnabled(enabled);
	}

	/** Sets the header, shown as the adapter's first row. */
	public void a(View header) {
		this.header = header;
		if (b.getAdapter() instanceof UltimateViewAdapter) {
			((UltimateViewAdapter) b.getAdapter()).i = header;
			ownChange = true;
			b.getAdapter().notifyDataSetChanged();
			ownChange = false;
		}
	}

	/** Scrolls to the position. */
	public void b(int position) {
		b.stopScroll();
		b.scrollToPosition(position);
	}

	/** The empty view, or null before d() made it. */
	public View c() {
		return emptyView;
	}

	/** Makes the empty view from the layout named by the recyclerviewEmptyView attribute, over the list. */
	public void d() {
		if (emptyView == null && emptyLayout != 0) {
			emptyView = LayoutInflater.from(getContext()).inflate(emptyLayout, this, false);
			addView(emptyView);
		}
	}

	/** Stops the refresh spinner. */
	public void e() {
		d.setRefreshing(false);
	}

	/** Enables load-more. */
	public void h() {
		loadMoreEnabled = true;
		loadingMore = false;
		showFooter(false);
	}

	/** Enables load-more again. */
	public void i() {
		h();
	}

	/** Disables load-more and hides the footer. */
	public void j() {
		loadMoreEnabled = false;
		loadingMore = false;
		showFooter(false);
	}

	/** Prepares the list before its layout manager and adapter are set; this list needs nothing more. */
	public void k() {
	}

	/** Hides the empty view. */
	public void l() {
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}
}
