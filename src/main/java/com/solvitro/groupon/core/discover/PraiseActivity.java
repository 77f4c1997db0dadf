/*
 * Shows the users who liked a shared item as a paged list. On creation it sets the layout, binds
 * the views, requests the first page of likes for the "shareId" extra and fills the title from the
 * "count" extra. onResponse handles request 5665: on success it replaces the list for a first load
 * or appends for a load-more, and on failure it shows the server message and steps the page
 * counter back. The page counter and the loadingMore flag are shared with the refresh and
 * load-more listeners, which receive this activity. onDestroy releases the shared ShareApi
 * instance.
 */
package com.solvitro.groupon.core.discover;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * 点赞列表页
 */
public class PraiseActivity extends BaseActivity {

    @Bind(R.id.praise_title)
    TextView praiseTitle;
    @Bind(R.id.praise_recyclerview)
    UltimateRecyclerView praiseRecyclerview;

    PraiseRecyclerApater adapter;
    /**
     * Page number sent with each like request; it starts at 1 for the first request.
     */
    int page = 1;
    /**
     * Tells onResponse whether a successful result is appended to the list or replaces it.
     */
    boolean loadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Despite its name, this builds the whole screen: layout, view binding, first request and
        // list wiring.
        initAnimations();
    }

    private void initAnimations() {
        setContentView(R.layout.activity_praise);
        ButterKnife.bind(this);
        bindRecyclerView(praiseRecyclerview);
        // The first page is requested before the adapter is created a few lines below; onResponse
        // writes to that adapter field.
        ShareApi.getInstance().requestSharePraises(this, getIntent().getStringExtra("shareId"), page);
        // The count extra is inserted unchanged as a string into the praise_format_title format.
        praiseTitle.setText(String.format(getResources().getString(R.string.praise_format_title), getIntent().getStringExtra("count")));
        praiseRecyclerview.a(new LinearLayoutManager(this));
        adapter = new PraiseRecyclerApater();
        praiseRecyclerview.a(adapter);
        praiseRecyclerview.a(new PraiseRefreshListener(this));
        praiseRecyclerview.a(new PraiseLoadMoreListener(this));
    }


    @OnClick(R.id.praise_back)
    public void onClick() {
        finish();
    }

    @Override
    public final void onResponse(Response response) {
        // The superclass handling runs first on every response, whatever its code or request id.
        super.onResponse(response);
        // Any non-zero code shows the server message and leaves the list as it is. A failed next
        // page steps page back, so the next load-more asks for it again.
        if (response.code != 0) {
            if (loadingMore && response.requestId == 5665) {
                page--;
            }
            Snackbar.make(praiseRecyclerview, response.message, Snackbar.LENGTH_SHORT).show();
        } else {
            switch (response.requestId) {
                case 5665:
                    PraiseListParser parser = (PraiseListParser) response.data;
                    if (loadingMore) {
                        adapter.addItems(parser.praises);
                    } else {
                        adapter.setItems(parser.praises);
                    }
                    // The branch is chosen by a size of 10: a page of 7 likes calls j, a page of
                    // 10 or more calls h.
                    if (parser.praises.size() < 10) {
                        praiseRecyclerview.j();
                    } else {
                        praiseRecyclerview.h();
                    }
                    //无点赞用户
                    if (!loadingMore && parser.praises.size() <= 0) {
                        // An empty first page switches the screen to the loaded state; an empty
                        // load-more page does not change it.
                        showState(BaseActivity.LoadingState.LOADED);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareApi.getInstance();
        // ShareApi.releaseInstance is called when the activity is destroyed, after the getInstance
        // call on the line above.
        ShareApi.releaseInstance();
    }
}
