/*
 * One HTTP call that the thread pool runs twice, with state choosing the pass. The first produce
 * fills params from DeviceConfig, sends through the dispatcher's shared client and sets state to
 * 2. ResultCallback stores the outcome and messages the dispatcher, whose handler submits this
 * request again. The second produce then either runs the parser, which should call deliverResult,
 * or posts a failure, and finally resets state to 1.
 */
package com.solvitro.groupon.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.GrouponApplication;
import com.solvitro.groupon.common.xutils.http.ResponseInfo;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.callback.RequestCallback;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.concurrent.ThreadPool;
import com.solvitro.groupon.core.publish.ui.PublishDialog;

public final class NetworkRequest implements ThreadPool.Supplier {
	public static final int TYPE_GET = 1;
	public static final int TYPE_POST = 2;

	/**
	 * Shared by all requests; posting here runs listener callbacks on the UI thread, whichever
	 * pool thread produced them.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpMethod method = HttpMethod.POST;
	public final int requestId;
	public String url;

	public RequestParams params = new RequestParams();
	public ResponseListener listener;
	public ResponseParser parser;
	/**
	 * 1 means ready to send and 2 means the outcome in result awaits processing; produce does
	 * nothing for any other value.
	 */
	private int state = 1;
	public int attempts;
	public int priority;
	public boolean useCache = false;
	public boolean callbackEnabled = true;

	/**
	 * Cleared before each parse and set by deliverResult. If the parser returns without
	 * delivering, the listener gets a -1 response with no data.
	 */
	private boolean responded = false;

	private ResultCallback callback = new ResultCallback();

	private ProgressListener progressListener;

	public interface ProgressListener {
		void onProgress(float curProgress);
	}

	public NetworkRequest(int requestId, String url, HttpMethod method, RequestParams params, ResponseListener requesetor, ResponseParser parser) {
		this.url = url;
		this.requestId = requestId;
		this.method = method;
		this.params = params;
		this.listener = requesetor;
		this.parser = parser;
	}

	private void setMethod(HttpMethod type) {
		this.method = type;
	}

	private NetworkRequest(int requestId, String url, ResponseListener requesetor, ResponseParser parser) {
		this(requestId, url, HttpMethod.POST, null, requesetor, parser);
	}

	public NetworkRequest(int requestId, String url, RequestParams params, ResponseListener listener, ResponseParser parser) {
		this(requestId, url, HttpMethod.POST, params, listener, parser);
	}

	@Override
	public Object produce() {
		if (state == 1) {
			// The old outcome is cleared first, so the second pass sees only what the callback
			// stores.
			result = null;

			// build parames
			if (!useCache) {
				DeviceConfig.getInstance(GrouponApplication.appContext).fillFullParams(params);
				if (method == HttpMethod.POST) {
					params.addHeader("Content-Type", "application/x-www-form-urlencoded");
				}
			} else {
				DeviceConfig.getInstance(GrouponApplication.appContext).fillBaseParams(params);
				HttpMethod cacheMethod = HttpMethod.POST;
			}
			RequestDispatcher.getInstance().getHttpClient().send(method, url, params,callback);
			// url is cleared once sent, so sending this object again needs a new url first.
			url = null;
			state = 2; // listening result
		} else if (state == 2) { // before feedback the request
			if (parser != null) {
				responded = false;
				try {
					// Whatever the parser throws is printed and then handled like a missing
					// delivery.
					parser.parse(result.message, this);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (!responded && listener != null) {
					// Posted without the isAlive check that both delivery tasks make.
					final ResponseListener.Response failed = new ResponseListener.Response(-1, null, null, requestId);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(failed);
						}
					});
				}
			} else if (listener != null) {
				// The code stays 0 on success and becomes 0x100001 (1048577) after a network
				// error.
				int code = 0;

				switch (result.type) {
				case ResponseParser.ResultType.TYPE_NETWORK_ERROR:
					code = 0x100001;
					break;
				}

				mainHandler.post(new DeliverFailureTask(this, code));
			}

			// finish
			state = 1;
		}
		return new Object();
	}

	ResponseParser.Result result;

	private void setResult(ResponseParser.Result result) {
		this.result = result;
	}

	/**
	 * Repeats the second-pass logic, but an undelivered parse reaches the listener directly on the
	 * calling thread instead of through mainHandler.
	 */
	private void dispatchResult() {
		int code;
		if (parser != null) {
			responded = false;
			try {
				parser.parse(result.message, this);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			if (!responded && listener != null) {
				listener.onResponse(new ResponseListener.Response(-1, null, null, requestId));
			}
		} else if (listener != null) {
			code = 0;

			switch (result.type) {

			case ResponseParser.ResultType.TYPE_NETWORK_ERROR:
				code = 0x100001;
				break;
			}

			mainHandler.post(new DeliverFailureTask(this, code));
		}
	}

	/**
	 * Called by the parser. After a network error the parsed code and message are overwritten and
	 * PublishDialog.isPublishing is reset before posting.
	 */
	public final void deliverResult(ApiResponse result) {
		responded = true;
		if (this.result != null) {

			switch (this.result.type) {

			case ResponseParser.ResultType.TYPE_NETWORK_ERROR:
				result.code = 0x100001;
				result.message = "网络连接超时";
				PublishDialog.isPublishing = false;
				break;
			}
		}

		mainHandler.post(new DeliverResultTask(this, result));
	}

	/**
	 * Returns false only for a support Fragment, framework Fragment or Activity whose activity is
	 * missing or finishing. Any other listener, null included, counts as alive.
	 */
	public final boolean isAlive() {

		if (listener instanceof android.support.v4.app.Fragment) {
			android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) listener;
			if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
				return false;
			}
		}

		try {
			if (listener instanceof android.app.Fragment) {
				android.app.Fragment fragment = (android.app.Fragment) listener;
				if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
					return false;
				}
			}
		} catch (Throwable e) {
		}

		if (listener instanceof android.app.Activity) {
			android.app.Activity activity = (android.app.Activity) listener;
			if (activity == null || activity.isFinishing()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Both outcomes set result before sending TYPE_RESPONSE, because the resubmitted second pass
	 * reads it.
	 */
	public final class ResultCallback extends RequestCallback<String> {

		@Override
		public final void onSuccess(ResponseInfo<String> responseInfo) {
			Message msg = Message.obtain();
			msg.what = RequestDispatcher.TYPE_RESPONSE;
			result = new ResponseParser.Result(ResponseParser.ResultType.TYPE_SUCCESS, NetworkRequest.this, responseInfo.result);
			msg.obj = NetworkRequest.this;
			RequestDispatcher.getInstance().handler.sendMessage(msg);
		}

		@Override
		public final void onError(String error) {
			Message msg = Message.obtain();
			msg.what = RequestDispatcher.TYPE_RESPONSE;
			result = new ResponseParser.Result(ResponseParser.ResultType.TYPE_NETWORK_ERROR, NetworkRequest.this, error);
			msg.obj = NetworkRequest.this;
			RequestDispatcher.getInstance().handler.sendMessage(msg);
		}

		@Override
		public final void onLoading(long total, long current, boolean isUploading) {
			super.onLoading(total, current, isUploading);
			if (progressListener != null) {
				// Skips unknown or zero totals; 250 of 1000 bytes reports 0.25.
				if (total > 0) {
					progressListener.onProgress((current + 0.0F) / total);
				}
			}
		}

	}

	public final void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

}
