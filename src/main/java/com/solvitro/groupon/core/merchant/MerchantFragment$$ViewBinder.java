/*
 * Binds the merchant fragment's root layout into MerchantFragment's fields and wires three click
 * handlers. bind looks each view up by id, casts it into its field, and for the city title, the
 * search box and the map icon attaches a DebouncingOnClickListener that calls onCurrentCityClick,
 * onSearchBoxClick or map on the target. unbind sets the five fields to null.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantFragment$$ViewBinder<T extends com.solvitro.groupon.core.merchant.MerchantFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the exception ButterKnife raises when
    // the id is absent from the source view.
    view = finder.findRequiredView(source, R.id.ultimate_recycler_view, "field 'mRecomListRecyclerView'");
    target.mRecomListRecyclerView = finder.castView(view, R.id.ultimate_recycler_view, "field 'mRecomListRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_timeline_title, "field 'mCurrentCity' and method 'onCurrentCityClick'");
    target.mCurrentCity = finder.castView(view, R.id.id_timeline_title, "field 'mCurrentCity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCurrentCityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_merchant_red_point, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.iv_merchant_red_point, "field 'redPoint'");
    view = finder.findRequiredView(source, R.id.app_first_notify_activity, "field 'mNotifyActivity'");
    target.mNotifyActivity = finder.castView(view, R.id.app_first_notify_activity, "field 'mNotifyActivity'");
    view = finder.findRequiredView(source, R.id.id_main_srcbox, "field 'mSearcheText' and method 'onSearchBoxClick'");
    target.mSearcheText = finder.castView(view, R.id.id_main_srcbox, "field 'mSearcheText'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSearchBoxClick();
      }
    });
    // The map icon has no field. Only its listener is set, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_merchant_map, "method 'map'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.map();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners stay on the views and keep a reference to the
    // target for as long as those views live.
    target.mRecomListRecyclerView = null;
    target.mCurrentCity = null;
    target.redPoint = null;
    target.mNotifyActivity = null;
    target.mSearcheText = null;
  }
}
