// Stand-in for a RecyclerView library's view holder base.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

	public UltimateRecyclerviewViewHolder(View itemView) {
		super(itemView);
	}

	/** Called when the row is selected. */
	public void a() {
	}

	/** Called when the row's selection is cleared. */
	public void b() {
	}
}
