/*
 * Maps each of 785 names to a fixed int identifier, all held as public static final constants in
 * one final class with no methods and no mutable state. Every value shares the high sixteen bits
 * 0x7f09 and differs only in the low half, which runs from 0x0002 up to 0x057b, so 785 of the 1402
 * values in that span are used. Names are listed in character-code order and the values rise with
 * them, except for one adjacent pair near the end. Since each constant is a compile-time constant,
 * callers compiled against this class carry copies of the numbers, so any change here means every
 * dependent class must be recompiled together.
 */
package com.elvevan.videocategory;

/** Application-specific resources. */
@SuppressWarnings("all")
public final class R$id {
  /**
   * The literal 0x7f090002 equals 0x7f090000 plus 2, which is 2130706432 plus 589824 plus 2,
   * giving 2131296258 in decimal. Its top byte 0x7f is below 0x80, so it stays a positive int with
   * no sign bit set, as do all the values in this class.
   */
  public static final int ChasingDots=0x7f090002;

  /**
   * Circle is 0x7f090003, exactly one above ChasingDots. Because the field is static final and set
   * from a constant expression, the Java compiler copies 0x7f090003 into every class that reads
   * Circle instead of loading it from here, so changing this number without rebuilding those
   * classes leaves them on the old value.
   */
  public static final int Circle=0x7f090003;

  /**
   * CubeGrid and DoubleBounce take the next free values after Circle, 0x04 and 0x05 in the low
   * half, keeping the run of capitalized names dense up to that point.
   */
  public static final int CubeGrid=0x7f090004;

  public static final int DoubleBounce=0x7f090005;

  /**
   * FadingCircle jumps from DoubleBounce's 0x7f090005 to 0x7f090007, so 0x7f090006 belongs to no
   * constant here. Code must not step through these values with plus-one arithmetic expecting to
   * visit every name, because gaps like this one leave values that match nothing in the class.
   */
  public static final int FadingCircle=0x7f090007;

  /**
   * FixedBehind sorts before FixedFront because after the shared prefix Fixed, 'B' has a lower
   * character code than 'F', and the values follow the same order, 0x08 then 0x09.
   */
  public static final int FixedBehind=0x7f090008;

  public static final int FixedFront=0x7f090009;

  public static final int FoldingCube=0x7f09000a;

  public static final int Frame_film=0x7f09000b;

  /**
   * MatchLayout is 0x7f09000d, skipping 0x7f09000c after Frame_film at 0x7f09000b, another value
   * not held by any constant in this class.
   */
  public static final int MatchLayout=0x7f09000d;

  /**
   * MultiplePulse and MultiplePulseRing are adjacent at 0x0e and 0x0f because one name is a prefix
   * of the other, and a shorter prefix always sorts first in this ordering.
   */
  public static final int MultiplePulse=0x7f09000e;

  public static final int MultiplePulseRing=0x7f09000f;

  /**
   * Pulse at 0x11 and PulseRing at 0x12 repeat the prefix rule seen with MultiplePulse; a lookup
   * that tests only startsWith("Pulse") would match both names, so exact comparison is needed to
   * tell them apart.
   */
  public static final int Pulse=0x7f090011;

  public static final int PulseRing=0x7f090012;

  public static final int RotatingCircle=0x7f090013;

  public static final int RotatingPlane=0x7f090014;

  /**
   * Scale is 0x7f09001a while RotatingPlane just above is 0x7f090014, a step of 6, so five values
   * between them belong to no field here.
   */
  public static final int Scale=0x7f09001a;

  public static final int ThreeBounce=0x7f09001b;

  public static final int Translate=0x7f09001c;

  public static final int WanderingCubes=0x7f09001d;

  /**
   * Wave, at 0x7f09001e, is the last of the capitalized names; uppercase letters have lower
   * character codes than lowercase ones, so every name starting with a capital sorts and numbers
   * ahead of any lowercase name.
   */
  public static final int Wave=0x7f09001e;

  /**
   * action0 opens the lowercase names at 0x7f090023, four values above Wave at 0x7f09001e, so the
   * first lowercase constant does not directly follow the last capitalized one.
   */
  public static final int action0=0x7f090023;

  public static final int action_bar=0x7f090024;

  /**
   * The action_bar names from action_bar_activity_content to action_bar_title occupy the
   * consecutive values 0x25 through 0x2a, because names sharing a prefix sit next to each other in
   * the sort and no gaps fall inside this run.
   */
  public static final int action_bar_activity_content=0x7f090025;

  public static final int action_bar_container=0x7f090026;

  public static final int action_bar_root=0x7f090027;

  public static final int action_bar_spinner=0x7f090028;

  public static final int action_bar_subtitle=0x7f090029;

  public static final int action_bar_title=0x7f09002a;

  public static final int action_container=0x7f09002b;

  public static final int action_context_bar=0x7f09002c;

  public static final int action_divider=0x7f09002d;

  /**
   * action_image is 0x2f, two above action_divider at 0x2d, and action_menu_divider below jumps to
   * 0x34, so several values in this stretch match no constant in the class.
   */
  public static final int action_image=0x7f09002f;

  public static final int action_menu_divider=0x7f090034;

  public static final int action_menu_presenter=0x7f090035;

  public static final int action_mode_bar=0x7f090036;

  public static final int action_mode_bar_stub=0x7f090037;

  public static final int action_mode_close_button=0x7f090038;

  public static final int action_text=0x7f090039;

  public static final int actions=0x7f09003a;

  public static final int activity_chooser_view_content=0x7f09003c;

  public static final int adClose=0x7f09003d;

  /**
   * adIcon at 0x3e sorts before ad_icon at 0x3f because capital 'I' (0x49) has a lower character
   * code than underscore (0x5f); the two names differ only in separator style but are distinct
   * constants with distinct values, so using one where the other is meant gives a different
   * identifier.
   */
  public static final int adIcon=0x7f09003e;

  public static final int ad_icon=0x7f09003f;

  /**
   * ad_webView is 0x43, four above ad_icon, leaving 0x40 through 0x42 unassigned in this class.
   */
  public static final int ad_webView=0x7f090043;

  public static final int add=0x7f090044;

  public static final int alertTitle=0x7f090046;

  public static final int all_comment=0x7f09004b;

  public static final int always=0x7f09004e;

  public static final int async=0x7f09005d;

  public static final int attachPopupContainer=0x7f09005e;

  public static final int auto=0x7f090065;

  public static final int auto_focus=0x7f090069;

  public static final int back=0x7f09006a;

  public static final int back_iv=0x7f09006d;

