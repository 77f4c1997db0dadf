/*
 * Fades in the small title and swaps the back and share icons as the app bar collapses past a
 * fixed point, reacting to each offset the AppBarLayout reports.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.annotation.TargetApi;
import android.support.design.widget.AppBarLayout;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final FoodNotesShowActivity activity;

    AppBarOffsetListener(FoodNotesShowActivity activity) {

        this.activity = activity;
    }

    @TargetApi(11)
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero or negative and grows in size as the bar collapses, so the fade
        // only starts once more than 240dp has scrolled away.
        if (verticalOffset < -DensityUtil.dip2px(activity, 240.0f)) {
            // Alpha grows over the next 20dp, so 250dp scrolled gives (250 - 240) / 20 = 0.5 in dp
            // terms; the + 0.0f makes the division floating point.
            float alpha = ((-verticalOffset) - DensityUtil.dip2px(activity, 240.0f)) / (DensityUtil.dip2px(activity, 20.0f) + 0.0f);
            activity.smallTitle.setAlpha(alpha);
            // Dark icons are set only once the title is mostly opaque; between 0 and 0.8 whatever
            // icons were set before stay.
            if (alpha > 0.8) {
                activity.backImage.setImageResource(R.drawable.icon_food_notes_back);
                activity.showFood.setImageResource(R.drawable.ic_share_black);

            }
        } else {
            activity.smallTitle.setAlpha(0.0f);
            activity.backImage.setImageResource(R.drawable.ic_back);
            activity.showFood.setImageResource(R.drawable.ic_mer_detail_top_share);
        }
    }
}
