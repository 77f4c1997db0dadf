/*
 * Contract for turning a reply body into an ApiResponse; an implementation should call the
 * request's deliverResult, or NetworkRequest reports -1. Result holds the outcome type, request
 * and body or error text.
 */
package com.solvitro.groupon.core;

/**
 * 请求结果解析
 * 
 */
public interface ResponseParser {
	/*** 解析request返回的数据 */
	void parse(String message, NetworkRequest request);

	public static final class Result {
		public int type;
		public NetworkRequest request;
		public String message;

		public Result(int type, NetworkRequest request, String message) {
			this.type = type;
			this.request = request;
			this.message = message;
		}
	}

	public static final class ResultType {
		public static final int TYPE_SUCCESS = 1;
		public static final int TYPE_NETWORK_ERROR = 2;
		private static final int[] VALUES = {TYPE_SUCCESS, TYPE_NETWORK_ERROR};

		public static int[] values() {
			// Hands out a copy so callers can't change the shared array.
			return VALUES.clone();
		}
	}
}
