/*
 * Copies the ten views of one exchange list row into an ExchangeHolder and clears them again. bind
 * looks up each view by resource id in the source, casts it to the field's widget type and assigns
 * it, passing the field name to the finder for its error message. unbind sets the same ten fields
 * back to null so the holder stops referring to the row's views.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

/**
 * ButterKnife.bind on an ExchangeHolder uses this binder. The holder only calls bind for rows
 * inflated from the exchange item layout, so every id below must exist in that layout.
 */
public class CreditsMallFragment$ExchangeListAdapter$ExchangeHolder$$ViewBinder<T extends CreditsMallFragment.ExchangeListAdapter.ExchangeHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder,
			T target, Object source) {
		// findRequiredView fails rather than returning null when an id is missing, so a layout
		// change that drops or renames any of these ids breaks binding for the whole row.
		target.containerLeft = ((RelativeLayout) finder.castView(
				(View) finder.findRequiredView(source,
						R.id.id_exchange_item_left, "field 'containerLeft'"),
				R.id.id_exchange_item_left, "field 'containerLeft'"));
		target.containerRight = ((RelativeLayout) finder.castView(
				(View) finder.findRequiredView(source,
						R.id.id_exchange_item_right, "field 'containerRight'"),
				R.id.id_exchange_item_right, "field 'containerRight'"));
		target.imageLeft = ((ImageView) finder.castView((View) finder
				.findRequiredView(source, R.id.id_exchange_item_image,
						"field 'imageLeft'"), R.id.id_exchange_item_image,
				"field 'imageLeft'"));
		target.pointsLeft = ((TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.id_exchange_item_points,
						"field 'pointsLeft'"), R.id.id_exchange_item_points,
				"field 'pointsLeft'"));
		target.nameLeft = ((TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.id_exchange_item_name,
						"field 'nameLeft'"), R.id.id_exchange_item_name,
				"field 'nameLeft'"));
		target.leftNumLeft = ((TextView) finder.castView(
				(View) finder.findRequiredView(source,
						R.id.id_exchange_item_left_num, "field 'leftNumLeft'"),
				R.id.id_exchange_item_left_num, "field 'leftNumLeft'"));
		target.imageRight = ((ImageView) finder.castView(
				(View) finder.findRequiredView(source,
						R.id.id_exchange_item_image_2, "field 'imageRight'"),
				R.id.id_exchange_item_image_2, "field 'imageRight'"));
		target.pointsRight = ((TextView) finder.castView(
				(View) finder.findRequiredView(source,
						R.id.id_exchange_item_points_2, "field 'pointsRight'"),
				R.id.id_exchange_item_points_2, "field 'pointsRight'"));
		target.nameRight = ((TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.id_exchange_item_name_2,
						"field 'nameRight'"), R.id.id_exchange_item_name_2,
				"field 'nameRight'"));
		target.leftNumRight = ((TextView) finder.castView(
				(View) finder.findRequiredView(source,
						R.id.id_exchange_item_left_num_2, "field 'leftNumRight'"),
				R.id.id_exchange_item_left_num_2, "field 'leftNumRight'"));
	}

	/**
	 * Must clear exactly the fields bind sets; a field added to bind but not here would keep its
	 * view after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.containerLeft = null;
		target.containerRight = null;
		target.imageLeft = null;
		target.pointsLeft = null;
		target.nameLeft = null;
		target.leftNumLeft = null;
		target.imageRight = null;
		target.pointsRight = null;
		target.nameRight = null;
		target.leftNumRight = null;
	}
}
