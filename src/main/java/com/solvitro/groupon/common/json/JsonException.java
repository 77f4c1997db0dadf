/*
 * Unchecked, so parsers may throw it without declaring it; wrapping keeps the cause's message as
 * its own.
 */
package com.solvitro.groupon.common.json;

/**
 * JSON 解析异常：缺少字段、类型不符或文本不是合法的 JSON。
 * 不强制捕获：有的解析代码捕获它，有的让它抛给 NetworkRequest。
 */
public class JsonException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JsonException(String message) {
		super(message);
	}

	public JsonException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
