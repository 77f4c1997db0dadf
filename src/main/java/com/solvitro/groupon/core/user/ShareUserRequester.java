/*
 * Builds and parses requests for a user's shared timeline. requestUserShares sends a GET with
 * controller "user", action "userShares", the page and the share user's id, tagged with request id
 * 1299 and with this object as its parser. The dispatcher later hands the response text to parse,
 * which chooses a result type by request id and delivers it back through the request. One lazily
 * created instance is kept in a static field and can be cleared.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bean.timeline.TimelineList;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class ShareUserRequester implements ResponseParser {

    private static ShareUserRequester instance;
    /**
     * Creates the instance on first use; the null check is repeated inside the lock so that
     * threads racing past the first check still create only one.
     */
    private static ShareUserRequester getInstance() {
        if (instance == null) {
            synchronized (ShareUserRequester.class) {
                if (instance == null) {
                    instance = new ShareUserRequester();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String s, NetworkRequest request) {
        // Id 1299 is the one requestUserShares uses; any other id is parsed as a CommentSignRule.
        switch (request.requestId) {
            case 1299:
                TimelineList tlList = new TimelineList();
                try {
                    tlList.parse(s);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                // Both branches report through deliverResult, whether or not parsing succeeded.
                request.deliverResult(tlList);
                break;
            default:
                CommentSignRule rule = new CommentSignRule();
                try {
                    rule.parse(s);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(rule);
                break;

        }
    }

    private void requestUserShares(ResponseListener listener,int page,String shareUserId) {
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "user");
        params.c("_a", "userShares");
        // The page number is sent as its decimal string, so page 2 becomes "2".
        params.c("page",String.valueOf(page));
        params.c("shareUserId",shareUserId);
        final NetworkRequest request = new NetworkRequest(1299,
                ApiConstants.zzUrl,
                params,
                listener,
                this);
        // Set before dispatch so that the request is sent as a GET.
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Clears the cached instance so that the next getInstance call builds a new one.
     */
    private static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }


}
