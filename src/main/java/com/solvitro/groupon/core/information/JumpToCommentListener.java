/*
 * Toolbar comment action that calls the loaded page's own jumpToCommentTop script through a
 * javascript: URL, so the page itself moves to its comment section.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.ui.BottomToolBar;

final class JumpToCommentListener implements BottomToolBar.CommentClickListener {
   final InformationDetailActivity activity;

   JumpToCommentListener(InformationDetailActivity informationDetailActivity) {
      this.activity = informationDetailActivity;
   }

   @Override
   public final void onAction() {
      this.activity.mInforWebView.loadUrl("javascript:jumpToCommentTop()");
   }
}
