package com.zalriro.sotx;

/**
 * Holds the int IDs of this package's string resources, all as compile-time constants. Each value
 * follows the platform layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. All
 * values here share the upper half 0x7F08, so only the low 16 bits tell entries apart. Because
 * these fields are static final ints with constant initializers, Java copies their values into
 * every class that uses them, including switch case labels. Changing a value here therefore has no
 * effect on an already compiled caller until that caller is rebuilt.
 */
public final class R$string {
	
	/**
	 * Unlike the player_error_ names below, this name starts with a capital P, and Java treats the
	 * two spellings as distinct identifiers. The f-suffix numbers do not follow ID order. This
	 * field is 2131230732 (entry 12), while player_error_f101 is 2131230724 (entry 4). Code that
	 * steps from one f-code to the next by adding to an ID would therefore land on the wrong
	 * string.
	 */
	public static final int Player_error_f100=2131230732;
	/**
	 * 2131230723 is entry 3, which sits next to player_error_native (entry 2) and not next to
	 * Player_error_f100.
	 */
	public static final int Player_error_timeout=2131230723;
	
	public static final int Cal=2131231143;
	public static final int CheckMotionActivity_text1=2131231265;
	/**
	 * Today and today differ only in case and are separate fields with separate entries. Today is
	 * 2131231326 (entry 606) and today is 2131231140 (entry 420), so swapping one for the other
	 * shows a different string.
	 */
	public static final int Today=2131231326;
	public static final int Yestoday=2131231327;
	/**
	 * Suffixes 01 to 06 map to the consecutive values 2131231207 through 2131231212, and
	 * a9_wrong_code_tip_suopai follows at 2131231213. Only these values make that run unbroken, so
	 * code that picks a tip as base plus an offset of 0 to 5 is bound to this exact set.
	 */
	public static final int a9_sucess_code_tip_suopai01=2131231207;
	public static final int a9_sucess_code_tip_suopai02=2131231208;
	public static final int a9_sucess_code_tip_suopai03=2131231209;
	public static final int a9_sucess_code_tip_suopai04=2131231210;
	public static final int a9_sucess_code_tip_suopai05=2131231211;
	public static final int a9_sucess_code_tip_suopai06=2131231212;
	public static final int a9_wrong_code_tip_suopai=2131231213; 
	public static final int action_settings=2131230800;
	public static final int activity_anzhuang_one_text1=2131231113;
	public static final int activity_anzhuang_one_text2=2131231114;
	public static final int activity_anzhuang_text1=2131231110;
	public static final int activity_anzhuang_text2=2131231111;
	public static final int activity_anzhuang_text3=2131231112;
	 
	public static final int activity_anzhuang_three_text1=2131231117;
	public static final int activity_anzhuang_three_text2=2131231118;
	public static final int activity_anzhuang_two_text1=2131231115;
	public static final int activity_anzhuang_two_text2=2131231116;
	
	public static final int activity_help_liaojie=2131231059;
	public static final int activity_help_text1=2131231123;
	public static final int activity_help_text2=2131231124;
	public static final int activity_image_choose_finish_btn=2131231248;
	public static final int activity_main_rb_data=2131231078;
	public static final int activity_main_rb_personal=2131231081;
	public static final int activity_main_rb_practice=2131231079;
	public static final int activity_main_rb_time=2131231080;
	public static final int activity_post_et_content=2131231220;
	public static final int activity_post_head=2131231221;
	public static final int activity_post_wrong=2131231222;
	public static final int activity_rumen_guanji=2131231104;
	public static final int activity_rumen_guanji_text1=2131231105;
	public static final int activity_rumen_guanji_text2=2131231106;
	public static final int activity_rumen_guanji_text3=2131231107;
	public static final int activity_rumen_guanji_text4=2131231108;
	public static final int activity_rumen_jiange=2131231086;
	public static final int activity_rumen_kaiji=2131231087;
	public static final int activity_rumen_lianjie=2131231092;
	public static final int activity_rumen_lianjie_text1=2131231093;
	public static final int activity_rumen_lianjie_text2=2131231094;
	public static final int activity_rumen_lianjie_text3=2131231095;
	public static final int activity_rumen_size=2131231084;
	public static final int activity_rumen_size1=2131231085;
	public static final int activity_rumen_text1=2131231088;
	public static final int activity_rumen_text2=2131231089;
	public static final int activity_rumen_text3=2131231090;
	public static final int activity_rumen_text4=2131231091;
	public static final int activity_rumen_tongbu=2131231102;
	public static final int activity_rumen_tongbu_text1=2131231103;
	/**
	 * Here activity_rumen_txt1 (2131231082) sits below activity_rumen_txt (2131231083). A trailing
	 * digit does not imply a higher ID.
	 */
	public static final int activity_rumen_txt=2131231083;
	public static final int activity_rumen_txt1=2131231082;
	public static final int activity_rumen_zhuangtai=2131231096;
	public static final int activity_rumen_zhuangtai_text1=2131231097;
	public static final int activity_rumen_zhuangtai_text2=2131231098;
	public static final int activity_rumen_zhuangtai_text3=2131231099;
	public static final int activity_rumen_zhuangtai_text4=2131231100;
	public static final int activity_rumen_zhuangtai_text5=2131231101;
	
