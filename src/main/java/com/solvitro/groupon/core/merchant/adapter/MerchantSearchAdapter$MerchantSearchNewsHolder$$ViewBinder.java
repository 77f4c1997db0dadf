/*
 * Copies eight view references of a MerchantSearchNewsHolder out of its item view into the
 * holder's fields, and clears them again. bind resolves each id in the source through the Finder,
 * casts it to the declared field type and assigns it. unbind nulls the same eight fields. Every id
 * here must be present in the news item layout, since each lookup is required.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantSearchAdapter$MerchantSearchNewsHolder$$ViewBinder<T extends MerchantSearchAdapter.MerchantSearchNewsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_merchant_search_news, "field 'newsImage'");
        target.newsImage = finder.castView(view, R.id.iv_merchant_search_news, "field 'newsImage'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_news_name, "field 'newsName'");
        target.newsName = finder.castView(view, R.id.tv_merchant_search_news_name, "field 'newsName'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_news_content, "field 'newsContent'");
        target.newsContent = finder.castView(view, R.id.tv_merchant_search_news_content, "field 'newsContent'");
        // newsViewCount and newsPraise are found and cast the same way; castView fails with the
        // quoted field description if a found view is not of the field's type.
        view = finder.findRequiredView(source, R.id.tv_merchant_search_news_view_count, "field 'newsViewCount'");
        target.newsViewCount = finder.castView(view, R.id.tv_merchant_search_news_view_count, "field 'newsViewCount'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_news_praise, "field 'newsPraise'");
        target.newsPraise = finder.castView(view, R.id.tv_merchant_search_news_praise, "field 'newsPraise'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_news_time, "field 'newsTime'");
        target.newsTime = finder.castView(view, R.id.tv_merchant_search_news_time, "field 'newsTime'");
        view = finder.findRequiredView(source, R.id.item_merchant_search_news, "field 'newsRelativeLayout'");
        target.newsRelativeLayout = finder.castView(view, R.id.item_merchant_search_news, "field 'newsRelativeLayout'");
        // bottomView is a plain View field, so no cast is needed before storing it; bindNewsItem
        // toggles its visibility.
        view = finder.findRequiredView(source, R.id.view_merchant_search_news_bottom, "field 'bottomView'");
        target.bottomView = view;
    }

    @Override
    public void unbind(T target) {
        target.newsImage = null;
        target.newsName = null;
        target.newsContent = null;
        target.newsViewCount = null;
        target.newsPraise = null;
        target.newsTime = null;
        target.newsRelativeLayout = null;
        target.bottomView = null;
    }
}
