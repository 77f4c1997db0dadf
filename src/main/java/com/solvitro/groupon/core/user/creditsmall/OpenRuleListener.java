package com.solvitro.groupon.core.user.creditsmall;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.user.login.ProtocolActivity;

/**
 * 打开积分规则监听器
 */
final class OpenRuleListener implements View.OnClickListener {
    final SigninDetailActivity activity;

    OpenRuleListener(final SigninDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        // Uses the keys title and url with a relative page name, not the intent_title and
        // intent_url keys used for BaseWebViewActivity.
        final Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("title", "积分规则");
        intent.putExtra("url", "rule.html");
        activity.startActivity(intent);
    }
}
