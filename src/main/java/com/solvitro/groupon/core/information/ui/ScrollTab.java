/*
 * Draws a row of category tabs from layouts the caller supplies, recolors and scales the selected
 * tab's text, and moves an indicator view under it. setup inflates the tabs and posts one
 * TabWidthCollector per tab. Those collectors fill tabWidths in order and, once every width is
 * known, have ScrollTabHandler size the indicator to the first tab. Tab offsets are sums of those
 * widths, so selectTab, onPageScrolled and the scroll request sent to OnScrollToListener all need
 * the widths collected first. Tab clicks go out only through OnTabSelectListener, and the
 * enclosing scroll position comes back in through setScrollX.
 */
package com.solvitro.groupon.core.information.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitro.groupon.common.util.DensityUtil;

import java.util.ArrayList;

public class ScrollTab extends LinearLayout {

	/**
	 * Resource ids passed to setup: the tab strip layout, one tab's layout, the text view inside
	 * it, the indicator, and the container that receives the tabs.
	 */
	private int tabLayoutId;

	private int tabItemLayoutId;

	private int tabTextId;

	private int indicatorId;

	private int tabContainerId;

	private AnimatorSet animatorSet;

	private ValueAnimator tabOffsetAnimator;

	private ValueAnimator indicatorAnimator;

	private OnScrollToListener scrollListener;

	private int normalTextColor;

	private int selectedTextColor;

	/**
	 * Color given to the tab that loses the selection; setup takes it from the inflated text, and
	 * setNormalTextColor replaces it.
	 */
	private int currentTextColor;

	private ScaleAnimation selectScaleAnimation;

	private ScaleAnimation unselectScaleAnimation;

	/**
	 * Target text size for the selected tab, divided by a base of 13 to get the scale factor; only
	 * selectFirst sets it, to 14.
	 */
	private float selectedTextSize;

	/**
	 * Set by the last selectTabAnimated call and kept for later selections, including selectFirst.
	 */
	private boolean animate = true;

	ArrayList<CategoryInfo> tabItems;

	private OnTabSelectListener tabListener;

	private Activity activity;

	/**
	 * Indicator below the selected tab
	 */
	ImageView indicator;

	private LinearLayout contentView;

	private LinearLayout tabContainer;

	private int screenWidth;

	/**
	 * One entry per tab item, in the same order as tabItems and matching the index given to each
	 * TabClickListener.
	 */
	private ArrayList<TextView> tabViews = null;

	/**
	 * Previously and currently selected index
	 */
	int lastSelected = -1;

	int selectedIndex = 0;

	/**
	 * Measured widths of the tab views, in layout order
	 */
	ArrayList<Integer> tabWidths = new ArrayList<Integer>();

	/**
	 * Drag progress of the current page swipe, as a percentage of the page width.
	 */
	private float indicatorOffsetStart = 0;
	/**
	 * Progress at the previous forward frame, so that only the change since then is applied to the
	 * width.
	 */
	private float indicatorOffsetEnd = 0;
	/**
	 * Progress mark for backward swipes, which start counting from 100.
	 */
	private float indicatorScaleEnd = 100;

	private boolean firstLayout = true;

	/**
	 * Receives message 0 from the TabWidthCollector that completes the width list.
	 */
	Handler handler = new ScrollTabHandler(this);

	private int scrollX = 0;

	public ScrollTab(Context context) {
		super(context);
	}

	public ScrollTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setScrollX(int x) {
		// Only records the enclosing scroller's position for selectTab; View's own setScrollX is
		// not called, so this layout's content is not shifted.
		scrollX = x;
	}

