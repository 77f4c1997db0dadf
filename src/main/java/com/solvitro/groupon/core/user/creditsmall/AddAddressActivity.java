/*
 * Activity that hosts AddAddressFragment for adding or editing a delivery address. The caller
 * passes the address to edit under EXTRA_ADDRESS_DATA and gets the saved one back under
 * EXTRA_ADDRESS_ITEM_DATA. It also intercepts Back so that an open progress dialog is closed
 * instead of leaving the screen.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.ResponseListener;

/**
 * 添加收货地址
 */
public class AddAddressActivity extends BaseActivity implements ResponseListener {

    public static final String EXTRA_ADDRESS_DATA = "user_address_data"; // 地址数据，如果为空则新添加，不为空则修改

    public static final String EXTRA_ADDRESS_ITEM_DATA = "user_address_item_data";    // 新建或修改后的地址信息

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation, since a recreated activity gets the fragment back from the
        // fragment manager. commitAllowingStateLoss avoids an exception if state was already
        // saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_container, new AddAddressFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * Back goes back as on every screen while no progress dialog is showing. If one is showing,
     * all dialogs are dismissed and false is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!DialogUtil.isProgressShowing()) {
                return super.onKeyDown(keyCode, event);
            }
            DialogUtil.dismissAll();
        }
        // Keys other than Back are also answered false here, without reaching super.
        return false;
    }

}
