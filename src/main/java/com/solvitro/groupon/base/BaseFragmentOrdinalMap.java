package com.solvitro.groupon.base;

/**
 * Case of BaseFragment.showState for each BaseFragment.FragmentState code (code - 1 is the index).
 */
final class BaseFragmentOrdinalMap {
    static final int[] FRAGMENT_ORDINALS = {1, 2, 3, 4, 5, 6, 7, 8};

    private BaseFragmentOrdinalMap() {
    }
}
