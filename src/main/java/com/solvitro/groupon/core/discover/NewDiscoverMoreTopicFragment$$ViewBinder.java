/*
 * Looks up the fragment's recycler view and its back button by id. The recycler is stored in the
 * fragment, and the button's clicks go to DiscoverMoreTopicBackClickListener, built with this
 * binder and the fragment.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class NewDiscoverMoreTopicFragment$$ViewBinder<T extends NewDiscoverMoreTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_new_discover_more_topic, "field 'moreTopicRecyclerView'");
    target.moreTopicRecyclerView = (UltimateRecyclerView) finder.castView(view, R.id.recycler_new_discover_more_topic, "field 'moreTopicRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.iv_new_discover_more_topic_back, "method 'back'");
    view.setOnClickListener(new DiscoverMoreTopicBackClickListener(this,target));
  }

  @Override
  public void unbind(T target) {
    // Only the recycler field is cleared; the click listener stays set on the button view.
    target.moreTopicRecyclerView = null;
  }
}
