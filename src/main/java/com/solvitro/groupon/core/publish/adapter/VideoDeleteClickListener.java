/*
 * Handles a tap on a video tile's delete icon by asking for confirmation in an AlertDialog. The
 * confirm button is handled by a DeleteImageClickListener built around this listener, while cancel
 * only closes the dialog.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class VideoDeleteClickListener implements View.OnClickListener
{
	final VideoPickRecAdapter adapter;
	final int position;
	final VideoPickRecAdapter.VideoPickViewHolder holder;

	VideoDeleteClickListener(VideoPickRecAdapter adapter, VideoPickRecAdapter.VideoPickViewHolder holder, int position)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Every tile gets this listener, so this check keeps hidden delete icons from opening the
		// dialog.
		if (holder.image_delete.getVisibility() != View.GONE)
		{
			new AlertDialog.Builder(adapter.context).setMessage("确定要删除？").setPositiveButton("确定", new DeleteImageClickListener(this)).setNegativeButton("取消", null).create().show();

		}
	}
}