	public static final int activity_setting_success1=2131231273;
	public static final int activity_setting_success2=2131231274;
	public static final int activity_setting_text10=2131231057;
	public static final int activity_setting_text12=2131231058;
	public static final int activity_setting_text3=2131231050;
	public static final int activity_setting_text4=2131231051;
	public static final int activity_setting_text5=2131231052;
	
	public static final int activity_setting_text5_t=2131231272;
	public static final int activity_setting_text6=2131231053;
	public static final int activity_setting_text7=2131231054;
	public static final int activity_setting_text8=2131231055;
	public static final int activity_setting_text8_t=2131231230;
	/**
	 * The same holds here: activity_setting_text8_tl (2131231229) sits below
	 * activity_setting_text8_t (2131231230).
	 */
	public static final int activity_setting_text8_tl=2131231229;
	public static final int activity_setting_text9=2131231056;
	public static final int activity_setting_update=2131231060;
	public static final int activity_startentry_charttitle=2131231349;
	public static final int activity_updatedevice_text1=2131231294;
	public static final int activity_updatedevice_text2=2131231310;
	public static final int activity_updatedevice_tv_version=2131231306;
	public static final int activity_venue=2131231201;
	public static final int activity_versioncheck_text3=2131231309;
	public static final int activity_versioncheck_text4=2131231308;
	public static final int activity_versioncheck_tv_versonname=2131231307;
	public static final int advice_title=2131231119;
	public static final int after_wrong_venue=2131231214;
	public static final int alert_dialog_cancel=2131230761;
	public static final int alert_dialog_ok=2131230760;
	/**
	 * 2131230720 is 0x7F080000, which is entry 0 of this type. As a worked example, subtracting
	 * 2131230720 from any field in this class gives its entry index.
	 */
	public static final int app_name=2131230720;
	/**
	 * 2131231358 is 0x7F08027E. The difference 2131231358 − 2131230720 is 638, and 638 is 0x27E,
	 * so this is entry 638.
	 */
	public static final int bat_count=2131231358;
	
	public static final int btn_save=2131231138;
	 
	public static final int camera=2131231247;
	public static final int camera_trend_popu=2131231219;
	/**
	 * Several cancel-like names are separate entries. They are cancel (2131230773),
	 * alert_dialog_cancel (2131230761), dialog_cancel (2131231010) and j_pickerview_cancel
	 * (2131230917). Each can carry its own text, so replacing one with another may change what the
	 * user sees.
	 */
	public static final int cancel=2131230773;
	public static final int check_txt1=2131231223;
	public static final int check_txt2=2131231224;
	public static final int choice_download_mode=2131230750;
	
