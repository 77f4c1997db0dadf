/*
 * Keeps network videos in a local cache directory and hands them to one DownloadListener. load
 * either replays a cached file through a short animated progress ring or starts a background
 * download on a three-thread pool. Download workers post progress and completion messages to a
 * CacheMessageHandler, which calls the listener on its looper's thread. The listener must be set
 * with setListener before load or playFile is called, since both do nothing without one; replacing
 * it calls onPrepared on the old listener first. An FFmpeg instance is held for transcode, which
 * runs a libx264 re-encode into a fixed output file.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solvitro.groupon.base.GrouponApplication;
import com.solvitro.groupon.core.publish.util.StorageManager;
import com.solvitro.groupon.core.publish.util.IoUtils;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.http.conn.ConnectTimeoutException;

public class VideoCacheManager {

    /**
     * Message codes that CacheMessageHandler reads as 257 and 258; changing either one means
     * changing that handler too.
     */
    private static final int MESSAGE_PROGRESS = 0x101;
    private static final int MESSAGE_COMPLETE = 0x102;

    private FFmpeg ffmpeg;
    /**
     * Created with no explicit Looper, so it binds to the looper of the thread that constructs
     * this manager, and download callbacks run on that thread. Constructing the manager on a
     * thread with no looper throws.
     */
    private Handler handler = new CacheMessageHandler(this);

    private static VideoCacheManager instance;
    /**
     * The single listener that all loads report to. It is package-visible so that
     * DownloadProgressListener can read it when its animation ends.
     */
    DownloadListener listener;

    /**
     * Three core threads, so up to three downloads run at once and any further ones wait in the
     * queue.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(3);

    public VideoCacheManager() {
        // FFmpeg is obtained through the application context, so the manager doesn't hold on to an
        // activity.
        ffmpeg = FFmpeg.getInstance(GrouponApplication.getAppContext());
    }

    /**
     * Lazily creates one shared manager. The lock stops two threads that both see null from each
     * building a separate instance.
     */
    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }
    
    public final VideoCacheManager load(String url) {
        // The cache file is named from the URL's hash, so the same URL always maps to the same
        // file, and exists() decides between replay and download.
        File file = new File(StorageManager.getInstance().getNetVideoDir() + "/" + fileNameFor(url));
        if (file.exists()) {
            // Without a listener, nothing happens in either branch, not even a download.
            if (listener != null) {
                listener.onStart();
                // onStart is called here because downloadAndPlay doesn't call it itself.
                downloadAndPlay(listener, file.getAbsolutePath());
            }
        } else if (listener != null) {
            // The DownloadTask constructor calls onStart on this thread before the worker runs.
            download(url, listener);
        }
        return this;
    }

    /**
     * Plays a file the caller already has: onStart and onComplete fire back to back with no
     * progress calls, and a missing file is skipped without any callback.
     */
    public final VideoCacheManager playFile(File file) {
        if (file.exists()) {
            if (listener != null) {
                listener.onStart();
                listener.onComplete(file.getAbsolutePath());
            }
        }
        return this;
    }

    /**
     * Callbacks for one load: onStart when work begins, onProgress(max, progress) zero or more
     * times, onComplete with a local file path, and onPrepared when the listener is replaced or
     * notifyPrepared is called.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(int p1, int p2);

        void onComplete(String url);

        void onPrepared();
    }

    // Cached file: runs the progress ring up to full, then reports the local path.
    private void downloadAndPlay(DownloadListener listener, String url) {
        // ValueAnimator needs a looper thread, and its frames arrive on the thread that starts it.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 360);
        ofInt.setDuration(200L);
        ofInt.addUpdateListener(new DownloadProgressListener(this, listener, url));
        ofInt.start();
    }

    private void download(String url, DownloadListener listener) {
        // A null or empty URL starts nothing and no callback follows, so the listener never gets
        // onStart.
        if(!TextUtils.isEmpty(url)) {
            DownloadTask task = new DownloadTask(listener, url);
            executor.execute(task);
        }
    }
    
    public final VideoCacheManager setListener(DownloadListener listener) {
        // The outgoing listener gets onPrepared before it is replaced; with
        // VideoPlayDownloadListener, that stops its video. Setting the same listener again also
        // calls onPrepared on it.
        if (this.listener != null) {
            this.listener.onPrepared();
        }
        this.listener = listener;
        return this;
    }

    public final void notifyPrepared() {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    private static String fileNameFor(String s) {
        // A URL whose hashCode is -42 becomes -42.mp4. Different URLs with equal hashes share one
        // file.
        return s.hashCode() + ".mp4";
    }

    private void transcode(String url, DownloadListener listener) {
        StringBuilder cmd = new StringBuilder();
        // Arguments are joined with spaces and split back apart on them, so every space in url or
        // in the cache path separates an argument.
        cmd.append(" -i " + url);
        cmd.append(" -c:v libx264");
        cmd.append(" -preset superfast");
        cmd.append(" -x264opts keyint=25");
        cmd.append(" -acodec copy");
        cmd.append(" -f mp4");
        // Every transcode names the same out.mp4 path in the cache directory.
        cmd.append(" " + StorageManager.getInstance().getNetVideoDir() + "/out.mp4");
        java.lang.String acmd[] = cmd.toString().split(" ");
        try {
            ffmpeg.execute(acmd, new DelayStarter(this, listener, url));
        } catch (FFmpegCommandAlreadyRunningException e) {
            // If FFmpeg is already running a command, this one is dropped after its trace is
            // printed, and the listener isn't told.
            e.printStackTrace();
        }
    }

    /**
     * Worker that downloads one URL into the cache directory and posts progress and completion
     * through the manager's handler.
     */
    private final class DownloadTask implements Runnable {

        DownloadListener listener;
        private String fileName;
        private int contentLength;
        private String url;

        public DownloadTask(DownloadListener listener, String url) {
            // onStart runs here, on the constructing thread, before the task is queued.
            this.listener = listener;
            this.url = url;
            if (this.listener != null) {
                listener.onStart();
            }
        }

        private void notifyStart() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public final void run() {
            try {
                File out = null;
                if (url != null) {
                    fileName = fileNameFor(url);
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    File tmp = null;
                    try {
                    // Sets 30 s limits for connecting and for each read. A stalled read throws an
                    // IOException subclass, which ends the task.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    try {
                        conn.connect();
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                    }
                    // This is -1 when the server gives no length, and it is passed through
                    // unchanged as the progress max.
                    contentLength = conn.getContentLength();
                    is = conn.getInputStream();
                    if (fileName != null) {
                        out = new File(StorageManager.getInstance().getNetVideoDir() + "/" + fileName);
                    }
                    if (!out.getParentFile().exists()) {
                        out.getParentFile().mkdirs();
                    }
                    int total = 0;
                    // The download goes to a temp file in the cache directory and is renamed at
                    // the end, so load's exists() check never sees a partial video under the cache
                    // name.
                    tmp = File.createTempFile(fileName, ".tmp", out.getParentFile());
                    fos = new FileOutputStream(tmp);
                    byte[] buf = new byte[10 * 1024];
                    int ch = -1;
                    // One progress message is posted per read of up to 10 KB. For example, a
                    // 20480-byte body read in two full chunks gives arg1 values of 10240 and then
                    // 20480.
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                        total += ch;
                        if (listener != null) {
                            Message message = new Message();
                            message.obj = listener;
                            message.arg1 = total;
                            message.arg2 = contentLength;
                            message.what = MESSAGE_PROGRESS;
                            handler.sendMessage(message);
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    // A failed rename throws, so no completion message is sent.
                    if (!tmp.renameTo(out)) {
                        throw new IOException("Cannot rename " + tmp + " to " + out);
                    }
                    } finally {
                        IoUtils.closeQuietly(fos);
                        IoUtils.closeQuietly(is);
                        conn.disconnect();
                        // After a successful rename nothing is left at tmp, so this delete only
                        // removes a partial file after a failure.
                        if (tmp != null) {
                            tmp.delete();
                        }
                    }
                }
                // Completion is posted with the absolute cached path under the key url, which
                // CacheMessageHandler reads back.
                if (listener != null) {
                    Message message1 = new Message();
                    message1.obj = listener;
                    message1.what = MESSAGE_COMPLETE;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", out.getAbsolutePath());
                    message1.setData(bundle);
                    handler.sendMessage(message1);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

}
