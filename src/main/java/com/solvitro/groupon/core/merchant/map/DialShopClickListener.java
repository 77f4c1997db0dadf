/*
 * Handles a tap on a shop row's call control: if the shop's call field is empty or holds only
 * spaces, it shows a short toast through the adapter's context. Otherwise it opens the dialer
 * prefilled with that number, which does not place the call itself.
 */
package com.solvitro.groupon.core.merchant.map;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solvitro.groupon.common.bean.response.SearchShopData;

final class DialShopClickListener implements View.OnClickListener {
    final MapShopRecyclerAdapter adapter;
    final SearchShopData shop;

    DialShopClickListener(MapShopRecyclerAdapter adapter, SearchShopData shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        // Only plain spaces are stripped before the length check, so "   " counts as no number,
        // while tabs or other whitespace would pass.
        if (TextUtils.isEmpty(shop.call) || shop.call.replaceAll(" ", "").length() <= 0) {
            Toast.makeText(adapter.context, "暂无商家联系方式", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.call));
            adapter.context.startActivity(intent);
        }
    }
}
