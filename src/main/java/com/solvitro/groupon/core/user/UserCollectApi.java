/*
 * Sends the user collection, praise and love requests and parses their replies, serving as the
 * ResponseParser for each NetworkRequest it creates. Every request method fills RequestParams with
 * a controller "_c", an action "_a" and its arguments, tags the request with a numeric id, sets
 * GET and hands it to RequestDispatcher. When the reply arrives, parse switches on that id to
 * choose a bean, parses the body into it and passes it back through deliverResult. getInstance
 * lazily creates the shared instance and reset clears it.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bean.user.collection.CollectionList;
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

/**
 * 用户收藏数据请求
 */
public class UserCollectApi implements ResponseParser {
    private static UserCollectApi instance;

    public static UserCollectApi getInstance() {
        if(instance == null) {
            synchronized (UserCollectApi.class) {
                if(instance == null) {
                    instance = new UserCollectApi();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String result, NetworkRequest request) {
        // Ids sent from here map 1289 to CollectionList, 1296 to CommentSignRule and 1300 to
        // EmptyResponse. The praise id 6147 and the plain love id 1297 have no case and fall to
        // the default CommentSignRule.
        switch (request.requestId) {
            case 1289: { //用户收藏列表
                CollectionList bean = new CollectionList();
                try {
                    bean.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                // Delivered even when parsing threw, so the listener may receive a partly filled
                // bean.
                request.deliverResult(bean);
            }
            break;

            case 1296: { //取消喜欢接口
                CommentSignRule bean = new CommentSignRule();
                try {
                    bean.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(bean);
            }
            break;

            case 1300: {   //喜欢接口
                EmptyResponse response = new EmptyResponse();
                try {
                    response.parse(result);
                    // Unlike the other cases, this delivers only on a successful parse, so a
                    // JsonException here leaves the listener without any result.
                    request.deliverResult(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }
            break;

            default: {
                CommentSignRule bean = new CommentSignRule();
                try {
                    bean.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(bean);
            }
            break;
        }
    }

    /**
     * 获取我的用户收藏数据
     */
    public final void requestUserCollection(ResponseListener listener, int page, int type) {
        // page and type go out as decimal strings, e.g. page 2 becomes "2".
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "userCollection");
        params.c("page", String.valueOf(page));
        params.c("type", String.valueOf(type));
        NetworkRequest request = new NetworkRequest(1289, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 批量取消喜欢
     *
     * @param ids      目标id
     * @param bizType  类型
     */
    public final void requestMultiCancelLove(ResponseListener listener, String ids, int bizType) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "multiCancelLove");
        // The uid is read from the current settings at call time, and ids is sent as one string
        // exactly as given.
        params.c("uid", ContextHolder.getInstance().getSettings().uid);
        params.c("targetIds", ids);
        params.c("type", String.valueOf(bizType));
        NetworkRequest request = new NetworkRequest(1296, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 点赞
     *
     * @param bizType 类型
     * @param id      目标id
     */
    private void requestPraise(ResponseListener listener, int bizType, String id) {
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "praise");
        params.c("type", String.valueOf(bizType));
        params.c("targetId", id);
        // The reply, id 6147, is parsed by the default branch into a CommentSignRule.
        NetworkRequest request = new NetworkRequest(6147, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 喜欢接口
     *
     * @param ids      商家id
     */
    private void requestLove(ResponseListener listener, String ids) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "love");
        params.c("merchantId", ids);
        // Uses the same "love" action as requestLoveWithType but id 1297, so its reply is parsed
        // as a CommentSignRule, not an EmptyResponse.
        NetworkRequest request = new NetworkRequest(1297, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 喜欢接口，带类型和目标id
     */
    private void requestLoveWithType(ResponseListener listener, String merchantId, int type, String targetId) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "love");
        params.c("merchantId", merchantId);
        params.c("type", String.valueOf(type));
        params.c("targetId", targetId);
        NetworkRequest request = new NetworkRequest(1300, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }


    /**
     * Clears only the shared reference; the next getInstance builds a new instance.
     */
    public static void reset() {
        if(instance != null) {
            instance = null;
        }
    }

    /**
     * Its parseData reads nothing, so a 1300 reply adds no fields of its own to the instance
     * delivered.
     */
    public final class EmptyResponse extends ApiResponse {
        // 无需解析数据
        @Override public final void parseData(JsonObjectReader or) throws JsonException {}
    }
}
