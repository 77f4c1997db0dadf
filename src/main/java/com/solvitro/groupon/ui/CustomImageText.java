/*
 * Wraps an inflated picture and a label in a vertical, centred column; the screen sets the size,
 * picture and text and then shows each part on its own.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;

/**
 * Picture with a label under it (a prize slot of the lottery); both stay hidden until shown.
 */
public class CustomImageText extends LinearLayout {

    private ImageView imageView;
    private TextView labelView;

    public CustomImageText(Context context) {
        this(context, null);
    }

    public CustomImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_custom_image_text, this, true);
        imageView = (ImageView) findViewById(R.id.image_text_image);
        labelView = (TextView) findViewById(R.id.image_text_label);
    }

    /**
     * Sizes only the picture, in pixels, through its layout params; the label keeps its own size.
     */
    public final void setSize(int width, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    public final void setImage(String url) {
        // Hands the address and the target view to the project's loader, which fills the picture.
        ImageLoader.getInstance().display(url, imageView);
    }

    public final void show() {
        // Only the picture is shown here; the label needs showLabel.
        imageView.setVisibility(VISIBLE);
    }

    public final void setLabel(String label) {
        labelView.setText(label);
    }

    public final void showLabel() {
        labelView.setVisibility(VISIBLE);
    }
}
