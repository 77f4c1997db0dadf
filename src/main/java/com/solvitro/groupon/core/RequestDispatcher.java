/*
 * Process-wide singleton built when the class loads. It owns the pool, a HandlerThread whose
 * looper backs the DispatcherHandler, and the HTTP client that every request sends through.
 * dispatch queues a TYPE_REQUEST message, and NetworkRequest's callback queues TYPE_RESPONSE for
 * the same request.
 */
package com.solvitro.groupon.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.solvitro.groupon.common.xutils.RequestHttpClient;
import com.solvitro.groupon.concurrent.ThreadPool;

/** 网络请求分发，在独立线程中处理 */
public final class RequestDispatcher {

	public static final int TYPE_REQUEST = 1;
	public static final int TYPE_RESPONSE = 2;

	private static RequestDispatcher instance = new RequestDispatcher();

	public final int corePoolSize = 2;
	public final int maxPoolSize = 4;
	ThreadPool threadPool;
	HandlerThread dispatcherThread;
	public Handler handler;

	private RequestHttpClient httpClient;

	public final RequestHttpClient getHttpClient() {
		return httpClient;
	}

	public RequestDispatcher() {
		threadPool = new ThreadPool("network deal pool");

		dispatcherThread = new HandlerThread("DispatcherThread");
		handler = null;
		httpClient = new RequestHttpClient((byte) 0);
		// The thread is started before getLooper, which yields the looper only once the thread
		// runs.
		dispatcherThread.start();
		handler = new DispatcherHandler(this, dispatcherThread.getLooper());
		httpClient.configure();
		httpClient.open();
	}

	public final static RequestDispatcher getInstance() {
		return instance;
	}

	public final void dispatch(NetworkRequest request) {
		Message msg = Message.obtain();
		msg.what = TYPE_REQUEST;
		msg.obj = request;
		handler.sendMessage(msg);
	}
}
