/*
 * Adapter for the user rows in the list and the follow-state button on each row. Rows are bound
 * from the items list; when the inherited field i is non-null, each adapter position is one past
 * its item index. Tapping the button asks UserInfoApi for a follow change. onResponse stores the
 * returned state in pendingUserId and pendingState and redraws, so the next bind of that user's
 * row shows and saves the new state. context is taken from the parent in the holder factory and is
 * needed for binding, dialogs, toasts and icon loading.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.user.UserInfoApi;
import com.solvitro.groupon.core.user.album.AlbumActivity;
import com.solvitro.groupon.core.ResponseListener;
import com.bumptech.glide.Glide;
import android.animation.ValueAnimator;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

/**
 *
 * 粉丝和关注列表适配器
 *
 */
final public class PersonItemAdapter extends ah implements ResponseListener{
    private ArrayList<UserListResponse.UserItem> items = new ArrayList<>();
    Context context;
    /**
     * Type argument from the fragment; -1 hides the follow button on every row.
     */
    private int type = 0;
    private ValueAnimator animator;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Button widths in pixels for states 1, 2 and 3; they stay 0 until the first row holder is
     * created.
     */
    private int smallWidth = 0;
    private int mediumWidth = 0;
    private int largeWidth = 0;

    /**
     * Follow state from the last successful change and the user it applies to; -1 and null mean
     * nothing is waiting. The first bind of a matching row consumes and clears them.
     */
    private int pendingState = -1;
    private String pendingUserId = null;
    public PersonItemAdapter(int type) {
        this.type = type;
    }

