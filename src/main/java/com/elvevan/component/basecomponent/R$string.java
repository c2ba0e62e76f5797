/*
 * Maps the names of string resources to the integer IDs that the Android resource system uses to
 * find text at run time. Callers pass one of these constants to a lookup such as Context.getString
 * or Resources.getString, which resolves it against the packaged resource table. The class holds
 * only constants and has no methods or state. Every value shares the high bits 0x7f0f and differs
 * only in the low 16 bits. Within this class, those low bits follow the byte-wise alphabetical
 * order of the field names, so the value, not the line a field sits on, is what a lookup depends
 * on.
 */
package com.elvevan.component.basecomponent;

/**
 * Final, with only static fields, so it works purely as a namespace and is never instantiated.
 * Because each field is a static final int set to a literal, javac copies the value into every
 * class that reads it. Changing a number here therefore has no effect on callers already compiled
 * until they are compiled again against the new value.
 */
public final class R$string {
    /**
     * Each value must equal the ID given to the string of the same name in the packaged resource
     * table. If they disagree, a lookup returns some other string, or Resources.NotFoundException
     * is thrown when no entry has that ID.
     */
    public static final int verify_code=0x7f0f0262;
    public static final int sorry_toast_msg=0x7f0f019e;
    public static final int permission_request=0x7f0f017d;
    /**
     * From here down to base_all_comment the IDs mostly fall by one per line, from 0x7f0f00ae to
     * 0x7f0f003e, because the names are listed in reverse alphabetical order. For example,
     * base_wx_timeline (0x...ae) sorts after base_wx_session (0x...ad).
     */
    public static final int base_wx_timeline=0x7f0f00ae;
    public static final int base_wx_session=0x7f0f00ad;
    public static final int base_video_loading_failed=0x7f0f00ac;
    public static final int base_video_collect=0x7f0f00ab;
    public static final int base_uc_one_click_login=0x7f0f00aa;
    public static final int base_uc_not_supporting_chinaunicom=0x7f0f00a9;
    public static final int base_uc_authentication_code_login=0x7f0f00a8;
    public static final int base_try_add_title=0x7f0f00a7;
    /**
     * The three base_tips_not_wifi entries show how suffixes sort. The bare name comes first at
     * 0x7f0f00a4, then _cancel at 0x...a5, then _confirm at 0x...a6, so a shorter prefix always
     * gets the smaller ID.
     */
    public static final int base_tips_not_wifi_confirm=0x7f0f00a6;
    public static final int base_tips_not_wifi_cancel=0x7f0f00a5;
    public static final int base_tips_not_wifi=0x7f0f00a4;
    /**
     * The numbering is not dense. This entry is 0x7f0f00a2, but the next name in order,
     * base_tips_not_wifi, is 0x7f0f00a4. Looping over a numeric range of these IDs would therefore
     * reach values with no field in this class.
     */
    public static final int base_storage_permission_description=0x7f0f00a2;
    public static final int base_ssl_certification_fail=0x7f0f00a1;
    public static final int base_shortcut_title=0x7f0f00a0;
    public static final int base_shortcut_settings_title=0x7f0f009f;
    public static final int base_shortcut_settings_msg=0x7f0f009e;
    public static final int base_shortcut_permission_msg=0x7f0f009d;
    public static final int base_shortcut_message=0x7f0f009c;
    public static final int base_shortcut_introduction=0x7f0f009b;
    public static final int base_share_to=0x7f0f009a;
    public static final int base_setting_now=0x7f0f0099;
    public static final int base_search_name=0x7f0f0098;
    public static final int base_search_hint=0x7f0f0097;
    public static final int base_score_unit=0x7f0f0096;
    public static final int base_score_text=0x7f0f0095;
    public static final int base_score_submitted=0x7f0f0094;
    public static final int base_score_feedback=0x7f0f0093;
    public static final int base_score_comment_text=0x7f0f0092;
    public static final int base_save_image_to_album=0x7f0f0091;
    public static final int base_save_image_success=0x7f0f0090;
    public static final int base_save_image_identification_code=0x7f0f008f;
    public static final int base_save_image_fail=0x7f0f008e;
    public static final int base_replay=0x7f0f008d;
    public static final int base_quit_game=0x7f0f008c;
    public static final int base_post_comment=0x7f0f008b;
    public static final int base_player_comment=0x7f0f008a;
    public static final int base_permission_description=0x7f0f0089;
    public static final int base_package_update=0x7f0f0088;
    public static final int base_package_start_downloading=0x7f0f0087;
    public static final int base_package_pause=0x7f0f0086;
    public static final int base_package_open=0x7f0f0085;
    public static final int base_package_install=0x7f0f0084;
    public static final int base_package_downloading=0x7f0f0083;
    public static final int base_package_download_waiting=0x7f0f0082;
    public static final int base_package_download_continue=0x7f0f0081;
    public static final int base_package_download=0x7f0f0080;
    /**
     * Declared before base_open_permission but numbered one below it (0x...7e against 0x...7f),
     * which still matches name order, since "onekey" sorts before "open". Declaration order here
     * is not guaranteed to match value order, so nothing should read meaning into where a line
     * sits.
     */
    public static final int base_onekey_comment=0x7f0f007e;
    public static final int base_open_permission=0x7f0f007f;
    /**
     * base_one_update_download (0x...7d) sorts below base_onekey_comment (0x...7e) because '_'
     * (0x5f) is a lower byte than 'k' (0x6b). The ordering compares raw characters, not words.
     */
    public static final int base_one_update_download=0x7f0f007d;
    public static final int base_one_download=0x7f0f007c;
    public static final int base_one_click_update=0x7f0f007b;
    public static final int base_ok=0x7f0f007a;
    public static final int base_not_installed_wechat=0x7f0f0079;
    public static final int base_no_url=0x7f0f0078;
    public static final int base_no_comment=0x7f0f0077;
    public static final int base_network_unavailable=0x7f0f0076;
    public static final int base_my_comment=0x7f0f0075;
    /**
     * base_logging_in is 0x7f0f0073 and base_location_server_request is 0x...72, since "loc" sorts
     * before "log". base_look_all_comment takes 0x...74, between this entry and base_my_comment at
     * 0x...75.
     */
    public static final int base_logging_in=0x7f0f0073;
    public static final int base_location_server_request=0x7f0f0072;
    public static final int base_location_server=0x7f0f0071;
    public static final int base_location_permission_request=0x7f0f0070;
    public static final int base_loading_retry_connect=0x7f0f006f;
    public static final int base_loading_no_result_des=0x7f0f006e;
    public static final int base_loading_no_result=0x7f0f006d;
    public static final int base_loading_failed_check_network=0x7f0f006c;
    public static final int base_loading_failed=0x7f0f006b;
    public static final int base_loading_data=0x7f0f006a;
    /**
     * Listed after the base_loading_* block even though its value sits between base_logging_in and
     * base_my_comment. Lookups use only the value, so moving this line changes nothing at run
     * time.
     */
    public static final int base_look_all_comment=0x7f0f0074;
    public static final int base_i_know=0x7f0f0069;
    public static final int base_go_shopping_first=0x7f0f0068;
    public static final int base_footer_text=0x7f0f0067;
    public static final int base_footer_loading_text=0x7f0f0066;
    public static final int base_download_protection_title=0x7f0f0065;
    public static final int base_download_protection_cotent=0x7f0f0064;
    public static final int base_download_positive=0x7f0f0063;
    public static final int base_download_negative=0x7f0f0062;
    public static final int base_download_failed=0x7f0f0061;
    /**
     * The uppercase letters sort ahead of the lowercase entry next to them: base_download_MG_msg
     * is 0x7f0f0060 and base_download_failed is 0x...61, because 'M' (0x4d) is a lower byte than
     * 'f' (0x66).
     */
    public static final int base_download_MG_msg=0x7f0f0060;
    public static final int base_default_comment_refresh=0x7f0f005f;
    /**
     * base_default_comment1 to base_default_comment7 form one unbroken run. Comment N has the
     * value 0x7f0f0057 + N; for example, comment3 = 0x57 + 3 = 0x7f0f005a.
     * base_default_comment_refresh follows at 0x...5f, because '_' sorts after the digits. Any
     * code that computes one of these IDs by arithmetic depends on this exact numbering, while
     * reading the named field does not.
     */
    public static final int base_default_comment7=0x7f0f005e;
    public static final int base_default_comment6=0x7f0f005d;
    public static final int base_default_comment5=0x7f0f005c;
    public static final int base_default_comment4=0x7f0f005b;
    public static final int base_default_comment3=0x7f0f005a;
    public static final int base_default_comment2=0x7f0f0059;
    public static final int base_default_comment1=0x7f0f0058;
    public static final int base_create_shortcut_success=0x7f0f0057;
    public static final int base_create_shortcut=0x7f0f0056;
    public static final int base_copy_success=0x7f0f0055;
    public static final int base_comment_tip=0x7f0f0054;
    public static final int base_comment_submiting=0x7f0f0053;
    public static final int base_comment_submit_success=0x7f0f0052;
    public static final int base_comment_submit=0x7f0f0051;
    public static final int base_comment_num=0x7f0f0050;
    public static final int base_comment_no_star=0x7f0f004f;
    /**
     * base_comment_more (0x...4d) is declared above base_comment_no_content (0x...4e) and
     * base_comment_no_star (0x...4f), consistent with "more" sorting before "no_".
     */
    public static final int base_comment_more=0x7f0f004d;
    public static final int base_comment_no_content=0x7f0f004e;
    public static final int base_comment_edittext=0x7f0f004c;
    public static final int base_comment_count=0x7f0f004b;
    public static final int base_collected=0x7f0f004a;
    public static final int base_collect_ok=0x7f0f0049;
    public static final int base_collect_cancel=0x7f0f0048;
    public static final int base_collect=0x7f0f0047;
    public static final int base_cloud_collect=0x7f0f0046;
    public static final int base_click_to_restart=0x7f0f0045;
    public static final int base_cancel=0x7f0f0044;
    public static final int base_assistant_score_text=0x7f0f0043;
    public static final int base_assistant_post_score=0x7f0f0042;
    public static final int base_app_search=0x7f0f0041;
    public static final int base_app_name=0x7f0f0040;
    public static final int base_app_collect=0x7f0f003f;
    public static final int base_all_comment=0x7f0f003e;
    /**
     * app_name sorts before every base_ name, so its value 0x7f0f0035 is lower than
     * base_all_comment's 0x7f0f003e, even though it is declared after the whole base_ block.
     */
    public static final int app_name=0x7f0f0035;
    /**
     * The zq_base_loading_* IDs (0x7f0f027b to 0x...27e) are the highest in the class, because
     * their names sort last. They are separate entries from the base_loading_* strings; for
     * example, zq_base_loading_data is 0x...27b while base_loading_data is 0x...6a. Editing one
     * set of texts therefore leaves the other unchanged.
     */
    public static final int zq_base_loading_data=0x7f0f027b;
    public static final int zq_base_loading_failed=0x7f0f027c;
    public static final int zq_base_loading_failed_check_network=0x7f0f027d;
    public static final int zq_base_loading_retry_connect=0x7f0f027e;
    /**
     * Has its own ID, 0x7f0f0227, separate from base_storage_permission_description at 0x...a2.
     * Each name resolves to its own text, even when two names read alike.
     */
    public static final int uc_storage_permission_description=0x7f0f0227;
    /**
     * The tt_ entries run downward from 0x7f0f0217 here to tt_00_00 at 0x...1b6. As in the base_
     * block, each step down the list is usually one lower in value.
     */
    public static final int tt_will_play=0x7f0f0217;
    public static final int tt_web_title_default=0x7f0f0216;
    public static final int tt_video_without_wifi_tips=0x7f0f0215;
    public static final int tt_video_retry_des_txt=0x7f0f0214;
    public static final int tt_video_mobile_go_detail=0x7f0f0213;
    public static final int tt_video_download_apk=0x7f0f0212;
    public static final int tt_video_dial_replay=0x7f0f0211;
    public static final int tt_video_dial_phone=0x7f0f0210;
    public static final int tt_video_continue_play=0x7f0f020f;
    public static final int tt_video_bytesize_MB=0x7f0f020e;
    public static final int tt_video_bytesize_M=0x7f0f020d;
    /**
     * The bytesize entries climb with suffix length: tt_video_bytesize is 0x...20c, _M is 0x...20d
     * and _MB is 0x...20e, following the same prefix-first rule as the base_tips_not_wifi group.
     */
    public static final int tt_video_bytesize=0x7f0f020c;
    public static final int tt_unlike=0x7f0f020b;
    public static final int tt_tip=0x7f0f020a;
    public static final int tt_splash_skip_tv_text=0x7f0f0209;
    /**
     * The three tt_request_permission_descript_* entries (0x...204 to 0x...206) sit below
     * tt_reward_feedback and tt_reward_screen_skip_tx (0x...207, 0x...208), since "req" sorts
     * before "rew", even though the reward lines come later in the listing.
     */
    public static final int tt_request_permission_descript_read_phone_state=0x7f0f0206;
    public static final int tt_request_permission_descript_location=0x7f0f0205;
    public static final int tt_request_permission_descript_external_storage=0x7f0f0204;
    public static final int tt_reward_screen_skip_tx=0x7f0f0208;
    public static final int tt_reward_feedback=0x7f0f0207;
    public static final int tt_playable_btn_play=0x7f0f0203;
    public static final int tt_permission_denied=0x7f0f0202;
    public static final int tt_open_landing_page_app_name=0x7f0f0201;
    public static final int tt_open_app_version=0x7f0f0200;
    public static final int tt_open_app_name=0x7f0f01ff;
    public static final int tt_open_app_detail_privacy_list=0x7f0f01fe;
    public static final int tt_open_app_detail_privacy=0x7f0f01fd;
    public static final int tt_open_app_detail_developer=0x7f0f01fc;
    public static final int tt_no_network=0x7f0f01fb;
    public static final int tt_label_ok=0x7f0f01fa;
    public static final int tt_label_cancel=0x7f0f01f9;
    public static final int tt_full_screen_skip_tx=0x7f0f01f8;
    public static final int tt_dislike_header_tv_title=0x7f0f01f7;
    public static final int tt_dislike_header_tv_back=0x7f0f01f6;
    public static final int tt_confirm_download_have_app_name=0x7f0f01f5;
    public static final int tt_confirm_download=0x7f0f01f4;
    public static final int tt_common_download_cancel=0x7f0f01f3;
    public static final int tt_common_download_app_privacy=0x7f0f01f2;
    public static final int tt_common_download_app_detail=0x7f0f01f1;
    public static final int tt_comment_score=0x7f0f01f0;
    public static final int tt_comment_num_backup=0x7f0f01ef;
    public static final int tt_comment_num=0x7f0f01ee;
    public static final int tt_cancel=0x7f0f01ed;
    public static final int tt_auto_play_cancel_text=0x7f0f01ec;
    public static final int tt_appdownloader_wifi_required_title=0x7f0f01eb;
    public static final int tt_appdownloader_wifi_required_body=0x7f0f01ea;
    public static final int tt_appdownloader_wifi_recommended_title=0x7f0f01e9;
    public static final int tt_appdownloader_wifi_recommended_body=0x7f0f01e8;
    public static final int tt_appdownloader_tip=0x7f0f01e7;
    public static final int tt_appdownloader_resume_in_wifi=0x7f0f01e6;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler=0x7f0f01e5;
    public static final int tt_appdownloader_notification_request_title=0x7f0f01e4;
    public static final int tt_appdownloader_notification_request_message=0x7f0f01e3;
    public static final int tt_appdownloader_notification_request_btn_yes=0x7f0f01e2;
    public static final int tt_appdownloader_notification_request_btn_no=0x7f0f01e1;
    public static final int tt_appdownloader_notification_prepare=0x7f0f01e0;
    public static final int tt_appdownloader_notification_pausing=0x7f0f01df;
    public static final int tt_appdownloader_notification_paused_in_background=0x7f0f01de;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net=0x7f0f01dd;
    public static final int tt_appdownloader_notification_no_internet_error=0x7f0f01dc;
    public static final int tt_appdownloader_notification_need_wifi_for_size=0x7f0f01db;
    public static final int tt_appdownloader_notification_insufficient_space_error=0x7f0f01da;
    public static final int tt_appdownloader_notification_install_finished_open=0x7f0f01d9;
    public static final int tt_appdownloader_notification_downloading=0x7f0f01d8;
    public static final int tt_appdownloader_notification_download_waiting_wifi=0x7f0f01d7;
    public static final int tt_appdownloader_notification_download_waiting_net=0x7f0f01d6;
    public static final int tt_appdownloader_notification_download_space_failed=0x7f0f01d5;
    public static final int tt_appdownloader_notification_download_resume=0x7f0f01d4;
    public static final int tt_appdownloader_notification_download_restart=0x7f0f01d3;
    public static final int tt_appdownloader_notification_download_pause=0x7f0f01d2;
    public static final int tt_appdownloader_notification_download_open=0x7f0f01d1;
    public static final int tt_appdownloader_notification_download_install=0x7f0f01d0;
    public static final int tt_appdownloader_notification_download_failed=0x7f0f01cf;
    public static final int tt_appdownloader_notification_download_delete=0x7f0f01ce;
    public static final int tt_appdownloader_notification_download_continue=0x7f0f01cd;
    public static final int tt_appdownloader_notification_download_complete_without_install=0x7f0f01cc;
    public static final int tt_appdownloader_notification_download_complete_with_install=0x7f0f01cb;
    public static final int tt_appdownloader_notification_download_complete_open=0x7f0f01ca;
    public static final int tt_appdownloader_notification_download=0x7f0f01c9;
    public static final int tt_appdownloader_label_reserve_wifi=0x7f0f01c8;
    public static final int tt_appdownloader_label_ok=0x7f0f01c7;
    public static final int tt_appdownloader_label_cancel_directly=0x7f0f01c6;
    public static final int tt_appdownloader_label_cancel=0x7f0f01c5;
    public static final int tt_appdownloader_jump_unknown_source=0x7f0f01c4;
    /**
     * The duration entries follow name order: hours 0x...1c1, minutes 0x...1c2, seconds 0x...1c3.
     */
    public static final int tt_appdownloader_duration_seconds=0x7f0f01c3;
    public static final int tt_appdownloader_duration_minutes=0x7f0f01c2;
    public static final int tt_appdownloader_duration_hours=0x7f0f01c1;
    public static final int tt_appdownloader_download_unknown_title=0x7f0f01c0;
    public static final int tt_appdownloader_download_remaining=0x7f0f01bf;
    public static final int tt_appdownloader_download_percent=0x7f0f01be;
    public static final int tt_appdownloader_button_start_now=0x7f0f01bd;
    public static final int tt_appdownloader_button_queue_for_wifi=0x7f0f01bc;
    public static final int tt_appdownloader_button_cancel_download=0x7f0f01bb;
    public static final int tt_app_privacy_dialog_title=0x7f0f01ba;
    public static final int tt_app_name=0x7f0f01b9;
    public static final int tt_ad_logo_txt=0x7f0f01b8;
    public static final int tt_ad=0x7f0f01b7;
    /**
     * Holds the lowest tt_ value, 0x7f0f01b6, because the digit '0' sorts before every letter that
     * starts another tt_ name.
     */
    public static final int tt_00_00=0x7f0f01b6;
    public static final int to_set_up=0x7f0f01b5;
    public static final int titlebar_search_hint=0x7f0f01b4;
    public static final int status_bar_notification_info_overflow=0x7f0f01b2;
    public static final int search_menu_title=0x7f0f0194;
    public static final int path_password_strike_through=0x7f0f017c;
    public static final int path_password_eye_mask_visible=0x7f0f017b;
    public static final int path_password_eye_mask_strike_through=0x7f0f017a;
    public static final int path_password_eye=0x7f0f0179;
    public static final int password_toggle_content_description=0x7f0f0178;
    public static final int mtrl_chip_close_icon_content_description=0x7f0f0151;
    public static final int js_toast_copy=0x7f0f0148;
    public static final int js_toast=0x7f0f0147;
    public static final int js_describe=0x7f0f0146;
    public static final int jf_nav_title=0x7f0f0145;
    public static final int jf_nav_button=0x7f0f0144;
    /**
     * The jf_auto_reply entries sort by group number first, then by item number, which gives one
     * unbroken run. group01_01 to group01_05 take 0x...13c to 0x...140, and group02_01, group03_01
     * and group04_01 follow at 0x...141, 0x...142 and 0x...143.
     */
    public static final int jf_auto_reply_group04_01=0x7f0f0143;
    public static final int jf_auto_reply_group03_01=0x7f0f0142;
    public static final int jf_auto_reply_group02_01=0x7f0f0141;
    public static final int jf_auto_reply_group01_05=0x7f0f0140;
    public static final int jf_auto_reply_group01_04=0x7f0f013f;
    public static final int jf_auto_reply_group01_03=0x7f0f013e;
    public static final int jf_auto_reply_group01_02=0x7f0f013d;
    public static final int jf_auto_reply_group01_01=0x7f0f013c;
    public static final int hide_bottom_view_on_scroll_behavior=0x7f0f011d;
    public static final int hello_blank_fragment=0x7f0f011b;
    public static final int fab_transformation_sheet_behavior=0x7f0f00fc;
    public static final int fab_transformation_scrim_behavior=0x7f0f00fb;
    public static final int character_counter_pattern=0x7f0f00c4;
    public static final int character_counter_content_description=0x7f0f00c3;
    public static final int bottom_sheet_behavior=0x7f0f00b8;
    public static final int appbar_scrolling_view_behavior=0x7f0f0039;
    /**
     * The abc_ entries hold the lowest values in the class, counting down the list to
     * abc_action_bar_home_description at 0x7f0f0000, whose name sorts first of all.
     */
    public static final int abc_toolbar_collapse_description=0x7f0f0026;
    public static final int abc_shareactionprovider_share_with_application=0x7f0f0025;
    public static final int abc_shareactionprovider_share_with=0x7f0f0024;
    public static final int abc_searchview_description_voice=0x7f0f0023;
    public static final int abc_searchview_description_submit=0x7f0f0022;
    public static final int abc_searchview_description_search=0x7f0f0021;
    public static final int abc_searchview_description_query=0x7f0f0020;
    public static final int abc_searchview_description_clear=0x7f0f001f;
    public static final int abc_search_hint=0x7f0f001e;
    public static final int abc_prepend_shortcut_label=0x7f0f001d;
    public static final int abc_menu_sym_shortcut_label=0x7f0f001c;
    public static final int abc_menu_space_shortcut_label=0x7f0f001b;
    public static final int abc_menu_shift_shortcut_label=0x7f0f001a;
    public static final int abc_menu_meta_shortcut_label=0x7f0f0019;
    public static final int abc_menu_function_shortcut_label=0x7f0f0018;
    public static final int abc_menu_enter_shortcut_label=0x7f0f0017;
    public static final int abc_menu_delete_shortcut_label=0x7f0f0016;
    public static final int abc_menu_ctrl_shortcut_label=0x7f0f0015;
    public static final int abc_menu_alt_shortcut_label=0x7f0f0014;
    public static final int abc_font_family_title_material=0x7f0f0013;
    public static final int abc_font_family_subhead_material=0x7f0f0012;
    public static final int abc_font_family_menu_material=0x7f0f0011;
    public static final int abc_font_family_headline_material=0x7f0f0010;
    /**
     * The four abc_font_family_display_N_material entries number by their digit: display_1 is
     * 0x...0c and display_4 is 0x...0f, so display_N = 0x7f0f000b + N.
     */
    public static final int abc_font_family_display_4_material=0x7f0f000f;
    public static final int abc_font_family_display_3_material=0x7f0f000e;
    public static final int abc_font_family_display_2_material=0x7f0f000d;
    public static final int abc_font_family_display_1_material=0x7f0f000c;
    public static final int abc_font_family_caption_material=0x7f0f000b;
    public static final int abc_font_family_button_material=0x7f0f000a;
    public static final int abc_font_family_body_2_material=0x7f0f0009;
    public static final int abc_font_family_body_1_material=0x7f0f0008;
    public static final int abc_capital_on=0x7f0f0007;
    public static final int abc_capital_off=0x7f0f0006;
    public static final int abc_activitychooserview_choose_application=0x7f0f0005;
    public static final int abc_activity_chooser_view_see_all=0x7f0f0004;
    public static final int abc_action_mode_done=0x7f0f0003;
    public static final int abc_action_menu_overflow_description=0x7f0f0002;
    public static final int abc_action_bar_up_description=0x7f0f0001;
    /**
     * Lowest possible low half, zero, so a lookup on this constant resolves the first string entry
     * in the table.
     */
    public static final int abc_action_bar_home_description=0x7f0f0000;

}
