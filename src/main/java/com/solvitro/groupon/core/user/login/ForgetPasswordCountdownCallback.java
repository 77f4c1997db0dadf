/*
 * Drives the fragment's get-code button while the resend countdown runs. Each tick shows the
 * seconds left, and finish restores the button so a new code can be requested.
 */
package com.solvitro.groupon.core.user.login;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.CountDownTimer;

final class ForgetPasswordCountdownCallback implements CountDownTimer.CountDownListener {
    final ForgetPasswordFragment fragment;

    ForgetPasswordCountdownCallback(ForgetPasswordFragment forgetPasswordFragment) {
        this.fragment = forgetPasswordFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Seconds are truncated, so 59,400 ms left shows "(59)再次获取". The span colours only the
        // "(59)" prefix, whose length is computed from the same expression.
        SpannableString sps = new SpannableString("(" + millisUntilFinished/1000 + ")再次获取");
        sps.setSpan(new ForegroundColorSpan(this.fragment.getResources().getColor(R.color.color_get_identify_code)), 0, ("(" + millisUntilFinished/1000 + ")").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.fragment.getCodeButton.setText(sps);
    }

    @Override
    public final void onFinish() {
        // Puts back the clickable background, colour list, text and enabled state, then cancels
        // the fragment's countDown timer.
        this.fragment.getCodeButton.setBackgroundResource(R.drawable.selector_register_get_identify);
        this.fragment.getCodeButton.setTextColor(this.fragment.getResources().getColorStateList(R.color.selector_get_identify_code));
        this.fragment.getCodeButton.setText("获取验证码");
        this.fragment.getCodeButton.setEnabled(true);
        this.fragment.countDown.cancel();
    }
}
