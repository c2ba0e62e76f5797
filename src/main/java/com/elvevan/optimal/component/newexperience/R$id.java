/*
 * Holds 740 named integer identifiers as public static final fields of a final class that has no
 * methods and no instance state. The values rise strictly in step with the ASCII order of the
 * names, from 2131296258 for ChasingDots up to 2131297659 for wrap_content, so no two names share
 * a value and a lookup by value can never confuse two fields. Callers only read these fields. Each
 * one is a compile-time constant, so javac copies the literal into every class that uses it. An
 * edited value therefore reaches those classes only after they are recompiled.
 */
package com.elvevan.optimal.component.newexperience;

/**
 * All members are static, so the implicit public constructor has nothing to set up, and the final
 * modifier keeps anyone from subclassing it. A new field needs an int that no field here already
 * uses, because two equal values would make those names indistinguishable to any code that
 * compares ids.
 */
public final class R$id {
  /**
   * This is the smallest value in the class. The values are not consecutive across the whole span:
   * 740 fields cover the 1402 integers from 2131296258 to 2131297659. Code therefore cannot derive
   * one id from another by counting fields, except inside runs that the literals themselves show
   * to be consecutive.
   */
  public static final int ChasingDots = 2131296258;
  
  /**
   * Because every field is a constant expression, a switch can use these names directly as case
   * labels. The rule that case labels in one switch be distinct is met automatically, since no two
   * fields share a value.
   */
  public static final int Circle = 2131296259;
  
  public static final int CubeGrid = 2131296260;
  
  /**
   * The next field, FadingCircle, is 2131296263, so 2131296262 belongs to no name here. Arithmetic
   * such as DoubleBounce + 1 does not land on another field's value.
   */
  public static final int DoubleBounce = 2131296261;
  
  public static final int FadingCircle = 2131296263;
  
  /**
   * The step from FadingCircle (2131296263) to FoldingCube (2131296266) skips two values. A
   * numeric distance between fields says nothing about how many names lie between them.
   */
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
  
  /**
   * The uppercase names above all come first because uppercase letters sort before lowercase in
   * ASCII. Within the lowercase names, action0 (2131296291) comes before action_bar (2131296292)
   * because the digit '0' (48) sorts before '_' (95).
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
  
  public static final int action_menu_divider = 2131296308;
  
  public static final int action_menu_presenter = 2131296309;
  
  public static final int action_mode_bar = 2131296310;
  
  public static final int action_mode_bar_stub = 2131296311;
  
  public static final int action_mode_close_button = 2131296312;
  
  public static final int action_text = 2131296313;
  
  /**
   * actions (2131296314) follows all the action_ names because '_' (95) sorts before 's' (115).
   * The value order keeps following that byte order.
   */
  public static final int actions = 2131296314;
  
  public static final int activity_browse_image_bg = 2131296315;
  
  public static final int activity_chooser_view_content = 2131296316;
  
  /**
   * adClose, adIcon and ad_icon take 2131296317, 2131296318 and 2131296319 in that order, since
   * 'C' (67) < 'I' (73) < '_' (95). adIcon and ad_icon differ only in case and separator, yet they
   * are separate values, so swapping one name for the other in a lookup targets a different id.
   */
  public static final int adClose = 2131296317;
  
  public static final int adIcon = 2131296318;
  
  public static final int ad_icon = 2131296319;
  
  public static final int ad_webView = 2131296323;
  
  public static final int add = 2131296324;
  
  public static final int alertTitle = 2131296326;
  
  public static final int all_comment = 2131296331;
  
  public static final int always = 2131296334;
  
  public static final int app_description = 2131296337;
  
  public static final int app_icon = 2131296338;
  
  public static final int app_score_value = 2131296341;
  
  public static final int app_title = 2131296344;
  
  public static final int app_title_score = 2131296345;
  
  public static final int async = 2131296349;
  
  public static final int attachPopupContainer = 2131296350;
  
