/*
 * Sends authenticated user requests in two rounds through one shared instance. start saves the
 * caller's request details in fields and first dispatches a token fetch with id 4369. When parse
 * sees a token reply with code 0, addAuthParams encrypts the sensitive values from extraParams
 * with that token and dispatches the saved request, again with this class as parser. parse then
 * turns replies for ids 22, 23 and 4099 to 4102 into UserInfo, and id 32 into CommentSignRule. The
 * saved fields live on the singleton, so each start should get its token reply before the next
 * start, or the later call's details are the ones sent.
 */
package com.solvitro.groupon.common.api;

import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bus.event.TokenInfo;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.util.CryptoUtils;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.util.HashMap;

/**
 * Function: 注册登录相关业务<br>
 */
public final class AuthRequest implements ResponseParser {

    /**
     * Eager singleton; it also carries the pending request's state between start and the token
     * reply.
     */
    private static AuthRequest instance = new AuthRequest();

    public static AuthRequest getInstance() {
        return instance;
    }

    @Override
    public final void parse(String response, NetworkRequest request) {
        // Every branch delivers its result object even when parsing throws JsonException, so a
        // caller can receive a partly filled object.
        switch (request.requestId) {

            case 22:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
                UserInfo userInfo = new UserInfo();
                try {
                    userInfo.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(userInfo);
                break;

            case 23:
                userInfo = new UserInfo();
                try {
                    userInfo.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(userInfo);

                break;

            case 4369:
                TokenInfo tokenInfo = new TokenInfo();
                try {
                    tokenInfo.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                // Code 0 sends the saved request, and no result is delivered for the token call
                // itself; any other code delivers the TokenInfo on the token request. The saved
                // requestType is passed on here, not request.requestId, which is 4369.
                if (tokenInfo.code == 0) {
                    addAuthParams(requestType, tokenInfo.token);
                } else {
                    request.deliverResult(tokenInfo);
                }
                break;

            case 32:
                CommentSignRule commentSignRule = new CommentSignRule();
                try {
                    commentSignRule.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(commentSignRule);

                break;
        }
    }

    private RequestParams params;
    private String url;
    private HttpRequest.HttpMethod httpMethod;
    private ResponseListener callback;
    private int requestType;
    private HashMap<String, String> extraParams;

    /** 按请求类型用Token加密对应参数后发起原请求 */
    private void addAuthParams(int requestType, String token) {

        // The saved type decides which keys are encrypted; for example, 23 encrypts oldPwd and
        // newPwd. Each value is read from extraParams under the same key, and a type not listed is
        // sent with params unchanged.
        switch (requestType) {

            case 22:
            case 32:
                params.c("password", CryptoUtils.encrypt(extraParams.get("password"), token));
                break;

            case 23:
                params.c("oldPwd", CryptoUtils.encrypt(extraParams.get("oldPwd"), token));
                params.c("newPwd", CryptoUtils.encrypt(extraParams.get("newPwd"), token));
                break;

            case 4099:
            case 4100:
                params.c("uid", CryptoUtils.encrypt(extraParams.get("uid"), token));
                params.c("accessToken",
                        CryptoUtils.encrypt(extraParams.get("accessToken"), token));
                break;

            case 4101:
                params.c("uid", CryptoUtils.encrypt(extraParams.get("uid"), token));
                params.c("accessToken",
                        CryptoUtils.encrypt(extraParams.get("accessToken"), token));
                params.c("unionid", CryptoUtils.encrypt(extraParams.get("unionid"), token));
                break;
            case 4102:
                params.c("phone", CryptoUtils.encrypt(extraParams.get("phone"), token));
                params.c("password", CryptoUtils.encrypt(extraParams.get("password"), token));
                break;
        }
        // Rebuilt from the saved url, method, params and callback, with this class as parser, so
        // the reply returns to parse under the original type.
        NetworkRequest networkRequest =
                new NetworkRequest(requestType, url, httpMethod, params, callback, this);
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * Function:拉取Token
     */
    public final void start(int requestType, ResponseListener listener, RequestParams params,
            String method, HttpRequest.HttpMethod httpMethod, HashMap<String, String> extraParams) {

        // Stored before the token call because addAuthParams runs later from parse and reads only
        // these fields.
        this.requestType = requestType;
        this.params = params;
        this.callback = listener;
        this.url = method;
        this.httpMethod = httpMethod;
        this.extraParams = extraParams;

        RequestParams authParams = new RequestParams();
        authParams.c("_c", "user");
        authParams.c("_a", "rawToken");

        // The token call carries the caller's listener and uses id 4369, which parse routes to the
        // token branch.
        NetworkRequest networkRequest = new NetworkRequest(
                4369, ApiConstants.zzUrl, authParams, listener,
                this);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);

    }
}
