/*
 * ButterKnife binder for PublishSelectDishFragment. bind() looks up three views, assigns them to
 * the target's fields and wires three debounced click handlers to its methods, and unbind() clears
 * those fields.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvitro.customer.R;

public class PublishSelectDishFragment$$ViewBinder<T extends PublishSelectDishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the layout lacks the id. The merchant box
    // serves both as a field and as a click target.
    view = finder.findRequiredView(source, R.id.id_dishcan_edt_box, "field 'mCanEdtContent' and method 'onDishCanteenClick'");
    target.mCanEdtContent = finder.castView(view, R.id.id_dishcan_edt_box, "field 'mCanEdtContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDishCanteenClick();
      }
    });
    view = finder.findRequiredView(source, R.id.id_dish_edt_box, "field 'mDishEdtContent'");
    target.mDishEdtContent = finder.castView(view, R.id.id_dish_edt_box, "field 'mDishEdtContent'");
    view = finder.findRequiredView(source, R.id.id_dish_results, "field 'mDishResults'");
    target.mDishResults = finder.castView(view, R.id.id_dish_results, "field 'mDishResults'");
    view = finder.findRequiredView(source, R.id.id_publish_accomplish, "method 'onAccomplishClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAccomplishClick();
      }
    });
    // The close button and the merchant box both end by finishing the activity through their
    // target methods.
    view = finder.findRequiredView(source, R.id.id_publish_can_close, "method 'cancelPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelPublish();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mCanEdtContent = null;
    target.mDishEdtContent = null;
    target.mDishResults = null;
  }
}
