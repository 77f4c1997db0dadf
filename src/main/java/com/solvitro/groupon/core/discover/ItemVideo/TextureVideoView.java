/*
 * Plays one video URI into this TextureView's surface through a MediaPlayer, tracking what the
 * player is doing in playerState and what was last asked for in targetState. start, pause, resume
 * and stop set targetState and post messages to playerHandler, whose looper is a single static
 * thread shared by every instance; handleMessage runs those messages under a lock on the class to
 * create, start, pause or release the player. A player is prepared only once a URI, a Surface and
 * a play request all exist, so onSurfaceTextureAvailable re-issues start when playback was
 * requested earlier. Player callbacks report start, stop and errors to the listeners through
 * mainHandler, and each rendered frame reports the current position.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.util.Timer;

/*
textureview的播放器
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TextureVideoView extends ScalableTextureView implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, Handler.Callback, TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";
    private static final boolean DEBUG = false;

    /**
     * playerState holds one of these for the player's actual state and targetState for the last
     * request; isInPlaybackState counts PREPARED, PLAYING, PAUSED and COMPLETED as states where
     * the player can be queried.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * What codes handled by handleMessage on the player thread; MSG_PREPARE, MSG_RELEASE and
     * MSG_SIZE_CHANGED are also sent to uiHandler.
     */
    private static final int MSG_PREPARE = 0x01;
    private static final int MSG_PAUSE = 0x04;
    private static final int MSG_RELEASE = 0x06;
    private static final int MSG_START = 0x08;
    private static final int MSG_SIZE_CHANGED = 0x09;

    /**
     * This view calls only onStart and onStop, each posted to mainHandler: onStart after a
     * successful prepare, onStop on completion, on error or when setup fails.
     */
    public interface PlaybackControl {

        void play();

        void pause();

        void onStop();

        void onStart();

        boolean isPaused();

        boolean canResume();
    }

    /**
     * onPosition receives the player position in milliseconds on each surface frame update;
     * onStart and onStop are posted together with the PlaybackControl calls of the same names.
     */
    public interface PositionListener {

        void onPosition(int t);

        void onStop();

        void onStart();
    }

    /**
     * One looper thread for every instance, started when the class loads, so player setup and
     * teardown for all views run one message at a time off the main thread.
     */
    private static final HandlerThread playerThread = new HandlerThread("VideoPlayThread");

    static {
        playerThread.start();
    }


    private Context appContext;

    private Handler mainHandler;

    private Handler playerHandler;

    private Handler uiHandler = new TextureVideoHandler(this);

    PositionListener positionListener;

    PlaybackControl controlListener;

    private Uri videoUri;

    private AudioManager audioManager;

    private Surface surface;

    private Timer progressTimer;

    private boolean muted;
    private boolean hasAudioTrack;

    @SuppressWarnings("WeakerAccess")
    MediaPlayer mediaPlayer;

    /**
     * Volatile because the player thread and the MediaPlayer callbacks write these states while
     * the public methods read them from other threads.
     */
    private volatile int playerState = STATE_IDLE;

    private volatile int targetState = STATE_IDLE;

    /**
     * Last position read in onSurfaceTextureUpdated; -1 until the first frame is read.
     */
    private int currentPosition = -1;

    private int scaleMode;
    /**
     * Video size in pixels from onVideoSizeChanged; updateTextureTransform divides by these to get
     * the scale factors.
     */
    private float videoWidth, videoHeight;

    public TextureVideoView(Context context) {
        super(context);
        initialize();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public final void setControlListener(final PlaybackControl playbackControl) {
        this.controlListener = playbackControl;
    }

    /**
     * Applied to each MediaPlayer when it is created, so changing it after start affects only the
     * next prepare.
     */
    private boolean looping = false;

    @Override
    public boolean handleMessage(Message msg) {
        // Locking the class object serializes message handling across all instances, which already
        // share playerThread.
        synchronized (TextureVideoView.class) {
            switch (msg.what) {
                case MSG_PREPARE:
                    // The URI, surface and play request are checked again here because stop, pause
                    // or a destroyed surface may have changed them after the message was queued.
                    if (videoUri != null && surface != null && targetState == STATE_PLAYING) {
                        // Drops any earlier player but keeps targetState, so the start request
                        // still stands until the new states are set below.
                        release(false);
                        // Focus is requested with a null listener, so focus changes from other
                        // apps reach no callback in this class.
                        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        try {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setOnPreparedListener(this);
                            mediaPlayer.setOnVideoSizeChangedListener(this);
                            mediaPlayer.setOnCompletionListener(this);
                            mediaPlayer.setOnErrorListener(this);
                            mediaPlayer.setOnInfoListener(this);
                            mediaPlayer.setOnBufferingUpdateListener(this);
                            mediaPlayer.setOnSeekCompleteListener(this);
                            mediaPlayer.setDataSource(appContext, videoUri);
                            mediaPlayer.setSurface(surface);
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setLooping(looping);
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            // prepareAsync returns at once; onPrepared later starts playback only
                            // if both states are still PREPARING.
                            mediaPlayer.prepareAsync();
                            playerState = STATE_PREPARING;
                            targetState = STATE_PREPARING;

                            // Scans the track formats for an audio MIME type to fill
                            // hasAudioTrack; a file whose tracks are video/avc and audio/mp4a-latm
                            // sets it true at index 1. Below Jelly Bean no scan is done and true
                            // is assumed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                MediaExtractor extractor = new MediaExtractor();
                                try {
                                    extractor.setDataSource(appContext, videoUri, null);
                                    hasAudioTrack = false;
                                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                                        if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                                            hasAudioTrack = true;
                                            break;
                                        }
                                    }
                                } finally {
                                    extractor.release();
                                }
                            } else {
                                hasAudioTrack = true;
                            }
                        } catch (IOException e) {
                            playerState = STATE_ERROR;
                            targetState = STATE_ERROR;
                            if (controlListener != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        controlListener.onStop();
                                        positionListener.onStop();
                                    }
                                });
                            }
                        } catch (IllegalArgumentException e) {
                            playerState = STATE_ERROR;
                            targetState = STATE_ERROR;
                            if (controlListener != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        controlListener.onStop();
                                        positionListener.onStop();
                                    }
                                });
                            }
                        }
                    }
                    break;
                // Starts the player without changing playerState, so after a pause it stays PAUSED
                // while playing; isPlaying asks the player directly and still reports true.
                case MSG_START:
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    break;
                // playerState becomes PAUSED even when there is no player.
                case MSG_PAUSE:
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    playerState = STATE_PAUSED;
                    break;
                case MSG_RELEASE:
                    // This also clears targetState to IDLE, unlike the release(false) used before
                    // preparing, except when start() has asked for playback.
                    release(targetState != STATE_PLAYING);
                    break;
            }
            return true;
        }
    }

    /**
     * appContext serves the player and extractor data sources and the audio service lookup. new
     * Handler() binds mainHandler to the looper of the constructing thread.
     */
    private void initialize() {
        appContext = getContext();
        playerState = STATE_IDLE;
        targetState = STATE_IDLE;
        mainHandler = new Handler();
        playerHandler = new Handler(playerThread.getLooper(), this);
        setSurfaceTextureListener(this);
        setScaleMode(ScaleMode.ORIGINAL);
    }

    /**
     * Resets and releases the player and gives up audio focus; with no player it does nothing, not
     * even change the states. Passing false keeps a pending play request in targetState.
     */
    private void release(boolean cleartargetstate) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

            audioManager.abandonAudioFocus(null);

            playerState = STATE_IDLE;
            if (cleartargetstate) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Performs the same setup as the MSG_PREPARE case of handleMessage, but on the calling thread
     * and without taking the class lock.
     */
    void startPlayback() {
        if (videoUri != null && surface != null && targetState == STATE_PLAYING) {
            release(false);
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnInfoListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);
                mediaPlayer.setDataSource(appContext, videoUri);
                mediaPlayer.setSurface(surface);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(looping);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.prepareAsync();
                playerState = STATE_PREPARING;
                targetState = STATE_PREPARING;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(appContext, videoUri, null);
                        hasAudioTrack = false;
                        for (int i = 0; i < extractor.getTrackCount(); i++) {
                            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                                hasAudioTrack = true;
                                break;
                            }
                        }
                    } finally {
                        extractor.release();
                    }
                } else {
                    hasAudioTrack = true;
                }
            } catch (IOException e) {
                playerState = STATE_ERROR;
                targetState = STATE_ERROR;
                if (controlListener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            controlListener.onStop();
                            positionListener.onStop();
                        }
                    });
                }
            } catch (IllegalArgumentException e) {
                playerState = STATE_ERROR;
                targetState = STATE_ERROR;
                if (controlListener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            controlListener.onStop();
                            positionListener.onStop();
                        }
                    });
                }
            }
        }
    }


    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mediaPlayer != null) {
            mediaPlayer.start();

        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps each new texture; start is re-run here so a play request made before
        // the surface existed goes ahead now.
        surface = new Surface(surfaceTexture);
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Clearing surface first stops any later MSG_PREPARE from using the destroyed texture.
        // Returning true lets the SurfaceTexture be released.
        surface = null;
        uiHandler.obtainMessage(MSG_RELEASE).sendToTarget();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Copied to a local so a release on the player thread cannot null the field between the
        // check and the call; an IllegalStateException from a player in the wrong state skips the
        // report for this frame.
        MediaPlayer player = mediaPlayer;
        if (positionListener != null && player != null) {
            try {
                currentPosition = player.getCurrentPosition();
            } catch (IllegalStateException e) {
                return;
            }
            positionListener.onPosition(currentPosition);
        }
    }

    public final void setVideoPath(String videoPath) {
        setVideoUri(Uri.parse(videoPath));
    }

    private void setVideoUri(Uri uri) {
        this.videoUri = uri;
    }

    /**
     * targetState is set before posting so both queued messages see the play request: MSG_RELEASE
     * then keeps it and MSG_PREPARE accepts it. With no surface yet no prepare is queued, and
     * onSurfaceTextureAvailable calls start again later.
     */
    public final void start() {
        this.targetState = STATE_PLAYING;

        if (isInPlaybackState()) {
            playerHandler.obtainMessage(MSG_RELEASE).sendToTarget();
        }
        if (videoUri != null && surface != null) {
            playerHandler.obtainMessage(MSG_PREPARE).sendToTarget();
        }
    }

    public final void pause() {
        // isPaused reports this request at once, before MSG_PAUSE runs; while still preparing no
        // message is sent, and onPrepared then sees targetState PAUSED and does not start.
        targetState = STATE_PAUSED;
        if (isPlaying()) {
            playerHandler.obtainMessage(MSG_PAUSE).sendToTarget();
        }
    }

    public final boolean isPaused() {
        return targetState == STATE_PAUSED;
    }

    public final void resume() {
        // MSG_START is posted whenever the player is not playing, including when none exists, in
        // which case the handler does nothing.
        targetState = STATE_PLAYING;
        if (!isPlaying()) {
            playerHandler.obtainMessage(MSG_START).sendToTarget();
        }
    }

    public final void stop() {
        // Ends in release(true) on the player thread, which turns targetState from COMPLETED into
        // IDLE; without a playable player only targetState changes.
        targetState = STATE_COMPLETED;
        if (isInPlaybackState()) {
            playerHandler.obtainMessage(MSG_RELEASE).sendToTarget();
        }
    }

    public final boolean isPlaying() {
        // isInPlaybackState is checked first so mediaPlayer.isPlaying is only called on a non-null
        // player that is neither preparing nor failed.
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    private void mute() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
            muted = true;
        }
    }

    private void unmute() {
        if (audioManager != null && mediaPlayer != null) {
            // With both values fixed at 100 the formula gives 1 - 0 / ln(100) = 1, so unmute
            // always sets full volume.
            float maxvolume = 100;
            float currentvolume = 100;
            float volumelevel = (float) (1 - (maxvolume - currentvolume) / Math.log(maxvolume));
            mediaPlayer.setVolume(volumelevel, volumelevel);
            muted = false;
        }
    }

    private boolean isMuted() {
        return muted;
    }

    private boolean hasAudioTrack() {
        return hasAudioTrack;
    }

    private boolean isInPlaybackState() {
        return (mediaPlayer != null && playerState != STATE_ERROR &&
                playerState != STATE_IDLE && playerState != STATE_PREPARING);
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // Both states become COMPLETED, which still counts as a playback state, so a later start
        // queues MSG_RELEASE before a fresh prepare.
        playerState = STATE_COMPLETED;
        targetState = STATE_COMPLETED;
        if (controlListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    controlListener.onStop();
                    positionListener.onStop();
                }
            });
        }
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        playerState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (controlListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    controlListener.onStop();
                    positionListener.onStop();
                }
            });
        }
        return true;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // Only the prepare begun by MSG_PREPARE or startPlayback counts; if pause, stop or another
        // start changed targetState meanwhile, nothing happens and playerState stays PREPARING.
        if (targetState == STATE_PREPARING && playerState == STATE_PREPARING) {
            playerState = STATE_PREPARED;
            // Setting PREPARED first makes isInPlaybackState true for this player, so playback
            // starts right after preparing and the duration is cached in milliseconds.
            if (isInPlaybackState()) {
                unmute();
                duration = mediaPlayer.getDuration();
                mediaPlayer.start();
                playerState = STATE_PLAYING;
                targetState = STATE_PLAYING;
            }
            uiHandler.obtainMessage(MSG_PREPARE).sendToTarget();
            if (controlListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        controlListener.onStart();
                        positionListener.onStart();
                    }
                });
            }
        }
    }

    public final int getDurationSeconds() {
        // Whole seconds, truncated: 65900 ms gives 65. Gives 0 when there is no player.
        return mediaPlayer != null ? mediaPlayer.getDuration() / 1000 : 0;
    }

    /**
     * Milliseconds from the last onPrepared; -1 until then, which getDuration reports as 0.
     */
    private int duration = -1;

    public final int getDuration() {
        return duration == -1 ? 0 : duration;
    }

    @Override
    public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
        if (controlListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        videoWidth = width;
        videoHeight = height;
        // The size is stored before the message is sent, so whatever handles MSG_SIZE_CHANGED
        // already sees the new values.
        uiHandler.obtainMessage(MSG_SIZE_CHANGED).sendToTarget();
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        if (controlListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        if (controlListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        // Returning true reports the info event as handled.
        return true;
    }

    public final void setPositionListener(final PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public final void setLooping(boolean looping) {
        this.looping = looping;
    }

    public final void seekTo(int position) {
        // Negative positions and a missing player are ignored; onSeekComplete restarts playback
        // when the seek ends.
        if (position >= 0 && mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    private void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    /**
     * Integer constants for scaleMode, read by updateTextureTransform; values returns a copy so
     * callers cannot change MODES.
     */
    public static final class ScaleMode {
        private static final int[] MODES = new int[3];
        public static final int ORIGINAL = 1;
        public static final int STRETCH = 2;
        public static final int CENTER = 3;

        static {
            MODES[0] = ORIGINAL;
            MODES[1] = STRETCH;
            MODES[2] = CENTER;
        }

        private ScaleMode(String string, int i) {
        }

        public static int[] values() {
            return MODES.clone();
        }
    }

    @Override
    public final void updateTextureTransform() {
        int width = getWidth();
        int height = getHeight();

        float scX = 1.f;
        float scY = 1.f;
        // When the video is larger than the view in both dimensions each factor is the
        // video-to-view ratio, so a 1920x1080 video in a 960x540 view gives scX = scY = 2. When it
        // is smaller in both, the view-to-video ratios are assigned crosswise. When only one side
        // is larger, just one axis gets a combined ratio.
        if ((videoWidth > width) && (videoHeight > height)) {
            scX = videoWidth / width;
            scY = videoHeight / height;
        } else if ((videoWidth < width) && (videoHeight < height)) {
            scY = width / videoWidth;
            scX = height / videoHeight;
        } else if (width > videoWidth) {
            // Example: a 720x1280 video in a 1080x600 view gives scY = (1080/720)/(600/1280) =
            // 1.5/0.46875 = 3.2, with scX left at 1.
            scY = (width / videoWidth) / (height / videoHeight);
        } else if (height > videoHeight) {
            scX = (height / videoHeight) / (width / videoWidth);
        }

        int px = 0;
        int py = 0;
        // The mode picks the pivot the scale is applied around: the top-left corner for STRETCH,
        // the bottom-right corner for CENTER, and the view centre for ORIGINAL and any other
        // value.
        switch (scaleMode) {
            case ScaleMode.STRETCH:
                //pivot point = x0, y0
                //default -- no action required
                break;
            case ScaleMode.CENTER:
                //pivot point = px, py
                px = width;
                py = height;
                break;
            case ScaleMode.ORIGINAL:
                //pivot point = px, py
                px = (int) (width / 2f);

                py = (int) (height / 2f);
                break;
            default:
                px = (int) (width / 2f);
                py = (int) (height / 2f);
                break;
        }

        Matrix matrix = new Matrix();
        // When scX exceeds 1 the x axis is left unscaled and y gets scY/scX; for the 1920x1080
        // video in the 960x540 view that is 2/2 = 1, giving the identity matrix.
        if (scX > 1.0) {
            matrix.setScale(1f, scY * (1f / scX), px, py);
        } else {
            matrix.setScale(scX, scY, px, py);
        }
        setTransform(matrix);
    }
}
