/*
 * Runs the compose screen for a rated post in one of three modes, chosen from the activity's video
 * path and the fragment arguments: a video with text, a grid of pictures with text, or a
 * food-notes entry. onCreateView binds the views, registers for bus events, reads the arguments
 * and, for a video of 1 MiB or more, starts an ffmpeg conversion whose output is cached under a
 * name built from the file name and size. mImages, BitmapCache and the grid adapter are kept in
 * step, with a placeholder entry for the add cell at the end of mImages. publishContent checks the
 * inputs of the active mode, hands a share object to PublishService and finishes the activity.
 */
package com.solvitro.groupon.core.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.AppConstants;
import com.solvitro.groupon.common.CommonUtils;
import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.common.bean.response.SimpleMerchantData;
import com.solvitro.groupon.common.bean.share.PictureShare;
import com.solvitro.groupon.common.bean.share.VideoShare;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.KeyboardUtil;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesActivity;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesFragment;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShareInfo;
import com.solvitro.groupon.core.publish.util.BitmapUtils;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.publish.util.StorageManager;
import com.solvitro.groupon.sys.service.PublishService;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.MyScrollView;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import net.yazeed44.imagepicker.a.b_2;
import net.yazeed44.imagepicker.util.d;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Also acts as the prepared listener for the preview player, the callback for the preview surface
 * and the receiver of the bus events handled in onResponse.
 */
