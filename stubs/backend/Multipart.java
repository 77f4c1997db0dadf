/*
 * Part of the backend stand-in: a minimal multipart/form-data parser (stands in for the upload
 * handling of the app's backend). Text parts become parameters, file parts become uploads.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Multipart {

	/** One uploaded file: field name, original file name, content type, bytes. */
	static final class Upload {
		final String field;
		final String fileName;
		final String type;
		final byte[] bytes;

		Upload(String field, String fileName, String type, byte[] bytes) {
			this.field = field;
			this.fileName = fileName;
			this.type = type;
			this.bytes = bytes;
		}
	}

	private Multipart() {
	}

	/** Splits body by the boundary of contentType; text fields go to params, files to uploads. */
	static void parse(String contentType, byte[] body, Map<String, String> params, Map<String, Upload> uploads) {
		String boundary = null;
		for (String part : contentType.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				boundary = part.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break; // closing delimiter
			}
			start += 2; // CRLF after the delimiter
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataStart = headEnd + 4;
			int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
			byte[] data = new byte[dataEnd - dataStart];
			System.arraycopy(body, dataStart, data, 0, data.length);
			String name = attribute(head, "name");
			String fileName = attribute(head, "filename");
			String type = "application/octet-stream";
			for (String line : head.split("\r\n")) {
				if (line.toLowerCase().startsWith("content-type:")) {
					type = line.substring(13).trim();
				}
			}
			if (name != null) {
				if (fileName != null) {
					uploads.put(name, new Upload(name, fileName, type, data));
				} else if (!params.containsKey(name)) {
					params.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attribute(String head, String name) {
		String key = " " + name + "=\"";
		int i = head.indexOf(key);
		if (i < 0) {
			key = ";" + name + "=\"";
			i = head.indexOf(key);
		}
		if (i < 0) {
			return null;
		}
		int s = i + key.length();
		int e = head.indexOf('"', s);
		return e < 0 ? null : head.substring(s, e);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
