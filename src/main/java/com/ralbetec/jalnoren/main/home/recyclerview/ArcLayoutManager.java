/*
 * Lays children out horizontally along an arc through ArcLayoutHelper, whose offset comes from the
 * radius, the area scale and layout metrics. scrollHorizontallyBy clamps each move to an optional
 * adapter range [scrollLimitStart, scrollLimitEnd], including the wrapped case where the first
 * visible position is greater than the last. The current page is the adapter position of the most
 * visible child. It is re-checked when scrolling goes idle, when a move is clamped to zero, and on
 * scrollToPosition. A page change goes to the listener and to every visible IArcItem child, and
 * pause and resume are forwarded to those same children.
 */
package com.ralbetec.jalnoren.main.home.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.home.CityLayoutHelper;
import com.ralbetec.jalnoren.main.home.recyclerview.helper.ArcLayoutHelper;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.IArcItem;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.ICityPageChangeListener;

public class ArcLayoutManager extends BaseLayoutManager {

    private int arcRadius;
    /**
     * -1 here and Integer.MAX_VALUE below are the sentinels for "no limit".
     */
    private int scrollLimitStart = -1;
    private int scrollLimitEnd = Integer.MAX_VALUE;
    private ICityPageChangeListener pageChangeListener;
    private int currentPage;
    private boolean isDragging;

