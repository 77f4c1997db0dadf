/*
 * Looks up cities by name. searchCity puts the name into fresh params, and addCityParams adds the
 * zz/city action keys and dispatches request id 21 with this singleton as parser. parse turns the
 * id 21 reply into CityData and delivers it on the request.
 */
package com.solvitro.groupon.common.api;

import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

/**
 * Function: 按名称查询城市<br>
 */
public final class CitySearchApi implements ResponseParser {

    /** 进阶：直接將CitySearchApi的實例作为成員变量，不必每次都construct一个对象 */
    private static CitySearchApi instance = new CitySearchApi();

    public static CitySearchApi getInstance() {
        return instance;
    }

    @Override
    public final void parse(String response, NetworkRequest request) {
        // Replies with any id other than 21 are ignored, and nothing is delivered for them.
        switch (request.requestId) {
            case 21:
                CityData cityData = new CityData();
                // A JsonException is only printed, so a partly filled CityData can still be
                // delivered.
                try {
                    cityData.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(cityData);
                break;
        }
    }

    /**
     * 助手类::填充zz/city 接口的参数并发起请求
     */
    private void addCityParams(ResponseListener listener, RequestParams params) {
        params.b("_c", "zz");
        params.b("_a", "city");
        // No HTTP method is set here, unlike the other requests in this package, so the
        // NetworkRequest constructor's choice is used.
        RequestDispatcher.getInstance().dispatch(new NetworkRequest(
                21, ApiConstants.zzUrl, params, listener,
                this));
    }

    /**
     * 函數功能描述:按名称查询城市
     * 
     * @param listener 处理返回数据的回调
     */
    public final void searchCity(ResponseListener listener, String str) {
        RequestParams params = new RequestParams();
        params.b("name", str);
        addCityParams(listener, params);
    }
}
