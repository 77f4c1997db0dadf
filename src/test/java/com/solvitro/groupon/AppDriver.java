package com.solvitro.groupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Drives the app under Robolectric as a user would: starts the backend stand-in, opens the
 * screens that the app itself starts, lets the main thread run, clicks views, and writes what a
 * screen shows (a PNG and its texts).
 */
public final class AppDriver {
	private static BackendServer backend;
	private static int shots;

	private AppDriver() {
	}

	/** Starts the backend stand-in once and points the app's base URL setting at it. */
	public static BackendServer startBackend() {
		if (backend == null) {
			backend = BackendServer.start(Integer.getInteger("backend.port", 0));
			System.setProperty("api.base.url", "http://127.0.0.1:" + backend.port() + "/");
		}
		return backend;
	}

	/**
	 * Lets the main thread and the app's worker threads run for about the given time. The main
	 * clock moves a frame (16 ms) at a time, so that self-posting animations end as on a device.
	 */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		do {
			for (int i = 0; i < 100 && !looper.isIdle(); i++) {
				looper.runOneTask();
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			try {
				Thread.sleep(4);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * From the launcher to the main screen, as a user who has seen the guide before: the splash
	 * goes on by itself.
	 */
	public static Activity startMain() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERNCE_COMMON_CONFIG", 0).edit()
				.putBoolean("CONFIG_GUIDE_SHOWN", true).commit();
		launch();
		settle(2500);
		Activity main = next();
		settle(1500);
		return main;
	}

	/**
	 * startMain for a user who is not logged in: the app's singletons and its user cache outlive a
	 * test's application, and the app would restore an earlier test's login at start.
	 */
	public static Activity startMainLoggedOut() {
		com.solvitro.groupon.db.cache.UserCache.getInstance().deleteAll();
		com.solvitro.groupon.common.api.ContextHolder.getInstance().setSettings(new com.solvitro.groupon.common.bus.event.UserInfo());
		com.solvitro.groupon.base.DeviceConfig.getInstance(RuntimeEnvironment.getApplication()).setSid("");
		com.solvitro.groupon.base.DeviceConfig.getInstance(RuntimeEnvironment.getApplication()).setUid("");
		return startMain();
	}

	/**
	 * Logs in through the app's own screens, from the Me tab of the main screen: the login hub,
	 * then phone and password. Returns the main screen, on the Me tab.
	 */
	public static Activity login(Activity main, String phone, String password) {
		click(main, "main_tab_user");
		settle(1000);
		click(main, "id_user_name");
		Activity hub = next();
		click(hub, "tv_to_phone_login");
		Activity phoneLogin = next();
		type(phoneLogin, "login_input_username", phone);
		type(phoneLogin, "login_input_pwd", password);
		click(phoneLogin, "login_submit");
		settle(2000);
		return main;
	}

	/** Types into the EditText of the shown view with this id (itself or its first EditText). */
	public static void type(Activity activity, String idName, String text) {
		View view = find(activity, idName);
		if (view == null) {
			throw new IllegalStateException("no shown view " + idName + " in " + activity);
		}
		android.widget.EditText edit = firstEdit(view);
		edit.requestFocus();
		edit.setText(text);
		settle(100);
	}

	private static android.widget.EditText firstEdit(View view) {
		if (view instanceof android.widget.EditText) {
			return (android.widget.EditText) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.widget.EditText found = firstEdit(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens the screen that the manifest names as the launcher. */
	public static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Opens the screen that the app started last, or returns null when it started none. */
	public static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	/**
	 * Runs the main thread, a frame at a time, until nothing is due: an animation that posts itself
	 * at once (such as a Gallery's fling) ends only as its clock moves, and Robolectric's own idling
	 * (in the activity lifecycle) does not move the clock.
	 */
	public static void quiet() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int frame = 0; frame < 1000; frame++) {
			for (int i = 0; i < 100 && !looper.isIdle(); i++) {
				looper.runOneTask();
			}
			if (looper.isIdle()) {
				return;
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		}
	}

	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			quiet();
			enableClicks();
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			settle(300);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * ButterKnife's click debouncer is static and turned on again by a post on the clicked view; a
	 * view left detached by an earlier test of this JVM never runs that post, so each screen opened
	 * here starts with clicks on.
	 */
	private static void enableClicks() {
		try {
			java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The first shown view with this id name in the screen. */
	public static View find(Activity activity, String idName) {
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		return find(activity.getWindow().getDecorView(), id);
	}

	private static View find(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void click(Activity activity, String idName) {
		View view = find(activity, idName);
		if (view == null) {
			throw new IllegalStateException("no shown view " + idName + " in " + activity);
		}
		view.performClick();
		settle(300);
	}

	/** Clicks the shown view with this text, or its nearest clickable parent. */
	public static void clickText(Activity activity, String text) {
		clickText(activity.getWindow().getDecorView(), text);
	}

	/** The same within a view, such as a pop-up's content. */
	public static void clickText(View root, String text) {
		View v = byText(root, text);
		if (v == null) {
			throw new IllegalStateException("no shown text " + text + " in " + root);
		}
		while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		settle(300);
	}

	private static View byText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()).trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = byText(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** The texts of the shown TextViews of the screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Writes a PNG of the screen under target/screens and prints the texts it shows. */
	public static void shoot(Activity activity, String name) {
		View root = activity.getWindow().getDecorView();
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		System.out.println("[screen] " + file + " " + activity.getClass().getSimpleName() + ": " + texts(activity));
	}
}
