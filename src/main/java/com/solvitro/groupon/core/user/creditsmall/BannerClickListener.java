/*
 * Opens the page behind one banner of a PointsBannerPageAdapter when it is clicked, using the
 * position fixed at construction to pick the entry from adapter.banners. A url starting with
 * "http" (which also covers "https") opens BaseWebViewActivity with a fixed title and the url as
 * extras. Any other non-null url is tried as a class name. A null url does nothing.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.base.BaseWebViewActivity;

final class BannerClickListener implements View.OnClickListener {
	final PointsBannerPageAdapter adapter;
	final int position;

	BannerClickListener(final PointsBannerPageAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View arg0) {
		final String url = adapter.banners.get(position).url;
        if (url != null) {
            if (url.startsWith("http")) {
                Intent intent = new Intent(adapter.activity, BaseWebViewActivity.class);
                intent.putExtra("intent_title", "活动详情");
                intent.putExtra("intent_url", url);
                adapter.activity.startActivity(intent);
            } else {
                // 非网址时按类名打开应用内页面
                try {
                    Class c = Class.forName(url);
                    Intent i = new Intent(adapter.activity, c);
                    adapter.activity.startActivity(i);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
	}
}
