/*
 * Updates the register fragment's countdown text on each tick and restores the resend control once
 * the timer runs out, working directly on the fragment's fields.
 */
package com.solvitro.groupon.core.user.login;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.CountDownTimer;

final class RegisterCountdownListener implements CountDownTimer.CountDownListener {
    final RegisterFragment fragment;

    RegisterCountdownListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public final void onTick(long millis) {
        // Whole seconds in brackets, e.g. 4500 ms shows (4).
        this.fragment.countdownText.setText("(" + (millis / 1000L) + ")");
    }

    @Override
    public final void onFinish() {
        // Clearing the text, re-enabling repeatLayout and cancelling countdownTimer leave the
        // resend control ready for another code request.
        this.fragment.countdownText.setText("");
        this.fragment.repeatLayout.setBackgroundResource(R.drawable.selector_register_get_identify);
        this.fragment.repeatLayout.setEnabled(true);
        this.fragment.getRepeatText.setTextColor(this.fragment.getResources().getColorStateList(R.color.selector_get_identify_code));
        this.fragment.countdownTimer.cancel();
    }
}
