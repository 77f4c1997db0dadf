/*
 * Image-load callback for PreImageView that acts only on success; start, failure and cancel do
 * nothing. It sizes the view the first time, applies the stored margins when the modified flag is
 * set, gives the bitmap to the GPU image view and then reapplies the filter stored for the current
 * page.
 */
package com.solvitro.groupon.core.publish.ui;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;

import jp.co.cyberagent.android.gpuimage.ah;

final class PreImageLoadListener implements ImageLoader.ImageLoadListener{
  final PreImageView view;

  PreImageLoadListener(PreImageView view){
    this.view = view;
  }

  @Override public final void onLoadStarted(){

  }

  @Override public final void onLoadFailed(){

  }

  @Override public final void onLoadComplete(String url, Bitmap bitmap){
    // Zero size means nothing has been computed yet. The bitmap is scaled to cover DensityUtil.screenWidth
    // wide and 741/750 of it tall. For example, 750 with a 1000x1000 bitmap gives scale 0.75 and
    // 750x750.
    if ((view.touchX == 0) && (view.touchY == 0)){
      float initial = DensityUtil.screenWidth;
      float v = initial / bitmap.getWidth();
      float scale = Math.max(v, 741 * initial / 750.0F / bitmap.getHeight());
      view.touchX = Math.round(scale * bitmap.getWidth());
      view.touchY = Math.round(scale * bitmap.getHeight());
      // The computed width and height are also copied into scrollX and pendingIndex, so those
      // fields start out equal to the view size.
      view.scrollX = view.touchX;
      view.pendingIndex = view.touchY;
    }

    // PreImageSlideListener casts these params back to LinearLayout.LayoutParams, so this type
    // must stay.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.touchX, view.touchY);
    // itemIndex becomes the left margin and selectedIndex the top margin; without the flag, both
    // margins stay zero.
    if (view.modified)
      layoutParams.setMargins(view.itemIndex, view.selectedIndex, 0, 0);
    view.setLayoutParams(layoutParams);
    view.gpuImageView.a(jp.co.cyberagent.android.gpuimage.b_2.g.a);
    view.gpuImageView.b(bitmap);
    view.bitmap = bitmap;
    // The bounds check keeps currentPage within filters, and a null entry skips the filter step.
    if (view.currentPage < view.filters.size()){
      ah filter = ((ah)view.filters.get(view.currentPage));
      if (filter != null)
        view.gpuImageView.a(filter);
    }
  }

  @Override public final void onLoadCancelled(){

  }
}
