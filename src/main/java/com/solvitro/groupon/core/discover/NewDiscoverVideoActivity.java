/*
 * Hosts a NewDiscoverVideoFragment in the base_container view and animates that fragment's bottom
 * toolbar. start launches the activity from any Context. onCreate adds a new fragment on first
 * creation, or finds the restored one by container id after recreation, so videoFragment refers to
 * the fragment in the container either way.
 */
package com.solvitro.groupon.core.discover;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.common.util.DensityUtil;

public class NewDiscoverVideoActivity extends BaseActivity {
	private NewDiscoverVideoFragment videoFragment;

	public static void start(Context context) {
		Intent intent = new Intent(context, NewDiscoverVideoActivity.class);
		context.startActivity(intent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment on its own, so adding a new
		// one would put a second fragment in the container.
		if (savedInstanceState == null) {
			videoFragment = new NewDiscoverVideoFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.base_container, videoFragment).commit();
		} else {
			videoFragment = (NewDiscoverVideoFragment) getSupportFragmentManager()
					.findFragmentById(R.id.base_container);
		}
	}

	/**
	 * Needs videoFragment from onCreate. Animates 0 to 47.5dp over 300 ms; isAdd true calls reverse(),
	 * the same as the topic page's animateCursor.
	 */
	protected final void animateBar(boolean isAdd) {
		NewDiscoverVideoFragment fragment = this.videoFragment;
		// The dp value is converted with the fragment's activity.
		ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, DensityUtil.dip2px(fragment.getActivity(), 47.5F)});
		animator.setDuration(300L);
		// Each animated value is passed to the toolbar animator, which holds the fragment.
		animator.addUpdateListener(new DiscoverVideoBottomToolbarAnimator(fragment));
		if (isAdd) {
			animator.reverse();
		} else {
			animator.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
