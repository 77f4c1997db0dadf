/*
 * Dish picture browsing activity whose window may lay out over the full screen and past its edges;
 * both window flags are added before super.onCreate runs.
 */
package com.solvitro.groupon.core.merchant.details;

import android.os.Bundle;
import android.view.WindowManager;

import com.solvitro.groupon.base.BaseActivity;

/**
 * 菜品图片浏览
 */
public class MerchantPictureViewDialogActivity extends BaseActivity {

    public static final String EXTRA_GOODS_LIST = "INTENT_PICTURE_GOODS_LIST";
    public static final String EXTRA_CURRENT_POSITION = "INTENT_PICTURE_CURRENT_POSITION";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        super.onCreate(savedInstanceState);
    }
}
