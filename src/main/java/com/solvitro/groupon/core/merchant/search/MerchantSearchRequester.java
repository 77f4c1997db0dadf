/*
 * Singleton that builds merchant search requests and turns their responses into beans. Each
 * request method fills RequestParams with _c/_a routing values and the current user's city from
 * ZzApp. It then wraps them in a GET NetworkRequest to ApiConstants.zzUrl under a numeric id and
 * hands that request to RequestDispatcher, with this object as the parser. parse switches on the
 * request's requestId and has cases for the same two ids the request methods use, so any new
 * request id needs a matching case there.
 */
package com.solvitro.groupon.core.merchant.search;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.response.HotSearchData;
import com.solvitro.groupon.common.bean.response.SearchData;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class MerchantSearchRequester implements ResponseParser {

    /**
     * Created eagerly, so getInstance takes the class lock only after clearInstance has set this
     * to null.
     */
    private static MerchantSearchRequester mInstance = new MerchantSearchRequester();

    public static MerchantSearchRequester getInstance() {
        if (null == mInstance) {
            synchronized (MerchantSearchRequester.class) {
                if (null == mInstance) {
                    mInstance = new MerchantSearchRequester();
                }
            }
        }
        return mInstance;
    }

    @Override
    public final void parse(String response, NetworkRequest request) {
        // Ids other than 6145 and 6146 match neither case, so nothing is delivered for them.
        switch (request.requestId) {
            case 6145: {
                SearchData searchData = new SearchData();
                try {
                    // On a JsonException the stack trace is printed and the same bean instance is
                    // still delivered, so listeners get a result even when parsing fails.
                    searchData.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(searchData);
                break;
            }
            case 6146: {
                HotSearchData searchData = new HotSearchData();
                try {
                    searchData.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(searchData);
                break;
            }
        }
    }

    /**
     * 搜索请求
     */
    private void requestSearch(ResponseListener listener, int type, String q,
                               int page) {
        // Besides the city, a search also sends the user's lng and lat, and type and page as
        // decimal strings; for example, page 3 goes out as "3".
        RequestParams params = new RequestParams();
        params.addParameter("_c", "zz");
        params.addParameter("_a", "search");
        params.addParameter("city", ZzApp.getInstance().getUserBean().cityId);
        params.addParameter("lng", ZzApp.getInstance().getUserBean().lng);
        params.addParameter("lat", ZzApp.getInstance().getUserBean().lat);
        params.addParameter("type", String.valueOf(type));
        params.addParameter("keyword", q);
        params.addParameter("page", String.valueOf(page));

        // 6145 is the id that parse turns into SearchData.
        NetworkRequest req = new NetworkRequest(
                6145,
                ApiConstants.zzUrl, params, listener, this);
        req.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(req);
    }

    /**
     * 获取热点搜索列表
     */
    public final void requestHotSearch(ResponseListener listener, int type) {
        RequestParams params = new RequestParams();
        params.addParameter("_c", "zz");
        params.addParameter("_a", "hotSearchList");
        params.addParameter("city", ZzApp.getInstance().getUserBean().cityId);
        params.addParameter("type", String.valueOf(type));

        // 6146 is the id that parse turns into HotSearchData.
        NetworkRequest req = new NetworkRequest(
                6146,
                ApiConstants.zzUrl, params, listener, this);
        req.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(req);
    }

    /**
     * Once this is null, the next getInstance call builds a fresh instance.
     */
    public static void clearInstance() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

}