  public static final int auto = 2131296357;
  
  public static final int auto_focus = 2131296361;
  
  public static final int back = 2131296362;
  
  public static final int back_iv = 2131296365;
  
  public static final int back_tiny = 2131296367;
  
  public static final int battery_level = 2131296376;
  
  public static final int battery_time_layout = 2131296377;
  
  public static final int beginning = 2131296379;
  
  public static final int bg_view = 2131296380;
  
  public static final int blocking = 2131296381;
  
  public static final int bottom = 2131296382;
  
  public static final int bottomPopupContainer = 2131296383;
  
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
  
  public static final int cancel_btn = 2131296406;
  
  public static final int cancel_tv = 2131296408;
  
  public static final int cb_smile = 2131296412;
  
  public static final int center = 2131296413;
  
  public static final int centerPopupContainer = 2131296414;
  
  public static final int check_view = 2131296421;
  
  public static final int checkbox = 2131296422;
  
  public static final int chronometer = 2131296423;
  
  public static final int circleIndicator = 2131296424;
  
  public static final int circles = 2131296425;
  
  public static final int circular = 2131296426;
  
  public static final int clarity = 2131296427;
  
  public static final int close_button = 2131296436;
  
  public static final int collapseActionView = 2131296441;
  
  /**
   * The comment_ names run from 2131296449 to 2131296465: 16 fields over 17 integers. The one
   * missing value is 2131296462, between comment_score_rating (2131296461) and comment_time
   * (2131296463). A range check over this block would also accept that unused number.
   */
  public static final int comment_content = 2131296449;
  
  public static final int comment_dialog_close = 2131296450;
  
  public static final int comment_dialog_content = 2131296451;
  
  public static final int comment_dialog_icon = 2131296452;
  
  public static final int comment_dialog_name = 2131296453;
  
  public static final int comment_emoji = 2131296454;
  
  public static final int comment_emotion_image_layout = 2131296455;
  
  public static final int comment_icon = 2131296456;
  
  public static final int comment_layout = 2131296457;
  
  public static final int comment_name = 2131296458;
  
  public static final int comment_num = 2131296459;
  
  public static final int comment_score_dialog_rating = 2131296460;
  
  public static final int comment_score_rating = 2131296461;
  
  public static final int comment_time = 2131296463;
  
  public static final int comment_title = 2131296464;
  
  public static final int comment_top_layout = 2131296465;
  
  public static final int comments_rv = 2131296466;
  
  public static final int confirm_tv = 2131296467;
  
  public static final int container = 2131296472;
  
  public static final int content = 2131296473;
  
  public static final int contentPanel = 2131296474;
  
  public static final int content_layout = 2131296479;
  
  public static final int content_tv = 2131296487;
  
  public static final int contents = 2131296489;
  
  public static final int coordinator = 2131296491;
  
  public static final int current = 2131296504;
  
  public static final int custom = 2131296505;
  
  public static final int customPanel = 2131296506;
  
  public static final int customView = 2131296507;
  
  public static final int custom_song_icon = 2131296509;
  
  public static final int dark = 2131296511;
  
  public static final int dash_line = 2131296512;
  
  public static final int decode = 2131296518;
  
  public static final int decode_failed = 2131296519;
  
  public static final int decode_succeeded = 2131296520;
  
  public static final int decor_content_parent = 2131296521;
  
  public static final int default_activity_button = 2131296522;
  
  public static final int default_comment_layout = 2131296523;
  
  public static final int default_comment_refresh = 2131296524;
  
  public static final int default_comment_text = 2131296525;
  
  public static final int delete = 2131296526;
  
  public static final int design_bottom_sheet = 2131296534;
  
  public static final int design_menu_item_action_area = 2131296535;
  
  public static final int design_menu_item_action_area_stub = 2131296536;
  
  public static final int design_menu_item_text = 2131296537;
  
  public static final int design_navigation_view = 2131296538;
  
  public static final int detail_data_state_view = 2131296539;
  
