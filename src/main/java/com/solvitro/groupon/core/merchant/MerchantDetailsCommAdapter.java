/*
 * Binds merchant comments into rows of an ultimaterecyclerview-based list. Comments are appended
 * through addComments. onBindViewHolder passes each row to bindComment, which offsets the position
 * by one when the inherited field i is non-null. Each holder lazily creates its own horizontal
 * image gallery adapter and reuses it when the row is recycled. The avatar and the like count get
 * per-comment listeners that receive this adapter, and they read its public context.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.response.MerchantComment;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsGalleryAdapter;
import com.solvitro.groupon.core.merchant.search.AutoHeightLinearLayoutManager;
import com.solvitro.groupon.ui.CircleImageView;
import com.solvitro.groupon.ui.ExpandableTextView;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;
import java.util.List;

public final class MerchantDetailsCommAdapter extends ah {

    /**
     * Public because MerchantCommentAlbumClickListener reads it when starting the album screen; it
     * also builds each row's gallery adapter and layout manager.
     */
    public Context context;

    /**
     * Only grows through addComments; a() reports its size.
     */
    public List<MerchantComment> comments = new ArrayList<MerchantComment>();

    /**
     * Shared by all rows and handed with the row position to the content view on every bind.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    @Override
    public final RecyclerView.ViewHolder a(View customHeaderView) {
        return new MerchItemCommViewHolder(customHeaderView, false);
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_merchant_comment, parent, false);
        MerchItemCommViewHolder vi = new MerchItemCommViewHolder(v, true);
        return vi;
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindComment((MerchItemCommViewHolder) holder, position);
    }

    @Override
    public final int a() {
        return comments.size();
    }

    @Override
    public final long a(int position) {
        return position;
    }

    @Override
    public final void c() {
    }

    /**
     * Same construction as a(View): wraps a view without binding fields.
     */
    private MerchItemCommViewHolder wrapCommentHolder(View v){
        return new MerchItemCommViewHolder(v, false);
    }

    /**
     * Same construction as a(ViewGroup): inflates a row and binds its fields.
     */
    private MerchItemCommViewHolder inflateCommentHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_merchant_comment, parent, false);
        return new MerchItemCommViewHolder(v, true);
    }

    public MerchantDetailsCommAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Appends to the existing comments rather than replacing them, then redraws the whole list.
     */
    public final void addComments(List<MerchantComment> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Fills one row from the comment at its position, and sets up the avatar and like click
     * listeners.
     */
    private void bindComment(final MerchItemCommViewHolder holder, final int position) {
        // When a custom header view is set, it takes position 0 and comments are shifted by one.
        if (position < getItemCount() && (i != null ? position <= comments.size() : position < comments.size())) {
            if (i == null || position > 0) {
                final MerchantComment microBlog = comments.get(i != null ? position - 1 : position);
                ImageLoader.getInstance().displayImage(microBlog.shareAvatar, holder.merCommUserAvator);
                holder.merCommUserAvator.setOnClickListener(new MerchantCommentAlbumClickListener(this, microBlog));
                // Created once per holder; later binds of a recycled row only swap the image URLs.
                if (holder.galleryAdapter == null) {
                    holder.galleryAdapter = new MerchantDetailsGalleryAdapter(context);
                    AutoHeightLinearLayoutManager linearLayoutManager = new AutoHeightLinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.merCommGallery.setLayoutManager(linearLayoutManager);
                    holder.merCommGallery.setAdapter(holder.galleryAdapter);
                }
                // imageUrls must not be null. When it is empty, the gallery is hidden but its
                // previous URLs are left in place.
                if (microBlog.imageUrls.size() != 0) {
                    holder.galleryAdapter.imageUrls.clear();
                    holder.galleryAdapter.imageUrls.addAll(microBlog.imageUrls);
                    holder.galleryAdapter.notifyDataSetChanged();
                    holder.merCommGallery.setVisibility(View.VISIBLE);
                } else {
                    holder.merCommGallery.setVisibility(View.GONE);
                }

                holder.merCommUsrName.setText(microBlog.shareUserName);
                // Passes the raw position, including the offset when i is non-null, so the
                // expanded state is keyed by row position, not by comment index.
                holder.merCommContent.setText(microBlog.content, expandedStates, position);
                holder.merCommUsrDate.setText(microBlog.date);
                // The level is shown with a "v" prefix, for example 3 becomes "v3".
                holder.merCommUsrLevel.setText("v" + microBlog.shareUserLevel);
                // A null or empty rating leaves the bar as it was, which may be a recycled row's
                // old value. A non-numeric string throws NumberFormatException.
                if (!TextUtils.isEmpty(microBlog.shareMerchantRating)) {
                    holder.merCommUsrStarNum.setRating(Float.valueOf(microBlog.shareMerchantRating));
                }
                holder.merCommUsrUseNum.setText(String.valueOf(microBlog.praiseCount));
                if (microBlog.isPraise) {
                    Drawable nor = context.getResources().getDrawable(R.drawable.ic_timeline_like_ckd);
                    holder.merCommUsrUseNum.setCompoundDrawablesWithIntrinsicBounds(nor, null, null, null);
                } else {
                    Drawable nor = context.getResources().getDrawable(R.drawable.ic_timeline_like_nor);
                    holder.merCommUsrUseNum.setCompoundDrawablesWithIntrinsicBounds(nor, null, null, null);
                }

                // Once the comment is praised, the count view is disabled, so its like listener
                // does not receive clicks.
                holder.merCommUsrUseNum.setEnabled(!microBlog.isPraise);
                holder.merCommUsrUseNum.setOnClickListener(new MerchantCommentLikeListener(this, microBlog, holder));
            }
        }
    }

    /**
     * Holder for one comment row. Its fields are filled by the matching ViewBinder only when
     * isItem is true.
     */
    public class MerchItemCommViewHolder extends ag {

        @Bind(R.id.id_mer_cmm_user_icon) CircleImageView merCommUserAvator;
        @Bind(R.id.id_mer_cmm_username) TextView merCommUsrName;
        @Bind(R.id.id_mer_cmm_level) TextView merCommUsrLevel;
        @Bind(R.id.id_mer_cmm_date) TextView merCommUsrDate;
        @Bind(R.id.id_mer_cmm_merstar) RatingBar merCommUsrStarNum;
        @Bind(R.id.id_mer_cmm_usenum) TextView merCommUsrUseNum;
        @Bind(R.id.id_mer_cmm_content) ExpandableTextView merCommContent;
        @Bind(R.id.id_mer_cmm_gallery) RecyclerView merCommGallery;

        /**
         * Set on the first bind, then reused for as long as this holder lives.
         */
        MerchantDetailsGalleryAdapter galleryAdapter;

        public MerchItemCommViewHolder(View v, boolean isItem) {
            super(v);
            if(isItem) ButterKnife.bind(this, v);
        }
    }

}
