/*
 * Wires the tag-picking fragment's views and click handlers. bind looks up each required view in
 * source, casts it into the matching field of target, and attaches debounced click listeners that
 * forward to the fragment's cancle, choose and addTag methods. unbind nulls the four view fields,
 * while the listeners stay on their views.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PublishChooseTagFragment$$ViewBinder<T extends PublishChooseTagFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The view local is reused for every lookup. Each quoted string names the field or method that
     * the id feeds, and ButterKnife uses it in the error it throws when a required view is missing
     * or the cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_publish_choose_tag, "field 'et_choose'");
        target.et_choose = finder.castView(view, R.id.et_publish_choose_tag, "field 'et_choose'");
        view = finder.findRequiredView(source, R.id.rcl_publish_choose_tag, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rcl_publish_choose_tag, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_publish_choose_tag, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.ll_publish_choose_tag, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.srfl_choose_tag, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.srfl_choose_tag, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_publish_choose_tag_cancle, "method 'cancle'");
        // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap reaches cancle
        // only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.cancle(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_choose_tag_true, "method 'choose'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.choose(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_publish_choose_tag, "method 'addTag'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.addTag(p0);
            }
        });
    }

    /**
     * PublishChooseTagFragment calls ButterKnife.unbind from its onDestroy, and that call lands
     * here.
     */
    @Override public void unbind(T target) {
        target.et_choose = null;
        target.recyclerView = null;
        target.linearLayout = null;
        target.swipeRefreshLayout = null;
    }
}
