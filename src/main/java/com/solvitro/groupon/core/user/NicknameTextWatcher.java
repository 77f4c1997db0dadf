/*
 * After each text change, writes the new length to user_info_edit_num through
 * UserDetailFragment.setSignCountText. It also turns user_info_edit_confirmation grey and
 * unclickable once the text passes 30 characters, and back to the active colour and clickable
 * otherwise.
 */
package com.solvitro.groupon.core.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.solvitro.customer.R;

final class NicknameTextWatcher implements TextWatcher {
	final View view;
	final UserDetailFragment fragment;

	NicknameTextWatcher(UserDetailFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	/**
	 * Only afterTextChanged acts, so this callback and beforeTextChanged stay empty.
	 */
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		UserDetailFragment.setSignCountText(
				(TextView) view.findViewById(R.id.user_info_edit_num),
				s.length());

		// The limit is strict: 30 characters still allows confirming and 31 disables it. Deleting
		// back to 30 re-enables it on the next change.
		if (s.length() > 30) {
			((TextView) view.findViewById(R.id.user_info_edit_confirmation))
					.setTextColor(Color.parseColor("#999999"));
			((TextView) view.findViewById(R.id.user_info_edit_confirmation))
					.setClickable(false);

		} else {
			((TextView) view.findViewById(R.id.user_info_edit_confirmation))
					.setTextColor(Color.parseColor("#009ff0"));
			((TextView) view.findViewById(R.id.user_info_edit_confirmation))
					.setClickable(true);
		}
	}

}
