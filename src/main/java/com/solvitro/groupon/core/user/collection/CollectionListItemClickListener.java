/*
 * Opens the detail screen for a collected entry: entries of type 1 go to MerchantDetailsActivity,
 * every other type goes to InformationDetailActivity with the entry's articleId, both started from
 * the adapter's context.
 */
package com.solvitro.groupon.core.user.collection;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.common.bean.response.MerchantItemData;
import com.solvitro.groupon.core.information.InformationDetailActivity;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;

final class CollectionListItemClickListener implements View.OnClickListener {
  final CollectionListAdapter adapter;
  final MerchantItemData info;
  final int position;

  CollectionListItemClickListener(CollectionListAdapter adapter, MerchantItemData info, int position) {
    this.adapter = adapter;
    this.info = info;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    if (this.info.type == 1) {
      // The merchant id is read from adapter.items at the stored position, not from info, so that
      // position must still index adapter.items when the click happens.
      MerchantDetailsActivity.launch(this.adapter.context, this.adapter.items.get(this.position).merchantId);
    } else {
      Intent intent = new Intent(this.adapter.context, InformationDetailActivity.class);
      intent.putExtra("articleId", this.info.articleId);
      this.adapter.context.startActivity(intent);
    }
  }
}
