package com.solvitro.groupon.core.user.setting;

import android.widget.Toast;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.ui.CenterToast;

/**
 * Runs after a feedback submit succeeds.
 */
final class FeedbackSuccessRunnable implements Runnable {

    final FeedbackFragmment fragment;

    FeedbackSuccessRunnable(FeedbackFragmment feedbackFragmment) {
        fragment = feedbackFragmment;
    }

    @Override
    public final void run() {
        // Closes every dialog, including the "正在提交" progress dialog.
        DialogUtil.dismissAll();
        CenterToast.makeCenterToast(this.fragment.getActivity(), "提交成功，感谢你对乐购的支持！！", Toast.LENGTH_SHORT).show();
        // The toast is shown before leaving the screen, since it needs the activity.
        fragment.getActivity().onBackPressed();
    }
}
