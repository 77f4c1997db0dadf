/*
 * Draws a row of dot indicators, one per page, and highlights the selected one. build must run
 * first: it clears the row and creates one centred dot view per page inside a padded frame, and
 * setCurrentPage works on the arrays it fills. With a single page both methods remove the dots, so
 * no indicator shows.
 */
package com.solvitro.groupon.core.information;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;

public class PageGuide extends LinearLayout {
    private int pageCount;
    private FrameLayout dots[] = null;
    private View guides[] = null;
    /**
     * Selected and normal background resources; resetDrawables switches the normal one to
     * ic_mer_pics_dot_nor, which affects only dots built or updated afterwards.
     */
    private int selectedDrawable = R.drawable.ic_mer_pics_dot_checked;
    private int normalDrawable = R.drawable.icon_circle_normal;
    private Context context;

    public PageGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void resetDrawables() {
        selectedDrawable = R.drawable.ic_mer_pics_dot_checked;
        normalDrawable = R.drawable.ic_mer_pics_dot_nor;
    }

    /**
     * Resets every dot to normal, then marks mSelectPage, which must be within 0 to pageCount - 1;
     * any other index throws ArrayIndexOutOfBoundsException.
     */
    public final void setCurrentPage(int mSelectPage) {
        for (View v : guides) {
            v.setBackgroundResource(normalDrawable);
        }
        if (guides[mSelectPage] != null) {
            guides[mSelectPage].setBackgroundResource(selectedDrawable);
        }

        if (pageCount == 1) {
            removeAllViews();
        }
    }

    public final void build(int pageCount, int dotWidth, int dotHeight) {
        // flush all existing views
        removeAllViews();

        this.pageCount = pageCount;
        dots = new FrameLayout[pageCount];
        guides = new View[pageCount];
        setOrientation(HORIZONTAL);

        for (int i = 0; i < pageCount; i++) {
            dots[i] = new FrameLayout(context);
            guides[i] = new View(context);
            guides[i].setBackgroundResource(normalDrawable);
            dots[i].addView(guides[i], new FrameLayout.LayoutParams(dotWidth, dotHeight, Gravity.CENTER));
            // Each frame adds 6dp to the width and 10dp to the height around its dot and takes an
            // equal weight share of the row; 7dp dots give 13dp by 17dp frames.
            addView(dots[i], new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 6) + dotWidth,
                DensityUtil.dpToPx(context, 10f) + dotHeight, 1f));
        }

        // if pageCount == 1, no need to show indicator
        if (pageCount == 1) removeAllViews();
    }
}
