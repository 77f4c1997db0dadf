/*
 * Main-thread task that reports a failed request. While the listener's screen is alive, the
 * listener gets the code, no data and the stored result's message.
 */
package com.solvitro.groupon.core;

final class DeliverFailureTask implements Runnable {

	final NetworkRequest request;
	final int code;

	DeliverFailureTask(NetworkRequest request, int code) {
		this.request = request;
		this.code = code;
	}

	@Override
	public final void run() {
		if (request.isAlive()) {
			request.listener.onResponse(new ResponseListener.Response(code, null, request.result.message, request.requestId));
		}
	}
}
