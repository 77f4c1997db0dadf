/*
 * Shows a share chooser dialog for an Activity and routes its buttons to ShareManager. The
 * five-argument constructor stores the titles, URL and image and sets hasShareData. The
 * one-argument constructor leaves hasShareData false, so its buttons skip sharing content and run
 * only authorize and tracking. Each show() creates a fresh AlertDialog, inflates
 * dialog_user_share, positions and sizes the window, and attaches one shared ShareClickListener to
 * the three buttons. Every click ends by dismissing the dialog from the latest show().
 */
package com.solvitro.groupon.ui;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.api.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareDialog {
    private boolean hasShareData = false;
    /**
     * Public flag read only by the WEIXIN_CIRCLE button, where it adds a second share that uses
     * the alternate title.
     */
    public boolean shareSecondary = false;
    private String shareUrl;
    private String shareImage;
    private String shareTitle;
    private String shareTitleAlt;
    private Activity activity;
    private AlertDialog dialog;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        this.hasShareData = false;
    }

    /**
     * The argument order puts titleAlt before title; shareContent passes titleAlt as the first
     * text and title as the second.
     */
    public ShareDialog(Activity activity, String titleAlt, String title, String url, String image) {
        this.activity = activity;
        this.shareTitle = title;
        this.shareTitleAlt = titleAlt;
        this.shareUrl = url;
        this.shareImage = image;
        this.hasShareData = true;
    }

    /**
     * Does nothing without share data; the getInstance call comes before the static shareToWeixin,
     * and the click handler keeps that same order.
     */
    private void shareContent() {
        if (this.hasShareData) {
            ShareManager.getInstance(this.activity);
            ShareManager.shareToWeixin(this.activity, this.shareTitleAlt, this.shareTitle, this.shareUrl, this.shareImage);
        }
    }

    public final void show() {
        // A new dialog is built on each call, so the dialog field always refers to the most
        // recently shown one, which is the one the click handler dismisses.
        this.dialog = new AlertDialog.Builder(this.activity, R.style.dialog).create();
        this.dialog.show();
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dialog_user_share, null);
        // Content and window attributes are applied after show(), to the window of the dialog that
        // is already showing.
        this.dialog.setContentView(inflate);
        Window window = this.dialog.getWindow();
        window.setGravity(81);
        window.setWindowAnimations(R.style.dialog_animator);
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        // Touching outside the dialog closes it without going through the click handler, so no
        // share or tracking runs in that case.
        this.dialog.setCanceledOnTouchOutside(true);
        ShareClickListener onClickListener = new ShareClickListener();
        inflate.findViewById(R.id.iv_user_share_weixin).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.iv_user_share_pengyouquan).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.iv_user_share_cancel).setOnClickListener(onClickListener);
    }

    /**
     * One instance serves all three buttons and branches on view id; the cancel button matches no
     * case, so it reaches only the dismiss call.
     */
    private final class ShareClickListener implements View.OnClickListener {
        private ShareClickListener() {
        }

        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_user_share_pengyouquan:
                    // With share data, the circle button shares title with an empty second text,
                    // and it shares again with titleAlt when shareSecondary is set; authorize and
                    // tracking run whether or not data exists.
                    if (ShareDialog.this.hasShareData) {
                        ShareManager.getInstance(ShareDialog.this.activity);
                        ShareManager.shareToWeixin(ShareDialog.this.activity, ShareDialog.this.shareTitle, "", ShareDialog.this.shareUrl, ShareDialog.this.shareImage);
                        if (ShareDialog.this.shareSecondary) {
                            ShareManager.getInstance(ShareDialog.this.activity);
                            ShareManager.shareToWeixin(ShareDialog.this.activity, ShareDialog.this.shareTitleAlt, "", ShareDialog.this.shareUrl, ShareDialog.this.shareImage);
                        }
                    }
                    ShareManager.getInstance(ShareDialog.this.activity).authorize(SHARE_MEDIA.WEIXIN_CIRCLE, ShareDialog.this.activity, false);
                    UserActionTracker.getInstance().trackAction("分享：朋友圈");
                    break;
                case R.id.iv_user_share_weixin:
                    // The plain button shares titleAlt and title as two texts through
                    // shareContent, unlike the circle button, which leaves the second text empty.
                    ShareDialog.this.shareContent();
                    ShareManager.getInstance(ShareDialog.this.activity).authorize(SHARE_MEDIA.WEIXIN, ShareDialog.this.activity, false);
                    UserActionTracker.getInstance().trackAction("分享：微信");
                    break;
            }
            ShareDialog.this.dialog.dismiss();
        }
    }
}
