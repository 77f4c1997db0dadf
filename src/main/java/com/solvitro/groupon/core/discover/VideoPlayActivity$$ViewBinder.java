/*
 * Binds the video screen's four views by id, storing three as plain View fields and casting the
 * video view to its field type; unbind nulls all four.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.video_paly_click_out_layout, "field 'videoPalyClickOutLayout'");
        // Plain View fields take the found view directly, so only the video view needs castView.
        target.videoPalyClickOutLayout = view;
        view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewBottom = view;
        view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewTop = view;
        // A missing id fails here, with the quoted field name in the error.
        view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
        target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    }

    @Override
    public void unbind(T target) {
        target.videoPalyClickOutLayout = null;
        target.viewBottom = null;
        target.viewTop = null;
        target.mVideoView = null;
    }
}
