/*
 * Binds the six views of one points row to UserAlbumMsgViewHolder by id, casting each to its field
 * type, and clears them again in unbind. findRequiredView throws with the given description when
 * the row layout lacks an id, so the layout must contain all six. Only holders built with
 * isBindViews true call ButterKnife.bind and so reach this binder; the holder's finalize reaches
 * unbind.
 */
package com.solvitro.groupon.core.user.points;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PointsListAdapter$UserAlbumMsgViewHolder$$ViewBinder<T extends PointsListAdapter.UserAlbumMsgViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View mImage;
        mImage = finder.findRequiredView(source, R.id.id_points_item_image, "field \'mImage\'");
        target.mImage = finder.castView(mImage, R.id.id_points_item_image, "field \'mImage\'");
        View mContent;
        mContent = finder.findRequiredView(source, R.id.id_points_item_content, "field \'mContent\'");
        target.mContent = finder.castView(mContent,  R.id.id_points_item_content, "field \'mContent\'");
        View mPoints;
        mPoints = finder.findRequiredView(source, R.id.id_points_item_points, "field \'mPoints\'");
        target.mPoints = finder.castView(mPoints, R.id.id_points_item_points, "field \'mPoints\'");
        View mExtraPoints;
        mExtraPoints = finder.findRequiredView(source, R.id.id_points_item_extra_points, "field \'mExtraPoints\'");
        target.mExtraPoints = finder.castView(mExtraPoints, R.id.id_points_item_extra_points, "field \'mExtraPoints\'");
        View mTime;
        mTime = finder.findRequiredView(source, R.id.id_points_item_time, "field \'mTime\'");
        target.mTime = finder.castView(mTime, R.id.id_points_item_time, "field \'mTime\'");
        View mSubContent;
        mSubContent = finder.findRequiredView(source, R.id.id_points_item_subContent, "field \'mSubContent\'");
        target.mSubContent = finder.castView(mSubContent, R.id.id_points_item_subContent, "field \'mSubContent\'");
    }

    @Override
    public void unbind(T target) {
        target.mImage =  null;
        target.mContent = null;
        target.mPoints =  null;
        target.mExtraPoints =  null;
        target.mTime =  null;
        target.mSubContent =  null;
    }
}
