/*
 * Builds GET requests to the theme API and turns the raw JSON replies into response beans. Each
 * request method tags its NetworkRequest with a numeric id and passes this loader in as the
 * parser. The dispatcher then calls parse with the reply, and the id there picks the bean type. A
 * parsed bean goes to the request's listener through deliverResult. The loader is a lazily built
 * singleton that can be dropped with clearInstance.
 */
package com.solvitro.groupon.core.merchant.activities;

import com.solvitro.groupon.common.bean.response.CategoryShareData;
import com.solvitro.groupon.common.bean.response.MerchantListData;
import com.solvitro.groupon.common.bean.response.ThemeListData;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class ThemeDataLoader implements ResponseParser {
    /**
     * Created on first use by getInstance and set back to null by clearInstance.
     */
    private static ThemeDataLoader instance;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists. The
     * inner check stops two threads that both passed the outer check from each building an
     * instance.
     */
    public static ThemeDataLoader getInstance() {
        if (instance == null) {
            synchronized (ThemeDataLoader.class) {
                if (instance == null)
                    instance = new ThemeDataLoader();
            }
        }
        return instance;
    }

    @Override
    public final void parse(String str, NetworkRequest networkRequest) {
        // The ids match those set in the request methods: 4867 for theme categories, 1300 for
        // theme lists, 1301 for theme merchants. An unknown id falls through and nothing is
        // delivered.
        switch (networkRequest.requestId) {
            case 4867:
                CategoryShareData shareData = new CategoryShareData();

                try {
                    shareData.parse(str);
                    networkRequest.deliverResult(shareData);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            case 1300:
                ThemeListData themeListData = new ThemeListData();
                try {
                    themeListData.parse(str);
                    networkRequest.deliverResult(themeListData);
                } catch (JsonException e1) {
                    e1.printStackTrace();
                }
                break;
            case 1301:
                MerchantListData listData = new MerchantListData();
                try {
                    listData.parse(str);
                    networkRequest.deliverResult(listData);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The "_c" and "_a" parameters name the API action. The page number is sent as a decimal
     * string, so pageNum 2 becomes "2".
     */
    private void requestThemes(ResponseListener responseListener, String cityId, String categoryId, int pageNum) {
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "merchantThemes");

        params.c("categoryId", categoryId);
        params.c("cityId", cityId);
        params.c("page", String.valueOf(pageNum));
        // Passing this as the parser makes the reply come back to parse with id 1300.
        NetworkRequest request = new NetworkRequest(1300,
                ApiConstants.zzUrl, params, responseListener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Sends the city, theme and coordinates as strings, and tags the request with id 1301 so parse
     * builds a MerchantListData.
     */
    private void requestThemeMerchants(ResponseListener responseListener, String cityId, String themeId, String lng, String lat) {
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "themeMerchants");

        params.c("themeId", themeId);
        params.c("cityId", cityId);
        params.c("lng", lng);
        params.c("lat", lat);
        NetworkRequest request = new NetworkRequest(1301,
                ApiConstants.zzUrl, params, responseListener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Needs only the city. Id 4867 makes parse build a CategoryShareData.
     */
    private void requestThemeCategories(ResponseListener responseListener, String cityId) {
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "themeCategories");
        params.c("cityId", cityId);

        NetworkRequest request = new NetworkRequest(4867, ApiConstants.zzUrl, params, responseListener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * After this call, the next getInstance builds a fresh loader.
     */
    public static void clearInstance() {
        if (instance != null)
            instance = null;
    }
}
