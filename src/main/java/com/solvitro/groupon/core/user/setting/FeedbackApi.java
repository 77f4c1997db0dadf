/*
 * Singleton response parser for the feedback request: it turns the server's text into a
 * CommentSignRule and hands it back through the originating NetworkRequest. getInstance creates
 * the single instance lazily with double-checked locking, and clearInstance drops it so the next
 * call builds a fresh one. The private sendFeedback builds a GET request to ApiConstants.zzUrl
 * with request id 5377 and this parser, then dispatches it.
 */
package com.solvitro.groupon.core.user.setting;

import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class FeedbackApi
        implements
        ResponseParser {

    private static FeedbackApi instance;

    public static FeedbackApi getInstance() {
        if (instance == null) {
            synchronized (FeedbackApi.class) {
                if (instance == null) {
                    instance = new FeedbackApi();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String text, NetworkRequest request) {
        String msg = text;
        int requestCode = request.requestId;
        CommentSignRule rule = new CommentSignRule();
        try {
            // A JsonException is only logged, so the rule may be left partly or wholly unfilled.
            rule.parse(msg);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // Every response, whether it parsed or not, is handed back through deliverResult.
        request.deliverResult(rule);

    }

    private void sendFeedback(ResponseListener listener, String content, String email) {
        RequestParams params = new RequestParams();
        params.c("_c", "advise");
        params.c("_a", "advise");
        params.c("advise", content);
        params.c("contact", email);
        // Id 5377 matches the one FeedbackClickListener uses for the same call.
        NetworkRequest request = new NetworkRequest(5377, ApiConstants.zzUrl,
                params, listener, this);
        request.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
