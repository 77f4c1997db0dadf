/*
 * Builds the user-login requests for ApiConstants.zzUrl and turns their replies into beans.
 * Password and third-party logins go through AuthRequest.start, with the sensitive values in a
 * separate map. The code-based requests are wrapped in a NetworkRequest whose parser is this
 * singleton and are sent through RequestDispatcher. For those requests, parse chooses the bean
 * type from the request id each builder assigned, so the ids 4097 to 4102 link the builders to
 * parse.
 */
package com.solvitro.groupon.core.user.login;

import com.solvitro.groupon.common.api.AuthRequest;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.util.HashMap;

public class LoginManager implements ResponseParser {
    private static LoginManager instance;

    /**
     * Creates the shared instance lazily with double-checked locking. The second null check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    // Parses the response body into the bean for this request id and hands it back to the request.
    @Override
    public final void parse(String response, NetworkRequest networkRequest) {
        // 4097 comes from requestLoginCode and yields a CommentSignRule, while 4098 to 4102 come
        // from the login builders and yield a UserInfo. Any other id returns without delivering
        // anything.
        switch (networkRequest.requestId) {
            case 4097:
                CommentSignRule commentSignRule = new CommentSignRule();
                try {
                    commentSignRule.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                networkRequest.deliverResult(commentSignRule);
                return;
            case 4098:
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
                networkRequest.deliverResult(userInfo);
                return;
            default:
                return;
        }
    }

    /**
     * Password login, id 4102, sent with GET. The phone and password go in the separate map given
     * to AuthRequest.start rather than in requestParams.
     */
    public static void loginByPassword(ResponseListener responseListener, String phone, String password, String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "pwdLogin");
        requestParams.c("code", code);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("password", password);
        AuthRequest.getInstance().start(4102, responseListener, requestParams, ApiConstants.zzUrl, HttpRequest.HttpMethod.GET, hashMap);
    }

    /**
     * Code login, id 4098, with this manager as parser, so the reply returns through parse as a
     * UserInfo. GET is set before the request is handed to RequestDispatcher.
     */
    private void loginByCode(ResponseListener responseListener, String phone, String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "loginByCodePhone");
        requestParams.c("phone", phone);
        requestParams.c("code", code);
        NetworkRequest networkRequest = new NetworkRequest(4098, ApiConstants.zzUrl, requestParams, responseListener, this);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * Asks for a login code under id 4097. Parse turns the reply into a CommentSignRule and passes
     * it to deliverResult.
     */
    private void requestLoginCode(ResponseListener responseListener, String phone) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "getLoginCode");
        requestParams.c("phone", phone);
        NetworkRequest networkRequest = new NetworkRequest(4097, ApiConstants.zzUrl, requestParams, responseListener, this);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * The three third-party logins differ only in type value and id: type 1 uses 4099, type 2 uses
     * 4100 and type 3 uses 4101. Uid and accessToken always go in the separate map.
     */
    public static void loginWithThirdPartyType1(ResponseListener responseListener, String uid, String accessToken) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "thirdPartLogin");
        requestParams.c("type", "1");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", uid);
        hashMap.put("accessToken", accessToken);
        AuthRequest.getInstance().start(4099, responseListener, requestParams, ApiConstants.zzUrl, HttpRequest.HttpMethod.GET, hashMap);
    }

    /**
     * Same as type 1, but with type 2 and id 4100.
     */
    public static void loginWithThirdPartyType2(ResponseListener responseListener, String uid, String accessToken) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "thirdPartLogin");
        requestParams.c("type", "2");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", uid);
        hashMap.put("accessToken", accessToken);
        AuthRequest.getInstance().start(4100, responseListener, requestParams, ApiConstants.zzUrl, HttpRequest.HttpMethod.GET, hashMap);
    }

    /**
     * Only this variant adds unionId to the map, under the key unionid.
     */
    public static void loginWithThirdPartyType3(ResponseListener responseListener, String uid, String accessToken, String unionId) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "thirdPartLogin");
        requestParams.c("type", "3");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", uid);
        hashMap.put("accessToken", accessToken);
        hashMap.put("unionid", unionId);
        AuthRequest.getInstance().start(4101, responseListener, requestParams, ApiConstants.zzUrl, HttpRequest.HttpMethod.GET, hashMap);
    }

    /**
     * Does nothing if getInstance was never called. Otherwise it only requests a garbage
     * collection and keeps the instance.
     */
    public static void releaseMemory() {
        if (instance != null) {
            System.gc();
        }
    }
}
