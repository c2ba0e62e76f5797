/*
 * Maps readable names to fixed int values, one per drawable, so other code can name an image or
 * shape instead of writing a raw number. The class has no methods and no changing state: all 589
 * members are public static final int fields with literal values, and Java treats each one as a
 * compile-time constant that is copied into any class that reads it. Names appear in character
 * order and the values rise with them, leaving gaps wherever a number has no name here. No call
 * order matters, because reading a field is the whole interface.
 */
package com.elvevan.videocategory;

/**
 * Declared final, so no subclass can add or shadow entries. No constructor is written, so Java
 * supplies a public no-argument one, but an instance would carry nothing: every field is static
 * and is read through the class itself, as in R$drawable.base_close. Because the fields are
 * constant expressions, they can serve as case labels in a switch over an int and can be compared
 * with ==.
 */
public final class R$drawable {
    /**
     * Smallest value in the class. Within this abc_ run each later field adds exactly one, so
     * abc_vector_test, 83 entries further down, holds 2131230727 + 83 = 2131230810. Callers
     * compiled against a field hold the literal number rather than a link to the field, so
     * changing a value here alone leaves them using the old number until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The _000 and _015 suffixes are compared as text, which is why the zero padding matters for
     * order. Both names share the prefix abc_btn_check_to_on_mtrl_ and first differ at '0' versus
     * '1', which puts _000 first at 2131230731 and _015 next at 2131230732.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    /**
     * The five-digit suffixes 00001 and 00012 sort as text, not as numbers. Because both have the
     * same width, the two orders agree: 00001 receives 2131230738 and 00012 receives the next
     * value, 2131230739.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    /**
     * Last member of the unbroken abc_ run. The value after it, 2131230811, has no field in this
     * class, so code holding that number finds no matching name here.
     */
    public static final int abc_vector_test = 2131230810;
    /**
     * The gaps widen from here. app_default_content_image is 2131230812, app_dot_default_shape
     * jumps to 2131230815 and avd_hide_password to 2131230819, which leaves 2131230813, 2131230814
     * and 2131230816 through 2131230818 unnamed. A gap only means that no name is declared for
     * those numbers; it does not shift the values of neighbouring fields.
     */
    public static final int app_default_content_image = 2131230812;
    public static final int app_dot_default_shape = 2131230815;
    public static final int avd_hide_password = 2131230819;
    public static final int avd_show_password = 2131230820;
    /**
     * Start of a 57-entry base_ run with no gaps: 2131230877 at base_video_play, minus 2131230821
     * here, plus one, gives 57, which matches the number of base_ fields.
     */
    public static final int base_bg_all_round_normal = 2131230821;
    public static final int base_bottom_dialog_title_bg = 2131230822;
    public static final int base_bottom_left_right_round = 2131230823;
    public static final int base_btn_cancel_bg_normal = 2131230824;
    public static final int base_btn_cancel_bg_pressed = 2131230825;
    /**
     * The normal, pressed and selector names form a trio by spelling only. Each is an independent
     * int that does not refer to the others, so nothing here links 2131230824, 2131230825 and
     * 2131230826. Choosing among them is entirely up to the calling code.
     */
    public static final int base_btn_cancel_bg_selector = 2131230826;
    public static final int base_btn_ok_bg_normal = 2131230827;
    public static final int base_btn_ok_bg_pressed = 2131230828;
    public static final int base_btn_ok_bg_selector = 2131230829;
    /**
     * base_close at 2131230830 sorts before base_close_icon at 2131230831 because a name that is a
     * prefix of another comes first. The two are separate entries: a caller gets whichever number
     * it passes, with no fallback from one to the other.
     */
    public static final int base_close = 2131230830;
    public static final int base_close_icon = 2131230831;
    /**
     * base_collect and base_collected differ by one, at 2131230832 and 2131230833. Code that
     * switches between them must hold both constants itself, since nothing here relates one to the
     * other.
     */
    public static final int base_collect = 2131230832;
    public static final int base_collected = 2131230833;
    public static final int base_comment_bg_normal = 2131230834;
    public static final int base_comment_default_icon = 2131230835;
    public static final int base_comment_fresh = 2131230836;
    public static final int base_comment_item_bg = 2131230837;
    public static final int base_comment_load_bg = 2131230838;
    public static final int base_comment_load_fg = 2131230839;
    public static final int base_comment_score_dialog_bg = 2131230840;
    public static final int base_delete = 2131230841;
    public static final int base_ic_arrow_back_black = 2131230842;
    public static final int base_layer_list_progress = 2131230843;
    public static final int base_long_btn_bg = 2131230844;
    public static final int base_long_btn_bg_blue = 2131230845;
    public static final int base_long_btn_disable = 2131230846;
    public static final int base_long_btn_disable_blue = 2131230847;
    public static final int base_long_btn_normal = 2131230848;
    public static final int base_long_btn_normal_blue = 2131230849;
    public static final int base_long_btn_pressed = 2131230850;
    public static final int base_long_btn_pressed_blue = 2131230851;
    /**
     * base_mute at 2131230852 and base_unmute at 2131230874 sit far apart despite their related
     * names, because order follows spelling: the names split at 'm' versus 'u', and 22 values lie
     * between them.
     */
    public static final int base_mute = 2131230852;
    public static final int base_radio_select_radius = 2131230853;
    public static final int base_radio_unselect_radius = 2131230854;
    public static final int base_refresh_down = 2131230855;
    public static final int base_refresh_up = 2131230856;
    public static final int base_retry_connect_network_bg = 2131230857;
    public static final int base_retry_connect_network_normal_bg = 2131230858;
    public static final int base_retry_connect_network_pressed_bg = 2131230859;
    public static final int base_right_arrow = 2131230860;
    public static final int base_score_bg = 2131230861;
    public static final int base_score_icon = 2131230862;
    public static final int base_score_toast_bg = 2131230863;
    /**
     * base_shap_submit, kept as spelled, comes before the base_shape_ names. After the shared
     * base_shap, the next characters are '_' (95) and 'e' (101), and the lower code sorts first,
     * so its value 2131230864 is one below base_shape_comment_bg.
     */
    public static final int base_shap_submit = 2131230864;
    public static final int base_shape_comment_bg = 2131230865;
    public static final int base_shape_progress_bg = 2131230866;
    public static final int base_shape_progress_finish_bg = 2131230867;
    public static final int base_shape_progress_nomal = 2131230868;
    /**
     * The same rule applies again: progress_nomal precedes progressbar_progress because '_' (95)
     * is below 'b' (98) at the first differing position, giving 2131230868 and then 2131230869.
     */
    public static final int base_shape_progressbar_progress = 2131230869;
    public static final int base_share = 2131230870;
    public static final int base_share_session = 2131230871;
    public static final int base_share_timeline = 2131230872;
    public static final int base_top_left_right_round = 2131230873;
    public static final int base_unmute = 2131230874;
    public static final int base_vertical_item_view_bg = 2131230875;
    public static final int base_vertical_item_view_pressed_bg = 2131230876;
    public static final int base_video_play = 2131230877;
    /**
     * The numbers skip from 2131230877 to 2131230885, so the seven values 2131230878 through
     * 2131230884 have no field in this class.
     */
    public static final int bg_emoji_panel_normal = 2131230885;
    public static final int bg_emoji_panel_press = 2131230886;
    public static final int bg_emoji_type = 2131230887;
    public static final int bg_smile_face = 2131230889;
    public static final int bg_txt_stroke_white = 2131230890;
    public static final int bg_txt_stroke_white_bottom = 2131230891;
    public static final int bg_txt_stroke_white_middle = 2131230892;
    public static final int bg_txt_stroke_white_top = 2131230893;
    /**
     * After bg_txt_stroke_white_top at 2131230893, the next value here is 2131230922, which leaves
     * 28 numbers unnamed. The comm_titlebar_ entries then run without gaps to 2131230934.
     */
    public static final int comm_titlebar_back_normal = 2131230922;
    public static final int comm_titlebar_bottom_shadow = 2131230923;
    public static final int comm_titlebar_close_normal = 2131230924;
    public static final int comm_titlebar_close_selector = 2131230925;
    public static final int comm_titlebar_delete_normal = 2131230926;
    public static final int comm_titlebar_layout_selector = 2131230927;
    public static final int comm_titlebar_progress_circular = 2131230928;
    public static final int comm_titlebar_progress_draw = 2131230929;
    public static final int comm_titlebar_reback_selector = 2131230930;
    public static final int comm_titlebar_search_gray_shape = 2131230931;
    public static final int comm_titlebar_search_normal = 2131230932;
    public static final int comm_titlebar_search_white_shape = 2131230933;
    public static final int comm_titlebar_voice = 2131230934;
    public static final int compose_emotion_delete_highlighted = 2131230935;
    /**
     * Start of a 69-entry d_ run with no gaps, from 2131230936 to 2131231004. Callers refer to
     * these names character for character, so renaming one requires the same change at every use
     * or compilation fails.
     */
    public static final int d_aini = 2131230936;
    public static final int d_aoteman = 2131230937;
    public static final int d_baibai = 2131230938;
    public static final int d_baobao = 2131230939;
    public static final int d_beishang = 2131230940;
    public static final int d_bishi = 2131230941;
    public static final int d_bizui = 2131230942;
    public static final int d_chanzui = 2131230943;
    public static final int d_chijing = 2131230944;
    public static final int d_dahaqi = 2131230945;
    public static final int d_dalian = 2131230946;
    public static final int d_ding = 2131230947;
    public static final int d_doge = 2131230948;
    public static final int d_erha = 2131230949;
    public static final int d_feizao = 2131230950;
    public static final int d_ganmao = 2131230951;
    public static final int d_guzhang = 2131230952;
    public static final int d_haha = 2131230953;
    public static final int d_haixiu = 2131230954;
    public static final int d_han = 2131230955;
    public static final int d_hehe = 2131230956;
    public static final int d_heixian = 2131230957;
    public static final int d_heng = 2131230958;
    public static final int d_huaixiao = 2131230959;
    public static final int d_huaxin = 2131230960;
    public static final int d_jiyan = 2131230961;
    public static final int d_keai = 2131230962;
    public static final int d_kelian = 2131230963;
    public static final int d_ku = 2131230964;
    public static final int d_kulou = 2131230965;
    public static final int d_kun = 2131230966;
    public static final int d_landelini = 2131230967;
    public static final int d_lang = 2131230968;
    public static final int d_lei = 2131230969;
    public static final int d_miao = 2131230970;
    public static final int d_nanhaier = 2131230971;
    public static final int d_nu = 2131230972;
    public static final int d_numa = 2131230973;
    public static final int d_nvhaier = 2131230974;
    public static final int d_qian = 2131230975;
    public static final int d_qinqin = 2131230976;
    public static final int d_shayan = 2131230977;
    public static final int d_shengbing = 2131230978;
    public static final int d_shenshou = 2131230979;
    public static final int d_shiwang = 2131230980;
    public static final int d_shuai = 2131230981;
    public static final int d_shuijiao = 2131230982;
    public static final int d_sikao = 2131230983;
    public static final int d_taikaixin = 2131230984;
    public static final int d_tanshou = 2131230985;
    public static final int d_tian = 2131230986;
    public static final int d_touxiao = 2131230987;
    public static final int d_tu = 2131230988;
    public static final int d_tuzi = 2131230989;
    public static final int d_wabishi = 2131230990;
    public static final int d_weiqu = 2131230991;
    public static final int d_wu = 2131230992;
    public static final int d_xiaoku = 2131230993;
    public static final int d_xiongmao = 2131230994;
    public static final int d_xixi = 2131230995;
    public static final int d_xu = 2131230996;
    public static final int d_yinxian = 2131230997;
    public static final int d_yiwen = 2131230998;
    public static final int d_youhengheng = 2131230999;
    public static final int d_yun = 2131231000;
    public static final int d_zhuakuang = 2131231001;
    public static final int d_zhutou = 2131231002;
    public static final int d_zuiyou = 2131231003;
    public static final int d_zuohengheng = 2131231004;
    /**
     * Each d_ name sorts before default_ because at the second character '_' (95) is lower than
     * 'e' (101). That is why this entry, 2131231005, follows d_zuohengheng at 2131231004.
     */
    public static final int default_image_background = 2131231005;
    public static final int default_image_bg = 2131231006;
    /**
     * The design_ entries continue the count from 2131231007 to 2131231012. After them,
     * edit_cursor_color jumps to 2131231019, which leaves six numbers unnamed.
     */
    public static final int design_bottom_navigation_item_background = 2131231007;
    public static final int design_fab_background = 2131231008;
    public static final int design_ic_visibility = 2131231009;
    public static final int design_ic_visibility_off = 2131231010;
    public static final int design_password_eye = 2131231011;
    public static final int design_snackbar_background = 2131231012;
    public static final int edit_cursor_color = 2131231019;
    /**
     * The f_ run covers eight consecutive values, 2131231023 through 2131231030, after three
     * unnamed numbers that follow edit_cursor_color.
     */
    public static final int f_geili = 2131231023;
    public static final int f_hufen = 2131231024;
    public static final int f_jiong = 2131231025;
    public static final int f_meng = 2131231026;
    public static final int f_shenma = 2131231027;
    public static final int f_v5 = 2131231028;
    public static final int f_xi = 2131231029;
    public static final int f_zhi = 2131231030;
    /**
     * The fox_ run holds 36 consecutive values, 2131231043 through 2131231078. Within it, names
     * that share a prefix, such as fox_icon_close, fox_icon_close_black and
     * fox_icon_close_download, sort shortest first.
     */
    public static final int fox_ad_btn_back_normal = 2131231043;
    public static final int fox_ad_icon = 2131231044;
    public static final int fox_app_iocn_default = 2131231045;
    public static final int fox_btn_back = 2131231046;
    public static final int fox_close = 2131231047;
    public static final int fox_count_down = 2131231048;
    public static final int fox_dialog_download_bar = 2131231049;
    public static final int fox_dialog_download_shape = 2131231050;
    public static final int fox_dobber_plush01_icon = 2131231051;
    public static final int fox_download = 2131231052;
    public static final int fox_download_dialog_top = 2131231053;
    public static final int fox_download_shape = 2131231054;
    public static final int fox_icon_close = 2131231055;
    public static final int fox_icon_close_black = 2131231056;
    public static final int fox_icon_close_download = 2131231057;
    public static final int fox_icon_kefu = 2131231058;
    public static final int fox_icon_message_left = 2131231059;
    public static final int fox_icon_message_right = 2131231060;
    public static final int fox_jf_close = 2131231061;
    public static final int fox_new_close = 2131231062;
    public static final int fox_notification_download = 2131231063;
    public static final int fox_notification_install = 2131231064;
    public static final int fox_notification_open = 2131231065;
    public static final int fox_progress = 2131231066;
    public static final int fox_progress_bar_horizontal = 2131231067;
    public static final int fox_shape_jf = 2131231068;
    public static final int fox_shape_jf_title = 2131231069;
    public static final int fox_shape_oval_dp8 = 2131231070;
    public static final int fox_shape_radius_dp16 = 2131231071;
    public static final int fox_shape_radius_dp25_f7f8fa = 2131231072;
    public static final int fox_shape_radius_dp25_ff4444 = 2131231073;
    public static final int fox_shape_radius_dp7 = 2131231074;
    public static final int fox_xpopup_round15_bg = 2131231075;
    public static final int fox_xpopup_round3_bg = 2131231076;
    public static final int fox_xpopup_round3_dark_bg = 2131231077;
    public static final int fox_xpopup_shadow = 2131231078;
    /**
     * The gdt_ entries fill 24 consecutive values, 2131231091 through 2131231114. The h_ run that
     * follows starts at 2131231115 with no gap.
     */
    public static final int gdt_ic_back = 2131231091;
    public static final int gdt_ic_browse = 2131231092;
    public static final int gdt_ic_download = 2131231093;
    public static final int gdt_ic_enter_fullscreen = 2131231094;
    public static final int gdt_ic_exit_fullscreen = 2131231095;
    public static final int gdt_ic_express_back_to_port = 2131231096;
    public static final int gdt_ic_express_close = 2131231097;
    public static final int gdt_ic_express_enter_fullscreen = 2131231098;
    public static final int gdt_ic_express_pause = 2131231099;
    public static final int gdt_ic_express_play = 2131231100;
    public static final int gdt_ic_express_volume_off = 2131231101;
    public static final int gdt_ic_express_volume_on = 2131231102;
    public static final int gdt_ic_native_back = 2131231103;
    public static final int gdt_ic_native_download = 2131231104;
    public static final int gdt_ic_native_volume_off = 2131231105;
    public static final int gdt_ic_native_volume_on = 2131231106;
    public static final int gdt_ic_pause = 2131231107;
    public static final int gdt_ic_play = 2131231108;
    public static final int gdt_ic_progress_thumb_normal = 2131231109;
    public static final int gdt_ic_replay = 2131231110;
    public static final int gdt_ic_seekbar_background = 2131231111;
    public static final int gdt_ic_seekbar_progress = 2131231112;
    public static final int gdt_ic_volume_off = 2131231113;
    public static final int gdt_ic_volume_on = 2131231114;
    public static final int h_buyao = 2131231115;
    public static final int h_good = 2131231116;
    public static final int h_haha = 2131231117;
    public static final int h_lai = 2131231118;
    public static final int h_ok = 2131231119;
    public static final int h_ruo = 2131231120;
    public static final int h_woshou = 2131231121;
    public static final int h_ye = 2131231122;
    public static final int h_zan = 2131231123;
    public static final int h_zuoyi = 2131231124;
    /**
     * From here the ic_ and icon_ names are spread out, at 2131231127, 2131231128 and then
     * 2131231134. The gap between two values therefore says nothing about how many names share a
     * prefix; only the relative order is fixed by spelling.
     */
    public static final int ic_arrow_back_white = 2131231127;
    public static final int ic_base_cancel = 2131231128;
    public static final int ic_emoji_click = 2131231134;
    public static final int ic_emotion_inputmethod = 2131231135;
    public static final int ic_emotion_pic = 2131231136;
    public static final int ic_grey_right = 2131231138;
    public static final int ic_launcher_background = 2131231141;
    public static final int ic_launcher_foreground = 2131231142;
    public static final int ic_mtrl_chip_checked_black = 2131231144;
    public static final int ic_mtrl_chip_checked_circle = 2131231145;
    public static final int ic_mtrl_chip_close_circle = 2131231146;
    public static final int icon_close = 2131231156;
    public static final int icon_default_image = 2131231157;
    public static final int icon_jf_down = 2131231158;
    public static final int icon_jf_user = 2131231159;
    public static final int icon_jf_wechat = 2131231160;
    public static final int icon_magic_logo = 2131231161;
    /**
     * The jz_ names cover 40 consecutive values, 2131231163 through 2131231202.
     */
    public static final int jz_add_volume = 2131231163;
    public static final int jz_back_normal = 2131231164;
    public static final int jz_back_pressed = 2131231165;
    public static final int jz_back_tiny_normal = 2131231166;
    public static final int jz_back_tiny_pressed = 2131231167;
    public static final int jz_backward_icon = 2131231168;
    /**
     * The battery names sort as text, not by the number in them. jz_battery_level_10 gets
     * 2131231169, then _100 gets 2131231170 because after the shared _10 the shorter name comes
     * first, and only then does _30 follow at 2131231171. Adding an offset to a base value
     * therefore cannot select a level in numeric order.
     */
    public static final int jz_battery_level_10 = 2131231169;
    public static final int jz_battery_level_100 = 2131231170;
    public static final int jz_battery_level_30 = 2131231171;
    public static final int jz_battery_level_50 = 2131231172;
    public static final int jz_battery_level_70 = 2131231173;
    public static final int jz_battery_level_90 = 2131231174;
    public static final int jz_bottom_bg = 2131231175;
    public static final int jz_bottom_progress = 2131231176;
    public static final int jz_bottom_seek_progress = 2131231177;
    public static final int jz_bottom_seek_thumb = 2131231178;
    public static final int jz_brightness_video = 2131231179;
    public static final int jz_clarity_popwindow_bg = 2131231180;
    public static final int jz_click_back_selector = 2131231181;
    public static final int jz_click_back_tiny_selector = 2131231182;
    public static final int jz_click_pause_selector = 2131231183;
    public static final int jz_click_play_selector = 2131231184;
    public static final int jz_click_replay_selector = 2131231185;
    public static final int jz_close_volume = 2131231186;
    public static final int jz_dialog_progress = 2131231187;
    public static final int jz_dialog_progress_bg = 2131231188;
    public static final int jz_enlarge = 2131231189;
    public static final int jz_forward_icon = 2131231190;
    public static final int jz_loading = 2131231191;
    public static final int jz_loading_bg = 2131231192;
    public static final int jz_pause_normal = 2131231193;
    public static final int jz_pause_pressed = 2131231194;
    public static final int jz_play_normal = 2131231195;
    public static final int jz_play_pressed = 2131231196;
    public static final int jz_restart_normal = 2131231197;
    public static final int jz_restart_pressed = 2131231198;
    public static final int jz_seek_thumb_normal = 2131231199;
    public static final int jz_seek_thumb_pressed = 2131231200;
    public static final int jz_shrink = 2131231201;
    public static final int jz_title_bg = 2131231202;
    /**
     * The two l_ entries are 2131231203 and 2131231204. After them, loading_failed at 2131231206
     * and loading_no_result at 2131231208 each skip one number.
     */
    public static final int l_shangxin = 2131231203;
    public static final int l_xin = 2131231204;
    public static final int loading_failed = 2131231206;
    public static final int loading_no_result = 2131231208;
    public static final int mtrl_snackbar_background = 2131231212;
    public static final int mtrl_tabs_default_indicator = 2131231213;
    public static final int mwi = 2131231214;
    public static final int navigation_empty_icon = 2131231222;
    /**
     * The notification_, notify_ and np_ names cover 14 consecutive values, 2131231225 through
     * 2131231238. notification_ sorts before notify_ because at the first difference 'i' (105) is
     * below 'y' (121).
     */
    public static final int notification_action_background = 2131231225;
    public static final int notification_bg = 2131231226;
    public static final int notification_bg_low = 2131231227;
    public static final int notification_bg_low_normal = 2131231228;
    public static final int notification_bg_low_pressed = 2131231229;
    public static final int notification_bg_normal = 2131231230;
    public static final int notification_bg_normal_pressed = 2131231231;
    public static final int notification_icon_background = 2131231232;
    public static final int notification_template_icon_bg = 2131231233;
    public static final int notification_template_icon_low_bg = 2131231234;
    public static final int notification_tile_bg = 2131231235;
    public static final int notify_panel_notification_icon_bg = 2131231236;
    public static final int notify_right_btn_bg = 2131231237;
    public static final int np_progressbar_btn_normal_bg = 2131231238;
    /**
     * The o_ run takes 12 consecutive values, 2131231242 through 2131231253.
     */
    public static final int o_dangao = 2131231242;
    public static final int o_feiji = 2131231243;
    public static final int o_ganbei = 2131231244;
    public static final int o_huatong = 2131231245;
    public static final int o_lazhu = 2131231246;
    public static final int o_liwu = 2131231247;
    public static final int o_lvsidai = 2131231248;
    public static final int o_weibo = 2131231249;
    public static final int o_weiguan = 2131231250;
    public static final int o_yinyue = 2131231251;
    public static final int o_zhaoxiangji = 2131231252;
    public static final int o_zhong = 2131231253;
    public static final int personal_default_icon = 2131231258;
    public static final int post_comment_icon = 2131231261;
    public static final int progress_bar_bg = 2131231262;
    public static final int radio_btn_bg = 2131231268;
    public static final int refresh_hot_search = 2131231282;
    public static final int refresh_hot_search_up = 2131231283;
    public static final int refresh_resource = 2131231284;
    public static final int retry_bg = 2131231285;
    public static final int scan_light = 2131231286;
    /**
     * score_icon_green and score_icon_white are neighbouring values, 2131231288 and 2131231289.
     * Nothing here pairs them beyond the shared prefix.
     */
    public static final int score_icon_green = 2131231288;
    public static final int score_icon_white = 2131231289;
    public static final int search_back = 2131231291;
    public static final int search_bg = 2131231292;
    public static final int search_button = 2131231293;
    public static final int search_delete = 2131231294;
    public static final int search_history = 2131231295;
    public static final int search_more_img = 2131231297;
    public static final int search_video_green_selector = 2131231298;
    public static final int search_waterfalls_flow_bg = 2131231299;
    /**
     * shape is a bare name with the value 2131231303. shape_search_flow at 2131231310 comes after
     * it because a name that is a prefix of another sorts first.
     */
    public static final int shape = 2131231303;
    public static final int shape_search_flow = 2131231310;
    public static final int shape_search_screen = 2131231311;
    public static final int tooltip_frame_dark = 2131231325;
    public static final int tooltip_frame_light = 2131231326;
    /**
     * Start of the longest unbroken run in the class. The tt_ and ttdownloader_ fields together
     * take the 132 values 2131231330 through 2131231461.
     */
    public static final int tt_ad_backup_bk = 2131231330;
    public static final int tt_ad_backup_bk2 = 2131231331;
    public static final int tt_ad_cover_btn_begin_bg = 2131231332;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131231333;
    public static final int tt_ad_download_progress_bar_horizontal = 2131231334;
    public static final int tt_ad_logo = 2131231335;
    public static final int tt_ad_logo_background = 2131231336;
    public static final int tt_ad_logo_reward_full = 2131231337;
    public static final int tt_ad_logo_small = 2131231338;
    public static final int tt_ad_logo_small_rectangle = 2131231339;
    public static final int tt_ad_skip_btn_bg = 2131231340;
    public static final int tt_app_detail_back_btn = 2131231341;
    public static final int tt_app_detail_bg = 2131231342;
    public static final int tt_app_detail_black = 2131231343;
    public static final int tt_app_detail_info = 2131231344;
    public static final int tt_appdownloader_action_bg = 2131231345;
    public static final int tt_appdownloader_action_new_bg = 2131231346;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131231347;
    public static final int tt_appdownloader_detail_download_success_bg = 2131231348;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131231349;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131231350;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131231351;
    public static final int tt_back_video = 2131231352;
    /**
     * tt_backup_btn_1 and tt_backup_btn_2 take 2131231353 and 2131231354. Single-digit suffixes
     * keep numeric order only while they stay below 10, because a name ending _10 would sort
     * between _1 and _2.
     */
    public static final int tt_backup_btn_1 = 2131231353;
    public static final int tt_backup_btn_2 = 2131231354;
    public static final int tt_browser_download_selector = 2131231355;
    public static final int tt_browser_progress_style = 2131231356;
    public static final int tt_circle_solid_mian = 2131231357;
    public static final int tt_close_move_detail = 2131231358;
    public static final int tt_close_move_details_normal = 2131231359;
    public static final int tt_close_move_details_pressed = 2131231360;
    public static final int tt_comment_tv = 2131231361;
    public static final int tt_common_download_bg = 2131231362;
    public static final int tt_common_download_btn_bg = 2131231363;
    public static final int tt_custom_dialog_bg = 2131231364;
    public static final int tt_detail_video_btn_bg = 2131231365;
    public static final int tt_dislike_bottom_seletor = 2131231366;
    public static final int tt_dislike_cancle_bg_selector = 2131231367;
    public static final int tt_dislike_dialog_bg = 2131231368;
    public static final int tt_dislike_flowlayout_tv_bg = 2131231369;
    public static final int tt_dislike_icon = 2131231370;
    public static final int tt_dislike_icon2 = 2131231371;
    public static final int tt_dislike_middle_seletor = 2131231372;
    public static final int tt_dislike_son_tag = 2131231373;
    public static final int tt_dislike_top_bg = 2131231374;
    public static final int tt_dislike_top_seletor = 2131231375;
    public static final int tt_download_btn_bg = 2131231376;
    public static final int tt_download_corner_bg = 2131231377;
    public static final int tt_download_dialog_btn_bg = 2131231378;
    public static final int tt_draw_back_bg = 2131231379;
    public static final int tt_enlarge_video = 2131231380;
    public static final int tt_forward_video = 2131231381;
    public static final int tt_install_bk = 2131231382;
    public static final int tt_install_btn_bk = 2131231383;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231384;
    public static final int tt_leftbackicon_selector = 2131231385;
    public static final int tt_leftbackicon_selector_for_dark = 2131231386;
    public static final int tt_lefterbackicon_titlebar = 2131231387;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131231388;
    public static final int tt_lefterbackicon_titlebar_press = 2131231389;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231390;
    public static final int tt_mute = 2131231391;
    public static final int tt_mute_btn_bg = 2131231392;
    public static final int tt_new_pause_video = 2131231393;
    public static final int tt_new_pause_video_press = 2131231394;
    public static final int tt_new_play_video = 2131231395;
    public static final int tt_normalscreen_loading = 2131231396;
    public static final int tt_open_app_detail_download_btn_bg = 2131231397;
    public static final int tt_open_app_detail_list_item = 2131231398;
    public static final int tt_play_movebar_textpage = 2131231399;
    public static final int tt_playable_btn_bk = 2131231400;
    public static final int tt_playable_l_logo = 2131231401;
    public static final int tt_playable_progress_style = 2131231402;
    public static final int tt_refreshing_video_textpage = 2131231403;
    public static final int tt_refreshing_video_textpage_normal = 2131231404;
    public static final int tt_refreshing_video_textpage_pressed = 2131231405;
    public static final int tt_reward_countdown_bg = 2131231406;
    public static final int tt_reward_dislike_icon = 2131231407;
    public static final int tt_reward_full_new_bar_bg = 2131231408;
    public static final int tt_reward_full_new_bar_btn_bg = 2131231409;
    public static final int tt_reward_full_video_backup_btn_bg = 2131231410;
    public static final int tt_reward_video_download_btn_bg = 2131231411;
    public static final int tt_right_arrow = 2131231412;
    public static final int tt_seek_progress = 2131231413;
    public static final int tt_seek_thumb = 2131231414;
    public static final int tt_seek_thumb_fullscreen = 2131231415;
    public static final int tt_seek_thumb_fullscreen_press = 2131231416;
    public static final int tt_seek_thumb_fullscreen_selector = 2131231417;
    public static final int tt_seek_thumb_normal = 2131231418;
    public static final int tt_seek_thumb_press = 2131231419;
    public static final int tt_shadow_btn_back = 2131231420;
    public static final int tt_shadow_btn_back_withoutnight = 2131231421;
    public static final int tt_shadow_fullscreen_top = 2131231422;
    public static final int tt_shadow_lefterback_titlebar = 2131231423;
    public static final int tt_shadow_lefterback_titlebar_press = 2131231424;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231425;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231426;
    public static final int tt_shrink_fullscreen = 2131231427;
    public static final int tt_shrink_video = 2131231428;
    public static final int tt_skip_text_bg = 2131231429;
    public static final int tt_splash_ad_logo = 2131231430;
    /**
     * Unlike base_mute and base_unmute, tt_splash_mute and tt_splash_unmute stay adjacent at
     * 2131231431 and 2131231432, because no declared name sorts between their spellings.
     */
    public static final int tt_splash_mute = 2131231431;
    public static final int tt_splash_unmute = 2131231432;
    public static final int tt_star_empty_bg = 2131231433;
    public static final int tt_star_full_bg = 2131231434;
    public static final int tt_stop_movebar_textpage = 2131231435;
    public static final int tt_suggestion_logo = 2131231436;
    public static final int tt_titlebar_close_drawable = 2131231437;
    public static final int tt_titlebar_close_for_dark = 2131231438;
    public static final int tt_titlebar_close_press = 2131231439;
    public static final int tt_titlebar_close_press_for_dark = 2131231440;
    public static final int tt_titlebar_close_seletor = 2131231441;
    public static final int tt_titlebar_close_seletor_for_dark = 2131231442;
    public static final int tt_unmute = 2131231443;
    public static final int tt_video_black_desc_gradient = 2131231444;
    public static final int tt_video_close_drawable = 2131231445;
    public static final int tt_video_loading_progress_bar = 2131231446;
    public static final int tt_video_progress_drawable = 2131231447;
    public static final int tt_video_traffic_continue_play_bg = 2131231448;
    public static final int tt_white_lefterbackicon_titlebar = 2131231449;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131231450;
    /**
     * Each tt_ name sorts before ttdownloader_ because the third character '_' (95) is below 'd'
     * (100). The count continues from 2131231450 to 2131231451 without a gap.
     */
    public static final int ttdownloader_bg_appinfo_btn = 2131231451;
    public static final int ttdownloader_bg_appinfo_dialog = 2131231452;
    public static final int ttdownloader_bg_button_blue_corner = 2131231453;
    public static final int ttdownloader_bg_kllk_btn1 = 2131231454;
    public static final int ttdownloader_bg_kllk_btn2 = 2131231455;
    public static final int ttdownloader_bg_transparent = 2131231456;
    public static final int ttdownloader_bg_white_corner = 2131231457;
    public static final int ttdownloader_dash_line = 2131231458;
    public static final int ttdownloader_icon_back_arrow = 2131231459;
    public static final int ttdownloader_icon_download = 2131231460;
    public static final int ttdownloader_icon_yes = 2131231461;
    /**
     * After 2131231461 the next named value is 2131231479, so 17 numbers go unnamed before
     * video_poster. video_shape_collect_normal then skips 2131231480.
     */
    public static final int video_poster = 2131231479;
    public static final int video_shape_collect_normal = 2131231481;
    public static final int video_shape_collect_selected = 2131231482;
    /**
     * The w_ names cover seven consecutive values, 2131231483 through 2131231489.
     */
    public static final int w_fuyun = 2131231483;
    public static final int w_shachenbao = 2131231484;
    public static final int w_taiyang = 2131231485;
    public static final int w_weifeng = 2131231486;
    public static final int w_xianhua = 2131231487;
    public static final int w_xiayu = 2131231488;
    public static final int w_yueliang = 2131231489;
    /**
     * The zq_ names take the nine values 2131231497 through 2131231505.
     */
    public static final int zq_back_green = 2131231497;
    /**
     * These three end the same way as the base_retry_connect_network_ fields near the top but hold
     * different numbers: 2131231498 to 2131231500 here against 2131230857 to 2131230859 there.
     * Passing one family in place of the other makes the calling code use a different entry.
     */
    public static final int zq_base_retry_connect_network_bg = 2131231498;
    public static final int zq_base_retry_connect_network_normal_bg = 2131231499;
    public static final int zq_base_retry_connect_network_pressed_bg = 2131231500;
    public static final int zq_error = 2131231501;
    public static final int zq_loading = 2131231502;
    public static final int zq_loading_failed = 2131231503;
    public static final int zq_loading_no_result = 2131231504;
    /**
     * Largest value in the class, 2131231505. The span from the smallest value, 2131230727, covers
     * 779 numbers, of which 589 have fields and 190 do not. The distance to Integer.MAX_VALUE,
     * 2147483647, is 16252142, so every value here fits in a positive int.
     */
    public static final int zq_sdk_notification = 2131231505;
}
