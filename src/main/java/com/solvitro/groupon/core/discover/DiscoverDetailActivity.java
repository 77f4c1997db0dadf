/*
 * Shows the details of one share. onCreate reads shareId and commentId from the starting intent,
 * asks ShareApi for the details with this activity as listener, and sets up the recycler view and
 * adapter. onResponse puts the returned items and the comment id into that adapter.
 */
package com.solvitro.groupon.core.discover;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class DiscoverDetailActivity extends BaseActivity implements ResponseListener {


    @Bind(R.id.recy_discover_detail)
    UltimateRecyclerView recyclerView;
    private DiscoverRecyclerViewAdapter adapter;
    /**
     * Kept from the intent until onResponse, which hands it to the adapter after the items.
     */
    private String commentId;

    @OnClick(R.id.iv_discover_detail_back)
    public void back() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_detail);
        ButterKnife.bind(this);
        String shareId = getIntent().getStringExtra("shareId");
        commentId = getIntent().getStringExtra("commentId");
        ShareApi.getInstance().requestShareDetail(this, shareId);
        // Must follow ButterKnife.bind, since recyclerView is null until binding; the adapter
        // created there is the one onResponse fills.
        initAnimations();
    }

    private void initAnimations() {
        recyclerView.a(new LinearLayoutManager(this));
        adapter = new DiscoverRecyclerViewAdapter(this);
        recyclerView.a(adapter);
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        ShareApi.ShareListResponse rsp = (ShareApi.ShareListResponse) response.data;
        adapter.setItems(rsp.items);
        adapter.setCommentId(commentId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
