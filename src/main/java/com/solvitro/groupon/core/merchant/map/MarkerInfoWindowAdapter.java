/*
 * Supplies the info window for a tapped map marker. For an indexed marker it inflates a view
 * showing the merchant's image and the marker title. The data comes from the fragment's search
 * results when those are shown, and from its map merchants otherwise. The merchant id is stored
 * for the click listener. For markers tagged -1, getInfoWindow returns null.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.solvitro.customer.R;
import com.bumptech.glide.Glide;

final class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {
    final MapSearchFragment target;
    String imageUrl;
    /**
     * This is overwritten on every getInfoWindow call, and the click listener reads it when
     * clicked, not when the listener is created.
     */
    String merchantId;

    MarkerInfoWindowAdapter(MapSearchFragment target) {
        this.target = target;
        imageUrl = null;
        merchantId = "";
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        final int index = ((Integer) marker.getObject()).intValue();
        if (index != -1) {
            View infoWindow =
                    target.getActivity().getLayoutInflater().inflate(R.layout.item_map_merchant_show, null);
            if (target.searchResultShown) {
                imageUrl = target.shopBeans.get(index).coverImage;
                merchantId = target.shopBeans.get(index).merchantId;
            } else {
                imageUrl = target.merchants.get(index).merchantImage;
                merchantId = target.merchants.get(index).merchantId;
            }
            Glide.with(target.context).load(imageUrl).into((ImageView) infoWindow.findViewById(R.id.map_merchant_img));
            ((TextView) infoWindow.findViewById(R.id.map_merchant_name)).setText(marker.getTitle());
            infoWindow.setOnClickListener(new InfoWindowClickListener(this));
            return infoWindow;
        }
        return null;
    }

	@Override
	public final View getInfoContents(Marker marker) {
		return null;
	}
}
