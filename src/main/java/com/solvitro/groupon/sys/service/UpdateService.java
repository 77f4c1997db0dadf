/*
 * Downloads a file named by the start intent's "url" extra into an external-storage folder, shows
 * its progress in a notification, and then opens the system package installer only if the file is
 * an archive for this app's own package. onStartCommand works out the target path in filePath and
 * starts a DownloadTask. The task's callbacks share the service fields nm and n: onPreExecute
 * builds the notification, doInBackground streams the bytes and publishes progress,
 * onProgressUpdate redraws the notification, and onPostExecute runs the install check. The service
 * stops itself once that check ends.
 */
package com.solvitro.groupon.sys.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.solvitro.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    private String url = null;
    /**
     * 文件储存路径
     */
    private String filePath = null;
    /**
     * 通知管理器
     */
    private NotificationManager nm = null;
    /**
     * 应用更新通知
     */
    private Notification n = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts a service, and then no download
        // starts.
        this.url = intent != null ? intent.getStringExtra("url") : null;

        if (this.url != null) {
            // 文件名称
            String filename = url.substring(url.lastIndexOf("/"));

            // 本地路径
            File fileDirectory = new File(Environment.getExternalStorageDirectory() + "/zhuzhu/download/");
            // mkdirs creates every missing parent folder in the chain, not just the last one.
            if (!fileDirectory.exists() || !fileDirectory.isDirectory()) {
                fileDirectory.mkdirs();
            }
            // File drops the trailing separator from its path, so the directory string plus
            // "/app.apk" gives ".../download/app.apk" with one slash.
            this.filePath = fileDirectory + filename;
            // 下载
            DownloadTask dt = new DownloadTask();
            // AsyncTask runs onPreExecute on the calling main thread before doInBackground starts
            // on a worker thread.
            dt.execute(url);
        }
        return super.onStartCommand(intent, 0, 0);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    final class DownloadTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            // 下载通知
            nm = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            // The notification uses a custom RemoteViews layout, and id 101 is reused in
            // onProgressUpdate, so each update replaces this notification instead of adding a new
            // one.
            n = new Notification();
            n.icon = R.drawable.ic_launcher;
            n.contentView = new RemoteViews(getPackageName(),
                    R.layout.view_notification_download);
            n.contentView.setProgressBar(R.id.notify_progress, 100, 0, false);
            n.contentView.setTextViewText(R.id.notify_title, "示例应用已下载:0%");
            n.contentIntent = PendingIntent.getActivity(getApplicationContext(),
                    0, new Intent(), 0);
            n.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(101, n);
        }

        @Override
        protected Void doInBackground(String... urls) {
            InputStream in = null;
            FileOutputStream out = null;
            HttpURLConnection urlConnection = null;
            int file_length = 0;
            long total = 0;
            int progress_num = 0;
            try {
                URL url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                // The reported content length is the divisor for the percentage worked out in the
                // read loop.
                file_length = urlConnection.getContentLength();

                int statusCode = urlConnection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    in = urlConnection.getInputStream();
                    out = new FileOutputStream(new File(filePath));
                    byte[] buffer = new byte[4096];
                    int numRead;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((numRead = in.read(buffer)) > 0) {
                        out.write(buffer, 0, numRead);
                        total += numRead;
                        // The percentage is computed in long before the cast, so large files don't
                        // overflow; for example 41000 of 100000 bytes gives 41.
                        int progress = (int) ((total * 100) / file_length);
                        // progress_num moves up only 5 per publish, so after a jump it lags
                        // behind. From 0, a reading of 41 publishes 41 and sets progress_num to 5,
                        // and later chunks keep publishing until progress_num is within 5 of the
                        // real value.
                        if ((progress - progress_num) > 5) {
                            progress_num += 5;
                            publishProgress(progress);
                        }

                    }
                    // Reaching this line means the stream ended normally, so the bar is forced to
                    // a full 100 even if the last throttled value was lower.
                    publishProgress(100);//下载完成
                } else {
                    // Any status other than 200 is reported with the same -1 failure marker as an
                    // exception.
                    publishProgress(-1);
                }

            } catch (Exception e) {
                e.printStackTrace();
                publishProgress(-1);//网络错误
            } finally {
                // A failure while closing also publishes -1, which can arrive after a 100 and
                // overwrite the completion text.
                try {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }

                    if (in != null) {
                        in.close();
                    }

                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    publishProgress(-1);
                }
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            // -1 is the failure marker: it changes only the title and leaves the progress bar
            // where it was.
            if (progress[0] != -1) {
                n.contentView.setTextViewText(R.id.notify_title, (progress[0] >= 100) ? "示例应用已完成下载" : "示例应用已下载:" + progress[0] + "%");
                n.contentView.setProgressBar(R.id.notify_progress, 100, (progress[0] >= 100) ? 100 : progress[0], false);
            } else {
                n.contentView.setTextViewText(R.id.notify_title, "网络连接不正常,下载失败!");
            }

            n.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(101, n);

        }

        /**
         * 安装应用
         */
        private void installApk() {
            // onPostExecute calls this whatever the download result was. A missing, unparsable or
            // foreign file ends the service here without starting the installer.
            if (!isUpdateOfThisApp(filePath)) {
                stopSelf();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The installer receives a file Uri with the Android package MIME type and its own
            // task flags, because the start comes from a service and not from an activity.
            intent.setDataAndType(Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");
            startActivity(intent);
            stopSelf();

        }

        /**
         * 仅安装本应用自身的更新包(签名由系统安装器校验)
         */
        private boolean isUpdateOfThisApp(String path) {
            if (path == null) {
                return false;
            }
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package
            // archive, which counts as a rejection.
            PackageInfo archive = getPackageManager().getPackageArchiveInfo(path, 0);
            return archive != null && getPackageName().equals(archive.packageName);
        }

        @Override
        protected void onPostExecute(Void result) {
            // 安装应用
            installApk();
        }
    }

}