  public static final int back_tiny=0x7f09006f;

  public static final int backbutton=0x7f090072;

  public static final int backdrop=0x7f090073;

  public static final int battery_level=0x7f090078;

  public static final int battery_time_layout=0x7f090079;

  public static final int beginning=0x7f09007b;

  public static final int blocking=0x7f09007d;

  public static final int bottom=0x7f09007e;

  public static final int bottomPopupContainer=0x7f09007f;

  public static final int bottom_progress=0x7f090084;

  public static final int bottom_seek_progress=0x7f090085;

  public static final int brightness_progressbar=0x7f090087;

  public static final int browser_controller_back=0x7f090088;

  /**
   * browser_controller_back2 is one above browser_controller_back because the longer name extends
   * the shorter one and a prefix sorts first; the digit suffix makes it a separate constant with
   * its own value.
   */
  public static final int browser_controller_back2=0x7f090089;

  public static final int browser_controller_close=0x7f09008a;

  public static final int browser_controller_title=0x7f09008b;

  public static final int btn_jf_close=0x7f09008c;

  public static final int btn_jf_send=0x7f09008d;

  public static final int btn_jf_to_wechat=0x7f09008e;

  public static final int btn_ll=0x7f09008f;

  public static final int buttonPanel=0x7f090091;

  public static final int cancel_action=0x7f090094;

  public static final int cancel_btn=0x7f090096;

  public static final int cancel_tv=0x7f090098;

  public static final int category_name=0x7f09009b;

  public static final int cb_smile=0x7f09009c;

  public static final int center=0x7f09009d;

  public static final int centerPopupContainer=0x7f09009e;

  public static final int check_view=0x7f0900a5;

  /**
   * check_view at 0xa5 precedes checkbox at 0xa6 because underscore (0x5f) sorts before lowercase
   * 'b' (0x62), even though checkbox is the shorter name.
   */
  public static final int checkbox=0x7f0900a6;

  public static final int chronometer=0x7f0900a7;

  public static final int circleIndicator=0x7f0900a8;

  public static final int circles=0x7f0900a9;

  public static final int circular=0x7f0900aa;

  public static final int clarity=0x7f0900ab;

  public static final int classification_layout=0x7f0900b1;

  public static final int close_button=0x7f0900b4;

  public static final int collapseActionView=0x7f0900b9;

  public static final int comment_content=0x7f0900c1;

  public static final int comment_dialog_close=0x7f0900c2;

  public static final int comment_dialog_content=0x7f0900c3;

  public static final int comment_dialog_icon=0x7f0900c4;

  public static final int comment_dialog_name=0x7f0900c5;

  public static final int comment_icon=0x7f0900c8;

  public static final int comment_layout=0x7f0900c9;

  public static final int comment_name=0x7f0900ca;

  public static final int comment_num=0x7f0900cb;

  public static final int comment_score_dialog_rating=0x7f0900cc;

  public static final int comment_score_rating=0x7f0900cd;

  public static final int comment_time=0x7f0900cf;

  public static final int comment_title=0x7f0900d0;

  public static final int comment_top_layout=0x7f0900d1;

  public static final int confirm_tv=0x7f0900d3;

  public static final int container=0x7f0900d8;

  public static final int content=0x7f0900d9;

  public static final int contentPanel=0x7f0900da;

  public static final int content_more=0x7f0900e1;

  public static final int content_resource=0x7f0900e3;

  public static final int content_title=0x7f0900e6;

  public static final int content_tv=0x7f0900e7;

  public static final int content_view=0x7f0900e8;

  public static final int contents=0x7f0900e9;

  public static final int coordinator=0x7f0900eb;

  public static final int cover_video=0x7f0900f4;

  public static final int current=0x7f0900f8;

  public static final int custom=0x7f0900f9;

  public static final int customPanel=0x7f0900fa;

  public static final int customView=0x7f0900fb;

  public static final int custom_song_icon=0x7f0900fd;

  public static final int dark=0x7f0900ff;

  public static final int dash_line=0x7f090100;

  public static final int decode=0x7f090106;

  public static final int decode_failed=0x7f090107;

  public static final int decode_succeeded=0x7f090108;

  public static final int decor_content_parent=0x7f090109;

  public static final int default_activity_button=0x7f09010a;

  public static final int default_comment_layout=0x7f09010b;

  public static final int default_comment_refresh=0x7f09010c;

  public static final int default_comment_text=0x7f09010d;

  public static final int delete=0x7f09010e;

  public static final int description_text=0x7f090115;

  public static final int design_bottom_sheet=0x7f090116;

  public static final int design_menu_item_action_area=0x7f090117;

  public static final int design_menu_item_action_area_stub=0x7f090118;

  public static final int design_menu_item_text=0x7f090119;

  public static final int design_navigation_view=0x7f09011a;

  public static final int detail_layout=0x7f09011c;

  public static final int detail_line=0x7f09011d;

  /**
   * detail_line and detail_line1 are adjacent at 0x11d and 0x11e by the same prefix rule, and the
   * distinct values keep the two names from matching each other in equality checks.
   */
  public static final int detail_line1=0x7f09011e;

  public static final int detail_series_text=0x7f09011f;

  public static final int detail_top_container=0x7f090120;

  public static final int disableHome=0x7f090123;

  public static final int distributed_rating=0x7f090126;

  public static final int dividing_line=0x7f090128;

  public static final int download_progress=0x7f090134;

  public static final int drawerContentContainer=0x7f090141;

  public static final int drawerLayout=0x7f090142;

  public static final int duration_image_tip=0x7f090143;

  public static final int duration_progressbar=0x7f090144;

  public static final int edit_query=0x7f090149;

  public static final int edit_view_background=0x7f09014a;

  public static final int eg_gridView=0x7f09014b;

  public static final int emoji_view_main=0x7f09014c;

  public static final int emotion_image_layout=0x7f09014d;

  public static final int encode_failed=0x7f09014e;

  public static final int encode_succeeded=0x7f09014f;

  public static final int end=0x7f090150;

  public static final int end_padder=0x7f090151;

  public static final int errorLL=0x7f090155;

  public static final int et_input_container=0x7f090156;

  public static final int et_jf_message=0x7f090157;

  public static final int et_search=0x7f090158;

  public static final int expand_activities_button=0x7f09015d;

  public static final int expanded_menu=0x7f09015e;

  public static final int fill=0x7f090161;

  public static final int filled=0x7f090164;

  public static final int film_image=0x7f090165;

  public static final int fiv_jf_title=0x7f090167;

  public static final int fixed=0x7f090168;

