/*
 * Holds the integer ids of the string resources visible to this package, one public static final
 * int per entry, so code can pass an id such as base_cancel to Context.getString or
 * TextView.setText instead of a literal. Each value follows the Android resource id layout
 * 0xPPTTEEEE: every id here has 0x7F in the top byte and 0x0F in the type byte, and the low 16
 * bits are the entry index. Entries are sorted by name, and their values rise in the same order.
 * The class keeps no state and has no methods; the text behind each id is looked up at runtime for
 * the device's current configuration.
 */
package com.elvevan.usercenter;

/**
 * Every field is a compile-time constant, so javac copies the number into each class that reads
 * it. If an id here changes, callers compiled earlier keep the old value until they are rebuilt
 * against this class.
 */
public final class R$string {
  /**
   * This is the lowest id in the class, 2131689472 = 0x7F0F0000, entry index 0.
   * Resources.getString with any of these ids returns the entry for the current locale and
   * configuration. An id with no entry in the loaded table makes Resources throw
   * Resources.NotFoundException rather than return null.
   */
  public static final int abc_action_bar_home_description = 2131689472;
  
  public static final int abc_action_bar_up_description = 2131689473;
  
  public static final int abc_action_menu_overflow_description = 2131689474;
  
  public static final int abc_action_mode_done = 2131689475;
  
  public static final int abc_activity_chooser_view_see_all = 2131689476;
  
  public static final int abc_activitychooserview_choose_application = 2131689477;
  
  public static final int abc_capital_off = 2131689478;
  
  public static final int abc_capital_on = 2131689479;
  
  public static final int abc_font_family_body_1_material = 2131689480;
  
  public static final int abc_font_family_body_2_material = 2131689481;
  
  public static final int abc_font_family_button_material = 2131689482;
  
  public static final int abc_font_family_caption_material = 2131689483;
  
  public static final int abc_font_family_display_1_material = 2131689484;
  
  public static final int abc_font_family_display_2_material = 2131689485;
  
  public static final int abc_font_family_display_3_material = 2131689486;
  
  public static final int abc_font_family_display_4_material = 2131689487;
  
  public static final int abc_font_family_headline_material = 2131689488;
  
  public static final int abc_font_family_menu_material = 2131689489;
  
  public static final int abc_font_family_subhead_material = 2131689490;
  
  public static final int abc_font_family_title_material = 2131689491;
  
  /**
   * The nine abc_menu_*_shortcut_label ids run from 2131689492 to 2131689500 in steps of one.
   * Callers should still name each field, because the sequence breaks elsewhere in the class (see
   * app_game).
   */
  public static final int abc_menu_alt_shortcut_label = 2131689492;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131689493;
  
  public static final int abc_menu_delete_shortcut_label = 2131689494;
  
  public static final int abc_menu_enter_shortcut_label = 2131689495;
  
  public static final int abc_menu_function_shortcut_label = 2131689496;
  
  public static final int abc_menu_meta_shortcut_label = 2131689497;
  
  public static final int abc_menu_shift_shortcut_label = 2131689498;
  
  public static final int abc_menu_space_shortcut_label = 2131689499;
  
  public static final int abc_menu_sym_shortcut_label = 2131689500;
  
  public static final int abc_prepend_shortcut_label = 2131689501;
  
  public static final int abc_search_hint = 2131689502;
  
  public static final int abc_searchview_description_clear = 2131689503;
  
  public static final int abc_searchview_description_query = 2131689504;
  
  public static final int abc_searchview_description_search = 2131689505;
  
  public static final int abc_searchview_description_submit = 2131689506;
  
  public static final int abc_searchview_description_voice = 2131689507;
  
  public static final int abc_shareactionprovider_share_with = 2131689508;
  
  public static final int abc_shareactionprovider_share_with_application = 2131689509;
  
  public static final int abc_toolbar_collapse_description = 2131689510;
  
  /**
   * This value jumps from 2131689510 (0x7F0F0026) on the line above to 2131689524 (0x7F0F0034), a
   * step of 14. No field here holds the values in between, so one id cannot be reached by adding
   * an offset to another.
   */
  public static final int app_game = 2131689524;
  
  public static final int app_name = 2131689525;
  
  public static final int appbar_scrolling_view_behavior = 2131689529;
  
