/*
 * Shows one merchant's shop details as a list whose header holds the name, price, score, address,
 * phone, menu, activity and an image gallery. onCreate builds and wires the whole view tree, then
 * dispatches a GET request for the merchant detail with this fragment as listener. A successful
 * reply for request 258 is stored, drives which header rows are filled or hidden, sizes the
 * gallery to its images, goes to the list adapter and is broadcast as events. Header taps open a
 * web page, a map, the dialer or the dish screen; all but the dish row wait for the detail.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.common.WebCommonActivity;
import com.solvitro.groupon.core.information.AutoGallery;
import com.solvitro.groupon.core.information.PageGuide;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

/**
 * View for Shop.
 */
public class MerchantShopFragment extends BaseFragment implements View.OnClickListener,ResponseListener {
    /**
     * Set by the generated binder when ButterKnife.bind runs in onCreate; initRecyclerView uses
     * it, so binding must come first.
     */
    @Bind(R.id.mer_shop_recyclerview)
    UltimateRecyclerView mRecyclerView;
    /**
     * headerView is inflated without a parent and then passed to the list; dividerView is hidden
     * together with middleLayout when the detail lists no dishes.
     */
    private View headerView, dividerView;
    Context context;
    /**
     * Read from the host activity in initRecyclerView, then sent as the request parameter and as
     * the merId extra for the dish screen.
     */
    private String merchantId;
    private View rootView;
    private MerchantsShopAdpater shopAdapter;
    
    private ImageView  hotImageView;
    private RelativeLayout middleLayout;
    
    /**
     * Null until a successful reply for request 258 arrives; until then taps on menu, activity,
     * address and phone do nothing.
     */
    private MerchantDetailsLoader.MerchantDetailResponse merchantDetail;
    
	private BaseAdapter galleryAdapter;
	/**
	 * Taken straight from the detail's images, so its size sets both the page guide count and the
	 * gallery item count.
	 */
	ArrayList<String> pictureUrls;
	private AutoGallery autoGallery;
	PageGuide pageGuide;

