/*
 * Collects the parts of one request for RequestHttpClient: query params, body params, upload files
 * keyed by field name, and headers, each kept in the order added. The getters return the live
 * collections, so changes made through them reach the request. The one-letter methods,
 * addParameter and addFileParameter only forward to these same collections.
 */
package com.solvitro.groupon.common.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数：查询串参数、正文参数、上传文件与请求头
 */
public class RequestParams {

	private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	/**
	 * A LinkedHashMap keeps files in the order added; adding a name twice replaces the earlier
	 * file but keeps its first position.
	 */
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();
	private final List<NameValuePair> headers = new ArrayList<NameValuePair>();

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, File file) {
		fileParams.put(name, file);
	}

	/**
	 * Despite its name, this adds to the query string, not to the body.
	 */
	public void addParameter(String name, String value) {
		addQueryStringParameter(name, value);
	}

	public void addFileParameter(String name, File file) {
		addBodyParameter(name, file);
	}

	public void addHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
	}

	/** 查询串参数 */
	public void c(String name, String value) {
		addQueryStringParameter(name, value);
	}

	/** 正文参数 */
	public void b(String name, String value) {
		addBodyParameter(name, value);
	}

	/** 上传文件 */
	public void a(String name, File file) {
		addBodyParameter(name, file);
	}

	/** 查询串参数 */
	public void a(NameValuePair pair) {
		queryParams.add(pair);
	}

	/** 正文参数 */
	public void b(NameValuePair pair) {
		bodyParams.add(pair);
	}

	/** 全部文本参数：查询串参数在前，正文参数在后 */
	public List<NameValuePair> getParams() {
		// Returns a new list, so adding to it changes neither source list.
		List<NameValuePair> all = new ArrayList<NameValuePair>(queryParams);
		all.addAll(bodyParams);
		return all;
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryParams;
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	public Map<String, File> getFileParams() {
		return fileParams;
	}

	public List<NameValuePair> getHeaders() {
		return headers;
	}
}
