/*
 * Shows one image that the user can tap to close. onCreateView inflates the view, reads a URL and
 * a position from the arguments, and loads the URL into the ImageView. The tap goes to
 * ClosePictureClickListener.
 */
package com.solvitro.groupon.core.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.ImageLoader;

public class PictureItemFragment extends BaseFragment {

	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
		View root = inflater.inflate(R.layout.fragment_picture_view_item, container, false);
		imageView = (ImageView) root.findViewById(R.id.detail_ad_view);
		imageView.setOnClickListener(new ClosePictureClickListener(this));

		Bundle b = getArguments();
		// Without arguments the image stays empty and position stays 0.
		if (b != null) {
			String url = b.getString("user_arg_key");
			position = b.getInt("user_arg_position");
			ImageLoader.getInstance().displayImage(url, imageView, 0);
		}
		return root;

	}

	/**
	 * Taken from "user_arg_position" in the arguments.
	 */
	int position;

	private void loadImage() {

		Bundle b = getArguments();
		if (b != null) {
			String url = b.getString("user_arg_key");
			position = b.getInt("user_arg_position");
			ImageLoader.getInstance().displayImage(url, imageView, 0);
		}

	}


}
