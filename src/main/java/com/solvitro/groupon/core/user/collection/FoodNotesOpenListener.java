/*
 * Opens FoodNotesShowActivity for one shared food note, started from the adapter's context.
 */
package com.solvitro.groupon.core.user.collection;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.common.bean.response.MerchantShare;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShowActivity;

final class FoodNotesOpenListener implements View.OnClickListener {
  final CollectionEatAdapter adapter;
  final MerchantShare item;

  FoodNotesOpenListener(CollectionEatAdapter adapter, MerchantShare item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(this.adapter.context, FoodNotesShowActivity.class);
    // The note is identified by shareId, and the extra named "shareUrl" carries the item's
    // firstImage value, so a reader of that key gets firstImage.
    intent.putExtra("shareId", this.item.shareId);
    intent.putExtra("shareUrl", this.item.firstImage);
    this.adapter.context.startActivity(intent);
  }
}