  public static final int fl_ad_wrap=0x7f090169;

  public static final int fl_emoji_contanier=0x7f09016a;

  public static final int fl_info_feed=0x7f09016b;

  public static final int fl_info_feed_container=0x7f09016c;

  public static final int fl_zxing_container=0x7f09016d;

  public static final int footer_title=0x7f090170;

  public static final int forever=0x7f090171;

  public static final int foxBr=0x7f090172;

  public static final int foxDownloadBar=0x7f090173;

  public static final int fox_cycle_vp=0x7f090174;

  public static final int fragment_web=0x7f090176;

  public static final int fullscreen=0x7f090178;

  public static final int fuse_webView=0x7f090179;

  public static final int game_emotion_image_layout=0x7f09017e;

  /**
   * ghost_view is 0x7f0901c6 while game_emotion_image_layout just above is 0x7f09017e; since 0x1c6
   * is 454 and 0x17e is 382, the step is 72, so 71 values between them match no constant here, the
   * widest gap in this class.
   */
  public static final int ghost_view=0x7f0901c6;

  public static final int glide_custom_view_target_tag=0x7f0901c8;

  public static final int group_divider=0x7f0901d0;

  public static final int head_title_view=0x7f0901da;

  public static final int hint_text=0x7f0901dc;

  public static final int home=0x7f0901e5;

  public static final int homeAsUp=0x7f0901e6;

  public static final int horizontal=0x7f0901ee;

  public static final int horizontal_del=0x7f0901ef;

  public static final int horizontal_icon=0x7f0901f1;

  public static final int horizontal_pic_title=0x7f0901f2;

  public static final int hot_count=0x7f0901f4;

  public static final int hot_game=0x7f0901f5;

  public static final int hot_img=0x7f0901f6;

  public static final int hot_package=0x7f0901f8;

  public static final int hot_recommend=0x7f0901f9;

  /**
   * icon at 0x1fa comes right after hot_recommend at 0x1f9, while hot_package at 0x1f8 skipped
   * 0x1f7 after hot_img at 0x1f6, showing that gaps can sit inside a shared prefix group as well
   * as between groups.
   */
  public static final int icon=0x7f0901fa;

  public static final int icon_group=0x7f0901fd;

  public static final int ifRoom=0x7f090201;

  public static final int image=0x7f090204;

  public static final int imageButton=0x7f090205;

  public static final int imageButton2=0x7f090206;

  public static final int image_viewpager=0x7f090209;

  public static final int image_viewpager_dot=0x7f09020a;

  public static final int img=0x7f09020b;

  public static final int info=0x7f09020e;

  public static final int input_container=0x7f09020f;

  public static final int italic=0x7f090212;

  public static final int item_touch_helper_previous_elevation=0x7f09021e;

  public static final int ivAppIcon=0x7f09021f;

  public static final int iv_ad=0x7f090220;

  public static final int iv_app_icon=0x7f090221;

  public static final int iv_back=0x7f090222;

  public static final int iv_chatcontent=0x7f090224;

  public static final int iv_close=0x7f090225;

  public static final int iv_detail_back=0x7f090226;

  public static final int iv_emoji=0x7f090227;

  public static final int iv_icon_image=0x7f090228;

  public static final int iv_image=0x7f090229;

  public static final int iv_image_view=0x7f09022a;

  /**
   * iv_image_view_01 through iv_image_view_03 take the consecutive values 0x22b, 0x22c and 0x22d,
   * so their numeric suffixes and their values rise together; iv_image_view at 0x22a sorts before
   * them as a prefix.
   */
  public static final int iv_image_view_01=0x7f09022b;

  public static final int iv_image_view_02=0x7f09022c;

  public static final int iv_image_view_03=0x7f09022d;

  public static final int iv_imageview_bottom=0x7f09022e;

  public static final int iv_imageview_right=0x7f09022f;

  public static final int iv_plush=0x7f090230;

  public static final int iv_plush_image=0x7f090231;

  public static final int iv_privacy_back=0x7f090232;

  public static final int iv_red_point=0x7f090233;

  public static final int iv_userhead=0x7f090234;

  public static final int keyword_fl=0x7f090237;

  public static final int keyword_line=0x7f090238;

  /**
   * lLayout_content follows keyword_line because 'l' comes after 'k', and precedes labeled because
   * capital 'L' (0x4c) has a lower code than lowercase 'a' (0x61), so it takes 0x239 between them.
   */
  public static final int lLayout_content=0x7f090239;

  public static final int labeled=0x7f09023a;

  public static final int lander_foxBr=0x7f09023b;

  public static final int largeLabel=0x7f09023c;

  public static final int launch_product_query=0x7f09023e;

  public static final int layout_bottom=0x7f090240;

  public static final int layout_frame=0x7f090241;

  public static final int layout_top=0x7f090242;

  public static final int left=0x7f090243;

  public static final int light=0x7f090245;

  public static final int linBootom=0x7f090246;

  public static final int lin_dialog=0x7f090247;

  public static final int line=0x7f090248;

  /**
   * line1 at 0x249 and line3 at 0x24a are consecutive values with no line2 constant in this class,
   * so the digits in these names do not track the gap between their numbers.
   */
  public static final int line1=0x7f090249;

  public static final int line3=0x7f09024a;

  public static final int linearlayout_refresh=0x7f09024d;

  /**
   * listMode at 0x24e precedes listView at 0x24f because 'M' sorts before 'V', and both precede
   * list_item at 0x251 because capitals sort before underscore; listView_Content sits between them
   * at 0x250.
   */
  public static final int listMode=0x7f09024e;

  public static final int listView=0x7f09024f;

  public static final int listView_Content=0x7f090250;

  public static final int list_item=0x7f090251;

  public static final int ll_browser_controller=0x7f090252;

  public static final int ll_browser_jf=0x7f090253;

  public static final int ll_download=0x7f090254;

  public static final int ll_face_container=0x7f090255;

  public static final int ll_jf_container=0x7f090256;

  public static final int ll_jf_enter=0x7f090257;

  /**
   * loading at 0x258 is followed by a long run of loading_ names up to loading_tv at 0x267, with
   * 0x25c, 0x25d, 0x260 and 0x266 not used by any constant inside that run.
   */
  public static final int loading=0x7f090258;

  public static final int loading_comment_tips=0x7f090259;

  public static final int loading_data_progressbar=0x7f09025a;

  public static final int loading_data_text=0x7f09025b;

  public static final int loading_layout=0x7f09025e;

  public static final int loading_over=0x7f09025f;

  public static final int loading_reconnect_refresh=0x7f090261;

