/*
 * Abstracts one scroll axis for BaseLinearLayoutManager, which gets an instance from
 * createLayoutHelper and uses its padded edges, child edges, shifting and placement for layout and
 * recycling.
 */
package com.ralbetec.jalnoren.main.home.recyclerview;

import android.view.View;

public abstract class ILayoutHelper {
    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasuredWidth(View view);

    public abstract int getDecoratedMeasuredHeight(View view);

    public abstract int getDecoratedStart(View view);

    public abstract void offsetChild(int amount);

    /**
     * Returns the pixels the child used, which fill subtracts from the space still to fill.
     */
    public abstract int layoutDecoratedView(View child, double targetBottom, int layoutDirection);

    public abstract int getEnd();

    public abstract int getTotalSpace(View child);

    public abstract int getTotalSpace();
}
