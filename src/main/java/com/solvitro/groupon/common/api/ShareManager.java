/*
 * Configures the Umeng social service for sharing to WeChat, WeChat Moments, Sina, QQ, QZone and
 * SMS, and reports shares to the server. getInstance copies the WeChat app id and secret from
 * resources into static fields, and every share method builds its WeChat handlers from those
 * fields. The static helpers therefore depend on getInstance having been called first. Each method
 * fetches the service by the same "com.umeng.share" descriptor. The two report methods dispatch
 * GET requests with this object as parser, and parse turns each response into a result object
 * chosen by request id.
 */
package com.solvitro.groupon.common.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bean.common.StatusHintData;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;

public class ShareManager implements ResponseParser {

	private static ShareManager instance;

	/**
	 * 获取实例
	 * 
	 * @param context
	 * @return
	 */
	public static ShareManager getInstance(Context context) {

		// The credentials are reread on every call, even when the instance already exists. Until
		// the first call, the static helpers build handlers with the empty initial strings.
		appId = context.getResources().getString(R.string.appid_wx);
		appSecret = context.getResources().getString(R.string.appsecret_wx);

		// Double-checked creation: the outer test skips the lock once an instance exists, and the
		// inner test stops two threads that both saw null from each building one.
		if (instance == null) {
			synchronized (ShareManager.class) {
				if (instance == null) {
					instance = new ShareManager();
				}
			}
		}
		return instance;
	}

	private static String appId = "";
	private static String appSecret = "";

	/**
	 * The next getInstance builds a fresh manager whose needPublishEvent starts false. The static
	 * credentials are left as they are.
	 */
	public static void reset() {
		if (instance != null) {
			instance = null;
		}
	}

	/**
	 * Builds content for six platforms from the same subject, text, image path and URL. Image and
	 * URL are attached only when they are non-null and non-empty. The exception is SMS, whose body
	 * is the text, a space and the URL, so a null URL gives "Hello null".
	 */
	public static void shareToAll(Activity activity, String subject,
			String shareText, String shareImagPath, String shareUrl) {
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");

		mController
				.c()
				.a(SHARE_MEDIA.WEIXIN_CIRCLE.toString(), SHARE_MEDIA.WEIXIN.toString(),
						SHARE_MEDIA.SINA.toString(), SHARE_MEDIA.QQ.toString(),
						SHARE_MEDIA.QZONE.toString(), SHARE_MEDIA.SMS.toString());
		mController.c()
				.a(SHARE_MEDIA.DOUBAN, SHARE_MEDIA.TENCENT);

		mController.c().a(new SinaSsoHandler());
		mController.c().g();
		mController
				.c().a(new SmsHandler());

		new UMWXHandler(activity, appId,
				appSecret).m();

		// 微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity,
				appId, appSecret);
		// The Moments handler differs from the plain WeChat handler only by the f() call made
		// before m().
		wxCircleHandler.f();
		wxCircleHandler.m();

		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.a(subject);
		sinaShareContent.c(shareText);
		if (shareImagPath != null && shareImagPath.length() > 0) {
			sinaShareContent.a(new UMImage(activity, shareImagPath));
		}
		if (shareUrl != null && shareUrl.length() > 0) {
			sinaShareContent.b(shareUrl);
		}
		mController.a(sinaShareContent);

		SmsShareContent smsShareContent = new SmsShareContent();
		smsShareContent.c(shareText + " " + shareUrl);
		mController.a(smsShareContent);

		CircleShareContent circleShareContent = new CircleShareContent();
		circleShareContent.a(subject);
		circleShareContent.c(shareText);
		if (shareImagPath != null && shareImagPath.length() > 0) {
			circleShareContent.a(new UMImage(activity, shareImagPath));
		}
		if (shareUrl != null && shareUrl.length() > 0) {
			circleShareContent.b(shareUrl);
		}
		mController.a(circleShareContent);

		WeiXinShareContent weixinShareContent = new WeiXinShareContent();
		weixinShareContent.a(subject);
		weixinShareContent.c(shareText);
		weixinShareContent.b(shareUrl);

		if (shareImagPath != null && shareImagPath.length() > 0) {
			weixinShareContent.a(new UMImage(activity, shareImagPath));
		}
		if (shareUrl != null && shareUrl.length() > 0) {
			weixinShareContent.b(shareUrl);
		}
		mController.a(weixinShareContent);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.a(subject);
		qqShareContent.c(shareText);
		if (shareImagPath != null && shareImagPath.length() > 0) {
			qqShareContent.a(new UMImage(activity, shareImagPath));
		}
		if (shareUrl != null && shareUrl.length() > 0) {
			qqShareContent.b(shareUrl);
		}
		mController.a(qqShareContent);