    /**
     * Builds the view here rather than in onCreateView, in a fixed order: context before
     * inflating, binding before initRecyclerView touches mRecyclerView, and initRecyclerView
     * before loadData because it sets merchantId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	context = getActivity();
    	rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mer_shop_layout, null);
    	ButterKnife.bind(this, rootView);
        initRecyclerView();
        loadData();
    }

    /**
     * Returns the view built in onCreate; the inflater and container passed in are not used.
     */
    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }
    
    /**
     * Requires the host activity to be a MerchantDetailsActivity, or the cast throws
     * ClassCastException. Passes a new adapter and a linear layout manager to the list, inflates
     * the header, finds its gallery and rows, registers clicks, then passes the header and a
     * refresh listener with empty callbacks to the list.
     */
    private void initRecyclerView() {
        merchantId = ((MerchantDetailsActivity) context).merchantItem;
        bindRecyclerView(mRecyclerView);
        shopAdapter = new MerchantsShopAdpater();
        mRecyclerView.a(shopAdapter);
        mRecyclerView.a(new LinearLayoutManager(context));
        headerView = LayoutInflater.from(context).inflate(R.layout.header_mer_shop_layout, null);
    	pageGuide=(PageGuide) headerView.findViewById(R.id.mer_shop_page_guide);
    	autoGallery = (AutoGallery) headerView.findViewById(R.id.mer_shop_auto_gallery);
        // A new gallery adapter and two new gallery listeners are created on each call, each given
        // this fragment.
        galleryAdapter= new ShopGalleryAdapter(this);
        autoGallery.setAdapter((BaseAdapter) galleryAdapter);
        autoGallery.setOnItemClickListener(new ShopGalleryItemClickListener(this));
        autoGallery.setOnItemSelectedListener(new ShopGalleryItemSelectedListener(this));
        dividerView = headerView.findViewById(R.id.id_mer_shop_line6);
        middleLayout = (RelativeLayout) headerView.findViewById(R.id.id_mer_shop_middle2);
        hotImageView = (ImageView) headerView.findViewById(R.id.iv_mer_shop_hot_img);
        // All five rows report to onClick, which tells them apart by view id.
        headerView.findViewById(R.id.id_mer_shop_addr).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_tel).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_menu).setOnClickListener(this);
        headerView.findViewById(R.id.rl_mer_shop_activity).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_label2).setOnClickListener(this);
        mRecyclerView.a(headerView);
        mRecyclerView.a((UltimateRecyclerView.c) new NoOpRefreshListener());
    }
    
    /**
     * Repeats initRecyclerView's wiring with a new adapter and a newly inflated header, replacing
     * headerView and every field taken from it; merchantId is not read again.
     */
    private void rebuildRecyclerView() {
        bindRecyclerView(mRecyclerView);
        shopAdapter = new MerchantsShopAdpater();
        mRecyclerView.a(shopAdapter);
        mRecyclerView.a(new LinearLayoutManager(context));
        headerView = LayoutInflater.from(context).inflate(R.layout.header_mer_shop_layout, null);
    	pageGuide=(PageGuide) headerView.findViewById(R.id.mer_shop_page_guide);
    	autoGallery = (AutoGallery) headerView.findViewById(R.id.mer_shop_auto_gallery);
        galleryAdapter= new ShopGalleryAdapter(this);
        autoGallery.setAdapter((BaseAdapter) galleryAdapter);
        autoGallery.setOnItemClickListener(new ShopGalleryItemClickListener(this));
        autoGallery.setOnItemSelectedListener(new ShopGalleryItemSelectedListener(this));
        dividerView = headerView.findViewById(R.id.id_mer_shop_line6);
        middleLayout = (RelativeLayout) headerView.findViewById(R.id.id_mer_shop_middle2);
        hotImageView = (ImageView) headerView.findViewById(R.id.iv_mer_shop_hot_img);
        headerView.findViewById(R.id.id_mer_shop_addr).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_tel).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_menu).setOnClickListener(this);
        headerView.findViewById(R.id.rl_mer_shop_activity).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_label2).setOnClickListener(this);
        mRecyclerView.a(headerView);
        mRecyclerView.a((UltimateRecyclerView.c) new NoOpRefreshListener());
    }
    
    /**
     * Re-finds the views and re-registers the gallery adapter and listeners on the current
     * headerView without inflating a new one, so the fields keep pointing at the header already in
     * the list.
     */
    private void bindHeaderViews() {
    	pageGuide=(PageGuide) headerView.findViewById(R.id.mer_shop_page_guide);
    	autoGallery = (AutoGallery) headerView.findViewById(R.id.mer_shop_auto_gallery);
        galleryAdapter= new ShopGalleryAdapter(this);
        autoGallery.setAdapter((BaseAdapter) galleryAdapter);
        autoGallery.setOnItemClickListener(new ShopGalleryItemClickListener(this));
        autoGallery.setOnItemSelectedListener(new ShopGalleryItemSelectedListener(this));
        dividerView = headerView.findViewById(R.id.id_mer_shop_line6);
        middleLayout = (RelativeLayout) headerView.findViewById(R.id.id_mer_shop_middle2);
        hotImageView = (ImageView) headerView.findViewById(R.id.iv_mer_shop_hot_img);
        headerView.findViewById(R.id.id_mer_shop_addr).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_tel).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_menu).setOnClickListener(this);
        headerView.findViewById(R.id.rl_mer_shop_activity).setOnClickListener(this);
        headerView.findViewById(R.id.id_mer_shop_label2).setOnClickListener(this);
    }
    
    /**
     * Only the gallery part of bindHeaderViews: page guide, gallery, a new adapter and both
     * gallery listeners.
     */
    private void bindGallery() {
    	pageGuide=(PageGuide) headerView.findViewById(R.id.mer_shop_page_guide);
    	autoGallery = (AutoGallery) headerView.findViewById(R.id.mer_shop_auto_gallery);
        galleryAdapter= new ShopGalleryAdapter(this);
        autoGallery.setAdapter((BaseAdapter) galleryAdapter);
        autoGallery.setOnItemClickListener(new ShopGalleryItemClickListener(this));
        autoGallery.setOnItemSelectedListener(new ShopGalleryItemSelectedListener(this));
    }

    /**
     * Both callbacks are empty, so a refresh gesture on the list starts no reload.
     */
    private final class NoOpRefreshListener implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.c {
        @Override
        public void onRefresh() {
        }

        @Override
        public final void f_() {
        }
    }

    /**
     * Builds query parameters carrying the merchant id and hands a GET request to the dispatcher;
     * the reply comes back through onResponse on this fragment.
     */
    private void loadData() {
        final MerchantDetailsLoader loader = MerchantDetailsLoader.getInstance();
        com.solvitro.groupon.common.xutils.http.RequestParams p = new com.solvitro.groupon.common.xutils.http.RequestParams();
		p.c("_c","zz");
		p.c("_a","merchantDetail");
		p.c("merchantId",merchantId);

		// 258 must match the case in onResponse; changing only one of them leaves the reply
		// unhandled.
		NetworkRequest request = new NetworkRequest(258,ApiConstants.zzUrl,p,this,loader);
		request.method= HttpRequest.HttpMethod.GET;
		
		RequestDispatcher.getInstance().dispatch(request);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the id switch runs.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
        	// 菜单
            case R.id.id_mer_shop_menu:
            	if(merchantDetail == null) break;
            	intent = new Intent(getActivity(), WebCommonActivity.class);
                intent.putExtra("title", merchantDetail.merchantName);
                intent.putExtra("url", merchantDetail.menu);
                startActivity(intent);
                break;
            // 商家活动
            case R.id.rl_mer_shop_activity:
            	if(merchantDetail == null) break;
            	// Same web screen as the menu, but with the activity URL and three share extras:
            	// title, image and content.
            	intent = new Intent(getActivity(), WebCommonActivity.class);
                intent.putExtra("title", merchantDetail.merchantName);
                intent.putExtra("url", merchantDetail.activity);
                intent.putExtra("activityTitle", merchantDetail.activityShareTitle);
                intent.putExtra("activityImage", merchantDetail.activityShareImage);
                intent.putExtra("activityContent", merchantDetail.activityShareContent);
                startActivity(intent);
                break;
            // 地址
            case R.id.id_mer_shop_addr:
            	if(merchantDetail!=null){
            		// Passes longitude before latitude, then the address.
            		MapMarkerActivity.launch(getActivity(), merchantDetail.lng, merchantDetail.lat, merchantDetail.address);
            	}
                break;
            // 电话
            case R.id.id_mer_shop_tel:
            	if(merchantDetail == null) break;
            	// ACTION_DIAL opens the dialer with the number filled in and does not place the
            	// call.
            	Uri uri = Uri.parse("tel:" + merchantDetail.call);
                intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
            // 菜品
            case R.id.id_mer_shop_label2:
            	// Needs only merchantId, so this row works before the detail has loaded.
            	intent = new Intent(getActivity(), MerchantDetailDishActivity.class);
                intent.putExtra("merId", merchantId);
                startActivity(intent);
                break;
        }
    }

	/**
	 * A non-zero code shows the server message as a toast and moves to the loaded state without
	 * touching the header. Only code-0 replies with request id 258 update the screen; other ids
	 * fall to the empty default.
	 */
	@Override
	public final void onResponse(Response response) {
		super.onResponse(response);
		if(response.code != 0){
			Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
			showState(FragmentState.LOADED);
		}else{
			switch (response.requestId) {
			/*
			 * 获取商家详情
			 */
			case 258:
				hideLoading();
				merchantDetail = (MerchantDetailsLoader.MerchantDetailResponse) response.data;
				// The hot badge is set only for non-empty activity text and is never cleared here,
				// so a later reply without activity keeps it.
				if(merchantDetail != null && !TextUtils.isEmpty(merchantDetail.activity)){
					hotImageView.setImageResource(R.drawable.ic_mer_hot_image);
				}
				// A successful reply with no data still ends the loading state and leaves the
				// header unfilled.
				if(merchantDetail == null){
					showState(FragmentState.LOADED);
				}else{
					// An empty dish list hides the middle block and its divider; a non-empty one
					// leaves their visibility unchanged.
					if(merchantDetail.dishes.size() == 0){
						middleLayout.setVisibility(View.GONE);
						dividerView.setVisibility(View.GONE);
					}
					((TextView) headerView.findViewById(R.id.mer_shop_name)).setText(merchantDetail.merchantName);	
					((TextView) headerView.findViewById(R.id.mer_shop_price)).setText(String.format(context.getResources().getString(R.string.mer_detail_price_format_text),merchantDetail.avgPrice));
					((TextView) headerView.findViewById(R.id.mer_detail_shop_grade)).setText(merchantDetail.avgScore);
					((TextView) headerView.findViewById(R.id.id_mer_shop_addr)).setText(merchantDetail.address);
					// A number of only spaces, e.g. "  ", is empty once spaces are removed, so the
					// phone row is hidden; its text is still set below.
					if (!TextUtils.isEmpty(merchantDetail.call) && merchantDetail.call.replaceAll(" ", "").length() > 0) {// 电话
						headerView.findViewById(R.id.id_mer_shop_tel).setVisibility(View.VISIBLE);
					} else {
						headerView.findViewById(R.id.id_mer_shop_tel).setVisibility(View.GONE);
					}
					((TextView) headerView.findViewById(R.id.id_mer_shop_tel)).setText(merchantDetail.call);
					// A hidden menu or activity row also hides its separator line; the visible
					// branch does not show that line again.
					if (merchantDetail.menu != null && merchantDetail.menu.replaceAll(" ", "").length() > 0) {// 菜单
						headerView.findViewById(R.id.id_mer_shop_menu).setVisibility(View.VISIBLE);
					} else {
						headerView.findViewById(R.id.id_mer_shop_menu).setVisibility(View.GONE);
						headerView.findViewById(R.id.id_mer_shop_line2).setVisibility(View.GONE);
					}
					if (merchantDetail.activity != null && merchantDetail.activity.replaceAll(" ", "").length() > 0) {// 商家活动
						headerView.findViewById(R.id.rl_mer_shop_activity).setVisibility(View.VISIBLE);
					} else {
						headerView.findViewById(R.id.rl_mer_shop_activity).setVisibility(View.GONE);
						headerView.findViewById(R.id.id_mer_shop_line7).setVisibility(View.GONE);
					}
					
					pictureUrls = merchantDetail.images;
					// Dot count equals the image count, e.g. 3 images gives 3; both size arguments
					// are 6 dp converted to pixels by DensityUtil.
					pageGuide.build(pictureUrls.size(), DensityUtil.dip2px(context, 6.0F), DensityUtil.dip2px(context, 6.0F));
					// The start position is the image count times 100000, e.g. 300000 for 3
					// images, an exact multiple of the count; with no images it is 0.
					autoGallery.setSelection(pictureUrls.size()*100000);  
					autoGallery.setItemCount(pictureUrls.size());
					autoGallery.disableAutoScroll();
					if(galleryAdapter != null){
						galleryAdapter.notifyDataSetChanged();
					}
					
					if(mRecyclerView != null){
						if(merchantDetail!=null){
							// Gives the whole detail to the list adapter, then asks the list to
							// redraw.
							shopAdapter.setShopData(merchantDetail);
							mRecyclerView.postInvalidate();
						}
					}
					// Two events go out on the same source in this order: id 117 carrying the
					// detail, then id 1543 with no payload.
					EventBus.getInstance().dispatchEvent(
							new EventData("mer_information_eventsource",
									117, merchantDetail));
					
					EventBus.getInstance().dispatchEvent(
							new EventData("mer_information_eventsource",
									1543, null));
				}
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Fills the header text and row visibility from merchantDetail as the successful branch of
	 * onResponse does, without the badge, dish rows, gallery or events. Needs merchantDetail and
	 * headerView set; a null detail throws NullPointerException.
	 */
	private void bindMerchantInfo() {
		((TextView) headerView.findViewById(R.id.mer_shop_name)).setText(merchantDetail.merchantName);	
		((TextView) headerView.findViewById(R.id.mer_shop_price)).setText(String.format(context.getResources().getString(R.string.mer_detail_price_format_text),merchantDetail.avgPrice));
		((TextView) headerView.findViewById(R.id.mer_detail_shop_grade)).setText(merchantDetail.avgScore);
		((TextView) headerView.findViewById(R.id.id_mer_shop_addr)).setText(merchantDetail.address);
		if (!TextUtils.isEmpty(merchantDetail.call) && merchantDetail.call.replaceAll(" ", "").length() > 0) {// 电话
			headerView.findViewById(R.id.id_mer_shop_tel).setVisibility(View.VISIBLE);
		} else {
			headerView.findViewById(R.id.id_mer_shop_tel).setVisibility(View.GONE);
		}
		((TextView) headerView.findViewById(R.id.id_mer_shop_tel)).setText(merchantDetail.call);
		if (merchantDetail.menu != null && merchantDetail.menu.replaceAll(" ", "").length() > 0) {// 菜单
			headerView.findViewById(R.id.id_mer_shop_menu).setVisibility(View.VISIBLE);
		} else {
			headerView.findViewById(R.id.id_mer_shop_menu).setVisibility(View.GONE);
			headerView.findViewById(R.id.id_mer_shop_line2).setVisibility(View.GONE);
		}
		if (merchantDetail.activity != null && merchantDetail.activity.replaceAll(" ", "").length() > 0) {// 商家活动
			headerView.findViewById(R.id.rl_mer_shop_activity).setVisibility(View.VISIBLE);
		} else {
			headerView.findViewById(R.id.rl_mer_shop_activity).setVisibility(View.GONE);
			headerView.findViewById(R.id.id_mer_shop_line7).setVisibility(View.GONE);
		}
	}
    
}
