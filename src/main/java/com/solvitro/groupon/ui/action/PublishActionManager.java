package com.solvitro.groupon.ui.action;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;
import com.solvitro.groupon.core.information.NoOpInformationParser;

/**
 * Sends the collect ("love") toggle of the bottom tool bar. The reply comes back to the listener
 * as request 5906, on which the screen flips its collect state.
 */
public final class PublishActionManager implements ResponseParser {
    private static PublishActionManager instance;

    public static PublishActionManager getInstance() {
        if (instance == null) {
            synchronized (PublishActionManager.class) {
                if (instance == null) {
                    instance = new PublishActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param type target type: 1 merchant, 2 article, 3 theme, 4 share
     */
    public final void handleAction(ResponseListener listener, String targetId, int type) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("_c", "user");
        params.addQueryStringParameter("_a", "love");
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("merchantId", "");
        params.addQueryStringParameter("targetId", targetId);
        NetworkRequest request = new NetworkRequest(5906, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * The same toggle, sent once the user has logged in.
     */
    public final void publish(ResponseListener listener, String targetId, int type) {
        handleAction(listener, targetId, type);
    }

    @Override
    public final void parse(String result, NetworkRequest request) {
        NoOpInformationParser response = new NoOpInformationParser();
        try {
            response.parse(result);
            request.deliverResult(response);
        } catch (JsonException e) {
            e.printStackTrace();
        }
    }
}
