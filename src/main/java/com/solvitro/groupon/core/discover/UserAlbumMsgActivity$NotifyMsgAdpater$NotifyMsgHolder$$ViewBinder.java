/*
 * Fills one message row holder: each of its six view fields is looked up by id inside the source
 * and cast to that field's type, and unbind sets all six back to null. Every lookup is required,
 * so a row layout lacking any of these ids fails while binding, and the quoted field text names
 * which field was missing.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class UserAlbumMsgActivity$NotifyMsgAdpater$NotifyMsgHolder$$ViewBinder<T extends UserAlbumMsgActivity.NotifyMsgAdpater.NotifyMsgHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only describes the field for the error raised when the id is absent; it
        // plays no part in finding the view.
        view = finder.findRequiredView(source, R.id.user_msg_notify_image, "field 'userMsgNotifyImage'");
        target.userMsgNotifyImage = finder.castView(view, R.id.user_msg_notify_image, "field 'userMsgNotifyImage'");
        view = finder.findRequiredView(source, R.id.user_msg_notify_item_title, "field 'userMsgNotifyItemTitle'");
        target.userMsgNotifyItemTitle = finder.castView(view, R.id.user_msg_notify_item_title, "field 'userMsgNotifyItemTitle'");
        view = finder.findRequiredView(source, R.id.user_album_msg_content, "field 'userAlbumMsgContent'");
        target.userAlbumMsgContent = finder.castView(view, R.id.user_album_msg_content, "field 'userAlbumMsgContent'");
        view = finder.findRequiredView(source, R.id.user_album_msg_time, "field 'userAlbumMsgTime'");
        target.userAlbumMsgTime = finder.castView(view, R.id.user_album_msg_time, "field 'userAlbumMsgTime'");
        view = finder.findRequiredView(source, R.id.user_album_msg_content_image, "field 'userAlbumMsgContentImage'");
        target.userAlbumMsgContentImage = finder.castView(view, R.id.user_album_msg_content_image, "field 'userAlbumMsgContentImage'");
        view = finder.findRequiredView(source, R.id.user_album_msg_level, "field 'userLevel'");
        target.userLevel = finder.castView(view, R.id.user_album_msg_level, "field 'userLevel'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row's views.
        target.userMsgNotifyImage = null;
        target.userMsgNotifyItemTitle = null;
        target.userAlbumMsgContent = null;
        target.userAlbumMsgTime = null;
        target.userAlbumMsgContentImage = null;
        target.userLevel = null;
    }
}
