/*
 * Loads an earlier page of theme comments when the front load-more view is tapped. It moves the
 * shared CommentPage cursor back one page and swaps the view's label for a spinner while the
 * request runs.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.merchant.theme.comment.CommentPage;

final class CommentLoadMoreListener implements View.OnClickListener {
    final ThemeActivity themeActivity;
    final CommentPage commentPager;

    CommentLoadMoreListener(ThemeActivity themeActivity, CommentPage p) {
        this.themeActivity = themeActivity;
        commentPager = p;
    }

    @Override
    public void onClick(View v) {
        themeActivity.refreshing = true;
        // The pre-decrement changes commentPager.page itself, so page 3 requests page 2 and leaves
        // the cursor at 2 for the next tap.
        ThemeRequestManager.getInstance().requestArticleComments(themeActivity, themeActivity.themeId, --commentPager.page, null);

        ((TextView)themeActivity.frontLoadMoreView.findViewById(R.id.front_load_more)).setVisibility(View.GONE);
        ((ProgressBar)themeActivity.frontLoadMoreView.findViewById(R.id.front_load_pb)).setVisibility(View.VISIBLE);
    }
}
