/*
 * Holds the category id and name captured at the tap so that, when cancel is invoked, it opens the
 * same dynamic screen through the owning listener's fragment activity.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class DiscoverCategoryLoginCallback implements CountdownHandle {
  final DiscoverCategoryClickListener owner;
  final String categoryId;
  final String categoryName;

  DiscoverCategoryLoginCallback(DiscoverCategoryClickListener owner, String categoryId, String categoryName) {
    this.owner = owner;
    this.categoryId = categoryId;
    this.categoryName = categoryName;
  }

  @Override public final void cancel() {
    NewDiscoverDynamicActivity.start(owner.fragment.getActivity(), categoryId, categoryName, false);
  }
}