	public static final int city=2131231038;
	public static final int clean_device_success=2131231065;
	public static final int click_to_update=2131231281;
	public static final int complete=2131230771;
	public static final int confirm=2131230774;
	public static final int content_wrong_venue_01=2131231215;
	public static final int content_wrong_venue_02=2131231216;
	public static final int cur_city=2131231197;
	public static final int d2_code=2131231206;
	public static final int default_address=2131231004;
	public static final int delete_my_tag_message=2131230776;
	public static final int delete_my_tag_title=2131230775;
	public static final int desc_shrinkup=2131231227;
	public static final int desc_spread=2131231228;
	public static final int detail_cartoon=2131230744;
	public static final int detail_education=2131230746;
	public static final int detail_entertainment=2131230795;
	public static final int detail_memory=2131230745;
	public static final int detail_movie=2131230742;
	public static final int detail_music=2131230739;
	public static final int detail_special=2131230747;
	public static final int detail_tv=2131230741;
	public static final int detail_ugc=2131230740;
	public static final int detail_variety=2131230743;
	public static final int detele_my_trend=2131231226;
	/**
	 * The dfu_ names span 2131230801 to 2131230823. All plain status names come first (2131230803
	 * to 2131230814), followed by the _msg names (2131230815 to 2131230823). A status and its
	 * message are therefore never adjacent; for example, connecting is 2131230804 and
	 * connecting_msg is 2131230815. Not every status has a _msg field. dfu_status_initializing,
	 * dfu_status_uploading_part and dfu_status_aborting have none. The message for uploading is
	 * named dfu_status_uploading_components_msg, not dfu_status_uploading_msg. Code that builds
	 * the message name from the status name has to handle these cases.
	 */
	public static final int dfu_action_abort=2131230802;
	public static final int dfu_status_aborted=2131230812;
	public static final int dfu_status_aborted_msg=2131230821;
	public static final int dfu_status_aborting=2131230813;
	public static final int dfu_status_completed=2131230811;
	public static final int dfu_status_completed_msg=2131230820;
	public static final int dfu_status_connecting=2131230804;
	public static final int dfu_status_connecting_msg=2131230815;
	public static final int dfu_status_disconnecting=2131230810;
	public static final int dfu_status_disconnecting_msg=2131230822;
	public static final int dfu_status_error=2131230814;
	public static final int dfu_status_error_msg=2131230823;
	public static final int dfu_status_initializing=2131230803;
	public static final int dfu_status_starting=2131230805;
	public static final int dfu_status_starting_msg=2131230816;
	public static final int dfu_status_switching_to_dfu=2131230806;
	public static final int dfu_status_switching_to_dfu_msg=2131230817;
	public static final int dfu_status_uploading=2131230807;
	public static final int dfu_status_uploading_components_msg=2131230818;
	public static final int dfu_status_uploading_part=2131230808;
	public static final int dfu_status_validating=2131230809;
	public static final int dfu_status_validating_msg=2131230819;
	public static final int dfu_unknown_name=2131230801;
	public static final int dialog_address=2131231043;
	public static final int dialog_cancel=2131231010;
	public static final int dialog_default_title=2131231009;
	public static final int dialog_ok=2131231011;
	public static final int dialog_reminder_tv_content=2131231290;
	public static final int dialog_reminder_tv_title=2131231289;
	public static final int dialog_set_head_tv_camera=2131231245;
	public static final int dialog_set_head_tv_local=2131231244;
	public static final int dialog_set_head_tv_title=2131231243;
	public static final int disupdate=2131231315;
	public static final int download=2131230798;
	public static final int download_add_failed=2131230782;
	public static final int download_add_more=2131230778;
	public static final int download_add_success=2131230781;
	public static final int download_cannot_ues_3g=2131230793;
	public static final int download_exist_finished=2131230780;
	public static final int download_exist_not_finished=2131230779;
	public static final int download_fail=2131231279;
	public static final int download_many_fail=2131230789;
	public static final int download_many_fail_no_space=2131230791;
	public static final int download_many_fail_timeout=2131230790;
	public static final int download_many_fail_unknown_error=2131230792;
	public static final int download_no_network=2131230786;
	public static final int download_no_sdcard=2131230783;
	public static final int download_no_space=2131230784;
	public static final int download_timeout=2131230785;
	public static final int download_unknown_error=2131230787;
	public static final int download_write_fail=2131230788;
	public static final int downloading=2131231284;
	public static final int edite=2131230772;
	public static final int empty=2131231322;
	public static final int errcode_cancel=2131231337;
	public static final int errcode_deny=2131231338;
	public static final int errcode_success=2131231336;
	public static final int errcode_unknown=2131231339;
	public static final int exit_trend=2131231189;
	public static final int fast_use_introduce_01=2131231180;
	public static final int fast_use_introduce_02=2131231181;
	public static final int fast_use_introduce_03=2131231182;
	public static final int fast_use_introduce_04=2131231183;
	public static final int female=2131231031;
	public static final int finishupdate=2131231285;
	/**
	 * See the weekday note at mondayStr for how five and fiveStr relate to their neighbours.
	 */
	public static final int five=2131231157;
	public static final int fiveStr=2131231148;
	public static final int four=2131231156;
	public static final int fourStr=2131231147;
	public static final int frag_training_date1=2131231034;
	public static final int frag_training_date2=2131231035;
	public static final int frag_training_date3=2131231036;
	public static final int fragment_data_energy=2131231131;
	public static final int fragment_data_fast=2131231132;
	public static final int fragment_data_target=2131231130;
	public static final int fragment_data_text=2131231126;
	public static final int fragment_data_text1=2131231127;
	public static final int fragment_data_text2=2131231128;
	public static final int fragment_data_text3=2131231129;
	
	public static final int fragment_setting_area=2131231023;
	public static final int fragment_setting_batting=2131231026;
	public static final int fragment_setting_batting_left=2131231027;
	public static final int fragment_setting_batting_right=2131231028;
	public static final int fragment_setting_born=2131231024;
	public static final int fragment_setting_height=2131231021;
	public static final int fragment_setting_leftbtn_text=2131231019;
	public static final int fragment_setting_rightbtn_text=2131231018;
	public static final int fragment_setting_sex=2131231020;
	public static final int fragment_setting_signature=2131231029;
	public static final int fragment_setting_text=2131231017;
	public static final int fragment_setting_time=2131231025;
	public static final int fragment_setting_weight=2131231022;
	public static final int get=2131231291;
	public static final int get_identify_code2=2131231173;
	public static final int get_varcode=2131231167;
	/**
	 * Here the suffix numbers do not follow ID order. text1 to text7 take 2131231295 to
	 * 2131231301. After that, text11 is 2131231302, text9 is 2131231303, text10 is 2131231304 and
	 * text8 is 2131231305. Any mapping from a number n to a gujian_text ID has to go by name, not
	 * by adding n to a base.
	 */
	public static final int gujian_text1=2131231295;
	public static final int gujian_text10=2131231304;
	public static final int gujian_text11=2131231302;
	public static final int gujian_text2=2131231296;
	public static final int gujian_text3=2131231297;
	public static final int gujian_text4=2131231298;
	public static final int gujian_text5=2131231299;
	public static final int gujian_text6=2131231300;
	public static final int gujian_text7=2131231301;
	public static final int gujian_text8=2131231305;
	public static final int gujian_text9=2131231303;
	public static final int hands_select_title=2131231184;
	public static final int header_titlebar_title=2131231249;
	public static final int height_select_unit=2131231186;
	public static final int hello_world=2131230799;
	public static final int high_pic=2131230736;
	public static final int iknow=2131231286;
	public static final int inputyan=2131231174;
	
