/*
 * Login hook for PraiseClickListener. Its cancel method continues the praise by calling sendPraise
 * on the listener that opened login.
 */
package com.solvitro.groupon.core.merchant.details;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class PraiseLoginCallback implements CountdownHandle {
    final PraiseClickListener outer;

    PraiseLoginCallback(PraiseClickListener praiseClickListener) {
        this.outer = praiseClickListener;
    }

    @Override
    public final void cancel() {
        this.outer.sendPraise();
    }
}
