package com.jalnoren;

public final class R {
  private R() {}

  public static final class anim {
    public static final int ani_loading_dialog=0x7f01000d;
    public static final int fade_in=0x7f010023;
    public static final int fade_out=0x7f010024;
    public static final int slide_left_in=0x7f01002d;
    public static final int slide_left_out=0x7f01002e;
    public static final int slide_null=0x7f01002f;
    public static final int slide_right_in=0x7f010030;
    public static final int slide_right_out=0x7f010031;

    private anim() {}
  }

  public static final class array {
    public static final int miaomiao_frame_array=0x7f030005;
    public static final int qiqi_frame_array=0x7f030007;
    public static final int temporary_ani_array=0x7f030008;
    public static final int tutu_frame_array=0x7f030009;
    public static final int unlock_ani_array=0x7f03000a;

    private array() {}
  }

  public static final class attr {
    public static final int PileLayout_pileWidth=0x7f040000;
    public static final int PileLayout_vertivalSpace=0x7f040001;
    public static final int attr=0x7f040047;
    public static final int attr_size=0x7f040048;
    public static final int baseColor=0x7f0400a4;
    public static final int border_color=0x7f0400c5;
    public static final int border_width=0x7f0400c6;
    public static final int city_app_icon=0x7f04010c;
    public static final int city_auto_scale_all=0x7f04010d;
    public static final int city_backgroundColor=0x7f04010e;
    public static final int city_borderColor=0x7f04010f;
    public static final int city_iconBackgroundColor=0x7f040110;
    public static final int city_innerBorderColor=0x7f040111;
    public static final int city_needIconPlace=0x7f040112;
    public static final int city_outerBorderColor=0x7f040113;
    public static final int city_reduceTemplate=0x7f040114;
    public static final int city_waveAmplitude=0x7f040115;
    public static final int city_waveColor=0x7f040116;
    public static final int city_waveFillBottom=0x7f040117;
    public static final int city_waveFillTop=0x7f040118;
    public static final int city_waveRadius=0x7f040119;
    public static final int city_waveRadius_dimen=0x7f04011a;
    public static final int city_waveRadius_lb=0x7f04011b;
    public static final int city_waveRadius_lb_dimen=0x7f04011c;
    public static final int city_waveRadius_lt=0x7f04011d;
    public static final int city_waveRadius_lt_dimen=0x7f04011e;
    public static final int city_waveRadius_rb=0x7f04011f;
    public static final int city_waveRadius_rb_dimen=0x7f040120;
    public static final int city_waveRadius_rt=0x7f040121;
    public static final int city_waveRadius_rt_dimen=0x7f040122;
    public static final int city_waveSpeed=0x7f040123;
    public static final int city_waveStartPeriod=0x7f040124;
    public static final int gif=0x7f0401df;
    public static final int hasArrow=0x7f0401e7;
    public static final int hasShadow=0x7f0401e8;
    public static final int hasUnderline=0x7f0401e9;
    public static final int image=0x7f040208;
    public static final int isOpened=0x7f040217;
    public static final int name_marginLeft=0x7f0402be;
    public static final int primaryColor=0x7f0402f5;
    public static final int primaryColorDark=0x7f0402f6;
    public static final int stripeColor=0x7f040370;
    public static final int stripeWidth=0x7f040371;
    public static final int strokeColor=0x7f040372;
    public static final int text_height=0x7f0403c3;
    public static final int text_picLeft=0x7f0403c4;
    public static final int text_picSize=0x7f0403c5;
    public static final int text_tSize=0x7f0403c6;

    private attr() {}
  }

  public static final class bool {
    public static final int needLimitMemoryUsage=0x7f050006;

    private bool() {}
  }

