/*
 * Fills the four view fields of a goods row holder from an inflated row and clears them again.
 * bind looks up each id in the source through the finder and casts it to the field's declared
 * type. If an id is absent, the quoted field name identifies which field failed. unbind drops the
 * same four references so the holder no longer keeps the row's views.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.customer.R;

// ButterKnife-generated ViewBinder: binds the views declared in the
// corresponding ViewHolder.
public class MerchantGoodsListAdapter$MerGoodsViewHolder$$ViewBinder<T extends MerchantGoodsListAdapter.MerGoodsViewHolder>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // @Bind(R.id.id_goods_name)
        view = finder.findRequiredView(source, R.id.id_goods_name, "field 'gName'");
        // The cast target comes from the field type, so gName must stay a view type that the
        // id_goods_name view actually is.
        target.gName = finder.castView(view, R.id.id_goods_name, "field 'gName'");

        // @Bind(R.id.id_goods_price)
        view = finder.findRequiredView(source, R.id.id_goods_price, "field 'gPrice'");
        target.gPrice = finder.castView(view, R.id.id_goods_price, "field 'gPrice'");

        // @Bind(R.id.id_goods_taste)
        view = finder.findRequiredView(source, R.id.id_goods_taste, "field 'gTaste'");
        target.gTaste = finder.castView(view, R.id.id_goods_taste, "field 'gTaste'");

        // @Bind(R.id.id_goods_img)
        view = finder.findRequiredView(source, R.id.id_goods_img, "field 'gImg'");
        target.gImg = finder.castView(view, R.id.id_goods_img, "field 'gImg'");

    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned; a field added to the holder with @Bind needs a
        // matching line both here and in bind.
        target.gName = null;
        target.gPrice = null;
        target.gTaste = null;
        target.gImg = null;
    }
}
