/*
 * Butter Knife binder for MerchantMenuRecyclerAdapter.MenuViewHolder. bind finds the cell's icon,
 * label and container by id in the source view and casts each one to its field type. unbind clears
 * those three references.
 */
package com.solvitro.groupon.core.merchant.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantMenuRecyclerAdapter$MenuViewHolder$$ViewBinder<T extends MerchantMenuRecyclerAdapter.MenuViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the field name in its message when the id is missing from the
    // layout, and castView reports a wrong view type the same way.
    target.menuImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_mer_menu_img, "field 'menuImg'"), R.id.id_mer_menu_img, "field 'menuImg'");
    target.menuText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_mer_menu_text, "field 'menuText'"), R.id.id_mer_menu_text, "field 'menuText'");
    target.menuContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_mer_menu_container, "field 'menuContainer'"), R.id.id_mer_menu_container, "field 'menuContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the item's views.
    target.menuImg = null;
    target.menuText = null;
    target.menuContainer = null;
  }
}