  public static final int loading_result_des=0x7f090262;

  public static final int loading_result_icon=0x7f090263;

  public static final int loading_result_layout=0x7f090264;

  public static final int loading_result_tv=0x7f090265;

  public static final int loading_tv=0x7f090267;

  public static final int lv_jf_message_container=0x7f09026e;

  public static final int ly_indicators=0x7f09026f;

  public static final int mark_btn=0x7f090271;

  public static final int mark_cancel=0x7f090272;

  public static final int mark_edittext=0x7f090274;

  public static final int mark_score_view=0x7f090275;

  public static final int mark_text_count=0x7f090276;

  public static final int masked=0x7f090277;

  public static final int material=0x7f090278;

  public static final int media_actions=0x7f090279;

  public static final int message=0x7f09027b;

  public static final int message_info=0x7f09027c;

  public static final int message_tv=0x7f09027d;

  public static final int middle=0x7f09027e;

  public static final int mini=0x7f090281;

  public static final int more_content=0x7f090283;

  public static final int more_iv=0x7f090284;

  public static final int more_layout=0x7f090285;

  public static final int more_tv=0x7f090286;

  public static final int mtrl_child_content_container=0x7f090288;

  public static final int mtrl_internal_children_alpha_tag=0x7f090289;

  public static final int multiply=0x7f09028a;

  public static final int mute_icon=0x7f09028b;

  public static final int my_profile_tracker=0x7f09028e;

  public static final int name_text=0x7f090290;

  public static final int navigation_header_container=0x7f090293;

  public static final int never=0x7f090295;

  public static final int none=0x7f09029e;

  public static final int normal=0x7f09029f;

  public static final int notification_background=0x7f0902a9;

  public static final int notification_main_column=0x7f0902aa;

  public static final int notification_main_column_container=0x7f0902ab;

  public static final int ok_btn=0x7f0902ae;

  public static final int outline=0x7f0902bb;

  public static final int pageRecommend=0x7f0902d1;

  public static final int pageSearch=0x7f0902d2;

  public static final int page_detail_video=0x7f0902d3;

  public static final int page_list_view=0x7f0902d4;

  public static final int pagedetail_netstate_view=0x7f0902d5;

  public static final int pagelist_netstate_view=0x7f0902d6;

  public static final int parallax=0x7f0902d7;

  public static final int parentPanel=0x7f0902d9;

  public static final int parent_matrix=0x7f0902db;

  /**
   * pb is declared here as 0x7f0902df; its neighbour pb_llt at 0x2e0 is a separate constant.
   */
  public static final int pb=0x7f0902df;

  public static final int pb_llt=0x7f0902e0;

  public static final int permission_list=0x7f0902e2;

  public static final int pic_gridView=0x7f0902e4;

  public static final int pic_image=0x7f0902e5;

  public static final int pin=0x7f0902e6;

  public static final int popup_web_back=0x7f0902ed;

  public static final int popup_web_container=0x7f0902ee;

  public static final int popup_web_progress=0x7f0902ef;

  public static final int post_comment=0x7f0902f2;

  public static final int preview_view=0x7f0902f3;

  public static final int privacy_webview=0x7f0902f5;

  /**
   * progress at 0x2f9 precedes progressBar at 0x2fa, which precedes progress_circular at 0x2fc
   * because capital 'B' sorts before underscore; 0x2fb falls between them unused.
   */
  public static final int progress=0x7f0902f9;

  public static final int progressBar=0x7f0902fa;

  public static final int progress_circular=0x7f0902fc;

  public static final int progress_horizontal=0x7f0902fd;

  public static final int progress_tv=0x7f0902fe;

  /**
   * quit is 0x7f09031c, thirty above progress_tv at 0x7f0902fe, since 0x31c is 796 and 0x2fe is
   * 766.
   */
  public static final int quit=0x7f09031c;

  public static final int radio=0x7f09031d;

  public static final int rb_emotion_emoji=0x7f090320;

  public static final int rb_pic_emoji=0x7f090321;

  public static final int reDownloadClose=0x7f090322;

  public static final int reDownloadNew=0x7f090323;

  public static final int reRight=0x7f090324;

  public static final int real_time_search_view=0x7f090325;

  public static final int recommend_layout=0x7f090327;

  public static final int recommendt_layout=0x7f090328;

  public static final int recommendt_recyclerview=0x7f090329;

  /**
   * recyclerView at 0x32b and recycler_view at 0x32c are two different constants; code that
   * compares an identifier against one of them will not match the other, so each place must use
   * the name its counterpart actually holds.
   */
  public static final int recyclerView=0x7f09032b;

  public static final int recycler_view=0x7f09032c;

  public static final int refreshLayout=0x7f09032e;

  public static final int replay_text=0x7f09032f;

  public static final int resetBt=0x7f090330;

  public static final int restart_preview=0x7f090331;

  public static final int resume_text=0x7f090332;

  public static final int retry_btn=0x7f090333;

  public static final int retry_layout=0x7f090335;

  public static final int return_scan_result=0x7f090336;

  public static final int rg_emoji_contanier=0x7f090338;

  public static final int right=0x7f090339;

  public static final int right_icon=0x7f09033b;

  public static final int right_side=0x7f09033c;

  public static final int right_tv=0x7f09033d;

  public static final int ring=0x7f09033e;

  public static final int rl_ad_container=0x7f09033f;

  public static final int rl_jf_bottom=0x7f090340;

  public static final int rl_jf_nav=0x7f090341;

  public static final int rl_jf_send_message=0x7f090342;

  public static final int rvb_banner_image_view_id=0x7f090344;

  /**
   * sLayout_content sorts after rvb_banner_image_view_id and before save_image_matrix because
   * capital 'L' precedes lowercase 'a', the same rule that placed lLayout_content, giving it
   * 0x345.
   */
  public static final int sLayout_content=0x7f090345;

  public static final int save_image_matrix=0x7f090346;

  public static final int save_non_transition_alpha=0x7f090347;

  public static final int save_scale_type=0x7f090348;

  public static final int score_distributed=0x7f09034c;

  public static final int score_rating=0x7f09034f;

  public static final int score_title_description=0x7f090350;

  public static final int score_value=0x7f090351;

  public static final int screen=0x7f090352;

  public static final int screen_paly=0x7f090353;

  public static final int screen_text=0x7f090355;

  public static final int scrollFlowView=0x7f090357;

  public static final int scrollIndicatorDown=0x7f090358;

  public static final int scrollIndicatorUp=0x7f090359;

  public static final int scrollSearchView=0x7f09035a;

