package com.solvitro.groupon.core.merchant;

import com.solvitro.groupon.common.api.CitySearchApi;

final class CityLoadRunnable implements Runnable {
    final MerchantFragment fragment;

    CityLoadRunnable(MerchantFragment merchantPageFragment) {
        super();
        this.fragment = merchantPageFragment;
    }

    /**
     * Skips the city lookup until a city has been located; the fragment is passed along with it.
     */
    public void run() {
        if (fragment.locationHelper.getLocation().locatedCity!=null)
            CitySearchApi.getInstance().searchCity(fragment, fragment.locationHelper.getLocation().locatedCity);
    }
}
