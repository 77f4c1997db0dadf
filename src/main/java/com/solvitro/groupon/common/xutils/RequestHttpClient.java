/*
 * Sends GET or POST requests over HttpURLConnection on a cached thread pool and ends each one with
 * exactly one onSuccess or onError call, after the connection is disconnected. Callers call
 * configure for the timeouts and open to create the pool before any send. send hands each request
 * to execute, which builds the url, sets the headers, writes a form body through encodeForm or a
 * multipart body through writeMultipart, and reads a 2xx body with readBody.
 */
package com.solvitro.groupon.common.xutils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.ResponseInfo;
import com.solvitro.groupon.common.xutils.http.callback.RequestCallback;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 基于 HttpURLConnection 的异步 HTTP 客户端。
 * GET：全部文本参数放在查询串；POST：查询串参数放在 URL，正文参数以表单（application/x-www-form-urlencoded）发送，
 * 带文件时以 multipart/form-data 发送，并在写出正文时回调上传进度。
 */
public final class RequestHttpClient {

	private static final String CHARSET = "UTF-8";
	private static final String LINE_END = "\r\n";
	private static final int BUFFER_SIZE = 8192;

	/**
	 * Both timeouts stay 0 until configure runs, and HttpURLConnection treats 0 as no timeout.
	 */
	private int connectTimeout;
	private int readTimeout;
	/**
	 * Created by open; send uses it directly, so open must come before the first send.
	 */
	private ExecutorService executor;

	/** 参数保留，未使用 */
	public RequestHttpClient(byte reserved) {
	}

	/** 连接与读取超时 */
	public final void configure() {
		connectTimeout = 15 * 1000;
		readTimeout = 60 * 1000;
	}

	/** 启动发送线程 */
	public final void open() {
		executor = Executors.newCachedThreadPool();
	}