  /**
   * The three autoplay_* ids are 2131689530 to 2131689532. Ids can shift between builds when
   * entries are added, removed or renamed. A choice saved as one of these raw ints can therefore
   * point at different text later; saving the choice itself and mapping it to the field at display
   * time avoids that.
   */
  public static final int autoplay_no = 2131689530;
  
  public static final int autoplay_only_on_WiFi = 2131689531;
  
  public static final int autoplay_under_any_network = 2131689532;
  
  /**
   * The base_ ids start at 2131689534 (0x7F0F003E) and run in steps of one through
   * base_storage_permission_description at 2131689634, 101 entries. After a single skip they
   * continue to base_wx_timeline at 2131689646.
   */
  public static final int base_all_comment = 2131689534;
  
  public static final int base_app_collect = 2131689535;
  
  public static final int base_app_name = 2131689536;
  
  public static final int base_app_search = 2131689537;
  
  public static final int base_assistant_post_score = 2131689538;
  
  public static final int base_assistant_score_text = 2131689539;
  
  public static final int base_cancel = 2131689540;
  
  public static final int base_click_to_restart = 2131689541;
  
  public static final int base_cloud_collect = 2131689542;
  
  public static final int base_collect = 2131689543;
  
  public static final int base_collect_cancel = 2131689544;
  
  public static final int base_collect_ok = 2131689545;
  
  public static final int base_collected = 2131689546;
  
  public static final int base_comment_count = 2131689547;
  
  public static final int base_comment_edittext = 2131689548;
  
  public static final int base_comment_more = 2131689549;
  
  public static final int base_comment_no_content = 2131689550;
  
  public static final int base_comment_no_star = 2131689551;
  
  public static final int base_comment_num = 2131689552;
  
  public static final int base_comment_submit = 2131689553;
  
  public static final int base_comment_submit_success = 2131689554;
  
  public static final int base_comment_submiting = 2131689555;
  
  public static final int base_comment_tip = 2131689556;
  
  public static final int base_copy_success = 2131689557;
  
  public static final int base_create_shortcut = 2131689558;
  
  public static final int base_create_shortcut_success = 2131689559;
  
  /**
   * The seven base_default_comment1 to base_default_comment7 ids are consecutive, 2131689560 to
   * 2131689566. Their names end in digits, but they are separate constants. Choosing one by number
   * takes an explicit array or switch over these fields, not arithmetic on 2131689560.
   */
  public static final int base_default_comment1 = 2131689560;
  
  public static final int base_default_comment2 = 2131689561;
  
  public static final int base_default_comment3 = 2131689562;
  
  public static final int base_default_comment4 = 2131689563;
  
  public static final int base_default_comment5 = 2131689564;
  
  public static final int base_default_comment6 = 2131689565;
  
  public static final int base_default_comment7 = 2131689566;
  
  public static final int base_default_comment_refresh = 2131689567;
  
  /**
   * base_download_MG_msg sorts before base_download_failed and gets the lower id (2131689568
   * against 2131689569). Names are compared by character code, and uppercase 'M' (0x4D) comes
   * before lowercase 'f' (0x66).
   */
  public static final int base_download_MG_msg = 2131689568;
  
  public static final int base_download_failed = 2131689569;
  
  public static final int base_download_negative = 2131689570;
  
  public static final int base_download_positive = 2131689571;
  
  public static final int base_download_protection_cotent = 2131689572;
  
  public static final int base_download_protection_title = 2131689573;
  
  public static final int base_footer_loading_text = 2131689574;
  
  public static final int base_footer_text = 2131689575;
  
  public static final int base_go_shopping_first = 2131689576;
  
  public static final int base_i_know = 2131689577;
  
  public static final int base_loading_data = 2131689578;
  
  public static final int base_loading_failed = 2131689579;
  
  public static final int base_loading_failed_check_network = 2131689580;
  
  public static final int base_loading_no_result = 2131689581;
  
  public static final int base_loading_no_result_des = 2131689582;
  
  public static final int base_loading_retry_connect = 2131689583;
  
  public static final int base_location_permission_request = 2131689584;
  
  public static final int base_location_server = 2131689585;
  
  public static final int base_location_server_request = 2131689586;
  
