/*
 * Makes the bound position the adapter's selection when its image tile is tapped, then tells the
 * listener and redraws. Tapping the tile that is already selected does nothing.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.view.View;

final class PreImageClickListener implements View.OnClickListener
{
	final PreImageEditAdpter adapter;
	final int position;

	PreImageClickListener(PreImageEditAdpter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.selectedPosition != position)
		{
			// The listener runs before selectedPosition changes, so it still sees the previous
			// selection.
			if (adapter.listener != null) adapter.listener.onImageSelected(position);
			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}
	}
}
