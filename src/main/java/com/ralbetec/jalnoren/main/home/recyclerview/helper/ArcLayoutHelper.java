/*
 * Maps the linear offsets a layout manager works with onto an arc: each child is placed on a
 * circle whose centre lies radius pixels below the container's bottom, and is rotated to match its
 * angle. Straight screen distances are turned into arc lengths by angleToOffset, so container
 * start, end and spaces are reported in arc units. layoutDecoratedView records each child's start
 * offset per adapter position in positionAngles; offsetChild and getDecoratedStart read those
 * records back and treat a missing record as 0.
 */
package com.ralbetec.jalnoren.main.home.recyclerview.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.main.home.recyclerview.ILayoutHelper;

import java.util.HashMap;
import java.util.Map;

public class ArcLayoutHelper extends ILayoutHelper {

    /**
     * Distance in pixels from the circle centre to the container bottom; it also divides arc
     * lengths into radians.
     */
    int radius;
    /**
     * Holds, per adapter position, the start offset along the arc at that child's last layout.
     */
    Map<Integer, Double> positionAngles = new HashMap<>();
    /**
     * Pixels within which getDecoratedStart prefers the stored start over the one recomputed from
     * rotation.
     */
    private static final int snapThreshold = 10;
    RecyclerView.LayoutManager layoutManager;
    /**
     * 累计偏移
     */
    int accumulatedOffset;

    public ArcLayoutHelper(RecyclerView.LayoutManager layoutManager, int radius) {
        this.layoutManager = layoutManager;
        this.radius = radius;
    }

    /**
     * Returns 0 when no entry exists, since unboxing the null from the map throws and the catch
     * keeps the default; a stored start of exactly 0 therefore looks the same as none.
     */
    private double getSavedAngle(View child) {
        double savedAngle = 0f;
        try {
            int position = layoutManager.getPosition(child);
            savedAngle = positionAngles.get(position);
        } catch (Exception e) {
        }
        return savedAngle;
    }


    private double computeCenterOffset(View view) {
        // Rotations above 180 are shifted down by 360 so angles left of centre are negative; e.g.
        // 350 becomes -10 degrees, about -0.1745 rad, which with radius 1000 puts the centre about
        // 175 pixels before the container centre.
        double currentViewAngle = Math.toRadians(view.getRotation() % 360);
        if (view.getRotation() % 360 > 180) {
            currentViewAngle = Math.toRadians((view.getRotation() % 360) - 360);
        }
        double viewCenterOffset = getStartAfterPadding() + getTotalSpace() / 2;
        viewCenterOffset += currentViewAngle * radius;
        return viewCenterOffset;
    }


    @Override
    public int getDecoratedEnd(View child) {
        return (getDecoratedStart(child)+getTotalSpace(child));
    }

