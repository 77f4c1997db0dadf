/*
 * ButterKnife binder for SearchMapShopFragment: bind finds and casts its four views and attaches
 * the click handler for the search-from-map bar, and unbind nulls the same four fields when the
 * fragment's view is torn down.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SearchMapShopFragment$$ViewBinder<T extends SearchMapShopFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T fragment, Object source)
  {
    fragment.mSearchName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.search_name, "field 'mSearchName'"), R.id.search_name, "field 'mSearchName'"));
    // The bar is fetched once as a View so that one object is both cast into mSearchFromMapLayout
    // and given the click listener; the description names both uses for the missing-view error.
    View view = (View)finder.findRequiredView(source, R.id.search_from_map_layout, "field 'mSearchFromMapLayout' and method 'onClick'");
    fragment.mSearchFromMapLayout = ((LinearLayout)finder.castView(view, R.id.search_from_map_layout, "field 'mSearchFromMapLayout'"));
    view.setOnClickListener(new SearchMapFragmentClickListener(this, fragment));
    fragment.mMapSearchRecyclerview = ((UltimateRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.map_search_recyclerview, "field 'mMapSearchRecyclerview'"), R.id.map_search_recyclerview, "field 'mMapSearchRecyclerview'"));
    // No cast is needed because the field is declared as a plain View.
    fragment.mMapSearchLine2 = ((View)finder.findRequiredView(source, R.id.map_search_line2, "field 'mMapSearchLine2'"));
  }
  
  @Override
  public void unbind(T fragment)
  {
    fragment.mSearchName = null;
    fragment.mSearchFromMapLayout = null;
    fragment.mMapSearchRecyclerview = null;
    fragment.mMapSearchLine2 = null;
  }
}
