/*
 * Shows the tapped goods image in a MerchantPictureViewDialogFragment layered over base_container.
 * It passes the goods list, the tapped index and the image's screen position for the zoom-in.
 */
package com.solvitro.groupon.core.merchant.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.solvitro.customer.R;

final class GoodsImageClickListener implements View.OnClickListener {
    final MerchantGoodsListAdapter adapter;
    final MerchantGoodsListAdapter.MerGoodsViewHolder holder;
    final int position;

    GoodsImageClickListener(MerchantGoodsListAdapter mAdapter, MerchantGoodsListAdapter.MerGoodsViewHolder mholder, int i) {
        this.adapter = mAdapter;
        this.holder = mholder;
        this.position = i;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onClick(View onclick) {
        // Holds the screen coordinates of the image's top-left corner, filled by
        // getLocationOnScreen as [x, y] before the fragment is created.
        int[] location = new int[2];
        holder.gImg.getLocationOnScreen(location);

        MerchantPictureViewDialogFragment fg = new MerchantPictureViewDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_goods_list", adapter.goods);
        args.putInt("key_goods_curpos", position);
        args.putIntArray("location", location);
        fg.setArguments(args);

        // The four animations are enter, exit, pop-enter and pop-exit; addToBackStack lets the
        // back key remove the picture fragment and play the pop-exit animation.
        adapter.fragmentManager.beginTransaction().setCustomAnimations(R.anim.zoom_alphe_in, R.anim.zoom_scale_alphe_out, R.anim.zoom_alphe_in, R.anim.zoom_scale_alphe_out).addToBackStack(null).add(R.id.base_container, fg).commit();
    }
}
