/*
 * Wraps a platform Dialog whose window is placed by gravity and offset and given a window
 * animation. Each constructor captures the dialog's Window once. showAt then sets the content
 * view, applies the animation when animStyle is non-zero, clears the background and decor padding,
 * writes the stored size, gravity and y offset into the window attributes, and finally shows the
 * dialog. The public five-argument constructor is the only one that sets width and height, so the
 * shorter constructors leave both at 0. applyWindowParams repeats the same attribute setup with an
 * x offset, but it neither sets content nor shows the dialog.
 */
package com.solvitro.groupon.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.solvitro.customer.R;

public final class AnimatedDialog extends Dialog {
    private Window window = null;
    private Context context;
    /**
     * Default gravity and animation for the shorter constructors; each longer constructor
     * overrides one more of these values.
     */
    private int gravity = 48;
    private int animStyle = R.style.CustomDialogTopAnim;
    private int width;
    private int height;

    private AnimatedDialog(Context context) {
        super(context);
        this.context = context;
        this.window = getWindow();
    }

    private AnimatedDialog(Context context, int gravity) {
        super(context);
        this.context = context;
        this.gravity = gravity;
        this.window = getWindow();
    }

    private AnimatedDialog(Context context, int gravity, int animStyle) {
        super(context);
        this.context = context;
        this.gravity = gravity;
        this.animStyle = animStyle;
        this.window = getWindow();
    }

    public AnimatedDialog(Context context, int gravity, int animStyle, int width, int height) {
        super(context);
        this.context = context;
        this.gravity = gravity;
        this.animStyle = animStyle;
        this.window = getWindow();
        this.width = width;
        this.height = height;
    }

    /**
     * With animStyle at 0, showAt and applyWindowParams skip setWindowAnimations, so the window
     * keeps whatever animation it already had.
     */
    private void clearAnimStyle() {
        this.animStyle = 0;
    }

    public final void showAt(View view, int y) {
        // The platform rejects feature requests once content has been added, so
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        if (this.animStyle != 0) {
            this.window.setWindowAnimations(this.animStyle);
        }
        this.window.setBackgroundDrawableResource(R.color.color_transparent);
        // Clearing the decor background and padding makes the content view occupy the window
        // without the default frame inset.
        View decorView = this.window.getDecorView();
        decorView.setBackgroundColor(0);
        decorView.setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams attributes = this.window.getAttributes();
        // Size comes straight from the fields, so a dialog built by a constructor that does not
        // set them is laid out with width 0 and height 0.
        attributes.width = this.width;
        attributes.height = this.height;
        attributes.x = 0;
        attributes.y = y;
        attributes.gravity = this.gravity;
        attributes.horizontalMargin = 0.0f;
        attributes.verticalMargin = 0.0f;
        attributes.horizontalWeight = 0.0f;
        attributes.verticalWeight = 0.0f;
        attributes.alpha = 1.0f;
        this.window.setAttributes(attributes);
        show();
    }

    private void applyWindowParams(int x, int y) {
        if (this.animStyle != 0) {
            this.window.setWindowAnimations(this.animStyle);
        }
        this.window.setBackgroundDrawableResource(R.color.color_transparent);
        View decorView = this.window.getDecorView();
        decorView.setBackgroundColor(0);
        decorView.setPadding(0, 0, 0, 0);
        // Same attribute writes as showAt, except that x is taken from the argument instead of
        // being forced to 0.
        android.view.WindowManager.LayoutParams attributes = this.window.getAttributes();
        attributes.width = this.width;
        attributes.height = this.height;
        attributes.x = x;
        attributes.y = y;
        attributes.gravity = this.gravity;
        attributes.horizontalMargin = 0.0f;
        attributes.verticalMargin = 0.0f;
        attributes.horizontalWeight = 0.0f;
        attributes.verticalWeight = 0.0f;
        attributes.alpha = 1.0f;
        this.window.setAttributes(attributes);
    }
}
