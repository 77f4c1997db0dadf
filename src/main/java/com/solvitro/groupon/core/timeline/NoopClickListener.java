/*
 * Click handler that consumes the click and does nothing; the picture screen sets it on its share
 * button.
 */
package com.solvitro.groupon.core.timeline;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
  final PictureViewDialogFragment fragment;

  NoopClickListener(PictureViewDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
  }
}
