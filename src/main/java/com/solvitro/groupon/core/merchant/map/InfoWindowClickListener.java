/*
 * Opens merchant details for the adapter's merchantId as it stands at click time, which is the id
 * set by its latest getInfoWindow call, using the fragment's context.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;

final class InfoWindowClickListener implements View.OnClickListener {
  final MarkerInfoWindowAdapter target;

  InfoWindowClickListener(MarkerInfoWindowAdapter target) {
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    MerchantDetailsActivity.launch(target.target.context, target.merchantId);
  }
}
