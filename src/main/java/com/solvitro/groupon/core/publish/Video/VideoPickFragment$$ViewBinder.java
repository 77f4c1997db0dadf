/*
 * Butter Knife binder for VideoPickFragment. bind looks up the grid and the edit label by id,
 * casts them and stores them in the fragment, then hooks the cancel icon to
 * VideoPickCancelClickListener; unbind clears the two view fields.
 */
package com.solvitro.groupon.core.publish.Video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class VideoPickFragment$$ViewBinder<T extends VideoPickFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // findRequiredView throws if the id is absent from the layout, and it uses the description
        // string in its error message.
        t.video_pick = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.gv_video_pick, "field 'video_pick'"), R.id.gv_video_pick, "field 'video_pick'");
        t.video_edit = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_video_pick_edit, "field 'video_edit'"), R.id.tv_video_pick_edit, "field 'video_edit'");
        ((View) finder.findRequiredView(obj, R.id.iv_video_pick_cancel, "method 'cancel'")).setOnClickListener(new VideoPickCancelClickListener(this, t));
    }

    @Override
    public void unbind(T t) {
        // The click listener stays on the icon view; only the fragment's references are cleared.
        t.video_pick = null;
        t.video_edit = null;
    }
}
