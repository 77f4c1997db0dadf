/*
 * Shows the user's collected merchants as a paged list and lets the user select and delete them in
 * bulk. Pages are fetched through UserCollectApi with collection type 1, and onResponse replaces
 * or appends the adapter's items depending on loadingMore, which the load-more and refresh
 * listeners set around each fetch. An edit mode, switched by "user_collect" events of type 1568,
 * shows a bottom bar whose check-all and delete buttons work on the adapter's selectedPositions. A
 * successful bulk cancel removes the selected rows locally and broadcasts how many remain.
 */
package com.solvitro.groupon.core.user.collection;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.user.collection.CollectionList;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.core.merchant.MerchantCommonListAdapter;
import com.solvitro.groupon.core.user.UserCollectApi;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.ui.CenterToast;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class CollectionMerFragment extends CollectionBaseFragment  implements View.OnClickListener,EventListener{
    @Bind(R.id.collection_merchant_recyclerview)
    UltimateRecyclerView  mRecyclerView;
    @Bind(R.id.collection_edit_bottom_bar)
    View mEditCheckBar;
    @Bind(R.id.collection_edit_check_all)
    Button mEditCheckAllBtn;
    @Bind(R.id.collection_edit_delete)
    Button mEditDeleteBtn;

    /**
     * The hosting activity, captured in onCreate and used for the layout manager and toasts.
     */
    private Context context;
    private MerchantCommonListAdapter adapter;
    private boolean editMode = false;

    /**
     * 1-based page number: load-more raises it, refresh sets it back to 1, and a failed load-more
     * lowers it again.
     */
    int page = 1;
    /**
     * Sent with every list request; the bulk cancel passes the same value 1.
     */
    private int collectionType = 1;
    /**
     * Stays true after a load-more until refresh clears it; while true, onResponse appends results
     * and a failed list request steps page back.
     */
    boolean loadingMore = false;
    /**
     * Decides which way the check-all button acts on its next press.
     */
    private boolean allChecked = false;
    /**
     * Loaded in initViews and played when the edit bar is shown or hidden.
     */
    private Animation enterAnimation,exitAnimation;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The whole view is inflated once here, with no parent, and bound before initViews touches
        // the buttons; onCreateView hands back this same instance every time it is called.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collection_merchant,null);
        ButterKnife.bind(this, rootView);
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    private void initViews(){
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);

        // Both edit-bar buttons are handled by this fragment's onClick.
        mEditCheckAllBtn.setOnClickListener(this);
        mEditDeleteBtn.setOnClickListener(this);
        // 加载列表数据
        loadData();
        // 列表显示相关设置
        setupRecyclerView();
        // 注册通知
        EventBus.getInstance().addListener(this, "user_collect", 1568);
    }

   /**
    * Installs the adapter and both listeners; the load-more listener raises page and calls
    * loadData, the refresh listener resets page to 1.
    */
   private void setupRecyclerView(){
       bindRecyclerView(mRecyclerView);
       // 设置为列表
       mRecyclerView.a(new LinearLayoutManager(context));
       adapter = new MerchantCommonListAdapter();
       mRecyclerView.a(adapter);
       // 加载更多
       adapter.c(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mRecyclerView.b, false));
       mRecyclerView.a(new CollectionMerLoadMoreListener(this));
       // 下拉更新
       mRecyclerView.a(new CollectionMerRefreshListener(this));
   }

    /** 加载餐厅收藏数据 */
    final void loadData(){
        // Requests the current page for collection type 1 with this fragment as the first
        // argument; onResponse treats request id 1289 as a CollectionList.
        UserCollectApi.getInstance().requestUserCollection(this, page, collectionType);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every view first; only the two edit-bar ids are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.collection_edit_check_all:
                // Both branches start from an empty selection; selecting all then adds every index
                // as a string, e.g. 3 items give "0", "1", "2".
                if(allChecked){
                    // 取消全选
                    mEditCheckAllBtn.setText("全选");
                    adapter.selectedPositions.clear();
                    allChecked = false;
                }else{
                    // 全选
                    mEditCheckAllBtn.setText("反选");
                    adapter.selectedPositions.clear();
                    for(int i=0;i<adapter.items.size();i++){
                        adapter.selectedPositions.add(String.valueOf(i));
                    }
                    allChecked = true;
                }
                // Redraws all rows after the selection changes.
                adapter.notifyDataSetChanged();
                break;
            case R.id.collection_edit_delete:
                // Deletion is skipped entirely when isNetworkAvailable returns false.
                if(NetworkUtils.isNetworkAvailable(getActivity(),true)){
                    if(adapter.selectedPositions!=null&&adapter.selectedPositions.size()>0){
                        DialogUtil.showMessage(getActivity(),null,"正在删除");
                        // shareIds joins the selected merchants' ids with commas in selection
                        // order, e.g. selections "2" then "0" give item 2's id, a comma, then item
                        // 0's id; it stays empty when the adapter has no items.
                        String shareIds = "";
                        if (adapter.items != null && adapter.items.size() > 0) {
                            for (int i = 0, size = adapter.selectedPositions.size(); i < size; i++) {
                                if (i == 0) {
                                    shareIds = adapter.items.get(Integer.valueOf(adapter.selectedPositions.get(i))).merchantId;
                                } else {
                                    shareIds = shareIds + "," + adapter.items.get(Integer.valueOf(adapter.selectedPositions.get(i))).merchantId;
                                }
                            }
                        }
                        // The 1 matches collectionType; the reply arrives as request id 1296,
                        // whose handling also dismisses the progress dialog shown above.
                        UserCollectApi.getInstance().requestMultiCancelLove(this, shareIds, 1);

                    } else {
                        CenterToast.makeCenterToast(getActivity(),"请选择要删除的项",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    /**
     * Does not change the adapter's select mode; each caller pairs this with
     * adapter.setSelectMode(false).
     */
    private void resetEditState() {
        mEditCheckAllBtn.setText("全选");
        mEditCheckBar.setVisibility(View.GONE);
        mEditCheckBar.startAnimation(exitAnimation);
        adapter.selectedPositions.clear();
        editMode = false;
        allChecked = false;
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        // A non-zero code shows the server message, and the list stays as it was. A failed next
        // page steps page back, so the next load-more asks for it again.
        if (response.code!=0) {
            if (loadingMore && response.requestId == 1289) {
                page--;
            }
            Toast.makeText(context,response.message,Toast.LENGTH_SHORT).show();
        }else{
            switch (response.requestId) {
                // 请求用户收藏列表结果
                case 1289:
                    CollectionList list = (CollectionList)response.data;

                    // 10 is the threshold between the two recycler-view calls: a page of 9 items
                    // takes j(), a page of 10 takes h().
                    if (list.items.size()<10) {
                        mRecyclerView.j();
                    } else {
                        mRecyclerView.h();
                    }

                    // Appending keeps earlier pages; otherwise the new page replaces the list, an
                    // empty result shows the LOADED state, and b(0) is called on the recycler.
                    if(loadingMore){
                        adapter.appendItems(list.items);
                    } else {
                        if(list.items.size() == 0){
                            showState(BaseFragment.FragmentState.LOADED);
                        }
                        adapter.setItems(list.items);
                        mRecyclerView.postInvalidate();
                        mRecyclerView.b(0);
                    }

                    break;
                // 批量取消收藏
                case 1296:
                    // Closes the dialog opened when the delete started, before the result is
                    // examined.
                    DialogUtil.dismissAll();
                    CommentSignRule rule = ((CommentSignRule) response.data);
                    // A null body, a non-zero rule.code and success end differently: a generic
                    // toast, the server's message, or local removal.
                    if(rule != null){
                        if (rule.code == 0) {
                            if (adapter.items != null && adapter.items.size() > 0) {
                                // From the highest selected position down, whatever the checking order.
                                for (int i = adapter.items.size() - 1; i >= 0; i--) {
                                    if (adapter.selectedPositions.contains(String.valueOf(i))) {
                                        adapter.items.remove(adapter.items.get(i));
                                    }
                                }
                            }
                            // The remaining item count travels as the payload of event 1585 under
                            // the source "user_collect_change_num".
                            EventBus.getInstance().dispatchEvent(new EventData("user_collect_change_num", 1585, adapter.items.size()));
                            if(adapter.items.size() == 0){
                                showState(BaseFragment.FragmentState.LOADED);
                            }
                            // Leaving edit mode also clears selectedPositions, so old indexes do
                            // not carry over to the shortened list.
                            resetEditState();
                            adapter.setSelectMode(false);
                            adapter.notifyDataSetChanged();
                        }else{
                            CenterToast.makeCenterToast(getActivity(), rule.message, Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        CenterToast.makeCenterToast(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }

    @Override
    public final void onResponse(EventData data) {
        // Only source "user_collect" with type 1568 is acted on; payload 1 always leaves edit
        // mode, any other value toggles it, and a payload that is not an Integer makes the cast
        // throw.
        if ("user_collect".equals(data.source)) {
            switch (data.type) {
                case 1568:
                    if (((Integer) data.payload).intValue() == 1) {
                        resetEditState();
                        adapter.setSelectMode(false);
                    } else {
                        if (editMode) {
                            adapter.setSelectMode(false);
                            resetEditState();
                        } else {
                            adapter.setSelectMode(true);
                            editMode = true;
                            mEditCheckBar.setVisibility(View.VISIBLE);
                            mEditCheckBar.startAnimation(enterAnimation);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        if (editMode) {
            // 退出删除编辑状态
            adapter.setSelectMode(false);
            resetEditState();
        } else {
            // 进入编辑状态
            adapter.setSelectMode(true);
            editMode = true;
            mEditCheckBar.setVisibility(View.VISIBLE);
            mEditCheckBar.startAnimation(enterAnimation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same source and type as the registration in initViews, so the bus stops calling
        // this fragment once it is destroyed.
        EventBus.getInstance().removeListener(this, "user_collect", 1568);
    }
}
