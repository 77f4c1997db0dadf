/*
 * Login hook for PraiseLoginClickListener. cancel repeats requestAttention using the adapter,
 * share and position read from that listener.
 */
package com.solvitro.groupon.core.merchant.details;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class ShareLoginCallback implements CountdownHandle {
    final PraiseLoginClickListener parent;

    ShareLoginCallback(PraiseLoginClickListener praiseLoginClickListener) {
        this.parent = praiseLoginClickListener;
    }

    @Override
    public final void cancel() {
        this.parent.adapter.requestAttention(this.parent.shareItem, this.parent.position);
    }
}
