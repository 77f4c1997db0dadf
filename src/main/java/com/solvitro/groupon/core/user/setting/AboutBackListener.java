/*
 * Click handler for the about screen's back image; it finishes the activity that hosts the given
 * AboutFragmment, closing the screen.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

final class AboutBackListener implements View.OnClickListener {
    final AboutFragmment fragment;

    AboutBackListener(AboutFragmment paramAboutFragmment) {
        fragment = paramAboutFragmment;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.getActivity().finish();
    }
}
