package com.solvitro.groupon.core.discover.ItemVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView whose subclass fits the video picture into the view by its own transform.
 */
public abstract class ScalableTextureView extends TextureView {

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the transform that scales the video picture to this view.
     */
    public abstract void updateTextureTransform();
}
