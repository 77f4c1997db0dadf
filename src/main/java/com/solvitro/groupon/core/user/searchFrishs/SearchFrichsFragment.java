/*
 * Searches users by keyword and shows them in a paged list under a search box that widens when it
 * takes focus. Typing, pull-to-refresh and load-more each set keyword, page and loadingMore, then
 * call searchUsers, whose request 5889 comes back in onResponse. loadingMore decides whether
 * results replace or extend the list. Listener classes in this package read and write the
 * package-private fields directly, so those fields are shared state. animateSearchBar builds one
 * animator on first use, from the measured width to the screen width minus 64dp, and plays it
 * forward to expand or in reverse to collapse.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.user.UserInfoApi;
import com.solvitro.groupon.core.user.userFansAndAttention.PersonItemAdapter;
import com.solvitro.groupon.core.user.userFansAndAttention.UserListResponse;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CustomLoadingView;
import android.animation.ValueAnimator;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SearchFrichsFragment extends BaseFragment {


    @Bind(R.id.top_bar_title)
    TextView topBarTitle;
    @Bind(R.id.frishs_search_edit_text)
    EditText mFrishsSearchEditText;
    @Bind(R.id.frishs_search_layout)
    RelativeLayout mFrishsSearchLayout;
    @Bind(R.id.comment_recycler_view)
    UltimateRecyclerView mCommentRecyclerView;
    @Bind(R.id.abc)
    AppBarLayout mAbcl;
    @Bind(R.id.search_delect_but)
    ImageView mSearchDelectBut;

    /**
     * Cached layout params of the search box; SearchWidthUpdateListener writes each animated width
     * into them.
     */
    RelativeLayout.LayoutParams editLayoutParams;
    /**
     * Collapsed width measured after layout; it becomes the animator's start value once, when the
     * animator is first built.
     */
    int editTextWidth;
    int expandedWidth;
    ValueAnimator animator;
    /**
     * appBarExpanded and searchExpanded record the last state applied by AppBarOffsetListener and
     * animateSearchBar, so each transition happens once.
     */
    boolean appBarExpanded = false;
    boolean searchExpanded = false;
    View.OnFocusChangeListener focusListener;
    /**
     * Null until SearchTextWatcher first sets it, so a refresh or load-more before any typing
     * passes null to params.c.
     */
    String keyword;
    /**
     * True means the next response is appended; refresh and text change set it false, load-more
     * sets it true.
     */
    boolean loadingMore = false;
    /**
     * Starts at 1; load-more increments it before searching, while refresh and text change reset
     * it to 1.
     */
    int page = 1;
    private PersonItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before setupViews, which uses the bound fields straight away.
        View view = View.inflate(getActivity(), R.layout.fragment_search_frish, null);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {

        topBarTitle.setText(getActivity().getResources().getString(R.string.text_search_frishs_title));
        adapter = new PersonItemAdapter(-1);
        mCommentRecyclerView.a(adapter);
        mCommentRecyclerView.a(new LinearLayoutManager(getActivity
                ()));
        // With attachToRoot false, the list's b only supplies layout params; the footer is not
        // added to it here.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_loading_more, mCommentRecyclerView.b, false);
        adapter.c(footView);

        com.marshalchen.ultimaterecyclerview.animators.l animatorAdapter = new com.marshalchen.ultimaterecyclerview.animators.l();
        animatorAdapter.setAddDuration(200);
        animatorAdapter.setRemoveDuration(200);
        mCommentRecyclerView.a(animatorAdapter);

        // The clear button starts invisible; SearchWidthUpdateListener sets its alpha from the
        // animation fraction, so it is fully visible only when the bar is fully expanded.
        mSearchDelectBut.setAlpha(0.0F);

        // The scroll listener uses this manager to check and hide the keyboard.
        InputMethodManager manager = (InputMethodManager) getActivity
                ().getSystemService(Context.INPUT_METHOD_SERVICE);

        // AppBarLayout滑动监听
        mAbcl.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        // 搜索框焦点获取监听
        focusListener = new SearchFocusListener(this);
        // Kept in a field because SearchLayoutClickListener calls it directly to expand the bar
        // when the layout is tapped.
        mFrishsSearchEditText.setOnFocusChangeListener(focusListener);

        // 搜索框点击监听器
        mFrishsSearchLayout.setOnClickListener(new SearchLayoutClickListener(this));

        // 搜索框回车键监听
        mFrishsSearchEditText.setOnKeyListener(new SearchKeyListener(this));

        // 搜索框文字改变监听
        mFrishsSearchEditText.addTextChangedListener(new SearchTextWatcher(this));

        // 列表滚动监听
        mCommentRecyclerView.b.addOnScrollListener(new HideKeyboardOnScrollListener(this, manager));

        // 获取搜索框宽度
        mFrishsSearchEditText.post(new MeasureWidthRunnable(this));

        // 下拉刷新
        mCommentRecyclerView.a(new SearchRefreshListener(this));
        // 自动加载更多
        mCommentRecyclerView.a(new SearchLoadMoreListener(this));
    }

    /**
     * Builds a GET request carrying the keyword and page, then dispatches it with this fragment as
     * listener; the reply reaches onResponse under id 5889.
     */
    void searchUsers() {
        UserInfoApi userInfoApi = UserInfoApi.getInstance();
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "user");
        params.c("_a", "searchUser");
        params.c("keyword", keyword);
        // The page travels as text; the first load-more after a fresh search sends "2".
        params.c("page", String.valueOf(page));
        NetworkRequest request = new NetworkRequest(5889, ApiConstants.zzUrl, params, this, userInfoApi);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
        // Only a fresh search switches the refresh indicator on; a load-more leaves it alone.
        // Posting runs RefreshingRunnable after the current callback returns.
        if (!loadingMore) {
            mCommentRecyclerView.d.post(new RefreshingRunnable(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until onCreateView binds again, the bound view fields are null.
        ButterKnife.unbind(this);
    }

    /**
     * Receives the clicks forwarded by BackClickListener and ClearSearchClickListener and branches
     * on the view id.
     */
    @Override
    @OnClick({R.id.top_bar_back, R.id.search_delect_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_bar_back:
                mFrishsSearchEditText.clearFocus();
                getActivity().finish();
                break;
            case R.id.search_delect_but:
                // Emptying the text fires SearchTextWatcher, which resets to page 1 and searches
                // with an empty keyword.
                mFrishsSearchEditText.setText("");
                break;
        }
    }


    /**
     * A non-zero code shows the server message in a Snackbar and returns, leaving the list as it
     * was.
     */
    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        if (response.code != 0) {
            Snackbar.make(mFrishsSearchEditText, response.message, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Only id 5889, sent by searchUsers, is handled; any other id has no effect here.
        switch (response.requestId) {
            case 5889: {
                UserListResponse resp = ((UserListResponse) response.data);
                // A load-more response extends the list, while a refresh or new keyword replaces
                // it.
                if (loadingMore) {
                    adapter.appendItems(resp
                            .users);
                } else {
                      adapter.setItems(resp.users);
                }
                // For both appends and replacements, an empty page calls j() on the list and a
                // non-empty one calls h().
                if (resp.users.size() <= 0) {
                    mCommentRecyclerView.j();
                } else {
                    mCommentRecyclerView.h();
                }
                // For a fresh search with zero users, the list's c() view is created through d()
                // when absent, cast to CustomLoadingView and told to show no result.
                if (!loadingMore) {
                    if (resp.users.size() <= 0) {
                        if (mCommentRecyclerView.c() == null) {
                            mCommentRecyclerView.d();
                            loadingView = (CustomLoadingView) mCommentRecyclerView.c();
                        }
                        loadingView.showNoResult();
                    }
                }
                break;
            }

        }
    }

    /**
     * true plays the width animation from editTextWidth to expandedWidth, false plays it in
     * reverse; searchExpanded changes at once, not when the animation ends.
     */
    void animateSearchBar(boolean expand) {
        // Built only once, so editTextWidth must already be measured. For example, with
        // screenWidth 1080 and dp2px giving 192 for 64dp, expandedWidth is 888.
        if (animator == null) {
            editLayoutParams = (RelativeLayout.LayoutParams) mFrishsSearchEditText.getLayoutParams();
            expandedWidth = DensityUtil.screenWidth - DensityUtil.dp2px(getActivity
                    (), 64.0F);
            animator = ValueAnimator.ofInt(new int[]{editTextWidth, expandedWidth});
            animator.setDuration(200L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new SearchWidthUpdateListener(this));
        }
        // cancel stops any animation in progress before the new direction is played.
        animator.cancel();
        if (expand) {
            animator.start();
            searchExpanded = true;
        } else {
            animator.reverse();
            searchExpanded = false;
        }
    }
}