	public final void setup(Activity activity,
			ArrayList<CategoryInfo> tabItems, int tabLayoutId, int tabContainerId, int indicatorId,
			int tabItemLayoutId, int tabTextId) {
		// A repeated setup clears the previous item list, removes the old layout and tab views and
		// drops the old widths before inflating new ones.
		if(this.tabItems != null && this.tabContainer != null){
			this.tabItems.clear();
			this.tabContainer.removeAllViews();
			removeAllViews();
			tabWidths.clear();
		}
		this.activity = activity;
		this.tabItems = tabItems;
		this.tabLayoutId = tabLayoutId;
		this.tabContainerId = tabContainerId;
		this.indicatorId = indicatorId;
		this.tabItemLayoutId = tabItemLayoutId;
		this.tabTextId = tabTextId;

		// Inflating with attach set to true adds the layout to this view and returns this view, so
		// contentView is this ScrollTab itself.
		contentView = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(tabLayoutId, this, true);
		tabContainer = (LinearLayout) contentView
				.findViewById(this.tabContainerId);

		indicator = (ImageView) contentView.findViewById(indicatorId);

		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		tabViews = new ArrayList<TextView>();
		for (int i = 0; i < this.tabItems.size(); i++) {
			CategoryInfo item = this.tabItems.get(i);
			TextView view = (TextView) LayoutInflater.from(getContext())
					.inflate(tabItemLayoutId, tabContainer, false);
			if (view != null) {
				int index = tabViews.size();
				view.setOnClickListener(new TabClickListener(index, item));
				TextView tv = (TextView) view.findViewById(tabTextId);
				// Both colors come from each tab's own text color, so the last tab decides them; a
				// setSelectedTextColor call made before setup is overwritten here.
				currentTextColor = tv.getCurrentTextColor();
				selectedTextColor = tv.getCurrentTextColor();
				tv.setText(item.categoryName);
				// The width can only be read after layout; posted runnables run in posting order,
				// so tabWidths follows tab order.
				tv.post(new TabWidthCollector(this, tv));
			}
			if (tabContainer != null) {
				tabContainer.addView(view);
			}
			tabViews.add(view);
		}

		// On the first setup tabWidths is still empty, so selectTab skips the scroll request and
		// the width animator, and the slide runs from offset 0 to 0.
		if (firstLayout) {
			selectTab(selectedIndex);
			firstLayout = false;
		}
	}

	/**
	 * Rebuilds tabViews from the current tabItems using the same steps as the loop in setup,
	 * without removing views already in the container.
	 */
	private void renderTabs() {
		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		tabViews = new ArrayList<TextView>();
		for (int i = 0; i < tabItems.size(); i++) {
			CategoryInfo item = tabItems.get(i);
			TextView view = (TextView) LayoutInflater.from(getContext())
					.inflate(tabItemLayoutId, tabContainer, false);
			if (view != null) {
				int index = tabViews.size();
				view.setOnClickListener(new TabClickListener(index, item));
				TextView tv = (TextView) view.findViewById(tabTextId);
				currentTextColor = tv.getCurrentTextColor();
				selectedTextColor = tv.getCurrentTextColor();
				tv.setText(item.categoryName);
				tv.post(new TabWidthCollector(this, tv));
			}
			if (tabContainer != null) {
				tabContainer.addView(view);
			}
			tabViews.add(view);
		}

		if (firstLayout) {
			selectTab(selectedIndex);
			firstLayout = false;
		}
	}

	/**
	 * Appends one tab view for the category and gives its click listener the next free index.
	 */
	private void addTab(CategoryInfo category) {
		TextView view = (TextView) LayoutInflater.from(getContext()).inflate(
				tabItemLayoutId, tabContainer, false);
		if (view != null) {
			int index = tabViews.size();
			view.setOnClickListener(new TabClickListener(index, category));
			TextView tv = (TextView) view.findViewById(tabTextId);
			currentTextColor = tv.getCurrentTextColor();
			selectedTextColor = tv.getCurrentTextColor();
			tv.setText(category.categoryName);
			tv.post(new TabWidthCollector(this, tv));
		}
		if (tabContainer != null) {
			tabContainer.addView(view);
		}
		tabViews.add(view);
	}

	/**
	 * Builds a tab view the same way as addTab and returns it, adding it to neither the container
	 * nor tabViews.
	 */
	private TextView createTabView(CategoryInfo category) {
		TextView view = (TextView) LayoutInflater.from(getContext()).inflate(
				tabItemLayoutId, tabContainer, false);
		if (view != null) {
			int index = tabViews.size();
			view.setOnClickListener(new TabClickListener(index, category));
			TextView tv = (TextView) view.findViewById(tabTextId);
			currentTextColor = tv.getCurrentTextColor();
			selectedTextColor = tv.getCurrentTextColor();
			tv.setText(category.categoryName);
			tv.post(new TabWidthCollector(this, tv));
		}
		return view;
	}

	public final void setScrollToListener(OnScrollToListener scrollToListener) {
		scrollListener = scrollToListener;
	}

