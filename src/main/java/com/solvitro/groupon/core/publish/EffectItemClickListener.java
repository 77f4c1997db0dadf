/*
 * Handles taps on the filter effect list. The chosen filter index is recorded for the current
 * image, and the GPU view receives a new filter only when the selection changes.
 */
package com.solvitro.groupon.core.publish;

import android.content.Context;
import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

final class EffectItemClickListener implements AdapterView.OnItemClickListener {
    final PublishFilterFragment fragment;

    EffectItemClickListener(PublishFilterFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int filterIndex, long id) {

        // The value is stored before the comparison, so repeating a tap still records it: tapping
        // index 2 while 2 is selected stores 2 and builds no filter.
        this.fragment.filterAdapter.putFilterValue(this.fragment.currentIndex, filterIndex);
        if (this.fragment.filterAdapter.getSelectedIndex() != filterIndex) {
            this.fragment.filterAdapter.setSelectedIndex(filterIndex);
            Context context = this.fragment.getContext();
            // The instance returned here is discarded, because the list is read through the static
            // getFilterList().
            FilterManager.getInstance();
            jp.co.cyberagent.android.gpuimage.ah filter = FilterEffect.createFilter(context, FilterManager.getFilterList().get(filterIndex).getDetail());
            (this.fragment.preImageViews.get(this.fragment.currentIndex)).gpuImageView.a(filter);
        }
    }
}