  public static final int disableHome = 2131296547;
  
  public static final int distributed_rating = 2131296550;
  
  public static final int dividing_line = 2131296552;
  
  public static final int download_progress = 2131296564;
  
  public static final int drawerContentContainer = 2131296577;
  
  public static final int drawerLayout = 2131296578;
  
  public static final int duration_image_tip = 2131296579;
  
  public static final int duration_progressbar = 2131296580;
  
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
  
  public static final int game_detail_layout = 2131296637;
  
  public static final int game_emotion_image_layout = 2131296638;
  
  public static final int ghost_view = 2131296710;
  
  public static final int glide_custom_view_target_tag = 2131296712;
  
  /**
   * These short lowercase names are ordinary ids like the rest. Nothing in this class ties them to
   * any behaviour; only the int value matters to code that compares against them.
   */
  public static final int gone = 2131296717;
  
  public static final int group_divider = 2131296720;
  
  public static final int home = 2131296741;
  
  public static final int homeAsUp = 2131296742;
  
  public static final int horizontal = 2131296750;
  
  public static final int horizontal_del = 2131296751;
  
  public static final int horizontal_game_title = 2131296752;
  
  public static final int horizontal_icon = 2131296753;
  
  public static final int horizontal_pic_title = 2131296754;
  
  public static final int icon = 2131296762;
  
  public static final int icon_group = 2131296765;
  
  public static final int icon_img = 2131296766;
  
  public static final int ifRoom = 2131296769;
  
  public static final int image = 2131296772;
  
  public static final int imageButton = 2131296773;
  
  public static final int imageButton2 = 2131296774;
  
  public static final int indicator = 2131296781;
  
  public static final int info = 2131296782;
  
  public static final int input_container = 2131296783;
  
  public static final int invisible = 2131296785;
  
  public static final int italic = 2131296786;
  
  public static final int item_touch_helper_previous_elevation = 2131296798;
  
  public static final int ivAppIcon = 2131296799;
  
  public static final int iv_ad = 2131296800;
  
  public static final int iv_app_icon = 2131296801;
  
  public static final int iv_back = 2131296802;
  
  public static final int iv_chatcontent = 2131296804;
  
  public static final int iv_close = 2131296805;
  
  public static final int iv_detail_back = 2131296806;
  
  public static final int iv_emoji = 2131296807;
  
  public static final int iv_icon_image = 2131296808;
  
  public static final int iv_image = 2131296809;
  
  public static final int iv_image_view = 2131296810;
  
  /**
   * iv_image_view_01 through iv_image_view_03 happen to be consecutive (2131296811, 2131296812,
   * 2131296813). An index such as iv_image_view_01 + k with k from 0 to 2 matches these literals
   * only while they stay consecutive.
   */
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
   * lLayout_content (2131296825) sits after iv_userhead and before labeled because its second
   * character, 'L' (76), sorts before 'a' (97). Case is part of the ordering, so a mixed-case name
   * can land far from its lowercase neighbours.
   */
  public static final int lLayout_content = 2131296825;
  
  public static final int labeled = 2131296826;
  
  public static final int lander_foxBr = 2131296827;
  
  public static final int largeLabel = 2131296828;
  
  public static final int larger_img = 2131296829;
  
  public static final int launch_product_query = 2131296830;
  
  public static final int layout_bottom = 2131296832;
  
  public static final int layout_frame = 2131296833;
  
  public static final int layout_top = 2131296834;
  
  public static final int left = 2131296835;
  
  public static final int light = 2131296837;
  
  public static final int linBootom = 2131296838;
  
  public static final int lin_dialog = 2131296839;
  
  public static final int line = 2131296840;
  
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
  
  public static final int loading_layout = 2131296862;
  
  public static final int loading_over = 2131296863;
  
  public static final int loading_reconnect_refresh = 2131296865;
  
  public static final int loading_result_des = 2131296866;
  
