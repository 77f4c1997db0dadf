/*
 * Shows the user's collected themes in a paged recycler list, with an edit mode for deleting
 * several at once. onCreate requests the first page. onCreateView wires the list, adapter,
 * animator, refresh and load-more listeners and subscribes to the "user_collect" event.
 * onResponse(Response) fills or extends the adapter from list replies and drops rows after a
 * delete reply. The 1570 event switches edit mode, which expands the adapter and slides the bottom
 * bar with its check-all and delete buttons in or out. page and isLoadingMore are package-visible
 * so code outside the class can change them.
 */
package com.solvitro.groupon.core.user.collection;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.user.collection.CollectionList;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.core.merchant.activities.MerOldThemeRecyclerAdapter;
import com.solvitro.groupon.core.user.UserCollectApi;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.ui.CenterToast;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.a_2;

public class CollectThemeFragment extends CollectionBaseFragment implements EventListener {

    /**
     * Set in onCreate from getActivity() and used to inflate the layout and build the adapter, so
     * onCreateView relies on onCreate having run first.
     */
    private Context context;
    private View rootView;
    /**
     * Holds items and selectedPositions. selectedPositions are indexes into items kept as strings,
     * such as "3", so they are parsed with Integer.valueOf and matched with String.valueOf.
     */
    private MerOldThemeRecyclerAdapter adapter;
    @Bind(R.id.collection_theme_recyclerview)
    UltimateRecyclerView mCollectionThemeRecyclerview;

    @Bind(R.id.collection_edit_check_all)
    Button mEditCheckAllBtn;

    @Bind(R.id.collection_edit_bottom_bar)
    View mEditCheckBar;

    /**
     * Page number starting at 1; onResponse steps it back when a load-more request fails.
     */
    int page = 1;
    /**
     * True while a load-more reply is awaited. List replies are then appended; otherwise they
     * replace the items.
     */
    boolean isLoadingMore = false;

    /**
     * Loaded in onCreateView and used to slide the edit bar in and out.
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Mirrors whether the edit bar is shown, and must stay in step with the adapter.toggleExpanded
     * calls.
     */
    private boolean isEditing = false;
    private boolean isAllChecked = false;

