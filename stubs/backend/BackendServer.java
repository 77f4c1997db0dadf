/*
 * Stand-in for the app's backend server (ApiConstants.baseUrl: "zz/" JSON API, "util/" captcha,
 * agreement/rule/article pages, images and uploaded files) and for its SMS gateway: a small HTTP
 * server on the JDK's com.sun.net.httpserver, loopback only, data in memory (see Data, Api).
 * Run on its own: java -cp <classes>:<android-all jar> backend.BackendServer [port]
 * (port from the argument or -Dbackend.port, default 8080). SMS codes are logged as
 * "[backend] SMS <phone> <purpose> code <code>".
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {

	private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<String, String>();
	private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<String, byte[]>();

	private final HttpServer server;
	private final Api api;

	private BackendServer(int port) throws Exception {
		System.setProperty("java.awt.headless", "true");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		api = new Api(new Data(Data.openSeed()), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/** Starts a server on the loopback port (0 = any free port). */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("backend stand-in failed to start", e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The last SMS code "sent" to the phone (any purpose), or null. */
	public static String lastSmsCode(String phone) {
		return LAST_SMS.get(phone);
	}

	static void sms(String phone, String purpose, String code) {
		LAST_SMS.put(phone, code);
		System.out.println("[backend] SMS " + phone + " " + purpose + " code " + code);
	}

	public static void main(String[] args) {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
		BackendServer s = start(port);
		System.out.println("[backend] listening on http://127.0.0.1:" + s.port() + "/");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = new LinkedHashMap<String, String>();
			Map<String, Multipart.Upload> uploads = new HashMap<String, Multipart.Upload>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			byte[] body = Data.readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/")) {
				Multipart.parse(type, body, params, uploads);
			} else if (body.length > 0) {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			if (path.equals("/zz") || path.startsWith("/zz/")) {
				send(ex, 200, "application/json; charset=utf-8", api.handle(params, uploads).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/util")) {
				send(ex, 200, "image/png", captcha(api.captcha(params.get("did"))));
			} else if (path.startsWith("/img/")) {
				send(ex, 200, path.endsWith(".png") || path.endsWith(".jpg") ? "image/png" : "application/octet-stream", placeholder(path));
			} else if (path.startsWith("/files/") && api.file(path.substring(7)) != null) {
				Object[] f = api.file(path.substring(7));
				send(ex, 200, (String) f[0], (byte[]) f[1]);
			} else if (path.endsWith(".html")) {
				send(ex, 200, "text/html; charset=utf-8", api.page(path.substring(1), params).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Query string / urlencoded form into params; the first value of a name wins (query first). */
	private static void parseForm(String text, Map<String, String> params) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if (!name.isEmpty() && !params.containsKey(name)) {
				params.put(name, value);
			}
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A plain solid placeholder per image name (colour from the name), 160x120 PNG. */
	private static byte[] placeholder(String path) throws IOException {
		byte[] cached = IMAGES.get(path);
		if (cached != null) {
			return cached;
		}
		if (!path.endsWith(".png") && !path.endsWith(".jpg")) {
			return "placeholder media".getBytes(StandardCharsets.UTF_8);
		}
		int h = path.hashCode();
		int rgb = 0x404040 | (h & 0xBFBFBF);
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 120; y++) {
			for (int x = 0; x < 160; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		byte[] png = png(img);
		IMAGES.put(path, png);
		return png;
	}

	/** 3x5 digit glyphs, one row per 3 bits (tests read the captcha image with them). */
	public static final int[] DIGITS = {075557, 022222, 071747, 071717, 055711, 074717, 074757, 071111, 075757, 075717};

	/** The captcha image: its digits drawn dark on light, 6 px per glyph cell. */
	private static byte[] captcha(String code) throws IOException {
		int scale = 6;
		BufferedImage img = new BufferedImage(code.length() * 4 * scale + scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				img.setRGB(x, y, 0xF0F0E0);
			}
		}
		for (int i = 0; i < code.length(); i++) {
			int glyph = DIGITS[code.charAt(i) - '0'];
			for (int row = 0; row < 5; row++) {
				for (int col = 0; col < 3; col++) {
					if ((glyph >> ((4 - row) * 3 + (2 - col)) & 1) == 0) {
						continue;
					}
					for (int dy = 0; dy < scale; dy++) {
						for (int dx = 0; dx < scale; dx++) {
							img.setRGB(scale + (i * 4 + col) * scale + dx, scale + row * scale + dy, 0x203060);
						}
					}
				}
			}
		}
		return png(img);
	}

	private static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
