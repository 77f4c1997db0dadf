/*
 * Connects ThemeActivity's view fields to its inflated layout. bind looks up each required view by
 * resource id in source, casts it to the field's type and stores it on the target, then puts a
 * click listener on the back button. unbind sets the same eight fields back to null. bind has to
 * run after the layout is in place, because ButterKnife's required lookup throws when an id is
 * missing.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.BottomToolBar;
import com.solvitro.groupon.ui.CommentDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class ThemeActivity$$ViewBinder<T extends ThemeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string, such as "field 'mMerThemeTitle'", is used only in the error
        // raised when the id is absent or the view has the wrong type. The id is passed twice so
        // castView can name it as well.
        target.mMerThemeTitle = finder.castView((View) finder.findRequiredView(source, R.id.theme_title, "field 'mMerThemeTitle'"), R.id.theme_title, "field 'mMerThemeTitle'");
        target.mThemeRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.theme_recyclerview, "field 'mThemeRecyclerview'"), R.id.theme_recyclerview, "field 'mThemeRecyclerview'");
        // mTopLayout is declared as a plain View, so the lookup result is stored without castView.
        target.mTopLayout = finder.findRequiredView(source, R.id.theme_top_layout, "field 'mTopLayout'");
        target.commentDialog = finder.castView((View) finder.findRequiredView(source, R.id.comment_dialog_theme, "field 'commentDialog'"), R.id.comment_dialog_theme, "field 'commentDialog'");
        target.themeTitleImg1 = finder.castView((View) finder.findRequiredView(source, R.id.theme_title_img1, "field 'themeTitleImg1'"), R.id.theme_title_img1, "field 'themeTitleImg1'");
        target.themeTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.theme_title_img2, "field 'themeTitleImg2'"), R.id.theme_title_img2, "field 'themeTitleImg2'");
        target.themePraiseCommentLayout = finder.castView((View) finder.findRequiredView(source, R.id.theme_praise_comment_layout, "field 'themePraiseCommentLayout'"), R.id.theme_praise_comment_layout, "field 'themePraiseCommentLayout'");
        target.shareImageView = finder.castView((View) finder.findRequiredView(source, R.id.theme_share, "field 'shareImageView'"), R.id.theme_share, "field 'shareImageView'");
        ((View) finder.findRequiredView(source, R.id.mer_theme_back, "method 'onClick'")).setOnClickListener(
                new ActivityClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled, so the activity stops holding its views. No
        // lookups happen here.
        target.mMerThemeTitle = null;
        target.mThemeRecyclerview = null;
        target.mTopLayout = null;
        target.commentDialog = null;
        target.themeTitleImg1 = null;
        target.themeTitleImg2 = null;
        target.themePraiseCommentLayout = null;
        target.shareImageView = null;
    }

}
