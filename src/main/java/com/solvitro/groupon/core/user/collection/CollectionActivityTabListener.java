package com.solvitro.groupon.core.user.collection;

import android.widget.RadioGroup;

import com.solvitro.customer.R;

/**
 * Maps the four tab buttons to pager pages in order: merchant 0, theme 1, article 2, eat 3. Each
 * index also syncs the edit button to that page. These indexes must match the pager's page order.
 */
final class CollectionActivityTabListener
  implements RadioGroup.OnCheckedChangeListener
{
  final CollectionActivity activity;

  CollectionActivityTabListener(CollectionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Ids outside the four tabs are ignored.
    switch (checkedId)
    {
    case R.id.collection_merchant_slide_item:
      this.activity.userCenterCollectViewpage.setCurrentItem(0, true);
      this.activity.setEditMode(0, false);
      break;
    case R.id.collection_theme_slide_item:
      this.activity.userCenterCollectViewpage.setCurrentItem(1, true);
      this.activity.setEditMode(1, false);
      break;
    case R.id.collection_article_slide_item:
      this.activity.userCenterCollectViewpage.setCurrentItem(2, true);
      this.activity.setEditMode(2, false);
      break;
    case R.id.collection_eat_slide_item:
      this.activity.userCenterCollectViewpage.setCurrentItem(3, true);
      this.activity.setEditMode(3, false);
      break;
    default:
      break;
    }
  }
}
