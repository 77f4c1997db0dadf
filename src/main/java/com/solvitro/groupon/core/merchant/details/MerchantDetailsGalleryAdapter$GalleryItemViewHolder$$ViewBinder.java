/*
 * Binds the gallery item's image view field by resource id and nulls it on unbind.
 * GalleryItemViewHolder triggers this binding from its constructor through ButterKnife.bind.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantDetailsGalleryAdapter$GalleryItemViewHolder$$ViewBinder<T extends com.solvitro.groupon.core.merchant.details.MerchantDetailsGalleryAdapter.GalleryItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_mer_cmm_image, "field 'merCmmImg'");
    target.merCmmImg = finder.castView(view, R.id.id_mer_cmm_image, "field 'merCmmImg'");
  }

  @Override
  public void unbind(T target) {
    target.merCmmImg = null;
  }
}
