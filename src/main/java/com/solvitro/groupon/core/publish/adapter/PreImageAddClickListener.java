/*
 * Forwards a tap on the add tile to the adapter's PreImageListener, and does nothing when no
 * listener is set.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.view.View;

final class PreImageAddClickListener implements View.OnClickListener
{
	final PreImageEditAdpter adapter;

	PreImageAddClickListener(PreImageEditAdpter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null) adapter.listener.onAddClick();
	}
}
