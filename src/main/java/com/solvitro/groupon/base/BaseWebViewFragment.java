/*
 * Shows a web page in a ProgressWebView, loading the address from the hosting activity's EXTRA_URL
 * intent extra.
 */
package com.solvitro.groupon.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.ProgressWebView;

public class BaseWebViewFragment extends BaseFragment {

    private ProgressWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_base_webview, container, false);
        webView = (ProgressWebView) view.findViewById(R.id.income_guide_web);
        // LOAD_NO_CACHE makes each load come from the network rather than the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // getDir creates the app-private "database" directory if it is missing; its path becomes
        // where geolocation permissions are stored.
        String dir = getActivity().getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewUrlClient(this));
        Intent intent = getActivity().getIntent();
        // Starts empty so an activity without an intent still reaches loadUrl.
        String url = "";
        if (intent != null) {
            url = intent.getStringExtra(BaseWebViewActivity.EXTRA_URL);
        }
        webView.loadUrl(url);
        return view;
    }
}