  public static final int base_logging_in = 2131689587;
  
  public static final int base_look_all_comment = 2131689588;
  
  public static final int base_my_comment = 2131689589;
  
  public static final int base_network_unavailable = 2131689590;
  
  public static final int base_no_comment = 2131689591;
  
  public static final int base_no_url = 2131689592;
  
  public static final int base_not_installed_wechat = 2131689593;
  
  /**
   * base_ok, tt_label_ok (2131689978) and tt_appdownloader_label_ok (2131689927) are three
   * distinct ids that resolve three separate entries. Swapping one reference for another changes
   * which entry is shown, even if their texts happen to match.
   */
  public static final int base_ok = 2131689594;
  
  public static final int base_one_click_update = 2131689595;
  
  public static final int base_one_download = 2131689596;
  
  public static final int base_one_update_download = 2131689597;
  
  public static final int base_onekey_comment = 2131689598;
  
  public static final int base_open_permission = 2131689599;
  
  public static final int base_package_download = 2131689600;
  
  public static final int base_package_download_continue = 2131689601;
  
  public static final int base_package_download_waiting = 2131689602;
  
  public static final int base_package_downloading = 2131689603;
  
  public static final int base_package_install = 2131689604;
  
  public static final int base_package_open = 2131689605;
  
  public static final int base_package_pause = 2131689606;
  
  public static final int base_package_start_downloading = 2131689607;
  
  public static final int base_package_update = 2131689608;
  
  public static final int base_permission_description = 2131689609;
  
  public static final int base_player_comment = 2131689610;
  
  public static final int base_post_comment = 2131689611;
  
  public static final int base_quit_game = 2131689612;
  
  public static final int base_replay = 2131689613;
  
  public static final int base_save_image_fail = 2131689614;
  
  public static final int base_save_image_identification_code = 2131689615;
  
  public static final int base_save_image_success = 2131689616;
  
  public static final int base_save_image_to_album = 2131689617;
  
  public static final int base_score_comment_text = 2131689618;
  
  public static final int base_score_feedback = 2131689619;
  
  public static final int base_score_submitted = 2131689620;
  
  public static final int base_score_text = 2131689621;
  
  public static final int base_score_unit = 2131689622;
  
  /**
   * base_search_hint (2131689623) is a separate id from abc_search_hint (2131689502) and
   * titlebar_search_hint (2131689908). A shared suffix in the name does not mean a shared entry.
   */
  public static final int base_search_hint = 2131689623;
  
  public static final int base_search_name = 2131689624;
  
  public static final int base_setting_now = 2131689625;
  
  public static final int base_share_to = 2131689626;
  
  public static final int base_shortcut_introduction = 2131689627;
  
  public static final int base_shortcut_message = 2131689628;
  
  public static final int base_shortcut_permission_msg = 2131689629;
  
  public static final int base_shortcut_settings_msg = 2131689630;
  
  public static final int base_shortcut_settings_title = 2131689631;
  
  public static final int base_shortcut_title = 2131689632;
  
  public static final int base_ssl_certification_fail = 2131689633;
  
  public static final int base_storage_permission_description = 2131689634;
  
  /**
   * This value is 2 above base_storage_permission_description (0x7F0F00A4 after 0x7F0F00A2). It is
   * the one break in the base_ run, so ids on either side of this point do not differ by their
   * distance in the list.
   */
  public static final int base_tips_not_wifi = 2131689636;
  
  public static final int base_tips_not_wifi_cancel = 2131689637;
  
  public static final int base_tips_not_wifi_confirm = 2131689638;
  
  public static final int base_try_add_title = 2131689639;
  
  public static final int base_uc_authentication_code_login = 2131689640;
  
  public static final int base_uc_not_supporting_chinaunicom = 2131689641;
  
  public static final int base_uc_one_click_login = 2131689642;
  
  public static final int base_video_collect = 2131689643;
  
  public static final int base_video_loading_failed = 2131689644;
  
  public static final int base_wx_session = 2131689645;
  
  public static final int base_wx_timeline = 2131689646;
  
  public static final int bottom_sheet_behavior = 2131689656;
  
  public static final int change_user_head = 2131689666;
  
  public static final int character_counter_content_description = 2131689667;
  
