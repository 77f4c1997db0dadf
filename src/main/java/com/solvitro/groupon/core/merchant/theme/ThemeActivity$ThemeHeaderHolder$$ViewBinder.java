/*
 * Connects ThemeHeaderHolder's fields to the header row inflated for the comment list. bind finds
 * each required view in source by id and casts it to the field type. For the two recommend images,
 * one lookup serves both the stored field and a click listener, because the holder's onClick is
 * annotated for those ids. unbind nulls the same fourteen fields. Any id missing from the header
 * layout makes bind throw, with the description naming the field.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class ThemeActivity$ThemeHeaderHolder$$ViewBinder<T extends ThemeActivity.ThemeHeaderHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for the two recommend images, since each one needs the same found view
        // for the field and for the listener.
        View view;
        target.headerThemeImg = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_img, "field 'headerThemeImg'"), R.id.header_theme_img, "field 'headerThemeImg'");
        target.headerThemeContent = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_content, "field 'headerThemeContent'"), R.id.header_theme_content, "field 'headerThemeContent'");
        target.headerThemeArticle = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_article, "field 'headerThemeArticle'"), R.id.header_theme_article, "field 'headerThemeArticle'");
        target.mArticleIcon = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_article_icon, "field 'mArticleIcon'"), R.id.header_theme_article_icon, "field 'mArticleIcon'");
        // themeImgAlphe is a plain View, so it skips castView.
        target.themeImgAlphe = finder.findRequiredView(source, R.id.theme_img_alphe, "field 'themeImgAlphe'");
        target.headerThemeImgLayout = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_img_layout, "field 'headerThemeImgLayout'"), R.id.header_theme_img_layout, "field 'headerThemeImgLayout'");
        target.themeLove = finder.castView((View) finder.findRequiredView(source, R.id.theme_love, "field 'themeLove'"), R.id.theme_love, "field 'themeLove'");
        target.allTheme = finder.castView((View) finder.findRequiredView(source, R.id.mer_theme_old, "field 'allTheme'"), R.id.mer_theme_old, "field 'allTheme'");
        target.headerThemeBottomImg = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_bottom_img, "field 'headerThemeBottomImg'"), R.id.header_theme_bottom_img, "field 'headerThemeBottomImg'");
        target.mThemeItemLayout = finder.castView((View) finder.findRequiredView(source, R.id.theme_item_layout, "field 'mThemeItemLayout'"), R.id.theme_item_layout, "field 'mThemeItemLayout'");
        target.mRecommandLayout = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_recommend_layout, "field 'mRecommandLayout'"), R.id.header_theme_recommend_layout, "field 'mRecommandLayout'");
        // The description names both the field and the onClick method, so an error for a missing
        // view mentions both uses.
        view = finder.findRequiredView(source, R.id.header_recommend_Image1, "field 'mRecommandImage1' and method 'onClick'");
        target.mRecommandImage1 = finder.castView(view, R.id.header_recommend_Image1, "field 'mRecommandImage1'");
        // The listener is built from this binder and the holder. It is attached only after the
        // cast above has succeeded.
        view.setOnClickListener(new ThemeHeaderHolderFirstClickListener(this, target));
        view = finder.findRequiredView(source, R.id.header_recommend_Image2, "field 'mRecommandImage2' and method 'onClick'");
        target.mRecommandImage2 = finder.castView(view, R.id.header_recommend_Image2, "field 'mRecommandImage2'");
        view.setOnClickListener(new ThemeHeaderHolderSecondClickListener(this, target));
        target.mCommentTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_theme_comment_title, "field 'mCommentTitle'"), R.id.header_theme_comment_title, "field 'mCommentTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the fourteen fields bind set; it does no lookups.
        target.headerThemeImg = null;
        target.headerThemeContent = null;
        target.headerThemeArticle = null;
        target.mArticleIcon = null;
        target.themeImgAlphe = null;
        target.headerThemeImgLayout = null;
        target.themeLove = null;
        target.allTheme = null;
        target.headerThemeBottomImg = null;
        target.mThemeItemLayout = null;
        target.mRecommandLayout = null;
        target.mRecommandImage1 = null;
        target.mRecommandImage2 = null;
        target.mCommentTitle = null;
    }

}
