/*
 * Item click handler for the information list that opens the detail screen for a tapped article
 * row, passing its articleId. The no-argument callback does nothing.
 */
package com.solvitro.groupon.core.information;

import android.content.Intent;

import com.marshalchen.ultimaterecyclerview.e_2;

import java.util.List;

final class InformationListItemClickListener
        implements e_2.a_2 {
    final InformationListFragment fragment;

    InformationListItemClickListener(InformationListFragment paramInformationListFragment) {
        this.fragment = paramInformationListFragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int paramInt) {
        List localList = this.fragment.adapter.items;
        // Position 0 is always ignored, as are positions at or beyond the item count and a null or
        // empty list.
        if ((paramInt != 0) && (localList != null) && (localList.size() > 0) && (paramInt < localList.size())) {
            InformationPageParser.InformationItem localInformationItem = (InformationPageParser.InformationItem) localList.get(paramInt);
            // Rows not flagged isInforItem open nothing.
            if (localInformationItem.isInforItem) {
                Intent localIntent = new Intent(this.fragment.getActivity(), InformationDetailActivity.class);
                localIntent.putExtra("articleId", localInformationItem.articleId);
                this.fragment.startActivity(localIntent);
            }
        }
    }
}