  public static final class color {
    public static final int white=0x7f060200;
    public static final int button_bg_blue=0x7f06005a;
    public static final int button_bg_green=0x7f06005b;
    public static final int button_bg_light_green=0x7f06005c;
    public static final int button_bg_orange=0x7f06005d;
    public static final int button_border_blue=0x7f06005e;
    public static final int button_border_green=0x7f06005f;
    public static final int button_border_light_green=0x7f060060;
    public static final int button_border_orange=0x7f060061;
    public static final int button_font_yellow=0x7f060062;
    public static final int button_icon_bg_blue=0x7f060063;
    public static final int button_icon_bg_green=0x7f060064;
    public static final int button_icon_bg_light_green=0x7f060065;
    public static final int button_icon_bg_orange=0x7f060066;
    public static final int button_shadow=0x7f060069;
    public static final int button_shadow_brown=0x7f06006a;
    public static final int common_background=0x7f060086;
    public static final int loading_circle_bg=0x7f06015b;
    public static final int no_net_tips_bg_color=0x7f0601ab;
    public static final int text_bg=0x7f0601de;
    public static final int web_ad_act_top=0x7f0601ec;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_restore_pay_fail=0x7f080600;
    public static final int bg_restore_pay_success=0x7f080601;
    public static final int ic_restore_pay_fail=0x7f080602;
    public static final int ic_restore_pay_success=0x7f080603;
    public static final int app_default_icon_bg=0x7f08009c;
    public static final int app_default_icon_bg_normal=0x7f08009d;
    public static final int base_purchased_dialog_bg=0x7f0800a1;
    public static final int bb_bbad_progress_textview_style=0x7f0800a2;
    public static final int bg_pay_fail=0x7f0800b3;
    public static final int city_icon_parentcenter=0x7f0800ec;
    public static final int dialog_world_clean_bg=0x7f08012b;
    public static final int dialog_world_clean_bg_night=0x7f08012c;
    public static final int game_default_icon=0x7f0801b6;
    public static final int game_default_icon_logo=0x7f0801b7;
    public static final int ic_pay_fail=0x7f0801da;
    public static final int icon_back=0x7f0801db;
    public static final int icon_close_white=0x7f0801dc;
    public static final int miaomiao_1=0x7f0801f6;
    public static final int miaomiao_2=0x7f0801f7;
    public static final int miaomiao_3=0x7f0801f8;
    public static final int no_net_icon=0x7f080205;
    public static final int no_net_item_bg=0x7f080206;
    public static final int no_net_tip_close=0x7f080207;
    public static final int progress_loading_type1_bg=0x7f0803bd;
    public static final int progress_roate_type1=0x7f0803be;
    public static final int purchased_detail_result_cancel_bg_cn=0x7f0803bf;
    public static final int purchased_detail_result_dialog_btn_bg=0x7f0803c0;
    public static final int purchased_detail_result_failed_bg_cn=0x7f0803c1;
    public static final int purchased_detail_result_success_bg_cn=0x7f0803c2;
    public static final int purchased_detail_result_success_icon=0x7f0803c3;
    public static final int qiqi_1=0x7f0803c4;
    public static final int qiqi_2=0x7f0803c5;
    public static final int qiqi_3=0x7f0803c6;
    public static final int subs_expire_content_bg=0x7f080408;
    public static final int subs_expire_dialog_icon1=0x7f080409;
    public static final int subs_expire_dialog_icon2=0x7f08040a;
    public static final int subs_expire_dialog_icon3=0x7f08040b;
    public static final int subs_expire_dialog_icon4=0x7f08040c;
    public static final int subs_expire_dialog_icon5=0x7f08040d;
    public static final int subs_expire_dialog_icon_characters=0x7f08040e;
    public static final int subs_expire_dialog_icon_diamond=0x7f08040f;
    public static final int subs_expire_dialog_icon_diamond_failure=0x7f080410;
    public static final int subs_expire_dialog_icon_failure1=0x7f080411;
    public static final int subs_expire_dialog_icon_failure2=0x7f080412;
    public static final int subs_expire_dialog_icon_failure3=0x7f080413;
    public static final int subs_expire_dialog_icon_failure4=0x7f080414;
    public static final int subs_expire_dialog_icon_failure5=0x7f080415;
    public static final int subs_expire_dialog_icon_line=0x7f080416;
    public static final int subs_expire_dialog_icon_line_overdue=0x7f080417;
    public static final int subs_expire_dialog_icon_pinyin=0x7f080418;
    public static final int subs_expire_dialog_icon_time_bg=0x7f080419;
    public static final int subs_expire_dialog_icon_union_diamond=0x7f08041a;
    public static final int subs_expire_icon_top=0x7f08041b;
    public static final int subs_expire_icon_top_failure=0x7f08041c;
    public static final int subscribe_detail_result_failed=0x7f080460;
    public static final int subscribe_detail_result_failed_close=0x7f080461;
    public static final int subscribe_detail_result_success=0x7f080462;
    public static final int subscribe_failed_icon_close=0x7f080463;
    public static final int subscribe_shape_buy=0x7f080464;
    public static final int subscribe_shape_change=0x7f080465;
    public static final int tutu_1=0x7f08046b;
    public static final int tutu_2=0x7f08046c;
    public static final int tutu_3=0x7f08046d;
    public static final int world_icon_close_green=0x7f080494;
    public static final int world_icon_lock=0x7f080495;
    public static final int world_icon_stone=0x7f080496;
    public static final int world_no_net_tip_bg=0x7f080497;
    public static final int world_no_net_tip_cloud=0x7f080498;
    public static final int world_no_net_tip_retry=0x7f080499;
    public static final int world_retry_button_bg=0x7f08049a;
    public static final int world_temporary_lock=0x7f08049e;
    public static final int world_temporary_lock_anim_01=0x7f08049f;
    public static final int world_temporary_lock_anim_02=0x7f0804a0;
    public static final int world_temporary_lock_anim_03=0x7f0804a1;
    public static final int world_temporary_lock_anim_04=0x7f0804a2;
    public static final int world_temporary_lock_anim_05=0x7f0804a3;
    public static final int world_temporary_lock_anim_06=0x7f0804a4;
    public static final int world_temporary_lock_anim_07=0x7f0804a5;
    public static final int world_temporary_lock_anim_08=0x7f0804a6;
    public static final int world_temporary_lock_anim_09=0x7f0804a7;
    public static final int world_temporary_lock_anim_10=0x7f0804a8;
    public static final int world_temporary_lock_anim_11=0x7f0804a9;
    public static final int world_temporary_lock_anim_12=0x7f0804aa;
    public static final int world_temporary_lock_anim_13=0x7f0804ab;
    public static final int world_temporary_lock_anim_14=0x7f0804ac;
    public static final int world_temporary_lock_anim_15=0x7f0804ad;
    public static final int world_temporary_lock_anim_16=0x7f0804ae;
    public static final int world_temporary_lock_anim_17=0x7f0804af;
    public static final int world_temporary_lock_anim_18=0x7f0804b0;
    public static final int world_temporary_lock_anim_19=0x7f0804b1;
    public static final int world_temporary_lock_anim_20=0x7f0804b2;
    public static final int world_temporary_lock_anim_21=0x7f0804b3;
    public static final int world_temporary_lock_anim_22=0x7f0804b4;
    public static final int world_temporary_lock_anim_23=0x7f0804b5;
    public static final int world_temporary_lock_anim_24=0x7f0804b6;
    public static final int world_temporary_lock_anim_25=0x7f0804b7;
    public static final int world_temporary_lock_anim_26=0x7f0804b8;
    public static final int world_temporary_lock_anim_27=0x7f0804b9;
    public static final int world_temporary_lock_anim_28=0x7f0804ba;
    public static final int world_temporary_lock_anim_29=0x7f0804bb;
    public static final int world_temporary_lock_anim_30=0x7f0804bc;
    public static final int world_temporary_lock_anim_31=0x7f0804bd;
    public static final int world_temporary_lock_anim_32=0x7f0804be;
    public static final int world_temporary_lock_anim_33=0x7f0804bf;
    public static final int world_unlock_anim_1=0x7f0804c0;
    public static final int world_unlock_anim_10=0x7f0804c1;
    public static final int world_unlock_anim_11=0x7f0804c2;
    public static final int world_unlock_anim_12=0x7f0804c3;
    public static final int world_unlock_anim_13=0x7f0804c4;
    public static final int world_unlock_anim_14=0x7f0804c5;
    public static final int world_unlock_anim_15=0x7f0804c6;
    public static final int world_unlock_anim_16=0x7f0804c7;
    public static final int world_unlock_anim_17=0x7f0804c8;
    public static final int world_unlock_anim_18=0x7f0804c9;
    public static final int world_unlock_anim_19=0x7f0804ca;
    public static final int world_unlock_anim_2=0x7f0804cb;
    public static final int world_unlock_anim_20=0x7f0804cc;
    public static final int world_unlock_anim_21=0x7f0804cd;
    public static final int world_unlock_anim_22=0x7f0804ce;
    public static final int world_unlock_anim_23=0x7f0804cf;
    public static final int world_unlock_anim_24=0x7f0804d0;
    public static final int world_unlock_anim_25=0x7f0804d1;
    public static final int world_unlock_anim_26=0x7f0804d2;
    public static final int world_unlock_anim_27=0x7f0804d3;
    public static final int world_unlock_anim_28=0x7f0804d4;
    public static final int world_unlock_anim_29=0x7f0804d5;
    public static final int world_unlock_anim_3=0x7f0804d6;
    public static final int world_unlock_anim_30=0x7f0804d7;
    public static final int world_unlock_anim_31=0x7f0804d8;
    public static final int world_unlock_anim_32=0x7f0804d9;
    public static final int world_unlock_anim_33=0x7f0804da;
    public static final int world_unlock_anim_34=0x7f0804db;
    public static final int world_unlock_anim_35=0x7f0804dc;
    public static final int world_unlock_anim_36=0x7f0804dd;
    public static final int world_unlock_anim_37=0x7f0804de;
    public static final int world_unlock_anim_38=0x7f0804df;
    public static final int world_unlock_anim_39=0x7f0804e0;
    public static final int world_unlock_anim_4=0x7f0804e1;
    public static final int world_unlock_anim_40=0x7f0804e2;
    public static final int world_unlock_anim_5=0x7f0804e3;
    public static final int world_unlock_anim_6=0x7f0804e4;
    public static final int world_unlock_anim_7=0x7f0804e5;
    public static final int world_unlock_anim_8=0x7f0804e6;
    public static final int world_unlock_anim_9=0x7f0804e7;
    public static final int world_unlock_detail_icon_close=0x7f0804e8;

