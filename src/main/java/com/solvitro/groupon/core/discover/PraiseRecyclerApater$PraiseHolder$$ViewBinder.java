/*
 * Generated-style binder for a PraiseHolder that looks up the avatar image, the user name and the
 * time text by id inside the item view and assigns them to the holder's fields. unbind sets all
 * three back to null. It is used only when the holder is created with inflateBindView true.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PraiseRecyclerApater$PraiseHolder$$ViewBinder<T extends PraiseRecyclerApater.PraiseHolder>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // The three ids are required, so the bound item layout must contain all of them with
        // matching view types, or binding fails with a message naming the field.
        target.praiseUserImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.praise_user_img, "field 'praiseUserImg'"), R.id.praise_user_img, "field 'praiseUserImg'");
        target.praiseUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.praise_user_name, "field 'praiseUserName'"), R.id.praise_user_name, "field 'praiseUserName'");
        target.praiseUserTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.praise_user_time, "field 'praiseUserTime'"), R.id.praise_user_time, "field 'praiseUserTime'");
    }

    @Override
    public void unbind(T target)
    {
        target.praiseUserImg = null;
        target.praiseUserName = null;
        target.praiseUserTime = null;
    }
}
