package com.solvitro.groupon.core.user.creditsmall;

import android.content.Intent;
import android.view.View;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseWebViewActivity;

final class OpenSignInGuideListener implements View.OnClickListener {
    final SigninDetailActivity activity;

    OpenSignInGuideListener(final SigninDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        final Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("intent_title", "签到规则");
        // The guide page name comes from a string resource; the server is the one baseUrl names.
        intent.putExtra("intent_url", com.solvitro.groupon.core.ApiConstants.baseUrl + activity.getResources().getString(R.string.points_guide_url));
        activity.startActivity(intent);
    }
}
