/*
 * Opens the theme screen for the one theme bound to this listener, passing its title, id and small
 * image url. It then records a fixed tracking label.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.bean.common.CategoryPageData;
import com.solvitro.groupon.core.merchant.theme.ThemeActivity;

final class ThemeClickListener implements View.OnClickListener {

    final CategoryPageData.ThemeItem theme;

    final MerchatThemeRecyclerAdapter adapter;

    ThemeClickListener(MerchatThemeRecyclerAdapter merchantThemeRecyclerAdapter, CategoryPageData.ThemeItem themeItem) {
        this.adapter = merchantThemeRecyclerAdapter;
        this.theme = themeItem;
    }

    public void onClick(View view) {
        // The adapter's context is used both to build the intent and to start it.
        Intent i = new Intent(adapter.context, ThemeActivity.class);
        i.putExtra("title", theme.title);
        i.putExtra("themeId", theme.themeId);
        i.putExtra("imageUrl", theme.smallImage);
        // Every launch from this listener sets this flag to true.
        i.putExtra("isFromMainActivity", true);
        adapter.context.startActivity(i);
        UserActionTracker.getInstance().trackAction("美食主题");
    }
}
