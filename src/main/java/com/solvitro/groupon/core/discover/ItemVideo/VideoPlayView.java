/*
 * Wraps a TextureVideoView with a play button, seek bar, first-frame image and loading view
 * inflated from one layout, and wires listener objects built with a reference to this view. A URL
 * given to setVideo with start-on-load goes through VideoCacheManager in loadVideoAsync, while
 * setVideoPathAndPlay hands a path straight to the video view. The pause, resume and stop helpers
 * act on the video view's current isPlaying result, and the ValueAnimators drive fades of the
 * controls, first frame and play button through their update listeners.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.discover.VideoLoadingView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 视频播放控件
 */
public class VideoPlayView extends RelativeLayout {

    public interface VisibilityListener {

        void onVisibilityChanged(boolean visible);
    }

    private Context context;

    ImageView playButton;
    SeekBar seekBar;
    TextureVideoView videoView;
    ImageView firstFrameView;
    VideoLoadingView loadingView;

    /**
     * 监听视频展示与隐藏
     */
    VisibilityListener listener;

    /**
     * 是否循环播放
     */
    boolean autoPlay = false;

    /**
     * 延迟播放
     */
    boolean pendingPlay = false;

    /**
     * seek动作
     */
    boolean seeking = false;

    /**
     * 控制条显示(进度条)
     */
    boolean controlsVisible = false;

    /**
     * 加载完成开始播放
     */
    boolean startOnLoad = false;

    @SuppressWarnings("unused")
    public VideoPlayView(Context context) {
        super(context);
        init(context);
    }

    @SuppressWarnings("unused")
    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);

    }

    @SuppressWarnings("unused")
    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated with attachToRoot false and then added with MATCH_PARENT params so it
     * fills this view. setLooping uses autoPlay, already read by readAttributes in the
     * constructors that take attributes and left false in the context-only one.
     */
    private void init(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_play, this, false);
        RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addView(view);

        playButton = (ImageView) view.findViewById(R.id.video_play_but);
        seekBar = (SeekBar) view.findViewById(R.id.video_play_seekbar);
        videoView = (TextureVideoView) view.findViewById(R.id.video_texture_view);
        firstFrameView = (ImageView) view.findViewById(R.id.video_first_frame);
        loadingView = (VideoLoadingView) view.findViewById(R.id.video_loading_view);
        videoView.setLooping(autoPlay);
        handler = new ControlsHideHandler(this);
        videoView.setOnClickListener(new PlayPauseClickListener(this));
        videoView.setControlListener(new PlaybackStateListener(this));
        videoView.setPositionListener(new TextureVideoEventListener(this));
        playButton.setOnClickListener(new ToggleClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Only index 0 of the VideoPlayView styleable is read, as autoPlay with a default of
        // false; the TypedArray is recycled afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoPlayView);
        autoPlay = a.getBoolean(0, false);
        a.recycle();
    }


    /**
     * Repeats the wiring at the end of init, replacing handler and every listener with new
     * instances.
     */
    private void bindListeners() {
        videoView.setLooping(autoPlay);
        handler = new ControlsHideHandler(this);

        videoView.setOnClickListener(new PlayPauseClickListener(this));

        videoView.setControlListener(new PlaybackStateListener(this));

        videoView.setPositionListener(new TextureVideoEventListener(this));

        playButton.setOnClickListener(new ToggleClickListener(this));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    @SuppressWarnings("unused")
    public final void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    void setVideoPathAndPlay(String videoPath) {
        // Null or empty paths are ignored. When the view is already playing, the new path is
        // stored but start is not called and pendingPlay keeps its value.
        if (videoPath == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        videoView.setVideoPath(videoPath);
        if (!videoView.isPlaying()) {
            videoView.start();
            pendingPlay = false;
        }
    }

    private static final int PROGRESS_MSG = 1001;
    private String videoUrl;

    private SimpleDateFormat timeFormat;

    final void loadVideoAsync() {
        // setListener returns the manager so load can be chained; the URL is the one last given to
        // setVideo, which may still be null.
        VideoCacheManager
                .getInstance()
                .setListener(new VideoPlayDownloadListener(this))
                .load(videoUrl);
    }

    Handler handler;


    private void stopPlayback() {
        // These helpers act only when isPlaying gives the matching answer, so stopping or pausing
        // while the player is still preparing does nothing here.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stop();
        }
    }

    void pausePlayback() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    void resumePlayback() {
        if (videoView != null && !videoView.isPlaying()) {
            videoView.resume();
        }
    }

    void seekTo(int position) {
        if (videoView != null) {
            videoView.seekTo(position);
            // Controls are faded only while the play button is visible.
            if (playButton.getVisibility() == VISIBLE) {
                fadeControls();
            }
        }
    }

    final void fadeControls() {
        // A new 200 ms animator from 0 to 1 is made on each call; FadeOutListener receives its
        // progress.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new FadeOutListener(this));
        animator.start();
    }


    /**
     * 视频加载完成前，第一针展示动画
     */
    ValueAnimator showAnimator;

    void fadeFirstFrame(boolean show) {
        // The animator is made once and reused; reverse plays it from 1 back to 0, so the same
        // listener drives both showing and hiding.
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0f, 1f);
            showAnimator.setDuration(250L);
            showAnimator.addUpdateListener(new ControlsFadeInListener(this));
        }

        if (showAnimator != null) {
            if (show) {
                showAnimator.start();
            } else {
                showAnimator.reverse();
            }
        }
    }

    /**
     * 视频开始播放之后，暂停按钮渐隐动画
     */
    ValueAnimator hideAnimator;

    void fadePlayButton(boolean show) {
        // Created on first use like showAnimator, so fading the play button in and out shares one
        // animator and listener.
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofFloat(0f, 1f);
            hideAnimator.setDuration(250L);
            hideAnimator.addUpdateListener(new FadeInListener(this));
        }
        if (show) {
            hideAnimator.start();
        } else {
            hideAnimator.reverse();
        }
    }

    @SuppressWarnings("all")
    private String formatTime(long millis) {
        if (timeFormat == null) {
            // Only the minute and second fields of the Date are printed, so hours are dropped. The
            // formatter is created on first use and reused.
            timeFormat = new SimpleDateFormat("mm:ss");
        }

        return timeFormat.format(new Date(millis));
    }

    private String getVideoUrl() {
        return videoUrl;
    }

    @SuppressWarnings("unused")
    public final void setVideo(final String videoUrl, boolean startOnload) {
        // The URL is always stored; loading begins only when startOnload is true, after
        // startOnLoad is set and the controls start fading.
        this.videoUrl = videoUrl;
        if (startOnload) {
            startOnLoad = true;
            fadeControls();
            loadVideoAsync();
        }
    }

    /**
     * 设置第一帧显示
     */
    public final void showFirstFrame(String imageUrl) {
        // A null URL leaves firstFrameView unchanged; otherwise ImageLoader displays the image in
        // it and the view is made visible.
        if (imageUrl != null) {
            ImageLoader.getInstance().display(imageUrl, firstFrameView);
            firstFrameView.setVisibility(VISIBLE);
        }
    }
}
