/*
 * Lets the user pick a merchant for a new post, starting with a list of nearby merchants in the
 * user's city. loadCanteens and searchCanteens both send a GET request with id 769 that carries
 * the city, coordinates and page from ZzApp's user bean. They differ only in the Keyword parameter
 * and in how they set the searching flag. onResponse forwards responses with that id as
 * MSG_SEARCH_RESULT messages to a handler on the main looper. pageIndex is read and then
 * incremented on every request. When a screen started with request code 259 returns RESULT_OK,
 * onActivityResult passes back currentCanteen plus the chosen or custom dish and finishes.
 */
package com.solvitro.groupon.core.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.common.bean.response.SimpleMerchantData;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.e_2;

/**
 * 发布时选择餐厅，可按关键字搜索附近的商户
 *
 */
public class PublishSelectCanteenFragment extends BaseFragment  {
    @Bind(R.id.id_canteen_edt_box)
    EditText mEdtContent;

    @Bind(R.id.id_canteen_curcity)
    TextView mCurCity;

    @Bind(R.id.id_canteen_results)
    UltimateRecyclerView mCateenResults;

    /**
     * loadCanteens sets this to false and searchCanteens sets it to true, so it records which kind
     * of request was sent last.
     */
    boolean searching = false;

    //查询结果的消息处理器
    private Handler handler6 = new CanteenResultsHandler(this, Looper.getMainLooper());

    public static final int MSG_SEARCH_RESULT = 0x100;


    public LinearLayoutManager layoutManager;
    public PublishCanteenListAdapter canteenAdapter;
    /**
     * The next page to request. Starting at 1, the first loadCanteens sends page 1 and leaves
     * pageIndex at 2.
     */
    int pageIndex = 1;


    //选择了哪一个商户
    SimpleMerchantData currentCanteen = new SimpleMerchantData();

    /**
     * 取消发布是退出
     */
    @OnClick(R.id.id_publish_can_close)
    public void cancelPublish() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        getActivity().finish();
    }

    private boolean isForLabelSelect = false;

    /**
     * Result extra keys read in onActivityResult. When the boolean under this key is true, the
     * dish name is read from EXTRA_CUSTOM_DISH instead of a serialized dish.
     */
    public static final String EXTRA_IS_CUSTOM_DISH = "is_custom_dish";

    public static final String EXTRA_CUSTOM_DISH = "custom_dish";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the hosting activity's intent rather than from fragment arguments, and
        // defaults to false when absent.
        isForLabelSelect = getActivity().getIntent().getBooleanExtra("IsForLabelSelect", false);
    }

    /**
     * 搜索文字变化响应动作
     * 发出请求查询结果
     */
    private class CanteenSearchWatcher implements TextWatcher  {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                pageIndex = 1;
                loadCanteens();
            } else {
                pageIndex = 1;
                searchCanteens();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_publish_selecte_canteen, container, false);

        // Must run before the views are used below, because the fields stay null until bind
        // assigns them.
        ButterKnife.bind(this, view);

        // The fully qualified name selects the package-level CanteenSearchWatcher class, which
        // receives this fragment.
        mEdtContent.addTextChangedListener(new com.solvitro.groupon.core.publish.CanteenSearchWatcher(this));
        // Shows the user bean's city name followed by a city suffix.
        mCurCity.setText(ZzApp.getInstance().getUserBean().cityName + "市");

        bindRecyclerView(mCateenResults);
        mCateenResults.c().setBackgroundColor(getResources().getColor(R.color.color_main_bg));

        canteenAdapter = new PublishCanteenListAdapter();
        layoutManager = new LinearLayoutManager(getActivity());

        mCateenResults.k();
        mCateenResults.a(layoutManager);
        mCateenResults.a(canteenAdapter);
        // The loading-more layout is inflated against the list without being attached, then handed
        // to the adapter.
        canteenAdapter.c(LayoutInflater.from(getActivity()).inflate(R.layout.view_loading_more, mCateenResults, false));
        mCateenResults.h();

        mCateenResults.a(new CanteenRefreshListener(this));
        e_2 loadListener = new e_2(mCateenResults.b, new CanteenPickListener(this));

        mCateenResults.a(loadListener);

        /** 加载附近商户 */
        loadCanteens();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Clears searching, sends a request for the current pageIndex, and passes this fragment to the
     * request so that the reply can come back through onResponse.
     */
    final void loadCanteens() {
        searching = false;
        PublishRequestManager requestManager = PublishRequestManager.getInstance();
        // Post-increment: the request uses the current value and the next call gets one more. For
        // example, 2 is sent and 3 is left behind.
        int page = pageIndex++;
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "shareMerchant");
        params.c("cityName", ZzApp.getInstance().getUserBean().cityName);
        params.c("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
        params.c("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
        params.c("page", String.valueOf(page));
        // 769 is the id that onResponse checks. searchCanteens uses the same id, so replies from
        // the two requests are not told apart by it.
        NetworkRequest request = new NetworkRequest(769, ApiConstants.zzUrl, params, this, requestManager);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    void searchCanteens() {
        searching = true;
        PublishRequestManager requestManager = PublishRequestManager.getInstance();
        int page = pageIndex++;
        // The raw edit text is sent untrimmed as the Keyword value.
        String keyword = mEdtContent.getText().toString();
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "shareMerchant");
        params.c("cityName", ZzApp.getInstance().getUserBean().cityName);
        params.c("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
        params.c("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
        params.c("page", String.valueOf(page));
        params.c("Keyword", keyword);
        NetworkRequest request = new NetworkRequest(769, ApiConstants.zzUrl, params, this, requestManager);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * super runs first for every response, and only id 769 is forwarded to the handler.
     * Message.obtain takes a message from the system pool instead of allocating a new one.
     */
    @Override public final void onResponse(ResponseListener.Response ares) {
        super.onResponse(ares);
        if (ares.requestId == 769) {
            Message msg = Message.obtain();
            msg.obj = ares.data;
            msg.what = MSG_SEARCH_RESULT;
            handler6.sendMessage(msg);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled and other non-OK results are ignored whatever the request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // data must be non-null on this path. A custom dish becomes a new FilterItemData with
            // only its name set; otherwise key_current_dish is copied from data unchanged.
            case 259: {
                Intent x = new Intent();
                x.putExtra("key_current_canteen", currentCanteen);
                if (data.getBooleanExtra(EXTRA_IS_CUSTOM_DISH, false)) {
                    FilterItemData customDish = new FilterItemData();
                    customDish.name = data.getStringExtra(EXTRA_CUSTOM_DISH);
                    x.putExtra("key_current_dish", customDish);
                } else {
                    x.putExtra("key_current_dish",
                            data.getSerializableExtra("key_current_dish"));
                }
                // Finishing delivers the result to whoever started this activity; when start() was
                // used, that is the calling fragment with request code 0x0102.
                getActivity().setResult(Activity.RESULT_OK, x);
                getActivity().finish();
            }
            break;
        }
    }
}
