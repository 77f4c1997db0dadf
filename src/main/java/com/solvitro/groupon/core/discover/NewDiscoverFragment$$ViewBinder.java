/*
 * Copies the fragment's bound views out of an inflated layout into its package-visible fields, and
 * clears them again. bind looks up each id with findRequiredView, whose message names the field,
 * and castView converts the found view to the field's declared type. unbind nulls the same eight
 * fields. NewDiscoverFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroy, so these fields are only usable between those two calls.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class NewDiscoverFragment$$ViewBinder<T extends NewDiscoverFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // mNotifyLayout and cursor are declared as plain View, so they skip the castView step that
        // the typed fields need.
        target.mNotifyLayout = (View) finder.findRequiredView(source, R.id.user_msg_notify, "field 'mNotifyLayout'");
        target.mNotifyHeaderImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_msg_notify_image, "field 'mNotifyHeaderImg'"), R.id.user_msg_notify_image, "field 'mNotifyHeaderImg'");
        target.mNotifyContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_msg_notify_content, "field 'mNotifyContent'"), R.id.user_msg_notify_content, "field 'mNotifyContent'");
        target.mDiscoverRecyclerView = (UltimateRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_new_discover, "field 'mDiscoverRecyclerView'"), R.id.recycler_new_discover, "field 'mDiscoverRecyclerView'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discover_title, "field 'title'"), R.id.discover_title, "field 'title'");
        target.radioGroupRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_radio_group_new_discover, "field 'radioGroupRelativeLayout'"), R.id.rl_radio_group_new_discover, "field 'radioGroupRelativeLayout'");
        target.newDiscoverRadioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_group_new_discover, "field 'newDiscoverRadioGroup'"), R.id.radio_group_new_discover, "field 'newDiscoverRadioGroup'");
        target.cursor = (View) finder.findRequiredView(source, R.id.view_new_discover_cursor, "field 'cursor'");
    }

    @Override
    public void unbind(T target) {
        // Every field filled in bind is cleared here, so any later use of them in the fragment
        // sees null.
        target.mNotifyLayout = null;
        target.mNotifyHeaderImg = null;
        target.mNotifyContent = null;
        target.mDiscoverRecyclerView = null;
        target.title = null;
        target.radioGroupRelativeLayout = null;
        target.newDiscoverRadioGroup = null;
        target.cursor = null;
    }
}
