/*
 * Connects PublishFilterFragment to its inflated layout. bind finds eight views by resource id
 * through the finder, casts each to the field's declared type and stores it on the target. It then
 * attaches click listeners to three more views, which send taps to the fragment's sticker-close,
 * cancel and save handlers. unbind clears the same eight fields, so the fragment keeps no view
 * references once its views are gone; the click listeners stay on their views. bind must run on a
 * freshly inflated layout before the fragment reads any of these fields.
 */
package com.solvitro.groupon.core.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

import it.sephiroth.android.library.widget.HListView;

public class PublishFilterFragment$$ViewBinder<T extends PublishFilterFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup uses findRequiredView, so a layout missing any of these ids fails during
        // bind with the quoted field or method name in the message instead of leaving a null
        // field.
        target.mMenuGroup = finder.castView((View) finder.findRequiredView(source, R.id.main_tabs_rg, "field 'mMenuGroup'"), R.id.main_tabs_rg, "field 'mMenuGroup'");
        target.mStickerContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_sticker_container, "field 'mStickerContainer'"), R.id.id_sticker_container, "field 'mStickerContainer'");
        target.preImageViewLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_pre_image_view, "field 'preImageViewLinearLayout'"), R.id.ll_pre_image_view, "field 'preImageViewLinearLayout'");
        target.addimage = finder.castView((View) finder.findRequiredView(source, R.id.ll_add_image, "field 'addimage'"), R.id.ll_add_image, "field 'addimage'");
        target.stickerTypes = finder.castView((View) finder.findRequiredView(source, R.id.id_sticker_types, "field 'stickerTypes'"), R.id.id_sticker_types, "field 'stickerTypes'");
        target.bottomTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_filter_tag, "field 'bottomTextView'"), R.id.tv_publish_filter_tag, "field 'bottomTextView'");
        target.bottomToolBar = finder.castView((View) finder.findRequiredView(source, R.id.list_tools, "field 'bottomToolBar'"), R.id.list_tools, "field 'bottomToolBar'");
        target.mPreImageRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.id_pre_edit_imgs, "field 'mPreImageRecyclerView'"), R.id.id_pre_edit_imgs, "field 'mPreImageRecyclerView'");
        ((View) finder.findRequiredView(source, R.id.id_sticker_close, "method 'onStickerClose'")).setOnClickListener(new StickerCloseListener(this, target));
        ((View) finder.findRequiredView(source, R.id.id_pics_modify_btn_cancel, "method 'onBtnCancel'")).setOnClickListener(new CancelButtonListener(this, target));
        ((View) finder.findRequiredView(source, R.id.id_pics_modify_btn_confirm, "method 'onPicSave'")).setOnClickListener(new SaveButtonListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // After this runs, any code that reads these fields gets null, so callers must not touch
        // them once the view is torn down.
        target.mMenuGroup = null;
        target.mStickerContainer = null;
        target.preImageViewLinearLayout = null;
        target.addimage = null;
        target.stickerTypes = null;
        target.bottomTextView = null;
        target.bottomToolBar = null;
        target.mPreImageRecyclerView = null;
    }
}
