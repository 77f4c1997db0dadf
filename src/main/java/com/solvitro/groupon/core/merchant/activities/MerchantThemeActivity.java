/*
 * Lists the merchants of one theme. The theme id and title come from the starting intent, and the
 * merchant request is sent at the end of onCreate. A successful response fills a
 * MerchantCommonListAdapter shown in a linear list. The old-theme link starts
 * MerchantOldThemeActivity for a result, and a returned theme id and title reload the list and
 * replace the heading. The link is hidden when the intent's type is 1.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.response.MerchantListData;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.merchant.MerchantCommonListAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MerchantThemeActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    @Bind(R.id.mer_theme_back)
    ImageView mThemeBack;
    @Bind(R.id.mer_theme_old)
    TextView mOldTheme;
    @Bind(R.id.mer_theme_title)
    TextView mThemeTitle;
    @Bind(R.id.mer_theme_recyclerview)
    UltimateRecyclerView mThemeRecyclerView;


    private MerchantCommonListAdapter adapter;
    /**
     * Only the id from the starting intent is stored here; a theme picked through onActivityResult
     * is loaded without updating this field.
     */
    private String themeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_theme);
        ButterKnife.bind(this);
        themeId = getIntent().getStringExtra("themeId");
        mThemeTitle.setText(getIntent().getStringExtra("themeTitle"));
        // A missing extra gives -1, so only an explicit type of 1 hides the old-theme link.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            mOldTheme.setVisibility(View.GONE);
        } else {
            mOldTheme.setVisibility(View.VISIBLE);
        }
        mThemeBack.setOnClickListener(this);
        mOldTheme.setOnClickListener(this);
        bindRecyclerView(mThemeRecyclerView);
        mThemeRecyclerView.k();
        adapter = new MerchantCommonListAdapter();
        mThemeRecyclerView.a(adapter);
        mThemeRecyclerView.a(new LinearLayoutManager(this));
        // The request goes out only after the adapter is created, so onResponse finds it non-null.
        loadMerchants(themeId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mer_theme_back:
                finish();
                break;
            case R.id.mer_theme_old:
                Intent intent = new Intent(MerchantThemeActivity.this, MerchantOldThemeActivity.class);
                // onActivityResult checks for request code 1001 before reading the picked theme.
                startActivityForResult(intent, 1001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and code 1001 are needed, so a cancelled pick leaves the current list and
        // title unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // This local value shadows the themeId field, which keeps the id from the intent.
            String themeId = data.getStringExtra("themeId");
            String title = data.getStringExtra("title");
            loadMerchants(themeId);
            mThemeTitle.setText(title);
        }
    }

    /**
     * Sends a GET for a theme's merchants using the user's stored city and coordinates. The reply
     * arrives in onResponse under request id 1301.
     */
    private void loadMerchants(String id){
        ThemeDataLoader loader = ThemeDataLoader.getInstance();
        String cityId = ZzApp.getInstance().getUserBean().cityId;
        String lng = ZzApp.getInstance().getUserBean().lng;
        String lat = ZzApp.getInstance().getUserBean().lat;
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "themeMerchants");
        params.c("themeId", id);
        params.c("cityId", cityId);
        params.c("lng", lng);
        params.c("lat", lat);
        NetworkRequest networkRequest = new NetworkRequest(1301, ApiConstants.zzUrl, params, this, loader);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        if (response.code != 0) {
            // A failure shows the server's message and leaves the current list as it was.
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        } else {
            switch (response.requestId) {
                case 1301:
                    MerchantListData merchantListData = (MerchantListData) response.data;
                    // A null or empty merchant list shows LOADED. An empty list replaces the previous
                    // items in the adapter; a null list leaves them.
                    if (merchantListData.merchants == null || merchantListData.merchants.size() == 0) {
                        if (adapter != null && merchantListData.merchants != null) {
                            adapter.setItems(merchantListData.merchants);
                            mThemeRecyclerView.postInvalidate();
                        }
                        showState(LoadingState.LOADED);
                        return;
                    }
                    // A non-empty list replaces the items; unlike the empty case, this path does
                    // not call showState.
                    if (adapter != null) {
                        adapter.setItems(merchantListData.merchants);
                        mThemeRecyclerView.postInvalidate();
                        mThemeRecyclerView.b(0);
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
        // Clears the loader instance shared with the other theme screens.
        ThemeDataLoader.getInstance();
        ThemeDataLoader.clearInstance();
    }
}
