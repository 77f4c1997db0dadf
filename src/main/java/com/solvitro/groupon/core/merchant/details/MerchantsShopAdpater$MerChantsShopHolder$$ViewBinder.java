/*
 * Butter Knife binder for MerChantsShopHolder. bind looks up each of the holder's six views in
 * source by resource id, casts it to the field's type and stores it, and unbind clears the same
 * six fields. The ids here must match the @Bind annotations on the holder.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantsShopAdpater$MerChantsShopHolder$$ViewBinder<T extends MerchantsShopAdpater.MerChantsShopHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, and castView does the same when the view has another class.
        holder.mImage = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mer_shop_item_image, "field 'mImage'"), R.id.mer_shop_item_image, "field 'mImage'"));
        holder.mName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.mer_shop_item_name, "field 'mName'"), R.id.mer_shop_item_name, "field 'mName'"));
        holder.mPrice = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.mer_shop_item_price, "field 'mPrice'"), R.id.mer_shop_item_price, "field 'mPrice'"));
        holder.mDescribe = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.mer_shop_item_describe, "field 'mDescribe'"), R.id.mer_shop_item_describe, "field 'mDescribe'"));
        holder.noDishList = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_no_dish_list, "field 'noDishList'"), R.id.iv_no_dish_list, "field 'noDishList'"));
        holder.relativeLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_have_dish_list, "field 'relativeLayout'"), R.id.rl_have_dish_list, "field 'relativeLayout'"));
    }

    @Override
    public void unbind(T holder) {
        // Dropping the references lets the views be garbage collected while the holder object
        // stays alive.
        holder.mImage = null;
        holder.mName = null;
        holder.mPrice = null;
        holder.mDescribe = null;
        holder.noDishList = null;
        holder.relativeLayout = null;
    }
}
