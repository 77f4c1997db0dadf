/*
 * Starts a city search for the user's saved city name, with the fragment as the receiver, and does
 * nothing when no city name is set.
 */
package com.solvitro.groupon.core.merchant;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.CitySearchApi;

final class CityLoadRunnable implements Runnable {
    final MerchantFragment fragment;

    CityLoadRunnable(MerchantFragment merchantPageFragment) {
        super();
        this.fragment = merchantPageFragment;
    }

    public void run() {
        if (ZzApp.getInstance().getUserBean().cityName!=null)
            CitySearchApi.getInstance().searchCity(fragment, ZzApp.getInstance().getUserBean().cityName);
    }
}
