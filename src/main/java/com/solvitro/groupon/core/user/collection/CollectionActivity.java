/*
 * Shows the user's saved items as four pages in a ViewPager, with a radio group of tabs, a sliding
 * underline bar, a back button and an edit button. start passes four count strings as extras,
 * which setupTabs writes into the tab labels. Later counts arrive through the shared EventBus as
 * type 1585 events from source "user_collect_change_num"; each one relabels the tab of the current
 * page and leaves edit mode. The edit button and the back key each dispatch a "user_collect" event
 * whose type depends on the current page, and change the editing flag of the matching entry in
 * fragments. The listener registered in setupTabs is removed in onDestroy.
 */
package com.solvitro.groupon.core.user.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.user.UserCollectApi;
import com.solvitro.groupon.core.user.points.PointsTabFragmentAdapter;

import java.util.ArrayList;

/**我的收藏
 */
public class CollectionActivity extends AppCompatActivity implements EventListener{

    /**
     * All fields marked with Bind are assigned by ButterKnife.bind(this) in onCreate through the
     * generated binder, and are null before that call.
     */
    @Bind(R.id.user_center_collect_viewpage)
    ViewPager userCenterCollectViewpage;
    @Bind(R.id.user_center_collect_slidebar)
    RadioGroup mSliderBar;

    @Bind(R.id.collection_bar)
    ImageView mBottomBar;

    @Bind(R.id.collection_merchant_slide_item)
    RadioButton collectionMerchantItem;
    @Bind(R.id.collection_article_slide_item)
    RadioButton collectionArticleItem;


    @Bind(R.id.collection_theme_slide_item)
    RadioButton collectThemeItem;

    @Bind(R.id.collection_eat_slide_item)
    RadioButton collectEatItem;

    @Bind(R.id.id_collection_back)
    ImageView idCollectionBack;
    @Bind(R.id.id_collection_edit_btn)
    Button idCollectionEditBtn;
    private CollectionEatFragment collectionEatFragment;

    /**
     * Each count is passed as a String and shown as-is inside the parentheses of its tab label; an
     * extra that is absent comes back as null and String.format prints it as "null".
     */
    public static void start(Context context,String collectMerchantCounts,String collectArticleCounts,String collectThemeCounts,String collectDialyCounts){
        Intent intent = new Intent(context,CollectionActivity.class);
        intent.putExtra("merchant",collectMerchantCounts);
        intent.putExtra("article",collectArticleCounts);
        intent.putExtra("theme",collectThemeCounts);
        intent.putExtra("dialy",collectDialyCounts);
        context.startActivity(intent);
    }


    private PointsTabFragmentAdapter pagerAdapter;
    private CollectionFragment collectionFragment;
    private CollectionMerFragment collectionMerFragment;

    private CollectThemeFragment collectThemeFragment;
    private boolean pendingEdit = false;

    /**
     * Pages in the order merchant, theme, CollectionFragment, eat; getCurrentItem() is used as an
     * index into this list, so the pager position and the list index are treated as the same
     * number.
     */
    private ArrayList<CollectionBaseFragment> fragments = new ArrayList<CollectionBaseFragment>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Binding has to follow setContentView, so the views exist, and precede setupTabs, which
        // uses the bound fields.
        ButterKnife.bind(this);

