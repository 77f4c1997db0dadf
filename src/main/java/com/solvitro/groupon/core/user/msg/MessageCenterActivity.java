/*
 * Loads the message list one page at a time and keeps its page counter in step with the replies. A
 * refresh resets to page 1 and replaces the rows; a load-more callback advances the page and
 * appends. onResponse chooses between the two by the loadingMore flag that the last request set. A
 * failed load-more page steps the counter back, so the same page is asked for again. Edit mode is
 * one flag, mirrored into the adapter, the button label and the delete bar.
 */
package com.solvitro.groupon.core.user.msg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.user.MessageApi;
import com.solvitro.groupon.ui.CenterToast;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

/**
 * Message center: the user's messages page by page (MessageApi, request 4610), shown by
 * UserCenterMsgRecyclerAdapter. The edit button switches the rows into selection mode; delete
 * removes the selected rows and sends their ids (request 4611). Back finishes the screen.
 */
public class MessageCenterActivity extends BaseActivity
    implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.c {

  /**
   * Message type sent with every list request; 0 asks for all types.
   */
  static final int ALL_TYPES = 0;

  UltimateRecyclerView recyclerView;
  UserCenterMsgRecyclerAdapter adapter;
  TextView editButton;
  View deleteBar;
  /**
   * The page last requested, starting at 1; it is raised before a load-more request goes out and
   * lowered again if that request fails.
   */
  int page = 1;
  /**
   * True while the pending list request is for a load-more page, so its rows are appended instead
   * of replacing the list.
   */
  boolean loadingMore = false;
  boolean editing = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_center);
    findViewById(R.id.user_msg_back).setOnClickListener(new FinishClickListener(this));
    editButton = (TextView) findViewById(R.id.user_msg_edit);
    editButton.setOnClickListener(this);
    deleteBar = findViewById(R.id.user_msg_delete_bar);
    findViewById(R.id.user_msg_delete).setOnClickListener(this);

    recyclerView = (UltimateRecyclerView) findViewById(R.id.user_msg_recyclerview);
    bindRecyclerView(recyclerView);
    recyclerView.a(new LinearLayoutManager(this));
    adapter = new UserCenterMsgRecyclerAdapter();
    recyclerView.a(adapter);
    adapter.c(getLayoutInflater().inflate(R.layout.view_loading_more, recyclerView.b, false));
    recyclerView.a((SwipeRefreshLayout.OnRefreshListener) this);
    recyclerView.a((UltimateRecyclerView.c) this);

    // The first page is requested at once, and its reply comes back to onResponse as request 4610.
    MessageApi.getInstance().requestMessagesByPage(this, ALL_TYPES, page);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.user_msg_edit:
        setEditing(!editing);
        break;
      case R.id.user_msg_delete:
        // The rows are removed before the request is sent, so they disappear at once; a failed
        // 4611 reply only shows its message and does not bring them back.
        ArrayList ids = adapter.removeSelectedItems();
        if (ids.size() > 0) {
          MessageApi.getInstance().requestDeleteMessages(this, ids);
          setEditing(false);
        } else {
          CenterToast.makeCenterToast(this, "请选择要删除的项", Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Keeps the flag, the adapter's mode, the button label and the delete bar in step; call this
   * instead of setting editing directly.
   */
  private void setEditing(boolean value) {
    editing = value;
    adapter.setEditMode(value);
    adapter.setSwiped(value);
    editButton.setText(value ? "完成" : "编辑");
    deleteBar.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onRefresh() {
    loadingMore = false;
    // Page 1 with loadingMore false makes the next 4610 reply replace every row.
    page = 1;
    recyclerView.i();
    MessageApi.getInstance().requestMessagesByPage(this, ALL_TYPES, page);
  }

  @Override
  public final void f_() {
    loadingMore = true;
    // Pre-increment: from page 3 this asks for page 4, and page stays 4 unless the reply fails.
    MessageApi.getInstance().requestMessagesByPage(this, ALL_TYPES, ++page);
  }

  @Override
  public final void onResponse(ResponseListener.Response response) {
    super.onResponse(response);
    if (recyclerView.d != null && recyclerView.d.isRefreshing()) {
      recyclerView.d.setRefreshing(false);
    }
    switch (response.requestId) {
      case 4610:
        MessageApi.MessageListResponse list = (MessageApi.MessageListResponse) response.data;
        if (list == null || list.code != 0) {
          // For example, page was 3 and load-more asked for page 4, which failed, so page goes
          // back to 3 and the next load-more asks for 4 again. A failed refresh leaves page at 1.
          if (loadingMore && page > 1) {
            page--;
          }
          CenterToast.makeCenterToast(this, list == null ? "获取数据失败" : list.message,
              Toast.LENGTH_SHORT).show();
          break;
        }
        if (loadingMore) {
          adapter.appendItems(list.messages);
        } else {
          adapter.replaceItems(list.messages);
        }
        // An empty page ends paging.
        if (list.messages.size() == 0) {
          recyclerView.j();
          // The empty state shows only when no rows remain after this reply, for example after a
          // refresh that returned nothing.
          if (adapter.getItems().size() == 0) {
            showState(LoadingState.LOADED);
          }
        } else {
          recyclerView.h();
        }
        break;
      case 4611:
        if (response.data instanceof MessageApi.DeleteMessageResponse
            && ((MessageApi.DeleteMessageResponse) response.data).code != 0) {
          CenterToast.makeCenterToast(this, ((MessageApi.DeleteMessageResponse) response.data).message,
              Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    MessageApi.clearInstance();
  }
}