	public static final int islastversion=2131231280;
	public static final int isloading=2131231015;
	public static final int j_pickerview_cancel=2131230917;
	public static final int j_pickerview_submit=2131230918;
	public static final int jianchagengxin=2131231311;
	public static final int join_speed_order=2131231202;
	public static final int last_step=2131231253;
	public static final int list_all_city=2131231195;
	public static final int list_all_country=2131231194;
	public static final int list_all_venue=2131231196;
	public static final int listview_footer_loading_text=2131231257;
	public static final int loding=2131231323;
	public static final int login=2131231169;
	public static final int login_connectionerror=2131231177;
	public static final int login_failed=2131231176;
	public static final int login_rule=2131231170;
	
	public static final int login_success=2131231175;
	public static final int mainactivity_text1=2131231268;
	public static final int mainactivity_text2=2131231267;
	
	public static final int male=2131231030;
	public static final int menu_settings=2131231319;
	public static final int moment_rb_list=2131231193;
	public static final int moment_rb_moment=2131231192;
	public static final int moment_rb_speed=2131231191;
	public static final int monday=2131231153;
	/**
	 * The two weekday sets start on different names. The plain set runs sunday, monday, tuesday,
	 * third, four, five, six over 2131231152 to 2131231158. The Str set runs mondayStr,
	 * tuesdayStr, thirdStr, fourStr, fiveStr, sixStr, sundayStr over 2131231144 to 2131231150. As
	 * a result, the same offset from the start of each run names a different day. For example,
	 * offset 0 gives sunday in one set and mondayStr in the other.
	 */
	public static final int mondayStr=2131231144;
	
	public static final int network_erro=2131231005;
	
	public static final int newfriend=2131231335;
	public static final int next_step=2131231254;
	public static final int nexttime=2131231316;
	public static final int noMoreDate=2131231324;
	public static final int no_copyright=2131230738;
	public static final int no_trend=2131231190;
	public static final int nodata=2131231348;
	/**
	 * As with the cancel names, confirm-like names are distinct entries. They are ok (2131231039),
	 * confirm (2131230774), sure (2131231313), dialog_ok (2131231011), alert_dialog_ok
	 * (2131230760) and ssdk_oks_confirm (2131230927).
	 */
	public static final int ok=2131231039;
	public static final int on_loading_tips=2131231292;
	public static final int onerror=2131231340;
	public static final int only_wifi_data_change=2131231061;
	public static final int pause=2131230797;
	public static final int pelese_seletor_city=2131231199;
	public static final int person_setting_text1=2131231232;
	public static final int person_setting_text2=2131231233;
	public static final int person_setting_text3=2131231234;
	public static final int person_setting_text4=2131231235;
	public static final int person_setting_text5=2131231236;
	public static final int person_setting_text6=2131231237;
	public static final int person_setting_text7=2131231238;
	public static final int person_setting_text8=2131231239;
	public static final int person_setting_text9=2131231240;
	public static final int person_user_info=2131231231;
	public static final int personaldate_text3=2131231251;
	public static final int personaldate_text4=2131231252;
	public static final int personalhead_tv_head=2131231320;
	public static final int persopnal_install=2131231109;
	public static final int photo=2131231250;
	public static final int photo_trend_popu=2131231218;
	public static final int pictrue=2131231246;
	public static final int pinputphone=2131231172;
	public static final int play_next=2131230749;
	public static final int player_error_dialog_password_required=2131230759;
	public static final int player_error_f101=2131230724;
	public static final int player_error_f102=2131230725;
	public static final int player_error_f105=2131230726;
	public static final int player_error_f105_see_others=2131230727;
	public static final int player_error_f106=2131230728;
	public static final int player_error_f107=2131230729;
	public static final int player_error_native=2131230722;
	public static final int player_error_no_network=2131230734;
	public static final int player_error_no_pay=2131230733;
	public static final int player_error_url_is_nul=2131230730;
	public static final int player_error_url_is_nul_tudou=2131230731;
	public static final int player_tip_loading=2131230751;
	public static final int player_tips_no_network=2131230765;
	public static final int player_tips_not_responding=2131230763;
	public static final int player_tips_use_3g=2131230762;
	public static final int player_webview_mail_app_not_found=2131230768;
	public static final int player_webview_refresh=2131230767;
	public static final int player_webview_tip=2131230764;
	public static final int player_webview_wrong_address=2131230766;
	public static final int playersdk_ad_descrip_play_youku=2131230754;
	public static final int playersdk_ad_descrip_second=2131230755;
	public static final int playersdk_ad_descrip_youku=2131230753;
	public static final int playersdk_ad_hint_tologin_cancel=2131230758;
	public static final int playersdk_ad_hint_tologin_des=2131230756;
	public static final int playersdk_ad_hint_tologin_ok=2131230757;
	public static final int playersdk_ad_skip=2131230752;
	public static final int pls_connect_device=2131231062;
	public static final int pls_input_phone=2131231166;
	 
