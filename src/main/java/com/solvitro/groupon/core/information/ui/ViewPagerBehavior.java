/*
 * Drags the header view that carries this behavior between expanded (top margin 0) and collapsed
 * (top margin -maxHeaderOffset) in response to touches, and moves, fades and resizes the view
 * pager to match. onInterceptTouchEvent records where each gesture starts and takes over vertical
 * moves that begin in the pager's vertical range when they should move the header. onTouchEvent
 * then tracks turns, moves the header with the finger and, on release, animates it to one end
 * through animateHeader. The nested scroll callbacks look up the pager, refresh pageAtEdge and
 * clamp headerOffset. The pager's adapter must be an InformationViewPagerAdapter whose fragments
 * report isAtTop.
 */
package com.solvitro.groupon.core.information.ui;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.information.InformationViewPagerAdapter;

/**
 * Behavior that collapses the header while the view pager is dragged
 */
public class ViewPagerBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Parameter types of the two-argument constructor below.
     */
    static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};

    // Current collapsable header state
    private int headerOffset = 0;
    /**
     * Runs from 0 when expanded to 1 when collapsed, and also serves as the alpha of the header
     * background.
     */
    private float headerProgress;
    private boolean headerScrolling = false;

    // Current state of the view pager's vertical scrolling and related variables
    private boolean pageAtEdge = false;
    private SparseIntArray pageHeights = new SparseIntArray();
    private int currentPage = 0;
    /**
     * Whether the gesture began within the pager's vertical range; a move is intercepted only in
     * that case.
     */
    boolean viewPagerTouched = false;

    private ViewPager viewPager;

    private ValueAnimator flingAnimator;

    private CoordinatorLayout.LayoutParams viewPagerParams;
    private CoordinatorLayout.LayoutParams headerParams;

    private int headerMinHeight;
    private int maxHeaderOffset;
    private int headerCollapsedHeight;

    private int viewPagerTop;

    /**
     * Gesture start point and the distance from it, in the parent's coordinates; onTouchEvent
     * rewrites deltaY into a top margin.
     */
    int downX;
    int downY;
    int deltaY;
    int deltaX;

    /**
     * Minimum gap between the current y and the last turning point before movedUp or movedDown
     * changes.
     */
    private int touchSlop;
    private boolean movedDown = false;
    private boolean movedUp = false;
    /**
     * Toggled by drag direction during a move, then flipped on release to mark the end the header
     * was sent to: true after collapsing, false after expanding. Upward drags are intercepted only
     * while it is false, downward ones only while it is true.
     */
    private boolean headerFlinging = false;
    /**
     * lastMaxY is the furthest y reached in the current direction; lastY becomes that point when
     * the finger turns back.
     */
    private int lastMaxY = 0;
    private int lastY = 0;
    private int currentY = 0;
    private boolean verticalDirectionDown = false;

    private boolean pagerDragging = false;
    private boolean touchActive = false;
    private boolean directionKnown = false;
    private boolean scrollingDown = false;

    public ViewPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header's travel is the screen height less 41 dp.
        maxHeaderOffset = DensityUtil.getScreenHeight(context) - DensityUtil.dip2px(context, 41);
        headerCollapsedHeight = DensityUtil.dip2px(context, 41);
        headerMinHeight = DensityUtil.dip2px(context, 80);
    }

    /**
     * Recomputes the same three sizes as the constructor, for the given context.
     */
    private void initDimensions(Context context) {
        maxHeaderOffset = DensityUtil.getScreenHeight(context) - DensityUtil.dip2px(context, 41);
        headerCollapsedHeight = DensityUtil.dip2px(context, 41);
        headerMinHeight = DensityUtil.dip2px(context, 80);
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child,
                                       final View directTargetChild, final View target, final int nestedScrollAxes) {
        headerScrolling = false;
        initViewPager(coordinatorLayout);
        // Accepts every nested scroll and refreshes whether the current page is at its top, which
        // gates interception of downward drags.
        pageAtEdge = ((InformationViewPagerAdapter) viewPager.getAdapter()).fragments.get(currentPage).isAtTop();
        return true;
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final View child, final View target,
                                  final int dx, final int dy, final int[] consumed) {
        // The base Behavior consumes nothing here, so the scrolling child keeps the full distance.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View target,
                               final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
        headerScrolling = true;
        int oldOffset = headerOffset;
        // Clamps to the range -maxHeaderOffset to 0: starting from 0, a dyConsumed of 50 gives
        // -50, while at the lower bound a further positive dy changes nothing and clears
        // headerScrolling.
        headerOffset = Math.min(Math.max(headerOffset - dyConsumed, -maxHeaderOffset), 0);

        if (oldOffset == headerOffset) {
            headerScrolling = false;
        }
    }

    @Override
    public void onStopNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View target) {
    }

    /**
     * Updates the header offset by the given dy
     */
    private void scrollHeader(int dy) {
        int oldOffset = headerOffset;
        headerOffset = Math.min(Math.max(headerOffset - dy, -maxHeaderOffset), 0);
        if (oldOffset == headerOffset) {
            headerScrolling = false;
        }
    }

    /**
     * Uses the same cached header params as updateHeader.
     */
    private void setHeaderTopMargin(View view, int headerTopMargin) {
        if (headerParams == null) {
            headerParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        }
        headerParams.topMargin = headerTopMargin;
        view.setLayoutParams(headerParams);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final void updateHeader(CoordinatorLayout parent, View view, int headerTopMargin) {
        headerScrolling = true;
        // For example, a margin of -500 with maxHeaderOffset 1000 gives 0.5.
        headerProgress = Math.abs((float) headerTopMargin / maxHeaderOffset);

        if (headerParams == null) {
            headerParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        }
        headerParams.topMargin = headerTopMargin;
        view.setLayoutParams(headerParams);

        // The pager moves by the same amount as the header's margin.
        viewPager.setTranslationY(headerTopMargin);

        parent.findViewById(R.id.information_header_bg).setAlpha(headerProgress);

        if (viewPagerParams != null) {
            // getY includes the translation just applied, so the height spans from the pager's
            // current top to 80 dp above DensityUtil's screen height, and the pager grows as the
            // header collapses.
            viewPagerParams.height = DensityUtil.screenHeight
                    - (int) viewPager.getY() - headerMinHeight;
            viewPager.setLayoutParams(viewPagerParams);
        }
    }

    private void initViewPager(CoordinatorLayout coordinatorLayout) {
        // Looked up once; the params object is cached and edited in place later.
        if (viewPager == null) {
            viewPager = (ViewPager) coordinatorLayout.findViewById(R.id.infor_list_viewPager);
            viewPagerParams = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
            viewPagerTop = (int) viewPager.getY();
        }
    }

    /**
     * Hit-tests only the vertical range, in the parent's coordinates; the x position is ignored.
     */
    private static boolean isPointInVerticalRange(View v, int y) {
        v.getWidth();
        int h = v.getHeight();
        int[] l = new int[2];
        v.getLocationInWindow(l);
        int[] p = new int[2];
        ((View) v.getParent()).getLocationInWindow(p);
        // Top of v relative to its parent, taken from window positions; y must be in the same
        // parent coordinates, and both edges count as inside.
        int top = l[1] - p[1];
        return y >= top && y <= h + top;
    }


    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Turn tracking: with the finger down at 500, a move to 480 sets lastMaxY to 480;
                // moving back to 490 sets lastY to 480 and marks the direction known, so later
                // moves are compared against 480.
                currentY = (int) ev.getY();
                if (currentY > lastMaxY && currentY > lastY) {
                    lastMaxY = currentY;
                } else if (currentY < lastMaxY && currentY < lastY) {
                    lastMaxY = currentY;
                } else if (lastY != currentY && lastY != lastMaxY) {
                    lastY = lastMaxY;
                    if (!directionKnown) directionKnown = true;
                }

                // A rising y (finger moving down the screen) sets verticalDirectionDown to false;
                // a falling y sets it to true.
                if (currentY - lastY > 0) {
                    verticalDirectionDown = false;
                } else if (currentY - lastY < 0) {
                    verticalDirectionDown = true;
                }

                deltaY = (int) ev.getY() - downY;

                // Until the first turn, scrollingDown records whether the finger has gone up from
                // the start point or not moved at all.
                if (!directionKnown) {
                    if (deltaY > 0) {
                        scrollingDown = false;
                    } else {
                        scrollingDown = true;
                    }
                }

                // Beyond the touch slop, a finger moving down sets movedUp and headerFlinging,
                // while a finger moving up sets movedDown and clears headerFlinging.
                if (Math.abs(currentY - lastY) > touchSlop) {
                    if (!verticalDirectionDown) {
                        // Vertical Direction Up
                        movedUp = true;
                        movedDown = false;
                        if(!headerFlinging) headerFlinging = true;
                    } else {
                        // Vertical Direction Down
                        movedDown = true;
                        movedUp = false;
                        if (headerFlinging) headerFlinging = false;
                    }
                }

                // After a turn, the pager takes the drag once the finger is back past the start
                // point, against the first direction; otherwise the header follows.
                if (directionKnown) {
                    if (!scrollingDown) {
                        if (currentY < downY) {
                            // drag the pager
                            pagerDragging = true;
                        } else {
                            // drag the header
                            pagerDragging = false;
                        }
                    } else {
                        if (currentY > downY) {
                            pagerDragging = true;
                        } else {
                            pagerDragging = false;
                        }
                    }
                }

                // For a header drag, a positive delta is measured from the collapsed margin. With
                // maxHeaderOffset 1000, a delta of 300 gives -700 and 1200 gives 0; a negative
                // delta is used as is and floored at -1000.
                if (!pagerDragging && (child.getY() <= 0)
                        && (child.getY() >= -maxHeaderOffset)) {
                    if (deltaY > 0) {
                        deltaY = -maxHeaderOffset + deltaY;
                        if (deltaY > 0) {
                            deltaY = 0;
                        }
                    }
                    if (deltaY <= -maxHeaderOffset) {
                        deltaY = -maxHeaderOffset;
                    }
                    updateHeader(parent, child, deltaY);
                }

                break;
            }
            case MotionEvent.ACTION_UP: {

                // The finger last moved up: collapse to -maxHeaderOffset unless already exactly
                // there, then mark the header as collapsed.
                if (movedDown && !headerFlinging) {
                    if (Math.abs(deltaY) != maxHeaderOffset) {
                        animateHeader(parent, child, deltaY, -maxHeaderOffset);
                    }
                    headerFlinging = true;
                }

                // The finger last moved down: expand to 0 when the drag ended above its start,
                // then mark the header as expanded.
                if (movedUp && headerFlinging) {
                    if (deltaY < 0) {
                        animateHeader(parent, child, deltaY, 0);
                    }
                    headerFlinging = false;
                }

                touchActive = false;
                break;
            }

            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout coordinatorLayout, final View child,
                                         final MotionEvent motionEvent) {
        // Touch slop is read again from the platform configuration on each call.
        touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                initViewPager(coordinatorLayout);
                downX = (int) motionEvent.getX();
                downY = (int) motionEvent.getY();
                pagerDragging = false;
                touchActive = true;
                directionKnown = false;
                lastY = downY;
                lastMaxY = downY;
                // Decides, for the whole gesture, whether it started within the pager's vertical
                // range.
                viewPagerTouched = isPointInVerticalRange(viewPager, downY);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (viewPagerTouched) {
                    deltaY = (int) motionEvent.getY() - downY;
                    deltaX = (int) motionEvent.getX() - downX;
                    // Take over an upward drag that is more vertical than horizontal while the
                    // header is not collapsed, or a downward one while it is collapsed and the
                    // current page is at its top; any other move falls through to the base
                    // behavior.
                    if ((deltaY < 0 && Math.abs(deltaY) > Math.abs(deltaX) && !headerFlinging)
                            || (headerFlinging && deltaY > 0 && Math.abs(deltaY) > Math.abs(deltaX) && pageAtEdge)){
                        return true;
                    }
                } else {
                    return super.onInterceptTouchEvent(coordinatorLayout, child, motionEvent);
                }
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(coordinatorLayout, child, motionEvent);
    }

    private void animateHeader(CoordinatorLayout parent, View view, int from, int to) {
        // Skips the animation when the header already sits at the end given by the flag: y is 0
        // while flinging, or at or beyond -maxHeaderOffset otherwise.
        if ((headerFlinging && view.getY() == 0) || (!headerFlinging && view.getY() <= -maxHeaderOffset)) return;
        if (flingAnimator != null) {
            // An earlier animation is stopped so it no longer drives the header.
            flingAnimator.cancel();
        }
        flingAnimator = ValueAnimator.ofInt(new int[]{from, to});
        // Each frame's value goes to ViewPagerOffsetListener, together with the parent and the
        // header view.
        flingAnimator.addUpdateListener(new ViewPagerOffsetListener(this, parent, view));
        flingAnimator.setInterpolator(new DecelerateInterpolator());
        flingAnimator.setDuration(300);
        flingAnimator.start();
    }

    /**
     * Called when a page is selected
     */
    public final void setCurrentPage(int position){
        // viewPager must already have been found by initViewPager; the new page's isAtTop result
        // gates downward interception.
        currentPage = position;

        pageAtEdge = ((InformationViewPagerAdapter) viewPager.getAdapter()).fragments.get(currentPage).isAtTop();
    }

}
