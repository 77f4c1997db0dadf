/*
 * Builds the theme screens' HTTP requests and parses their responses. Each request method passes
 * key/value pairs, an _c/_a pair first, to a fresh RequestParams. It wraps them in a
 * NetworkRequest with a numeric id and this manager as parser, sets GET, and dispatches it through
 * RequestDispatcher. parse later switches on request.requestId to pick the response type and
 * deliver it back. The manager keeps no per-request state beyond the shared instance, which
 * clearInstance drops.
 */
package com.solvitro.groupon.core.merchant.theme;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;
import com.solvitro.groupon.core.information.NoOpInformationParser;
import com.solvitro.groupon.core.merchant.theme.comment.CommentAddPoint;
import com.solvitro.groupon.core.merchant.theme.comment.CommentPage;
import com.solvitro.groupon.common.json.JsonException;

public class ThemeRequestManager implements ResponseParser {

    /**
     * Created lazily by getInstance and reset by clearInstance, after which a later getInstance
     * builds a fresh one.
     */
    private static ThemeRequestManager instance = null;

    /**
     * Lazy accessor; the second null check runs under the class lock.
     */
    public static ThemeRequestManager getInstance() {
        if (instance == null) {
            synchronized (ThemeRequestManager.class) {
                if (instance == null) {
                    instance = new ThemeRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every case builds a new response object, parses the raw string into it and delivers it. On
     * JsonException the trace is printed and nothing is delivered, and an id with no case is
     * ignored.
     */
    @Override
    public void parse(String result, NetworkRequest request) {
        switch (request.requestId) {
            // 4865 matches requestThemeDetail; a fresh ThemeDetail per call keeps its append-only
            // lists from carrying over.
            case 4865:{
                ThemeDetail themeDetail = new ThemeDetail();
                try {
                    themeDetail.parse(result);
                    request.deliverResult(themeDetail);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            }
            // 5906, the id requestLove uses, parses to NoOpInformationParser, which is itself
            // delivered as the result.
            case 5906:{
                NoOpInformationParser noOpInformationParser = new NoOpInformationParser();
                try {
                    noOpInformationParser.parse(result);
                    request.deliverResult(noOpInformationParser);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            }
            // The ids from requestArticleComments and requestCommentDetail share the CommentPage
            // response type.
            case 5909:
            case 5910: {
                CommentPage commentPage = new CommentPage();
                try {
                    commentPage.parse(result);
                    request.deliverResult(commentPage);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            }
            // 5911 and 5912, from requestCommentArticle and requestShareComment, both parse to
            // CommentAddPoint.
            case 5911:
            case 5912:{
                CommentAddPoint commentAddPoint = new CommentAddPoint();
                try {
                    commentAddPoint.parse(result);
                    request.deliverResult(commentAddPoint);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 主题详情
     * @param resListener
     * @param themeId
     */
    public final void requestThemeDetail(ResponseListener resListener,String themeId){
        // City and coordinates are read from ZzApp's user bean at call time, not captured earlier.
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c",  "zz");
        params.c("_a",  "themeDetail");
        params.c("themeId", themeId);
        params.c("cityId", ZzApp.getInstance().getUserBean().cityId);
        params.c("lng", ZzApp.getInstance().getUserBean().lng);
        params.c("lat", ZzApp.getInstance().getUserBean().lat);
        // Id 4865 routes the response to the ThemeDetail case in parse; passing this makes the
        // manager its parser.
        NetworkRequest req = new NetworkRequest(4865, ApiConstants.zzUrl, params, resListener, this);
        req.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(req);
    }

    /**
     * 主体评论列表
     * @param resListener
     * @param articleId
     * @param page
     * @param commentId
     */
    public final void requestArticleComments(ResponseListener resListener,String articleId,int page,String commentId){
        // Sends type 2 and the page number as a decimal string; commentId is only included when
        // non-null. For example, page 2 with a null commentId sends page "2" and no commentId.
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c",  "user");
        params.c("_a",  "articleComments");
        params.c("articleId", articleId);
        params.c("type", "2");
        params.c("page", page + "");
        if(commentId!=null)  params.c("commentId", commentId);
        // Id 5909 makes parse build a CommentPage for this response.
        NetworkRequest req = new NetworkRequest(5909, ApiConstants.zzUrl, params, resListener, this);
        req.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(req);
    }

    /**
     * 取得晒单评论列表
     * @param resListener
     * @param shareId
     * @param page
     * @param commentId
     */
    public final void requestCommentDetail(ResponseListener resListener, String shareId, int page, String commentId){
        // Same paging scheme as article comments, but keyed by shareId under _c share and sent as
        // id 5910, which parse also reads as a CommentPage.
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c",  "share");
        params.c("_a",  "commentDetail");
        params.c("shareId", shareId);
        params.c("page", page + "");
        if(commentId!=null)  params.c("commentId", commentId);
        NetworkRequest req = new NetworkRequest(5910, ApiConstants.zzUrl, params, resListener, this);
        req.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(req);
    }

    /**
     * 喜欢
     * */
    private void requestLove(ResponseListener resListener, String id, int curValue) {
        ContextHolder.getInstance().getSettings();
        com.solvitro.groupon.common.xutils.http.RequestParams p = new com.solvitro.groupon.common.xutils.http.RequestParams();
        p.c("_c", "user");
        p.c("_a", "love");
        p.c("type", String.valueOf(curValue));
        p.c("merchantId", "");
        p.c("targetId", id);
        NetworkRequest request = new NetworkRequest(
                5906, ApiConstants.zzUrl, p, resListener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 评论主体信息
     *
     * @param resListener
     * @param articleId
     *            评论文章Id
     * @param id
     *            回复对象用户Id
     * @param content
     *            评论内容
     */
    private void requestCommentArticle(ResponseListener resListener, String articleId,
                                     String id, String content) {
        com.solvitro.groupon.common.xutils.http.RequestParams p = new com.solvitro.groupon.common.xutils.http.RequestParams();
        p.c("_c", "user");
        p.c("_a", "commentArticle");
        p.c("articleId", articleId);
        p.c("toUserId", id );
        p.c("content", content);
        p.c("type", "2");
        NetworkRequest request = new NetworkRequest(5911, ApiConstants.zzUrl, p, resListener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 晒单评论
     * @param resListener
     * @param id 晒单Id
     * @param commentId 回复对方
     * @param content 评论内容
     */
    public final void requestShareComment(ResponseListener resListener, String id,
                                           String commentId, String content) {
        // Unlike the paging calls, this passes commentId on unconditionally, alongside shareId,
        // content and type 2; id 5912 parses to CommentAddPoint.
        com.solvitro.groupon.common.xutils.http.RequestParams p = new com.solvitro.groupon.common.xutils.http.RequestParams();
        p.c("_c", "share");
        p.c("_a", "comment");
        p.c("shareId", id);
        p.c("commentId", commentId);
        p.c("content", content);
        p.c("type", "2");
        NetworkRequest request = new NetworkRequest(5912, ApiConstants.zzUrl, p, resListener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Drops the shared instance; the next getInstance call creates a new one, while callers keep
     * any reference they already hold.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
