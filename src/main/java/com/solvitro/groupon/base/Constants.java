package com.solvitro.groupon.base;

import com.solvitro.customer.R;

/**
 * App-wide constants.
 */
public final class Constants {
    /** Badge of each user level; level n (from 1) uses element n - 1. */
    public static final int[] USER_LEVEL_ICONS = {
            R.drawable.ic_user_level_1,
            R.drawable.ic_user_level_2,
            R.drawable.ic_user_level_3,
            R.drawable.ic_user_level_4,
            R.drawable.ic_user_level_5};

    private Constants() {
    }
}
