/*
 * Restarts the canteen query on every text change in the search field: paging goes back to page 1,
 * a load or search is started, the adapter's merchant list is emptied, and the keyboard is hidden.
 */
package com.solvitro.groupon.core.publish;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.solvitro.groupon.common.util.KeyboardUtil;

final class CanteenSearchWatcher implements TextWatcher {
    final PublishSelectCanteenFragment fragment;

    CanteenSearchWatcher(PublishSelectCanteenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        fragment.mCateenResults.i();
        // Reset before either request starts, so the new query begins at page 1 instead of
        // continuing the old keyword's paging.
        fragment.pageIndex = 1;
        // Empty text falls back to the nearby list.
        if (TextUtils.isEmpty(s)) {
            fragment.loadCanteens();
        } else {
            fragment.searchCanteens();
        }
        // Emptied after the load or search call returns, on every change, including when the text
        // becomes empty.
        fragment.canteenAdapter.data.merchants.clear();
        // 更改搜索关键字后收起键盘
        KeyboardUtil.hideKeyboard(fragment.getActivity(), fragment.mEdtContent);
    }
}
