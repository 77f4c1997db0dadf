/*
 * Switches one overlay between an animated loading state and several result states, each made of a
 * picture and a message. showLoading makes the view visible, hides the text, puts the animation
 * list in the image slot and starts it. Each result method and hide stops that animation and, once
 * a drawable has been started, empties the image slot. The result methods then show a
 * state-specific picture through the background slot instead. The loading flag, the cached
 * animationDrawable and the two child views are shared by all these calls.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;

public class CustomLoadingView extends FrameLayout {

    private ImageView loadingImage;
    private TextView resultText;
    /**
     * True only from showLoading until the next result method or hide, each of which resets it to
     * false.
     */
    private boolean loading = false;
    /**
     * Drawable started by the last showLoading. It stays null until then, and the null checks in
     * the other state methods skip stopping the animation and clearing the image in that case.
     */
    private AnimationDrawable animationDrawable;;
    private Context context;
    private RotateAnimation rotateAnimation;
    View.OnClickListener clickListener;

    public CustomLoadingView(Context context) {
        super(context);
        this.context = context;
        // Attaching the inflated layout to this FrameLayout makes its children descendants of this
        // view, so initViews can find them by id; every constructor repeats this pair of steps.
        LayoutInflater.from(context).inflate(R.layout.custom_loading_view, this,
                true);
        initViews();
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_loading_view, this,
                true);
        initViews();
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_loading_view, this,
                true);
        initViews();
    }

    /**
     * Must run after inflation. Looks up the text and image children and routes taps on the image
     * to a LoadingClickListener built with this view.
     */
    private void initViews() {
        resultText = (TextView) findViewById(R.id.custom_load_result_text);
        loadingImage = (ImageView) findViewById(R.id.custom_loading_image);
        loadingImage.setOnClickListener(new LoadingClickListener(this));
    }

    public final boolean isLoading() {
        return loading;
    }

    public final void showLoading() {
        this.setVisibility(View.VISIBLE);
        if (null != loadingImage) {
            // Clears any leftover view animation and the picture that a result method put in the
            // background slot, so only the animated image shows.
            loadingImage.clearAnimation();
            loadingImage.setBackgroundResource(0);
        }
        loading = true;
        // The animation list must be the current image before getDrawable is read below, because
        // the cast expects an AnimationDrawable.
        loadingImage.setImageResource(R.drawable.loading_animator_list);
        resultText.setVisibility(View.INVISIBLE);
        // 重新设置图片后 drawable 可能是新的实例，需要重新获取并启动
        animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
    }

    public final void showNetworkError() {
        loading = false;
        this.setVisibility(View.VISIBLE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }

        // Result pictures go in the background slot, which is separate from the image slot the
        // animation used.
        loadingImage.setBackgroundResource(R.drawable.ic_no_network);
        resultText.setVisibility(View.VISIBLE);
        // Indices 0 to 5 are the six-character first line, drawn at 15dp in the black text color.
        // Indices 6 and 7 are the two newlines. The 12dp span from 7 to 20 runs through the
        // twelve-character second line to the end of the 20-character string.
        SpannableString ss = new SpannableString("获取数据失败\n\n请检查网络后点击重新加载");
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(15.0F)), 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.color_normal_text_color_black)), 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // dpToPx converts the dp sizes to pixels, because the one-argument AbsoluteSizeSpan takes
        // its size in pixels.
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(12.0F)), 7, 20,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultText.setText(ss);
    }

    /**
     * Same stop-and-swap steps as showNetworkError, but with a plain message and no spans.
     */
    public final void showNoResult() {
        loading = false;
        this.setVisibility(View.VISIBLE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }

        loadingImage.setBackgroundResource(R.drawable.ic_no_result);
        resultText.setVisibility(View.VISIBLE);

        resultText.setText("暂无相关内容");
    }

    /**
     * Shares the ic_no_result picture with showNoResult and showNoPromotion; only the message
     * differs.
     */
    public final void showNoMessage() {
        loading = false;
        this.setVisibility(View.VISIBLE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }

        loadingImage.setBackgroundResource(R.drawable.ic_no_result);
        resultText.setVisibility(View.VISIBLE);

        resultText.setText("还没有消息哦");
    }

    public final void showNoComments() {
        loading = false;
        this.setVisibility(View.VISIBLE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }

        loadingImage.setBackgroundResource(R.drawable.icon_common_no_comments);
        resultText.setVisibility(View.VISIBLE);

        resultText.setText("暂时无人评论\n快来抢沙发");
    }

    public final void showNoOrder() {
        // hide runs first and already stops the animation, clears both slots and resets the flag.
        // The lines after it repeat those steps before the order picture is set.
        hide();
        loading = false;
        this.setVisibility(View.VISIBLE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }

        loadingImage.setBackgroundResource(R.drawable.ic_no_order);
        resultText.setVisibility(View.VISIBLE);

        resultText.setText("没有找到相关订单");
    }

    public final void showNoFavorites() {
        loading = false;
        this.setVisibility(View.VISIBLE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }

        loadingImage.setBackgroundResource(R.drawable.icon_no_following);
        resultText.setVisibility(View.VISIBLE);

        resultText.setText("暂无收藏内容");
    }

    public final void showNoPromotion() {
        loading = false;
        this.setVisibility(View.VISIBLE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }

        loadingImage.setBackgroundResource(R.drawable.ic_no_result);
        resultText.setVisibility(View.VISIBLE);

        resultText.setText("暂无相关推广内容");
    }

    /**
     * GONE also takes the view out of layout. Unlike the result states, this clears the background
     * picture, so no picture remains if the view is later made visible directly.
     */
    public final void hide() {
        loading = false;
        this.setVisibility(View.GONE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }
        loadingImage.setBackgroundResource(0);
    }

    public final void showLoadWebFail() {
        loading = false;
        this.setVisibility(View.VISIBLE);

        // 停止动画
        loadingImage.clearAnimation();
        if (null != animationDrawable) {
            animationDrawable.stop();
            loadingImage.setImageResource(0);
        }

        loadingImage.setBackgroundResource(R.drawable.icon_fail_loading_web);
        resultText.setVisibility(View.VISIBLE);
        // Unlike the other states, the message comes from a string resource read through the
        // stored context.
        resultText.setText(context.getResources().getString(
                R.string.loading_notify_loading_web_fail));
    }

    private void setReloadListener(OnClickListener reloadListener) {
        this.clickListener = reloadListener;
    }

}
