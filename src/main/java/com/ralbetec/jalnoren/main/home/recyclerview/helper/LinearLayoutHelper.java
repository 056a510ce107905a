/*
 * Implements ILayoutHelper for a flat horizontal row by delegating measurements and bounds to a
 * horizontal OrientationHelper built from the BaseLayoutManager. Children are laid out along x at
 * the offset they are given and aligned with the top padding; offsetChild shifts every attached
 * child by re-laying it at its current start plus the offset.
 */
package com.ralbetec.jalnoren.main.home.recyclerview.helper;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.main.home.recyclerview.BaseLayoutManager;
import com.ralbetec.jalnoren.main.home.recyclerview.ILayoutHelper;

public class LinearLayoutHelper extends ILayoutHelper {

    OrientationHelper orientationHelper;

    BaseLayoutManager layoutManager;

    public LinearLayoutHelper(BaseLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
    }


    @Override
    public int getDecoratedEnd(View child) {
        return orientationHelper.getDecoratedEnd(child);
    }

    @Override
    public int getDecoratedMeasuredHeight(View child) {
        return orientationHelper.getDecoratedMeasurementInOther(child);
    }

    @Override
    public int getDecoratedMeasuredWidth(View child) {
        return orientationHelper.getDecoratedMeasurement(child);
    }

    @Override
    public int getDecoratedStart(View child) {
        return orientationHelper.getDecoratedStart(child);
    }

    @Override
    public int getEnd() {
        return orientationHelper.getEnd();
    }

    @Override
    public int getEndAfterPadding() {
        return orientationHelper.getEndAfterPadding();
    }

    @Override
    public int getMode() {
        return orientationHelper.getMode();
    }

    @Override
    public int getModeInOther() {
        return orientationHelper.getModeInOther();
    }

    @Override
    public int getStartAfterPadding() {
        return orientationHelper.getStartAfterPadding();
    }

    @Override
    public int getTotalSpace() {
        return orientationHelper.getTotalSpace();
    }

    @Override
    public int layoutDecoratedView(View child, double offset, int way) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The child's decorated width, which is also the space returned as consumed along the row.
        int childSize = orientationHelper.getDecoratedMeasurement(child);
        int top, bottom, right, left;
        top = layoutManager.getPaddingTop();
        // Height comes from the measurement across the axis, so every child's top edge aligns with
        // the top padding.
        bottom = top + orientationHelper.getDecoratedMeasurementInOther(child);

        // -1 lays the view out towards the start, ending at offset
        if (way == -1) {
            right = (int) offset;
            left = (int) (offset - childSize);
        } else {
            // Offsets are cast to int, so fractional offsets are truncated toward zero.
            left = (int) offset;
            right = (int) (offset + childSize);
        }

        layoutManager.layoutDecoratedWithMargins(child, left, top, right, bottom);
        return childSize;
    }

    @Override
    public void offsetChild(int offset) {
        if (0 == layoutManager.getChildCount()) {
            return;
        }
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            // The start is read before re-laying, so each child moves exactly offset pixels; a
            // negative offset moves children left.
            layoutDecoratedView(child, getDecoratedStart(child) + offset, 1);
        }
    }

    @Override
    public int getTotalSpace(View child) {
        // Same value as getDecoratedMeasuredWidth: the decorated width including margins.
        return orientationHelper.getDecoratedMeasurement(child);
    }
}