  public static final int scrollView=0x7f09035b;

  public static final int scrollable=0x7f09035e;

  public static final int searchView=0x7f09035f;

  public static final int search_back=0x7f090360;

  public static final int search_backgroud=0x7f090361;

  public static final int search_badge=0x7f090362;

  public static final int search_bar=0x7f090363;

  public static final int search_block=0x7f090364;

  public static final int search_book_contents_failed=0x7f090365;

  public static final int search_book_contents_succeeded=0x7f090366;

  public static final int search_button=0x7f090367;

  public static final int search_close_btn=0x7f090368;

  public static final int search_content=0x7f090369;

  public static final int search_delete=0x7f09036a;

  public static final int search_edit_frame=0x7f09036c;

  public static final int search_four_recyclerView=0x7f09036e;

  public static final int search_game_recyclerView=0x7f090370;

  public static final int search_go_btn=0x7f090372;

  public static final int search_history_more=0x7f090373;

  public static final int search_history_more_title=0x7f090374;

  public static final int search_hot_item=0x7f090375;

  public static final int search_img=0x7f090377;

  public static final int search_layout=0x7f090378;

  public static final int search_list_del=0x7f090379;

  public static final int search_list_name=0x7f09037a;

  public static final int search_mag_icon=0x7f09037b;

  public static final int search_plate=0x7f09037d;

  public static final int search_result=0x7f09037f;

  /**
   * search_src_text at 0x381 and search_text at 0x382 are consecutive, while search_view below
   * jumps to 0x385; the many search_ names are spread over 0x360 to 0x386 with several unused
   * values inside that range.
   */
  public static final int search_src_text=0x7f090381;

  public static final int search_text=0x7f090382;

  public static final int search_view=0x7f090385;

  public static final int search_voice_btn=0x7f090386;

  public static final int select_dialog_listview=0x7f09038a;

  public static final int selected=0x7f09038d;

  public static final int set_cancel=0x7f09038e;

  public static final int set_open=0x7f09038f;

  public static final int share_session_tv=0x7f090390;

  public static final int share_timeline_tv=0x7f090391;

  public static final int shortcut=0x7f090392;

  public static final int showCustom=0x7f090393;

  public static final int showHome=0x7f090394;

  public static final int showTitle=0x7f090395;

  public static final int size_text=0x7f0903a4;

  public static final int smallLabel=0x7f0903a8;

  public static final int smartisan=0x7f0903a9;

  public static final int snackbar_action=0x7f0903aa;

  public static final int snackbar_text=0x7f0903ab;

  public static final int spacer=0x7f0903ae;

  public static final int spin_kit=0x7f0903b0;

  public static final int split_action_bar=0x7f0903b2;

  public static final int square=0x7f0903b5;

  public static final int src_atop=0x7f0903b6;

  public static final int src_in=0x7f0903b7;

  public static final int src_over=0x7f0903b8;

  public static final int start=0x7f0903bf;

  public static final int start_layout=0x7f0903c2;

  public static final int status_bar_latest_event_content=0x7f0903c7;

  public static final int stretch=0x7f0903c9;

  public static final int submenuarrow=0x7f0903cb;

  public static final int submit_area=0x7f0903cc;

  public static final int surface_container=0x7f0903cd;

  public static final int tabMode=0x7f0903cf;

  public static final int tabSearchLayout=0x7f0903d0;

  public static final int tab_searchviewpager=0x7f0903d3;

  public static final int tag_ignore=0x7f0903d4;

  public static final int tag_transition_group=0x7f0903d5;

  public static final int tag_unhandled_key_event_manager=0x7f0903d6;

  public static final int tag_unhandled_key_listeners=0x7f0903d7;

  public static final int tag_view_name=0x7f0903d8;

  public static final int text=0x7f0903da;

  /**
   * text2 at 0x3db sorts before textSpacerNoButtons at 0x3dc because the digit '2' (0x32) has a
   * lower code than capital 'S' (0x53), and both follow text at 0x3da as prefix extensions.
   */
  public static final int text2=0x7f0903db;

  public static final int textSpacerNoButtons=0x7f0903dc;

  public static final int textSpacerNoTitle=0x7f0903dd;

  public static final int textView=0x7f0903df;

  public static final int text_input_password_toggle=0x7f0903e0;

  public static final int textinput_counter=0x7f0903e2;

  public static final int textinput_error=0x7f0903e3;

  public static final int textinput_helper_text=0x7f0903e4;

  public static final int thumb=0x7f0903ef;

  public static final int time=0x7f0903f0;

  public static final int time_button=0x7f0903f1;

  public static final int time_text=0x7f0903f2;

  public static final int tip_checkbox=0x7f0903f3;

  public static final int title=0x7f0903f4;

  public static final int titleDividerNoCustom=0x7f0903f5;

  public static final int title_bar=0x7f0903f6;

  public static final int title_img=0x7f0903f8;

  public static final int title_template=0x7f0903fb;

  public static final int title_text=0x7f0903fc;

  public static final int title_tv=0x7f0903fd;

  public static final int titlebar=0x7f0903fe;

  public static final int tm_common_web_browser_layout=0x7f0903ff;

  public static final int toast_title_tv=0x7f090400;

  public static final int toolbar=0x7f090402;

  public static final int top=0x7f090403;

  public static final int topPanel=0x7f090404;

  public static final int top_layout=0x7f090406;

  public static final int top_pannel=0x7f090408;

  public static final int total=0x7f09040d;

  public static final int touch_outside=0x7f09040e;

  public static final int transition_current_scene=0x7f090411;

  public static final int transition_layout_save=0x7f090412;

  public static final int transition_position=0x7f090413;

  public static final int transition_scene_layoutid_cache=0x7f090414;

  public static final int transition_transform=0x7f090415;

  /**
   * tt_ad_container opens the tt_ group at 0x417, which is 1047 in the low half; the group ends at
   * tt_video_traffic_tip_tv with 0x4e4, which is 1252, so its 206 names fill all 206 values from
   * 1047 through 1252 with no gap.
   */
  public static final int tt_ad_container=0x7f090417;

  public static final int tt_ad_content_layout=0x7f090418;

  public static final int tt_ad_logo=0x7f090419;

  public static final int tt_app_detail_back_tv=0x7f09041a;

  public static final int tt_app_developer_tv=0x7f09041b;

  public static final int tt_app_name_tv=0x7f09041c;

  public static final int tt_app_privacy_back_tv=0x7f09041d;

  public static final int tt_app_privacy_title=0x7f09041e;

  public static final int tt_app_privacy_tv=0x7f09041f;

