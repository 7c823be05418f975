package com.zalriro.sotx;

/**
 * Each constant is the int id of one named resource, in the platform layout 0xPPTTEEEE: package
 * byte, type byte, then a 16-bit entry index. Every value here shares the prefix 0x7f0c, so only
 * the last four hex digits differ from one constant to the next. A value must equal the id that
 * the packaged resource table gives the same name. If the two disagree, lookups such as
 * findViewById return null or a different view. Each field is static final with a constant
 * initializer, so Java copies the number into every class compiled against it. A class built
 * against an older value keeps that older number until it is recompiled. The same rule is what
 * lets these names appear as switch case labels.
 */
public final class R$id {
  /**
   * Fields are listed in name order, with capitals sorting before lower case, so this name and
   * SecondaryProgress come first. Position in the list says nothing about the value, and
   * reordering the lines changes no id. For example, 0x7f0c01e0 is 0x7f000000 + 0x0c0000 + 0x01e0,
   * which is 2130706432 + 786432 + 480 = 2131493344. Logs and exception messages usually print the
   * hex form, while debuggers often show the decimal one.
   */
  public static final int RelativeLayout01=0x7f0c01e0;
  public static final int SecondaryProgress=0x7f0c0275;
  public static final int action=0x7f0c0192;
  /**
   * At entry 0x0276 (630), this is the highest index in the class. The 631 constants span entries
   * 0x0000 through 0x0276. Adding or removing a name elsewhere can move other entries, so compare
   * ids only by constant and never by a number copied from a log.
   */
  public static final int action_settings=0x7f0c0276;
  public static final int activity_crop_image_crop_image_view=0x7f0c0035;
  public static final int activity_crop_image_rl=0x7f0c0036;
  public static final int activity_crop_image_tv_last_step=0x7f0c0037;
  public static final int activity_crop_image_tv_next_step=0x7f0c0038;
  public static final int activity_crop_image_view=0x7f0c0039;
  public static final int activity_main_swipe_refresh_layout=0x7f0c01c2;
  public static final int activity_select_picture_iv_bcg=0x7f0c003b;
  public static final int activity_select_picture_iv_bcg1=0x7f0c0080;
  public static final int activity_select_rl_1=0x7f0c007c;
  public static final int activity_select_rl_2=0x7f0c007e;
  public static final int activity_select_rl_camera=0x7f0c007f;
  public static final int activity_select_rl_pictrue=0x7f0c007d;
  public static final int ad_more=0x7f0c024f;
  public static final int ad_page_holder=0x7f0c0247;
  public static final int after_wrong_venue=0x7f0c0213;
  public static final int album_image=0x7f0c0184;
  public static final int album_image01=0x7f0c0185;
  public static final int auto=0x7f0c0017;
  public static final int auto_center=0x7f0c0018;
  public static final int background=0x7f0c0274;
  /**
   * This name holds entry 0x0000, but the full id is still non-zero: 0x7f0c0000 is 2131492864. It
   * therefore cannot be mistaken for 0, the "not found" result of a name lookup, or for
   * View.NO_ID, which is -1.
   */
  public static final int baseline_left_img=0x7f0c0000;
  public static final int baseline_left_text=0x7f0c0002;
  /**
   * This name sorts after baseline_left_text but has the lower entry, 0x0001 against 0x0002. Code
   * must not assume that ids follow name order.
   */
  public static final int baseline_right_img=0x7f0c0001;
  public static final int baseline_right_text=0x7f0c0003;
  public static final int batting_power=0x7f0c013b;
  public static final int batting_radian=0x7f0c013e;
  public static final int blelist=0x7f0c01fe;
  public static final int blurred_view=0x7f0c003c;
  public static final int blurring_view=0x7f0c003a;
  public static final int blv_advice=0x7f0c0156;
  public static final int blv_ball_age_user=0x7f0c0078;
  public static final int blv_bmi_user=0x7f0c0070;
  public static final int blv_brithday_user=0x7f0c0072;
  public static final int blv_clean_device=0x7f0c0157;
  public static final int blv_fast_know_use=0x7f0c0155;
  public static final int blv_hand_user=0x7f0c0076;
  public static final int blv_height_user=0x7f0c006c;
  public static final int blv_location_user=0x7f0c0074;
  public static final int blv_moment_user=0x7f0c0154;
  public static final int blv_only_wifi=0x7f0c015d;
  public static final int blv_set_original=0x7f0c0158;
  public static final int blv_sex_user=0x7f0c006a;
  public static final int blv_update_device=0x7f0c0159;
  public static final int blv_weight_user=0x7f0c006e;
  public static final int bottom=0x7f0c0014;
  public static final int bt_left=0x7f0c00f6;
  public static final int bt_link=0x7f0c01ff;
  public static final int bt_nexttime=0x7f0c020d;
  public static final int bt_result=0x7f0c0209;
  public static final int bt_right=0x7f0c00ee;
  public static final int bt_sure=0x7f0c020e;
  public static final int btn_cancle=0x7f0c00d3;
  public static final int btn_confirm=0x7f0c00cd;
  public static final int btn_exit=0x7f0c015f;
  public static final int btn_get_var_code=0x7f0c004e;
  public static final int btn_join_speed=0x7f0c01c6;
  public static final int btn_loading=0x7f0c00bc;
  public static final int btn_login=0x7f0c004f;
  public static final int btn_logout=0x7f0c0097;
  public static final int btn_select_city_speed=0x7f0c01c5;
  public static final int cal=0x7f0c00fe;
  /**
   * cal, cal1 and cal2 sit at 0x00fe, 0x0106 and 0x0117, far apart despite their similar names.
   * Only the constant name links each one to its view.
   */
  public static final int cal1=0x7f0c0106;
  public static final int cal2=0x7f0c0117;
  public static final int cal_today=0x7f0c00fd;
  public static final int cal_total=0x7f0c0116;
  public static final int cal_week=0x7f0c0105;
  public static final int cancel=0x7f0c00e8;
  public static final int cancel_button=0x7f0c00b3;
  public static final int cancel_update_tip=0x7f0c0219;
  public static final int capture_container=0x7f0c002c;
  public static final int capture_crop_view=0x7f0c002e;
  public static final int capture_mask_bottom=0x7f0c0030;
  public static final int capture_mask_left=0x7f0c0031;
  public static final int capture_mask_right=0x7f0c0032;
  public static final int capture_mask_top=0x7f0c002d;
  public static final int capture_preview=0x7f0c002a;
  public static final int capture_scan_line=0x7f0c002f;
  public static final int cb_ble=0x7f0c01d7;
  /**
   * Generic names like this one stand for one shared constant. Every layout that declares the name
   * gets the same int, not a separate one per layout.
   */
  public static final int center=0x7f0c0015;
  public static final int centerViewPager=0x7f0c00f9;
  public static final int circleView=0x7f0c0128;
  public static final int circle_view=0x7f0c0132;
  public static final int circularSeekBar=0x7f0c0129;
  public static final int commentButton=0x7f0c005d;
  public static final int commentEdit=0x7f0c005c;
  public static final int commentLinear=0x7f0c005b;
  public static final int comment_list=0x7f0c0231;
  public static final int comment_list_my=0x7f0c0233;
  public static final int confirm_button=0x7f0c00b4;
  public static final int container=0x7f0c0122;
  public static final int content_text=0x7f0c00b2;
  public static final int content_update_tip=0x7f0c0214;
  public static final int content_wrong_venue=0x7f0c020f;
  public static final int current_time=0x7f0c0238;
  public static final int cursor=0x7f0c0020;
  public static final int custom_image=0x7f0c00a7;
  public static final int cut_line_capture=0x7f0c0210;
  public static final int cut_line_update=0x7f0c0215;
  public static final int datelistview=0x7f0c01f5;
  /**
   * Names here are listed without regard to what kind of resource declares them. An id is just an
   * int, and this class records only the name and its number.
   */
  public static final int decode=0x7f0c0004;
  public static final int decode_failed=0x7f0c0005;
  public static final int decode_succeeded=0x7f0c0006;
  public static final int desc_op_tv=0x7f0c00c1;
  public static final int desc_tv=0x7f0c00c0;
  public static final int detail_play_load_name=0x7f0c0242;
  public static final int dot_01_fast_use=0x7f0c003e;
  public static final int dot_02_fast_use=0x7f0c003f;
  public static final int dot_03_fast_use=0x7f0c0040;
  public static final int dot_04_fast_use=0x7f0c0041;
  public static final int doubleRipple=0x7f0c000a;
  public static final int edit=0x7f0c0182;
  public static final int edt_advice=0x7f0c001a;
  public static final int edt_phone_login=0x7f0c004a;
  public static final int edt_varcode_login=0x7f0c004d;
  public static final int error_frame=0x7f0c00a8;
  public static final int error_x=0x7f0c00a9;
  public static final int et_blename=0x7f0c01e6;
  public static final int et_content=0x7f0c007a;
  public static final int fast_speed1=0x7f0c012a;
  public static final int finish_btn=0x7f0c0043;
  public static final int fl=0x7f0c0194;
  public static final int fl_interact=0x7f0c0261;
  public static final int fl_moment_content=0x7f0c0147;
  public static final int fl_speed_content=0x7f0c0160;
  public static final int fragment_data_viewpager=0x7f0c00f3;
  public static final int fragment_date=0x7f0c01f3;
  public static final int fragment_rank_recyclerview=0x7f0c01c3;
  public static final int full_holder=0x7f0c021e;
  public static final int full_holder_inner=0x7f0c0254;
  public static final int gallery_viewpager=0x7f0c00f0;
  public static final int gallery_viewpager_layout=0x7f0c00ea;
  public static final int go_retry=0x7f0c0246;
  public static final int gofulllayout=0x7f0c0251;
  public static final int gofullscreen=0x7f0c0252;
  public static final int gridview=0x7f0c0042;
  public static final int gridview_empty_view=0x7f0c00ba;
  public static final int gridview_vedio=0x7f0c0183;
  public static final int head=0x7f0c0019;
  public static final int ib_backarrow=0x7f0c00b5;
  public static final int ib_backarrow1=0x7f0c01ec;
  public static final int ib_cancel=0x7f0c0191;
  public static final int ib_detail_play_control=0x7f0c023a;
  public static final int ib_detail_play_control_ad_play=0x7f0c024d;
  public static final int ib_detail_play_full=0x7f0c0236;
  public static final int ib_right=0x7f0c021b;
  public static final int ib_right1=0x7f0c01ee;
  public static final int ib_user_play=0x7f0c0263;
  public static final int image=0x7f0c00e3;
  public static final int image_selected_bg=0x7f0c019a;
  public static final int img=0x7f0c00bd;
  public static final int img_about_user=0x7f0c015b;
  public static final int img_edit_name=0x7f0c0067;
  public static final int img_gj=0x7f0c018f;
  public static final int img_kj=0x7f0c01b1;
  public static final int img_lj=0x7f0c01d5;
  public static final int img_medal_speed=0x7f0c019e;
  public static final int img_tb=0x7f0c0228;
  public static final int img_welecome_login=0x7f0c0047;
  public static final int img_zt=0x7f0c0273;
  public static final int imgb_qq_login=0x7f0c0053;
  public static final int imgb_wechat_login=0x7f0c0052;
  public static final int imgv_help_speed=0x7f0c01d0;
  public static final int imgv_moment_add=0x7f0c0146;
  public static final int imgv_phone_login=0x7f0c0049;
  public static final int imgv_shock=0x7f0c01cb;
  public static final int imgv_varcode_login=0x7f0c004c;
  public static final int indicate=0x7f0c0226;
  public static final int interactive_ad_container=0x7f0c0253;
  public static final int interactive_ad_gofull_layout=0x7f0c024e;
  public static final int interactive_ad_gofull_src=0x7f0c0250;
  public static final int invisible=0x7f0c0010;
  public static final int item_fragment_ranking_iv_head=0x7f0c0195;
  public static final int item_fragment_ranking_tv_distance=0x7f0c0197;
  public static final int item_fragment_ranking_tv_distance_unit=0x7f0c0199;
  public static final int item_fragment_ranking_tv_name=0x7f0c0196;
  public static final int item_fragment_ranking_tv_ranking=0x7f0c0193;
  public static final int item_fragment_ranking_tv_signature=0x7f0c0198;
  public static final int item_grid_image=0x7f0c019c;
  public static final int item_rank_civ_head=0x7f0c01a0;
  public static final int item_rank_ll=0x7f0c019d;
  public static final int item_rank_tv_name=0x7f0c01a3;
  public static final int item_rank_tv_rank=0x7f0c019f;
  public static final int item_rank_tv_signature=0x7f0c01a4;
  public static final int item_rank_tv_times=0x7f0c01a2;
  public static final int item_trends_head=0x7f0c0229;
  public static final int iv_battery=0x7f0c01e9;
  public static final int iv_chuoqiu=0x7f0c0138;
  public static final int iv_date=0x7f0c00c3;
  public static final int iv_detele_my_trend=0x7f0c0232;
  public static final int iv_devicemark=0x7f0c01d6;
  public static final int iv_fragmenttarget_share=0x7f0c0161;
  public static final int iv_freagmentbatting_share=0x7f0c0151;
  public static final int iv_freagmentfast_share=0x7f0c00fb;
  public static final int iv_gaoyuan=0x7f0c0135;
  public static final int iv_kousha=0x7f0c0136;
  public static final int iv_mark=0x7f0c01e4;
  public static final int iv_pingchou=0x7f0c0139;
  public static final int iv_return=0x7f0c0190;
  public static final int iv_right=0x7f0c00f7;
  public static final int iv_rssi=0x7f0c01d8;
  public static final int iv_share=0x7f0c0098;
  public static final int iv_sound=0x7f0c012d;
  public static final int iv_tiaoqiu=0x7f0c0137;
  public static final int iv_touxiang=0x7f0c0065;
  public static final int iv_trend_popu_title=0x7f0c0200;
  public static final int iv_vedio=0x7f0c0186;
  public static final int iv_venue_select=0x7f0c0221;
  public static final int iv_wifi=0x7f0c015e;
  public static final int j_btnCancel=0x7f0c01a5;
  public static final int j_btnSubmit=0x7f0c01a6;
  public static final int j_layout1=0x7f0c01a8;
  public static final int j_layout2=0x7f0c01aa;
  public static final int j_layout3=0x7f0c01ac;
  public static final int j_options1=0x7f0c01a9;
  public static final int j_options2=0x7f0c01ab;
  public static final int j_options3=0x7f0c01ad;
  public static final int j_optionspicker=0x7f0c01a7;
  public static final int layout_play_control=0x7f0c0262;
  public static final int layout_pop_top=0x7f0c0243;
  public static final int layout_title=0x7f0c0264;
  public static final int left=0x7f0c00c4;
  public static final int leftBtn=0x7f0c00f5;
  public static final int line=0x7f0c009f;
  public static final int line1=0x7f0c01fd;
  public static final int line_ballwill_charge=0x7f0c01b5;
  public static final int line_btn_pop_show_info=0x7f0c01b8;
  public static final int line_vertical=0x7f0c0218;
  public static final int linear=0x7f0c0012;
  public static final int linearLayout1=0x7f0c001c;
  public static final int list=0x7f0c00be;
  public static final int ll=0x7f0c0131;
  public static final int ll1=0x7f0c00a0;
  public static final int ll_base=0x7f0c00b8;
  public static final int ll_bottom_capture=0x7f0c0211;
  public static final int ll_bottom_update=0x7f0c0216;
  public static final int ll_bt=0x7f0c020c;
  public static final int ll_chart=0x7f0c0130;
  public static final int ll_content_birthday=0x7f0c00de;
  public static final int ll_content_pop=0x7f0c00df;
  public static final int ll_datelistview=0x7f0c01f4;
  public static final int ll_detail_container=0x7f0c0260;
  public static final int ll_detail_end=0x7f0c023c;
  public static final int ll_devicelist=0x7f0c01f7;
  public static final int ll_dialog=0x7f0c00d1;
  public static final int ll_doing=0x7f0c0134;
  public static final int ll_fragment_energy=0x7f0c00fa;
  public static final int ll_fragmentold=0x7f0c00f2;
  public static final int ll_fragmenttwo=0x7f0c00f4;
  public static final int ll_freagmentbatting=0x7f0c014e;
  public static final int ll_freagmentfast_share=0x7f0c0127;
  public static final int ll_head_viewPager=0x7f0c00b7;
  public static final int ll_newdata=0x7f0c01f6;
  public static final int ll_next_play=0x7f0c023e;
  public static final int ll_person=0x7f0c0152;
  public static final int ll_personalhead=0x7f0c01ea;
  public static final int ll_replay=0x7f0c023d;
  public static final int ll_root=0x7f0c007b;
  public static final int ll_se=0x7f0c0166;
  public static final int ll_select_city_speed=0x7f0c01c4;
  public static final int ll_selector_title=0x7f0c01bd;
  public static final int ll_selector_title1=0x7f0c01c7;
  public static final int ll_set_target=0x7f0c017e;
  public static final int ll_settarget=0x7f0c0174;
  public static final int ll_share=0x7f0c0099;
  public static final int ll_sound=0x7f0c012c;
  public static final int ll_style=0x7f0c0165;
  public static final int ll_target=0x7f0c0175;
  public static final int ll_thrid_way_login=0x7f0c0051;
  public static final int ll_title=0x7f0c005f;
  public static final int ll_trend_my=0x7f0c005e;
  public static final int ll_update=0x7f0c0205;
  public static final int ll_zhoujihua=0x7f0c0179;
  public static final int load_seekbar_container=0x7f0c0265;
  public static final int loading=0x7f0c00a6;
  public static final int loading_info_seekbar=0x7f0c023b;
  public static final int loading_seekbar=0x7f0c0241;
  public static final int loading_tips=0x7f0c0240;
  public static final int main_bg=0x7f0c0055;
  public static final int main_radio=0x7f0c0056;
  public static final int mask_left=0x7f0c00ac;
  public static final int mask_right=0x7f0c00ab;
  public static final int memont_trends_list=0x7f0c0181;
  public static final int memont_trends_list_my=0x7f0c0062;
  public static final int mlinechart=0x7f0c0178;
  public static final int moretab_indicator=0x7f0c00f8;
  public static final int my_ad_blank=0x7f0c024a;
  public static final int my_ad_count=0x7f0c024c;
  public static final int my_ad_count_wrap=0x7f0c024b;
  public static final int my_ad_skip=0x7f0c0249;
  public static final int name=0x7f0c00e4;
  public static final int navigateTitle=0x7f0c01da;
  public static final int navigateView=0x7f0c002b;
  public static final int navigate_bg=0x7f0c01d9;
  public static final int newLoading_play=0x7f0c0267;
  public static final int newName=0x7f0c00d2;
  public static final int no=0x7f0c00d0;
  public static final int no_trend=0x7f0c0063;
  public static final int noitfy_icon=0x7f0c01dd;
  public static final int notify_linearLayout1=0x7f0c01db;
  public static final int notify_linearLayout2=0x7f0c01dc;
  public static final int notify_linearLayout3=0x7f0c01de;
  public static final int notify_processbar=0x7f0c01e3;
  public static final int notify_speed=0x7f0c01e2;
  public static final int notify_state=0x7f0c01e1;
  public static final int notify_text=0x7f0c01df;
  public static final int ok_update_tip=0x7f0c0217;
  public static final int ok_wrong_venue=0x7f0c0212;
  public static final int operatename=0x7f0c01e5;
  public static final int opratelist=0x7f0c01f9;
  public static final int pager=0x7f0c0033;
  public static final int pager_layout=0x7f0c00ef;
  public static final int pagertab=0x7f0c00f1;
  public static final int password_edit=0x7f0c026a;
  public static final int pause=0x7f0c00e7;
  public static final int picklerview=0x7f0c00cc;
  public static final int play_controller_header=0x7f0c0248;
  public static final int player_back=0x7f0c025e;
  public static final int player_holder_all=0x7f0c025f;
  public static final int player_view_all=0x7f0c025d;
  public static final int popupwindow_calendar=0x7f0c00c8;
  public static final int post_id=0x7f0c0079;
  public static final int pro_web=0x7f0c00a5;
  public static final int progress=0x7f0c01bb;
  public static final int progressWheel=0x7f0c00b0;
  public static final int progress_dialog=0x7f0c00af;
  public static final int progressbar=0x7f0c00e6;
  public static final int pv_backarrow=0x7f0c021a;
  public static final int pv_backarrow1=0x7f0c01eb;
  public static final int pv_brand=0x7f0c00e0;
  public static final int pv_city=0x7f0c00dd;
  public static final int pv_country=0x7f0c00db;
  public static final int pv_day=0x7f0c00d9;
  public static final int pv_month=0x7f0c00d8;
  public static final int pv_province=0x7f0c00dc;
  public static final int pv_year=0x7f0c00d7;
  public static final int quit=0x7f0c0007;
  public static final int r1=0x7f0c001b;
  public static final int radarChartView=0x7f0c0171;
  public static final int rb_city=0x7f0c01ce;
  public static final int rb_country=0x7f0c01cd;
  public static final int rb_data=0x7f0c0057;
  public static final int rb_list=0x7f0c0145;
  public static final int rb_moment=0x7f0c0144;
  public static final int rb_personal=0x7f0c005a;
  public static final int rb_practice=0x7f0c0058;
  public static final int rb_speed=0x7f0c0142;
  public static final int rb_sport_hit=0x7f0c01ca;
  public static final int rb_sport_time=0x7f0c01c9;
  public static final int rb_time=0x7f0c0059;
  public static final int rb_venue=0x7f0c01cf;
  public static final int realtimeview=0x7f0c012f;
  public static final int rectangle=0x7f0c000b;
  public static final int refresh_layout=0x7f0c0180;
  public static final int refresh_layout_my=0x7f0c0061;
  public static final int restart_preview=0x7f0c0008;
  public static final int return_scan_result=0x7f0c0009;
  public static final int rg_list=0x7f0c01c8;
  public static final int rg_moment=0x7f0c0141;
  public static final int rg_speed=0x7f0c01cc;
  public static final int right=0x7f0c00c6;
  public static final int rightBtn=0x7f0c00ed;
  public static final int rl=0x7f0c01a1;
  public static final int rl_3d=0x7f0c0143;
  public static final int rl_about=0x7f0c015a;
  public static final int rl_battery=0x7f0c01e7;
  public static final int rl_bg_capture=0x7f0c0029;
  public static final int rl_birthday=0x7f0c00d5;
  public static final int rl_devicelist=0x7f0c01fa;
  public static final int rl_fragemntpractice=0x7f0c0148;
  public static final int rl_item=0x7f0c0220;
  public static final int rl_max_speed=0x7f0c0124;
  public static final int rl_maxspeed=0x7f0c0126;
  public static final int rl_my_list=0x7f0c01c0;
  public static final int rl_p=0x7f0c0206;
  public static final int rl_phone_login=0x7f0c0048;
  public static final int rl_pop=0x7f0c01fb;
  public static final int rl_popbg=0x7f0c01f0;
  public static final int rl_practice=0x7f0c014a;
  public static final int rl_restart=0x7f0c0245;
  public static final int rl_seek=0x7f0c0235;
  public static final int rl_settarget=0x7f0c0081;
  public static final int rl_speed=0x7f0c012b;
  public static final int rl_speed1=0x7f0c012e;
  public static final int rl_sure_charge_pop_show=0x7f0c01b6;
  public static final int rl_target_batting_radian=0x7f0c013d;
  public static final int rl_title=0x7f0c0140;
  public static final int rl_title_time=0x7f0c00eb;
  public static final int rl_tv_target_batting_power=0x7f0c013a;
  public static final int rl_user_setting=0x7f0c0064;
  public static final int rl_varcode_login=0x7f0c004b;
  public static final int rl_wh=0x7f0c00ca;
  public static final int roundPrograssBar=0x7f0c0208;
  public static final int roundwai=0x7f0c0150;
  public static final int rt_popup=0x7f0c01ef;
  public static final int rt_popupupdatedevice=0x7f0c0204;
  public static final int rt_warmming=0x7f0c01ba;
  public static final int rv_ball_age_user=0x7f0c0077;
  public static final int rv_bmi_user=0x7f0c006f;
  public static final int rv_brithday_user=0x7f0c0071;
  public static final int rv_hand_user=0x7f0c0075;
  public static final int rv_height_user=0x7f0c006b;
  public static final int rv_location_user=0x7f0c0073;
  public static final int rv_sex_user=0x7f0c0069;
  public static final int rv_weight_user=0x7f0c006d;
  public static final int sb_detail_play_progress=0x7f0c0239;
  public static final int seek_loading_bg=0x7f0c023f;
  public static final int selected_tag=0x7f0c019b;
  public static final int set_about=0x7f0c0090;
  public static final int set_clear=0x7f0c008b;
  public static final int set_clear_text=0x7f0c008c;
  public static final int set_qa=0x7f0c0089;
  public static final int set_reset=0x7f0c008e;
  public static final int set_sees=0x7f0c0094;
  public static final int set_setAbout=0x7f0c008f;
  public static final int set_setClear=0x7f0c008a;
  public static final int set_setEvaluate=0x7f0c0093;
  public static final int set_setFirst=0x7f0c0086;
  public static final int set_setInstall=0x7f0c0088;
  public static final int set_setProblem=0x7f0c0091;
  public static final int set_setReset=0x7f0c008d;
  public static final int set_setVersion=0x7f0c0095;
  public static final int set_share=0x7f0c0092;
  public static final int set_start=0x7f0c0087;
  public static final int set_version=0x7f0c0096;
  public static final int shadowlayout=0x7f0c01f8;
  public static final int simpleRipple=0x7f0c000c;
  public static final int smart=0x7f0c0013;
  public static final int space_bottom=0x7f0c025a;
  public static final int space_left=0x7f0c0255;
  public static final int space_middle=0x7f0c0256;
  public static final int space_right=0x7f0c0257;
  public static final int space_top=0x7f0c0258;
  public static final int start=0x7f0c0164;
  public static final int success_frame=0x7f0c00aa;
  public static final int success_tick=0x7f0c00ad;
  public static final int surface_black=0x7f0c025c;
  public static final int surface_view=0x7f0c0259;
  public static final int surface_view_debug=0x7f0c025b;
  public static final int swipe_refresh_layout=0x7f0c0153;
  public static final int swipe_refresh_trends=0x7f0c017f;
  public static final int swipe_refresh_trends_my=0x7f0c0060;
  /**
   * When an id like this is used as a key for View.setTag(int, Object), the platform accepts the
   * key because it is an application resource id. The 0x7f top byte here meets that check, whereas
   * a plain small int key would be rejected.
   */
  public static final int tag=0x7f0c0234;
  public static final int text1=0x7f0c001d;
  public static final int text2=0x7f0c001e;
  public static final int text3=0x7f0c001f;
  public static final int textView3=0x7f0c01fc;
  /**
   * This single id is shared by every layout that declares a view with this name. findViewById
   * searches only the subtree of the view it is called on and returns the first match it finds.
   * Calling it on the wrong root can therefore return a view from a different included layout.
   */
  public static final int title=0x7f0c00ce;
  public static final int title_bar=0x7f0c0044;
  public static final int title_text=0x7f0c00b1;
  public static final int today=0x7f0c00fc;
  /**
   * today1 through today5 are entries 0x00ff to 0x0103, while today itself is 0x00fc. The gap
   * between them belongs to cal_today and cal. The same advice applies: keep the constants in a
   * table instead of doing arithmetic on them.
   */
  public static final int today1=0x7f0c00ff;
  public static final int today2=0x7f0c0100;
  public static final int today3=0x7f0c0101;
  public static final int today4=0x7f0c0102;
  public static final int today5=0x7f0c0103;
  public static final int top=0x7f0c0016;
  /**
   * total is entry 0x0115, and total1 through total10 run from 0x0118 to 0x0121. The gap after
   * total (0x0116 and 0x0117, held by cal_total and cal2) shows that related names are not always
   * adjacent. Collect these ids in an array of constants rather than computing one from another by
   * adding an offset.
   */
  public static final int total=0x7f0c0115;
  public static final int total1=0x7f0c0118;
  /**
   * Name order places total10 between total1 and total2, but its value 0x7f0c0121 comes right
   * after total9 (0x7f0c0120). A loop that sorts these names as strings will visit them in a
   * different order from their values.
   */
  public static final int total10=0x7f0c0121;
  public static final int total2=0x7f0c0119;
  public static final int total3=0x7f0c011a;
  public static final int total4=0x7f0c011b;
  public static final int total5=0x7f0c011c;
  public static final int total6=0x7f0c011d;
  public static final int total7=0x7f0c011e;
  public static final int total8=0x7f0c011f;
  public static final int total9=0x7f0c0120;
  public static final int total_time=0x7f0c0237;
  public static final int trends_grid=0x7f0c022e;
  public static final int trends_laction=0x7f0c022b;
  public static final int trends_name=0x7f0c022a;
  public static final int trends_time=0x7f0c022c;
  public static final int tudou_dialog_cancel=0x7f0c026c;
  public static final int tudou_dialog_confirm=0x7f0c026d;
  public static final int tudou_dialog_sub_title=0x7f0c0269;
  public static final int tudou_dialog_title=0x7f0c0268;
  public static final int tudou_vertical_line=0x7f0c026b;
  public static final int tv=0x7f0c0225;
  public static final int tv1_gj=0x7f0c018a;
  public static final int tv1_kj=0x7f0c01ae;
  public static final int tv1_lj=0x7f0c01d1;
  public static final int tv1_tb=0x7f0c0227;
  public static final int tv1_zt=0x7f0c026e;
  public static final int tv2_gj=0x7f0c018b;
  public static final int tv2_kj=0x7f0c01af;
  public static final int tv2_lj=0x7f0c01d2;
  public static final int tv2_zt=0x7f0c026f;
  public static final int tv3_gj=0x7f0c018c;
  public static final int tv3_kj=0x7f0c01b0;
  public static final int tv3_lj=0x7f0c01d3;
  public static final int tv3_zt=0x7f0c0270;
  public static final int tv4_gj=0x7f0c018d;
  public static final int tv4_zt=0x7f0c0271;
  public static final int tv5_zt=0x7f0c0272;
  public static final int tv_1=0x7f0c020b;
  public static final int tv_3d=0x7f0c0149;
  public static final int tv_about_title=0x7f0c015c;
  public static final int tv_battery=0x7f0c01e8;
  public static final int tv_batting_countMax=0x7f0c0125;
  public static final int tv_camera=0x7f0c00e1;
  public static final int tv_camera_trend=0x7f0c0203;
  public static final int tv_cancle_charge_pop_show_info=0x7f0c01b9;
  public static final int tv_confirm=0x7f0c00a3;
  public static final int tv_content=0x7f0c00c2;
  public static final int tv_content_fast_use=0x7f0c01b2;
  public static final int tv_content_pop_show_info=0x7f0c01b4;
  public static final int tv_cuoqiu=0x7f0c016d;
  public static final int tv_cur_city=0x7f0c01be;
  public static final int tv_date=0x7f0c00c5;
  public static final int tv_detail_play_title=0x7f0c0244;
  public static final int tv_empty=0x7f0c00bb;
  public static final int tv_energy=0x7f0c0123;
  public static final int tv_explain=0x7f0c00da;
  public static final int tv_finish=0x7f0c0045;
  public static final int tv_frequency_defend=0x7f0c0173;
  public static final int tv_gaoyuan=0x7f0c0167;
  public static final int tv_head=0x7f0c00b6;
  public static final int tv_head1=0x7f0c01ed;
  public static final int tv_help_content=0x7f0c01f2;
  public static final int tv_iknow=0x7f0c01f1;
  public static final int tv_kulangshare=0x7f0c009d;
  public static final int tv_like=0x7f0c022f;
  public static final int tv_local=0x7f0c00e2;
  public static final int tv_location_user=0x7f0c0068;
  public static final int tv_login_rule=0x7f0c0050;
  public static final int tv_name_user=0x7f0c0066;
  public static final int tv_nodata=0x7f0c00e9;
  public static final int tv_p=0x7f0c0207;
  public static final int tv_page=0x7f0c0034;
  public static final int tv_pengyouquanshare=0x7f0c009c;
  public static final int tv_photo_trend=0x7f0c0202;
  public static final int tv_pingchou=0x7f0c016f;
  public static final int tv_practice=0x7f0c014b;
  public static final int tv_practice_frequency_attack=0x7f0c0162;
  public static final int tv_practice_frequency_defend=0x7f0c0163;
  public static final int tv_pro_cuoqiu=0x7f0c016e;
  public static final int tv_pro_gaoyaun=0x7f0c0168;
  public static final int tv_pro_kousha=0x7f0c016a;
  public static final int tv_pro_pingchou=0x7f0c0170;
  public static final int tv_pro_tiaoqiu=0x7f0c016c;
  public static final int tv_progress=0x7f0c00e5;
  public static final int tv_qq=0x7f0c009b;
  public static final int tv_realSpeed=0x7f0c0133;
  public static final int tv_record=0x7f0c014d;
  public static final int tv_requency_attack=0x7f0c0172;
  public static final int tv_response=0x7f0c0230;
  public static final int tv_right=0x7f0c021c;
  public static final int tv_seekbar_count=0x7f0c0084;
  public static final int tv_select_city=0x7f0c01bf;
  public static final int tv_seleted_num=0x7f0c0046;
  public static final int tv_setweektarget=0x7f0c0082;
  public static final int tv_shaqiu=0x7f0c0169;
  public static final int tv_style=0x7f0c014f;
  public static final int tv_sure_charge_pop_show_info=0x7f0c01b7;
  public static final int tv_target=0x7f0c017d;
  public static final int tv_target_batting_power=0x7f0c013c;
  public static final int tv_target_batting_radian=0x7f0c013f;
  public static final int tv_target_complete=0x7f0c0177;
  public static final int tv_target_week=0x7f0c017b;
  public static final int tv_targetcomplete=0x7f0c0176;
  public static final int tv_text_trend=0x7f0c0201;
  public static final int tv_third_way_login=0x7f0c0054;
  public static final int tv_tiaoqiu=0x7f0c016b;
  public static final int tv_time=0x7f0c00ec;
  public static final int tv_tips=0x7f0c020a;
  public static final int tv_title=0x7f0c00c9;
  public static final int tv_title_pop_show_info=0x7f0c01b3;
  public static final int tv_train_target=0x7f0c017c;
  public static final int tv_train_time=0x7f0c017a;
  public static final int tv_trendscontent=0x7f0c022d;
  public static final int tv_unit=0x7f0c00d4;
  public static final int tv_vedio_keyword=0x7f0c0188;
  public static final int tv_vedio_name=0x7f0c0189;
  public static final int tv_vedio_time=0x7f0c0187;
  public static final int tv_venue_desc=0x7f0c0223;
  public static final int tv_venue_name=0x7f0c0222;
  public static final int tv_venue_number=0x7f0c0224;
  public static final int tv_version=0x7f0c009e;
  public static final int tv_weixin=0x7f0c009a;
  public static final int txt=0x7f0c01d4;
  public static final int txt1=0x7f0c018e;
  public static final int unit=0x7f0c0085;
  public static final int update_Seekbar=0x7f0c01bc;
  public static final int update_progress=0x7f0c021f;
  public static final int vedio_title=0x7f0c021d;
  public static final int venue_list=0x7f0c00a2;
  public static final int venue_swipe_refresh_layout=0x7f0c00a1;
  public static final int vertical_Seekbar=0x7f0c0083;
  public static final int video_title=0x7f0c00bf;
  public static final int view=0x7f0c0022;
  public static final int view01=0x7f0c0024;
  public static final int view02=0x7f0c0026;
  public static final int view03=0x7f0c0028;
  public static final int view1=0x7f0c0023;
  public static final int view2=0x7f0c0025;
  public static final int view3=0x7f0c0027;
  public static final int view_center=0x7f0c00d6;
  public static final int view_divider_list=0x7f0c01c1;
  public static final int view_restart=0x7f0c0266;
  public static final int view_vertical_center=0x7f0c00cb;
  public static final int viewpage=0x7f0c0021;
  public static final int visible=0x7f0c0011;
  public static final int vp_base_fragment=0x7f0c00b9;
  public static final int vp_fast_use=0x7f0c003d;
  public static final int vp_practice=0x7f0c014c;
  public static final int warning_frame=0x7f0c00ae;
  public static final int web=0x7f0c00a4;
  public static final int week=0x7f0c0104;
  /**
   * week1 through week7 happen to be the consecutive entries 0x0107 to 0x010d, and week11 through
   * week77 follow at 0x010e to 0x0114. Nothing in this class guarantees that spacing survives when
   * the resource set changes. Code that indexes these views should list each constant explicitly
   * rather than adding an offset to week1.
   */
  public static final int week1=0x7f0c0107;
  public static final int week11=0x7f0c010e;
  public static final int week2=0x7f0c0108;
  public static final int week22=0x7f0c010f;
  public static final int week3=0x7f0c0109;
  public static final int week33=0x7f0c0110;
  public static final int week4=0x7f0c010a;
  public static final int week44=0x7f0c0111;
  public static final int week5=0x7f0c010b;
  public static final int week55=0x7f0c0112;
  public static final int week6=0x7f0c010c;
  public static final int week66=0x7f0c0113;
  public static final int week7=0x7f0c010d;
  public static final int week77=0x7f0c0114;
  public static final int week_title=0x7f0c00c7;
  /**
   * Single-letter names such as this one are ordinary ids with entries 0x000d, 0x000e and 0x000f.
   * They follow the same uniqueness rule as every other constant here.
   */
  public static final int x=0x7f0c000d;
  public static final int y=0x7f0c000e;
  public static final int yes=0x7f0c00cf;
  /**
   * z is the last field in name order. Its entry, 0x000f, is among the lowest, which again shows
   * that list position and value are unrelated.
   */
  public static final int z=0x7f0c000f;
}
