/*
 * ButterKnife view binder for ThemeAdpater.ThemeItemHolder. bind looks up eight views by id in the
 * source and assigns them to the holder's fields, and unbind sets those same fields back to null.
 * ButterKnife.bind finds this class through its naming pattern, so the class name must follow the
 * holder's nested class name.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class ThemeAdpater$ThemeItemHolder$$ViewBinder<T extends ThemeAdpater.ThemeItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when an id is missing, and
        // castView fails when the view has another type, so the item_theme_merchant layout must
        // contain all eight ids with matching view types.
        target.themeItemImg = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.theme_item_img, "field 'themeItemImg'"), R.id.theme_item_img, "field 'themeItemImg'"));
        target.themeItemTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.theme_item_title, "field 'themeItemTitle'"), R.id.theme_item_title, "field 'themeItemTitle'"));
        target.themeItemPrice = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.theme_item_price, "field 'themeItemPrice'"), R.id.theme_item_price, "field 'themeItemPrice'"));
        target.themeItemGrade = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.theme_item_grade, "field 'themeItemGrade'"), R.id.theme_item_grade, "field 'themeItemGrade'"));
        target.themeItemAddress = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.theme_item_address, "field 'themeItemAddress'"), R.id.theme_item_address, "field 'themeItemAddress'"));
        target.themeItemAddressDistance = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.theme_item_address_distance, "field 'themeItemAddressDistance'"), R.id.theme_item_address_distance, "field 'themeItemAddressDistance'"));
        target.headerThemeViewCount = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_theme_view_count, "field 'headerThemeViewCount'"), R.id.header_theme_view_count, "field 'headerThemeViewCount'"));
        // headerThemeRecommend is bound to R.id.theme_item_recommend, matching the @Bind
        // annotation on that field rather than the field's name.
        target.headerThemeRecommend = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.theme_item_recommend, "field 'headerThemeRecommend'"), R.id.theme_item_recommend, "field 'headerThemeRecommend'"));
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops all of the holder's references to its item views.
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
