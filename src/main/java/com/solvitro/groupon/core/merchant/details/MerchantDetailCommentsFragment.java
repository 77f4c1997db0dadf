/*
 * Shows a merchant's comments in a paged list. The merchant id comes from the hosting activity's
 * intent, and each loadComments call requests the next page through the shared dispatcher.
 * onResponse either replaces the list's rows or appends to them, depending on the loadingMore
 * flag. The page counter and that flag are shared by the request and response paths: the request
 * advances page, and a failed reply while loading more rolls it back. Refresh and load-more
 * listeners are handed this fragment, and the go-top view scrolls back to the first row.
 */
package com.solvitro.groupon.core.merchant.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.response.MerchantCommentList;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.merchant.MerchantDetailsCommAdapter;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomTitleBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MerchantDetailCommentsFragment extends BaseFragment {

    /**
     * Read in onCreate from the activity's "mid" extra, before onCreateView sends the first
     * request. It is null if the extra is missing.
     */
    private String merchantId;

    @Bind(R.id.id_mer_comms_titlebar)
    CustomTitleBar titleBar;

    @Bind(R.id.id_mer_comms_list)
    UltimateRecyclerView mMerItemComms;

    @OnClick(R.id.id_mer_comms_gotop)
    void onGoTop()
    {
        // On an empty list nothing happens. Otherwise the layout manager jumps straight to the
        // first row.
        if(!adapter.comments.isEmpty())
        {
            layoutManager.scrollToPosition(0);
        }
    }

    private MerchantDetailsCommAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Next page number to request, starting at 1.
     */
    int page = 1;
    /**
     * Chooses append versus replace in onResponse. A rejected or empty reply while this is true
     * decrements page.
     */
    boolean loadingMore = false;
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.merchantId = getActivity().getIntent().getStringExtra("mid");
    }

    /**
     * Builds a GET to ApiConstants.zzUrl carrying the action parameters, merchant id and page. It
     * is tagged with request id 259 so onResponse can match the reply, and passes this fragment
     * and the requester singleton to the request.
     */
    final void loadComments(){
        MerchantDetailRequester requester = MerchantDetailRequester.getInstance();
        String mid = this.merchantId;
        // Post-increment: with page at 1 this sends "1" and leaves page at 2, so the field then
        // names the page for the next call.
        String pageNumber = String.valueOf(page ++);
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "merchantShare");
        params.c("merchantId", mid);
        params.c("page", pageNumber);
        NetworkRequest request =new NetworkRequest(259, ApiConstants.zzUrl, params,this,requester);
        request.method= HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation so the @Bind fields are set before the list and title bar
        // are used below.
        View v = inflater.inflate(R.layout.fragment_merchant_comments,container,false);
        ButterKnife.bind(this, v);
        this.adapter = new MerchantDetailsCommAdapter(getActivity());
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.mMerItemComms.a(this.layoutManager);
        this.mMerItemComms.a(this.adapter);
        View more = getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mMerItemComms.b, false);
        adapter.c(more);

        mMerItemComms.h();
        mMerItemComms.a(new RefreshListener(this));
        mMerItemComms.a(new LoadMoreListener(this));
        titleBar.setLeftClickListener(new BackClickListener2(this));

        // Reset before the first request so a newly created view starts again from page 1 in
        // replace mode.
        loadingMore = false ;
        page = 1 ;
        loadComments();
        return v;
    }

    private void setupList() {
        this.adapter = new MerchantDetailsCommAdapter(getActivity());
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.mMerItemComms.a(this.layoutManager);
        this.mMerItemComms.a(this.adapter);
        View more = getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mMerItemComms.b, false);
        adapter.c(more);

        mMerItemComms.h();
        mMerItemComms.a(new RefreshListener(this));
        mMerItemComms.a(new LoadMoreListener(this));
        titleBar.setLeftClickListener(new BackClickListener2(this));

        loadingMore = false ;
        page = 1 ;
        loadComments();
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);

            // Replies with any other request id get only the base-class handling above.
            switch (response.requestId){
                case 259:
                    final MerchantCommentList list = (MerchantCommentList)response.data ;
                    // A reply with null data or a non-zero code is dropped without any message; a
                    // failed load-more gives its page back, so the next one asks for it again.
                    if(null != list && list.code == 0){
                        // Load-more path: an empty page shows the "loaded" toast and calls
                        // mMerItemComms.j() and stopRefreshing(). A non-empty page is appended
                        // after the existing rows.
                        if(loadingMore){
                            if(list.shares.size()== 0){
                                CenterToast.makeCenterToast(getActivity(),"评论已加载完成",Toast.LENGTH_SHORT).show();
                                mMerItemComms.j();
                                stopRefreshing();
                            }else{
                                this.adapter.addComments(list.shares);
                            }
                        }
                        else{
                            // Replace path: an empty page leaves the current rows untouched.
                            // Otherwise the old rows are cleared before the new page is added, so
                            // reloading page 1 does not duplicate entries.
                            if(null!=list && list.shares.size()==0){
                                mMerItemComms.j();
                                stopRefreshing();
                            }
                            else{
                                this.adapter.comments.clear();
                                adapter.addComments(list.shares);
                            }
                        }
                    }else if(loadingMore){
                        // Example: page was 2, the request sent "2" and set page to 3; this brings
                        // it back to 2 for the next attempt.
                        page--;
                    }
                    break;
            }
    }
}
