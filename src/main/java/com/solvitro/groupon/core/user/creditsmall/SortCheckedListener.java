/*
 * Reloads the exchange list when a sort button is chosen. It maps the button's child position to a
 * sort field, resets paging to page 1 and stores the field on the fragment before calling
 * loadExchangeList.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.widget.RadioGroup;

final class SortCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CreditsMallFragment fragment;
    SortCheckedListener(final CreditsMallFragment fragment) {
        this.fragment = fragment;
    }
    // 排序按钮点击响应，刷新列表
    @Override
    public final void onCheckedChanged(final RadioGroup group, final int arg1) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == arg1) {
                group.check(arg1);
                fragment.page = 1;
                fragment.noMoreData = false;
                fragment.refreshing = true;
                // Example: the third button (index 2) or any later one gives "left"; index 0 gives
                // "addTime" and index 1 gives "point".
                String sortType = null;
                if (i == 0) {
                    sortType = "addTime";
                } else if (i == 1) {
                    sortType = "point";
                } else {
                    sortType = "left";
                }
                fragment.sortField = sortType;
                // 按排序字段重新加载列表
                fragment.loadExchangeList(sortType);
            }
        }
    }
}
