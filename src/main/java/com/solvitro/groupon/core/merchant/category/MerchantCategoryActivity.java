/*
 * Hosts the merchant category screen. start puts a CategoryData into the intent, and onCreate
 * copies it into a new fragment's arguments under the same key before adding that fragment to the
 * container. When the activity is restored, the fragment already in the container is reused
 * instead of adding a second one. Back first hides the fragment's map notice view if it is
 * showing, and only otherwise leaves the screen.
 */
package com.solvitro.groupon.core.merchant.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.common.CategoryData;

/**
 * 商户品类列表页
 */
public class MerchantCategoryActivity extends AppCompatActivity {
    /**
     * Carries the whole parcelable CategoryData, both in the intent and in the fragment's
     * arguments.
     */
    public static final String categoryIdKey = "key_category_id";
    private MerchantCategoryFragment categoryFragment;

    public static void start(Context context, CategoryData categoryData) {
        Intent intent = new Intent(context, MerchantCategoryActivity.class);
        intent.putExtra(categoryIdKey, categoryData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_base);
        // After a restore the fragment manager has already put the fragment back, so adding a new
        // one would stack two. The existing one is only looked up again.
        if (savedInstanceState != null && getSupportFragmentManager()
                .findFragmentById(R.id.aty_common_container) instanceof MerchantCategoryFragment) {
            categoryFragment = (MerchantCategoryFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.aty_common_container);
            return;
        }
        categoryFragment = new MerchantCategoryFragment();

        Bundle args = new Bundle();

        // Null if the activity was started without this extra, and that null is then passed on in
        // the arguments.
        CategoryData data = getIntent().getParcelableExtra(categoryIdKey);
        args.putParcelable(categoryIdKey, data);
        categoryFragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(R.id.aty_common_container, categoryFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The null checks cover a back press that arrives before the fragment or its notice view
        // exists.
        if (categoryFragment != null && categoryFragment.mapNoticeView != null
                && categoryFragment.mapNoticeView.getVisibility() == View.VISIBLE) {
            categoryFragment.mapNoticeView.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }
}
