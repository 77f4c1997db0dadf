/*
 * Confirm-button handler for the clear-cache dialog: it wipes the image loader cache and the file
 * cache, shows a toast, resets the size label and closes the dialog.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.ui.AnimatedDialog;
import com.solvitro.groupon.ui.CenterToast;

final class ClearCacheListener implements View.OnClickListener {

    final SettingFragment fragment;
    final TextView textView;
    final AnimatedDialog dialog;

    ClearCacheListener(SettingFragment settingFragment, TextView cacheSize, AnimatedDialog dialog) {
        fragment = settingFragment;
        textView = cacheSize;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ImageLoader.getInstance().clearCache();
        DensityUtil.clearFileCache();
        CenterToast.makeCenterToast(fragment.getActivity(), "完成清理", Toast.LENGTH_SHORT).show();
        // The zero size is written directly rather than measured again after clearing.
        textView.setText("0.00 M");
        dialog.dismiss();
    }
}
