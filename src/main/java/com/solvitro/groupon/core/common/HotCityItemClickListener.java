/*
 * Forwards a click on a hot-city cell to the adapter's listener with the position fixed at
 * construction. The adapter's listener field must be set before the first click.
 */
package com.solvitro.groupon.core.common;

import android.view.View;

final class HotCityItemClickListener implements View.OnClickListener {
    final HotCityAdapter adapter;
    final int position;

    HotCityItemClickListener(HotCityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onCityClick(this.position);
    }
}
