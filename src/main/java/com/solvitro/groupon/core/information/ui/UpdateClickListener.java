/*
 * Handles the confirm button of the update prompt: it starts UpdateService with the download
 * address under the "url" extra, shows a short centered toast and closes the dialog.
 */
package com.solvitro.groupon.core.information.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solvitro.groupon.sys.service.UpdateService;
import com.solvitro.groupon.ui.AnimatedDialog;
import com.solvitro.groupon.ui.CenterToast;

final class UpdateClickListener implements View.OnClickListener {
    UpdateClickListener(UpdateDialog updateDialog, String downloadUrl, AnimatedDialog dialog) {
        owner = updateDialog;
        url = downloadUrl;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // owner.context is set by UpdateDialog.showDialog before this listener is created.
        Intent intent = new Intent(owner.context, UpdateService.class);//创建Intent对象
        intent.putExtra("url",url);
        owner.context.startService(intent);
        CenterToast.makeCenterToast(owner.context, "正在下载。。", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    final UpdateDialog owner;
    final String url;
    final AnimatedDialog dialog;
}
