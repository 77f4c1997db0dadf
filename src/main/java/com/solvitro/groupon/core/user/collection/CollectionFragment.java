/*
 * Shows the user's collected merchants and articles in a paged list and lets the user pick rows
 * and delete them. onCreateView binds the views, sets up the list and asks for the first page.
 * Request answers come back through onResponse(Response): the list request (1289) fills the
 * adapter, and the delete request (1296) removes the picked rows. Edit mode is switched by
 * "user_collect" events of type 1569 arriving at onResponse(EventData); it shows the bottom bar
 * with its check-all and delete buttons. The fragment and its adapter share the selection as
 * listAdapter.selectedPositions, a list of row indexes held as strings.
 */
package com.solvitro.groupon.core.user.collection;

import android.os.Bundle;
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
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.core.merchant.MerchantCommonListAdapter;
import com.solvitro.groupon.core.user.UserCollectApi;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.ui.CenterToast;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class CollectionFragment extends CollectionBaseFragment implements EventListener {

  private CollectionListAdapter listAdapter;
  private LinearLayoutManager layoutManager;
  private MerchantCommonListAdapter merchantAdapter;
  @Bind(R.id.id_collection_recyclerview)
  UltimateRecyclerView mCollectionListView;
  @Bind(R.id.id_collection_edit_bottom_bar)
  View mEditCheckBar;
  @Bind(R.id.id_collection_edit_check_all)
  Button mEditCheckAllBtn;
  @Bind(R.id.id_collection_edit_delete)
  Button mEditDeleteBtn;
  private Animation slideInAnimation;
  private Animation slideOutAnimation;
  /**
   * page, refreshing and loadingMore have package access, so other classes in this package can
   * read or set them, such as the refresh and load-more listeners that initViews builds with this
   * fragment. Nothing in this class changes page.
   */
  int page = 1;
  /**
   * refreshing starts false, so the first successful list answer replaces the adapter's rows.
   * After a non-empty answer it stays true and later answers are appended.
   */
  boolean refreshing = false;
  boolean loadingMore = false;
  /**
   * editMode mirrors the adapter's own flag, and the edit-mode paths below set the two together.
   * allChecked decides what the check-all button does on its next press.
   */
  private boolean editMode = false;
  private boolean allChecked = false;
  /**
   * Passed unchanged as the kind of collection on every list request.
   */
  private int collectionType = 2;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_collection, container, false);
    // Views must be bound before initViews, which uses the bound list and buttons.
    ButterKnife.bind(this, rootView);
    initViews();
    loadCollections();
    return rootView;
  }

  private void initViews() {
    slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
    slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
    bindRecyclerView(mCollectionListView);
    layoutManager = new LinearLayoutManager(getActivity());
    listAdapter = new CollectionListAdapter(getActivity());
    mCollectionListView.k();
    mCollectionListView.a(layoutManager);
    mCollectionListView.a(listAdapter);
    listAdapter.c(
        getActivity().getLayoutInflater().inflate(R.layout.view_loading_more,
            mCollectionListView.b, false));
    mCollectionListView.h();
    mCollectionListView.a(new CollectionRefreshListener(this));
    mCollectionListView.a(new CollectionLoadMoreListener(this));
    mEditCheckAllBtn.setOnClickListener(this);
    mEditDeleteBtn.setOnClickListener(this);
    // listen for edit-mode events of the collection page
    EventBus.getInstance().addListener(this, "user_collect", 1569);
  }

  /**
   * Requests page number page of the collectionType kind; the result comes back in
   * onResponse(Response).
   */
  final void loadCollections() {
    UserCollectApi api = UserCollectApi.getInstance();
    getActivity();
    api.requestUserCollection(this, page, collectionType);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.id_collection_edit_check_all:
        // Check-all toggles. From all checked it clears the selection; otherwise it stores every
        // row index as a string, e.g. three rows give "0", "1", "2".
        if (allChecked) {
          mEditCheckAllBtn.setText("全选");
          listAdapter.selectedPositions.clear();
          allChecked = false;
        } else {
          mEditCheckAllBtn.setText("反选");
          listAdapter.selectedPositions.clear();
          for (int i = 0; i < listAdapter.items.size(); i++) {
            listAdapter.selectedPositions.add(String.valueOf(i));
          }
          allChecked = true;
        }
        listAdapter.notifyDataSetChanged();
        break;
      case R.id.id_collection_edit_delete:
        if (NetworkUtils.isNetworkAvailable(getActivity(), true)) {
          // Nothing picked shows a hint and sends no request.
          if (listAdapter.selectedPositions == null || listAdapter.selectedPositions.size() <= 0) {
            CenterToast.makeCenterToast(getActivity(), "请选择要删除的项", Toast.LENGTH_SHORT).show();
          } else {
            // The progress dialog stays up until onResponse(Response) dismisses it for request
            // 1296, on success or on error.
            DialogUtil.showProgress(getActivity(), null, "正在删除");
            // ids joins the articleId of each picked row with commas, in the order the rows were
            // picked. E.g. picks "2" then "0" over rows with articleIds a, b, c give "c,a". With
            // no rows loaded, ids stays empty.
            String ids = "";
            if (listAdapter.items != null && listAdapter.items.size() > 0) {
              for (int i = 0, size = listAdapter.selectedPositions.size(); i < size; i++) {
                if (i == 0) {
                  ids = listAdapter.items.get(
                      Integer.valueOf(listAdapter.selectedPositions.get(i))).articleId;
                } else {
                  ids = ids + "," + listAdapter.items.get(
                      Integer.valueOf(listAdapter.selectedPositions.get(i))).articleId;
                }
              }
            }
            UserCollectApi api = UserCollectApi.getInstance();
            getActivity();
            api.requestMultiCancelLove(this, ids, 2);
          }
        }
        break;
    }
  }

  /**
   * Resets only the fragment side of edit mode; callers also call listAdapter.setEditMode(false)
   * to hide the row checkboxes. The bar is set to GONE before the slide-out animation is started
   * on it.
   */
  private void exitEditMode() {
    mEditCheckAllBtn.setText("全选");
    mEditCheckBar.setVisibility(View.GONE);
    mEditCheckBar.startAnimation(slideOutAnimation);
    listAdapter.selectedPositions.clear();
    editMode = false;
    allChecked = false;
  }

  @Override
  public final void onResponse(final EventData data) {
    if ("user_collect".equals(data.source)) {
      switch (data.type) {
        case 1569:
          // payload 1 forces leaving edit mode, anything else toggles it
          if (((Integer) data.payload).intValue() == 1) {
            // A forced leave also resets the adapter, and setEditMode refreshes the list itself.
            exitEditMode();
            listAdapter.setEditMode(false);
          } else {
            if (editMode) {
              listAdapter.setEditMode(false);
              exitEditMode();
            } else {
              listAdapter.setEditMode(true);
              editMode = true;
              mEditCheckBar.setVisibility(View.VISIBLE);
              mEditCheckBar.startAnimation(slideInAnimation);
            }
            listAdapter.notifyDataSetChanged();
          }
          break;
      }
    }
  }


  @Override
  public final void onResponse(final Response data) {
    // Any non-zero code ends in a toast of the server message; only the delete request has a
    // progress dialog to dismiss first.
    if (data.code != 0) {
      if (data.requestId == 1296) {
        DialogUtil.dismissAll();
      }
      Toast.makeText(getActivity(), data.message, Toast.LENGTH_SHORT).show();
    } else {
      switch (data.requestId) {
        // collection list loaded
        case 1289:
          final CollectionList resultCL = (CollectionList) data.data;
          if (resultCL != null && resultCL.code == 0) {
            // Example: a first answer with five rows clears the adapter, adds five, scrolls to the
            // top and sets refreshing. A later answer with three rows then appends them for eight.
            if (!refreshing) {
              listAdapter.items.clear();
            }
            if (resultCL.items.size() > 0) {
              mCollectionListView.h();
              listAdapter.items.addAll(resultCL.items);
              listAdapter.notifyDataSetChanged();
              if (!refreshing) {
                mCollectionListView.l();
                layoutManager.scrollToPosition(0);
                refreshing = true;
              }
              loadingMore = false;
            } else {
              if (listAdapter.items.size() == 0) {
                showState(BaseFragment.FragmentState.LOADED);
              }
              listAdapter.notifyDataSetChanged();
              mCollectionListView.j();
              loadingMore = true;
            }
          } else {
            // A null list or a non-zero inner code also keeps any rows already shown.
            if (listAdapter.items.size() == 0) {
              showState(BaseFragment.FragmentState.LOADED);
            }
          }
          break;
        // selected collections deleted
        case 1296:
          // Dismissed first, so the dialog closes whatever the answer holds.
          DialogUtil.dismissAll();
          final CommentSignRule resultCSR = (CommentSignRule) data.data;
          if (resultCSR != null) {
            if (resultCSR.code == 0) {
              if (listAdapter.items != null && listAdapter.items.size() > 0) {
                // Rows are walked from the last up, so that, whatever the checking order, each
                // removal leaves the indexes still to be removed unshifted.
                for (int i = listAdapter.items.size() - 1; i >= 0; i--) {
                  if (listAdapter.selectedPositions.contains(String.valueOf(i))) {
                    listAdapter.items.remove(listAdapter.items.get(i));
                  }
                }
              }
              // The count is taken after removal, e.g. five rows with two picked send 3.
              EventBus.getInstance().dispatchEvent(new EventData("user_collect_change_num", 1585, listAdapter.items.size()));

              if (listAdapter.items.size() == 0) {
                showState(BaseFragment.FragmentState.LOADED);
              }
              // exitEditMode clears selectedPositions, so it must come after the removal loop that
              // reads them.
              exitEditMode();
              listAdapter.setEditMode(false);
              listAdapter.notifyDataSetChanged();
            } else {
              CenterToast.makeCenterToast(getActivity(), resultCSR.message, Toast.LENGTH_SHORT).show();
            }
          } else {
            CenterToast.makeCenterToast(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
          }
          break;
      }
    }
  }

  /**
   * Flips edit mode. Entering turns on the adapter's checkboxes and slides the bar in; leaving
   * turns them off and resets through exitEditMode.
   */
  private void toggleEditMode() {
    if (editMode) {
      listAdapter.setEditMode(false);
      exitEditMode();
    } else {
      listAdapter.setEditMode(true);
      editMode = true;
      mEditCheckBar.setVisibility(View.VISIBLE);
      mEditCheckBar.startAnimation(slideInAnimation);
    }
    listAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The listener is removed with the same source and type used to add it in initViews, after the
    // views are unbound.
    ButterKnife.unbind(this);
    EventBus.getInstance().removeListener(this, "user_collect", 1569);
  }
}
