package com.solvitro.groupon.common.xutils.http.callback;

import com.solvitro.groupon.common.xutils.http.ResponseInfo;

/**
 * 请求结果回调，在发送请求的工作线程上调用
 */
public abstract class RequestCallback<T> {

	/** 服务器返回 2xx */
	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	/** 连接失败、超时或服务器返回非 2xx */
	public abstract void onError(String error);

	/** 上传进度：total 为请求正文总字节数，current 为已写出的字节数 */
	public void onLoading(long total, long current, boolean isUploading) {
	}
}