        setupTabs();
    }

    private void setupTabs() {
        // Source and type must match the values tested in onResponse and passed to removeListener
        // in onDestroy; otherwise events are not received or the listener is never removed.
        final String SOURCE = "user_collect_change_num";
        final int EVENT_CHANGE_NUM = 1585;
        EventBus.getInstance().addListener(this, SOURCE, EVENT_CHANGE_NUM);
        collectionFragment = new CollectionFragment();
        collectionMerFragment = new CollectionMerFragment();
        collectThemeFragment = new CollectThemeFragment();
        collectionEatFragment = new CollectionEatFragment();

        // The order of these adds fixes the page order, and the label mapping elsewhere follows
        // it: page 1 is the theme tab and page 2 the article tab.
        fragments.add(collectionMerFragment);
        fragments.add(collectThemeFragment);

        fragments.add(collectionFragment);
        fragments.add(collectionEatFragment);

        // Each label is the category title followed by the count in parentheses; for example, an
        // extra of "12" gives the title plus "(12)". The title is concatenated into the format
        // string, so it is parsed as part of the format.
        collectionMerchantItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title1) + "(%s)", getIntent().getStringExtra("merchant")));
        collectionArticleItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title2)+ "(%s)", getIntent().getStringExtra("article")));
        collectThemeItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title3) + "(%s)", getIntent().getStringExtra("theme")));
        collectEatItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title4)+ "(%s)", getIntent().getStringExtra("dialy")));
        pagerAdapter = new PointsTabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        userCenterCollectViewpage.setAdapter(pagerAdapter);


        BottomBarPageListener listener = new BottomBarPageListener();
        userCenterCollectViewpage.addOnPageChangeListener(listener);
        // With four pages, a limit of 4 keeps every page's fragment view alive while the user
        // switches tabs.
        userCenterCollectViewpage.setOffscreenPageLimit(4);
        // Tab checks are handled by CollectionActivityTabListener, which receives this activity.
        mSliderBar.setOnCheckedChangeListener(new CollectionActivityTabListener(this));
    }
    @Override
    protected void onResume() {
        // The underline is 64 dp wide and 2 dp tall, centred in the first quarter of the screen
        // width and placed above collection_line. For example, if the quarter is 270 px and 64 dp
        // converts to 192 px, leftMargin is (270 - 192) / 2 = 39. The sliding itself is done
        // through translationX, so this margin stays fixed.
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this,64), DensityUtil.dp2px(this,2));
        l.leftMargin = ((DensityUtil.screenWidth/4) - DensityUtil.dp2px(this,64))/2;
        l.addRule(RelativeLayout.ABOVE, R.id.collection_line);
        mBottomBar.setLayoutParams(l);
        super.onResume();
    }

    /**
     * Applies the same underline size, margin and placement rule that onResume sets.
     */
    private  void updateBottomBarLayout() {
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this,64), DensityUtil.dp2px(this,2));
        l.leftMargin = ((DensityUtil.screenWidth/4) - DensityUtil.dp2px(this,64))/2;
        l.addRule(RelativeLayout.ABOVE, R.id.collection_line);
        mBottomBar.setLayoutParams(l);
    }

    private final class BottomBarPageListener implements ViewPager.OnPageChangeListener {

        private BottomBarPageListener() {
        }

        @SuppressLint("NewApi")
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset is measured in quarter-screen steps. For example, with a screen width of
            // 1080, width is 270; at position 1 with positionOffset 0.5 the bar moves 270 + 135 =
            // 405 px, halfway between the second and third tabs.
            int width = DensityUtil.screenWidth /4;
            mBottomBar.setTranslationX(position * width + width * positionOffset);
        }

        @Override
        public final void onPageSelected(int position) {
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Chooses the action by view id; ids other than back and edit are ignored.
     */
    public  void  collectClick(View v){
        int currentItem;
        switch (v.getId()){
            case R.id.id_collection_back:
                finish();
                break;
            case R.id.id_collection_edit_btn:
                // Event type by page: 0 gives 1568, 2 gives 1569, 1 gives 1570, and any other page
                // gives 1571. The payload is 0 here and 1 from onBackPressed.
                currentItem = userCenterCollectViewpage.getCurrentItem();
                if(currentItem ==0){
                    EventBus.getInstance().dispatchEvent(new EventData("user_collect",1568,0));
                }else if(currentItem==2){
                    EventBus.getInstance().dispatchEvent(new EventData("user_collect",1569,0));
                }else if(currentItem==1){
                    EventBus.getInstance().dispatchEvent(new EventData("user_collect",1570,0));
                }else{
                    EventBus.getInstance().dispatchEvent(new EventData("user_collect",1571,0));
                }
                // Passing true toggles the page's editing flag after the event has been
                // dispatched.
                setEditMode(currentItem,true);
                break;
        }
    }

    /**
     * When canChangeEditMode is true, the current page's editing flag is flipped and the button
     * shows text2 on entering edit mode or text1 on leaving it. When it is false, the flag is kept
     * as it is and only the button title is brought in line with it. currentItem must be from 0 to
     * 3, or fragments.get throws.
     */
    final void setEditMode(int currentItem,boolean canChangeEditMode) {
        String btnTitle;
        if (canChangeEditMode) {
            if (fragments.get(currentItem).editing) {  //判断 在父类中
                btnTitle = getResources().getString(R.string.video_list_text1);
                fragments.get(currentItem).editing = false;
            }else{
                btnTitle = getResources().getString(R.string.video_list_text2);
                fragments.get(currentItem).editing = true;
            }
        }else {
            if (!fragments.get(currentItem).editing) {
               btnTitle = getResources().getString(R.string.video_list_text1);
                fragments.get(currentItem).editing = false;
            } else {
                btnTitle = getResources().getString(R.string.video_list_text2);
                fragments.get(currentItem).editing = true;
            }
        }
        idCollectionEditBtn.setText(btnTitle);
    }

    /**
     * Relabels only the tab of the page currently shown, using the same page-to-label mapping as
     * onResponse, with count formatted through %s.
     */
    private void updateCategoryTitle(int count){
        if (userCenterCollectViewpage.getCurrentItem() ==0){
            collectionMerchantItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title1) + "(%s)", count));
        }else if (userCenterCollectViewpage.getCurrentItem()==2){
            collectionArticleItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title2)+ "(%s)", count));
        }else if(userCenterCollectViewpage.getCurrentItem()==1){
            collectThemeItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title3) + "(%s)", count));
        }else if(userCenterCollectViewpage.getCurrentItem()==3){
            collectEatItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title4)+ "(%s)", count));
        }
    }

    /**
     * Leaves edit mode for the current page only; the other pages keep their editing flags.
     */
    private void resetEditState(){
        int currentItem = userCenterCollectViewpage.getCurrentItem();
        idCollectionEditBtn.setText(getResources().getString(R.string.video_list_text1));
        fragments.get(currentItem).editing = false;
    }

    /**
     * The payload is cast to Integer, so a payload of any other type throws a ClassCastException
     * and a null payload fails on unboxing. The count is assumed to belong to the visible page,
     * since only that page's tab is relabelled.
     */
    @Override
    public final void onResponse(EventData e) {
        // Events from any other source are ignored.
        if (e.source.equals("user_collect_change_num")) {
            switch (e.type) {
                case 1585:
                    int num = (Integer) e.payload;
                    if (userCenterCollectViewpage.getCurrentItem() ==0){
                        collectionMerchantItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title1) + "(%s)", num));
                    }else if (userCenterCollectViewpage.getCurrentItem()==2){
                        collectionArticleItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title2)+ "(%s)", num));
                    }else if(userCenterCollectViewpage.getCurrentItem()==1){
                        collectThemeItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title3) + "(%s)", num));
                    }else if(userCenterCollectViewpage.getCurrentItem()==3){
                        collectEatItem.setText(String.format(getResources().getString(R.string.user_center_collect_cetagary_title4)+ "(%s)", num));
                    }
                    // Any count change also ends edit mode on the current page, in the same way as
                    // resetEditState.
                    int currentItem = userCenterCollectViewpage.getCurrentItem();
                    idCollectionEditBtn.setText(getResources().getString(R.string.video_list_text1));
                    fragments.get(currentItem).editing = false;
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same source and type that setupTabs registered, so this listener is the one
        // removed.
        EventBus.getInstance().removeListener(this, "user_collect_change_num", 1585);
        UserCollectApi.reset();
        UserCollectApi.reset();
    }

    @Override
    public   void onBackPressed() {
        int currentItem;
        currentItem = userCenterCollectViewpage.getCurrentItem();
        if (fragments.get(currentItem).editing) {//点击编辑状态下的全选返回键
            if(currentItem ==0){
                EventBus.getInstance().dispatchEvent(new EventData("user_collect",1568,1));
            }else if(currentItem==2){
                EventBus.getInstance().dispatchEvent(new EventData("user_collect",1569,1));
            }else if(currentItem==1){
                EventBus.getInstance().dispatchEvent(new EventData("user_collect",1570,1));
            }else{
                EventBus.getInstance().dispatchEvent(new EventData("user_collect",1571,1));
            }
            resetEditState();
        } else {
            super.onBackPressed();
        }
    }
}