  public static final int loading_result_icon = 2131296867;
  
  public static final int loading_result_layout = 2131296868;
  
  public static final int loading_result_tv = 2131296869;
  
  public static final int loading_tv = 2131296871;
  
  public static final int logo_iv = 2131296876;
  
  public static final int lv_jf_message_container = 2131296878;
  
  public static final int ly_indicators = 2131296879;
  
  public static final int mark_btn = 2131296881;
  
  public static final int mark_cancel = 2131296882;
  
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
  
  public static final int more_content = 2131296899;
  
  public static final int more_iv = 2131296900;
  
  public static final int more_tv = 2131296902;
  
  public static final int mtrl_child_content_container = 2131296904;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296905;
  
  public static final int multiply = 2131296906;
  
  public static final int mute_icon = 2131296907;
  
  public static final int my_profile_tracker = 2131296910;
  
  public static final int navigation_header_container = 2131296915;
  
  public static final int network_data_state_view = 2131296916;
  
  public static final int never = 2131296917;
  
  public static final int none = 2131296926;
  
  public static final int normal = 2131296927;
  
  public static final int notification_background = 2131296937;
  
  public static final int notification_main_column = 2131296938;
  
  public static final int notification_main_column_container = 2131296939;
  
  public static final int ok_btn = 2131296942;
  
  public static final int outline = 2131296955;
  
  /**
   * The package_ names from package_check (2131296957) to package_version (2131296975) are 19
   * fields over exactly 19 integers, so the block has no holes. The next field, packed, is
   * 2131296976, so a range check meant only for package_ names must stop at package_version, not
   * at the next value.
   */
  public static final int package_check = 2131296957;
  
  public static final int package_collect = 2131296958;
  
  public static final int package_comment_emoji = 2131296959;
  
  public static final int package_comment_view = 2131296960;
  
  public static final int package_description = 2131296961;
  
  public static final int package_developer = 2131296962;
  
  public static final int package_download_count = 2131296963;
  
  public static final int package_download_layout = 2131296964;
  
  public static final int package_download_progress = 2131296965;
  
  public static final int package_more = 2131296966;
  
  public static final int package_name = 2131296967;
  
  public static final int package_score_detail = 2131296968;
  
  public static final int package_size = 2131296969;
  
  public static final int package_type = 2131296970;
  
  public static final int package_upcontent = 2131296971;
  
  public static final int package_upcontent_more = 2131296972;
  
  public static final int package_updatetime = 2131296973;
  
  public static final int package_upversion = 2131296974;
  
  public static final int package_version = 2131296975;
  
  public static final int packed = 2131296976;
  
  public static final int parallax = 2131296983;
  
  public static final int parent = 2131296984;
  
  public static final int parentPanel = 2131296985;
  
  public static final int parent_matrix = 2131296987;
  
  public static final int pb = 2131296991;
  
  public static final int pb_llt = 2131296992;
  
  public static final int percent = 2131296993;
  
  public static final int permission_list = 2131296994;
  
  public static final int pic_gridView = 2131296996;
  
  public static final int pic_image = 2131296997;
  
  public static final int pin = 2131296998;
  
  public static final int popup_web_back = 2131297005;
  
  public static final int popup_web_container = 2131297006;
  
  public static final int popup_web_progress = 2131297007;
  
  public static final int post_comment = 2131297010;
  
  public static final int preview_view = 2131297011;
  
  public static final int privacy_webview = 2131297013;
  
  public static final int progress = 2131297017;
  
  public static final int progressBar = 2131297018;
  
  public static final int progress_circular = 2131297020;
  
  public static final int progress_horizontal = 2131297021;
  
  public static final int progress_tv = 2131297022;
  
  public static final int publish_time_tv = 2131297028;
  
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
  
  public static final int retry_layout = 2131297077;
  
  public static final int return_scan_result = 2131297078;
  
  public static final int rg_emoji_contanier = 2131297080;
  
  public static final int right = 2131297081;
  
