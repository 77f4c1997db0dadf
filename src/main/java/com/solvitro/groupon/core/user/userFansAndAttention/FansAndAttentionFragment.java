/*
 * Shows a paged list of users for the user in the userId argument, in the mode chosen by the type
 * argument (TYPE_ATTENTION 1 or TYPE_FANS 2), which is sent to the server with each request.
 * setupViews reads the arguments, sets the title, issues the first request and wires the recycler
 * view, adapter, load-more listener and refresh listener. Those listeners set page and
 * isLoadingMore and then call loadData. onResponse then either replaces or appends the adapter's
 * items, depending on isLoadingMore. page and isLoadingMore are shared with the listeners and must
 * be set before loadData runs.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.user.UserInfoApi;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.l;

/**
 *
 * 粉丝和关注Fragment
 *
 */
public class FansAndAttentionFragment extends BaseFragment {
    private String userId;
    /**
     * -1 means no type yet, and only a type other than -1 triggers the first request; a missing
     * argument reads as 0, which still loads.
     */
    private int type = -1;

    @Bind(R.id.top_bar_title)
    TextView mTopBarTitle;

    public static final String KEY_TYPE = "type";
    public static final int TYPE_FANS = 2;
    public static final int TYPE_ATTENTION = 1;
    @Bind(R.id.comment_recycler_view)
    UltimateRecyclerView mCommentRecyclerView;

    /**
     * True while the current request asks for a further page; the load-more listener sets it, and
     * only the refresh listener clears it, so later successes keep appending.
     */
    boolean isLoadingMore = false;
    /**
     * 1-based page number sent with each request; the load-more listener increments it before
     * asking, and a failed load-more decrements it.
     */
    int page = 1;

    private LinearLayoutManager layoutManager;
    private PersonItemAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fans_and_attention, null);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Arguments are required here; the activity in this package fills userId, name and type.
        userId = getArguments().getString("userId");
        type = getArguments().getInt(KEY_TYPE);

        switch (type) {
            case FansAndAttentionFragment.TYPE_ATTENTION:
                //我 关注的人
                mTopBarTitle.setText(getTitle(R.string.text_attention_title));
                break;
            case FansAndAttentionFragment.TYPE_FANS:
                // 我 的粉丝
                mTopBarTitle.setText(getTitle(R.string.text_fans_title));
                break;
        }
        if (type != -1){
            loadData();
        }

        bindRecyclerView(mCommentRecyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        mCommentRecyclerView.a(layoutManager);

        //adapter
        adapter = new PersonItemAdapter(getArguments().getInt(KEY_TYPE));
        mCommentRecyclerView.a(adapter);

        l animator = new l();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);

        mCommentRecyclerView.a(animator);
        View customCustomLoadMoreView = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_loading_more, mCommentRecyclerView.b, false);
        adapter.c(customCustomLoadMoreView);
        mCommentRecyclerView.a(new LoadMoreListener(this));
        mCommentRecyclerView.a(new RefreshListener(this));
    }

    /**
     * Builds a GET request from userId, type and page and tags it with request id 5890, the id
     * onResponse matches to recognise the list result.
     */
    final void loadData() {
        UserInfoApi userInfoManage = UserInfoApi.getInstance();
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "attentionFansList");
        params.c("targetUserId", userId);
        params.c("type", String.valueOf(type));
        params.c("page", String.valueOf(page));
        NetworkRequest request = new NetworkRequest(5890, ApiConstants.zzUrl, params, this, userInfoManage);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    @OnClick(R.id.top_bar_back)
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        // Any nonzero code shows the server message, and a failed next page steps page back so it
        // is asked for again. Items and isLoadingMore stay as they were.
        if (response.code != 0) {
            // Example: a load-more raises page from 2 to 3; if that request fails, page returns to
            // 2, and the next load-more again sends 3.
            if (isLoadingMore && response.requestId == 5890) {
                page--;
            }
            Snackbar.make(mCommentRecyclerView, response.message, Snackbar.LENGTH_SHORT).show();
            return;
        }

        switch (response.requestId) {
            case 5890:
                UserListResponse responseData = (UserListResponse) response.data;
                // Load-more scrolls to position adapter.a(), the item count before the append, and
                // then adds the new page after the existing items; otherwise the list scrolls to
                // the top and is replaced.
                if (isLoadingMore) {
                    layoutManager.scrollToPosition(adapter.a());
                    adapter.appendItems(responseData.users);
                } else {
                    layoutManager.scrollToPosition(0);
                    adapter.setItems(responseData.users);
                }

                // 根据本页是否有数据切换加载更多状态
                if(responseData.users.size() <= 0){
                	mCommentRecyclerView.j();
                }else{
                	mCommentRecyclerView.h();
                }
                // Only an empty first page switches the fragment to the LOADED state here; an
                // empty later page leaves the state alone.
                if (!isLoadingMore && responseData.users.size() <= 0) {
                    showState(BaseFragment.FragmentState.LOADED);
                }
                break;
        }
    }

    /**
     * Fills the given format resource with 我 when userId equals the uid from the app settings, and
     * with the name argument otherwise; userId must be non-null or equals throws.
     */
    private String getTitle(int str) {
        String name;
        if (userId.equals(ContextHolder.getInstance().getSettings().uid))
            name = "我";
        else
            name = getArguments().getString("name");

        return String.format(getActivity().getResources().getString(str),name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
