/*
 * Listener for the merchant comment list. Both of its callbacks are empty, and it only keeps a
 * reference to its fragment.
 */
package com.solvitro.groupon.core.merchant.details;

import com.marshalchen.ultimaterecyclerview.e_2;

final class CommentListListener implements e_2.a_2 {
    final MerchantCommentFragment fragment;

    /**
     * No action.
     */
    @Override
    public final void a() {
    }

    CommentListListener(MerchantCommentFragment merchantCommentFragment) {
        this.fragment = merchantCommentFragment;
    }

    /**
     * No action.
     */
    @Override
    public final void a(int i) {
    }
}
