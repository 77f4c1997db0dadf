/*
 * Starts ThemeActivity from the adapter's context when clicked, carrying the clicked item's
 * themeId under the "themeId" extra.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.merchant.theme.ThemeActivity;

final class AllThemeClickListener implements View.OnClickListener{
    final AllThemeAdapter adapter;
    final int position;

    AllThemeClickListener(AllThemeAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v){
        Intent intent = new Intent(adapter.context, ThemeActivity.class);
        // The item is fetched from adapter.items at click time, so position must still be in range
        // when the click happens.
        intent.putExtra("themeId", adapter.items.get(position).themeId);
        adapter.context.startActivity(intent);
    }
}
