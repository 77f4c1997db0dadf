/*
 * Binds the camera fragment's views: bind stores the preview surface, which may be missing from
 * the layout, and the title image into the target's fields, then attaches click listeners that
 * forward taps on the photo and cancel views to getPhoto and cancelPhoto. unbind clears the two
 * fields.
 */
package com.solvitro.groupon.core.publish;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MyCameraFragment$$ViewBinder<T extends MyCameraFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView lets the layout lack sfv_camera, which matches the @Nullable field; each
    // findRequiredView below throws if its id is absent, and the string names the binding in that
    // error.
    view = finder.findOptionalView(source, R.id.sfv_camera, null);
    target.surfaceView = finder.castView(view, R.id.sfv_camera, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.iv_camera_title, "field 'changeImageView'");
    target.changeImageView = finder.castView(view, R.id.iv_camera_title, "field 'changeImageView'");
    view = finder.findRequiredView(source, R.id.iv_camera_photo, "method 'getPhoto'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The debouncing base class drops a tap that arrives while an earlier one is still being
        // handled, so a quick double tap calls getPhoto once.
        @Override public void doClick(
          android.view.View v
        ) {
          target.getPhoto(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_camera_cancel, "method 'cancelPhoto'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.cancelPhoto();
        }
      });
  }

  @Override public void unbind(T target) {
    target.surfaceView = null;
    target.changeImageView = null;
  }
}
