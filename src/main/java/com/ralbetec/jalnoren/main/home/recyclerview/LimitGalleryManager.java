package com.ralbetec.jalnoren.main.home.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery of equal-size items in one row (or column) that keeps the chosen item in the centre.
 * After every layout and scroll each visible item is handed to the ItemTransformer with its
 * distance from the centre in items (0 = centred, 1 = one item to the right or below).
 */
public class LimitGalleryManager extends LinearLayoutManager {

    /** Styles an item by its distance from the centre. */
    public interface ItemTransformer {
        void transformItem(View item, float position);

        /** The distance from the centre of the item nearest to it. */
        void transformFirstItem(float position);
    }

    private ItemTransformer itemTransformer;

    public LimitGalleryManager(int orientation) {
        super(null, orientation, false);
    }

    public void setItemTransformer(ItemTransformer transformer) {
        this.itemTransformer = transformer;
    }

    /**
     * Becomes the list's layout manager; once the items are measured the list gets padding so that
     * the first and last items can reach the centre, and item position is centred.
     */
    public void attach(final RecyclerView listView, final int position) {
        listView.setLayoutManager(this);
        listView.setClipToPadding(false);
        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (getChildCount() == 0) {
                    return;
                }
                listView.removeOnLayoutChangeListener(this);
                View child = getChildAt(0);
                if (getOrientation() == HORIZONTAL) {
                    int pad = Math.max(0, (listView.getWidth() - child.getWidth()) / 2);
                    listView.setPadding(pad, listView.getPaddingTop(), pad, listView.getPaddingBottom());
                } else {
                    int pad = Math.max(0, (listView.getHeight() - child.getHeight()) / 2);
                    listView.setPadding(listView.getPaddingLeft(), pad, listView.getPaddingRight(), pad);
                }
                scrollToPositionWithOffset(Math.max(0, position), 0);
            }
        });
        scrollToPosition(Math.max(0, position));
    }

    /**
     * The distance in pixels to scroll so that the point fraction of an item past item index comes
     * to the centre.
     */
    public float calculateToCenterOffset(int index, float fraction) {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = findViewByPosition(index);
        int base = index;
        if (child == null) {
            child = getChildAt(0);
            base = getPosition(child);
        }
        float size = itemSize(child);
        float target = childCenter(child) + (index - base + fraction) * size;
        return target - parentCenter();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    private void transformItems() {
        if (itemTransformer == null || getChildCount() == 0) {
            return;
        }
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = itemSize(child);
            if (size <= 0) {
                continue;
            }
            float position = (childCenter(child) - parentCenter()) / size;
            itemTransformer.transformItem(child, position);
            if (Math.abs(position) < Math.abs(nearest)) {
                nearest = position;
            }
        }
        if (nearest != Float.MAX_VALUE) {
            itemTransformer.transformFirstItem(nearest);
        }
    }

    private float itemSize(View child) {
        return getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
    }

    private float childCenter(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
    }

    private float parentCenter() {
        return getOrientation() == HORIZONTAL ? getWidth() / 2f : getHeight() / 2f;
    }
}
