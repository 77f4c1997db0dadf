/*
 * Carries one request's result; RequestHttpClient stores the decoded 2xx body text here.
 */
package com.solvitro.groupon.common.xutils.http;

/**
 * 一次请求的应答正文
 */
public final class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
