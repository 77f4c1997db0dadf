/*
 * Uploads a user's post to the server from an Android service and reports progress on the app's
 * EventBus; a post is a set of pictures, one video, or a food-notes entry with a cover image.
 * onStartCommand reads the shares and topic id from the Intent, posts a start event for the entry
 * screen, and launches a PublishTask. That task builds a multipart POST and hands it to
 * RequestDispatcher with this service as the listener. onResponse then keeps the share in a
 * PublishSession pending list on failure, or on success shares the returned link, shows a
 * completion toast and clears the session; after that it posts a finish event (on failure only
 * when a share is held) and stops the service. The static PublishDialog.isPublishing flag is
 * shared state that decides whether a new upload may start.
 */
package com.solvitro.groupon.sys.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.common.bean.response.LinkData;
import com.solvitro.groupon.common.bean.share.PictureShare;
import com.solvitro.groupon.common.bean.share.VideoShare;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.image.ImageCompressor;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.publish.BitmapCache;
import com.solvitro.groupon.core.publish.BitmapSaver;
import com.solvitro.groupon.core.publish.PublishRequestManager;
import com.solvitro.groupon.core.publish.PublishSession;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShareInfo;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.publish.util.StorageManager;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;

/**
 * 动态 图片，视频发布服务
 *
 */
public class PublishService extends Service implements ResponseListener {



    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning null means clients cannot bind; the service is driven only by startService
     * intents.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Each onStartCommand overwrites these three fields from the Intent, possibly with null.
     * submitShare tests them in the order picture, video, notes, while onResponse tests video,
     * picture, notes.
     */
    private VideoShare videoShare;
    private PictureShare pictureShare;
    private FoodNotesShareInfo foodNotesShare;
    private String          topicId;
    /**
     * -1 means no share channel was chosen. Otherwise onResponse maps 1 to QZONE, 2 to
     * WEIXIN_CIRCLE, 3 to WEIXIN, 4 to QQ and 5 to SINA. It is assigned only when a task starts,
     * so a start that launches no task keeps the previous value.
     */
    private int shareChannel = -1;
    /**
     * Compressed image files to upload as sharePic[i]; compressPictures rebuilds the list before
     * each picture upload.
     */
    private ArrayList<File> pictures = new ArrayList<File>();

    /**
     * A null intent makes the method return 0 at once, which is the value of
     * START_STICKY_COMPATIBILITY; no event is posted and no task starts.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return 0;
        }
        // 话题id，可能为空
        topicId = intent.getStringExtra("topicId");
        // A missing topic id is sent to the server as "0" in the topicId parameter.
        if (topicId == null) {
            topicId = "0";
        }
        // 发布来源类型，利用此标识区分不同界面提交动态发布
        publishType = (EntrySource) intent.getSerializableExtra("type");
        videoShare = (VideoShare) intent.getSerializableExtra("videoShare");
        pictureShare = (PictureShare) intent.getSerializableExtra("pictureShare");
        foodNotesShare = (FoodNotesShareInfo) intent.getSerializableExtra("foodNotesShare");
        // The start event is posted before the isPublishing checks, so it fires even when this
        // start launches no upload.
        postStartEvent();
        // PublishDialog.isPublishing is set by the task itself, and this class clears it when the
        // response arrives, so a start that arrives during a publish is ignored.
        if (videoShare != null
                && !PublishDialog.isPublishing) {

            new PublishTask().execute();
            shareChannel = videoShare.shareSelectId;
        }
        // AsyncTask.execute runs onPreExecute synchronously on the calling thread, so isPublishing
        // is already true here after the video branch. Example: an intent with both videoShare and
        // pictureShare starts only the video task, and shareChannel takes the video's
        // shareSelectId.
        if (pictureShare != null
                && !PublishDialog.isPublishing) {

            new PublishTask().execute();
            shareChannel =  pictureShare.shareSelectId;
        }
        if (foodNotesShare != null
                && !PublishDialog.isPublishing) {

            new PublishTask().execute();
            shareChannel =  foodNotesShare.shareSelectId;
        }

        // The flags and startId are replaced by 0 before being passed on, and the base
        // implementation's return value sets the restart behaviour.
        return super.onStartCommand(intent, 0, 0);
    }

    private EntrySource publishType;
    /**
     * Posts a "start_publish" event whose code depends on the entry source; any source not listed
     * posts nothing.
     */
    private void postStartEvent() {
        switch (publishType) {
            case FROM_PUBLISH_FRAGMENT:
                EventBus.getInstance().dispatchEvent(new EventData("start_publish", 14352, 0));
                break;
            case FROM_DISCOVER_CATEGORY:
                EventBus.getInstance().dispatchEvent(new EventData("start_publish", 14342, 0));
                break;
            case FROM_DISCOVER_TOPIC:
                EventBus.getInstance().dispatchEvent(new EventData("start_publish", 14343, 0));
                break;
            case FROM_DISCOVER_VIDEO:
                EventBus.getInstance().dispatchEvent(new EventData("start_publish", 14344, 0));
                break;
            case FROM_MERCHANT_FRAGMENT:
                EventBus.getInstance().dispatchEvent(new EventData("start_publish", 14345, 0));
                break;
            default:
                break;
        }
    }