	/**
	 * Recolors and scales the new and previous tabs, asks the scroll listener to bring the new tab
	 * into view, then records the selection at once or hands it to the animators. tabViews must
	 * exist, and once widths are known, index must be inside tabWidths.
	 */
	private void selectTab(int index) {
		// With lastSelected at -1, getTabOffset returns 0, so the first slide starts at the left
		// edge.
		int fromX = getTabOffset(lastSelected);
		int toX = getTabOffset(index);

		for (int i = 0; i < tabViews.size(); i++) {
			TextView view = tabViews.get(i);
			if (view != null) {

				if (i == index) {
					view.setTextColor(selectedTextColor);

					// The scale is relative to a base size of 13: with selectedTextSize 14 the
					// text grows about 1.077 times around its center, and fillAfter keeps that
					// look after the 150 ms run.
					float scale = selectedTextSize / 13;
					selectScaleAnimation = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					selectScaleAnimation.setDuration(150);
					selectScaleAnimation.setFillAfter(true);
					view.startAnimation(selectScaleAnimation);
				} else if (i == lastSelected) {
					view.setTextSize(13);
					view.setTextColor(currentTextColor);

					// The previous tab is set back to size 13 and animated by the inverse factor,
					// about 0.929 when the selected size is 14.
					float scale = 13 / selectedTextSize;
					unselectScaleAnimation = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					unselectScaleAnimation.setFillAfter(true);
					unselectScaleAnimation.setDuration(150);
					view.startAnimation(unselectScaleAnimation);
				}

			}
		}
		// Ask the listener to scroll when the selected tab lies outside the visible area
		if (tabWidths.size() != 0) {
			// Off-screen test with a margin m of 30.5 dp in pixels: either the tab's right edge
			// plus m, minus scrollX, passes the screen width, or its left edge lies within m of
			// scrollX.
			if (tabWidths.get(index)
					+ getTabOffset(index)
					+ DensityUtil.dip2px(getContext(), 30.5f) - scrollX > screenWidth
					|| scrollX + DensityUtil.dip2px(getContext(), 30.5f) > getTabOffset(index)) {

				// Direction 0 means the tab sticks out on the right. Example: screen 1080, five
				// earlier tabs of 200 each, index 5 and scrollX 0 give a right edge of 1200, so
				// direction is 0 and offset is 1200 - 0 - 540 = 660, which would put that edge at
				// mid-screen. Direction 1 instead uses the distance that would move the tab's left
				// edge to mid-screen.
				final int direction = getTabOffset(index) + tabWidths.get(index)
						- scrollX + DensityUtil.dip2px(getContext(), 30.5f) > screenWidth ? 0 : 1;
				final int offset = direction == 0 ? tabWidths.get(index)
						+ getTabOffset(index) - scrollX - screenWidth / 2
						: screenWidth / 2 + scrollX - getTabOffset(index);
				if (scrollListener != null) {
					scrollListener.onScrollTo(direction, offset);
				}
			}
		}

		// Without animation the indexes are stored here; the animated branch leaves them unchanged
		// and passes index to ScrollTabIndexListener.
		if (!animate) {
			lastSelected = index;
			selectedIndex = index;
		} else {
			//初始化集合类 执行动画
			animatorSet = new AnimatorSet();
			tabOffsetAnimator = ValueAnimator
					.ofInt(new int[] { fromX, toX });
			tabOffsetAnimator.setDuration(250);

			// The width animator needs a previous selection and collected widths; it runs from the
			// old tab's width to the new tab's width.
			if (tabWidths.size() != 0 && lastSelected != -1) {
				indicatorAnimator = ValueAnimator.ofFloat(new float[]{
						tabWidths.get(lastSelected), tabWidths.get(index) });
				indicatorAnimator.setDuration(250);

				indicatorAnimator
						.addUpdateListener(new ScrollTabWidthListener(this));
			}

			tabOffsetAnimator
					.addUpdateListener(new ScrollTabTranslationListener(this));
			tabOffsetAnimator
					.addListener(new ScrollTabIndexListener(this, index));
			tabOffsetAnimator.start();
			if (indicatorAnimator != null) {
				animatorSet.playTogether(tabOffsetAnimator, indicatorAnimator);
				animatorSet.start();
			}
		}
	}

	/**
	 * Left edge of a tab, computed as the sum of the widths before it. Index 0 or -1 gives 0, and
	 * index must not exceed tabWidths.size(); for example, widths 100, 150 and 120 give 250 for
	 * index 2.
	 */
	private int getTabOffset(int index) {
		int offset = 0;
		if (index != 0) {
			for (int i = 0; i < index; i++) {
				offset += (Integer) tabWidths.get(i);
			}
		}
		return offset;
	}

	/**
	 * Same sum as getTabOffset, without the index 0 test, since the loop already adds nothing in
	 * that case.
	 */
	private int sumTabWidths(int index) {
		int offset = 0;
		for (int i = 0; i < index; i++) {
			offset += (Integer) tabWidths.get(i);
		}
		return offset;
	}

	public final String getTabTitle(int index) {
		return tabItems.get(index).categoryName;
	}

	/**
	 * set tab select listener
	 */
	public final void setOnTabSelectListener(
			OnTabSelectListener tabSelectListener) {
		tabListener = tabSelectListener;
	}

	public final void setSelectedTextColor(int color) {
		selectedTextColor = color;
	}