    private drawable() {}
  }

  public static final class id {
    public static final int ivBg=0x7f0a0600;
    public static final int ivIcon=0x7f0a0601;
    public static final int tvConfirm=0x7f0a0602;
    public static final int activity_main=0x7f0a0059;
    public static final int app_icon_imgview=0x7f0a0083;
    public static final int bg=0x7f0a009e;
    public static final int box_rel_error=0x7f0a00ac;
    public static final int btn_retry=0x7f0a00ba;
    public static final int cancel=0x7f0a00c3;
    public static final int close=0x7f0a00df;
    public static final int confirm=0x7f0a00ea;
    public static final int content_layout=0x7f0a00f2;
    public static final int content_root_layout=0x7f0a00f3;
    public static final int desc=0x7f0a0105;
    public static final int desc_layout=0x7f0a0106;
    public static final int icon=0x7f0a01c8;
    public static final int item1=0x7f0a01e6;
    public static final int item2=0x7f0a01e7;
    public static final int item3=0x7f0a01e8;
    public static final int ivClose=0x7f0a01f0;
    public static final int iv_icon_characters=0x7f0a0219;
    public static final int iv_icon_pinyin=0x7f0a021a;
    public static final int iv_icon_world=0x7f0a021b;
    public static final int largeicon=0x7f0a023f;
    public static final int lay_error=0x7f0a0246;
    public static final int lay_webview=0x7f0a024f;
    public static final int loadingBgView=0x7f0a02b5;
    public static final int loadingIv=0x7f0a02b6;
    public static final int loadingTitleTv=0x7f0a02b7;
    public static final int no_net_tip_close=0x7f0a02ec;
    public static final int pb=0x7f0a031c;
    public static final int result_bg=0x7f0a0370;
    public static final int result_btn=0x7f0a0371;
    public static final int rl_confirm=0x7f0a0383;
    public static final int rl_icon_characters=0x7f0a0387;
    public static final int rl_icon_pinyin=0x7f0a0388;
    public static final int rl_icon_world=0x7f0a0389;
    public static final int rl_root=0x7f0a0398;
    public static final int root_layout=0x7f0a039e;
    public static final int title=0x7f0a0433;
    public static final int tv=0x7f0a0447;
    public static final int tvBuy=0x7f0a044d;
    public static final int tvChange=0x7f0a044f;
    public static final int tvText=0x7f0a0478;
    public static final int tv_icon_characters_name=0x7f0a04ae;
    public static final int tv_icon_characters_time=0x7f0a04af;
    public static final int tv_icon_pinyin_name=0x7f0a04b0;
    public static final int tv_icon_pinyin_time=0x7f0a04b1;
    public static final int tv_icon_world_name=0x7f0a04b2;
    public static final int tv_icon_world_time=0x7f0a04b3;
    public static final int tv_pay_succeed=0x7f0a04c0;

