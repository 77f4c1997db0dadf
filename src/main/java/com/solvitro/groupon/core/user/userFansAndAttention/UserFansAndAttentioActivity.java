/*
 * Hosts one FansAndAttentionFragment, copying the type, name and userId intent extras into its
 * arguments; a missing type extra becomes 0.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 *
 * 粉丝关注Fragment母版
 *
 */
public class UserFansAndAttentioActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_base);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // already added, so adding again would stack a second one.
        if (savedInstanceState == null) {
            FansAndAttentionFragment fragment = new FansAndAttentionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(FansAndAttentionFragment.KEY_TYPE, getIntent().getIntExtra(FansAndAttentionFragment.KEY_TYPE, 0));
            bundle.putString("name", getIntent().getStringExtra("name"));
            bundle.putString("userId", getIntent().getStringExtra("userId"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.aty_common_container, fragment).commit();
        }
    }
}
