/*
 * Generated-style binder for PraiseActivity that looks up the title text and the recycler view by
 * id and assigns them to the activity's fields. It also sets a click listener on the back button,
 * built from this binder and the activity. unbind nulls the two fields.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PraiseActivity$$ViewBinder<T extends PraiseActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // Both views are required; a missing id or a view of the wrong type fails with a message
        // naming the field.
        target.praiseTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.praise_title, "field 'praiseTitle'"), R.id.praise_title, "field 'praiseTitle'");
        target.praiseRecyclerview = (UltimateRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.praise_recyclerview, "field 'praiseRecyclerview'"), R.id.praise_recyclerview, "field 'praiseRecyclerview'");
        ((View)finder.findRequiredView(source, R.id.praise_back, "method 'onClick'")).setOnClickListener(new PraiseActivityClickListener(this, target));
    }

    @Override
    public void unbind(T target)
    {
        // Only the two fields are cleared; the back button's listener remains on its view.
        target.praiseTitle = null;
        target.praiseRecyclerview = null;
    }
}
