/*
 * Loads the launch-page settings and keeps the launch image cached on disk. load dispatches a GET
 * with id 17 and no listener. parse stores the device id from the reply, then either starts
 * DownloadTask to fetch the startPage image or empties the cache directory when that URL is blank.
 * The static loading flag is raised by load and lowered once parse handles a non-empty reply.
 * context and startPageUrl are instance fields written by load and parse and read later by
 * DownloadTask.
 */
package com.solvitro.groupon.common.api;

import android.content.Context;
import android.os.AsyncTask;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Function: 程序启动页数据加载<br>
 */
public class StartPageLoader implements ResponseParser {

    private static volatile StartPageLoader instance;
    /**
     * Static, so it survives reset. It is true from load until a non-empty reply has been handled,
     * and it stays true when the reply is null or empty.
     */
    public static AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Function:返回StartPageLoader实例对象
     */
    public static StartPageLoader getInstance() {

        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (StartPageLoader.class) {
                if (instance == null) {
                    instance = new StartPageLoader();
                }
            }
        }
        return instance;
    }

    private Context context;

    @Override
    public final void parse(String response, NetworkRequest request) {

        switch (request.requestId) {

            case 17:
                // A null or empty reply skips the whole block, including the finally that clears
                // loading.
                if (response != null && !"".equals(response)) {
                    // Strips a wrapper such as _({...}) by dropping the two leading characters and
                    // the last one, which leaves {...}.
                    if (response.startsWith("_(")) {
                        response = response.substring(2, response.length() - 1);
                    }

                    try {
                        boolean startPageCached;
                        JsonObjectReader dataObject =
                                new JsonObjectReader(response).getObject("data");
                        // 设备id缓存
                        String did = dataObject.getString("did");
                        DeviceConfig.getInstance(context).setDid(did);
                        // 程序启动页地址
                        startPageUrl = dataObject.optString("startPage");
                        // A URL made only of spaces counts as empty, since spaces are removed
                        // before the length check.
                        if (startPageUrl != null && startPageUrl.replaceAll(" ", "").length() > 0) {

                            // 判断图片是否已经缓存
                            startPageCached = isCached(startPageUrl);
                            if (!startPageCached) {
                                // Runs the download in the background; the task's onPreExecute
                                // first empties the cache directory.
                                AsyncTask<Void, Integer, Void> asyncTask = new DownloadTask();
                                asyncTask.execute();
                            }
                        } else { // 如果url为空,那就清除缓存内容
                            // With no launch page, every file in the cache directory is deleted so
                            // no old image remains.
                            File cacheFile = new File(DensityUtil.getCacheDir());

                            if (cacheFile.isDirectory()) {
                                File[] files = cacheFile.listFiles();
                                for (int i = 0; i < files.length; i++) {
                                    if (files[i].exists()) {
                                        files[i].delete();
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether parsing succeeded or threw, so any handled non-empty reply
                        // ends the loading state.
                        loading.set(false);
                    }
                }
                break;

            default:
                break;

        }
    }

    private String startPageUrl; // 启动页链接地址

    /**
     * Function: 请求启动页配置
     * 
     * @param context
     */
    public final void load(Context context) {

        // Saved for parse, which needs it to reach DeviceConfig when the reply arrives.
        this.context = context;

        loading.set(true);
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "on");

        NetworkRequest networkRequest =
                new NetworkRequest(17, ApiConstants.zzUrl, params, null,
                        this);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * Function: 判断启动页图片是否已缓存,未缓存时标记删除缓存目录中的文件<br>
     * 
     * @param url 图片下载的地址
     */
    private static boolean isCached(String url) {

        boolean exists;
        String dir = DensityUtil.getCacheDir();
        int index = url.lastIndexOf("/");
        String fileName = url.substring(index, url.length());
        File file = new File(dir + fileName);
        if (file.exists()) {
            exists = true;
        } else {
            File cacheFile = new File(dir);
            File[] files = cacheFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                // deleteOnExit only schedules removal for when the VM exits; the immediate wipe
                // happens in DownloadTask.onPreExecute.
                files[i].deleteOnExit();
            }
            exists = false;
        }
        return exists;
    }

    /**
     * Function: 缓存到本地<br>
     */
    private final class DownloadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected final Void doInBackground(Void... params) {
            // Downloads startPageUrl into the cache; there is no result to pass on, so null is
            // returned.
            return downloadFile();

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            String path = DensityUtil.getCacheDir();
            File cacheFile = new File(path);
            // Runs on the UI thread before the download and deletes every cached file, so
            // afterwards only the new image remains.
            File[] files = cacheFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }

        private Void downloadFile() {
            HttpURLConnection urlConnection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            File mTempFile = null;
            try {
                URL url = new URL(startPageUrl);
                urlConnection = (HttpURLConnection) url.openConnection();

                // Only the connect timeout is set, at 10 seconds; no read timeout is set here.
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.connect();
                is = urlConnection.getInputStream();
                int index = startPageUrl.lastIndexOf("/");
                String fileName = startPageUrl.substring(index, startPageUrl.length());

                File mCacheFile = new File(DensityUtil.getCacheDir() + fileName);
                // Data is written to a .tmp file and renamed to the final name only after the
                // whole stream is written, so a broken download leaves no file under the name
                // isCached checks.
                mTempFile = new File(DensityUtil.getCacheDir() + fileName + ".tmp");
                fos = new FileOutputStream(mTempFile);
                byte[] buffer = new byte[10 * 1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                mTempFile.renameTo(mCacheFile);
                is.close();
                urlConnection.disconnect();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null) urlConnection.disconnect();
                // If the rename succeeded, the .tmp name is gone; otherwise the leftover temp file
                // is removed here.
                if (mTempFile != null && mTempFile.exists()) mTempFile.delete();
            }
            return null;
        }

    }

    /**
     * 释放单例
     */
    public static void reset() {
        // Drops the singleton, so the next getInstance builds a fresh one without the saved
        // context or URL; the static loading flag is not touched.
        if (instance != null) {
            instance = null;
        }
    }
}
