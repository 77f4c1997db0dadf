/*
 * Base for parsed server replies. parse removes an optional _( ) wrapper and reads the status code
 * and message from the top-level JSON. It then hands either the data object or, when there is
 * none, the whole object to the subclass's parseData. Every error is printed and swallowed, so
 * callers only see the code and message defaults.
 */
package com.solvitro.groupon.core;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 处理请求返回数据
 * 
 * 
 */
public abstract class ApiResponse implements Cloneable {
	public int code = -1;
	public String message = "网络速度慢,建议稍后发布";

	public final void parse(String rawData) throws JsonException {

		if (rawData != null && rawData.length() > 0) {

			String parseData = rawData;
			// For input _({...}), this drops the two-character prefix and the final character.
			if (rawData.startsWith("_(")) {
				parseData = rawData.substring(2, rawData.length() - 1);
			}

			try {
				JsonObjectReader jor = new JsonObjectReader(parseData);
				try {
					code = jor.getInt("result");
					message = jor.getString("message");

					// If reading result throws, the catch also skips the code and state fallbacks.
					// The code key is used only when result itself was -1.
					if (code == -1 && jor.has("code")) {
						code = jor.getInt("code");
						message = jor.getString("message");
					}
					// A true state overrides any code with 0.
					if (jor.has("state") && jor.getBoolean("state")) {
						code = 0;
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}

				// parseData still runs when the status read failed.
				JsonObjectReader dataJor = jor.has("data") ? jor.getObject("data") : jor;
				parseData(dataJor);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}

	public abstract void parseData(JsonObjectReader jor) throws JsonException;

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	// json 解析方法
	public String getString(JsonObjectReader jor, String key) throws JsonException {
		String str = "";
		if (jor.has(key)) {
			str = jor.getString(key);
		}
		return str;
	}

	public static int getInt(JsonObjectReader jor, String key) throws JsonException {
		// 0xffffffff is the int -1, returned for a missing key.
		int i = 0xffffffff;
		if (jor.has(key)) {
			i = jor.getInt(key);
		}
		return i;
	}

	private static double getDouble(JsonObjectReader jor, String key) throws JsonException {
		// The same literal is an int here, so it widens to -1.0.
		double f = 0xffffffff;
		if (jor.has(key)) {
			f = jor.getDouble(key);
		}
		return f;
	}

	private static boolean getBoolean(JsonObjectReader jor, String key) throws JsonException {
		boolean b = false;
		if (jor.has(key)) {
			b = jor.getBoolean(key);
		}
		return b;
	}
}
