/*
 * Checks the server for a newer app build and offers to download it. checkUpdate and
 * checkUpdateWithForce send a GET request with id 16 through RequestDispatcher, passing this
 * object as both parser and listener. parse turns the body into a VersionInfo, and
 * onResponse(Response) compares it with the installed versionCode and may show a confirm dialog.
 * Confirming calls back into onResponse(VersionInfo), which hands the link to UpdateService. One
 * shared instance is reused, and its toasts, dialogs and service starts go through whichever
 * activity was set last.
 */
package com.solvitro.groupon.common.api;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.afollestad.materialdialogs.p;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.bus.event.VersionInfo;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;
import com.solvitro.groupon.sys.service.UpdateService;

import java.io.File;

/**
 * Check for app updates, supporting force updates flagged by the server
 */
public final class UpdateChecker implements ResponseListener, ResponseParser {

	private static final String logTag = "check update";

	private static final int MSG_START_DOWNLOAD = 0x0;

	private static final int MSG_DOWNLOAD_DONE = 0x1;

	private final static String newVersionMessage = "有最新的软件包哦，亲快下载吧~";
	private final static String forceUpdateMessage = "亲，由于添加了新的功能，需要下载新的包才能使用哦~";

	/**
	 * Shared across calls to getInstance; each call rebinds it to the caller's activity so dialogs
	 * and toasts attach to the current screen.
	 */
	private static UpdateChecker instance;
	Activity activity;
	/**
	 * Id of the DownloadManager job whose completion broadcast triggers installation; broadcasts
	 * for other ids are ignored.
	 */
	private long downloadId;
	private DownloadManager.Request downloadRequest;
	private DownloadManager downloadManager;
	public DownloadCompleteReceiver downloadReceiver;
	private String downloadedFilePath;
	/**
	 * Bound to the main looper so its toasts run on the UI thread whichever thread posts the
	 * message.
	 */
	private Handler handler = new UpdateHandler(this, Looper.getMainLooper());

	private final String downloadDir = "zhuzhu/download";

	public UpdateChecker(Activity activity) {
		this.activity = activity;
	}

	public static UpdateChecker getInstance(Activity activity) {

		if (instance == null) {
			instance = new UpdateChecker(activity);
		} else {
			instance.activity = activity;
		}
		return instance;
	}

	/**
	 * Silently skips the request when no network is available, so the user sees nothing in that
	 * case.
	 */
	public void checkUpdate() {
		if (NetworkUtils.isNetworkAvailable(activity, false)) {
			sendVersionRequest();
		}
	}

	/**
	 * Explicitly check update, with forceUpdate flag turned on
	 */
	public void checkUpdateWithForce() {
		if (NetworkUtils.isNetworkAvailable(activity, false)) {
			sendVersionRequestFlagged(true);
		}

	}

	/**
	 * Receives the VersionInfo the user confirmed; only its link is passed on, as the url extra,
	 * and the download itself is left to UpdateService.
	 */
	public void onResponse(VersionInfo v) {
		String download_url = v.link;
		Intent it = new Intent(activity, UpdateService.class);
		it.putExtra("url", download_url);
		activity.startService(it);

	}

	/**
	 * 下载完成广播
	 * 
	 * @see UpdateChecker#downloadReceiver
	 */
	public final class DownloadCompleteReceiver extends BroadcastReceiver {
		private DownloadCompleteReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// -1 is the fallback when the broadcast carries no id, so it only matches if
			// downloadId is also -1.
			long id = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);

