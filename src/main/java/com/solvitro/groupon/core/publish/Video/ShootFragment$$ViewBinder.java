/*
 * Binds ShootFragment's views for ButterKnife. bind looks up each required view by id in the
 * source, casts it to the field's type and assigns it to the target. It also gives the cancel icon
 * a click listener built from this binder and the target. unbind nulls the five view fields but
 * leaves that click listener attached.
 */
package com.solvitro.groupon.core.publish.Video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.publish.ui.RingProgressBar;

public class ShootFragment$$ViewBinder<T extends ShootFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted label names the
    // target in that error.
    view = finder.findRequiredView(source, R.id.tv_shoot_video, "field 'shoot_video'");
    target.shoot_video = finder.castView(view, R.id.tv_shoot_video, "field 'shoot_video'");
    view = finder.findRequiredView(source, R.id.sfv_video, "field 'sfv_video'");
    target.sfv_video = finder.castView(view, R.id.sfv_video, "field 'sfv_video'");
    view = finder.findRequiredView(source, R.id.rpb_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.rpb_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_shoot_video_bottom, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_shoot_video_bottom, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_shoot_video_shoot, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_shoot_video_shoot, "field 'textView'");
    // The label names the fragment's cancel method, which this click binding belongs to.
    view = finder.findRequiredView(source, R.id.iv_shoot_video_cancel, "method 'cancel'");
    ((View) view).setOnClickListener(new ShootCancelClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Clears the fragment's view references so they do not outlive the inflated layout.
    target.shoot_video = null;
    target.sfv_video = null;
    target.progressBar = null;
    target.relativeLayout = null;
    target.textView = null;
  }
}
