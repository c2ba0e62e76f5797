/*
 * Holds integer view identifiers, one public static final int per name, which Android code passes
 * to view lookups or compares against a view's id to reach particular widgets in inflated layouts.
 * Nothing here runs or changes: every member is a compile-time constant, so classes that use a
 * name copy its number when they are compiled and do not read it at run time. Each value has to
 * agree with the identifier the app's resource table gives the same name, or a lookup finds a
 * different view or none. The names are listed in character-code order, and in this listing the
 * values climb alongside them, with gaps where no name is declared.
 */
package com.elvevan.component.push;

/**
 * Declared final, so no subclass can add or shadow members. With no constructor written, Java
 * supplies a public no-argument one, but an instance would hold no fields of its own, so every use
 * goes through the class name, as in R$id.title. The dollar sign is an ordinary identifier
 * character in Java, so the name compiles as a plain top-level class and must be spelled exactly
 * that way wherever it is referenced.
 */
public final class R$id {

/**
 * Capitalized names come first because uppercase letters have lower character codes than lowercase
 * ones: 'C' is 67 while 'a' is 97. The fifteen capitalized constants run from 2131296258 here to
 * 2131296286 at Wave, and the first lowercase name, about_version_name, follows at 2131296288.
 */
public static final int ChasingDots = 2131296258;

public static final int Circle = 2131296259;

public static final int CubeGrid = 2131296260;

public static final int DoubleBounce = 2131296261;

/**
 * FadingCircle is 2131296263 while DoubleBounce above is 2131296261, so 2131296262 belongs to no
 * name in this class. Such a gap is not free space: a new constant given 2131296262 by hand would
 * compile, but a lookup with it matches no view unless some layout carries that exact number.
 */
public static final int FadingCircle = 2131296263;

public static final int FoldingCube = 2131296266;

public static final int MultiplePulse = 2131296270;

public static final int MultiplePulseRing = 2131296271;

public static final int Pulse = 2131296273;

public static final int PulseRing = 2131296274;

public static final int RotatingCircle = 2131296275;

public static final int RotatingPlane = 2131296276;

public static final int ThreeBounce = 2131296283;

public static final int WanderingCubes = 2131296285;

public static final int Wave = 2131296286;

public static final int about_version_name = 2131296288;

/**
 * Each field is a static final int set from a literal, which makes it a compile-time constant.
 * javac copies the number, for instance 2131296290 for action, into every class that names it
 * instead of reading this field at run time. Editing a value here therefore leaves callers that
 * are already compiled holding the old number until they are rebuilt, and the mismatch appears
 * only as a wrong view or no view at all.
 */
public static final int action = 2131296290;

/**
 * action0 differs from action only by its trailing digit and sits one value higher, 2131296291
 * against 2131296290. Java treats them as unrelated identifiers, so code that names the wrong one
 * still compiles and simply addresses a different view.
 */
public static final int action0 = 2131296291;

public static final int action_bar = 2131296292;

public static final int action_bar_activity_content = 2131296293;

public static final int action_bar_container = 2131296294;

public static final int action_bar_root = 2131296295;

public static final int action_bar_spinner = 2131296296;

public static final int action_bar_subtitle = 2131296297;

public static final int action_bar_title = 2131296298;

public static final int action_container = 2131296299;

public static final int action_context_bar = 2131296300;

public static final int action_divider = 2131296301;

public static final int action_image = 2131296303;

public static final int action_layout1 = 2131296305;

public static final int action_layout2 = 2131296306;

public static final int action_layout3 = 2131296307;

public static final int action_menu_divider = 2131296308;

public static final int action_menu_presenter = 2131296309;

public static final int action_mode_bar = 2131296310;

public static final int action_mode_bar_stub = 2131296311;

public static final int action_mode_close_button = 2131296312;

public static final int action_text = 2131296313;

public static final int actions = 2131296314;

public static final int activity_chooser_view_content = 2131296316;

/**
 * Because these are constant expressions, they can serve as case labels in a switch over an int
 * such as a clicked view's id. The compiler rejects two case labels with the same value, but that
 * check covers only the constants used in that one switch, not the whole class.
 */
public static final int adClose = 2131296317;

public static final int adIcon = 2131296318;

public static final int ad_icon = 2131296319;

public static final int ad_webView = 2131296323;

public static final int add = 2131296324;

public static final int alertTitle = 2131296326;

public static final int all_comment = 2131296331;

public static final int allsize_textview = 2131296333;

public static final int always = 2131296334;

public static final int appsize_textview = 2131296347;

public static final int async = 2131296349;

public static final int attachPopupContainer = 2131296350;

public static final int auth_code_et = 2131296352;

public static final int auth_code_ll = 2131296353;

public static final int auth_login_phone_number_ll = 2131296354;

public static final int auth_login_title_summary_tv = 2131296355;

public static final int auth_login_title_tv = 2131296356;

public static final int auto = 2131296357;

public static final int auto_focus = 2131296361;

/**
 * back, back_iv and back_tiny share a stem but are three separate ints, 2131296362, 2131296365 and
 * 2131296367. The steps of 3 and 2 between them mean the numbers in between have no name here, so
 * none of these three can stand in for another.
 */
public static final int back = 2131296362;

public static final int back_iv = 2131296365;

public static final int back_tiny = 2131296367;

public static final int battery_level = 2131296376;

public static final int battery_time_layout = 2131296377;

public static final int beginning = 2131296379;

public static final int blocking = 2131296381;

public static final int bottom = 2131296382;

public static final int bottomPopupContainer = 2131296383;

public static final int bottom_edit_ll = 2131296384;

public static final int bottom_progress = 2131296388;

public static final int bottom_seek_progress = 2131296389;

public static final int brightness_progressbar = 2131296391;

public static final int browser_controller_back = 2131296392;

public static final int browser_controller_back2 = 2131296393;

public static final int browser_controller_close = 2131296394;

public static final int browser_controller_title = 2131296395;

public static final int btn_jf_close = 2131296396;

public static final int btn_jf_send = 2131296397;

public static final int btn_jf_to_wechat = 2131296398;

public static final int btn_ll = 2131296399;

public static final int buttonPanel = 2131296401;

public static final int cancel_action = 2131296404;

public static final int cancel_bg = 2131296405;

public static final int cancel_btn = 2131296406;

public static final int cancel_imageview = 2131296407;

public static final int cancel_tv = 2131296408;

public static final int cb_smile = 2131296412;

public static final int center = 2131296413;

public static final int centerPopupContainer = 2131296414;

public static final int changing = 2131296419;

public static final int check_view = 2131296421;

public static final int checkbox = 2131296422;

public static final int chronometer = 2131296423;

public static final int circleIndicator = 2131296424;

public static final int circles = 2131296425;

public static final int circular = 2131296426;

public static final int clarity = 2131296427;

public static final int close_button = 2131296436;

public static final int cloud_game_bottom_edit_ll = 2131296437;

public static final int cloud_game_collection_rv = 2131296438;

/**
 * cloud_game_delete_select_btn (2131296439) and the plainer delete_select_btn further down
 * (2131296530) are different ids. A lookup with one never finds a view tagged with the other, so
 * the prefixed and unprefixed forms are not interchangeable.
 */
public static final int cloud_game_delete_select_btn = 2131296439;

public static final int cloud_game_select_all_btn = 2131296440;

public static final int collapseActionView = 2131296441;

public static final int collection_check_box = 2131296443;

public static final int collection_icon_iv = 2131296444;

public static final int collection_name_tv = 2131296445;

public static final int collection_remark_tv = 2131296446;

public static final int collection_rv = 2131296447;

public static final int collection_vp = 2131296448;

public static final int comment_content = 2131296449;

public static final int comment_dialog_close = 2131296450;

public static final int comment_dialog_content = 2131296451;

public static final int comment_dialog_icon = 2131296452;

public static final int comment_dialog_name = 2131296453;

public static final int comment_icon = 2131296456;

public static final int comment_layout = 2131296457;

public static final int comment_name = 2131296458;

public static final int comment_num = 2131296459;

public static final int comment_score_dialog_rating = 2131296460;

public static final int comment_score_rating = 2131296461;

public static final int comment_time = 2131296463;

public static final int comment_title = 2131296464;

public static final int comment_top_layout = 2131296465;

public static final int confirm_tv = 2131296467;

public static final int contact_information_et = 2131296468;

public static final int contact_information_tv = 2131296469;

public static final int contact_us_ll = 2131296470;

public static final int contact_us_tv = 2131296471;

public static final int container = 2131296472;

public static final int content = 2131296473;

public static final int contentPanel = 2131296474;

public static final int content_container = 2131296475;

public static final int content_layout = 2131296479;

/**
 * content_textview is 2131296485 and content_tv is 2131296487, with 2131296486 between them
 * unnamed here. Code that swaps one suffix for the other compiles and then addresses a different
 * view.
 */
public static final int content_textview = 2131296485;

public static final int content_tv = 2131296487;

public static final int contents = 2131296489;

public static final int coordinator = 2131296491;

public static final int copyright_tv = 2131296496;

public static final int crop_cancel_btn = 2131296501;

public static final int crop_image_view = 2131296502;

public static final int crop_ok_btn = 2131296503;

public static final int current = 2131296504;

public static final int custom = 2131296505;

public static final int customPanel = 2131296506;

public static final int customView = 2131296507;

public static final int custom_message = 2131296508;

public static final int custom_song_icon = 2131296509;

public static final int custom_title = 2131296510;

public static final int dark = 2131296511;

public static final int dash_line = 2131296512;

public static final int date_picker_ll = 2131296514;

/**
 * day_wv, month_wv and year_wv read as a set but lie far apart, at 2131296515, 2131296898 and
 * 2131297660, because placement follows each whole name in sort order. Code that needs all three
 * has to name each constant; it cannot step from one value to the next.
 */
public static final int day_wv = 2131296515;

public static final int decode = 2131296518;

public static final int decode_failed = 2131296519;

public static final int decode_succeeded = 2131296520;

public static final int decor_content_parent = 2131296521;

public static final int default_activity_button = 2131296522;

public static final int default_comment_layout = 2131296523;

public static final int default_comment_refresh = 2131296524;

public static final int default_comment_text = 2131296525;

public static final int delete = 2131296526;

public static final int delete_nick_name_iv = 2131296528;

public static final int delete_phone_number_iv = 2131296529;

public static final int delete_select_btn = 2131296530;

/**
 * design_bottom_sheet is 2131296534, four above delete_select_btn at 2131296530, so 2131296531
 * through 2131296533 have no name in this class even though the names on either side sort next to
 * each other here.
 */
public static final int design_bottom_sheet = 2131296534;

public static final int design_menu_item_action_area = 2131296535;

public static final int design_menu_item_action_area_stub = 2131296536;

public static final int design_menu_item_text = 2131296537;

public static final int design_navigation_view = 2131296538;

public static final int disableHome = 2131296547;

public static final int distributed_rating = 2131296550;

public static final int divider = 2131296551;

public static final int dividing_line = 2131296552;

public static final int dividing_line_v = 2131296553;

public static final int download_info_progress = 2131296559;

public static final int download_manager_tv = 2131296562;

public static final int download_test_tv = 2131296569;

public static final int drawerContentContainer = 2131296577;

public static final int drawerLayout = 2131296578;

public static final int duration_image_tip = 2131296579;

public static final int duration_progressbar = 2131296580;

public static final int edit_done_tv = 2131296584;

public static final int edit_query = 2131296585;

public static final int edit_view_background = 2131296586;

public static final int eg_gridView = 2131296587;

public static final int emoji_view_main = 2131296588;

public static final int emotion_image_layout = 2131296589;

public static final int encode_failed = 2131296590;

public static final int encode_succeeded = 2131296591;

public static final int end = 2131296592;

public static final int end_padder = 2131296593;

public static final int errorLL = 2131296597;

public static final int et_input_container = 2131296598;

public static final int et_jf_message = 2131296599;

public static final int expand_activities_button = 2131296605;

public static final int expanded_menu = 2131296606;

public static final int feedback_content_et = 2131296607;

public static final int feedback_scroll_view = 2131296608;

public static final int fill = 2131296609;

public static final int filled = 2131296612;

public static final int fiv_jf_title = 2131296615;

public static final int fixed = 2131296616;

public static final int fl_ad_wrap = 2131296617;

public static final int fl_emoji_contanier = 2131296618;

public static final int fl_info_feed = 2131296619;

public static final int fl_info_feed_container = 2131296620;

public static final int fl_zxing_container = 2131296621;

public static final int forever = 2131296625;

public static final int foxBr = 2131296626;

public static final int foxDownloadBar = 2131296627;

public static final int fox_cycle_vp = 2131296628;

public static final int fragment_web = 2131296630;

public static final int fullscreen = 2131296632;

public static final int fuse_webView = 2131296633;

public static final int game_emotion_image_layout = 2131296638;

public static final int game_history_layout = 2131296642;

public static final int game_play_any_iv = 2131296649;

public static final int game_play_any_ll = 2131296650;

public static final int game_play_only_wifi_iv = 2131296652;

public static final int game_play_only_wifi_ll = 2131296653;

/**
 * The getui_ names form one unbroken run from 2131296658 here to 2131296709 at
 * getui_title_headsup: 52 names on 52 consecutive values, with no other name in between. Inside
 * the run the order again follows character codes, which is why the capital-L names come before
 * lowercase words such as bg.
 */
public static final int getui_big_bigtext_defaultView = 2131296658;

public static final int getui_big_bigview_defaultView = 2131296659;

public static final int getui_big_defaultView = 2131296660;

public static final int getui_big_default_Content = 2131296661;

public static final int getui_big_imageView_headsup = 2131296662;

public static final int getui_big_imageView_headsup2 = 2131296663;

public static final int getui_big_notification = 2131296664;

public static final int getui_big_notification_content = 2131296665;

public static final int getui_big_notification_date = 2131296666;

public static final int getui_big_notification_icon = 2131296667;

public static final int getui_big_notification_icon2 = 2131296668;

public static final int getui_big_notification_title = 2131296669;

public static final int getui_big_notification_title_center = 2131296670;

public static final int getui_big_text_headsup = 2131296671;

public static final int getui_bigview_banner = 2131296672;

public static final int getui_bigview_expanded = 2131296673;

public static final int getui_headsup_banner = 2131296674;

public static final int getui_icon_headsup = 2131296675;

public static final int getui_message_headsup = 2131296676;

/**
 * getui_notification_L (2131296677) and getui_notification_l_layout (2131296698) differ in letter
 * case. Java identifiers are case-sensitive, so these are two separate constants, and any rename
 * or search-and-replace that ignores case would merge or confuse them.
 */
public static final int getui_notification_L = 2131296677;

public static final int getui_notification_L_context = 2131296678;

public static final int getui_notification_L_icon = 2131296679;

public static final int getui_notification_L_line1 = 2131296680;

public static final int getui_notification_L_line2 = 2131296681;

public static final int getui_notification_L_line3 = 2131296682;

public static final int getui_notification_L_right_icon = 2131296683;

public static final int getui_notification_L_time = 2131296684;

/**
 * The double underscore places this name after getui_notification_L_time and before
 * getui_notification_bg. '_' is 95, above 'L' at 76 and below 'b' at 98, so its value 2131296685
 * falls between 2131296684 and 2131296686.
 */
public static final int getui_notification__style2_title = 2131296685;

public static final int getui_notification_bg = 2131296686;

public static final int getui_notification_date = 2131296687;

public static final int getui_notification_download_L = 2131296688;

public static final int getui_notification_download_content = 2131296689;

public static final int getui_notification_download_content_L = 2131296690;

public static final int getui_notification_download_info_L = 2131296691;

public static final int getui_notification_download_progressBar_L = 2131296692;

public static final int getui_notification_download_progressbar = 2131296693;

public static final int getui_notification_download_title_L = 2131296694;

public static final int getui_notification_headsup = 2131296695;

public static final int getui_notification_icon = 2131296696;

public static final int getui_notification_icon2 = 2131296697;

public static final int getui_notification_l_layout = 2131296698;

public static final int getui_notification_style1 = 2131296699;

public static final int getui_notification_style1_content = 2131296700;

public static final int getui_notification_style1_title = 2131296701;

public static final int getui_notification_style2 = 2131296702;

public static final int getui_notification_style3 = 2131296703;

public static final int getui_notification_style3_content = 2131296704;

public static final int getui_notification_style4 = 2131296705;

public static final int getui_notification_title_L = 2131296706;

public static final int getui_root_view = 2131296707;

public static final int getui_time_headsup = 2131296708;

public static final int getui_title_headsup = 2131296709;

public static final int ghost_view = 2131296710;

public static final int glide_custom_view_target_tag = 2131296712;

public static final int group_divider = 2131296720;

public static final int guide_header = 2131296724;

public static final int help_and_feedback_ll = 2131296731;

public static final int hms_message_text = 2131296738;

public static final int hms_progress_bar = 2131296739;

public static final int hms_progress_text = 2131296740;

public static final int home = 2131296741;

public static final int homeAsUp = 2131296742;

public static final int home_recommendation_any_iv = 2131296743;

public static final int home_recommendation_any_ll = 2131296744;

public static final int home_recommendation_no_play_iv = 2131296745;

public static final int home_recommendation_no_play_ll = 2131296746;

public static final int home_recommendation_only_wifi_iv = 2131296747;

public static final int home_recommendation_only_wifi_ll = 2131296748;

public static final int horizontal = 2131296750;

public static final int horizontal_del = 2131296751;

public static final int horizontal_icon = 2131296753;

public static final int horizontal_pic_title = 2131296754;

public static final int icon = 2131296762;

public static final int icon_game = 2131296764;

public static final int icon_group = 2131296765;

public static final int icon_iv = 2131296767;

public static final int ifRoom = 2131296769;

public static final int image = 2131296772;

public static final int imageButton = 2131296773;

public static final int imageButton2 = 2131296774;

public static final int info = 2131296782;

public static final int input_container = 2131296783;

public static final int italic = 2131296786;

public static final int item_touch_helper_previous_elevation = 2131296798;

/**
 * ivAppIcon, at 2131296799, comes just before iv_ad at 2131296800 because 'A' (65) sorts below '_'
 * (95). iv_app_icon at 2131296801 is yet another id, so the camel-case and underscore spellings
 * reach different views.
 */
public static final int ivAppIcon = 2131296799;

public static final int iv_ad = 2131296800;

public static final int iv_app_icon = 2131296801;

public static final int iv_back = 2131296802;

public static final int iv_cancel = 2131296803;

public static final int iv_chatcontent = 2131296804;

public static final int iv_close = 2131296805;

public static final int iv_detail_back = 2131296806;

public static final int iv_emoji = 2131296807;

public static final int iv_icon_image = 2131296808;

public static final int iv_image = 2131296809;

public static final int iv_image_view = 2131296810;

public static final int iv_image_view_01 = 2131296811;

public static final int iv_image_view_02 = 2131296812;

public static final int iv_image_view_03 = 2131296813;

public static final int iv_imageview_bottom = 2131296814;

public static final int iv_imageview_right = 2131296815;

public static final int iv_plush = 2131296816;

public static final int iv_plush_image = 2131296817;

public static final int iv_privacy_back = 2131296818;

public static final int iv_red_point = 2131296819;

public static final int iv_userhead = 2131296820;

/**
 * lLayout_content (2131296825) sorts ahead of labeled (2131296826) because its second character,
 * 'L' at 76, is below 'a' at 97. The lowercase and uppercase L in these names matter for order and
 * for identity.
 */
public static final int lLayout_content = 2131296825;

public static final int labeled = 2131296826;

public static final int lander_foxBr = 2131296827;

public static final int largeLabel = 2131296828;

public static final int launch_product_query = 2131296830;

public static final int layout_bottom = 2131296832;

public static final int layout_frame = 2131296833;

public static final int layout_top = 2131296834;

public static final int left = 2131296835;

public static final int light = 2131296837;

public static final int linBootom = 2131296838;

public static final int lin_dialog = 2131296839;

public static final int line = 2131296840;

/**
 * line1 and line3 hold adjacent values, 2131296841 and 2131296842, so no number lies between them.
 * A name that sorts between the two has no value in this listing.
 */
public static final int line1 = 2131296841;

public static final int line3 = 2131296842;

public static final int listMode = 2131296846;

public static final int listView_Content = 2131296848;

public static final int list_item = 2131296849;

public static final int ll_browser_controller = 2131296850;

public static final int ll_browser_jf = 2131296851;

public static final int ll_download = 2131296852;

public static final int ll_face_container = 2131296853;

public static final int ll_jf_container = 2131296854;

public static final int ll_jf_enter = 2131296855;

public static final int loading = 2131296856;

public static final int loading_comment_tips = 2131296857;

public static final int loading_game_fl = 2131296861;

public static final int loading_layout = 2131296862;

/**
 * The loading_ names are not evenly spaced: loading is 2131296856 and loading_comment_tips
 * 2131296857, then loading_game_fl jumps to 2131296861. Stepping arithmetically from one loading_
 * constant to the next would land on numbers that have no name here.
 */
public static final int loading_over = 2131296863;

public static final int loading_progressBar = 2131296864;

public static final int loading_reconnect_refresh = 2131296865;

public static final int loading_result_des = 2131296866;

public static final int loading_result_icon = 2131296867;

public static final int loading_result_layout = 2131296868;

public static final int loading_result_tv = 2131296869;

public static final int loading_tips_tv = 2131296870;

public static final int loading_tv = 2131296871;

public static final int loading_video_fl = 2131296872;

public static final int login_cancel_btn = 2131296875;

public static final int lv_jf_message_container = 2131296878;

public static final int ly_indicators = 2131296879;

public static final int mark_btn = 2131296881;

public static final int mark_cancel = 2131296882;

public static final int mark_count_tv = 2131296883;

public static final int mark_edittext = 2131296884;

public static final int mark_score_view = 2131296885;

public static final int mark_text_count = 2131296886;

public static final int masked = 2131296887;

public static final int material = 2131296888;

public static final int media_actions = 2131296889;

public static final int message = 2131296891;

public static final int message_info = 2131296892;

public static final int message_tv = 2131296893;

public static final int middle = 2131296894;

public static final int mini = 2131296897;

public static final int month_wv = 2131296898;

public static final int more_content = 2131296899;

public static final int more_iv = 2131296900;

public static final int more_tv = 2131296902;

public static final int mtrl_child_content_container = 2131296904;

public static final int mtrl_internal_children_alpha_tag = 2131296905;

public static final int multiply = 2131296906;

public static final int mute_icon = 2131296907;

public static final int my_collection_tl = 2131296908;

public static final int my_collection_tv = 2131296909;

public static final int my_profile_tracker = 2131296910;

public static final int name_layout = 2131296911;

public static final int name_textview = 2131296913;

public static final int navigation_header_container = 2131296915;

public static final int never = 2131296917;

public static final int new_version_detection_ll = 2131296918;

public static final int new_version_features_tv = 2131296919;

public static final int new_version_info_tv = 2131296920;

public static final int new_version_tip_iv = 2131296921;

public static final int nick_name_tv = 2131296922;

public static final int no_collection_tv = 2131296923;

public static final int none = 2131296926;

public static final int normal = 2131296927;

public static final int noti_content = 2131296928;

public static final int noti_content_layout = 2131296929;

public static final int noti_show_state = 2131296930;

public static final int noti_slipping = 2131296931;

public static final int noti_tag = 2131296932;

public static final int noti_time = 2131296933;

public static final int noti_title = 2131296934;

public static final int noti_title_layout = 2131296935;

public static final int notice_view_type = 2131296936;

public static final int notification_background = 2131296937;

public static final int notification_main_column = 2131296938;

public static final int notification_main_column_container = 2131296939;

public static final int ok_btn = 2131296942;

/**
 * outline is 2131296955 while ok_btn above is 2131296942, so the twelve numbers 2131296943 through
 * 2131296954 have no name in this class. Neighbors in this listing are not always one apart.
 */
public static final int outline = 2131296955;

public static final int outmost_container = 2131296956;

/**
 * parallax at 2131296983 follows outmost_container at 2131296956, leaving the 26 numbers from
 * 2131296957 to 2131296982 unnamed here. Values cannot be inferred from a name's position; each
 * has to be read from its own declaration.
 */
public static final int parallax = 2131296983;

public static final int parentPanel = 2131296985;

public static final int parent_matrix = 2131296987;

public static final int pb = 2131296991;

public static final int pb_llt = 2131296992;

public static final int permission_list = 2131296994;

public static final int pic_gridView = 2131296996;

public static final int pic_image = 2131296997;

public static final int pin = 2131296998;

public static final int play_in_silent_mode_switch = 2131297003;

public static final int popup_web_back = 2131297005;

public static final int popup_web_container = 2131297006;

public static final int popup_web_progress = 2131297007;

public static final int post_comment = 2131297010;

public static final int preview_view = 2131297011;

public static final int privacy_policy_ll = 2131297012;

public static final int privacy_webview = 2131297013;

public static final int progress = 2131297017;

public static final int progressBar = 2131297018;

public static final int progress_circular = 2131297020;

public static final int progress_horizontal = 2131297021;

public static final int progress_tv = 2131297022;

public static final int protocol_policy_wv = 2131297026;

/**
 * The push_ names take 22 consecutive values, from 2131297029 here to 2131297050 at push_title3.
 * The numbered triples such as push_item_view1, push_item_view2 and push_item_view3 rise by
 * exactly one because the digit is the only difference and '1' < '2' < '3'.
 */
public static final int push_big_bigtext_defaultView = 2131297029;

public static final int push_big_bigview_defaultView = 2131297030;

public static final int push_big_defaultView = 2131297031;

public static final int push_big_notification = 2131297032;

public static final int push_big_notification_content = 2131297033;

public static final int push_big_notification_date = 2131297034;

public static final int push_big_notification_icon = 2131297035;

public static final int push_big_notification_icon2 = 2131297036;

public static final int push_big_notification_title = 2131297037;

public static final int push_big_pic_default_Content = 2131297038;

public static final int push_big_text_notification_area = 2131297039;

public static final int push_item_view1 = 2131297040;

public static final int push_item_view2 = 2131297041;

public static final int push_item_view3 = 2131297042;

public static final int push_play1 = 2131297043;

public static final int push_play2 = 2131297044;

public static final int push_play3 = 2131297045;

public static final int push_pure_bigview_banner = 2131297046;

public static final int push_pure_bigview_expanded = 2131297047;

public static final int push_title1 = 2131297048;

public static final int push_title2 = 2131297049;

public static final int push_title3 = 2131297050;

public static final int question_type_rg = 2131297051;

public static final int quit = 2131297052;

public static final int radio = 2131297053;

public static final int rb_emotion_emoji = 2131297056;

public static final int rb_pic_emoji = 2131297057;

public static final int reDownloadClose = 2131297058;

public static final int reDownloadNew = 2131297059;

public static final int reRight = 2131297060;

public static final int recyclerView = 2131297067;

public static final int replay_text = 2131297071;

public static final int resetBt = 2131297072;

public static final int restart_preview = 2131297073;

public static final int retry_btn = 2131297075;

public static final int retry_get_sms_tv = 2131297076;

public static final int retry_layout = 2131297077;

public static final int return_scan_result = 2131297078;

public static final int rg_emoji_contanier = 2131297080;

public static final int right = 2131297081;

/**
 * right, right_btn, right_icon, right_side and right_tv occupy the five consecutive values
 * 2131297081 to 2131297085. right_side and right_tv differ only after the underscore, and 's'
 * (115) below 't' (116) puts right_side first.
 */
public static final int right_btn = 2131297082;

public static final int right_icon = 2131297083;

public static final int right_side = 2131297084;

public static final int right_tv = 2131297085;

public static final int ring = 2131297086;

public static final int rl_ad_container = 2131297087;

public static final int rl_jf_bottom = 2131297088;

public static final int rl_jf_nav = 2131297089;

public static final int rl_jf_send_message = 2131297090;

public static final int rvb_banner_image_view_id = 2131297092;

public static final int sLayout_content = 2131297093;

public static final int save_image_matrix = 2131297094;

public static final int save_non_transition_alpha = 2131297095;

public static final int save_scale_type = 2131297096;

public static final int score_distributed = 2131297100;

public static final int score_rating = 2131297103;

public static final int score_title_description = 2131297104;

public static final int score_value = 2131297105;

public static final int screen = 2131297106;

public static final int scrollIndicatorDown = 2131297112;

public static final int scrollIndicatorUp = 2131297113;

public static final int scrollView = 2131297115;

public static final int scroll_layout = 2131297116;

public static final int scrollable = 2131297118;

public static final int searchView = 2131297119;

public static final int search_badge = 2131297122;

public static final int search_bar = 2131297123;

/**
 * The search_ names are not consecutive: search_bar is 2131297123, then this one at 2131297125,
 * followed by 2131297126, 2131297127, 2131297128, 2131297132 and 2131297138. Numbers skipped
 * between them have no name in this class, so no search_ value can be derived from another.
 */
public static final int search_book_contents_failed = 2131297125;

public static final int search_book_contents_succeeded = 2131297126;

public static final int search_button = 2131297127;

public static final int search_close_btn = 2131297128;

public static final int search_edit_frame = 2131297132;

public static final int search_go_btn = 2131297138;

public static final int search_mag_icon = 2131297147;

public static final int search_plate = 2131297149;

public static final int search_src_text = 2131297153;

public static final int search_voice_btn = 2131297158;

public static final int select_all_btn = 2131297160;

public static final int select_dialog_listview = 2131297162;

public static final int select_question_type_tv = 2131297163;

public static final int selected = 2131297165;

public static final int set_cancel = 2131297166;

public static final int set_open = 2131297167;

public static final int share_session_tv = 2131297168;

public static final int share_timeline_tv = 2131297169;

public static final int shortcut = 2131297170;

public static final int showCustom = 2131297171;

public static final int showHome = 2131297172;

public static final int showTitle = 2131297173;

/**
 * size_layout at 2131297187 follows showTitle at 2131297173, a step of 14 that leaves the thirteen
 * numbers 2131297174 through 2131297186 unnamed here.
 */
public static final int size_layout = 2131297187;

public static final int smallLabel = 2131297192;

public static final int smartisan = 2131297193;

public static final int snackbar_action = 2131297194;

public static final int snackbar_text = 2131297195;

public static final int spacer = 2131297198;

public static final int spin_kit = 2131297200;

public static final int split_action_bar = 2131297202;

public static final int square = 2131297205;

public static final int src_atop = 2131297206;

public static final int src_in = 2131297207;

public static final int src_over = 2131297208;

public static final int start = 2131297215;

public static final int start_layout = 2131297218;

public static final int status_bar_latest_event_content = 2131297223;

public static final int stretch = 2131297225;

public static final int submenuarrow = 2131297227;

public static final int submit_area = 2131297228;

public static final int surface_container = 2131297229;

public static final int tabMode = 2131297231;

/**
 * An id of this kind is also valid as the key argument of View.setTag(int, Object), which throws
 * IllegalArgumentException for keys that are not resource ids. A keyed tag therefore needs a
 * constant from a class like this one rather than an arbitrary int literal.
 */
public static final int tag_ignore = 2131297236;

public static final int tag_transition_group = 2131297237;

public static final int tag_unhandled_key_event_manager = 2131297238;

public static final int tag_unhandled_key_listeners = 2131297239;

public static final int tag_view_name = 2131297240;

/**
 * text and text2 sit on adjacent values, 2131297242 and 2131297243. Because text is a prefix of
 * text2, it sorts first, as a shorter prefix always does under character-code order.
 */
public static final int text = 2131297242;

public static final int text2 = 2131297243;

public static final int textSpacerNoButtons = 2131297244;

public static final int textSpacerNoTitle = 2131297245;

public static final int textView = 2131297247;

public static final int text_input_password_toggle = 2131297248;

public static final int textinput_counter = 2131297250;

public static final int textinput_error = 2131297251;

public static final int textinput_helper_text = 2131297252;

public static final int third_app_dl_progress_text = 2131297253;

public static final int third_app_dl_progressbar = 2131297254;

public static final int third_app_warn_text = 2131297255;

public static final int thumb = 2131297263;

public static final int time = 2131297264;

public static final int time_button = 2131297265;

public static final int tip_checkbox = 2131297267;

public static final int title = 2131297268;

public static final int titleDividerNoCustom = 2131297269;

/**
 * title_bar (2131297270) comes before titlebar (2131297278) because at the sixth character '_'
 * (95) is below 'b' (98). The two spellings are separate constants eight apart, and title at
 * 2131297268 is a third one.
 */
public static final int title_bar = 2131297270;

public static final int title_template = 2131297275;

public static final int title_tv = 2131297277;

public static final int titlebar = 2131297278;

public static final int tm_common_web_browser_layout = 2131297279;

public static final int toast_title_tv = 2131297280;

public static final int top = 2131297283;

public static final int topPanel = 2131297284;

public static final int top_pannel = 2131297288;

public static final int total = 2131297293;

public static final int touch_outside = 2131297294;

public static final int transition_current_scene = 2131297297;

public static final int transition_layout_save = 2131297298;

public static final int transition_position = 2131297299;

public static final int transition_scene_layoutid_cache = 2131297300;

public static final int transition_transform = 2131297301;

/**
 * The tt_ names take 206 consecutive values, from 2131297303 here to 2131297508 at
 * tt_video_traffic_tip_tv. The next name, tvAppDesc, continues at 2131297509, so the numbering
 * does not break where the prefix changes.
 */
public static final int tt_ad_container = 2131297303;

public static final int tt_ad_content_layout = 2131297304;

public static final int tt_ad_logo = 2131297305;

public static final int tt_app_detail_back_tv = 2131297306;

public static final int tt_app_developer_tv = 2131297307;

public static final int tt_app_name_tv = 2131297308;

public static final int tt_app_privacy_back_tv = 2131297309;

public static final int tt_app_privacy_title = 2131297310;

public static final int tt_app_privacy_tv = 2131297311;

public static final int tt_app_privacy_url_tv = 2131297312;

public static final int tt_app_version_tv = 2131297313;

public static final int tt_appdownloader_action = 2131297314;

public static final int tt_appdownloader_desc = 2131297315;

public static final int tt_appdownloader_download_progress = 2131297316;

public static final int tt_appdownloader_download_progress_new = 2131297317;

public static final int tt_appdownloader_download_size = 2131297318;

public static final int tt_appdownloader_download_status = 2131297319;

public static final int tt_appdownloader_download_success = 2131297320;

public static final int tt_appdownloader_download_success_size = 2131297321;

public static final int tt_appdownloader_download_success_status = 2131297322;

public static final int tt_appdownloader_download_text = 2131297323;

public static final int tt_appdownloader_icon = 2131297324;

public static final int tt_appdownloader_root = 2131297325;

public static final int tt_backup_draw_bg = 2131297326;

public static final int tt_battery_time_layout = 2131297327;

public static final int tt_browser_download_btn = 2131297328;

public static final int tt_browser_download_btn_stub = 2131297329;

public static final int tt_browser_progress = 2131297330;

public static final int tt_browser_titlebar_dark_view_stub = 2131297331;

public static final int tt_browser_titlebar_view_stub = 2131297332;

public static final int tt_browser_webview = 2131297333;

public static final int tt_browser_webview_loading = 2131297334;

public static final int tt_bu_close = 2131297335;

public static final int tt_bu_desc = 2131297336;

public static final int tt_bu_dislike = 2131297337;

public static final int tt_bu_download = 2131297338;

public static final int tt_bu_icon = 2131297339;

public static final int tt_bu_img = 2131297340;

public static final int tt_bu_img_1 = 2131297341;

public static final int tt_bu_img_2 = 2131297342;

public static final int tt_bu_img_3 = 2131297343;

public static final int tt_bu_img_container = 2131297344;

public static final int tt_bu_img_content = 2131297345;

public static final int tt_bu_name = 2131297346;

public static final int tt_bu_score = 2131297347;

public static final int tt_bu_score_bar = 2131297348;

public static final int tt_bu_title = 2131297349;

public static final int tt_bu_video_container = 2131297350;

public static final int tt_bu_video_container_inner = 2131297351;

public static final int tt_bu_video_icon = 2131297352;

public static final int tt_bu_video_name1 = 2131297353;

public static final int tt_bu_video_name2 = 2131297354;

public static final int tt_bu_video_score = 2131297355;

public static final int tt_bu_video_score_bar = 2131297356;

public static final int tt_click_lower_non_content_layout = 2131297357;

public static final int tt_click_upper_non_content_layout = 2131297358;

public static final int tt_column_line = 2131297359;

public static final int tt_comment_backup = 2131297360;

public static final int tt_comment_close = 2131297361;

public static final int tt_comment_commit = 2131297362;

public static final int tt_comment_content = 2131297363;

public static final int tt_comment_number = 2131297364;

public static final int tt_comment_vertical = 2131297365;

public static final int tt_dislike_dialog_linearlayout = 2131297366;

public static final int tt_dislike_header_back = 2131297367;

public static final int tt_dislike_header_tv = 2131297368;

public static final int tt_dislike_line1 = 2131297369;

public static final int tt_dislike_title_content = 2131297370;

public static final int tt_download_app_btn = 2131297371;

public static final int tt_download_app_detail = 2131297372;

public static final int tt_download_app_developer = 2131297373;

public static final int tt_download_app_privacy = 2131297374;

public static final int tt_download_app_version = 2131297375;

public static final int tt_download_btn = 2131297376;

public static final int tt_download_cancel = 2131297377;

public static final int tt_download_icon = 2131297378;

public static final int tt_download_layout = 2131297379;

public static final int tt_download_title = 2131297380;

public static final int tt_edit_suggestion = 2131297381;

public static final int tt_filer_words_lv = 2131297382;

public static final int tt_filer_words_lv_second = 2131297383;

public static final int tt_image = 2131297384;

public static final int tt_insert_ad_img = 2131297385;

public static final int tt_insert_ad_logo = 2131297386;

public static final int tt_insert_ad_text = 2131297387;

public static final int tt_insert_dislike_icon_img = 2131297388;

public static final int tt_insert_express_ad_fl = 2131297389;

public static final int tt_install_btn_no = 2131297390;

public static final int tt_install_btn_yes = 2131297391;

public static final int tt_install_content = 2131297392;

public static final int tt_install_title = 2131297393;

public static final int tt_item_desc_tv = 2131297394;

public static final int tt_item_select_img = 2131297395;

public static final int tt_item_title_tv = 2131297396;

public static final int tt_item_tv = 2131297397;

public static final int tt_item_tv_son = 2131297398;

public static final int tt_lite_web_back = 2131297399;

public static final int tt_lite_web_title = 2131297400;

public static final int tt_lite_web_view = 2131297401;

public static final int tt_message = 2131297402;

public static final int tt_middle_page_layout = 2131297403;

public static final int tt_native_video_container = 2131297404;

public static final int tt_native_video_frame = 2131297405;

public static final int tt_native_video_img_cover = 2131297406;

public static final int tt_native_video_img_cover_viewStub = 2131297407;

public static final int tt_native_video_img_id = 2131297408;

public static final int tt_native_video_layout = 2131297409;

public static final int tt_native_video_play = 2131297410;

public static final int tt_native_video_titlebar = 2131297411;

public static final int tt_negtive = 2131297412;

public static final int tt_open_app_detail_layout = 2131297413;

public static final int tt_personalization_layout = 2131297414;

public static final int tt_personalization_name = 2131297415;

public static final int tt_playable_ad_close = 2131297416;

public static final int tt_playable_ad_close_layout = 2131297417;

public static final int tt_playable_ad_dislike = 2131297418;

public static final int tt_playable_loading = 2131297419;

public static final int tt_playable_pb_view = 2131297420;

public static final int tt_playable_play = 2131297421;

public static final int tt_playable_progress_tip = 2131297422;

public static final int tt_positive = 2131297423;

public static final int tt_privacy_layout = 2131297424;

public static final int tt_privacy_list = 2131297425;

public static final int tt_privacy_webview = 2131297426;

public static final int tt_rb_score = 2131297427;

public static final int tt_rb_score_backup = 2131297428;

public static final int tt_reward_ad_appname = 2131297429;

public static final int tt_reward_ad_appname_backup = 2131297430;

public static final int tt_reward_ad_download = 2131297431;

public static final int tt_reward_ad_download_backup = 2131297432;

public static final int tt_reward_ad_download_layout = 2131297433;

public static final int tt_reward_ad_icon = 2131297434;

public static final int tt_reward_ad_icon_backup = 2131297435;

public static final int tt_reward_browser_webview = 2131297436;

public static final int tt_reward_full_endcard_backup = 2131297437;

public static final int tt_reward_playable_loading = 2131297438;

public static final int tt_reward_root = 2131297439;

public static final int tt_rl_download = 2131297440;

public static final int tt_root_view = 2131297441;

public static final int tt_scroll_view = 2131297442;

public static final int tt_splash_ad_gif = 2131297443;

public static final int tt_splash_express_container = 2131297444;

public static final int tt_splash_skip_btn = 2131297445;

public static final int tt_splash_video_ad_mute = 2131297446;

public static final int tt_splash_video_container = 2131297447;

public static final int tt_title = 2131297448;

public static final int tt_titlebar_app_detail = 2131297449;

public static final int tt_titlebar_app_name = 2131297450;

public static final int tt_titlebar_app_privacy = 2131297451;

public static final int tt_titlebar_back = 2131297452;

public static final int tt_titlebar_close = 2131297453;

public static final int tt_titlebar_detail_layout = 2131297454;

public static final int tt_titlebar_developer = 2131297455;

public static final int tt_titlebar_dislike = 2131297456;

public static final int tt_titlebar_title = 2131297457;

public static final int tt_top_countdown = 2131297458;

public static final int tt_top_dislike = 2131297459;

public static final int tt_top_layout_proxy = 2131297460;

public static final int tt_top_mute = 2131297461;

public static final int tt_top_skip = 2131297462;

public static final int tt_video_ad_bottom_layout = 2131297463;

public static final int tt_video_ad_button = 2131297464;

public static final int tt_video_ad_button_draw = 2131297465;

public static final int tt_video_ad_close = 2131297466;

public static final int tt_video_ad_close_layout = 2131297467;

public static final int tt_video_ad_cover = 2131297468;

public static final int tt_video_ad_cover_center_layout = 2131297469;

public static final int tt_video_ad_cover_center_layout_draw = 2131297470;

public static final int tt_video_ad_covers = 2131297471;

public static final int tt_video_ad_finish_cover_image = 2131297472;

public static final int tt_video_ad_full_screen = 2131297473;

public static final int tt_video_ad_logo_image = 2131297474;

public static final int tt_video_ad_name = 2131297475;

public static final int tt_video_ad_replay = 2131297476;

public static final int tt_video_app_detail = 2131297477;

public static final int tt_video_app_detail_layout = 2131297478;

public static final int tt_video_app_name = 2131297479;

public static final int tt_video_app_privacy = 2131297480;

public static final int tt_video_back = 2131297481;

public static final int tt_video_btn_ad_image_tv = 2131297482;

public static final int tt_video_close = 2131297483;

public static final int tt_video_current_time = 2131297484;

public static final int tt_video_developer = 2131297485;

public static final int tt_video_draw_layout_viewStub = 2131297486;

public static final int tt_video_fullscreen_back = 2131297487;

public static final int tt_video_loading_cover_image = 2131297488;

public static final int tt_video_loading_progress = 2131297489;

public static final int tt_video_loading_retry = 2131297490;

public static final int tt_video_loading_retry_layout = 2131297491;

public static final int tt_video_play = 2131297492;

public static final int tt_video_progress = 2131297493;

public static final int tt_video_retry = 2131297494;

public static final int tt_video_retry_des = 2131297495;

public static final int tt_video_reward_bar = 2131297496;

public static final int tt_video_reward_container = 2131297497;

public static final int tt_video_seekbar = 2131297498;

public static final int tt_video_time_left_time = 2131297499;

public static final int tt_video_time_play = 2131297500;

public static final int tt_video_title = 2131297501;

public static final int tt_video_top_layout = 2131297502;

public static final int tt_video_top_title = 2131297503;

public static final int tt_video_traffic_continue_play_btn = 2131297504;

public static final int tt_video_traffic_continue_play_tv = 2131297505;

public static final int tt_video_traffic_tip_layout = 2131297506;

public static final int tt_video_traffic_tip_layout_viewStub = 2131297507;

public static final int tt_video_traffic_tip_tv = 2131297508;

/**
 * tvAppDesc sorts before tv_app_detail because 'A' is 65 and '_' is 95. tvAppName (2131297511) and
 * tv_app_name (2131297517) are therefore different ids six apart, even though they read the same.
 */
public static final int tvAppDesc = 2131297509;

public static final int tvAppDownloadBar = 2131297510;

public static final int tvAppName = 2131297511;

public static final int tvAppTitle = 2131297512;

public static final int tvBootomTitle = 2131297513;

public static final int tvRightTitle = 2131297514;

public static final int tv_app_detail = 2131297515;

public static final int tv_app_developer = 2131297516;

public static final int tv_app_name = 2131297517;

public static final int tv_app_privacy = 2131297518;

public static final int tv_app_version = 2131297519;

public static final int tv_brightness = 2131297520;

public static final int tv_browser_jf_im = 2131297521;

public static final int tv_cancel = 2131297522;

public static final int tv_chatcontent = 2131297523;

public static final int tv_chatcontent_link01 = 2131297524;

public static final int tv_chatcontent_link02 = 2131297525;

public static final int tv_chatcontent_link03 = 2131297526;

/**
 * tv_confirm at 2131297529 follows tv_chatcontent_link03 at 2131297526, so 2131297527 and
 * 2131297528 have no name in this class.
 */
public static final int tv_confirm = 2131297529;

public static final int tv_content = 2131297530;

public static final int tv_current = 2131297531;

public static final int tv_duration = 2131297532;

public static final int tv_empty = 2131297533;

public static final int tv_finish = 2131297534;

public static final int tv_give_up = 2131297535;

public static final int tv_info_feed_title = 2131297536;

public static final int tv_input = 2131297537;

public static final int tv_jf_close = 2131297538;

public static final int tv_jf_id = 2131297539;

public static final int tv_jf_skip = 2131297540;

public static final int tv_ok = 2131297544;

public static final int tv_permission_description = 2131297545;

public static final int tv_permission_title = 2131297546;

public static final int tv_refresh = 2131297547;

public static final int tv_sendtime = 2131297549;

public static final int tv_text = 2131297552;

public static final int tv_text_link_desc = 2131297553;

public static final int tv_text_link_title = 2131297554;

public static final int tv_title = 2131297555;

public static final int tv_username = 2131297556;

public static final int tv_volume = 2131297557;

/**
 * txt_cancel (2131297565), tv_cancel (2131297522) and cancel_tv (2131296408) are three distinct
 * ints. Code has to use the one that matches the layout it searches; none of the others will find
 * that view.
 */
public static final int txt_cancel = 2131297565;

public static final int txt_title = 2131297566;

public static final int uc_about_ll = 2131297568;

public static final int uc_auth_login = 2131297569;

public static final int uc_logout_tv = 2131297570;

public static final int uc_new_version_tip_tv = 2131297571;

public static final int uc_next_btn = 2131297572;

public static final int uc_one_click_login = 2131297573;

public static final int uc_phone_number_et = 2131297574;

public static final int uc_settings_ll = 2131297575;

public static final int uc_settings_tv = 2131297576;

public static final int uc_unsubscribe_tv = 2131297577;

public static final int uc_video_play_ll = 2131297578;

public static final int uniform = 2131297579;

public static final int unlabeled = 2131297580;

public static final int up = 2131297581;

public static final int update_button = 2131297584;

public static final int update_content = 2131297585;

public static final int update_layout = 2131297586;

public static final int update_title = 2131297587;

public static final int useLogo = 2131297588;

public static final int user_birthday_ll = 2131297589;

public static final int user_birthday_tv = 2131297590;

public static final int user_head_iv = 2131297592;

public static final int user_header_iv = 2131297593;

public static final int user_name_ll = 2131297594;

public static final int user_name_tv = 2131297595;

public static final int user_service_protocol_ll = 2131297596;

public static final int user_sex_ll = 2131297597;

public static final int user_sex_tv = 2131297598;

public static final int version_layout = 2131297599;

public static final int version_name_tv = 2131297600;

public static final int version_textview = 2131297601;

/**
 * vertical is 2131297602 while vertical_icon1 starts at 2131297608, so the five numbers 2131297603
 * through 2131297607 fall between them without a name here, although the names sort next to each
 * other in this listing.
 */
public static final int vertical = 2131297602;

/**
 * vertical_icon1 begins a run of nine consecutive values, 2131297608 to 2131297616: three icons,
 * three vertical_push_description names and three vertical_push_title names, each numbered 1 to 3.
 * Within a triple the value grows by one per index.
 */
public static final int vertical_icon1 = 2131297608;

public static final int vertical_icon2 = 2131297609;

public static final int vertical_icon3 = 2131297610;

public static final int vertical_push_description1 = 2131297611;

public static final int vertical_push_description2 = 2131297612;

public static final int vertical_push_description3 = 2131297613;

public static final int vertical_push_title1 = 2131297614;

public static final int vertical_push_title2 = 2131297615;

public static final int vertical_push_title3 = 2131297616;

/**
 * vf_cycle_view at 2131297620 follows vertical_push_title3 at 2131297616, a gap of three unnamed
 * numbers.
 */
public static final int vf_cycle_view = 2131297620;

public static final int video_current_time = 2131297623;

public static final int video_item = 2131297626;

public static final int video_quality_wrapper_area = 2131297629;

public static final int viewPager = 2131297639;

public static final int view_offset_helper = 2131297641;

public static final int viewfinder_view = 2131297643;

public static final int visible = 2131297646;

public static final int voice = 2131297647;

public static final int volume_image_tip = 2131297648;

public static final int volume_progressbar = 2131297649;

public static final int water_drop = 2131297650;

public static final int web_data_state_view = 2131297652;

public static final int web_frame = 2131297653;

public static final int web_view = 2131297654;

public static final int withText = 2131297657;

public static final int wrap_content = 2131297659;

/**
 * year_wv holds the highest value here, 2131297660. The lowest is ChasingDots at 2131296258, so
 * the 898 constants lie in a span of 1403 numbers. All are positive and leave 16185987 below
 * Integer.MAX_VALUE (2147483647), so no value is near overflowing an int.
 */
public static final int year_wv = 2131297660;

}
