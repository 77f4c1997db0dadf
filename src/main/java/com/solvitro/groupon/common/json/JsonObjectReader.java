/*
 * Wraps an org.json JSONObject for reading response fields and building request bodies. Failures
 * surface as the unchecked JsonException, and nested opt reads return empty readers, so chained
 * reads do not meet null.
 */
package com.solvitro.groupon.common.json;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 对象读写，基于 org.json。get 系列在字段缺失或类型不符时抛出 JsonException，
 * opt 系列返回空值（""、0、空对象、空数组）。
 */
public class JsonObjectReader {

	final JSONObject json;

	public JsonObjectReader() {
		json = new JSONObject();
	}

	public JsonObjectReader(String text) throws JsonException {
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			throw new JsonException(e);
		} catch (NullPointerException e) {
			// A null text would otherwise escape as a NullPointerException.
			throw new JsonException("null json text");
		}
	}

	JsonObjectReader(JSONObject json) {
		// Null becomes an empty object, so optObject on a missing or non-object field gives a
		// reader whose has() is false for every name.
		this.json = json != null ? json : new JSONObject();
	}

	public boolean has(String name) {
		// True even when the field holds JSON null.
		return json.has(name);
	}

	public Iterator<String> keys() {
		return json.keys();
	}

	public JsonArrayReader names() {
		// JSONObject.names() is null for an empty object; the array reader turns that into an
		// empty array.
		return new JsonArrayReader(json.names());
	}

	public String getString(String name) throws JsonException {
		try {
			return json.getString(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public String optString(String name) {
		return json.optString(name);
	}

	public int getInt(String name) throws JsonException {
		try {
			return json.getInt(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public int optInt(String name) {
		// Gives 0 when the field is missing or cannot be read as a number.
		return json.optInt(name);
	}

	public double getDouble(String name) throws JsonException {
		try {
			return json.getDouble(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public boolean getBoolean(String name) throws JsonException {
		try {
			return json.getBoolean(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public JsonObjectReader getObject(String name) throws JsonException {
		try {
			return new JsonObjectReader(json.getJSONObject(name));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public JsonObjectReader optObject(String name) {
		return new JsonObjectReader(json.optJSONObject(name));
	}

	public JsonArrayReader getArray(String name) throws JsonException {
		try {
			return new JsonArrayReader(json.getJSONArray(name));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public JsonArrayReader optArray(String name) {
		return new JsonArrayReader(json.optJSONArray(name));
	}

	public void put(String name, String value) throws JsonException {
		putValue(name, value);
	}

	public void put(String name, int value) throws JsonException {
		putValue(name, value);
	}

	public void put(String name, JsonArrayReader value) throws JsonException {
		// A null array passes null to JSONObject.put, which removes the field instead of storing a
		// JSON null.
		putValue(name, value != null ? value.json : null);
	}

	private void putValue(String name, Object value) throws JsonException {
		try {
			// JSONObject.put rejects a null name, and that error is rethrown unchecked.
			json.put(name, value);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
