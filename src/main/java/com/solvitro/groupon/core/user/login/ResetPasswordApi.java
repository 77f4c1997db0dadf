/*
 * Builds the forgotten-password requests: send a code to a phone, check that code, and set a new
 * password. It also parses their JSON replies into beans. The code and check requests go through
 * RequestDispatcher with this object as the parser, which picks the bean by request id. The
 * password reset goes to AuthRequest instead, with the password kept in a separate map. One shared
 * instance is created by getInstance and can be dropped with clearInstance.
 */
package com.solvitro.groupon.core.user.login;

import com.solvitro.groupon.common.api.AuthRequest;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bean.auth.AuthBean;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.util.HashMap;

public class ResetPasswordApi implements ResponseParser {
    /**
     * Shared instance, created on first use and reset to null by clearInstance.
     */
    private static ResetPasswordApi instance;

    /**
     * Double-checked creation: the inner null test under the lock stops two threads that both saw
     * null from creating two objects.
     */
    public static ResetPasswordApi getInstance() {
        if(instance == null) {
            synchronized (ResetPasswordApi.class) {
                if(instance == null) {
                    instance = new ResetPasswordApi();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String json, NetworkRequest pendingRequest) {
        switch(pendingRequest.requestId) {
            // Only id 25 (checkForgetCode) is decoded as AuthBean; 24 and any other id become
            // CommentSignRule. resetPassword passes no parser to AuthRequest.start.
            case 25: {
                AuthBean entity = new AuthBean();
                try {
                    entity.parse(json);
                } catch ( JsonException e ) {
                    // The trace is printed and the bean, possibly only partly filled, is still
                    // delivered, so the listener is not left waiting.
                    e.printStackTrace();
                }
                pendingRequest.deliverResult(entity);
                break;
            }
            default: {
                CommentSignRule entity = new CommentSignRule();
                try {
                    entity.parse(json);
                } catch ( JsonException e ) {
                    e.printStackTrace();
                }
                pendingRequest.deliverResult(entity);
                break;
            }
        }
    }

    private void requestForgetCode(ResponseListener listener, String phone) {
        RequestParams requestParams = new RequestParams();
        requestParams.b(new ForgetCodeUserParam(this));
        requestParams.b(new GetForgetCodeActionParam(this));
        requestParams.c("phone", phone);
        // Id 24 falls to parse's default branch; the phone goes as a GET query parameter.
        NetworkRequest pendingRequest = new NetworkRequest(24, ApiConstants.zzUrl, requestParams, listener, this);
        pendingRequest.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(pendingRequest);
    }

    private void checkForgetCode(ResponseListener listener, String phone, String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.a(new ForgetCheckUserParam(this));
        requestParams.a(new CheckForgetCodeActionParam(this));
        requestParams.c("code", code);
        requestParams.c("phone", phone);
        // Unlike requestForgetCode, the routing pairs are added with a, and no method is set, so
        // NetworkRequest's default verb applies.
        NetworkRequest pendingRequest = new NetworkRequest(25, ApiConstants.zzUrl, requestParams, listener, this);
        RequestDispatcher.getInstance().dispatch(pendingRequest);
    }

    private void resetPassword(ResponseListener listener, String uid, String key, String appPwd) {
        RequestParams requestParams = new RequestParams();
        requestParams.a(new ResetPwdUserParam(this));
        requestParams.a(new ForgetResetPwdActionParam(this));
        requestParams.c("uid", uid);
        requestParams.c("key", key);
        // The password goes into its own map, which is handed to AuthRequest.start separately from
        // the uid and key params, using id 32 and POST.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("password", appPwd);
        AuthRequest.getInstance().start(32, listener, requestParams, ApiConstants.zzUrl, HttpMethod.POST, hashMap);
    }

    /**
     * Public, unlike the one in BindPhoneApi; after it runs, the next getInstance builds a new
     * object.
     */
    public static void clearInstance() {
        if(instance != null) {
            instance = null;
        }
    }
}
