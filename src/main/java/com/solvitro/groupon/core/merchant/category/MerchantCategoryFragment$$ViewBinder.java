/*
 * Connects MerchantCategoryFragment to its inflated layout. bind looks up each required view in
 * source by resource id, stores the cast view in the matching fragment field, and attaches click
 * listeners that forward to the fragment's handler methods. unbind clears only the view fields and
 * leaves the click listeners on the views. The fragment reaches this class through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so bind always runs
 * before unbind.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantCategoryFragment$$ViewBinder<T extends MerchantCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // later reassignments of view do not change what earlier listeners call.
    View view;
    // findRequiredView fails with the description text in its message when the id is absent from
    // source, so every id below must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.id_category_title, "field 'mCategoryTitle'");
    target.mCategoryTitle = finder.castView(view, R.id.id_category_title, "field 'mCategoryTitle'");
    // A view bound to both a field and a method gets its field first, then a listener that calls
    // the fragment's handler with no arguments.
    view = finder.findRequiredView(source, R.id.id_category_around, "field 'mCategoryAround' and method 'onAroundClick'");
    target.mCategoryAround = finder.castView(view, R.id.id_category_around, "field 'mCategoryAround'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onAroundClick();
      }
    });
    view = finder.findRequiredView(source, R.id.id_category_all_dish, "field 'mCategoryAllDish' and method 'onAllDishClick'");
    target.mCategoryAllDish = finder.castView(view, R.id.id_category_all_dish, "field 'mCategoryAllDish'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onAllDishClick();
      }
    });
    view = finder.findRequiredView(source, R.id.id_category_intel_sort, "field 'mCategoryIntelSort' and method 'onIntelSortClick'");
    target.mCategoryIntelSort = finder.castView(view, R.id.id_category_intel_sort, "field 'mCategoryIntelSort'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onIntelSortClick();
      }
    });
    view = finder.findRequiredView(source, R.id.id_category_filter_sth, "field 'mCategoryFilterSth' and method 'onFilterSthClick'");
    target.mCategoryFilterSth = finder.castView(view, R.id.id_category_filter_sth, "field 'mCategoryFilterSth'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onFilterSthClick();
      }
    });
    view = finder.findRequiredView(source, R.id.id_category_results, "field 'mCategoryResults'");
    target.mCategoryResults = finder.castView(view, R.id.id_category_results, "field 'mCategoryResults'");
    view = finder.findRequiredView(source, R.id.id_category_results_cover, "field 'mCategoryCover' and method 'onCoverClick'");
    target.mCategoryCover = finder.castView(view, R.id.id_category_results_cover, "field 'mCategoryCover'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onCoverClick();
      }
    });
    view = finder.findRequiredView(source, R.id.id_category_filter_container, "field 'idCategoryFilterContainer'");
    target.idCategoryFilterContainer = finder.castView(view, R.id.id_category_filter_container, "field 'idCategoryFilterContainer'");
    // The back, search and map views are bound to methods only, so they have no fields and unbind
    // leaves them alone.
    view = finder.findRequiredView(source, R.id.id_category_back, "method 'onBackBtnClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onBackBtnClick();
      }
    });
    // The search and map views both forward to the same onClick(View), which branches on the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.id_category_map_search, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_category_map, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCategoryTitle = null;
    target.mCategoryAround = null;
    target.mCategoryAllDish = null;
    target.mCategoryIntelSort = null;
    target.mCategoryFilterSth = null;
    target.mCategoryResults = null;
    target.mCategoryCover = null;
    target.idCategoryFilterContainer = null;
  }
}