  public static final int character_counter_pattern = 2131689668;
  
  public static final int checking_update = 2131689672;
  
  public static final int china_mobile_all_rights_reserved = 2131689673;
  
  public static final int china_mobile_copyright = 2131689674;
  
  public static final int click_head_to_login = 2131689675;
  
  public static final int cloud_game = 2131689677;
  
  public static final int contact_information = 2131689679;
  
  public static final int content_less_5 = 2131689680;
  
  public static final int crop_image_saving = 2131689682;
  
  public static final int crop_image_wait = 2131689683;
  
  public static final int detect_new_version = 2131689686;
  
  public static final int discover_new_version = 2131689687;
  
  public static final int download_and_install = 2131689690;
  
  public static final int download_in_background = 2131689696;
  
  public static final int download_later = 2131689698;
  
  public static final int download_manager = 2131689700;
  
  public static final int downloading_background = 2131689713;
  
  public static final int edit_my_collection = 2131689715;
  
  public static final int enter_digital_verification_code = 2131689716;
  
  /**
   * A name that extends another sorts right after it. enter_digital_verification_code is
   * 2131689716, and enter_digital_verification_code_6 is the next value, 2131689717.
   */
  public static final int enter_digital_verification_code_6 = 2131689717;
  
  public static final int enter_phone_number = 2131689718;
  
  public static final int enter_phone_number_and_register = 2131689719;
  
  public static final int fab_transformation_scrim_behavior = 2131689723;
  
  public static final int fab_transformation_sheet_behavior = 2131689724;
  
  public static final int feedback_submit = 2131689725;
  
  public static final int feedback_success = 2131689726;
  
  public static final int find_new_version = 2131689727;
  
  public static final int game_details_video = 2131689731;
  
  public static final int has_new_version = 2131689754;
  
  public static final int hello_blank_fragment = 2131689755;
  
  public static final int help_and_feedback = 2131689756;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131689757;
  
  /**
   * home_recommendation_video is 2131689781, 24 above hide_bottom_view_on_scroll_behavior at
   * 2131689757. This is another place where neighbouring fields are not neighbouring ids.
   */
  public static final int home_recommendation_video = 2131689781;
  
  public static final int incorrect_format_of_phone_number = 2131689783;
  
  public static final int input_mobile_QQ_email = 2131689784;
  
  public static final int is_latest_version = 2131689787;
  
  /**
   * jf_auto_reply_group01 has five consecutive ids, 2131689788 to 2131689792, and groups 02, 03
   * and 04 have one id each (2131689793 to 2131689795). Any code that walks a group must list its
   * fields explicitly, because the group number appears only in the name.
   */
  public static final int jf_auto_reply_group01_01 = 2131689788;
  
  public static final int jf_auto_reply_group01_02 = 2131689789;
  
  public static final int jf_auto_reply_group01_03 = 2131689790;
  
  public static final int jf_auto_reply_group01_04 = 2131689791;
  
  public static final int jf_auto_reply_group01_05 = 2131689792;
  
  public static final int jf_auto_reply_group02_01 = 2131689793;
  
  public static final int jf_auto_reply_group03_01 = 2131689794;
  
  public static final int jf_auto_reply_group04_01 = 2131689795;
  
  public static final int jf_nav_button = 2131689796;
  
  public static final int jf_nav_title = 2131689797;
  
  public static final int js_describe = 2131689798;
  
  public static final int js_toast = 2131689799;
  
  public static final int js_toast_copy = 2131689800;
  
  public static final int mobile_authentication_login = 2131689802;
  
  public static final int mtrl_chip_close_icon_content_description = 2131689809;
  
  public static final int my_collection = 2131689810;
  
  public static final int network_no_access = 2131689811;
  
  public static final int new_version_detecting = 2131689812;
  
  public static final int new_version_detection = 2131689813;
  
  public static final int new_version_features = 2131689814;
  
  public static final int nickname_support_types = 2131689815;
  
  public static final int no_content = 2131689816;
  
  public static final int no_network_and_check_settings = 2131689818;
  
  public static final int no_new_version = 2131689819;
  
  public static final int no_type = 2131689820;
  
  public static final int no_type_content = 2131689821;
  
  public static final int not_login = 2131689823;
  
