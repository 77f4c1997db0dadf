/*
 * Feeds the merchant shop Gallery with images from the fragment's pictureUrls, reusing views and
 * loading each image through ImageLoader.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;

final class ShopGalleryAdapter extends BaseAdapter {
    final MerchantShopFragment fragment;

    ShopGalleryAdapter(MerchantShopFragment merchantShopFragment) {
        this.fragment = merchantShopFragment;
    }

    // Endless gallery: positions wrap around the picture list
    @Override
    public final int getCount() {
        // A non-empty list gives Integer.MAX_VALUE rows and an empty or null one gives none, so
        // getView never takes a remainder by a zero size.
        return (fragment.pictureUrls != null && fragment.pictureUrls.size() > 0) ? Integer.MAX_VALUE : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup arg3) {
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.context).inflate(R.layout.item_mer_shop_gallery_layout, null);
            // -1 is MATCH_PARENT width; the height comes from DensityUtil.getGalleryHeight and is
            // set only when the view is first inflated.
            convertView.setLayoutParams(new Gallery.LayoutParams(-1, DensityUtil.getGalleryHeight(fragment.context)));
        }

        int index_new = position;
        if (position >= fragment.pictureUrls.size()) {
            // Example: with 4 URLs, position 9 loads pictureUrls[1]; positions below 4 are used as
            // they are, which gives the same result as the remainder.
            index_new = position % fragment.pictureUrls.size();
        }

        ImageView  galleyImg = (ImageView) convertView.findViewById(R.id.mer_shop_galley_image);
        // icon_default_bg_c is passed as the default drawable.
        ImageLoader.getInstance().displayImage((String) fragment.pictureUrls.get(index_new), galleyImg, R.drawable.icon_default_bg_c);
        return convertView;
    }
}
