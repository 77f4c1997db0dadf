/*
 * Shows the user's collected diary entries in a paged list and lets them check several and delete
 * them at once. It asks UserCollectApi for page currentPage of collectionType 4 and handles two
 * replies in onResponse. A page of entries replaces or extends the adapter's list according to
 * loadingMore, and a delete result removes the checked rows and reports the new count on the
 * EventBus. Edit mode is toggled by "user_collect" events of type 1571 and shows a bottom bar
 * whose buttons check every row or send the checked entries' ids for deletion. The fragment writes
 * the adapter's items and checkedPositions directly and calls its notify methods itself.
 */
package com.solvitro.groupon.core.user.collection;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.user.collection.CollectionList;
import com.solvitro.groupon.common.bean.response.MerchantShare;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.core.user.UserCollectApi;
import com.solvitro.groupon.ui.CenterToast;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

/**
 * 个人中心 - 收藏 - 美食心得
 *
 */
public class CollectionEatFragment extends CollectionBaseFragment implements EventListener {

    @Bind(R.id.id_collection_edit_check_all)
    Button idCollectionEditCheckAll;
    @Bind(R.id.id_collection_edit_delete)
    Button idCollectionEditDelete;
    @Bind(R.id.id_collection_edit_bottom_bar)
    LinearLayout idCollectionEditBottomBar;

    @Bind(R.id.comment_recycler_view)
    UltimateRecyclerView commentRecyclerView;

    private CollectionEatAdapter adapter;

    /**
     * The page number sent with the next list request. It starts at 1 and is stepped back when a
     * page fails during load-more.
     */
    int currentPage = 1;

    /**
     * Sent unchanged with both the list request and the delete request.
     */
    private int collectionType = 4;

