/*
 * Shows a map-marker screen by hosting MapMarkerFragmment in the base container, and gives callers
 * a launch helper that packs the coordinates and address into the intent as string extras.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class MapMarkerActivity extends BaseActivity {
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager restores the fragment it already holds, so adding another
    // here would stack a second copy.
    if (savedInstanceState != null) {
      return;
    }
    getSupportFragmentManager().beginTransaction()
        .add(R.id.base_container, new MapMarkerFragmment())
        .commit();
  }

  /**
   * Longitude comes before latitude in the arguments, while the extras are keyed "lat" and "lng".
   */
  public static void launch(Context context, String lng, String lat, String address) {
    Intent intent = new Intent(context, MapMarkerActivity.class);
    intent.putExtra("lat", lat);
    intent.putExtra("lng", lng);
    intent.putExtra("address", address);
    context.startActivity(intent);
  }
}
