/*
 * Web view client for the article detail screen. It intercepts every link the page tries to open
 * and routes it by URL substring. Merchant, theme, share-album and topic links start native
 * screens; reply links open the comment dialog; .apk links show a download dialog. Other ordinary
 * links are reloaded in the same web view with app=1 appended. A reload also updates the
 * activity's htmlUrl, articleId, articleHistory and bottom toolbar, which the share and close
 * listeners later read.
 */
package com.solvitro.groupon.core.information;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.core.discover.NewDiscoverTopicActivity;
import com.solvitro.groupon.core.information.ui.UpdateDialog;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;
import com.solvitro.groupon.core.merchant.theme.ThemeActivity;
import com.solvitro.groupon.core.user.album.MyAlbumActivity;
import com.solvitro.groupon.core.user.login.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class InformationDetailWebClient extends WebViewClient {
    final InformationDetailActivity activity;

    InformationDetailWebClient(InformationDetailActivity paramInformationDetailActivity) {
        this.activity = paramInformationDetailActivity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // Loop index shared by the share and reply branches; only one branch runs per call, so it
        // starts at zero for whichever one runs.
        int i = 0;
        // The checks run in order, so any URL containing "merchant" lands here even if it would
        // also match a later branch.
        if (paramString.contains("merchant")) {
            int k = paramString.indexOf("merchantId=");
            int j = "merchantId=".length();
            paramString.substring(k + j, paramString.length());
            String[] arrayOfString2 = paramString.split("&");
            MerchantDetailsActivity.launch(this.activity, InformationDetailActivity.findParamValue(arrayOfString2, "merchantId"));
        } else if ((paramString.contains("themeDetail")) && (paramString.contains("themeId"))) {
            // findParamValue picks the named parameter's value out of the &-separated pieces.
            String str = InformationDetailActivity.findParamValue(paramString.split("&"), "themeId");
            Intent localIntent = new Intent(this.activity, ThemeActivity.class);
            localIntent.putExtra("themeId", str);
            if (this.activity.articleData != null) {
                // Hands the loaded article's fromActivity flag on to the theme screen; nothing is
                // added while articleData is still null.
                localIntent.putExtra("fromActivity", this.activity.articleData.fromActivity);
            }
            this.activity.startActivity(localIntent);
        } else if ((paramString.contains("share")) && (paramString.contains("shareId"))) {
            String str = null;
            String[] arrayOfString1 = paramString.split("&");
            int j = arrayOfString1.length;
            while (i < j) {
                String part = arrayOfString1[i];
                // The value is the text after the first "=" in the piece, so "shareId=42" gives
                // "42". If several pieces contain shareId, the last one wins.
                if (part.contains("shareId")) {
                    str = part.split("=")[1];
                }
                i += 1;
            }
            Intent localIntent = new Intent(this.activity, MyAlbumActivity.class);
            localIntent.putExtra("shareId", str);
            this.activity.startActivity(localIntent);
        } else if ((paramString.contains("topic")) && (paramString.contains("topicId"))) {
            String str = InformationDetailActivity.findParamValue(paramString.split("&"), "topicId");
            NewDiscoverTopicActivity.start(this.activity, str);
            UserActionTracker.getInstance().trackAction("参与活动");
        } else if ((!paramString.contains("zztp://")) && (!paramString.contains("image")) && (!paramString.contains(".jpg"))) {
            if (paramString.contains(".apk")) {
                new UpdateDialog().showDialog(this.activity, paramString);
            } else {
                // The bottom toolbar is hidden only when a fromActivity piece has the value "1".
                // It is shown for any other value, or when the parameter is absent.
                if (paramString.contains("fromActivity")) {
                    String[] arrayOfString4 = paramString.split("&");
                    int n = arrayOfString4.length;
                    int j = 0;
                    while (j < n) {
                        String str = arrayOfString4[j];
                        if (str.contains("fromActivity")) {
                            if (str.split("=")[1].equals("1")) {
                                this.activity.bottomToolbar.setVisibility(View.GONE);
                            } else {
                                this.activity.bottomToolbar.setVisibility(View.VISIBLE);
                            }
                        }
                        j += 1;
                    }
                } else {
                    this.activity.bottomToolbar.setVisibility(View.VISIBLE);
                }
                // Stores the link before app=1 is added; this is the form the share listener
                // sends.
                this.activity.htmlUrl = paramString;
                String url;
                // For example, "page.html" becomes "page.html?app=1", and "page.html?x=1" becomes
                // "page.html?x=1&app=1".
                if (!paramString.contains("?")) {
                    url = paramString + "?app=1";
                } else {
                    url = paramString + "&app=1";
                }
                this.activity.mInforWebView.loadUrl(url);
                // Looks for the zzArt piece. In "page.html?zzArt=12&app=1", the first piece,
                // "page.html?zzArt=12", splits on "=" to give "12", which is then URL-decoded as
                // UTF-8.
                String[] arrayOfString5 = url.split("&");
                int j = 0;
                while (j < arrayOfString5.length) {
                    if (arrayOfString5[j].contains("zzArt")) {
                        String str = arrayOfString5[j].split("=")[1];
                        try {
                            str = URLDecoder.decode(str, "UTF-8");
                        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                            localUnsupportedEncodingException.printStackTrace();
                        }
                        this.activity.articleId = str;
                        this.activity.getLayoutId();
                        // Each id found is appended to articleHistory and set as the bottom
                        // toolbar's target, so the toolbar follows the newly loaded article.
                        this.activity.articleHistory.add(this.activity.articleId);
                        this.activity.bottomToolbar.setTargetId(this.activity.articleId);
                    }
                    j += 1;
                }
            }
        } else if (paramString.contains("toUserId")) {
            // Reply link: opens the comment dialog addressed to the given user
            String[] arrayOfString3 = paramString.split("&");
            int j = arrayOfString3.length;
            while (i < j) {
                // Every piece other than toUserId is treated as reply text and decoded into
                // pendingText, so when there are several such pieces the last one wins.
                String str = arrayOfString3[i];
                if (str.contains("toUserId")) {
                    this.activity.replyToUserId = str.split("=")[1];
                } else {
                    try {
                        this.activity.pendingText = URLDecoder.decode(str.split("=")[1], "UTF-8");
                    } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                        localUnsupportedEncodingException.printStackTrace();
                    }
                }
                i += 1;
            }
            // Replying to a user id equal to the uid in the stored settings does nothing.
            if (!this.activity.replyToUserId.equals(ContextHolder.getInstance().getSettings().uid)) {
                // Without a session, the login screen opens first and InformationLoginCallback
                // shows the dialog afterwards; with a session, the dialog opens at once.
                if (!DeviceConfig.getInstance(ZzApp.getAppContext()).hasSession()) {
                    LoginActivity.launch(this.activity, new InformationLoginCallback(this));
                } else {
                    this.activity.commentDialog.show();
                }
                // The hint is set in both cases and carries the decoded pendingText after a reply
                // label.
                this.activity.commentDialog.setHint("回复：" + this.activity.pendingText);
            }
        }
        // Every intercepted URL, matched or not, refreshes navigation and returns true. The web
        // view therefore never follows a link by itself; pages load only through the explicit
        // loadUrl above.
        this.activity.refreshNavigation();
        return true;
    }

    @Override
    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
        // Cleared here so the share button stays inactive until the new page has loaded.
        this.activity.loaded = false;
        this.activity.mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
    }

    @Override
    public final void onReceivedError(WebView paramWebView, WebResourceRequest paramWebResourceRequest, WebResourceError paramWebResourceError) {
        super.onReceivedError(paramWebView, paramWebResourceRequest, paramWebResourceError);
        // Ends the activity's loading state on an error. This overload is called only on API 23
        // and later.
        this.activity.showState(BaseActivity.LoadingState.FINISHED);
    }
}
