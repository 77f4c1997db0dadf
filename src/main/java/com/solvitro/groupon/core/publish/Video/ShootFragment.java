/*
 * Records a short video with the camera and hands it on to publishing. onCreateView binds the
 * views, copies the merchant, type and topic arguments into fields, attaches a touch listener to
 * the shoot button, starts an audio thread, then opens the camera and sizes a 4:3 preview.
 * SurfaceCallback attaches and starts the preview once the surface is ready and releases the
 * camera when the surface goes away. startRecording starts a one-shot 15.5-second timer and a 50
 * ms tick, creates a timestamped mp4 and hands the unlocked camera to a MediaRecorder.
 * stopRecording cancels the timers and stops the recorder. onRecordFinished then either opens
 * PublishActivity with the file path or, for takes under 5 seconds, shows a hint and keeps the
 * preview live.
 */
package com.solvitro.groupon.core.publish.Video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.core.publish.PublishActivity;
import com.solvitro.groupon.core.publish.ui.RingProgressBar;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.publish.util.StorageManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class ShootFragment extends BaseFragment{
    @Bind(R.id.tv_shoot_video) TextView shoot_video;
    @Bind(R.id.sfv_video) SurfaceView sfv_video;
    @Bind(R.id.rpb_progress) RingProgressBar progressBar;
    @Bind(R.id.rl_shoot_video_bottom) RelativeLayout relativeLayout;
    @Bind(R.id.tv_shoot_video_shoot) TextView textView;
    private EntrySource publishType;
    private String merchantId;
    private String merchantName;
    private String topicId;
    /**
     * The recorder and camera are shared by setupCamera, SurfaceCallback, startRecording and
     * stopRecording.
     */
    MediaRecorder recorder;
	File videoFile = null;
	Camera camera;
	//录制的进度
	float recordProgress = 0;
	//记录开始时间
	long recordStartTime;
	//录制时间
	Timer progressTimer;
	//录制大于限定时间，自动停止录制
	Timer limitTimer;
	private int cameraCount;
	//保存录制是保留还是抛弃,true表示保留，false表示抛弃
	boolean keepVideo = true;
	private Camera.Parameters cameraParams;
	boolean previewStarted = false;
	private Camera.CameraInfo cameraInfo;
	/**
	 * The id opened by setupCamera; startRecording also uses it to choose the orientation hint.
	 */
	int cameraId = 0;
	private RelativeLayout.LayoutParams previewLayoutParams;

	Handler handler = new ShootHandler(this);

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public final void surfaceCreated(SurfaceHolder hold) {
         try {
	         // Any exception while attaching the holder shows a permission toast and closes the
	         // host activity.
	         camera.setPreviewDisplay(sfv_video.getHolder());

         } catch (Exception e) {
			    Toast.makeText(getActivity(), "没有权限,请手动开启", Toast.LENGTH_SHORT).show();
			    getActivity().finish();

         }

        }


        @Override

        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// camera is null once surfaceDestroyed has released it; in that case the preview is
			// not restarted.
			if(camera == null)
			{

				Toast.makeText(getActivity(), "没有权限,请手动开启", Toast.LENGTH_SHORT).show();
			    getActivity().finish();

				return;
			}
			// The parameters, including the preview size chosen in setupCamera, must be applied
			// before startPreview.
			camera.setParameters(cameraParams);
			camera.startPreview();

		  	previewStarted = true;
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
        	// Stops and releases the camera, then nulls it so a later surfaceChanged bails out
        	// instead of touching a released camera.
        	if(camera != null) {
			  	camera.stopPreview();//停止预览
			  	camera.release();//释放资源
			  	camera = null;
			}
        }
   }
    @OnClick(R.id.iv_shoot_video_cancel)
    public void cancel(View view)
    {
        getActivity().finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shoot_video,container, false);
        ButterKnife.bind(this, view);
        // The arguments are optional; without them the fields stay null, and onRecordFinished
        // checks for that before forwarding them.
        if(getArguments() != null)
        {
            merchantId = getArguments().getString("merchantId");
            merchantName = getArguments().getString("merchantName");
            publishType = (EntrySource) getArguments().getSerializable("type");
            topicId = getArguments().getString("topicId");
        }
		cameraCount = Camera.getNumberOfCameras();
		cameraInfo= new Camera.CameraInfo();

		shoot_video.setOnTouchListener(new ShootTouchListener(this));
		new Thread(new AudioRecordRunnable(this)).start();
		setupCamera();
		return view;
    }

    private void setupCamera()
    {
        try {
			// Camera.open throws when the camera is busy or permission is denied. The fragment
			// then finishes before registering the surface callback.
			camera = Camera.open(cameraId);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "请手动开启权限", Toast.LENGTH_SHORT).show();
		    getActivity().finish();
		    return;
		}
		sfv_video.getHolder().setKeepScreenOn(true);

	    sfv_video.getHolder().addCallback(new SurfaceCallback());
        sfv_video.getHolder().setSizeFromLayout();
		// Rotates the preview 90 degrees for a portrait screen.
		camera.setDisplayOrientation(90);

		cameraParams = camera.getParameters();
		List<Camera.Size> prevSizes = cameraParams.getSupportedPreviewSizes();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		if(prevSizes.size() > 0){
			Camera.Size biggest = prevSizes.get(0);
			Camera.Size smallest = prevSizes.get(prevSizes.size() - 1);
			// Compares the first and last heights to tell whether the list runs from largest to
			// smallest. If it does, the loop breaks at the first 4:3 size. Otherwise the other
			// loop runs to the end, so the last match wins. Either way the largest 4:3 size is
			// chosen. The check uses integer division: 480/3*4 = 640 matches 640x480, while
			// 1080/3*4 = 1440 rejects 1920x1080.
			if(smallest.height <= biggest.height)
			{
				for(int i = 0; i< prevSizes.size(); i++)
				{
					if(prevSizes.get(i).height/3*4 == prevSizes.get(i).width)
					{
						cameraParams.setPreviewSize(prevSizes.get(i).width, prevSizes.get(i).height);
						break;
					}
				}

			    // The preview spans the screen width at 4:3; for example, a width of 1080 gives a
			    // height of 1440. It is placed below the rl_my_camera view.
			    previewLayoutParams = new RelativeLayout.LayoutParams(width, width*4/3);
			    previewLayoutParams.addRule(RelativeLayout.BELOW, R.id.rl_my_camera);
			    sfv_video.setLayoutParams(previewLayoutParams);
			}
			else
			{
				int sizeIndex = 0;
				for(sizeIndex = 0;  sizeIndex < prevSizes.size(); sizeIndex++)
				{
					if(prevSizes.get(sizeIndex).height/3*4 == prevSizes.get(sizeIndex).width)
					{
						cameraParams.setPreviewSize(prevSizes.get(sizeIndex).width, prevSizes.get(sizeIndex).height);

					}
				}

			    previewLayoutParams = new RelativeLayout.LayoutParams(width, width*4/3);
			    previewLayoutParams.addRule(RelativeLayout.BELOW, R.id.rl_my_camera);
			    sfv_video.setLayoutParams(previewLayoutParams);


			}
		}
    }

    /**
     * Repeats the camera lookup, shoot-button listener and audio thread start that onCreateView
     * performs.
     */
    private void initCameraInfo()
    {
		cameraCount = Camera.getNumberOfCameras();
		cameraInfo= new Camera.CameraInfo();


		shoot_video.setOnTouchListener(new ShootTouchListener(this));
		new Thread(new AudioRecordRunnable(this)).start();
    }

	final void stopRecording() {
		// Takes shorter than 5000 ms since recordStartTime are marked for discard.
		if ((System.currentTimeMillis()  - recordStartTime)<5000) {
			keepVideo = false;
		}
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (limitTimer != null) {
			limitTimer.cancel();
		}
		if(recorder != null)
		{
			// Detaches the error listener and preview surface before calling stop.
			recorder.setOnErrorListener(null);
			recorder.setPreviewDisplay(null);
			try {
				// stop throws when nothing usable was recorded. The catch marks the take for
				// discard and returns, but finally still runs onRecordFinished.
				recorder.stop();
			} catch (Exception e) {
				keepVideo = false;
				return;
			} finally {
				onRecordFinished();
			}
		}
	}

	private void onRecordFinished() {
		// The keep path forwards the merchant and topic extras when present, plus the file path,
		// to PublishActivity. It then releases the recorder, posts event 114 with the path and
		// closes the activity.
		if (keepVideo) {
			Intent intent = new Intent();
			if(merchantId != null && merchantName != null)
			{
				intent.putExtra("merchantId", merchantId);
				intent.putExtra("merchantName", merchantName);
			}

			intent.putExtra("type", publishType);

			if(topicId != null)
			{
				intent.putExtra("topicId", topicId);
			}
			intent.setClass(getActivity(), PublishActivity.class);
			intent.putExtra("path", videoFile.getPath());
			startActivity(intent);
			recorder.release();
			recorder = null;
			EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 114, videoFile.getPath()));
			getActivity().finish();
		} else {
			// The discard path posts event 113 with the File, shows the duration hint and
			// reattaches the preview surface. It runs a ReleaseHintRunnable on the hint view after
			// 1.5 seconds.
			EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 113, videoFile));
			textView.setText("拍摄时间要多于5秒且小于15秒");
			recorder.setPreviewDisplay(sfv_video.getHolder().getSurface());
			textView.postDelayed(new ReleaseHintRunnable(this), 1500L);
		}
		// Both paths reset the shoot button to its normal background.
		shoot_video.setBackgroundResource(R.drawable.shape_shoot_video_normal);
	 }

	void startRecording() {
		progressTimer = new Timer();
		limitTimer = new  Timer();
		// The limit task fires once, 15500 ms after recording starts. The progress task runs
		// immediately and then every 50 ms.
		limitTimer.schedule(new ShootTickTask(this), 15500L);

		progressTimer.schedule(new ProgressTickTask(this), 0,
				50);
		StorageManager.getInstance();
		// mkdir creates only the last directory level, so this relies on the parent directory
		// existing.
		String parentPath = StorageManager.getVideoSavedDir() + "/";
		File file = new File(parentPath);
		if(!file.exists()) {
			file.mkdir();
		}
		Date date = new Date();
		// File names resolve to the second, so two takes started in the same second map to the
		// same file.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String videoName = format.format(date) + ".mp4";
		videoFile = new File(file, videoName);
		// The camera must be unlocked before setCamera so MediaRecorder can take control of it.
		camera.unlock();
		// Releases any recorder left over from an earlier take before creating a new one.
		if (recorder != null) {
			recorder.release();
		}
		recorder = new MediaRecorder();
		recorder.reset();
		// Camera id 0 gets a 90-degree hint. Other cameras get 270, except on models whose name
		// contains "M8w", which get 90.
		if (cameraId == 0) {
			recorder.setOrientationHint(90);
		}
		else {
			if (Build.MODEL.contains("M8w")) {
				recorder.setOrientationHint(90);
			}
			else
				recorder.setOrientationHint(270);
		}
		recorder.setCamera(camera);

		// MediaRecorder needs its audio and video sources set before setProfile.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);


		CamcorderProfile profile = null;
		// Profiles 7, 2 and 4 are tried in that order and the first one the device has is used; if
		// none is present, profile stays null.
		if (CamcorderProfile.hasProfile(7)) {
			profile = CamcorderProfile.get(7);
		} else if (CamcorderProfile.hasProfile(2)) {
			profile = CamcorderProfile.get(2);
		} else if (CamcorderProfile.hasProfile(4)) {
			profile = CamcorderProfile.get(4);
		}


		// 视频输出目录

		try {
			// These calls follow the order the MediaRecorder state machine requires: profile,
			// output file, preview surface, prepare, then start.
			recorder.setProfile(profile);
			recorder.setOutputFile(videoFile.getAbsolutePath());
			recorder.setPreviewDisplay(sfv_video.getHolder().getSurface());

			recorder.prepare();
			// 开始录制
			recorder.start();
		} catch (Exception e) {
			// Any failure in setProfile, setOutputFile, prepare or start goes through stopRecording.
			e.printStackTrace();
			stopRecording();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