	public static final int pls_input_varcode=2131231168;
	public static final int popupwindow_feedback_text1=2131231120;
	public static final int popupwindow_feedback_text2=2131231121;
	public static final int popupwindow_feedback_text3=2131231122;
	public static final int popuwindow_link_text1=2131231012;
	public static final int popuwindow_link_text2=2131231013;
	public static final int popuwindow_link_text3=2131231014;
	public static final int popuwindow_login=2131231260;
	public static final int popuwindow_wait=2131231259;
	public static final int post_set_photo=2131231008;
	public static final int post_trend_erro=2131231006;
	public static final int post_trend_sueeccd=2131231007;
	public static final int practice=2131231347;
	public static final int provice=2131231037;
	public static final int pull_to_refresh_footer=2131231258;
	public static final int real_clean_device=2131231063;
	public static final int real_set_original=2131231064;
	public static final int recived_ok=2131231125;
	public static final int reconnecting=2131231271;
	public static final int refresh_listview=2131231261;
	public static final int refresh_top_item_refresh_hint=2131231263;
	public static final int refresh_top_item_text1=2131231262;
	public static final int replay=2131230748;
	public static final int request_fail=2131231278;
	public static final int reset=2131231266;
	/**
	 * rollselector1 to rollselector3 are 2131231040 to 2131231042, but rollselector4 is
	 * 2131231044. The value between them, 2131231043, belongs to dialog_address, so the four are
	 * not one contiguous run.
	 */
	public static final int rollselector1=2131231040;
	public static final int rollselector2=2131231041;
	public static final int rollselector3=2131231042;
	public static final int rollselector4=2131231044;
	
