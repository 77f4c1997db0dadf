/*
 * Lists merchant information sections, where each item shows a bracketed section title above a
 * container holding one inflated row per sub-item. setSections swaps in the data and notifies, and
 * binding writes the title and then rebuilds the tip rows from scratch. The Context used to
 * inflate tip rows is captured when a holder is inflated, so rows can only be built after
 * inflateHolder has run at least once.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class MerInfomationRecyclerAdapter extends ah {
  /**
   * Holds the caller's list itself rather than a copy, so changes made to it later show up on the
   * next bind.
   */
  private ArrayList<MerchantDetailsLoader.MerchantInfoSection> sections;
  private Context context;
  /**
   * Type -1 skips binding, which leaves mTitle and mTipLayout null; such a holder cannot go
   * through bindSection.
   */
  private MerInformationHolder wrapHolder(View view) {
    return new MerInformationHolder(view, -1);
  }

  /**
   * 给父容器填充商家信息布局
   */
  private MerInformationHolder inflateHolder(ViewGroup parent) {
    // Saved for bindTips, which inflates every tip row with this context.
    context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.item_mer_information_layout, parent, false);
    return new MerInformationHolder(view, 0);
  }

  @Override
  public final int a() {
    // Returns the section count, or 0 when the list is null or empty.
    return (sections != null && sections.size() > 0) ? sections.size() : 0;
  }

  @Override
  public final long a(int position) {
    return position;
  }

  @Override
  public final void c() {

  }


  @Override
  public final RecyclerView.ViewHolder a(ViewGroup parent) {
    return inflateHolder(parent);
  }

  @Override
  public final RecyclerView.ViewHolder a(View view) {
    return wrapHolder(view);
  }

  @Override
  public final RecyclerView.ViewHolder b() {
    return null;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MerInformationHolder merInformationHolder = (MerInformationHolder) holder;
    bindSection(merInformationHolder, position);
  }

  public class MerInformationHolder extends ag {
    @Bind(R.id.mer_infor_tip_layout) LinearLayout mTipLayout;
    @Bind(R.id.mer_infor_title) TextView mTitle;
    // only holders inflated from the item layout (type 0) have views to bind
    public MerInformationHolder(View view, int type) {
      super(view);
      if (type == 0) ButterKnife.bind(this, view);
    }
  }

  /**
   *
   * @param sections 商家信息数据
   * */
  public final void setSections(ArrayList<MerchantDetailsLoader.MerchantInfoSection> sections) {
    this.sections = sections;
    notifyDataSetChanged();
  }

  private void bindSection(MerInformationHolder holder, int pos) {
    if (sections != null) {
      // Wraps the title in corner brackets, so a title of "Hours" is shown as "【Hours】".
      holder.mTitle.setText(String.format("【%s】", sections.get(pos).title));
      bindTips(holder, sections.get(pos).items);
    }
  }

  private void bindTips(MerInformationHolder holder,ArrayList<MerchantDetailsLoader.MerchantInfoContent> tips){
    // Holders are recycled, so rows from the previously bound section are cleared before the new
    // ones are added.
    holder.mTipLayout.removeAllViews();
    for (int i = 0; i < tips.size(); i++) {
      //inflate tips from layout
      View tip = LayoutInflater.from(context).inflate(R.layout.item_mer_infor_content, null);
      ((TextView)tip.findViewById(R.id.mer_infor_content_subTitle)).setText(tips.get(i).subTitle);
      ((TextView)tip.findViewById(R.id.mer_infor_content_subContent)).setText(tips.get(i).subContent);
      holder.mTipLayout.addView(tip);
    }
  }
}
