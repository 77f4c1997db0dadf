/*
 * Runs on the dispatcher thread and submits requests to its pool. A new request and a returned
 * response both resubmit the same NetworkRequest, which drives its two-pass produce cycle.
 * currentRequest is one field shared by all messages.
 */
package com.solvitro.groupon.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DispatcherHandler extends Handler {
	
	final RequestDispatcher dispatcher;
	public NetworkRequest currentRequest;
	
	DispatcherHandler(RequestDispatcher dispacher, Looper looper) {
		super(looper);
		this.dispatcher = dispacher;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case RequestDispatcher.TYPE_REQUEST:
			currentRequest = (NetworkRequest) msg.obj;
			if (currentRequest != null) {
				dispatcher.threadPool.submit(currentRequest);
			}
			break;
		case RequestDispatcher.TYPE_RESPONSE:
			// The message's request replaces currentRequest only when a request is already held.
			if (currentRequest != null) {
				currentRequest = (NetworkRequest) msg.obj;
			}
			dispatcher.threadPool.submit(currentRequest);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
