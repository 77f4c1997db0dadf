/*
 * Runnable that stores in foldHeight the ExpandableTextView's height minus its contentView's
 * height; both read zero until layout has run.
 */
package com.solvitro.groupon.ui;

/**
 * 计算ExpandableTextView除内容视图外的高度
 *
 */

final class ExpandHeightUpdater implements Runnable {

	final ExpandableTextView expandableText;

	ExpandHeightUpdater(ExpandableTextView textView) {
		expandableText = textView;
	}

	@Override
	public final void run() {
		expandableText.foldHeight = expandableText.getHeight()
				- expandableText.contentView.getHeight();
	}
}