public class PublishFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
        View.OnClickListener, EventListener, d.b_2 {
    @Bind(R.id.id_publish_edt_content)
    EditText mEdtContent;
    @Bind(R.id.id_pub_overall)
    RatingBar overallRatingBar;
    @Bind(R.id.id_pub_taste)
    RatingBar  tasteRatingBar;
    @Bind(R.id.id_pub_env)
    RatingBar  envRatingBar;
    @Bind(R.id.id_pub_service)
    RatingBar  serviceRationgBar;
    @Bind(R.id.id_canteen_now)
    TextView   curCanteenLabel;
    @Bind(R.id.rl_food_notes_publish)
    RelativeLayout foodNotes;
    @Bind(R.id.iv_food_notes_small_cover_image)
    ImageView smallCoverImage;
    @Bind(R.id.tv_food_notes_title_publish)
    TextView foodNotesTitleView;

    @Bind(R.id.video_surface)
    SurfaceView                   mSurfaceView;
    @Bind(R.id.id_table_share_photos_container)
    GridView                      mSelectionView;
    @Bind(R.id.publish_over_container)
    View                          mCommentLayout;
    @Bind(R.id.publish_share_item_firends)
    RadioButton                   publishShareItemFirends;
    @Bind(R.id.publish_share_item_weixin)
    RadioButton                   publishShareItemWeixin;
    @Bind(R.id.publish_item_share_text)
    TextView                      mShareNotifyText;
    @Bind(R.id.publish_scrollview)
    MyScrollView                  mScrollView;
    /**
     * Created anew each time the add cell is tapped; DialogClickListener dismisses it after any
     * choice.
     */
    AlertDialog                   shareDialog;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer   mediaPlayer;
    /**
     * Path taken from PublishActivity; a value that is not blank switches the screen into video
     * mode.
     */
    private String        videoPath;
    private String coverImagePath;
    private String title;
    private Context context;
    /**
     * Set from the payload of a 1540 event; publishContent gives it empty strings when it is still
     * null.
     */
    private SimpleMerchantData canteen;
    private FilterItemData    merchant;
    /**
     * Comes from the arguments and is replaced by the merchantId of a canteen delivered by a 1540
     * event; every share object carries it.
     */
    private String            merchantId;
    private EntrySource publishType;
    private String                 topicId;
    /**
     * Food-notes data: read from the arguments, replaced by 16385 events, sent as rawJson and
     * passed back when the food-notes card is tapped.
     */
    private String json;
    private boolean                isFoodNotes;
    /**
     * Set by 1543 events and sent as the tags of a picture share.
     */
    private String                 shareExtra;
    /**
     * Real pictures come first and the entry appended by addAddButton sits last for the add cell,
     * so the number of real pictures is size() - 1. BitmapCache.bitmaps holds one decoded bitmap
     * per real picture at the same index, which the grid relies on.
     */
    public ArrayList<b_2> mImages = new ArrayList<>();
    // 1-QQ空间; 2-朋友圈; 3-微信; 4-QQ; 5-微博; -1 不分享
    private int                    shareChannel = 2;
    /**
     * Serves both as the camera permission request code and as the request code for
     * MyCameraActivity; the two come back through different callbacks, so they do not clash.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    public static final int REQUEST_FIRST = 0x102;
    public static final int REQUEST_SECOND = 0x103;
    public static final String KEY_CURRENT_DISH = "key_current_dish";
    public static final String KEY_CURRENT_CANTEEN = "key_current_canteen";
    /**
     * Target that publishContent copies a large video to once conversion has ended.
     */
    private static final String ZIP_FILE_PATH = AppConstants.ROOT_PATH + "zipfile.mp4";
    private FFmpeg ffmpeg;
    /**
     * Set true when ffmpeg finishes or fails, and also when ffmpeg cannot be loaded, so that
     * publishing is not blocked forever.
     */
    boolean videoCompressed = false;
    /**
     * True when the file reports fewer than 1 MiB; such a video is sent without conversion and
     * without waiting.
     */
    private boolean isSmallVideo = false;
    /**
     * True when a converted file for this name and size was already in the video directory;
     * videoFile then points to that file.
     */
    private boolean videoAlreadyConverted = false;
    /**
     * Set just before the activity finishes after a send, so onDestroy keeps BitmapCache.
     */
    private boolean published = false;
    /**
     * Cleared when the ffmpeg binary cannot be loaded, which skips conversion.
     */
    boolean ffmpegSupported = true;
    private AudioManager audioManager;

    /**
     * The count includes the add placeholder, so the grid holds at most six pictures plus the add
     * cell: the add cell is hidden and the dialog refused once the adapter holds seven entries.
     */
    public static final int MAX_IMAGE_COUNT = 7;
    /**
     * isVideoMode and isImageMode pick the branch publishContent runs; picture mode is the default
     * and is turned off by a video path or by food notes.
     */
    private boolean isVideoMode = false;
    private boolean isImageMode = true;
    /**
     * 保存上次点击的按钮的id
     */
    private int                    lastViewIdValue2 = -1;
    boolean isFirst = true;
    boolean editFocused;
    /**
     * Post-incremented on each 1538 event and reset to 0 once it reaches the number of real images.
     */
    private int uploadIndex = 0;

    @OnClick(R.id.id_publish_btn_cancel)
    public void cancelPublish() {
        KeyboardUtil.hideKeyboard(getContext(), mEdtContent);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        getActivity().finish();
    }

    @OnClick(R.id.id_publish_btn_send)
    public void publishContent() {
        // Logs the chosen channel before the send itself; -1, meaning no sharing, and unknown
        // values log nothing here.
        if(shareChannel != -1){
            switch (shareChannel) {
                case 1:
                    UserActionTracker.getInstance().trackAction("分享" + ":QQ空间");
                    break;
                case 2:
                    UserActionTracker.getInstance().trackAction("分享" + ":朋友圈");
                    break;
                case 3:
                    UserActionTracker.getInstance().trackAction("分享" + ":微信");
                    break;
                case 4:
                    UserActionTracker.getInstance().trackAction("分享" + ":QQ");
                    break;
                case 5:
                    UserActionTracker.getInstance().trackAction("分享" + ":微博");
                    break;
                default:
                    break;
            }
        }
        UserActionTracker.getInstance().trackAction("发布");
        InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(mEdtContent.getWindowToken(), 0);

        // Missing selections get empty strings, so neither object is null past this point.
        if (merchant == null) {
            merchant = new FilterItemData();
            merchant.name = "";
            merchant.id = "";
        }
        if (canteen == null) {
            canteen = new SimpleMerchantData();
            canteen.merchantId = "";
            canteen.merchantName = "";
            canteen.address = "";
        }

        // Video branch: sending may have to wait for the conversion started in onCreateView.
        if(isVideoMode) {
            // A video post needs text too; the check comes before any service is started.
            if (TextUtils.isEmpty(mEdtContent.getText().toString())) {
                CenterToast.makeCenterToast(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            VideoShare share = new VideoShare();
            share.merId = merchantId;
            share.editContent = mEdtContent.getText().toString();
            share.overallStar = overallRating;
            share.tasteStar = tasteRating;
            share.envStar = envRating;
            share.serviceStar = serviceRating;
            share.video = videoFile;
            share.shareSelectId = shareChannel;

            // Videos under 1 MiB and videos whose converted copy was found go straight to the
            // service; startVideoPublish finishes the activity and the return ends this call.
            if (isSmallVideo) {
                startVideoPublish(share);
                return;
            }
            if (videoAlreadyConverted) {
                startVideoPublish(share);
                return;
            }
            // A large video waits here until ffmpeg finishes or fails. If ffmpeg could not load,
            // this flag is already true.
            if(!videoCompressed){
                Toast.makeText(getActivity(), "视频正在压缩中，请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
            // Clearing isImageMode keeps the picture branch below from running for the same tap.
            isImageMode = false;
            // copy the video file to the zip file location
            File zipFile = new File(ZIP_FILE_PATH);
            if(!zipFile.exists()){
                zipFile.getParentFile().mkdirs();
            }
            try {
                CommonUtils.copyFile(videoFile, zipFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            startVideoPublish(share);
        }
        // Picture branch: needs text and at least one real picture.
        if (isImageMode) {
            if (TextUtils.isEmpty(mEdtContent.getText().toString())) {
                CenterToast.makeCenterToast(getActivity(),"内容不能为空",Toast.LENGTH_SHORT).show();
                return;
            }else if(mImages.size() <=1 ){
                CenterToast.makeCenterToast(getActivity(),"不能没有图片",Toast.LENGTH_SHORT).show();
                return;
            }
            isVideoMode = false;
            String content  = mEdtContent.getText().toString();

            PictureShare tmpshare = new PictureShare();
            tmpshare.merId = merchantId;
            tmpshare.envStar = envRating;
            tmpshare.overallStar = overallRating;
            tmpshare.serviceStar = serviceRating;
            tmpshare.tasteStar = tasteRating;
            tmpshare.tags = shareExtra;
            tmpshare.editContent = content;
            tmpshare.shareSelectId = shareChannel;

            // The service receives only the share object, the topic id and the entry source type
            // under these extra keys.
            Intent intent = new Intent(getActivity(), PublishService.class);
            intent.putExtra("pictureShare", tmpshare);
            intent.putExtra("topicId", topicId);
            intent.putExtra("type", publishType);
            getActivity().startService(intent);
        }
        // Food-notes branch: the food-notes content is uploaded elsewhere, so sending waits on two
        // static flags of FoodNotesFragment.
        if (isFoodNotes) {
            // Refuses to send while any part of the food notes failed to upload, and below while
            // the JSON is not ready yet.
            if(!FoodNotesFragment.allUploaded) {
                Toast.makeText(getActivity(), "食记部分内容上传失败，请重新上传或删除内容", Toast.LENGTH_SHORT).show();
                return;
            }
            if(!FoodNotesFragment.isJsonEnabled){
                Toast.makeText(getActivity(), "正在上传数据，请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
            FoodNotesShareInfo share = new FoodNotesShareInfo();
            share.merchantId = merchantId;
            share.envStar = envRating;
            share.overallStar = overallRating;
            share.serviceStar = serviceRating;
            share.tasteStar = tasteRating;
            share.coverImage = coverImagePath;
            share.title = title;
            share.rawJson = json;
            share.shareSelectId = shareChannel;

            Intent intent = new Intent(getActivity(), PublishService.class);
            intent.putExtra("foodNotesShare", share);
            intent.putExtra("topicId", topicId);
            intent.putExtra("type", publishType);
            getActivity().startService(intent);
            // Announces on publish_eventsource, with type 16386 and payload true, that a
            // food-notes post was sent.
            EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 16386, Boolean.valueOf(true)));
        }
        // Marks the post as sent so onDestroy keeps the cached bitmaps.
        published = true;
        getActivity().finish();
    }

    /**
     * Logs the given action followed by a colon and the label of the current channel; -1 and
     * values outside 1 to 5 log nothing.
     */
    private void trackShare(String action) {
        if (shareChannel != -1) {
            switch (shareChannel) {
                case 1:
                    UserActionTracker.getInstance().trackAction(action + ":QQ空间");
                    break;
                case 2:
                    UserActionTracker.getInstance().trackAction(action + ":朋友圈");
                    break;
                case 3:
                    UserActionTracker.getInstance().trackAction(action + ":微信");
                    break;
                case 4:
                    UserActionTracker.getInstance().trackAction(action + ":QQ");
                    break;
                case 5:
                    UserActionTracker.getInstance().trackAction(action + ":微博");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the video share with the topic id and entry source type, then releases the preview
     * player and unmutes the music stream if it was playing, and finishes the activity.
     */
    private void startVideoPublish(VideoShare share) {
        Intent intent = new Intent(getActivity(), PublishService.class);
        intent.putExtra("videoShare", share);
        intent.putExtra("topicId", topicId);
        intent.putExtra("type", publishType);
        getActivity().startService(intent);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        getActivity().finish();
    }

    /**
     * Looks for an exact file name in the video directory; a directory that cannot be listed
     * yields false, so the video is converted again.
     */
    private static boolean isFileCached(String fileName) {
        boolean isCached = false;

        String cacheDir = StorageManager.getInstance().getVideoSavedDir() + "/";
        File cacheFile = new File(cacheDir);
        File[] fileList = cacheFile.listFiles();

        if (fileList != null) {
            for (File file : fileList) {
                if (file.getName().equals(fileName))
                    return true;
            }
        }
        return isCached;
    }

    /**
     * Read from the arguments and passed to PublishFilterActivity with each new batch of pictures.
     */
    String topicTitle;
    // 定位位置
    @OnClick(R.id.id_publish_location_container)
    public void locate() {
        // The canteen picker is opened with this fragment as the starting point.
        PublishSelectCanteenActivity.start(this);
    }

    /**
     * Sets up the same argument fields, video state, player and listeners as onCreateView, without
     * the rating bars and without adding the grid placeholder.
     */
    private void initData() {

        videoPath = ((PublishActivity)getActivity()).videoPath;
        Bundle bundle = getArguments();
        if (bundle != null) {
            curCanteenLabel.setText(bundle.getString("merchantName"));
            merchantId = bundle.getString("merchantId");
            publishType = (EntrySource) bundle.getSerializable("type");
            topicId = bundle.getString("topicId");
            topicTitle = bundle.getString("topicTitle");
            json = bundle.getString("json");
            coverImagePath = bundle.getString("coverImage");
            title = bundle.getString("title");
            isFoodNotes = bundle.getBoolean("isFoodNotes", false);
        }

        // A path made only of spaces counts as no video.
        if (videoPath != null && videoPath.replaceAll(" ","").length() > 0) {
            videoFile = new File(videoPath);


            try {
                ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                    @Override
                    public void onFailure() {
                        PublishFragment.this.ffmpegSupported = false;
                        PublishFragment.this.videoCompressed = true;
                    }
                });
            } catch (FFmpegNotSupportedException e) {
                ffmpegSupported = false;
                videoCompressed = true; //the file need to be copy, even if can not be compressed.
            }
            if(ffmpegSupported) {
                isSmallVideo = isSmallVideo();
                if (!isSmallVideo) {
                    // The cache name is the base name and size plus .mkv, e.g. clip.mp4 becomes
                    // <videoSavedDir>/clip_<bytes>.mkv, written under .part.mkv until ffmpeg ends.
                    // If that file exists, it is used instead of running ffmpeg.
                    videoAlreadyConverted = isFileCached(getFileBaseName(videoFile.getName()) + "_" + videoFile.length() + ".mkv");
                    String outPutFile = StorageManager.getInstance().getVideoSavedDir() + "/" + getFileBaseName(videoFile.getName()) + "_" + videoFile.length() + ".mkv";
                    if (videoAlreadyConverted) {
                        videoFile = new File(outPutFile);
                    } else {
                        String cmd = "-y " + "-i " + videoFile.getAbsolutePath() + " " + outPutFile + ".part.mkv";
                        try {
                            ffmpeg.execute(cmd.split(" "), new ExecuteBinaryResponseHandler() {
                                @Override
                                public void onFailure(String s) {
                                    super.onFailure(s);
                                }

                                @Override
                                public void onSuccess(String s) {
                                    new File(outPutFile + ".part.mkv").renameTo(new File(outPutFile));
                                    videoCompressed = true;
                                    super.onSuccess(s);
                                }
                            });
                        } catch (FFmpegCommandAlreadyRunningException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            isVideoMode = true;
            isImageMode = false;
        }

        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (isFoodNotes) {
            isImageMode = false;
            foodNotes.setVisibility(View.VISIBLE);
            mEdtContent.setVisibility(View.GONE);
            ImageLoader.getInstance().display(coverImagePath, smallCoverImage);
            foodNotesTitleView.setText(title);
            foodNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FoodNotesActivity.start(getActivity(), coverImagePath, title, topicId, json);
                }
            });
        }

        if(isImageMode){
            mSelectionView.setVisibility(View.VISIBLE);
        }
        mShareNotifyText.setText(buildShareText(R.string.publish_share_text, Color.GREEN));
        mShareNotifyText.setMovementMethod(LinkMovementMethod.getInstance());
        mEdtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    mSelectionView.setVisibility(View.GONE);
                    mScrollView.setNeedMove(false);
                    mCommentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mScrollView.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScroll(int nowY, int oldY) {
                if (mCommentLayout.getVisibility() == View.VISIBLE) {
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(mEdtContent.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Repeats the size check, cache lookup and ffmpeg run from onCreateView for the current
     * videoFile; on success the .part.mkv output is renamed and videoCompressed set.
     */
    private void convertVideo() {
        isSmallVideo = isSmallVideo();
        if (!isSmallVideo) {
            videoAlreadyConverted = isFileCached(getFileBaseName(videoFile.getName()) + "_" + videoFile.length() + ".mkv");
            String outPutFile = StorageManager.getInstance().getVideoSavedDir() + "/" + getFileBaseName(videoFile.getName()) + "_" + videoFile.length() + ".mkv";
            if (videoAlreadyConverted) {
                videoFile = new File(outPutFile);
            } else {
                String cmd = "-y " + "-i " + videoFile.getAbsolutePath() + " " + outPutFile + ".part.mkv";
                try {
                    ffmpeg.execute(cmd.split(" "), new ExecuteBinaryResponseHandler() {
                        @Override
                        public void onFailure(String s) {
                            super.onFailure(s);
                        }

                        @Override
                        public void onSuccess(String s) {
                            new File(outPutFile + ".part.mkv").renameTo(new File(outPutFile));
                            videoCompressed = true;
                            super.onSuccess(s);
                        }
                    });
                } catch (FFmpegCommandAlreadyRunningException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 小于1MB的视频不做转换
    private boolean isSmallVideo() {
        try {
            FileInputStream in = new FileInputStream(videoFile);
            int v;
            try {
                v = in.available();
            } finally {
                in.close();
            }
            if (v < 1024*1024.0) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Loads the ffmpeg binary; if loading fails or is not supported, conversion is marked
     * unavailable and videoCompressed set so sending is not held back.
     */
    private void loadFfmpeg() {
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    PublishFragment.this.ffmpegSupported = false;
                    PublishFragment.this.videoCompressed = true;
                }
            });
        } catch (FFmpegNotSupportedException e) {
            ffmpegSupported = false;
            videoCompressed = true; //the file need to be copy, even if can not be compressed.
        }
    }

    /**
     * The file that is sent: it starts as videoPath and becomes the converted .mkv when a cached
     * copy exists or the conversion succeeds.
     */
    File videoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ffmpeg = FFmpeg.getInstance(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mSurfaceView != null && videoPath != null && videoPath.length() > 0) {
            mSurfaceView.setVisibility(View.VISIBLE);

            surfaceHolder = mSurfaceView.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public final void onResponse(EventData eventData) {
      if (eventData.type == 1537) {
          // The list needs at least one entry per real picture: entry i replaces the b value of
          // picture i, and the placeholder at the end is left alone.
          ArrayList data = (ArrayList) eventData.payload;
          int end = mImages.size()-1;//最后一项为添加图片按钮
          for(int i=0; i<end; i++){
              mImages.get(i).b = (String) data.get(i);
          }
          imageAdapter.notifyDataSetChanged();
      }else if(eventData.type == 1538){
          // The first 1538 event writes index 0, because the index is incremented after it is
          // used.
          mImages.get(uploadIndex++).b = (String)eventData.payload;
          imageAdapter.notifyDataSetChanged();
          if(uploadIndex == mImages.size() - 1){
              uploadIndex = 0;
          }
      }else if(eventData.type == 1541){
          // Same append order as a(ArrayList): the placeholder is taken off, each picture is
          // appended together with its decoded bitmap so both lists keep matching indices, and
          // addAddButton puts the placeholder back and refreshes the grid.
          ArrayList<b_2> images = (ArrayList<b_2>)eventData.payload;
          mImages.remove(mImages.size() - 1);//item for add
          int size = images.size();
          for (int i=0; i<size; ++i) {
              mImages.add(images.get(i));
              Bitmap bitmap = BitmapFactory.decodeFile(images.get(i).b, BitmapUtils.createDecodeOptions());
              BitmapCache.getInstance().bitmaps.add(bitmap);
          }
          addAddButton();
      }else if (eventData.type == 1540) {
            // The chosen canteen supplies the merchant id used by every share and the label shown
            // on screen.
            merchant = new FilterItemData();
            canteen = (SimpleMerchantData) eventData.payload;
            merchantId = canteen.merchantId;
            curCanteenLabel.setText(canteen.merchantName);
        }else if(eventData.type == 1543){
          shareExtra = (String)eventData.payload;
      }else if (eventData.type == 1544) {
            // Replaces all cached bitmaps with the payload; it has to hold one bitmap per real
            // picture in mImages order for the grid to show the right image in each cell.
            BitmapCache.getInstance().clearBitmaps();
            BitmapCache.getInstance().bitmaps.addAll((ArrayList<Bitmap>)eventData.payload);
            imageAdapter.notifyDataSetChanged();
        }else if(eventData.type == 1568){
            getActivity().finish();
      } else if (eventData.type == 16385) {
          json = (String)eventData.payload;
      }else if(eventData.type == 16389){
          // Replaces entries from index 0 up to the payload's size; later entries, such as the
          // placeholder when the payload holds only real pictures, stay as they are.
          ArrayList<b_2> filterImages = (ArrayList)eventData.payload;
          int size = filterImages.size();
          for (int i=0; i<size; i++){
              mImages.set(i, filterImages.get(i));
          }
      }
    }


    /**
     * Keeps the text before the first dot: clip.mp4 gives clip, my.clip.mp4 gives my, and a name
     * without a dot is returned whole.
     */
    private static String getFileBaseName(String string) {
        String[] strings = string.split("\\.");
        return strings[0];
    }

    /**
     * 功能：分享到按钮
     */
    @OnClick({R.id.publish_share_item_firends, R.id.publish_share_item_weixin})
    public void onViewClick(View view) {
        if (view.getId() != lastViewIdValue2) {//初始化
            setShareIcon(publishShareItemFirends, R.drawable.publish_share_item_firends_n);
            setShareIcon(publishShareItemWeixin, R.drawable.publish_share_item_weixin_n);
            publishShareItemFirends.setTextColor(Color.parseColor("#999999"));
            publishShareItemWeixin.setTextColor(Color.parseColor("#999999"));
        }

        //如果再次点击之前选定的按钮，那么就设置为未选中状态
        int stringRes = 0;
        int color = 0;
        switch (view.getId()) {
            case R.id.publish_share_item_firends:
                // Tapping the selected channel again clears the choice, -1 meaning no sharing, and
                // breaks out before the selected look is applied.
                if (shareChannel == 2) {
                    setShareIcon(publishShareItemFirends, R.drawable.publish_share_item_firends_n);
                    publishShareItemFirends.setTextColor(Color.parseColor("#999999"));
                    shareChannel = -1;
                    break;
                } else {
                    shareChannel = 2;
                }

                setShareIcon(publishShareItemFirends, R.drawable.firends);
                publishShareItemFirends.setTextColor(Color.parseColor("#333333"));
                stringRes = R.string.publish_share_text_firends;
                color = Color.parseColor("#8ce533");
                break;

            case R.id.publish_share_item_weixin:
                if (shareChannel == 3) {
                    setShareIcon(publishShareItemWeixin, R.drawable.publish_share_item_weixin_n);
                    publishShareItemWeixin.setTextColor(Color.parseColor("#999999"));
                    shareChannel = -1;
                    break;
                } else {
                    shareChannel = 3;
                }

                setShareIcon(publishShareItemWeixin, R.drawable.weixin);
                publishShareItemWeixin.setTextColor(Color.parseColor("#333333"));
                stringRes = R.string.publish_share_text_weixin;
                color = Color.parseColor("#40da64");
                break;
        }

        // With no channel the default text and green colour are still built, but the notice is
        // hidden below.
        if (shareChannel == -1) {
            color = Color.GREEN;
            stringRes = R.string.publish_share_text;
        }

        mShareNotifyText.setText(buildShareText(stringRes, color));
        mShareNotifyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Remembered so the next tap on the same button skips the reset of both buttons.
        lastViewIdValue2 = view.getId();

        if (shareChannel == -1) {
            mShareNotifyText.setVisibility(View.GONE);
        } else {
            mShareNotifyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能：修改按钮样式
     */
    private void setShareIcon(RadioButton v, int id) {
        Drawable loadIcon1 = getActivity().getResources().getDrawable(id);
        loadIcon1.setBounds(0, 0, loadIcon1.getMinimumWidth(), loadIcon1.getMinimumHeight());
        v.setCompoundDrawables(null, loadIcon1, null, null);
    }

    /**
     * 刷新九宫格
     */
    final void refreshImageGrid() {
        if (null == imageAdapter) {
            imageAdapter = new ImageAdapter();
            mSelectionView.setAdapter(imageAdapter);
            mSelectionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Only a tap on the last index of mImages, the add placeholder, opens the
                    // photo source dialog.
                    if (position == mImages.size() - 1) {
                        if (imageAdapter.items.size() == MAX_IMAGE_COUNT) {//控制位置改动
                            Toast.makeText(PublishFragment.this.context, "最多选择" + MAX_IMAGE_COUNT + "张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        shareDialog = new AlertDialog.Builder(getActivity()).create();
                        shareDialog.setCanceledOnTouchOutside(true);
                        shareDialog.show();
                        Window window = shareDialog.getWindow();
                        window.setContentView(R.layout.publish_share_dialog_item);
                        window.setBackgroundDrawable(getResources().getDrawable(R.color.graytransparent));
                        TextView tv = (TextView) window.findViewById(R.id.tv_publish_dialog_photo);
                        tv.setOnClickListener(new DialogClickListener());
                        TextView tv1 = (TextView) window.findViewById(R.id.tv_publish_dialog_album);
                        tv1.setOnClickListener(new DialogClickListener());
                        TextView tvc = (TextView) window.findViewById(R.id.tv_publish_dialog_cancel);
                        tvc.setOnClickListener(new DialogClickListener());
                    }
                }
            });
            if (mImages.size() == 0) {//if no pictures selected
                return;
            } else {//add pictures
                imageAdapter.items.clear();
                imageAdapter.items.addAll(mImages);
            }

        } else {
            if (mImages.size() == 0) {//if no pictures selected
                return;
            } else {//add pictures
                imageAdapter.items.clear();
                imageAdapter.items.addAll(mImages);
                // The grid height is recomputed only on later refreshes, after pictures were added
                // or removed.
                adjustGridHeight(mSelectionView);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    ImageAdapter imageAdapter;

    final class ImageAdapter extends BaseAdapter {
        /**
         * Copy of mImages made by refreshImageGrid, placeholder included.
         */
        public ArrayList<b_2> items = new ArrayList<>();
        final PublishFragment fragment = PublishFragment.this;

        @Override
        public final int getCount() {
            // 选满时不显示添加按钮
            return items.size() == MAX_IMAGE_COUNT ? items.size() - 1 : items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(PublishFragment.this.getActivity()).inflate(R.layout.item_publish_image, parent, false);
                holder = new ViewHolder();
                holder.deleteMark = (ImageView) convertView.findViewById(R.id.id_item_delete_mark);
                holder.image = (ImageView) convertView.findViewById(R.id.id_item_image);
                holder.circle = (ImageView) convertView.findViewById(R.id.id_item_circle);
                convertView.setLayoutParams(new AbsListView.LayoutParams(DensityUtil.dipToPx(PublishFragment.this.context, 100.0f), DensityUtil.dipToPx(PublishFragment.this.context, 100.0f)));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A cell shows a picture unless it is the last cell while the grid is not yet full.
            if (items.size() == MAX_IMAGE_COUNT || position != getCount() - 1) {
                holder.image.setVisibility(View.VISIBLE);
                holder.circle.setVisibility(View.GONE);

                // BitmapCache is indexed like the real entries of mImages, which is why every add
                // and delete updates both lists.
                holder.image.setImageBitmap(BitmapCache.getInstance().bitmaps.get(position));
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                holder.deleteMark.setVisibility(View.VISIBLE);
                holder.deleteMark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the same index from the adapter copy, mImages and the bitmap
                        // cache, then rebuilds the grid so the three stay aligned.
                        imageAdapter.items.remove(position);
                        mImages.remove(position);
                        BitmapCache.getInstance().bitmaps.remove(position);
                        refreshImageGrid();
                    }
                });
            } else {
                holder.image.setVisibility(View.GONE);
                holder.circle.setVisibility(View.VISIBLE);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.deleteMark.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams circleLp = holder.circle.getLayoutParams();
            // Three cells per screen width, less 10 dp each: on a 1080 px screen where 10 dp is 30
            // px, a cell is 360 - 30 = 330 px square.
            circleLp.width = DensityUtil.screenWidth / 3 - DensityUtil.dpToPx(10.0f);
            circleLp.height = DensityUtil.screenWidth / 3 - DensityUtil.dpToPx(10.0f);
            holder.circle.setLayoutParams(circleLp);
            ViewGroup.LayoutParams flp = holder.image.getLayoutParams();
            flp.width = DensityUtil.screenWidth / 3 - DensityUtil.dpToPx(10.0f);
            flp.height = DensityUtil.screenWidth / 3 - DensityUtil.dpToPx(10.0f);
            holder.image.setLayoutParams(flp);
            return convertView;
        }

        final class ViewHolder {

            public ImageView deleteMark;
            public ImageView image;
            public ImageView circle;
        }
    }

    /**
     * Handles the three choices of the dialog opened from the add cell.
     */
    final class DialogClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_publish_dialog_photo:
                    // From Android 6.0 the permission can be requested at runtime; on older
                    // versions a missing camera permission is only reported with a toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                            // Camera permission has not been granted.
                            requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
                        } else {
                            openCamera();
                        }
                    }else{
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Camera permission has not been granted.
                            Toast.makeText(getActivity(), "请手动开启相机权限",Toast.LENGTH_SHORT).show();
                        } else {
                            openCamera();
                        }
                    }
                    break;
                case R.id.tv_publish_dialog_album:
                    // The number passed is the free slots, MAX_IMAGE_COUNT minus mImages.size()
                    // with the placeholder counted: two pictures plus the placeholder give 7 - 3 =
                    // 4.
                    new d.a_2(getActivity(), PublishFragment.this, (byte) 0).a(d.c.MULTIPLE_IMAGES)
                            .a(MAX_IMAGE_COUNT - PublishFragment.this.mImages.size()).a().a();
                    break;
                case R.id.tv_publish_dialog_cancel:
                    shareDialog.dismiss();
                    break;
                default:
                    break;
            }
            // Every choice closes the dialog, including those that already opened another screen.
            shareDialog.dismiss();
        }
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CAMERA_PERMISSION, with the photo
     * path in the path extra.
     */
    public final void openCamera(){
        Intent intent = new Intent(getActivity(), MyCameraActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera request is handled, and only when result data came back.
        if(requestCode == REQUEST_CAMERA_PERMISSION && data != null){
            String outputPath = data.getStringExtra("path");
            Bitmap bitmap = BitmapFactory.decodeFile(outputPath, BitmapUtils.createDecodeOptions());
            Matrix matrix = new Matrix();
            // Scales to the screen width by 0.988 of it: a 2160 by 1620 photo on a 1080 px screen
            // gets factors 0.5 and 1067.04 / 1620, about 0.659, giving about 1080 by 1067 px.
            float scaleWidth = ((float)DensityUtil.screenWidth)/bitmap.getWidth();
            float scaleHeight = ((float)(DensityUtil.screenWidth* 0.988f))/bitmap.getHeight();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            BitmapCache.getInstance().bitmaps.add(bmp);

            b_2 tmp = new b_2(outputPath);
            // The placeholder is taken off, the photo appended and the placeholder put back, the
            // same order used for picked pictures, so the new bitmap's index matches its entry.
            mImages.remove(mImages.size()-1);//remove the last one
            mImages.add(tmp);
            addAddButton();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant opens the camera right away; a denial only shows a toast. Other request codes go
        // to the superclass.
        if(requestCode == REQUEST_CAMERA_PERMISSION){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openCamera();
            }else {
                Toast.makeText(getActivity(), "请手动开启权限",Toast.LENGTH_SHORT).show();
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressLint("NewApi")
    //动态设置GridView的高度
    private static void adjustGridHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int column = gridView.getNumColumns();
        int totalCount = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < totalCount; i += column) {
            View listItem = adapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View  view =  inflater.inflate(R.layout.fragment_publish_t, container, false);
        ButterKnife.bind(this, view);

        // Every type registered here is removed in onDestroyView, so both lists have to change
        // together.
        EventBus.getInstance().addListener(this, "publish_eventsource", 16385);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1537);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1538);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1541);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1540);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1543);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1544);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1568);
        EventBus.getInstance().addListener(this, "finish_publish", 16389);

        videoPath = ((PublishActivity)getActivity()).videoPath;
        Bundle bundle = getArguments();
        if (bundle != null) {
            curCanteenLabel.setText(bundle.getString("merchantName"));
            merchantId = bundle.getString("merchantId");
            publishType = (EntrySource) bundle.getSerializable("type");
            topicId = bundle.getString("topicId");
            topicTitle = bundle.getString("topicTitle");
            json = bundle.getString("json");
            coverImagePath = bundle.getString("coverImage");
            title = bundle.getString("title");
            isFoodNotes = bundle.getBoolean("isFoodNotes", false);
        }

        if (videoPath != null && videoPath.replaceAll(" ","").length() > 0) {
            videoFile = new File(videoPath);

            try {
                ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                    @Override
                    public void onFailure() {
                        PublishFragment.this.ffmpegSupported = false;
                        PublishFragment.this.videoCompressed = true;
                    }
                });
            } catch (FFmpegNotSupportedException e) {
                ffmpegSupported = false;
                videoCompressed = true; //the file need to be copy, even if can not be compressed.
            }
            // Conversion runs only for a file of 1 MiB or more with no cached result, and ffmpeg
            // writes to a .part.mkv name first so an unfinished output is never taken for the
            // cached file.
            if(ffmpegSupported) {
                isSmallVideo = isSmallVideo();
                if (!isSmallVideo) {
                    videoAlreadyConverted = isFileCached(getFileBaseName(videoFile.getName()) + "_" + videoFile.length() + ".mkv");
                    final String outPutFile = StorageManager.getInstance().getVideoSavedDir() + "/" + getFileBaseName(videoFile.getName()) + "_" + videoFile.length() + ".mkv";
                    if (videoAlreadyConverted) {
                        videoFile = new File(outPutFile);
                    } else {
                        String[] cmd = {"-y", "-i", videoFile.getAbsolutePath(), outPutFile + ".part.mkv"};
                        try {
                            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
                                @Override
                                public void onFailure(String s) {
                                    // A failed conversion still sets videoCompressed, so
                                    // publishContent copies and sends the original file.
                                    videoCompressed = true;
                                    super.onFailure(s);
                                }

                                @Override
                                public void onSuccess(String s) {
                                    // On success the finished file gets the name isFileCached
                                    // looks for, and becomes the file to send.
                                    new File(outPutFile + ".part.mkv").renameTo(new File(outPutFile));
                                    videoFile = new File(outPutFile);
                                    videoCompressed = true;
                                    super.onSuccess(s);
                                }
                            });
                        } catch (FFmpegCommandAlreadyRunningException e) {
                            e.printStackTrace();
                            // If a command is already running, publishing is also let through with
                            // the current file.
                            videoCompressed = true;
                        }
                    }
                }
            }
            // Set in every video case after the conversion setup, so publishContent takes the
            // video branch.
            isVideoMode = true;
            isImageMode = false;
        }

        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (isFoodNotes) {
            // Food notes hide the text box and show the cover and title; tapping the card reopens
            // FoodNotesActivity with the current json, so updates from 16385 events are carried
            // over.
            isImageMode = false;
            foodNotes.setVisibility(View.VISIBLE);
            mEdtContent.setVisibility(View.GONE);
            ImageLoader.getInstance().display(coverImagePath, smallCoverImage);
            foodNotesTitleView.setText(title);
            foodNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FoodNotesActivity.start(getActivity(), coverImagePath, title, topicId, json);
                }
            });
        }

        if(isImageMode){
            mSelectionView.setVisibility(View.VISIBLE);
        }
        mShareNotifyText.setText(buildShareText(R.string.publish_share_text, Color.GREEN));
        mShareNotifyText.setMovementMethod(LinkMovementMethod.getInstance());
        mEdtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus hides the picture grid and shows the comment layout again.
                if (!b) {
                    mSelectionView.setVisibility(View.GONE);
                    mScrollView.setNeedMove(false);
                    mCommentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mScrollView.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScroll(int nowY, int oldY) {
                // While the comment layout is shown, any scroll closes the keyboard.
                if (mCommentLayout.getVisibility() == View.VISIBLE) {
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        // Each bar starts from its field and writes every change back, so publishContent reads the
        // ratings without touching the views.
        overallRatingBar.setRating(overallRating);
        overallRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                overallRating = v;
            }
        });
        tasteRatingBar.setRating(tasteRating);
        tasteRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                tasteRating = v;
            }
        });
        envRatingBar.setRating(envRating);
        envRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                envRating = v;
            }
        });
        serviceRationgBar.setRating(serviceRating);
        serviceRationgBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                serviceRating = v;
            }
        });

        // Puts in the add placeholder and builds the grid adapter, so mImages starts with one
        // entry.
        addAddButton();
        return view;
    }

    /**
     * Default ratings of 4 stars, sent as they are if the user changes nothing.
     */
    float overallRating = 4.0f,tasteRating= 4.0f,envRating = 4.0f, serviceRating = 4.0f;

    /**
     * Same rating bar setup as in onCreateView: each bar starts from its field and writes changes
     * back.
     */
    private void bindRatingBars() {
        overallRatingBar.setRating(overallRating);
        overallRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                overallRating = v;
            }
        });
        tasteRatingBar.setRating(tasteRating);
        tasteRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                tasteRating = v;
            }
        });
        envRatingBar.setRating(envRating);
        envRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                envRating = v;
            }
        });
        serviceRationgBar.setRating(serviceRating);
        serviceRationgBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                serviceRating = v;
            }
        });
    }


    /**
     * Fills the channel name into the title template and colours its first occurrence: with a
     * template Share to %s and name X the text is Share to X, and the span covers index 9 to 10.
     */
    private SpannableStringBuilder buildShareText(int typeStringId, int color) {
        String wholeText = context.getResources().getString(R.string.publish_dialog_layout_title_text);
        String textName = context.getResources().getString(typeStringId);
        String finalText = String.format(wholeText, textName);
        int start = finalText.indexOf(textName);
        SpannableStringBuilder builder = new SpannableStringBuilder(finalText);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, start, start + textName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mSurfaceView != null && videoPath != null && videoPath.length() > 0) {
            mSurfaceView.setVisibility(View.VISIBLE);
        }

        // A canteen label that is not empty shows the comment layout again when the screen
        // returns.
        if (curCanteenLabel != null && curCanteenLabel.getText().length() > 0) {
            mCommentLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(this) ;
            mediaPlayer.prepare();
            mediaPlayer.seekTo(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the player and clears the holder and surface only while playing; clearing
        // mSurfaceView stops onStart and onResume from using the surface again.
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.release();

            surfaceHolder.addCallback(null);
            mediaPlayer = null;
            surfaceHolder = null;
            mSurfaceView = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Mutes the whole music stream, not just this player. cancelPublish, startVideoPublish
        // and onPause unmute it.
        if (!this.mediaPlayer.isPlaying()) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            this.mediaPlayer.start();
        }
    }

    /**
     * Same player setup as surfaceCreated, for a given holder.
     */
    private void playVideo(final SurfaceHolder surfaceHolder) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(this) ;

            mediaPlayer.prepare();
            mediaPlayer.seekTo(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop() without release; surfaceCreated resets the player before using it again.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    private void releaseMediaPlayer() {
        // Releases the player and drops the surface references, but only while playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.release();

            surfaceHolder.addCallback(null);
            mediaPlayer = null;
            surfaceHolder = null;
            mSurfaceView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views first, then removes exactly the listeners added in onCreateView.
        ButterKnife.unbind(this);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 16385);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 1537);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 1541);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 1538);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 1540);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 1543);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 1544);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 1568);
    EventBus.getInstance().removeListener(this, "finish_publish", 16389);
    }

    private void addAddButton() {
        mImages.add(new b_2("drawable://"));
        refreshImageGrid();
    }

    @Override
    public final void a(ArrayList<b_2> photos) {
        // An empty list or one longer than MAX_IMAGE_COUNT changes nothing.
        if (photos.size() == 0 || photos.size() > MAX_IMAGE_COUNT) {
            return;
        }

        mImages.remove(mImages.size() - 1);//item for add
        // Real picture count before the append, so it is the index of the first new picture: with
        // two pictures and three picked, it is 2, mImages grows to 5 pictures plus the
        // placeholder, and 5 pictures are sent.
        int i = mImages.size();
        int size1 = photos.size();
        for (int i1=0; i1<size1; ++i1) {
            mImages.add(photos.get(i1));
            Bitmap bitmap = BitmapFactory.decodeFile(photos.get(i1).b, BitmapUtils.createDecodeOptions());
            BitmapCache.getInstance().bitmaps.add(bitmap);
        }
        addAddButton();
        Bundle extraBundle = new Bundle();
        final ArrayList<b_2> items = new ArrayList<b_2>();
        int len = mImages.size()-1;
        // The filter screen gets the real pictures only, without the placeholder.
        for (int j = 0; j<len; j++){//消除加 按钮item
            items.add(mImages.get(j));
        }
        extraBundle.putSerializable("CurImageList", items);
        extraBundle.putInt("CurImagePos", i);
        extraBundle.putString("topicTitle", topicTitle);
        Intent intent = new Intent(getActivity(), PublishFilterActivity.class);
        intent.putExtra("extra", extraBundle);
        startActivity(intent);
    }

    @Override
    public final void d() {

    }

    @Override
    public void onDestroy() {
        // The PublishDraft is always reset. BitmapCache is kept only when the post was sent.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer = null;
        }
        PublishDraft.getInstance().reset();
        super.onDestroy();
        if (!published)
            BitmapCache.getInstance().clearBitmaps();
    }
}
