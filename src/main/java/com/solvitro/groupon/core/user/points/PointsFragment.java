/*
 * Points screen with a balance header, three title tabs and a ViewPager of three PointsTabFragment
 * pages. onCreateView binds the views, builds the pages, wires TabSelectListener and
 * PageChangeListener through the shared dragging flag, opens on the middle page and subscribes to
 * the user event source. The tab pages publish the balance as event 260, and onResponse shows it
 * with the value in red. onDestroy removes the subscription, and onDestroyView unbinds the views.
 */
package com.solvitro.groupon.core.user.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.user.login.ProtocolActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分
 * 
 */
public class PointsFragment extends BaseFragment implements EventListener {
	private final int tabCount = 3;
	private PointsTabFragmentAdapter tabAdapter;

	@Bind(R.id.id_points_viewPager)
	ViewPager mPointsTabViewPager;
	@Bind(R.id.id_points_tab_radiogroup)
	RadioGroup mTitleTabGroup;
	@Bind(R.id.id_points_group_bar)
	View mGroupTabBar;
	@Bind(R.id.id_points_total)
	TextView mTotalPoints;
	
	@OnClick(R.id.id_points_back)
	void onBack() {
		getActivity().finish();
	}
	
	@OnClick(R.id.id_points_rule)
	void onAgreementClick() {
		Intent intent = new Intent(getActivity(), ProtocolActivity.class);
		intent.putExtra("url", "rule.html");
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_points, null);
		ButterKnife.bind(this, layout);
		
		// DensityUtil must be initialised before the screenWidth math in onResume and
		// PageChangeListener.
		DensityUtil.init(getActivity());
		// 初始化子菜单
		initTabs();
		
		tabAdapter = new PointsTabFragmentAdapter(getChildFragmentManager());
		tabAdapter.setFragments(tabFragments);
		mPointsTabViewPager.setAdapter(tabAdapter);
		// A limit of 3 with three pages keeps every page attached, so the pager does not destroy a
		// page when it scrolls out of view.
		mPointsTabViewPager.setOffscreenPageLimit(tabCount);
		mPointsTabViewPager.addOnPageChangeListener(pageListener);
		// Position 1 is the middle tab, which PointsTabFragmentAdapter gives type 0.
		mPointsTabViewPager.setCurrentItem(1);
		
		EventBus.getInstance().addListener(this, "user_eventsource", 260);
		
		return layout;
	}
	
	@Override
	public void onResume() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 32.0F), DensityUtil.dip2pxByDensity(2.0F));
		// Centers the 32dp bar in the first third. If the screen is 1080 px and 32dp is 96 px,
		// leftMargin = (360 − 96) / 2 = 132.
		layoutParams.leftMargin = (DensityUtil.screenWidth / tabCount - DensityUtil.dip2px(getActivity(), 32.0F)) / 2;
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mGroupTabBar.setLayoutParams(layoutParams);
		super.onResume();
	}

	/**
	 * Filled by initTabs with tabCount fragments; it must be filled before the adapter copies it
	 * in onCreateView.
	 */
	private List<Fragment> tabFragments = new ArrayList<Fragment>();
	private void initTabs() {
		for (int i = 0; i < tabCount; i++) {
			tabFragments.add(new PointsTabFragment());
		}

		mTitleTabGroup.setOnCheckedChangeListener(new TabSelectListener(this));
	}

	ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

	/**
	 * Shared by PageChangeListener and TabSelectListener. It is true from a drag start until idle
	 * or page selection, and while it is true, tab checks do not move the pager.
	 */
	boolean dragging = false;

	@Override
	public void onDestroy() {
		EventBus.getInstance().removeListener(this, "user_eventsource", 260);
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public final void onResponse(EventData data) {
		if (data.type == 260) {
			// The payload must be a String; PointsTabFragment sends its totalPoints here.
			String points = (String) data.payload;
			SpannableString string = new SpannableString("我的积分："+points);
			// Index 5 is the length of the five-character prefix, so only the points value is
			// coloured.
			string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_common_red)), 5, string.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTotalPoints.setText(string);
		}
	}
	
}
