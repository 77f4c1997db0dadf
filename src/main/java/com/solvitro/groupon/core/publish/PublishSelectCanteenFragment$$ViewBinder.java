/*
 * Binds the canteen search fragment's edit box, city label and results list to its fields, and
 * routes debounced clicks on the close view to cancelPublish. Each lookup is required, so the
 * layout must contain all four ids, and unbind nulls the three view fields.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PublishSelectCanteenFragment$$ViewBinder<T extends PublishSelectCanteenFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_canteen_edt_box, "field 'mEdtContent'");
        target.mEdtContent = finder.castView(view, R.id.id_canteen_edt_box, "field 'mEdtContent'");
        view = finder.findRequiredView(source, R.id.id_canteen_curcity, "field 'mCurCity'");
        target.mCurCity = finder.castView(view, R.id.id_canteen_curcity, "field 'mCurCity'");
        view = finder.findRequiredView(source, R.id.id_canteen_results, "field 'mCateenResults'");
        target.mCateenResults = finder.castView(view, R.id.id_canteen_results, "field 'mCateenResults'");
        // cancelPublish takes no View parameter, so the listener drops p0 and calls it directly.
        view = finder.findRequiredView(source, R.id.id_publish_can_close, "method 'cancelPublish'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.cancelPublish();
            }
        });
    }

    /**
     * The fragment calls ButterKnife.unbind from onDestroyView, so these fields are null until the
     * next onCreateView binds again.
     */
    @Override public void unbind(T target) {
        target.mEdtContent = null;
        target.mCurCity = null;
        target.mCateenResults = null;
    }
}
