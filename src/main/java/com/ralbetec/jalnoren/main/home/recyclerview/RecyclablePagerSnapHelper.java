/*
 * Snaps a horizontally scrolling RecyclerView so that the child nearest the container's centre
 * ends up centred, and can wrap fling targets so adapter positions loop. Geometry comes from an
 * ILayoutHelper taken from a BaseLayoutManager, so arc and linear layouts report their own starts
 * and spaces. A fling goes through findTargetSnapPosition, which picks a neighbour of the leftmost
 * child by velocity sign and, when recyclable is set, wraps the result by the item count; the snap
 * scroller then asks calculateDistanceToFinalSnap for the x distance. attachToRecyclerView must
 * run before a scroller is created, since the scroller reads the stored RecyclerView.
 */
package com.ralbetec.jalnoren.main.home.recyclerview;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class RecyclablePagerSnapHelper extends SnapHelper {

    /**
     * Set by attachToRecyclerView; createSnapScroller and its onTargetFound read the context and
     * the layout manager from it.
     */
    RecyclerView recyclerView;
    /**
     * Upper bound in milliseconds for calculateTimeForScrolling; the scroller's deceleration time
     * is derived from that value, so it is bounded as well.
     */
    private static final int maxScrollTime = 100;
    /**
     * Last helper resolved from a BaseLayoutManager; it is kept when a later layout manager is not
     * one, and is null until the first such resolve.
     */
    private ILayoutHelper layoutHelper;
    /**
     * When true, findTargetSnapPosition wraps out-of-range targets back into 0..itemCount-1; on by
     * default.
     */
    private boolean recyclable=true;

    /**
     * Returns the child with the smallest decorated start, the leftmost one in helper coordinates,
     * or null with no children; ties keep the earlier child because the comparison is strict.
     */
    @Nullable
    private View findStartView(RecyclerView.LayoutManager layoutManager, ILayoutHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        int minDistance = Integer.MAX_VALUE;
        View closestView = null;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);

            int childStart = helper.getDecoratedStart(child);
            if (childStart < minDistance) {
                minDistance = childStart;
                closestView = child;
            }
        }
        return closestView;
    }

    /**
     * @return the distance (horizontal pixels) of the targetView to the center of the RecyclerView. May be negative.
     */
    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                 @NonNull View targetView, ILayoutHelper helper) {
        // Example: start 100 and width 200 give a child centre of 200; with no start padding and a
        // total space of 1080 the container centre is 540, so the result is -340, meaning the
        // child sits left of centre.
        final int childCenter = helper.getDecoratedStart(targetView) + helper.getTotalSpace(targetView) / 2;
        final int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
            throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Only horizontal distance is produced; y is always 0, and x is 0 too when the layout manager
     * cannot scroll horizontally.
     */
    @NonNull
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, resolveLayoutHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        out[1] = 0;
        return out;
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Without scroll vectors the base SnapHelper gets no scroller and performs no fling snap.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            private static final float SPEED_NUMERATOR = 25.0F;

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel scaled by screen density; at 480 dpi this is about 0.052
                // ms per pixel, before the maxScrollTime cap applies.
                return SPEED_NUMERATOR / displayMetrics.densityDpi;
            }


            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {


                // Recomputes the centring distance for the found target so the scroll ends with
                // that child centred; a zero time skips the update.
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(),
                        targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return Math.min(maxScrollTime, super.calculateTimeForScrolling(dx));
            }
        };
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only horizontal layouts snap; the child whose centre is nearest the container centre is
        // the snap target.
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, resolveLayoutHelper(layoutManager));
        }
        return null;

    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The raw target may lie one past either end, such as -1 or itemCount.
        int result = findTargetSnapPositionImpl(layoutManager, velocityX, velocityY);
        if (recyclable) {
            int itemCount = layoutManager.getItemCount();
            if (itemCount == 0) {
                return result;
            }
            View startView = layoutManager.canScrollHorizontally()
                    ? findStartView(layoutManager, resolveLayoutHelper(layoutManager)) : null;
            // Repeats the checks findTargetSnapPositionImpl made, so a NO_POSITION coming from
            // them is returned as is and not wrapped to itemCount - 1 below.
            if (startView == null || layoutManager.getPosition(startView) == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION;
            }
            // Example with 5 items: a target of 5 becomes 0 and a target of -1 becomes 4.
            if (result >= itemCount) {
                result = result % itemCount;
            } else if (result < 0) {
                result = itemCount + result;
            }
        }
        return result;
    }

    /**
     * Chooses a neighbour of the leftmost visible child, not of the centred one. Example: leftmost
     * position 3 with velocityX 1200 gives 4, while velocityX -800 gives 3. Returns NO_POSITION
     * with no items, no horizontal scrolling, or a child without a position.
     */
    public int findTargetSnapPositionImpl(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = null;

        if (layoutManager.canScrollHorizontally()) {
            currentView = this.findStartView(layoutManager, resolveLayoutHelper(layoutManager));
        }

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        boolean forwardDirection = false;
        if (layoutManager.canScrollHorizontally()) {
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }

        // A negative scroll vector toward the last item means positions grow toward the start, so
        // a forward fling moves to the lower position instead.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0)) {
                return forwardDirection ? currentPosition - 1 : currentPosition;
            }
        }

        return forwardDirection ? currentPosition + 1 : currentPosition;
    }

    public void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }


    /**
     * Measures each child's centre against the same container centre as distanceToCenter and keeps
     * the child with the smallest absolute gap; ties keep the earlier child.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, ILayoutHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        int distance = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + helper.getTotalSpace(child) / 2;
            distance = Math.abs(childCenter - center);

            if (distance < absClosest) {
                absClosest = distance;
                closestChild = child;
            }
        }
        return closestChild;

    }


    private ILayoutHelper resolveLayoutHelper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof BaseLayoutManager) {
            layoutHelper = ((BaseLayoutManager) layoutManager).getLayoutHelper();
        }
        return layoutHelper;
    }
}
