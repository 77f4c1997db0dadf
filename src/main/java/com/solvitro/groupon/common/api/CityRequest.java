/*
 * Fetches base index data for a city. requestCityIndex sends a GET with id 5377 to the zz endpoint
 * and names this singleton as parser. parse turns a 5377 reply into CategoryPageData and delivers
 * it on the request.
 */
package com.solvitro.groupon.common.api;

import com.solvitro.groupon.common.bean.common.CategoryPageData;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

/**
 * Function: 城市业务API<br>
 */
public final class CityRequest implements ResponseParser {

    /** 进阶：直接將CityRequest的實例作为成員变量，不必每次都construct一个对象 */
    private static CityRequest instance = new CityRequest();

    public static CityRequest getInstance() {
        return instance;
    }

    @Override
    public final void parse(String response, NetworkRequest request) {

        // Only id 5377 is handled; any other id delivers nothing.
        switch (request.requestId) {
            case 5377:
                CategoryPageData categoryPageData = new CategoryPageData();
                // Any Throwable from parsing is printed, and the object is still delivered,
                // possibly partly filled.
                try {
                    categoryPageData.parse(response);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                request.deliverResult(categoryPageData);
                break;

            default:
                break;
        }
    }

    /**
     * 城市业务接口
     */
    private void requestCityIndex(ResponseListener listener, String cityCode) {

        RequestParams requestParams = new RequestParams();
        // The _c and _a keys select the indexBase action on the shared endpoint; the city code is
        // passed as its argument.
        requestParams.c("_c", "zz");
        requestParams.c("_a", "indexBase");
        requestParams.b("city", cityCode);

        NetworkRequest networkRequest = new NetworkRequest(5377,
                ApiConstants.zzUrl, requestParams, listener, this);

        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);

    }

}
