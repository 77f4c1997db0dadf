/*
 * Copies nine view references of a MerchantSearchShopHolder out of its item view into the holder's
 * fields, and clears them again. bind finds each id in the source through the Finder, casts it to
 * the field's declared type and stores it on the target. unbind sets the same nine fields to null.
 * All ids are required, so the shop item layout must contain each one.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantSearchAdapter$MerchantSearchShopHolder$$ViewBinder<T extends MerchantSearchAdapter.MerchantSearchShopHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup happens before its cast; the shared local view only carries one found view
        // to the next line.
        view = finder.findRequiredView(source, R.id.iv_merchant_search_shop, "field 'merImage'");
        target.merImage = finder.castView(view, R.id.iv_merchant_search_shop, "field 'merImage'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_mer_name, "field 'merName'");
        target.merName = finder.castView(view, R.id.tv_merchant_search_mer_name, "field 'merName'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_price, "field 'merPrice'");

        target.merPrice = finder.castView(view, R.id.tv_merchant_search_price, "field 'merPrice'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_grade, "field 'merGrade'");
        target.merGrade = finder.castView(view, R.id.tv_merchant_search_grade, "field 'merGrade'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_location, "field 'merLocation'");
        target.merLocation = finder.castView(view, R.id.tv_merchant_search_location, "field 'merLocation'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_distance, "field 'merDistance'");
        target.merDistance = finder.castView(view, R.id.tv_merchant_search_distance, "field 'merDistance'");
        // merIcon is bound here even though bindShopItem later hides it when the shop has no icon
        // URL.
        view = finder.findRequiredView(source, R.id.iv_merchant_search_shop_icon, "field 'merIcon'");
        target.merIcon = finder.castView(view, R.id.iv_merchant_search_shop_icon, "field 'merIcon'");
        view = finder.findRequiredView(source, R.id.rl_item_merchant_search_shop, "field 'merRelativeLayout'");
        target.merRelativeLayout = finder.castView(view, R.id.rl_item_merchant_search_shop, "field 'merRelativeLayout'");
        // bottomView takes the found view without a cast because its field type is View;
        // bindShopItem shows it and hides it on the last row of a summary section.
        view = finder.findRequiredView(source, R.id.view_merchant_search_shop_bottom, "field 'bottomView'");
        target.bottomView = view;
    }

    @Override
    public void unbind(T target) {
        target.merImage = null;
        target.merName = null;
        target.merPrice = null;
        target.merGrade = null;
        target.merLocation = null;
        target.merDistance = null;
        target.merIcon = null;
        target.merRelativeLayout = null;
        target.bottomView = null;
    }
}
