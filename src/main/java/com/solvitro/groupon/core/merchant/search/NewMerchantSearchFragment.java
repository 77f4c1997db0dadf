/*
 * Home tab of merchant search: a RadioGroup whose buttons choose the shop, news and dynamic tabs
 * in the hosting activity. A checked change maps the button's child index i to activity tab i + 1,
 * clears the activity's returnToMain and tracks the choice. The fragment listens on the event bus
 * for type 115 under "merchant_search", which the activity sends on its way back to tab 0, and
 * then unchecks every button. It registers in onCreate and unregisters in onDestroy.
 */
package com.solvitro.groupon.core.merchant.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;

/**
 * 首页的Fragment
 */
public class NewMerchantSearchFragment extends BaseFragment implements EventListener,
        RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rg_merchant_search_main)
    RadioGroup radioGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens in onCreate, so the fragment hears event 115 even before its view
        // exists.
        EventBus.getInstance().addListener(this, "merchant_search", 115);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_merchant_search, container, false);
        ButterKnife.bind(this, rootView);
        // The listener is set only after ButterKnife.bind, because radioGroup is null until then.
        bindRadioListener();
        return rootView;
    }

    private void bindRadioListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().removeListener(this, "merchant_search", 115);
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the child index of the checked button. For example, the third child gives i = 2,
        // which calls switchTab(3) and tracks "用户动态".
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view.getId() == checkedId) {
                if (getActivity() instanceof NewMerchantSearchActivity) {
                    NewMerchantSearchActivity activity = (NewMerchantSearchActivity) getActivity();
                    activity.switchTab(i + 1);
                    // This is cleared after switchTab, so the newly chosen tab does not return to
                    // the home list on cancel.
                    activity.returnToMain = false;
                    if (i == 0) {
                        UserActionTracker.getInstance().trackAction("搜索: 商家店铺");
                    } else if (i == 1) {
                        UserActionTracker.getInstance().trackAction("搜索: 资讯活动");
                    } else {
                        UserActionTracker.getInstance().trackAction("搜索: 用户动态");

                    }
                }
            }
        }
    }

    @Override
    public final void onResponse(EventData event) {
        int type = event.type;
        if (type == 115) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton view = (RadioButton) radioGroup.getChildAt(i);
                view.setChecked(false);
            }
        }
    }
}
