/*
 * Builds GradientDrawable backgrounds from a fill color, corner radii and an optional stroke. It
 * also turns a drawable resource id into an android.resource URI string. Every builder creates a
 * fresh drawable per call, so a caller may change the returned drawable without touching others.
 * The rounded-rectangle overloads differ only in how they fill the eight-entry radius array and
 * whether they add a stroke.
 */
package com.jalnoren.utils;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

import com.jalnoren.app.App;

public class DrawableUtil {

    /**
     * @param color 默认填充色
     * @param round 圆角
     */

    public static Drawable getDefaultIconBg(int color, float round) {
        // A single radius rounds all four corners equally, with no per-corner array.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);// 设置图片默认颜色
        gradientDrawable.setCornerRadius(round);// 圆角幅度
        return gradientDrawable;
    }

    /**
     * -------------------------------------------------矩形------------------------------------------------------------
     **/
    // 个性化圆角
    public static Drawable getRoundCornerBg(
            int color,
            float topLeftRadius, float topTopRadius,
            float topRightRadius, float topBottomRadius,
            float bottomLeftRadius, float bottomTopRadius,
            float bottomRightRadius, float bottomBottomRadius
    ) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        // 设置背景颜色
        gradientDrawable.setColor(color);
        // 设置圆角
        float[] radius = {
                topLeftRadius, topTopRadius,
                topRightRadius, topBottomRadius,
                bottomLeftRadius, bottomTopRadius,
                bottomRightRadius, bottomBottomRadius
        };

        // setCornerRadii reads the array as four x/y radius pairs; here each pair comes from two
        // consecutive arguments, so a corner can be elliptical.
        gradientDrawable.setCornerRadii(radius);

        return gradientDrawable;
    }

    // 四个角分别设置圆角
    public static Drawable getRoundCornerBg(
            int color,
            float topLeftRadius, float topRightRadius,
            float bottomLeftRadius, float bottomRightRadius
    ) {

        GradientDrawable gradientDrawable = new GradientDrawable();

        // 设置背景颜色
        gradientDrawable.setColor(color);

        // 设置圆角，每个角的x、y半径相同
        float[] radius = {
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomLeftRadius, bottomLeftRadius,
                bottomRightRadius, bottomRightRadius
        };
        // Repeating each value within its pair makes every corner circular; for example, 8f for
        // one corner gives that corner {8f, 8f}.
        gradientDrawable.setCornerRadii(radius);

        return gradientDrawable;
    }

    // 个性化圆角+ 描边
    public static Drawable getRoundCornerBg(
            int color,
            float topLeftRadius, float topRightRadius,
            float bottomLeftRadius, float bottomRightRadius,
            int strokeWidth, int strokeColor
    ) {

        GradientDrawable gradientDrawable = new GradientDrawable();

        // 设置背景颜色
        gradientDrawable.setColor(color);

        // 设置圆角，每个角的x、y半径相同
        float[] radius = {
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomLeftRadius, bottomLeftRadius,
                bottomRightRadius, bottomRightRadius
        };
        gradientDrawable.setCornerRadii(radius);

        // The stroke is skipped if either value is 0; for example, width 2 with color 0 draws no
        // border.
        if (strokeWidth != 0 && strokeColor != 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }

        return gradientDrawable;
    }

    // 上下左右圆角相同的时候
    public static Drawable getRoundCornerBg(int color, float roundCornerRadius) {

        GradientDrawable gradientDrawable = new GradientDrawable();

        // 设置背景颜色
        gradientDrawable.setColor(color);

        // 设置圆角
        float[] radius = {
                roundCornerRadius, roundCornerRadius,
                roundCornerRadius, roundCornerRadius,
                roundCornerRadius, roundCornerRadius,
                roundCornerRadius, roundCornerRadius
        };

        // Eight equal values give the same shape as setCornerRadius with that value.
        gradientDrawable.setCornerRadii(radius);
        return gradientDrawable;
    }

    // 上下左右圆角相同的时候+描边
    public static Drawable getRoundCornerBg(
            int color,
            float roundCornerRadius,
            int strokeWidth,
            int strokeColor
    ) {

        GradientDrawable gradientDrawable = new GradientDrawable();

        // 设置背景颜色
        gradientDrawable.setColor(color);

        // 设置圆角
        float[] radius = {
                roundCornerRadius, roundCornerRadius,
                roundCornerRadius, roundCornerRadius,
                roundCornerRadius, roundCornerRadius,
                roundCornerRadius, roundCornerRadius
        };

        gradientDrawable.setCornerRadii(radius);
        // This overload always applies the stroke, with no zero check.
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    /**
     * Drawable id 转 uri
     *
     * @param resourcesId 图片id
     */
    public static String imageTranslateUri(int resourcesId) {
        Resources r = App.get().getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE +//"android.resource://"
                "://" + r.getResourcePackageName(resourcesId)
                + "/" + r.getResourceTypeName(resourcesId)
                + "/" + r.getResourceEntryName(resourcesId);
        // Parsing and printing returns the URI's string form, so the caller receives a String
        // rather than a Uri.
        return Uri.parse(uriPath).toString();
    }
}
