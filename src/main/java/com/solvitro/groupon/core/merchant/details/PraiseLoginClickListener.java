/*
 * With a session, this calls the adapter's requestAttention for the share at this row position.
 * Otherwise it shows the login notice and opens login with ShareLoginCallback, which makes the
 * same adapter call later.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.user.login.LoginActivity;

final class PraiseLoginClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final int index;
    final int position;
    final MerchantDetailsLoader.ShareItem shareItem;

    PraiseLoginClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, MerchantDetailsLoader.ShareItem shareItem2, int i, int i2) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.shareItem = shareItem2;
        this.position = i;
        this.index = i2;
    }

    @Override
    public final void onClick(View view) {
        if (DeviceConfig.getInstance(this.adapter.ct).hasSession()) {
            this.adapter.requestAttention(this.shareItem, this.position);
            return;
        }
        Toast.makeText(this.adapter.ct, (int) R.string.user_login_notification, 0).show();
        LoginActivity.launch(this.adapter.ct, new ShareLoginCallback(this));
    }
}
