/*
 * Builds GET requests for merchant lookups and turns their responses into result objects. Each
 * request is created with this loader as its parser and a numeric id, then handed to the shared
 * dispatcher. When the response arrives, parse switches on that id to pick the result type and
 * passes the parsed object to the request's listener through deliverResult. The nearby lookup
 * sends a map position, a radius and the user's city. The keyword search sends the user's stored
 * city and coordinates, a keyword and a page number.
 */
package com.solvitro.groupon.core.merchant.map;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.response.SearchData;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

/**
 * 地图数据加载器
 */

public class MapDataLoader implements ResponseParser {

    private static MapDataLoader instance;

    /**
     * Lazily creates the single loader. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static MapDataLoader getInstance() {
        if (instance == null) {
            synchronized (MapDataLoader.class) {
                if (instance == null) {
                    instance = new MapDataLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String response, NetworkRequest request) {
        switch (request.requestId) {
            // On a JsonException the stack trace is printed and nothing is delivered, so the
            // listener gets no callback for this request.
            case 5121:
                MapSearchResult mapSearchResult = new MapSearchResult();
                try {
                    mapSearchResult.parse(response);
                    request.deliverResult(mapSearchResult);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            case 6145:
                SearchData searchData = new SearchData();
                try {
                    searchData.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                // This is delivered even when parsing threw, so the listener may receive a partly
                // filled or empty SearchData.
                request.deliverResult(searchData);
                break;
        }
    }

    /**
     * 定位商家
     */
    private void requestNearbyMerchants(ResponseListener listener, double latitude, double longitude, int searchRadius) {
        RequestParams params = new RequestParams();
        params.c("_c", "Zz");
        params.c("_a", "mapMerchant");
        params.c("lat", String.valueOf(latitude));
        params.c("lng", String.valueOf(longitude));
        params.c("radius", String.valueOf(searchRadius));
        String name = ZzApp.getInstance().getUserBean().cityId;
        params.c("cityId", name);
        // Id 5121 must match the case in parse so that the response is read as a MapSearchResult.
        NetworkRequest networkRequest = new NetworkRequest(5121, ApiConstants.zzUrl, params, listener, this);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }


    /**
     * 搜索商家
     */
    public final void searchMerchants(ResponseListener listener, String keywords, int page) {
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "search");
        params.c("city", ZzApp.getInstance().getUserBean().cityId);
        params.c("lng", ZzApp.getInstance().getUserBean().lng);
        params.c("lat", ZzApp.getInstance().getUserBean().lat);
        params.c("type", "1");
        params.c("keyword", keywords);
        params.c("page", String.valueOf(page));

        // Id 6145 routes the response to the SearchData branch of parse.
        NetworkRequest request = new NetworkRequest(6145, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }


    /**
     * Drops the instance so the next getInstance call builds a new loader. Earlier loaders remain
     * the parsers of requests they already sent.
     */
    public static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

}