	public static final int rule=2131231256;
	public static final int save=2131231242;
	public static final int save_success=2131231255;
	public static final int scan_code_tips=2131231205;
	public static final int scan_tips=2131231204;
	public static final int select_city=2131231198;
	public static final int selelct_birthday_exlpain=2131231032;
	public static final int selelct_birthday_remind=2131231033;
	public static final int set_clear=2131231077;
	public static final int set_original_success=2131231066;
	public static final int setting_clearing=2131231071;
	public static final int setting_reverseing=2131231072;
	public static final int sex_select_title=2131231185;
	public static final int six=2131231158;
	public static final int sixStr=2131231149;
	/**
	 * The desc_ suffixes are not contiguous. They cover 400 to 408, 418 to 419, 450 to 478, 500
	 * and 600 to 604, which makes 46 fields taking 2131230825 to 2131230870 in suffix order. A
	 * numeric code outside those ranges, such as 409, has no field here. A lookup from a code to
	 * an ID must therefore handle a missing name.
	 */
	public static final int smssdk_error_desc_400=2131230825;
	public static final int smssdk_error_desc_401=2131230826;
	public static final int smssdk_error_desc_402=2131230827;
	public static final int smssdk_error_desc_403=2131230828;
	public static final int smssdk_error_desc_404=2131230829;
	public static final int smssdk_error_desc_405=2131230830;
	public static final int smssdk_error_desc_406=2131230831;
	public static final int smssdk_error_desc_407=2131230832;
	public static final int smssdk_error_desc_408=2131230833;
	public static final int smssdk_error_desc_418=2131230834;
	public static final int smssdk_error_desc_419=2131230835;
	public static final int smssdk_error_desc_450=2131230836;
	public static final int smssdk_error_desc_451=2131230837;
	public static final int smssdk_error_desc_452=2131230838;
	public static final int smssdk_error_desc_453=2131230839;
	public static final int smssdk_error_desc_454=2131230840;
	public static final int smssdk_error_desc_455=2131230841;
	public static final int smssdk_error_desc_456=2131230842;
	public static final int smssdk_error_desc_457=2131230843;
	public static final int smssdk_error_desc_458=2131230844;
	public static final int smssdk_error_desc_459=2131230845;
	public static final int smssdk_error_desc_460=2131230846;
	public static final int smssdk_error_desc_461=2131230847;
	public static final int smssdk_error_desc_462=2131230848;
	public static final int smssdk_error_desc_463=2131230849;
	public static final int smssdk_error_desc_464=2131230850;
	public static final int smssdk_error_desc_465=2131230851;
	public static final int smssdk_error_desc_466=2131230852;
	public static final int smssdk_error_desc_467=2131230853;
	public static final int smssdk_error_desc_468=2131230854;
	public static final int smssdk_error_desc_469=2131230855;
	public static final int smssdk_error_desc_470=2131230856;
	public static final int smssdk_error_desc_471=2131230857;
	public static final int smssdk_error_desc_472=2131230858;
	public static final int smssdk_error_desc_473=2131230859;
	public static final int smssdk_error_desc_474=2131230860;
	public static final int smssdk_error_desc_475=2131230861;
	public static final int smssdk_error_desc_476=2131230862;
	public static final int smssdk_error_desc_477=2131230863;
	public static final int smssdk_error_desc_478=2131230864;
	public static final int smssdk_error_desc_500=2131230865;
	public static final int smssdk_error_desc_600=2131230866;
	public static final int smssdk_error_desc_601=2131230867;
	public static final int smssdk_error_desc_602=2131230868;
	public static final int smssdk_error_desc_603=2131230869;
	public static final int smssdk_error_desc_604=2131230870;
	/**
	 * server_busy sits just below desc_400, at 2131230824, and has no matching
	 * smssdk_error_detail_ field.
	 */
	public static final int smssdk_error_desc_server_busy=2131230824;
	/**
	 * The detail_ fields cover the same 46 suffixes as the desc_ fields, at 2131230871 to
	 * 2131230916. In these values, every detail ID equals its desc ID plus 46; for example, 400
	 * goes from 2131230825 to 2131230871, and 604 goes from 2131230870 to 2131230916. That offset
	 * holds only while both sets keep exactly these members in this order.
	 */
	public static final int smssdk_error_detail_400=2131230871;
	public static final int smssdk_error_detail_401=2131230872;
	public static final int smssdk_error_detail_402=2131230873;
	public static final int smssdk_error_detail_403=2131230874;
	public static final int smssdk_error_detail_404=2131230875;
	public static final int smssdk_error_detail_405=2131230876;
	public static final int smssdk_error_detail_406=2131230877;
	public static final int smssdk_error_detail_407=2131230878;
	public static final int smssdk_error_detail_408=2131230879;
	public static final int smssdk_error_detail_418=2131230880;
	public static final int smssdk_error_detail_419=2131230881;
	public static final int smssdk_error_detail_450=2131230882;
	public static final int smssdk_error_detail_451=2131230883;
	public static final int smssdk_error_detail_452=2131230884;
	public static final int smssdk_error_detail_453=2131230885;
	public static final int smssdk_error_detail_454=2131230886;
	public static final int smssdk_error_detail_455=2131230887;
	public static final int smssdk_error_detail_456=2131230888;
	public static final int smssdk_error_detail_457=2131230889;
	public static final int smssdk_error_detail_458=2131230890;
	public static final int smssdk_error_detail_459=2131230891;
	public static final int smssdk_error_detail_460=2131230892;
	public static final int smssdk_error_detail_461=2131230893;
	public static final int smssdk_error_detail_462=2131230894;
	public static final int smssdk_error_detail_463=2131230895;
	public static final int smssdk_error_detail_464=2131230896;
	public static final int smssdk_error_detail_465=2131230897;
	public static final int smssdk_error_detail_466=2131230898;
	public static final int smssdk_error_detail_467=2131230899;
	public static final int smssdk_error_detail_468=2131230900;
	public static final int smssdk_error_detail_469=2131230901;
	public static final int smssdk_error_detail_470=2131230902;
	public static final int smssdk_error_detail_471=2131230903;
	public static final int smssdk_error_detail_472=2131230904;
	public static final int smssdk_error_detail_473=2131230905;
	public static final int smssdk_error_detail_474=2131230906;
	public static final int smssdk_error_detail_475=2131230907;
	public static final int smssdk_error_detail_476=2131230908;
	public static final int smssdk_error_detail_477=2131230909;
	public static final int smssdk_error_detail_478=2131230910;
	public static final int smssdk_error_detail_500=2131230911;
	public static final int smssdk_error_detail_600=2131230912;
	public static final int smssdk_error_detail_601=2131230913;
	public static final int smssdk_error_detail_602=2131230914;
	public static final int smssdk_error_detail_603=2131230915;
	public static final int smssdk_error_detail_604=2131230916;
	public static final int soft_update_cancel=2131231334;
	public static final int soft_update_info=2131231330;
	public static final int soft_update_later=2131231332;
	public static final int soft_update_no=2131231328;
	public static final int soft_update_title=2131231329;
	public static final int soft_update_updatebtn=2131231331;
	public static final int soft_updating=2131231333;
	public static final int sport_list_text1=2131231073;
	public static final int sport_list_text2=2131231074;
	public static final int sport_list_text3=2131231075;
	public static final int sport_list_text4=2131231076;
	public static final int sport_time=2131231357;
	/**
	 * Not every ssdk_ platform name has a _client_inavailable companion. For example,
	 * ssdk_facebook, ssdk_twitter and ssdk_sinaweibo have none, so code that appends that suffix
	 * to a platform name must handle a missing field.
	 */
	public static final int ssdk_alipay=2131230996;
	public static final int ssdk_alipay_client_inavailable=2131230947;
	public static final int ssdk_baidutieba=2131230993;
	public static final int ssdk_baidutieba_client_inavailable=2131230945;
	public static final int ssdk_bluetooth=2131230983;
	public static final int ssdk_douban=2131230964;
	public static final int ssdk_dropbox=2131230974;
	public static final int ssdk_email=2131230959;
	public static final int ssdk_evernote=2131230966;
	public static final int ssdk_facebook=2131230955;
	public static final int ssdk_facebookmessenger=2131230992;
	public static final int ssdk_facebookmessenger_client_inavailable=2131230948;
	public static final int ssdk_flickr=2131230972;
	public static final int ssdk_foursquare=2131230969;
	/**
	 * The companion for ssdk_googleplus is named ssdk_google_plus_client_inavailable, with an
	 * extra underscore. Appending the suffix to the platform name would therefore not find it.
	 */
	public static final int ssdk_google_plus_client_inavailable=2131230936;
	public static final int ssdk_googleplus=2131230968;
	public static final int ssdk_instagram=2131230976;
	public static final int ssdk_instagram_client_inavailable=2131230939;
	/**
	 * Two fields use the prefix ssdk_instapager_, while the rest use ssdk_instapaper_. A prefix
	 * match on one spelling misses the other group.
	 */
	public static final int ssdk_instapager_email_or_password_incorrect=2131230991;
	public static final int ssdk_instapager_login_html=2131230919;
	public static final int ssdk_instapaper=2131230986;
	public static final int ssdk_instapaper_email=2131230987;
	public static final int ssdk_instapaper_login=2131230989;
	public static final int ssdk_instapaper_logining=2131230990;
	public static final int ssdk_instapaper_pwd=2131230988;
	public static final int ssdk_kaixin=2131230958;
	public static final int ssdk_kakaostory=2131230981;
	public static final int ssdk_kakaostory_client_inavailable=2131230943;
	public static final int ssdk_kakaotalk=2131230980;
	public static final int ssdk_kakaotalk_client_inavailable=2131230942;
	public static final int ssdk_laiwang=2131230994;
	public static final int ssdk_laiwang_client_inavailable=2131230946;
	public static final int ssdk_laiwangmoments=2131230995;
	public static final int ssdk_line=2131230982;
	public static final int ssdk_line_client_inavailable=2131230941;
	public static final int ssdk_linkedin=2131230967;
	public static final int ssdk_mingdao=2131230979;
	public static final int ssdk_mingdao_share_content=2131231000;
	public static final int ssdk_neteasemicroblog=2131230963;
	public static final int ssdk_oks_cancel=2131230925;
	public static final int ssdk_oks_confirm=2131230927;
	/**
	 * The ssdk_oks_ names take the contiguous values 2131230920 to 2131230931, but their
	 * declaration order here does not follow those values. ssdk_oks_share (2131230920) is declared
	 * after ssdk_oks_release_to_refresh (2131230930).
	 */
	public static final int ssdk_oks_contacts=2131230928;
	public static final int ssdk_oks_multi_share=2131230926;
	public static final int ssdk_oks_pull_to_refresh=2131230929;
	public static final int ssdk_oks_refreshing=2131230931;
	public static final int ssdk_oks_release_to_refresh=2131230930;
	public static final int ssdk_oks_share=2131230920;
	public static final int ssdk_oks_share_canceled=2131230924;
	public static final int ssdk_oks_share_completed=2131230923;
	public static final int ssdk_oks_share_failed=2131230922;
	public static final int ssdk_oks_sharing=2131230921;
	public static final int ssdk_pinterest=2131230971;
	public static final int ssdk_pinterest_client_inavailable=2131230938;
	public static final int ssdk_pocket=2131230985;
	public static final int ssdk_qq=2131230970;
	public static final int ssdk_qq_client_inavailable=2131230937;
	public static final int ssdk_qzone=2131230951;
	public static final int ssdk_renren=2131230957;
	public static final int ssdk_share_to_baidutieba=2131230997;
	public static final int ssdk_share_to_mingdao=2131231001;
	public static final int ssdk_share_to_qq=2131230999;
	public static final int ssdk_share_to_qzone=2131230998;
	public static final int ssdk_share_to_qzone_default=2131231002;
	public static final int ssdk_shortmessage=2131230960;
	public static final int ssdk_sinaweibo=2131230949;
	public static final int ssdk_sohumicroblog=2131230961;
	public static final int ssdk_sohusuishenkan=2131230962;
	public static final int ssdk_tencentweibo=2131230950;
	public static final int ssdk_tumblr=2131230973;
	public static final int ssdk_twitter=2131230956;
	public static final int ssdk_use_login_button=2131231003;
	public static final int ssdk_vkontakte=2131230975;
	public static final int ssdk_website=2131230933;
	public static final int ssdk_wechat=2131230952;
	public static final int ssdk_wechat_client_inavailable=2131230935;
	public static final int ssdk_wechatfavorite=2131230954;
	public static final int ssdk_wechatmoments=2131230953;
	public static final int ssdk_weibo_oauth_regiseter=2131230932;
	public static final int ssdk_weibo_upload_content=2131230934;
	public static final int ssdk_whatsapp=2131230984;
	public static final int ssdk_whatsapp_client_inavailable=2131230944;
	public static final int ssdk_yixin=2131230977;
	public static final int ssdk_yixin_client_inavailable=2131230940;
	public static final int ssdk_yixinmoments=2131230978;
	public static final int ssdk_youdao=2131230965;
	public static final int standard_pic=2131230737;
	public static final int sunday=2131231152;
	public static final int sundayStr=2131231150;
	public static final int super_pic=2131230735;
	 
