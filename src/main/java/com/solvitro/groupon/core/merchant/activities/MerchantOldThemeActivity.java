/*
 * Shows old themes grouped by category. onCreate sets up an empty pager and tab strip, then
 * requests the city's theme categories. When that request succeeds, the response adds one
 * OldThemeFragment per category to the list behind the pager adapter. The tab strip is built from
 * the same category list, so tab i and page i match by index. The response also keeps the share
 * data used by the share button, and page-change and tab-select listeners are attached to the
 * pager and the tabs.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.common.bean.response.CategoryShareData;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.information.ui.CategoryInfo;
import com.solvitro.groupon.core.information.ui.ScrollTab;
import com.solvitro.groupon.core.information.ui.TabHorizontalScrollView;
import com.solvitro.groupon.ui.ShareDialog;

import java.util.ArrayList;

public class MerchantOldThemeActivity extends BaseActivity implements ResponseListener {

    @Bind(R.id.old_theme_tab)
    ScrollTab scrollTab;
    @Bind(R.id.old_theme_tab_scroll)
    TabHorizontalScrollView tabHorizontalScrollView;
    @Bind(R.id.iv_tab_right)
    ImageView tabRightImageView;
    @Bind(R.id.iv_tab_left)
    ImageView tabLeftImageView;
    @Bind(R.id.vp_all_theme)
    ViewPager allTheme;
    /**
     * Filled in onResponse with one fragment per category; this list is passed to the pager
     * adapter, and notifyDataSetChanged is called after it grows.
     */
    ArrayList<OldThemeFragment> fragments;
    private ArrayList<CategoryInfo> categories;
    private AllOldThemeAdapter pagerAdapter;
    /**
     * Set only by a successful category response, and until then share does nothing.
     */
    private CategoryShareData themeData;
    int currentItem = 0;
    int tabIndex;
    boolean themeLoaded = false;

    private final int defaultType = 1;
    private final int noSelection = -1;
    private final int firstIndex = 0;
    int lastTabIndex = 0;

    @OnClick(R.id.iv_all_theme_share)
    public void share(){
        if (themeData != null) {
            String userName = ZzApp.getInstance().getUserBean().cityName;
            String title = themeData.title;
            // The share text is a fixed prefix followed by the user's city name and the theme
            // title, with no separators.
            String s = "\u5206\u4eab" + userName + title;
            ShareManager.getInstance(this);
            ShareManager.shareToWeixin(this, s, themeData.content, themeData.image, themeData.url);
            ShareDialog dialog = new ShareDialog(this);
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_old_theme);
        ButterKnife.bind(this);
        // onResponse uses fragments and pagerAdapter, which are created just below, so the
        // response must not be delivered before onCreate finishes.
        loadTheme();
        fragments = new ArrayList<>();
        categories = new ArrayList<>();
        pagerAdapter = new AllOldThemeAdapter(getSupportFragmentManager(), fragments);
        allTheme.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive.
        allTheme.setOffscreenPageLimit(2);
        allTheme.setCurrentItem(currentItem);
        allTheme.addOnPageChangeListener(new ThemePageChangeListener(this));
        scrollTab.setOnTabSelectListener(new ThemeTabSelectListener(this));
        tabIndex = firstIndex;
    }

    @OnClick(R.id.mer_old_theme_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mer_old_theme_back:
                finish();
                break;

            default:
                break;
        }
    }


    private void loadTheme() {
        // The loader instance is shared with the other theme screens' requests and is cleared in
        // onDestroy.
        ThemeDataLoader loader = ThemeDataLoader.getInstance();
        String cityId = ZzApp.getInstance().getUserBean().cityId;
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "themeCategories");
        params.c("cityId", cityId);
        // onResponse matches this request id, and results come back to this activity as the
        // listener.
        NetworkRequest networkRequest = new NetworkRequest(4867, ApiConstants.zzUrl, params, this, loader);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        // Any non-zero code drops the response silently, leaving the pager and tabs empty.
        if (response.code != 0 ) {
            return;
        }
        switch (response.requestId){
            case 4867:
                themeData = (CategoryShareData) response.data;
                categories = themeData.categories;
                // Each category gets a fragment whose only argument is its categoryId, which
                // OldThemeFragment reads in onCreate. For example, three categories yield pages 0
                // to 2 in category order.
                for (int i = 0; i < categories.size(); i++) {
                    OldThemeFragment fragment = new OldThemeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", categories.get(i).categoryId);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                pagerAdapter.notifyDataSetChanged();

                tabHorizontalScrollView.setup(this, scrollTab, tabLeftImageView, tabRightImageView);
                // The tabs come from the same categories list as the pages, so their order matches
                // the pager's.
                scrollTab.setup(this, categories, R.layout.information_heard_tab, R.id.ll_information_tab, R.id.iv_information_tab_cursor, R.layout.information_heard_tab_item, R.id.tv_item_information_tab);
                scrollTab.setSelectedTextColor(-16736272);
                scrollTab.selectFirst();
                scrollTab.setScrollToListener(new TabScrollListener(this));
                break;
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
        // Clears the loader instance shared with the other theme screens when this screen goes
        // away.
        ThemeDataLoader.getInstance();
        ThemeDataLoader.clearInstance();
    }
}
