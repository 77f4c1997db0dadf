/*
 * Fills a list row holder's six view fields from its row view by id; findRequiredView fails with
 * the quoted field description when an id is missing from the layout, and unbind sets every field
 * back to null.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PersonItemAdapter$PersonItemHolder$$ViewBinder<T extends PersonItemAdapter.PersonItemHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Reached from the holder's constructor only for real item rows, so the row layout must
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.item_person_img, "field 'itemPersonImg'");
    target.itemPersonImg = finder.castView(view, R.id.item_person_img, "field 'itemPersonImg'");
    view = finder.findRequiredView(source, R.id.item_person_level, "field 'itemPersonLevel'");
    target.itemPersonLevel = finder.castView(view, R.id.item_person_level, "field 'itemPersonLevel'");
    view = finder.findRequiredView(source, R.id.item_person_name, "field 'itemPersonName'");
    target.itemPersonName = finder.castView(view, R.id.item_person_name, "field 'itemPersonName'");
    view = finder.findRequiredView(source, R.id.attention_img, "field 'attentionImg'");
    target.attentionImg = finder.castView(view, R.id.attention_img, "field 'attentionImg'");
    view = finder.findRequiredView(source, R.id.attention_text, "field 'attentionText'");
    target.attentionText = finder.castView(view, R.id.attention_text, "field 'attentionText'");
    // itemAttentionBut is cast to the holder's declared LinearLayout type, so the layout view with
    // that id must be one.
    view = finder.findRequiredView(source, R.id.item_attention_but, "field 'itemAttentionBut'");
    target.itemAttentionBut = finder.castView(view, R.id.item_attention_but, "field 'itemAttentionBut'");
  }

  @Override
  public void unbind(T target) {
    target.itemPersonImg = null;
    target.itemPersonLevel = null;
    target.itemPersonName = null;
    target.attentionImg = null;
    target.attentionText = null;
    target.itemAttentionBut = null;
  }
}
