/*
 * Binds an update dialog to the checker and the VersionInfo it offers; when the dialog invokes c,
 * the inherited behaviour runs first and then the same info goes to the checker's onResponse.
 */
package com.solvitro.groupon.common.api;

import com.afollestad.materialdialogs.p;
import com.solvitro.groupon.common.bus.event.VersionInfo;

final class UpdateDialogCallback extends p.b_2 {
	final UpdateChecker checker;
	final VersionInfo info;

	UpdateDialogCallback(UpdateChecker checker, VersionInfo info) {
		this.checker = checker;
		this.info = info;
	}

	/**
	 * Starts downloading the new version
	 */
	@Override
	public final void c(p dialog) {
		super.c(dialog);
		checker.onResponse(info);
	}

}
