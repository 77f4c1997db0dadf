/*
 * Binds the fragment's RadioGroup from the inflated root by id; the lookup throws, naming the
 * field, if the id is missing. unbind nulls the field.
 */
package com.solvitro.groupon.core.merchant.search;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class NewMerchantSearchFragment$$ViewBinder<T extends NewMerchantSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.radioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_merchant_search_main, "field 'radioGroup'"), R.id.rg_merchant_search_main, "field 'radioGroup'");
    }

    @Override
    public void unbind(T target) {
        target.radioGroup = null;
    }
}