  /**
   * password_toggle_content_description is 2131689848, 25 above not_login at 2131689823.
   */
  public static final int password_toggle_content_description = 2131689848;
  
  public static final int path_password_eye = 2131689849;
  
  public static final int path_password_eye_mask_strike_through = 2131689850;
  
  public static final int path_password_eye_mask_visible = 2131689851;
  
  public static final int path_password_strike_through = 2131689852;
  
  public static final int permission_request = 2131689853;
  
  public static final int pickerview_day = 2131689854;
  
  public static final int pickerview_month = 2131689855;
  
  public static final int pickerview_year = 2131689856;
  
  public static final int play_in_silent_mode_by_default = 2131689857;
  
  public static final int problems_suggestions = 2131689862;
  
  public static final int quit_acount_success = 2131689864;
  
  public static final int quit_the_current_account = 2131689865;
  
  public static final int reacquire_verification_code = 2131689866;
  
  public static final int recent_play_game = 2131689867;
  
  public static final int search_menu_title = 2131689876;
  
  public static final int select_from_album = 2131689880;
  
  public static final int select_question_type = 2131689881;
  
  public static final int sended_verification_code = 2131689882;
  
  public static final int sorry_toast_msg = 2131689886;
  
  public static final int status_bar_notification_info_overflow = 2131689906;
  
  public static final int take_a_picture = 2131689907;
  
  public static final int titlebar_search_hint = 2131689908;
  
  public static final int to_set_up = 2131689909;
  
  /**
   * The tt_ block starts here at 2131689910 (0x7F0F01B6) and runs in steps of one to tt_will_play
   * at 2131690007. That is 98 fields and 98 values, with no skips between them.
   */
  public static final int tt_00_00 = 2131689910;
  
  public static final int tt_ad = 2131689911;
  
  public static final int tt_ad_logo_txt = 2131689912;
  
  public static final int tt_app_name = 2131689913;
  
  public static final int tt_app_privacy_dialog_title = 2131689914;
  
  public static final int tt_appdownloader_button_cancel_download = 2131689915;
  
  public static final int tt_appdownloader_button_queue_for_wifi = 2131689916;
  
  public static final int tt_appdownloader_button_start_now = 2131689917;
  
  public static final int tt_appdownloader_download_percent = 2131689918;
  
  public static final int tt_appdownloader_download_remaining = 2131689919;
  
  public static final int tt_appdownloader_download_unknown_title = 2131689920;
  
  public static final int tt_appdownloader_duration_hours = 2131689921;
  
  public static final int tt_appdownloader_duration_minutes = 2131689922;
  
  public static final int tt_appdownloader_duration_seconds = 2131689923;
  
  public static final int tt_appdownloader_jump_unknown_source = 2131689924;
  
  public static final int tt_appdownloader_label_cancel = 2131689925;
  
  public static final int tt_appdownloader_label_cancel_directly = 2131689926;
  
  public static final int tt_appdownloader_label_ok = 2131689927;
  
  public static final int tt_appdownloader_label_reserve_wifi = 2131689928;
  
  public static final int tt_appdownloader_notification_download = 2131689929;
  
  public static final int tt_appdownloader_notification_download_complete_open = 2131689930;
  
  public static final int tt_appdownloader_notification_download_complete_with_install = 2131689931;
  
  public static final int tt_appdownloader_notification_download_complete_without_install = 2131689932;
  
  public static final int tt_appdownloader_notification_download_continue = 2131689933;
  
  public static final int tt_appdownloader_notification_download_delete = 2131689934;
  
  public static final int tt_appdownloader_notification_download_failed = 2131689935;
  
  public static final int tt_appdownloader_notification_download_install = 2131689936;
  
  public static final int tt_appdownloader_notification_download_open = 2131689937;
  
  public static final int tt_appdownloader_notification_download_pause = 2131689938;
  
  public static final int tt_appdownloader_notification_download_restart = 2131689939;
  
  public static final int tt_appdownloader_notification_download_resume = 2131689940;
  
  public static final int tt_appdownloader_notification_download_space_failed = 2131689941;
  
  public static final int tt_appdownloader_notification_download_waiting_net = 2131689942;
  
  public static final int tt_appdownloader_notification_download_waiting_wifi = 2131689943;
  
