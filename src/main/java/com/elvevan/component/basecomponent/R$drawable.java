/*
 * Maps each drawable resource name of the com.elvevan.component.basecomponent package to the int
 * ID that Android resource calls take. Every member is a public static final int with a literal
 * value, so it is a compile-time constant that javac copies into each class that reads it. Editing
 * a value here does not change callers that are already compiled until they are rebuilt. Each ID
 * follows the platform layout 0xPPTTEEEE: PP is the package byte 0x7f, TT is the drawable type
 * byte 0x08, and EEEE is a 16-bit entry index. The class holds no mutable state and has no
 * methods, so there is no call order to keep.
 */
package com.elvevan.component.basecomponent;

/**
 * Callers read the fields statically, as in R$drawable.base_close. An ID resolves only if the
 * packaged resource table has that entry. For example, if Resources.getDrawable is given an ID
 * with no matching drawable, the call throws Resources.NotFoundException instead of returning
 * null.
 */
public final class R$drawable {
    /**
     * Worked split of the first value, 0x7f080007: the package byte is 0x7f, the type byte is 0x08
     * and the entry index is 0x0007, which is 7. The same split applies to every field below. Only
     * the entry part differs between them, because all share the 0x7f08 prefix.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;//com.elvevan.component.basecomponent:drawable/abc_ab_share_pack_mtrl_alpha
    public static final int abc_action_bar_item_background_material = 0x7f080008;//com.elvevan.component.basecomponent:drawable/abc_action_bar_item_background_material
    public static final int abc_btn_borderless_material = 0x7f080009;//com.elvevan.component.basecomponent:drawable/abc_btn_borderless_material
    public static final int abc_btn_check_material = 0x7f08000a;//com.elvevan.component.basecomponent:drawable/abc_btn_check_material
    /**
     * The trailing _000 and _015 are compared as text, not as numbers. Here that still gives _000
     * (entry 0x0b) before _015 (entry 0x0c), but the order of IDs follows the names character by
     * character.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;//com.elvevan.component.basecomponent:drawable/abc_btn_check_to_on_mtrl_000
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;//com.elvevan.component.basecomponent:drawable/abc_btn_check_to_on_mtrl_015
    public static final int abc_btn_colored_material = 0x7f08000d;//com.elvevan.component.basecomponent:drawable/abc_btn_colored_material
    public static final int abc_btn_default_mtrl_shape = 0x7f08000e;//com.elvevan.component.basecomponent:drawable/abc_btn_default_mtrl_shape
    public static final int abc_btn_radio_material = 0x7f08000f;//com.elvevan.component.basecomponent:drawable/abc_btn_radio_material
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;//com.elvevan.component.basecomponent:drawable/abc_btn_radio_to_on_mtrl_000
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;//com.elvevan.component.basecomponent:drawable/abc_btn_radio_to_on_mtrl_015
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;//com.elvevan.component.basecomponent:drawable/abc_btn_switch_to_on_mtrl_00001
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;//com.elvevan.component.basecomponent:drawable/abc_btn_switch_to_on_mtrl_00012
    public static final int abc_cab_background_internal_bg = 0x7f080014;//com.elvevan.component.basecomponent:drawable/abc_cab_background_internal_bg
    public static final int abc_cab_background_top_material = 0x7f080015;//com.elvevan.component.basecomponent:drawable/abc_cab_background_top_material
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;//com.elvevan.component.basecomponent:drawable/abc_cab_background_top_mtrl_alpha
    public static final int abc_control_background_material = 0x7f080017;//com.elvevan.component.basecomponent:drawable/abc_control_background_material
    public static final int abc_dialog_material_background = 0x7f080018;//com.elvevan.component.basecomponent:drawable/abc_dialog_material_background
    public static final int abc_edit_text_material = 0x7f080019;//com.elvevan.component.basecomponent:drawable/abc_edit_text_material
    public static final int abc_ic_ab_back_material = 0x7f08001a;//com.elvevan.component.basecomponent:drawable/abc_ic_ab_back_material
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;//com.elvevan.component.basecomponent:drawable/abc_ic_arrow_drop_right_black_24dp
    public static final int abc_ic_clear_material = 0x7f08001c;//com.elvevan.component.basecomponent:drawable/abc_ic_clear_material
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;//com.elvevan.component.basecomponent:drawable/abc_ic_commit_search_api_mtrl_alpha
    public static final int abc_ic_go_search_api_material = 0x7f08001e;//com.elvevan.component.basecomponent:drawable/abc_ic_go_search_api_material
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;//com.elvevan.component.basecomponent:drawable/abc_ic_menu_copy_mtrl_am_alpha
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;//com.elvevan.component.basecomponent:drawable/abc_ic_menu_cut_mtrl_alpha
    public static final int abc_ic_menu_overflow_material = 0x7f080021;//com.elvevan.component.basecomponent:drawable/abc_ic_menu_overflow_material
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;//com.elvevan.component.basecomponent:drawable/abc_ic_menu_paste_mtrl_am_alpha
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;//com.elvevan.component.basecomponent:drawable/abc_ic_menu_selectall_mtrl_alpha
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;//com.elvevan.component.basecomponent:drawable/abc_ic_menu_share_mtrl_alpha
    public static final int abc_ic_search_api_material = 0x7f080025;//com.elvevan.component.basecomponent:drawable/abc_ic_search_api_material
    public static final int abc_ic_star_black_16dp = 0x7f080026;//com.elvevan.component.basecomponent:drawable/abc_ic_star_black_16dp
    public static final int abc_ic_star_black_36dp = 0x7f080027;//com.elvevan.component.basecomponent:drawable/abc_ic_star_black_36dp
    public static final int abc_ic_star_black_48dp = 0x7f080028;//com.elvevan.component.basecomponent:drawable/abc_ic_star_black_48dp
    public static final int abc_ic_star_half_black_16dp = 0x7f080029;//com.elvevan.component.basecomponent:drawable/abc_ic_star_half_black_16dp
    public static final int abc_ic_star_half_black_36dp = 0x7f08002a;//com.elvevan.component.basecomponent:drawable/abc_ic_star_half_black_36dp
    public static final int abc_ic_star_half_black_48dp = 0x7f08002b;//com.elvevan.component.basecomponent:drawable/abc_ic_star_half_black_48dp
    public static final int abc_ic_voice_search_api_material = 0x7f08002c;//com.elvevan.component.basecomponent:drawable/abc_ic_voice_search_api_material
    public static final int abc_item_background_holo_dark = 0x7f08002d;//com.elvevan.component.basecomponent:drawable/abc_item_background_holo_dark
    public static final int abc_item_background_holo_light = 0x7f08002e;//com.elvevan.component.basecomponent:drawable/abc_item_background_holo_light
    public static final int abc_list_divider_material = 0x7f08002f;//com.elvevan.component.basecomponent:drawable/abc_list_divider_material
    public static final int abc_list_divider_mtrl_alpha = 0x7f080030;//com.elvevan.component.basecomponent:drawable/abc_list_divider_mtrl_alpha
    public static final int abc_list_focused_holo = 0x7f080031;//com.elvevan.component.basecomponent:drawable/abc_list_focused_holo
    public static final int abc_list_longpressed_holo = 0x7f080032;//com.elvevan.component.basecomponent:drawable/abc_list_longpressed_holo
    public static final int abc_list_pressed_holo_dark = 0x7f080033;//com.elvevan.component.basecomponent:drawable/abc_list_pressed_holo_dark
    public static final int abc_list_pressed_holo_light = 0x7f080034;//com.elvevan.component.basecomponent:drawable/abc_list_pressed_holo_light
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;//com.elvevan.component.basecomponent:drawable/abc_list_selector_background_transition_holo_dark
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;//com.elvevan.component.basecomponent:drawable/abc_list_selector_background_transition_holo_light
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;//com.elvevan.component.basecomponent:drawable/abc_list_selector_disabled_holo_dark
    public static final int abc_list_selector_disabled_holo_light = 0x7f080038;//com.elvevan.component.basecomponent:drawable/abc_list_selector_disabled_holo_light
    public static final int abc_list_selector_holo_dark = 0x7f080039;//com.elvevan.component.basecomponent:drawable/abc_list_selector_holo_dark
    public static final int abc_list_selector_holo_light = 0x7f08003a;//com.elvevan.component.basecomponent:drawable/abc_list_selector_holo_light
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;//com.elvevan.component.basecomponent:drawable/abc_menu_hardkey_panel_mtrl_mult
    public static final int abc_popup_background_mtrl_mult = 0x7f08003c;//com.elvevan.component.basecomponent:drawable/abc_popup_background_mtrl_mult
    public static final int abc_ratingbar_indicator_material = 0x7f08003d;//com.elvevan.component.basecomponent:drawable/abc_ratingbar_indicator_material
    public static final int abc_ratingbar_material = 0x7f08003e;//com.elvevan.component.basecomponent:drawable/abc_ratingbar_material
    public static final int abc_ratingbar_small_material = 0x7f08003f;//com.elvevan.component.basecomponent:drawable/abc_ratingbar_small_material
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;//com.elvevan.component.basecomponent:drawable/abc_scrubber_control_off_mtrl_alpha
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;//com.elvevan.component.basecomponent:drawable/abc_scrubber_control_to_pressed_mtrl_000
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;//com.elvevan.component.basecomponent:drawable/abc_scrubber_control_to_pressed_mtrl_005
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;//com.elvevan.component.basecomponent:drawable/abc_scrubber_primary_mtrl_alpha
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;//com.elvevan.component.basecomponent:drawable/abc_scrubber_track_mtrl_alpha
    public static final int abc_seekbar_thumb_material = 0x7f080045;//com.elvevan.component.basecomponent:drawable/abc_seekbar_thumb_material
    public static final int abc_seekbar_tick_mark_material = 0x7f080046;//com.elvevan.component.basecomponent:drawable/abc_seekbar_tick_mark_material
    public static final int abc_seekbar_track_material = 0x7f080047;//com.elvevan.component.basecomponent:drawable/abc_seekbar_track_material
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;//com.elvevan.component.basecomponent:drawable/abc_spinner_mtrl_am_alpha
    public static final int abc_spinner_textfield_background_material = 0x7f080049;//com.elvevan.component.basecomponent:drawable/abc_spinner_textfield_background_material
    public static final int abc_switch_thumb_material = 0x7f08004a;//com.elvevan.component.basecomponent:drawable/abc_switch_thumb_material
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;//com.elvevan.component.basecomponent:drawable/abc_switch_track_mtrl_alpha
    public static final int abc_tab_indicator_material = 0x7f08004c;//com.elvevan.component.basecomponent:drawable/abc_tab_indicator_material
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;//com.elvevan.component.basecomponent:drawable/abc_tab_indicator_mtrl_alpha
    public static final int abc_text_cursor_material = 0x7f08004e;//com.elvevan.component.basecomponent:drawable/abc_text_cursor_material
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;//com.elvevan.component.basecomponent:drawable/abc_text_select_handle_left_mtrl_dark
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;//com.elvevan.component.basecomponent:drawable/abc_text_select_handle_left_mtrl_light
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;//com.elvevan.component.basecomponent:drawable/abc_text_select_handle_middle_mtrl_dark
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;//com.elvevan.component.basecomponent:drawable/abc_text_select_handle_middle_mtrl_light
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;//com.elvevan.component.basecomponent:drawable/abc_text_select_handle_right_mtrl_dark
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;//com.elvevan.component.basecomponent:drawable/abc_text_select_handle_right_mtrl_light
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;//com.elvevan.component.basecomponent:drawable/abc_textfield_activated_mtrl_alpha
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;//com.elvevan.component.basecomponent:drawable/abc_textfield_default_mtrl_alpha
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;//com.elvevan.component.basecomponent:drawable/abc_textfield_search_activated_mtrl_alpha
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;//com.elvevan.component.basecomponent:drawable/abc_textfield_search_default_mtrl_alpha
    public static final int abc_textfield_search_material = 0x7f080059;//com.elvevan.component.basecomponent:drawable/abc_textfield_search_material
    /**
     * Entry indices are not dense. abc_vector_test is entry 0x5a, and the next field,
     * app_default_content_image, is entry 0x5c. No ID should be computed by adding an offset to a
     * neighbouring constant; always read the named field.
     */
    public static final int abc_vector_test = 0x7f08005a;//com.elvevan.component.basecomponent:drawable/abc_vector_test
    public static final int app_default_content_image = 0x7f08005c;//com.elvevan.component.basecomponent:drawable/app_default_content_image
    public static final int avd_hide_password = 0x7f080063;//com.elvevan.component.basecomponent:drawable/avd_hide_password
    public static final int avd_show_password = 0x7f080064;//com.elvevan.component.basecomponent:drawable/avd_show_password
    /**
     * The block from base_bg_all_round_normal to base_video_play is contiguous. 0x9d − 0x65 = 0x38
     * = 56, and 56 + 1 = 57 entries, matching the 57 fields from here down to base_video_play.
     */
    public static final int base_bg_all_round_normal = 0x7f080065;//com.elvevan.component.basecomponent:drawable/base_bg_all_round_normal
    public static final int base_bottom_dialog_title_bg = 0x7f080066;//com.elvevan.component.basecomponent:drawable/base_bottom_dialog_title_bg
    public static final int base_bottom_left_right_round = 0x7f080067;//com.elvevan.component.basecomponent:drawable/base_bottom_left_right_round
    public static final int base_btn_cancel_bg_normal = 0x7f080068;//com.elvevan.component.basecomponent:drawable/base_btn_cancel_bg_normal
    public static final int base_btn_cancel_bg_pressed = 0x7f080069;//com.elvevan.component.basecomponent:drawable/base_btn_cancel_bg_pressed
    public static final int base_btn_cancel_bg_selector = 0x7f08006a;//com.elvevan.component.basecomponent:drawable/base_btn_cancel_bg_selector
    public static final int base_btn_ok_bg_normal = 0x7f08006b;//com.elvevan.component.basecomponent:drawable/base_btn_ok_bg_normal
    public static final int base_btn_ok_bg_pressed = 0x7f08006c;//com.elvevan.component.basecomponent:drawable/base_btn_ok_bg_pressed
    public static final int base_btn_ok_bg_selector = 0x7f08006d;//com.elvevan.component.basecomponent:drawable/base_btn_ok_bg_selector
    public static final int base_close = 0x7f08006e;//com.elvevan.component.basecomponent:drawable/base_close
    public static final int base_close_icon = 0x7f08006f;//com.elvevan.component.basecomponent:drawable/base_close_icon
    public static final int base_collect = 0x7f080070;//com.elvevan.component.basecomponent:drawable/base_collect
    public static final int base_collected = 0x7f080071;//com.elvevan.component.basecomponent:drawable/base_collected
    public static final int base_comment_bg_normal = 0x7f080072;//com.elvevan.component.basecomponent:drawable/base_comment_bg_normal
    public static final int base_comment_default_icon = 0x7f080073;//com.elvevan.component.basecomponent:drawable/base_comment_default_icon
    public static final int base_comment_fresh = 0x7f080074;//com.elvevan.component.basecomponent:drawable/base_comment_fresh
    public static final int base_comment_item_bg = 0x7f080075;//com.elvevan.component.basecomponent:drawable/base_comment_item_bg
    public static final int base_comment_load_bg = 0x7f080076;//com.elvevan.component.basecomponent:drawable/base_comment_load_bg
    public static final int base_comment_load_fg = 0x7f080077;//com.elvevan.component.basecomponent:drawable/base_comment_load_fg
    public static final int base_comment_score_dialog_bg = 0x7f080078;//com.elvevan.component.basecomponent:drawable/base_comment_score_dialog_bg
    public static final int base_delete = 0x7f080079;//com.elvevan.component.basecomponent:drawable/base_delete
    public static final int base_ic_arrow_back_black = 0x7f08007a;//com.elvevan.component.basecomponent:drawable/base_ic_arrow_back_black
    public static final int base_layer_list_progress = 0x7f08007b;//com.elvevan.component.basecomponent:drawable/base_layer_list_progress
    public static final int base_long_btn_bg = 0x7f08007c;//com.elvevan.component.basecomponent:drawable/base_long_btn_bg
    public static final int base_long_btn_bg_blue = 0x7f08007d;//com.elvevan.component.basecomponent:drawable/base_long_btn_bg_blue
    public static final int base_long_btn_disable = 0x7f08007e;//com.elvevan.component.basecomponent:drawable/base_long_btn_disable
    public static final int base_long_btn_disable_blue = 0x7f08007f;//com.elvevan.component.basecomponent:drawable/base_long_btn_disable_blue
    public static final int base_long_btn_normal = 0x7f080080;//com.elvevan.component.basecomponent:drawable/base_long_btn_normal
    public static final int base_long_btn_normal_blue = 0x7f080081;//com.elvevan.component.basecomponent:drawable/base_long_btn_normal_blue
    public static final int base_long_btn_pressed = 0x7f080082;//com.elvevan.component.basecomponent:drawable/base_long_btn_pressed
    public static final int base_long_btn_pressed_blue = 0x7f080083;//com.elvevan.component.basecomponent:drawable/base_long_btn_pressed_blue
    public static final int base_mute = 0x7f080084;//com.elvevan.component.basecomponent:drawable/base_mute
    public static final int base_radio_select_radius = 0x7f080085;//com.elvevan.component.basecomponent:drawable/base_radio_select_radius
    public static final int base_radio_unselect_radius = 0x7f080086;//com.elvevan.component.basecomponent:drawable/base_radio_unselect_radius
    public static final int base_refresh_down = 0x7f080087;//com.elvevan.component.basecomponent:drawable/base_refresh_down
    public static final int base_refresh_up = 0x7f080088;//com.elvevan.component.basecomponent:drawable/base_refresh_up
    public static final int base_retry_connect_network_bg = 0x7f080089;//com.elvevan.component.basecomponent:drawable/base_retry_connect_network_bg
    public static final int base_retry_connect_network_normal_bg = 0x7f08008a;//com.elvevan.component.basecomponent:drawable/base_retry_connect_network_normal_bg
    public static final int base_retry_connect_network_pressed_bg = 0x7f08008b;//com.elvevan.component.basecomponent:drawable/base_retry_connect_network_pressed_bg
    public static final int base_right_arrow = 0x7f08008c;//com.elvevan.component.basecomponent:drawable/base_right_arrow
    public static final int base_score_bg = 0x7f08008d;//com.elvevan.component.basecomponent:drawable/base_score_bg
    public static final int base_score_icon = 0x7f08008e;//com.elvevan.component.basecomponent:drawable/base_score_icon
    public static final int base_score_toast_bg = 0x7f08008f;//com.elvevan.component.basecomponent:drawable/base_score_toast_bg
    public static final int base_shap_submit = 0x7f080090;//com.elvevan.component.basecomponent:drawable/base_shap_submit
    public static final int base_shape_comment_bg = 0x7f080091;//com.elvevan.component.basecomponent:drawable/base_shape_comment_bg
    public static final int base_shape_progress_bg = 0x7f080092;//com.elvevan.component.basecomponent:drawable/base_shape_progress_bg
    public static final int base_shape_progress_finish_bg = 0x7f080093;//com.elvevan.component.basecomponent:drawable/base_shape_progress_finish_bg
    public static final int base_shape_progress_nomal = 0x7f080094;//com.elvevan.component.basecomponent:drawable/base_shape_progress_nomal
    public static final int base_shape_progressbar_progress = 0x7f080095;//com.elvevan.component.basecomponent:drawable/base_shape_progressbar_progress
    public static final int base_share = 0x7f080096;//com.elvevan.component.basecomponent:drawable/base_share
    public static final int base_share_session = 0x7f080097;//com.elvevan.component.basecomponent:drawable/base_share_session
    public static final int base_share_timeline = 0x7f080098;//com.elvevan.component.basecomponent:drawable/base_share_timeline
    public static final int base_top_left_right_round = 0x7f080099;//com.elvevan.component.basecomponent:drawable/base_top_left_right_round
    public static final int base_unmute = 0x7f08009a;//com.elvevan.component.basecomponent:drawable/base_unmute
    public static final int base_vertical_item_view_bg = 0x7f08009b;//com.elvevan.component.basecomponent:drawable/base_vertical_item_view_bg
    public static final int base_vertical_item_view_pressed_bg = 0x7f08009c;//com.elvevan.component.basecomponent:drawable/base_vertical_item_view_pressed_bg
    public static final int base_video_play = 0x7f08009d;//com.elvevan.component.basecomponent:drawable/base_video_play
    /**
     * The entry index jumps from 0x9d (base_video_play) to 0xa5 here. This is another place where
     * adjacent fields are not one apart.
     */
    public static final int bg_emoji_panel_normal = 0x7f0800a5;//com.elvevan.component.basecomponent:drawable/bg_emoji_panel_normal
    public static final int bg_emoji_panel_press = 0x7f0800a6;//com.elvevan.component.basecomponent:drawable/bg_emoji_panel_press
    public static final int bg_emoji_type = 0x7f0800a7;//com.elvevan.component.basecomponent:drawable/bg_emoji_type
    public static final int bg_smile_face = 0x7f0800a9;//com.elvevan.component.basecomponent:drawable/bg_smile_face
    public static final int bg_txt_stroke_white = 0x7f0800aa;//com.elvevan.component.basecomponent:drawable/bg_txt_stroke_white
    public static final int bg_txt_stroke_white_bottom = 0x7f0800ab;//com.elvevan.component.basecomponent:drawable/bg_txt_stroke_white_bottom
    public static final int bg_txt_stroke_white_middle = 0x7f0800ac;//com.elvevan.component.basecomponent:drawable/bg_txt_stroke_white_middle
    public static final int bg_txt_stroke_white_top = 0x7f0800ad;//com.elvevan.component.basecomponent:drawable/bg_txt_stroke_white_top
    /**
     * From comm_titlebar_back_normal (0xca) through d_zuohengheng (0x11c), the indices run without
     * a gap. 0x11c − 0xca = 0x52 = 82, giving 83 entries, one for each field in that span.
     */
    public static final int comm_titlebar_back_normal = 0x7f0800ca;//com.elvevan.component.basecomponent:drawable/comm_titlebar_back_normal
    public static final int comm_titlebar_bottom_shadow = 0x7f0800cb;//com.elvevan.component.basecomponent:drawable/comm_titlebar_bottom_shadow
    public static final int comm_titlebar_close_normal = 0x7f0800cc;//com.elvevan.component.basecomponent:drawable/comm_titlebar_close_normal
    public static final int comm_titlebar_close_selector = 0x7f0800cd;//com.elvevan.component.basecomponent:drawable/comm_titlebar_close_selector
    public static final int comm_titlebar_delete_normal = 0x7f0800ce;//com.elvevan.component.basecomponent:drawable/comm_titlebar_delete_normal
    public static final int comm_titlebar_layout_selector = 0x7f0800cf;//com.elvevan.component.basecomponent:drawable/comm_titlebar_layout_selector
    public static final int comm_titlebar_progress_circular = 0x7f0800d0;//com.elvevan.component.basecomponent:drawable/comm_titlebar_progress_circular
    public static final int comm_titlebar_progress_draw = 0x7f0800d1;//com.elvevan.component.basecomponent:drawable/comm_titlebar_progress_draw
    public static final int comm_titlebar_reback_selector = 0x7f0800d2;//com.elvevan.component.basecomponent:drawable/comm_titlebar_reback_selector
    public static final int comm_titlebar_search_gray_shape = 0x7f0800d3;//com.elvevan.component.basecomponent:drawable/comm_titlebar_search_gray_shape
    public static final int comm_titlebar_search_normal = 0x7f0800d4;//com.elvevan.component.basecomponent:drawable/comm_titlebar_search_normal
    public static final int comm_titlebar_search_white_shape = 0x7f0800d5;//com.elvevan.component.basecomponent:drawable/comm_titlebar_search_white_shape
    public static final int comm_titlebar_voice = 0x7f0800d6;//com.elvevan.component.basecomponent:drawable/comm_titlebar_voice
    public static final int compose_emotion_delete_highlighted = 0x7f0800d7;//com.elvevan.component.basecomponent:drawable/compose_emotion_delete_highlighted
    /**
     * The d_ block alone spans 0xd8 to 0x11c. 0x44 = 68, plus one, gives 69 entries, which matches
     * the 69 d_ fields.
     */
    public static final int d_aini = 0x7f0800d8;//com.elvevan.component.basecomponent:drawable/d_aini
    public static final int d_aoteman = 0x7f0800d9;//com.elvevan.component.basecomponent:drawable/d_aoteman
    public static final int d_baibai = 0x7f0800da;//com.elvevan.component.basecomponent:drawable/d_baibai
    public static final int d_baobao = 0x7f0800db;//com.elvevan.component.basecomponent:drawable/d_baobao
    public static final int d_beishang = 0x7f0800dc;//com.elvevan.component.basecomponent:drawable/d_beishang
    public static final int d_bishi = 0x7f0800dd;//com.elvevan.component.basecomponent:drawable/d_bishi
    public static final int d_bizui = 0x7f0800de;//com.elvevan.component.basecomponent:drawable/d_bizui
    public static final int d_chanzui = 0x7f0800df;//com.elvevan.component.basecomponent:drawable/d_chanzui
    public static final int d_chijing = 0x7f0800e0;//com.elvevan.component.basecomponent:drawable/d_chijing
    public static final int d_dahaqi = 0x7f0800e1;//com.elvevan.component.basecomponent:drawable/d_dahaqi
    public static final int d_dalian = 0x7f0800e2;//com.elvevan.component.basecomponent:drawable/d_dalian
    public static final int d_ding = 0x7f0800e3;//com.elvevan.component.basecomponent:drawable/d_ding
    public static final int d_doge = 0x7f0800e4;//com.elvevan.component.basecomponent:drawable/d_doge
    public static final int d_erha = 0x7f0800e5;//com.elvevan.component.basecomponent:drawable/d_erha
    public static final int d_feizao = 0x7f0800e6;//com.elvevan.component.basecomponent:drawable/d_feizao
    public static final int d_ganmao = 0x7f0800e7;//com.elvevan.component.basecomponent:drawable/d_ganmao
    public static final int d_guzhang = 0x7f0800e8;//com.elvevan.component.basecomponent:drawable/d_guzhang
    public static final int d_haha = 0x7f0800e9;//com.elvevan.component.basecomponent:drawable/d_haha
    public static final int d_haixiu = 0x7f0800ea;//com.elvevan.component.basecomponent:drawable/d_haixiu
    public static final int d_han = 0x7f0800eb;//com.elvevan.component.basecomponent:drawable/d_han
    public static final int d_hehe = 0x7f0800ec;//com.elvevan.component.basecomponent:drawable/d_hehe
    public static final int d_heixian = 0x7f0800ed;//com.elvevan.component.basecomponent:drawable/d_heixian
    public static final int d_heng = 0x7f0800ee;//com.elvevan.component.basecomponent:drawable/d_heng
    public static final int d_huaixiao = 0x7f0800ef;//com.elvevan.component.basecomponent:drawable/d_huaixiao
    public static final int d_huaxin = 0x7f0800f0;//com.elvevan.component.basecomponent:drawable/d_huaxin
    public static final int d_jiyan = 0x7f0800f1;//com.elvevan.component.basecomponent:drawable/d_jiyan
    public static final int d_keai = 0x7f0800f2;//com.elvevan.component.basecomponent:drawable/d_keai
    public static final int d_kelian = 0x7f0800f3;//com.elvevan.component.basecomponent:drawable/d_kelian
    public static final int d_ku = 0x7f0800f4;//com.elvevan.component.basecomponent:drawable/d_ku
    public static final int d_kulou = 0x7f0800f5;//com.elvevan.component.basecomponent:drawable/d_kulou
    public static final int d_kun = 0x7f0800f6;//com.elvevan.component.basecomponent:drawable/d_kun
    public static final int d_landelini = 0x7f0800f7;//com.elvevan.component.basecomponent:drawable/d_landelini
    public static final int d_lang = 0x7f0800f8;//com.elvevan.component.basecomponent:drawable/d_lang
    public static final int d_lei = 0x7f0800f9;//com.elvevan.component.basecomponent:drawable/d_lei
    public static final int d_miao = 0x7f0800fa;//com.elvevan.component.basecomponent:drawable/d_miao
    public static final int d_nanhaier = 0x7f0800fb;//com.elvevan.component.basecomponent:drawable/d_nanhaier
    public static final int d_nu = 0x7f0800fc;//com.elvevan.component.basecomponent:drawable/d_nu
    public static final int d_numa = 0x7f0800fd;//com.elvevan.component.basecomponent:drawable/d_numa
    public static final int d_nvhaier = 0x7f0800fe;//com.elvevan.component.basecomponent:drawable/d_nvhaier
    public static final int d_qian = 0x7f0800ff;//com.elvevan.component.basecomponent:drawable/d_qian
    /**
     * Entry 0x0100 is 256. The index now uses a third hex digit, but it still lies inside the
     * 16-bit entry field. The type byte 0x08 would only be disturbed past 0xffff, which is 65535
     * entries.
     */
    public static final int d_qinqin = 0x7f080100;//com.elvevan.component.basecomponent:drawable/d_qinqin
    public static final int d_shayan = 0x7f080101;//com.elvevan.component.basecomponent:drawable/d_shayan
    public static final int d_shengbing = 0x7f080102;//com.elvevan.component.basecomponent:drawable/d_shengbing
    public static final int d_shenshou = 0x7f080103;//com.elvevan.component.basecomponent:drawable/d_shenshou
    public static final int d_shiwang = 0x7f080104;//com.elvevan.component.basecomponent:drawable/d_shiwang
    public static final int d_shuai = 0x7f080105;//com.elvevan.component.basecomponent:drawable/d_shuai
    public static final int d_shuijiao = 0x7f080106;//com.elvevan.component.basecomponent:drawable/d_shuijiao
    public static final int d_sikao = 0x7f080107;//com.elvevan.component.basecomponent:drawable/d_sikao
    public static final int d_taikaixin = 0x7f080108;//com.elvevan.component.basecomponent:drawable/d_taikaixin
    public static final int d_tanshou = 0x7f080109;//com.elvevan.component.basecomponent:drawable/d_tanshou
    public static final int d_tian = 0x7f08010a;//com.elvevan.component.basecomponent:drawable/d_tian
    public static final int d_touxiao = 0x7f08010b;//com.elvevan.component.basecomponent:drawable/d_touxiao
    public static final int d_tu = 0x7f08010c;//com.elvevan.component.basecomponent:drawable/d_tu
    public static final int d_tuzi = 0x7f08010d;//com.elvevan.component.basecomponent:drawable/d_tuzi
    public static final int d_wabishi = 0x7f08010e;//com.elvevan.component.basecomponent:drawable/d_wabishi
    public static final int d_weiqu = 0x7f08010f;//com.elvevan.component.basecomponent:drawable/d_weiqu
    public static final int d_wu = 0x7f080110;//com.elvevan.component.basecomponent:drawable/d_wu
    public static final int d_xiaoku = 0x7f080111;//com.elvevan.component.basecomponent:drawable/d_xiaoku
    public static final int d_xiongmao = 0x7f080112;//com.elvevan.component.basecomponent:drawable/d_xiongmao
    public static final int d_xixi = 0x7f080113;//com.elvevan.component.basecomponent:drawable/d_xixi
    public static final int d_xu = 0x7f080114;//com.elvevan.component.basecomponent:drawable/d_xu
    public static final int d_yinxian = 0x7f080115;//com.elvevan.component.basecomponent:drawable/d_yinxian
    public static final int d_yiwen = 0x7f080116;//com.elvevan.component.basecomponent:drawable/d_yiwen
    public static final int d_youhengheng = 0x7f080117;//com.elvevan.component.basecomponent:drawable/d_youhengheng
    public static final int d_yun = 0x7f080118;//com.elvevan.component.basecomponent:drawable/d_yun
    public static final int d_zhuakuang = 0x7f080119;//com.elvevan.component.basecomponent:drawable/d_zhuakuang
    public static final int d_zhutou = 0x7f08011a;//com.elvevan.component.basecomponent:drawable/d_zhutou
    public static final int d_zuiyou = 0x7f08011b;//com.elvevan.component.basecomponent:drawable/d_zuiyou
    public static final int d_zuohengheng = 0x7f08011c;//com.elvevan.component.basecomponent:drawable/d_zuohengheng
    /**
     * default_image_background (0x11d) through design_snackbar_background (0x124) form one
     * contiguous run of 8 entries.
     */
    public static final int default_image_background = 0x7f08011d;//com.elvevan.component.basecomponent:drawable/default_image_background
    public static final int default_image_bg = 0x7f08011e;//com.elvevan.component.basecomponent:drawable/default_image_bg
    public static final int design_bottom_navigation_item_background = 0x7f08011f;//com.elvevan.component.basecomponent:drawable/design_bottom_navigation_item_background
    public static final int design_fab_background = 0x7f080120;//com.elvevan.component.basecomponent:drawable/design_fab_background
    public static final int design_ic_visibility = 0x7f080121;//com.elvevan.component.basecomponent:drawable/design_ic_visibility
    public static final int design_ic_visibility_off = 0x7f080122;//com.elvevan.component.basecomponent:drawable/design_ic_visibility_off
    public static final int design_password_eye = 0x7f080123;//com.elvevan.component.basecomponent:drawable/design_password_eye
    public static final int design_snackbar_background = 0x7f080124;//com.elvevan.component.basecomponent:drawable/design_snackbar_background
    /**
     * The f_ block spans 0x12f to 0x136, which is 8 entries for 8 fields.
     */
    public static final int f_geili = 0x7f08012f;//com.elvevan.component.basecomponent:drawable/f_geili
    public static final int f_hufen = 0x7f080130;//com.elvevan.component.basecomponent:drawable/f_hufen
    public static final int f_jiong = 0x7f080131;//com.elvevan.component.basecomponent:drawable/f_jiong
    public static final int f_meng = 0x7f080132;//com.elvevan.component.basecomponent:drawable/f_meng
    public static final int f_shenma = 0x7f080133;//com.elvevan.component.basecomponent:drawable/f_shenma
    public static final int f_v5 = 0x7f080134;//com.elvevan.component.basecomponent:drawable/f_v5
    public static final int f_xi = 0x7f080135;//com.elvevan.component.basecomponent:drawable/f_xi
    public static final int f_zhi = 0x7f080136;//com.elvevan.component.basecomponent:drawable/f_zhi
    /**
     * The fox_ block runs from 0x143 to 0x166. 0x23 = 35, plus one, gives 36 entries, matching the
     * 36 fox_ fields.
     */
    public static final int fox_ad_btn_back_normal = 0x7f080143;//com.elvevan.component.basecomponent:drawable/fox_ad_btn_back_normal
    public static final int fox_ad_icon = 0x7f080144;//com.elvevan.component.basecomponent:drawable/fox_ad_icon
    public static final int fox_app_iocn_default = 0x7f080145;//com.elvevan.component.basecomponent:drawable/fox_app_iocn_default
    public static final int fox_btn_back = 0x7f080146;//com.elvevan.component.basecomponent:drawable/fox_btn_back
    public static final int fox_close = 0x7f080147;//com.elvevan.component.basecomponent:drawable/fox_close
    public static final int fox_count_down = 0x7f080148;//com.elvevan.component.basecomponent:drawable/fox_count_down
    public static final int fox_dialog_download_bar = 0x7f080149;//com.elvevan.component.basecomponent:drawable/fox_dialog_download_bar
    public static final int fox_dialog_download_shape = 0x7f08014a;//com.elvevan.component.basecomponent:drawable/fox_dialog_download_shape
    public static final int fox_dobber_plush01_icon = 0x7f08014b;//com.elvevan.component.basecomponent:drawable/fox_dobber_plush01_icon
    public static final int fox_download = 0x7f08014c;//com.elvevan.component.basecomponent:drawable/fox_download
    public static final int fox_download_dialog_top = 0x7f08014d;//com.elvevan.component.basecomponent:drawable/fox_download_dialog_top
    public static final int fox_download_shape = 0x7f08014e;//com.elvevan.component.basecomponent:drawable/fox_download_shape
    public static final int fox_icon_close = 0x7f08014f;//com.elvevan.component.basecomponent:drawable/fox_icon_close
    public static final int fox_icon_close_black = 0x7f080150;//com.elvevan.component.basecomponent:drawable/fox_icon_close_black
    public static final int fox_icon_close_download = 0x7f080151;//com.elvevan.component.basecomponent:drawable/fox_icon_close_download
    public static final int fox_icon_kefu = 0x7f080152;//com.elvevan.component.basecomponent:drawable/fox_icon_kefu
    public static final int fox_icon_message_left = 0x7f080153;//com.elvevan.component.basecomponent:drawable/fox_icon_message_left
    public static final int fox_icon_message_right = 0x7f080154;//com.elvevan.component.basecomponent:drawable/fox_icon_message_right
    public static final int fox_jf_close = 0x7f080155;//com.elvevan.component.basecomponent:drawable/fox_jf_close
    public static final int fox_new_close = 0x7f080156;//com.elvevan.component.basecomponent:drawable/fox_new_close
    public static final int fox_notification_download = 0x7f080157;//com.elvevan.component.basecomponent:drawable/fox_notification_download
    public static final int fox_notification_install = 0x7f080158;//com.elvevan.component.basecomponent:drawable/fox_notification_install
    public static final int fox_notification_open = 0x7f080159;//com.elvevan.component.basecomponent:drawable/fox_notification_open
    public static final int fox_progress = 0x7f08015a;//com.elvevan.component.basecomponent:drawable/fox_progress
    public static final int fox_progress_bar_horizontal = 0x7f08015b;//com.elvevan.component.basecomponent:drawable/fox_progress_bar_horizontal
    public static final int fox_shape_jf = 0x7f08015c;//com.elvevan.component.basecomponent:drawable/fox_shape_jf
    public static final int fox_shape_jf_title = 0x7f08015d;//com.elvevan.component.basecomponent:drawable/fox_shape_jf_title
    public static final int fox_shape_oval_dp8 = 0x7f08015e;//com.elvevan.component.basecomponent:drawable/fox_shape_oval_dp8
    public static final int fox_shape_radius_dp16 = 0x7f08015f;//com.elvevan.component.basecomponent:drawable/fox_shape_radius_dp16
    public static final int fox_shape_radius_dp25_f7f8fa = 0x7f080160;//com.elvevan.component.basecomponent:drawable/fox_shape_radius_dp25_f7f8fa
    public static final int fox_shape_radius_dp25_ff4444 = 0x7f080161;//com.elvevan.component.basecomponent:drawable/fox_shape_radius_dp25_ff4444
    public static final int fox_shape_radius_dp7 = 0x7f080162;//com.elvevan.component.basecomponent:drawable/fox_shape_radius_dp7
    public static final int fox_xpopup_round15_bg = 0x7f080163;//com.elvevan.component.basecomponent:drawable/fox_xpopup_round15_bg
    public static final int fox_xpopup_round3_bg = 0x7f080164;//com.elvevan.component.basecomponent:drawable/fox_xpopup_round3_bg
    public static final int fox_xpopup_round3_dark_bg = 0x7f080165;//com.elvevan.component.basecomponent:drawable/fox_xpopup_round3_dark_bg
    public static final int fox_xpopup_shadow = 0x7f080166;//com.elvevan.component.basecomponent:drawable/fox_xpopup_shadow
    /**
     * The gdt_ block spans 0x173 to 0x18a, which is 0x17 + 1 = 24 entries for 24 fields. The next
     * block starts at 0x18b with no gap.
     */
    public static final int gdt_ic_back = 0x7f080173;//com.elvevan.component.basecomponent:drawable/gdt_ic_back
    public static final int gdt_ic_browse = 0x7f080174;//com.elvevan.component.basecomponent:drawable/gdt_ic_browse
    public static final int gdt_ic_download = 0x7f080175;//com.elvevan.component.basecomponent:drawable/gdt_ic_download
    public static final int gdt_ic_enter_fullscreen = 0x7f080176;//com.elvevan.component.basecomponent:drawable/gdt_ic_enter_fullscreen
    public static final int gdt_ic_exit_fullscreen = 0x7f080177;//com.elvevan.component.basecomponent:drawable/gdt_ic_exit_fullscreen
    public static final int gdt_ic_express_back_to_port = 0x7f080178;//com.elvevan.component.basecomponent:drawable/gdt_ic_express_back_to_port
    public static final int gdt_ic_express_close = 0x7f080179;//com.elvevan.component.basecomponent:drawable/gdt_ic_express_close
    public static final int gdt_ic_express_enter_fullscreen = 0x7f08017a;//com.elvevan.component.basecomponent:drawable/gdt_ic_express_enter_fullscreen
    public static final int gdt_ic_express_pause = 0x7f08017b;//com.elvevan.component.basecomponent:drawable/gdt_ic_express_pause
    public static final int gdt_ic_express_play = 0x7f08017c;//com.elvevan.component.basecomponent:drawable/gdt_ic_express_play
    public static final int gdt_ic_express_volume_off = 0x7f08017d;//com.elvevan.component.basecomponent:drawable/gdt_ic_express_volume_off
    public static final int gdt_ic_express_volume_on = 0x7f08017e;//com.elvevan.component.basecomponent:drawable/gdt_ic_express_volume_on
    public static final int gdt_ic_native_back = 0x7f08017f;//com.elvevan.component.basecomponent:drawable/gdt_ic_native_back
    public static final int gdt_ic_native_download = 0x7f080180;//com.elvevan.component.basecomponent:drawable/gdt_ic_native_download
    public static final int gdt_ic_native_volume_off = 0x7f080181;//com.elvevan.component.basecomponent:drawable/gdt_ic_native_volume_off
    public static final int gdt_ic_native_volume_on = 0x7f080182;//com.elvevan.component.basecomponent:drawable/gdt_ic_native_volume_on
    public static final int gdt_ic_pause = 0x7f080183;//com.elvevan.component.basecomponent:drawable/gdt_ic_pause
    public static final int gdt_ic_play = 0x7f080184;//com.elvevan.component.basecomponent:drawable/gdt_ic_play
    public static final int gdt_ic_progress_thumb_normal = 0x7f080185;//com.elvevan.component.basecomponent:drawable/gdt_ic_progress_thumb_normal
    public static final int gdt_ic_replay = 0x7f080186;//com.elvevan.component.basecomponent:drawable/gdt_ic_replay
    public static final int gdt_ic_seekbar_background = 0x7f080187;//com.elvevan.component.basecomponent:drawable/gdt_ic_seekbar_background
    public static final int gdt_ic_seekbar_progress = 0x7f080188;//com.elvevan.component.basecomponent:drawable/gdt_ic_seekbar_progress
    public static final int gdt_ic_volume_off = 0x7f080189;//com.elvevan.component.basecomponent:drawable/gdt_ic_volume_off
    public static final int gdt_ic_volume_on = 0x7f08018a;//com.elvevan.component.basecomponent:drawable/gdt_ic_volume_on
    /**
     * The h_ block runs 0x18b to 0x194, which is 10 entries for 10 fields.
     */
    public static final int h_buyao = 0x7f08018b;//com.elvevan.component.basecomponent:drawable/h_buyao
    public static final int h_good = 0x7f08018c;//com.elvevan.component.basecomponent:drawable/h_good
    public static final int h_haha = 0x7f08018d;//com.elvevan.component.basecomponent:drawable/h_haha
    public static final int h_lai = 0x7f08018e;//com.elvevan.component.basecomponent:drawable/h_lai
    public static final int h_ok = 0x7f08018f;//com.elvevan.component.basecomponent:drawable/h_ok
    public static final int h_ruo = 0x7f080190;//com.elvevan.component.basecomponent:drawable/h_ruo
    public static final int h_woshou = 0x7f080191;//com.elvevan.component.basecomponent:drawable/h_woshou
    public static final int h_ye = 0x7f080192;//com.elvevan.component.basecomponent:drawable/h_ye
    public static final int h_zan = 0x7f080193;//com.elvevan.component.basecomponent:drawable/h_zan
    public static final int h_zuoyi = 0x7f080194;//com.elvevan.component.basecomponent:drawable/h_zuoyi
    public static final int ic_arrow_back_white = 0x7f080197;//com.elvevan.component.basecomponent:drawable/ic_arrow_back_white
    public static final int ic_base_cancel = 0x7f080198;//com.elvevan.component.basecomponent:drawable/ic_base_cancel
    public static final int ic_emoji_click = 0x7f08019e;//com.elvevan.component.basecomponent:drawable/ic_emoji_click
    public static final int ic_emotion_inputmethod = 0x7f08019f;//com.elvevan.component.basecomponent:drawable/ic_emotion_inputmethod
    public static final int ic_emotion_pic = 0x7f0801a0;//com.elvevan.component.basecomponent:drawable/ic_emotion_pic
    public static final int ic_grey_right = 0x7f0801a2;//com.elvevan.component.basecomponent:drawable/ic_grey_right
    public static final int ic_launcher_background = 0x7f0801a5;//com.elvevan.component.basecomponent:drawable/ic_launcher_background
    public static final int ic_launcher_foreground = 0x7f0801a6;//com.elvevan.component.basecomponent:drawable/ic_launcher_foreground
    public static final int ic_mtrl_chip_checked_black = 0x7f0801a8;//com.elvevan.component.basecomponent:drawable/ic_mtrl_chip_checked_black
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801a9;//com.elvevan.component.basecomponent:drawable/ic_mtrl_chip_checked_circle
    public static final int ic_mtrl_chip_close_circle = 0x7f0801aa;//com.elvevan.component.basecomponent:drawable/ic_mtrl_chip_close_circle
    public static final int icon_close = 0x7f0801b4;//com.elvevan.component.basecomponent:drawable/icon_close
    public static final int icon_default_image = 0x7f0801b5;//com.elvevan.component.basecomponent:drawable/icon_default_image
    public static final int icon_jf_down = 0x7f0801b6;//com.elvevan.component.basecomponent:drawable/icon_jf_down
    public static final int icon_jf_user = 0x7f0801b7;//com.elvevan.component.basecomponent:drawable/icon_jf_user
    public static final int icon_jf_wechat = 0x7f0801b8;//com.elvevan.component.basecomponent:drawable/icon_jf_wechat
    public static final int icon_magic_logo = 0x7f0801b9;//com.elvevan.component.basecomponent:drawable/icon_magic_logo
    /**
     * The jz_ block spans 0x1bb to 0x1e2. 0x27 = 39, plus one, gives 40 entries for 40 fields.
     */
    public static final int jz_add_volume = 0x7f0801bb;//com.elvevan.component.basecomponent:drawable/jz_add_volume
    public static final int jz_back_normal = 0x7f0801bc;//com.elvevan.component.basecomponent:drawable/jz_back_normal
    public static final int jz_back_pressed = 0x7f0801bd;//com.elvevan.component.basecomponent:drawable/jz_back_pressed
    public static final int jz_back_tiny_normal = 0x7f0801be;//com.elvevan.component.basecomponent:drawable/jz_back_tiny_normal
    public static final int jz_back_tiny_pressed = 0x7f0801bf;//com.elvevan.component.basecomponent:drawable/jz_back_tiny_pressed
    public static final int jz_backward_icon = 0x7f0801c0;//com.elvevan.component.basecomponent:drawable/jz_backward_icon
    /**
     * The battery-level names are ordered as text, so _100 (0x1c2) sorts before _30 (0x1c3)
     * because the character 1 comes before 3. A higher level number in the name does not mean a
     * higher ID, so no level-to-ID mapping should rely on ID order.
     */
    public static final int jz_battery_level_10 = 0x7f0801c1;//com.elvevan.component.basecomponent:drawable/jz_battery_level_10
    public static final int jz_battery_level_100 = 0x7f0801c2;//com.elvevan.component.basecomponent:drawable/jz_battery_level_100
    public static final int jz_battery_level_30 = 0x7f0801c3;//com.elvevan.component.basecomponent:drawable/jz_battery_level_30
    public static final int jz_battery_level_50 = 0x7f0801c4;//com.elvevan.component.basecomponent:drawable/jz_battery_level_50
    public static final int jz_battery_level_70 = 0x7f0801c5;//com.elvevan.component.basecomponent:drawable/jz_battery_level_70
    public static final int jz_battery_level_90 = 0x7f0801c6;//com.elvevan.component.basecomponent:drawable/jz_battery_level_90
    public static final int jz_bottom_bg = 0x7f0801c7;//com.elvevan.component.basecomponent:drawable/jz_bottom_bg
    public static final int jz_bottom_progress = 0x7f0801c8;//com.elvevan.component.basecomponent:drawable/jz_bottom_progress
    public static final int jz_bottom_seek_progress = 0x7f0801c9;//com.elvevan.component.basecomponent:drawable/jz_bottom_seek_progress
    public static final int jz_bottom_seek_thumb = 0x7f0801ca;//com.elvevan.component.basecomponent:drawable/jz_bottom_seek_thumb
    public static final int jz_brightness_video = 0x7f0801cb;//com.elvevan.component.basecomponent:drawable/jz_brightness_video
    public static final int jz_clarity_popwindow_bg = 0x7f0801cc;//com.elvevan.component.basecomponent:drawable/jz_clarity_popwindow_bg
    public static final int jz_click_back_selector = 0x7f0801cd;//com.elvevan.component.basecomponent:drawable/jz_click_back_selector
    public static final int jz_click_back_tiny_selector = 0x7f0801ce;//com.elvevan.component.basecomponent:drawable/jz_click_back_tiny_selector
    public static final int jz_click_pause_selector = 0x7f0801cf;//com.elvevan.component.basecomponent:drawable/jz_click_pause_selector
    public static final int jz_click_play_selector = 0x7f0801d0;//com.elvevan.component.basecomponent:drawable/jz_click_play_selector
    public static final int jz_click_replay_selector = 0x7f0801d1;//com.elvevan.component.basecomponent:drawable/jz_click_replay_selector
    public static final int jz_close_volume = 0x7f0801d2;//com.elvevan.component.basecomponent:drawable/jz_close_volume
    public static final int jz_dialog_progress = 0x7f0801d3;//com.elvevan.component.basecomponent:drawable/jz_dialog_progress
    public static final int jz_dialog_progress_bg = 0x7f0801d4;//com.elvevan.component.basecomponent:drawable/jz_dialog_progress_bg
    public static final int jz_enlarge = 0x7f0801d5;//com.elvevan.component.basecomponent:drawable/jz_enlarge
    public static final int jz_forward_icon = 0x7f0801d6;//com.elvevan.component.basecomponent:drawable/jz_forward_icon
    public static final int jz_loading = 0x7f0801d7;//com.elvevan.component.basecomponent:drawable/jz_loading
    public static final int jz_loading_bg = 0x7f0801d8;//com.elvevan.component.basecomponent:drawable/jz_loading_bg
    public static final int jz_pause_normal = 0x7f0801d9;//com.elvevan.component.basecomponent:drawable/jz_pause_normal
    public static final int jz_pause_pressed = 0x7f0801da;//com.elvevan.component.basecomponent:drawable/jz_pause_pressed
    public static final int jz_play_normal = 0x7f0801db;//com.elvevan.component.basecomponent:drawable/jz_play_normal
    public static final int jz_play_pressed = 0x7f0801dc;//com.elvevan.component.basecomponent:drawable/jz_play_pressed
    public static final int jz_restart_normal = 0x7f0801dd;//com.elvevan.component.basecomponent:drawable/jz_restart_normal
    public static final int jz_restart_pressed = 0x7f0801de;//com.elvevan.component.basecomponent:drawable/jz_restart_pressed
    public static final int jz_seek_thumb_normal = 0x7f0801df;//com.elvevan.component.basecomponent:drawable/jz_seek_thumb_normal
    public static final int jz_seek_thumb_pressed = 0x7f0801e0;//com.elvevan.component.basecomponent:drawable/jz_seek_thumb_pressed
    public static final int jz_shrink = 0x7f0801e1;//com.elvevan.component.basecomponent:drawable/jz_shrink
    public static final int jz_title_bg = 0x7f0801e2;//com.elvevan.component.basecomponent:drawable/jz_title_bg
    public static final int l_shangxin = 0x7f0801e3;//com.elvevan.component.basecomponent:drawable/l_shangxin
    public static final int l_xin = 0x7f0801e4;//com.elvevan.component.basecomponent:drawable/l_xin
    public static final int loading_failed = 0x7f0801e6;//com.elvevan.component.basecomponent:drawable/loading_failed
    public static final int loading_no_result = 0x7f0801e8;//com.elvevan.component.basecomponent:drawable/loading_no_result
    public static final int mtrl_snackbar_background = 0x7f0801ec;//com.elvevan.component.basecomponent:drawable/mtrl_snackbar_background
    public static final int mtrl_tabs_default_indicator = 0x7f0801ed;//com.elvevan.component.basecomponent:drawable/mtrl_tabs_default_indicator
    public static final int mwi = 0x7f0801ee;//com.elvevan.component.basecomponent:drawable/mwi
    public static final int navigation_empty_icon = 0x7f0801f6;//com.elvevan.component.basecomponent:drawable/navigation_empty_icon
    /**
     * The notification_ and notify_ fields form a run from 0x1f9 to 0x205. 0x0c = 12, plus one,
     * gives 13 entries for 13 fields.
     */
    public static final int notification_action_background = 0x7f0801f9;//com.elvevan.component.basecomponent:drawable/notification_action_background
    public static final int notification_bg = 0x7f0801fa;//com.elvevan.component.basecomponent:drawable/notification_bg
    public static final int notification_bg_low = 0x7f0801fb;//com.elvevan.component.basecomponent:drawable/notification_bg_low
    public static final int notification_bg_low_normal = 0x7f0801fc;//com.elvevan.component.basecomponent:drawable/notification_bg_low_normal
    public static final int notification_bg_low_pressed = 0x7f0801fd;//com.elvevan.component.basecomponent:drawable/notification_bg_low_pressed
    public static final int notification_bg_normal = 0x7f0801fe;//com.elvevan.component.basecomponent:drawable/notification_bg_normal
    public static final int notification_bg_normal_pressed = 0x7f0801ff;//com.elvevan.component.basecomponent:drawable/notification_bg_normal_pressed
    public static final int notification_icon_background = 0x7f080200;//com.elvevan.component.basecomponent:drawable/notification_icon_background
    public static final int notification_template_icon_bg = 0x7f080201;//com.elvevan.component.basecomponent:drawable/notification_template_icon_bg
    public static final int notification_template_icon_low_bg = 0x7f080202;//com.elvevan.component.basecomponent:drawable/notification_template_icon_low_bg
    public static final int notification_tile_bg = 0x7f080203;//com.elvevan.component.basecomponent:drawable/notification_tile_bg
    public static final int notify_panel_notification_icon_bg = 0x7f080204;//com.elvevan.component.basecomponent:drawable/notify_panel_notification_icon_bg
    public static final int notify_right_btn_bg = 0x7f080205;//com.elvevan.component.basecomponent:drawable/notify_right_btn_bg
    /**
     * The o_ block spans 0x20a to 0x215, which is 12 entries for 12 fields.
     */
    public static final int o_dangao = 0x7f08020a;//com.elvevan.component.basecomponent:drawable/o_dangao
    public static final int o_feiji = 0x7f08020b;//com.elvevan.component.basecomponent:drawable/o_feiji
    public static final int o_ganbei = 0x7f08020c;//com.elvevan.component.basecomponent:drawable/o_ganbei
    public static final int o_huatong = 0x7f08020d;//com.elvevan.component.basecomponent:drawable/o_huatong
    public static final int o_lazhu = 0x7f08020e;//com.elvevan.component.basecomponent:drawable/o_lazhu
    public static final int o_liwu = 0x7f08020f;//com.elvevan.component.basecomponent:drawable/o_liwu
    public static final int o_lvsidai = 0x7f080210;//com.elvevan.component.basecomponent:drawable/o_lvsidai
    public static final int o_weibo = 0x7f080211;//com.elvevan.component.basecomponent:drawable/o_weibo
    public static final int o_weiguan = 0x7f080212;//com.elvevan.component.basecomponent:drawable/o_weiguan
    public static final int o_yinyue = 0x7f080213;//com.elvevan.component.basecomponent:drawable/o_yinyue
    public static final int o_zhaoxiangji = 0x7f080214;//com.elvevan.component.basecomponent:drawable/o_zhaoxiangji
    public static final int o_zhong = 0x7f080215;//com.elvevan.component.basecomponent:drawable/o_zhong
    public static final int personal_default_icon = 0x7f08021a;//com.elvevan.component.basecomponent:drawable/personal_default_icon
    public static final int post_comment_icon = 0x7f08021d;//com.elvevan.component.basecomponent:drawable/post_comment_icon
    public static final int progress_bar_bg = 0x7f08021e;//com.elvevan.component.basecomponent:drawable/progress_bar_bg
    public static final int radio_btn_bg = 0x7f080224;//com.elvevan.component.basecomponent:drawable/radio_btn_bg
    public static final int retry_bg = 0x7f080235;//com.elvevan.component.basecomponent:drawable/retry_bg
    public static final int scan_light = 0x7f080236;//com.elvevan.component.basecomponent:drawable/scan_light
    public static final int score_icon_green = 0x7f080238;//com.elvevan.component.basecomponent:drawable/score_icon_green
    public static final int score_icon_white = 0x7f080239;//com.elvevan.component.basecomponent:drawable/score_icon_white
    public static final int shape = 0x7f080247;//com.elvevan.component.basecomponent:drawable/shape
    public static final int tooltip_frame_dark = 0x7f08025d;//com.elvevan.component.basecomponent:drawable/tooltip_frame_dark
    public static final int tooltip_frame_light = 0x7f08025e;//com.elvevan.component.basecomponent:drawable/tooltip_frame_light
    /**
     * From here through ttdownloader_icon_yes, the indices 0x262 to 0x2e5 are contiguous. 0x83 =
     * 131, plus one, gives 132 entries, one for each field in that span.
     */
    public static final int tt_ad_backup_bk = 0x7f080262;//com.elvevan.component.basecomponent:drawable/tt_ad_backup_bk
    public static final int tt_ad_backup_bk2 = 0x7f080263;//com.elvevan.component.basecomponent:drawable/tt_ad_backup_bk2
    public static final int tt_ad_cover_btn_begin_bg = 0x7f080264;//com.elvevan.component.basecomponent:drawable/tt_ad_cover_btn_begin_bg
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f080265;//com.elvevan.component.basecomponent:drawable/tt_ad_cover_btn_draw_begin_bg
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f080266;//com.elvevan.component.basecomponent:drawable/tt_ad_download_progress_bar_horizontal
    public static final int tt_ad_logo = 0x7f080267;//com.elvevan.component.basecomponent:drawable/tt_ad_logo
    public static final int tt_ad_logo_background = 0x7f080268;//com.elvevan.component.basecomponent:drawable/tt_ad_logo_background
    public static final int tt_ad_logo_reward_full = 0x7f080269;//com.elvevan.component.basecomponent:drawable/tt_ad_logo_reward_full
    public static final int tt_ad_logo_small = 0x7f08026a;//com.elvevan.component.basecomponent:drawable/tt_ad_logo_small
    public static final int tt_ad_logo_small_rectangle = 0x7f08026b;//com.elvevan.component.basecomponent:drawable/tt_ad_logo_small_rectangle
    public static final int tt_ad_skip_btn_bg = 0x7f08026c;//com.elvevan.component.basecomponent:drawable/tt_ad_skip_btn_bg
    public static final int tt_app_detail_back_btn = 0x7f08026d;//com.elvevan.component.basecomponent:drawable/tt_app_detail_back_btn
    public static final int tt_app_detail_bg = 0x7f08026e;//com.elvevan.component.basecomponent:drawable/tt_app_detail_bg
    public static final int tt_app_detail_black = 0x7f08026f;//com.elvevan.component.basecomponent:drawable/tt_app_detail_black
    public static final int tt_app_detail_info = 0x7f080270;//com.elvevan.component.basecomponent:drawable/tt_app_detail_info
    public static final int tt_appdownloader_action_bg = 0x7f080271;//com.elvevan.component.basecomponent:drawable/tt_appdownloader_action_bg
    public static final int tt_appdownloader_action_new_bg = 0x7f080272;//com.elvevan.component.basecomponent:drawable/tt_appdownloader_action_new_bg
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f080273;//com.elvevan.component.basecomponent:drawable/tt_appdownloader_ad_detail_download_progress
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f080274;//com.elvevan.component.basecomponent:drawable/tt_appdownloader_detail_download_success_bg
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f080275;//com.elvevan.component.basecomponent:drawable/tt_appdownloader_download_progress_bar_horizontal
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080276;//com.elvevan.component.basecomponent:drawable/tt_appdownloader_download_progress_bar_horizontal_new
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080277;//com.elvevan.component.basecomponent:drawable/tt_appdownloader_download_progress_bar_horizontal_night
    public static final int tt_back_video = 0x7f080278;//com.elvevan.component.basecomponent:drawable/tt_back_video
    /**
     * The numeric suffixes _1 and _2 sort as text as well. Here that places _1 (0x279) before _2
     * (0x27a).
     */
    public static final int tt_backup_btn_1 = 0x7f080279;//com.elvevan.component.basecomponent:drawable/tt_backup_btn_1
    public static final int tt_backup_btn_2 = 0x7f08027a;//com.elvevan.component.basecomponent:drawable/tt_backup_btn_2
    public static final int tt_browser_download_selector = 0x7f08027b;//com.elvevan.component.basecomponent:drawable/tt_browser_download_selector
    public static final int tt_browser_progress_style = 0x7f08027c;//com.elvevan.component.basecomponent:drawable/tt_browser_progress_style
    public static final int tt_circle_solid_mian = 0x7f08027d;//com.elvevan.component.basecomponent:drawable/tt_circle_solid_mian
    public static final int tt_close_move_detail = 0x7f08027e;//com.elvevan.component.basecomponent:drawable/tt_close_move_detail
    public static final int tt_close_move_details_normal = 0x7f08027f;//com.elvevan.component.basecomponent:drawable/tt_close_move_details_normal
    public static final int tt_close_move_details_pressed = 0x7f080280;//com.elvevan.component.basecomponent:drawable/tt_close_move_details_pressed
    public static final int tt_comment_tv = 0x7f080281;//com.elvevan.component.basecomponent:drawable/tt_comment_tv
    public static final int tt_common_download_bg = 0x7f080282;//com.elvevan.component.basecomponent:drawable/tt_common_download_bg
    public static final int tt_common_download_btn_bg = 0x7f080283;//com.elvevan.component.basecomponent:drawable/tt_common_download_btn_bg
    public static final int tt_custom_dialog_bg = 0x7f080284;//com.elvevan.component.basecomponent:drawable/tt_custom_dialog_bg
    public static final int tt_detail_video_btn_bg = 0x7f080285;//com.elvevan.component.basecomponent:drawable/tt_detail_video_btn_bg
    public static final int tt_dislike_bottom_seletor = 0x7f080286;//com.elvevan.component.basecomponent:drawable/tt_dislike_bottom_seletor
    public static final int tt_dislike_cancle_bg_selector = 0x7f080287;//com.elvevan.component.basecomponent:drawable/tt_dislike_cancle_bg_selector
    public static final int tt_dislike_dialog_bg = 0x7f080288;//com.elvevan.component.basecomponent:drawable/tt_dislike_dialog_bg
    public static final int tt_dislike_flowlayout_tv_bg = 0x7f080289;//com.elvevan.component.basecomponent:drawable/tt_dislike_flowlayout_tv_bg
    public static final int tt_dislike_icon = 0x7f08028a;//com.elvevan.component.basecomponent:drawable/tt_dislike_icon
    public static final int tt_dislike_icon2 = 0x7f08028b;//com.elvevan.component.basecomponent:drawable/tt_dislike_icon2
    public static final int tt_dislike_middle_seletor = 0x7f08028c;//com.elvevan.component.basecomponent:drawable/tt_dislike_middle_seletor
    public static final int tt_dislike_son_tag = 0x7f08028d;//com.elvevan.component.basecomponent:drawable/tt_dislike_son_tag
    public static final int tt_dislike_top_bg = 0x7f08028e;//com.elvevan.component.basecomponent:drawable/tt_dislike_top_bg
    public static final int tt_dislike_top_seletor = 0x7f08028f;//com.elvevan.component.basecomponent:drawable/tt_dislike_top_seletor
    public static final int tt_download_btn_bg = 0x7f080290;//com.elvevan.component.basecomponent:drawable/tt_download_btn_bg
    public static final int tt_download_corner_bg = 0x7f080291;//com.elvevan.component.basecomponent:drawable/tt_download_corner_bg
    public static final int tt_download_dialog_btn_bg = 0x7f080292;//com.elvevan.component.basecomponent:drawable/tt_download_dialog_btn_bg
    public static final int tt_draw_back_bg = 0x7f080293;//com.elvevan.component.basecomponent:drawable/tt_draw_back_bg
    public static final int tt_enlarge_video = 0x7f080294;//com.elvevan.component.basecomponent:drawable/tt_enlarge_video
    public static final int tt_forward_video = 0x7f080295;//com.elvevan.component.basecomponent:drawable/tt_forward_video
    public static final int tt_install_bk = 0x7f080296;//com.elvevan.component.basecomponent:drawable/tt_install_bk
    public static final int tt_install_btn_bk = 0x7f080297;//com.elvevan.component.basecomponent:drawable/tt_install_btn_bk
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f080298;//com.elvevan.component.basecomponent:drawable/tt_leftbackbutton_titlebar_photo_preview
    public static final int tt_leftbackicon_selector = 0x7f080299;//com.elvevan.component.basecomponent:drawable/tt_leftbackicon_selector
    public static final int tt_leftbackicon_selector_for_dark = 0x7f08029a;//com.elvevan.component.basecomponent:drawable/tt_leftbackicon_selector_for_dark
    public static final int tt_lefterbackicon_titlebar = 0x7f08029b;//com.elvevan.component.basecomponent:drawable/tt_lefterbackicon_titlebar
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f08029c;//com.elvevan.component.basecomponent:drawable/tt_lefterbackicon_titlebar_for_dark
    public static final int tt_lefterbackicon_titlebar_press = 0x7f08029d;//com.elvevan.component.basecomponent:drawable/tt_lefterbackicon_titlebar_press
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f08029e;//com.elvevan.component.basecomponent:drawable/tt_lefterbackicon_titlebar_press_for_dark
    public static final int tt_mute = 0x7f08029f;//com.elvevan.component.basecomponent:drawable/tt_mute
    public static final int tt_mute_btn_bg = 0x7f0802a0;//com.elvevan.component.basecomponent:drawable/tt_mute_btn_bg
    public static final int tt_new_pause_video = 0x7f0802a1;//com.elvevan.component.basecomponent:drawable/tt_new_pause_video
    public static final int tt_new_pause_video_press = 0x7f0802a2;//com.elvevan.component.basecomponent:drawable/tt_new_pause_video_press
    public static final int tt_new_play_video = 0x7f0802a3;//com.elvevan.component.basecomponent:drawable/tt_new_play_video
    public static final int tt_normalscreen_loading = 0x7f0802a4;//com.elvevan.component.basecomponent:drawable/tt_normalscreen_loading
    public static final int tt_open_app_detail_download_btn_bg = 0x7f0802a5;//com.elvevan.component.basecomponent:drawable/tt_open_app_detail_download_btn_bg
    public static final int tt_open_app_detail_list_item = 0x7f0802a6;//com.elvevan.component.basecomponent:drawable/tt_open_app_detail_list_item
    public static final int tt_play_movebar_textpage = 0x7f0802a7;//com.elvevan.component.basecomponent:drawable/tt_play_movebar_textpage
    public static final int tt_playable_btn_bk = 0x7f0802a8;//com.elvevan.component.basecomponent:drawable/tt_playable_btn_bk
    public static final int tt_playable_l_logo = 0x7f0802a9;//com.elvevan.component.basecomponent:drawable/tt_playable_l_logo
    public static final int tt_playable_progress_style = 0x7f0802aa;//com.elvevan.component.basecomponent:drawable/tt_playable_progress_style
    public static final int tt_refreshing_video_textpage = 0x7f0802ab;//com.elvevan.component.basecomponent:drawable/tt_refreshing_video_textpage
    public static final int tt_refreshing_video_textpage_normal = 0x7f0802ac;//com.elvevan.component.basecomponent:drawable/tt_refreshing_video_textpage_normal
    public static final int tt_refreshing_video_textpage_pressed = 0x7f0802ad;//com.elvevan.component.basecomponent:drawable/tt_refreshing_video_textpage_pressed
    public static final int tt_reward_countdown_bg = 0x7f0802ae;//com.elvevan.component.basecomponent:drawable/tt_reward_countdown_bg
    public static final int tt_reward_dislike_icon = 0x7f0802af;//com.elvevan.component.basecomponent:drawable/tt_reward_dislike_icon
    public static final int tt_reward_full_new_bar_bg = 0x7f0802b0;//com.elvevan.component.basecomponent:drawable/tt_reward_full_new_bar_bg
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f0802b1;//com.elvevan.component.basecomponent:drawable/tt_reward_full_new_bar_btn_bg
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f0802b2;//com.elvevan.component.basecomponent:drawable/tt_reward_full_video_backup_btn_bg
    public static final int tt_reward_video_download_btn_bg = 0x7f0802b3;//com.elvevan.component.basecomponent:drawable/tt_reward_video_download_btn_bg
    public static final int tt_right_arrow = 0x7f0802b4;//com.elvevan.component.basecomponent:drawable/tt_right_arrow
    public static final int tt_seek_progress = 0x7f0802b5;//com.elvevan.component.basecomponent:drawable/tt_seek_progress
    public static final int tt_seek_thumb = 0x7f0802b6;//com.elvevan.component.basecomponent:drawable/tt_seek_thumb
    public static final int tt_seek_thumb_fullscreen = 0x7f0802b7;//com.elvevan.component.basecomponent:drawable/tt_seek_thumb_fullscreen
    public static final int tt_seek_thumb_fullscreen_press = 0x7f0802b8;//com.elvevan.component.basecomponent:drawable/tt_seek_thumb_fullscreen_press
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f0802b9;//com.elvevan.component.basecomponent:drawable/tt_seek_thumb_fullscreen_selector
    public static final int tt_seek_thumb_normal = 0x7f0802ba;//com.elvevan.component.basecomponent:drawable/tt_seek_thumb_normal
    public static final int tt_seek_thumb_press = 0x7f0802bb;//com.elvevan.component.basecomponent:drawable/tt_seek_thumb_press
    public static final int tt_shadow_btn_back = 0x7f0802bc;//com.elvevan.component.basecomponent:drawable/tt_shadow_btn_back
    public static final int tt_shadow_btn_back_withoutnight = 0x7f0802bd;//com.elvevan.component.basecomponent:drawable/tt_shadow_btn_back_withoutnight
    public static final int tt_shadow_fullscreen_top = 0x7f0802be;//com.elvevan.component.basecomponent:drawable/tt_shadow_fullscreen_top
    public static final int tt_shadow_lefterback_titlebar = 0x7f0802bf;//com.elvevan.component.basecomponent:drawable/tt_shadow_lefterback_titlebar
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f0802c0;//com.elvevan.component.basecomponent:drawable/tt_shadow_lefterback_titlebar_press
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0802c1;//com.elvevan.component.basecomponent:drawable/tt_shadow_lefterback_titlebar_press_withoutnight
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0802c2;//com.elvevan.component.basecomponent:drawable/tt_shadow_lefterback_titlebar_withoutnight
    public static final int tt_shrink_fullscreen = 0x7f0802c3;//com.elvevan.component.basecomponent:drawable/tt_shrink_fullscreen
    public static final int tt_shrink_video = 0x7f0802c4;//com.elvevan.component.basecomponent:drawable/tt_shrink_video
    public static final int tt_skip_text_bg = 0x7f0802c5;//com.elvevan.component.basecomponent:drawable/tt_skip_text_bg
    public static final int tt_splash_ad_logo = 0x7f0802c6;//com.elvevan.component.basecomponent:drawable/tt_splash_ad_logo
    public static final int tt_splash_mute = 0x7f0802c7;//com.elvevan.component.basecomponent:drawable/tt_splash_mute
    public static final int tt_splash_unmute = 0x7f0802c8;//com.elvevan.component.basecomponent:drawable/tt_splash_unmute
    public static final int tt_star_empty_bg = 0x7f0802c9;//com.elvevan.component.basecomponent:drawable/tt_star_empty_bg
    public static final int tt_star_full_bg = 0x7f0802ca;//com.elvevan.component.basecomponent:drawable/tt_star_full_bg
    public static final int tt_stop_movebar_textpage = 0x7f0802cb;//com.elvevan.component.basecomponent:drawable/tt_stop_movebar_textpage
    public static final int tt_suggestion_logo = 0x7f0802cc;//com.elvevan.component.basecomponent:drawable/tt_suggestion_logo
    public static final int tt_titlebar_close_drawable = 0x7f0802cd;//com.elvevan.component.basecomponent:drawable/tt_titlebar_close_drawable
    public static final int tt_titlebar_close_for_dark = 0x7f0802ce;//com.elvevan.component.basecomponent:drawable/tt_titlebar_close_for_dark
    public static final int tt_titlebar_close_press = 0x7f0802cf;//com.elvevan.component.basecomponent:drawable/tt_titlebar_close_press
    public static final int tt_titlebar_close_press_for_dark = 0x7f0802d0;//com.elvevan.component.basecomponent:drawable/tt_titlebar_close_press_for_dark
    public static final int tt_titlebar_close_seletor = 0x7f0802d1;//com.elvevan.component.basecomponent:drawable/tt_titlebar_close_seletor
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f0802d2;//com.elvevan.component.basecomponent:drawable/tt_titlebar_close_seletor_for_dark
    public static final int tt_unmute = 0x7f0802d3;//com.elvevan.component.basecomponent:drawable/tt_unmute
    public static final int tt_video_black_desc_gradient = 0x7f0802d4;//com.elvevan.component.basecomponent:drawable/tt_video_black_desc_gradient
    public static final int tt_video_close_drawable = 0x7f0802d5;//com.elvevan.component.basecomponent:drawable/tt_video_close_drawable
    public static final int tt_video_loading_progress_bar = 0x7f0802d6;//com.elvevan.component.basecomponent:drawable/tt_video_loading_progress_bar
    public static final int tt_video_progress_drawable = 0x7f0802d7;//com.elvevan.component.basecomponent:drawable/tt_video_progress_drawable
    public static final int tt_video_traffic_continue_play_bg = 0x7f0802d8;//com.elvevan.component.basecomponent:drawable/tt_video_traffic_continue_play_bg
    public static final int tt_white_lefterbackicon_titlebar = 0x7f0802d9;//com.elvevan.component.basecomponent:drawable/tt_white_lefterbackicon_titlebar
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0802da;//com.elvevan.component.basecomponent:drawable/tt_white_lefterbackicon_titlebar_press
    /**
     * The ttdownloader_ fields follow all tt_ fields. The underscore (code 0x5F) sorts before the
     * letter d (0x64), so tt_white_lefterbackicon_titlebar_press ends at 0x2da and
     * ttdownloader_bg_appinfo_btn begins at 0x2db.
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f0802db;//com.elvevan.component.basecomponent:drawable/ttdownloader_bg_appinfo_btn
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f0802dc;//com.elvevan.component.basecomponent:drawable/ttdownloader_bg_appinfo_dialog
    public static final int ttdownloader_bg_button_blue_corner = 0x7f0802dd;//com.elvevan.component.basecomponent:drawable/ttdownloader_bg_button_blue_corner
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f0802de;//com.elvevan.component.basecomponent:drawable/ttdownloader_bg_kllk_btn1
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f0802df;//com.elvevan.component.basecomponent:drawable/ttdownloader_bg_kllk_btn2
    public static final int ttdownloader_bg_transparent = 0x7f0802e0;//com.elvevan.component.basecomponent:drawable/ttdownloader_bg_transparent
    public static final int ttdownloader_bg_white_corner = 0x7f0802e1;//com.elvevan.component.basecomponent:drawable/ttdownloader_bg_white_corner
    public static final int ttdownloader_dash_line = 0x7f0802e2;//com.elvevan.component.basecomponent:drawable/ttdownloader_dash_line
    public static final int ttdownloader_icon_back_arrow = 0x7f0802e3;//com.elvevan.component.basecomponent:drawable/ttdownloader_icon_back_arrow
    public static final int ttdownloader_icon_download = 0x7f0802e4;//com.elvevan.component.basecomponent:drawable/ttdownloader_icon_download
    public static final int ttdownloader_icon_yes = 0x7f0802e5;//com.elvevan.component.basecomponent:drawable/ttdownloader_icon_yes
    /**
     * video_poster has entry 0x2f7, which is 759 in decimal. It sits between gaps: the index
     * before it is 0x2e5, and the one after it is 0x2fb.
     */
    public static final int video_poster = 0x7f0802f7;//com.elvevan.component.basecomponent:drawable/video_poster
    /**
     * The w_ block spans 0x2fb to 0x301, which is 7 entries for 7 fields.
     */
    public static final int w_fuyun = 0x7f0802fb;//com.elvevan.component.basecomponent:drawable/w_fuyun
    public static final int w_shachenbao = 0x7f0802fc;//com.elvevan.component.basecomponent:drawable/w_shachenbao
    public static final int w_taiyang = 0x7f0802fd;//com.elvevan.component.basecomponent:drawable/w_taiyang
    public static final int w_weifeng = 0x7f0802fe;//com.elvevan.component.basecomponent:drawable/w_weifeng
    public static final int w_xianhua = 0x7f0802ff;//com.elvevan.component.basecomponent:drawable/w_xianhua
    public static final int w_xiayu = 0x7f080300;//com.elvevan.component.basecomponent:drawable/w_xiayu
    public static final int w_yueliang = 0x7f080301;//com.elvevan.component.basecomponent:drawable/w_yueliang
    /**
     * The zq_ block spans 0x309 to 0x311, which is 9 entries for 9 fields.
     */
    public static final int zq_back_green = 0x7f080309;//com.elvevan.component.basecomponent:drawable/zq_back_green
    public static final int zq_base_retry_connect_network_bg = 0x7f08030a;//com.elvevan.component.basecomponent:drawable/zq_base_retry_connect_network_bg
    public static final int zq_base_retry_connect_network_normal_bg = 0x7f08030b;//com.elvevan.component.basecomponent:drawable/zq_base_retry_connect_network_normal_bg
    public static final int zq_base_retry_connect_network_pressed_bg = 0x7f08030c;//com.elvevan.component.basecomponent:drawable/zq_base_retry_connect_network_pressed_bg
    public static final int zq_error = 0x7f08030d;//com.elvevan.component.basecomponent:drawable/zq_error
    public static final int zq_loading = 0x7f08030e;//com.elvevan.component.basecomponent:drawable/zq_loading
    public static final int zq_loading_failed = 0x7f08030f;//com.elvevan.component.basecomponent:drawable/zq_loading_failed
    public static final int zq_loading_no_result = 0x7f080310;//com.elvevan.component.basecomponent:drawable/zq_loading_no_result
    /**
     * This is the highest ID in the class. Its entry 0x311 is 785 in decimal. Across the whole
     * listing, the IDs rise in the same order as the field names.
     */
    public static final int zq_sdk_notification = 0x7f080311;//com.elvevan.component.basecomponent:drawable/zq_sdk_notification
}