  public static final int tt_app_privacy_url_tv=0x7f090420;

  public static final int tt_app_version_tv=0x7f090421;

  public static final int tt_appdownloader_action=0x7f090422;

  public static final int tt_appdownloader_desc=0x7f090423;

  public static final int tt_appdownloader_download_progress=0x7f090424;

  public static final int tt_appdownloader_download_progress_new=0x7f090425;

  public static final int tt_appdownloader_download_size=0x7f090426;

  public static final int tt_appdownloader_download_status=0x7f090427;

  public static final int tt_appdownloader_download_success=0x7f090428;

  public static final int tt_appdownloader_download_success_size=0x7f090429;

  public static final int tt_appdownloader_download_success_status=0x7f09042a;

  public static final int tt_appdownloader_download_text=0x7f09042b;

  public static final int tt_appdownloader_icon=0x7f09042c;

  public static final int tt_appdownloader_root=0x7f09042d;

  public static final int tt_backup_draw_bg=0x7f09042e;

  public static final int tt_battery_time_layout=0x7f09042f;

  public static final int tt_browser_download_btn=0x7f090430;

  public static final int tt_browser_download_btn_stub=0x7f090431;

  public static final int tt_browser_progress=0x7f090432;

  public static final int tt_browser_titlebar_dark_view_stub=0x7f090433;

  public static final int tt_browser_titlebar_view_stub=0x7f090434;

  public static final int tt_browser_webview=0x7f090435;

  public static final int tt_browser_webview_loading=0x7f090436;

  public static final int tt_bu_close=0x7f090437;

  public static final int tt_bu_desc=0x7f090438;

  public static final int tt_bu_dislike=0x7f090439;

  public static final int tt_bu_download=0x7f09043a;

  public static final int tt_bu_icon=0x7f09043b;

  public static final int tt_bu_img=0x7f09043c;

  /**
   * tt_bu_img_1, tt_bu_img_2 and tt_bu_img_3 take 0x43d, 0x43e and 0x43f, one apart, following
   * tt_bu_img at 0x43c as a prefix.
   */
  public static final int tt_bu_img_1=0x7f09043d;

  public static final int tt_bu_img_2=0x7f09043e;

  public static final int tt_bu_img_3=0x7f09043f;

  public static final int tt_bu_img_container=0x7f090440;

  public static final int tt_bu_img_content=0x7f090441;

  public static final int tt_bu_name=0x7f090442;

  public static final int tt_bu_score=0x7f090443;

  public static final int tt_bu_score_bar=0x7f090444;

  public static final int tt_bu_title=0x7f090445;

  public static final int tt_bu_video_container=0x7f090446;

  public static final int tt_bu_video_container_inner=0x7f090447;

  public static final int tt_bu_video_icon=0x7f090448;

  public static final int tt_bu_video_name1=0x7f090449;

  public static final int tt_bu_video_name2=0x7f09044a;

  public static final int tt_bu_video_score=0x7f09044b;

  public static final int tt_bu_video_score_bar=0x7f09044c;

  public static final int tt_click_lower_non_content_layout=0x7f09044d;

  public static final int tt_click_upper_non_content_layout=0x7f09044e;

  public static final int tt_column_line=0x7f09044f;

  public static final int tt_comment_backup=0x7f090450;

  public static final int tt_comment_close=0x7f090451;

  public static final int tt_comment_commit=0x7f090452;

  public static final int tt_comment_content=0x7f090453;

  public static final int tt_comment_number=0x7f090454;

  public static final int tt_comment_vertical=0x7f090455;

  public static final int tt_dislike_dialog_linearlayout=0x7f090456;

  public static final int tt_dislike_header_back=0x7f090457;

  public static final int tt_dislike_header_tv=0x7f090458;

  public static final int tt_dislike_line1=0x7f090459;

  public static final int tt_dislike_title_content=0x7f09045a;

  public static final int tt_download_app_btn=0x7f09045b;

  public static final int tt_download_app_detail=0x7f09045c;

  public static final int tt_download_app_developer=0x7f09045d;

  public static final int tt_download_app_privacy=0x7f09045e;

  public static final int tt_download_app_version=0x7f09045f;

  public static final int tt_download_btn=0x7f090460;

  public static final int tt_download_cancel=0x7f090461;

  public static final int tt_download_icon=0x7f090462;

  public static final int tt_download_layout=0x7f090463;

  public static final int tt_download_title=0x7f090464;

  public static final int tt_edit_suggestion=0x7f090465;

  /**
   * tt_filer_words_lv and tt_filer_words_lv_second are adjacent values 0x466 and 0x467 by the
   * prefix rule; the spelling of these names is used exactly as declared.
   */
  public static final int tt_filer_words_lv=0x7f090466;

  public static final int tt_filer_words_lv_second=0x7f090467;

  public static final int tt_image=0x7f090468;

  public static final int tt_insert_ad_img=0x7f090469;

  public static final int tt_insert_ad_logo=0x7f09046a;

  public static final int tt_insert_ad_text=0x7f09046b;

  public static final int tt_insert_dislike_icon_img=0x7f09046c;

  public static final int tt_insert_express_ad_fl=0x7f09046d;

  public static final int tt_install_btn_no=0x7f09046e;

  public static final int tt_install_btn_yes=0x7f09046f;

  public static final int tt_install_content=0x7f090470;

  public static final int tt_install_title=0x7f090471;

  public static final int tt_item_desc_tv=0x7f090472;

  public static final int tt_item_select_img=0x7f090473;

  public static final int tt_item_title_tv=0x7f090474;

  public static final int tt_item_tv=0x7f090475;

  public static final int tt_item_tv_son=0x7f090476;

  public static final int tt_lite_web_back=0x7f090477;

  public static final int tt_lite_web_title=0x7f090478;

  public static final int tt_lite_web_view=0x7f090479;

  public static final int tt_message=0x7f09047a;

  public static final int tt_middle_page_layout=0x7f09047b;

  public static final int tt_native_video_container=0x7f09047c;

  public static final int tt_native_video_frame=0x7f09047d;

  public static final int tt_native_video_img_cover=0x7f09047e;

  public static final int tt_native_video_img_cover_viewStub=0x7f09047f;

  public static final int tt_native_video_img_id=0x7f090480;

  public static final int tt_native_video_layout=0x7f090481;

  public static final int tt_native_video_play=0x7f090482;

  public static final int tt_native_video_titlebar=0x7f090483;

  /**
   * tt_negtive at 0x484 and tt_positive at 0x48f are far apart in value because names between
   * them, sorted by character code, take the ten values in between.
   */
  public static final int tt_negtive=0x7f090484;

