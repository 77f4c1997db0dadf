/*
 * Shows a live camera preview in a SurfaceView and saves captured JPEG photos to a storage
 * directory. onCreateView binds views, opens and configures the camera through configureCamera,
 * and registers a surface callback that starts the preview once the surface exists and releases
 * the camera when it goes away. A shutter tap reaches getPhoto, which clears the capturing flag
 * before taking a picture. PhotoTakenCallback receives the bytes, shows a loading dialog and
 * starts a background thread running a SavePhotoTask. savePicture writes the bytes to a
 * timestamped file and mirrors the image first when cameraId is 1.
 */
package com.solvitro.groupon.core.publish;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.publish.util.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCameraFragment extends BaseFragment {
    @Bind(R.id.iv_camera_title)
    ImageView changeImageView;

    Handler handler4 = new CameraHandler(this);

    /**
     * Starts true and is set false when a capture begins; getPhoto ignores taps while it is false.
     */
    boolean capturing = true;

    @Nullable
    @Bind(R.id.sfv_camera)
    SurfaceView surfaceView;

    int cameraCount;
    Camera.CameraInfo cameraInfo;
    /**
     * Null when Camera.open failed or after surfaceDestroyed released it; surfaceCreated and
     * getPhoto both check for this.
     */
    Camera camera;

    /**
     * Passed to Camera.open; id 0 gets JPEG rotation 90 and any other id 270, and id 1 is also
     * mirrored in savePicture.
     */
    int cameraId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_camera, container, false);
        ButterKnife.bind(this, v);
        // If the camera cannot be opened here, camera stays null: surfaceCreated retries once, and
        // surfaceChanged then finishes the activity.
        configureCamera();//配置相机
        changeImageView.setOnClickListener(new CameraSwitchListener(this));
        assert surfaceView != null;
        surfaceView.getHolder().setKeepScreenOn(true);
        // The surface follows the view's layout params, which configureCamera sizes to the
        // preview's aspect ratio.
        surfaceView.getHolder().setSizeFromLayout();
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback());
        return v;
    }

    /**
     * Reopens and reconfigures the camera for the current cameraId and attaches a new switch
     * listener; it does not start a preview.
     */
    private void resetCamera() {
        configureCamera();
        changeImageView.setOnClickListener(new CameraSwitchListener(this));
    }

    final void configureCamera() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        try {
            // Camera.open throws RuntimeException when the camera is unavailable or permission is
            // missing; the method then returns with camera null and leaves the layout untouched.
            camera = Camera.open(cameraId);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            camera = null;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();

        cameraCount = Camera.getNumberOfCameras();
        cameraInfo = new Camera.CameraInfo();
        List<Camera.Size> psList = parameters.getSupportedPreviewSizes();
        // Only the two ends of the supported list are compared, and whichever has the larger
        // height is used, so the list's order is not relied on.
        if (psList.size() > 0) {
            Camera.Size size0 = psList.get(0);
            Camera.Size size1 = psList.get(psList.size() - 1);

            if (size1.height > size0.height) {
                parameters.setPreviewSize(size1.width, size1.height);

                // Preview sizes are landscape while the view is portrait, so height is width ×
                // size.width / size.height, rounded down; for example, a 1080-pixel screen with a
                // 1920x1080 preview gives a view of 1080x1920.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width, width * size1.width / size1.height);
                params.addRule(RelativeLayout.BELOW, R.id.rl_my_camera);
                assert surfaceView != null;
                surfaceView.setLayoutParams(params);
            } else {
                parameters.setPreviewSize(size0.width, size0.height);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width, width * size0.width / size0.height);
                params.addRule(RelativeLayout.BELOW, R.id.rl_my_camera);
                assert surfaceView != null;
                surfaceView.setLayoutParams(params);
            }
        }
        List<Camera.Size> psps = parameters.getSupportedPictureSizes();
        if (psps.size() > 0) {
            Camera.Size size0 = psps.get(0);
            Camera.Size size1 = psps.get(psps.size() - 1);
            // Picture size follows the same rule: whichever end of the list has the larger height.
            if (size1.height > size0.height) {
                parameters.setPictureSize(size1.width, size1.height);
            } else {
                parameters.setPictureSize(size0.width, size0.height);
            }
        }
        int orientation = getDisplayOrientation(getActivity());
        camera.setDisplayOrientation(orientation);
        parameters.setPictureFormat(PixelFormat.JPEG);
        // The JPEG rotation depends only on cameraId, not on the current display rotation.
        if (cameraId == 0) {
            parameters.setRotation(90);
        } else {
            parameters.setRotation(270);
        }
        parameters.setJpegQuality(80);
        camera.setParameters(parameters);
    }

    /**
     * 照相
     */
    @OnClick(R.id.iv_camera_photo)
    public void getPhoto(View view) {
        // Skips the tap when opening failed or the surface was destroyed, and blocks a second
        // capture before the first completes.
        if (camera != null && capturing) {
            capturing = false;
            camera.takePicture(null, null, new PhotoTakenCallback());
        }
    }

    /**
     * 取消照相
     */
    @OnClick(R.id.iv_camera_cancel)
    public void cancelPhoto() {
        getActivity().finish();
    }

    /**
     * 保存照片
     *
     * @param data 照片
     * @return 照片路径
     * @throws IOException
     */
    final String savePicture(byte[] data) throws IOException {
        Date date = new Date();
        // Names have one-second resolution, so two saves within the same second write to the same
        // file, and the later one replaces the earlier.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        name += ".jpg";

        StorageManager.getInstance();
        String directory = StorageManager.getStickerSavedDir() + "/";
        File rootDirectory = new File(directory);
        // mkdir creates only the last path element, and its result is not checked; opening the
        // stream below throws if the directory is still missing.
        if (!rootDirectory.exists()) {
            rootDirectory.mkdir();
        }
        File f = new File(rootDirectory, name);
        // For id 1 the JPEG is decoded, flipped horizontally by scale(-1, 1), and re-encoded at
        // quality 100 (a 640x480 image stays 640x480 with x reversed); other ids write the camera
        // bytes unchanged.
        if (cameraId == 1) {
            Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            matrix.setScale(-1, 1);
            Bitmap bitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            FileOutputStream fos = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            bitmap.recycle();
        } else {
            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        }
        return f.getPath();
    }

    private static int getDisplayOrientation(Activity activity) {
        int degrees = 0;
        // Maps display rotation to preview degrees: an upright device (ROTATION_0) gives 90, and
        // ROTATION_90 gives 0; unknown values keep 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 90;
                break;
            case Surface.ROTATION_90:
                degrees = 0;
                break;
            case Surface.ROTATION_180:
                degrees = 270;
                break;
            case Surface.ROTATION_270:
                degrees = 180;
                break;
            default:
                break;
        }
        return degrees;
    }

    /**
     * 拍照成功的回调
     */
    final class PhotoTakenCallback implements Camera.PictureCallback {
        final MyCameraFragment fragment = MyCameraFragment.this;

        @Override
        public final void onPictureTaken(byte[] data, Camera camera) {
            try {
                // Writing to disk happens on a separate thread so the callback returns promptly;
                // any exception here is only printed, and capturing stays false.
                DialogUtil.showMaterialLoading(getActivity(), "保存中图片...");
                Runnable r1 = new SavePhotoTask(this, data);
                (new Thread(r1)).start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private final class PreviewSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            try {
                // Retries opening when the first attempt failed or surfaceDestroyed released the
                // camera; if it is still null, surfaceChanged ends the screen.
                if (camera == null) {
                    configureCamera();
                }
                if (camera == null) {
                    return;
                }
                // The preview display must be attached before startPreview; any failure in either
                // call finishes the activity.
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception ex) {
                ex.printStackTrace();
                getActivity().finish();
            }
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera == null) {
                // Reaching here with no camera means opening failed twice, so the toast asks the
                // user to grant camera permission by hand before the activity closes.
                Toast.makeText(getContext(), "请手动开启相机权限", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing the camera and setting it to null makes getPhoto skip captures until the
            // surface is created again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }

    }

}
