/*
 * Shows a merchant's comments with all, good and bad filter tabs, paging and pull-to-refresh.
 * requestComments sends request 259, and onResponse either replaces or appends the adapter's
 * comments depending on loadingMore, then updates the tab counts and the load-more state. The
 * refresh listener and onResponse share page, tagId and loadingMore: the listener changes them
 * before requesting, and onResponse reads them and rolls page back when a load-more fails. Four
 * event bus types trigger either a refresh or a publish-retry dialog.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.PublishRetryDialog;
import com.solvitro.groupon.common.util.RefreshHelper;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.publish.PublishSession;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.e_2;

public class MerchantCommentFragment extends BaseFragment implements View.OnClickListener,
    ResponseListener, EventListener {
  @Bind(R.id.mer_comment_radio_group) RadioGroup mRadioGroup;
  @Bind(R.id.mer_comment_recyclerview) UltimateRecyclerView mRecyclerView;
  @Bind(R.id.mer_comment_all) RadioButton merCommentAll;
  @Bind(R.id.mer_comment_good) RadioButton merCommentGood;
  @Bind(R.id.mer_comment_bad) RadioButton merCommentBad;

  private MerchantCommentRecyclerAdpter adapter;
  private CommentRefreshListener refreshListener;

  int filterIndex = 0;
  //目前商家内容
  String merchantId;
  Context context;
  //目前页数
  private int page = 1;
  //目前是显示哪个tab的
  int tagId = 0;
  //看当前是否为加载更多的
  boolean loadingMore = false;


  /**
   * Radio ids in tab order; updateRadioColors recolors only the buttons listed here.
   */
  int[] radioIds =
      new int[] { R.id.mer_comment_all, R.id.mer_comment_good, R.id.mer_comment_bad };
  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    // The view is inflated and bound here rather than in onCreateView, so setupViews can wire the
    // list and send the first request at creation; onCreateView then returns this same view.
    rootView = LayoutInflater.from(context).inflate(R.layout.fragment_merchant_comment, null);
    ButterKnife.bind(this, rootView);
    setupViews();
  }

  @Override @android.support.annotation.Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // These four event types are the ones handled in onResponse(EventData) and removed again in
    // onDestroy.
    EventBus.getInstance().addListener(this, "merchant_search", 1843);
    EventBus.getInstance().addListener(this, "finish_publish", 14341);
    EventBus.getInstance().addListener(this, "publish_eventsource", 16387);
    EventBus.getInstance().addListener(this, "discover_infomation", 1557);
    return rootView;
  }

  /**
   * Requires the host activity to be a MerchantDetailsActivity, since the cast throws otherwise.
   * The first request asks for page 1 with filter 0, matching the starting values of page and
   * tagId.
   */
  private void setupViews(){
    //get current merchant id
    merchantId = ((com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity) context).merchantItem;
    //request merchant comments
    requestComments(merchantId, 1, 0);

    mRadioGroup.setOnCheckedChangeListener(new CommentFilterListener(this));
    setupRecyclerView();
  }

  /**
   * 请求商家评论
   * @param merchantId 商家ID
   * @param page 页数
   * @param filterValue 过滤条件
   */
  final void requestComments(String merchantId, int page, int filterValue) {
    // Without a merchant id nothing is sent and no response follows.
    if (merchantId == null) {
      return;
    }
    MerchantDetailsLoader loader = MerchantDetailsLoader.getInstance();
    //setup request params
    com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
    params.c("_c", "share");
    params.c("_a", "merchantShares");
    params.c("merchantId", merchantId);
    params.c("tagId", String.valueOf(filterValue));
    params.c("page", String.valueOf(page));
    // The id 259 is the one onResponse matches, and this fragment is passed as the response
    // listener.
    NetworkRequest request =
        new NetworkRequest(259, ApiConstants.zzUrl,
            params, this, loader);
    request.method = HttpRequest.HttpMethod.GET;
    RequestDispatcher.getInstance().dispatch(request);
  }

  /**
   * Gives the checked button the app's main color and every other button in radioIds gray #666666.
   */
  void updateRadioColors(int checkedId) {
    for (int typesValue : radioIds) {
      if (typesValue == checkedId) {
        ((TextView) mRadioGroup.findViewById(checkedId)).setTextColor(
            context.getResources().getColor(R.color.color_app_main));
      } else {
        ((TextView) mRadioGroup.findViewById(typesValue)).setTextColor(
            Color.parseColor("#666666"));
      }
    }
  }

  /**
   * 初始化RecyclerView
   */
  private void setupRecyclerView() {
    bindRecyclerView(mRecyclerView);
    adapter = new MerchantCommentRecyclerAdpter();
    mRecyclerView.a(adapter);
    mRecyclerView.a(new LinearLayoutManager(context));
    // One listener object serves both the pull-to-refresh and the load-more callbacks, and the
    // event handlers reuse it to refresh.
    refreshListener = new CommentRefreshListener();
    mRecyclerView.h();
    mRecyclerView.a((SwipeRefreshLayout.OnRefreshListener) refreshListener);
    mRecyclerView.a((UltimateRecyclerView.c) refreshListener);
    View moreView =
        getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mRecyclerView.b,
            false);
    //init loadMoreView
    adapter.c(moreView);
    mRecyclerView.a(new e_2(mRecyclerView.b, new CommentListListener(this)));
  }

  /**
   * Besides unbinding the views and removing the four event listeners, this calls clearInstance on
   * the MerchantDetailsLoader that requestComments uses.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    EventBus.getInstance().removeListener(this, "merchant_search", 1843);
    EventBus.getInstance().removeListener(this, "finish_publish", 14341);
    EventBus.getInstance().removeListener(this, "publish_eventsource", 16387);
    EventBus.getInstance().removeListener(this, "discover_infomation", 1557);
    MerchantDetailsLoader.getInstance().clearInstance();
  }

  @Override public final void onResponse(Response response) {
    super.onResponse(response);
    if (response.code != 0) {
      // A failed load-more undoes the increment made in f_: if page 3 fails, page returns to 2 and
      // the next load-more asks for 3 again.
      if (response.requestId == 259 && loadingMore) {
        page = page - 1;
        loadingMore = false;
      }
      // Any non-zero code shows the server message and leaves the list unchanged.
      Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
      return;
    }
    switch (response.requestId) {
      case 259:
        MerchantDetailsLoader.ShareListResponse data =
            (MerchantDetailsLoader.ShareListResponse) response.data;
        if (adapter != null) {
          // A load-more appends to the comments already shown, while a first page or a refresh
          // replaces them.
          if (loadingMore) {
            adapter.addComments(data.shares);
          } else {
            adapter.setComments(data.shares);
            mRecyclerView.i();
          }
          mRecyclerView.postInvalidate();
        }
        //if have receive the response, set radio showing [not request first page when loadingMore]
        if (!loadingMore && data.shares.size() > 0) {
          // Only a first page or refresh with at least one comment makes the tabs visible; nothing
          // here hides them again.
          mRadioGroup.setVisibility(View.VISIBLE);
        }

        //not request first page when loadingMore
        if (!loadingMore) {
          // Tab labels change only on non-load-more responses, and the bad count is derived: an
          // allCount of 25 with a goodCount of 20 gives 5.
          merCommentAll.setText(String.format(
              context.getResources().getString(R.string.mer_comment_groupbutton1_text),
              data.allCount));

          merCommentGood.setText(String.format(
              context.getResources().getString(R.string.mer_comment_groupbutton2_text),
              data.goodCount));

          merCommentBad.setText(String.format(
              context.getResources().getString(R.string.mer_comment_groupbutton3_text),
              (data.allCount - data.goodCount)));
        }

        //check loadMore
        if (data.shares == null
            || data.shares.size() <= 0
            || data.shares.size() < 10) {
          // A page with fewer than 10 shares, for example 7, takes this branch, while 10 or more
          // calls h().
          mRecyclerView.j();
        } else {
          mRecyclerView.h();
        }

        //如果当前不是loadingmore,且当前接受的shares为0则加载页面
        if (!loadingMore && data.shares.size() <= 0) {
          // An empty first page or refresh calls showState with LOADED.
          showState(FragmentState.LOADED);
        }
        // Cleared last, because every check above depends on whether this response was a
        // load-more.
        loadingMore = false;
        break;
    }
  }

  /**
   * 评论列表下拉刷新、加载更多
   */
  private final class CommentRefreshListener
      implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.c {

    /**
     * 加载更多
     */
    @Override public final void f_() {
      // Set before the request so the response is appended rather than replacing the list.
      loadingMore = true;
      page = page + 1;
      requestComments(merchantId, page, tagId);
    }

    /**
     * 下拉刷新
     */
    @Override public final void onRefresh() {
      RefreshHelper.stopRefreshIfOffline(mRecyclerView.d, getActivity());
      // Restarting at page 1 with the current tagId keeps the chosen filter across refreshes.
      page = 1;
      requestComments(merchantId, page, tagId);
      loadingMore = false;
    }
  }

  @Override public final void onResponse(EventData event) {
    // Types 1843, 16387 and 1557 all refresh through the refresh listener, so page returns to 1
    // with the current filter.
    if (event.type == 1843) {
      refreshListener.onRefresh();
    } else if (event.type == 14341) {
      // The payload must be a non-null Integer; anything else throws here.
      int finish_type = (Integer) event.payload;
      // A value of 0 refreshes the list. Values 1, -1 and 2 open a retry dialog for the first
      // pending item, tag or filter in PublishSession, so that list must not be empty. Any other
      // value does nothing.
      if (finish_type == 0) {
        refreshListener.onRefresh();
      } else if (finish_type == 1) {
        //表示失败了，需要重试发布
        PublishRetryDialog.showVideoRetryDialog(getActivity(),
            PublishSession.getInstance().pendingItems.get(0), "0",
            EntrySource.FROM_MERCHANT_FRAGMENT);
      } else if (finish_type == -1) {
        //表示失败了，需要重试发布
        PublishRetryDialog.showPictureRetryDialog(getActivity(),
            PublishSession.getInstance().pendingTags.get(0), "0",
            EntrySource.FROM_MERCHANT_FRAGMENT);
      } else if (finish_type == 2) {
        //表示失败了，需要重试发布
        PublishRetryDialog.showFoodNotesRetryDialog(getActivity(),
            PublishSession.getInstance().pendingFilters.get(0), "0",
            EntrySource.FROM_MERCHANT_FRAGMENT);
      }
    } else if (event.type == 16387) {
      refreshListener.onRefresh();
    } else if (event.type == 1557) {
      refreshListener.onRefresh();
    }
  }
}
