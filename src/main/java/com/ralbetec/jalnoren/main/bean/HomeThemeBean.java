/*
 * Cloud-supplied home theme: background image, background music, a low-device animation flag,
 * flake and gift image lists, and image settings for a limited-time-free dialog, all public fields
 * filled by the caller or a parser.
 */
package com.ralbetec.jalnoren.main.bean;

import java.util.List;

/**
 * Describe:返回云端首页主题参数
 */

public class HomeThemeBean {

    public String background;
    public String bgMusic;
    public boolean isLowDeviceShowAnimation;
    public List<String> bgFlakeList;
    public List<String> bgGiftList;
    /**
     * 限时免费
     */
    public LimitedTimeFreeDialogBean limitedTimeFreeDialog;


    public static class LimitedTimeFreeDialogBean {
        /**
         * 背景图
         */
        public String background;
        /**
         * BUTTON 去完成按钮背景图
         */
        public String btnGo;
        /**
         * CONTENT Logo图
         */
        public String foreground;
    }
}
