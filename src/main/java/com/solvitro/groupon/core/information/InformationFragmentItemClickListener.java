/*
 * Banner item click handler that opens the detail screen for the tapped banner's article, passing
 * the id as a string extra named "articleId".
 */
package com.solvitro.groupon.core.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class InformationFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final InformationFragment fragment;

    InformationFragmentItemClickListener(InformationFragment paramInformationFragment) {
        this.fragment = paramInformationFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Positions past the end of bannerItems wrap around. With 3 items, position 7 maps to 7 %
        // 3 = 1.
        if (paramInt >= this.fragment.bannerItems.size()) {
            paramInt %= this.fragment.bannerItems.size();
        }
        Intent localIntent = new Intent(this.fragment.getActivity(), InformationDetailActivity.class);
        localIntent.putExtra("articleId", "" + ((InformationListParser.ActivityItem) this.fragment.bannerItems.get(paramInt)).articleId);
        this.fragment.startActivity(localIntent);
    }
}
