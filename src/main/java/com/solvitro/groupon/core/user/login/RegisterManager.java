/*
 * Runs registration in three steps: requestRegCode asks for a code, checkRegCode verifies it, and
 * submitRegPassword sets the password. Only requestRegCode stores the context, listener and phone
 * on the shared singleton, and the later steps read them back, so it must be called first. Ids 19
 * and 20 go through sendRequest with this object as parser, and parse maps them to an EmptyBean or
 * a UserInfo. Id 22 is sent by AuthRequest with the password in a separate map.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Context;

import com.solvitro.groupon.common.api.AuthRequest;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.bean.auth.EmptyBean;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.util.HashMap;

public class RegisterManager implements ResponseParser {
    private static RegisterManager instance = null;
    private Context context;
    private ResponseListener listener;
    private String phone;

    /**
     * Drops the singleton, so the next getInstance starts with no stored phone or listener.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Uses the same lazy double-checked creation as LoginManager. The instance lasts until
     * clearInstance is called.
     */
    public static RegisterManager getInstance() {
        if (instance == null) {
            synchronized (RegisterManager.class) {
                if (instance == null) {
                    instance = new RegisterManager();
                }
            }
        }
        return instance;
    }

    // Parses the response body into the bean for this request id and hands it back to the request.
    @Override
    public final void parse(String response, NetworkRequest networkRequest) {
        // Id 19 (the code request) yields an EmptyBean, while 20 and 22 yield a UserInfo. Other
        // ids deliver nothing, and a JsonException is only printed, so the bean is still
        // delivered.
        switch (networkRequest.requestId) {
            case 19:
                EmptyBean emptyBean = new EmptyBean();
                try {
                    emptyBean.parse(response);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                networkRequest.deliverResult(emptyBean);
                return;
            case 20:
            case 22:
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
     * The phone kept here is reused by checkRegCode, and the listener stored here receives the
     * replies to all three steps.
     */
    public final void requestRegCode(Context context, ResponseListener responseListener, String phone) {
        this.context = context;
        this.listener = responseListener;
        this.phone = phone;
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "getRegCode");
        requestParams.c("phone", this.phone);
        sendRequest(19, requestParams);
    }

    private void requestRegCodeAgain() {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "getRegCode");
        requestParams.c("phone", this.phone);
        sendRequest(19, requestParams);
    }

    /**
     * Relies on the phone saved by requestRegCode, so using a different phone needs a new
     * requestRegCode first.
     */
    public final void checkRegCode(String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "checkRegCode");
        requestParams.c("phone", this.phone);
        requestParams.c("code", code);
        sendRequest(20, requestParams);
    }

    /**
     * Takes the phone as an argument rather than the stored one. The password goes in the separate
     * map, and the reply goes to the listener stored by requestRegCode.
     */
    public final void submitRegPassword(String phone, String key, String password) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "regSetPwd");
        requestParams.c("phone", phone);
        requestParams.c("key", key);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("password", password);
        AuthRequest.getInstance().start(22, this.listener, requestParams, ApiConstants.zzUrl, HttpRequest.HttpMethod.GET, hashMap);
    }

    /**
     * Every dispatched request uses GET, the stored listener and this manager as parser.
     */
    private void sendRequest(int requestId, RequestParams requestParams) {
        NetworkRequest networkRequest;
        if (requestId == 17) {
            networkRequest = new NetworkRequest(requestId, ApiConstants.zzUrl, requestParams, this.listener, this);
        } else {
            networkRequest = new NetworkRequest(requestId, ApiConstants.zzUrl, requestParams, this.listener, this);
        }
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }
}
