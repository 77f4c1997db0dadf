/*
 * Shows a paged feed for one dynamicId loaded through ShareApi, with a title, a sliding bottom
 * toolbar and a progress bar that follows publish events. onCreateView reads the arguments, binds
 * views, sets up the recycler and adapter, requests page pageIndex, then registers for three
 * EventBus registrations that onDestroy removes in the same form. Feed results arrive in
 * onResponse(Response), which replaces or appends adapter items depending on loadingMore. Publish
 * events arrive in onResponse(EventData). pageIndex and loadingMore are package-visible; this file
 * only resets them in onRefresh and steps pageIndex back after a failed next page.
 */
package com.solvitro.groupon.core.discover;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.PublishRetryDialog;
import com.solvitro.groupon.core.discover.ui.TitleClickListener;
import com.solvitro.groupon.core.publish.PublishSession;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class NewDiscoverDynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResponseListener, EventListener {

    /**
     * Read from the "dynamicId" argument; it stays null when there are no arguments and is then
     * passed to requestShareFeed as is.
     */
    private String dynamicId;

    @Bind(R.id.tv_new_discover_dynamic_title)
    TextView title;
    @Bind(R.id.recycler_new_discover_dynamic)
    UltimateRecyclerView discoverDynamic;
    @Bind(R.id.ll_bottom_toolbar)
    LinearLayout bottomToolbar;

    @Bind(R.id.pb_discover)
    ProgressBar progressBar;

    private DiscoverRecyclerViewAdapter adapter;

    /**
     * One-based page number sent with each request; onRefresh sets it back to 1.
     */
    int pageIndex = 1;

    /**
     * Chooses between appending to and replacing the adapter's items when a response arrives.
     */
    boolean loadingMore = false;

    @OnClick(R.id.tv_new_discover_join)
    public void publish() {
        PublishDialog publishDialog = new PublishDialog(getActivity(), null, null, EntrySource.FROM_DISCOVER_CATEGORY);
        // The dialog appears only through showIfLoggedIn; the callback receives both this fragment
        // and the dialog.
        publishDialog.showIfLoggedIn(new FragmentLoginCallback(this, publishDialog));

        UserActionTracker.getInstance().trackAction("立即参与");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UserActionTracker.getInstance().trackAction("浏览");
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_discover_dynamic, container, false);
        // The @Bind fields are null until this call, so every use of title, progressBar or
        // discoverDynamic below must come after it.
        ButterKnife.bind(this, view);

        String titleStr = null;

        Bundle args = getArguments();
        // Without arguments, dynamicId and the title stay null and the progress bar keeps the
        // visibility set in the layout.
        if (args != null) {
            dynamicId = args.getString("dynamicId");
            titleStr = args.getString("title");
            // isPublish defaults to false, so the bar is hidden unless the caller says a publish
            // is under way.
            if (args.getBoolean("isPublish", false)) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        title.setText(titleStr);
        // Same wiring as setTitle, repeated inline rather than calling it.
        TitleClickListener titleClickListener = new TitleClickListener();
        titleClickListener.setListener(new DiscoverDynamicScrollToTopListener(this));
        title.setOnClickListener(titleClickListener);

        setupRecyclerView();

        // The first request goes out with pageIndex 1 before the event listeners below are
        // registered.
        loadDynamics();

        // Each registration here has a matching removeListener in onDestroy with the same name and
        // code.
        EventBus.getInstance().addListener(this, "finish_publish", 14337);
        EventBus.getInstance().addListener(this, "finish_publish", 14338);
        EventBus.getInstance().addListener(this, "start_publish", 14342);

        return view;
    }

    private void setupRecyclerView() {
        bindRecyclerView(discoverDynamic);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        discoverDynamic.a(layoutManager);

        adapter = new DiscoverRecyclerViewAdapter(getActivity());
        discoverDynamic.a(adapter);

        // Inflating with discoverDynamic as parent but attachToRoot false gives the view layout
        // params from that parent without adding it there.
        View loadingMore = getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, discoverDynamic, false);
        adapter.c(loadingMore);

        discoverDynamic.a(new DiscoverDynamicLoadMoreListener(this));
        discoverDynamic.a(this);
        discoverDynamic.a(new DiscoverDynamicScrollListener(this));
    }

    public final void toggleBottomToolbar(boolean shouldShow) {
        // The value runs from 0 to 47.5 dp converted to pixels over 300 ms, and the update
        // listener receives each value. Showing plays it in reverse, from the end value down to 0;
        // hiding plays it forward, from 0 up.
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(new int[]{
                0, DensityUtil.dp2px(getActivity(), 47.5f)
        });
        animator.setDuration(300L);

        animator.addUpdateListener(new DiscoverDynamicBottomMarginAnimator(this));

        if (shouldShow) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    final void loadDynamics() {
        // Only dynamicId and pageIndex vary between calls; the three empty strings and the 0 are
        // fixed. The result comes back to onResponse(Response) because this fragment is passed as
        // the listener.
        ShareApi.getInstance().requestShareFeed(this,
                dynamicId,
                pageIndex,
                "",
                "",
                "",
                0);
    }

    private void setTitle(String str) {
        title.setText(str);
        TitleClickListener titleClickListener = new TitleClickListener();
        titleClickListener.setListener(new DiscoverDynamicScrollToTopListener(this));
        title.setOnClickListener(titleClickListener);
    }

    @OnClick(R.id.iv_new_discover_dynamic_back)
    public void back() {
        // Finishes the whole hosting activity rather than removing only this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding here rather than at view destruction keeps the view fields set until the
        // fragment itself is destroyed.
        ButterKnife.unbind(this);

        EventBus.getInstance().removeListener(this, "finish_publish", 14337);
        EventBus.getInstance().removeListener(this, "finish_publish", 14338);
        EventBus.getInstance().removeListener(this, "start_publish", 14342);
    }

    @Override
    public final void onResponse(ResponseListener.Response res) {
        // Any nonzero code shows the server message and leaves the current items untouched. A
        // failed next page steps pageIndex back, so the next load-more asks for it again.
        if (res.code != 0) {
            if (loadingMore && res.requestId == 5636) {
                pageIndex--;
            }
            Toast.makeText(getActivity(), res.message, Toast.LENGTH_SHORT).show();
            showState(FragmentState.LOADED);
            return;
        }

        // A success code is taken to mean the payload is a ShareListResponse.
        ShareApi.ShareListResponse data = (ShareApi.ShareListResponse) res.data;

        // Only an empty first page calls showState here. For example, page 1 with 0 items marks
        // the fragment loaded, while a non-empty page 1 skips this call.
        if (!loadingMore && (data.items.size() <= 0)) {
            showState(FragmentState.LOADED);
        }

        // Fewer than 10 items is treated as the last page. For example, 7 items take the first
        // branch, and 10 or more take the second.
        if (data.items.size() < 10) {
            // load complete
            discoverDynamic.j();
        } else {
            discoverDynamic.h();
        }

        if (loadingMore) {
            adapter.appendItems(data.items);
        } else {
            adapter.setItems(data.items);
        }
    }

    @Override
    public final void onResponse(EventData event) {
        if (event.type == 14342) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (event.type == 14338 || event.type == 14337) {
            // 0 reloads the list; the other codes offer the first pending item of the matching kind again
            int result = (Integer) event.payload;
            if (result == 0) {
                onRefresh();
            } else if (result == 1) {
                // Each retry branch reads element 0, so the matching pending list must be
                // non-empty when that code arrives.
                PublishRetryDialog.showVideoRetryDialog(getActivity(), PublishSession.getInstance().pendingItems.get(0), "0", EntrySource.FROM_DISCOVER_CATEGORY);
            } else if (result == -1) {
                PublishRetryDialog.showPictureRetryDialog(getActivity(), PublishSession.getInstance().pendingTags.get(0), "0", EntrySource.FROM_DISCOVER_CATEGORY);
            } else if (result == 2) {
                PublishRetryDialog.showFoodNotesRetryDialog(getActivity(), PublishSession.getInstance().pendingFilters.get(0), "0", EntrySource.FROM_DISCOVER_CATEGORY);
            }
            // Reached for every code in this branch, including codes with no matching case, so the
            // bar always hides after a finish event.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // loadingMore is cleared before the request so that its response replaces the items
        // instead of appending to them.
        loadingMore = false;
        discoverDynamic.h();
        pageIndex = 1;
        loadDynamics();
    }

}