    private id() {}
  }

  public static final class integer {
    public static final int border_discount=0x7f0b0003;
    public static final int border_fat=0x7f0b0004;
    public static final int border_thin=0x7f0b0005;
    public static final int button_big_height=0x7f0b0007;
    public static final int button_big_min_width=0x7f0b0008;
    public static final int button_height=0x7f0b0009;
    public static final int button_icon_big_height=0x7f0b000a;
    public static final int button_icon_height=0x7f0b000b;
    public static final int button_left_margin=0x7f0b000c;
    public static final int button_min_width=0x7f0b000d;
    public static final int button_right_margin=0x7f0b000e;
    public static final int button_small_min_width=0x7f0b000f;
    public static final int font_bold_size=0x7f0b0018;
    public static final int font_discount_size=0x7f0b0019;
    public static final int font_normal_size=0x7f0b001a;
    public static final int font_unit_size=0x7f0b001b;
    public static final int icon_discount_extent=0x7f0b0020;

    private integer() {}
  }

  public static final class layout {
    public static final int dialog_subscribe_detail_result_restore=0x7f0d0200;
    public static final int activity_common_web_view=0x7f0d002d;
    public static final int bb_loading_layout=0x7f0d005f;
    public static final int dialog_loading=0x7f0d007d;
    public static final int dialog_subscribe_detail_result_cancel_cn=0x7f0d0082;
    public static final int dialog_subscribe_detail_result_failed=0x7f0d0083;
    public static final int dialog_subscribe_detail_result_failed_cn=0x7f0d0084;
    public static final int dialog_subscribe_detail_result_success=0x7f0d0085;
    public static final int dialog_subscribe_detail_result_success_cn=0x7f0d0086;
    public static final int dialog_subscribe_detail_result_success_union_cn=0x7f0d0087;
    public static final int dialog_world_clean=0x7f0d0089;
    public static final int layout_default_webview_error=0x7f0d00de;
    public static final int no_net_full_screen_tips_layout=0x7f0d0107;
    public static final int world_clean_item_view=0x7f0d015d;

