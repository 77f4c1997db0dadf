/*
 * Connects a DiscoverDetailActivity to its views: bind stores the recycler view found by id in the
 * activity's field and gives the back view a DiscoverDetailBackClickListener, and unbind nulls
 * that field again.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class DiscoverDetailActivity$$ViewBinder<T extends DiscoverDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted text names the field in its error
    // message.
    view = finder.findRequiredView(source, R.id.recy_discover_detail, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recy_discover_detail, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_discover_detail_back, "method 'back'");
    view.setOnClickListener(
      new DiscoverDetailBackClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
