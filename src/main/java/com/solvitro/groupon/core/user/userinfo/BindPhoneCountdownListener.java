/*
 * Updates the bind fragment's get-code button on each countdown tick with the seconds left. On
 * finish it restores the button's normal look, enables it and cancels the fragment's countdown
 * timer.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.CountDownTimer;

/**
 * Drives the bind screen's get-code button while the resend countdown runs.
 */
final class BindPhoneCountdownListener implements CountDownTimer.CountDownListener {

    final BindPhoneFragment fragment;

    BindPhoneCountdownListener(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division floors the seconds, so 4999 ms left shows 4.
        SpannableString sps = new SpannableString("(" + millisUntilFinished / 1000 + ")再次获取");
        // Only the bracketed number is coloured; for 12 s the span covers "(12)", indices 0 to 4.
        sps.setSpan(new ForegroundColorSpan(this.fragment.getResources().getColor(R.color.color_get_identify_code)), 0, ("(" + millisUntilFinished / 1000 + ")").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.fragment.getIdentifyButton.setText(sps);
    }

    @Override
    public final void onFinish() {
        this.fragment.getIdentifyButton.setBackgroundResource(R.drawable.selector_register_get_identify);
        this.fragment.getIdentifyButton.setTextColor(this.fragment.getResources().getColorStateList(R.color.selector_get_identify_code));
        this.fragment.getIdentifyButton.setText("获取验证码");
        this.fragment.getIdentifyButton.setEnabled(true);
        // Cancels the fragment's own timer; countdown must be set by this point, since it is used
        // with no null check.
        this.fragment.countdown.cancel();
    }
}