  public static final int tt_appdownloader_notification_downloading = 2131689944;
  
  public static final int tt_appdownloader_notification_install_finished_open = 2131689945;
  
  public static final int tt_appdownloader_notification_insufficient_space_error = 2131689946;
  
  public static final int tt_appdownloader_notification_need_wifi_for_size = 2131689947;
  
  public static final int tt_appdownloader_notification_no_internet_error = 2131689948;
  
  public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131689949;
  
  public static final int tt_appdownloader_notification_paused_in_background = 2131689950;
  
  public static final int tt_appdownloader_notification_pausing = 2131689951;
  
  public static final int tt_appdownloader_notification_prepare = 2131689952;
  
  public static final int tt_appdownloader_notification_request_btn_no = 2131689953;
  
  public static final int tt_appdownloader_notification_request_btn_yes = 2131689954;
  
  public static final int tt_appdownloader_notification_request_message = 2131689955;
  
  public static final int tt_appdownloader_notification_request_title = 2131689956;
  
  public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131689957;
  
  public static final int tt_appdownloader_resume_in_wifi = 2131689958;
  
  public static final int tt_appdownloader_tip = 2131689959;
  
  public static final int tt_appdownloader_wifi_recommended_body = 2131689960;
  
  public static final int tt_appdownloader_wifi_recommended_title = 2131689961;
  
  public static final int tt_appdownloader_wifi_required_body = 2131689962;
  
  public static final int tt_appdownloader_wifi_required_title = 2131689963;
  
  public static final int tt_auto_play_cancel_text = 2131689964;
  
  /**
   * tt_cancel (2131689965) is distinct from base_cancel (2131689540) and from tt_label_cancel
   * (2131689977). Each resolves its own entry.
   */
  public static final int tt_cancel = 2131689965;
  
  public static final int tt_comment_num = 2131689966;
  
  public static final int tt_comment_num_backup = 2131689967;
  
  public static final int tt_comment_score = 2131689968;
  
  public static final int tt_common_download_app_detail = 2131689969;
  
  public static final int tt_common_download_app_privacy = 2131689970;
  
  public static final int tt_common_download_cancel = 2131689971;
  
  public static final int tt_confirm_download = 2131689972;
  
  public static final int tt_confirm_download_have_app_name = 2131689973;
  
  public static final int tt_dislike_header_tv_back = 2131689974;
  
  public static final int tt_dislike_header_tv_title = 2131689975;
  
  public static final int tt_full_screen_skip_tx = 2131689976;
  
  public static final int tt_label_cancel = 2131689977;
  
  public static final int tt_label_ok = 2131689978;
  
  public static final int tt_no_network = 2131689979;
  
  public static final int tt_open_app_detail_developer = 2131689980;
  
  public static final int tt_open_app_detail_privacy = 2131689981;
  
  public static final int tt_open_app_detail_privacy_list = 2131689982;
  
  public static final int tt_open_app_name = 2131689983;
  
  public static final int tt_open_app_version = 2131689984;
  
  public static final int tt_open_landing_page_app_name = 2131689985;
  
  public static final int tt_permission_denied = 2131689986;
  
  public static final int tt_playable_btn_play = 2131689987;
  
  public static final int tt_request_permission_descript_external_storage = 2131689988;
  
  public static final int tt_request_permission_descript_location = 2131689989;
  
  public static final int tt_request_permission_descript_read_phone_state = 2131689990;
  
  public static final int tt_reward_feedback = 2131689991;
  
  public static final int tt_reward_screen_skip_tx = 2131689992;
  
  public static final int tt_splash_skip_tv_text = 2131689993;
  
  public static final int tt_tip = 2131689994;
  
  public static final int tt_unlike = 2131689995;
  
  /**
   * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB take 2131689996, 2131689997
   * and 2131689998. A shorter name sorts before any longer name it begins.
   */
  public static final int tt_video_bytesize = 2131689996;
  
  public static final int tt_video_bytesize_M = 2131689997;
  
  public static final int tt_video_bytesize_MB = 2131689998;
  
  public static final int tt_video_continue_play = 2131689999;
  
  /**
   * The round decimal 2131690000 is 0x7F0F0210, entry index 528. Its decimal digits carry no
   * meaning of their own in the id layout.
   */
  public static final int tt_video_dial_phone = 2131690000;
  
