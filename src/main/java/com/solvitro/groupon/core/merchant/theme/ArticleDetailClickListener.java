/*
 * Opens InformationDetailActivity for the article related to the current theme, passing
 * themeData.relativeArticleId under the "articleId" extra; themeData must be set before any click
 * arrives.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.information.InformationDetailActivity;

final class ArticleDetailClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    ArticleDetailClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
        Intent intent = new Intent(activity, InformationDetailActivity.class);
        intent.putExtra("articleId", activity.themeData.relativeArticleId);
        activity.startActivity(intent);
	}
}