			if (downloadId == id) {
				String filePath = getDownloadedFilePath(id);
				if (filePath != null) {
					Uri uri = Uri.fromFile(new File(filePath));
					Intent intent2 = new Intent(Intent.ACTION_VIEW);
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent2.setDataAndType(uri,
							"application/vnd.android.package-archive");
					activity.startActivity(intent2);
					// Unregistering and clearing the field after launching the installer keeps the
					// receiver from handling a second completion.
					activity.unregisterReceiver(downloadReceiver);
					downloadReceiver = null;
				}
			}
		}

	}

	private String getDownloadedFilePath(final long downloadId) {
		String filePath = "";
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(downloadId);
		Cursor cursor = downloadManager.query(query);
		int columnCount = cursor.getColumnCount();
		while (cursor.moveToNext()) {
			for (int j = 0; j < columnCount; j++) {
				String columnName = cursor.getColumnName(j);
				String columnValue = cursor.getString(j);
				if (DownloadManager.COLUMN_LOCAL_URI.equals(columnName)
						&& columnValue != null) {
					filePath = columnValue.replace("file://", "");
				}
			}
		}
		cursor.close();

		// A content: URI is not a file path; its provider row is only printed to stdout, and the
		// URI string itself is returned unchanged.
		if (filePath.startsWith("content:")) {
			ContentResolver contentResolver = activity.getContentResolver();
			Uri uri = Uri.parse(filePath);
			Cursor cursor2 = contentResolver.query(uri, null, null, null, null);
			int columnCount2 = cursor2.getColumnCount();
			while (cursor2.moveToNext()) {
				for (int i = 0; i < columnCount2; i++) {
					String columnName = cursor2.getColumnName(i);
					String columnValue = cursor2.getString(i);
					if (columnValue != null) {
						System.out.println(columnName + ": " + columnValue);
					} else {
						System.out.println(columnName + ": null");
					}
				}
			}
			cursor2.close();
		}

		return filePath;

	}

	/**
	 * Renders a byte count in the largest unit that fits: 3,145,728 bytes is 3072 KB, above 1024,
	 * so "3.00M"; 2048 bytes gives "2k"; 500 bytes is 0 KB and falls through to "500B".
	 */
	private static String formatSize(long size) {
		String sizeStr = "";
		int asKB = (int) (size / 1024);
		// Strictly greater, so exactly 1024 KB is shown as "1024k" rather than in megabytes.
		if (asKB > 1024) {
			float asMB = asKB / 1024F;
			sizeStr = String.format("%.2fM", asMB);
		} else if (asKB > 0) {
			sizeStr = String.valueOf(asKB) + 'k';
		} else {
			sizeStr = size + "B";
		}
		return sizeStr;
	}

	private void sendVersionRequest() {
		RequestParams params = new RequestParams();
		params.c("_c", "version");
		params.c("_a", "index");
		params.c("type", "adr");

		// Request id 16 is the key that parse and onResponse switch on; both ignore any other id.
		NetworkRequest req = new NetworkRequest(16,
				ApiConstants.zzUrl, params, this, this);
		req.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(req);
	}

	private void sendVersionRequestFlagged(boolean force) {
		RequestParams params = new RequestParams();
		params.c("_c", "version");
		params.c("_a", "index");
		params.c("type", "adr");

		NetworkRequest versionReq = new NetworkRequest(
				16, ApiConstants.zzUrl, params, this,
				this);
		versionReq.method = HttpRequest.HttpMethod.GET;
		if (force) {
			// attempts of 1 is the marker parse reads back to flag the result as forced.
			versionReq.attempts = 1;
		}
		RequestDispatcher.getInstance().dispatch(versionReq);
	}

	/**
	 * Parser interface implementation, parses the version info of the
	 * version request
	 */
	@Override
	public final void parse(String s, NetworkRequest req) {
		switch (req.requestId) {
		case 16:
			VersionInfo info = new VersionInfo();
			try {
				// A JSON error is only logged; the partly filled VersionInfo is still delivered.
				info.parse(s);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			if (req.attempts == 1) {
				info.forced = true;
			}
			req.deliverResult(info);
			break;
		}
	}

	/**
	 * Shows the update dialog when the server reports a newer version
	 */
	@Override
	public final void onResponse(ResponseListener.Response r) {
		switch (r.requestId) {

		case 16:
			final VersionInfo info = (VersionInfo) r.data;
			if (info != null) {
				if (info.code == 0) {
					// Stays 0 if the package lookup fails, so any positive server versionCode then
					// counts as newer.
					int currentVersion = 0;
					try {
						PackageInfo packageInfo = activity
								.getPackageManager().getPackageInfo(
										activity.getPackageName(), 0);

						currentVersion = packageInfo.versionCode;

					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					// The server's link and version are stored in DeviceConfig on every response
					// with code 0, regardless of the comparison below.
					DeviceConfig.signKey = info.link;
					DeviceConfig.sharedTag = info.version;

					// The dialog appears only when the server build is newer and either the check
					// was explicit or the server sent force "1"; an automatic check of a newer
					// optional build shows nothing.
					if (currentVersion < info.versionCode
							&& (info.forced || "1".equals(info.force))) {

						if (activity != null && !activity.isFinishing()) {

							// When the activity is embedded in a parent activity, the dialog uses
							// the parent, and the field stays replaced for later calls.
							if (activity.getParent() != null) {
								activity = activity.getParent();
							}

							new p.a_2(activity).a("更新" + info.version).b(info.content)
									.a(new UpdateDialogCallback(this, info))
									.c("取消").e("确定").b(true).f();
						}

					} else {
						// Only the explicit check reports that the installed build is current.
						if (info.forced) {
							Toast.makeText(activity, "已是最新版本了", Toast.LENGTH_SHORT)
									.show();
						}
					}

				} else {
					// A nonzero code shows the message carried by the response.
					Toast.makeText(activity, r.message, Toast.LENGTH_SHORT)
							.show();
				}

			}
			break;
		}
	}

	/**
	 * Compare two version string, returns a positive value if {@param v1} is
	 * newer than {@param v2}, a negative value if it is older, 0 if equal
	 * 
	 * @return positive if v1 > v2
	 */
	private static int compareVersions(String v1, String v2) {
		// Compares dot-separated parts numerically, falling back to string order when a part is
		// not an integer: "1.10" against "1.9" gives 10 - 9 = 1. A null side sorts lower than any
		// non-null string.
		int rt = 0;
		if (v1 == null && v2 == null) {
			rt = 0;
		} else if (v1 == null || v2 == null) {
			if (v1 == null) {
				rt = -1;
			} else {
				rt = 1;
			}
		} else {
			String[] vals1 = v1.split("\\.");
			String[] vals2 = v2.split("\\.");
			int i = 0;
			// set index to first non-equal ordinal or length of shortest version
			// string
			int len1 = vals1.length;
			int len2 = vals2.length;
			if (v1.startsWith("v") || v1.startsWith("V")) {
				v1 = v1.substring(1);
			}

			if (v2.startsWith("v") || v2.startsWith("V")) {
				v2 = v2.substring(1);
			}
			int minLen = len1 < len2 ? len1 : len2;
			while (i < minLen) {
				try {
					rt = Integer.valueOf(vals1[i]) - Integer.valueOf(vals2[i]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					rt = vals1[i].compareTo(vals2[i]);
				}
				if (rt != 0) {
					break;
				}
				i++;
			}

			// equal common part: the version with more parts is newer
			if ((vals1.length != vals2.length) && rt == 0) {
				// "1.2" against "1.2.1": both common parts match, so the shorter one gives -1.
				rt = vals1.length < vals2.length ? -1 : 1;
			}
		}
		return rt;
	}

}
