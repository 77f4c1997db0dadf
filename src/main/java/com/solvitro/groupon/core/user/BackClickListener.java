/*
 * Finishes the host activity of the fragment it was built with whenever the view it listens to is
 * clicked.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final UserDetailFragment fragment;

	BackClickListener(UserDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
