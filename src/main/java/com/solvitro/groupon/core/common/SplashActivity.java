package com.solvitro.groupon.core.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.util.DensityUtil;

import java.io.File;

/**
 * Launcher screen. Shows the start-page image that StartPageLoader caches in
 * DensityUtil.getCacheDir(), then opens the guide on the first launch and the main screen on
 * every later one.
 */
public class SplashActivity extends Activity {
    /** Set once the guide has been opened, in the ZzApp.PREFERENCE_NAME preferences. */
    private static final String GUIDE_SHOWN_KEY = "CONFIG_GUIDE_SHOWN";
    private static final long SPLASH_DELAY = 2000L;

    private Runnable next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // StartPageLoader keeps at most one image in the cache directory.
        File[] files = new File(DensityUtil.getCacheDir()).listFiles();
        if (files != null && files.length > 0) {
            Bitmap image = BitmapFactory.decodeFile(files[0].getAbsolutePath());
            if (image != null) {
                ((ImageView) findViewById(R.id.splash_image)).setImageBitmap(image);
            }
        }

        SharedPreferences prefs = getSharedPreferences(ZzApp.PREFERENCE_NAME, MODE_PRIVATE);
        if (prefs.getBoolean(GUIDE_SHOWN_KEY, false)) {
            next = new SplashToMainRunnable(this);
        } else {
            prefs.edit().putBoolean(GUIDE_SHOWN_KEY, true).apply();
            next = new SplashToGuideRunnable(this);
        }
        ZzApp.mainHandler.postDelayed(next, SPLASH_DELAY);
    }

    /** Leaving the splash early (back key) cancels the pending switch. */
    @Override
    protected void onDestroy() {
        ZzApp.mainHandler.removeCallbacks(next);
        super.onDestroy();
    }
}
