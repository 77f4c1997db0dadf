/*
 * Holds only the HttpMethod enum; RequestHttpClient sends every value other than GET as POST.
 */
package com.solvitro.groupon.common.xutils.http.client;

/**
 * HTTP 请求方式
 */
public final class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}