  public static final int tt_open_app_detail_layout=0x7f090485;

  public static final int tt_personalization_layout=0x7f090486;

  public static final int tt_personalization_name=0x7f090487;

  public static final int tt_playable_ad_close=0x7f090488;

  public static final int tt_playable_ad_close_layout=0x7f090489;

  public static final int tt_playable_ad_dislike=0x7f09048a;

  public static final int tt_playable_loading=0x7f09048b;

  public static final int tt_playable_pb_view=0x7f09048c;

  public static final int tt_playable_play=0x7f09048d;

  public static final int tt_playable_progress_tip=0x7f09048e;

  public static final int tt_positive=0x7f09048f;

  public static final int tt_privacy_layout=0x7f090490;

  public static final int tt_privacy_list=0x7f090491;

  public static final int tt_privacy_webview=0x7f090492;

  public static final int tt_rb_score=0x7f090493;

  public static final int tt_rb_score_backup=0x7f090494;

  public static final int tt_reward_ad_appname=0x7f090495;

  public static final int tt_reward_ad_appname_backup=0x7f090496;

  public static final int tt_reward_ad_download=0x7f090497;

  public static final int tt_reward_ad_download_backup=0x7f090498;

  public static final int tt_reward_ad_download_layout=0x7f090499;

  public static final int tt_reward_ad_icon=0x7f09049a;

  public static final int tt_reward_ad_icon_backup=0x7f09049b;

  public static final int tt_reward_browser_webview=0x7f09049c;

  public static final int tt_reward_full_endcard_backup=0x7f09049d;

  public static final int tt_reward_playable_loading=0x7f09049e;

  public static final int tt_reward_root=0x7f09049f;

  public static final int tt_rl_download=0x7f0904a0;

  public static final int tt_root_view=0x7f0904a1;

  public static final int tt_scroll_view=0x7f0904a2;

  public static final int tt_splash_ad_gif=0x7f0904a3;

  public static final int tt_splash_express_container=0x7f0904a4;

  public static final int tt_splash_skip_btn=0x7f0904a5;

  public static final int tt_splash_video_ad_mute=0x7f0904a6;

  public static final int tt_splash_video_container=0x7f0904a7;

  public static final int tt_title=0x7f0904a8;

  public static final int tt_titlebar_app_detail=0x7f0904a9;

  public static final int tt_titlebar_app_name=0x7f0904aa;

  public static final int tt_titlebar_app_privacy=0x7f0904ab;

  public static final int tt_titlebar_back=0x7f0904ac;

  public static final int tt_titlebar_close=0x7f0904ad;

  public static final int tt_titlebar_detail_layout=0x7f0904ae;

  public static final int tt_titlebar_developer=0x7f0904af;

  public static final int tt_titlebar_dislike=0x7f0904b0;

  public static final int tt_titlebar_title=0x7f0904b1;

  public static final int tt_top_countdown=0x7f0904b2;

  public static final int tt_top_dislike=0x7f0904b3;

  public static final int tt_top_layout_proxy=0x7f0904b4;

  public static final int tt_top_mute=0x7f0904b5;

  public static final int tt_top_skip=0x7f0904b6;

  public static final int tt_video_ad_bottom_layout=0x7f0904b7;

  public static final int tt_video_ad_button=0x7f0904b8;

  public static final int tt_video_ad_button_draw=0x7f0904b9;

  public static final int tt_video_ad_close=0x7f0904ba;

  public static final int tt_video_ad_close_layout=0x7f0904bb;

  public static final int tt_video_ad_cover=0x7f0904bc;

  public static final int tt_video_ad_cover_center_layout=0x7f0904bd;

  public static final int tt_video_ad_cover_center_layout_draw=0x7f0904be;

  public static final int tt_video_ad_covers=0x7f0904bf;

  public static final int tt_video_ad_finish_cover_image=0x7f0904c0;

  public static final int tt_video_ad_full_screen=0x7f0904c1;

  public static final int tt_video_ad_logo_image=0x7f0904c2;

  public static final int tt_video_ad_name=0x7f0904c3;

  public static final int tt_video_ad_replay=0x7f0904c4;

  public static final int tt_video_app_detail=0x7f0904c5;

  public static final int tt_video_app_detail_layout=0x7f0904c6;

  public static final int tt_video_app_name=0x7f0904c7;

  public static final int tt_video_app_privacy=0x7f0904c8;

  public static final int tt_video_back=0x7f0904c9;

  public static final int tt_video_btn_ad_image_tv=0x7f0904ca;

  public static final int tt_video_close=0x7f0904cb;

  public static final int tt_video_current_time=0x7f0904cc;

  public static final int tt_video_developer=0x7f0904cd;

  public static final int tt_video_draw_layout_viewStub=0x7f0904ce;

  public static final int tt_video_fullscreen_back=0x7f0904cf;

  public static final int tt_video_loading_cover_image=0x7f0904d0;

  public static final int tt_video_loading_progress=0x7f0904d1;

  public static final int tt_video_loading_retry=0x7f0904d2;

  public static final int tt_video_loading_retry_layout=0x7f0904d3;

  public static final int tt_video_play=0x7f0904d4;

  public static final int tt_video_progress=0x7f0904d5;

  public static final int tt_video_retry=0x7f0904d6;

  public static final int tt_video_retry_des=0x7f0904d7;

  public static final int tt_video_reward_bar=0x7f0904d8;

  public static final int tt_video_reward_container=0x7f0904d9;

  public static final int tt_video_seekbar=0x7f0904da;

  public static final int tt_video_time_left_time=0x7f0904db;

  public static final int tt_video_time_play=0x7f0904dc;

  public static final int tt_video_title=0x7f0904dd;

  public static final int tt_video_top_layout=0x7f0904de;

  public static final int tt_video_top_title=0x7f0904df;

  public static final int tt_video_traffic_continue_play_btn=0x7f0904e0;

  public static final int tt_video_traffic_continue_play_tv=0x7f0904e1;

  public static final int tt_video_traffic_tip_layout=0x7f0904e2;

  public static final int tt_video_traffic_tip_layout_viewStub=0x7f0904e3;

  public static final int tt_video_traffic_tip_tv=0x7f0904e4;

  /**
   * tvAppDesc at 0x4e5 follows every tt_ name because 'v' sorts after 't', and precedes
   * tv_app_detail at 0x4eb because capital 'A' (0x41) sorts before underscore (0x5f), so the
   * camel-case tv names come first.
   */
  public static final int tvAppDesc=0x7f0904e5;

