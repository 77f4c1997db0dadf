/*
 * Builds and dispatches a GET request for one page of the merchant index. It uses the user's city
 * id and coordinates and the fragment's current page. The fragment is the listener for the result,
 * and MerchantIndexCallback parses the response.
 */
package com.solvitro.groupon.core.merchant;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;

final class LoadMerchantIndexRunnable implements Runnable {

    final MerchantFragment fragment;

    LoadMerchantIndexRunnable(MerchantFragment merchantPageFragment) {
        this.fragment = merchantPageFragment;
    }

    @Override
    public void run() {
        MerchantIndexCallback callback = MerchantIndexCallback.getInstance();
        MerchantFragment listener = fragment;
        String city = ZzApp.getInstance().getUserBean().cityId;
        // The page is read when run executes, not when the runnable is built, so the fragment must
        // set page before posting it.
        int page = fragment.page;
        String lng = ZzApp.getInstance().getUserBean().lng;
        String lat = ZzApp.getInstance().getUserBean().lat;
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "indexMerchant");
        params.c("city", city);
        params.c("lng", lng);
        params.c("lat", lat);
        params.c("page", String.valueOf(page));
        // Id 257 is the only id MerchantIndexCallback.parse handles; with any other id the
        // response is neither parsed nor delivered.
        NetworkRequest request = new NetworkRequest(257, ApiConstants.zzUrl, params, listener, callback);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }
}
