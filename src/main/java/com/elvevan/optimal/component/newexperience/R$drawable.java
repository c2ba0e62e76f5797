/*
 * Maps drawable names to fixed int identifiers through public static final int fields of one final
 * class, which has no methods and no instance state. Most fields take their value from a constant
 * initializer, so they are compile-time constants that Java copies into any class reading them.
 * Seven fields are blank finals assigned in five static blocks instead. Reads of those go through
 * this class at run time and first cause it to be initialized. Every value shares the high bits
 * 0x7F08 and differs only in its low 16 bits, and the values rise strictly from the first field to
 * the last, so no two fields share a number.
 */
package com.elvevan.optimal.component.newexperience;

/**
 * Top-level class whose own name contains the dollar sign, so other source code must name it
 * R$drawable and cannot write R.drawable. Being final, it cannot be subclassed. No constructor is
 * declared, so Java supplies a public no-argument one, but an instance holds nothing because every
 * member is static.
 */
public final class R$drawable {
	
	/**
	 * 2131230727 is 0x7F080007. In the usual Android packed identifier layout, 0x7F is the
	 * application package, 0x08 is the resource type shared by every field here, and 0x0007 is
	 * entry index 7. Because the initializer is a constant expression, a class that reads this
	 * field compiles the literal into its own bytecode, so changing the number here reaches that
	 * class only when it is recompiled too.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public final static int abc_action_bar_item_background_material = 2131230728;
	public final static int abc_btn_borderless_material = 2131230729;
	public final static int abc_btn_check_material = 2131230730;
	public final static int abc_btn_check_to_on_mtrl_000 = 2131230731;
	public final static int abc_btn_check_to_on_mtrl_015 = 2131230732;
	public final static int abc_btn_colored_material = 2131230733;
	public final static int abc_btn_default_mtrl_shape = 2131230734;
	public final static int abc_btn_radio_material = 2131230735;
	public final static int abc_btn_radio_to_on_mtrl_000 = 2131230736;
	public final static int abc_btn_radio_to_on_mtrl_015 = 2131230737;
	public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
	public final static int abc_cab_background_internal_bg = 2131230740;
	public final static int abc_cab_background_top_material = 2131230741;
	public final static int abc_cab_background_top_mtrl_alpha = 2131230742;
	public final static int abc_control_background_material = 2131230743;
	public final static int abc_dialog_material_background = 2131230744;
	public final static int abc_edit_text_material = 2131230745;
	public final static int abc_ic_ab_back_material = 2131230746;
	public final static int abc_ic_arrow_drop_right_black_24dp = 2131230747;
	public final static int abc_ic_clear_material = 2131230748;
	public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
	public final static int abc_ic_go_search_api_material = 2131230750;
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
	public final static int abc_ic_menu_cut_mtrl_alpha = 2131230752;
	public final static int abc_ic_menu_overflow_material = 2131230753;
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
	public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
	public final static int abc_ic_menu_share_mtrl_alpha = 2131230756;
	public final static int abc_ic_search_api_material = 2131230757;
	public final static int abc_ic_star_black_16dp = 2131230758;
	public final static int abc_ic_star_black_36dp = 2131230759;
	public final static int abc_ic_star_black_48dp = 2131230760;
	public final static int abc_ic_star_half_black_16dp = 2131230761;
	public final static int abc_ic_star_half_black_36dp = 2131230762;
	public final static int abc_ic_star_half_black_48dp = 2131230763;
	public final static int abc_ic_voice_search_api_material = 2131230764;
	public final static int abc_item_background_holo_dark = 2131230765;
	public final static int abc_item_background_holo_light = 2131230766;
	public final static int abc_list_divider_material = 2131230767;
	public final static int abc_list_divider_mtrl_alpha = 2131230768;
	public final static int abc_list_focused_holo = 2131230769;
	public final static int abc_list_longpressed_holo = 2131230770;
	public final static int abc_list_pressed_holo_dark = 2131230771;
	public final static int abc_list_pressed_holo_light = 2131230772;
	public final static int abc_list_selector_background_transition_holo_dark = 2131230773;
	public final static int abc_list_selector_background_transition_holo_light = 2131230774;
	public final static int abc_list_selector_disabled_holo_dark = 2131230775;
	public final static int abc_list_selector_disabled_holo_light = 2131230776;
	public final static int abc_list_selector_holo_dark = 2131230777;
	public final static int abc_list_selector_holo_light = 2131230778;
	public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
	public final static int abc_popup_background_mtrl_mult = 2131230780;
	public final static int abc_ratingbar_indicator_material = 2131230781;
	public final static int abc_ratingbar_material = 2131230782;
	public final static int abc_ratingbar_small_material = 2131230783;
	public final static int abc_scrubber_control_off_mtrl_alpha = 2131230784;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
	public final static int abc_scrubber_primary_mtrl_alpha = 2131230787;
	public final static int abc_scrubber_track_mtrl_alpha = 2131230788;
	public final static int abc_seekbar_thumb_material = 2131230789;
	public final static int abc_seekbar_tick_mark_material = 2131230790;
	public final static int abc_seekbar_track_material = 2131230791;
	public final static int abc_spinner_mtrl_am_alpha = 2131230792;
	public final static int abc_spinner_textfield_background_material = 2131230793;
	public final static int abc_switch_thumb_material = 2131230794;
	public final static int abc_switch_track_mtrl_alpha = 2131230795;
	public final static int abc_tab_indicator_material = 2131230796;
	public final static int abc_tab_indicator_mtrl_alpha = 2131230797;
	public final static int abc_text_cursor_material = 2131230798;
	public final static int abc_text_select_handle_left_mtrl_dark = 2131230799;
	public final static int abc_text_select_handle_left_mtrl_light = 2131230800;
	public final static int abc_text_select_handle_middle_mtrl_dark = 2131230801;
	public final static int abc_text_select_handle_middle_mtrl_light = 2131230802;
	public final static int abc_text_select_handle_right_mtrl_dark = 2131230803;
	public final static int abc_text_select_handle_right_mtrl_light = 2131230804;
	public final static int abc_textfield_activated_mtrl_alpha = 2131230805;
	public final static int abc_textfield_default_mtrl_alpha = 2131230806;
	public final static int abc_textfield_search_activated_mtrl_alpha = 2131230807;
	public final static int abc_textfield_search_default_mtrl_alpha = 2131230808;
	public final static int abc_textfield_search_material = 2131230809;
	/**
	 * abc_vector_test is 2131230810 (entry 0x5A, 90) and closes an unbroken run of 84 values that
	 * began at 2131230727. The next field jumps to 2131230812 (entry 92), so code must never
	 * derive one field's value by adding 1 to another's.
	 */
	public final static int abc_vector_test = 2131230810;
	/**
	 * Declared without an initializer, this is a blank final and not a constant variable. Other
	 * classes read it with a run-time field access, and it cannot serve as a switch case label or
	 * an annotation element value. Java requires the static block below to assign it exactly once
	 * before class initialization completes.
	 */
	public final static int app_default_content_image;
	static {
		// Reading this field from another class makes the JVM initialize R$drawable first, so the
		// reader sees 2131230812 and not the default 0. The exception is a qualified read made
		// during this class's own initialization, before this assignment has run.
		app_default_content_image = 2131230812;
	}
	/**
	 * avd_hide_password is 2131230819 (entry 99), seven above app_default_content_image. No field
	 * in this class holds any value from 2131230813 to 2131230818, so a search of these fields by
	 * number finds nothing there.
	 */
	public final static int avd_hide_password = 2131230819;
	public final static int avd_show_password = 2131230820;
	public final static int base_bg_all_round_normal = 2131230821;
	public final static int base_bottom_dialog_title_bg = 2131230822;
	public final static int base_bottom_left_right_round = 2131230823;
	public final static int base_btn_cancel_bg_normal = 2131230824;
	public final static int base_btn_cancel_bg_pressed = 2131230825;
	public final static int base_btn_cancel_bg_selector = 2131230826;
	public final static int base_btn_ok_bg_normal = 2131230827;
	public final static int base_btn_ok_bg_pressed = 2131230828;
	public final static int base_btn_ok_bg_selector = 2131230829;
	public final static int base_close = 2131230830;
	public final static int base_close_icon = 2131230831;
	/**
	 * base_collect and base_collected are both blank finals set in one shared static block. Since
	 * each is final, that block may assign each of them only once, and no other code can change
	 * them afterwards.
	 */
	public final static int base_collect;
	public final static int base_collected;
	static{
		// 2131230832 and 2131230833 are entries 0x70 and 0x71 and directly follow base_close_icon
		// at 2131230831. These two therefore keep the strictly rising order, even though their
		// values come from a static block rather than from their declarations.
		base_collect = 2131230832;
		base_collected = 2131230833;
	}
	/**
	 * base_comment_bg_normal is an ordinary constant declared between two static blocks. Its value
	 * 2131230834 is fixed at compile time, whatever order the surrounding blocks run in.
	 */
	public final static int base_comment_bg_normal = 2131230834;
	/**
	 * Same pattern as above: a blank final set by its own static block, here to 2131230835 (entry
	 * 0x73). Readers in other classes get a run-time field read, with no inlining of the literal.
	 */
	public final static int base_comment_default_icon;
	static{
		base_comment_default_icon = 2131230835;
	}
	public final static int base_comment_fresh = 2131230836;
	public final static int base_comment_item_bg = 2131230837;
	public final static int base_comment_load_bg = 2131230838;
	public final static int base_comment_load_fg = 2131230839;
	public final static int base_comment_score_dialog_bg = 2131230840;
	public final static int base_delete = 2131230841;
	public final static int base_ic_arrow_back_black = 2131230842;
	public final static int base_layer_list_progress = 2131230843;
	public final static int base_long_btn_bg = 2131230844;
	public final static int base_long_btn_bg_blue = 2131230845;
	public final static int base_long_btn_disable = 2131230846;
	public final static int base_long_btn_disable_blue = 2131230847;
	public final static int base_long_btn_normal = 2131230848;
	public final static int base_long_btn_normal_blue = 2131230849;
	public final static int base_long_btn_pressed = 2131230850;
	public final static int base_long_btn_pressed_blue = 2131230851;
	public final static int base_mute = 2131230852;
	public final static int base_radio_select_radius = 2131230853;
	public final static int base_radio_unselect_radius = 2131230854;
	public final static int base_refresh_down = 2131230855;
	public final static int base_refresh_up = 2131230856;
	public final static int base_retry_connect_network_bg = 2131230857;
	public final static int base_retry_connect_network_normal_bg = 2131230858;
	public final static int base_retry_connect_network_pressed_bg = 2131230859;
	public final static int base_right_arrow = 2131230860;
	public final static int base_score_bg = 2131230861;
	public final static int base_score_icon = 2131230862;
	public final static int base_score_toast_bg = 2131230863;
	/**
	 * base_shap_submit (2131230864) comes before base_shape_comment_bg (2131230865) because the
	 * names first differ at '_' and 'e', and '_' (0x5F) sorts below 'e' (0x65). Values here rise
	 * in the same order that the names sort as plain strings.
	 */
	public final static int base_shap_submit = 2131230864;
	public final static int base_shape_comment_bg = 2131230865;
	public final static int base_shape_progress_bg = 2131230866;
	public final static int base_shape_progress_finish_bg = 2131230867;
	public final static int base_shape_progress_nomal = 2131230868;
	public final static int base_shape_progressbar_progress = 2131230869;
	public final static int base_share = 2131230870;
	public final static int base_share_session = 2131230871;
	public final static int base_share_timeline = 2131230872;
	public final static int base_top_left_right_round = 2131230873;
	public final static int base_unmute = 2131230874;
	public final static int base_vertical_item_view_bg = 2131230875;
	public final static int base_vertical_item_view_pressed_bg = 2131230876;
	/**
	 * base_video_play is 2131230877 (entry 157) and is followed by bg_emoji_panel_normal at
	 * 2131230885 (entry 165), a step of 8. The values 2131230878 to 2131230884 therefore belong to
	 * no field in this class.
	 */
	public final static int base_video_play = 2131230877;
	
	
	public final static int bg_emoji_panel_normal = 2131230885;
	public final static int bg_emoji_panel_press = 2131230886;
	public final static int bg_emoji_type = 2131230887;
	