	/** 异步发送；回调在发送线程上调用 */
	public final void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallback<String> callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// A null params becomes an empty RequestParams, so execute never checks for null.
				execute(method, url, params != null ? params : new RequestParams(), callback);
			}
		});
	}

	private void execute(HttpMethod method, String url, RequestParams params, RequestCallback<String> callback) {
		ResponseInfo<String> response = null;
		String error = null;
		HttpURLConnection conn = null;
		try {
			boolean get = method == HttpMethod.GET;
			// Copies the query list so that adding body params for GET never changes the caller's
			// RequestParams.
			List<NameValuePair> query = new ArrayList<NameValuePair>(params.getQueryStringParams());
			if (get) {
				// Query params come first, then body params: query a=1 and body b=2 give
				// "?a=1&b=2".
				query.addAll(params.getBodyParams());
			}
			String fullUrl = url;
			if (!query.isEmpty()) {
				// Uses '&' when the url already has a query, so "x?k=v" plus c=3 becomes
				// "x?k=v&c=3".
				fullUrl += (url.indexOf('?') < 0 ? "?" : "&") + encodeForm(query);
			}
			// Files go only into POST bodies; a GET carrying files sends only its text params.
			boolean multipart = !get && !params.getFileParams().isEmpty();

			conn = (HttpURLConnection) new URL(fullUrl).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setUseCaches(false);
			conn.setRequestMethod(get ? "GET" : "POST");
			for (NameValuePair header : params.getHeaders()) {
				// A caller's Content-Type is dropped for multipart because the header must carry
				// the boundary, which writeMultipart sets.
				if (multipart && "Content-Type".equalsIgnoreCase(header.getName())) {
					continue;
				}
				conn.setRequestProperty(header.getName(), header.getValue());
			}
			if (multipart) {
				writeMultipart(conn, params, callback);
			} else if (!get) {
				byte[] body = encodeForm(params.getBodyParams()).getBytes(CHARSET);
				// A Content-Type header given by the caller wins over the form default.
				if (conn.getRequestProperty("Content-Type") == null) {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				}
				conn.setDoOutput(true);
				// Fixed-length streaming sends Content-Length, and the bytes written must equal
				// body.length exactly.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}

			int status = conn.getResponseCode();
			// Only 2xx counts as success; any other status becomes an error text such as "HTTP
			// 404".
			if (status >= 200 && status < 300) {
				response = new ResponseInfo<String>(readBody(conn));
			} else {
				error = "HTTP " + status;
			}
		} catch (Exception e) {
			// Any exception, such as an unknown host or a timeout, is reported as its toString
			// text.
			error = e.toString();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// The callback runs outside the try, so an exception thrown by onSuccess is not turned
		// into an onError call.
		if (response != null) {
			callback.onSuccess(response);
		} else {
			callback.onError(error);
		}
	}

	/**
	 * Pairs with a null name or value are skipped; URLEncoder turns spaces into '+', so name "a b"
	 * with value "x&y" gives "a+b=x%26y".
	 */
	private static String encodeForm(List<NameValuePair> pairs) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : pairs) {
			if (pair.getName() == null || pair.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=').append(URLEncoder.encode(pair.getValue(), CHARSET));
		}
		return sb.toString();
	}

	/** multipart 正文：先文本参数，后文件；长度预先算出，边写边回调进度 */
	private void writeMultipart(HttpURLConnection conn, RequestParams params, RequestCallback<String> callback) throws IOException {
		String boundary = "----RequestHttpClient" + System.currentTimeMillis();
		// Text parts are built in memory first so their byte count is known before the stream
		// length is fixed.
		ByteArrayOutputStream textParts = new ByteArrayOutputStream();
		for (NameValuePair pair : params.getBodyParams()) {
			if (pair.getName() == null || pair.getValue() == null) {
				continue;
			}
			textParts.write(("--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"" + pair.getName() + "\"" + LINE_END
					+ "Content-Type: text/plain; charset=" + CHARSET + LINE_END + LINE_END
					+ pair.getValue() + LINE_END).getBytes(CHARSET));
		}
		List<byte[]> fileHeads = new ArrayList<byte[]>();
		List<File> files = new ArrayList<File>();
		for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
			File file = entry.getValue();
			// Null files are skipped in both lists at once, keeping fileHeads and files aligned by
			// index.
			if (file == null) {
				continue;
			}
			// The MIME type is guessed from the file name's extension, with
			// application/octet-stream when nothing matches.
			String type = URLConnection.guessContentTypeFromName(file.getName());
			fileHeads.add(("--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + LINE_END
					+ "Content-Type: " + (type != null ? type : "application/octet-stream") + LINE_END + LINE_END).getBytes(CHARSET));
			files.add(file);
		}
		byte[] lineEnd = LINE_END.getBytes(CHARSET);
		byte[] tail = ("--" + boundary + "--" + LINE_END).getBytes(CHARSET);

		// total must equal every byte written below: 100 bytes of text parts, one 80-byte head
		// with a 1000-byte file, a 2-byte line end and a 40-byte tail give 1222; the files must
		// keep their size until they are written.
		long total = textParts.size() + tail.length;
		for (int i = 0; i < files.size(); i++) {
			total += fileHeads.get(i).length + files.get(i).length() + lineEnd.length;
		}

		// This replaces any Content-Type on the connection; execute has already skipped the
		// caller's one.
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setDoOutput(true);
		conn.setFixedLengthStreamingMode(total);
		OutputStream out = conn.getOutputStream();
		try {
			// Progress is reported once after the text parts and then after every buffer read from
			// a file.
			long current = textParts.size();
			textParts.writeTo(out);
			callback.onLoading(total, current, true);
			byte[] buffer = new byte[BUFFER_SIZE];
			for (int i = 0; i < files.size(); i++) {
				out.write(fileHeads.get(i));
				// A file head gets no report of its own; the next buffer's report includes it.
				current += fileHeads.get(i).length;
				InputStream in = new FileInputStream(files.get(i));
				try {
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						current += len;
						callback.onLoading(total, current, true);
					}
				} finally {
					in.close();
				}
				out.write(lineEnd);
				current += lineEnd.length;
			}
			out.write(tail);
			// The last report sets current to total, which also covers the tail never added to
			// current.
			callback.onLoading(total, total, true);
		} finally {
			out.close();
		}
	}

	/**
	 * Uses the last charset parameter of the response Content-Type with quotes removed, else
	 * UTF-8; "text/html; charset=\"ISO-8859-1\"" gives ISO-8859-1.
	 */
	private static String readBody(HttpURLConnection conn) throws IOException {
		String charset = CHARSET;
		String contentType = conn.getContentType();
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					charset = part.substring("charset=".length()).replace("\"", "");
				}
			}
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			// An unsupported charset name makes toString throw, which execute reports through
			// onError.
			return body.toString(charset);
		} finally {
			in.close();
		}
	}
}
