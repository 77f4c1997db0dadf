/*
 * Wires the fragment's views to its fields by resource id and attaches two click listeners, then
 * clears those fields again on unbind. bind looks up each required view in source, casts it to the
 * field's type and stores it on target. The last two lookups keep no field: the view only receives
 * a listener object built from this binder and the target. unbind nulls just the four view fields,
 * so it must follow bind on the same target.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class NewDiscoverDynamicFragment$$ViewBinder<T extends NewDiscoverDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given description when the id is absent
        // from source, so every one of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_new_discover_dynamic_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_new_discover_dynamic_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recycler_new_discover_dynamic, "field 'discoverDynamic'");
        target.discoverDynamic = finder.castView(view, R.id.recycler_new_discover_dynamic, "field 'discoverDynamic'");
        view = finder.findRequiredView(source, R.id.ll_bottom_toolbar, "field 'bottomToolbar'");
        target.bottomToolbar = finder.castView(view, R.id.ll_bottom_toolbar, "field 'bottomToolbar'");
        view = finder.findRequiredView(source, R.id.pb_discover, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.pb_discover, "field 'progressBar'");
        // The description names the handler method rather than a field, because this view is used
        // only to receive its click listener.
        view = finder.findRequiredView(source, R.id.tv_new_discover_join, "method 'publish'");
        view.setOnClickListener(new DiscoverDynamicPublishListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_new_discover_dynamic_back, "method 'back'");
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.discoverDynamic = null;
        target.bottomToolbar = null;
        target.progressBar = null;
    }
}
