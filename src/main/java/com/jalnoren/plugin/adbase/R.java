package com.jalnoren.plugin.adbase;

/**
 * 广告插件
 */
public final class R {

	private R() {
	}

	public static final class color {
		public static final int adbase_close_banner_vip_btn_bg = 2131099681;
		public static final int adbase_common_insert_close_stroke = 2131099682;
		public static final int adbase_splash_jump_btn_bg = 2131099683;
		public static final int adbase_splash_jump_btn_shadow = 2131099684;
		public static final int adbase_wemedia_interstitial_app_name = 2131099685;
		public static final int adbase_wemedia_interstitial_bottom = 2131099686;
		public static final int adbase_wemedia_interstitial_timer_bg = 2131099687;
		public static final int adbase_wemedia_interstitial_timer_progress = 2131099688;
		public static final int close_text_color = 2131099765;
		public static final int loading_bg = 2131099994;

		private color() {
		}
	}

	public static final class drawable {
		public static final int abbase_pc_insert_close = 2131230726;
		public static final int adbase_ad_media_bg = 2131230845;
		public static final int adbase_banner_iv_close = 2131230846;
		public static final int adbase_banner_native_bg = 2131230847;
		public static final int adbase_insert_adtips = 2131230848;
		public static final int adbase_insert_text_image_button_bg = 2131230849;
		public static final int adbase_insert_text_image_title_bg = 2131230850;
		public static final int adbase_pc_insert_bottom_btn = 2131230851;
		public static final int adbase_pc_insert_default_bg = 2131230852;
		public static final int adbase_remove_ads_enter = 2131230853;
		public static final int adbase_welcome_activity_adtip = 2131230854;
		public static final int adbase_welcomeinsert_icon_close = 2131230855;
		public static final int adbase_wemedia_interstitial_ad_tip = 2131230856;
		public static final int adbase_wemedia_interstitial_close_btn = 2131230857;
		public static final int adbase_wemedia_interstitial_download_icon = 2131230858;
		public static final int adbase_wemedia_interstitial_free = 2131230859;
		public static final int adbase_wemedia_interstitial_install_btn = 2131230860;
		public static final int adbase_wemedia_interstitial_star = 2131230861;

		private drawable() {
		}
	}

	public static final class id {
		public static final int adContentRl = 2131361882;
		public static final int adIv = 2131361883;
		public static final int adIvParentRl = 2131361884;
		public static final int adTipIv = 2131361885;
		public static final int adTipTextView = 2131361886;
		public static final int adView = 2131361887;
		public static final int ad_advertiser = 2131361889;
		public static final int ad_app_icon = 2131361890;
		public static final int ad_body = 2131361892;
		public static final int ad_call_to_action = 2131361893;
		public static final int ad_headline = 2131361901;
		public static final int ad_media = 2131361902;
		public static final int admanager_fl_vip_close = 2131361910;
		public static final int bgIv = 2131361951;
		public static final int bgView = 2131361952;
		public static final int bigImageIv = 2131361953;
		public static final int borderView = 2131361959;
		public static final int bottomIv = 2131361961;
		public static final int bottomTv = 2131361962;
		public static final int bottomView = 2131361963;
		public static final int closeIv = 2131362016;
		public static final int closeLocationView = 2131362017;
		public static final int closeRl = 2131362018;
		public static final int closeView = 2131362019;
		public static final int contentRl = 2131362032;
		public static final int desTv = 2131362052;
		public static final int iconIv = 2131362249;
		public static final int iv_ad = 2131362299;
		public static final int iv_adtip = 2131362302;
		public static final int iv_close = 2131362318;
		public static final int iv_download_icon = 2131362324;
		public static final int iv_free = 2131362327;
		public static final int iv_icon = 2131362328;
		public static final int iv_publicity_image = 2131362348;
		public static final int layout_content = 2131362427;
		public static final int ll_stars = 2131362484;
		public static final int loading_pag = 2131362489;
		public static final int parentRl = 2131362583;
		public static final int rel_bottom = 2131362650;
		public static final int rl_bottom = 2131362690;
		public static final int rl_install_btn = 2131362699;
		public static final int titleTv = 2131362869;
		public static final int titleView = 2131362870;
		public static final int tv_app_name = 2131362958;
		public static final int tv_install_text = 2131362996;

		private id() {
		}
	}

	public static final class layout {
		public static final int adbase_activity_interstitial_test = 2131558464;
		public static final int adbase_activity_welcome_insert = 2131558465;
		public static final int adbase_banner_a = 2131558466;
		public static final int adbase_common_interstitial_irregular_type = 2131558467;
		public static final int adbase_common_interstitial_normal_type = 2131558468;
		public static final int adbase_common_interstitial_text_image_type = 2131558469;
		public static final int adbase_insert_close = 2131558470;
		public static final int adbase_native_interstitial_render_view = 2131558471;
		public static final int adbase_native_interstitial_view = 2131558472;
		public static final int adbase_view_banner = 2131558473;
		public static final int adbase_view_banner_splash = 2131558474;
		public static final int adbase_view_banner_v = 2131558475;
		public static final int adbase_we_media_parent_insert = 2131558476;
		public static final int adbase_we_media_welcome_insert = 2131558477;
		public static final int adbase_welcome_activity_render_view = 2131558478;
		public static final int adbase_wemedia_interstitial_render_view = 2131558479;
		public static final int bb_pag_loading_layout = 2131558496;

		private layout() {
		}
	}

	public static final class mipmap {
		public static final int adbase_bg_download = 2131689485;
		public static final int adbase_defalut_bg = 2131689486;
		public static final int adbase_ic_close = 2131689487;
		public static final int adbase_native_ad_tag = 2131689488;
		public static final int base_baidumobads_ad_tip = 2131689502;

		private mipmap() {
		}
	}

	public static final class raw {
		public static final int nonet = 2131886095;
		public static final int not_wifi = 2131886096;

		private raw() {
		}
	}

	public static final class string {
		public static final int adbase_wemedia_interstitial_install = 2131951686;
		public static final int learn_more = 2131952115;
		public static final int loading_please_wait = 2131952130;
		public static final int no_network = 2131952195;
		public static final int no_wifi = 2131952196;
		public static final int reward_failure = 2131952308;

		private string() {
		}
	}
}
