/*
 * Shows dish pictures in a swipeable pager with a circle indicator, starting at the index given in
 * the arguments. onCreate copies the loader's current dish list and reads the start index, type
 * and location from the arguments. onCreateView attaches a PictureViewPagerAdapter built on the
 * child fragment manager and then jumps to that index. onDestroy broadcasts event 1847 on
 * "publish_eventsource" so registered listeners hear when the dialog is destroyed.
 */
package com.solvitro.groupon.core.merchant.details;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.ui.CircleIndicator;

import java.util.ArrayList;

/**
 * 菜品图片浏览
 */
public class MerchantPictureViewDialogFragment extends DialogFragment {

    private ViewPager viewPager;

    public static final String ARG_POSITION ="user_arg_position";
    public static final String KEY_GOODS_CURPOS="key_goods_curpos";
    public static final String KEY_GOODS_LIST="key_goods_list";
    public static final String KEY_CUR_GOODS_ITEM="key_cur_goods_item";

    int currentIndex = 0 ,location[];
    boolean firstLaunch = true ;
    ArrayList<MerchantDetailsLoader.DishInfo> goodsList = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the pager opens at index 0.
        if(getArguments()!=null) {
            currentIndex = getArguments().getInt(KEY_GOODS_CURPOS);
        }
        // Cleared first so a recreated fragment does not duplicate dishes; with no merchant
        // details loaded the list stays empty.
        goodsList.clear();
        if(MerchantDetailsLoader.getInstance().merchantDetail != null){
            goodsList.addAll(MerchantDetailsLoader.getInstance().merchantDetail.dishes);
        }
        if(getArguments()!=null) {
            type = getArguments().getInt("type");
            location = getArguments().getIntArray("location");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_merchant_detail_pics, container, false);
        viewPager = (ViewPager)view.findViewById(R.id.dishes_picture_pager);
        CircleIndicator circleIndicator = (CircleIndicator)view.findViewById(R.id.dishes_indicator);
        // The child manager keeps the page fragments owned by this dialog.
        viewPager.setAdapter(new PictureViewPagerAdapter(this, getChildFragmentManager()));
        circleIndicator.setViewPager(viewPager);
        // Set after the indicator is attached so the indicator marks the starting page.
        viewPager.setCurrentItem(currentIndex);
        return view;
    }

    /**
     * Stays -1 only when there are no arguments; arguments without a "type" key give 0.
     */
    private int type = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 1847, true));
    }
}
