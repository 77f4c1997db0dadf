package com.solvitro.groupon.core.publish;

import android.view.View;

/**
 * Posted by LabelView after it was laid out once with the left text hidden: now that the text is
 * measured, the label moves so that its icon sits at x, y and the text shows on its left.
 */
final class ExitHandler implements Runnable {
    final LabelView view;
    final int x;
    final int y;

    ExitHandler(LabelView view, int x, int y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        view.layoutAt(x - view.leftTextView.getWidth(), y);
        view.leftTextView.setVisibility(View.VISIBLE);
    }
}
