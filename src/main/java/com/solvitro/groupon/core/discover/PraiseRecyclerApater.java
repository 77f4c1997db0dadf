/*
 * Adapter for the list of users who liked an item. It keeps its own copy of the entries, which
 * setItems replaces and addItems extends, each followed by a full refresh. New rows are inflated
 * from item_praise_user and bound through PraiseHolder, and bindHolder fills the name, time,
 * avatar and level icon of each entry. When the field i is non-null, bindHolder reads the entry
 * one slot earlier than the position and skips position 0. The Context used for resources is taken
 * from the first parent passed to inflateHolder, so bindHolder depends on a row having been
 * inflated first.
 */
package com.solvitro.groupon.core.discover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;

public final class PraiseRecyclerApater extends com.marshalchen.ultimaterecyclerview.ah {
    /**
     * The adapter's own list; setItems copies entries into it rather than keeping the caller's
     * list.
     */
    private ArrayList<PraiseListParser.PraiseItem> items = new ArrayList<>();
    /**
     * Set only in inflateHolder and read in bindHolder for resources.
     */
    Context context;

    @Override
    public int a() {
        // Reports the size of the adapter's own list.
        return items.size();
    }

    @Override
    public long a(int position) {
        // Returns 0 for every position.
        return 0L;
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return wrapHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public void c() {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((PraiseHolder) viewHolder, position);
    }


    /**
     * Clears and refills the list, so an empty argument leaves the adapter empty; the raw
     * ArrayList is not checked for entry type.
     */
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing entries; nothing is removed, so an entry received twice appears
     * twice.
     */
    public void addItems(ArrayList addItems) {
        items.addAll(addItems);
        notifyDataSetChanged();
    }

    private PraiseHolder wrapHolder(View view) {
        // Passes false, so the holder's view fields and rootView remain null.
        return new PraiseHolder(view, false);
    }

    private PraiseHolder inflateHolder(ViewGroup parent) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_praise_user, parent, false);
        // The view was inflated without attaching to parent, so it has no parent and getRootView
        // returns the inflated view itself.
        return new PraiseHolder(view.getRootView(), true);
    }

    // With a custom header the first position belongs to the header, so items are shifted by one
    private void bindHolder(PraiseHolder holder, int position) {
        // Example with i non-null and 3 entries: positions 1 to 3 read entries 0 to 2 and position
        // 0 is skipped; with i null, positions 0 to 2 read entries 0 to 2.
        if (position < getItemCount() && (this.i == null ? position < items.size() : position <= items.size()) && (this.i == null || position > 0)) {
            PraiseListParser.PraiseItem item = items.get(this.i == null ? position : position - 1);
            holder.praiseUserName.setText(item.nickName);
            holder.praiseUserTime.setText(item.addTimeStr);
            ImageLoader.getInstance().displayImage(item.avatarUrl, holder.praiseUserImg, R.drawable.ic_default_head_icon, 50);
            // userLevel is parsed as an integer and lowered by one to index the icon table, so
            // level 1 uses index 0; a non-numeric level throws NumberFormatException and a level
            // outside the table throws ArrayIndexOutOfBoundsException.
            Drawable drawable = context.getResources().getDrawable(Constants.USER_LEVEL_ICONS[Integer.valueOf(item.userLevel) - 1]);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // here from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseUserName.setCompoundDrawables(null, null, drawable, null);
            // A new listener holding this entry replaces any earlier one each time the holder is
            // rebound.
            holder.rootView.setOnClickListener(new PraiseAvatarClickListener(this, item));
        }
    }

    public class PraiseHolder extends com.marshalchen.ultimaterecyclerview.ag {

        @Bind(R.id.praise_user_img)
        ImageView praiseUserImg;
        @Bind(R.id.praise_user_name)
        TextView praiseUserName;
        @Bind(R.id.praise_user_time)
        TextView praiseUserTime;
        View rootView;

        /**
         * Binds the views and keeps itemView as rootView only when inflateBindView is true;
         * otherwise all view fields stay null.
         */
        public PraiseHolder(View itemView, boolean inflateBindView) {
            super(itemView);
            if (inflateBindView) {
                rootView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
