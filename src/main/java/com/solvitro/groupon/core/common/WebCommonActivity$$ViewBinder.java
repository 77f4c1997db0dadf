/*
 * Binds WebCommonActivity's views for Butter Knife. bind looks up each required view in the
 * source, casts it to its field's type, stores it on the target, and attaches ShareClickListener
 * to the share icon. unbind nulls the same six fields. findRequiredView throws when an id is
 * missing from the layout, and the quoted field names feed that error message.
 */
package com.solvitro.groupon.core.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.information.SpinnerLoader;

public class WebCommonActivity$$ViewBinder<T extends WebCommonActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_webview_back_button, "field 'commonWebviewBackButton'");
    target.commonWebviewBackButton = finder.castView(view, R.id.common_webview_back_button, "field 'commonWebviewBackButton'");
    view = finder.findRequiredView(source, R.id.common_webview_title, "field 'commonWebviewTitle'");
    target.commonWebviewTitle = finder.castView(view, R.id.common_webview_title, "field 'commonWebviewTitle'");
    view = finder.findRequiredView(source, R.id.common_detail_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.common_detail_webview, "field 'mWebView'");
    // This view carries both a field and the share click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.iv_activity_share, "field 'ivActivityShare' and method 'share'");
    target.ivActivityShare = finder.castView(view, R.id.iv_activity_share, "field 'ivActivityShare'");
    view.setOnClickListener(new ShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_web_detail_loading, "field 'mWebLoading'");
    target.mWebLoading = finder.castView(view, R.id.common_web_detail_loading, "field 'mWebLoading'");
    view = finder.findRequiredView(source, R.id.activity_detail_share_button, "field 'share'");
    target.share = finder.castView(view, R.id.activity_detail_share_button, "field 'share'");
  }

  /**
   * After unbind, code that reads these fields, such as the listeners and WebView clients in this
   * package, sees null.
   */
  @Override public void unbind(T target) {
    target.commonWebviewBackButton = null;
    target.commonWebviewTitle = null;
    target.mWebView = null;
    target.ivActivityShare = null;
    target.mWebLoading = null;
    target.share = null;
  }
}
