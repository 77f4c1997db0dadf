/*
 * Closes the picture screen from an item page: it hands the page index back to the host activity
 * as both the result code and an extra, then goes back.
 */
package com.solvitro.groupon.core.timeline;

import android.content.Intent;
import android.view.View;

final class ClosePictureClickListener implements View.OnClickListener {
  final PictureItemFragment fragment;

  ClosePictureClickListener(PictureItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    fragment.getActivity().setResult(fragment.position,
        (new Intent()).putExtra(PictureViewDialogFragment.USER_ARG_POSITION, fragment.position));
    fragment.getActivity().onBackPressed();
  }
}