	public static final int sure=2131231313;
	public static final int target_nodatatext=2131231139;
	public static final int text_size_14=2131231159;
	public static final int text_title_calendar=2131231151;
	public static final int text_trend_popu=2131231217;
	public static final int third=2131231155;
	public static final int thirdStr=2131231146;
	public static final int third_login_way=2131231171;
	public static final int threed=2131231346;
	 
	public static final int tip=2131231318;
	public static final int tip_update_soft01=2131231067;
	public static final int tip_update_soft02=2131231068;
	public static final int tip_update_soft03=2131231069;
	public static final int tip_update_soft04=2131231070;
	public static final int tips=2131231317;
	public static final int tips_no_cache=2131230794;
	public static final int tips_no_network=2131230777;
	public static final int tips_not_responding=2131230721;
	public static final int tips_try_again=2131231264;
	public static final int title_my_trend=2131231225;
	public static final int toUpdateData=2131231325;
	public static final int toast_device_unconnectioned=2131231287;
	public static final int toast_isUpdating=2131231288;
	public static final int toast_set_city_firstly=2131231200;
	public static final int toats_null_ball_age=2131231049;
	public static final int toats_null_birthday=2131231046;
	public static final int toats_null_height=2131231047;
	public static final int toats_null_nick_name=2131231045;
	public static final int toats_null_weight=2131231048;
	public static final int today=2131231140;
	public static final int total=2131231142;
	public static final int tudou_dialog_sub_title=2131230770;
	public static final int tudou_dialog_title=2131230769;
	public static final int tuesday=2131231154;
	public static final int tuesdayStr=2131231145;
	public static final int tv_batting_counts=2131231137;
	public static final int tv_cuoqiu=2131231344;
	public static final int tv_gaoyuan=2131231341;
	public static final int tv_pingchou=2131231345;
	public static final int tv_practice_frequency_attack=2131231178;
	public static final int tv_practice_frequency_defend=2131231179;
	public static final int tv_setweektarget=2131231135;
	public static final int tv_shaqiu=2131231342;
	public static final int tv_target_batting=2131231160;
	public static final int tv_target_batting_count=2131231161;
	public static final int tv_target_batting_power=2131231162;
	public static final int tv_target_batting_power_U=2131231163;
	public static final int tv_target_batting_radian=2131231164;
	public static final int tv_target_batting_radian_U=2131231165;
	public static final int tv_target_complete=2131231136;
	public static final int tv_tiaoqiu=2131231343;
	public static final int tv_train_target=2131231133;
	public static final int tv_train_time=2131231134;
	public static final int tv_venue=2131231203;
	
	/**
	 * The unsuffixed unconneted is 2131231282, which is above unconneted1 (2131231269) and
	 * unconneted2 (2131231270). The three are separate entries with their own text.
	 */
	public static final int unconneted=2131231282;
	
	public static final int unconneted1=2131231269;
	
	public static final int unconneted2=2131231270;
	
	public static final int unit_speed=2131231188;
	 
	public static final int unity_change=2131231355;
	public static final int unity_change_real=2131231356;
	public static final int unity_hudu=2131231350;
	public static final int unity_lidu=2131231352;
	public static final int unity_mochart_lidu=2131231354;
	public static final int unity_mochart_sudu=2131231353;
	public static final int unity_sudu=2131231351;
	public static final int unknow=2131231241;
	public static final int update_device_activity=2131231275;
	public static final int update_device_activity_version=2131231276;
	public static final int updatedevice_activity_disconnected=2131231277;
	public static final int updatedevice_false=2131231293;
	public static final int updateto=2131231283;
	public static final int updating=2131231314;
	public static final int user_title=2131231016;
	public static final int vedio_empty=2131231321;
	public static final int wait=2131230796;
	public static final int week=2131231141;
	public static final int weight_select_unit=2131231187;
	public static final int zuixin=2131231312;

}
