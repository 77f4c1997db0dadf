/*
 * Drives the code countdown on the register screen, reaching the fragment's views through the
 * RegisterResponseListener that created this listener.
 */
package com.solvitro.groupon.core.user.login;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.CountDownTimer;

final class IdentifyCodeCountdownListener implements CountDownTimer.CountDownListener {
    final RegisterResponseListener handler;

    IdentifyCodeCountdownListener(RegisterResponseListener registerResponseListener) {
        this.handler = registerResponseListener;
    }

    @Override
    public final void onTick(long millis) {
        // Shows whole seconds left in brackets because integer division truncates, e.g. 59999 ms
        // gives (59).
        this.handler.fragment.countdownText.setText("(" + (millis / 1000L) + ")");
    }

    @Override
    public final void onFinish() {
        // When the countdown ends, the text is cleared, the resend layout gets its selectable
        // background and is enabled again, and then the fragment's timer is cancelled.
        this.handler.fragment.countdownText.setText("");
        this.handler.fragment.repeatLayout.setBackgroundResource(R.drawable.selector_register_get_identify);
        this.handler.fragment.repeatLayout.setEnabled(true);
        this.handler.fragment.getRepeatText.setTextColor(this.handler.fragment.getResources().getColorStateList(R.color.selector_get_identify_code));
        this.handler.fragment.countdownTimer.cancel();
    }
}
