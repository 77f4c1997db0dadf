package com.solvitro.groupon.core.merchant.map;

import android.os.Bundle;
import android.view.KeyEvent;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.UserActionTracker;

public class MapSearchActivity
  extends BaseActivity
{
  private MapSearchFragment searchFragment;
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // back key first closes the search, then the expanded shop list
    if (keyCode == 4) {
      // Each press undoes one state and consumes the key. The activity handles back only when
      // neither state is open.
      if (searchFragment.searchMode)
      {
        searchFragment.closeSearch();
        return true;
      }
      if (searchFragment.shopListExpanded)
      {
        searchFragment.toggleShopList();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_base);
    // A new fragment is added only when none was restored. onKeyDown needs this field set before
    // any key arrives.
    searchFragment = (MapSearchFragment) getSupportFragmentManager().findFragmentById(R.id.aty_common_container);
    if (searchFragment == null) {
      searchFragment = new MapSearchFragment();
      getSupportFragmentManager().beginTransaction().add(R.id.aty_common_container, searchFragment).commit();
    }
    UserActionTracker.getInstance().trackAction("地图：浏览");
  }
}
