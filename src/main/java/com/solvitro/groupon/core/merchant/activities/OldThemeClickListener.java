/*
 * Opens ThemeActivity for the ThemeItem captured at construction, passing its id, its title and a
 * type of 1 as extras.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.common.bean.response.ThemeItem;
import com.solvitro.groupon.core.merchant.theme.ThemeActivity;

final class OldThemeClickListener implements View.OnClickListener{
    final MerOldThemeRecyclerAdapter adapter;
    /**
     * Holding the item itself rather than a position keeps the click tied to this theme, even if
     * the adapter's list changes later.
     */
    final ThemeItem theme;

    OldThemeClickListener(MerOldThemeRecyclerAdapter adapter, ThemeItem theme){
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public final void onClick(View v){
        Intent intent = new Intent(adapter.context, ThemeActivity.class);
        intent.putExtra("themeId", theme.themeId);
        intent.putExtra("themeTitle", theme.title);
        intent.putExtra("type", 1);
        adapter.context.startActivity(intent);
    }
}