	/**
	 * bg_emoji_type at 2131230887 and bg_smile_face at 2131230889 differ by 2, so 2131230888
	 * matches no field here.
	 */
	public final static int bg_smile_face = 2131230889;
	public final static int bg_txt_stroke_white = 2131230890;
	public final static int bg_txt_stroke_white_bottom = 2131230891;
	public final static int bg_txt_stroke_white_middle = 2131230892;
	public final static int bg_txt_stroke_white_top = 2131230893;
	
	/**
	 * comm_titlebar_back_normal is 2131230922 (entry 202), 29 above bg_txt_stroke_white_top at
	 * 2131230893. That is the largest step between neighbouring fields anywhere in this class.
	 */
	public final static int comm_titlebar_back_normal = 2131230922;
	public final static int comm_titlebar_bottom_shadow = 2131230923;
	public final static int comm_titlebar_close_normal = 2131230924;
	public final static int comm_titlebar_close_selector = 2131230925;
	public final static int comm_titlebar_delete_normal = 2131230926;
	public final static int comm_titlebar_layout_selector = 2131230927;
	public final static int comm_titlebar_progress_circular = 2131230928;
	public final static int comm_titlebar_progress_draw = 2131230929;
	public final static int comm_titlebar_reback_selector = 2131230930;
	public final static int comm_titlebar_search_gray_shape = 2131230931;
	public final static int comm_titlebar_search_normal = 2131230932;
	public final static int comm_titlebar_search_white_shape = 2131230933;
	public final static int comm_titlebar_voice = 2131230934;
	public final static int compose_emotion_delete_highlighted = 2131230935;
	/**
	 * From d_aini at 2131230936 (entry 0xD8) to d_zuohengheng at 2131231004 (entry 0x11C), each
	 * value is exactly one above the one before it, giving 69 fields for 69 consecutive values.
	 */
	public final static int d_aini = 2131230936;
	public final static int d_aoteman = 2131230937;
	public final static int d_baibai = 2131230938;
	public final static int d_baobao = 2131230939;
	public final static int d_beishang = 2131230940;
	public final static int d_bishi = 2131230941;
	public final static int d_bizui = 2131230942;
	public final static int d_chanzui = 2131230943;
	public final static int d_chijing = 2131230944;
	public final static int d_dahaqi = 2131230945;
	public final static int d_dalian = 2131230946;
	public final static int d_ding = 2131230947;
	public final static int d_doge = 2131230948;
	public final static int d_erha = 2131230949;
	public final static int d_feizao = 2131230950;
	public final static int d_ganmao = 2131230951;
	public final static int d_guzhang = 2131230952;
	public final static int d_haha = 2131230953;
	public final static int d_haixiu = 2131230954;
	public final static int d_han = 2131230955;
	public final static int d_hehe = 2131230956;
	public final static int d_heixian = 2131230957;
	public final static int d_heng = 2131230958;
	public final static int d_huaixiao = 2131230959;
	public final static int d_huaxin = 2131230960;
	public final static int d_jiyan = 2131230961;
	public final static int d_keai = 2131230962;
	public final static int d_kelian = 2131230963;
	public final static int d_ku = 2131230964;
	public final static int d_kulou = 2131230965;
	public final static int d_kun = 2131230966;
	public final static int d_landelini = 2131230967;
	public final static int d_lang = 2131230968;
	public final static int d_lei = 2131230969;
	public final static int d_miao = 2131230970;
	public final static int d_nanhaier = 2131230971;
	public final static int d_nu = 2131230972;
	public final static int d_numa = 2131230973;
	public final static int d_nvhaier = 2131230974;
	public final static int d_qian = 2131230975;
	public final static int d_qinqin = 2131230976;
	public final static int d_shayan = 2131230977;
	public final static int d_shengbing = 2131230978;
	public final static int d_shenshou = 2131230979;
	public final static int d_shiwang = 2131230980;
	public final static int d_shuai = 2131230981;
	public final static int d_shuijiao = 2131230982;
	public final static int d_sikao = 2131230983;
	public final static int d_taikaixin = 2131230984;
	public final static int d_tanshou = 2131230985;
	public final static int d_tian = 2131230986;
	public final static int d_touxiao = 2131230987;
	public final static int d_tu = 2131230988;
	public final static int d_tuzi = 2131230989;
	public final static int d_wabishi = 2131230990;
	public final static int d_weiqu = 2131230991;
	public final static int d_wu = 2131230992;
	public final static int d_xiaoku = 2131230993;
	public final static int d_xiongmao = 2131230994;
	public final static int d_xixi = 2131230995;
	public final static int d_xu = 2131230996;
	public final static int d_yinxian = 2131230997;
	public final static int d_yiwen = 2131230998;
	public final static int d_youhengheng = 2131230999;
	public final static int d_yun = 2131231000;
	public final static int d_zhuakuang = 2131231001;
	public final static int d_zhutou = 2131231002;
	public final static int d_zuiyou = 2131231003;
	public final static int d_zuohengheng = 2131231004;
	/**
	 * default_image_background (2131231005) sorts after d_zuohengheng (2131231004) because in
	 * string order '_' comes before 'e'. That explains why a name beginning "d_" precedes one
	 * beginning "de" in the values.
	 */
	public final static int default_image_background = 2131231005;
	public final static int default_image_bg = 2131231006;
	/**
	 * design_bottom_navigation_item_background at 2131231007 continues an unbroken run that began
	 * at comm_titlebar_back_normal, 2131230922. The run ends at design_snackbar_background,
	 * 2131231012, so 91 fields hold 91 consecutive values.
	 */
	public final static int design_bottom_navigation_item_background = 2131231007;
	public final static int design_fab_background = 2131231008;
	public final static int design_ic_visibility = 2131231009;
	public final static int design_ic_visibility_off = 2131231010;
	public final static int design_password_eye = 2131231011;
	public final static int design_snackbar_background = 2131231012;
	/**
	 * experience_item_separator_line is the fifth blank final in this class. Like the others, it
	 * is filled by a static block, here with 2131231022 (entry 0x12E), which is ten above
	 * design_snackbar_background at 2131231012.
	 */
	public final static int experience_item_separator_line;
	static{
		experience_item_separator_line = 2131231022;
	}
	/**
	 * The f_ fields take eight consecutive values, 2131231023 to 2131231030, one per field.
	 */
	public final static int f_geili = 2131231023;
	public final static int f_hufen = 2131231024;
	public final static int f_jiong = 2131231025;
	public final static int f_meng = 2131231026;
	public final static int f_shenma = 2131231027;
	public final static int f_v5 = 2131231028;
	public final static int f_xi = 2131231029;
	public final static int f_zhi = 2131231030;
	/**
	 * fox_ad_btn_back_normal at 2131231043 is 13 above f_zhi at 2131231030. From here each fox_
	 * value is one above the last, up to fox_xpopup_shadow at 2131231078, which makes 36 fields in
	 * a row.
	 */
	public final static int fox_ad_btn_back_normal = 2131231043;
	public final static int fox_ad_icon = 2131231044;
	public final static int fox_app_iocn_default = 2131231045;
	public final static int fox_btn_back = 2131231046;
	public final static int fox_close = 2131231047;
	public final static int fox_count_down = 2131231048;
	public final static int fox_dialog_download_bar = 2131231049;
	public final static int fox_dialog_download_shape = 2131231050;
	public final static int fox_dobber_plush01_icon = 2131231051;
	public final static int fox_download = 2131231052;
	public final static int fox_download_dialog_top = 2131231053;
	public final static int fox_download_shape = 2131231054;
	public final static int fox_icon_close = 2131231055;
	public final static int fox_icon_close_black = 2131231056;
	public final static int fox_icon_close_download = 2131231057;
	public final static int fox_icon_kefu = 2131231058;
	public final static int fox_icon_message_left = 2131231059;
	public final static int fox_icon_message_right = 2131231060;
	public final static int fox_jf_close = 2131231061;
	public final static int fox_new_close = 2131231062;
	public final static int fox_notification_download = 2131231063;
	public final static int fox_notification_install = 2131231064;
	public final static int fox_notification_open = 2131231065;
	public final static int fox_progress = 2131231066;
	public final static int fox_progress_bar_horizontal = 2131231067;
	public final static int fox_shape_jf = 2131231068;
	public final static int fox_shape_jf_title = 2131231069;
	public final static int fox_shape_oval_dp8 = 2131231070;
	public final static int fox_shape_radius_dp16 = 2131231071;
	public final static int fox_shape_radius_dp25_f7f8fa = 2131231072;
	public final static int fox_shape_radius_dp25_ff4444 = 2131231073;
	public final static int fox_shape_radius_dp7 = 2131231074;
	public final static int fox_xpopup_round15_bg = 2131231075;
	public final static int fox_xpopup_round3_bg = 2131231076;
	public final static int fox_xpopup_round3_dark_bg = 2131231077;
	public final static int fox_xpopup_shadow = 2131231078;
	/**
	 * The gdt_ group begins at 2131231091 (entry 0x173), again 13 above the field before it. It
	 * runs without a break to gdt_ic_volume_on at 2131231114.
	 */
	public final static int gdt_ic_back = 2131231091;
	public final static int gdt_ic_browse = 2131231092;
	public final static int gdt_ic_download = 2131231093;
	public final static int gdt_ic_enter_fullscreen = 2131231094;
	public final static int gdt_ic_exit_fullscreen = 2131231095;
	public final static int gdt_ic_express_back_to_port = 2131231096;
	public final static int gdt_ic_express_close = 2131231097;
	public final static int gdt_ic_express_enter_fullscreen = 2131231098;
	public final static int gdt_ic_express_pause = 2131231099;
	public final static int gdt_ic_express_play = 2131231100;
	public final static int gdt_ic_express_volume_off = 2131231101;
	public final static int gdt_ic_express_volume_on = 2131231102;
	public final static int gdt_ic_native_back = 2131231103;
	public final static int gdt_ic_native_download = 2131231104;
	public final static int gdt_ic_native_volume_off = 2131231105;
	public final static int gdt_ic_native_volume_on = 2131231106;
	public final static int gdt_ic_pause = 2131231107;
	public final static int gdt_ic_play = 2131231108;
	public final static int gdt_ic_progress_thumb_normal = 2131231109;
	public final static int gdt_ic_replay = 2131231110;
	public final static int gdt_ic_seekbar_background = 2131231111;
	public final static int gdt_ic_seekbar_progress = 2131231112;
	public final static int gdt_ic_volume_off = 2131231113;
	public final static int gdt_ic_volume_on = 2131231114;
	/**
	 * h_buyao at 2131231115 follows gdt_ic_volume_on at 2131231114 with no gap. The gdt_ and h_
	 * groups together therefore fill one unbroken range of 34 values, ending at 2131231124.
	 */
	public final static int h_buyao = 2131231115;
	public final static int h_good = 2131231116;
	public final static int h_haha = 2131231117;
	public final static int h_lai = 2131231118;
	public final static int h_ok = 2131231119;
	public final static int h_ruo = 2131231120;
	public final static int h_woshou = 2131231121;
	public final static int h_ye = 2131231122;
	public final static int h_zan = 2131231123;
	public final static int h_zuoyi = 2131231124;
	/**
	 * From here the ic_ fields step unevenly: 2131231127, 2131231128, then 2131231134, 2131231135.
	 * Their values must be looked up by name and never worked out from a neighbour.
	 */
	public final static int ic_arrow_back_white = 2131231127;
	public final static int ic_base_cancel = 2131231128;
	public final static int ic_emoji_click = 2131231134;
	public final static int ic_emotion_inputmethod = 2131231135;
	public final static int ic_emotion_pic = 2131231136;
	public final static int ic_grey_right = 2131231138;
	public final static int ic_launcher_background = 2131231141;
	public final static int ic_launcher_foreground = 2131231142;
	public final static int ic_mtrl_chip_checked_black = 2131231144;
	public final static int ic_mtrl_chip_checked_circle = 2131231145;
	public final static int ic_mtrl_chip_close_circle = 2131231146;
	/**
	 * ic_star_mark and ic_star_unmark are the last two of the seven blank finals. Both are set
	 * together in the fifth and final static block of the class.
	 */
	public final static int ic_star_mark;
	public final static int ic_star_unmark;
	static{
		// 2131231151 is 0x7F0801AF and 2131231152 is 0x7F0801B0. The low 16 bits carry from 0x01AF
		// to 0x01B0, while the 0x7F08 prefix stays the same, as it does for every field here.
		ic_star_mark = 2131231151;
		ic_star_unmark = 2131231152;
	}
	/**
	 * icon_close at 2131231156 sorts after ic_star_unmark because the names first differ at '_'
	 * and 'o', and '_' sorts first. The values 2131231153 to 2131231155 have no field here.
	 */
	public final static int icon_close = 2131231156;
	public final static int icon_default_image = 2131231157;
	public final static int icon_jf_down = 2131231158;
	public final static int icon_jf_user = 2131231159;
	public final static int icon_jf_wechat = 2131231160;
	public final static int icon_magic_logo = 2131231161;
	/**
	 * The jz_ group runs from 2131231163 to 2131231202 with no gap, so 40 fields hold 40
	 * consecutive values.
	 */
	public final static int jz_add_volume = 2131231163;
	public final static int jz_back_normal = 2131231164;
	public final static int jz_back_pressed = 2131231165;
	public final static int jz_back_tiny_normal = 2131231166;
	public final static int jz_back_tiny_pressed = 2131231167;
	public final static int jz_backward_icon = 2131231168;
	/**
	 * Text ordering places jz_battery_level_100 (2131231170) between jz_battery_level_10
	 * (2131231169) and jz_battery_level_30 (2131231171). Walking these fields by value therefore
	 * visits 10, 100, 30, 50, 70, 90, not numeric order.
	 */
	public final static int jz_battery_level_10 = 2131231169;
	public final static int jz_battery_level_100 = 2131231170;
	public final static int jz_battery_level_30 = 2131231171;
	public final static int jz_battery_level_50 = 2131231172;
	public final static int jz_battery_level_70 = 2131231173;
	public final static int jz_battery_level_90 = 2131231174;
	public final static int jz_bottom_bg = 2131231175;
	public final static int jz_bottom_progress = 2131231176;
	public final static int jz_bottom_seek_progress = 2131231177;
	public final static int jz_bottom_seek_thumb = 2131231178;
	public final static int jz_brightness_video = 2131231179;
	public final static int jz_clarity_popwindow_bg = 2131231180;
	public final static int jz_click_back_selector = 2131231181;
	public final static int jz_click_back_tiny_selector = 2131231182;
	public final static int jz_click_pause_selector = 2131231183;
	public final static int jz_click_play_selector = 2131231184;
	public final static int jz_click_replay_selector = 2131231185;
	public final static int jz_close_volume = 2131231186;
	public final static int jz_dialog_progress = 2131231187;
	public final static int jz_dialog_progress_bg = 2131231188;
	public final static int jz_enlarge = 2131231189;
	public final static int jz_forward_icon = 2131231190;
	public final static int jz_loading = 2131231191;
	public final static int jz_loading_bg = 2131231192;
	public final static int jz_pause_normal = 2131231193;
	public final static int jz_pause_pressed = 2131231194;
	public final static int jz_play_normal = 2131231195;
	public final static int jz_play_pressed = 2131231196;
	public final static int jz_restart_normal = 2131231197;
	public final static int jz_restart_pressed = 2131231198;
	public final static int jz_seek_thumb_normal = 2131231199;
	public final static int jz_seek_thumb_pressed = 2131231200;
	public final static int jz_shrink = 2131231201;
	public final static int jz_title_bg = 2131231202;
	
	
	
