/*
 * WebChromeClient for the article web view. It copies each received page title into the activity's
 * title view and title queue, and hides the loading view once progress passes 70.
 */
package com.solvitro.groupon.core.information;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class InformationChromeClient extends WebChromeClient {
   final InformationDetailActivity activity;

   InformationChromeClient(InformationDetailActivity informationDetailActivity) {
      this.activity = informationDetailActivity;
   }

   @Override
   public final void onReceivedTitle(WebView webView, String title) {
      super.onReceivedTitle(webView, title);
      this.activity.mTitleView.setText(title);
      // Every title callback appends an entry, so the same title received again is queued again.
      this.activity.urlQueue.add(title);
   }

   // Hides the loading view once the page is mostly loaded.
   @Override
   public final void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // The check is strictly greater than 70, so progress 70 keeps the loading view. Each later
      // callback re-applies GONE, and loaded stays true.
      if(newProgress > 70) {
         this.activity.mLoadingView.setVisibility(8);
         this.activity.loaded = true;
      }

   }
}
