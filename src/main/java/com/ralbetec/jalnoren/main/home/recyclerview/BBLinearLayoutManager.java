/*
 * Horizontal layout manager backed by LinearLayoutHelper. Its smooth scroll uses a
 * LinearSmoothScroller whose time for any distance is fixed at 100, and it wraps the target
 * position into the adapter range.
 */
package com.ralbetec.jalnoren.main.home.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.main.home.recyclerview.helper.LinearLayoutHelper;

public class BBLinearLayoutManager extends BaseLayoutManager {

    public BBLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }


    @Override
    protected ILayoutHelper createLayoutHelper() {
        // A plain linear helper, with no arc offset.
        return new LinearLayoutHelper(this);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Defers entirely to the base layout.
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    protected float calculateSpeedPerPixel
                            (DisplayMetrics displayMetrics) {
                        // Keeps the default per-pixel speed, though the time override below does
                        // not use it.
                        return super.calculateSpeedPerPixel(displayMetrics);
                    }

                    // The distance dx is ignored, so short and long jumps get the same time.
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        //固定滑动时间为100ms
                        return 100;
                    }
                };
        // The target wraps into the adapter range; for example, 12 with 5 items gives 2. An empty
        // adapter keeps the position as it is.
        linearSmoothScroller.setTargetPosition(getItemCount() > 0 ? position % getItemCount() : position);
        // Starts the scroll right away with the wrapped target.
        startSmoothScroll(linearSmoothScroller);

    }
}
