/*
 * RelativeLayout that stacks a GPUImageView for the photo, an overlay holding label items, and tag
 * frames (PublishEditorFrameLayout) for one page of the publish draft. The constructor inflates
 * the image view and overlay and takes the sticker groups and filter list from the PublishDraft
 * singleton. It also wires the overlay's focus, tap, change and touch listeners to this view.
 * showPage restores that page's labels and tag frames from the draft, and loadImage loads a file
 * path through ImageLoader with PreImageLoadListener. snapToEdge animates an out-of-range position
 * back through PreImageSlideListener.
 */
package com.solvitro.groupon.core.publish.ui;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.image.loader.DisplayOptions;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.bean.share.ResultTags;
import com.solvitro.groupon.common.bean.share.RestoreSingleTags;
import com.solvitro.groupon.common.bean.share.RestoreTags;
import com.solvitro.groupon.core.publish.LabelView;
import com.solvitro.groupon.core.publish.MyImageViewDrawableOverlay;
import com.solvitro.groupon.core.publish.PublishDraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.ah;

public class PreImageView extends RelativeLayout {
    /**
     * snapToEdge sets orientation with these values as plain numbers: 0 when height/width is below
     * 0.988, 2 when it equals 0.988, and 1 when it is above.
     */
    private static final int MODE_LANDSCAPE = 2;
    private static final int MODE_NONE = 0;
    private static final int MODE_PORTRAIT = 1;
    /**
     * snapMode takes 3 when the left edge is out of range and 4 when the top is.
     */
    private static final int STATE_SNAP_X = 3;
    private static final int STATE_SNAP_Y = 4;
    public Bitmap bitmap;
    public MyImageViewDrawableOverlay drawableOverlay;
    public boolean editable;
    public boolean modified;
    /**
     * This is the same list object as PublishDraft's gpuFilters, not a copy, so both sides see
     * each change.
     */
    ArrayList<ah> filters;
    public GPUImageView gpuImageView;
    public List<LabelView> labels;
    public ArrayList<ArrayList<String>> pathGroups;
    /**
     * The draft's stickerViews list itself, holding one label group per page, which showPage
     * indexes by page.
     */
    private ArrayList<CopyOnWriteArrayList<LabelItem>> labelGroups;
    public CopyOnWriteArrayList<LabelItem> overlayList = new CopyOnWriteArrayList<>();
    public View overlayView;
    public String currentPath;
    Bitmap previewBitmap;
    boolean autoSnap = true;
    /**
     * showPage appends each new tag frame here and to the layout and removes none, so calling it
     * again keeps the earlier frames.
     */
    public ArrayList<PublishEditorFrameLayout> frameLayouts = new ArrayList<>();
    public ArrayList<ResultTags> beanList = new ArrayList<>();
    public int itemIndex;
    /**
     * Holds the last frame created by showPage.
     */
    public PublishEditorFrameLayout currentFrame = null;
    public LabelView labelView;
    int orientation;
    int snapMode;
    int currentPage;
    int scrollX;
    int touchX;
    int touchY;
    int pendingIndex;
    /**
     * The start value of the snap animation, which is the left or top that snapToEdge found out of
     * range.
     */
    int savedPosition;
    public int selectedIndex;

    public PreImageView(Context context) {
        this(context, null);
    }

