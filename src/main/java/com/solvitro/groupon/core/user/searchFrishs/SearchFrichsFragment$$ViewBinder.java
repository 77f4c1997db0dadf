/*
 * Connects the fragment's layout to its fields. bind looks up each required view by id, casts it
 * into the matching field and attaches the two click listeners; unbind nulls the fields so the
 * fragment stops referencing its views.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SearchFrichsFragment$$ViewBinder<T extends SearchFrichsFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws with the given description when an id is absent, so the layout must
     * contain every id used here; castView checks the view against the field's type.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.topBarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_bar_title, "field 'topBarTitle'"), R.id.top_bar_title, "field 'topBarTitle'");
        target.mFrishsSearchEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.frishs_search_edit_text, "field 'mFrishsSearchEditText'"), R.id.frishs_search_edit_text, "field 'mFrishsSearchEditText'");
        target.mFrishsSearchLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.frishs_search_layout, "field 'mFrishsSearchLayout'"), R.id.frishs_search_layout, "field 'mFrishsSearchLayout'");
        target.mCommentRecyclerView = (UltimateRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.comment_recycler_view, "field 'mCommentRecyclerView'"), R.id.comment_recycler_view, "field 'mCommentRecyclerView'");
        target.mAbcl = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.abc, "field 'mAbcl'"), R.id.abc, "field 'mAbcl'");
        // The clear button is looked up once and used for both its field and its click listener,
        // so its description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.search_delect_but, "field 'mSearchDelectBut' and method 'onClick'");
        target.mSearchDelectBut = (ImageView) finder.castView(view, R.id.search_delect_but, "field 'mSearchDelectBut'");
        view.setOnClickListener(new ClearSearchClickListener(this, target));
        // The back button gets a listener but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.top_bar_back, "method 'onClick'");
        view.setOnClickListener(new BackClickListener(this, target));
    }

    /**
     * Only the field references are cleared; listeners attached in bind stay on their views.
     */
    public void unbind(T target) {
        target.topBarTitle = null;
        target.mFrishsSearchEditText = null;
        target.mFrishsSearchLayout = null;
        target.mCommentRecyclerView = null;
        target.mAbcl = null;
        target.mSearchDelectBut = null;
    }

}
