/*
 * A marker view, inflated with an icon and left and right text views, that is positioned inside a
 * container by margins and keeps a Spot record of its content and position. Callers fill the
 * record with copyState, then place the view with showAt, which adds it to the container, or move
 * it with showAnimated. Both go through layoutAt, which clamps the offsets to the container,
 * builds RelativeLayout params and writes the resulting position into the record. The container
 * width is cached in showAt and also stands in for the container height.
 */
package com.solvitro.groupon.core.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.publish.util.LabelUtils;

public class LabelView extends LinearLayout {
    private static final int DEFAULT_DELAY = 600;
    private com.solvitro.groupon.core.publish.util.EmojiSpanBuilder listener;
    /**
     * Holds the name, id and type copied in copyState and the position written by layoutAt.
     */
    private Spot state = new Spot();
    private TextView rightTextView;
    TextView leftTextView;
    ImageView iconView;
    private float labelWidth = 0;
    private float labelHeight = 0;
    private int leftOffset = -1;
    private int topOffset = -1;
    /**
     * 0 means unknown, in which case getContainerWidth falls back to the screen width.
     */
    private int containerWidth = 0;

    /**
     * Once hideText sets this, later showAt calls hide both texts.
     */
    private boolean textHidden = false;

    public LabelView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_label, this);
        iconView = (ImageView) findViewById(R.id.label_icon);
        leftTextView = (TextView) findViewById(R.id.label_text_left);
        rightTextView = (TextView) findViewById(R.id.label_text_right);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_label, this);
        iconView = (ImageView) findViewById(R.id.label_icon);
        leftTextView = (TextView) findViewById(R.id.label_text_left);
        rightTextView = (TextView) findViewById(R.id.label_text_right);
    }

    private Spot getState() {
        return state;
    }

    /**
     * Copies only name, id and type; the position fields are left for layoutAt to fill.
     */
    public final void copyState(Spot item) {
        state.setName(item.getName());
        state.setId(item.getId());
        state.setType(item.getType());
    }

    private void showAt(ViewGroup container, int x, int y, boolean showRight) {
        labelWidth = container.getWidth();
        labelWidth = labelWidth <= 0 ? DensityUtil.screenWidth : labelWidth;
        containerWidth = (int) labelWidth;
        labelHeight = labelWidth;
        if (showRight) {
            rightTextView.setVisibility(View.VISIBLE);
            leftTextView.setVisibility(View.GONE);
            layoutAt(x, y);
            container.addView(this);
        } else {
            rightTextView.setVisibility(View.GONE);
            leftTextView.setVisibility(View.VISIBLE);
            layoutAt(x, y);
            container.addView(this);
        }
    }

    /**
     * 显示指定位置标签，包括宽高，位置等等
     */
    public final void showAt(ViewGroup container, int x, int y) {
        // A point in the right half of the container calls hide on the record before the
        // visibility branches below run.
        if (x > container.getWidth() / 2) {
            state.hide();
        }
        labelWidth = container.getWidth();
        // A container not yet measured reports 0, so the screen width is used instead; the height
        // is taken equal to the width.
        labelWidth = labelWidth <= 0 ? DensityUtil.screenWidth : labelWidth;
        containerWidth = (int) labelWidth;
        labelHeight = labelWidth;
        if (textHidden) {
            rightTextView.setVisibility(GONE);
            leftTextView.setVisibility(GONE);
            layoutAt(x, y);
            container.addView(this);
        } else if (state.isVisible()) {
            rightTextView.setVisibility(View.VISIBLE);
            leftTextView.setVisibility(View.GONE);
            layoutAt(x, y);
            container.addView(this);
        } else {
            // The left text is INVISIBLE rather than GONE, so it still takes space; the view is
            // added at 20,20, and an ExitHandler holding the requested x and y is posted to the
            // view.
            rightTextView.setVisibility(GONE);
            leftTextView.setVisibility(View.INVISIBLE);
            layoutAt(20, 20);
            container.addView(this);
            post(new ExitHandler(this, x, y));
        }
    }

    /**
     * 标签布局
     */
    final void layoutAt(int leftOffset, int topOffset) {
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the view inside the container: with width 1080, an offset of 1000 and a 200px
        // view, the offset becomes 880; before measuring getWidth is 0, so only offsets past the
        // container are cut back.
        if (getContainerWidth() - this.leftOffset - getWidth() < 0) {
            this.leftOffset = getContainerWidth() - getWidth();
        }
        // The vertical limit also uses the container width, because the container is treated as
        // square.
        if (getContainerWidth() - this.topOffset - getHeight() < 0) {
            this.topOffset = getContainerWidth() - getHeight();
        }

        // A negative offset, left when the view is larger than the container, is replaced by
        // centering on that axis.
        if (this.leftOffset < 0 && this.topOffset < 0) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (this.leftOffset < 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, this.topOffset, 0, 0);
        } else if (this.topOffset < 0) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMargins(this.leftOffset, 0, 0, 0);
        } else {
            params.setMargins(this.leftOffset, this.topOffset, 0, 0);
        }
        // The clamped offsets are stored after conversion by LabelUtils.designToScreen against the
        // width and the height.
        state.setLatitude(LabelUtils.designToScreen(this.leftOffset, labelWidth));
        state.setLongitude(LabelUtils.designToScreen(this.topOffset, labelHeight));
        // These are RelativeLayout params, so the rules and margins take effect when the parent is
        // a RelativeLayout.
        setLayoutParams(params);
    }

    private void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    private int getContainerWidth() {
        return containerWidth > 0 ? containerWidth : DensityUtil.screenWidth;
    }

    private void hideText() {
        textHidden = true;
        leftTextView.setVisibility(GONE);
        rightTextView.setVisibility(GONE);
    }

    private void startPulseAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales the icon up to 1.5 about its center while fading it toward 0.1; the set's 1800ms
        // duration applies to both parts.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1800);
        scaleAnimation.setRepeatCount(10);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
        alphaAnimation.setRepeatCount(1);
        animationSet.setDuration(1800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iconView.startAnimation(animationSet);
    }

    public final void showAnimated(int x, int y) {
        // Negative coordinates are raised to 0 before layoutAt clamps them; the pulse that follows
        // is the same one startPulseAnimation builds.
        x = x < 0 ? 0 : x;
        y = y < 0 ? 0 : y;
        layoutAt(x, y);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1800);
        scaleAnimation.setRepeatCount(10);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
        alphaAnimation.setRepeatCount(1);
        animationSet.setDuration(1800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iconView.startAnimation(animationSet);
    }

}
