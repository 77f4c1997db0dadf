/*
 * Connects MerchantCommentFragment to its layout: bind looks up the three filter radio buttons,
 * the comment list and the radio group by id, casts each to its field type and stores it, and
 * unbind sets all five fields back to null. The fragment binds its inflated root in onCreate and
 * unbinds in onDestroy.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MerchantCommentFragment$$ViewBinder<T extends MerchantCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so fragment_merchant_comment must contain all five ids.
    view = finder.findRequiredView(source, R.id.mer_comment_all, "field 'merCommentAll'");
    target.merCommentAll = finder.castView(view, R.id.mer_comment_all, "field 'merCommentAll'");
    view = finder.findRequiredView(source, R.id.mer_comment_good, "field 'merCommentGood'");
    target.merCommentGood = finder.castView(view, R.id.mer_comment_good, "field 'merCommentGood'");
    view = finder.findRequiredView(source, R.id.mer_comment_bad, "field 'merCommentBad'");
    target.merCommentBad = finder.castView(view, R.id.mer_comment_bad, "field 'merCommentBad'");
    view = finder.findRequiredView(source, R.id.mer_comment_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mer_comment_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mer_comment_radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.mer_comment_radio_group, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.merCommentAll = null;
    target.merCommentGood = null;
    target.merCommentBad = null;
    target.mRecyclerView = null;
    target.mRadioGroup = null;
  }
}
