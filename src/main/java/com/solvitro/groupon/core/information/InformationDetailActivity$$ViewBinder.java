/*
 * Copies the activity's eight bound view fields out of an inflated view tree by resource id, and
 * clears them again. bind looks up each id with findRequiredView, then castView converts the
 * result to the field's declared type. The quoted field text only describes which field failed.
 * unbind is meant to follow bind and sets every field bind wrote back to null.
 */
package com.solvitro.groupon.core.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.BottomToolBar;
import com.solvitro.groupon.ui.CommentDialog;

/**
 * Generic over T, so one binder serves InformationDetailActivity and any subclass, writing
 * straight to its package-visible fields.
 */
public class InformationDetailActivity$$ViewBinder<T extends InformationDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each pair of statements is find
        // then cast for a single id. A missing id fails at the find step and a view of the wrong
        // type fails at the cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.infor_detail_share_button, "field 'mShareButton'");
        target.mShareButton = (ImageView) finder.castView(view, R.id.infor_detail_share_button, "field 'mShareButton'");

        view = (View) finder.findRequiredView(source, R.id.info_detail_webview, "field 'mInforWebView'");
        target.mInforWebView = (InformationWebView) finder.castView(view, R.id.info_detail_webview, "field 'mInforWebView'");

        // No cast is needed because mBackBut is declared as a plain View.
        view = (View) finder.findRequiredView(source, R.id.infor_detail_back_button, "field 'mBackBut'");
        target.mBackBut = view;

        view = (View) finder.findRequiredView(source, R.id.infor_detail_loading, "field 'mLoadingView'");
        target.mLoadingView = (SpinnerLoader) finder.castView(view, R.id.infor_detail_loading, "field 'mLoadingView'");

        view = (View) finder.findRequiredView(source, R.id.infor_detail_exit, "field 'mExitBut'");
        target.mExitBut = (ImageView) finder.castView(view, R.id.infor_detail_exit, "field 'mExitBut'");

        view = (View) finder.findRequiredView(source, R.id.infor_detail_title, "field 'mTitleView'");
        target.mTitleView = (TextView) finder.castView(view, R.id.infor_detail_title, "field 'mTitleView'");

        view = (View) finder.findRequiredView(source, R.id.publish_bottom_toolbar, "field 'bottomToolbar'");
        target.bottomToolbar = (BottomToolBar) finder.castView(view, R.id.publish_bottom_toolbar, "field 'bottomToolbar'");

        view = (View) finder.findRequiredView(source, R.id.comment_dialog_information, "field 'commentDialog'");
        target.commentDialog = (CommentDialog) finder.castView(view, R.id.comment_dialog_information, "field 'commentDialog'");
    }

    @Override
    public void unbind(T target) {
        target.mShareButton = null;
        target.mInforWebView = null;
        target.mBackBut = null;
        target.mLoadingView = null;
        target.mExitBut = null;
        target.mTitleView = null;
        target.bottomToolbar = null;
        target.commentDialog = null;
    }
}
