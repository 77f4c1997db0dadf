/*
 * Wraps an org.json JSONArray so that parse and read errors surface as the unchecked
 * JsonException, and so that reads of absent nested values give empty readers instead of null.
 */
package com.solvitro.groupon.common.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON 数组读写，基于 org.json。get 系列在越界或类型不符时抛出 JsonException，
 * opt 系列返回空值。
 */
public class JsonArrayReader {

	final JSONArray json;

	public JsonArrayReader() {
		json = new JSONArray();
	}

	public JsonArrayReader(String text) throws JsonException {
		try {
			json = new JSONArray(text);
		} catch (JSONException e) {
			throw new JsonException(e);
		} catch (NullPointerException e) {
			// new JSONArray(null) fails with a NullPointerException rather than a JSONException;
			// mapping it leaves callers a single exception type to handle.
			throw new JsonException("null json text");
		}
	}

	public JsonArrayReader(List<String> values) {
		json = new JSONArray();
		// A null list gives an empty array.
		if (values != null) {
			for (String value : values) {
				json.put(value);
			}
		}
	}

	JsonArrayReader(JSONArray json) {
		// Null becomes an empty array, so optArray misses and names() of an empty object still
		// give a reader whose length is 0.
		this.json = json != null ? json : new JSONArray();
	}

	public int length() {
		return json.length();
	}

	public JsonObjectReader getObject(int index) throws JsonException {
		try {
			return new JsonObjectReader(json.getJSONObject(index));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public JsonObjectReader optObject(int index) {
		// A missing or non-object element gives an empty reader, not null.
		return new JsonObjectReader(json.optJSONObject(index));
	}

	public JsonArrayReader getArray(int index) throws JsonException {
		try {
			return new JsonArrayReader(json.getJSONArray(index));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public String getString(int index) throws JsonException {
		try {
			return json.getString(index);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public String optString(int index) {
		return json.optString(index);
	}

	public Object get(int index) throws JsonException {
		try {
			return json.get(index);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public void put(JsonObjectReader value) {
		// Stores the wrapped object itself, so later puts into value also show in this array.
		json.put(value.json);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
