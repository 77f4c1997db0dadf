/*
 * Focus handler for CustomInputBar: on gaining focus the clear button shows only if the edit text
 * holds at least one character, on losing focus it hides, and without a clear button nothing
 * happens.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class InputFocusListener implements
		android.view.View.OnFocusChangeListener {

	final CustomInputBar inputBar;

	InputFocusListener(CustomInputBar customInputBar) {
		inputBar = customInputBar;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// 获得焦点的处理
		if (inputBar.clearButton != null) {
			if (hasFocus) {
				if (inputBar.editText.getText().toString().length() > 0)
					inputBar.clearButton.setVisibility(View.VISIBLE);
				else
					inputBar.clearButton.setVisibility(View.GONE);
			}
			// 失去焦点的处理
			else {
				inputBar.clearButton.setVisibility(View.GONE);
			}
		}
	}
}
