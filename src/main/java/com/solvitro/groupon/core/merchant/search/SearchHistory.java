/*
 * Process-wide holder of three public string lists. getInstance creates it lazily, every caller
 * shares it, and callers change the lists directly.
 */
package com.solvitro.groupon.core.merchant.search;

import com.solvitro.groupon.core.publish.BitmapCache;

import java.util.ArrayList;

public final class SearchHistory {
    private static SearchHistory keeper = null;
    public ArrayList<String> firstTabItems = new ArrayList<>();
    public ArrayList<String> secondTabItems = new ArrayList<>();
    public ArrayList<String> thirdTabItems = new ArrayList<>();

    private SearchHistory() {
    }

    public static SearchHistory getInstance() {
        // Double-checked creation; the lock taken is BitmapCache's class object rather than this
        // class's.
        if (keeper == null)
            synchronized (BitmapCache.class) {
                if (keeper == null) {
                    keeper = new SearchHistory();
                }
            }
        return keeper;
    }

    private void clearAll() {
        this.firstTabItems.clear();
        this.secondTabItems.clear();
        this.thirdTabItems.clear();
    }
}
