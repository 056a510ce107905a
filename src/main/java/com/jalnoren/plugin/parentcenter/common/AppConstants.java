/*
 * Gathers the plugin's shared constants: request paths used in PCService's annotations, bus and
 * fragment tags, storage keys, and string-resource id arrays for wake and sleep times. Values in
 * URL must stay compile-time constants because Java annotations only accept constant expressions.
 */
package com.jalnoren.plugin.parentcenter.common;

import com.jalnoren.plugin.parentcenter.R;

public class AppConstants {
    public static final class URL {
        /**
         * Paths have no leading slash, so Retrofit appends them to the path of its base URL
         * instead of replacing that path.
         */
        public static final String questionUrl = "v2/ParentsCenter/getQuestion";
        public static final String sendCodeUrl = "v2/User/sendCodeByType";
        public static final String contactUrl = "v2/ParentsCenter/getContact";
        public static final String zipAddressUrl = "v2/Feedback/get_zip_address";
        public static final String checkPhoneUrl = "v2/User/checkPhone";

        public static final String feedbackAddUrl = "v2/Feedback/add";
        public static final String bindUserPhoneUrl = "v2/User/bindUserPhone";
    }

    public static final String nonWifiPlayTip = "正在使用非WiFi网络，播放将产生流量费用\n视频时长";

    public static final class RxBus {
      public static final String loadFragmentEventTag = "LOAD_FRAGMENT_FRAGMENT";
    }

    public static final class FragmentModule {
        public static final String feedbackFragmentTag = "FEEDBACK_FRAGMENT";
        public static final String accountManagerFragmentTag = "ACCOUNT_MANAGER";
    }

    public static final class Sp {
        public static final String variableShowEntranceLoginTimeKey = "VARIABLE_SHOW_ENTRANCE_LOGIN_TIME";
    }

    public static final class Keychain {
        public static final String needDownloadZipToastTimeKey = "NEEDDOWNLOADZIP_TOAST_TIME";
    }

    /**
     * Both arrays hold nine resource ids, listed in ascending order of the times their names
     * carry; sleepTimeResIds ends with sleep_time_0000 after sleep_time_2330.
     */
    public static final int[] wakeTimeResIds = {R.string.wake_time_0500, R.string.wake_time_0530, R.string.wake_time_0600, R.string.wake_time_0630, R.string.wake_time_0700, R.string.wake_time_0730, R.string.wake_time_0800, R.string.wake_time_0830, R.string.wake_time_0900};
    public static final int[] sleepTimeResIds = {R.string.sleep_time_2000, R.string.sleep_time_2030, R.string.sleep_time_2100, R.string.sleep_time_2130, R.string.sleep_time_2200, R.string.sleep_time_2230, R.string.sleep_time_2300, R.string.sleep_time_2330, R.string.sleep_time_0000};

    public static final class LoginViewTheme {
        /**
         * These values are the cases that CommonUtil.convertLoginTheme switches on; themeOne falls
         * to its default branch.
         */
        public static final int themeZero = 0;
        public static final int themeOne = 1;
        public static final int themeTwo = 2;
    }
}
