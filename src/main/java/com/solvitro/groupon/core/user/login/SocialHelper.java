package com.solvitro.groupon.core.user.login;

/**
 * Prepares an SSO authorization result for delivery: the result is routed through the handler that
 * SocialLoginManager registers, so the share service is set up first (it is set up only once).
 */
final class SocialHelper {

	private SocialHelper() {
	}

	static void onAuthResult() {
		SocialLoginManager.getInstance().initShareService();
	}
}
