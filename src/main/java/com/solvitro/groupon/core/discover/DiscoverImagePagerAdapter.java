/*
 * Pager adapter for an item's image gallery: each page inflates an image layout, loads the URL at
 * its position and overlays tag editors built from the matching entry of tagGroups. Tag building
 * runs through fields on the DiscoverRecyclerViewAdapter (bean, userBean, editorLayout), so those
 * end up holding whatever the last built tag left. Tapping a page shows or hides its tag overlay
 * through DiscoverImageToggleListener.
 */
package com.solvitro.groupon.core.discover;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.share.TagGroups;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.publish.ui.BaseStyle;
import com.solvitro.groupon.core.publish.ui.PublishEditorFrameLayout;

import java.util.ArrayList;

final class DiscoverImagePagerAdapter extends PagerAdapter {
  /**
   * Holds the page most recently inflated, which need not be the one on screen since ViewPager
   * creates neighbouring pages ahead of time.
   */
  View currentView = null;
  final DiscoverRecyclerViewAdapter adapter;
  /**
   * Raw list whose elements are cast to String when each page loads its image.
   */
  final ArrayList imageUrls;
  final TagGroups tagGroups;

  DiscoverImagePagerAdapter(DiscoverRecyclerViewAdapter adapter, ArrayList imageUrls, TagGroups tagGroups) {
    this.adapter = adapter;
    this.imageUrls = imageUrls;
    this.tagGroups = tagGroups;
  }

  @Override public final int getCount() {
    return this.imageUrls.size();
  }

  @Override public final boolean isViewFromObject(View view, Object object) {
    // Each page is returned as its own key, so the pager matches view to object by identity.
    return view == object;
  }

  @Override public final Object instantiateItem(ViewGroup container, final int position) {
    currentView =
        LayoutInflater.from(adapter.context).inflate(R.layout.item_discover_item_image_layout,
            container, false);
    RelativeLayout rlItemDiscover = (RelativeLayout) currentView.findViewById(R.id.rl_item_discover);
    RelativeLayout rlItemImage = (RelativeLayout) currentView.findViewById(R.id.rl_item_discover_image);
    // Only positions that have a tag group get overlays; with 3 images and 2 groups, position 2
    // takes the else branch.
    if (position <= tagGroups.tagGroups.size() - 1) {
      adapter.bean = tagGroups.tagGroups.get(position);
      if (adapter.bean != null){
        for (int i = 0; i < adapter.bean.tagItems.size(); i++) {
          adapter.userBean = adapter.bean.tagItems.get(i);
          adapter.editorLayout = new PublishEditorFrameLayout(adapter.activity, null, false);
          RelativeLayout.LayoutParams params =
              new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
          params.setMargins(0,0,-500,0);
          adapter.editorLayout.setLayoutParams(params);
          // createStyle may return null, in which case that tag item adds nothing to the image
          // layout.
          BaseStyle style = adapter.editorLayout.createStyle(adapter.userBean.tags.size(), adapter.userBean.style, adapter.userBean.direction, adapter.activity);
          if (style != null) {
            adapter.editorLayout.placeStyleWithTags(adapter.userBean.posX, adapter.userBean.posY, style, adapter.userBean.direction,
                adapter.userBean.tags);
            rlItemImage.addView(adapter.editorLayout);
          }
        }
      }
    } else {
      rlItemImage.removeAllViews();
    }
    // Each page gets its own toggle bound to its own overlay layout, so pages toggle
    // independently.
    rlItemDiscover.setOnClickListener(new DiscoverImageToggleListener(this, rlItemImage));
    ImageView image = (ImageView) currentView.findViewById(R.id.discover_item_recycler_item);
    ImageLoader.getInstance().displayImage((String) imageUrls.get(position), image, R.drawable.icon_default_bg_c);
    // PagerAdapter leaves adding the page to instantiateItem; destroyItem removes it again by the
    // same object.
    container.addView(currentView);
    return currentView;
  }

  @Override public final void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