		QZoneShareContent qzoneShareContent = new QZoneShareContent();
		qzoneShareContent.a(subject);
		qzoneShareContent.c(shareText);
		if (shareImagPath != null && shareImagPath.length() > 0) {
			qzoneShareContent.a(new UMImage(activity, shareImagPath));
		}
		if (shareUrl != null && shareUrl.length() > 0) {
			qzoneShareContent.b(shareUrl);
		}
		mController.a(qzoneShareContent);
	}

	/**
	 * Set by each authorize call and read later by ShareEventListener. It is false on a fresh
	 * instance.
	 */
	boolean needPublishEvent = false;

	public final void authorize(SHARE_MEDIA platform, Context context,
			boolean needPublishEvent) {
		// Stored on the manager before the service call so that the listener created below can
		// read it. A second authorize made before the first result arrives overwrites it.
		this.needPublishEvent = needPublishEvent;
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");

		mController.a(context, platform, new ShareEventListener(this));
	}

	/**
	 * Caller hook that shareImageToCircle wraps in a ShareCallbackListener.
	 */
	public interface ShareCallback {

		void onFinished();
	}

	/**
	 * Shares a local image file to Moments, using shareText for both the a() and c() values. The
	 * image is set on the service as well as on the content, then the post is made with the
	 * caller's callback wrapped in a listener.
	 */
	private void shareImageToCircle(Activity activity, String shareText,
			File shareImagFile, String shareUrl, final ShareCallback callback) {
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");

		// 微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity,
				appId, appSecret);
		wxCircleHandler.f();
		wxCircleHandler.m();

		CircleShareContent circleShareContent = new CircleShareContent();
		circleShareContent.a(shareText);
		circleShareContent.c(shareText);
		UMImage umImage = new UMImage(activity, shareImagFile);
		circleShareContent.a(umImage);
		if (shareUrl != null && shareUrl.length() > 0) {
			circleShareContent.b(shareUrl);
		}

		new StringBuilder("shareImagPath:")
				.append(shareImagFile.getAbsolutePath());
		mController.a(umImage);

		mController.a(circleShareContent);

		mController.a(activity, SHARE_MEDIA.WEIXIN_CIRCLE,
				new ShareCallbackListener(this, callback));
	}

	public static void shareToWeixin(Activity activity, String subject,
			String shareText, String shareImagPath, String shareUrl) {
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");

		mController.c()
				.a(SHARE_MEDIA.WEIXIN_CIRCLE.toString(),
						SHARE_MEDIA.WEIXIN.toString());
		mController.c().a(SHARE_MEDIA.TENCENT);

		UMWXHandler wxHandler = new UMWXHandler(activity, appId,
				appSecret);
		wxHandler.m();

		// 微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity,
				appId, appSecret);
		wxCircleHandler.f();
		wxCircleHandler.m();

		CircleShareContent weixinShareContent = new CircleShareContent();

		// 换行和制表符换成逗号，全角冒号换成半角
		String shareTextCut = shareText.replaceAll("[\\t\\n\\r]", "，")
				.replaceAll("：", ":");
		// An empty cleaned text leaves the Moments a() value as the bare subject. Otherwise it
		// becomes subject, newline, text: "Deal" and "Half price" give "Deal\nHalf price".
		if (TextUtils.isEmpty(shareTextCut)) {
			weixinShareContent.a(subject);
		} else {
			weixinShareContent.a(subject + "\n" + shareTextCut);
		}
		weixinShareContent.c(subject);

		if (shareImagPath != null && shareImagPath.length() > 0) {
			weixinShareContent.a(new UMImage(activity, shareImagPath));
		}
		if (shareUrl != null && shareUrl.length() > 0) {
			weixinShareContent.b(shareUrl);
		}

		mController.a(weixinShareContent);

		// The plain WeChat content uses the cleaned text for c(), whereas the Moments content
		// above uses only the subject.
		WeiXinShareContent weixinShareContent2 = new WeiXinShareContent();
		weixinShareContent2.a(subject);
		weixinShareContent2.c(shareTextCut);
		weixinShareContent2.b(shareUrl);
		if (shareImagPath != null && shareImagPath.length() > 0) {
			weixinShareContent2.a(new UMImage(activity, shareImagPath));
		}
		if (shareUrl != null && shareUrl.length() > 0) {
			weixinShareContent2.b(shareUrl);
		}

		mController.a(weixinShareContent2);
	}

	/**
	 * Fills content for one platform, then posts through the service. SINA posts with its own
	 * SinaShareListener and returns early. Every other case, default included, breaks out of the
	 * switch to the final post with a ShareResultListener.
	 */
	private void shareToPlatform(Activity activity, SHARE_MEDIA platform,
			String subject, String shareText, Bitmap image, String shareUrl) {
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");

		// Null subject and text are replaced with fixed defaults, so the concatenations below
		// never produce "null" from them.
		if (subject == null) {
			subject = "示例";
		}

		if (shareText == null) {
			shareText = "吃喝玩乐";
		}

		switch (platform) {
		case WEIXIN:
			UMWXHandler wxHandler = new UMWXHandler(activity, appId,
					appSecret);
			wxHandler.m();
			WeiXinShareContent weixinShareContent2 = new WeiXinShareContent();
			weixinShareContent2.a(subject);
			weixinShareContent2.c(shareText);
			weixinShareContent2.b(shareUrl);
			// A recycled Bitmap can no longer be drawn, so it is skipped rather than wrapped in a
			// UMImage.
			if (image != null && !image.isRecycled()) {
				weixinShareContent2.a(new UMImage(activity, image));
			}
			if (shareUrl != null && shareUrl.length() > 0) {
				weixinShareContent2.b(shareUrl);
			}

			mController.a(weixinShareContent2);
			break;
		case WEIXIN_CIRCLE:
			// 微信朋友圈
			UMWXHandler wxCircleHandler = new UMWXHandler(
					activity, appId, appSecret);
			wxCircleHandler.f();
			wxCircleHandler.m();

			CircleShareContent circleShareContent = new CircleShareContent();
			circleShareContent.a(subject);
			// The Moments c() value joins subject and text with a comma: "Deal" and "Half price"
			// give "Deal, Half price".
			circleShareContent.c(subject + ", " + shareText);
			if (image != null && !image.isRecycled()) {
				circleShareContent.a(new UMImage(activity, image));
			}
			if (shareUrl != null && shareUrl.length() > 0) {
				circleShareContent.b(shareUrl);
			}

			mController.a(circleShareContent);
			break;
		case SINA:

			mController.c().a(new SinaSsoHandler());
			SinaShareContent sinaShareContent = new SinaShareContent();
			sinaShareContent.a(subject);
			// The Sina c() value uses the same subject-comma-text form as Moments.
			sinaShareContent.c(subject + ", " + shareText);
			if (image != null && !image.isRecycled()) {
				sinaShareContent.a(new UMImage(activity, image));
			}
			if (shareUrl != null && shareUrl.length() > 0) {
				sinaShareContent.b(shareUrl);
			}

			mController.a(sinaShareContent);

			mController.a(activity, SHARE_MEDIA.SINA, new SinaShareListener(this));
			return;
		case SMS:
			mController.c().g();
			mController
					.c().a(new SmsHandler());

			SmsShareContent smsShareContent = new SmsShareContent();
			// The URL is appended without a null check, so a null URL gives a body ending in "
			// null".
			smsShareContent.c(shareText + " " + shareUrl);
			mController.a(smsShareContent);
			break;
		// Any other platform gets no content here but still reaches the post call below.
		default:
			break;

		}

		mController.a(activity, platform, new ShareResultListener(this));

	}

	/**
	 * Sends a GET to zzUrl with _c=fans, _a=share, brandId and city. Request id 8193 makes parse
	 * build a StatusHintData.
	 */
	private void reportShare(ResponseListener listener, String brandId,
			String city) {

		String url = ApiConstants.zzUrl;
		RequestParams params = new RequestParams();
		params.c("_c", "fans");
		params.c("_a", "share");

		params.c("brandId", brandId);
		params.c("city", city);

		NetworkRequest request2 = new NetworkRequest(
				8193, url, params, listener, this);
		request2.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request2);
	}

	/**
	 * Same request shape as reportShare but with _a=shareFinished. Request id 8194 makes parse
	 * build a CommentSignRule.
	 */
	private void reportShareFinished(ResponseListener listener, String brandId,
			String city) {

		String url = ApiConstants.zzUrl;
		RequestParams params = new RequestParams();
		params.c("_c", "fans");
		params.c("_a", "shareFinished");

		params.c("brandId", brandId);
		params.c("city", city);

		NetworkRequest request2 = new NetworkRequest(
				8194, url, params,
				listener, this);
		request2.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request2);
	}

	/**
	 * Chooses the result type by request id. After a JsonException the trace is printed and the
	 * object is still delivered. An id other than 8193 or 8194 delivers nothing.
	 */
	@Override
	public final void parse(String responseData, NetworkRequest request) {

		CommentSignRule commentSignRule = null;
		StatusHintData statusHintData = null;
		switch (request.requestId) {

		case 8193: {

			statusHintData = new StatusHintData();
			try {
				statusHintData.parse(responseData);
			} catch (JsonException e) {

				e.printStackTrace();
			}
			// Both result types reach the listener through deliverResult.
			request.deliverResult(statusHintData);
		}
			break;
		case 8194: {

			commentSignRule = new CommentSignRule();
			try {
				commentSignRule.parse(responseData);
			} catch (JsonException e) {

				e.printStackTrace();
			}
			request.deliverResult(commentSignRule);

		}
			break;

		default:
			break;
		}
	}
}
