/*
 * Click handler for one row of the city list, bound at construction to a list and an index. On
 * click it switches the app's user city to that entry in the same steps as the hot-city handler:
 * refresh coordinates for the current city, store the city, dispatch the city-change event, show
 * the loading dialog and track the action.
 */
package com.solvitro.groupon.core.common;

import android.view.View;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.base.UserSession;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.DialogUtil;

import java.util.List;

final class ChooseCityItemClickListener implements View.OnClickListener {
    final ChooseCityFragment fragment;
    /**
     * The click reads this captured list and index, not the fragment's current data, so the row
     * must be rebuilt if the list behind it is replaced.
     */
    final List currentGallery;
    final int position;

    ChooseCityItemClickListener(ChooseCityFragment fragment, List currentGallery, int position) {
        this.fragment = fragment;
        this.currentGallery = currentGallery;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Matching the session's city copies the session coordinates into the list entry itself,
        // so the stored bean keeps the current location.
        if (UserSession.getInstance().getCityId().equals(((CityData) this.currentGallery.get(this.position)).cityId)) {
            ((CityData) this.currentGallery.get(this.position)).lat = UserSession.getInstance().getLatitude();
            ((CityData) this.currentGallery.get(this.position)).lng = UserSession.getInstance().getLongitude();
        }

        this.fragment.app.setUserBean((CityData) this.currentGallery.get(this.position));
        EventBus.getInstance().dispatchEvent(new EventData("index_eventsource", 260, null));
        DialogUtil.showMaterialLoading(this.fragment.getActivity(), "切换城市中，请稍后...");
        UserActionTracker.getInstance().trackAction("切换城市: " + ((CityData) this.currentGallery.get(this.position)).cityName);
    }
}
