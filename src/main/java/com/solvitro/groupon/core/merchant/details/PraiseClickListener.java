/*
 * Sends the praise request for one share row once the user has a session. Without a session it
 * shows a centered login prompt and opens login with PraiseLoginCallback, which later calls
 * sendPraise. sendPraise stores the row and its current praised state in the adapter, then
 * dispatches request 260 with the adapter as listener and the loader as parser.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.ui.CenterToast;

final class PraiseClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final int position;
    final MerchantDetailsLoader.ShareItem item;

    PraiseClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, int i, MerchantDetailsLoader.ShareItem shareItem) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.position = i;
        this.item = shareItem;
    }

    @Override
    public final void onClick(View view) {
        if (!DeviceConfig.getInstance(this.adapter.ct).hasSession()) {
            CenterToast.makeCenterToast(this.adapter.ct, "请先登录", 0).show();
            LoginActivity.launch(this.adapter.ct, new PraiseLoginCallback(this));
            return;
        }
        sendPraise();
    }

    final void sendPraise() {
        // likePosition and likePending are single fields on the adapter, so a tap on another row
        // before the reply arrives overwrites them.
        this.adapter.likePosition = this.position;
        // likePending records the state before the request: isPraised 1 gives true and 0 gives
        // false.
        if (this.item.isPraised == 0) {
            this.adapter.likePending = false;
        } else {
            this.adapter.likePending = true;
        }
        MerchantDetailsLoader loader = MerchantDetailsLoader.getInstance();
        MerchantCommentRecyclerAdpter listener = this.adapter;
        ContextHolder.getInstance().getSettings();
        String shareId = this.item.shareId;
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "share");
        requestParams.c("_a", "praise");
        requestParams.c("shareId", shareId);
        // Id 260 sends the reply through the loader's NoOpResponse branch, which passes the result
        // to the adapter.
        NetworkRequest networkRequest = new NetworkRequest(260, ApiConstants.zzUrl, requestParams, listener, loader);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }
}
