/*
 * Builds and sends the user-module requests that check the current phone and bind or change a
 * phone number, and turns their JSON replies into result beans. Each request method fills a
 * RequestParams with "_c"/"_a" routing pairs plus its own fields. It wraps them in a
 * NetworkRequest tagged with a request id and hands that to RequestDispatcher, with this object as
 * the parser. When a reply arrives, parse picks the bean type from the request id and returns it
 * through deliverResult. One shared instance is created lazily by getInstance.
 */
package com.solvitro.groupon.core.user.login;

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

public class BindPhoneApi implements ResponseParser {
    /**
     * Shared instance, created on first use; clearInstance sets it back to null so the next
     * getInstance builds a new one.
     */
    private static BindPhoneApi instance;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from creating two objects.
     */
    public static BindPhoneApi getInstance() {
        if(instance == null) {
            synchronized (BindPhoneApi.class) {
                if(instance == null) {
                    instance = new BindPhoneApi();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String json, NetworkRequest pendingRequest) {
        // The request id chooses the bean. Only 4178 (validateOriginalPhone) is decoded as
        // AuthBean; every other id, such as 4177, 4179 or 4180, goes to CommentSignRule.
        switch(pendingRequest.requestId) {
            case 4178: {
                AuthBean entity = new AuthBean();
                try {
                    entity.parse(json);
                } catch ( JsonException e ) {
                    // On a JsonException the trace is printed and the bean, possibly only partly
                    // filled, is still delivered below, so the listener gets an object rather than
                    // nothing.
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

    private void requestOriginalPhoneCode(ResponseListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "getOriginalPhoneCode");
        // Id 4177 has no case of its own in parse, so its reply is decoded as CommentSignRule.
        NetworkRequest pendingRequest = new NetworkRequest(4177, ApiConstants.zzUrl, requestParams, listener, this);
        pendingRequest.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(pendingRequest);
    }

    private void validateOriginalPhone(ResponseListener listener, String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "validateOriginalPhone");
        requestParams.c("code", code);
        // Id 4178 is the one id that parse decodes as AuthBean.
        NetworkRequest pendingRequest = new NetworkRequest(4178, ApiConstants.zzUrl, requestParams, listener, this);
        pendingRequest.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(pendingRequest);
    }

    private void requestModifiedPhoneCode(ResponseListener listener, String phone) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "getModifiedPhoneCode");
        requestParams.c("phone", phone);
        // Shares id 4179 with requestBindPhoneCode, so both replies take the same parse branch.
        NetworkRequest pendingRequest = new NetworkRequest(4179, ApiConstants.zzUrl, requestParams, listener, this);
        pendingRequest.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(pendingRequest);
    }

    private void modifyUserPhone(ResponseListener listener, String key, String phone, String code) {
        RequestParams requestParams = new RequestParams();
        // Here the routing pairs go in through b while the form fields use c, and the request is
        // sent as POST below.
        requestParams.b("_c", "user");
        requestParams.b("_a", "modifyUserPhone");
        requestParams.c("code", code);
        requestParams.c("key", key);
        requestParams.c("phone", phone);
        NetworkRequest pendingRequest = new NetworkRequest(4180, ApiConstants.zzUrl, requestParams, listener, this);
        pendingRequest.method = HttpMethod.POST;
        RequestDispatcher.getInstance().dispatch(pendingRequest);
    }

    /**
     * Sends the phone as a GET with id 4179. The "_c"/"_a" pairs come from the
     * BindPhoneModuleParam and BindPhoneGetCodeParam objects instead of literal strings.
     */
    public final void requestBindPhoneCode(ResponseListener listener, String phone) {
        RequestParams entity = new RequestParams();
        entity.b(new BindPhoneModuleParam(this));
        entity.b(new BindPhoneGetCodeParam(this));
        entity.c("phone", phone);
        NetworkRequest request = new NetworkRequest(4179, ApiConstants.zzUrl, entity, listener, this);
        request.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Uses id 4180, the same as modifyUserPhone, and never sets request.method, so the HTTP verb
     * is whatever NetworkRequest uses by default.
     */
    public final void bindPhone(ResponseListener listener, String phone, String code) {
        RequestParams entity = new RequestParams();
        entity.a(new BindPhoneNewModuleParam(this));
        entity.a(new BindPhoneByNewParam(this));
        entity.c("code", code);
        entity.c("phone", phone);
        NetworkRequest request = new NetworkRequest(4180, ApiConstants.zzUrl, entity, listener, this);
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Drops the shared instance so that a later getInstance call builds a fresh one.
     */
    private static void clearInstance() {
        if(instance != null) {
            instance = null;
        }
    }
}
