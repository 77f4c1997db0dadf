/*
 * Connects a ThemeItem's fields to one inflated merchant row. bind finds each of eight required
 * views in source by id, casts it to the field's declared type and stores it. unbind sets them
 * back to null. There are no click bindings, and a missing id makes bind throw with the field name
 * in the message.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class ThemeActivity$ThemeItem$$ViewBinder<T extends ThemeActivity.ThemeItem> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description strings appear only in the error for a missing or mistyped view.
        target.themeItemImg = finder.castView((View) finder.findRequiredView(source, R.id.theme_item_img, "field 'themeItemImg'"), R.id.theme_item_img, "field 'themeItemImg'");
        target.themeItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.theme_item_title, "field 'themeItemTitle'"), R.id.theme_item_title, "field 'themeItemTitle'");
        target.themeItemPrice = finder.castView((View) finder.findRequiredView(source, R.id.theme_item_price, "field 'themeItemPrice'"), R.id.theme_item_price, "field 'themeItemPrice'");
        target.themeItemGrade = finder.castView((View) finder.findRequiredView(source, R.id.theme_item_grade, "field 'themeItemGrade'"), R.id.theme_item_grade, "field 'themeItemGrade'");
        target.themeItemAddress = finder.castView((View) finder.findRequiredView(source, R.id.theme_item_address, "field 'themeItemAddress'"), R.id.theme_item_address, "field 'themeItemAddress'");
        target.themeItemAddressDistance = finder.castView((View) finder.findRequiredView(source, R.id.theme_item_address_distance, "field 'themeItemAddressDistance'"), R.id.theme_item_address_distance, "field 'themeItemAddressDistance'");
        // Despite their header-style names, headerThemeViewCount and headerThemeRecommend are
        // looked up in the row's own view, like the other fields.
        target.headerThemeViewCount = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_view_count, "field 'headerThemeViewCount'"), R.id.header_theme_view_count, "field 'headerThemeViewCount'");
        target.headerThemeRecommend = finder.castView((View) finder.findRequiredView(source, R.id.theme_item_recommend, "field 'headerThemeRecommend'"), R.id.theme_item_recommend, "field 'headerThemeRecommend'");
    }

    @Override
    public void unbind(T target) {
        // Only clears references; it does not touch the views.
        target.themeItemImg = null;
        target.themeItemTitle = null;
        target.themeItemPrice = null;
        target.themeItemGrade = null;
        target.themeItemAddress = null;
        target.themeItemAddressDistance = null;
        target.headerThemeViewCount = null;
        target.headerThemeRecommend = null;
    }

}
