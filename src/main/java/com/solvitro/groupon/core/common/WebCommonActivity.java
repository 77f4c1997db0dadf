/*
 * Shows a web page inside the app with a title bar and an optional share action. onCreate reads
 * the url, title and share texts from the launching intent, binds views, and configures the
 * WebView. It attaches WebTitleChromeClient for the page title and WebViewLoadClient for loading
 * state, then loads the url with an app=1 query parameter added. The title-bar back button and the
 * back key both walk the web history before closing. share sends the unmodified url through
 * ShareManager, and onDestroy resets it.
 */
package com.solvitro.groupon.core.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.core.information.SpinnerLoader;
import com.solvitro.groupon.ui.ShareDialog;

public class WebCommonActivity extends BaseActivity {

    /**
     * Holds null when the intent carries no url.
     */
    private String originalUrl;

    private String url;

    private String title;

    private String activityTitle;
    private String activityImage;
    private String activityContent;

    /**
     * Package-private so WebBackClickListener can read it; a back step taken while it is 0 hides
     * the share button.
     */
    int backCount = 0;

    /**
     * The bound fields are package-private so the generated binder assigns them and the listeners
     * and clients in this package read them directly.
     */
    @Bind(R.id.common_webview_back_button)
    RelativeLayout commonWebviewBackButton;

    @Bind(R.id.common_webview_title)
    TextView commonWebviewTitle;

    @Bind(R.id.activity_detail_share_button)
    ImageView share;
    @Bind(R.id.common_detail_webview)
    WebView mWebView;
    @Bind(R.id.iv_activity_share)
    ImageView ivActivityShare;
    @Bind(R.id.common_web_detail_loading)
    SpinnerLoader mWebLoading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        // Must run after setContentView and before any bound field below is touched, since the
        // fields stay null until bind.
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        // The unmodified address is kept for sharing, so the shared link never carries the
        // "app=1" parameter that only the in-app load gets.
        originalUrl = url;
        if (url != null) {
            // For example, "/deal" becomes "/deal?app=1", and "/deal?id=3" becomes
            // "/deal?id=3&app=1".
            url = url + (url.contains("?") ? "&" : "?") + "app=1";
        }
        title = getIntent().getStringExtra("title");
        activityTitle = getIntent().getStringExtra("activityTitle");
        activityImage = getIntent().getStringExtra("activityImage");
        activityContent = getIntent().getStringExtra("activityContent");
        // The share icon stays visible when at least one of the three share texts is non-empty;
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(activityTitle) && TextUtils.isEmpty(activityImage) && TextUtils.isEmpty(activityContent)){
            ivActivityShare.setVisibility(View.GONE);
        }
        commonWebviewTitle.setText(title);
        commonWebviewBackButton.setOnClickListener(new WebBackClickListener(this));

        // The spinner ends up visible whatever its earlier state, and WebViewLoadClient hides it
        // when the page finishes.
        if (mWebLoading.getVisibility()==View.VISIBLE){
            mWebLoading.setVisibility(View.GONE);
        }
        mWebLoading.setVisibility(View.VISIBLE);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setSupportZoom(false);
        // JavaScript runs in loaded pages, zoom is off, and network images load.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);

        // Replaces the intent's title in the bar once the page reports its own title.
        WebTitleChromeClient titleChromeClient = new WebTitleChromeClient(this);
        mWebView.setWebChromeClient(titleChromeClient);
        //重写一个WebViewClient 这个可以监听状态加载
        WebViewClient mWebViewClient = new WebViewLoadClient(this);
        // This client also keeps followed links inside this WebView and turns the spinner off when
        // loading ends.
        mWebView.setWebViewClient(mWebViewClient);

        //加载Url
        if (url != null) {
            // Without a url nothing loads, and the spinner stays visible.
            mWebView.loadUrl(url);
        }
    }

    /**
     * Shares the original url without "app=1" through ShareManager, then opens ShareDialog.
     */
    @OnClick(R.id.iv_activity_share)
    public void share() {
        ShareManager instance = ShareManager.getInstance(this);
        instance.shareToWeixin(this, activityTitle, activityContent, activityImage, originalUrl);

        ShareDialog dialog = new ShareDialog(this);
        dialog.show();
    }

    /**
     * Repeats onCreate's steps from reading the intent to loading the url, so it needs views
     * already bound.
     */
    private void initAnimations() {
        url = getIntent().getStringExtra("url");
        originalUrl = url;
        url = url + "&app=1";
        title = getIntent().getStringExtra("title");
        activityTitle = getIntent().getStringExtra("activityTitle");
        activityImage = getIntent().getStringExtra("activityImage");
        activityContent = getIntent().getStringExtra("activityContent");
        if (TextUtils.isEmpty(activityTitle) && TextUtils.isEmpty(activityImage) && TextUtils.isEmpty(activityContent)){
            ivActivityShare.setVisibility(View.GONE);
        }
        commonWebviewTitle.setText(title);
        commonWebviewBackButton.setOnClickListener(new WebBackClickListener(this));

        if (mWebLoading.getVisibility()==View.VISIBLE){
            mWebLoading.setVisibility(View.GONE);
        }
        mWebLoading.setVisibility(View.VISIBLE);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);

        WebTitleChromeClient titleChromeClient = new WebTitleChromeClient(this);
        mWebView.setWebChromeClient(titleChromeClient);
        //重写一个WebViewClient 这个可以监听状态加载
        WebViewClient mWebViewClient = new WebViewLoadClient(this);
        mWebView.setWebViewClient(mWebViewClient);

        //加载Url
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Reapplies only the WebView settings and clients, then reloads the current url, including
     * app=1, if one is set.
     */
    @SuppressLint("NewApi")
    private void isBackLocked() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);

        WebTitleChromeClient titleChromeClient = new WebTitleChromeClient(this);
        mWebView.setWebChromeClient(titleChromeClient);
        //重写一个WebViewClient 这个可以监听状态加载
        WebViewClient mWebViewClient = new WebViewLoadClient(this);
        mWebView.setWebViewClient(mWebViewClient);

        //加载Url
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 拦截并监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the web history has a page to return to; otherwise
        // BaseActivity's handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView != null && mWebView.canGoBack()) {//点击返回按钮的时候判断有没有上一页
            mWebView.goBack();//返回上一页面
            // Here goBack runs before the backCount check, the reverse of WebBackClickListener's
            // order; either way the share button is hidden.
            if (backCount == 0){
                share.setVisibility(View.GONE);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls reset on the ShareManager that getInstance returns, the same accessor share uses,
        // after the base teardown.
        ShareManager instance = ShareManager.getInstance(this);
        instance.reset();
    }

}
