/*
 * Binds InformationListFragment's single UltimateRecyclerView field to the information_list view
 * on bind and clears it on unbind, which onDestroyView triggers.
 */
package com.solvitro.groupon.core.information;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class InformationListFragment$$ViewBinder<T extends InformationListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.information_list, "field 'informationList'");
    target.informationList = finder.castView(view, R.id.information_list, "field 'informationList'");
  }

  @Override public void unbind(T target) {
    target.informationList = null;
  }
}