  public static final int tvAppDownloadBar=0x7f0904e6;

  public static final int tvAppName=0x7f0904e7;

  public static final int tvAppTitle=0x7f0904e8;

  public static final int tvBootomTitle=0x7f0904e9;

  public static final int tvRightTitle=0x7f0904ea;

  /**
   * tv_app_detail through tv_app_version fill 0x4eb to 0x4ef, five consecutive values for five
   * names that share the tv_app_ prefix.
   */
  public static final int tv_app_detail=0x7f0904eb;

  public static final int tv_app_developer=0x7f0904ec;

  public static final int tv_app_name=0x7f0904ed;

  public static final int tv_app_privacy=0x7f0904ee;

  public static final int tv_app_version=0x7f0904ef;

  public static final int tv_brightness=0x7f0904f0;

  public static final int tv_browser_jf_im=0x7f0904f1;

  public static final int tv_cancel=0x7f0904f2;

  public static final int tv_chatcontent=0x7f0904f3;

  public static final int tv_chatcontent_link01=0x7f0904f4;

  public static final int tv_chatcontent_link02=0x7f0904f5;

  public static final int tv_chatcontent_link03=0x7f0904f6;

  public static final int tv_collect=0x7f0904f7;

  public static final int tv_collect_text=0x7f0904f8;

  public static final int tv_confirm=0x7f0904f9;

  public static final int tv_content=0x7f0904fa;

  public static final int tv_current=0x7f0904fb;

  public static final int tv_duration=0x7f0904fc;

  public static final int tv_empty=0x7f0904fd;

  /**
   * tv_give_up is 0x4ff, two above tv_empty at 0x4fd, so 0x4fe matches no constant in this class.
   */
  public static final int tv_give_up=0x7f0904ff;

  public static final int tv_info_feed_title=0x7f090500;

  public static final int tv_input=0x7f090501;

  public static final int tv_jf_close=0x7f090502;

  public static final int tv_jf_id=0x7f090503;

  public static final int tv_jf_skip=0x7f090504;

  public static final int tv_more=0x7f090505;

  public static final int tv_movie_diractor=0x7f090506;

  public static final int tv_movie_title=0x7f090507;

  public static final int tv_ok=0x7f090508;

  public static final int tv_permission_description=0x7f090509;

  public static final int tv_permission_title=0x7f09050a;

  public static final int tv_refresh=0x7f09050b;

  public static final int tv_search=0x7f09050c;

  public static final int tv_sendtime=0x7f09050d;

  /**
   * tv_summary_info is 0x50f yet is declared before tv_summary at 0x50e, the only place where
   * declaration order and value order disagree; code or tools that assume a field listed earlier
   * holds a smaller value get this pair reversed.
   */
  public static final int tv_summary_info=0x7f09050f;

  /**
   * tv_summary is one below tv_summary_info, matching the rule that a name sorts before any longer
   * name it prefixes, even though it is declared second.
   */
  public static final int tv_summary=0x7f09050e;

  public static final int tv_text=0x7f090510;

  public static final int tv_text_link_desc=0x7f090511;

  public static final int tv_text_link_title=0x7f090512;

  public static final int tv_title=0x7f090513;

  public static final int tv_username=0x7f090514;

  public static final int tv_volume=0x7f090515;

  /**
   * txt_cancel is 0x51d, two above tv_volume at 0x515 plus a gap of seven, since 0x51d is 1309 and
   * 0x515 is 1301, so 0x516 through 0x51c are unused here.
   */
  public static final int txt_cancel=0x7f09051d;

  public static final int txt_title=0x7f09051e;

  public static final int type_text=0x7f09051f;

  /**
   * uniform at 0x52b is twelve above type_text at 0x51f, leaving eleven values between them
   * unmatched.
   */
  public static final int uniform=0x7f09052b;

  public static final int unlabeled=0x7f09052c;

  public static final int up=0x7f09052d;

  public static final int useLogo=0x7f090534;

  /**
   * vertical is 0x7f090542 while useLogo above is 0x7f090534, a step of 14; vertical_icon then
   * jumps again to 0x547.
   */
  public static final int vertical=0x7f090542;

  public static final int vertical_icon=0x7f090547;

  public static final int vf_cycle_view=0x7f090554;

  public static final int videoRefreshLayout=0x7f090555;

  public static final int video_current_time=0x7f090557;

  public static final int video_four_image=0x7f090558;

  public static final int video_four_title=0x7f090559;

  public static final int video_item=0x7f09055a;

  public static final int video_netdata_view=0x7f09055b;

  public static final int video_quality_wrapper_area=0x7f09055d;

  public static final int video_score_distributed=0x7f09055e;

  public static final int video_score_view=0x7f09055f;

  /**
   * video_search__four_title has a doubled underscore, and because underscore (0x5f) sorts before
   * lowercase 'd' (0x64), it precedes video_search_divider and takes 0x560 ahead of it.
   */
  public static final int video_search__four_title=0x7f090560;

  public static final int video_search_divider=0x7f090561;

  public static final int video_search_four_refresh=0x7f090562;

  public static final int video_search_refresh=0x7f090563;

  public static final int video_search_title=0x7f090564;

  public static final int video_search_view=0x7f090565;

  public static final int video_title=0x7f090566;

  /**
   * viewPager at 0x567 sorts before view_offset_helper at 0x569 because capital 'P' comes before
   * underscore; 0x568 between them is not used.
   */
  public static final int viewPager=0x7f090567;

  public static final int view_offset_helper=0x7f090569;

  public static final int viewfinder_view=0x7f09056b;

  public static final int vip_text=0x7f09056d;

  public static final int visible=0x7f09056e;

  public static final int voice=0x7f09056f;

  public static final int volume_image_tip=0x7f090570;

  public static final int volume_progressbar=0x7f090571;

  public static final int water_drop=0x7f090572;

  /**
   * waterfalls_flow_layout at 0x573 and water_drop at 0x572 follow from underscore sorting before
   * 'f', so the shorter-word name comes first.
   */
  public static final int waterfalls_flow_layout=0x7f090573;

  public static final int web_data_state_view=0x7f090574;

  public static final int web_frame=0x7f090575;

  public static final int web_view=0x7f090576;

  public static final int withText=0x7f090579;

  /**
   * wrap_content is the last and highest value, 0x7f09057b, which is 2130706432 plus 589824 plus
   * 1403, giving 2131297659 in decimal; every other constant here is smaller, so this is the upper
   * bound of the set.
   */
  public static final int wrap_content=0x7f09057b;
}
