/*
 * On every message, whatever its content, moves fragment.adPager to fragment.bannerIndex with a
 * smooth scroll. This runs on the thread of the Looper passed in.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CreditsMallHandler extends Handler {
    final CreditsMallFragment fragment;

    CreditsMallHandler(final CreditsMallFragment fragment, final Looper main) {
        super(main);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // 将轮播图切换到当前索引
        fragment.adPager.setCurrentItem(fragment.bannerIndex, true);
    }
}
