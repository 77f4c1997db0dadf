/*
 * Lets the user crop one image and passes the result on to the publish flow. onCreate reads the
 * source path and the cover flag from the intent, loads the image and sets the starting ratio; the
 * radio group and the rotate button then adjust the crop. Done takes the cropped bitmap, shows a
 * loading dialog and saves it as a JPEG in a background task. Back on the main thread, that task
 * dispatches the saved path, frees the bitmap and closes the screen.
 */
package com.solvitro.groupon.core.publish.crop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.publish.BitmapSaver;
import com.solvitro.groupon.core.publish.util.StorageManager;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CropImageView;
import com.bumptech.glide.Glide;

public class ImageCropActivity extends AppCompatActivity {

    @Bind(R.id.id_crop_main_rg)
    RadioGroup cropTools;
    @Bind(R.id.id_crop_rotate)
    ImageView cropRotate;
    @Bind(R.id.cropImageView)
    CropImageView cropImageView;
    private String srcImagePath;
    private boolean coverImage;

    @OnClick(R.id.ic_crop_btn_cancel)
    void onCropCancel() {
        // Calls the superclass back handling directly, so the screen closes without saving.
        super.onBackPressed();
    }

    @OnClick(R.id.ic_crop_btn_done)
    void onCropDone() {
        // SaveCropTask recycles this bitmap once saving ends, so nothing may use it afterwards.
        Bitmap bitmap = cropImageView.getCroppedBitmap();
        DialogUtil.showMaterialLoading(this, "保存切图中...");
        new SaveCropTask().execute(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        srcImagePath = getIntent().getStringExtra("srcImg");
        // A cover image starts with a 9:5 crop and every other image with 1:1; a missing extra
        // counts as not a cover.
        coverImage = getIntent().getBooleanExtra("isCoverImage", false);
        configureCropView();
    }

    private void configureCropView() {
        Glide.with(this).load(srcImagePath).into(cropImageView);
        if (coverImage) {
            cropImageView.setAspectRatio(CropImageView.AspectRatio.RADIO_9_5);
        } else {
            cropImageView.setAspectRatio(CropImageView.AspectRatio.RATIO_1_1);
        }
        cropImageView.resetCropRect();
        cropImageView.setOverlayColor(Color.parseColor("#A6000000"));
        cropImageView.setFrameColor(Color.parseColor("#009ff0"));
        cropImageView.setHandleColor(Color.parseColor("#009ff0"));
        cropImageView.showFrame();
        cropImageView.showGrid();
        cropImageView.setGridMode(CropImageView.ShowMode.NOT_SHOW);
        cropImageView.setHandleMode(CropImageView.ShowMode.SHOW_ALWAYS);
        bindListeners();
    }

    private void bindListeners() {

        cropTools.setOnCheckedChangeListener(new RatioCheckedListener(this));
        cropRotate.setOnClickListener(new RotateClickListener(this));

    }

    private final class SaveCropTask extends AsyncTask<Bitmap, String, String> {

        Bitmap bitmap;

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            try {
                bitmap = bitmaps[0];
                // The return value is dropped; the call runs only for any side effect it has
                // before the static directory lookup.
                StorageManager.getInstance();
                // The file is named after the current time in milliseconds, so saves made in
                // different milliseconds get different files.
                String path = StorageManager.getStickerSavedDir() + "/" + System.currentTimeMillis() + ".jpg";
                return BitmapSaver.save(path, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // Runs on the main thread. A failed save keeps the picture being edited as it was.
            if (path == null) {
                CenterToast.makeCenterToast(ImageCropActivity.this, "图片处理错误，请退出相机并重试", Toast.LENGTH_SHORT).show();
            } else {
                EventData eventData = new EventData("publish_eventsource", 1542, path);
                EventBus.getInstance().dispatchEvent(eventData);
            }
            // The bitmap is recycled and the screen finishes whether or not the save succeeded.
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = null;
            DialogUtil.dismissAll();
            finish();
        }
    }
}
