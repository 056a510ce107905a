/*
 * Groups string keys, relative API paths and mode values used by the parent center into nested
 * constant classes.
 */
package com.jalnoren.plugin.parentcenter.common;

public class ParentConstants {
    public static final String ACCOUNT_TAG = "ACCOUNT";

    public static final class FragmentKeys {
        public static final String ACCOUNT_MANAGER_KEY = "ACCOUNT_MANAGER";
        public static final String FEEDBACK_FRAGMENT_KEY = "FEEDBACK_FRAGMENT";
    }

    public static final class LoadKeys {
        public static final String LOAD_FRAGMENT_KEY = "LOAD_FRAGMENT_FRAGMENT";
    }

    /**
     * These must stay compile-time constants because ParentService uses them as Retrofit
     * annotation values, which Java only accepts as constant expressions. The paths have no
     * leading slash, so Retrofit resolves them relative to the base URL's path.
     */
    public static final class ApiPaths {
        public static final String SEND_CODE_PATH = "v2/User/sendCodeByType";
        public static final String CHECK_PHONE_PATH = "v2/User/checkPhone";
        public static final String CONTACT_PATH = "v2/ParentsCenter/getContact";
        public static final String BIND_PHONE_PATH = "v2/User/bindUserPhone";
        public static final String QUESTION_PATH = "v2/ParentsCenter/getQuestion";
        public static final String FEEDBACK_ADD_PATH = "v2/Feedback/add";
        public static final String ZIP_ADDRESS_PATH = "v2/Feedback/get_zip_address";
    }

    public static final class DownloadToastKeys {
        public static final String NEED_DOWNLOAD_ZIP_TOAST_TIME = "NEEDDOWNLOADZIP_TOAST_TIME";
    }

    public static final class EntranceKeys {
        public static final String ENTRANCE_LOGIN_SHOW_TIME = "VARIABLE_SHOW_ENTRANCE_LOGIN_TIME";
    }

    /**
     * Three modes numbered 0 to 2; any other stored value matches none of them.
     */
    public static final class ModeConstants {
        public static final int MODE_OFF = 0;
        public static final int MODE_ON = 1;
        public static final int MODE_ALWAYS = 2;
    }
}
