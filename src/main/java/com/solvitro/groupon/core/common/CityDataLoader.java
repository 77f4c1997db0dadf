/*
 * Lazily created singleton that builds city-related network requests and parses their replies.
 * Each request names this loader as its parser, so the dispatcher's response comes back through
 * parse, which picks a result type by request id. Id 6 yields a CityListData, and id 4103 yields a
 * PopUpResponse. The parsed object reaches the caller's listener through request.deliverResult.
 * clearInstance drops the singleton so the next getInstance builds a fresh one.
 */
package com.solvitro.groupon.core.common;

import com.solvitro.groupon.common.bean.common.CityListData;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class CityDataLoader implements ResponseParser{
    private static CityDataLoader instance;

    public static CityDataLoader getInstance() {
        if (instance == null) {
            synchronized(CityDataLoader.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from creating another instance after the first thread already did.
                if (instance == null) {
                    instance = new CityDataLoader();
                }
            }
        }

        return instance;
    }

    @Override
    public final void parse(String response, NetworkRequest request) {
        switch(request.requestId) {
            case 6:
                CityListData cityListData = new CityListData();
                // A JSON failure is only logged, and the partly filled CityListData is still
                // delivered, so the listener gets an object even for a bad body.
                try {
                    cityListData.parse(response);
                } catch (JsonException e1) {
                    e1.printStackTrace();
                }
                request.deliverResult(cityListData);
                break;
            case 4103:
                CityDataLoader.PopUpResponse popUpResponse = this.new PopUpResponse();

                // Here delivery sits inside the try, so unlike the city list, a parse failure
                // delivers nothing to the listener.
                try {
                    popUpResponse.parse(response);
                    request.deliverResult(popUpResponse);
                } catch (JsonException e1) {
                    e1.printStackTrace();
                }
            default:
        }
    }

    private void loadCities(ResponseListener listener) {
        RequestParams params = new RequestParams();
        params.b("_c", "zz");
        params.b("_a", "cities");
        RequestDispatcher.getInstance().dispatch(new NetworkRequest(6, ApiConstants.zzUrl, params, listener, this));
    }

    private void loadPopUpActivity(ResponseListener listener, String cityId) {
        RequestParams params = new RequestParams();
        params.b("_c", "zz");
        params.b("_a", "getPopUpActivity");
        params.b("cityid", cityId);
        NetworkRequest request = new NetworkRequest(4103, ApiConstants.zzUrl, params, listener, this);
        // This request's HTTP method is set explicitly to GET before dispatch; the city list
        // request leaves the method as NetworkRequest sets it.
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }

    }

    public  final class PopUpResponse extends ApiResponse {
        public String activityImage;
        public String url;
        public String articleId;

        @Override
        public final void parseData(JsonObjectReader reader) throws JsonException {
            this.articleId = reader.getString("articleId");
            this.activityImage = reader.getString("activityImage");
            this.url = reader.getString("url");
        }

    }

}
