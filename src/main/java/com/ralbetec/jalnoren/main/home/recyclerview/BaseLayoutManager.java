/*
 * Lays out and scrolls RecyclerView children along one axis, and when recyclable is set it wraps
 * adapter positions so the list loops without end. onLayoutChildren scraps every child, then calls
 * fill from an anchor toward the end and, in looping mode, toward the start. The anchor in
 * AnchorInfo is a pixel coordinate plus an adapter position. scrollBy sizes LayoutState with
 * updateLayoutState, lets fill add views and recycle the ones pushed off screen, then shifts the
 * children through the subclass's ILayoutHelper. LayoutState, AnchorInfo and the helper are
 * created lazily by ensureLayoutObjects and shared by these calls, and a SavedState anchor from
 * restore or scrollToPosition is applied to the next layout pass only.
 */
package com.ralbetec.jalnoren.main.home.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Subclasses supply geometry through createLayoutHelper, which handles child placement, edge
 * coordinates and the shifting of children during scrolls.
 */
public abstract class BaseLayoutManager extends RecyclerView.LayoutManager implements
        RecyclerView.SmoothScroller.ScrollVectorProvider {
    private static final String logTag = "RecyclerViewTest";
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;
    protected ILayoutHelper layoutHelper;
    private LayoutState layoutState;
    private int orientation = RecyclerView.HORIZONTAL;
    private boolean canScroll = true;
    private boolean recyclable = true;
    private SavedState pendingSavedState = null;
    /**
     * Extra pixels that fill lays out past the visible edge, which the recycle limits also keep,
     * so a thin strip of views stays attached beyond the edge.
     */
    private int extraSpace = 10;
    /**
     * A single result object is reused for every chunk and reset before each layoutChunk call, so
     * fill allocates nothing per view.
     */
    private final LayoutChunkResult layoutChunkResult = new LayoutChunkResult();
    /**
     * Here position holds a pixel coordinate and offset holds an adapter position, as the fill
     * setup methods read them.
     */
    private AnchorInfo anchorInfo;

    protected abstract ILayoutHelper createLayoutHelper();

    /**
     * Keeps the field defaults: horizontal orientation, looping enabled and scrolling enabled.
     */
    public BaseLayoutManager(Context context) {
    }

    public BaseLayoutManager(Context context, int orientation, boolean recyclable) {
        this.orientation = orientation;
        this.recyclable = recyclable;
    }

    private void updateLayoutStateToFillStart(State state) {
        layoutState.layoutDirection = LayoutState.LAYOUT_START;
        layoutState.itemDirection = LayoutState.ITEM_DIRECTION_HEAD;
        layoutState.scrollingOffset = LayoutState.UNDEFINED_OFFSET;
        layoutState.offset = anchorInfo.position;
        // The start pass begins one item before the anchor item, since the end pass already placed
        // the anchor, and assignPosition wraps -1 to the last item when looping.
        layoutState.assignPosition(anchorInfo.offset - 1, state);
        layoutState.availableSpace = (int) (layoutState.offset - layoutHelper.getStartAfterPadding());
    }

    /**
     * 填充 View
     */
    int fill(Recycler recycler, LayoutState layoutState, State state) {

        //剩余空间
        int startSpace = layoutState.availableSpace;

        // A defined scrollingOffset means fill was called from scrollBy, so views that will leave
        // the screen are recycled before new ones are added; in onLayoutChildren it is always
        // UNDEFINED_OFFSET.
        if (layoutState.scrollingOffset != LayoutState.UNDEFINED_OFFSET) {

            if (layoutState.availableSpace < 0) {//说明可用空间变成负值了
                layoutState.scrollingOffset += layoutState.availableSpace;
            }
            recycleByLayoutState(recycler, layoutState);
        }
        // Example: availableSpace 100 gives remainingSpace 110, and with 40 px children three
        // chunks are laid out (110, 70, 30, then -10 stops), which leaves availableSpace at -20.
        int remainingSpace = layoutState.availableSpace + extraSpace;//扩展View availableSpace
        LayoutChunkResult layoutChunkResult = this.layoutChunkResult;
        // In looping mode assignPosition keeps currentPosition in range, so hasMore stays true and
        // only the space, a finished chunk or infinite ends the loop.
        while ((layoutState.infinite || remainingSpace > 0) && layoutState.hasMore(state)) {

            layoutChunkResult.resetInternal();
            layoutChunk(recycler, state, layoutState, layoutChunkResult);
            if (layoutChunkResult.mFinished) {
                break;
            }
            // layoutDirection is -1 or 1, so the next edge moves back for start fills and forward
            // for end fills.
            layoutState.offset = layoutState.offset + (double) (layoutChunkResult.mConsumed * layoutState.layoutDirection);
            // Removed or changed items still take space in the real layout and are skipped only
            // during pre-layout.
            if (!layoutChunkResult.mIgnoreConsumed || !state.isPreLayout()) {
                layoutState.availableSpace -= layoutChunkResult.mConsumed;
                remainingSpace -= layoutChunkResult.mConsumed;
            }
            if (layoutState.scrollingOffset != LayoutState.UNDEFINED_OFFSET) {
                // scrollingOffset grows with each added view, so recycling can take back up to the
                // total distance the new content covers.
                layoutState.scrollingOffset += layoutChunkResult.mConsumed;
                if (layoutState.availableSpace < 0) {
                    layoutState.scrollingOffset += layoutState.availableSpace;
                }
                recycleByLayoutState(recycler, layoutState);
            }
        }
        // Returns the pixels consumed; in the example above that is 100 - (-20) = 120.
        return startSpace - layoutState.availableSpace;
    }


    /**
     * Fetches the view for currentPosition, which also advances the position, adds it at the side
     * being filled, measures it and lets the helper place it at layoutState.offset.
     */
    void layoutChunk(Recycler recycler, State state, LayoutState layoutState, LayoutChunkResult result) {
        View view = layoutState.next(recycler, state);
        if (view == null) {
            result.mFinished = true;
            return;
        }
        // A manager with zero width or height lays out nothing.
        if (getWidth() * getHeight() == 0) {
            result.mFinished = true;
            return;
        }
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Adding at index 0 for start fills keeps child order equal to on-screen order, which
        // getFirstChild, getLastChild and the recycle loops depend on.
        if (layoutState.layoutDirection == LayoutState.LAYOUT_END) {
            addView(view);
        } else {
            addView(view, 0);
        }
        measureChildWithMargins(view, 0, 0);
        // The helper returns the pixels the decorated view took along the layout axis, which fill
        // then subtracts from the space left.
        result.mConsumed = layoutHelper.layoutDecoratedView(view, layoutState.offset, layoutState.layoutDirection);
        if (params.isItemRemoved() || params.isItemChanged()) {
            result.mIgnoreConsumed = true;
        }
        result.mFocusable = view.hasFocusable();
    }


    /**
     * Filling toward the start pushes content toward the end, so views are recycled from the
     * opposite side of the one being filled.
     */
    private void recycleByLayoutState(Recycler recycler, LayoutState layoutState) {
        if (layoutState.recycle && !layoutState.infinite) {
            if (layoutState.layoutDirection == LayoutState.LAYOUT_START) {
                recycleViewsFromEnd(recycler, layoutState.scrollingOffset);
            } else {
                recycleViewsFromStart(recycler, layoutState.scrollingOffset);
            }
        }
    }

    private void recycleViewsFromEnd(Recycler recycler, int dt) {
        int childCount = getChildCount();
        if (dt >= 0) {
            // Example: end 1000, dt 30 gives a limit of 980; scanning from the last child, every
            // child after the first one that starts before 980 is recycled.
            int limit = layoutHelper.getEnd() - dt + extraSpace;


            for (int i = childCount - 1; i >= 0; i--) {
                View child = getChildAt(i);
                // If no child starts before the limit, nothing is recycled.
                if (layoutHelper.getDecoratedStart(child) < limit) {
                    recycleViewsRange(recycler, childCount - 1, i);
                    return;
                }
            }
        }
    }

    private void recycleViewsFromStart(Recycler recycler, int dt) {
        if (dt >= 0) {

            // Children whose end is at or before dt - extraSpace are recycled, up to the first
            // child that reaches past that limit.
            int limit = dt - extraSpace;
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (layoutHelper.getDecoratedEnd(child) > limit) {
                    recycleViewsRange(recycler, 0, i);
                    return;
                }
            }
        }
    }


    private void recycleViewsRange(Recycler recycler, int startIndex,
                                   int endIndex) {
        if (startIndex == endIndex) {
            return;
        }
        // Removal always runs from the highest index down, so the indices still to be removed stay
        // valid. endIndex is excluded in both branches.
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

    /**
     * Example with 5 items: 7 wraps to 2 and -1 to 4. Negative values are only brought into range
     * down to -itemCount, and looping with pos >= 0 needs a non-zero item count for the modulo.
     */
    protected int wrapPosition(int pos) {
        int itemCount = getItemCount();
        if (!recyclable) {
            return pos;
        }
        if (pos >= itemCount) {
            return pos % itemCount;
        }
        if (pos < 0) {
            return itemCount + pos;
        }
        return pos;
    }

    /**
     * The end pass starts at the anchor pixel with the anchor item and has the space up to the
     * padded end.
     */
    private void updateLayoutStateToFillEnd(State state) {
        layoutState.layoutDirection = LayoutState.LAYOUT_END;
        layoutState.itemDirection = LayoutState.ITEM_DIRECTION_TAIL;
        layoutState.scrollingOffset = LayoutState.UNDEFINED_OFFSET;
        layoutState.offset = anchorInfo.position;
        layoutState.assignPosition(anchorInfo.offset, state);
        layoutState.availableSpace = (int) (layoutHelper.getEndAfterPadding() - layoutState.offset);
    }

    /**
     * Prepares a scroll fill of requiredSpace pixels from the outermost child on the side being
     * scrolled toward.
     */
    private void updateLayoutState(int layoutDirection, int requiredSpace, State state) {
        layoutState.layoutDirection = layoutDirection;
        layoutState.infinite = isLayoutEmpty();
        View referenceChild;
        int scrollingOffset;
        if (layoutDirection == LayoutState.LAYOUT_END) {
            referenceChild = getLastChild();
            layoutState.itemDirection = LayoutState.ITEM_DIRECTION_TAIL;
            // scrollingOffset is how far that child already extends past the padded edge, which
            // can be scrolled without adding views.
            scrollingOffset = layoutHelper.getDecoratedEnd(referenceChild) - layoutHelper.getEndAfterPadding();
            layoutState.offset = layoutHelper.getDecoratedEnd(referenceChild);
        } else {
            referenceChild = getFirstChild();
            layoutState.itemDirection = LayoutState.ITEM_DIRECTION_HEAD;
            scrollingOffset = layoutHelper.getStartAfterPadding() - layoutHelper.getDecoratedStart(referenceChild);
            layoutState.offset = layoutHelper.getDecoratedStart(referenceChild);
        }
        if (referenceChild != null) {
            // The next item to add is the one after (or before) the reference child, wrapped when
            // looping.
            layoutState.assignPosition(getPosition(referenceChild) + layoutState.itemDirection, state);
        } else {
            layoutState.assignPosition(0, state);
        }

        // Example: dx 50 with the last child ending at 1030 and the padded end at 1000 gives
        // scrollingOffset 30 and availableSpace 20.
        layoutState.availableSpace = requiredSpace - scrollingOffset;
        layoutState.scrollingOffset = scrollingOffset;
    }

    private View getFirstChild() {
        return getChildAt(0);
    }

    private View getLastChild() {
        return getChildAt(getChildCount() - 1);
    }

    public ILayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    /**
     * Returns 0 when there are no children, the same value as a real first item.
     */
    public int getEndPosition() {
        View lastView = getLastChild();
        if (lastView == null) {
            return 0;
        }
        return getPosition(lastView);
    }

    public int getStartPosition() {
        View firstView = getFirstChild();
        if (firstView == null) {
            return 0;
        }
        return getPosition(firstView);
    }

    public int getFocusedPosition() {
        View focusView = getFocusedChild();
        if (focusView == null) {
            return 0;
        }
        return getPosition(focusView);
    }


    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScroll;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rebuilds the whole layout from the anchor. Without a pending state the anchor is whatever
     * the last scroll stored, or its default zero values on the first pass.
     */
    @Override
    public void onLayoutChildren(Recycler recycler, State state) {
        super.onLayoutChildren(recycler, state);
        LogUtil.printBorder().e("Test669", "onLayoutChildren");
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (pendingSavedState != null) {
            if (state.getItemCount() == 0) {
                removeAndRecycleAllViews(recycler);
                return;
            }
        }
        ensureLayoutObjects();
        // Recycling is off here; every child was just scrapped, and fill has no scroll distance to
        // recycle by.
        layoutState.recycle = false;
        layoutState.infinite = isLayoutEmpty();

        // A restored or requested anchor that already matches the current first child leaves the
        // layout as it is.
        if (pendingSavedState != null && pendingSavedState.hasAnchor()) {
            SavedState anchorState = saveAnchorState();
            if (anchorState != null && anchorState.hasAnchor()) {
                if (pendingSavedState.anchorPosition == anchorState.anchorPosition
                        && pendingSavedState.anchorOffset == anchorState.anchorOffset) {
                    LogUtil.printBorder().e("Test669", "onLayoutChildren  Do Nothing");
                    return;
                }
            }
            // The anchor's adapter position goes into offset and its pixel edge into position,
            // matching how the fill setup methods read them.
            anchorInfo.offset = pendingSavedState.anchorPosition;
            anchorInfo.position = layoutHelper.getStartAfterPadding() + pendingSavedState.anchorOffset;
        }
        LogUtil.printBorder().e("Test669", "onLayoutChildren  Start");
        //先把当前所有的View回收
        detachAndScrapAttachedViews(recycler);

        updateLayoutStateToFillEnd(state);
        fill(recycler, layoutState, state);
        // Without looping only the end pass runs, so items before the anchor are not laid out.
        if (recyclable) {
            updateLayoutStateToFillStart(state);
            fill(recycler, layoutState, state);
        }
    }

    /**
     * reset picks the padded end when passed true and the padded start otherwise, and clears the
     * adapter position to 0.
     */
    static class AnchorInfo {
        int position;
        int offset;
        boolean valid;
        ILayoutHelper layoutHelper;

        public AnchorInfo(ILayoutHelper layoutHelper) {
            setLayoutHelper(layoutHelper);
        }

        public void reset(boolean isReverseLayout) {
            this.valid = isReverseLayout;
            this.offset = 0;
            this.position = this.valid ? layoutHelper.getEndAfterPadding() : layoutHelper.getStartAfterPadding();
        }

        public void setLayoutHelper(ILayoutHelper layoutHelper) {
            this.layoutHelper = layoutHelper;
        }
    }

    /**
     * Layout Chunk 的结果
     */
    protected static class LayoutChunkResult {
        /**
         * Pixels the last chunk took along the layout axis, as returned by the helper.
         */
        public int mConsumed;
        public boolean mFinished;
        public boolean mIgnoreConsumed;
        public boolean mFocusable;

        void resetInternal() {
            this.mConsumed = 0;
            this.mFinished = false;
            this.mIgnoreConsumed = false;
            this.mFocusable = false;
        }
    }


    /**
     * Inner, not static, because assignPosition reads the manager's recyclable flag.
     */
    class LayoutState {

        static final int LAYOUT_START = -1;
        static final int LAYOUT_END = 1;
        static final int ITEM_DIRECTION_HEAD = -1;
        static final int ITEM_DIRECTION_TAIL = 1;
        static final int UNDEFINED_OFFSET = Integer.MIN_VALUE;

        /**
         * 是否回收
         */
        boolean recycle = true;

        /**
         * 可用空间
         */
        int availableSpace;

        /**
         * 下一个 Layout 的坐标
         */
        int currentPosition;

        /**
         * Item Position 的顺序
         */
        int itemDirection;

        /**
         * Layout 的方向
         */
        int layoutDirection;

        /**
         * Pixel coordinate of the edge where the next view is placed; fill moves it by each
         * chunk's consumed space.
         */
        double offset;

        /**
         * When true, fill ignores the remaining space and recycleByLayoutState does nothing.
         */
        boolean infinite;


        /**
         * 用来记录 RecyclerView 在滚动时, 是否还有足够空间存放 View
         */
        int scrollingOffset;

        /**
         * Signed distance of the last scroll, stored by scrollBy.
         */
        int lastScrollDelta;

        /**
         * Holds for any position inside the adapter's range; in looping mode assignPosition keeps
         * it there whenever items exist.
         */
        boolean hasMore(State state) {
            return currentPosition >= 0 && currentPosition < state.getItemCount();
        }

        View next(Recycler recycler, State state) {
            View view = recycler.getViewForPosition(currentPosition);
            // Advancing right after fetching means each call returns the next item in
            // itemDirection.
            assignPosition(currentPosition + itemDirection, state);
            return view;
        }

        /**
         * In looping mode, positions at or past the count wrap by modulo and negatives get one
         * count added. Otherwise they are kept, so hasMore stops fill at either end.
         */
        void assignPosition(int position, State state) {
            this.currentPosition = position;
            if (recyclable) {
                if (position >= state.getItemCount()) {
                    this.currentPosition = this.currentPosition % state.getItemCount();
                } else if (this.currentPosition < 0) {
                    this.currentPosition = state.getItemCount() + this.currentPosition;
                }
            }
        }
    }

    /**
     * anchorOffset is the first child's start minus the padded start, so a child partly scrolled
     * off gives a negative value. With no children, the anchor is invalidated so hasAnchor is
     * false.
     */
    private SavedState saveAnchorState() {
        SavedState state = new SavedState();
        if (getChildCount() > 0) {
            ensureLayoutObjects();
            View child = getFirstChild();
            state.anchorPosition = getPosition(child);
            state.anchorOffset = layoutHelper.getDecoratedStart(child) - layoutHelper.getStartAfterPadding();
        } else {
            state.invalidateAnchor();
        }
        return state;
    }

    /**
     * The helper must exist before AnchorInfo, which keeps a reference to it.
     */
    void ensureLayoutObjects() {
        if (this.layoutState == null) {
            this.layoutState = new LayoutState();
        }
        if (this.layoutHelper == null) {
            this.layoutHelper = createLayoutHelper();
        }
        if (this.anchorInfo == null) {
            this.anchorInfo = new AnchorInfo(layoutHelper);
        }
    }

    /**
     * An unspecified measure mode with a zero end means the size is not bounded, so fill treats
     * the layout as infinite.
     */
    boolean isLayoutEmpty() {
        return layoutHelper.getMode() == View.MeasureSpec.UNSPECIFIED && layoutHelper.getEnd() == 0;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The restored anchor is held until the next onLayoutChildren uses it.
        if (state instanceof SavedState) {
            pendingSavedState = (SavedState) state;
            requestLayout();
            return;
        }
        return;
    }

    @Override
    public void onLayoutCompleted(State state) {
        super.onLayoutCompleted(state);
        // Clearing here limits a pending anchor to a single layout pass.
        pendingSavedState = null;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // An anchor not yet applied is saved as a copy; otherwise the current first child becomes
        // the anchor.
        if (pendingSavedState != null) {
            return new SavedState(pendingSavedState);
        }
        return saveAnchorState();
    }

    @Override
    public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
        return scrollBy(dx, recycler, state);
    }

    /**
     * Returns the signed distance actually scrolled, which RecyclerView uses to detect the end of
     * content.
     */
    private int scrollBy(int dx, Recycler recycler, State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        ensureLayoutObjects();
        layoutState.recycle = true;
        final int layoutDirection = (dx > 0) ? LayoutState.LAYOUT_END : LayoutState.LAYOUT_START;
        final int absDx = Math.abs(dx);
        updateLayoutState(layoutDirection, absDx, state);


        // Total scrollable distance is what already lay past the edge plus what fill added. With
        // the numbers above and one 40 px view added this is 30 + 40 = 70.
        final int consumed = layoutState.scrollingOffset + fill(recycler, layoutState, state);
        if (consumed < 0) {
            return 0;
        }
        // Scrolling is capped at the available content: at the end of a non-looping list fill adds
        // nothing, so dx 50 scrolls only 30.
        final int scrolled = absDx > consumed ? layoutDirection * consumed : dx;

        // Children move opposite to the scroll direction.
        layoutHelper.offsetChild(-scrolled);
        layoutState.lastScrollDelta = scrolled;
        // The anchor follows the first child so a later onLayoutChildren rebuilds from where the
        // scroll left off.
        View view = getFirstChild();
        if (view != null) {
            anchorInfo.offset = getPosition(view);
            anchorInfo.position = layoutHelper.getDecoratedStart(view);
        } else {
            anchorInfo.reset(false);
        }
        // Recomputes the layout state against the shifted children without adding space.
        updateLayoutState(layoutDirection, 0, state);
        return scrolled;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = getPosition(getChildAt(0));
        int direction = (targetPosition < firstChildPos) ? LayoutState.LAYOUT_START : LayoutState.LAYOUT_END;
        // When looping, a target more than half the item count behind is reached faster by going
        // forward: with 10 items, first position 8 and target 1, 8 - 1 = 7 > 5, so the direction
        // becomes END.
        if (recyclable && direction == LayoutState.LAYOUT_START && (firstChildPos - targetPosition > getItemCount() * 1f / 2)) {
            direction = LayoutState.LAYOUT_END;
        }
        LogUtil.printBorder().e("City", "computeScrollVectorForPosition:", "targetPosition:" + targetPosition, "direction:" + direction);
        if (orientation == RecyclerView.HORIZONTAL) {
            return new PointF(direction, 0);
        } else {
            return new PointF(0, direction);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, State state,
                                       int position) {
        LogUtil.printBorder().e("City", "smoothScrollToPosition:" + position);
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        // In looping mode the target is wrapped into the adapter's range.
        if (recyclable && getItemCount() > 0) {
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
        // The requested item becomes the first child, flush with the padded start, on the next
        // layout.
        pendingSavedState.anchorPosition = position;
        pendingSavedState.anchorOffset = 0;
        requestLayout();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }


    /**
     * Only the anchor's adapter position and pixel offset are stored, written and read in that
     * same order.
     */
    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        int anchorOffset = 0;
        int anchorPosition;

        @Override
        public int describeContents() {
            return 0;
        }

        SavedState(Parcel parcel) {
            this.anchorPosition = parcel.readInt();
            this.anchorOffset = parcel.readInt();
        }

        public SavedState(SavedState savedState) {
            anchorPosition = savedState.anchorPosition;
            anchorOffset = savedState.anchorOffset;
        }

        public SavedState() {
        }

        void invalidateAnchor() {
            anchorPosition = -1;
        }

        /**
         * The no-arg constructor leaves anchorPosition at 0, so a new state counts as having an
         * anchor until invalidateAnchor sets -1.
         */
        boolean hasAnchor() {
            return anchorPosition >= 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(anchorPosition);
            parcel.writeInt(anchorOffset);
        }
    }
}
