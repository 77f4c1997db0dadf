/*
 * Builds the merchant detail screen: a pager with three tabs, a share view and a bottom toolbar.
 * onCreate inflates and binds the root view, and onCreateView simply returns it after subscribing
 * to three event-bus channels. onDestroy removes those subscriptions and clears the
 * MerchantDetailsLoader singleton. Event 117 carries the loaded merchant detail and fills the
 * toolbar's counts and states, while event 14345 switches to the third tab. Network replies 5906
 * and 6147 update the toolbar. Sharing reads the detail from the loader singleton.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.BottomToolBar;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.ShareDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

public class MerchantDetailFragment extends BaseFragment implements View.OnClickListener, ResponseListener, EventListener  {

    /**
     * Assigned in initViews from the root view. Event 14345 later uses it to change tabs.
     */
    ViewPager viewPager;
    @Bind(R.id.mer_detail_top_right_selector)
    View mShareSelector ;
    @Bind(R.id.ll_publish_bottom_toolbar)
    BottomToolBar bottomToolBar;

    /**
     * Merchant key copied from the hosting activity's merchantItem field. It becomes the toolbar's
     * target id and is appended to ApiConstants.merchantUrl when sharing.
     */
    private String merchantKey;

    /**
     * Inflated once per fragment instance in onCreate, with no parent. Every onCreateView call
     * returns this same view.
     */
    private View rootView;
    private Context context ;

    /**
     * Filled from the loader singleton on the first click that finds a loaded detail. After that
     * it is not refreshed.
     */
    private MerchantDetailsLoader.MerchantDetailResponse merchantInfo ;

    private void initViews() {

        // Casts the context to MerchantDetailsActivity, so this fragment must be hosted by that
        // activity. The key comes from the activity field, not from the arguments bundle.
        this.merchantKey = ((MerchantDetailsActivity) context).merchantItem;

        mShareSelector.setOnClickListener(this);

        // Tabs are added in a fixed order: MerchantShopFragment, MerchantInformationFragment,
        // MerchantCommentFragment. That order makes index 2 the comment tab selected by event
        // 14345.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getFragmentManager(), com.ogaclejapan.smarttablayout.utils.v4.c.a(context)
                .a(R.string.mer_detail_pager_title1, MerchantShopFragment.class)
                .a(R.string.mer_detail_pager_title2, MerchantInformationFragment.class)
                .a(R.string.mer_detail_pager_title3, MerchantCommentFragment.class)
                .a());

        viewPager = (ViewPager) rootView.findViewById(R.id.mer_detail_viewpage);
        viewPager.setAdapter(adapter);


        SmartTabLayout viewPagerTab = (SmartTabLayout) rootView.findViewById(R.id.mer_detail_topbar_viewpagertab);
        viewPagerTab.a(viewPager);

        bottomToolBar.setType(1);
        bottomToolBar.setItem(this);
        bottomToolBar.setTargetId(merchantKey);
        bottomToolBar.setFallbackListener(new ToolBarTabListener(this));
    }

    private void setupPager() {
        mShareSelector.setOnClickListener(this);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getFragmentManager(), com.ogaclejapan.smarttablayout.utils.v4.c.a(context)
                .a(R.string.mer_detail_pager_title1, MerchantShopFragment.class)
                .a(R.string.mer_detail_pager_title2, MerchantInformationFragment.class)
                .a(R.string.mer_detail_pager_title3, MerchantCommentFragment.class)
                .a());

        viewPager = (ViewPager) rootView.findViewById(R.id.mer_detail_viewpage);
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) rootView.findViewById(R.id.mer_detail_topbar_viewpagertab);
        viewPagerTab.a(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The views are built here rather than in onCreateView, so they exist before any view
        // callback and initViews can configure them at once.
        this.context = getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_merchant_detail, null);
        ButterKnife.bind(this, rootView);
        initViews();
    }

    @OnClick(R.id.mer_detail_item_back)
    public void back() {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the @Bind fields once the fragment itself is being destroyed.
        ButterKnife.unbind(this);
        EventBus.getInstance().removeListener(this, "video_pick", 105);
        EventBus.getInstance().removeListener(this, "mer_information_eventsource", 117);
        EventBus.getInstance().removeListener(this, "start_publish", 14345);
        MerchantDetailsLoader.getInstance();
        // Clears the loader singleton that onClick and the dish list read merchantDetail from. The
        // getInstance call just above discards its result.
        MerchantDetailsLoader.clearInstance();

    }

    @Override
    public void onClick(View v) {
        // The detail is looked up at click time rather than at creation. While the loader has no
        // detail, the share tap does nothing.
        if (merchantInfo == null) {
            merchantInfo = MerchantDetailsLoader.getInstance().merchantDetail;
        }
        super.onClick(v);
        switch (v.getId()) {

            case R.id.mer_detail_top_right_selector:
                if(null != merchantInfo){
                    // Share text has three lines: the formatted average price, the formatted
                    // average score, then the address.
                    final String weChatShareText = String.format(context.getResources().getString(R.string.mer_detail_price_format_text),merchantInfo.avgPrice)
                                                    + "\n" + String.format(context.getResources().getString(R.string.merchant_share_text_format),merchantInfo.avgScore)
                                                    + "\n" + merchantInfo.address;
                    ShareManager.getInstance(context);
                    // Shares with the merchant name as title, the cover image, and a link made of
                    // merchantUrl plus the merchant key. A ShareDialog is then shown.
                    ShareManager.shareToWeixin(getActivity(), merchantInfo.merchantName, weChatShareText, merchantInfo.coverImage, ApiConstants.merchantUrl+this.merchantKey);
                    ShareDialog shareDialog = new ShareDialog(getActivity());
                    shareDialog.show();
                }
                break;
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // These three subscriptions are matched by removeListener calls in onDestroy, with the
        // same names and type ids.
        EventBus.getInstance().addListener(this, "video_pick", 105);
        EventBus.getInstance().addListener(this, "mer_information_eventsource", 117);
        EventBus.getInstance().addListener(this, "start_publish", 14345);
        return this.rootView;
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        final int requestId = response.requestId ;
        switch (requestId){
            // Reply to request 5906. On success the toolbar flips its collect state from its
            // current value: state 0 calls collect, any other value calls uncollect. On failure
            // the server message is shown.
            case 5906:
            {
                int code = response.code ;
                if(0==code)
                {
                    if(bottomToolBar.getCollectState() == 0){
                        bottomToolBar.collect();
                    }else{
                        bottomToolBar.uncollect();
                    }
                }else{
                    CenterToast.makeCenterToast(getActivity(),response.message,Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Reply to request 6147: success marks the toolbar liked, and failure shows the
            // message. Any other request id is ignored here.
            case 6147:
            {
                int code = response.code ;
                if(0==code)
                {
                    bottomToolBar.like();
                }else{
                    CenterToast.makeCenterToast(getActivity(),response.message,Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onResponse(EventData event) {
        final int type = event.type ;
        switch (type){
            case 117:
            {
                // A null payload makes the next line throw, and a payload of another type fails
                // the cast.
                final MerchantDetailsLoader.MerchantDetailResponse item = (MerchantDetailsLoader.MerchantDetailResponse)event.payload;

                bottomToolBar.setCollectState(item.love,item.isCollect);
                bottomToolBar.setLoveState(item.praiseCount, item.isPraise);
                bottomToolBar.setCommentCount(item.reviewCount);
                bottomToolBar.setSourceTag(item.merchantName);
            }
            break;

            case 14345:
                // Index 2 is the third tab in the adapter order above; true asks the pager for a
                // smooth scroll.
                viewPager.setCurrentItem(2,true);
                break;
        }
    }
}
