/*
 * Handles a tap on a sticker type. Before handing the holder and position to the adapter's
 * StickerListener, it shows a progress bar reset to zero for stickers that still need downloading,
 * and hides the bar otherwise.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.view.View;

import com.solvitro.groupon.common.util.MediaFileChecker;

final class StickerClickListener implements View.OnClickListener
{
	final StickerTypeAdapter adapter;
	final StickerTypeAdapter.StickerViewHolder holder;

	StickerClickListener(StickerTypeAdapter adapter, StickerTypeAdapter.StickerViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		int current_pos = holder.getLayoutPosition();
		// Positions 0 and 1, and any position whose "Zzsticker" + position flag is true, count as
		// ready. For example, position 3 with "Zzsticker3" unset shows the bar at 0.
		if (current_pos != 0 && current_pos != 1 && !MediaFileChecker.getBoolean("Zzsticker" + current_pos, false))
		{
			//下载前  进度显示为0
			holder.progressBar.setProgress(0.0F);
			holder.progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.progressBar.setVisibility(View.GONE);
		}
		adapter.listener.onStickerClick(holder, current_pos);
	}
}
