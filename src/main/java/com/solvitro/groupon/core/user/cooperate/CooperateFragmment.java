/*
 * Fragment showing the cooperation info page. It wires the title bar's back button to
 * BackClickListener and loads a web page into a ProgressWebView whose link handling goes through
 * DialWebViewClient.
 */
package com.solvitro.groupon.core.user.cooperate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.ui.CustomTitleBar;
import com.solvitro.groupon.ui.ProgressWebView;

/**
 * 合作说明
 */
public class CooperateFragmment extends BaseFragment {

    private CustomTitleBar titleBar;
    private ProgressWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_cooperate, container, false);
        this.titleBar = ((CustomTitleBar)view.findViewById(R.id.id_cooperate_title));
        this.titleBar.setLeftClickListener(new BackClickListener(this));

        this.webView = ((ProgressWebView)view.findViewById(R.id.spread_cooperate_webview));
        this.webView.getSettings().setCacheMode(2);
        // The page address is the shared API base URL followed by the cooperate_url string
        // resource, joined with no separator, so any slash between them has to come from one of
        // the two parts.
        String url = com.solvitro.groupon.core.ApiConstants.baseUrl + getResources().getString(R.string.cooperate_url);

        this.webView.loadUrl(url);
        // The client is given this fragment so it can start the dialer activity when the page
        // opens a phone link.
        this.webView.setWebViewClient(new DialWebViewClient(this));
        return view;
    }

}
