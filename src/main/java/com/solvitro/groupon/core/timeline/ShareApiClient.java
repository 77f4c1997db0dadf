/*
 * Client for the share and comment endpoints. Each request method puts a controller name in _c and
 * an action in _a, adds its own parameters, wraps them in a GET NetworkRequest tagged with a
 * numeric request id and this object as parser, and hands it to RequestDispatcher. When a response
 * comes back, parse maps the request id to the bean type that reads it and delivers that bean to
 * the request. Because parse chooses by id alone, requests that share an id must return data the
 * same bean can read. One lazily created instance serves all callers.
 */
package com.solvitro.groupon.core.timeline;

import com.solvitro.groupon.common.bean.user.share.ShareMessageList;
import com.solvitro.groupon.common.bean.timeline.CommentList;
import com.solvitro.groupon.common.bean.timeline.TimelineItem;
import com.solvitro.groupon.common.bean.timeline.TimelineList;
import com.solvitro.groupon.common.bean.timeline.TimelineSummary;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class ShareApiClient implements ResponseParser {
	public static ShareApiClient getInstance() {
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both passed the outer one from each creating an instance.
		if (instance == null) {
			synchronized (ShareApiClient.class) {
				if (instance == null) {
					instance = new ShareApiClient();
				}
			}
		}
		return instance;
	}

	@Override
	public final void parse(String resp, NetworkRequest request) {
		// result stays null for an id with no case, such as 1027, and then nothing is delivered.
		ApiResponse result = null;
		switch (request.requestId) {
		case 1025:
			TimelineList timelineList = new TimelineList();
			try {
				timelineList.parse(resp);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			result = timelineList;
			break;
		// 1028 serves both requestAddComment and requestCommentArticle, so both replies are read
		// as CommentSignRule.
		case 1028:
			CommentSignRule commentSignRule = new CommentSignRule();
			try {
				commentSignRule.parse(resp);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			result = commentSignRule;
			break;
		case 1026:
			TimelineSummary timelineSummary = new TimelineSummary();
			try {
				timelineSummary.parse(resp);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			result = timelineSummary;
			break;
		// 1031 answers requestDeleteComment and 1032 answers requestDeleteShare; both are read as
		// CommentSignRule.
		case 1031:
			CommentSignRule deleteCommentSignRule = new CommentSignRule();
			try {
				deleteCommentSignRule.parse(resp);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			result = deleteCommentSignRule;
			break;
		case 1032:
			CommentSignRule deleteShareSignRule = new CommentSignRule();
			try {
				deleteShareSignRule.parse(resp);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			result = deleteShareSignRule;
			break;
		case 1033:
			// 1033 serves both requestCommentDetail and requestArticleComments, so both parse as
			// CommentList.
			CommentList shareComtList = new CommentList();
			try {
				shareComtList.parse(resp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = shareComtList;
			break;

		// 1029 answers requestShareMessages and 1030 answers requestShareDetail.
		case 1029:
			ShareMessageList messageList = new ShareMessageList();
			try {
				messageList.parse(resp);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			result = messageList;
			break;

		case 1030:
			TimelineItem timelineItem = new TimelineItem();
			try {
				timelineItem.parse(resp);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			result = timelineItem;
			break;

		}

		// deliverResult is called at most once per response, and only with a non-null bean.
		if (result != null) {
			request.deliverResult(result);
		}
	}

	/**
	 * Asks for one page of shares in a city under id 1025, read as TimelineList; page is sent as a
	 * decimal string, so 2 becomes "2".
	 */
	private void requestNearbyShares(ResponseListener cb, String city, int page) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "zz");
		params.c("_a", "share");
		params.c("city", city);
		params.c("page", String.valueOf(page));

		NetworkRequest request = new NetworkRequest(
				1025, ApiConstants.zzUrl, params, cb, this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Sends shareId, commentId and content; the reply comes back under 1028 and is read as
	 * CommentSignRule.
	 */
	private void requestAddComment(ResponseListener cb, String shareId,
			String commentId, String content) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "share");
		params.c("_a", "comment");
		params.c("shareId", shareId);
		params.c("commentId", commentId);
		params.c("content", content);

		NetworkRequest request = new NetworkRequest(1028,
				ApiConstants.zzUrl, params, cb, this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Fetches the share message tip under 1026; the reply is read as TimelineSummary.
	 */
	private void requestShareMessageTip(ResponseListener cb) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "zz");
		params.c("_a", "shareMessageTip");

		NetworkRequest request = new NetworkRequest(1026,
				ApiConstants.zzUrl, params, cb, this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Sends the current user's uid from settings along with commentId.
	 */
	private void requestDeleteComment(ResponseListener cb, String commentId) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "share");
		params.c("_a", "deleteComment");
		params.c("uid", ContextHolder.getInstance().getSettings().uid);
		params.c("commentId", commentId);

		NetworkRequest request = new NetworkRequest(
				1031, ApiConstants.zzUrl, params, cb,
				this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);

	}

	/**
	 * Deletes a share under 1032, sending the uid from settings with the shareId.
	 */
	private void requestDeleteShare(ResponseListener cb, String shareId) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "user");
		params.c("_a", "deleteShare");
		params.c("uid", ContextHolder.getInstance().getSettings().uid);
		params.c("shareId", shareId);

		NetworkRequest request = new NetworkRequest(1032,
				ApiConstants.zzUrl, params, cb, this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Asks for one page of share messages under 1029, read as ShareMessageList.
	 */
	private void requestShareMessages(ResponseListener cb, int page) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.b("_c", "zz");
		params.b("_a", "shareMessage");
		params.b("page", String.valueOf(page));

		NetworkRequest request = new NetworkRequest(1029,
				ApiConstants.zzUrl, params, cb, this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Asks for one share's details under 1030, read as TimelineItem.
	 */
	private void requestShareDetail(ResponseListener cb, String shareId) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.b("_c", "zz");
		params.b("_a", "shareDetail");
		params.b("shareId", shareId);

		NetworkRequest request = new NetworkRequest(1030,
				ApiConstants.zzUrl, params, cb, this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * The shared instance; only getInstance sets it.
	 */
	private static ShareApiClient instance;

	/**
	 * Sends a praise for a share with a null listener and id 1027, which parse has no case for, so
	 * no result is delivered.
	 */
	private void requestPraise(final String shareId) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "user");
		params.c("_a", "praise");
		params.c("shareId", shareId);

		NetworkRequest request = new NetworkRequest(1027,
				ApiConstants.zzUrl, params, null, this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Asks for one page of comments on a share under 1033, read as CommentList.
	 */
	private void requestCommentDetail(ResponseListener cb, String shareId,
			int page) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "share");
		params.c("_a", "commentDetail");
		params.c("shareId", shareId);
		params.c("page", String.valueOf(page));
		NetworkRequest request = new NetworkRequest(
				1033, ApiConstants.zzUrl, params, cb,
				this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Asks for one page of comments on an article of the given type, also under 1033 and read as
	 * CommentList.
	 */
	private void requestArticleComments(ResponseListener cb, String articleId,
			String type, int page) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "user");
		params.c("_a", "articleComments");
		params.c("articleId", articleId);
		params.c("page", String.valueOf(page));
		params.c("type", type);
		NetworkRequest request = new NetworkRequest(
				1033, ApiConstants.zzUrl, params, cb,
				this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Comments on an article, addressed to toUserId; it uses 1028 like requestAddComment, so its
	 * reply is read as CommentSignRule.
	 */
	private void requestCommentArticle(ResponseListener cb, String articleId,
			String toUserId, String content, String type) {
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "user");
		params.c("_a", "commentArticle");
		params.c("articleId", articleId);
		params.c("toUserId", toUserId);
		params.c("content", content);
		params.c("type", type);

		NetworkRequest request = new NetworkRequest(1028,
				ApiConstants.zzUrl, params, cb, this);

		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

}
