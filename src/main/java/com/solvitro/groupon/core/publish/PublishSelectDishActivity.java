/*
 * Hosts PublishSelectDishFragment and copies the merchant received under KEY_MID into the
 * fragment's arguments under the same key. The fragment is created only on first creation, since a
 * restored activity already has it.
 */
package com.solvitro.groupon.core.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.common.bean.response.SimpleMerchantData;

public class PublishSelectDishActivity extends BaseActivity {
    private static void startSelectDish(Fragment fragment, int selectDish, SimpleMerchantData merchantData) {
        Intent x = new Intent(fragment.getActivity(), PublishSelectDishActivity.class);
        x.putExtra(KEY_MID, merchantData);
        fragment.startActivityForResult(x, selectDish);
    }

    public static final String KEY_MID = "key_mid";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PublishSelectDishFragment fragment = new PublishSelectDishFragment();
            Bundle extra = new Bundle();
            // The serialized extra moves from the intent into a new Bundle; if it is absent, null
            // is stored under KEY_MID.
            extra.putSerializable(KEY_MID, getIntent().getSerializableExtra(KEY_MID));
            fragment.setArguments(extra);
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, fragment).commit();
        }
    }
}
