/*
 * Reports a tap on a video tile to the adapter's VideoPickListener. It uses the tile's layout
 * position at tap time, which for the trailing add tile equals the number of paths.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.view.View;

final class VideoPickClickListener implements View.OnClickListener
{
	final VideoPickRecAdapter adapter;
	final VideoPickRecAdapter.VideoPickViewHolder holder;

	VideoPickClickListener(VideoPickRecAdapter adapter, VideoPickRecAdapter.VideoPickViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		int current_pos = holder.getLayoutPosition();
		adapter.pickListener.onPick(current_pos);
	}
}
