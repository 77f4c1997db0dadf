/*
 * Builds GET requests against ApiConstants.zzUrl, one for the article list and one for posting an
 * article comment, and hands them to the shared RequestDispatcher. As the ResponseParser for both
 * requests, it then turns the raw response text back into a result object. The numeric id given to
 * each NetworkRequest is what parse switches on, so every id used in a builder must have a
 * matching case in parse. The service keeps no state apart from its lazily created singleton.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.merchant.theme.comment.CommentAddPoint;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class InformationArticleService
        implements ResponseParser {
    private static InformationArticleService instance;

    /**
     * The null check is repeated inside the class lock, so a thread that waited on the lock does
     * not build a second instance after another thread has set it.
     */
    public static InformationArticleService getInstance() {
        if (instance == null) {
            synchronized (InformationArticleService.class) {
                if (instance == null) {
                    instance = new InformationArticleService();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the article id, the id of the user being replied to and the comment text, with type
     * fixed to "1". The reply returns through parse under id 5911 and becomes a CommentAddPoint.
     */
    private void commentOnArticle(ResponseListener paramResponseListener, String paramString1, String paramString2, String paramString3) {
        RequestParams localRequestParams = new RequestParams();
        localRequestParams.c("_c", "user");
        localRequestParams.c("_a", "commentArticle");
        localRequestParams.c("articleId", paramString1);
        localRequestParams.c("toUserId", paramString2);
        localRequestParams.c("content", paramString3);
        localRequestParams.c("type", "1");

        NetworkRequest localNetworkRequest = new NetworkRequest(5911, ApiConstants.zzUrl, localRequestParams, paramResponseListener, this);
        localNetworkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(localNetworkRequest);
    }

    /**
     * Asks for page paramInt of category paramString, limited to the cityId of the current user
     * bean. The reply returns through parse under id 5652 and becomes an InformationPageParser.
     */
    public final void loadArticleList(ResponseListener paramResponseListener, String paramString, int paramInt) {
        RequestParams localRequestParams = new RequestParams();
        localRequestParams.c("_c", "zz");
        localRequestParams.c("_a", "articleList");
        localRequestParams.c("page", String.valueOf(paramInt));
        localRequestParams.c("cityId", ZzApp.getInstance().getUserBean().cityId);
        localRequestParams.c("categoryId", paramString);

        NetworkRequest localNetworkRequest = new NetworkRequest(5652, ApiConstants.zzUrl, localRequestParams, paramResponseListener, this);
        localNetworkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(localNetworkRequest);
    }

    @Override
    public final void parse(String paramString, NetworkRequest paramNetworkRequest) {
        // Dispatches on the id the request was created with; for any other id, nothing is
        // delivered to the listener.
        switch (paramNetworkRequest.requestId) {
            case 5652: {
                InformationPageParser localInformationPageParser = new InformationPageParser();
                try {
                    localInformationPageParser.parse(paramString);
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
                // The list result is delivered even when parsing throws, so the listener can
                // receive a parser that is only partly filled.
                paramNetworkRequest.deliverResult(localInformationPageParser);
                break;
            }
            case 5911: {
                CommentAddPoint localCommentAddPoint = new CommentAddPoint();
                try {
                    localCommentAddPoint.parse(paramString);
                    // The comment result is delivered only after a successful parse; on a
                    // JsonException the listener gets no callback for this request.
                    paramNetworkRequest.deliverResult(localCommentAddPoint);
                } catch (JsonException localJsonException) {
                    localJsonException.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }
}
