/*
 * Fragment that lists shop search results for a keyword. Keywords arrive through EventBus as event
 * type 1841 on channel "map_search"; each one records the keyword, asks MapDataLoader for the
 * current page, fades in the search-from-map bar and posts a refresh start. Results come back
 * through onResponse(Response) under request id 6145 and either replace or extend the adapter,
 * depending on loadingMore. A tap on the bar broadcasts the adapter's items as event type 1842.
 */
package com.solvitro.groupon.core.merchant.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anim.animation.PropertyAnimator;
import com.anim.view.AnimationUtils;
import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.response.SearchData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.l;

public class SearchMapShopFragment
  extends BaseFragment
  implements EventListener
{
  private SearchRecyclerAdapter adapter;
  String keyword;
  @Bind(R.id.map_search_line2)
  View mMapSearchLine2;
  @Bind(R.id.map_search_recyclerview)
  UltimateRecyclerView mMapSearchRecyclerview;
  @Bind(R.id.search_from_map_layout)
  LinearLayout mSearchFromMapLayout;
  @Bind(R.id.search_name)
  TextView mSearchName;
  int page = 1;
  boolean loadingMore = false;
  
  /**
   * Resets page to 1 and returns that same value.
   */
  static int resetPage(SearchMapShopFragment fragment)
  {
    fragment.page = 1;
    return 1;
  }
  
  /**
   * Needs the ButterKnife fields already bound, so onCreateView calls it after ButterKnife.bind.
   * The bar starts fully transparent until a keyword event fades it in, and the EventBus listener
   * registered here is removed in onDestroyView with the same channel and type.
   */
  private void initRecycler()
  {
    AnimationUtils.setAlpha(mSearchFromMapLayout, 0.0F);
    EventBus.getInstance().addListener(this, "map_search", 1841);
    adapter = new SearchRecyclerAdapter();
    mMapSearchRecyclerview.a(new LinearLayoutManager(getActivity()));
    mMapSearchRecyclerview.a(adapter);
    // The loading-more footer is inflated with the recycler's b field as parent but not attached
    // to it, then handed to the adapter's c.
    adapter.c(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mMapSearchRecyclerview.b, false));
    l itemAnimator = new l();
    // Adds and removes animate over 200 ms, the same length as the bar's fade-in.
    itemAnimator.setAddDuration(200L);
    itemAnimator.setRemoveDuration(200L);
    mMapSearchRecyclerview.a(itemAnimator);
    mMapSearchRecyclerview.a(new FragmentLoadMoreListener(this));
    mMapSearchRecyclerview.a(new FragmentRefreshListener(this));
  }
  
  /**
   * Posting defers the refresh start to the view's message queue; the null check covers calls
   * after unbind has cleared the field.
   */
  private void reloadRecycler()
  {
    if (mMapSearchRecyclerview != null) {
      mMapSearchRecyclerview.post(new StartRefreshRunnable(this));
    }
  }
  
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated with a null parent, so the container's layout params are not applied to the root
    // view.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_map, null);
    ButterKnife.bind(this, view);
    initRecycler();
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    ButterKnife.unbind(this);
    EventBus.getInstance().removeListener(this, "map_search", 1841);
  }
  
  @OnClick(R.id.search_from_map_layout)
  public void onClick()
  {
    // Sends the adapter's current item list as the payload of event type 1842 on the same channel
    // the fragment listens to.
    EventBus.getInstance().dispatchEvent(new EventData("map_search", 1842, adapter.items));
  }
  
  @Override
  public final void onResponse(EventData event)
  {
    if (event.source.equals("map_search")) {
      switch (event.type)
      {
      // loadingMore is cleared so the reply replaces the list rather than appending; page is sent
      // as it stands and is not reset here.
      case 1841:
        // a new keyword to search for
        loadingMore = false;
        keyword = ((String)event.payload);
        mSearchName.setText(keyword);
        MapDataLoader.getInstance().searchMerchants(this, keyword, page);
        new PropertyAnimator();
        // Fades the bar from alpha 0 to 1 over 200 ms.
        PropertyAnimator.ofFloat(mSearchFromMapLayout, "alpha", new float[] { 0.0F, 1.0F }).setDuration(200L).start();
        mMapSearchLine2.setVisibility(0);
        if (mMapSearchRecyclerview != null) {
          mMapSearchRecyclerview.post(new StartRefreshRunnable(this));
        }
        break;
      default:
        break;
      }
    }
  }
  
  @Override
  public final void onResponse(ResponseListener.Response response)
  {
    super.onResponse(response);
    // The refresh is stopped before the code check, so it ends on failures as well as successes.
    mMapSearchRecyclerview.d.setRefreshing(false);
    if (response.code != 0)
    {
      // Any nonzero code shows the response message in a Snackbar with duration -1,
      // Snackbar.LENGTH_SHORT.
      Snackbar.make(mMapSearchRecyclerview, response.message, -1).show();
    }
    else
    {
      switch (response.requestId)
      {
      case 6145:
        SearchData searchData = (SearchData)response.data;
        if (loadingMore) {
          adapter.appendItems(searchData.shops);
        } else {
          adapter.replaceItems(searchData.shops);
        }
        // A page shorter than 10 shops calls j() and a full page calls h(); for example 7 results
        // call j(), while 10 call h().
        if (searchData.shops.size() < 10) {
          mMapSearchRecyclerview.j();
        } else {
          mMapSearchRecyclerview.h();
        }
        // LOADED is shown only for a fresh search that returned zero shops; an empty load-more
        // page leaves the fragment state untouched.
        if ((!loadingMore) && (searchData.shops.size() <= 0)) {
          showState(BaseFragment.FragmentState.LOADED);
        }
        break;
      default:
        break;
      }
    }
  }
}