  public static final int right_icon = 2131297083;
  
  public static final int right_side = 2131297084;
  
  public static final int right_tv = 2131297085;
  
  public static final int ring = 2131297086;
  
  public static final int rl_ad_container = 2131297087;
  
  public static final int rl_jf_bottom = 2131297088;
  
  public static final int rl_jf_nav = 2131297089;
  
  public static final int rl_jf_send_message = 2131297090;
  
  public static final int rvb_banner_image_view_id = 2131297092;
  
  /**
   * sLayout_content (2131297093) follows rvb_banner_image_view_id and precedes save_image_matrix
   * (2131297094) because 'L' (76) sorts before 'a' (97). This matches the ordering of
   * lLayout_content above.
   */
  public static final int sLayout_content = 2131297093;
  
  public static final int save_image_matrix = 2131297094;
  
  public static final int save_non_transition_alpha = 2131297095;
  
  public static final int save_scale_type = 2131297096;
  
  public static final int score = 2131297098;
  
  public static final int score_distributed = 2131297100;
  
  public static final int score_distributed_v = 2131297101;
  
  public static final int score_icon = 2131297102;
  
  public static final int score_rating = 2131297103;
  
  public static final int score_title_description = 2131297104;
  
  public static final int score_value = 2131297105;
  
  public static final int screen = 2131297106;
  
  public static final int screen_shot_layout = 2131297108;
  
  public static final int scrollIndicatorDown = 2131297112;
  
  public static final int scrollIndicatorUp = 2131297113;
  
  public static final int scrollView = 2131297115;
  
  public static final int scrollable = 2131297118;
  
  public static final int searchView = 2131297119;
  
  public static final int search_badge = 2131297122;
  
  public static final int search_bar = 2131297123;
  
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
  
  public static final int select_dialog_listview = 2131297162;
  
  public static final int selected = 2131297165;
  
  public static final int set_cancel = 2131297166;
  
  public static final int set_open = 2131297167;
  
  public static final int share_session_tv = 2131297168;
  
  public static final int share_timeline_tv = 2131297169;
  
  public static final int shortcut = 2131297170;
  
  public static final int showCustom = 2131297171;
  
  public static final int showHome = 2131297172;
  
  public static final int showTitle = 2131297173;
  
  public static final int smallLabel = 2131297192;
  
  public static final int smartisan = 2131297193;
  
  public static final int snackbar_action = 2131297194;
  
  public static final int snackbar_text = 2131297195;
  
  public static final int spacer = 2131297198;
  
  public static final int spin_kit = 2131297200;
  
  public static final int split_action_bar = 2131297202;
  
  public static final int spread = 2131297203;
  
  public static final int spread_inside = 2131297204;
  
  public static final int square = 2131297205;
  
  public static final int src_atop = 2131297206;
  
  public static final int src_in = 2131297207;
  
  public static final int src_over = 2131297208;
  
  /**
   * star_1 through star_5 hold the consecutive values 2131297210 to 2131297214. As written, star_1
   * + (n - 1) equals star_n for n from 1 to 5, and star_5 - star_1 is 4.
   */
  public static final int star_1 = 2131297210;
  
  public static final int star_2 = 2131297211;
  
  public static final int star_3 = 2131297212;
  
  public static final int star_4 = 2131297213;
  
  public static final int star_5 = 2131297214;
  
  /**
   * start (2131297215) directly follows star_5 (2131297214). Code that treats the star_ run as an
   * open-ended range above star_1 must cap it at star_5, or it will also match start.
   */
  public static final int start = 2131297215;
  
  public static final int start_layout = 2131297218;
  
  public static final int status_bar_latest_event_content = 2131297223;
  
  public static final int stretch = 2131297225;
  
  public static final int submenuarrow = 2131297227;
  
  public static final int submit_area = 2131297228;
  
  public static final int surface_container = 2131297229;
  
  public static final int swipeRefreshLayout = 2131297230;
  
