/*
 * Fills the single image field of a theme holder by required lookup and cast, and sets it back to
 * null on unbind.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchatThemeRecyclerAdapter$ThemeHolder$$ViewBinder<T extends MerchatThemeRecyclerAdapter.ThemeHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mer_theme_item_img, "field 'merThemeItemImg'");
        target.merThemeItemImg = finder.castView(view, R.id.mer_theme_item_img, "field 'merThemeItemImg'");
    }

    @Override
    public void unbind(T target) {
        target.merThemeItemImg = null;
    }
}
