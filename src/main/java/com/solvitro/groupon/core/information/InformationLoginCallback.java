/*
 * Login hook for reply links: its cancel method opens the comment dialog of the web client's
 * activity, so a user who had to log in first still reaches the reply box.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class InformationLoginCallback implements CountdownHandle {
    final InformationDetailWebClient webClient;

    InformationLoginCallback(InformationDetailWebClient paramInformationDetailWebClient) {
        this.webClient = paramInformationDetailWebClient;
    }

    @Override
    public final void cancel() {
        this.webClient.activity.commentDialog.show();
    }
}