  public static final int tabMode = 2131297231;
  
  public static final int tag_ignore = 2131297236;
  
  public static final int tag_transition_group = 2131297237;
  
  public static final int tag_unhandled_key_event_manager = 2131297238;
  
  public static final int tag_unhandled_key_listeners = 2131297239;
  
  public static final int tag_view_name = 2131297240;
  
  public static final int text = 2131297242;
  
  public static final int text2 = 2131297243;
  
  public static final int textSpacerNoButtons = 2131297244;
  
  public static final int textSpacerNoTitle = 2131297245;
  
  public static final int textView = 2131297247;
  
  public static final int text_input_password_toggle = 2131297248;
  
  public static final int textinput_counter = 2131297250;
  
  public static final int textinput_error = 2131297251;
  
  public static final int textinput_helper_text = 2131297252;
  
  public static final int thumb = 2131297263;
  
  public static final int time = 2131297264;
  
  public static final int time_button = 2131297265;
  
  public static final int tip_checkbox = 2131297267;
  
  public static final int title = 2131297268;
  
  public static final int titleDividerNoCustom = 2131297269;
  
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
   * The tt_ names are one unbroken run: 206 fields from tt_ad_container (2131297303) to
   * tt_video_traffic_tip_tv (2131297508), covering exactly the 206 integers in that span. The
   * check id >= tt_ad_container && id <= tt_video_traffic_tip_tv therefore matches those fields
   * and no other value in the class.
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
  
  /**
   * This field closes the tt_ run at 2131297508. The next field, tvAppDesc, is 2131297509, so an
   * inclusive upper bound for that run must stop here.
   */
  public static final int tt_video_traffic_tip_tv = 2131297508;
  
  /**
   * tvAppDesc (2131297509) comes before tv_app_detail (2131297515) because 'A' (65) sorts before
   * '_' (95). Every camel-case tv name therefore sorts ahead of every tv_ name.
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
  
  /**
   * tv_chatcontent_link01 to tv_chatcontent_link03 are consecutive (2131297524 to 2131297526), but
   * tv_confirm after them is 2131297529. Counting up from link01 works only for these three.
   */
  public static final int tv_chatcontent_link01 = 2131297524;
  
  public static final int tv_chatcontent_link02 = 2131297525;
  
  public static final int tv_chatcontent_link03 = 2131297526;
  
  public static final int tv_confirm = 2131297529;
  
  public static final int tv_content = 2131297530;
  
  public static final int tv_current = 2131297531;
  
  public static final int tv_duration = 2131297532;
  
  public static final int tv_empty = 2131297533;
  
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
  
  public static final int txt_cancel = 2131297565;
  
  public static final int txt_title = 2131297566;
  
  public static final int uniform = 2131297579;
  
  public static final int unlabeled = 2131297580;
  
  public static final int up = 2131297581;
  
  public static final int useLogo = 2131297588;
  
  public static final int user_comment_tv = 2131297591;
  
  public static final int user_name_tv = 2131297595;
  
  public static final int vertical = 2131297602;
  
  public static final int vertical_description = 2131297603;
  
  public static final int vertical_icon = 2131297607;
  
  public static final int vertical_score_value = 2131297618;
  
  public static final int vertical_title = 2131297619;
  
  public static final int vf_cycle_view = 2131297620;
  
  public static final int video_current_time = 2131297623;
  
  public static final int video_item = 2131297626;
  
  public static final int video_quality_wrapper_area = 2131297629;
  
  public static final int viewPager = 2131297639;
  
  public static final int view_offset_helper = 2131297641;
  
  public static final int view_pager = 2131297642;
  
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
  
  public static final int wrap = 2131297658;
  
  /**
   * This is the largest value in the class. It is 16185988 below Integer.MAX_VALUE (2147483647),
   * and every value here is positive, so adding or subtracting small offsets between ids cannot
   * overflow an int.
   */
  public static final int wrap_content = 2131297659;
}
