package com.solvitro.groupon.core.user.userinfo;

import android.view.View;

import com.solvitro.groupon.core.user.UserInfoApi;

/**
 * Chooses female: the choice is kept in the fragment and sent to the server; the fragment returns it
 * to the caller when the 1282 reply succeeds.
 */
final class ChangeSexFemaleListener implements View.OnClickListener {

    final ChangeSexFragmment fragment;

    ChangeSexFemaleListener(ChangeSexFragmment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.isGirl = true;
        UserInfoApi.getInstance().updateSex(this.fragment, false);
    }
}
