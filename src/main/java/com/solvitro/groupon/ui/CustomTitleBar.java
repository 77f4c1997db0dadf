/*
 * A title bar whose background color, left and right icons, and left, middle and right texts come
 * from XML attributes. The constructor copies the attributes into fields and inflates
 * view_title_bar into this layout. onFinishInflate then finds the children and applies the fields:
 * an icon shows only for a non-zero resource id, a text shows only when non-empty, and the rest
 * are hidden with GONE. The setters and hide methods use the child references found there, so
 * onFinishInflate must have run outside edit mode first. Click listeners go on the left and right
 * area containers, wrapped in a ThrottledClickListener.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.sys.click.ThrottledClickListener;

public class CustomTitleBar extends RelativeLayout {

    private RelativeLayout outer_frame;
    private TextView title_left_text, title_middle_text, title_right_text;
    private ImageView title_left_icon, title_right_icon;
    private int backgroundColor;
    private String title_left_text_text, title_middle_text_text, title_right_text_text;
    private int title_left_icon_src ;
    private int title_right_icon_src ;

    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 下标为 R.styleable.CustomTitleBar 中属性的顺序
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        // Indices follow the attribute order. The color falls back to the color_main_title_bg
        // resource, missing icons fall back to id 0, and missing texts come back as null, which
        // the later checks treat as absent.
        backgroundColor = ta.getColor(0, getResources().getColor(R.color.color_main_title_bg));
        title_left_text_text = ta.getString(3);
        title_left_icon_src = ta.getResourceId(2, 0);
        title_middle_text_text = ta.getString(4);
        title_right_text_text = ta.getString(5);
        title_right_icon_src = ta.getResourceId(6, 0);

        // 布局视图
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
            ta.recycle();
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
            ta.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (!isInEditMode()) {
            outer_frame = (RelativeLayout) findViewById(R.id.title_out_frame);
            title_left_icon = (ImageView) findViewById(R.id.title_left_btn);
            title_left_text = (TextView) findViewById(R.id.title_left);
            title_middle_text = (TextView) findViewById(R.id.title_middle);
            title_right_icon = (ImageView) findViewById(R.id.title_right_btn);
            title_right_text = (TextView) findViewById(R.id.title_right);

            outer_frame.setBackgroundColor(backgroundColor);
            // An icon attribute left unset keeps id 0, so its ImageView is hidden and takes no
            // space.
            if (title_left_icon_src != 0) {
                title_left_icon.setImageResource(title_left_icon_src);
                title_left_icon.setVisibility(VISIBLE);
            } else {
                title_left_icon.setVisibility(GONE);
            }

            if (title_right_icon_src != 0) {
                title_right_icon.setImageResource(title_right_icon_src);
                title_right_icon.setVisibility(VISIBLE);
            } else {
                title_right_icon.setVisibility(GONE);
            }

            // TextUtils.isEmpty counts both null and "" as empty, so a missing attribute hides the
            // text view.
            String leftText = title_left_text_text;
            if (!TextUtils.isEmpty(leftText)) {
                title_left_text.setText(leftText);
                title_left_text.setVisibility(VISIBLE);
            } else {
                title_left_text.setVisibility(GONE);
            }


            // The middle text goes through the public setter, which applies the same
            // empty-means-GONE rule.
            setMiddleText(title_middle_text_text);

            String rightText = title_right_text_text;
            if (!TextUtils.isEmpty(rightText)) {
                title_right_text.setText(rightText);
                title_right_text.setVisibility(VISIBLE);
            } else {
                title_right_text.setVisibility(GONE);
            }

        }
    }

    private void setRightText(String right_text) {
        if (!TextUtils.isEmpty(right_text)) {
            title_right_text.setText(right_text);
            title_right_text.setVisibility(VISIBLE);
        } else {
            title_right_text.setVisibility(GONE);
        }
    }

    private void setLeftText(String left_text) {
        if (!TextUtils.isEmpty(left_text)) {
            title_left_text.setText(left_text);
            title_left_text.setVisibility(VISIBLE);
        } else {
            title_left_text.setVisibility(GONE);
        }
    }
    public final void setMiddleText(String middle_text) {
        if (!TextUtils.isEmpty(middle_text)) {
            title_middle_text.setText(middle_text);
            title_middle_text.setVisibility(VISIBLE);
        } else {
            title_middle_text.setVisibility(GONE);
        }
    }

    /**
     * Clearing the area's listener as well as hiding its views stops taps on the now empty area
     * from reaching a handler.
     */
    private void hideLeft() {
        title_left_text.setVisibility(GONE);
        title_left_icon.setVisibility(GONE);
        findViewById(R.id.title_left_area).setOnClickListener(null);
    }

    private void hideRight() {
        title_right_text.setVisibility(GONE);
        title_right_icon.setVisibility(GONE);
        findViewById(R.id.title_right_area).setOnClickListener(null);
    }

    /**
     * Each call replaces the area's previous listener with a new wrapper around the given one.
     */
    public final void setLeftClickListener(final OnClickListener listener) {
        findViewById(R.id.title_left_area).setOnClickListener(
                new ThrottledClickListener(listener));
    }
    private void setRightClickListener(final OnClickListener listener) {
        findViewById(R.id.title_right_area).setOnClickListener(
                new ThrottledClickListener(listener));
    }
}