    public PreImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.bitmap = null;
        this.labels = new ArrayList<>();
        this.pathGroups = new ArrayList<>();
        this.editable = false;
        this.modified = false;
        this.gpuImageView = (GPUImageView) LayoutInflater.from(getContext()).inflate(R.layout.detail_pre_image_item, null).findViewById(R.id.gpuimage);
        addView(this.gpuImageView);
        // References to the draft singleton's lists are taken once, here.
        this.labelGroups = PublishDraft.getInstance().stickerViews;
        this.filters = PublishDraft.getInstance().gpuFilters;
        if (this.overlayView == null) {
            this.overlayView = LayoutInflater.from(getContext()).inflate(R.layout.view_drawable_overlay, null);
        }
        this.drawableOverlay = (MyImageViewDrawableOverlay) this.overlayView.findViewById(R.id.drawable_overlay);
        // -1 is MATCH_PARENT for both sides. Because the overlay is added after the image view, it
        // covers the image and is drawn on top.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.drawableOverlay.setLayoutParams(layoutParams);
        this.drawableOverlay.setFocusListener(new OverlayFocusListener(this));
        this.drawableOverlay.setTapListener(new OverlayTapListener(this));
        this.drawableOverlay.setChangeListener(new OverlayChangeListener(this));
        this.overlayView.setLayoutParams(layoutParams);
        addView(this.overlayView);
        // The touch listener is bound only here, after the other three overlay listeners.
        bindOverlayListener();
    }

    /**
     * Repeats the constructor's inflation and listener wiring, except for the touch listener set
     * by bindOverlayListener.
     */
    private void initViews() {
        this.gpuImageView = (GPUImageView) LayoutInflater.from(getContext()).inflate(R.layout.detail_pre_image_item, null).findViewById(R.id.gpuimage);
        addView(this.gpuImageView);
        this.labelGroups = PublishDraft.getInstance().stickerViews;
        this.filters = PublishDraft.getInstance().gpuFilters;
        if (this.overlayView == null) {
            this.overlayView = LayoutInflater.from(getContext()).inflate(R.layout.view_drawable_overlay, null);
        }
        this.drawableOverlay = (MyImageViewDrawableOverlay) this.overlayView.findViewById(R.id.drawable_overlay);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.drawableOverlay.setLayoutParams(layoutParams);
        this.drawableOverlay.setFocusListener(new OverlayFocusListener(this));
        this.drawableOverlay.setTapListener(new OverlayTapListener(this));
        this.drawableOverlay.setChangeListener(new OverlayChangeListener(this));
        this.overlayView.setLayoutParams(layoutParams);
        addView(this.overlayView);
    }

    // Animates the view back inside the visible area after it was dragged out of bounds.
    @TargetApi(11)
    private void snapToEdge() {
        // The default target of 0 is the edge used when the view overshoots right or down.
        int target = 0;
        // Width 800 and height 600 give 0.75, so orientation 0; width 800 and height 1000 give
        // 1.25, so orientation 1.
        if ((getHeight() + 0.0f) / getWidth() < 0.988) {
            this.orientation = 0;
        }
        if ((getHeight() + 0.0f) / getWidth() == 0.988f) {
            this.orientation = 2;
        }
        if ((getHeight() + 0.0f) / getWidth() > 0.988) {
            this.orientation = 1;
        }
        // Allowed left range is [DensityUtil.screenWidth - width, 0], and allowed top range is [DensityUtil.screenWidth
        // * 0.988 - height, 0]. snapMode and savedPosition are not reset here, so earlier values
        // stay when nothing is out of range.
        if (getLeft() <= 0 && getLeft() >= DensityUtil.screenWidth - getWidth()) {
            // In orientation 0 the top is checked only when the left is in range, so a horizontal
            // overshoot takes priority.
            if (this.orientation == 0 && (getTop() > 0 || getTop() < (DensityUtil.screenWidth * 0.988) - getHeight())) {
                this.snapMode = 4;
                this.savedPosition = getTop();
            }
        } else {
            this.snapMode = 3;
            this.savedPosition = getLeft();
        }
        // Orientation 1 checks the top regardless of the left check, so a view out of range on
        // both axes ends with snapMode 4.
        if (this.orientation == 1 && (getTop() > 0 || getTop() < (DensityUtil.screenWidth * 0.988) - getHeight())) {
            this.snapMode = 4;
            this.savedPosition = getTop();
        }
        // The starting left and top are passed to PreImageSlideListener along with each animated
        // value.
        int left = getLeft();
        int top = getTop();
        ValueAnimator animator;
        switch (this.orientation) {
            case 0:
                // With screenWidth 1080 and width 1500 the left range is [-420, 0], so left -500
                // animates to -420 and left 30 animates to 0.
                if (this.snapMode == STATE_SNAP_X) {
                    // Too far left snaps to DensityUtil.screenWidth - width; too far right snaps to 0.
                    animator = ValueAnimator.ofInt(this.savedPosition, getLeft() <= 0 ? DensityUtil.screenWidth - getWidth() : target);
                    break;
                }
                // A vertical overshoot in orientation 0 always animates the top to 0.
                animator = ValueAnimator.ofInt(this.savedPosition, 0);
                break;
            case 1:
                // With screenWidth 1080 and height 1400 the top range is [-332.96, 0]. Top -400
                // animates to -332 after the int cast, and top 50 animates to 0.
                if (this.snapMode != STATE_SNAP_X && getTop() <= 0) {
                    target = (int) ((DensityUtil.screenWidth * 0.988) - getHeight());
                }
                animator = ValueAnimator.ofInt(this.savedPosition, target);
                break;
            case 2:
                // Orientation 2 always animates savedPosition to 0.
                animator = ValueAnimator.ofInt(this.savedPosition, 0);
                break;
            default:
                return;
        }
        // Each call builds and starts a new 150 ms animator, and none is stored in a field.
        animator.setDuration(150L);
        animator.addUpdateListener(new PreImageSlideListener(this, left, top));
        animator.start();
    }

    public final void showPage(int page) {
        // currentPage is set even when the page lies outside both draft lists.
        this.currentPage = page;
        // Labels are added to the overlay without clearing it first, and a page with no label
        // group adds nothing.
        if (page < this.labelGroups.size()) {
            CopyOnWriteArrayList<LabelItem> copyOnWriteArrayList = this.labelGroups.get(page);
            for (int index = 0; index < copyOnWriteArrayList.size(); index++) {
                this.drawableOverlay.addLabelItem(copyOnWriteArrayList.get(index));
            }
        }
        // Each restore entry with at least one tag becomes a new full-size frame; entries with an
        // empty tag list are skipped.
        if (page < PublishDraft.getInstance().items.size()) {
            RestoreTags restoreTags = PublishDraft.getInstance().items.get(page);
            for (int index = 0; index < restoreTags.restoreSingleTags.size(); index++) {
                RestoreSingleTags restoreSingleTags = restoreTags.restoreSingleTags.get(index);
                if (restoreSingleTags.tags.size() != 0) {
                    this.currentFrame = new PublishEditorFrameLayout(getContext(), null, true);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    // The -500 right margin widens the frame 500 px beyond this view's right edge.
                    layoutParams.setMargins(0, 0, -500, 0);
                    this.currentFrame.setLayoutParams(layoutParams);
                    // createStyle gets the tag count, the saved style and the side.
                    // placeStyleWithTags then puts the style at the saved posX and posY together
                    // with its tags.
                    BaseStyle style = this.currentFrame.createStyle(restoreSingleTags.tags.size(), restoreSingleTags.style, restoreSingleTags.right, getContext());
                    this.currentFrame.placeStyleWithTags(restoreSingleTags.posX, restoreSingleTags.posY, style, restoreSingleTags.right, restoreSingleTags.tags);
                    // Frames are added after the image and the overlay, so they draw above both.
                    addView(this.currentFrame);
                    this.frameLayouts.add(this.currentFrame);
                }
            }
        }
    }

    private void clearGpuImage() {
        // Empties the GPU view and drops the field. The view stays in this layout, and later code
        // reading gpuImageView gets null.
        if (this.gpuImageView != null) {
            this.gpuImageView.removeAllViews();
            this.gpuImageView = null;
        }
    }

    private void bindOverlayListener() {
        this.drawableOverlay.setTouchListener(new PreImageTouchListener(this));
    }

    public final void loadImage(String path) {
        this.currentPath = path;
        // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, which halves bitmap memory but
        // drops alpha.
        DisplayOptions options = new DisplayOptions.ImageOptionsBuilder().bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().loadImage("file://" + this.currentPath, options, new PreImageLoadListener(this));
    }

    public final void resetTouch() {
        this.touchY = 0;
        this.touchX = 0;
    }
}
