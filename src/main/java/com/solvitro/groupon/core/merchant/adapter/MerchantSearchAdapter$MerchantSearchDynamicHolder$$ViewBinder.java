/*
 * Copies eight view references of a MerchantSearchDynamicHolder out of its item view into the
 * holder's fields, and clears them again. bind looks up each id in the source through the Finder,
 * casts the result to the field's declared type and stores it on the target. unbind sets the same
 * eight fields back to null. ButterKnife.bind(this, itemView) in the holder's constructor is what
 * drives bind, so every id listed here must exist in the dynamic item layout.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantSearchAdapter$MerchantSearchDynamicHolder$$ViewBinder<T extends MerchantSearchAdapter.MerchantSearchDynamicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error carrying the quoted field description when the id
        // is absent, so a layout missing any of these ids stops binding at that step.
        view = finder.findRequiredView(source, R.id.iv_merchant_search_dynamic_user_image, "field 'userImage'");
        // castView fails, again naming the field, if the found view is not of the field's declared
        // type.
        target.userImage = finder.castView(view, R.id.iv_merchant_search_dynamic_user_image, "field 'userImage'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_dynamic_user_level, "field 'userLevel'");
        target.userLevel = finder.castView(view, R.id.tv_merchant_search_dynamic_user_level, "field 'userLevel'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_dynamic_user_name, "field 'dynamicTitle'");
        target.dynamicTitle = finder.castView(view, R.id.tv_merchant_search_dynamic_user_name, "field 'dynamicTitle'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_dynamic_user_content, "field 'dynamicContent'");
        target.dynamicContent = finder.castView(view, R.id.tv_merchant_search_dynamic_user_content, "field 'dynamicContent'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_dynamic_user_time, "field 'dynamicTime'");
        target.dynamicTime = finder.castView(view, R.id.tv_merchant_search_dynamic_user_time, "field 'dynamicTime'");
        view = finder.findRequiredView(source, R.id.iv_merchant_search_dynamic_user_mer_image, "field 'dynamicImage'");
        target.dynamicImage = finder.castView(view, R.id.iv_merchant_search_dynamic_user_mer_image, "field 'dynamicImage'");
        view = finder.findRequiredView(source, R.id.ll_merchant_search_dynamic, "field 'dynamicLinearLayout'");
        target.dynamicLinearLayout = finder.castView(view, R.id.ll_merchant_search_dynamic, "field 'dynamicLinearLayout'");
        // bottomView is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.view_merchant_search_dynamic_bottom, "field 'bottomView'");
        target.bottomView = view;
    }

    @Override
    public void unbind(T target) {
        target.userImage = null;
        target.userLevel = null;
        target.dynamicTitle = null;
        target.dynamicContent = null;
        target.dynamicTime = null;
        target.dynamicImage = null;
        target.dynamicLinearLayout = null;
        target.bottomView = null;
    }
}