	/**
	 * l_shangxin at 2131231203 is exactly one above jz_title_bg at 2131231202. The blank lines
	 * before it do not match any gap in the values.
	 */
	public final static int l_shangxin = 2131231203;
	public final static int l_xin = 2131231204;
	/**
	 * loading_failed is 2131231206 and loading_no_result is 2131231208, leaving 2131231205 and
	 * 2131231207 without a field in this class.
	 */
	public final static int loading_failed = 2131231206;
	public final static int loading_no_result = 2131231208;
	public final static int mtrl_snackbar_background = 2131231212;
	public final static int mtrl_tabs_default_indicator = 2131231213;
	/**
	 * mwi holds 2131231214, entry 0x1EE. After a step of 8 it is followed by navigation_empty_icon
	 * at 2131231222.
	 */
	public final static int mwi = 2131231214;
	public final static int navigation_empty_icon = 2131231222;
	/**
	 * notification_action_background through notify_right_btn_bg fill 2131231225 to 2131231237,
	 * which is thirteen consecutive values. The np_ fields carry straight on from 2131231238.
	 */
	public final static int notification_action_background = 2131231225;
	public final static int notification_bg = 2131231226;
	public final static int notification_bg_low = 2131231227;
	public final static int notification_bg_low_normal = 2131231228;
	public final static int notification_bg_low_pressed = 2131231229;
	public final static int notification_bg_normal = 2131231230;
	public final static int notification_bg_normal_pressed = 2131231231;
	public final static int notification_icon_background = 2131231232;
	public final static int notification_template_icon_bg = 2131231233;
	public final static int notification_template_icon_low_bg = 2131231234;
	public final static int notification_tile_bg = 2131231235;
	public final static int notify_panel_notification_icon_bg = 2131231236;
	public final static int notify_right_btn_bg = 2131231237;
	public final static int np_progressbar_btn_normal_bg = 2131231238;
	public final static int np_score_value_bg = 2131231239;
	public final static int np_vertical_item_view_bg = 2131231240;
	public final static int np_vertical_item_view_pressed_bg = 2131231241;
	/**
	 * The o_ fields run from 2131231242 to 2131231253, right after
	 * np_vertical_item_view_pressed_bg at 2131231241. The stretch from
	 * notification_action_background to o_zhong is therefore one unbroken range of 29 values.
	 */
	public final static int o_dangao = 2131231242;
	public final static int o_feiji = 2131231243;
	public final static int o_ganbei = 2131231244;
	public final static int o_huatong = 2131231245;
	public final static int o_lazhu = 2131231246;
	public final static int o_liwu = 2131231247;
	public final static int o_lvsidai = 2131231248;
	public final static int o_weibo = 2131231249;
	public final static int o_weiguan = 2131231250;
	public final static int o_yinyue = 2131231251;
	public final static int o_zhaoxiangji = 2131231252;
	public final static int o_zhong = 2131231253;
	public final static int package_default_image = 2131231255;
	public final static int personal_default_icon = 2131231258;
	public final static int post_comment_icon = 2131231261;
	public final static int progress_bar_bg = 2131231262;
	public final static int radio_btn_bg = 2131231268;
	public final static int retry_bg = 2131231285;
	public final static int scan_light = 2131231286;
	public final static int score_comment_item_bg = 2131231287;
	public final static int score_icon_green = 2131231288;
	public final static int score_icon_white = 2131231289;
	public final static int second_play_btn_normal_bg = 2131231301;
	/**
	 * shape (2131231303) comes before shape_pacakge_check (2131231305) because a string that is a
	 * prefix of another sorts first. The value between them, 2131231304, has no field here.
	 */
	public final static int shape = 2131231303;
	public final static int shape_pacakge_check = 2131231305;
	public final static int shape_package_collect = 2131231306;
	public final static int shape_package_download = 2131231307;
	public final static int shape_package_type = 2131231308;
	/**
	 * tooltip_frame_dark and tooltip_frame_light hold 2131231325 and 2131231326, which is 17 above
	 * shape_package_type at 2131231308.
	 */
	public final static int tooltip_frame_dark = 2131231325;
	public final static int tooltip_frame_light = 2131231326;
	/**
	 * The tt_ group starts at 2131231330 and runs without gaps to
	 * tt_white_lefterbackicon_titlebar_press at 2131231450, giving 121 values for 121 fields.
	 */
	public final static int tt_ad_backup_bk = 2131231330;
	public final static int tt_ad_backup_bk2 = 2131231331;
	public final static int tt_ad_cover_btn_begin_bg = 2131231332;
	public final static int tt_ad_cover_btn_draw_begin_bg = 2131231333;
	public final static int tt_ad_download_progress_bar_horizontal = 2131231334;
	public final static int tt_ad_logo = 2131231335;
	public final static int tt_ad_logo_background = 2131231336;
	public final static int tt_ad_logo_reward_full = 2131231337;
	public final static int tt_ad_logo_small = 2131231338;
	public final static int tt_ad_logo_small_rectangle = 2131231339;
	public final static int tt_ad_skip_btn_bg = 2131231340;
	public final static int tt_app_detail_back_btn = 2131231341;
	public final static int tt_app_detail_bg = 2131231342;
	public final static int tt_app_detail_black = 2131231343;
	public final static int tt_app_detail_info = 2131231344;
	public final static int tt_appdownloader_action_bg = 2131231345;
	public final static int tt_appdownloader_action_new_bg = 2131231346;
	public final static int tt_appdownloader_ad_detail_download_progress = 2131231347;
	public final static int tt_appdownloader_detail_download_success_bg = 2131231348;
	public final static int tt_appdownloader_download_progress_bar_horizontal = 2131231349;
	public final static int tt_appdownloader_download_progress_bar_horizontal_new = 2131231350;
	public final static int tt_appdownloader_download_progress_bar_horizontal_night = 2131231351;
	public final static int tt_back_video = 2131231352;
	public final static int tt_backup_btn_1 = 2131231353;
	public final static int tt_backup_btn_2 = 2131231354;
	public final static int tt_browser_download_selector = 2131231355;
	public final static int tt_browser_progress_style = 2131231356;
	public final static int tt_circle_solid_mian = 2131231357;
	public final static int tt_close_move_detail = 2131231358;
	public final static int tt_close_move_details_normal = 2131231359;
	public final static int tt_close_move_details_pressed = 2131231360;
	public final static int tt_comment_tv = 2131231361;
	public final static int tt_common_download_bg = 2131231362;
	public final static int tt_common_download_btn_bg = 2131231363;
	public final static int tt_custom_dialog_bg = 2131231364;
	public final static int tt_detail_video_btn_bg = 2131231365;
	public final static int tt_dislike_bottom_seletor = 2131231366;
	public final static int tt_dislike_cancle_bg_selector = 2131231367;
	public final static int tt_dislike_dialog_bg = 2131231368;
	public final static int tt_dislike_flowlayout_tv_bg = 2131231369;
	public final static int tt_dislike_icon = 2131231370;
	public final static int tt_dislike_icon2 = 2131231371;
	public final static int tt_dislike_middle_seletor = 2131231372;
	public final static int tt_dislike_son_tag = 2131231373;
	public final static int tt_dislike_top_bg = 2131231374;
	public final static int tt_dislike_top_seletor = 2131231375;
	public final static int tt_download_btn_bg = 2131231376;
	public final static int tt_download_corner_bg = 2131231377;
	public final static int tt_download_dialog_btn_bg = 2131231378;
	public final static int tt_draw_back_bg = 2131231379;
	public final static int tt_enlarge_video = 2131231380;
	public final static int tt_forward_video = 2131231381;
	public final static int tt_install_bk = 2131231382;
	public final static int tt_install_btn_bk = 2131231383;
	public final static int tt_leftbackbutton_titlebar_photo_preview = 2131231384;
	public final static int tt_leftbackicon_selector = 2131231385;
	public final static int tt_leftbackicon_selector_for_dark = 2131231386;
	public final static int tt_lefterbackicon_titlebar = 2131231387;
	public final static int tt_lefterbackicon_titlebar_for_dark = 2131231388;
	public final static int tt_lefterbackicon_titlebar_press = 2131231389;
	public final static int tt_lefterbackicon_titlebar_press_for_dark = 2131231390;
	public final static int tt_mute = 2131231391;
	public final static int tt_mute_btn_bg = 2131231392;
	public final static int tt_new_pause_video = 2131231393;
	public final static int tt_new_pause_video_press = 2131231394;
	public final static int tt_new_play_video = 2131231395;
	public final static int tt_normalscreen_loading = 2131231396;
	public final static int tt_open_app_detail_download_btn_bg = 2131231397;
	public final static int tt_open_app_detail_list_item = 2131231398;
	public final static int tt_play_movebar_textpage = 2131231399;
	public final static int tt_playable_btn_bk = 2131231400;
	public final static int tt_playable_l_logo = 2131231401;
	public final static int tt_playable_progress_style = 2131231402;
	public final static int tt_refreshing_video_textpage = 2131231403;
	public final static int tt_refreshing_video_textpage_normal = 2131231404;
	public final static int tt_refreshing_video_textpage_pressed = 2131231405;
	public final static int tt_reward_countdown_bg = 2131231406;
	public final static int tt_reward_dislike_icon = 2131231407;
	public final static int tt_reward_full_new_bar_bg = 2131231408;
	public final static int tt_reward_full_new_bar_btn_bg = 2131231409;
	public final static int tt_reward_full_video_backup_btn_bg = 2131231410;
	public final static int tt_reward_video_download_btn_bg = 2131231411;
	public final static int tt_right_arrow = 2131231412;
	public final static int tt_seek_progress = 2131231413;
	public final static int tt_seek_thumb = 2131231414;
	public final static int tt_seek_thumb_fullscreen = 2131231415;
	public final static int tt_seek_thumb_fullscreen_press = 2131231416;
	public final static int tt_seek_thumb_fullscreen_selector = 2131231417;
	public final static int tt_seek_thumb_normal = 2131231418;
	public final static int tt_seek_thumb_press = 2131231419;
	public final static int tt_shadow_btn_back = 2131231420;
	public final static int tt_shadow_btn_back_withoutnight = 2131231421;
	public final static int tt_shadow_fullscreen_top = 2131231422;
	public final static int tt_shadow_lefterback_titlebar = 2131231423;
	public final static int tt_shadow_lefterback_titlebar_press = 2131231424;
	public final static int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231425;
	public final static int tt_shadow_lefterback_titlebar_withoutnight = 2131231426;
	public final static int tt_shrink_fullscreen = 2131231427;
	public final static int tt_shrink_video = 2131231428;
	public final static int tt_skip_text_bg = 2131231429;
	public final static int tt_splash_ad_logo = 2131231430;
	public final static int tt_splash_mute = 2131231431;
	public final static int tt_splash_unmute = 2131231432;
	public final static int tt_star_empty_bg = 2131231433;
	public final static int tt_star_full_bg = 2131231434;
	public final static int tt_stop_movebar_textpage = 2131231435;
	public final static int tt_suggestion_logo = 2131231436;
	public final static int tt_titlebar_close_drawable = 2131231437;
	public final static int tt_titlebar_close_for_dark = 2131231438;
	public final static int tt_titlebar_close_press = 2131231439;
	public final static int tt_titlebar_close_press_for_dark = 2131231440;
	public final static int tt_titlebar_close_seletor = 2131231441;
	public final static int tt_titlebar_close_seletor_for_dark = 2131231442;
	public final static int tt_unmute = 2131231443;
	public final static int tt_video_black_desc_gradient = 2131231444;
	public final static int tt_video_close_drawable = 2131231445;
	public final static int tt_video_loading_progress_bar = 2131231446;
	public final static int tt_video_progress_drawable = 2131231447;
	public final static int tt_video_traffic_continue_play_bg = 2131231448;
	public final static int tt_white_lefterbackicon_titlebar = 2131231449;
	public final static int tt_white_lefterbackicon_titlebar_press = 2131231450;
	/**
	 * ttdownloader_ comes after tt_ because '_' sorts before 'd'. Its eleven fields take
	 * 2131231451 to 2131231461, directly after 2131231450, so tt_ and ttdownloader_ together span
	 * 132 consecutive values.
	 */
	public final static int ttdownloader_bg_appinfo_btn = 2131231451;
	public final static int ttdownloader_bg_appinfo_dialog = 2131231452;
	public final static int ttdownloader_bg_button_blue_corner = 2131231453;
	public final static int ttdownloader_bg_kllk_btn1 = 2131231454;
	public final static int ttdownloader_bg_kllk_btn2 = 2131231455;
	public final static int ttdownloader_bg_transparent = 2131231456;
	public final static int ttdownloader_bg_white_corner = 2131231457;
	public final static int ttdownloader_dash_line = 2131231458;
	public final static int ttdownloader_icon_back_arrow = 2131231459;
	public final static int ttdownloader_icon_download = 2131231460;
	public final static int ttdownloader_icon_yes = 2131231461;
	/**
	 * video_poster at 2131231479 is 18 above ttdownloader_icon_yes at 2131231461. The values
	 * between them belong to no field in this class.
	 */
	public final static int video_poster = 2131231479;
	/**
	 * The w_ fields take seven consecutive values, 2131231483 to 2131231489, one per field in name
	 * order.
	 */
	public final static int w_fuyun = 2131231483;
	public final static int w_shachenbao = 2131231484;
	public final static int w_taiyang = 2131231485;
	public final static int w_weifeng = 2131231486;
	public final static int w_xianhua = 2131231487;
	public final static int w_xiayu = 2131231488;
	public final static int w_yueliang = 2131231489;
	/**
	 * The zq_ fields cover 2131231497 to 2131231505 in one unbroken run of nine values, 8 above
	 * w_yueliang.
	 */
	public final static int zq_back_green = 2131231497;
	public final static int zq_base_retry_connect_network_bg = 2131231498;
	public final static int zq_base_retry_connect_network_normal_bg = 2131231499;
	public final static int zq_base_retry_connect_network_pressed_bg = 2131231500;
	public final static int zq_error = 2131231501;
	public final static int zq_loading = 2131231502;
	public final static int zq_loading_failed = 2131231503;
	public final static int zq_loading_no_result = 2131231504;
	/**
	 * zq_sdk_notification is 2131231505 (0x7F080311), the highest value here. The entry part of
	 * every field in this class therefore lies between 0x0007 and 0x0311, well within the 16 bits
	 * the packed layout allows.
	 */
	public final static int zq_sdk_notification = 2131231505;
}
