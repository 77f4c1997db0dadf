/*
 * Runnable that copies the scroll view's current height into its viewHeight field.
 */
package com.solvitro.groupon.ui;

final class ScrollHeightUpdater implements Runnable {

	final MyScrollView scrollView;

	ScrollHeightUpdater(MyScrollView myScrollView) {
		scrollView = myScrollView;
	}

	@Override
	public final void run() {
		scrollView.viewHeight = scrollView.getHeight();
	}
}
