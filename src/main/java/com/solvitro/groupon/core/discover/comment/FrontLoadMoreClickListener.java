package com.solvitro.groupon.core.discover.comment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.merchant.theme.ThemeRequestManager;
import com.solvitro.groupon.core.merchant.theme.comment.CommentPage;

/**
 * Click handler for the header that loads earlier comments. It marks the fragment as
 * front-loading, requests the page before the item's page, and swaps the header's label for a
 * progress bar until the response arrives.
 */
final class FrontLoadMoreClickListener implements View.OnClickListener {
  final NewCommentFragment fragment;

  final CommentPage item;

  FrontLoadMoreClickListener(NewCommentFragment fragment, CommentPage item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override public void onClick(View v) {
    fragment.frontLoading = true;
    // The pre-decrement changes the shared page object itself, so with page 3 the first click
    // requests page 2 and the next click requests page 1.
    ThemeRequestManager.getInstance().requestCommentDetail(fragment, fragment.shareId, --item.page, null);
    ((TextView) fragment.frontLoadMoreView.findViewById(R.id.front_load_more)).setVisibility(View.GONE);
    ((ProgressBar) fragment.frontLoadMoreView.findViewById(R.id.front_load_pb)).setVisibility(View.VISIBLE);
  }
}
