/*
 * One points tab: shows a paged list of point records of one type and reports the balance to
 * PointsFragment. onCreateView binds the list, attaches the adapter and the refresh and load-more
 * listeners, reads the type from its arguments and sends a GET for the current page through
 * RequestDispatcher. onResponse handles request id 1298: it publishes totalPoints as event 260 on
 * the user event source and appends the records. page, refreshing and noMoreData are
 * package-visible, and both listeners receive this fragment.
 */
package com.solvitro.groupon.core.user.points;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.user.points.PointsResult;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * 积分TAB
 *
 */
public class PointsTabFragment extends BaseFragment {

    private PointsListAdapter listAdapter; // 积分列表适配器
    private LinearLayoutManager layoutManager; // 布局
    @Bind(R.id.id_points_recyclerview)
    UltimateRecyclerView mPointsListView; // 列表

    /**
     * 1-based page number sent with each request; onResponse steps it back when a later page
     * fails.
     */
    int page = 1;
    /**
     * Stays 0 when no arguments are set; PointsTabFragmentAdapter maps pager positions 0, 1 and 2
     * to types 1, 0 and 2.
     */
    private int typeId;
    boolean refreshing = false;
    boolean noMoreData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_points_tab, container, false);
        ButterKnife.bind(this, layout);

        setupList();

        // typeId must be read before loadPoints, which sends it with the request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getInt(PointsTabFragmentAdapter.TYPE_ID);
        }
        loadPoints();
        return layout;
    }

    final void loadPoints() {
        PointsApi api = PointsApi.getInstance();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("_c", "user");
        params.addQueryStringParameter("_a", "userPoint");
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("type", String.valueOf(typeId));
        // 1298 is the id onResponse switches on, and this fragment receives the response.
        NetworkRequest request = new NetworkRequest(1298, ApiConstants.zzUrl, params, this, api);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    private void setupList() {
        bindRecyclerView(mPointsListView);
        layoutManager = new LinearLayoutManager(getActivity());
        listAdapter = new PointsListAdapter(getActivity());
        mPointsListView.k();
        mPointsListView.a(layoutManager);
        mPointsListView.a(listAdapter);
        // 加载更多view,默认有个不可见的view占位 提供跟换自定义
        listAdapter.c(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mPointsListView.b, false));
        mPointsListView.h();

        mPointsListView.a(new PointsRefreshListener(this));
        mPointsListView.a(new PointsLoadMoreListener(this));
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        int requestId = response.requestId;
        switch (requestId) {
        case 1298 : { // 积分
            PointsResult data = (PointsResult) response.data;
            // A failed next page steps page back, so the next load-more asks for it again.
            if ((data == null || data.code != 0) && refreshing && page > 1) {
                // For example, if page 3 fails under this condition, page becomes 2.
                page--;
            }
            // Success needs non-null data with code 0; on any other result the list's rows are not
            // changed.
            if ((data != null) && (data.code == 0)) {
                // 更新积分额度
                EventBus.getInstance().dispatchEvent(new EventData("user_eventsource", 260, data.totalPoints));
                // 刷新
                if (!refreshing)
                    listAdapter.b(listAdapter.items);
                // A non-empty page is appended after any rows already held. When refreshing is
                // false, the list also scrolls back to the top. noMoreData is reset either way.
                if (data.records.size() > 0) {
                    listAdapter.items.addAll(data.records);
                    listAdapter.notifyDataSetChanged();
                    if (!refreshing) {
                        mPointsListView.l();
                        layoutManager.scrollToPosition(0);
                    }
                    noMoreData = false;
                } else {
                    // An empty page still notifies the list, shows the LOADED state only if no
                    // rows exist yet, and sets noMoreData.
                    listAdapter.notifyDataSetChanged();
                    if (listAdapter.items.size() == 0)
                        showState(BaseFragment.FragmentState.LOADED);
                    mPointsListView.j();
                    noMoreData = true;
                }
            }  else if (listAdapter.items.size() == 0) {
                showState(BaseFragment.FragmentState.LOADED);
            }

        }
            break;

        default:
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
