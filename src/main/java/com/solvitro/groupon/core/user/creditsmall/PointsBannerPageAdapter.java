/*
 * Pages through the public banners list, one page per SlideItem. instantiateItem inflates a page,
 * loads its coverImage through ImageLoader, adds a BannerClickListener carrying the position, and
 * returns the view itself as the page key.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.user.creditsmall.model.SlideItem;

import java.util.ArrayList;
import java.util.List;

public class PointsBannerPageAdapter extends PagerAdapter {
	Activity activity;
	public List<SlideItem> banners = new ArrayList<SlideItem>();

	public PointsBannerPageAdapter(Activity c) {
		activity = c;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so identity is the match.
		return view == object;
	}

	@Override
	public int getCount() {
		int size = banners.size();
		return size;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = activity.getLayoutInflater().inflate(
				R.layout.item_points_banner, null);
		ImageView image = (ImageView) view.findViewById(R.id.id_points_banner_image);
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.display(banners.get(position).coverImage, image, 0);
		image.setOnClickListener(new BannerClickListener(this, position));

		((ViewPager) container).addView(view, 0);
		return view;
	}
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, so replacing
		// banners and notifying refreshes all pages.
		return POSITION_NONE;
	}
}
