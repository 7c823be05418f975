package com.zalriro.sotx;

/**
 * Layout resource IDs, type byte 0x03: activity_advice = 2130903040 = 0x7f030000 is entry 0. The
 * 132 values cover entries 0 through 131 without gaps and must match the packed resource table. As
 * static final ints they are copied into callers at compile time, so a changed number only takes
 * effect where callers are recompiled.
 */
public final class R$layout {

	/**
	 * Entry 129, declared first; declaration order plays no part in lookups.
	 */
	public static final int yp_tudou_encrypt_dialog = 2130903169;
	/**
	 * Entry 131, the highest layout ID. It shares its name with drawable zhuangtai (2130837828)
	 * but is a separate resource, and passing one where the other is expected still compiles.
	 */
	public static final int zhuangtai = 2130903171;
	public static final int activity_advice = 2130903040;
	public static final int activity_anzhuang = 2130903041;
	public static final int activity_capture = 2130903042;
	public static final int activity_checkphoto = 2130903043;
	public static final int activity_crop_image = 2130903044;
	public static final int activity_fast_use = 2130903045;
	public static final int activity_image_choose = 2130903046;
	public static final int activity_image_choose_new = 2130903047;
	public static final int activity_image_choosepost = 2130903048;
	public static final int activity_login = 2130903049;
	public static final int activity_main = 2130903050;
	public static final int activity_my_trend = 2130903051;
	public static final int activity_personal_info = 2130903052;
	public static final int activity_post = 2130903053;
	public static final int activity_select_pictrue = 2130903054;
	public static final int activity_set_target = 2130903055;
	public static final int activity_setting = 2130903056;
	public static final int activity_share = 2130903057;
	public static final int activity_splash = 2130903058;
	public static final int activity_updatedevice = 2130903059;
	public static final int activity_venue = 2130903060;
	public static final int activity_web = 2130903061;
	public static final int alert_dialog = 2130903062;
	public static final int anzhuanghead = 2130903063;
	public static final int base_viewpager_fragment = 2130903064;
	/**
	 * bz_one, bz_three, bz_two, guanji, kaiji, lianjie and tongbu also exist as drawables with
	 * different numbers. Always qualify them as R.layout or R.drawable.
	 */
	public static final int bz_one = 2130903065;
	public static final int bz_three = 2130903066;
	public static final int bz_two = 2130903067;
	public static final int cache_activity_vedio = 2130903068;
	public static final int cached_item_vedio = 2130903069;
	public static final int caching_activity_vedio = 2130903070;
	public static final int collapsible_textview = 2130903071;
	public static final int comment_item = 2130903072;
	public static final int data_item0 = 2130903073;
	public static final int data_item1 = 2130903074;
	public static final int data_item2 = 2130903075;
	public static final int date_footview = 2130903076;
	public static final int date_popwindow = 2130903077;
	public static final int datelist_item = 2130903078;
	public static final int dialog_city_seletor = 2130903079;
	public static final int dialog_clear_data = 2130903080;
	public static final int dialog_modify = 2130903081;
	public static final int dialog_reminder = 2130903082;
	public static final int dialog_roll_selector = 2130903083;
	public static final int dialog_select_address = 2130903084;
	public static final int dialog_select_birthday = 2130903085;
	public static final int dialog_select_brand = 2130903086;
	public static final int dialog_select_city = 2130903087;
	public static final int dialog_set_head = 2130903088;
	public static final int download_notification_layout = 2130903089;
	public static final int downloading_item_vedio = 2130903090;
	public static final int footerview = 2130903091;
	public static final int fragment3d = 2130903092;
	public static final int fragment_data = 2130903093;
	public static final int fragment_dataold = 2130903094;
	public static final int fragment_datatwo = 2130903095;
	public static final int fragment_energy = 2130903096;
	public static final int fragment_fast = 2130903097;
	public static final int fragment_fastnew = 2130903098;
	public static final int fragment_moment = 2130903099;
	public static final int fragment_practice = 2130903100;
	public static final int fragment_record = 2130903101;
	public static final int fragment_setting = 2130903102;
	public static final int fragment_speed = 2130903103;
	public static final int fragment_style = 2130903104;
	public static final int fragment_stylenew = 2130903105;
	public static final int fragment_target = 2130903106;
	public static final int fragment_trends = 2130903107;
	public static final int fragmentvedio = 2130903108;
	public static final int gridview_item = 2130903109;
	public static final int gridview_vedio_item = 2130903110;
	public static final int guanji = 2130903111;
	public static final int header_choose_pic = 2130903112;
	public static final int header_titlebar = 2130903113;
	public static final int image_detail_pager = 2130903114;
	public static final int item_fragment_ranking = 2130903115;
	public static final int item_image_list = 2130903116;
	public static final int item_publish = 2130903117;
	public static final int item_rank = 2130903118;
	public static final int j_picker_dialog = 2130903119;
	public static final int j_picker_items = 2130903120;
	public static final int kaiji = 2130903121;
	public static final int layout_fast_use = 2130903122;
	public static final int layout_pop_show_content = 2130903123;
	public static final int layout_pop_show_update = 2130903124;
	public static final int layout_speed_country = 2130903125;
	public static final int layout_speed_country1 = 2130903126;
	public static final int layout_sport_list_rg = 2130903127;
	public static final int layout_title_speed = 2130903128;
	public static final int lianjie = 2130903129;
	public static final int line = 2130903130;
	public static final int list_tv = 2130903131;
	public static final int navigate_view = 2130903132;
	public static final int navigation_relativelayout = 2130903133;
	public static final int notify = 2130903134;
	public static final int operatelist_item = 2130903135;
	public static final int personalhead = 2130903136;
	public static final int personalhead2 = 2130903137;
	public static final int popupwindow_a9_code_result = 2130903138;
	public static final int popupwindow_date = 2130903139;
	public static final int popupwindow_device = 2130903140;
	public static final int popupwindow_linknrefresh = 2130903141;
	public static final int popupwindow_settarget = 2130903142;
	public static final int popupwindow_show_select = 2130903143;
	public static final int popupwindow_updatedevice = 2130903144;
	public static final int popupwindow_wrong_venue_tips = 2130903145;
	public static final int popuwindow_update_tip = 2130903146;
	public static final int rumehead = 2130903147;
	public static final int second_vedio = 2130903148;
	public static final int shap_pictrue_bcg = 2130903149;
	public static final int softupdate_progress = 2130903150;
	public static final int speed_venue_list_item = 2130903151;
	public static final int tab_top = 2130903152;
	public static final int tongbu = 2130903153;
	public static final int trends_list_item = 2130903154;
	public static final int trends_list_item_my = 2130903155;
	public static final int venue_list_item = 2130903156;
	public static final int view_list_item = 2130903157;
	public static final int yp_detail_bottom_play_control = 2130903158;
	public static final int yp_detail_loading_info_page = 2130903159;
	public static final int yp_detail_play_end_page = 2130903160;
	public static final int yp_detail_play_loading = 2130903161;
	public static final int yp_detail_play_title = 2130903162;
	public static final int yp_detail_retry = 2130903163;
	public static final int yp_player_ad_youku = 2130903164;
	public static final int yp_player_container = 2130903165;
	public static final int yp_player_view = 2130903166;
	public static final int yp_playerview_plugin_detail_play_interact = 2130903167;
	public static final int yp_plugin_detail_play_interact = 2130903168;
	/**
	 * Entry 130, listed after entries 129 and 131; the number, not the position, fixes it.
	 */
	public static final int yp_youku_dialog_password_interact = 2130903170;
	
}
