package com.solvitro.groupon.base;

/**
 * Case of BaseActivity.showState for each BaseActivity.LoadingState code (code - 1 is the index).
 */
final class BaseActivityOrdinalMap {
    static final int[] ACTIVITY_ORDINALS = {1, 2, 5, 4, 3, 6, 7, 8, 9};

    private BaseActivityOrdinalMap() {
    }
}
