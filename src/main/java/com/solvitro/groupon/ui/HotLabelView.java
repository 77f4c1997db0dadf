/*
 * Places children left to right and wraps to a new row when the next child, margins included,
 * would not fit inside the padding. onMeasure takes the widest row as content width and the summed
 * row heights as content height. onLayout splits the rows again against the laid-out width, stores
 * them in mRowList and mRowHeights, and stacks them downward. GONE children are skipped, and the
 * rest must carry MarginLayoutParams.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的热门标签控件 子View超出可用宽度时自动换行
 */
public class HotLabelView extends ViewGroup {

	/**
	 * Rows from the latest onLayout, each holding its children in order; cleared and rebuilt on
	 * every layout.
	 */
	private List<List<View>> mRowList = new ArrayList<List<View>>();
	/**
	 * Height of the row at the same index in mRowList: its tallest child plus that child's
	 * vertical margins.
	 */
	private List<Integer> mRowHeights = new ArrayList<Integer>();

	public HotLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HotLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotLabelView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				// The continue below skips the closing step at the end of the loop, so a GONE last
				// child must add the final row here.
				if (i == childCount - 1) {
					width = Math.max(lineWidth, width);
					height += lineHeight;
				}
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// Children must carry MarginLayoutParams; generateLayoutParams below gives them to
			// inflated children, generateDefaultLayoutParams to children added without params,
			// and a child with other params fails this cast.
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Wrap when the row plus this child passes the inner width. Example: inner width 300,
			// row at 250, child 80 gives 330, so the row closes and the child opens the next one.
			if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
				// 换行 新的一行从当前子View开始
				lineWidth = childWidth;
				lineHeight = childHeight;
			}else {
				lineHeight = Math.max(lineHeight, childHeight);
				lineWidth += childWidth;
			}
			// No wrap ever closes the last row, so it is added here.
			if (i == childCount - 1) {
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}
		}
		setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
				modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mRowList.clear();
		mRowHeights.clear();
		int width = getWidth();
		int lineWidth = 0;
		int lineHeight = 0;
		List<View> lineViews = new ArrayList<View>();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// A first child wider than the inner width closes an empty row of height 0 before it.
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
				mRowHeights.add(lineHeight);
				mRowList.add(lineViews);
				lineWidth = 0;
				lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
				lineViews = new ArrayList<View>();
			}
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
			lineViews.add(child);
		}
		// Adds the row still open after the loop; with no visible children this is one empty row
		// of height 0.
		mRowHeights.add(lineHeight);
		mRowList.add(lineViews);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineNum = mRowList.size();
		for (int i = 0; i < lineNum; i++) {
			lineViews = mRowList.get(i);
			lineHeight = mRowHeights.get(i);
			for (int j = 0; j < lineViews.size(); j++) {
				View child = lineViews.get(j);
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				// Each child is inset by its own margins; top advances by the full row height, so
				// shorter children sit at the row's top.
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				child.layout(lc, tc, rc, bc);
				left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			}
			left = getPaddingLeft();
			top += lineHeight;
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Children added in code without params get wrap_content size and zero margins.
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

}
