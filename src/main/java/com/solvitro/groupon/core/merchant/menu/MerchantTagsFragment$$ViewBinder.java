/*
 * Butter Knife binder for MerchantTagsFragment: bind finds the required RecyclerView by id in the
 * source and assigns it to mMenusRecyclerview, and unbind sets that field back to null.
 */
package com.solvitro.groupon.core.merchant.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantTagsFragment$$ViewBinder<T extends MerchantTagsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If that id is missing or is not a RecyclerView, the lookup fails with the field name in its
    // message.
    target.mMenusRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_merchant_menus_recyclerview, "field 'mMenusRecyclerview'"), R.id.id_merchant_menus_recyclerview, "field 'mMenusRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.mMenusRecyclerview = null;
  }
}