    private layout() {}
  }

  public static final class mipmap {
    public static final int jalnoren_web_back_button=0x7f0f001d;
    public static final int base_baidumobads_ad_tip=0x7f0f001e;
    public static final int base_classic_ad_tip=0x7f0f001f;
    public static final int btnback=0x7f0f0026;
    public static final int ic_pay_back=0x7f0f0035;
    public static final int webview_error_qiqi=0x7f0f00df;
    public static final int webview_error_refresh=0x7f0f00e0;
    public static final int webview_error_refresh_empty=0x7f0f00e1;

    private mipmap() {}
  }

  public static final class raw {
    public static final int click_sound_effect=0x7f120001;
    public static final int download_downloading=0x7f120006;
    public static final int download_start=0x7f120007;
    public static final int download_storage_full=0x7f120008;
    public static final int download_success=0x7f120009;
    public static final int no_network=0x7f12000c;
    public static final int no_play_sound=0x7f12000d;
    public static final int no_wifi_qiqi=0x7f12000e;
    public static final int nowifi_zh=0x7f120014;
    public static final int rest_guide=0x7f120016;
    public static final int reward_play_verify=0x7f120017;
    public static final int shopping_guide=0x7f120018;
    public static final int unlock_click=0x7f120021;
    public static final int world_enter_subs_detail=0x7f12002a;
    public static final int world_tab1=0x7f12002b;
    public static final int world_tab10=0x7f12002c;
    public static final int world_tab11=0x7f12002d;
    public static final int world_tab12=0x7f12002e;
    public static final int world_tab2=0x7f12002f;
    public static final int world_tab3=0x7f120030;
    public static final int world_tab4=0x7f120031;
    public static final int world_tab5=0x7f120032;
    public static final int world_tab6=0x7f120033;
    public static final int world_tab7=0x7f120034;
    public static final int world_tab8=0x7f120035;
    public static final int world_tab9=0x7f120036;
    public static final int zmtpy_tp=0x7f120037;

    private raw() {}
  }

