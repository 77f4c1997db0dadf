/*
 * Runnable for a successful feedback submission: it calls DialogUtil.dismissAll, then shows a
 * toast and goes back if the fragment is still attached.
 */
package com.solvitro.groupon.core.user.setting;

import android.app.Activity;
import android.widget.Toast;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.ui.CenterToast;

final class FeedbackSuccessRunnable implements Runnable {

    final FeedbackFragmment fragment;

    FeedbackSuccessRunnable(FeedbackFragmment feedbackFragmment) {
        fragment = feedbackFragmment;
    }

    @Override
    public final void run() {
        // Runs before the activity check, so dialogs close even after the fragment detaches.
        DialogUtil.dismissAll();
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        CenterToast.makeCenterToast(activity, "提交成功，感谢你对乐购的支持！！", Toast.LENGTH_SHORT).show();
        activity.onBackPressed();
    }
}