    /**
     * Decides whether a 1289 reply is appended to the list or replaces it, and whether a failed
     * reply rolls back currentPage.
     */
    boolean loadingMore = false;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    private boolean editing2=false;//是否处于编辑状态
    /**
     * Reset by exitEditMode together with checkedPositions. The delete reply reads it to decide
     * whether every row goes at once.
     */
    private boolean allChecked=false;//是否点击了全选

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_eat_collection, null);
        // Binding must come before initView, which passes commentRecyclerView on through
        // initRecyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        // Each time the view is created, paging starts again from the first page.
        currentPage = 1;
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
        // The source and type here must match the removeListener calls in onDestroyView and
        // onDestroy. The listener is removed when the view is destroyed.
        EventBus.getInstance().addListener(this, "user_collect", 1571);
        requestList();

        initRecyclerView();
    }

    /**
     * Creates the adapter that every response and click handler here writes to, so those handlers
     * rely on this having run.
     */
    private void initRecyclerView(){
        bindRecyclerView(commentRecyclerView);
        commentRecyclerView.a(new LinearLayoutManager(getActivity()));
        adapter = new CollectionEatAdapter();
        commentRecyclerView.a(adapter);
        commentRecyclerView.setBackgroundColor(Color.WHITE);
        commentRecyclerView.a(new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 12)));
        adapter.c(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, commentRecyclerView.b, false));
        commentRecyclerView.a(new CollectionEatRefreshListener(this));
        commentRecyclerView.a(new CollectionEatLoadMoreListener(this));
    }

    /**
     * A payload of 1 always leaves edit mode, and any other value flips it, following the same
     * steps as toggleEditMode.
     */
    @Override
    public void onResponse(EventData data) {
        if ("user_collect".equals(data.source)) {
            switch (data.type) {
                case 1571:
                    // The payload must be an Integer: another type fails the cast, and null fails
                    // on unboxing.
                    int num = (Integer) data.payload;
                    if (num == 1) {
                        exitEditMode();
                        adapter.setEditMode(false);
                    } else {
                        if (editing2) {
                            adapter.setEditMode(false);
                            exitEditMode();
                        } else {
                            //进入编辑模式
                            adapter.setEditMode(true);
                            editing2 = true;
                            idCollectionEditBottomBar.setVisibility(View.VISIBLE);
                            idCollectionEditBottomBar.startAnimation(slideInAnimation);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Entering edit mode shows the bottom bar and slides it in. Leaving goes through exitEditMode,
     * which also clears the selection.
     */
    private void toggleEditMode(){
        if (editing2) {
            adapter.setEditMode(false);
            exitEditMode();
        } else {
            //进入编辑模式
            adapter.setEditMode(true);
            editing2 = true;
            idCollectionEditBottomBar.setVisibility(View.VISIBLE);
            idCollectionEditBottomBar.startAnimation(slideInAnimation);
        }
    }
    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        idCollectionEditCheckAll.setText("全选");
        idCollectionEditBottomBar.setVisibility(View.GONE);
        idCollectionEditBottomBar.startAnimation(slideOutAnimation);
        // Clearing here means the next edit session starts with no rows checked, and resetting
        // allChecked makes the next check-all press select everything again.
        adapter.checkedPositions.clear();
        editing2 = false;
        allChecked = false;
    }


    /**
     * Reads currentPage and collectionType at call time, so callers must change currentPage before
     * calling.
     */
    final void requestList() {
        UserCollectApi.getInstance().requestUserCollection(this, currentPage, collectionType);
    }

    @Override
    public void onResponse(Response pResponse) {
        super.onResponse(pResponse);
        if (pResponse.code != 0) {
            // A failed next page steps currentPage back, so the next load-more asks for it again.
            if (loadingMore && pResponse.requestId == 1289 && currentPage > 1) {
                currentPage--;
            }
            Snackbar.make(commentRecyclerView, pResponse.message, Snackbar.LENGTH_SHORT).show();
        } else {
            switch (pResponse.requestId) {
                case 1289:
                    CollectionList data = (CollectionList) pResponse.data;
                    ArrayList<MerchantShare> diaries = data.diaries;
                    // Appends after the existing rows. With 20 rows and 10 new ones, positions 20
                    // to 29 are announced as inserted. The two notifications before addAll still
                    // use the old getItemCount().
                    if (loadingMore) {
                        int insertStart = adapter.items.size();
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        adapter.notifyItemChanged(adapter.getItemCount());
                        adapter.items.addAll(diaries);
                        adapter.notifyItemRangeInserted(insertStart, diaries.size());
                    } else {
                        adapter.items.clear();
                        adapter.items.addAll(diaries);
                        adapter.notifyDataSetChanged();
                    }

                    if (data.diaries.size() > 0) {
                        commentRecyclerView.h();
                    } else {
                        commentRecyclerView.j();
                    }
                    // LOADED is shown only for an empty list from a request that is not a
                    // load-more; an empty extra page leaves the state as it is.
                    if (!loadingMore)
                        if (data.diaries.size() <= 0) {
                            showState(BaseFragment.FragmentState.LOADED);
                        }
                    break;
                case 1296:
                    // Closes the progress dialog opened by the delete click before the result is
                    // checked.
                    DialogUtil.dismissAll();
                    CommentSignRule signRule= (CommentSignRule) pResponse.data;
                    // signRule.code is a second result inside a successful reply. A non-zero value
                    // shows its message, and a null body shows a generic failure toast.
                    if (signRule!=null){
                        if(signRule.code==0){
                            //成功
                            if (allChecked && adapter.checkedPositions.size()==adapter.items.size()){
                                adapter.items.clear();
                            }else if(adapter.items!=null&&adapter.items.size()>0){
                                // Walks the rows from the last up, so that, whatever the checking
                                // order, each removal leaves the positions still to be removed
                                // unchanged.
                                for(int position=adapter.items.size()-1;position>=0;position--){
                                    if(adapter.checkedPositions.contains(String.valueOf(position))){
                                        adapter.items.remove(adapter.items.get(position));
                                    }
                                }
                            }
                            //发出信号更改我的收藏界面数目
                            EventBus.getInstance().dispatchEvent(new EventData("user_collect_change_num", 1585, adapter.items.size()));
                            // The event just sent carries the count left after removal, so 8 rows
                            // with 3 checked sends 5. An empty list switches the fragment to
                            // LOADED.
                            if (adapter.items.size()==0){
                                showState(BaseFragment.FragmentState.LOADED);
                            }
                            // exitEditMode clears checkedPositions, which the removal above still
                            // needed, so it has to come after the removal.
                            exitEditMode();
                            adapter.setEditMode(false);
                            // A full redraw is needed because each removal shifted the indexes of
                            // the rows after it.
                            adapter.notifyDataSetChanged();
                        }else{
                            CenterToast.makeCenterToast(getActivity(),signRule.message,Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        CenterToast.makeCenterToast(getActivity(),"请求失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().removeListener(this, "user_collect", 1571);
    }

    /**
     * Drops the listener and the bound views. initView adds the listener again when the view is
     * rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().removeListener(this, "user_collect", 1571);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.id_collection_edit_check_all, R.id.id_collection_edit_delete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_collection_edit_check_all://全选
                // In the checked-all state a press clears the selection. Otherwise it selects
                // every index from 0 to items.size()-1, for example "0", "1" and "2" for three
                // rows. The button label switches between the two texts.
                if(allChecked){
                    //当前是全选状态
                    idCollectionEditCheckAll.setText("全选");
                    adapter.checkedPositions.clear();
                    adapter.notifyDataSetChanged();
                    allChecked=false;
                }else{
                    idCollectionEditCheckAll.setText("反选");
                    adapter.checkedPositions.clear();
                    for(int i=0;i<adapter.items.size();i++){
                        adapter.checkedPositions.add(String.valueOf(i));
                    }
                    adapter.notifyDataSetChanged();
                    allChecked=true;
                }
                break;
            case R.id.id_collection_edit_delete://删除
                if(!NetworkUtils.isNetworkAvailable(getActivity(),true)){
                    return;
                }
                if (adapter.checkedPositions==null||adapter.checkedPositions.size()<=0){
                    CenterToast.makeCenterToast(getActivity(),"请选择要删除的项",Toast.LENGTH_SHORT).show();
                    return;
                }
                DialogUtil.showMessage(getActivity(),null,"正在删除");

                // Joins the message field of each checked item with commas, in the order the
                // indexes sit in checkedPositions. Checking "2" and then "0" gives
                // items[2].message + "," + items[0].message.
                String ids="";
                if(adapter.items!=null&&adapter.items.size()>0) {
                    for (int i=0,l=adapter.checkedPositions.size();i<l;i++){
                        if(i==0){
                            ids=adapter.items.get(Integer.valueOf(adapter.checkedPositions.get(i))).message;
                        }else{
                            ids=ids+","+adapter.items.get(Integer.valueOf(adapter.checkedPositions.get(i))).message;
                        }
                    }
                }
                UserCollectApi.getInstance().requestMultiCancelLove(this,ids,collectionType);
                break;
        }
    }

    /**
     * Adds spacing pixels below every row and also above the first row, so rows sit one spacing
     * apart with an equal gap at the top. initRecyclerView passes 12dp.
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.bottom =spacing;
            // Only position 0 gets the top gap, so each later row is separated by its
            // predecessor's bottom offset alone: 12dp rather than 24dp.
            if (parent.getChildPosition(view) == 0) {
                outRect.top =spacing;
            }
        }
    }



}
