/*
 * Scroll-to-top callback held for the information fragment; its onScrollToTop body is empty, so
 * calling it has no effect.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.discover.ui.TitleClickListener;

final class InformationFragmentCallback
        implements TitleClickListener.ScrollToTopCallback {
    final InformationFragment fragment;

    InformationFragmentCallback(InformationFragment paramInformationFragment) {
        this.fragment = paramInformationFragment;
    }

    @Override
    public final void onScrollToTop() {
    }
}
