/*
 * Generated-style binder that fills the view fields of a NewDiscoverVideoFragment from a view
 * hierarchy and clears them again. bind looks up each required view by resource id, casts it to
 * the field's type and assigns it, then hooks the back button to a listener built from this binder
 * and the fragment. unbind sets the same seven fields back to null.
 */
package com.solvitro.groupon.core.discover;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.information.ui.ScrollTab;
import com.solvitro.groupon.core.information.ui.TabHorizontalScrollView;

public class NewDiscoverVideoFragment$$ViewBinder<T extends NewDiscoverVideoFragment> implements ButterKnife.ViewBinder<T>{
    public NewDiscoverVideoFragment$$ViewBinder(){
    }

    @Override
    public void bind(ButterKnife.Finder finder, T discoverVideoFragment, Object obj){
        // Each lookup passes the field's name as a description, so a missing or wrongly typed view
        // fails with a message that names the field instead of a bare id.
        discoverVideoFragment.videoTabHorizontalScrollView = (TabHorizontalScrollView)finder.castView((View)finder.findRequiredView(obj, R.id.new_discover_video_scroll, "field 'videoTabHorizontalScrollView'"), R.id.new_discover_video_scroll, "field 'videoTabHorizontalScrollView'");
        discoverVideoFragment.videoScrollTab = (ScrollTab)finder.castView((View)finder.findRequiredView(obj, R.id.new_discover_video_tab, "field 'videoScrollTab'"), R.id.new_discover_video_tab, "field 'videoScrollTab'");
        discoverVideoFragment.joinDiscover = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_new_discover_join, "field 'joinDiscover'"), R.id.tv_new_discover_join, "field 'joinDiscover'");
        discoverVideoFragment.videoViewPager = (ViewPager)finder.castView((View)finder.findRequiredView(obj, R.id.view_pager_new_discover_video, "field 'videoViewPager'"), R.id.view_pager_new_discover_video, "field 'videoViewPager'");
        discoverVideoFragment.title = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_video_title, "field 'title'"), R.id.tv_video_title, "field 'title'");
        discoverVideoFragment.bottomToolbar = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_bottom_toolbar, "field 'bottomToolbar'"), R.id.ll_bottom_toolbar, "field 'bottomToolbar'");
        // All seven lookups use findRequiredView, so every id must exist in the bound layout;
        // there is no optional lookup here.
        discoverVideoFragment.progressBar = (ProgressBar)finder.castView((View)finder.findRequiredView(obj, R.id.pb_discover, "field 'progressBar'"), R.id.pb_discover, "field 'progressBar'");
        ((View)finder.findRequiredView(obj, R.id.iv_new_discover_video_back, "method 'back'")).setOnClickListener(new DiscoverVideoBackClickListener(this, discoverVideoFragment));
    }

    @Override
    public void unbind(T discoverVideoFragment){
        // Only the seven view fields are cleared; the click listener set on the back button in
        // bind is left on that view.
        discoverVideoFragment.videoTabHorizontalScrollView = null;
        discoverVideoFragment.videoScrollTab = null;
        discoverVideoFragment.joinDiscover = null;
        discoverVideoFragment.videoViewPager = null;
        discoverVideoFragment.title = null;
        discoverVideoFragment.bottomToolbar = null;
        discoverVideoFragment.progressBar = null;
    }
}
