/*
 * Fills the view fields of a comment row holder. bind finds each required view by id in source and
 * casts it into the matching field, and ButterKnife reports a missing id using the quoted field
 * description. unbind sets every field back to null. The holder only calls ButterKnife.bind when
 * it is built with isItem true, so holders built with isItem false never run this and their fields
 * stay null.
 */
package com.solvitro.groupon.core.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.CircleImageView;
import com.solvitro.groupon.ui.ExpandableTextView;

/**
 * T is bound to MerchItemCommViewHolder, so each castView call infers the type of the field it
 * fills: CircleImageView, TextView, RatingBar, ExpandableTextView or RecyclerView.
 */
public class MerchantDetailsCommAdapter$MerchItemCommViewHolder$$ViewBinder<T extends MerchantDetailsCommAdapter.MerchItemCommViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair of lines finds the view by id, then casts it. A view that exists but has the
        // wrong type fails at the cast, and the description string names the field.
        view = finder.findRequiredView(source, R.id.id_mer_cmm_user_icon, "field 'merCommUserAvator'");
        target.merCommUserAvator = finder.castView(view, R.id.id_mer_cmm_user_icon, "field 'merCommUserAvator'");
        view = finder.findRequiredView(source, R.id.id_mer_cmm_username, "field 'merCommUsrName'");
        target.merCommUsrName = finder.castView(view, R.id.id_mer_cmm_username, "field 'merCommUsrName'");
        view = finder.findRequiredView(source, R.id.id_mer_cmm_level, "field 'merCommUsrLevel'");
        target.merCommUsrLevel = finder.castView(view, R.id.id_mer_cmm_level, "field 'merCommUsrLevel'");
        view = finder.findRequiredView(source, R.id.id_mer_cmm_date, "field 'merCommUsrDate'");
        target.merCommUsrDate = finder.castView(view, R.id.id_mer_cmm_date, "field 'merCommUsrDate'");
        view = finder.findRequiredView(source, R.id.id_mer_cmm_merstar, "field 'merCommUsrStarNum'");
        target.merCommUsrStarNum = finder.castView(view, R.id.id_mer_cmm_merstar, "field 'merCommUsrStarNum'");
        view = finder.findRequiredView(source, R.id.id_mer_cmm_usenum, "field 'merCommUsrUseNum'");
        target.merCommUsrUseNum = finder.castView(view, R.id.id_mer_cmm_usenum, "field 'merCommUsrUseNum'");
        view = finder.findRequiredView(source, R.id.id_mer_cmm_content, "field 'merCommContent'");
        target.merCommContent = finder.castView(view, R.id.id_mer_cmm_content, "field 'merCommContent'");
        // The gallery RecyclerView gets its layout manager and adapter later, during bindComment,
        // not here.
        view = finder.findRequiredView(source, R.id.id_mer_cmm_gallery, "field 'merCommGallery'");
        target.merCommGallery = finder.castView(view, R.id.id_mer_cmm_gallery, "field 'merCommGallery'");
    }

    @Override
    public void unbind(T target) {
        target.merCommUserAvator = null;
        target.merCommUsrName = null;
        target.merCommUsrLevel = null;
        target.merCommUsrDate = null;
        target.merCommUsrStarNum = null;
        target.merCommUsrUseNum = null;
        target.merCommContent = null;
        target.merCommGallery = null;
    }
}
