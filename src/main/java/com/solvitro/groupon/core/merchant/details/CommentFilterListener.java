/*
 * Reacts to the all, good and bad radio buttons above the merchant comments. It reloads page 1
 * with tag 0, 1 or 2, then updates the button colors and records the selection in the fragment.
 */
package com.solvitro.groupon.core.merchant.details;

import android.widget.RadioGroup;

import com.solvitro.customer.R;

final class CommentFilterListener implements RadioGroup.OnCheckedChangeListener {
    final MerchantCommentFragment fragment;

    CommentFilterListener(MerchantCommentFragment merchantCommentFragment) {
        this.fragment = merchantCommentFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Checking the button that is already selected does nothing. filterIndex holds the last
        // checked view id, not the tag.
        if (i != this.fragment.filterIndex) {
            // Clears the load-more flag so paging starts again from the new first page.
            this.fragment.loadingMore = false;
            // reload the first page with the tag of the checked filter
            switch (i) {
                case R.id.mer_comment_all:
                    this.fragment.requestComments(this.fragment.merchantId, 1, 0);
                    // The tag is stored in the fragment only after the request has been issued.
                    this.fragment.tagId = 0;
                    break;
                case R.id.mer_comment_good:
                    this.fragment.requestComments(this.fragment.merchantId, 1, 1);
                    this.fragment.tagId = 1;
                    break;
                case R.id.mer_comment_bad:
                    this.fragment.requestComments(this.fragment.merchantId, 1, 2);
                    this.fragment.tagId = 2;
                    break;
                // Any other id requests nothing, but the colors and filterIndex are still updated
                // below.
                default:
                    break;
            }
            this.fragment.updateRadioColors(i);
            this.fragment.filterIndex = i;
        }
    }
}
