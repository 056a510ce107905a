package com.jalnoren.plugin.main;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int app_diamond_color = 0x7f040041;

    public static final int app_diamond_height = 0x7f040042;

    public static final int app_diamond_width = 0x7f040043;

    public static final int autoScrollMode = 0x7f04004b;

    public static final int auto_scale_x_end = 0x7f040074;

    public static final int auto_scale_x_start = 0x7f040075;

    public static final int auto_scale_y_end = 0x7f040076;

    public static final int auto_scale_y_start = 0x7f040077;

    public static final int auto_src = 0x7f04008a;

    public static final int auto_src_height = 0x7f04008b;

    public static final int auto_src_width = 0x7f04008c;

    public static final int borderSize = 0x7f0400c3;

    public static final int darkColor = 0x7f040170;

    public static final int direction = 0x7f04017e;

    public static final int lightColor = 0x7f040278;

    public static final int max = 0x7f0402b3;

    public static final int progress = 0x7f0402f7;

    public static final int progressRadius = 0x7f0402fa;

    public static final int radius = 0x7f0402ff;

    public static final int radiusPercent = 0x7f040300;

    public static final int ringBg = 0x7f04030c;

    public static final int ringColor = 0x7f04030d;

    public static final int roundBgColor = 0x7f04030f;

    public static final int scrollSpeed = 0x7f04032b;

    public static final int stroke_Width = 0x7f040374;

    public static final int textColor = 0x7f0403bb;

    public static final int timeInterval = 0x7f0403d6;

    public static final int zebraGap = 0x7f040428;

    public static final int zebraSize = 0x7f040429;
  }

  public static final class color {
    private color() {}

    public static final int cover_bg = 0x7f060092;

    public static final int dialog_bg = 0x7f0600c0;

    public static final int dialog_border = 0x7f0600c1;

    public static final int discount_border = 0x7f0600c7;

    public static final int download_box_bg = 0x7f0600c8;

    public static final int download_box_border = 0x7f0600c9;

    public static final int download_box_stroke = 0x7f0600ca;

    public static final int download_bubble_bg = 0x7f0600cb;

    public static final int download_bubble_shadow = 0x7f0600cc;

    public static final int download_progress_bg = 0x7f0600cd;

    public static final int download_progress_border = 0x7f0600ce;

    public static final int download_progress_error_bg = 0x7f0600cf;

    public static final int download_progress_error_border = 0x7f0600d0;

    public static final int download_progress_error_zebra = 0x7f0600d1;

    public static final int download_progress_light = 0x7f0600d2;

    public static final int download_progress_zebra = 0x7f0600d3;

    public static final int download_retry_button_border = 0x7f0600d4;

    public static final int download_view_bg = 0x7f0600d5;

    public static final int font_brown = 0x7f06013c;

    public static final int font_brown_download = 0x7f06013d;

    public static final int font_brown_download_flow = 0x7f06013e;

    public static final int font_yellow = 0x7f06013f;

    public static final int subs_bg_blue_1 = 0x7f0601d3;

    public static final int subs_bg_blue_2 = 0x7f0601d4;

    public static final int subs_bg_blue_3 = 0x7f0601d5;
  }

  public static final class drawable {
    private drawable() {}

    public static final int btn_city_switch = 0x7f0800c0;

    public static final int btn_city_switch_blue = 0x7f0800c1;

    public static final int btn_close = 0x7f0800c2;

    public static final int cinema_banner_bg = 0x7f0800c8;

    public static final int cinema_banner_default = 0x7f0800c9;

    public static final int city_background = 0x7f0800d9;

    public static final int city_bg_update_sidebar = 0x7f0800da;

    public static final int city_cinema_banner = 0x7f0800de;

    public static final int city_icon_parentcenter = 0x7f0800ec;

    public static final int city_laylist_bg_tips = 0x7f0800ed;

    public static final int dialog_common_border_top = 0x7f080126;

    public static final int dialog_download_all_icon_close = 0x7f080127;

    public static final int dialog_icon_try_play = 0x7f080128;

    public static final int dialog_icon_try_play_code = 0x7f080129;

    public static final int dialog_icon_try_play_count = 0x7f08012a;

    public static final int discount_icon = 0x7f08012e;

    public static final int download_refresh = 0x7f08012f;

    public static final int download_retry_bg = 0x7f080130;

    public static final int free_access_box_background = 0x7f0801aa;

    public static final int free_access_box_foreground = 0x7f0801ab;

    public static final int free_access_buy_icon = 0x7f0801ac;

    public static final int free_access_car = 0x7f0801ad;

    public static final int free_access_download_icon = 0x7f0801ae;

    public static final int free_access_reward_ad_icon = 0x7f0801af;

    public static final int free_access_reward_ad_tip = 0x7f0801b0;

    public static final int free_access_try_icon = 0x7f0801b1;

    public static final int game_state_uninstall = 0x7f0801b8;

    public static final int gesture = 0x7f0801b9;

    public static final int gestures_1 = 0x7f0801ba;

    public static final int gestures_2 = 0x7f0801bb;

    public static final int icon_download_all = 0x7f0801dd;

    public static final int limited_time_free_trial_pointer = 0x7f0801e0;

    public static final int limited_time_free_trial_stop_watch = 0x7f0801e1;

    public static final int limited_time_free_trial_title_bg = 0x7f0801e2;

    public static final int lock_state_bg = 0x7f0801e3;

    public static final int lock_state_locked = 0x7f0801e4;

    public static final int lock_state_purchased = 0x7f0801e5;

    public static final int lock_state_try = 0x7f0801e6;

    public static final int lock_state_unpurchased = 0x7f0801e7;

    public static final int magic_view_rate = 0x7f0801e8;

    public static final int magic_view_rate_advice_bg = 0x7f0801e9;

    public static final int magic_view_rate_advice_editor_area = 0x7f0801ea;

    public static final int magic_view_rate_btn_close = 0x7f0801eb;

    public static final int magic_view_rate_btn_submit = 0x7f0801ec;

    public static final int main_icon_buy = 0x7f0801ed;

    public static final int main_icon_buy_disabled = 0x7f0801ee;

    public static final int recommend_age_2 = 0x7f0803d1;

    public static final int recommend_age_3 = 0x7f0803d2;

    public static final int recommend_age_4 = 0x7f0803d3;

    public static final int recommend_age_5 = 0x7f0803d4;

    public static final int recommend_age_6 = 0x7f0803d5;

    public static final int spring_0 = 0x7f0803f1;

    public static final int spring_1 = 0x7f0803f2;

    public static final int spring_2 = 0x7f0803f3;

    public static final int spring_3 = 0x7f0803f4;

    public static final int spring_4 = 0x7f0803f5;

    public static final int spring_5 = 0x7f0803f6;

    public static final int spring_6 = 0x7f0803f7;

    public static final int spring_7 = 0x7f0803f8;

    public static final int spring_8 = 0x7f0803f9;

    public static final int spring_rotate = 0x7f0803fa;

    public static final int subs_all_bg = 0x7f0803fb;

    public static final int subs_all_decorate = 0x7f0803fc;

    public static final int subs_all_done_bg = 0x7f0803fd;

    public static final int subs_all_done_left_right = 0x7f0803fe;

    public static final int subs_all_done_middle = 0x7f0803ff;

    public static final int subs_all_item_bg = 0x7f080400;

    public static final int subs_btn_icon = 0x7f080401;

    public static final int subs_checked = 0x7f080402;

    public static final int subs_city_bg = 0x7f080403;

    public static final int subs_decorate_left = 0x7f080404;

    public static final int subs_decorate_left_yun = 0x7f080405;

    public static final int subs_decorate_right = 0x7f080406;

    public static final int subs_decorate_right_yun = 0x7f080407;

    public static final int subs_icon_subs_failed = 0x7f08041d;

    public static final int subs_icon_subs_success = 0x7f08041e;

    public static final int subs_poster_0_cloud_0 = 0x7f08041f;

    public static final int subs_poster_0_cloud_1 = 0x7f080420;

    public static final int subs_poster_0_cloud_2 = 0x7f080421;

    public static final int subs_poster_0_cloud_3 = 0x7f080422;

    public static final int subs_poster_0_main = 0x7f080423;

    public static final int subs_poster_0_star_0 = 0x7f080424;

    public static final int subs_poster_0_star_1 = 0x7f080425;

    public static final int subs_poster_0_star_2 = 0x7f080426;

    public static final int subs_poster_0_star_3 = 0x7f080427;

    public static final int subs_poster_0_texture = 0x7f080428;

    public static final int subs_poster_1_cloud_0 = 0x7f080429;

    public static final int subs_poster_1_cloud_1 = 0x7f08042a;

    public static final int subs_poster_1_cloud_2 = 0x7f08042b;

    public static final int subs_poster_1_column = 0x7f08042c;

    public static final int subs_poster_1_grass_0 = 0x7f08042d;

    public static final int subs_poster_1_grass_1 = 0x7f08042e;

    public static final int subs_poster_1_grass_2 = 0x7f08042f;

    public static final int subs_poster_1_grass_3 = 0x7f080430;

    public static final int subs_poster_1_ground = 0x7f080431;

    public static final int subs_poster_1_qiqi = 0x7f080432;

    public static final int subs_poster_1_rainbow = 0x7f080433;

    public static final int subs_poster_1_sun = 0x7f080434;

    public static final int subs_poster_1_texture = 0x7f080435;

    public static final int subs_poster_1_triangular = 0x7f080436;

    public static final int subs_poster_2_curtains_left = 0x7f080437;

    public static final int subs_poster_2_curtains_right = 0x7f080438;

    public static final int subs_poster_2_light = 0x7f080439;

    public static final int subs_poster_2_miaomiao = 0x7f08043a;

    public static final int subs_poster_2_texture = 0x7f08043b;

    public static final int subs_poster_2_window = 0x7f08043c;

    public static final int subs_poster_3_comment = 0x7f08043d;

    public static final int subs_poster_bg = 0x7f08043e;

    public static final int subs_poster_bg_frame = 0x7f08043f;

    public static final int subs_poster_bg_front = 0x7f080440;

    public static final int subs_privacy_agreement_text_bg = 0x7f080441;

    public static final int subs_progress_1 = 0x7f080442;

    public static final int subs_progress_1_done = 0x7f080443;

    public static final int subs_progress_2 = 0x7f080444;

    public static final int subs_progress_2_done = 0x7f080445;

    public static final int subs_progress_3 = 0x7f080446;

    public static final int subs_progress_3_done = 0x7f080447;

    public static final int subs_progress_4 = 0x7f080448;

    public static final int subs_progress_bg = 0x7f080449;

    public static final int subs_progress_dialog_bg = 0x7f08044a;

    public static final int subs_progress_dialog_point = 0x7f08044b;

    public static final int subs_progress_icon = 0x7f08044c;

    public static final int subs_progress_text_bg = 0x7f08044d;

    public static final int subs_purchase_btn_bg = 0x7f08044e;

    public static final int subs_purchase_btn_bg_part = 0x7f08044f;

    public static final int subs_purchase_discount = 0x7f080450;

    public static final int subs_result_icon_bg = 0x7f080451;

    public static final int subs_return = 0x7f080452;

    public static final int subs_single_building_bg = 0x7f080453;

    public static final int subs_single_building_footer = 0x7f080454;

    public static final int subs_single_building_photo_frame = 0x7f080455;

    public static final int subs_single_building_reel = 0x7f080456;

    public static final int subs_single_building_reel_bg = 0x7f080457;

    public static final int subs_single_switch_icon = 0x7f080458;

    public static final int subs_single_switch_icon_nodata = 0x7f080459;

    public static final int subs_success_dialog_bg = 0x7f08045a;

    public static final int subs_title_border = 0x7f08045b;

    public static final int subs_title_decorate = 0x7f08045c;

    public static final int subs_title_gear = 0x7f08045d;

    public static final int subs_top_arrow = 0x7f08045e;

    public static final int subs_view_btn_close = 0x7f08045f;

    public static final int try_play_count_bg = 0x7f08046a;

    public static final int world_game_loading_icon = 0x7f080492;

    public static final int world_game_loading_vip_tip = 0x7f080493;

    public static final int world_shape_game_exit = 0x7f08049b;

    public static final int world_shape_game_exit_btn = 0x7f08049c;

    public static final int world_shape_game_exit_btn_confirm = 0x7f08049d;
  }

  public static final class id {
    public static final int layoutBord = 0x7f0a0603;
    public static final int price_root_layout = 0x7f0a0700;
    public static final int price_layout = 0x7f0a0701;

    private id() {}

    public static final int alContent = 0x7f0a0078;

    public static final int all_download_hint = 0x7f0a007d;

    public static final int all_download_retry = 0x7f0a007e;

    public static final int all_image_list = 0x7f0a007f;

    public static final int all_top_box = 0x7f0a0081;

    public static final int arRoot = 0x7f0a0084;

    public static final int arlFreeBtnIconBg = 0x7f0a0085;

    public static final int arl_download_bubble = 0x7f0a0086;

    public static final int arl_progress_box = 0x7f0a0087;

    public static final int arl_progress_hint_box = 0x7f0a0088;

    public static final int arl_subs_box = 0x7f0a0089;

    public static final int arl_subs_switch_left = 0x7f0a008a;

    public static final int arl_subs_switch_right = 0x7f0a008b;

    public static final int atv_content = 0x7f0a008e;

    public static final int atv_description = 0x7f0a008f;

    public static final int atv_download_hint = 0x7f0a0090;

    public static final int atv_download_retry = 0x7f0a0091;

    public static final int atv_flow = 0x7f0a0092;

    public static final int atv_progress = 0x7f0a0093;

    public static final int atv_progress_percent = 0x7f0a0094;

    public static final int atv_title = 0x7f0a0095;

    public static final int atv_top_title = 0x7f0a0096;

    public static final int bannerForeground = 0x7f0a0099;

    public static final int blindfold = 0x7f0a00a2;

    public static final int border = 0x7f0a00a6;

    public static final int building_layout = 0x7f0a0547;

    public static final int btn_close = 0x7f0a00b4;

    public static final int bug_city_foreground = 0x7f0a00bb;

    public static final int buttonSubs = 0x7f0a00bd;

    public static final int buttonUnlockCity = 0x7f0a00be;

    public static final int buttonUnlockItem = 0x7f0a00bf;

    public static final int buttons = 0x7f0a00c0;

    public static final int buy = 0x7f0a00c1;

    public static final int buy_transition = 0x7f0a00c2;

    public static final int cancel = 0x7f0a00c3;

    public static final int city_content_layout = 0x7f0a00d8;

    public static final int city_root_layout = 0x7f0a00d9;

    public static final int city_setting_layout = 0x7f0a00da;

    public static final int close = 0x7f0a00df;

    public static final int contentRoot = 0x7f0a00f1;

    public static final int content_layout = 0x7f0a00f2;

    public static final int content_root_layout = 0x7f0a00f3;

    public static final int continue_button = 0x7f0a00f4;

    public static final int create_cz = 0x7f0a00f7;

    public static final int create_pending = 0x7f0a00f8;

    public static final int create_star = 0x7f0a00f9;

    public static final int create_yw = 0x7f0a00fa;

    public static final int dbv_bubble_view = 0x7f0a0100;

    public static final int decelerate = 0x7f0a0101;

    public static final int desc = 0x7f0a0105;

    public static final int diBackground = 0x7f0a010c;

    public static final int diBg = 0x7f0a010d;

    public static final int diForeground = 0x7f0a010e;

    public static final int dialogRoot = 0x7f0a0110;

    public static final int dialog_background = 0x7f0a0111;

    public static final int dialog_box = 0x7f0a0113;

    public static final int dialog_content_layout = 0x7f0a0117;

    public static final int dialog_root_layout = 0x7f0a0119;

    public static final int disable = 0x7f0a011c;

    public static final int display1 = 0x7f0a011e;

    public static final int display1_layout = 0x7f0a011f;

    public static final int display2 = 0x7f0a0120;

    public static final int display2_layout = 0x7f0a0121;

    public static final int display3 = 0x7f0a0122;

    public static final int display3_layout = 0x7f0a0123;

    public static final int display4 = 0x7f0a0124;

    public static final int display4_layout = 0x7f0a0125;

    public static final int display5 = 0x7f0a0126;

    public static final int display5_layout = 0x7f0a0127;

    public static final int display6 = 0x7f0a0128;

    public static final int display6_layout = 0x7f0a0129;

    public static final int display7 = 0x7f0a012a;

    public static final int display7_layout = 0x7f0a012b;

    public static final int display8 = 0x7f0a012c;

    public static final int display8_layout = 0x7f0a012d;

    public static final int display9 = 0x7f0a012e;

    public static final int display9_layout = 0x7f0a012f;

    public static final int download_all = 0x7f0a0130;

    public static final int download_progress_box = 0x7f0a0131;

    public static final int fallingView = 0x7f0a0184;

    public static final int footer = 0x7f0a0192;

    public static final int free_access_text_box = 0x7f0a0195;

    public static final int free_button_line = 0x7f0a0196;

    public static final int free_count_icon = 0x7f0a0197;

    public static final int gesture = 0x7f0a019b;

    public static final int icon = 0x7f0a01c8;

    public static final int ivAdTip = 0x7f0a01eb;

    public static final int ivClose = 0x7f0a01f0;

    public static final int ivFreeBtnStatus = 0x7f0a01f1;

    public static final int ivImage = 0x7f0a01f4;

    public static final int ivPurchaseBtnIcon = 0x7f0a01f6;

    public static final int ivSideBar = 0x7f0a01f8;

    public static final int ivTopIcon = 0x7f0a01fa;

    public static final int iv_ad_tip = 0x7f0a01fd;

    public static final int iv_btn_close = 0x7f0a020a;

    public static final int iv_city_cover = 0x7f0a020d;

    public static final int iv_pack_icon = 0x7f0a0228;

    public static final int iv_progress_bg = 0x7f0a022b;

    public static final int iv_spring = 0x7f0a0232;

    public static final int iv_subs_switch_left = 0x7f0a0233;

    public static final int iv_subs_switch_right = 0x7f0a0234;

    public static final int iv_top_arrow = 0x7f0a0236;

    public static final int iv_vip_tip = 0x7f0a0239;

    public static final int lavTopIcon = 0x7f0a0240;

    public static final int layoutBtnMonth = 0x7f0a0252;

    public static final int layoutBtnRoot = 0x7f0a0253;

    public static final int layoutBtnYear = 0x7f0a0254;

    public static final int layoutBuy = 0x7f0a0255;

    public static final int layoutCancel = 0x7f0a0256;

    public static final int layoutClose = 0x7f0a0257;

    public static final int layoutConfirm = 0x7f0a0258;

    public static final int layoutContent = 0x7f0a0259;

    public static final int layoutFreeTrial = 0x7f0a025b;

    public static final int layoutGo = 0x7f0a025c;

    public static final int layoutImages = 0x7f0a025d;

    public static final int layoutLeft = 0x7f0a025e;

    public static final int layoutLogin = 0x7f0a025f;

    public static final int layoutMonth = 0x7f0a0262;

    public static final int layoutMonthTitle = 0x7f0a0263;

    public static final int layoutNoLoginBord = 0x7f0a0265;

    public static final int layoutNormalGoBg = 0x7f0a0266;

    public static final int layoutPage00 = 0x7f0a0267;

    public static final int layoutPage01 = 0x7f0a0268;

    public static final int layoutPage0Title = 0x7f0a0269;

    public static final int layoutPage10 = 0x7f0a026a;

    public static final int layoutPage1Title = 0x7f0a026b;

    public static final int layoutPage2 = 0x7f0a026c;

    public static final int layoutPage2Title = 0x7f0a026d;

    public static final int layoutPage3Title = 0x7f0a026e;

    public static final int layoutPoster = 0x7f0a026f;

    public static final int layoutRight = 0x7f0a0272;

    public static final int layoutRoot = 0x7f0a0273;

    public static final int layoutStatusRoot = 0x7f0a0274;

    public static final int layoutSubs = 0x7f0a0275;

    public static final int layoutUnLogin = 0x7f0a0276;

    public static final int layoutWatch = 0x7f0a0278;

    public static final int layoutYear = 0x7f0a0279;

    public static final int layoutYearTitle = 0x7f0a027a;

    public static final int layout_try_content = 0x7f0a027e;

    public static final int left = 0x7f0a0280;

    public static final int left_gear = 0x7f0a0281;

    public static final int loading_imageView = 0x7f0a02b8;

    public static final int loading_text = 0x7f0a02ba;

    public static final int loading_text_point = 0x7f0a02bb;

    public static final int ok = 0x7f0a030b;

    public static final int ok_button = 0x7f0a030c;

    public static final int pag = 0x7f0a0311;

    public static final int pagBuilding = 0x7f0a0312;

    public static final int parent_center = 0x7f0a0318;

    public static final int point1 = 0x7f0a032a;

    public static final int point2 = 0x7f0a032b;

    public static final int point3 = 0x7f0a032c;

    public static final int point4 = 0x7f0a032d;

    public static final int price = 0x7f0a0330;

    public static final int price_code = 0x7f0a0331;

    public static final int price_discount = 0x7f0a0332;

    public static final int price_old = 0x7f0a0333;

    public static final int progress = 0x7f0a0336;

    public static final int progress1 = 0x7f0a0337;

    public static final int progress2 = 0x7f0a0338;

    public static final int progress3 = 0x7f0a0339;

    public static final int progress4 = 0x7f0a033a;

    public static final int progress_bar = 0x7f0a033c;

    public static final int progress_text = 0x7f0a033f;

    public static final int purchase_button = 0x7f0a0340;

    public static final int purchase_buttons = 0x7f0a0341;

    public static final int purchase_icon = 0x7f0a0342;

    public static final int purchase_text = 0x7f0a0343;

    public static final int purchased_icon = 0x7f0a0344;

    public static final int recommendAge = 0x7f0a0351;

    public static final int recycleView = 0x7f0a0353;

    public static final int right = 0x7f0a0375;

    public static final int right_gear = 0x7f0a0377;

    public static final int rlBg = 0x7f0a037a;

    public static final int rlIcon = 0x7f0a037b;

    public static final int rlRecy = 0x7f0a037c;

    public static final int root = 0x7f0a039d;

    public static final int scrollView = 0x7f0a03b4;

    public static final int space_box = 0x7f0a03d3;

    public static final int state_icon = 0x7f0a03df;

    public static final int state_icon_bg = 0x7f0a03e0;

    public static final int state_icon_subs = 0x7f0a03e1;

    public static final int state_layout = 0x7f0a03e2;

    public static final int state_unlock = 0x7f0a03e3;

    public static final int stv_top_title = 0x7f0a03e6;

    public static final int subsDesc = 0x7f0a03e9;

    public static final int subsIcon = 0x7f0a03ea;

    public static final int subsIcon_layout = 0x7f0a03eb;

    public static final int subsTitle = 0x7f0a03ec;

    public static final int subs_bottom_done_layout = 0x7f0a03ed;

    public static final int subs_bottom_layout = 0x7f0a03ee;

    public static final int subs_bottom_new_layout = 0x7f0a03ef;

    public static final int subs_bottom_purchased_layout = 0x7f0a03f0;

    public static final int subs_city_layout = 0x7f0a03f1;

    public static final int subs_decorate_left = 0x7f0a03f2;

    public static final int subs_decorate_left_yun = 0x7f0a03f3;

    public static final int subs_decorate_right = 0x7f0a03f4;

    public static final int subs_decorate_right_yun = 0x7f0a03f5;

    public static final int subs_icon = 0x7f0a03f6;

    public static final int subs_return = 0x7f0a03f7;

    public static final int subs_setting_layout = 0x7f0a03f8;

    public static final int subs_top_layout = 0x7f0a03f9;

    public static final int sv_images = 0x7f0a03fd;

    public static final int svga = 0x7f0a03fe;

    public static final int svgaBuilding = 0x7f0a03ff;

    public static final int svgaCover = 0x7f0a0400;

    public static final int svgaCustomGoBg = 0x7f0a0401;

    public static final int svgaIv = 0x7f0a0402;

    public static final int svga_car = 0x7f0a0403;

    public static final int svga_yun1 = 0x7f0a0404;

    public static final int svga_yun2 = 0x7f0a0405;

    public static final int svga_yun3 = 0x7f0a0406;

    public static final int switchLeft = 0x7f0a0408;

    public static final int switchLeft_Layout = 0x7f0a0409;

    public static final int switchRight = 0x7f0a040a;

    public static final int switchRight_Layout = 0x7f0a040b;

    public static final int tips = 0x7f0a0432;

    public static final int title = 0x7f0a0433;

    public static final int title_layout = 0x7f0a0437;

    public static final int title_list = 0x7f0a0438;

    public static final int tryButton = 0x7f0a0442;

    public static final int try_button = 0x7f0a0443;

    public static final int try_play_count_code = 0x7f0a0444;

    public static final int try_play_count_layout = 0x7f0a0445;

    public static final int try_play_count_text = 0x7f0a0446;

    public static final int tvCityPrice = 0x7f0a0450;

    public static final int tvCityPriceCode = 0x7f0a0451;

    public static final int tvContinue = 0x7f0a0454;

    public static final int tvDiscount = 0x7f0a045a;

    public static final int tvFreeBtn = 0x7f0a045e;

    public static final int tvGo = 0x7f0a0460;

    public static final int tvInfo = 0x7f0a0461;

    public static final int tvMonth = 0x7f0a0468;

    public static final int tvMonthRetry = 0x7f0a0469;

    public static final int tvMonthTitle = 0x7f0a046a;

    public static final int tvName = 0x7f0a046c;

    public static final int tvNegative = 0x7f0a046d;

    public static final int tvPayment = 0x7f0a046e;

    public static final int tvPositive = 0x7f0a046f;

    public static final int tvPriceDiscount = 0x7f0a0470;

    public static final int tvPrivacyPolicy = 0x7f0a0471;

    public static final int tvSubsPrice = 0x7f0a0475;

    public static final int tvSubsTitle = 0x7f0a0476;

    public static final int tvTitle = 0x7f0a047b;

    public static final int tvUnlockCityTip = 0x7f0a047e;

    public static final int tvUnlockItemPrice = 0x7f0a047f;

    public static final int tvUnlockItemPriceCode = 0x7f0a0480;

    public static final int tvUpdate = 0x7f0a0481;

    public static final int tvUserAgreement = 0x7f0a0482;

    public static final int tvYear = 0x7f0a0486;

    public static final int tvYearRetry = 0x7f0a0487;

    public static final int tvYearTitle = 0x7f0a0488;

    public static final int tv_ad_timer = 0x7f0a048c;

    public static final int tv_download_progress = 0x7f0a04a3;

    public static final int uniform = 0x7f0a0507;

    public static final int unlock_all_item_button = 0x7f0a050a;

    public static final int unlock_item_button = 0x7f0a050c;

    public static final int unlock_item_price = 0x7f0a050d;

    public static final int unlock_item_price_code = 0x7f0a050e;

    public static final int unlock_item_price_layout = 0x7f0a050f;

    public static final int unlock_item_text = 0x7f0a0510;

    public static final int update_button = 0x7f0a0513;

    public static final int vButton = 0x7f0a0517;

    public static final int vClose = 0x7f0a0519;

    public static final int vPage0Cloud0 = 0x7f0a051f;

    public static final int vPage0Cloud1 = 0x7f0a0520;

    public static final int vPage0Cloud2 = 0x7f0a0521;

    public static final int vPage0Cloud3 = 0x7f0a0522;

    public static final int vPage0Earth = 0x7f0a0523;

    public static final int vPage0Star0 = 0x7f0a0524;

    public static final int vPage0Star1 = 0x7f0a0525;

    public static final int vPage0Star2 = 0x7f0a0526;

    public static final int vPage0Star3 = 0x7f0a0527;

    public static final int vPage0Texture = 0x7f0a0528;

    public static final int vPage1Cloud0 = 0x7f0a0529;

    public static final int vPage1Cloud1 = 0x7f0a052a;

    public static final int vPage1Cloud2 = 0x7f0a052b;

    public static final int vPage1Column = 0x7f0a052c;

    public static final int vPage1Grass0 = 0x7f0a052d;

    public static final int vPage1Grass1 = 0x7f0a052e;

    public static final int vPage1Grass2 = 0x7f0a052f;

    public static final int vPage1Grass3 = 0x7f0a0530;

    public static final int vPage1Ground = 0x7f0a0531;

    public static final int vPage1Qiqi = 0x7f0a0532;

    public static final int vPage1Rainbow = 0x7f0a0533;

    public static final int vPage1Sun = 0x7f0a0534;

    public static final int vPage1Texture = 0x7f0a0535;

    public static final int vPage1Triangular = 0x7f0a0536;

    public static final int vPage2CurtainsLeft = 0x7f0a0537;

    public static final int vPage2CurtainsRight = 0x7f0a0538;

    public static final int vPage2Light = 0x7f0a0539;

    public static final int vPage2MM = 0x7f0a053a;

    public static final int vPage2Texture = 0x7f0a053b;

    public static final int vPage2Window = 0x7f0a053c;

    public static final int vPage3 = 0x7f0a053d;

    public static final int vPoster = 0x7f0a053e;

    public static final int vProgress0 = 0x7f0a053f;

    public static final int vProgress1 = 0x7f0a0540;

    public static final int vProgress2 = 0x7f0a0541;

    public static final int vProgress3 = 0x7f0a0542;

    public static final int vSubsChecked = 0x7f0a0543;

    public static final int v_background = 0x7f0a0546;
  }

  public static final class layout {
    public static final int dialog_subs_overdue = 0x7f0d0201;
    public static final int free_access_purchase_btn_layout = 0x7f0d0300;
    public static final int free_access_trial_btn_layout = 0x7f0d0301;
    public static final int free_access_unlock_all_btn_layout = 0x7f0d0302;
    public static final int free_access_unlock_item_btn_layout = 0x7f0d0303;
    public static final int subs_all_purchase_btn_layout = 0x7f0d0304;
    public static final int subs_new_purchase_btn_layout = 0x7f0d0305;
    public static final int subs_purchase_all_btn_layout = 0x7f0d0306;
    public static final int subs_purchase_single_btn_layout = 0x7f0d0307;

    private layout() {}

    public static final int acitivity_city_subs = 0x7f0d0029;

    public static final int activity_city_main = 0x7f0d002c;

    public static final int cinema_banner = 0x7f0d0064;

    public static final int city_content_layout = 0x7f0d0065;

    public static final int city_layout_dynamic_image = 0x7f0d0066;

    public static final int dialog_close_traffice_verify_switch = 0x7f0d0077;

    public static final int dialog_download_all = 0x7f0d007a;

    public static final int dialog_home_activity = 0x7f0d007b;

    public static final int dialog_limited_time_free_trial = 0x7f0d007c;

    public static final int download_view_layout = 0x7f0d008a;

    public static final int free_access_dialog = 0x7f0d00c2;

    public static final int free_access_done_activity = 0x7f0d00c3;

    public static final int layout_building = 0x7f0d00dc;

    public static final int layout_common_dialog_bg_type_1 = 0x7f0d00dd;

    public static final int layout_limited_time_free_trial_item = 0x7f0d00e1;

    public static final int purchase_enter_layout = 0x7f0d0128;

    public static final int subs_all_dialog = 0x7f0d012e;

    public static final int subs_all_notice_dialog = 0x7f0d012f;

    public static final int subs_bottom_done_layout = 0x7f0d0130;

    public static final int subs_bottom_new_layout = 0x7f0d0131;

    public static final int subs_bottom_purchased_layout = 0x7f0d0132;

    public static final int subs_failed_dialog = 0x7f0d0133;

    public static final int subs_poster_item_layout = 0x7f0d0134;

    public static final int subs_poster_layout = 0x7f0d0135;

    public static final int subs_purchase_dialog_progress_layout = 0x7f0d0136;

    public static final int subs_single_building_dialog = 0x7f0d0137;

    public static final int subs_success_dialog = 0x7f0d0138;

    public static final int subs_title_item = 0x7f0d0139;

    public static final int subs_top_layout = 0x7f0d013a;

    public static final int world_dialog_game_exit = 0x7f0d015e;

    public static final int world_game_loading = 0x7f0d015f;

    public static final int world_game_update = 0x7f0d0160;
  }

  public static final class raw {
    private raw() {}

    public static final int bubble_pop = 0x7f120000;

    public static final int construction_completed = 0x7f120004;

    public static final int projector = 0x7f120015;

    public static final int smoke_appear = 0x7f120019;

    public static final int smoke_disappear = 0x7f12001a;

    public static final int subs_click = 0x7f12001c;

    public static final int subs_purchased_dialog_dismiss = 0x7f12001d;

    public static final int subs_purchased_dialog_show = 0x7f12001e;

    public static final int unlock = 0x7f120020;

    public static final int wood_pale_down = 0x7f120028;

    public static final int wood_pale_up = 0x7f120029;
  }

  public static final class string {
    private string() {}

    public static final int button_purchase_game = 0x7f1300a4;

    public static final int button_unlock_city = 0x7f1300a5;

    public static final int city_default_tips = 0x7f1300eb;

    public static final int dialog_close_traffic_verify_cancel = 0x7f13018d;

    public static final int dialog_close_traffic_verify_confirm = 0x7f13018e;

    public static final int dialog_close_traffic_verify_tips = 0x7f13018f;

    public static final int dialog_download_all_cancel = 0x7f130190;

    public static final int dialog_download_all_tips = 0x7f130191;

    public static final int free_access_done_choose_hint = 0x7f1301d6;

    public static final int free_access_done_hint = 0x7f1301d7;

    public static final int free_access_done_title = 0x7f1301d8;

    public static final int free_access_toast_reward_fail = 0x7f1301d9;

    public static final int free_access_trial = 0x7f1301da;

    public static final int free_access_trial_hint = 0x7f1301db;

    public static final int free_access_trial_try_hint = 0x7f1301dc;

    public static final int gp_connect_error = 0x7f1301e3;

    public static final int limit_time_free_trial_all_title = 0x7f1301fd;

    public static final int limit_time_free_trial_btn_go = 0x7f1301fe;

    public static final int limit_time_free_trial_tip = 0x7f1301ff;

    public static final int limit_time_free_trial_title = 0x7f130200;

    public static final int purchase_all_notice_des = 0x7f13029a;

    public static final int purchase_all_notice_title = 0x7f13029b;

    public static final int purchased_max_count_tips = 0x7f13029d;

    public static final int purchased_result_failed = 0x7f13029e;

    public static final int purchased_result_success = 0x7f13029f;

    public static final int purchased_success_btn_later = 0x7f1302a0;

    public static final int purchased_success_btn_login = 0x7f1302a1;

    public static final int purchased_success_login_tips = 0x7f1302a2;

    public static final int subs_auto_renewal_declaration_0 = 0x7f1302d1;

    public static final int subs_auto_renewal_declaration_1 = 0x7f1302d2;

    public static final int subs_auto_renewal_declaration_2 = 0x7f1302d3;

    public static final int subs_auto_renewal_declaration_3 = 0x7f1302d4;

    public static final int subs_auto_renewal_declaration_4 = 0x7f1302d5;

    public static final int subs_auto_renewal_declaration_5 = 0x7f1302d6;

    public static final int subs_auto_renewal_declaration_6 = 0x7f1302d7;

    public static final int subs_auto_renewal_declaration_title = 0x7f1302d8;

    public static final int subs_btn_Year_tag = 0x7f1302da;

    public static final int subs_btn_month_des = 0x7f1302db;

    public static final int subs_btn_month_tag = 0x7f1302dc;

    public static final int subs_btn_title = 0x7f1302dd;

    public static final int subs_btn_year_des = 0x7f1302de;

    public static final int subs_enjoy_all_city = 0x7f1302df;

    public static final int subs_month_each = 0x7f1302e2;

    public static final int subs_overdue_dialog_conform = 0x7f1302e3;

    public static final int subs_overdue_dialog_des = 0x7f1302e4;

    public static final int subs_overdue_dialog_title = 0x7f1302e5;

    public static final int subs_subscribed = 0x7f1302f2;

    public static final int subs_title_0_0 = 0x7f1302f3;

    public static final int subs_title_0_1 = 0x7f1302f4;

    public static final int subs_title_1_0 = 0x7f1302f5;

    public static final int subs_title_1_1 = 0x7f1302f6;

    public static final int subs_title_2_0 = 0x7f1302f7;

    public static final int subs_title_2_1 = 0x7f1302f8;

    public static final int subs_title_3_0 = 0x7f1302f9;

    public static final int subs_title_3_1 = 0x7f1302fa;

    public static final int subs_year_each = 0x7f130300;

    public static final int world_txt_game_exit = 0x7f130346;

    public static final int world_update_txt_continue = 0x7f130347;

    public static final int world_update_txt_update = 0x7f130348;

    public static final int world_update_txt_update_tips = 0x7f130349;
  }

  public static final class style {
    private style() {}

    public static final int SubsText = 0x7f140175;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] AutoPlayRecyclerView = {
      0x7f04017e, 0x7f0403d6
    };

    public static final int AutoPlayRecyclerView_direction = 0;

    public static final int AutoPlayRecyclerView_timeInterval = 1;

    public static final int[] CircleProgressbar = {
      0x7f0402ff, 0x7f04030c, 0x7f04030d, 0x7f04030f, 0x7f040374, 0x7f0403bb
    };

    public static final int CircleProgressbar_radius = 0;

    public static final int CircleProgressbar_ringBg = 1;

    public static final int CircleProgressbar_ringColor = 2;

    public static final int CircleProgressbar_roundBgColor = 3;

    public static final int CircleProgressbar_stroke_Width = 4;

    public static final int CircleProgressbar_textColor = 5;

    public static final int[] DownloadProgressView = {
      0x7f0400c3, 0x7f0402b3, 0x7f0402f7, 0x7f0402fa, 0x7f040428, 0x7f040429
    };

    public static final int DownloadProgressView_borderSize = 0;

    public static final int DownloadProgressView_max = 1;

    public static final int DownloadProgressView_progress = 2;

    public static final int DownloadProgressView_progressRadius = 3;

    public static final int DownloadProgressView_zebraGap = 4;

    public static final int DownloadProgressView_zebraSize = 5;

    public static final int[] NinePatchView = {
      0x7f040074, 0x7f040075, 0x7f040076, 0x7f040077, 0x7f04008a, 0x7f04008b, 0x7f04008c
    };

    public static final int NinePatchView_auto_scale_x_end = 0;

    public static final int NinePatchView_auto_scale_x_start = 1;

    public static final int NinePatchView_auto_scale_y_end = 2;

    public static final int NinePatchView_auto_scale_y_start = 3;

    public static final int NinePatchView_auto_src = 4;

    public static final int NinePatchView_auto_src_height = 5;

    public static final int NinePatchView_auto_src_width = 6;

    public static final int[] SubsBackgroundView = {
      0x7f040041, 0x7f040042, 0x7f040043
    };

    public static final int SubsBackgroundView_app_diamond_color = 0;

    public static final int SubsBackgroundView_app_diamond_height = 1;

    public static final int SubsBackgroundView_app_diamond_width = 2;

    public static final int[] TagCloudView = {
      0x7f04004b, 0x7f040170, 0x7f040278, 0x7f040300, 0x7f04032b
    };

    public static final int TagCloudView_autoScrollMode = 0;

    public static final int TagCloudView_darkColor = 1;

    public static final int TagCloudView_lightColor = 2;

    public static final int TagCloudView_radiusPercent = 3;

    public static final int TagCloudView_scrollSpeed = 4;
  }
}
