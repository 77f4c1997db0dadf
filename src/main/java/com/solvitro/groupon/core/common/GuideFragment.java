/*
 * Shows a five-page swipe guide. Each page is inflated from one detail layout and filled from the
 * three image arrays at the same index. On the last page, the text_out view is hidden and the
 * text_begin view is shown with a GuideFinishClickListener; every other page keeps text_out with a
 * GuideStartClickListener. The pages are stored in detailViews, and the pager adapter and page
 * listener are both given this fragment. onResume animates the first page's app and title images.
 */
package com.solvitro.groupon.core.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.CircleIndicator;

/**
 * 引导界面
 */

public class GuideFragment extends DialogFragment {

    private ViewPager pager;

    /**
     * These arrays are indexed with appImages' indexes, so each must be at least as long as
     * appImages.
     */
    private int[] titleImages = {R.drawable.guide_title_img1, R.drawable.guide_title_img2, R.drawable.guide_title_img3, R.drawable.guide_title_img4, R.drawable.guide_title_img5};
    private int[] backgroundImages = {R.drawable.guide_bg_img1, R.drawable.guide_bg_img2, R.drawable.guide_bg_img3, R.drawable.guide_bg_img4, R.drawable.guide_bg_img5};
    int[] appImages = {R.drawable.guide_app_img1, R.drawable.guide_app_img2, R.drawable.guide_app_img3, R.drawable.guide_app_img4, R.drawable.guide_app_img5,};

    /**
     * Fills detailViews with one page per app image, using the same steps as the loop in
     * onCreateView.
     */
    private void buildDetailViews() {
        detailViews = new View[appImages.length];
        for (int i = 0; i < appImages.length; i++) {
            View detail = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_guide_detail, null, false);
            ((ImageView) detail.findViewById(R.id.guide_detail_app_image)).setImageResource(appImages[i]);
            ((ImageView) detail.findViewById(R.id.guide_detail_bg_image)).setImageResource(backgroundImages[i]);
            ((ImageView) detail.findViewById(R.id.guide_detail_title_image)).setImageResource(titleImages[i]);
            ((TextView) detail.findViewById(R.id.guide_detail_text_out)).setOnClickListener(new GuideStartClickListener(this));
            // 4 is the last index only while the arrays hold five entries.
            if (i == 4) {
                ((TextView) detail.findViewById(R.id.guide_detail_text_out)).setVisibility(View.GONE);
                ((TextView) detail.findViewById(R.id.guide_detail_text_begin)).setVisibility(View.VISIBLE);
                ((TextView) detail.findViewById(R.id.guide_detail_text_begin)).setOnClickListener(new GuideFinishClickListener(this));
            }
            detailViews[i] = detail;
        }
    }

    /**
     * One page view per app image, in array order. It is built in onCreateView and read by
     * onResume.
     */
    View[] detailViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide, container, false);
        // Rebuilt on every view creation, so the pages always belong to the current root view.
        detailViews = new View[appImages.length];
        for (int i = 0; i < appImages.length; i++) {
            View detail = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_guide_detail, null, false);
            ((ImageView) detail.findViewById(R.id.guide_detail_app_image)).setImageResource(appImages[i]);
            ((ImageView) detail.findViewById(R.id.guide_detail_bg_image)).setImageResource(backgroundImages[i]);
            ((ImageView) detail.findViewById(R.id.guide_detail_title_image)).setImageResource(titleImages[i]);
            ((TextView) detail.findViewById(R.id.guide_detail_text_out)).setOnClickListener(new GuideStartClickListener(this));
            // Only the page at index 4, the last of five, gets the text_begin view and the finish
            // listener.
            if (i == 4) {
                ((TextView) detail.findViewById(R.id.guide_detail_text_out)).setVisibility(View.GONE);
                ((TextView) detail.findViewById(R.id.guide_detail_text_begin)).setVisibility(View.VISIBLE);
                ((TextView) detail.findViewById(R.id.guide_detail_text_begin)).setOnClickListener(new GuideFinishClickListener(this));
            }
            detailViews[i] = detail;
        }

        pager = (ViewPager) rootView.findViewById(R.id.id_guide_pager);
        CircleIndicator indicator = (CircleIndicator) rootView.findViewById(R.id.id_guide_indicator);
        pager.setAdapter(new GuidePagerAdapter(this));
        indicator.setViewPager(pager);
        pager.setCurrentItem(0);
        // Setting the limit to the page count keeps every page attached, so none is recreated
        // while swiping.
        pager.setOffscreenPageLimit(appImages.length);
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so detailViews[0] exists. The first page is animated
        // here because no page change occurs for it.
        animateAppImage((ImageView) detailViews[0].findViewById(R.id.guide_detail_app_image));
        animateTitleImage((ImageView) detailViews[0].findViewById(R.id.guide_detail_title_image));
    }

    /**
     * Slides the image up with a small bounce while fading it in.
     *
     * @param image the image to animate
     */
    static void animateAppImage(ImageView image) {
        // Rises 150px into place, overshoots 20px upward, and settles at 0, while alpha goes from
        // 0 to 1 over the same 1.2 seconds.
        android.animation.ObjectAnimator yTranslate = android.animation.ObjectAnimator.ofFloat(image, "translationY", new float[]{150.0F, 0.0F, -20.0F, 0.0F});
        android.animation.ObjectAnimator jumpAlpha = android.animation.ObjectAnimator.ofFloat(image, "alpha", new float[]{0.0F, 1.0F});
        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        set.play(yTranslate).with(jumpAlpha);
        set.setDuration(1200L);
        set.start();
    }

    /**
     * Fades the image in.
     *
     * @param image the image to animate
     */
    static void animateTitleImage(ImageView image) {
        // Fades from fully transparent to opaque over 1.2 seconds, with no movement.
        android.animation.ObjectAnimator jumpAlpha = android.animation.ObjectAnimator.ofFloat(image, "alpha", new float[]{0.0F, 1.0F});

        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        set.play(jumpAlpha);

        set.setDuration(1200L);
        set.start();
    }


}
