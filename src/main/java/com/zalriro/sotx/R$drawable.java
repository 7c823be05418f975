package com.zalriro.sotx;

/**
 * Drawable resource IDs. Each value follows the Android 0xPPTTEEEE layout: package byte 0x7f, then
 * type byte 0x02 for drawables, then a 16-bit entry index. For example, a9_share_shape =
 * 2130837504 = 0x7f020000, which is entry 0. The 333 values here cover entries 0 through 332 with
 * none skipped. Each must match the resource table packed with the app, or Resources lookups
 * return a different drawable or throw Resources.NotFoundException. These are static final int
 * constants, so javac copies the numbers into every class that reads them. Changing a value here
 * does not reach classes compiled against the old one until they are recompiled.
 */
public final class R$drawable {

	/**
	 * Declaration order plays no part in lookups; only the number counts. xiaoyu is listed first
	 * but is 2130837820 = 0x7f02013c, entry 316, and the run through zhuangtai ends at entry 324.
	 */
	public static final int xiaoyu = 2130837820;
	public static final int xiaoyu_new = 2130837821;
	public static final int yes = 2130837822;
	public static final int yp_detail_icon_schedule_ball = 2130837823;
	public static final int yp_progress_holo_light = 2130837824;
	public static final int yp_progressbarstyle = 2130837825;
	public static final int yp_progressthumbstyle = 2130837826;
	public static final int yp_tudou_encrypt_input_box = 2130837827;
	/**
	 * Entry 324. The layout table also has a zhuangtai, with a different number because its type
	 * byte is 0x03. Both are plain ints, so javac will not catch R.layout.zhuangtai passed where a
	 * drawable ID is expected.
	 */
	public static final int zhuangtai = 2130837828;
	/**
	 * Lowest drawable ID: 0x7f020000, entry 0. The run in name order that starts here ends at
	 * weixinshare, entry 315.
	 */
	public static final int a9_share_shape = 2130837504;
	public static final int a9_share_shape_red = 2130837505;
	public static final int arrowbg = 2130837506;
	/**
	 * Names order as strings, so b100 (entry 4) comes before b25, b50 and b75 rather than after
	 * them.
	 */
	public static final int b0 = 2130837507;
	public static final int b100 = 2130837508;
	public static final int b25 = 2130837509;
	public static final int b50 = 2130837510;
	public static final int b75 = 2130837511;
	public static final int bat = 2130837512;
	public static final int bat_red = 2130837513;
	public static final int battery = 2130837514;
	public static final int bg01 = 2130837515;
	public static final int bg_fd = 2130837516;
	public static final int bg_fragment_data_viewpager0 = 2130837517;
	public static final int bg_fragment_data_viewpager1 = 2130837518;
	public static final int bg_fragment_data_viewpager2 = 2130837519;
	public static final int bg_img = 2130837520;
	public static final int bg_login = 2130837521;
	public static final int bg_play = 2130837522;
	public static final int bg_tudou_encrypt_dialog = 2130837523;
	public static final int bg_white_half = 2130837524;
	public static final int bgbutton = 2130837525;
	public static final int bgbutton_cancel = 2130837526;
	public static final int bgbutton_cancle = 2130837527;
	public static final int bindeddevice = 2130837528;
	public static final int blue_button_background = 2130837529;
	public static final int btn = 2130837530;
	public static final int btn_add_topic = 2130837531;
	public static final int bz_one = 2130837532;
	public static final int bz_three = 2130837533;
	public static final int bz_three_us = 2130837534;
	public static final int bz_two = 2130837535;
	public static final int calendar_bg = 2130837536;
	public static final int camare_trend_popu = 2130837537;
	public static final int cc_max = 2130837538;
	public static final int cc_max1 = 2130837539;
	public static final int cc_max2 = 2130837540;
	public static final int cc_max3 = 2130837541;
	public static final int cc_max4 = 2130837542;
	/**
	 * cc_max_2 (entry 39) and cc_max2 (entry 36) are separate resources; the underscore is part of
	 * the name.
	 */
	public static final int cc_max_2 = 2130837543;
	public static final int cc_mini = 2130837544;
	public static final int changename2 = 2130837545;
	public static final int chart_bg = 2130837546;
	public static final int checkbox_bg_selector1 = 2130837547;
	public static final int chuoqiu = 2130837548;
	public static final int chuoqiu_color = 2130837549;
	public static final int chuoqiu_off = 2130837550;
	public static final int chuoqiu_on = 2130837551;
	public static final int circle_bg_calendar = 2130837552;
	public static final int clip_point = 2130837553;
	public static final int close = 2130837554;
	public static final int d = 2130837555;
	public static final int data_bg = 2130837556;
	public static final int data_bottombg = 2130837557;
	public static final int data_title_bg = 2130837558;
	public static final int data_topbg = 2130837559;
	public static final int date_selector_bg = 2130837560;
	public static final int date_set = 2130837561;
	public static final int detail_play_btn_full_screen = 2130837562;
	public static final int dialog_background = 2130837563;
	public static final int disconnected = 2130837564;
	public static final int dot_gray = 2130837565;
	public static final int dot_red = 2130837566;
	public static final int drawable_edit_bg = 2130837567;
	public static final int error_center_x = 2130837568;
	public static final int error_circle = 2130837569;
	public static final int exchange_3d = 2130837570;
	public static final int fast_line = 2130837571;
	public static final int fast_max_cc = 2130837572;
	public static final int fast_max_cc1 = 2130837573;
	public static final int fast_min_cc = 2130837574;
	public static final int fast_min_cc1 = 2130837575;
	public static final int fragment_batting_ccmax = 2130837576;
	public static final int gaoyuan = 2130837577;
	public static final int gaoyuan_color = 2130837578;
	public static final int gaoyuan_off = 2130837579;
	public static final int gaoyuan_on = 2130837580;
	public static final int gray_button_background = 2130837581;
	/**
	 * green sits outside the name-ordered run: 2130837834 is entry 330, after zhuangtai at 324.
	 * Its number cannot be worked out from its neighbours in this listing.
	 */
	public static final int green = 2130837834;
	public static final int guanji = 2130837582;
	public static final int guanji_us = 2130837583;
	public static final int halfround = 2130837584;
	public static final int head = 2130837585;
	public static final int help = 2130837586;
	public static final int ic_action_notify_cancel = 2130837587;
	public static final int ic_back = 2130837588;
	public static final int ic_camera = 2130837589;
	public static final int ic_head_nor = 2130837590;
	public static final int ic_head_select = 2130837591;
	public static final int ic_launcher = 2130837592;
	public static final int ic_personaldate_female = 2130837593;
	public static final int ic_personaldate_male = 2130837594;
	public static final int ic_pictrue = 2130837595;
	public static final int ic_return_arrow = 2130837596;
	public static final int ic_stat_notify_dfu = 2130837597;
	public static final int icon = 2130837598;
	public static final int icon_arrow_next = 2130837599;
	public static final int icon_password_login = 2130837600;
	public static final int icon_phone_login = 2130837601;
	public static final int iconnew = 2130837602;
	public static final int image1 = 2130837603;
	public static final int image2 = 2130837604;
	public static final int img_about = 2130837605;
	public static final int img_add_moment = 2130837606;
	public static final int img_add_moment_seletor = 2130837607;
	public static final int img_added = 2130837608;
	public static final int img_advice = 2130837609;
	public static final int img_arrow_right = 2130837610;
	public static final int img_back = 2130837611;
	public static final int img_clean_device = 2130837612;
	public static final int img_close_post = 2130837613;
	public static final int img_comment_reply = 2130837614;
	public static final int img_detele_trend = 2130837615;
	public static final int img_edit_name = 2130837616;
	public static final int img_fast_use = 2130837617;
	public static final int img_help_speed = 2130837618;
	public static final int img_location = 2130837619;
	public static final int img_logo_sotx = 2130837620;
	public static final int img_medal = 2130837621;
	public static final int img_moment_user = 2130837622;
	public static final int img_only_wifi = 2130837623;
	public static final int img_only_wifi_off = 2130837624;
	public static final int img_only_wifi_on = 2130837625;
	public static final int img_post_normal = 2130837626;
	public static final int img_post_selected = 2130837627;
	public static final int img_post_trend = 2130837628;
	public static final int img_qq = 2130837629;
	public static final int img_send_arrow = 2130837630;
	public static final int img_set_original = 2130837631;
	public static final int img_shock = 2130837632;
	public static final int img_update_device = 2130837633;
	public static final int img_wechat = 2130837634;
	public static final int img_welcome_login = 2130837635;
	public static final int indicator_arrow = 2130837636;
	public static final int item0 = 2130837637;
	public static final int item1 = 2130837638;
	public static final int item2 = 2130837639;
	public static final int j_bg_above_timepicker = 2130837640;
	public static final int j_bg_line_timepicker = 2130837641;
	public static final int j_wheel_timebtn = 2130837642;
	public static final int j_wheel_val = 2130837643;
	public static final int jiantou_calendar_left = 2130837644;
	public static final int jiantou_calendar_right = 2130837645;
	public static final int kaiji = 2130837646;
	public static final int kousha = 2130837647;
	public static final int kousha_color = 2130837648;
	public static final int kousha_off = 2130837649;
	public static final int kousha_on = 2130837650;
	public static final int kuyouquanshare = 2130837651;
	public static final int laction = 2130837652;
	public static final int lianjie = 2130837653;
	public static final int lianjie_us = 2130837654;
	public static final int like = 2130837655;
	public static final int like_seletor = 2130837656;
	public static final int like_unclick = 2130837657;
	public static final int line_orange_shape = 2130837658;
	public static final int line_white_shape = 2130837659;
	public static final int listselector = 2130837660;
	public static final int listselector_transparent = 2130837661;
	public static final int loading_bg = 2130837662;
	public static final int loading_frame1 = 2130837663;
	public static final int loading_frame2 = 2130837664;
	public static final int loading_frame3 = 2130837665;
	public static final int loading_frame4 = 2130837666;
	public static final int logosmall = 2130837667;
	public static final int main_rb_bg = 2130837668;
	/**
	 * Resource names are case-sensitive, so main_rb_Color with a capital C is the exact name for
	 * getIdentifier and XML references. It is entry 329, past the name-ordered run.
	 */
	public static final int main_rb_Color = 2130837833;
	public static final int month_bg_realtime = 2130837669;
	public static final int movedot = 2130837670;
	public static final int mydevice_selector_us = 2130837671;
	public static final int nei = 2130837672;
	public static final int nei_cc = 2130837673;
	public static final int no = 2130837674;
	public static final int oval_bg_shape = 2130837675;
	public static final int paimingyuanjiao = 2130837676;
	public static final int pengyouquanshare = 2130837677;
	public static final int per_name = 2130837678;
	public static final int photo_trend_popu = 2130837679;
	public static final int pingchou = 2130837680;
	public static final int pingchou_color = 2130837681;
	public static final int pingchou_off = 2130837682;
	public static final int pingchou_on = 2130837683;
	public static final int play_btn_pause_big = 2130837684;
	public static final int play_btn_pause_big_detail = 2130837685;
	public static final int play_btn_pause_big_detail_down = 2130837686;
	public static final int play_btn_play_big = 2130837687;
	public static final int play_btn_play_big_detail = 2130837688;
	public static final int play_btn_play_big_detail_down = 2130837689;
	public static final int play_btn_shrink = 2130837690;
	public static final int play_over_next_episode = 2130837691;
	public static final int play_over_replay = 2130837692;
	public static final int player_canvas = 2130837693;
	public static final int plugin_ad_gofull = 2130837694;
	public static final int plugin_ad_gofull_tudou = 2130837695;
	public static final int plugin_ad_gofull_youku = 2130837696;
	public static final int plugin_ad_gosmall = 2130837697;
	public static final int plugin_ad_gosmall_tudou = 2130837698;
	public static final int plugin_ad_gosmall_youku = 2130837699;
	public static final int plugin_ad_more_youku = 2130837700;
	public static final int po_seekbar = 2130837701;
	public static final int point = 2130837702;
	public static final int qqshare = 2130837703;
	public static final int qr_code_bg = 2130837704;
	public static final int rbbg = 2130837705;
	public static final int realtime = 2130837706;
	public static final int record = 2130837707;
	public static final int record_img = 2130837708;
	public static final int red_button_background = 2130837709;
	public static final int red_dot = 2130837710;
	public static final int red_line = 2130837711;
	public static final int red_line1 = 2130837712;
	public static final int red_line2 = 2130837713;
	public static final int red_line3 = 2130837714;
	public static final int reddottwo = 2130837715;
	public static final int response = 2130837716;
	public static final int restart = 2130837717;
	public static final int ringindex = 2130837718;
	public static final int rm_text = 2130837719;
	public static final int rm_text2 = 2130837720;
	public static final int roller = 2130837721;
	public static final int rssi0 = 2130837722;
	public static final int rssi1 = 2130837723;
	public static final int rssi2 = 2130837724;
	public static final int rssi3 = 2130837725;
	public static final int rssi4 = 2130837726;
	public static final int rssi5 = 2130837727;
	public static final int s1 = 2130837728;
	public static final int s2 = 2130837729;
	public static final int scan_line = 2130837730;
	public static final int scan_mask = 2130837731;
	public static final int seekbar_thumb = 2130837732;
	public static final int seekbar_thumb_normal = 2130837733;
	public static final int seekbar_thumb_pressed = 2130837734;
	public static final int select_rect_shap = 2130837735;
	public static final int selectdevice = 2130837736;
	public static final int selector_bg_red_gray_btn = 2130837737;
	public static final int selector_btn_color = 2130837738;
	public static final int selector_item_default = 2130837739;
	public static final int selector_pop_btn = 2130837740;
	public static final int set_about = 2130837741;
	public static final int set_clear = 2130837742;
	public static final int set_item_bg = 2130837743;
	public static final int set_item_pred = 2130837744;
	public static final int set_item_sp = 2130837745;
	public static final int set_item_top_p = 2130837746;
	public static final int set_logout = 2130837747;
	public static final int set_qa = 2130837748;
	public static final int set_reset = 2130837749;
	public static final int set_sees = 2130837750;
	public static final int set_share = 2130837751;
	public static final int set_start = 2130837752;
	public static final int set_version = 2130837753;
	public static final int setting = 2130837754;
	public static final int shadow_left = 2130837755;
	public static final int shap_camera_bcg = 2130837756;
	public static final int shap_dialog_btn_cancel_bcg = 2130837757;
	public static final int shap_personal_head_ring = 2130837758;
	public static final int shap_pictrue_bcg = 2130837759;
	public static final int shap_ring_gray = 2130837760;
	public static final int shap_sport_ring = 2130837761;
	public static final int shape_btn_checkable = 2130837762;
	public static final int shape_btn_uncheck = 2130837763;
	public static final int shape_circle = 2130837764;
	public static final int shape_dialog_in_action = 2130837765;
	public static final int shape_edit_text_reply = 2130837766;
	public static final int shape_pop_bg = 2130837767;
	public static final int shape_pop_pressed_bg = 2130837768;
	public static final int shape_progressbar_bg = 2130837769;
	public static final int shape_progressbar_mini = 2130837770;
	public static final int share = 2130837771;
	public static final int sound = 2130837772;
	public static final int soundclose = 2130837773;
	/**
	 * Entry 328, another value past the name-ordered run. Keep the capital C when looking it up by
	 * name.
	 */
	public static final int sport_rb_Color = 2130837832;
	public static final int ssdk_oks_classic_platform_cell_back = 2130837774;
	/**
	 * This name and the next spell "platfrom", unlike "platform" on the line above. They are
	 * entries 331 and 332, the highest in this table, while the "platform" one is entry 270.
	 * Lookups by name must use each exact spelling.
	 */
	public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2130837835;
	public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2130837836;
	public static final int ssdk_oks_classic_progressbar = 2130837775;
	public static final int ssdk_oks_ptr_ptr = 2130837776;
	public static final int success_bow = 2130837777;
	public static final int success_circle = 2130837778;
	public static final int tab_data = 2130837779;
	public static final int tab_data_pressed = 2130837780;
	/**
	 * tab_indicator_normal and tab_indicator_pressed_color are entries 325 and 326, and
	 * transparent further down is 327. Like green, they fall after zhuangtai rather than in name
	 * order.
	 */
	public static final int tab_indicator_normal = 2130837829;
	public static final int tab_indicator_pressed_color = 2130837830;
	public static final int tab_main_bg = 2130837781;
	public static final int tab_personal = 2130837782;
	public static final int tab_personal_pressed = 2130837783;
	public static final int tab_practice = 2130837784;
	public static final int tab_practice_pressed = 2130837785;
	public static final int tab_time = 2130837786;
	public static final int tab_time_pressed = 2130837787;
	public static final int tag_selector = 2130837788;
	public static final int text_trend_popu = 2130837789;
	public static final int tiaoqiu = 2130837790;
	public static final int tiaoqiu_color = 2130837791;
	public static final int tiaoqiu_off = 2130837792;
	public static final int tiaoqiu_on = 2130837793;
	public static final int titlebg = 2130837794;
	public static final int tongbu = 2130837795;
	public static final int trabg = 2130837796;
	public static final int transparent = 2130837831;
	public static final int transparent_bg_jiantou = 2130837797;
	public static final int trunright = 2130837798;
	public static final int tudou_details_big_play_icon = 2130837799;
	public static final int tupian_fallback_bg = 2130837800;
	public static final int tv_confirm_selector = 2130837801;
	public static final int unity_3d_progress = 2130837802;
	public static final int unknowdevice = 2130837803;
	public static final int update = 2130837804;
	public static final int updateyuanjiao = 2130837805;
	public static final int updateyuanjiao1 = 2130837806;
	public static final int vedio_play = 2130837807;
	public static final int venue_seletor = 2130837808;
	public static final int view0 = 2130837809;
	public static final int view1 = 2130837810;
	public static final int volumn_bg = 2130837811;
	public static final int volumn_front = 2130837812;
	public static final int volumn_primary = 2130837813;
	public static final int wai = 2130837814;
	public static final int wai_cc = 2130837815;
	public static final int warning_circle = 2130837816;
	public static final int warning_sigh = 2130837817;
	public static final int week_title_bg = 2130837818;
	/**
	 * Entry 315, the end of the name-ordered run; entries 316 to 324 are declared at the top of
	 * the class.
	 */
	public static final int weixinshare = 2130837819;
	
}
