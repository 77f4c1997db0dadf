package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;

/**
 * Runnable that asks for the dishes of the fragment's chosen merchant: a GET to ApiConstants.zzUrl
 * with _c=zz, _a=shareDish and merchantId under request id 770. PublishRequestManager, given as
 * parser, turns id 770 into DishListData for the fragment, which is passed as listener.
 */
final class DishFetchTask implements Runnable {
    final PublishSelectDishFragment fragment;

    DishFetchTask(PublishSelectDishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PublishRequestManager manager = PublishRequestManager.getInstance();
        PublishSelectDishFragment listener = fragment;
        // fragment.mid must be set before run, or reading merchantId throws NullPointerException.
        String merchantId = fragment.mid.merchantId;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("_c", "zz");
        params.addQueryStringParameter("_a", "shareDish");
        params.addQueryStringParameter("merchantId", merchantId);
        NetworkRequest request = new NetworkRequest(770, ApiConstants.zzUrl, params, listener, manager);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }
}
