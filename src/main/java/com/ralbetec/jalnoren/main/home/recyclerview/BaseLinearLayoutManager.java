/*
 * A horizontal layout manager that places, scrolls and recycles item views itself, and can wrap
 * positions so the list runs endlessly in both directions. Subclasses supply an ILayoutHelper that
 * measures and moves children along the scroll axis. A scroll or a layout pass first sets up the
 * shared LayoutState: the start offset, the first position, the direction and the space to fill.
 * fill then adds children through layoutChunk until that space is used, recycling children that
 * leave the screen. Saved or requested positions wait in pendingSavedState until the next
 * onLayoutChildren uses them as the anchor; onLayoutCompleted then clears them.
 */
package com.ralbetec.jalnoren.main.home.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

public abstract class BaseLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "RecyclerViewTest";
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    /**
     * Called only once, from ensureLayoutState, and the result is kept for the life of the
     * manager, so it must return a helper that matches this manager's axis.
     */
    protected abstract ILayoutHelper createLayoutHelper();

    private int orientation = RecyclerView.HORIZONTAL;
    /**
     * When true, item positions wrap around: stepping past the last item gives the first, and
     * stepping before the first gives the last.
     */
    private boolean recyclable = true;

    /**
     * layoutState, orientationHelper and anchorInfo stay null until ensureLayoutState runs, so
     * every path that reads them calls it first.
     */
    private LayoutState layoutState;
    private ILayoutHelper orientationHelper;
    /**
     * Current pending saved state received via {@link #onRestoreInstanceState(Parcelable)}
     */
    private SavedState pendingSavedState = null;

    private AnchorInfo anchorInfo;
    /**
     * One instance is reused for every child that fill lays out, and it is reset before each one.
     */
    private final LayoutChunkResult layoutChunkResult = new LayoutChunkResult();

    public BaseLinearLayoutManager(Context context) {
        super(context);
    }

    public BaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Result of laying out a single child view.
     */
    protected static class LayoutChunkResult {
        /**
         * Pixels the child took along the scroll axis, as returned by the helper's
         * layoutDecoratedView.
         */
        public int mConsumed;
        public boolean mFinished;
        public boolean mIgnoreConsumed;
        public boolean mFocusable;

        /**
         * Runs before each chunk so that flags from the previous child do not carry over.
         */
        void resetInternal() {
            mConsumed = 0;
            mFinished = false;
            mIgnoreConsumed = false;
            mFocusable = false;
        }
    }

    /**
     * Used for calculating the amount of scrolling
     */
    class LayoutState {
        /**
         * Also used as a sign: fill multiplies the consumed width by the direction, so offset
         * moves left when filling toward the start.
         */
        static final int LAYOUT_START = -1;
        static final int LAYOUT_END = 1;

        static final int ITEM_DIRECTION_HEAD = -1;
        static final int ITEM_DIRECTION_TAIL = 1;

        static final int UNSET_SCROLLING_OFFSET = Integer.MIN_VALUE;

        /**
         * Pixels still to fill with new children; a negative value means the existing children
         * already cover the requested scroll.
         */
        int available;

        /**
         * 不新增子View即可滚动的距离，用于回收子View
         */
        int scrollingOffset;

        /**
         * Current position on the layout which should draw.
         * 获取当前数据的位置
         */
        int currentPosition;

        /**
         * Draw direction: {@link LayoutState#LAYOUT_START} or {@link LayoutState#LAYOUT_END}
         */
        int layoutDirection;

        /**
         * 当前View布局消耗距离，由于View是连续绘制的，所以该值就是下次布局开始的位置
         */
        double offset;

        /**
         * This specifies the position of the next item to draw. The layout direction determines
         * the direction of this movement (one positive other negative).
         * 获取下一条View的位置
         */
        int itemDirection;
        /**
         * Holds the signed distance of the last scroll, the same value scrollBy returns.
         */
        int lastScrollDelta;
        /**
         * 不限制布局空间
         */
        boolean infinite;

        // 判断是是否还有更多的数据
        boolean hasMore(RecyclerView.State state) {
            // With wrapping on, setCurrentPosition keeps the position inside the item range, so
            // this stays true and fill stops only when space runs out or a chunk reports it is
            // finished.
            return currentPosition >= 0 && currentPosition < state.getItemCount();
        }

        /**
         * Hands out the view for the current position, then steps the position by itemDirection,
         * wrapping it if needed.
         */
        View next(RecyclerView.Recycler recycler, RecyclerView.State state) {
            final View view = recycler.getViewForPosition(currentPosition);
            setCurrentPosition(currentPosition + itemDirection, state);
            return view;
        }

        /**
         * Example with 5 items and wrapping on: position 5 becomes 5 % 5 = 0, and position -1
         * becomes 5 + (-1) = 4; with wrapping off the value is stored as given and hasMore ends
         * the fill.
         */
        void setCurrentPosition(int position, RecyclerView.State state) {
            currentPosition = position;
            if (recyclable) {
                if (position >= state.getItemCount()) {
                    currentPosition = currentPosition % state.getItemCount();
                } else if (currentPosition < 0) {
                    currentPosition = (state.getItemCount() + currentPosition);
                }
            }
        }
    }

    private View getChildClosestToStart() {
        return getChildAt(0);
    }

    private View getChildClosestToEnd() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Helper class that keeps temporary anchor information for a basic linear layout operation
     */
    static class AnchorInfo {
        ILayoutHelper layoutHelper;
        int position;
        int coordinate;
        boolean fromEnd;

        public AnchorInfo(ILayoutHelper layoutHelper) {
            setLayoutHelper(layoutHelper);
        }

        /**
         * Puts the anchor at position 0, on the padded end edge when forward is true and on the
         * padded start edge when it is false.
         */
        public void reset(boolean forward) {
            fromEnd = forward;
            position = 0;
            coordinate = forward ? layoutHelper.getEndAfterPadding() : layoutHelper.getStartAfterPadding();
        }

        public void setLayoutHelper(ILayoutHelper layoutHelper) {
            this.layoutHelper = layoutHelper;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取当前View在数据中的开始位置
     */
    public int getStartPosition() {
        View view = getChildClosestToStart();
        // Returns 0 both when there are no children and when the first child is item 0, so callers
        // cannot tell the two apart.
        return view == null ? 0 : getPosition(view);
    }

    /**
     * 获取当前View在数据中的结束位置
     */
    public int getEndPosition() {
        View view = getChildClosestToEnd();
        return view == null ? 0 : getPosition(view);
    }

    /**
     * 获取当前焦点View在数据中的位置
     */
    public int getFocusedPosition() {
        View view = getFocusedChild();
        return view == null ? 0 : getPosition(view);
    }

    /**
     * Adds children in layoutState's direction until available space runs out or items run out,
     * and returns the pixels consumed. Each child starts at layoutState.offset, which then moves
     * by the child's width.
     */
    int fill(RecyclerView.Recycler recycler, LayoutState layoutState, RecyclerView.State state) {
        final LayoutChunkResult layoutChunkResult = this.layoutChunkResult;
        // max offset we should set is mFastScroll + available
        final int start = layoutState.available;

        // Recycling runs only during scrolls; layout passes set scrollingOffset to the unset
        // value. If available is negative, the scroll needs no new child, so scrollingOffset is
        // cut down to the true scroll distance before children that go off screen are recycled.
        if (layoutState.scrollingOffset != LayoutState.UNSET_SCROLLING_OFFSET) {
            if (layoutState.available < 0) {
                layoutState.scrollingOffset += layoutState.available;
            }
            recycleByLayoutState(recycler, layoutState);
        }
        int remainingSpace = layoutState.available;
        // infinite lets the loop ignore remaining space, so it then ends only when hasMore fails
        // or a chunk finishes.
        while ((layoutState.infinite || remainingSpace > 0) && layoutState.hasMore(state)) {
            layoutChunkResult.resetInternal();
            layoutChunk(recycler, state, layoutState, layoutChunkResult);
            if (layoutChunkResult.mFinished) {
                break;
            }
            // Advances the next child's edge: to the right of this child when filling the end, to
            // its left when filling the start.
            layoutState.offset += layoutChunkResult.mConsumed * layoutState.layoutDirection;
            /**
             * Consume the available space if:
             * * layoutChunk did not request to be ignored
             * * OR we are not doing pre-layout
             */
            if (!layoutChunkResult.mIgnoreConsumed || !state.isPreLayout()) {
                layoutState.available -= layoutChunkResult.mConsumed;
                // we keep a separate remaining space because available is important for recycling
                remainingSpace -= layoutChunkResult.mConsumed;
            }
            // Example: scrollingOffset 30, available 20, a child of 80 px: available becomes -60,
            // and scrollingOffset goes 30 + 80 = 110, then 110 - 60 = 50, the scroll distance,
            // which then sets how far recycling reaches.
            if (layoutState.scrollingOffset != LayoutState.UNSET_SCROLLING_OFFSET) {
                layoutState.scrollingOffset += layoutChunkResult.mConsumed;
                if (layoutState.available < 0) {
                    layoutState.scrollingOffset += layoutState.available;
                }
                recycleByLayoutState(recycler, layoutState);
            }
        }
        // Example: available 100 and two 60 px children leave available at -20, so fill returns
        // 120.
        return start - layoutState.available;
    }

    private void recycleByLayoutState(RecyclerView.Recycler recycler, LayoutState layoutState) {
        // In an unbounded layout no child counts as off screen, so nothing is recycled.
        if (layoutState.infinite) {
            return;
        }
        if (layoutState.layoutDirection == LayoutState.LAYOUT_START) {
            recycleFromEnd(recycler, layoutState.scrollingOffset);
        } else {
            recycleFromStart(recycler, layoutState.scrollingOffset);
        }
    }

    /**
     * Recycles every child ahead of the first one whose decorated end passes mFastScroll. Example:
     * child ends at 40, 90 and 140 with mFastScroll 50 give index 1, so only child 0 is recycled.
     */
    private void recycleFromStart(RecyclerView.Recycler recycler, int mFastScroll) {
        if (mFastScroll < 0) {
            return;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (orientationHelper.getDecoratedEnd(child) > mFastScroll) {
                recycleChildren(recycler, 0, i);
                return;
            }
        }
    }

    private void recycleFromEnd(RecyclerView.Recycler recycler, int mFastScroll) {
        final int childCount = getChildCount();
        if (mFastScroll < 0) {
            return;
        }
        // Children that start at or after this limit will be past the end edge once the scroll is
        // applied.
        final int limit = orientationHelper.getEnd() - mFastScroll;
        for (int i = childCount - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (orientationHelper.getDecoratedStart(child) < limit) {
                // Removes the children after index i, from the last one down, and keeps child i.
                recycleChildren(recycler, childCount - 1, i);
                return;
            }
        }
    }

    void layoutChunk(RecyclerView.Recycler recycler, RecyclerView.State state,
                     LayoutState layoutState, LayoutChunkResult result) {
        View view = layoutState.next(recycler, state);
        if (view == null) {
            result.mFinished = true;
            return;
        }
        // A zero width or height leaves no room to lay out, so the fill stops at once.
        if (getWidth() * getHeight() == 0) {
            result.mFinished = true;
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Views added at the end are appended and views added at the start go to index 0, so child
        // order matches screen order; getChildClosestToStart and getChildClosestToEnd depend on
        // this.
        if (layoutState.layoutDirection == LayoutState.LAYOUT_END) {
            addView(view);
        } else {
            addView(view, 0);
        }

        measureChildWithMargins(view, 0, 0);
        // The helper places the child against offset, on the side given by the direction, and
        // returns the pixels it used.
        result.mConsumed = orientationHelper.layoutDecoratedView(view, layoutState.offset, layoutState.layoutDirection);

        // In pre-layout, the space of a removed or changed item is not taken from available, so
        // the next child fills it.
        if (params.isItemRemoved() || params.isItemChanged()) {
            result.mIgnoreConsumed = true;
        }
        result.mFocusable = view.hasFocusable();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }


    /**
     * Example: dx 50 while the last child ends 30 px past the end edge gives scrollingOffset 30
     * and available 20. fill adds an 80 px child and returns 80, so consumed is 110 and the full
     * 50 is scrolled. If no items remain, consumed is 30 and only 30 is scrolled.
     */
    private int scrollBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        ensureLayoutState();
        final int layoutDirection = dx > 0 ? LayoutState.LAYOUT_END : LayoutState.LAYOUT_START;
        final int absDx = Math.abs(dx);
        updateLayoutState(layoutDirection, absDx, state);
        // consumed is the distance content can move: the space already beyond the edge plus the
        // width of new children.
        final int consumed = layoutState.scrollingOffset +
                fill(recycler, layoutState, state);
        if (consumed < 0) {
            return 0;
        }
        // If the content runs short, the scroll is cut to consumed and keeps the sign of the
        // direction.
        final int scrolled = absDx > consumed ? layoutDirection * consumed : dx;
        // Children move opposite to the scroll: scrolling forward by 50 shifts every child 50 px
        // to the left.
        orientationHelper.offsetChild(-scrolled);
        layoutState.lastScrollDelta = scrolled;
        return scrolled;
    }

    private void updateLayoutState(int layoutDirection, int requiredSpace, RecyclerView.State state) {
        layoutState.layoutDirection = layoutDirection;
        layoutState.infinite = resolveIsInfinite();
        final View referenceChild;
        int scrollingOffset;
        // scrollingOffset is the distance the edge child reaches past the padded edge, which is
        // how far the list can scroll before a new child is needed. offset starts at that child's
        // outer edge.
        if (layoutDirection == LayoutState.LAYOUT_END) {
            referenceChild = getChildClosestToEnd();
            layoutState.itemDirection = LayoutState.ITEM_DIRECTION_TAIL;
            // calculate how much we can scroll without adding new children (independent of layout)
            scrollingOffset = orientationHelper.getDecoratedEnd(referenceChild)
                    - orientationHelper.getEndAfterPadding();
            layoutState.offset = orientationHelper.getDecoratedEnd(referenceChild);

        } else {
            referenceChild = getChildClosestToStart();
            layoutState.itemDirection = LayoutState.ITEM_DIRECTION_HEAD;
            scrollingOffset = orientationHelper.getStartAfterPadding()
                    - orientationHelper.getDecoratedStart(referenceChild);
            layoutState.offset = orientationHelper.getDecoratedStart(referenceChild);
        }

        // The next position is the neighbor of the edge child, wrapped if wrapping is on, so
        // filling continues from the edge already shown.
        if (referenceChild != null) {
            layoutState.setCurrentPosition(getPosition(referenceChild) + layoutState.itemDirection, state);
        } else {
            layoutState.setCurrentPosition(0, state);
        }
        // Space that new children must fill, which is the requested scroll minus what the existing
        // children already cover.
        layoutState.available = requiredSpace - scrollingOffset;
        layoutState.scrollingOffset = scrollingOffset;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final int firstVisibleChildPosition = findFirstCompletelyVisibleItemPosition();
        // Example with 10 items, first fully visible 8 and target 1: going back is 7 items, which
        // is more than 10 / 2 = 5, so with wrapping on the scroller goes forward through 9 and 0
        // to reach 1.
        int direction = targetPosition < firstVisibleChildPosition ? -1 : 1;
        if (recyclable && direction == -1) {
            if (firstVisibleChildPosition - targetPosition > getItemCount() * 1f / 2) {
                direction = 1;
            }
        }
        // The orientation field is set to HORIZONTAL, so the vector points along x.
        if (orientation == HORIZONTAL) {
            return new PointF(direction, 0);
        } else {
            return new PointF(0, direction);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Whatever the superclass lays out here is scrapped below and laid out again by this
        // class.
        super.onLayoutChildren(recycler, state);
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (pendingSavedState != null && state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        ensureLayoutState();
        layoutState.infinite = resolveIsInfinite();
        // The anchor comes from a saved or requested position when one is valid, otherwise from
        // the current first child, and with no children from position 0 at the padded start.
        if (pendingSavedState != null && pendingSavedState.hasValidAnchor()) {
            anchorInfo.position = pendingSavedState.anchorPosition;
            anchorInfo.coordinate = orientationHelper.getStartAfterPadding() + pendingSavedState.offset;
        } else {
            final View referenceChild = getChildClosestToStart();
            if (referenceChild != null) {
                anchorInfo.position = getPosition(referenceChild);
                anchorInfo.coordinate = orientationHelper.getDecoratedStart(referenceChild);
            } else {
                anchorInfo.reset(false);
            }
        }
        // Scrapping the current views first lets fill reuse them through the recycler and not
        // create new ones.
        detachAndScrapAttachedViews(recycler);
        // fill towards end
        updateLayoutStateToFillEnd(state);
        fill(recycler, layoutState, state);
        // fill towards start
        if (recyclable) {
            updateLayoutStateToFillStart(state);
            fill(recycler, layoutState, state);
        }
    }

    private void updateLayoutStateToFillStart(RecyclerView.State state) {
        layoutState.layoutDirection = LayoutState.LAYOUT_START;
        layoutState.itemDirection = LayoutState.ITEM_DIRECTION_HEAD;
        layoutState.scrollingOffset = LayoutState.UNSET_SCROLLING_OFFSET;
        layoutState.offset = anchorInfo.coordinate;
        layoutState.setCurrentPosition(anchorInfo.position - 1, state);
        // Example: an anchor at x = 40 with 0 start padding leaves 40 px to fill with items before
        // it.
        layoutState.available = (int) (layoutState.offset - orientationHelper.getStartAfterPadding());
    }

    private void updateLayoutStateToFillEnd(RecyclerView.State state) {
        layoutState.layoutDirection = LayoutState.LAYOUT_END;
        layoutState.itemDirection = LayoutState.ITEM_DIRECTION_TAIL;
        layoutState.scrollingOffset = LayoutState.UNSET_SCROLLING_OFFSET;
        layoutState.offset = anchorInfo.coordinate;
        layoutState.setCurrentPosition(anchorInfo.position, state);
        // Fills from the anchor's edge to the padded end, starting with the anchor item itself.
        layoutState.available = (int) (orientationHelper.getEndAfterPadding() - layoutState.offset);
    }

    /**
     * 开启循环布局
     */
    public void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // A restore that has not yet been laid out is saved again as a copy, so it survives a
        // second save.
        if (pendingSavedState != null) {
            return new SavedState(pendingSavedState);
        }
        SavedState state = new SavedState();
        if (getChildCount() > 0) {
            ensureLayoutState();
            View child = getChildClosestToStart();
            state.anchorPosition = getPosition(child);
            // The offset is stored relative to the start padding, and onLayoutChildren adds the
            // padding back on restore.
            state.offset = orientationHelper.getDecoratedStart(child) - orientationHelper.getStartAfterPadding();
        } else {
            state.invalidateAnchor();
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            pendingSavedState = (SavedState) state;
            requestLayout();
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // After one full layout the saved or requested anchor has been used, so later layouts
        // anchor on the current first child.
        pendingSavedState = null; // we don't need this anymore
    }

    /**
     * The layout is unbounded when the helper reports mode 0 and no end.
     */
    boolean resolveIsInfinite() {
        // UNSPECIFIED is the mode value 0; both conditions must hold for fill to ignore the space
        // limit.
        return orientationHelper.getMode() == View.MeasureSpec.UNSPECIFIED
                && orientationHelper.getEnd() == 0;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Every scrolling step gets the same 100 ms, whatever its distance.
                return 100;
            }
        };
        if (recyclable && getItemCount() > 0) {
            LogUtil.printBorder().e("City", "smoothScrollToPosition:" + position % getItemCount(), "position:" + position);
            // Wraps the target into the item range, so with 5 items position 12 scrolls to item 2.
            linearSmoothScroller.setTargetPosition(position % getItemCount());
        } else {
            linearSmoothScroller.setTargetPosition(position);
        }
        startSmoothScroll(linearSmoothScroller);
    }


    @Override
    public void scrollToPosition(int position) {
        if (pendingSavedState != null) {
            pendingSavedState.invalidateAnchor();
        }
        if (pendingSavedState == null) {
            pendingSavedState = new SavedState();
        }
        // The next onLayoutChildren anchors this position at the padded start edge; a negative
        // position fails hasValidAnchor, and layout then keeps the current first child.
        pendingSavedState.anchorPosition = position;
        pendingSavedState.offset = 0;
        requestLayout();
    }

    /**
     * Creates the state objects the first time they are needed. anchorInfo is bound to the helper
     * made here, so the helper must exist before it.
     */
    void ensureLayoutState() {
        if (layoutState == null) {
            layoutState = new LayoutState();
        }

        if (orientationHelper == null) {
            orientationHelper = createLayoutHelper();
        }
        if (anchorInfo == null) {
            anchorInfo = new AnchorInfo(orientationHelper);
        }
    }

    /**
     * Removes children from the highest index down so that the indices still to be removed do not
     * shift. The start index is removed and the end index is kept: (0, 3) removes 2, 1 and 0, and
     * (4, 1) removes 4, 3 and 2.
     */
    private void recycleChildren(RecyclerView.Recycler recycler, int startIndex, int endIndex) {
        if (startIndex == endIndex) {
            return;
        }
        if (endIndex > startIndex) {
            for (int i = endIndex - 1; i >= startIndex; i--) {
                removeAndRecycleViewAt(i, recycler);
            }
        } else {
            for (int i = startIndex; i > endIndex; i--) {
                removeAndRecycleViewAt(i, recycler);
            }
        }
    }

    public static class SavedState implements Parcelable {

        int anchorPosition;
        int offset = 0;

        public SavedState() {

        }

        void invalidateAnchor() {
            anchorPosition = RecyclerView.NO_POSITION;
        }

        boolean hasValidAnchor() {
            // A new SavedState has anchor 0 and is valid; only invalidateAnchor or a negative
            // position makes it invalid.
            return anchorPosition >= 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the same order the Parcel constructor reads them, and the two
            // must stay in step.
            dest.writeInt(this.anchorPosition);
            dest.writeInt(this.offset);
        }

        SavedState(Parcel in) {
            this.anchorPosition = in.readInt();
            this.offset = in.readInt();
        }

        public SavedState(SavedState other) {
            this.anchorPosition = other.anchorPosition;
            this.offset = other.offset;
        }

        /**
         * Lets the platform rebuild the state from a Parcel when the list is restored.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
