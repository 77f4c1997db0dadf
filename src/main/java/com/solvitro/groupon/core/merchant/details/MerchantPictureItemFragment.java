/*
 * Shows one dish's image, name, price and taste, taken from the loader's dish list at the position
 * passed in the arguments, and can slide the image in from a given screen point. onCreateView
 * inflates and binds the layout, then derives the start point and image sizes from the "location"
 * argument and dp values. It creates the 250 ms decelerating animator from startX to 0 on first
 * use and adds a PictureZoomUpdateListener that receives the start top and the image layout
 * params. animateIn and setupAndAnimate repeat the same setup steps and write the same fields. The
 * container's touch listener is set whether or not arguments exist.
 */
package com.solvitro.groupon.core.merchant.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;

/**
 * 商家详情：菜品图片item
 */
public class MerchantPictureItemFragment extends BaseFragment {

    private LinearLayout rootView;
    @Bind(R.id.id_pic_view) ImageView mImageView;
    @Bind(R.id.id_pic_name) TextView mName;
    @Bind(R.id.id_pic_price) TextView mPrice;
    @Bind(R.id.id_pic_taste) TextView mTaste;
    private int position;
    private MerchantDetailsLoader.DishInfo goods;
    @Bind(R.id.id_pic_container) LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.adapter_dish_picture_view, container, false);
        ButterKnife.bind(this, rootView);
        final Bundle bundle = getArguments();
        if (null != bundle) {
            position = bundle.getInt("user_arg_position");
            // A missing position key reads as 0; a position outside the dish list throws here.
            goods = MerchantDetailsLoader.getInstance().merchantDetail.dishes.get(position);
            ImageLoader.getInstance().display(goods.imageUrl, mImageView,
                    R.drawable.icon_default_bg_c, 3);
            mName.setText(goods.dishName);
            // The text already set in the layout serves as the format pattern, so the placeholders
            // in that text decide the shown price and taste.
            mPrice.setText(String.format(mPrice.getText().toString(), goods.avgPrice));
            mTaste.setText(String.format(mTaste.getText().toString(), goods.tasteDesc));
            // The location array must exist with at least two entries; a missing key gives null
            // and the next line throws.
            location = getArguments().getIntArray("location");
            startX = location[0];
            // The start point is the given location lifted by 25 dp; if dpToPx returned 50 for 25
            // and 200 for 100, location {40, 600} gives startX 40, startY 550 and startTop 350.
            startY = location[1]- DensityUtil.dpToPx(getActivity(),25);
            imageHeight = DensityUtil.dpToPx(getActivity(), 80);
            imageWidth = DensityUtil.dpToPx(getActivity(), 100);
            screenWidth = DensityUtil.screenWidth;
            targetHeight = DensityUtil.dpToPx(getActivity(), 240);
            animHelper = new android.animation.ArgbEvaluator();
            // The image starts at 100 dp wide by 80 dp high; the listener receives these same
            // params to change them while animating.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth,imageHeight);
            int  startTop = startY - DensityUtil.dpToPx(getActivity(), 100);

            // Created once per fragment, so the animated range keeps the startX of the first setup
            // even if location changes later.
            if (animator == null) {
                animator = android.animation.ValueAnimator.ofInt(new int[]{startX,0});
                animator.setDuration(250L);
                animator.setInterpolator(new DecelerateInterpolator());
            }
            // Every setup adds another listener to the same animator; earlier ones stay attached.
            animator.addUpdateListener(new PictureZoomUpdateListener(this,startTop,params));
            // Only when "stute" is 1 is the image moved to the start margins and animator.start()
            // called. Any other value, including a missing key that reads as 0, leaves the layout
            // position as it is.
            if(getArguments().getInt("stute") == 1){
                // Margins are applied before start so the first frame begins at the passed-in
                // screen point.
                params.setMargins(startX,startY,0,0);
                mImageView.setLayoutParams(params);
                animator.start();
            }
        }
        linearLayout.setOnTouchListener(new PictureItemTouchListener(this));
        return rootView;
    }

    private android.animation.ValueAnimator animator;
    android.animation.ArgbEvaluator animHelper ;
    /**
     * Filled from the arguments and dp conversions during view setup and read by the animation
     * listener.
     */
    int startX,startY,imageWidth,imageHeight,screenWidth,targetHeight;
    long delayMs,durationMs;
    float startScale,endScale;
    private int[] location;

    /**
     * Needs location already read from the arguments; it recomputes the sizes and reuses the
     * animator if one exists.
     */
    private void animateIn(){
        startX = location[0];
        startY = location[1]-DensityUtil.dpToPx(getActivity(),25);
        imageHeight = DensityUtil.dpToPx(getActivity(), 80);
        imageWidth = DensityUtil.dpToPx(getActivity(), 100);
        screenWidth = DensityUtil.screenWidth;
        targetHeight = DensityUtil.dpToPx(getActivity(), 240);
        animHelper = new android.animation.ArgbEvaluator();
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth,imageHeight);
        int  startTop = startY - DensityUtil.dpToPx(getActivity(), 100);

        if (animator == null) {
            animator = android.animation.ValueAnimator.ofInt(new int[]{startX,0});
            animator.setDuration(250L);
            animator.setInterpolator(new DecelerateInterpolator());
        }
        animator.addUpdateListener(new PictureZoomUpdateListener(this,startTop,params));
        if(getArguments().getInt("stute")==1){
            params.setMargins(startX,startY,0,0);
            mImageView.setLayoutParams(params);
            animator.start();
        }
    }

    /**
     * Same steps as onCreateView without inflating or binding, so the bound views must already
     * exist.
     */
    private void setupAndAnimate(){
        final Bundle bundle = getArguments();
        if (null != bundle) {
            position = bundle.getInt("user_arg_position");
            goods = MerchantDetailsLoader.getInstance().merchantDetail.dishes.get(position);
            ImageLoader.getInstance().display(goods.imageUrl, mImageView,
                    R.drawable.icon_default_bg_c, 3);
            mName.setText(goods.dishName);
            mPrice.setText(String.format(mPrice.getText().toString(), goods.avgPrice));
            mTaste.setText(String.format(mTaste.getText().toString(), goods.tasteDesc));
            location = getArguments().getIntArray("location");
            startX = location[0];
            startY = location[1]- DensityUtil.dpToPx(getActivity(),25);
            imageHeight = DensityUtil.dpToPx(getActivity(), 80);
            imageWidth = DensityUtil.dpToPx(getActivity(), 100);
            screenWidth = DensityUtil.screenWidth;
            targetHeight = DensityUtil.dpToPx(getActivity(), 240);
            animHelper = new android.animation.ArgbEvaluator();
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth,imageHeight);
            int  startTop = startY - DensityUtil.dpToPx(getActivity(), 100);

            if (animator == null) {
                animator = android.animation.ValueAnimator.ofInt(new int[]{startX,0});
                animator.setDuration(250L);
                animator.setInterpolator(new DecelerateInterpolator());
            }
            animator.addUpdateListener(new PictureZoomUpdateListener(this,startTop,params));
            if(getArguments().getInt("stute")==1){
                params.setMargins(startX,startY,0,0);
                mImageView.setLayoutParams(params);
                animator.start();
            }
        }
        linearLayout.setOnTouchListener(new PictureItemTouchListener(this));
    }

}