  public static final int tt_video_dial_replay = 2131690001;
  
  public static final int tt_video_download_apk = 2131690002;
  
  public static final int tt_video_mobile_go_detail = 2131690003;
  
  public static final int tt_video_retry_des_txt = 2131690004;
  
  public static final int tt_video_without_wifi_tips = 2131690005;
  
  public static final int tt_web_title_default = 2131690006;
  
  public static final int tt_will_play = 2131690007;
  
  /**
   * The six type_* ids follow straight after tt_will_play (2131690007), with values 2131690008 to
   * 2131690013. Treating them as the first id plus a position works only while no entry that sorts
   * between them is added or renamed. An explicit array of the six fields does not depend on that.
   */
  public static final int type_account_number = 2131690008;
  
  public static final int type_experience = 2131690009;
  
  public static final int type_functional_suggestions = 2131690010;
  
  public static final int type_network = 2131690011;
  
  public static final int type_other = 2131690012;
  
  public static final int type_software = 2131690013;
  
  public static final int uc_camera_permission_description = 2131690014;
  
  public static final int uc_contact_us = 2131690015;
  
  public static final int uc_delete = 2131690016;
  
  public static final int uc_image_uploading = 2131690017;
  
  public static final int uc_no_collection = 2131690018;
  
  public static final int uc_personal_info = 2131690019;
  
  public static final int uc_privacy_policy = 2131690020;
  
  public static final int uc_select_all = 2131690021;
  
  public static final int uc_select_none = 2131690022;
  
  public static final int uc_storage_permission_description = 2131690023;
  
  public static final int uc_update_failed = 2131690024;
  
  public static final int uc_video_play = 2131690025;
  
  public static final int ucservice_user_name = 2131690026;
  
  /**
   * unsubscribe is 2131690036, 10 above ucservice_user_name at 2131690026.
   */
  public static final int unsubscribe = 2131690036;
  
  public static final int unsubscribe_defeated = 2131690037;
  
  public static final int unsubscribe_logging = 2131690038;
  
  public static final int unsubscribe_prompt = 2131690039;
  
  public static final int unsubscribe_success = 2131690040;
  
  public static final int unsubscribe_sure_unsubscribe = 2131690041;
  
  public static final int update_to_new_version = 2131690042;
  
  /**
   * user_birthday is 2131690066, 24 above update_to_new_version at 2131690042.
   */
  public static final int user_birthday = 2131690066;
  
  public static final int user_center_about = 2131690067;
  
  public static final int user_center_done = 2131690068;
  
  public static final int user_center_logout = 2131690069;
  
  public static final int user_center_name = 2131690070;
  
  public static final int user_center_next = 2131690071;
  
  public static final int user_center_settings = 2131690072;
  
  public static final int user_center_tips = 2131690073;
  
  public static final int user_nickname = 2131690074;
  
  public static final int user_no_select = 2131690075;
  
  public static final int user_service_protocol = 2131690076;
  
  public static final int user_sex = 2131690077;
  
  public static final int user_sex_female = 2131690078;
  
  public static final int user_sex_male = 2131690079;
  
  public static final int verification_code_error = 2131690080;
  
  public static final int verification_code_retrievable = 2131690081;
  
  public static final int verify_code = 2131690082;
  
  public static final int version_name_is = 2131690083;
  
  /**
   * video_5G (2131690084) sorts before video_voice (2131690093) because the digit '5' has a lower
   * character code than 'v'. The step between the two values is 9.
   */
  public static final int video_5G = 2131690084;
  
  public static final int video_voice = 2131690093;
  
  /**
   * zq_base_loading_data (2131690107) has a different id from base_loading_data (2131689578), 529
   * apart. The two names resolve separate entries.
   */
  public static final int zq_base_loading_data = 2131690107;
  
  public static final int zq_base_loading_failed = 2131690108;
  
  public static final int zq_base_loading_failed_check_network = 2131690109;
  
  /**
   * This is the highest id in the class, 2131690110 = 0x7F0F027E, entry index 638. The class's 395
   * fields spread over 639 index values, so an entry's index is not its position in this class.
   */
  public static final int zq_base_loading_retry_connect = 2131690110;
}
