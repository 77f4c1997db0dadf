/*
 * Saves the image on the pager's current page: it looks up that page's URL by index and hands it
 * to the image loader with a SaveImageCallback, which writes the file.
 */
package com.solvitro.groupon.core.timeline;

import android.view.View;

import com.solvitro.groupon.common.util.ImageLoader;

final class SavePictureClickListener implements View.OnClickListener {
  final PictureViewDialogFragment fragment;

  SavePictureClickListener(PictureViewDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    String uri = fragment.imageUrls
            .get(fragment.picturePager.getCurrentItem());
    ImageLoader.getInstance().getLoader().loadImage(uri, new SaveImageCallback(this));
  }
}
