package com.ralbetec.jalnoren.city;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 0x7f060076;
        public static final int colorPrimary = 0x7f060077;
        public static final int colorPrimaryDark = 0x7f060078;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int app_banner = 0x7f08009b;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int main = 0x7f0d00ea;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0032;
        public static final int icon = 0x7f0f0038;
        public static final int icon_round = 0x7f0f0045;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int splash = 0x7f12001b;

        private raw() {
        }
    }

    public static final class string {
        public static final int DeleteOrReturn = 0x7f130001;
        public static final int action_settings = 0x7f13003c;
        public static final int actionbar_activity_not_found = 0x7f13003d;
        public static final int app_name = 0x7f13006f;
        public static final int jalnoren_share_cancel = 0x7f130072;
        public static final int jalnoren_share_complete = 0x7f130073;
        public static final int jalnoren_share_error = 0x7f130074;
        public static final int jalnoren_share_loading_content = 0x7f130075;
        public static final int jalnoren_share_loading_title = 0x7f130076;
        public static final int jalnoren_share_site = 0x7f130077;
        public static final int jalnoren_share_site_url = 0x7f130078;
        public static final int bb_continue = 0x7f13007d;
        public static final int bb_do_you_want_to_download = 0x7f13007e;
        public static final int bb_download_complete = 0x7f130080;
        public static final int bb_downloading___ = 0x7f130082;
        public static final int bb_exit = 0x7f130083;
        public static final int bb_invoke_content_first_part = 0x7f130084;
        public static final int bb_invoke_content_last_part = 0x7f130085;
        public static final int bb_invoke_title = 0x7f130086;
        public static final int bb_network_not_available = 0x7f130090;
        public static final int bb_pause = 0x7f130093;
        public static final int bb_please_turn_on_wifi = 0x7f130094;
        public static final int bb_please_wait = 0x7f130095;
        public static final int bb_rate_us = 0x7f130096;
        public static final int bb_ready_to_download = 0x7f130097;
        public static final int bb_resume = 0x7f130098;
        public static final int bb_try_product = 0x7f13009a;
        public static final int bbad_loading = 0x7f13009c;
        public static final int bbad_loading_error = 0x7f13009d;
        public static final int bbad_video_will_start_in = 0x7f13009e;
        public static final int cancel = 0x7f1300a6;
        public static final int com_crashlytics_android_build_id = 0x7f130170;
        public static final int default_web_client_id = 0x7f13018c;
        public static final int firebase_database_url = 0x7f1301d5;
        public static final int gcm_defaultSenderId = 0x7f1301dd;
        public static final int google_api_key = 0x7f1301df;
        public static final int google_app_id = 0x7f1301e0;
        public static final int google_crash_reporting_api_key = 0x7f1301e1;
        public static final int google_storage_bucket = 0x7f1301e2;
        public static final int intro = 0x7f1301ef;
        public static final int isdownload = 0x7f1301f0;
        public static final int isupdate = 0x7f1301f1;
        public static final int no = 0x7f130240;
        public static final int noImage = 0x7f130241;
        public static final int nohint = 0x7f130245;
        public static final int project_id = 0x7f130299;
        public static final int quitOrReturn = 0x7f1302a3;
        public static final int shareText_1 = 0x7f1302bf;
        public static final int shareText_2 = 0x7f1302c0;
        public static final int txt_popName = 0x7f130304;
        public static final int txt_sms = 0x7f130305;
        public static final int txt_title = 0x7f130306;
        public static final int umeng_example_fb_home_btn_simple = 0x7f130307;
        public static final int umeng_example_home_btn_ad = 0x7f130308;
        public static final int umeng_example_home_btn_analytics = 0x7f130309;
        public static final int umeng_example_home_btn_fb = 0x7f13030a;
        public static final int umeng_example_home_btn_tools = 0x7f13030b;
        public static final int umeng_example_home_btn_update = 0x7f13030c;
        public static final int umeng_example_home_btn_xp = 0x7f13030d;
        public static final int umeng_example_home_btn_xp_ufp = 0x7f13030e;
        public static final int umeng_example_home_hint_wait = 0x7f13030f;
        public static final int umeng_example_xp_home_btn_banner = 0x7f130310;
        public static final int umeng_example_xp_home_btn_banner_ufp = 0x7f130311;
        public static final int umeng_example_xp_home_btn_container = 0x7f130312;
        public static final int umeng_example_xp_home_btn_container_header = 0x7f130313;
        public static final int umeng_example_xp_home_btn_custom = 0x7f130314;
        public static final int umeng_example_xp_home_btn_handler = 0x7f130315;
        public static final int umeng_example_xp_home_btn_handler_ufp = 0x7f130316;
        public static final int umeng_example_xp_home_btn_push_header = 0x7f130317;
        public static final int umeng_example_xp_home_btn_tab = 0x7f130318;
        public static final int umeng_example_xp_home_btn_textlink = 0x7f130319;
        public static final int umeng_example_xp_home_btn_wap = 0x7f13031a;
        public static final int umeng_example_xp_home_btn_wap_ufp = 0x7f13031b;
        public static final int umeng_example_xp_home_handler_icons = 0x7f13031c;
        public static final int update = 0x7f130323;
        public static final int yes = 0x7f13034c;

        private string() {
        }
    }

    public static final class xml {
        public static final int file_paths = 0x7f160002;

        private xml() {
        }
    }
}