	/**
	 * Sets the selected size before selecting, so the first scale factor is 14/13.
	 */
	public final void selectFirst() {
		selectedTextSize = 14;
		selectTab(0);
	}

	public final void selectTabAnimated(int index, boolean animated) {
		animate = animated;
		selectTab(index);
	}

	/**
	 * Recolors every tab now and makes this the color restored when a tab is deselected; setup
	 * must have run so that tabViews exists.
	 */
	public final void setNormalTextColor(int color) {
		normalTextColor = color;
		for (int i = 0; i < tabViews.size(); i++) {
			TextView view = (TextView) tabViews.get(i);
			view.setTextColor(color);
		}
		currentTextColor = normalTextColor;
	}

	/**
	 * Moves and resizes the indicator during a page swipe from fromPos toward targetPos. Each
	 * frame turns positionOffsetPixels into a percentage. It places the indicator at fromPos's
	 * offset plus that share of the distance to targetPos, and widens or narrows it by the share
	 * of the width difference gained since the last frame.
	 */
	public final void onPageScrolled(int fromPos, int positionOffsetPixels,
									 int pageWidth, int targetPos) {

		// Once settled, the progress marks are reset and the width is set to that of the
		// lower-indexed of the two tabs.
		if (positionOffsetPixels == 0) { // page settled
			indicatorOffsetEnd = 0;
			indicatorScaleEnd = 100;

			if (fromPos < targetPos) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tabWidths.get(fromPos),
						indicator.getHeight());
				indicator.setLayoutParams(params);
			} else {
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
						tabWidths.get(targetPos), indicator.getHeight());
				indicator.setLayoutParams(params1);
			}
		} else if (tabWidths.size() != 0) {
			// follow the page while it is being dragged
			indicatorOffsetStart = (float) (positionOffsetPixels * 100)
					/ pageWidth;

			// Example of a forward swipe from tab 0 (width 100) to tab 1 (width 150) at 270 of
			// 1080 px: progress 25, distance 100, width difference 50.
			int tabOffsetToMove = getTabOffset(targetPos)
					- getTabOffset(fromPos);
			int indicatorScaleToMove = tabWidths.get(targetPos)
					- tabWidths.get(fromPos);

			float indicatorOffsetToMove = 0;
			float indicatorScaleToChange = 0;

			// Backward swipes count progress down from 100, so the share used is 100 minus
			// progress, and the change is measured against indicatorScaleEnd.
			if (fromPos > targetPos) {
				indicatorScaleToChange = indicatorScaleEnd
						- indicatorOffsetStart;
				indicatorOffsetToMove = (float) tabOffsetToMove
						* (100 - indicatorOffsetStart) / 100;

				indicator.setTranslationX(indicatorOffsetToMove + (float)getTabOffset(fromPos));
			} else {
				indicatorScaleToChange = indicatorOffsetStart
						- indicatorOffsetEnd;
				// In the forward example, the translation is 100 * 25 / 100 = 25 and the change is
				// 25 - 0 = 25.
				indicatorOffsetToMove = (float) tabOffsetToMove
						* indicatorOffsetStart / 100;

				indicator.setTranslationX(indicatorOffsetToMove + (float)getTabOffset(fromPos));
			}

			 // Continuing the example, round(50 * 25 / 100) = 13 px is added to the current width;
			 // a later frame at progress 50 adds another 13, because only the 25-point change is
			 // applied.
			 int indicatorScaleDelta =
			 Math.round(indicatorScaleToMove * indicatorScaleToChange / 100);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(indicatorScaleDelta
					+ indicator.getWidth(), indicator.getHeight());

			indicator.setLayoutParams(params);

			// Both marks store this frame's progress as the base for the next frame.
			indicatorOffsetEnd = indicatorOffsetStart;
			indicatorScaleEnd = indicatorOffsetStart;
		}

	}

	/**
	 * Restores the progress marks for a new swipe, as a settled page does.
	 */
	public final void resetIndicator() {
		indicatorOffsetEnd = 0;
		indicatorScaleEnd = 100;
	}

	public interface OnTabSelectListener {
		void onTabSelected(int index);
	}

	public interface OnScrollToListener {
		public void onScrollTo(int direction, int offset);
	}

	/**
	 * Reports the tab's fixed index to the select listener; it does not call selectTab, so any
	 * visual change depends on that listener.
	 */
	public final class TabClickListener implements OnClickListener {
		private int index;
		private CategoryInfo tabItem;

		public TabClickListener(int index, CategoryInfo tabItem) {
			this.index = index;
			this.tabItem = tabItem;
		}

		@Override
		public final void onClick(View view) {
			if (tabListener != null) {
				tabListener.onTabSelected(index);
			}
		}
	}
}
