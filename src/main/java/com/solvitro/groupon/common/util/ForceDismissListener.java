/*
 * Negative-button handler that sets the "mShowing" field, looked up on the dialog class's
 * superclass, to true by reflection and then calls dismiss; if the lookup fails the trace is
 * printed and dismiss still runs.
 */
package com.solvitro.groupon.common.util;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class ForceDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		dialog.dismiss();

	}

}
