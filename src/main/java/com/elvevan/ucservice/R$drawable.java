/*
 * Maps each drawable resource name to the fixed int ID that Android resource lookups take, such as
 * Resources.getDrawable, ImageView.setImageResource or ContextCompat.getDrawable. The class holds
 * only static final int fields and no methods, state or call order, so callers just read a field
 * and pass the number on. Every value has the same top two bytes, 0x7f08, and the low 16 bits give
 * the entry index within that type, rising in step with the alphabetical order of the names. The
 * numbers must match the resource table packaged with the app, because a lookup by an ID that
 * table lacks throws Resources.NotFoundException.
 */
package com.elvevan.ucservice;

/** 资源索引drawable类
 */
public final class R$drawable {
    /**
     * Worked example of the ID layout: 0x7f080007 splits into package byte 0x7f, type byte 0x08
     * and entry 0x0007, so this is entry 7 of the type. In decimal it is 2131230727, which is the
     * number to search for when a log or stack trace prints the ID instead of the name. No
     * constant here is 0, so callers can keep 0 as a "no drawable" marker without clashing with a
     * real entry.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    /**
     * The trailing 000 and 015 are part of the name, not an offset: this ID is entry 0x0b (11) and
     * the next is entry 0x0c (12). The IDs sit one apart while the suffixes differ by 15, so no
     * frame number can be turned into an ID by arithmetic, and each frame must be named directly.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
    public static final int abc_btn_colored_material = 0x7f08000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
    public static final int abc_btn_radio_material = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
    /**
     * Same rule with a wider spread: suffix 00001 is entry 0x12 (18) and suffix 00012 on the next
     * line is entry 0x13 (19). Code that wants one of these two must pick the field by name,
     * because the suffix digits bear no relation to the stored value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
    public static final int abc_cab_background_internal_bg = 0x7f080014;
    public static final int abc_cab_background_top_material = 0x7f080015;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
    public static final int abc_control_background_material = 0x7f080017;
    public static final int abc_dialog_material_background = 0x7f080018;
    public static final int abc_edit_text_material = 0x7f080019;
    public static final int abc_ic_ab_back_material = 0x7f08001a;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
    public static final int abc_ic_clear_material = 0x7f08001c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
    public static final int abc_ic_go_search_api_material = 0x7f08001e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_menu_overflow_material = 0x7f080021;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
    public static final int abc_ic_search_api_material = 0x7f080025;
    /**
     * The 16dp, 36dp and 48dp variants are three separate entries, 0x26, 0x27 and 0x28 (38, 39,
     * 40), and the half-star set below repeats the pattern at 0x29 to 0x2b. No formula maps a size
     * to an ID, so a caller choosing by size needs an explicit branch or table over these fields.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080026;
    public static final int abc_ic_star_black_36dp = 0x7f080027;
    public static final int abc_ic_star_black_48dp = 0x7f080028;
    public static final int abc_ic_star_half_black_16dp = 0x7f080029;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
    public static final int abc_ic_voice_search_api_material = 0x7f08002c;
    public static final int abc_item_background_holo_dark = 0x7f08002d;
    public static final int abc_item_background_holo_light = 0x7f08002e;
    public static final int abc_list_divider_material = 0x7f08002f;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
    public static final int abc_list_focused_holo = 0x7f080031;
    public static final int abc_list_longpressed_holo = 0x7f080032;
    public static final int abc_list_pressed_holo_dark = 0x7f080033;
    public static final int abc_list_pressed_holo_light = 0x7f080034;
    /**
     * Because each field is static final and set from a constant expression, the Java compiler
     * copies the number into every class that reads it. If a value here changes, classes compiled
     * against the old value keep the old number until they are recompiled, so this class and its
     * callers must be built together.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
    public static final int abc_list_selector_holo_dark = 0x7f080039;
    public static final int abc_list_selector_holo_light = 0x7f08003a;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
    public static final int abc_ratingbar_indicator_material = 0x7f08003d;
    public static final int abc_ratingbar_material = 0x7f08003e;
    public static final int abc_ratingbar_small_material = 0x7f08003f;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
    public static final int abc_seekbar_thumb_material = 0x7f080045;
    public static final int abc_seekbar_tick_mark_material = 0x7f080046;
    public static final int abc_seekbar_track_material = 0x7f080047;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
    public static final int abc_spinner_textfield_background_material = 0x7f080049;
    public static final int abc_switch_thumb_material = 0x7f08004a;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
    public static final int abc_tab_indicator_material = 0x7f08004c;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
    public static final int abc_text_cursor_material = 0x7f08004e;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_material = 0x7f080059;
    /**
     * Entry 0x5a (90) is followed on the next line by entry 0x5c (92), so the IDs are not one
     * apart everywhere. Never derive a neighbouring drawable by adding or subtracting from a known
     * ID; read the field by name instead.
     */
    public static final int abc_vector_test = 0x7f08005a;
    public static final int app_default_content_image = 0x7f08005c;
    public static final int avd_hide_password = 0x7f080063;
    public static final int avd_show_password = 0x7f080064;
    /**
     * The base_ run starts at entry 0x65 (101) and is contiguous up to base_video_play at 0x9d
     * (157). Within a run the values are ordered by name, so inserting a name that sorts inside
     * the run would push every later value up by one on the next build, which is another reason
     * callers must refer to fields, never to raw numbers.
     */
    public static final int base_bg_all_round_normal = 0x7f080065;
    public static final int base_bottom_dialog_title_bg = 0x7f080066;
    public static final int base_bottom_left_right_round = 0x7f080067;
    public static final int base_btn_cancel_bg_normal = 0x7f080068;
    public static final int base_btn_cancel_bg_pressed = 0x7f080069;
    /**
     * The normal, pressed and selector names above are three distinct entries, 0x68, 0x69 and
     * 0x6a. All are plain ints, so passing the pressed ID where the selector was meant compiles
     * without complaint and simply shows a different drawable; only the field name tells them
     * apart.
     */
    public static final int base_btn_cancel_bg_selector = 0x7f08006a;
    public static final int base_btn_ok_bg_normal = 0x7f08006b;
    public static final int base_btn_ok_bg_pressed = 0x7f08006c;
    public static final int base_btn_ok_bg_selector = 0x7f08006d;
    public static final int base_close = 0x7f08006e;
    public static final int base_close_icon = 0x7f08006f;
    public static final int base_collect = 0x7f080070;
    public static final int base_collected = 0x7f080071;
    public static final int base_comment_bg_normal = 0x7f080072;
    public static final int base_comment_default_icon = 0x7f080073;
    public static final int base_comment_fresh = 0x7f080074;
    public static final int base_comment_item_bg = 0x7f080075;
    public static final int base_comment_load_bg = 0x7f080076;
    public static final int base_comment_load_fg = 0x7f080077;
    public static final int base_comment_score_dialog_bg = 0x7f080078;
    public static final int base_delete = 0x7f080079;
    public static final int base_ic_arrow_back_black = 0x7f08007a;
    /**
     * These fields carry no annotation and are bare ints, so the compiler accepts one anywhere an
     * int fits, including APIs that expect a string, color or layout ID. A drawable ID passed to
     * such an API fails only at runtime, typically with Resources.NotFoundException or a
     * wrong-type error, so each use site should be checked by hand.
     */
    public static final int base_layer_list_progress = 0x7f08007b;
    public static final int base_long_btn_bg = 0x7f08007c;
    public static final int base_long_btn_bg_blue = 0x7f08007d;
    public static final int base_long_btn_disable = 0x7f08007e;
    public static final int base_long_btn_disable_blue = 0x7f08007f;
    public static final int base_long_btn_normal = 0x7f080080;
    public static final int base_long_btn_normal_blue = 0x7f080081;
    public static final int base_long_btn_pressed = 0x7f080082;
    public static final int base_long_btn_pressed_blue = 0x7f080083;
    public static final int base_mute = 0x7f080084;
    public static final int base_radio_select_radius = 0x7f080085;
    public static final int base_radio_unselect_radius = 0x7f080086;
    public static final int base_refresh_down = 0x7f080087;
    public static final int base_refresh_up = 0x7f080088;
    public static final int base_retry_connect_network_bg = 0x7f080089;
    public static final int base_retry_connect_network_normal_bg = 0x7f08008a;
    public static final int base_retry_connect_network_pressed_bg = 0x7f08008b;
    public static final int base_right_arrow = 0x7f08008c;
    public static final int base_score_bg = 0x7f08008d;
    public static final int base_score_icon = 0x7f08008e;
    public static final int base_score_toast_bg = 0x7f08008f;
    /**
     * Keep the name spelled as it is: every source reference compiles against this exact
     * identifier, and a lookup by name through Resources.getIdentifier must use the resource's own
     * name string, which this field name mirrors. Renaming the field alone breaks callers without
     * changing the resource.
     */
    public static final int base_shap_submit = 0x7f080090;
    public static final int base_shape_comment_bg = 0x7f080091;
    public static final int base_shape_progress_bg = 0x7f080092;
    public static final int base_shape_progress_finish_bg = 0x7f080093;
    public static final int base_shape_progress_nomal = 0x7f080094;
    public static final int base_shape_progressbar_progress = 0x7f080095;
    public static final int base_share = 0x7f080096;
    public static final int base_share_session = 0x7f080097;
    public static final int base_share_timeline = 0x7f080098;
    public static final int base_top_left_right_round = 0x7f080099;
    public static final int base_unmute = 0x7f08009a;
    public static final int base_vertical_item_view_bg = 0x7f08009b;
    public static final int base_vertical_item_view_pressed_bg = 0x7f08009c;
    /**
     * Last base_ entry at 0x9d (157); the next constant jumps to 0xa5 (165), another place where
     * consecutive fields are not consecutive numbers.
     */
    public static final int base_video_play = 0x7f08009d;
    public static final int bg_emoji_panel_normal = 0x7f0800a5;
    public static final int bg_emoji_panel_press = 0x7f0800a6;
    public static final int bg_emoji_type = 0x7f0800a7;
    public static final int bg_smile_face = 0x7f0800a9;
    public static final int bg_txt_stroke_white = 0x7f0800aa;
    public static final int bg_txt_stroke_white_bottom = 0x7f0800ab;
    public static final int bg_txt_stroke_white_middle = 0x7f0800ac;
    public static final int bg_txt_stroke_white_top = 0x7f0800ad;
    /**
     * The comm_ run covers entries 0xca to 0xd6 (202 to 214), thirteen constants one apart. The
     * contiguity holds only for this generated set; it is not a promise that survives a rebuild
     * with a changed resource list.
     */
    public static final int comm_titlebar_back_normal = 0x7f0800ca;
    public static final int comm_titlebar_bottom_shadow = 0x7f0800cb;
    public static final int comm_titlebar_close_normal = 0x7f0800cc;
    public static final int comm_titlebar_close_selector = 0x7f0800cd;
    public static final int comm_titlebar_delete_normal = 0x7f0800ce;
    public static final int comm_titlebar_layout_selector = 0x7f0800cf;
    public static final int comm_titlebar_progress_circular = 0x7f0800d0;
    public static final int comm_titlebar_progress_draw = 0x7f0800d1;
    public static final int comm_titlebar_reback_selector = 0x7f0800d2;
    public static final int comm_titlebar_search_gray_shape = 0x7f0800d3;
    public static final int comm_titlebar_search_normal = 0x7f0800d4;
    public static final int comm_titlebar_search_white_shape = 0x7f0800d5;
    public static final int comm_titlebar_voice = 0x7f0800d6;
    public static final int compose_emotion_delete_highlighted = 0x7f0800d7;
    /**
     * The d_ run spans entries 0xd8 (216) to 0x11c (284), which is 69 values for the 69 constants
     * in the run, so here every index in the range is used. Code that iterates this set should
     * still list the fields explicitly, since an added or removed name in the run shifts the
     * values after it.
     */
    public static final int d_aini = 0x7f0800d8;
    public static final int d_aoteman = 0x7f0800d9;
    public static final int d_baibai = 0x7f0800da;
    public static final int d_baobao = 0x7f0800db;
    public static final int d_beishang = 0x7f0800dc;
    public static final int d_bishi = 0x7f0800dd;
    public static final int d_bizui = 0x7f0800de;
    public static final int d_chanzui = 0x7f0800df;
    public static final int d_chijing = 0x7f0800e0;
    public static final int d_dahaqi = 0x7f0800e1;
    public static final int d_dalian = 0x7f0800e2;
    public static final int d_ding = 0x7f0800e3;
    public static final int d_doge = 0x7f0800e4;
    public static final int d_erha = 0x7f0800e5;
    public static final int d_feizao = 0x7f0800e6;
    public static final int d_ganmao = 0x7f0800e7;
    public static final int d_guzhang = 0x7f0800e8;
    public static final int d_haha = 0x7f0800e9;
    public static final int d_haixiu = 0x7f0800ea;
    public static final int d_han = 0x7f0800eb;
    public static final int d_hehe = 0x7f0800ec;
    public static final int d_heixian = 0x7f0800ed;
    public static final int d_heng = 0x7f0800ee;
    public static final int d_huaixiao = 0x7f0800ef;
    public static final int d_huaxin = 0x7f0800f0;
    public static final int d_jiyan = 0x7f0800f1;
    public static final int d_keai = 0x7f0800f2;
    public static final int d_kelian = 0x7f0800f3;
    public static final int d_ku = 0x7f0800f4;
    public static final int d_kulou = 0x7f0800f5;
    public static final int d_kun = 0x7f0800f6;
    public static final int d_landelini = 0x7f0800f7;
    public static final int d_lang = 0x7f0800f8;
    public static final int d_lei = 0x7f0800f9;
    public static final int d_miao = 0x7f0800fa;
    public static final int d_nanhaier = 0x7f0800fb;
    public static final int d_nu = 0x7f0800fc;
    public static final int d_numa = 0x7f0800fd;
    public static final int d_nvhaier = 0x7f0800fe;
    public static final int d_qian = 0x7f0800ff;
    public static final int d_qinqin = 0x7f080100;
    public static final int d_shayan = 0x7f080101;
    public static final int d_shengbing = 0x7f080102;
    public static final int d_shenshou = 0x7f080103;
    public static final int d_shiwang = 0x7f080104;
    public static final int d_shuai = 0x7f080105;
    public static final int d_shuijiao = 0x7f080106;
    public static final int d_sikao = 0x7f080107;
    public static final int d_taikaixin = 0x7f080108;
    public static final int d_tanshou = 0x7f080109;
    public static final int d_tian = 0x7f08010a;
    public static final int d_touxiao = 0x7f08010b;
    public static final int d_tu = 0x7f08010c;
    public static final int d_tuzi = 0x7f08010d;
    public static final int d_wabishi = 0x7f08010e;
    public static final int d_weiqu = 0x7f08010f;
    public static final int d_wu = 0x7f080110;
    public static final int d_xiaoku = 0x7f080111;
    public static final int d_xiongmao = 0x7f080112;
    public static final int d_xixi = 0x7f080113;
    public static final int d_xu = 0x7f080114;
    public static final int d_yinxian = 0x7f080115;
    public static final int d_yiwen = 0x7f080116;
    public static final int d_youhengheng = 0x7f080117;
    public static final int d_yun = 0x7f080118;
    public static final int d_zhuakuang = 0x7f080119;
    public static final int d_zhutou = 0x7f08011a;
    public static final int d_zuiyou = 0x7f08011b;
    public static final int d_zuohengheng = 0x7f08011c;
    /**
     * default_image_background (0x11d) and default_image_bg (0x11e) are two different entries
     * despite the similar names; picking one for the other is not caught by the compiler and just
     * shows a different image.
     */
    public static final int default_image_background = 0x7f08011d;
    public static final int default_image_bg = 0x7f08011e;
    public static final int design_bottom_navigation_item_background = 0x7f08011f;
    public static final int design_fab_background = 0x7f080120;
    public static final int design_ic_visibility = 0x7f080121;
    public static final int design_ic_visibility_off = 0x7f080122;
    public static final int design_password_eye = 0x7f080123;
    public static final int design_snackbar_background = 0x7f080124;
    /**
     * The f_ run is eight constants at entries 0x12f to 0x136 (303 to 310), again one apart; the
     * gap before it runs from the design_ entry at 0x124 (292).
     */
    public static final int f_geili = 0x7f08012f;
    public static final int f_hufen = 0x7f080130;
    public static final int f_jiong = 0x7f080131;
    public static final int f_meng = 0x7f080132;
    public static final int f_shenma = 0x7f080133;
    public static final int f_v5 = 0x7f080134;
    public static final int f_xi = 0x7f080135;
    public static final int f_zhi = 0x7f080136;
    /**
     * The fox_ run covers entries 0x143 (323) through 0x166 (358), 36 constants with no gaps
     * between them.
     */
    public static final int fox_ad_btn_back_normal = 0x7f080143;
    public static final int fox_ad_icon = 0x7f080144;
    /**
     * Use this name as it stands; the field and the resource entry name must agree for both source
     * references and name-based lookups to keep working.
     */
    public static final int fox_app_iocn_default = 0x7f080145;
    public static final int fox_btn_back = 0x7f080146;
    public static final int fox_close = 0x7f080147;
    public static final int fox_count_down = 0x7f080148;
    public static final int fox_dialog_download_bar = 0x7f080149;
    public static final int fox_dialog_download_shape = 0x7f08014a;
    public static final int fox_dobber_plush01_icon = 0x7f08014b;
    public static final int fox_download = 0x7f08014c;
    public static final int fox_download_dialog_top = 0x7f08014d;
    public static final int fox_download_shape = 0x7f08014e;
    public static final int fox_icon_close = 0x7f08014f;
    public static final int fox_icon_close_black = 0x7f080150;
    public static final int fox_icon_close_download = 0x7f080151;
    public static final int fox_icon_kefu = 0x7f080152;
    public static final int fox_icon_message_left = 0x7f080153;
    public static final int fox_icon_message_right = 0x7f080154;
    public static final int fox_jf_close = 0x7f080155;
    public static final int fox_new_close = 0x7f080156;
    public static final int fox_notification_download = 0x7f080157;
    public static final int fox_notification_install = 0x7f080158;
    public static final int fox_notification_open = 0x7f080159;
    public static final int fox_progress = 0x7f08015a;
    public static final int fox_progress_bar_horizontal = 0x7f08015b;
    public static final int fox_shape_jf = 0x7f08015c;
    public static final int fox_shape_jf_title = 0x7f08015d;
    public static final int fox_shape_oval_dp8 = 0x7f08015e;
    public static final int fox_shape_radius_dp16 = 0x7f08015f;
    /**
     * The letters and digits after dp25_ in this name and the next are just part of the identifier
     * and have no link to the stored ID 0x7f080160 or its neighbour 0x7f080161.
     */
    public static final int fox_shape_radius_dp25_f7f8fa = 0x7f080160;
    public static final int fox_shape_radius_dp25_ff4444 = 0x7f080161;
    public static final int fox_shape_radius_dp7 = 0x7f080162;
    public static final int fox_xpopup_round15_bg = 0x7f080163;
    public static final int fox_xpopup_round3_bg = 0x7f080164;
    public static final int fox_xpopup_round3_dark_bg = 0x7f080165;
    public static final int fox_xpopup_shadow = 0x7f080166;
    /**
     * The gdt_ run spans entries 0x173 (371) to 0x18a (394), 24 contiguous constants.
     */
    public static final int gdt_ic_back = 0x7f080173;
    public static final int gdt_ic_browse = 0x7f080174;
    public static final int gdt_ic_download = 0x7f080175;
    public static final int gdt_ic_enter_fullscreen = 0x7f080176;
    public static final int gdt_ic_exit_fullscreen = 0x7f080177;
    public static final int gdt_ic_express_back_to_port = 0x7f080178;
    public static final int gdt_ic_express_close = 0x7f080179;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f08017a;
    public static final int gdt_ic_express_pause = 0x7f08017b;
    public static final int gdt_ic_express_play = 0x7f08017c;
    public static final int gdt_ic_express_volume_off = 0x7f08017d;
    public static final int gdt_ic_express_volume_on = 0x7f08017e;
    public static final int gdt_ic_native_back = 0x7f08017f;
    public static final int gdt_ic_native_download = 0x7f080180;
    public static final int gdt_ic_native_volume_off = 0x7f080181;
    public static final int gdt_ic_native_volume_on = 0x7f080182;
    public static final int gdt_ic_pause = 0x7f080183;
    public static final int gdt_ic_play = 0x7f080184;
    public static final int gdt_ic_progress_thumb_normal = 0x7f080185;
    public static final int gdt_ic_replay = 0x7f080186;
    public static final int gdt_ic_seekbar_background = 0x7f080187;
    public static final int gdt_ic_seekbar_progress = 0x7f080188;
    public static final int gdt_ic_volume_off = 0x7f080189;
    public static final int gdt_ic_volume_on = 0x7f08018a;
    /**
     * The h_ run holds ten constants at entries 0x18b (395) through 0x194 (404), directly
     * following the gdt_ run with no gap.
     */
    public static final int h_buyao = 0x7f08018b;
    public static final int h_good = 0x7f08018c;
    public static final int h_haha = 0x7f08018d;
    public static final int h_lai = 0x7f08018e;
    public static final int h_ok = 0x7f08018f;
    public static final int h_ruo = 0x7f080190;
    public static final int h_woshou = 0x7f080191;
    public static final int h_ye = 0x7f080192;
    public static final int h_zan = 0x7f080193;
    public static final int h_zuoyi = 0x7f080194;
    /**
     * The ic_ constants are not contiguous: 0x197 (407), 0x198 (408), then 0x19e (414) on
     * ic_emoji_click. Any table built over these must be written out field by field.
     */
    public static final int ic_arrow_back_white = 0x7f080197;
    public static final int ic_base_cancel = 0x7f080198;
    public static final int ic_emoji_click = 0x7f08019e;
    public static final int ic_emotion_inputmethod = 0x7f08019f;
    public static final int ic_emotion_pic = 0x7f0801a0;
    public static final int ic_grey_right = 0x7f0801a2;
    public static final int ic_launcher_background = 0x7f0801a5;
    public static final int ic_launcher_foreground = 0x7f0801a6;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801a8;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801a9;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801aa;
    public static final int icon_close = 0x7f0801b4;
    public static final int icon_default_image = 0x7f0801b5;
    public static final int icon_jf_down = 0x7f0801b6;
    public static final int icon_jf_user = 0x7f0801b7;
    public static final int icon_jf_wechat = 0x7f0801b8;
    public static final int icon_magic_logo = 0x7f0801b9;
    /**
     * The jz_ run covers entries 0x1bb (443) through 0x1e2 (482), 40 contiguous constants.
     */
    public static final int jz_add_volume = 0x7f0801bb;
    public static final int jz_back_normal = 0x7f0801bc;
    public static final int jz_back_pressed = 0x7f0801bd;
    public static final int jz_back_tiny_normal = 0x7f0801be;
    public static final int jz_back_tiny_pressed = 0x7f0801bf;
    public static final int jz_backward_icon = 0x7f0801c0;
    /**
     * Battery levels follow string order, not numeric order: level_10 is 0x1c1, level_100 is 0x1c2
     * and level_30 is 0x1c3, because "100" sorts before "30". Mapping a battery percentage to an
     * icon therefore needs an explicit choice per range; computing an ID from the percentage would
     * pick the wrong entry.
     */
    public static final int jz_battery_level_10 = 0x7f0801c1;
    public static final int jz_battery_level_100 = 0x7f0801c2;
    public static final int jz_battery_level_30 = 0x7f0801c3;
    public static final int jz_battery_level_50 = 0x7f0801c4;
    public static final int jz_battery_level_70 = 0x7f0801c5;
    public static final int jz_battery_level_90 = 0x7f0801c6;
    public static final int jz_bottom_bg = 0x7f0801c7;
    public static final int jz_bottom_progress = 0x7f0801c8;
    public static final int jz_bottom_seek_progress = 0x7f0801c9;
    public static final int jz_bottom_seek_thumb = 0x7f0801ca;
    public static final int jz_brightness_video = 0x7f0801cb;
    public static final int jz_clarity_popwindow_bg = 0x7f0801cc;
    public static final int jz_click_back_selector = 0x7f0801cd;
    public static final int jz_click_back_tiny_selector = 0x7f0801ce;
    public static final int jz_click_pause_selector = 0x7f0801cf;
    public static final int jz_click_play_selector = 0x7f0801d0;
    public static final int jz_click_replay_selector = 0x7f0801d1;
    public static final int jz_close_volume = 0x7f0801d2;
    public static final int jz_dialog_progress = 0x7f0801d3;
    public static final int jz_dialog_progress_bg = 0x7f0801d4;
    public static final int jz_enlarge = 0x7f0801d5;
    public static final int jz_forward_icon = 0x7f0801d6;
    public static final int jz_loading = 0x7f0801d7;
    public static final int jz_loading_bg = 0x7f0801d8;
    public static final int jz_pause_normal = 0x7f0801d9;
    public static final int jz_pause_pressed = 0x7f0801da;
    public static final int jz_play_normal = 0x7f0801db;
    public static final int jz_play_pressed = 0x7f0801dc;
    public static final int jz_restart_normal = 0x7f0801dd;
    public static final int jz_restart_pressed = 0x7f0801de;
    public static final int jz_seek_thumb_normal = 0x7f0801df;
    public static final int jz_seek_thumb_pressed = 0x7f0801e0;
    public static final int jz_shrink = 0x7f0801e1;
    public static final int jz_title_bg = 0x7f0801e2;
    public static final int l_shangxin = 0x7f0801e3;
    public static final int l_xin = 0x7f0801e4;
    public static final int loading_failed = 0x7f0801e6;
    public static final int loading_no_result = 0x7f0801e8;
    public static final int mtrl_snackbar_background = 0x7f0801ec;
    public static final int mtrl_tabs_default_indicator = 0x7f0801ed;
    public static final int mwi = 0x7f0801ee;
    public static final int navigation_empty_icon = 0x7f0801f6;
    /**
     * The notification_ entries run from 0x1f9 (505) to 0x203 (515); the notify_ pair follows at
     * 0x204 and 0x205.
     */
    public static final int notification_action_background = 0x7f0801f9;
    public static final int notification_bg = 0x7f0801fa;
    public static final int notification_bg_low = 0x7f0801fb;
    public static final int notification_bg_low_normal = 0x7f0801fc;
    public static final int notification_bg_low_pressed = 0x7f0801fd;
    public static final int notification_bg_normal = 0x7f0801fe;
    public static final int notification_bg_normal_pressed = 0x7f0801ff;
    public static final int notification_icon_background = 0x7f080200;
    public static final int notification_template_icon_bg = 0x7f080201;
    public static final int notification_template_icon_low_bg = 0x7f080202;
    public static final int notification_tile_bg = 0x7f080203;
    public static final int notify_panel_notification_icon_bg = 0x7f080204;
    public static final int notify_right_btn_bg = 0x7f080205;
    /**
     * The o_ run is twelve contiguous constants at entries 0x20a (522) through 0x215 (533).
     */
    public static final int o_dangao = 0x7f08020a;
    public static final int o_feiji = 0x7f08020b;
    public static final int o_ganbei = 0x7f08020c;
    public static final int o_huatong = 0x7f08020d;
    public static final int o_lazhu = 0x7f08020e;
    public static final int o_liwu = 0x7f08020f;
    public static final int o_lvsidai = 0x7f080210;
    public static final int o_weibo = 0x7f080211;
    public static final int o_weiguan = 0x7f080212;
    public static final int o_yinyue = 0x7f080213;
    public static final int o_zhaoxiangji = 0x7f080214;
    public static final int o_zhong = 0x7f080215;
    public static final int personal_default_icon = 0x7f08021a;
    public static final int post_comment_icon = 0x7f08021d;
    public static final int progress_bar_bg = 0x7f08021e;
    public static final int radio_btn_bg = 0x7f080224;
    public static final int retry_bg = 0x7f080235;
    public static final int scan_light = 0x7f080236;
    public static final int score_icon_green = 0x7f080238;
    public static final int score_icon_white = 0x7f080239;
    public static final int shape = 0x7f080247;
    public static final int tooltip_frame_dark = 0x7f08025d;
    public static final int tooltip_frame_light = 0x7f08025e;
    /**
     * The tt_ run is the largest here, entries 0x262 (610) through 0x2da (730), which is 121
     * values for 121 constants, so it has no gaps.
     */
    public static final int tt_ad_backup_bk = 0x7f080262;
    public static final int tt_ad_backup_bk2 = 0x7f080263;
    public static final int tt_ad_cover_btn_begin_bg = 0x7f080264;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f080265;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f080266;
    public static final int tt_ad_logo = 0x7f080267;
    public static final int tt_ad_logo_background = 0x7f080268;
    public static final int tt_ad_logo_reward_full = 0x7f080269;
    public static final int tt_ad_logo_small = 0x7f08026a;
    public static final int tt_ad_logo_small_rectangle = 0x7f08026b;
    public static final int tt_ad_skip_btn_bg = 0x7f08026c;
    public static final int tt_app_detail_back_btn = 0x7f08026d;
    public static final int tt_app_detail_bg = 0x7f08026e;
    public static final int tt_app_detail_black = 0x7f08026f;
    public static final int tt_app_detail_info = 0x7f080270;
    public static final int tt_appdownloader_action_bg = 0x7f080271;
    public static final int tt_appdownloader_action_new_bg = 0x7f080272;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f080273;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f080274;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f080275;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080276;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080277;
    public static final int tt_back_video = 0x7f080278;
    public static final int tt_backup_btn_1 = 0x7f080279;
    public static final int tt_backup_btn_2 = 0x7f08027a;
    public static final int tt_browser_download_selector = 0x7f08027b;
    public static final int tt_browser_progress_style = 0x7f08027c;
    public static final int tt_circle_solid_mian = 0x7f08027d;
    public static final int tt_close_move_detail = 0x7f08027e;
    public static final int tt_close_move_details_normal = 0x7f08027f;
    public static final int tt_close_move_details_pressed = 0x7f080280;
    public static final int tt_comment_tv = 0x7f080281;
    public static final int tt_common_download_bg = 0x7f080282;
    public static final int tt_common_download_btn_bg = 0x7f080283;
    public static final int tt_custom_dialog_bg = 0x7f080284;
    public static final int tt_detail_video_btn_bg = 0x7f080285;
    /**
     * Keep the spelling of this name and the similar ones below as they stand, since the field
     * name must match the packaged resource name for references and name-based lookups alike.
     */
    public static final int tt_dislike_bottom_seletor = 0x7f080286;
    public static final int tt_dislike_cancle_bg_selector = 0x7f080287;
    public static final int tt_dislike_dialog_bg = 0x7f080288;
    public static final int tt_dislike_flowlayout_tv_bg = 0x7f080289;
    public static final int tt_dislike_icon = 0x7f08028a;
    public static final int tt_dislike_icon2 = 0x7f08028b;
    public static final int tt_dislike_middle_seletor = 0x7f08028c;
    public static final int tt_dislike_son_tag = 0x7f08028d;
    public static final int tt_dislike_top_bg = 0x7f08028e;
    public static final int tt_dislike_top_seletor = 0x7f08028f;
    public static final int tt_download_btn_bg = 0x7f080290;
    public static final int tt_download_corner_bg = 0x7f080291;
    public static final int tt_download_dialog_btn_bg = 0x7f080292;
    public static final int tt_draw_back_bg = 0x7f080293;
    public static final int tt_enlarge_video = 0x7f080294;
    public static final int tt_forward_video = 0x7f080295;
    public static final int tt_install_bk = 0x7f080296;
    public static final int tt_install_btn_bk = 0x7f080297;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f080298;
    public static final int tt_leftbackicon_selector = 0x7f080299;
    public static final int tt_leftbackicon_selector_for_dark = 0x7f08029a;
    public static final int tt_lefterbackicon_titlebar = 0x7f08029b;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f08029c;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f08029d;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f08029e;
    public static final int tt_mute = 0x7f08029f;
    public static final int tt_mute_btn_bg = 0x7f0802a0;
    public static final int tt_new_pause_video = 0x7f0802a1;
    public static final int tt_new_pause_video_press = 0x7f0802a2;
    public static final int tt_new_play_video = 0x7f0802a3;
    public static final int tt_normalscreen_loading = 0x7f0802a4;
    public static final int tt_open_app_detail_download_btn_bg = 0x7f0802a5;
    public static final int tt_open_app_detail_list_item = 0x7f0802a6;
    public static final int tt_play_movebar_textpage = 0x7f0802a7;
    public static final int tt_playable_btn_bk = 0x7f0802a8;
    public static final int tt_playable_l_logo = 0x7f0802a9;
    public static final int tt_playable_progress_style = 0x7f0802aa;
    public static final int tt_refreshing_video_textpage = 0x7f0802ab;
    public static final int tt_refreshing_video_textpage_normal = 0x7f0802ac;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f0802ad;
    public static final int tt_reward_countdown_bg = 0x7f0802ae;
    public static final int tt_reward_dislike_icon = 0x7f0802af;
    public static final int tt_reward_full_new_bar_bg = 0x7f0802b0;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f0802b1;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f0802b2;
    public static final int tt_reward_video_download_btn_bg = 0x7f0802b3;
    public static final int tt_right_arrow = 0x7f0802b4;
    public static final int tt_seek_progress = 0x7f0802b5;
    public static final int tt_seek_thumb = 0x7f0802b6;
    public static final int tt_seek_thumb_fullscreen = 0x7f0802b7;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f0802b8;
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f0802b9;
    public static final int tt_seek_thumb_normal = 0x7f0802ba;
    public static final int tt_seek_thumb_press = 0x7f0802bb;
    public static final int tt_shadow_btn_back = 0x7f0802bc;
    public static final int tt_shadow_btn_back_withoutnight = 0x7f0802bd;
    public static final int tt_shadow_fullscreen_top = 0x7f0802be;
    public static final int tt_shadow_lefterback_titlebar = 0x7f0802bf;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f0802c0;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0802c1;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0802c2;
    public static final int tt_shrink_fullscreen = 0x7f0802c3;
    public static final int tt_shrink_video = 0x7f0802c4;
    public static final int tt_skip_text_bg = 0x7f0802c5;
    public static final int tt_splash_ad_logo = 0x7f0802c6;
    public static final int tt_splash_mute = 0x7f0802c7;
    public static final int tt_splash_unmute = 0x7f0802c8;
    public static final int tt_star_empty_bg = 0x7f0802c9;
    public static final int tt_star_full_bg = 0x7f0802ca;
    public static final int tt_stop_movebar_textpage = 0x7f0802cb;
    public static final int tt_suggestion_logo = 0x7f0802cc;
    public static final int tt_titlebar_close_drawable = 0x7f0802cd;
    public static final int tt_titlebar_close_for_dark = 0x7f0802ce;
    public static final int tt_titlebar_close_press = 0x7f0802cf;
    public static final int tt_titlebar_close_press_for_dark = 0x7f0802d0;
    public static final int tt_titlebar_close_seletor = 0x7f0802d1;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f0802d2;
    public static final int tt_unmute = 0x7f0802d3;
    public static final int tt_video_black_desc_gradient = 0x7f0802d4;
    public static final int tt_video_close_drawable = 0x7f0802d5;
    public static final int tt_video_loading_progress_bar = 0x7f0802d6;
    public static final int tt_video_progress_drawable = 0x7f0802d7;
    public static final int tt_video_traffic_continue_play_bg = 0x7f0802d8;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f0802d9;
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0802da;
    /**
     * The ttdownloader_ run follows tt_ directly, eleven constants at entries 0x2db (731) through
     * 0x2e5 (741).
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f0802db;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f0802dc;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f0802dd;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f0802de;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f0802df;
    public static final int ttdownloader_bg_transparent = 0x7f0802e0;
    public static final int ttdownloader_bg_white_corner = 0x7f0802e1;
    public static final int ttdownloader_dash_line = 0x7f0802e2;
    public static final int ttdownloader_icon_back_arrow = 0x7f0802e3;
    public static final int ttdownloader_icon_download = 0x7f0802e4;
    public static final int ttdownloader_icon_yes = 0x7f0802e5;
    public static final int video_poster = 0x7f0802f7;
    /**
     * The w_ run is seven constants at entries 0x2fb (763) through 0x301 (769).
     */
    public static final int w_fuyun = 0x7f0802fb;
    public static final int w_shachenbao = 0x7f0802fc;
    public static final int w_taiyang = 0x7f0802fd;
    public static final int w_weifeng = 0x7f0802fe;
    public static final int w_xianhua = 0x7f0802ff;
    public static final int w_xiayu = 0x7f080300;
    public static final int w_yueliang = 0x7f080301;
    /**
     * The zq_ run holds nine constants at entries 0x309 (777) through 0x311 (785).
     */
    public static final int zq_back_green = 0x7f080309;
    public static final int zq_base_retry_connect_network_bg = 0x7f08030a;
    public static final int zq_base_retry_connect_network_normal_bg = 0x7f08030b;
    public static final int zq_base_retry_connect_network_pressed_bg = 0x7f08030c;
    public static final int zq_error = 0x7f08030d;
    public static final int zq_loading = 0x7f08030e;
    public static final int zq_loading_failed = 0x7f08030f;
    public static final int zq_loading_no_result = 0x7f080310;
    /**
     * Highest entry in the class is 0x311 (785) and the lowest is 0x007 (7), a span of 779 index
     * values holding 571 constants, so a field's position in this list cannot be used to compute
     * its ID.
     */
    public static final int zq_sdk_notification = 0x7f080311;
}
