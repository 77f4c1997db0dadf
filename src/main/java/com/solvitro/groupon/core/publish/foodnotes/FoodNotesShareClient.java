/*
 * Builds and dispatches the food-notes upload and comment requests and parses their replies by
 * request id. shareImages and shareVideo send POST uploads tagged 6401 and 6402, and
 * requestCommentDetail sends a GET tagged 6404. Each request passes this object as its parser, so
 * replies come back through parse(), which builds the matching response type and delivers it to
 * the request's listener. One lazily created instance is shared by all callers.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.merchant.theme.comment.CommentPage;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.io.File;
import java.util.ArrayList;

public class FoodNotesShareClient implements ResponseParser {
    private static FoodNotesShareClient instance;

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating a client.
     */
    public static FoodNotesShareClient getInstance() {
        if (instance == null) {
            synchronized (FoodNotesShareClient.class) {
                if (instance == null) {
                    instance = new FoodNotesShareClient();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String jsonString, NetworkRequest networkRequest) {
        // Any id not listed here is ignored, so nothing is delivered for it.
        switch (networkRequest.requestId) {
            case 6401:
                FoodNotesImagesResponse response = new FoodNotesImagesResponse();
                // Parse errors are only printed; the response is still delivered, possibly partly
                // filled, so listeners must check its fields.
                try {
                    response.parse(jsonString);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                networkRequest.deliverResult(response);
                return;
            case 6402:
                FoodNotesVideoResponse videoResponse = new FoodNotesVideoResponse();
                try {
                    videoResponse.parse(jsonString);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                networkRequest.deliverResult(videoResponse);
                return;
            // Unlike the upload cases, a comment page that fails with JsonException is not
            // delivered, so the listener gets no callback; other exceptions propagate out of
            // parse.
            case 6404:
                CommentPage commentPage = new CommentPage();
                try {
                    commentPage.parse(jsonString);
                    networkRequest.deliverResult(commentPage);
                    return;
                } catch (JsonException e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    public final void shareImages(ResponseListener responseListener, ArrayList<Integer> sequences,
        ArrayList<File> files) {
        RequestParams params = new RequestParams();
        params.b("_c", "share");
        params.b("_a", "shareImages");
        // Sequences are joined into an array literal: a list of 3 and 5 becomes "[3,5]", and an
        // empty list gives "[]".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < sequences.size(); i++) {
            stringBuilder.append(sequences.get(i));
            if (i != sequences.size() - 1) {
                stringBuilder.append(",");
            }
        }
        params.c("sequence", stringBuilder.append("]").toString());
        // Each file gets an indexed field name, sharePic[0], sharePic[1] and so on, in the order
        // of the files list.
        for (int i = 0; i < files.size(); i++) {
            params.addBodyParameter(String.format("sharePic[%d]", new Object[]{Integer.valueOf(i)}), files.get(i));
        }
        NetworkRequest networkRequest = new NetworkRequest(6401, ApiConstants.zzUrl, params,
                responseListener, this);
        networkRequest.useCache = true;
        networkRequest.method = HttpMethod.POST;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * Uploads one video file with its sequence number; progressListener is attached to the request
     * so that upload progress reaches the caller.
     */
    public final void shareVideo(ResponseListener responseListener, int sequence, File file, NetworkRequest.ProgressListener progressListener) {
        RequestParams params = new RequestParams();
        params.b("_c", "share");
        params.b("_a", "shareVideo");
        params.c("sequence", String.valueOf(sequence));
        params.addBodyParameter("shareVideo", file);

        NetworkRequest networkRequest = new NetworkRequest(6402, ApiConstants.zzUrl, params,
                responseListener, this);
        networkRequest.useCache = true;
        networkRequest.setProgressListener(progressListener);
        networkRequest.method = HttpMethod.POST;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * Requests one page of comments for a share; commentId is optional and is left out when null.
     */
    private void requestCommentDetail(ResponseListener responseListener, String shareId, int page, String commentId) {

        RequestParams params = new RequestParams();
        params.c("_c", "share");
        params.c("_a", "commentDetail");
        params.c("shareId", shareId);
        params.c("page", String.valueOf(page));
        if (commentId != null) {
            params.c("commentId", commentId);
        }
        NetworkRequest networkRequest = new NetworkRequest(6404, ApiConstants.zzUrl, params, responseListener, this);
        networkRequest.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }
}