  public static final class string {
    public static final int DeleteOrReturn=0x7f130001;
    public static final int action_settings=0x7f13003c;
    public static final int actionbar_activity_not_found=0x7f13003d;
    public static final int app_language=0x7f13006e;
    public static final int app_name=0x7f13006f;
    public static final int jalnoren_share_cancel=0x7f130072;
    public static final int jalnoren_share_complete=0x7f130073;
    public static final int jalnoren_share_error=0x7f130074;
    public static final int jalnoren_share_loading_content=0x7f130075;
    public static final int jalnoren_share_loading_title=0x7f130076;
    public static final int jalnoren_share_site=0x7f130077;
    public static final int jalnoren_share_site_url=0x7f130078;
    public static final int bb_cancel=0x7f13007b;
    public static final int bb_confirm=0x7f13007c;
    public static final int bb_continue=0x7f13007d;
    public static final int bb_do_you_want_to_download=0x7f13007e;
    public static final int bb_download=0x7f13007f;
    public static final int bb_download_complete=0x7f130080;
    public static final int bb_downloading=0x7f130081;
    public static final int bb_downloading___=0x7f130082;
    public static final int bb_exit=0x7f130083;
    public static final int bb_invoke_content_first_part=0x7f130084;
    public static final int bb_invoke_content_last_part=0x7f130085;
    public static final int bb_invoke_title=0x7f130086;
    public static final int bb_loading=0x7f130087;
    public static final int bb_month=0x7f130088;
    public static final int bb_network_error=0x7f130089;
    public static final int bb_network_not_available=0x7f130090;
    public static final int bb_no_net=0x7f130091;
    public static final int bb_no_net_retry=0x7f130092;
    public static final int bb_pause=0x7f130093;
    public static final int bb_please_turn_on_wifi=0x7f130094;
    public static final int bb_please_wait=0x7f130095;
    public static final int bb_rate_us=0x7f130096;
    public static final int bb_ready_to_download=0x7f130097;
    public static final int bb_resume=0x7f130098;
    public static final int bb_retry=0x7f130099;
    public static final int bb_try_product=0x7f13009a;
    public static final int bb_year=0x7f13009b;
    public static final int bbad_loading=0x7f13009c;
    public static final int bbad_loading_error=0x7f13009d;
    public static final int bbad_video_will_start_in=0x7f13009e;
    public static final int cancel=0x7f1300a6;
    public static final int common_no_network_call_parent_tips=0x7f130180;
    public static final int double_click_tips=0x7f130192;
    public static final int download_completed=0x7f130193;
    public static final int download_downloading=0x7f130194;
    public static final int download_fail_net=0x7f130195;
    public static final int download_failed=0x7f130196;
    public static final int download_start=0x7f130197;
    public static final int download_to_many=0x7f130198;
    public static final int going_to_google_play_to_pay=0x7f1301de;
    public static final int intro=0x7f1301ef;
    public static final int isdownload=0x7f1301f0;
    public static final int isupdate=0x7f1301f1;
    public static final int loading=0x7f130201;
    public static final int my_game_title=0x7f130229;
    public static final int net_change_2_mobile=0x7f130237;
    public static final int net_change_nonet=0x7f130238;
    public static final int net_nonet_try=0x7f130239;
    public static final int newpop_downloading=0x7f13023b;
    public static final int newpop_new_game=0x7f13023c;
    public static final int newpop_new_games=0x7f13023d;
    public static final int newpop_play=0x7f13023e;
    public static final int newpop_subs=0x7f13023f;
    public static final int no=0x7f130240;
    public static final int noImage=0x7f130241;
    public static final int nohint=0x7f130245;
    public static final int purchased_detail_protocol=0x7f13029c;
    public static final int quitOrReturn=0x7f1302a3;
    public static final int refresh=0x7f1302ab;
    public static final int reward_2_unlock_tips=0x7f1302b1;
    public static final int reward_2_unlock_tips_more=0x7f1302b2;
    public static final int reward_2_unlock_tips_unlock_all=0x7f1302b3;
    public static final int setting_net=0x7f1302be;
    public static final int shareText_1=0x7f1302bf;
    public static final int shareText_2=0x7f1302c0;
    public static final int space_is_not_enough=0x7f1302ca;
    public static final int subs_3_day_free=0x7f1302cf;
    public static final int subs_7_day_free=0x7f1302d0;
    public static final int subs_become_a_vip=0x7f1302d9;
    public static final int subs_expire_tips=0x7f1302e0;
    public static final int subs_expire_title=0x7f1302e1;
    public static final int subs_privacy_protocol=0x7f1302e6;
    public static final int subs_purchase_failed=0x7f1302e7;
    public static final int subs_purchase_success=0x7f1302e8;
    public static final int subs_purchased=0x7f1302e9;
    public static final int subs_purchased_agreement_filename_privacy_policy=0x7f1302ea;
    public static final int subs_purchased_agreement_filename_protocol_of_usage=0x7f1302eb;
    public static final int subs_purchased_agreement_filename_term_of_service=0x7f1302ec;
    public static final int subs_renewal_agreement=0x7f1302ed;
    public static final int subs_renewal_agreement_title=0x7f1302ee;
    public static final int subs_reward_noad=0x7f1302ef;
    public static final int subs_reward_nochance=0x7f1302f0;
    public static final int subs_reward_title=0x7f1302f1;
    public static final int subs_title_month=0x7f1302fb;
    public static final int subs_title_try=0x7f1302fc;
    public static final int subs_title_year=0x7f1302fd;
    public static final int subs_txt_free=0x7f1302fe;
    public static final int subs_usage_protocol=0x7f1302ff;
    public static final int txt_popName=0x7f130304;
    public static final int txt_sms=0x7f130305;
    public static final int txt_title=0x7f130306;
    public static final int umeng_example_fb_home_btn_simple=0x7f130307;
    public static final int umeng_example_home_btn_ad=0x7f130308;
    public static final int umeng_example_home_btn_analytics=0x7f130309;
    public static final int umeng_example_home_btn_fb=0x7f13030a;
    public static final int umeng_example_home_btn_tools=0x7f13030b;
    public static final int umeng_example_home_btn_update=0x7f13030c;
    public static final int umeng_example_home_btn_xp=0x7f13030d;
    public static final int umeng_example_home_btn_xp_ufp=0x7f13030e;
    public static final int umeng_example_home_hint_wait=0x7f13030f;
    public static final int umeng_example_xp_home_btn_banner=0x7f130310;
    public static final int umeng_example_xp_home_btn_banner_ufp=0x7f130311;
    public static final int umeng_example_xp_home_btn_container=0x7f130312;
    public static final int umeng_example_xp_home_btn_container_header=0x7f130313;
    public static final int umeng_example_xp_home_btn_custom=0x7f130314;
    public static final int umeng_example_xp_home_btn_handler=0x7f130315;
    public static final int umeng_example_xp_home_btn_handler_ufp=0x7f130316;
    public static final int umeng_example_xp_home_btn_push_header=0x7f130317;
    public static final int umeng_example_xp_home_btn_tab=0x7f130318;
    public static final int umeng_example_xp_home_btn_textlink=0x7f130319;
    public static final int umeng_example_xp_home_btn_wap=0x7f13031a;
    public static final int umeng_example_xp_home_btn_wap_ufp=0x7f13031b;
    public static final int umeng_example_xp_home_handler_icons=0x7f13031c;
    public static final int update=0x7f130323;
    public static final int video_album_tips=0x7f130338;
    public static final int video_album_tips_full=0x7f130339;
    public static final int video_unlock=0x7f13033c;
    public static final int video_unlock_message=0x7f13033d;
    public static final int webview_error=0x7f130340;
    public static final int world_clean_dialog_cancel=0x7f130342;
    public static final int world_clean_dialog_confirm=0x7f130343;
    public static final int world_clean_dialog_desc=0x7f130344;
    public static final int world_clean_dialog_title=0x7f130345;
    public static final int yes=0x7f13034c;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme=0x7f14000e;
    public static final int AppTheme_NoActionBar=0x7f140010;
    public static final int CityButton_Blue=0x7f1400ed;
    public static final int CityButton_Blue_No_Icon=0x7f1400ee;
    public static final int CityButton_Dark_Blue=0x7f1400ef;
    public static final int CityButton_Green=0x7f1400f0;
    public static final int CityButton_Green_No_Icon=0x7f1400f1;
    public static final int CityButton_Light_Green=0x7f1400f2;
    public static final int CityButton_Light_Green_No_Icon=0x7f1400f3;
    public static final int CityButton_Light_Orange_No_Icon=0x7f1400f4;
    public static final int CityButton_Orange=0x7f1400f5;
    public static final int CityButton_Orange_No_Icon=0x7f1400f6;
    public static final int Common_Dialog=0x7f1400f8;
    public static final int Dialog=0x7f1400fa;
    public static final int NoTitleFadeInTheme=0x7f14013d;
    public static final int NoTitleTheme=0x7f14013e;
    public static final int NoTitleTranslucentTheme=0x7f14013f;
    public static final int dialog_activity=0x7f140312;
    public static final int fadeInAnimation=0x7f140313;

