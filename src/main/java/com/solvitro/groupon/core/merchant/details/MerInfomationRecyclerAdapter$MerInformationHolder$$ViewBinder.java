/*
 * Connects MerInformationHolder to its layout: bind looks up the title text view and the tip
 * container by id, casts each to its field type and stores it, and unbind sets both fields back to
 * null.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerInfomationRecyclerAdapter$MerInformationHolder$$ViewBinder<T extends MerInfomationRecyclerAdapter.MerInformationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the item layout must contain both ids.
    view = finder.findRequiredView(source, R.id.mer_infor_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mer_infor_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mer_infor_tip_layout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.mer_infor_tip_layout, "field 'mTipLayout'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTipLayout = null;
  }
}
