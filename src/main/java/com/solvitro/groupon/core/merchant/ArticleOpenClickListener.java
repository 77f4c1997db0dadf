/*
 * Opens the detail screen for one pop-up article when its view is tapped. It then hides the
 * fragment's notify view, so the pop-up is gone once the user comes back.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.common.CityDataLoader;
import com.solvitro.groupon.core.information.InformationDetailActivity;

final class ArticleOpenClickListener implements View.OnClickListener {

	final CityDataLoader.PopUpResponse article;

	final MerchantFragment fragment;

	ArticleOpenClickListener(MerchantFragment merchantPageFragment, CityDataLoader.PopUpResponse popUpResponse) {
		this.fragment = merchantPageFragment;
		this.article = popUpResponse;
	}

	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), InformationDetailActivity.class);
		i.putExtra("articleId", article.articleId);
		i.putExtra("activity", true);
		fragment.startActivity(i);
		// The view is hidden after the activity is started, not before it.
		fragment.notifyView.setVisibility(View.GONE);
	}

}
