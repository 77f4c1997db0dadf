/*
 * Builds and parses the change-password request. sendPasswordChange sends old and new password as
 * a POST body through AuthRequest under request id 23, and parse turns a reply with that id into a
 * UserInfo stamped with the current user's uid before delivering it. getInstance lazily creates
 * one shared parser with double-checked locking; clearInstance drops it.
 */
package com.solvitro.groupon.core.user.setting;

import com.solvitro.groupon.common.api.AuthRequest;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.util.HashMap;

public class PasswordApi
        implements
        ResponseParser {

    private static PasswordApi instance;

    public static PasswordApi getInstance() {
        if (instance == null) {
            synchronized (PasswordApi.class) {
                if (instance == null) {
                    instance = new PasswordApi();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String text, NetworkRequest request) {
        String msg = text;
        int requestCode = request.requestId;
        // Replies with any other id are dropped without delivering a result.
        switch (requestCode) {
            case 23:
                UserInfo info = new UserInfo();
                try {
					// A JsonException is only printed, so a partly filled UserInfo is still
					// delivered.
					info.parse(msg);
				} catch (JsonException e) {
					e.printStackTrace();
				}
                // The uid comes from local settings, not from the reply.
                info.uid = ContextHolder.getInstance().getSettings().uid;
                request.deliverResult(info);

                break;
            default:
                break;
        }

    }

    public static void sendPasswordChange(ResponseListener listener,
                                          String originPassword, String newPassword) {
        RequestParams params = new RequestParams();
        // Passwords travel in the POST body map rather than in params.
        HashMap<String, String> bodyParams = new HashMap<String, String>();
        params.b("_c", "user");
        params.b("_a", "modifyPwd");
        bodyParams.put("oldPwd", originPassword);
        bodyParams.put("newPwd", newPassword);
        AuthRequest.getInstance().start(23, listener,
                params, ApiConstants.zzUrl, HttpMethod.POST, bodyParams);
    }

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
