// Stand-in for a RecyclerView library's adapter base (obfuscated member names): an optional header
// row (field i) first and the custom load-more view as a footer row last.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class UltimateViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	static final int TYPE_NORMAL = 0;
	static final int TYPE_HEADER = 1;
	static final int TYPE_FOOTER = 2;

	/** The header view, shown as position 0 when set. */
	public View i;
	private View loadMoreView;
	private boolean footerShown;
	private int creatingType;

	/** Creates a holder for a normal row; h() tells the view type. */
	public abstract RecyclerView.ViewHolder a(ViewGroup parent);

	/** Creates a holder for the header or the load-more view. */
	public abstract RecyclerView.ViewHolder a(View view);

	/** The number of data rows. */
	public abstract int a();

	public abstract long a(int position);

	public abstract void c();

	public RecyclerView.ViewHolder b() {
		return null;
	}

	/** The view type of the holder being created. */
	public int h() {
		return creatingType;
	}

	/** Sets the load-more view shown as the footer while more items load. */
	public void c(View loadMoreView) {
		this.loadMoreView = loadMoreView;
	}

	public void setFooter(View loadMoreView) {
		c(loadMoreView);
	}

	public void addFooterView(View loadMoreView) {
		c(loadMoreView);
	}

	void showFooter(boolean show) {
		show &= loadMoreView != null;
		if (show != footerShown) {
			footerShown = show;
			notifyDataSetChanged();
		}
	}

	boolean isHeaderOrFooter(int position) {
		return (i != null && position == 0) || (footerShown && position == getItemCount() - 1);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		creatingType = viewType;
		if (viewType == TYPE_HEADER && i != null) {
			return a(detach(i));
		}
		if (viewType == TYPE_FOOTER && loadMoreView != null) {
			return a(detach(loadMoreView));
		}
		return a(parent);
	}

	private static View detach(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		return view;
	}

	@Override
	public int getItemCount() {
		return a() + (i != null ? 1 : 0) + (footerShown ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		if (i != null && position == 0) {
			return TYPE_HEADER;
		}
		if (footerShown && position == getItemCount() - 1) {
			return TYPE_FOOTER;
		}
		return TYPE_NORMAL;
	}

	private int headerOffset() {
		return i != null ? 1 : 0;
	}

	/** Inserts the item at the position and shows it. */
	public <T> void a(List<T> list, T item, int position) {
		list.add(position, item);
		notifyItemInserted(position + headerOffset());
	}

	/** Removes the item at the position. */
	public void a(List<?> list, int position) {
		list.remove(position);
		notifyItemRemoved(position + headerOffset());
	}

	/** Removes every item. */
	public void b(List<?> list) {
		list.clear();
		notifyDataSetChanged();
	}

	/** Redraws the row of a toggled selection. */
	public void b(int position) {
		notifyItemChanged(position);
	}

	/** Redraws the row of a set selection. */
	public void c(int position) {
		notifyItemChanged(position);
	}

	/** Redraws the row of a cleared selection. */
	public void d(int position) {
		notifyItemChanged(position);
	}
}
