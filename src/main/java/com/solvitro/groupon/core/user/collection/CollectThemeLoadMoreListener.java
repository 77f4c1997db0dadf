/*
 * Moves the theme fragment to its next page and asks UserCollectApi for that page of collection
 * type 3, with the fragment passed as the first argument.
 */
package com.solvitro.groupon.core.user.collection;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.solvitro.groupon.core.user.UserCollectApi;

final class CollectThemeLoadMoreListener implements UltimateRecyclerView.c {
  final CollectThemeFragment fragment;

  CollectThemeLoadMoreListener(CollectThemeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void f_() {
    UserCollectApi collectApi = UserCollectApi.getInstance();
    CollectThemeFragment themeFragment = this.fragment;
    // The fragment's page is raised and stored before the request, e.g. page 2 becomes 3 and page
    // 3 is requested.
    int nextPage = 1 + this.fragment.page;
    this.fragment.page = nextPage;
    collectApi.requestUserCollection(themeFragment, nextPage, 3);
    // isLoadingMore is set only after the request call has returned.
    this.fragment.isLoadingMore = true;
  }
}