    /**
     * request callback
     */
    @Override
    public final void onResponse(Response response) {
        // On failure, the share is kept in the PublishSession pending list that matches its kind,
        // and isPublishing is cleared so that the retry can upload it again.
        if (response.code != 0) {
            // A non-zero response code is a failure. The flag is cleared first so that a later
            // start is not blocked, and if no share is held nothing is queued and no finish event
            // is posted.
            PublishDialog.isPublishing = false;
            if (videoShare != null) {
                PublishSession.getInstance().pendingItems.add(videoShare);
                postFinishEvent(VIDEO);
            } else if (pictureShare != null) {
                // On failure a picture share reports type -1, not PICTURE. Its compressed files
                // stay in pendingFiles, where compressPictures picks them up again when the bitmap
                // cache is empty.
                PublishSession.getInstance().pendingTags.add(pictureShare);
                postFinishEvent(-1);
            } else if (foodNotesShare != null) {
                PublishSession.getInstance().pendingFilters.add(foodNotesShare);
                postFinishEvent(ZZF);
            }

            // notify failure
            stopSelf();
        } else {
            // Only 771, 773 and 6403, the ids the task gives to picture, video and food-notes
            // uploads, get link sharing and the toast; any other id goes straight to the finish
            // event.
            switch (response.requestId) {
                case 771:
                case 773:
                case 6403:
                {
                    LinkData data = (LinkData) response.data;

                    if (shareChannel != -1) {
                        ShareManager.getInstance(this);
                        // With any channel chosen, the link is first shared to Weixin using the
                        // title, description, first image and url returned by the server; the
                        // per-channel authorize call follows.
                        ShareManager.shareToWeixin(ZzApp.getInstance().getCurrentActivity(), data.title, data.desc, data.firstImg, data.url);

                        switch (shareChannel) {
                            case 5:
                                ShareManager.getInstance(this).authorize(SHARE_MEDIA.SINA, this, true);
                                break;
                            case 4:
                                ShareManager.getInstance(this).authorize(SHARE_MEDIA.QQ, this, true);
                                break;
                            case 3:
                                ShareManager.getInstance(this).authorize(SHARE_MEDIA.WEIXIN, this, true);
                                break;
                            case 2:
                                ShareManager.getInstance(this).authorize(SHARE_MEDIA.WEIXIN_CIRCLE, this, true);
                                break;
                            case 1:
                                ShareManager.getInstance(this).authorize(SHARE_MEDIA.QZONE, this, true);
                                break;
                            default:
                                break;
                        }
                    }

                    // add points
                    String extra = TextUtils.isEmpty(data.addPoint) ? "" : "，\n" + data.addPoint;
                    Toast toast = CenterToast.makeCenterToast(getApplicationContext(), "动态发布完成" + extra, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // The cast relies on CenterToast producing a LinearLayout root. The icon is
                    // inserted at index 0 so that it appears before the message.
                    LinearLayout layout = (LinearLayout) toast.getView();
                    ImageView iv = new ImageView(getApplicationContext());
                    iv.setImageResource(R.drawable.publish_success_points);
                    layout.addView(iv, 0);
                    toast.show();
                    PublishDialog.isPublishing = false;
                }
                break;
                default:
                    break;
            }

            // Every successful response reports type PICTURE, whichever kind was uploaded.
            postFinishEvent(PICTURE);

            // Runs only after success; the failure path keeps the session so that the queued share
            // can be retried.
            PublishSession.getInstance().clearAll();
            stopSelf();
        }
    }

    /**
     * Type codes sent as the third EventData argument of the finish event.
     */
    private static final int PICTURE = 0;
    private static final int VIDEO   = 1;
    private static final int ZZF     = 2;
    /**
     * Mirrors postStartEvent with "finish_publish" and a separate code for each entry source, and
     * carries the kind of upload as its third argument.
     */
    private void postFinishEvent(int type) {
        switch (publishType) {
            case FROM_PUBLISH_FRAGMENT:
                EventBus.getInstance().dispatchEvent(new EventData("finish_publish", 14337, type));
                break;
            case FROM_DISCOVER_CATEGORY:
                EventBus.getInstance().dispatchEvent(new EventData("finish_publish", 14338, type));
                break;
            case FROM_DISCOVER_TOPIC:
                EventBus.getInstance().dispatchEvent(new EventData("finish_publish", 14339, type));
                break;
            case FROM_DISCOVER_VIDEO:
                EventBus.getInstance().dispatchEvent(new EventData("finish_publish", 14340, type));
                break;
            case FROM_MERCHANT_FRAGMENT:
                EventBus.getInstance().dispatchEvent(new EventData("finish_publish", 14341, type));
                break;
            default:
                break;
        }
    }

    /**
     * 压缩发送到服务端的用户压缩图片
     */
    public final void compressPictures() {
        // With an empty bitmap cache, the upload reuses the files already in pendingFiles.
        // Example: after a failed picture upload the cache has been cleared, so a retry sends the
        // same compressed files without saving them again.
        pictures.clear();
        if (BitmapCache.getInstance().bitmaps.size() == 0) {
            pictures.addAll(PublishSession.getInstance().pendingFiles);
        }
        String path = null;
        for (int i = 0; i < BitmapCache.getInstance().bitmaps.size(); i++) {
            try {
                // Each bitmap is saved as a JPEG in the sticker directory, named by the current
                // time in milliseconds. A save that throws skips only that bitmap, so the upload
                // can carry fewer pictures than the cache held.
                path = BitmapSaver.save(
                        StorageManager.getInstance().getStickerSavedDir() + "/" + System.currentTimeMillis() + ".jpg",
                        BitmapCache.getInstance().bitmaps.get(i));
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            // The file from ImageCompressor's returned path is the one uploaded and remembered in
            // pendingFiles; the saved original is not used again.
            File file = new File(ImageCompressor.compress(path));
            pictures.add(file);
            PublishSession.getInstance().pendingFiles.add(file);
        }
        // Clearing the cache means a second call takes the pendingFiles branch instead of saving
        // the same bitmaps again.
        BitmapCache.getInstance().clearBitmaps();
    }

    /**
     * Runs submitShare off the main thread. The task produces no result of its own: the outcome
     * arrives later through onResponse, and onPostExecute only calls the base method.
     */
    final class PublishTask extends AsyncTask<Void,Void,Void> {

        @Override
        protected final void onPreExecute() {
            PublishDialog.isPublishing = true;
        }

        @Override
        protected final Void doInBackground(Void... params) {
            return submitShare();
        }

        @Override
        protected final void onPostExecute(Void result) {
            onPostExecuteResult(result);
        }

        private void onPostExecuteResult(Void result) {
            super.onPostExecute(result);
        }

        private Void submitShare() {
            // Also set in onPreExecute on the starting thread, so a second start sees it at once.
            PublishDialog.isPublishing = true;
            // Called on the background thread, so saving and compressing the pictures blocks
            // neither the UI nor the dispatch of the request.
            if (pictureShare != null) {
                compressPictures();
                PublishRequestManager requestManager = PublishRequestManager.getInstance();
                RequestParams params = new RequestParams();
                params.b("_c", "share");
                params.b("_a", "share");
                params.b("uid", ContextHolder.getInstance().getSettings().uid);
                params.b("content", pictureShare.editContent);
                params.b("cityId", ZzApp.getInstance().getUserBean().cityId);
                params.b("merchantId", pictureShare.merId);
                params.b("tags", pictureShare.tags);
                params.c("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
                params.c("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
                params.b("totalScore", String.valueOf(pictureShare.overallStar));
                params.b("productScore", String.valueOf(pictureShare.tasteStar));
                params.b("decorationScore", String.valueOf(pictureShare.envStar));
                params.b("serviceScore", String.valueOf(pictureShare.serviceStar));
                // "1" marks a picture post; the video and food-notes branches send "2" and "3".
                params.c("type", "1");
                params.c("topicId", topicId);
                for (int i = 0; i < pictures.size(); i++) {
                    // Files are indexed from zero: three compressed pictures are sent as
                    // sharePic[0], sharePic[1] and sharePic[2].
                    params.addBodyParameter(String.format("sharePic[%d]", i), pictures.get(i));
                }
                // Request id 771 is what onResponse switches on to recognise a picture upload; the
                // video and notes branches use 773 and 6403.
                NetworkRequest request = new NetworkRequest(771, ApiConstants.zzUrl, params, PublishService.this, requestManager);
                request.useCache = true;
                request.method = HttpRequest.HttpMethod.POST;
                RequestDispatcher.getInstance().dispatch(request);
            } else if (videoShare != null) {
                PublishRequestManager requestManager = PublishRequestManager.getInstance();
                RequestParams params = new RequestParams();
                params.b("_c", "share");
                params.b("_a", "share");
                params.b("uid", ContextHolder.getInstance().getSettings().uid);
                params.b("content", videoShare.editContent);
                params.b("cityId", ZzApp.getInstance().getUserBean().cityId);
                params.b("merchantId", videoShare.merId);
                params.c("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
                params.c("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
                params.b("totalScore", String.valueOf(videoShare.overallStar));
                params.b("productScore", String.valueOf(videoShare.tasteStar));
                params.b("decorationScore", String.valueOf(videoShare.envStar));
                params.b("serviceScore", String.valueOf(videoShare.serviceStar));
                params.c("type", "2");
                params.addBodyParameter("shareVideo", videoShare.video);
                params.c("topicId", topicId);
                NetworkRequest request = new NetworkRequest(773, ApiConstants.zzUrl, params, PublishService.this, requestManager);
                request.useCache = true;
                request.method = HttpRequest.HttpMethod.POST;
                RequestDispatcher.getInstance().dispatch(request);
            } else if (foodNotesShare != null) {
                // A food-notes post uploads only its cover image, as sharePic[0], and sends its
                // raw JSON as diaryData; its title goes in the content field.
                File file = new File(foodNotesShare.coverImage);
                PublishRequestManager requestManager = PublishRequestManager.getInstance();
                RequestParams params = new RequestParams();
                params.b("_c", "share");
                params.b("_a", "share");
                params.b("uid", ContextHolder.getInstance().getSettings().uid);
                params.b("content", foodNotesShare.title);
                params.b("cityId", ZzApp.getInstance().getUserBean().cityId);
                params.b("merchantId", foodNotesShare.merchantId);
                params.c("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
                params.c("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
                params.b("totalScore", String.valueOf(foodNotesShare.overallStar));
                params.b("productScore", String.valueOf(foodNotesShare.tasteStar));
                params.b("decorationScore", String.valueOf(foodNotesShare.envStar));
                params.b("serviceScore", String.valueOf(foodNotesShare.serviceStar));
                params.c("type", "3");
                params.c("topicId", topicId);
                params.addBodyParameter(String.format("sharePic[%d]", 0), file);
                params.c("diaryData", foodNotesShare.rawJson);
                NetworkRequest request = new NetworkRequest(6403, ApiConstants.zzUrl, params, PublishService.this, requestManager);
                request.useCache = true;
                request.method = HttpRequest.HttpMethod.POST;
                RequestDispatcher.getInstance().dispatch(request);
            }
            return null;
        }
    }
}
