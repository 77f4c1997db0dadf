/*
 * Marks a merchant comment as liked when it is tapped. It updates the comment's count and flag,
 * shows the new count and the liked icon in the row, and then sends the like to the server. The
 * row changes before any reply arrives, so the screen shows the like even if the request later
 * fails.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.response.MerchantComment;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.timeline.ShareApiClient;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;

final class MerchantCommentLikeListener implements View.OnClickListener {

    final MerchantDetailsCommAdapter adapter;

    final MerchantComment comment;

    final MerchantDetailsCommAdapter.MerchItemCommViewHolder holder;

    MerchantCommentLikeListener(MerchantDetailsCommAdapter adapter, MerchantComment merchCommData, MerchantDetailsCommAdapter.MerchItemCommViewHolder holder) {
        this.adapter = adapter;
        this.comment = merchCommData;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The model changes as well as the view, so a row bound again shows the same state; for
        // example, 4 likes become 5.
        comment.praiseCount++;
        comment.isPraise = true;

        holder.merCommUsrUseNum.setText(String.valueOf(comment.praiseCount));
        holder.merCommUsrUseNum.setCompoundDrawablesWithIntrinsicBounds(adapter.context.getResources().
                getDrawable(R.drawable.ic_timeline_like_ckd), null, null, null);
        // Disabling the count view stops a second tap from adding the same like again.
        holder.merCommUsrUseNum.setEnabled(false);

        // Report the like to the server, no listener waits for the answer
        ShareApiClient shareApiClient = ShareApiClient.getInstance();
        String shareId = comment.shareId;
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "praise");
        params.c("shareId", shareId);
        // ShareApiClient is passed as the parser for the reply under id 1027.
        NetworkRequest request = new NetworkRequest(1027, ApiConstants.zzUrl, params, null, shareApiClient);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }
}
