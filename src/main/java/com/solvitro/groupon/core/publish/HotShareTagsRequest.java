/*
 * Sends the hot share tags request and turns its reply into a TagListParser. fetchHotShareTags
 * reads the current user's city, then issues a GET to ApiConstants.zzUrl with _c=share,
 * _a=hotShareTags, city and page under request id 20481. parse handles only that id and passes the
 * parsed object to request.deliverResult.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

/**
 * Parses the hot share tags response. fetchHotShareTags passes the shared instance as the parser,
 * obtained through getInstance.
 */
public class HotShareTagsRequest implements ResponseParser {
    public static HotShareTagsRequest instance = null;

    /**
     * Lazily builds the shared instance, checking again under the class lock; after resetInstance
     * nulls the field, the next call builds a new one.
     */
    public static HotShareTagsRequest getInstance() {
        if (instance == null) {
            synchronized (HotShareTagsRequest.class) {
                if (instance == null) {
                    instance = new HotShareTagsRequest();
                }
            }
        }
        return instance;
    }

    public static void fetchHotShareTags(ResponseListener listener, int page) {
        // getUserBean must return a non-null CityData, since cityId is read without a check.
        CityData userBean = ZzApp.getInstance().getUserBean();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("_c", "share");
        params.addQueryStringParameter("_a", "hotShareTags");
        params.addQueryStringParameter("city", userBean.cityId);
        // The page number is sent as decimal text, so page 2 becomes "2".
        params.addQueryStringParameter("page", String.valueOf(page));

        NetworkRequest request = new NetworkRequest(20481,
                ApiConstants.zzUrl, HttpRequest.HttpMethod.GET, params, listener, getInstance());
        RequestDispatcher.getInstance().dispatch(request);
    }

    @Override
    public final void parse(String response, NetworkRequest request) {
        switch (request.requestId) {
            case 20481:
                TagListParser data = new TagListParser();
                try {
                    data.parse(response);
                    // Reached only when parsing succeeds; on JsonException the trace is printed
                    // and nothing is delivered for this request.
                    request.deliverResult(data);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
