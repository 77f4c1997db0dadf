/*
 * Hosts two video list pages, "hot" and "latest", under a scrolling tab strip and a ViewPager, and
 * shows a progress bar while a publish is running. onCreateView inflates the layout, binds the
 * views, registers with the event bus and builds one DiscoverVideoFragment per category, passing
 * each its category id as an argument. Tab selection, page swipes, the title tap and the publish
 * button are each handed to a small listener object that keeps a reference to this fragment.
 * Publish events arriving through onResponse toggle the progress bar and jump to the second page.
 * onDestroy removes the bus registrations with the same names and ids and unbinds the views.
 */
package com.solvitro.groupon.core.discover;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.core.discover.ui.TitleClickListener;
import com.solvitro.groupon.core.information.ui.ScrollTab;
import com.solvitro.groupon.core.information.ui.TabHorizontalScrollView;
import com.solvitro.groupon.core.information.ui.CategoryInfo;

import java.util.ArrayList;

public class NewDiscoverVideoFragment extends BaseFragment implements EventListener{
    @Bind(R.id.new_discover_video_scroll)
    TabHorizontalScrollView videoTabHorizontalScrollView;
    @Bind(R.id.new_discover_video_tab)
    ScrollTab videoScrollTab;
    @Bind(R.id.tv_new_discover_join)
    TextView joinDiscover;
    @Bind(R.id.view_pager_new_discover_video)
    ViewPager videoViewPager;
    @Bind(R.id.tv_video_title)
    TextView title;
    @Bind(R.id.ll_bottom_toolbar)
    LinearLayout bottomToolbar;
    @Bind(R.id.pb_discover)
    ProgressBar progressBar;
    /**
     * Page list shared with the adapter; index 0 is the hot page and index 1 the latest page,
     * matching the tab order built in onCreateView.
     */
    ArrayList<DiscoverVideoFragment> videoFragments = new ArrayList<>();
    int currentTab = 0; //0 热门  1 最新
    boolean firstLoad = true;
    
   
    @OnClick(R.id.iv_new_discover_video_back)
    public void back(){
      getActivity().finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a browse action once per fragment creation, before any view exists.
        UserActionTracker.getInstance().trackAction("浏览");
    }
    
    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_discover_video,container,false);
        // Must run before any of the bound fields below are touched, since until then they are
        // null.
        ButterKnife.bind(this, view);
        // The name and numeric id pairs here must match those passed to removeListener in
        // onDestroy, or the registration is never removed.
        EventBus.getInstance().addListener(this,"finish_publish",14340);
        EventBus.getInstance().addListener(this, "start_publish", 14344);
        TitleClickListener titleListener= new TitleClickListener();
        titleListener.setListener(new DiscoverVideoScrollToTopListener(this));
        title.setOnClickListener(titleListener);

        // Category ids are not in tab order: the first tab sends "2" and the second sends "1", so
        // page 0 asks for category 2 and page 1 for category 1.
        CategoryInfo hotTabItem = new CategoryInfo();
        hotTabItem.categoryId="2";
        hotTabItem.categoryName=getString(R.string.new_discover_video_hot);

        CategoryInfo latestTabItem = new CategoryInfo();
        latestTabItem.categoryId="1";
        latestTabItem.categoryName=getString(R.string.new_discover_video_latest);

        ArrayList<CategoryInfo> tabItemArrayList = new ArrayList<>();
        tabItemArrayList.add(hotTabItem);
        tabItemArrayList.add(latestTabItem);

        // The loop bound of 2 must equal the size of tabItemArrayList; each fragment receives only
        // the categoryId string of the tab at the same index.
        for(int i=0;i<2;i++){
            DiscoverVideoFragment discoverVideoFragment = new DiscoverVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId",tabItemArrayList.get(i).categoryId);
            discoverVideoFragment.setArguments(bundle);
            videoFragments.add(discoverVideoFragment);
        }
        videoTabHorizontalScrollView.setup(getActivity(), videoScrollTab, null, null);
        videoScrollTab.setup(getActivity(), tabItemArrayList,
                R.layout.discover_video_head_tab,
                R.id.ll_discover_video_tab,
                R.id.iv_discover_head_tab_cursor,
                R.layout.discover_video_head_tab_item,
                R.id.tv_item_discover_video_tab);
        // Colors are 32-bit ARGB with a full alpha byte: dark gray for normal tabs and blue for
        // the selected tab.
        videoScrollTab.setNormalTextColor(0xff333333);
        videoScrollTab.setSelectedTextColor(0xff009ff0);
        videoScrollTab.selectFirst();
        videoScrollTab.setOnTabSelectListener(new DiscoverVideoTabListener(this));

        joinDiscover.setOnClickListener(new DiscoverVideoPublishClickListener(this));

        // Uses the child fragment manager so the pages live inside this fragment rather than
        // beside it in the activity.
        videoViewPager.setAdapter(new VideoDiscoverAdapter(getChildFragmentManager(),videoFragments));
        // With two pages, a limit of 2 keeps both pages' fragments created while either is shown,
        // so switching tabs does not rebuild them.
        videoViewPager.setOffscreenPageLimit(2);
        // currentTab starts at 0, so the pager opens on the hot page, in step with selectFirst on
        // the tab strip above.
        videoViewPager.setCurrentItem(currentTab);
        videoViewPager.addOnPageChangeListener(new DiscoverVideoPageChangeListener(this));
        return view;
    }

    private void initTabs() {
        TitleClickListener titleListener= new TitleClickListener();
        titleListener.setListener(new DiscoverVideoScrollToTopListener(this));
        title.setOnClickListener(titleListener);

        CategoryInfo hotTabItem = new CategoryInfo();
        hotTabItem.categoryId="2";
        hotTabItem.categoryName=getString(R.string.new_discover_video_hot);

        CategoryInfo latestTabItem = new CategoryInfo();
        latestTabItem.categoryId="1";
        latestTabItem.categoryName=getString(R.string.new_discover_video_latest);

        ArrayList<CategoryInfo> tabItemArrayList = new ArrayList<>();
        tabItemArrayList.add(hotTabItem);
        tabItemArrayList.add(latestTabItem);

        for(int i=0;i<2;i++){
            DiscoverVideoFragment discoverVideoFragment = new DiscoverVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId",tabItemArrayList.get(i).categoryId);
            discoverVideoFragment.setArguments(bundle);
            videoFragments.add(discoverVideoFragment);
        }
        videoTabHorizontalScrollView.setup(getActivity(), videoScrollTab, null, null);
        videoScrollTab.setup(getActivity(), tabItemArrayList,
                R.layout.discover_video_head_tab,
                R.id.ll_discover_video_tab,
                R.id.iv_discover_head_tab_cursor,
                R.layout.discover_video_head_tab_item,
                R.id.tv_item_discover_video_tab);
        videoScrollTab.setNormalTextColor(0xff333333);
        videoScrollTab.setSelectedTextColor(0xff009ff0);
        videoScrollTab.selectFirst();
        videoScrollTab.setOnTabSelectListener(new DiscoverVideoTabListener(this));

        joinDiscover.setOnClickListener(new DiscoverVideoPublishClickListener(this));

        videoViewPager.setAdapter(new VideoDiscoverAdapter(getFragmentManager(),videoFragments));
        videoViewPager.setOffscreenPageLimit(2);
        videoViewPager.setCurrentItem(currentTab);
        videoViewPager.addOnPageChangeListener(new DiscoverVideoPageChangeListener(this));
    }

    private void animateSlide(boolean isLargeType){
        android.animation.ValueAnimator expandAnimator = android.animation.ValueAnimator.ofInt(new int[]{0, DensityUtil.dip2px(getActivity(),47.5f)});
        expandAnimator.setDuration(300L);
        expandAnimator.addUpdateListener(new DiscoverVideoBottomToolbarAnimator(this));
        if(isLargeType){
            expandAnimator.reverse();
        }else{
            expandAnimator.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same name and id pairs as in onCreateView, so both registrations are removed.
        EventBus.getInstance().removeListener(this,"finish_publish",14340);
        EventBus.getInstance().removeListener(this,"start_publish",14344);
        // Clears the bound view fields through the generated binder after the superclass has
        // finished destroying.
        ButterKnife.unbind(this);
    }

    // 14344: publishing started, 14340: publishing finished
    @Override
    public final void onResponse(EventData event) {
      if(event.type==14344) {
          progressBar.setVisibility(View.VISIBLE);
      }else if (event.type==14340){
          progressBar.setVisibility(View.GONE);
          // After a finished publish the pager moves to index 1, the page built with categoryId
          // "1".
          videoViewPager.setCurrentItem(1);
      }
    }
}
