/*
 * Title-click callback that scrolls the article web view back to its top-left corner, so a tap on
 * the title returns to the start of the page.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.discover.ui.TitleClickListener;

final class ScrollToTopListener implements TitleClickListener.ScrollToTopCallback {
   final InformationDetailActivity activity;

   ScrollToTopListener(InformationDetailActivity informationDetailActivity) {
      this.activity = informationDetailActivity;
   }

   @Override
   public final void onScrollToTop() {
      this.activity.mInforWebView.scrollTo(0, 0);
   }
}
