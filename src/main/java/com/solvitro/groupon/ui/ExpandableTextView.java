package com.solvitro.groupon.ui;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitro.customer.R;

/**
 * Text that shows its first lines with a toggle below when it is longer, and unfolds or folds
 * with a height animation. The folded state of each list position is kept in the array that the
 * adapter hands in, so recycled rows show their own state.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;
    private static final int ANIMATION_DURATION = 300;

    TextView contentView;
    private TextView toggleView;
    /**
     * Content height that the running animation ends at.
     */
    int targetHeight;
    /**
     * Height of everything but the content, measured after layout by ExpandHeightUpdater.
     */
    int foldHeight;
    private boolean collapsed = true;
    private boolean relayout;
    private boolean animating;
    private int fullTextHeight;
    private int collapsedTextHeight;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_expandable_text, this, true);
        contentView = (TextView) findViewById(R.id.expandable_text);
        toggleView = (TextView) findViewById(R.id.expand_collapse);
        toggleView.setOnClickListener(this);
    }

    public final void setText(String text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        collapsed = collapsedStatus.get(position, true);
        clearAnimation();
        animating = false;
        toggleView.setText(collapsed ? "全文" : "收起");
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = LayoutParams.WRAP_CONTENT;
        }
        contentView.setMaxHeight(Integer.MAX_VALUE);
        relayout = true;
        contentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggleView.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = contentView.getLayout();
        if (layout == null || contentView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        fullTextHeight = contentView.getMeasuredHeight();
        collapsedTextHeight = layout.getLineTop(MAX_COLLAPSED_LINES)
                + contentView.getCompoundPaddingTop() + contentView.getCompoundPaddingBottom();
        if (collapsed) {
            contentView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggleView.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        post(new ExpandHeightUpdater(this));
    }

    @Override
    public void onClick(View view) {
        if (toggleView.getVisibility() != VISIBLE || animating) {
            return;
        }
        collapsed = !collapsed;
        toggleView.setText(collapsed ? "全文" : "收起");
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }
        animating = true;
        targetHeight = collapsed ? collapsedTextHeight : fullTextHeight;
        Animation animation = new HeightAnimation(contentView.getHeight(), targetHeight);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No taps reach the text while it is moving.
        return animating;
    }

    /**
     * At the start of an unfolding, lifts the line limit so the hidden lines come into view as
     * the height grows; a folding keeps its lines until it ends.
     */
    static void startToggle(TextView contentView, int targetHeight) {
        if (targetHeight > contentView.getHeight()) {
            contentView.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Hands the size back to the text and its line limit once the animation is over.
     */
    static void finishToggle(ExpandableTextView view) {
        view.animating = false;
        view.contentView.setMaxHeight(Integer.MAX_VALUE);
        view.contentView.setMaxLines(view.collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        view.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        view.requestLayout();
    }

    private final class HeightAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;

        HeightAnimation(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.endHeight = endHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int height = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            contentView.setMaxHeight(height);
            getLayoutParams().height = height + foldHeight;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
