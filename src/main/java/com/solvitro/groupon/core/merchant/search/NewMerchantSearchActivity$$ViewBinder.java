/*
 * Connects the activity's views to its fields by resource id once the layout is set. Each required
 * view is looked up in source, cast to its field's type and stored on the target. The delete and
 * cancel images each get a click listener built from this binder and the target. unbind nulls the
 * five view fields so the activity stops holding its views; the click listeners set on those views
 * are left as they are.
 */
package com.solvitro.groupon.core.merchant.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class NewMerchantSearchActivity$$ViewBinder<T extends NewMerchantSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field and method
        // in its message. The same view is reused just below for the delete click listener.
        view = (View) finder.findRequiredView(source, R.id.iv_merchant_search_delete, "field 'deleteText' and method 'delete'");
        target.deleteText = (ImageView) finder.castView(view, R.id.iv_merchant_search_delete, "field 'deleteText'");
        view.setOnClickListener(new DeleteClickListener(this, target));
        target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_merchant_search, "field 'editText'"), R.id.et_merchant_search, "field 'editText'");
        target.icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_merchant_search_icon, "field 'icon'"), R.id.iv_merchant_search_icon, "field 'icon'");
        target.recyclerView = (UltimateRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ulrv_merchant_search, "field 'recyclerView'"), R.id.ulrv_merchant_search, "field 'recyclerView'");
        target.frameLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_merchant_search, "field 'frameLayout'"), R.id.fl_merchant_search, "field 'frameLayout'");
        ((View) finder.findRequiredView(source, R.id.iv_merchant_search_cancel, "method 'cancel'")).setOnClickListener(new CancelClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same set that bind filled, apart from the cancel view,
        // which has no field.
        target.deleteText = null;
        target.editText = null;
        target.icon = null;
        target.recyclerView = null;
        target.frameLayout = null;
    }
}
