/*
 * Keeps the shop gallery's page indicator in step with the picture the gallery has selected.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;
import android.widget.AdapterView;

final class ShopGalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MerchantShopFragment fragment;

    ShopGalleryItemSelectedListener(MerchantShopFragment merchantShopFragment) {
        this.fragment = merchantShopFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
        int position = selectedPosition;
        // Example: with 3 pictures, selected position 7 gives page 1; the list is non-empty here
        // because ShopGalleryAdapter reports no rows otherwise.
        if (selectedPosition >= fragment.pictureUrls.size()) {
            position = selectedPosition % fragment.pictureUrls.size();
        }

        // Without a pageGuide, the selection is ignored.
        if (fragment.pageGuide != null) {
            fragment.pageGuide.setCurrentPage(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