    @Override
    public int getDecoratedMeasuredHeight(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(child) + params.topMargin
                + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasuredWidth(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(child) + params.leftMargin
                + params.rightMargin;
    }

    @Override
    public int getDecoratedStart(View child) {
        // The start is the centre recovered from rotation minus half the child's arc width.
        double viewCenterOffset = computeCenterOffset(child) - getTotalSpace(child) / 2;
        int viewStartOffset = (int) Math.round(viewCenterOffset);
        double savedAngle = getSavedAngle(child);

        // When a stored start exists and the recomputed start minus it is below snapThreshold, the
        // stored value is returned instead.
        if (savedAngle!=0&&((viewStartOffset - savedAngle) < snapThreshold)) {
            viewStartOffset=(int) Math.round(savedAngle);
        }else{
            viewStartOffset=(int) Math.round(viewCenterOffset);
        }

        return viewStartOffset;
    }

    @Override
    public int getEnd() {
        // Half the width converted to arc length, doubled; e.g. width 1080 and radius 1000 give 2
        // * 495 = 990.
        float r = layoutManager.getWidth() * 1.0f / 2;
        return 2 * angleToOffset(r);
    }

    @Override
    public int getEndAfterPadding() {
        float r = layoutManager.getWidth() * 1.0f / 2;
        float r1 = layoutManager.getWidth() * 1.0f / 2 - layoutManager.getPaddingRight();
        return angleToOffset(r) + angleToOffset(r1);
    }

    @Override
    public int getMode() {
        return layoutManager.getWidthMode();
    }

    @Override
    public int getModeInOther() {
        return layoutManager.getHeightMode();
    }

    @Override
    public int getStartAfterPadding() {
        float r = layoutManager.getWidth() * 1.0f / 2;
        float r1 = layoutManager.getWidth() * 1.0f / 2 - layoutManager.getPaddingLeft();
        // Arc length from the left edge to the centre minus that from the padded left edge; with
        // width 1080, left padding 40 and radius 1000 this is 495 - 464 = 31.
        return angleToOffset(r) - angleToOffset(r1);
    }

    @Override
    public int getTotalSpace() {
        float r = (layoutManager.getWidth()-layoutManager.getPaddingLeft()-layoutManager.getPaddingRight()) * 1.0f / 2;
        return 2 * angleToOffset(r);
    }

    @Override
    public int layoutDecoratedView(View child, double offset, int way) {
        int containerHeight = layoutManager.getHeight();
        int containerWidth = layoutManager.getWidth();
        int childWidth = getDecoratedMeasuredWidth(child);
        int childHeight = getDecoratedMeasuredHeight(child);
        int childSpace=getTotalSpace(child);
        // Moves offset to the child's centre, measured from the container centre: for way 1 offset
        // is the start, so half the child space is added; for way -1 it is the end, so half is
        // subtracted.
        double offset1=offset-getStartAfterPadding()-getTotalSpace()/2+childSpace*way/2;

        // Arc length over radius gives the angle; e.g. 500 pixels at radius 1000 is 0.5 rad, about
        // 28.6 degrees right of top.
        double radian = offset1 * 1.0d / radius;
        float centerX = containerWidth / 2;
        float centerY = containerHeight + radius;
        // Centres sit on a circle of radius radius + half the container height around (width / 2,
        // height + radius), so an angle of 0 puts the centre at mid-height.
        double paintY = centerY - (radius + containerHeight / 2) * Math.cos(radian);
        double paintX = centerX + (radius + containerHeight / 2) * Math.sin(radian);
        int left, top, right, bottom;
        //让view的中心为ondraw出来的坐标点
        left = (int) Math.round(paintX - childWidth / 2);
        right = left + childWidth;
        top = (int) Math.round(paintY - childHeight / 2);
        bottom = top + childHeight;
        child.setRotation((float) Math.toDegrees(radian) % 360);
        layoutManager.layoutDecoratedWithMargins(child, left, top, right, bottom);

        int position = layoutManager.getPosition(child);
        // A way below 0 passed the end, so the stored start is the end minus the child's space.
        if (way<0){
            positionAngles.put(position,offset-childSpace);
        }else {
            positionAngles.put(position,offset);
        }

        return childSpace;
    }

    @Override
    public void offsetChild(int offset) {
        if ( 0 == layoutManager.getChildCount()) {
            return;
        }
        accumulatedOffset = 0;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            // Each child moves from its stored start, not from its current bounds, and re-laying
            // it updates that stored start.
            double savedAngle = getSavedAngle(child);
            double degrees = savedAngle + offset;
            layoutDecoratedView(child, degrees, 1);
        }
    }

    @Override
    public int getTotalSpace(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        float r = getDecoratedMeasuredWidth(child) * 1.0f / 2;
        return 2 * angleToOffset(r);
    }

    /**
     * Converts a straight distance from the centre line into arc length as atan(d / radius) *
     * radius, dropping the sign; e.g. 540 at radius 1000 gives about 495.
     */
    private int angleToOffset(double degree) {
        if (0 == degree) {
            return 0;
        }
        double x = Math.atan(Math.abs(degree) * 1.0 / radius) * radius;
        return (int) Math.round(x);
    }
}
