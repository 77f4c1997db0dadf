/*
 * Binds the three views InformationFragment reads from its layout: the category tab strip, the
 * horizontal scroll view around it and the article view pager. bind looks each id up and casts it
 * to the field's type. unbind clears the same fields so the fragment holds no view after its view
 * is gone.
 */
package com.solvitro.groupon.core.information;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.information.ui.ScrollTab;
import com.solvitro.groupon.core.information.ui.TabHorizontalScrollView;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up before it is cast; the string names the field in the error raised
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.information_tab, "field 'mInformationTab'");
    target.mInformationTab = finder.castView(view, R.id.information_tab, "field 'mInformationTab'");
    view = finder.findRequiredView(source, R.id.information_tab_scroll, "field 'mInformationTabScroll'");
    target.mInformationTabScroll = finder.castView(view, R.id.information_tab_scroll, "field 'mInformationTabScroll'");
    view = finder.findRequiredView(source, R.id.infor_list_viewPager, "field 'mInforListViewPager'");
    target.mInforListViewPager = finder.castView(view, R.id.infor_list_viewPager, "field 'mInforListViewPager'");
  }

  @Override public void unbind(T target) {
    target.mInformationTab = null;
    target.mInformationTabScroll = null;
    target.mInforListViewPager = null;
  }
}
