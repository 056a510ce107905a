package com.jalnoren.plugin.fcmpush;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int fcm_push_icon = 2131689513;

        private mipmap() {
        }
    }


    public static final class color {
        public static final int fcm_push_icon_color = 2131099963;

        private color() {
        }
    }
}