    public final void setItems(ArrayList list) {
        int start = 0;
        if (i != null) start = 1;
        if (items.size() > 0) {
            notifyItemRangeRemoved(start, getItemCount());
            notifyItemRangeChanged(start, getItemCount());
            items.clear();
        } else {
            notifyItemRemoved(getItemCount());
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds list after the current items and announces just that range, starting one further on
     * when i is non-null; e.g. with 10 items and i set, 5 new items are inserted at positions 11
     * to 15.
     */
    public final void appendItems(ArrayList list) {
        int start;

        if (i != null) {
            start = items.size() + 1;
        } else {
            start = items.size();
        }

        notifyItemRemoved(getItemCount());
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_person, parent, false);
        /** the smallest width*/
        if (smallWidth == 0) {
            smallWidth = DensityUtil.dpToPx(context, 63);
            mediumWidth = DensityUtil.dpToPx(context, 75);
            largeWidth = DensityUtil.dpToPx(context, 86);
        }
        return new PersonItemHolder(itemView,true);
    }

    @Override
    public final RecyclerView.ViewHolder a(View view) {
        return new PersonItemHolder(view, false);
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PersonItemHolder viewHolder = (PersonItemHolder) holder;
        // only positions inside the item list are bound
        if (!(position < getItemCount() && i != null ? position > 0 && position <= items.size()
                : position < items.size() && (i == null || position < 0))) {
            return;
        }

        // Worked cases: with i null and 3 items, positions 0 to 2 bind items 0 to 2; with i set,
        // positions 1 to 3 bind items 0 to 2, and position 0 returned above.
        int actualPosition = i == null ? position : position - 1;

        final UserListResponse.UserItem item = items.get(actualPosition);
        ImageLoader.getInstance().display(item.avatar, viewHolder.itemPersonImg, R.drawable.ic_default_head_icon,
                DensityUtil.dpToPx(context, 100));
        viewHolder.itemPersonName.setText(item.nickName);

        // Row state parsed from the string item.type; null counts as 0, and a non-numeric value
        // makes Integer.valueOf throw.
        final int attentionSate = item.type != null ? Integer.valueOf(item.type) : 0;
        // The button is hidden for type -1 and for the row whose userId matches the settings uid;
        // that uid must be non-null.
        if (type == -1 || ContextHolder.getInstance().getSettings().uid.equals(item.userId)) {
            viewHolder.itemAttentionBut.setVisibility(View.GONE);
        } else {
            viewHolder.itemAttentionBut.setVisibility(View.VISIBLE);
            // Level 1 maps to the first icon, and level 0 or below also uses the first; a level
            // beyond the array length throws.
            viewHolder.itemPersonLevel.setBackgroundResource(Constants.USER_LEVEL_ICONS[item.level > 0 ? item.level - 1 : 0]);
            // Applying the pending state also writes it into item.type, so the row keeps it after
            // the pending fields are cleared and on later rebinds.
            if (pendingUserId != null && pendingState != -1 && item.userId.equals(pendingUserId)) {
                setAttentionState(viewHolder, pendingState);
                item.type = "" + pendingState;
                pendingState = -1;
                pendingUserId = null;
            } else {
                setAttentionState(viewHolder, attentionSate);
            }
        }

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumActivity.start(context, item.userId, "");
            }
        });

        viewHolder.itemAttentionBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the label and item.type are read at click time, so a state stored by a bind
                // after the last change is the one sent.
                if (viewHolder.attentionText.getText().equals("关注")) {
                    requestAttention(item.userId, item.type != null ? Integer.valueOf(item.type) : 0);
                } else {
                    //是否取消关注
                    new AlertDialog.Builder(context)
                            .setMessage("是否取消关注")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    requestAttention(item.userId, item.type != null ? Integer.valueOf(item.type) : 0);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .setCancelable(false)
                            .show();

                }
            }
        });
    }

    /**
     * Maps a current state to the value sent to UserInfoApi: 2 or 3 sends 2, and anything else,
     * including 0 and 1, sends 1.
     */
    private void requestAttention(String targetUserId, int attentionSate) {
        if (attentionSate != 2 && attentionSate != 3) {
            UserInfoApi.getInstance().requestAttention(this, targetUserId, 1);
        } else {
            UserInfoApi.getInstance().requestAttention(this, targetUserId, 2);
        }
    }

    @Override
    public final long a(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void c() {

    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        if (response.code != 0) {
            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
            return;
        }

        switch (response.requestId) {
            case 5891:
                AttentionResult responseData = (AttentionResult) response.data;
                // The new state is only held here; notifyDataSetChanged rebinds the rows, and the
                // bind for targetUserId applies and clears it.
                pendingState = responseData.type;
                pendingUserId = responseData.targetUserId;
                notifyDataSetChanged();
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public class PersonItemHolder extends ag {

        @Bind(R.id.item_person_img)
        ImageView itemPersonImg;
        @Bind(R.id.item_person_level)
        ImageView itemPersonLevel;
        @Bind(R.id.item_person_name)
        TextView itemPersonName;
        @Bind(R.id.attention_img)
        ImageView attentionImg;
        @Bind(R.id.attention_text)
        TextView attentionText;
        @Bind(R.id.item_attention_but)
        LinearLayout itemAttentionBut;
        public View rootView;

        /**
         * isItem true binds the six view fields and sets rootView to the row view; false leaves
         * all of them null.
         */
        public PersonItemHolder( final View itemView,boolean isItem) {
            super(itemView);
            if(isItem){
                this.rootView =itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Sets the label text and icon for states 1, 2 and 3; any other value, such as 0, leaves the
     * recycled row's previous label and icon.
     */
    private void setAttentionState(PersonItemHolder holder, int attentionSate) {
        switch (attentionSate) {
            case 1:
                holder.attentionText.setText(context.getResources().getString(R.string.text_attention_state_not));
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.icon_add))
                        .into(holder.attentionImg);
                break;
            case 2:
                holder.attentionText.setText(context.getResources().getString(R.string.text_attention_state_had));
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.icon_right))
                        .into(holder.attentionImg);
                break;
            case 3:
                holder.attentionText.setText(context.getResources().getString(R.string.text_attention_state));
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.icon_switch))
                        .into(holder.attentionImg);
                break;
        }
    }

    /**
     * Animates the button from the width of one state to another over 200 ms, storing the button's
     * params in the shared layoutParams field that WidthAnimatorListener writes to on each frame.
     */
    private void animateButtonWidth(final PersonItemHolder holder, int widthFrom, int widthTo) {
        final int from = getButtonWidth(widthFrom);
        final int to = getButtonWidth(widthTo);
        layoutParams = (RelativeLayout.LayoutParams) holder.itemAttentionBut.getLayoutParams();

        animator = ValueAnimator.ofInt(new int[]{from, to});
        animator.setDuration(200L);
        animator.addUpdateListener(new WidthAnimatorListener(this, holder));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * States other than 1, 2 and 3 give width 0, as do all states before the first holder exists.
     */
    private int getButtonWidth(int attentionSate) {
        int width = 0;
        switch (attentionSate){
            case 1:
                width = smallWidth;
                break;
            case 2:
                width = mediumWidth;
                break;
            case 3:
                width = largeWidth;
                break;
        }
        return width;
    }
}