    private style() {}
  }

  public static final class styleable {
    public static final int[] BBTextView={
      0x7f0403c3, 0x7f0403c4, 0x7f0403c5, 0x7f0403c6
    };
    public static final int BBTextView_text_height=0;
    public static final int BBTextView_text_picLeft=1;
    public static final int BBTextView_text_picSize=2;
    public static final int BBTextView_text_tSize=3;
    public static final int[] CircleImageView={
      0x7f0400c5, 0x7f0400c6
    };
    public static final int CircleImageView_border_color=0;
    public static final int CircleImageView_border_width=1;
    public static final int[] CityButtonRelativeLayout={
      0x7f04010c, 0x7f04010e, 0x7f04010f, 0x7f040110, 
      0x7f040111, 0x7f040112, 0x7f040113
    };
    public static final int CityButtonRelativeLayout_city_app_icon=0;
    public static final int CityButtonRelativeLayout_city_backgroundColor=1;
    public static final int CityButtonRelativeLayout_city_borderColor=2;
    public static final int CityButtonRelativeLayout_city_iconBackgroundColor=3;
    public static final int CityButtonRelativeLayout_city_innerBorderColor=4;
    public static final int CityButtonRelativeLayout_city_needIconPlace=5;
    public static final int CityButtonRelativeLayout_city_outerBorderColor=6;
    public static final int[] GifView={
      0x7f0401df
    };
    public static final int GifView_gif=0;
    public static final int[] InfoRelativeLayout={
      0x7f040047, 0x7f040048, 0x7f0401e7, 0x7f0401e9, 
      0x7f040208, 0x7f0402be
    };
    public static final int InfoRelativeLayout_attr=0;
    public static final int InfoRelativeLayout_attr_size=1;
    public static final int InfoRelativeLayout_hasArrow=2;
    public static final int InfoRelativeLayout_hasUnderline=3;
    public static final int InfoRelativeLayout_image=4;
    public static final int InfoRelativeLayout_name_marginLeft=5;
    public static final int[] PileLayout={
      0x7f040000, 0x7f040001
    };
    public static final int PileLayout_PileLayout_pileWidth=0;
    public static final int PileLayout_PileLayout_vertivalSpace=1;
    public static final int[] SubsBgView={
      0x7f0400a4, 0x7f040370, 0x7f040371, 0x7f040372
    };
    public static final int SubsBgView_baseColor=0;
    public static final int SubsBgView_stripeColor=1;
    public static final int SubsBgView_stripeWidth=2;
    public static final int SubsBgView_strokeColor=3;
    public static final int[] SwitchView={
      0x7f0401e8, 0x7f040217, 0x7f0402f5, 0x7f0402f6
    };
    public static final int SwitchView_hasShadow=0;
    public static final int SwitchView_isOpened=1;
    public static final int SwitchView_primaryColor=2;
    public static final int SwitchView_primaryColorDark=3;
    public static final int[] WorldMainWaveView_Layout={
      0x7f04010d, 0x7f040114, 0x7f040115, 0x7f040116, 
      0x7f040117, 0x7f040118, 0x7f040119, 0x7f04011a, 
      0x7f04011b, 0x7f04011c, 0x7f04011d, 0x7f04011e, 
      0x7f04011f, 0x7f040120, 0x7f040121, 0x7f040122, 
      0x7f040123, 0x7f040124
    };
    public static final int WorldMainWaveView_Layout_city_auto_scale_all=0;
    public static final int WorldMainWaveView_Layout_city_reduceTemplate=1;
    public static final int WorldMainWaveView_Layout_city_waveAmplitude=2;
    public static final int WorldMainWaveView_Layout_city_waveColor=3;
    public static final int WorldMainWaveView_Layout_city_waveFillBottom=4;
    public static final int WorldMainWaveView_Layout_city_waveFillTop=5;
    public static final int WorldMainWaveView_Layout_city_waveRadius=6;
    public static final int WorldMainWaveView_Layout_city_waveRadius_dimen=7;
    public static final int WorldMainWaveView_Layout_city_waveRadius_lb=8;
    public static final int WorldMainWaveView_Layout_city_waveRadius_lb_dimen=9;
    public static final int WorldMainWaveView_Layout_city_waveRadius_lt=10;
    public static final int WorldMainWaveView_Layout_city_waveRadius_lt_dimen=11;
    public static final int WorldMainWaveView_Layout_city_waveRadius_rb=12;
    public static final int WorldMainWaveView_Layout_city_waveRadius_rb_dimen=13;
    public static final int WorldMainWaveView_Layout_city_waveRadius_rt=14;
    public static final int WorldMainWaveView_Layout_city_waveRadius_rt_dimen=15;
    public static final int WorldMainWaveView_Layout_city_waveSpeed=16;
    public static final int WorldMainWaveView_Layout_city_waveStartPeriod=17;

    private styleable() {}
  }

  public static final class xml {
    public static final int sdk_file_path=0x7f160006;

    private xml() {}
  }
}
