/*
 * Builds GET requests for a merchant's detail and for its paged share list, and hands them to the
 * shared RequestDispatcher with this object as their ResponseParser. The requestId set on each
 * NetworkRequest routes its response to the matching branch of parse. That branch builds a bean
 * from the response string and passes it to request.deliverResult. One lazily created instance
 * serves all callers.
 */
package com.solvitro.groupon.core.merchant.details;

import com.solvitro.groupon.common.bean.response.MerchantCommentList;
import com.solvitro.groupon.common.bean.response.MerchantDetail;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class MerchantDetailRequester implements ResponseParser {
    private static MerchantDetailRequester instance;

    /**
     * The unlocked null test skips the lock once an instance exists; the second test inside the
     * lock keeps a thread that waited there from replacing an instance another thread just
     * created.
     */
    public static MerchantDetailRequester getInstance() {
        if (instance == null) {
            synchronized (MerchantDetailRequester.class) {
                if (instance == null) {
                    instance = new MerchantDetailRequester();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String resp, NetworkRequest request) {
        switch (request.requestId) {
            // merchant detail
            case 258:{
                MerchantDetail detail = new MerchantDetail();
                try {
                    // A parse failure is only printed; the bean is still delivered, holding
                    // whatever was filled in before the failure.
                    detail.parse(resp);
                } catch (Throwable localException) {
                    localException.printStackTrace();
                }
                request.deliverResult(detail);
                break;
            }

            // merchant share
            case 259:{
                MerchantCommentList list = new MerchantCommentList();
                try{
                    // Only Exception is caught here, so an Error thrown while parsing escapes,
                    // unlike in the detail branch.
                    list.parse(resp);
                }catch (Exception e){
                    e.printStackTrace();
                }
                request.deliverResult(list);
                break;
            }

            // Unknown request ids deliver nothing to the listener.
            default:
                break;
        }
    }

    private void requestMerchantDetail(ResponseListener listener, String merchantId) {
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "merchantDetail");
        params.c("merchantId", merchantId);
        // Id 258 must match the detail case in parse.
        NetworkRequest request = new NetworkRequest(258, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    private void requestMerchantShare(ResponseListener listener, String merchantId, String pageNo) {
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "merchantShare");
        params.c("merchantId", merchantId);
        params.c("page", pageNo);
        // Id 259 must match the comment-list case in parse; the page number is sent as a string.
        NetworkRequest request = new NetworkRequest(259, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * After clearing, the next getInstance call builds a fresh instance.
     */
    private static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
