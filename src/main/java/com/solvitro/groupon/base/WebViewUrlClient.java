/*
 * Intercepts navigations in the fragment's WebView and turns some URLs into native actions. tel:
 * links open the dialer. A zbbTarget query parameter either sends its own query string to the
 * event bus and closes the activity, or opens an app activity named by class and closes the
 * current one. Other URLs are left to the WebView to load.
 */
package com.solvitro.groupon.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.NetworkUtils;

final class WebViewUrlClient extends WebViewClient {
    final BaseWebViewFragment fragment;

    WebViewUrlClient(BaseWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Returns true when the URL was handled natively, so the WebView does not load it.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            // Matches tel: anywhere in the URL, not just at its start.
            if (url.indexOf("tel:") >= 0) {
                Uri telUri = Uri.parse(url);
                Intent dialIntent = new Intent("android.intent.action.DIAL", telUri);
                this.fragment.startActivity(dialIntent);
                return true;
            }

            String target = NetworkUtils.parseUrlParams(url).getString("zbbTarget");
            if (!TextUtils.isEmpty(target)) {
                Intent intent = null;
                // Splits at the last ?: "com.solvitro.groupon.X?id=3" gives target
                // "com.solvitro.groupon.X" and extraInfo "id=3"; a ? at position 0, or none at
                // all, leaves extraInfo empty.
                int index = target.lastIndexOf("?");
                String extraInfo;
                if (index > 0) {
                    //提取出?后面的参数
                    String targetClassName = target.substring(0, index);
                    String params = target.substring(index + 1, target.length());
                    //目标地址
                    target = targetClassName;
                    // 目标参数
                    extraInfo = params;
                } else {
                    extraInfo = "";
                }

                // With parameters, no activity is started: the parameters go out as event 265 from
                // "index_eventsource", then the host activity finishes with result -1 (RESULT_OK).
                if (extraInfo != null && !"".equals(extraInfo)) {
                    EventBus.getInstance().dispatchEvent(new EventData("index_eventsource", 265, extraInfo));
                    this.fragment.getActivity().setResult(-1, null);
                    this.fragment.getActivity().finish();
                    return true;
                } else {
                    try {
                        // Only the app's own screens may be named by a page.
                        Class activityClass = target.startsWith("com.solvitro.groupon.") ? Class.forName(target) : Object.class;
                        // Also requires a host activity that is present and not finishing;
                        // otherwise no intent is sent.
                        if (Activity.class.isAssignableFrom(activityClass) && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                            intent = new Intent(this.fragment.getActivity(), activityClass);
                            this.fragment.getActivity().startActivity(intent);
                            this.fragment.getActivity().finish();
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Consumed even when the class is missing or is not an activity, so the URL
                    // never loads in the WebView.
                    return true;
                }
            }
        }

        // With no tel: and no zbbTarget, the WebView loads the URL itself.
        return false;
    }
}
