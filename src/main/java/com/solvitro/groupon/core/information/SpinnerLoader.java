package com.solvitro.groupon.core.information;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning indicator shown while a web page loads; its owners only show and hide it.
 */
public class SpinnerLoader extends ProgressBar {

    public SpinnerLoader(Context context) {
        super(context);
    }

    public SpinnerLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
