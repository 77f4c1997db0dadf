/*
 * Handles a tap on a hot-city entry by making the city at that position in the fragment's cities
 * list the app's user city. It then dispatches a city-change event, shows a loading dialog and
 * records the switch with UserActionTracker.
 */
package com.solvitro.groupon.core.common;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.base.UserSession;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.DialogUtil;

final class ChooseCityHotCityListener implements HotCityAdapter.OnCityClickListener {
    final ChooseCityFragment fragment;

    ChooseCityHotCityListener(ChooseCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCityClick(int position) {
        // When the tapped city is the session's current one, the session's latitude and longitude
        // are first written into that list entry. The city passed to setUserBean then carries the
        // session's position rather than the list's values.
        if (UserSession.getInstance().getCityId().equals(((CityData) this.fragment.cities.get(position)).cityId)) {
            ((CityData) this.fragment.cities.get(position)).lat = UserSession.getInstance().getLatitude();
            ((CityData) this.fragment.cities.get(position)).lng = UserSession.getInstance().getLongitude();
        }

        this.fragment.app.setUserBean((CityData) this.fragment.cities.get(position));
        EventBus.getInstance().dispatchEvent(new EventData("index_eventsource", 260, null));
        DialogUtil.showMaterialLoading(this.fragment.getActivity(), "切换城市中，请稍后...");
        UserActionTracker.getInstance().trackAction("切换城市: " + ((CityData) this.fragment.cities.get(position)).cityName);
    }
}
