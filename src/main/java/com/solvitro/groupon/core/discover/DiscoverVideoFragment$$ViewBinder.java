/*
 * Binds DiscoverVideoFragment's recycler view: bind finds it by id in the inflated layout passed
 * as source and stores it in the fragment's field, failing if the id is absent, and unbind sets
 * the field back to null.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class DiscoverVideoFragment$$ViewBinder<T extends DiscoverVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_discover_video, "field 'discoverVideoRecyclerView'");
    target.discoverVideoRecyclerView = finder.castView(view, R.id.recycler_discover_video, "field 'discoverVideoRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.discoverVideoRecyclerView = null;
  }
}
