/*
 * Converts design-unit sizes to pixels and writes them into a view's layout params, padding or
 * text size. Every public method rounds through px; the Lin and Rel variants cast the existing
 * params to the parent's type, change them in place, and set them back so the view is laid out
 * again.
 */
package com.jalnoren.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * 按设计稿单位设置控件的宽高、边距、内边距和字号（1 单位 = AutoLayout.getUnitSize() 像素）
 */
public class LayoutUtil {
    private LayoutUtil() {
    }

    private static int px(float unit) {
        // Rounds to the nearest pixel: with a unit size of 2.5, 3 units gives 7.5 and becomes 8.
        return Math.round(unit * AutoLayout.getUnitSize());
    }

    /**
     * 宽高为 0 时保持布局里的原值
     */
    private static void setWH(ViewGroup.LayoutParams lp, float width, float height) {
        // Because 0 means "leave unchanged", a zero width or height cannot be set through these
        // helpers.
        if (width != 0) {
            lp.width = px(width);
        }
        if (height != 0) {
            lp.height = px(height);
        }
    }

    private static void setMargins(ViewGroup.MarginLayoutParams lp, float left, float top, float right, float bottom) {
        // Unlike setWH, every margin is written, so a 0 here clears that margin.
        lp.setMargins(px(left), px(top), px(right), px(bottom));
    }

    /**
     * 字号；给了两个值时横屏用第一个，竖屏用第二个
     */
    public static void initTs(TextView view, int size) {
        // The size is in raw pixels, so it is not scaled by the user's font size setting, and it
        // is not rounded.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * AutoLayout.getUnitSize());
    }

    public static void initTs(TextView view, int landscapeSize, int portraitSize) {
        // Reads the orientation flag held on App at call time; a later rotation is not applied
        // until this is called again.
        initTs(view, App.get().isCurScreenVertical ? portraitSize : landscapeSize);
    }

    public static void initPadding(View view, float left, float top, float right, float bottom) {
        view.setPadding(px(left), px(top), px(right), px(bottom));
    }

    public static void initLinWH(View view, float width, float height) {
        // The view must already sit in a LinearLayout with its params set, or the cast throws
        // ClassCastException, or null params make setWH throw NullPointerException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        setWH(lp, width, height);
        // Setting the params back is what requests a new layout; changing the fields alone does
        // not.
        view.setLayoutParams(lp);
    }

    public static void initLinMargins(View view, float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        setMargins(lp, left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    public static void initLinView(View view, float width, float height, float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        setWH(lp, width, height);
        setMargins(lp, left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    public static void initRelWH(View view, float width, float height) {
        // Same as initLinWH but requires RelativeLayout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        setWH(lp, width, height);
        view.setLayoutParams(lp);
    }

    public static void initRelMargins(View view, float left, float top, float right, float bottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        setMargins(lp, left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    public static void initRelView(View view, float width, float height, float left, float top, float right, float bottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        setWH(lp, width, height);
        setMargins(lp, left, top, right, bottom);
        view.setLayoutParams(lp);
    }
}
