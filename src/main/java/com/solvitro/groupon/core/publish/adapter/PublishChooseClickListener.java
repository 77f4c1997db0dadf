/*
 * Reports a tapped tag row to the adapter's ItemClickListener.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.view.View;

final class PublishChooseClickListener implements View.OnClickListener
{
	final PublishChooseAdapter chooseAdapter;
	final PublishChooseAdapter.ChooseViewHolder holder;

	PublishChooseClickListener(PublishChooseAdapter chooseAdapter, PublishChooseAdapter.ChooseViewHolder holder)
	{
		this.chooseAdapter = chooseAdapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		// The position is read at tap time, so it reflects the row's current place in the layout.
		// The listener is non-null here because this object is only attached when one is set.
		int current_pos = holder.getLayoutPosition();
		chooseAdapter.itemClickListener.onItemClick(current_pos);
	}
}
