/*
 * Places the city texture on screen by scaling fixed design constants, in layout units, with
 * AutoLayout's unit size and the phone config's width and height. Padding switches between phone
 * and tablet values by aspect ratio. The screen offset centres the padded texture against the
 * config width. The area offset then further centres a 1080-unit band scaled by the smaller of two
 * ratios.
 */
package com.ralbetec.jalnoren.main.home;

import com.jalnoren.app.App;
import com.jalnoren.utils.UIUtil;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * Description : 城市布局定义
 */
public class CityLayoutHelper {
    /**
     * ==========城市界面布局定义=========
     */
    //地球半径
    public static final int EARTH_RADIUS = 5250;
    //展示面与上边的距离
    public static final int DISTANCE_FROM_TOP = 650;
    //标准
    public static final int PADDING_TOP_PHONE = 220;
    public static final int PADDING_BOTTOM_PHONE = 240;
    public static final int PADDING_TOP_TABLET = 0;
    public static final int PADDING_BOTTOM_TABLET = 0;
    //地球颜色
    public static final int COLOR_EARTH = 0xFFB0D255;
    //默认背景色
    public static final int COLOR_DEFAULT_BG = 0xFF9CDFF0;
    public static final long CINEMA_BANNER_INTERVAL = 2000L;
    /**
     * 原始 城市 纹理的尺寸，加入padding之前
     */
    public static final Size CITY_TEXTURE_SIZE = new Size(1920, 1540);
    /**
     * 区域展示拉伸比，针对两个屏幕分别计算，最终取较小值
     */
    public static final float AREA_SCALE_HEIGHT = App.getPhoneConf().getWidth() * 1.0f / 1080;
    public static final float AREA_SCALE_WIDTH = App.getPhoneConf().getHeight() * 1.0f / 1920;

    /**
     * 区域“平铺”纹理，与屏幕的比例保持一致
     */
    public static float getAreaScale() {
        return Math.min(AREA_SCALE_HEIGHT, AREA_SCALE_WIDTH);
    }

    /**
     * 纹理距上方偏移量，横屏部分需要与区域纹理尺寸一致进行展示
     */
    public static int getTopOffsetForArea() {
        // Adds half the width left after the 1080-unit band is scaled; with scale 1 and width 1080
        // it adds nothing.
        return (int) (getTopOffsetForScreen() + (App.getPhoneConf().getWidth() - 1080 * getAreaScale()) / 2);
    }

    /**
     * 纹理距上方偏移量，纹理默认进行上下Padding
     */
    public static int getTopOffsetForScreen() {
        // With phone padding 220 and 240, 1080 of the 1540 texture units remain; at unit size 1
        // and width 1080 the centring term is 0, so the result is 220.
        return (int) (((CITY_TEXTURE_SIZE.mHeight - getPaddingTop() - getPaddingBottom()) * AutoLayout.getUnitSize() - App.getPhoneConf().getWidth()) / 2 + getPaddingTop() * AutoLayout.getUnitSize());
    }

    public static int getPaddingBottom() {
        return isTabletSize() ? PADDING_BOTTOM_TABLET : PADDING_BOTTOM_PHONE;
    }

    public static int getPaddingTop() {
        return isTabletSize() ? PADDING_TOP_TABLET : PADDING_TOP_PHONE;
    }

    /**
     * SurfaceView高度
     */
    public static int getSurfaceHeightToTop() {
        return (int) (AutoLayout.getUnitSize() * DISTANCE_FROM_TOP - getTopOffsetForScreen());
    }

    /**
     * 判断屏幕宽高比小于16：9的时候，视为pad
     */
    public static boolean isTabletSize() {
        // A zero width cannot yield a ratio, so the platform tablet check decides instead.
        if (App.getPhoneConf().getWidth() == 0) {
            return UIUtil.isTablet();
        } else {
            // Height 1920 over width 1080 is exactly 16/9 and counts as phone; 1440 over 1080 is
            // about 1.33 and counts as tablet.
            float whRatio = App.getPhoneConf().getHeight() * 1.0f / App.getPhoneConf().getWidth();
            return whRatio < 16f / 9;
        }
    }

    public static class Size {
        public int mWidth;
        public int mHeight;

        public Size(final int width, final int height) {
            mWidth = width;
            mHeight = height;
        }
    }


}
