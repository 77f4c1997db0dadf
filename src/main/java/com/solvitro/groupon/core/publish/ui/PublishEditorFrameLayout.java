/*
 * Lays out a picture-style view plus up to three text tags inside a FrameLayout, and lets the user
 * drag or tap to restyle them. The data constructor, or createStyle followed by
 * placeStyleWithTags, builds a BaseStyle subclass and positions it by its left and top margins.
 * Each tag is then placed beside the style using fixed gaps and reads its text from the shared
 * tagTexts list by index. When editable, the style and its tags share one DragTouchListener:
 * dragging moves the current style and all tags by the finger offset, a tap shorter than 150 ms
 * swaps the style for the next in its group and rebuilds the tags, and a press held 700 ms without
 * moving more than 10 px fires a delete-confirm timer task. The style fields are the state the
 * listener reads to find which style is on screen.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.Timer;

public class PublishEditorFrameLayout extends FrameLayout {
    /**
     * Mode keys that createStyle builds from the digits of x_axis, y_axis and picNum; the constant
     * names do not follow those digits, e.g. STYLE_THREE_THREE is "321".
     */
    private static final String STYLE_ONE_ONE = "111";
    private static final String STYLE_ONE_TWO = "112";
    private static final String STYLE_TWO_ONE = "211";
    private static final String STYLE_TWO_TWO = "212";
    private static final String STYLE_TWO_THREE = "221";
    private static final String STYLE_TWO_FOUR = "222";
    private static final String STYLE_THREE_ONE = "331";
    private static final String STYLE_THREE_TWO = "332";
    private static final String STYLE_THREE_THREE = "321";
    private static final String STYLE_THREE_FOUR = "322";
    private static final String STYLE_THREE_FIVE = "311";
    private static final String STYLE_THREE_SIX = "312";
    /**
     * Keys passed to swapStyle to choose how the tags are rebuilt around the previous style; each
     * matches one case of its switch.
     */
    private static final String STYLE_TWO_ONE_ANCHOR = "2.1";
    private static final String STYLE_TWO_TWO_ANCHOR = "2.2";
    private static final String STYLE_THREE_ONE_ANCHOR = "3.1";
    private static final String STYLE_THREE_TWO_ANCHOR = "3.2";
    private static final String STYLE_THREE_THREE_ANCHOR = "3.3";
    private static final String STYLE_THREE_FOUR_ANCHOR = "3.4";
    private static final String STYLE_THREE_FIVE_ANCHOR = "3.5";
    private static final String STYLE_THREE_SIX_ANCHOR = "3.6";
    private static final String STYLE_ONE_ONE_ANCHOR = "1.1";
    private static final String STYLE_ONE_TWO_ANCHOR = "1.2";
    /**
     * Current style per layout variant; the data constructor, createStyle and the tap cycle in
     * onTouch assign them, and the drag and tap code treat a non-null field as a style on screen,
     * checking the fields in a fixed order.
     */
    private BaseStyle oneOneView;
    private BaseStyle oneTwoView;
    private BaseStyle twoOneView;
    private BaseStyle twoTwoView;
    private BaseStyle twoThreeView;
    private BaseStyle twoFourView;
    private BaseStyle threeOneView;
    private BaseStyle threeTwoView;
    private BaseStyle threeThreeView;
    private BaseStyle threeFourView;
    private BaseStyle threeFiveView;
    private BaseStyle threeSixView;
    /**
     * Default top-left of the style in pixels, set by the data constructor.
     */
    private int baseY = 0;
    private int baseX = 0;
    /**
     * Side of the square style view and the three vertical offsets of tags from its top, all
     * converted from dp to pixels in the data constructor.
     */
    private int styleSize;
    private int gapMedium;
    private int gapSmall;
    private int gapLarge;
    /**
     * Tag views for tagTexts indexes 0, 1 and 2; swapStyle replaces them with fresh TextViews, so
     * other references to the old ones go stale.
     */
    private TextView firstTag;
    private TextView secondTag;
    private TextView thirdTag;
    /**
     * Listener of the most recently added style; addTagView attaches this same instance to tags,
     * so a style must be added before its tags for the tags to drag with it.
     */
    private DragTouchListener dragListener;
    private boolean editable;
    /**
     * Tag texts read by index in addTagView; the list must hold more items than the highest index
     * placed.
     */
    private ArrayList<String> tagTexts;
    private int screenWidth;
    public int offsetX;
    public Handler handler = new DeleteConfirmHandler(this);
    Context context;
    public Point anchorPoint;

    /**
     * Passes 0 as defStyleAttr; the byte parameter only separates this signature from the public
     * two-argument one.
     */
    private PublishEditorFrameLayout(Context context, AttributeSet attrs, byte unused) {
        super(context, attrs, 0);
    }

    public PublishEditorFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }

    /**
     * Used by the data constructor, which has no AttributeSet.
     */
    private PublishEditorFrameLayout(Context context) {
        this(context, null);
    }

    public PublishEditorFrameLayout(Context context, ArrayList<String> tagTexts, boolean editable) {
        this(context);
        this.context = context;
        this.tagTexts = tagTexts;
        this.editable = editable;
        // Example at density 3 with a 1080 px screen: styleSize is 240, so baseX = 540 - 240 = 300
        // and the style's right edge falls on the screen centre; baseY = 300 + 120 = 420, the 120
        // being raw pixels.
        styleSize = DensityUtil.dip2px(context, 80.0F);
        gapMedium = DensityUtil.dip2px(context, 32.0F);
        gapSmall = DensityUtil.dip2px(context, 12.0F);
        gapLarge = DensityUtil.dip2px(context, 52.0F);
        // Read once here, so a later change to DensityUtil.screenWidth shifts neither the default
        // position nor the drag bounds in isWithinBounds.
        screenWidth = DensityUtil.screenWidth;
        baseX = (screenWidth / 2) - styleSize;
        baseY = baseX + 120;
        // All three tags are created up front even when fewer texts exist; only those with a
        // matching index are added as children.
        firstTag = new TextView(getContext());
        secondTag = new TextView(getContext());
        thirdTag = new TextView(getContext());
        // With a null list, a count outside 1 to 3, or editable false, nothing is added until
        // placeStyleWithTags is called.
        if (tagTexts != null) {
            int tagLength = tagTexts.size();
            if (editable) {
                switch (tagLength) {
                    // A single tag sits on the style's right edge, gapMedium below its top; with
                    // two tags the offsets are gapSmall and gapLarge, and with three they are
                    // gapSmall, gapMedium and gapLarge.
                    case 1:
                        oneOneView = new Style_one_one(getContext());
                        addStyleView(oneOneView, baseX, baseY);
                        addTagView(firstTag, 0, (baseX + styleSize), (baseY + gapMedium));
                        break;
                    case 2:
                        twoOneView = new Style_two_one(getContext());
                        addStyleView(twoOneView, baseX, baseY);
                        addTagView(firstTag, 0, (baseX + styleSize), (baseY + gapSmall));
                        addTagView(secondTag, 1, (baseX + styleSize), (baseY + gapLarge));
                        break;
                    case 3:
                        threeOneView = new Style_three_one(getContext());
                        addStyleView(threeOneView, baseX, baseY);
                        addTagView(firstTag, 0, (baseX + styleSize), (baseY + gapSmall));
                        addTagView(secondTag, 1, (baseX + styleSize), (baseY + gapMedium));
                        addTagView(thirdTag, 2, (baseX + styleSize), (baseY + gapLarge));
                        break;
                }
            }
        }
    }

    /**
     * Returns a new style for the concatenated decimal digits, e.g. (3, 2, 1) gives "321" and a
     * Style_three_three, and records it in the matching field so the touch listener can find it.
     * Any other combination, including multi-digit arguments such as (1, 12, 1) giving "1121",
     * returns null and changes no field. The view is not added here, and other style fields are
     * not cleared.
     */
    public final BaseStyle createStyle(int x_axis, int y_axis, int picNum, Context context) {
        BaseStyle baseStyle = null;
        String mode = "" + x_axis + y_axis + picNum;
        switch (mode) {
            case STYLE_ONE_ONE:
                baseStyle = new Style_one_one(context);
                oneOneView = baseStyle;
                break;
            case STYLE_ONE_TWO:
                baseStyle = new Style_one_two(context);
                oneTwoView = baseStyle;
                break;
            case STYLE_TWO_ONE:
                baseStyle = new Style_two_one(context);
                twoOneView = baseStyle;
                break;
            case STYLE_TWO_TWO:
                baseStyle = new Style_two_two(context);
                twoTwoView = baseStyle;
                break;
            case STYLE_TWO_THREE:
                baseStyle = new Style_two_three(context);
                twoThreeView = baseStyle;
                break;
            case STYLE_TWO_FOUR:
                baseStyle = new Style_two_four(context);
                twoFourView = baseStyle;
                break;
            case STYLE_THREE_ONE:
                baseStyle = new Style_three_one(context);
                threeOneView = baseStyle;
                break;
            case STYLE_THREE_TWO:
                baseStyle = new Style_three_two(context);
                threeTwoView = baseStyle;
                break;
            case STYLE_THREE_THREE:
                baseStyle = new Style_three_three(context);
                threeThreeView = baseStyle;
                break;
            case STYLE_THREE_FOUR:
                baseStyle = new Style_three_four(context);
                threeFourView = baseStyle;
                break;
            case STYLE_THREE_FIVE:
                baseStyle = new Style_three_five(context);
                threeFiveView = baseStyle;
                break;
            case STYLE_THREE_SIX:
                baseStyle = new Style_three_six(context);
                threeSixView = baseStyle;
                break;
        }
        return baseStyle;
    }

    /**
     * Adds baseStyle with its top-left at finalX, finalY, then places the tags from tagList. With
     * tagState 1 the tags go on the style's right edge, with tagState 2 they go through
     * addTagWithAnimation at finalX, and any other state adds only the style. tagList must be
     * non-null when tagState is 1 or 2, and a count outside 1 to 3 adds no tags.
     */
    public final void placeStyleWithTags(int finalX, int finalY, BaseStyle baseStyle, int tagState, ArrayList<String> tagList) {
        // Replaces the list addTagView reads, so it has to be set before any tag is added.
        this.tagTexts = tagList;
        // Adding the style first sets dragListener, which the tags then share.
        addStyleView(baseStyle, finalX, finalY);
        if (tagState == 1) {
            int tagLength = tagList.size();
            switch (tagLength) {
                case 1:
                    addTagView(firstTag, 0, (finalX + styleSize), (finalY + gapMedium));
                    break;
                case 2:
                    addTagView(firstTag, 0, (finalX + styleSize), (finalY + gapSmall));
                    addTagView(secondTag, 1, (finalX + styleSize), (finalY + gapLarge));
                    break;
                case 3:
                    // For three tags the third tag's position depends on the style:
                    // Style_three_one keeps it on the right edge at gapMedium, Style_three_three
                    // sends it through addTagWithAnimation at gapMedium, and every other style
                    // does so at gapLarge.
                    if (baseStyle instanceof Style_three_one) {
                        addTagView(thirdTag, 2, (finalX + styleSize), (finalY + gapMedium));
                        addTagView(firstTag, 0, (finalX + styleSize), (finalY + gapSmall));
                        addTagView(secondTag, 1, (finalX + styleSize), (finalY + gapLarge));
                    } else if (baseStyle instanceof Style_three_three) {
                        addTagWithAnimation(thirdTag, 2, finalX, (finalY + gapMedium));
                        addTagView(firstTag, 0, (finalX + styleSize), (finalY + gapSmall));
                        addTagView(secondTag, 1, (finalX + styleSize), (finalY + gapLarge));
                    } else {
                        addTagWithAnimation(thirdTag, 2, finalX, (finalY + gapLarge));
                        addTagView(firstTag, 0, (finalX + styleSize), (finalY + gapSmall));
                        addTagView(secondTag, 1, (finalX + styleSize), (finalY + gapLarge));
                    }
                    break;
            }
        }
        if (tagState == 2) {
            int tagLengthTop = tagList.size();
            switch (tagLengthTop) {
                case 1:
                    addTagWithAnimation(firstTag, 0, finalX, (finalY + gapMedium));
                    break;
                case 2:
                    addTagWithAnimation(firstTag, 0, finalX, (finalY + gapSmall));
                    addTagWithAnimation(secondTag, 1, finalX, (finalY + gapLarge));
                    break;
                case 3:
                    // Mirror of the tagState 1 case: the first two tags always go through
                    // addTagWithAnimation. Only Style_three_two does the same for the third;
                    // Style_three_four and the remaining styles put the third on the right edge at
                    // gapMedium or gapLarge.
                    if (baseStyle instanceof Style_three_two) {
                        addTagWithAnimation(thirdTag, 2, finalX, (finalY + gapMedium));
                        addTagWithAnimation(firstTag, 0, finalX, (finalY + gapSmall));
                        addTagWithAnimation(secondTag, 1, finalX, (finalY + gapLarge));
                    } else if (baseStyle instanceof Style_three_four) {
                        addTagView(thirdTag, 2, (finalX + styleSize), (finalY + gapMedium));
                        addTagWithAnimation(firstTag, 0, finalX, (finalY + gapSmall));
                        addTagWithAnimation(secondTag, 1, finalX, (finalY + gapLarge));
                    } else {
                        addTagView(thirdTag, 2, (finalX + styleSize), (finalY + gapLarge));
                        addTagWithAnimation(firstTag, 0, finalX, (finalY + gapSmall));
                        addTagWithAnimation(secondTag, 1, finalX, (finalY + gapLarge));
                    }
                    break;
            }
        }
    }

    /**
     * Adds the tag at tagX, tagY, then queues a ViewRemovalTask on the tag's message queue with
     * the same index and position; posting defers that task until after this call returns and the
     * tag is already a child.
     */
    private void addTagWithAnimation(TextView tagText, int index, int tagX, int tagY) {
        addTagView(tagText, index, tagX, tagY);
        tagText.post(new ViewRemovalTask(this, tagText, index, tagX, tagY));
    }

    /**
     * Same default placement as the data constructor: picks the first style of the one-, two- or
     * three-picture group by tagCount and puts the tags on its right edge. It does nothing when
     * editable is false or tagCount is outside 1 to 3.
     */
    private void addStyleForCount(int tagCount) {
        if (editable) {
            switch (tagCount) {
                case 1:
                    oneOneView = new Style_one_one(getContext());
                    addStyleView(oneOneView, baseX, baseY);
                    addTagView(firstTag, 0, (baseX + styleSize), (baseY + gapMedium));
                    break;
                case 2:
                    twoOneView = new Style_two_one(getContext());
                    addStyleView(twoOneView, baseX, baseY);
                    addTagView(firstTag, 0, (baseX + styleSize), (baseY + gapSmall));
                    addTagView(secondTag, 1, (baseX + styleSize), (baseY + gapLarge));
                    break;
                case 3:
                    threeOneView = new Style_three_one(getContext());
                    addStyleView(threeOneView, baseX, baseY);
                    addTagView(firstTag, 0, (baseX + styleSize), (baseY + gapSmall));
                    addTagView(secondTag, 1, (baseX + styleSize), (baseY + gapMedium));
                    addTagView(thirdTag, 2, (baseX + styleSize), (baseY + gapLarge));
                    break;
            }
        }
    }

    /**
     * Positions the square style by its left and top margins only, which FrameLayout measures from
     * its top-left corner when no gravity is set.
     */
    private void addStyleView(BaseStyle baseStyle, int x_axis, int y_axis) {
        FrameLayout.LayoutParams styleParams = new FrameLayout.LayoutParams(styleSize, styleSize);
        styleParams.setMargins(x_axis, y_axis, 0, 0);
        baseStyle.setLayoutParams(styleParams);
        addView(baseStyle);
        if (editable) {
            // A new listener replaces dragListener on every call, so tags added afterwards attach
            // to it and any drag state held by the previous listener is no longer shared.
            dragListener = new DragTouchListener();
            baseStyle.setOnTouchListener(dragListener);
        }
    }

    final void addTagView(TextView mTextView, int index, int finalX, int finalY) {
        // Removing first lets the same TextView be placed again; adding a view that still has a
        // parent throws IllegalStateException, and removing a view that is not a child does
        // nothing.
        this.removeView(mTextView);
        // The height is 50 raw pixels, not dp, while the width wraps the padded text.
        FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50);
        tagParams.setMargins(finalX, finalY, 0, 0);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(12.0F);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setBackgroundResource(R.drawable.shape_text_view_tag);
        mTextView.setLayoutParams(tagParams);
        // index must be below tagTexts.size(), or get throws IndexOutOfBoundsException; the three
        // spaces on each side widen the tag background around the text.
        mTextView.setText("   " + tagTexts.get(index) + "   ");
        addView(mTextView);
        // Uses whatever dragListener holds now, which is null if no style has been added yet in
        // editable mode.
        if (editable) {
            mTextView.setOnTouchListener(dragListener);
        }
    }

    /**
     * Shared touch handler for the style and its tags: it tracks raw screen positions between
     * events and moves the current style together with all tags, whichever of them was touched.
     */
    final class DragTouchListener implements View.OnTouchListener {
        final PublishEditorFrameLayout layout = PublishEditorFrameLayout.this;

        /**
         * Raw screen coordinates: down* is the reference point for the next shift, raw* is the
         * current event, and last* is the point being applied; onTouch moves down* to last* after
         * each applied step.
         */
        private int downRawX;
        private int downRawY;
        private int rawX;
        private int rawY;
        private int lastRawX;
        private int lastRawY;
        private long downTime = 0;
        private Timer longPressTimer;

        /**
         * Shifts a coordinate by the finger travel since the reference point, e.g. reference 300,
         * last 320 and left 100 give 120.
         */
        private int offsetX(int oldX) {
            return lastRawX + oldX - downRawX;
        }

        private int offsetY(int oldY) {
            return lastRawY + oldY - downRawY;
        }

        /**
         * Lays the view out at the shifted edges at once, then stores the new left and top as
         * margins so the next layout pass keeps the position instead of returning to the old
         * margins.
         */
        private void moveView(View moveView) {
            moveView.layout(offsetX(moveView.getLeft()), offsetY(moveView.getTop()), offsetX(moveView.getRight()),
                    offsetY(moveView.getBottom()));
            FrameLayout.LayoutParams styleParams = new LayoutParams(moveView.getWidth(), moveView.getHeight());
            styleParams.setMargins(moveView.getLeft(), moveView.getTop(), moveView.getRight(), moveView.getBottom());
            moveView.setLayoutParams(styleParams);
            moveView.requestLayout();
        }

        /**
         * Tests the shifted rectangle, not the current one. The left edge may go up to gapMedium
         * past the screen's left side and the right edge up to gapMedium past screenWidth. The top
         * must stay greater than 0, and the bottom must stay below this layout's bottom
         * coordinate. With gapMedium 96, a shifted left of -90 passes and -100 fails.
         */
        private boolean isWithinBounds(View targetView) {
            return targetView != null
                    && (offsetX(targetView.getLeft()) + gapMedium) > 0
                    && offsetY(targetView.getTop()) > 0
                    && (offsetX(targetView.getRight()) - gapMedium) < screenWidth
                    && offsetY(targetView.getBottom()) < getBottom();
        }

        /**
         * Shifts the tags by the same offset as the style so they travel with it; a tagSize
         * outside 1 to 3 moves none.
         */
        private void hideTagsFrom(int tagSize) {
            // Intentional fall-through: every tag up to the given count is moved.
            switch (tagSize) {
                case 3:
                    moveView(thirdTag);
                case 2:
                    moveView(secondTag);
                case 1:
                    moveView(firstTag);
            }
        }

        /**
         * Replaces a tag with a fresh TextView beside baseStyle, at the style's top plus height.
         * anchor true puts the new tag's right edge on the style's left edge, using the old tag's
         * last laid-out width; false puts the tag on the style's right edge. The caller must store
         * the returned view, because the old one is removed.
         */
        private TextView rebuildTagLeft(TextView oldTag, BaseStyle baseStyle, int index, int height, boolean anchor) {
            int rebuildX = anchor ? baseStyle.getLeft() - oldTag.getWidth() : baseStyle.getRight();
            PublishEditorFrameLayout.this.removeView(oldTag);
            TextView tagText = new TextView(PublishEditorFrameLayout.this.getContext());
            addTagView(tagText, index, rebuildX, (baseStyle.getTop() + height));
            return tagText;
        }

        /**
         * Same as rebuildTagLeft with the sides swapped: anchor true places the tag on the style's
         * right edge, false to the left of the style.
         */
        private TextView rebuildTagRight(TextView oldTag, BaseStyle baseStyle, int index, int height, boolean anchor) {
            int rebuildX = anchor ? baseStyle.getRight() : baseStyle.getLeft() - oldTag.getWidth();
            PublishEditorFrameLayout.this.removeView(oldTag);
            TextView tagText = new TextView(PublishEditorFrameLayout.this.getContext());
            addTagView(tagText, index, rebuildX, (baseStyle.getTop() + height));
            return tagText;
        }

        /**
         * Replaces oldStyle with newStyle at the same top-left and rebuilds the tags around
         * oldStyle's edges according to mode; a mode with no matching case leaves the tags as they
         * are. oldStyle's coordinates are read before it is removed, so it must still be laid out
         * when this is called, and the caller nulls its field afterwards.
         */
        private void swapStyle(BaseStyle oldStyle, BaseStyle newStyle, String mode) {
            // getLeft and getTop keep their values until the next layout pass, which the reads
            // below rely on after hiding.
            oldStyle.setVisibility(GONE);
            FrameLayout.LayoutParams styleParams = new FrameLayout.LayoutParams(styleSize, styleSize);
            styleParams.setMargins(oldStyle.getLeft(), oldStyle.getTop(), 0, 0);
            newStyle.setLayoutParams(styleParams);
            // Attaches the shared dragListener so taps and drags keep working on the replacement.
            newStyle.setOnTouchListener(dragListener);
            switch (mode) {
                case STYLE_THREE_ONE_ANCHOR:
                    firstTag  = rebuildTagLeft(firstTag, oldStyle, 0, gapSmall, true);
                    secondTag = rebuildTagLeft(secondTag, oldStyle, 1, gapMedium, true);
                    thirdTag = rebuildTagLeft(thirdTag, oldStyle, 2, gapLarge, true);
                    break;
                case STYLE_THREE_TWO_ANCHOR:
                    firstTag  = rebuildTagLeft(firstTag, oldStyle, 0, gapSmall, false);
                    secondTag = rebuildTagRight(secondTag, oldStyle, 1, gapMedium, false);
                    thirdTag = rebuildTagLeft(thirdTag, oldStyle, 2, gapLarge, false);
                    break;

                case STYLE_THREE_THREE_ANCHOR:
                    firstTag  = rebuildTagLeft(firstTag, oldStyle, 0, gapSmall, true);
                    secondTag = rebuildTagRight(secondTag, oldStyle, 1, gapMedium, true);
                    thirdTag = rebuildTagLeft(thirdTag, oldStyle, 2, gapLarge, true);
                    break;

                case STYLE_THREE_FOUR_ANCHOR:
                    firstTag  = rebuildTagRight(firstTag, oldStyle, 0, gapSmall, true);
                    secondTag = rebuildTagLeft(secondTag, oldStyle, 1, gapLarge, false);
                    thirdTag = rebuildTagRight(thirdTag, oldStyle, 2, gapLarge, false);
                    break;

                case STYLE_THREE_FIVE_ANCHOR:
                    firstTag  = rebuildTagLeft(firstTag, oldStyle, 0, gapSmall, true);
                    secondTag = rebuildTagLeft(secondTag, oldStyle, 1, gapLarge, false);
                    thirdTag = rebuildTagRight(thirdTag, oldStyle, 2, gapLarge, false);
                    break;

                case STYLE_THREE_SIX_ANCHOR:
                    firstTag  = rebuildTagRight(firstTag, oldStyle, 0, gapSmall, true);
                    secondTag = rebuildTagLeft(secondTag, oldStyle, 1, gapMedium, false);
                    thirdTag = rebuildTagRight(thirdTag, oldStyle, 2, gapLarge, true);
                    break;

                case STYLE_TWO_ONE_ANCHOR:
                    firstTag  = rebuildTagLeft(firstTag, oldStyle, 0, gapSmall, true);
                    secondTag = rebuildTagLeft(secondTag, oldStyle, 1, gapLarge, true);
                    break;
                case STYLE_TWO_TWO_ANCHOR:
                    firstTag  = rebuildTagLeft(firstTag, oldStyle, 0, gapSmall, false);
                    secondTag = rebuildTagLeft(secondTag, oldStyle, 1, gapLarge, false);
                    break;

                case STYLE_ONE_ONE_ANCHOR:
                    firstTag = rebuildTagLeft(firstTag, oldStyle, 0, gapMedium, true);
                    break;
                case STYLE_ONE_TWO_ANCHOR:
                    firstTag = rebuildTagLeft(firstTag, oldStyle, 0, gapMedium, false);
                    break;
            }
            // The new style is added last, so FrameLayout draws it above the rebuilt tags.
            PublishEditorFrameLayout.this.removeView(oldStyle);
            PublishEditorFrameLayout.this.addView(newStyle);
        }

        /**
         * A touch counts as moved once either axis differs by more than 10 px from the reference
         * point; after an applied drag step, that reference is the last processed point.
         */
        private boolean isMoved() {
            return Math.abs(rawX - downRawX) > 10 || Math.abs(rawY - downRawY) > 10;
        }

        /**
         * Returns true for every event so the view keeps receiving the rest of the gesture.
         * ACTION_DOWN starts the long-press timer, ACTION_MOVE drags once 150 ms have passed, and
         * ACTION_UP within 150 ms of the press cycles the style.
         */
        @Override
        public final boolean onTouch(View moveView, MotionEvent ev) {

            rawX = (int) ev.getRawX();
            rawY = (int) ev.getRawY();
            long upTime;

            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    downRawX = (int) ev.getRawX();
                    downRawY = (int) ev.getRawY();
                    // With the style and at least one tag present, the parent is asked not to
                    // intercept, so a scrolling container does not take over the gesture.
                    if (getChildCount() > 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Cancels the timer left from an earlier press, so this listener has one
                    // delete-confirm task pending at a time.
                    if (longPressTimer != null) {
                        longPressTimer.cancel();
                    }
                    longPressTimer = new Timer();
                    // java.util.Timer runs DeleteConfirmTimerTask on its own background thread
                    // after 700 ms, unless movement past the 10 px threshold or the finger lifting
                    // cancels it first.
                    longPressTimer.schedule(new DeleteConfirmTimerTask(this), 700L);
                    break;

                case MotionEvent.ACTION_MOVE:
                    upTime = System.currentTimeMillis();
                    boolean moved = isMoved();
                    if (moved && longPressTimer != null) {
                        longPressTimer.cancel();
                        longPressTimer = null;
                    }
                    if (getChildCount() > 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Dragging starts only 150 ms after the press; downTime is not updated here,
                    // so once that time has passed every later move event is applied.
                    if ((upTime - downTime) >= 150) {
                        lastRawX = (int) ev.getRawX();
                        lastRawY = (int) ev.getRawY();
                        // Only the first non-null style whose shifted position stays within bounds
                        // is moved, checking the three-, two- and then one-picture groups. If none
                        // qualifies nothing moves, but the reference still advances below, so
                        // finger travel outside the bounds is dropped rather than made up later.
                        if (threeOneView != null && isWithinBounds(threeOneView)) {
                            moveView(threeOneView);
                            hideTagsFrom(tagTexts.size());
                        } else if (threeTwoView != null && isWithinBounds(threeTwoView)) {
                            moveView(threeTwoView);
                            hideTagsFrom(tagTexts.size());
                        } else if (threeThreeView != null && isWithinBounds(threeThreeView)) {
                            moveView(threeThreeView);
                            hideTagsFrom(tagTexts.size());
                        } else if (threeFourView != null && isWithinBounds(threeFourView)) {
                            moveView(threeFourView);
                            hideTagsFrom(tagTexts.size());
                        } else if (threeFiveView != null && isWithinBounds(threeFiveView)) {
                            moveView(threeFiveView);
                            hideTagsFrom(tagTexts.size());
                        } else if (threeSixView != null && isWithinBounds(threeSixView)) {
                            moveView(threeSixView);
                            hideTagsFrom(tagTexts.size());
                        } else if (twoOneView != null && isWithinBounds(twoOneView)) {
                            moveView(twoOneView);
                            hideTagsFrom(tagTexts.size());
                        } else if (twoTwoView != null && isWithinBounds(twoTwoView)) {
                            moveView(twoTwoView);
                            hideTagsFrom(tagTexts.size());
                        } else if (twoThreeView != null && isWithinBounds(twoThreeView)) {
                            moveView(twoThreeView);
                            hideTagsFrom(tagTexts.size());
                        } else if (twoFourView != null && isWithinBounds(twoFourView)) {
                            moveView(twoFourView);
                            hideTagsFrom(tagTexts.size());
                        } else if (oneOneView != null && isWithinBounds(oneOneView)) {
                            moveView(oneOneView);
                            hideTagsFrom(tagTexts.size());
                        } else if (oneTwoView != null && isWithinBounds(oneTwoView)) {
                            moveView(oneTwoView);
                            hideTagsFrom(tagTexts.size());
                        }
                        // Resetting the reference makes each offset incremental: a finger at 300,
                        // then 320, then 330 shifts the view by 20 and then by 10.
                        downRawX = lastRawX;
                        downRawY = lastRawY;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    upTime = System.currentTimeMillis();
                    // Lifting the finger ends any pending long press.
                    if (longPressTimer != null) {
                        longPressTimer.cancel();
                        longPressTimer = null;
                    }
                    if (getChildCount() > 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // A release within 150 ms of the press is a tap. It swaps the current style
                    // for the next in its cycle: three-picture 1 to 6 and back to 1, two-picture 1
                    // to 4 and back to 1, and one-picture alternating between 1 and 2. Each branch
                    // creates the next style, swaps it in and nulls the old field.
                    if ((upTime - downTime) < 150) {

                        if (threeTwoView == null && threeOneView != null) {
                            threeTwoView = new Style_three_two(getContext());
                            swapStyle(threeOneView, threeTwoView, STYLE_THREE_ONE_ANCHOR);
                            threeOneView = null;
                        } else if (threeThreeView == null && threeTwoView != null) {
                            threeThreeView = new Style_three_three(getContext());
                            swapStyle(threeTwoView, threeThreeView, STYLE_THREE_TWO_ANCHOR);
                            threeTwoView = null;
                        } else if (threeFourView == null && threeThreeView != null) {
                            threeFourView = new Style_three_four(getContext());
                            swapStyle(threeThreeView, threeFourView, STYLE_THREE_THREE_ANCHOR);
                            threeThreeView = null;
                        } else if (threeFiveView == null && threeFourView != null) {
                            threeFiveView = new Style_three_five(getContext());
                            swapStyle(threeFourView, threeFiveView, STYLE_THREE_FOUR_ANCHOR);
                            threeFourView = null;
                        } else if (threeSixView == null && threeFiveView != null) {
                            threeSixView = new Style_three_six(getContext());
                            swapStyle(threeFiveView, threeSixView, STYLE_THREE_FIVE_ANCHOR);
                            threeFiveView = null;
                        } else if (threeOneView == null && threeSixView != null) {
                            threeOneView = new Style_three_one(getContext());
                            swapStyle(threeSixView, threeOneView, STYLE_THREE_SIX_ANCHOR);
                            threeSixView = null;
                        } else if (twoTwoView == null && twoOneView != null) {
                            twoTwoView = new Style_two_two(getContext());
                            swapStyle(twoOneView, twoTwoView, STYLE_TWO_ONE_ANCHOR);
                            twoOneView = null;
                        } else if (twoThreeView == null && twoTwoView != null) {
                            twoThreeView = new Style_two_three(getContext());
                            swapStyle(twoTwoView, twoThreeView, STYLE_TWO_TWO_ANCHOR);
                            twoTwoView = null;
                        } else if (twoFourView == null && twoThreeView != null) {
                            // The two-picture steps from 3 to 4 and from 4 back to 1 reuse the
                            // "2.1" and "2.2" tag layouts, so the tags alternate sides through the
                            // cycle.
                            twoFourView = new Style_two_four(getContext());
                            swapStyle(twoThreeView, twoFourView, STYLE_TWO_ONE_ANCHOR);
                            twoThreeView = null;
                        } else if (twoOneView == null && twoFourView != null) {
                            twoOneView = new Style_two_one(getContext());
                            swapStyle(twoFourView, twoOneView, STYLE_TWO_TWO_ANCHOR);
                            twoFourView = null;
                        } else if (oneTwoView == null && oneOneView != null) {
                            oneTwoView = new Style_one_two(getContext());
                            swapStyle(oneOneView, oneTwoView, STYLE_ONE_ONE_ANCHOR);
                            oneOneView = null;
                        } else if (oneOneView == null && oneTwoView != null) {
                            oneOneView = new Style_one_one(getContext());
                            swapStyle(oneTwoView, oneOneView, STYLE_ONE_TWO_ANCHOR);
                            oneTwoView = null;
                        }
                    }
                    break;
            }
            return true;
        }
    }
}
