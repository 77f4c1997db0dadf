/*
 * Wires the message activity's list field and back-button click to views found in the source, and
 * on unbind clears the list field again.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class UserAlbumMsgActivity$$ViewBinder<T extends UserAlbumMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_album_msg_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.user_album_msg_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.user_album_msg_back, "method 'onClick'");
        // The listener is given both this binder and the target; unbind leaves it on the back view
        // and only nulls mRecyclerView.
        view.setOnClickListener(new UserAlbumActivityClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
