/*
 * Opens the detail screen for the banner activity at the tapped position. It records a fixed
 * tracking label only when that activity's url contains phaseList.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.core.information.InformationDetailActivity;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {

    final MerchantFragment fragment;

    BannerItemClickListener(MerchantFragment merchantPageFragment) {
        this.fragment = merchantPageFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of the list wrap by modulo, so the banner can report positions
        // larger than the list. For example, with 3 activities position 7 maps to index 1. The
        // activities list must not be empty.
        int index = position;
        if(position >= fragment.activitiesAdapter.activities.size())
            index = position % fragment.activitiesAdapter.activities.size();
        Intent activitiesDetailActivity = new Intent(fragment.getActivity(), InformationDetailActivity.class);
        activitiesDetailActivity.putExtra("articleId", fragment.activitiesAdapter.activities.get(index).articleId);
        activitiesDetailActivity.putExtra("activity", true);
        fragment.startActivity(activitiesDetailActivity);
        // The intent is started whatever the url is; only the tracking call depends on it.
        if(fragment.activitiesAdapter.activities.get(index).url.contains("phaseList")) {
            UserActionTracker.getInstance().trackAction("评送");
        }
    }
}
