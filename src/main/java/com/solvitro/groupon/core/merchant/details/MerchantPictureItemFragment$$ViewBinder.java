/*
 * Binds the dish picture page's image, name, price, taste and container views from its layout and
 * releases them on unbind. Each lookup is required, so a layout lacking any of the five ids fails
 * in bind and names the field in quotes. The cast type follows the declared field type, so the
 * container must be a LinearLayout in the layout. unbind nulls the same five fields bind set; a
 * new @Bind field needs lines in both methods.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.customer.R;

// ButterKnife-generated ViewBinder for MerchantPictureItemFragment.
public class MerchantPictureItemFragment$$ViewBinder<T extends MerchantPictureItemFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // @Bind(R.id.id_pic_view)
        view = finder.findRequiredView(source, R.id.id_pic_view, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.id_pic_view, "field 'mImageView'");

        // @Bind(R.id.id_pic_name)
        view = finder.findRequiredView(source, R.id.id_pic_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.id_pic_name, "field 'mName'");

        // @Bind(R.id.id_pic_price)
        view = finder.findRequiredView(source, R.id.id_pic_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.id_pic_price, "field 'mPrice'");

        // @Bind(R.id.id_pic_taste)
        view = finder.findRequiredView(source, R.id.id_pic_taste, "field 'mTaste'");
        target.mTaste = finder.castView(view, R.id.id_pic_taste, "field 'mTaste'");

        // @Bind(R.id.id_pic_container)
        view = finder.findRequiredView(source, R.id.id_pic_container, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.id_pic_container, "field 'linearLayout'");

    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mName = null;
        target.mPrice = null;
        target.mTaste = null;
        target.linearLayout = null;
    }
}
