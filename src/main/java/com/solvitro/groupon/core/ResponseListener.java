/*
 * Callback for finished requests. Response carries the code, data, message and the id given when
 * the request was built.
 */
package com.solvitro.groupon.core;

/**
 * 结果反馈
 * 
 */
public interface ResponseListener {

	/** 网络请求结果反馈 */
	public void onResponse(Response response);

	public final static class Response {
		/** 请求成功 */
		public static final int SUCCESS = 0;
		/** 请求失败 */
		public static final int FAILURE = -1;

		/**
		 * 操作码
		 */
		public int code;

		/**
		 * The ApiResponse on a parsed result, null on failures.
		 */
		public Object data;

		/** 消息 */
		public String message;

		/** 请求ID */
		public int requestId;

		public Response(int code, Object data, String message, int requestId) {
			this.code = code;
			this.data = data;
			this.message = message;
			this.requestId = requestId;
		}

	}
}
