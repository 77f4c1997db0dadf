/*
 * Arranges child views left to right in rows, starting a new row when the next child, margins
 * included, would not fit. onMeasure runs this row breaking over freshly measured children to find
 * the widest row and the sum of the row heights. onLayout groups the children into rows again and
 * keeps each row's views, height and start x in three parallel lists. It then places the children,
 * applying the layout's gravity to whole rows and each child's own vertical gravity within its
 * row. Children with GONE visibility take no space in either pass.
 */
package com.solvitro.groupon.core.publish;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.solvitro.customer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout that places its children in rows, wrapping to a new row when the
 * current one is full.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {
	/**
	 * Margin params plus a per-child gravity; -1 means none, which Gravity.isVertical rejects, so
	 * such a child sits at the top of its row.
	 */
	public static class LayoutParams extends MarginLayoutParams {

		public int gravity = -1; // vertical gravity of the child within its line

		public LayoutParams() {
			// Default params fill the parent both ways, so a child added without params is
			// measured as MATCH_PARENT.
			super(MATCH_PARENT, MATCH_PARENT);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			TypedArray a = c.obtainStyledAttributes(attrs,
					R.styleable.FlowLayout_Layout);
			try {
				// Reads the styleable's first attribute as gravity and keeps -1 when it is absent;
				// recycling in finally releases the TypedArray even if reading throws.
				gravity = a.getInt(0, -1);
			} finally {
				a.recycle();
			}
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			// Copies only width and height from foreign params; margins start at 0 and gravity at
			// -1.
			super(source);
		}
	}

	private int gravity;

	/**
	 * Parallel lists: entry i of each describes row i, and all three are rebuilt on every
	 * onLayout.
	 */
	private final List<List<View>> lineViews;
	private final List<Integer> lineHeights;
	private final List<Integer> lineOffsets;

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return createDefaultLayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams p) {
		return wrapLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only this class's params pass, so other params are converted through
		// generateLayoutParams before a child is added; the casts in onMeasure and onLayout rely
		// on that.
		return p instanceof FlowLayout.LayoutParams;
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		gravity = Gravity.TOP | (supportsRtl() ? Gravity.START : Gravity.LEFT);
		
		lineViews = new ArrayList<List<View>>();
		lineHeights = new ArrayList<Integer>();
		lineOffsets = new ArrayList<Integer>();

		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FlowLayout, defStyleAttr, 0);
		try {
			final int gravity = a.getInt(0, -1);
			// A styled gravity is used only when positive and different; a missing horizontal or
			// vertical part is filled with start (or left) and top, so CENTER_VERTICAL alone ends
			// up vertically centered and left-aligned.
			if (gravity > 0 && this.gravity != gravity) {
				int newGravity = gravity;
				if ((newGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
					newGravity |= supportsRtl() ? Gravity.START : Gravity.LEFT;
				}

				if ((newGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
					newGravity |= Gravity.TOP;
				}

				this.gravity = newGravity;

				requestLayout();
			}
		} finally {
			a.recycle();
		}
	}

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthPadding = getPaddingLeft() + getPaddingRight();
        int giveWidth = MeasureSpec.getSize(widthMeasureSpec);
        // needWidth is the room left for children after horizontal padding, and rows are broken
        // against it.
        final int needWidth = giveWidth - widthPadding;
        int giveHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        
        final int count = getChildCount();
        
        // Measure the width and the height
        // Adjust the width for WRAP_CONTENT
        int measuredLineWidth = 0;
        int measuredLineHeight = 0;
        int actualTotalHeight = getPaddingTop() + getPaddingBottom();
        int actualMaxLineWidth = 0;
        // Each child is measured, then appended to the current row or, if it overflows, the row is
        // closed into the totals and the child opens a new one. With needWidth 300 and children
        // 120, 120 and 100 wide, the first two make a 240 row, the third opens a second row, and
        // the widest row is 240.
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            boolean isLastIndex = (index == count - 1);
            
            // GONE item won't be measured
            if (child.getVisibility() == View.GONE) {
                // A GONE last child must still close the open row, otherwise the final row would
                // be missing from the totals.
                if (isLastIndex) {
                	actualMaxLineWidth = Math.max(actualMaxLineWidth, measuredLineWidth);
                	actualTotalHeight = actualTotalHeight + measuredLineHeight;
                }
                continue;
            }
            
            // child.measure below runs again with this layout's own specs, and that second result
            // is the one the row logic reads.
            measureChildWithMargins(child, widthMeasureSpec,
                            measuredLineWidth, heightMeasureSpec,
                            actualTotalHeight);
            FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) child
                            .getLayoutParams();
            
            final int childWidthMode;
            final int childWidth;
            // MATCH_PARENT width gets exactly the content width minus the child's margins;
            // wrap-content gets at most the full content width.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthMode = MeasureSpec.EXACTLY;
                    childWidth = needWidth - (lp.leftMargin + lp.rightMargin);
            } else if (lp.width >= 0) {
                    childWidthMode = MeasureSpec.EXACTLY;
                    childWidth = lp.width;
            } else {
					childWidthMode = MeasureSpec.AT_MOST;
                    childWidth = needWidth;
            }

            final int childHeightMode;
            final int childHeight;
            // Fixed heights are exact; otherwise the child is unbounded when the parent is, or
            // capped at the given height.
            if (lp.height >= 0) {
                    childHeightMode = MeasureSpec.EXACTLY;
                    childHeight = lp.height;
                } else if (heightMode == MeasureSpec.UNSPECIFIED) {
					childHeightMode = MeasureSpec.UNSPECIFIED;
                    childHeight = 0;
                } else {
					childHeightMode = MeasureSpec.AT_MOST;
                    childHeight = giveHeight;
                }

			child.measure(MeasureSpec.makeMeasureSpec(childWidth, childWidthMode),
					MeasureSpec.makeMeasureSpec(childHeight, childHeightMode));

			int childrenTotalWidth = child.getMeasuredWidth() + lp.leftMargin
                            + lp.rightMargin;
            
			// A child wider than needWidth closes the current row and then sits alone on its own
			// row.
			if (measuredLineWidth + childrenTotalWidth > needWidth) {
				actualMaxLineWidth = Math.max(actualMaxLineWidth, measuredLineWidth);
                actualTotalHeight += measuredLineHeight;
                    
                    // new line
                    measuredLineWidth = childrenTotalWidth;
                measuredLineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                } else {
                    measuredLineWidth = measuredLineWidth + childrenTotalWidth;
                measuredLineHeight = Math.max(measuredLineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
            // The last child closes the final row, so with no children the result is padding only.
            if (isLastIndex) {
				actualMaxLineWidth = Math.max(actualMaxLineWidth, measuredLineWidth);
				actualTotalHeight += measuredLineHeight;
            }
        }
        
        int measuredWidth = getPaddingLeft() + getPaddingRight() + actualMaxLineWidth;
        int measuredHeight = actualTotalHeight;
        // Under EXACTLY the reported width is the spec size less horizontal padding and the height
        // is the spec height; otherwise the size is the widest row plus padding and the summed
        // rows plus vertical padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? needWidth : measuredWidth,
                heightMode == MeasureSpec.EXACTLY ? giveHeight : measuredHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		lineViews.clear();
		lineHeights.clear();
		lineOffsets.clear();

		int width = getWidth();
		int height = getHeight();

		int currentHeight = getPaddingTop();

		List<View> lineViews = new ArrayList<View>();
		int lineHeight = 0;
		int lineWidth = 0;

		// calculate where the line should start, so the line can be laid out
		// for LEFT, CENTER, RIGHT
		final float horizontalOffsetFactor;
		// Only the horizontal bits choose the factor: START and LEFT fall to 0, CENTER_HORIZONTAL
		// gives 0.5, and END masks to the RIGHT bits, giving 1.
		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.CENTER_HORIZONTAL:
				horizontalOffsetFactor = 0.5f;
				break;

			case Gravity.RIGHT:
				horizontalOffsetFactor = 1f;
				break;

			default:
				horizontalOffsetFactor = 0f;
				break;
		}

		for (int index = 0; index < getChildCount(); index++) {
			final View child = getChildAt(index);

			if (child.getVisibility() != View.GONE) {
				final LayoutParams lp = (LayoutParams) child.getLayoutParams();
				final int childWidth = child.getMeasuredWidth() + lp.leftMargin
						+ lp.rightMargin;
				final int childHeight = child.getMeasuredHeight()
						+ lp.bottomMargin + lp.topMargin;

				// Here rows are broken against the full view width, padding included.
				if (lineWidth + childWidth > width) {
					// wrap to next line
					lineHeights.add(lineHeight);
					this.lineViews.add(lineViews);
					// A row's start x is its spare width times the factor plus left padding; with
					// width 300, a 200px row and centered gravity it is 50 + paddingLeft.
					this.lineOffsets.add((int) ((width - lineWidth) * horizontalOffsetFactor) + getPaddingLeft());

					currentHeight += lineHeight;

					lineViews = new ArrayList<View>();
					lineHeight = 0;
					lineWidth = 0;
				}

				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);

				lineViews.add(child);
			}
		}

		// The open row is always stored, so there is at least one row even when it is empty.
		lineHeights.add(lineHeight);
		this.lineViews.add(lineViews);
		this.lineOffsets.add((int) (horizontalOffsetFactor * (width - lineWidth)) + getPaddingLeft());
		
		currentHeight += lineHeight;
		
		// offsetFactor of Y
		int totalChildrenHeight = currentHeight;
		int currentHeightOffset = 0;
		// The total includes the top padding, so with height 500 and a total of 300 the rows shift
		// down 200 for BOTTOM or 100 for CENTER_VERTICAL.
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.BOTTOM:
				currentHeightOffset = height - totalChildrenHeight;
				break;
				
			case Gravity.CENTER_VERTICAL:
				currentHeightOffset = (height - totalChildrenHeight) / 2;
				break;
				
			default:
				break;
		}
		
		// Layout
		int lineCount = this.lineViews.size();
		// The second pass walks the stored rows from the top padding, adding the gravity offset to
		// each child's top.
		currentHeight = getPaddingTop(); // offset will be added later
		for (int i = 0; i < lineCount; i++) {
			lineHeight = lineHeights.get(i);
			lineViews = this.lineViews.get(i);
			int currentLeft = lineOffsets.get(i);

			final int size = lineViews.size();
			for (int j = 0; j < size; j++) {
				final View child = lineViews.get(j);
				
				if (child.getVisibility() != View.GONE) {
					LayoutParams lp = (LayoutParams) child.getLayoutParams();
					
					// MATCH_PARENT height children are remeasured to exactly the row height minus
					// their vertical margins, so they stretch to the tallest child in the row.
					if (lp.height == LayoutParams.MATCH_PARENT) {
						int childWidth;
						int childWidthMode;
						if (lp.width == LayoutParams.MATCH_PARENT) {
							childWidth = lineWidth;
							childWidthMode = MeasureSpec.EXACTLY;
						} else if (lp.width >= 0) {
							childWidth = lp.width;
							childWidthMode = MeasureSpec.EXACTLY;
                        } else {
                        	childWidth = lineWidth;
                        	childWidthMode = MeasureSpec.AT_MOST;
                        }
						
						int maxHeight = lineHeight - lp.topMargin - lp.bottomMargin;
						int measueChildWidthSpec = MeasureSpec.makeMeasureSpec(childWidth,
                                childWidthMode);
						int measureChildHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                        child.measure(measueChildWidthSpec,
                        		measureChildHeightSpec);
					}
					
					int measuredWidth = child.getMeasuredWidth();
					int measuredHeight = child.getMeasuredHeight();

					int verticalOffset = 0;
					// Only exact CENTER_VERTICAL, CENTER or BOTTOM values move a child; in a 60px
					// row, a 40px child without margins moves down 10 for centering or 20 for
					// BOTTOM.
					if (Gravity.isVertical(lp.gravity)) {
						//vertical part
						switch (lp.gravity) {
							case Gravity.CENTER_VERTICAL:
							case Gravity.CENTER:
								verticalOffset = (lineHeight - measuredHeight - lp.topMargin - lp.bottomMargin) / 2;
								break;
							case Gravity.BOTTOM: 
								verticalOffset = lineHeight - measuredHeight - lp.topMargin - lp.bottomMargin;
								break;
							case Gravity.TOP:
							default:
								break;
						}
					}

					child.layout(lp.leftMargin + currentLeft, // left
							lp.topMargin + currentHeight + verticalOffset
                                    + currentHeightOffset, // top
							measuredWidth + currentLeft + lp.leftMargin, // right
							measuredHeight + currentHeight + lp.topMargin
								+ verticalOffset + currentHeightOffset); // bottom

					// The x advances by the child's width and both margins, matching the width
					// counted while grouping.
					currentLeft += measuredWidth + lp.leftMargin + lp.rightMargin;
				}
			}

			currentHeight += lineHeight;
		}
	}
	
	private static FlowLayout.LayoutParams wrapLayoutParams(ViewGroup.LayoutParams p) {
		return new FlowLayout.LayoutParams(p);
	}

	private FlowLayout.LayoutParams createLayoutParams(AttributeSet attrs) {
		return new FlowLayout.LayoutParams(getContext(), attrs);
	}

	private static FlowLayout.LayoutParams createDefaultLayoutParams() {
		return new FlowLayout.LayoutParams();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setGravity(int gravity) {
		if (this.gravity != gravity) {
			if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
				gravity |= supportsRtl() ? Gravity.START : Gravity.LEFT;
			}

			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				gravity |= Gravity.TOP;
			}

			this.gravity = gravity;

			requestLayout();
		}
	}

	private int getGravity() {
		return gravity;
	}

	/**
	 * START is used from API 14 upward and LEFT below that.
	 */
	private static boolean supportsRtl() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
}
