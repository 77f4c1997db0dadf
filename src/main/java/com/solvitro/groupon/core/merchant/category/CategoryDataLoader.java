/*
 * Builds GET requests to the zz API for the category screen's region, category and sort filter
 * lists and for its merchant list, then turns each reply into a typed bean. Each load method fills
 * RequestParams with the _c and _a action pair and the user's city. It then tags a NetworkRequest
 * with a numeric id, passes itself as that request's parser and hands it to the shared
 * RequestDispatcher. parse switches on the same id to pick the bean class and delivers the bean
 * back through the request. getInstance creates one shared loader on first use, and release clears
 * it.
 */
package com.solvitro.groupon.core.merchant.category;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.common.FilterListData;
import com.solvitro.groupon.common.bean.common.RegionListData;
import com.solvitro.groupon.common.bean.common.SortListData;
import com.solvitro.groupon.common.bean.response.MerchantItemData;
import com.solvitro.groupon.common.bean.response.MerchantListData;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

/**
 * Description :品类数据加载器
 */

public class CategoryDataLoader implements ResponseParser {


    /**
     * Created on first use by getInstance; release sets it back to null, so the next getInstance
     * builds a fresh loader.
     */
    private static CategoryDataLoader instance;

    public static CategoryDataLoader getInstance() {
        // Double-checked creation: the outer test skips the lock once the loader exists, and the
        // inner test stops two threads that both passed the outer test from each building one.
        if (instance == null) {
            synchronized (CategoryDataLoader.class) {
                if (instance == null) {
                    instance = new CategoryDataLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String response, NetworkRequest request) {
        // The id that the building method put on the request picks the bean, e.g. 5633 goes to
        // RegionListData. For an id with no case here, parse delivers nothing.
        switch (request.requestId) {
            // regionSearchList
            case 5633: {
                RegionListData regionListData = new RegionListData();
                // A parse failure is only printed. The bean is still delivered in whatever state
                // the failed parse left it, so receivers must cope with fields that were never
                // filled.
                try {
                    regionListData.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                request.deliverResult(regionListData);
                break;
            }
            // categorySearchList
            case 5634: {
                FilterListData filterListData = new FilterListData();
                try {
                    filterListData.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                request.deliverResult(filterListData);
                break;
            }
            // sortSearchList
            case 5635: {
                SortListData sortListData = new SortListData();
                try {
                    sortListData.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                request.deliverResult(sortListData);
                break;
            }
            // categroyMerchant
            case 5636: {
                MerchantListData merchantListData = new MerchantListData();
                try {
                    merchantListData.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                request.deliverResult(merchantListData);
                break;
            }
            // Parses the reply as one MerchantItemData instead of a list bean, with the same
            // print-and-deliver handling of failures.
            case 5637: {
                MerchantItemData merchantItemData = new MerchantItemData(1);
                try {
                    merchantItemData.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.deliverResult(merchantItemData);
                break;
            }
        }
    }

    /**
     * Filter values are sent exactly as the caller passes them, so the caller decides what a blank
     * or default filter looks like. isActivity and page go out as decimal text, e.g. page 2
     * becomes "2".
     */
    private void loadMerchantList(ResponseListener listener, String regionId, String categoryId, String sortId, String avgPriceX, String avgPriceY, int page, int isActivity) {
        RequestParams parameters = new RequestParams();
        parameters.c("_c", "zz");
        parameters.c("_a", "categroyMerchant");
        // City and coordinates are read from the app's user bean on every call, so a newer
        // location is used by later requests without any state kept here.
        parameters.c("city", ZzApp.getInstance().getUserBean().cityId);
        parameters.c("lng", ZzApp.getInstance().getUserBean().lng);
        parameters.c("lat", ZzApp.getInstance().getUserBean().lat);
        parameters.c("regionId", regionId);
        parameters.c("categoryId", categoryId);
        parameters.c("sortId", sortId);
        parameters.c("avgPriceX", avgPriceX);
        parameters.c("avgPriceY", avgPriceY);
        parameters.c("isActivity", String.valueOf(isActivity));
        parameters.c("page", String.valueOf(page));

        // Id 5636 sends the reply to the merchant-list branch of parse; this id and the _a action
        // must be changed together.
        NetworkRequest listRequest = new NetworkRequest(5636, ApiConstants.zzUrl, parameters, listener, this);
        // Set after construction, before the request is dispatched on the next line.
        listRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(listRequest);
    }

    /**
     * Region options depend only on the city; the reply is parsed under id 5633 as RegionListData.
     */
    private void loadRegionList(ResponseListener listener) {
        RequestParams parameters = new RequestParams();
        parameters.c("_c", "zz");
        parameters.c("_a", "regionSearchList");
        parameters.c("city", ZzApp.getInstance().getUserBean().cityId);

        NetworkRequest listRequest = new NetworkRequest(5633, ApiConstants.zzUrl, parameters, listener, this);
        listRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(listRequest);
    }

    /**
     * Category options depend only on the city; the reply is parsed under id 5634 as
     * FilterListData.
     */
    private void loadCategoryList(ResponseListener listener) {
        RequestParams parameters = new RequestParams();
        parameters.c("_c", "zz");
        parameters.c("_a", "categorySearchList");
        parameters.c("city", ZzApp.getInstance().getUserBean().cityId);

        NetworkRequest listRequest = new NetworkRequest(5634, ApiConstants.zzUrl, parameters, listener, this);
        listRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(listRequest);
    }

    /**
     * Sort options depend only on the city; the reply is parsed under id 5635 as SortListData.
     */
    private void loadSortList(ResponseListener listener) {
        RequestParams parameters = new RequestParams();
        parameters.c("_c", "zz");
        parameters.c("_a", "sortSearchList");
        parameters.c("city", ZzApp.getInstance().getUserBean().cityId);

        NetworkRequest listRequest = new NetworkRequest(5635, ApiConstants.zzUrl, parameters, listener, this);
        listRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(listRequest);
    }

    public static void release() {
        if (instance != null) {
            instance = null;
            // System.gc only asks the runtime to collect; it does not force a collection.
            System.gc();
        }
    }
}