    public ArcLayoutManager(Context context, int arcRadius) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.arcRadius = arcRadius;
    }

    private int computeArcOffset() {
        // For example, radius 1000, scale 1, height 800 and surface-to-top 100 give 1000 - (400 -
        // 100) = 700.
        return (int) (arcRadius * CityLayoutHelper.getAreaScale() - (getHeight() / 2
            - CityLayoutHelper.getSurfaceHeightToTop()));
    }

    private int limitScrollDistance(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemFirstPostion = getStartPosition();
        int itemLastPostion = getEndPosition();
        //itemFirstPostion 比 itemLastPostion 大时为交叉滚动，需要特殊处理
        boolean intersect = itemFirstPostion > itemLastPostion;
        //不在限制范围内时不做限制
        if (intersect ?
            !((dx < 0 && scrollLimitStart <= itemLastPostion && scrollLimitStart != -1) ||
                (dx > 0 && scrollLimitEnd >= itemFirstPostion && scrollLimitEnd != Integer.MAX_VALUE)) :
            (itemFirstPostion > scrollLimitEnd || scrollLimitStart > itemLastPostion)) {
            // Unclamped case. Without wrap, the limit range lies wholly outside the visible range.
            // With wrap, a limit applies only when moving toward it and only if it is not a
            // sentinel.
            return dx;
        }

        int firstVisiblePos = itemFirstPostion;
        int lastVisiblePos = itemLastPostion;

        // Padding edges that the limit children are held against.
        int childStart = layoutHelper.getStartAfterPadding();
        int childEnd = layoutHelper.getEndAfterPadding();
        if (dx < 0) {
            // Child index of the start limit, counted from the first visible child. When wrapped,
            // the item count is added; for example, 10 items, first visible 8 and limit 1 give 10
            // + 1 - 8 = 3, for children 8, 9, 0, 1.
            View child = getChildAt(firstVisiblePos > lastVisiblePos ?
                state.getItemCount() + scrollLimitStart - firstVisiblePos :
                scrollLimitStart - firstVisiblePos);
            if (child != null) {
                int firstItemStart = layoutHelper.getDecoratedStart(child);
                if (firstItemStart <= childStart) {
                    // Both values are negative, so max takes the shorter move. For example, a
                    // start at -30 with padding 0 and dx -50 becomes -30, which brings the limit
                    // child to the padding edge.
                    dx = Math.max(firstItemStart - childStart, dx);
                }
            }
        } else if (dx > 0) {
            // Child holding the end limit, indexed from the first visible child.
            View child = getChildAt(scrollLimitEnd - firstVisiblePos);
            if (child != null) {
                int lastItemEnd = layoutHelper.getDecoratedEnd(child);
                if (lastItemEnd >= childEnd) {
                    // For example, an end at 1130 with padding end 1080 and dx 80 becomes 50.
                    dx = Math.min(lastItemEnd - childEnd, dx);
                }
            }
        }
        if (dx == 0) {
            dx = 0;
        }
        return dx;
    }

    /**
     * Returns the index of the child with the most pixels inside the padding. A tie keeps the
     * earlier child, and the method returns 0 when no child is visible.
     */
    private int findMostVisibleChildIndex() {
        if (getChildCount() <= 0) {
            return 0;
        }

        int mostVisibleIndex = 0;
        int maxVisibility = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int start = Math.max(getDecoratedLeft(child), layoutHelper.getStartAfterPadding());
            int end = Math.min(getDecoratedRight(child), layoutHelper.getEndAfterPadding());
            int visibility = end - start;
            if (visibility >= 0) {
                if (visibility > maxVisibility) {
                    mostVisibleIndex = i;
                    maxVisibility = visibility;
                }
            }
        }

        return mostVisibleIndex;
    }

    private void checkPageChange() {
        //检测当前中间显示的位置，如果有变化则发送页面变化事件
        View mostVisibleChild = getChildAt(findMostVisibleChildIndex());
        if (mostVisibleChild == null) {
            return;
        }
        // The adapter position, not the child index, is the page.
        int newPage = getPosition(mostVisibleChild);
        // Logs the old and new pages under the tag "Test554".
        LogUtil.printBorder().e("Test554", "checkPageChange", "mCurPage:" + currentPage, "newPage:" + newPage);
        if (currentPage != newPage) {
            currentPage = newPage;
            dispatchPageChange(currentPage);
        }
    }

    public int getCurPage() {
        return currentPage;
    }

    @Override
    protected ILayoutHelper createLayoutHelper() {
        // The arc offset uses the layout height at the time the helper is created.
        return new ArcLayoutHelper(this, computeArcOffset());
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LogUtil.printBorder().e("Test554", "onScrollStateChanged : " + state);
        // Only an idle state re-checks the page, so a fling reports its page once it settles.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            checkPageChange();
            isDragging = false;
        }
    }


    /**
     * Each child's exception is printed so one failure does not stop the others from pausing.
     */
    public void pause() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof IArcItem) {
                    try {
                        ((IArcItem) child).onPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Restores both sentinels, removing any scroll limit.
     */
    public void resetScrollLimitPos() {
        scrollLimitStart = -1;
        scrollLimitEnd = Integer.MAX_VALUE;
    }


    public void resume() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof IArcItem) {
                    try {
                        ((IArcItem) child).onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consume = limitScrollDistance(dx, recycler, state);
        // When the limit absorbs the whole move nothing scrolls, so the page is settled here.
        if (consume == 0) {
            checkPageChange();
            return 0;
        }

        // Scrolls by the clamped amount, not the requested one.
        int scrollDx = super.scrollHorizontallyBy(consume, recycler, state);

        if (pageChangeListener != null) {
            View child = getChildAt(findMostVisibleChildIndex());
            if (child != null) {
                int start = layoutHelper.getDecoratedStart(child);
                int total = layoutHelper.getTotalSpace(child);
                int visibleStart = start - layoutHelper.getStartAfterPadding();
                // Reports the most visible child's position, its fraction of offset and its raw
                // offset. For example, start 120, padding 20 and total 400 give an offset of 100
                // and 0.25.
                pageChangeListener.onPageScrolled(getPosition(child), 1.0f * visibleStart / total, visibleStart);
            }
        }

        return scrollDx;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        LogUtil.e("Test333", "scrollToPosition:" + position);
        // The value from wrapPosition becomes the current page, and the page change is sent out
        // only if it differs.
        position = wrapPosition(position);
        if (currentPage != position) {
            currentPage = position;
            dispatchPageChange(currentPage);
        }
    }

    public void setPageChangeListener(ICityPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setScrollLimitPos(int start, int end) {
        // A reversed range clears the limits instead of swapping the ends.
        if (end < start) {
            resetScrollLimitPos();
            return;
        }
        scrollLimitStart = start;
        scrollLimitEnd = end;
    }

    private void dispatchPageChange(int position) {
        // A local copy keeps the null check and the call on the same listener.
        final ICityPageChangeListener listener = pageChangeListener;
        if (null != listener) {
            try {
                listener.onPageChange(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //当发生变化时，回调给Item View
        if (getChildCount() > 0) {
            // Children get the same position after the listener, each guarded so one failure does
            // not stop the rest.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof IArcItem) {
                    try {
                        ((IArcItem) child).onPageChange(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
