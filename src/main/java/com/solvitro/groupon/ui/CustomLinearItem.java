package com.solvitro.groupon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitro.customer.R;

/**
 * Settings row: icon and label from XML attributes, a red tip, and a right-hand slot that holds
 * either the row's own text or a view the screen puts there.
 */
public class CustomLinearItem extends LinearLayout {

    private FrameLayout rightLayout;
    private TextView rightText;
    private View tipView;

    public CustomLinearItem(Context context) {
        this(context, null);
    }

    public CustomLinearItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_custom_linear_item, this, true);
        ImageView iconView = (ImageView) findViewById(R.id.linear_item_icon);
        TextView labelView = (TextView) findViewById(R.id.linear_item_text);
        rightLayout = (FrameLayout) findViewById(R.id.linear_item_right);
        rightText = (TextView) findViewById(R.id.linear_item_right_text);
        tipView = findViewById(R.id.linear_item_tip);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearItem);
        int icon = ta.getResourceId(R.styleable.CustomLinearItem_linear_item_icon, 0);
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(GONE);
        }
        labelView.setText(ta.getString(R.styleable.CustomLinearItem_linear_item_text));
        ta.recycle();
    }

    /**
     * Puts the view in the right-hand slot in place of what was there.
     */
    public final void setRightView(View view) {
        rightLayout.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams params = view.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) view.getLayoutParams()
                : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Without a gravity of its own the view sits at the right end, centred vertically.
        if (params.gravity == -1) {
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        rightLayout.addView(view, params);
    }

    public final void setRightText(String text) {
        if (rightText.getParent() != rightLayout) {
            setRightView(rightText);
        }
        rightText.setText(text);
    }

    public final void setTipVisibility(int visibility) {
        tipView.setVisibility(visibility);
    }
}
