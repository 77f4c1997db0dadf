/*
 * Click handler that sets the editText of the CustomInputBar it was built with to an empty string.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class ClearTextListener implements android.view.View.OnClickListener {

	final CustomInputBar inputBar;

	ClearTextListener(CustomInputBar customInputBar) {
		inputBar = customInputBar;
	}

	@Override
	public final void onClick(View paramView) {
		// 点击清空文本按钮的处理
		inputBar.editText.setText("");
	}
}
