/*
 * Runnable that reads the image cache's storage size and hands it, with the target text view, to a
 * new CacheSizeTask.
 */
package com.solvitro.groupon.core.user.setting;

import android.widget.TextView;

import com.solvitro.groupon.common.util.ImageLoader;

final class CacheSizeRunnable implements Runnable {

    final SettingFragment fragment;
    final TextView textView;

    CacheSizeRunnable(SettingFragment settingFragment, TextView cacheSize) {
        fragment = settingFragment;
        textView = cacheSize;
    }

    @Override
    public final void run() {
        // CacheSizeTask is an inner class of the fragment, so it is created through the fragment.
        fragment.new CacheSizeTask(textView, ImageLoader.getInstance().getCache().getStorage().getSize()).execute(new Void[0]);
    }
}
