/*
 * Runs city searches and a direct dispatch against a local JDK HttpServer whose reply each test
 * sets first, and checks what reaches a listening activity. The cases are the parsed data and
 * request id, the code -1 when the parser takes no case, a network code on a refused connection,
 * and clearing of the stored session on result 2015. The server records each request's query and
 * body, so a test can check what the client sent.
 */
package com.solvitro.groupon.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.api.CitySearchApi;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.db.cache.UserCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;

/** The request plumbing: NetworkRequest → RequestDispatcher → HTTP client → parser → listener. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
	private static HttpServer server;
	/**
	 * Written by the test thread and read on the server's handler thread, hence volatile.
	 */
	private static volatile String reply;
	/**
	 * Copy-on-write, since the handler thread adds while a test iterates.
	 */
	private static final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back below for the base URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads the body to the end of the stream; a GET gives an empty body.
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			// Query and body are joined with & and decoded once, so a check such as "name=广州"
			// matches whether the client sent GET or POST.
			requests.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery() + "&" + body.toString("UTF-8"), "UTF-8"));
			byte[] out = reply.getBytes("UTF-8");
			// The length must be the UTF-8 byte count: each Chinese character takes three bytes,
			// more than its char count.
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** An activity that hears the replies, as the app's screens do. */
	public static class ListeningActivity extends Activity implements ResponseListener {
		/**
		 * Null until onResponse runs; the polling loops wait on that.
		 */
		ResponseListener.Response response;
		boolean heardOnMainThread;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public void onResponse(ResponseListener.Response response) {
			this.response = response;
			// Asserted by the parse-failure test, which needs delivery on the main thread.
			heardOnMainThread = android.os.Looper.getMainLooper().isCurrentThread();
		}
	}

	private static ListeningActivity search(String cityName) {
		// setup() brings the activity through create, start and resume, so it is live when the
		// reply comes.
		ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
		CitySearchApi.getInstance().searchCity(activity, cityName);
		// Up to 100 rounds of 50 ms, about five seconds, running the main looper so the posted
		// reply reaches onResponse.
		for (int i = 0; i < 100 && activity.response == null; i++) {
			AppDriver.settle(50);
		}
		assertNotNull("no reply reached the listener", activity.response);
		return activity;
	}

	@Test
	public void replyReachesListenerParsed() {
		reply = "{\"result\":0,\"message\":\"ok\",\"data\":{\"cityId\":\"1\",\"name\":\"广州\",\"lat\":\"23.1\",\"lng\":\"113.2\"}}";
		ResponseListener.Response response = search("广州").response;
		assertEquals(0, response.code);
		assertEquals("ok", response.message);
		// The request id the city search gives its reply.
		assertEquals(21, response.requestId);
		CityData city = (CityData) response.data;
		assertEquals("1", city.cityId);
		assertEquals("广州", city.cityName);
		boolean sent = false;
		for (String request : requests) {
			// Passes if any recorded request carried the city action and the decoded name.
			sent |= request.contains("_a=city") && request.contains("name=广州");
		}
		assertTrue(requests.toString(), sent);
	}

	@Test
	public void replyThatNoParserCaseTakesFailsOnTheMainThread() {
		reply = "{\"result\":0,\"message\":\"ok\",\"data\":{}}";
		ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
		// Request 258 goes through MerchantIndexCallback; with an empty data object the reply must
		// come back as code -1.
		RequestDispatcher.getInstance().dispatch(new NetworkRequest(258, ApiConstants.zzUrl,
				new com.solvitro.groupon.common.xutils.http.RequestParams(), activity,
				com.solvitro.groupon.core.merchant.MerchantIndexCallback.getInstance()));
		for (int i = 0; i < 100 && activity.response == null; i++) {
			AppDriver.settle(50);
		}
		assertEquals(-1, activity.response.code);
		assertTrue(activity.heardOnMainThread);
	}

	@Test
	public void refusedConnectionGivesNetworkTimeoutCode() throws Exception {
		int closedPort;
		// Binds a free port and closes it at once, so a connection there is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// Saved here and restored in finally, so later tests in this JVM still reach the server.
		String base = ApiConstants.baseUrl;
		ApiConstants.setBaseUrl("http://127.0.0.1:" + closedPort + "/");
		try {
			ResponseListener.Response response = search("广州").response;
			assertEquals(0x100001, response.code);
			assertEquals("网络连接超时", response.message);
		} finally {
			ApiConstants.setBaseUrl(base);
		}
	}

	@Test
	public void sessionInvalidReplyClearsStoredSession() {
		UserInfo user = new UserInfo();
		user.uid = "7";
		user.sid = "s-7";
		// The session lives both in UserCache and in DeviceConfig; the 2015 reply must clear both.
		UserCache.getInstance().insert(user);
		DeviceConfig config = DeviceConfig.getInstance(RuntimeEnvironment.getApplication());
		config.setUid("7");
		config.setSid("s-7");
		assertTrue(config.hasSession());
		reply = "{\"result\":2015,\"message\":\"登录已失效\",\"data\":{}}";
		ListeningActivity activity = search("广州");
		assertEquals(2015, activity.response.code);
		assertTrue(UserCache.getInstance().isEmpty());
		assertFalse(DeviceConfig.getInstance(activity).hasSession());
	}
}
