/*
 * Treats a quick, nearly still tap on the picture item as a close and calls the activity's
 * onBackPressed. The down event's time and raw position are stored on the fragment for the up
 * event to compare.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.MotionEvent;
import android.view.View;

final class PictureItemTouchListener implements View.OnTouchListener {
    final MerchantPictureItemFragment fragment;

    PictureItemTouchListener(MerchantPictureItemFragment merchantPictureItemFragment) {
        this.fragment = merchantPictureItemFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // durationMs holds the press time, while startScale and endScale hold the raw X
                // and Y of the press.
                fragment.durationMs = System.currentTimeMillis();
                fragment.startScale = event.getRawX();
                fragment.endScale = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float zoomScale_X = event.getRawX();
                float zoomScale_Y = event.getRawY();
                fragment.delayMs = System.currentTimeMillis();
                // Example: a press at (100, 200) released 120 ms later at (105, 203) is under 150
                // ms and under 10 px on each axis, so back is pressed.
                long time_sup = fragment.delayMs - fragment.durationMs;
                // A short tap without movement closes the picture view
                if (time_sup < 150 && Math.abs(fragment.startScale - zoomScale_X) < 10 && Math.abs(fragment.endScale - zoomScale_Y) < 10) {
                    fragment.getActivity().onBackPressed();
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the view send the
        // later ACTION_UP here.
        return true;
    }
}