    // Resets paging to the first page.
    static int access$3800(CollectThemeFragment fragment) {
        fragment.page = 1;
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        UserCollectApi api = UserCollectApi.getInstance();
        getActivity();
        // Sends the current page, which is 1 at creation. The last argument 3 is also passed on
        // the delete request.
        api.requestUserCollection(this,page,3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the top view's XML layout_* attributes are not applied
        // by a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_collect_theme, null);
        // Binding fills the three @Bind fields and sets the click listeners, so it must come
        // before every use of mCollectionThemeRecyclerview below.
        ButterKnife.bind(this,rootView);
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
        // Subscribes to source "user_collect" with type 1570. onDestroyView removes the same pair,
        // so each created view registers once and unregisters once.
        EventBus.getInstance().addListener(this, "user_collect", 1570);
        bindRecyclerView(mCollectionThemeRecyclerview);
        adapter = new MerOldThemeRecyclerAdapter(context);
        mCollectionThemeRecyclerview.a(new LinearLayoutManager(context));
        mCollectionThemeRecyclerview.a(adapter);
        // Item add and remove animations last 200 ms each.
        a_2 animator = new a_2();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        mCollectionThemeRecyclerview.a(animator);
        mCollectionThemeRecyclerview.a(new CollectThemeRefreshListener(this));
        mCollectionThemeRecyclerview.a(new CollectThemeLoadMoreListener(this));
        return rootView;
    }

    /**
     * Repeats the setup that onCreateView does after binding; calling it as well would replace the
     * adapter and call addListener again.
     */
    private void initView() {
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
        EventBus.getInstance().addListener(this, "user_collect", 1570);
        bindRecyclerView(mCollectionThemeRecyclerview);
        adapter = new MerOldThemeRecyclerAdapter(context);
        mCollectionThemeRecyclerview.a(new LinearLayoutManager(context));
        mCollectionThemeRecyclerview.a(adapter);
        a_2 animator = new a_2();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        mCollectionThemeRecyclerview.a(animator);
        mCollectionThemeRecyclerview.a(new CollectThemeRefreshListener(this));
        mCollectionThemeRecyclerview.a(new CollectThemeLoadMoreListener(this));
    }

    /**
     * One handler for both bound buttons, chosen by view id.
     */
    @OnClick({R.id.collection_edit_check_all, R.id.collection_edit_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_edit_check_all:
                // The label flips on each click: the first click sets 反选 and the next sets 全选
                // again, whatever the adapter ends up selecting.
                adapter.toggleSelectionMode();
                if (isAllChecked) {
                    isAllChecked = false;
                    mEditCheckAllBtn.setText("全选");
                } else {
                    isAllChecked = true;
                    mEditCheckAllBtn.setText("反选");
                }
                break;
            case R.id.collection_edit_delete:
                // isNetworkAvailable with true gates the delete; when it returns false, nothing
                // else happens here.
                if (NetworkUtils.isNetworkAvailable(getActivity(), true)) {
                    // A null or empty selection shows a toast instead of sending a request.
                    if (adapter.selectedPositions != null && adapter.selectedPositions.size() > 0) {
                        DialogUtil.showProgress(getActivity(), null, "正在删除");
                        // themeIds joins the selected items' themeId values with commas in
                        // selection order: positions "5" then "2" with themeIds "40" and "11" give
                        // "40,11".
                        String themeIds = "";
                        // If items is null or empty, the loop is skipped and themeIds stays the
                        // empty string.
                        if (adapter.items != null && adapter.items.size() > 0) {
                            int size = adapter.selectedPositions.size();
                            for (int i = 0; i < size; i++) {
                                if (i == 0) {
                                    themeIds = adapter.items.get(Integer.valueOf(adapter.selectedPositions.get(i))).themeId;
                                } else {
                                    themeIds += "," + adapter.items.get(Integer.valueOf(adapter.selectedPositions.get(i))).themeId;
                                }
                            }
                        }
                        UserCollectApi api = UserCollectApi.getInstance();
                        getActivity();
                        // The progress dialog opened above is closed in onResponse only for
                        // request id 1296.
                        api.requestMultiCancelLove(this,themeIds,3);
                    } else {
                        CenterToast.makeCenterToast(getActivity(), "请选择要删除的项", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Same steps as the check-all case of onClick.
     */
    private void toggleCheckAll(){
        adapter.toggleSelectionMode();
        if (isAllChecked){
            isAllChecked = false;
            mEditCheckAllBtn.setText("全选");
        }else {
            isAllChecked = true;
            mEditCheckAllBtn.setText("反选");
        }
    }

    /**
     * Same steps as the delete case of onClick, including the comma-joined themeIds.
     */
    private void deleteSelected(){
        if (NetworkUtils.isNetworkAvailable(getActivity(),true)){
            if (adapter.selectedPositions != null && adapter.selectedPositions.size()> 0  ){
                DialogUtil.showProgress(getActivity(),null,"正在删除");
                String themeIds = "";
                if (adapter.items != null && adapter.items.size()> 0){
                    int size = adapter.selectedPositions.size();
                    for (int i= 0;i<size;i++){
                        if (i== 0 ){
                            themeIds = adapter.items.get(Integer.valueOf(adapter.selectedPositions.get(i))).themeId;
                        }else {
                            themeIds += "," + adapter.items.get(Integer.valueOf(adapter.selectedPositions.get(i))).themeId;
                        }
                    }
                }
                UserCollectApi api = UserCollectApi.getInstance();
                getActivity();
                api.requestMultiCancelLove(this,themeIds,3);
            }else {
                CenterToast.makeCenterToast(getActivity(),"请选择要删除的项",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and removeListener pairs with the addListener in
        // onCreateView.
        ButterKnife.unbind(this);
        EventBus.getInstance().removeListener(this, "user_collect", 1570);
    }

    /**
     * A non-zero response.code shows the server message in a Snackbar and closes the delete's
     * progress dialog; a failed next page steps page back, so the next load-more asks for it
     * again. Otherwise the request id picks the handler.
     */
    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        if (response.code == 0) {
            switch (response.requestId) {
                case 1289:
                    // The cast expects the reply's data to be a CollectionList, and themes must be
                    // non-null for addAll and size below.
                    CollectionList list = (CollectionList) response.data;
                    // Load-more appends to the current items. A first-page reply clears them
                    // first, so a refresh after 20 items keeps only the new page.
                    if (isLoadingMore) {
                        adapter.items.addAll(list.themes);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.items.clear();
                        adapter.items.addAll(list.themes);
                        adapter.notifyDataSetChanged();
                    }
                    // A page with fewer than 10 themes calls j(), and 10 or more calls h(): 7
                    // themes take j(), 10 take h().
                    if (list.themes.size() < 10) {
                        mCollectionThemeRecyclerview.j();
                    } else {
                        mCollectionThemeRecyclerview.h();
                    }
                    // An empty first page switches to the LOADED state; an empty load-more page
                    // does not.
                    if (!isLoadingMore && list.themes.size() <= 0) {
                        showState(BaseFragment.FragmentState.LOADED);
                    }
                    break;
                case 1296:
                    // The dialog is closed before the payload is checked, so every successful 1296
                    // reply ends it.
                    DialogUtil.dismissAll();
                    CommentSignRule signRule = (CommentSignRule) response.data;
                    // A null payload shows a generic failure toast. A non-zero signRule.code shows
                    // the server's message and leaves items and edit mode as they were.
                    if (signRule != null) {
                        if (signRule.code == 0) {
                            if (adapter.items != null && adapter.items.size() > 0) {
                                // Removals are announced to the adapter before the items are
                                // dropped, walking the rows from the last up.
                                for (int pos = adapter.items.size() - 1; pos >= 0; pos--) {
                                    if (adapter.selectedPositions.contains(String.valueOf(pos))) {
                                        adapter.notifyItemRemoved(pos);
                                    }
                                }
                                // Going from the highest position down keeps the lower ones valid
                                // whatever the checking order: removing 5 before 2 leaves index 2
                                // on the same item. pos is an int, so List.remove removes by index.
                                for (int pos = adapter.items.size() - 1; pos >= 0; pos--) {
                                    if (adapter.selectedPositions.contains(String.valueOf(pos))) {
                                        adapter.items.remove(pos);
                                    }
                                }
                            }
                            // Posts an EventData with "user_collect_change_num", 1585 and the
                            // remaining count: 5 items with 2 deleted sends 3.
                            EventBus.getInstance().dispatchEvent(
                                    new EventData("user_collect_change_num", 1585,
                                            adapter.items.size()));
                            if (adapter.items.size() == 0){
                                showState(BaseFragment.FragmentState.LOADED);
                            }
                            // Leaves edit mode the same way event payload 1 does, on the
                            // assumption that edit mode was on, so isEditing and the adapter's
                            // expansion stay matched.
                            adapter.toggleExpanded();
                            mEditCheckBar.setVisibility(View.GONE);
                            mEditCheckBar.startAnimation(slideOutAnimation);
                            isEditing = false;
                        } else {
                            CenterToast.makeCenterToast(getActivity(), signRule.message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        CenterToast.makeCenterToast(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            if (response.requestId == 1296) {
                DialogUtil.dismissAll();
            }
            if (isLoadingMore && response.requestId == 1289) {
                page--;
            }
            Snackbar.make(mCollectionThemeRecyclerview, response.message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(EventData event) {
        // Only events from "user_collect" with type 1570 are handled; all others fall through.
        if ("user_collect".equals(event.source)) {
            switch (event.type) {
                case 1570:
                    // Payload 1 always closes edit mode, and any other payload toggles it. Each
                    // path that changes the mode calls toggleExpanded once, so the adapter's
                    // expansion and isEditing must start in step.
                    if ((int)event.payload == 1 ){
                        // Payload 1 while not editing changes nothing, so toggleExpanded is not
                        // called.
                        if (!isEditing) break;
                        adapter.toggleExpanded();
                        mEditCheckBar.setVisibility(View.GONE);
                        mEditCheckBar.startAnimation(slideOutAnimation);
                        isEditing = false;
                    }else {
                        adapter.toggleExpanded();
                        if (isEditing) {
                            isEditing = false;
                            mEditCheckBar.startAnimation(slideOutAnimation);
                            mEditCheckBar.setVisibility(View.GONE);
                        } else {
                            isEditing = true;
                            mEditCheckBar.setVisibility(View.VISIBLE);
                            mEditCheckBar.startAnimation(slideInAnimation);
                        }
                    }
                    break;
            }
        }
    }

}
