/*
 * Holds a flat table of 803 named int constants that other code reads by field name rather than by
 * number. The first 742 fields have literal initializers, so they are compile-time constant
 * variables, and javac copies their values into every class that reads them. The last 61 are blank
 * finals, which the static initializer at the bottom fills in when this class is initialized.
 * There are no methods, so that one initializer is the only control flow, and nothing changes
 * after it finishes. When both groups are merged, the values are all distinct and rise in the same
 * order as the names sort by character code.
 */
package com.elvevan.component.fastGame;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * constructor. An instance would hold no state, because every member is static. Every member is
 * public static final, so none can be reassigned after initialization, and any class can read them
 * by qualified name.
 */
public final class R$id {

    /**
     * This is the lowest value in the table; every other field in either group is larger. Because
     * of the literal initializer, javac writes 2131296258 straight into each class that names this
     * field. Changing the number here therefore does not reach classes already compiled against it
     * until they are rebuilt too.
     */
    public final static int ChasingDots = 2131296258;

    /**
     * This value happens to be one above the previous entry, but that does not hold across the
     * table. Adding an offset to one constant to reach another would break at gaps such as the one
     * after DoubleBounce, so readers can only compare constants for equality.
     */
    public final static int Circle = 2131296259;

    public final static int CubeGrid = 2131296260;

    public final static int DoubleBounce = 2131296261;

    /**
     * Here is a gap: DoubleBounce is 2131296261 and this is 2131296263, so 2131296262 belongs to
     * no name here. Turning constants into array indexes by subtracting the first value gives
     * 2131296263 − 2131296258 = 5 for this field. Yet it is only the fifth declaration, at index
     * 4, so declaration position and numeric offset diverge from this point on.
     */
    public final static int FadingCircle = 2131296263;

    public final static int FoldingCube = 2131296266;

    /**
     * MultiplePulse is a prefix of the next name, and a prefix sorts before any longer name that
     * starts with it. So it takes the lower value of the adjacent pair 2131296270 and 2131296271.
     */
    public final static int MultiplePulse = 2131296270;

    public final static int MultiplePulseRing = 2131296271;

    /**
     * NO_DEBUG follows MultiplePulseRing because 'N' sorts after 'M'. Capital letters have lower
     * character codes than lowercase ones, which is why all the capitalised names come before
     * every lowercase name in the one shared sequence.
     */
    public final static int NO_DEBUG = 2131296272;

    public final static int Pulse = 2131296273;

    public final static int PulseRing = 2131296274;

    public final static int RotatingCircle = 2131296275;

    public final static int RotatingPlane = 2131296276;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold the run 2131296278 to 2131296280. The number
     * 2131296277, between RotatingPlane's 2131296276 and this field, is taken by no name here, so
     * a group of related names does not start at a number that can be predicted from its
     * neighbours.
     */
    public final static int SHOW_ALL = 2131296278;

    public final static int SHOW_PATH = 2131296279;

    public final static int SHOW_PROGRESS = 2131296280;

    public final static int ThreeBounce = 2131296283;

    public final static int WanderingCubes = 2131296285;

    /**
     * This is the last capitalised name. The next number, 2131296287, belongs to a_word_tv, which
     * is assigned in the static initializer. The next literal-initialized field, accelerate, is
     * 2131296289. So the two groups interleave, and neither forms a contiguous block on its own.
     */
    public final static int Wave = 2131296286;

    public final static int accelerate = 2131296289;

    public final static int action0 = 2131296291;

    public final static int action_bar = 2131296292;

    /**
     * The names that extend action_bar (activity_content, container, root, spinner, subtitle,
     * title) take the consecutive values 2131296293 to 2131296298 only because they sort together.
     * Each one is a separate constant, and none is computed from action_bar's 2131296292.
     */
    public final static int action_bar_activity_content = 2131296293;

    public final static int action_bar_container = 2131296294;

    public final static int action_bar_root = 2131296295;

    public final static int action_bar_spinner = 2131296296;

    public final static int action_bar_subtitle = 2131296297;

    public final static int action_bar_title = 2131296298;

    public final static int action_container = 2131296299;

    public final static int action_context_bar = 2131296300;

    public final static int action_divider = 2131296301;

    public final static int action_image = 2131296303;

    public final static int action_menu_divider = 2131296308;

    public final static int action_menu_presenter = 2131296309;

    public final static int action_mode_bar = 2131296310;

    public final static int action_mode_bar_stub = 2131296311;

    public final static int action_mode_close_button = 2131296312;

    public final static int action_text = 2131296313;

    public final static int actions = 2131296314;

    public final static int activity_chooser_view_content = 2131296316;

    /**
     * adIcon (2131296318) and ad_icon (2131296319, one field below) differ only in spelling style,
     * yet they hold different values. Using one where the other is meant compares against the
     * wrong number and silently finds no match.
     */
    public final static int adClose = 2131296317;

    public final static int adIcon = 2131296318;

    public final static int ad_icon = 2131296319;

    public final static int ad_webView = 2131296323;

    public final static int add = 2131296324;

    public final static int alertTitle = 2131296326;

    public final static int aligned = 2131296327;

    public final static int all_comment = 2131296331;

    public final static int always = 2131296334;

    public final static int animateToEnd = 2131296335;

    public final static int animateToStart = 2131296336;

    public final static int asConfigured = 2131296348;

    public final static int async = 2131296349;

    public final static int attachPopupContainer = 2131296350;

    public final static int auto = 2131296357;

    public final static int autoComplete = 2131296358;

    public final static int autoCompleteToEnd = 2131296359;

    public final static int autoCompleteToStart = 2131296360;

    public final static int auto_focus = 2131296361;

    /**
     * back (2131296362), back_iv (2131296365), back_bg_iv (2131296363, from the static
     * initializer) and iv_back (2131296802) are four distinct values. A name that merely resembles
     * the right one is not enough to pick between them.
     */
    public final static int back = 2131296362;

    public final static int back_iv = 2131296365;

    public final static int back_tiny = 2131296367;

    public final static int banner_cl = 2131296373;

    public final static int baseline = 2131296375;

    public final static int battery_level = 2131296376;

    /**
     * This field and tt_battery_time_layout (2131297327) differ only by a prefix, yet their values
     * are 950 apart. A prefix moves a name to a different place in the sort order, so its value
     * bears no relation to the unprefixed name.
     */
    public final static int battery_time_layout = 2131296377;

    public final static int beginning = 2131296379;

    public final static int blocking = 2131296381;

    public final static int bottom = 2131296382;

    public final static int bottomPopupContainer = 2131296383;

    public final static int bottom_progress = 2131296388;

    public final static int bottom_seek_progress = 2131296389;

    public final static int bounce = 2131296390;

    public final static int brightness_progressbar = 2131296391;

    public final static int browser_controller_back = 2131296392;

    public final static int browser_controller_back2 = 2131296393;

    public final static int browser_controller_close = 2131296394;

    public final static int browser_controller_title = 2131296395;

    public final static int btn_jf_close = 2131296396;

    public final static int btn_jf_send = 2131296397;

    public final static int btn_jf_to_wechat = 2131296398;

    public final static int btn_ll = 2131296399;

    public final static int buttonPanel = 2131296401;

    public final static int cancel_action = 2131296404;

    public final static int cancel_btn = 2131296406;

    public final static int cancel_tv = 2131296408;

    public final static int cb_smile = 2131296412;

    public final static int center = 2131296413;

    /**
     * The three PopupContainer names (attach 2131296350, bottom 2131296383, center 2131296414) are
     * far apart. The ordering follows the first word of each name, not the suffix they share.
     */
    public final static int centerPopupContainer = 2131296414;

    public final static int chain = 2131296417;

    public final static int check_view = 2131296421;

    public final static int checkbox = 2131296422;

    public final static int chronometer = 2131296423;

    public final static int circleIndicator = 2131296424;

    public final static int circles = 2131296425;

    public final static int circular = 2131296426;

    public final static int clarity = 2131296427;

    public final static int close_button = 2131296436;

    public final static int collapseActionView = 2131296441;

    public final static int comment_content = 2131296449;

    public final static int comment_dialog_close = 2131296450;

    public final static int comment_dialog_content = 2131296451;

    public final static int comment_dialog_icon = 2131296452;

    public final static int comment_dialog_name = 2131296453;

    public final static int comment_icon = 2131296456;

    public final static int comment_layout = 2131296457;

    public final static int comment_name = 2131296458;

    public final static int comment_num = 2131296459;

    public final static int comment_score_dialog_rating = 2131296460;

    public final static int comment_score_rating = 2131296461;

    public final static int comment_time = 2131296463;

    public final static int comment_title = 2131296464;

    public final static int comment_top_layout = 2131296465;

    public final static int confirm_tv = 2131296467;

    /**
     * container, content and contents are three separate keys: 2131296472, 2131296473 and
     * 2131296489. Between content and contents lie contentPanel, content_cv, content_fl,
     * content_tv and content_view, and three of those (cv, fl, view) are assigned only in the
     * static initializer.
     */
    public final static int container = 2131296472;

    public final static int content = 2131296473;

    public final static int contentPanel = 2131296474;

    public final static int content_tv = 2131296487;

    public final static int contents = 2131296489;

    public final static int coordinator = 2131296491;

    public final static int cos = 2131296497;

    public final static int current = 2131296504;

    public final static int custom = 2131296505;

    public final static int customPanel = 2131296506;

    public final static int customView = 2131296507;

    public final static int custom_song_icon = 2131296509;

    public final static int dark = 2131296511;

    public final static int dash_line = 2131296512;

    public final static int data_lin = 2131296513;

    public final static int decelerate = 2131296516;

    public final static int decelerateAndComplete = 2131296517;

    /**
     * decode, decode_failed and decode_succeeded hold 2131296518 to 2131296520 in a row.
     * encode_failed and encode_succeeded further down hold 2131296590 and 2131296591. The pairs
     * look parallel, but 2131296590 − 2131296519 = 71 is not a rule of any kind, so mapping one to
     * the other needs explicit comparisons.
     */
    public final static int decode = 2131296518;

    public final static int decode_failed = 2131296519;

    public final static int decode_succeeded = 2131296520;

    public final static int decor_content_parent = 2131296521;

    public final static int default_activity_button = 2131296522;

    public final static int default_comment_layout = 2131296523;

    public final static int default_comment_refresh = 2131296524;

    public final static int default_comment_text = 2131296525;

    public final static int delete = 2131296526;

    public final static int deltaRelative = 2131296531;

    public final static int design_bottom_sheet = 2131296534;

    public final static int design_menu_item_action_area = 2131296535;

    public final static int design_menu_item_action_area_stub = 2131296536;

    public final static int design_menu_item_text = 2131296537;

    public final static int design_navigation_view = 2131296538;

    public final static int disableHome = 2131296547;

    public final static int distributed_rating = 2131296550;

    public final static int dividing_line = 2131296552;

    public final static int dragDown = 2131296571;

    public final static int dragEnd = 2131296572;

    public final static int dragLeft = 2131296573;

    public final static int dragRight = 2131296574;

    public final static int dragStart = 2131296575;

    public final static int dragUp = 2131296576;

    public final static int drawerContentContainer = 2131296577;

    public final static int drawerLayout = 2131296578;

    public final static int duration_image_tip = 2131296579;

    public final static int duration_progressbar = 2131296580;

    public final static int easeIn = 2131296581;

    public final static int easeInOut = 2131296582;

    public final static int easeOut = 2131296583;

    public final static int edit_query = 2131296585;

    public final static int edit_view_background = 2131296586;

    public final static int eg_gridView = 2131296587;

    public final static int emoji_view_main = 2131296588;

    public final static int emotion_image_layout = 2131296589;

    public final static int encode_failed = 2131296590;

    public final static int encode_succeeded = 2131296591;

    /**
     * end is 2131296592 and start is 2131297215, and likewise top (2131297283) lies above bottom
     * (2131296382). Numeric order follows spelling only, so a value says nothing about which
     * member of such a pair comes first in meaning.
     */
    public final static int end = 2131296592;

    public final static int end_padder = 2131296593;

    public final static int errorLL = 2131296597;

    public final static int et_input_container = 2131296598;

    public final static int et_jf_message = 2131296599;

    public final static int expand_activities_button = 2131296605;

    public final static int expanded_menu = 2131296606;

    public final static int fill = 2131296609;

    public final static int filled = 2131296612;

    public final static int fiv_jf_title = 2131296615;

    public final static int fixed = 2131296616;

    public final static int fl_ad_wrap = 2131296617;

    public final static int fl_emoji_contanier = 2131296618;

    public final static int fl_info_feed = 2131296619;

    public final static int fl_info_feed_container = 2131296620;

    public final static int fl_zxing_container = 2131296621;

    public final static int flip = 2131296622;

    public final static int forever = 2131296625;

    public final static int foxBr = 2131296626;

    public final static int foxDownloadBar = 2131296627;

    public final static int fox_cycle_vp = 2131296628;

    public final static int fragment_web = 2131296630;

    public final static int fullscreen = 2131296632;

    public final static int fuse_webView = 2131296633;

    public final static int game_emotion_image_layout = 2131296638;

    public final static int ghost_view = 2131296710;

    public final static int glide_custom_view_target_tag = 2131296712;

    public final static int gone = 2131296717;

    public final static int group_divider = 2131296720;

    public final static int home = 2131296741;

    public final static int homeAsUp = 2131296742;

    public final static int honorRequest = 2131296749;

    public final static int horizontal = 2131296750;

    public final static int horizontal_del = 2131296751;

    public final static int horizontal_icon = 2131296753;

    public final static int horizontal_pic_title = 2131296754;

    public final static int icon = 2131296762;

    public final static int icon_group = 2131296765;

    public final static int ifRoom = 2131296769;

    public final static int ignore = 2131296770;

    public final static int ignoreRequest = 2131296771;

    /**
     * image (2131296772), image_view (2131296776), iv_image (2131296809) and iv_image_view
     * (2131296810) are four distinct keys. image_view is assigned in the static initializer, so
     * unlike the other three it is not a constant expression and cannot be a switch case label.
     */
    public final static int image = 2131296772;

    public final static int imageButton = 2131296773;

    public final static int imageButton2 = 2131296774;

    public final static int info = 2131296782;

    public final static int input_container = 2131296783;

    public final static int invisible = 2131296785;

    public final static int italic = 2131296786;

    public final static int item_touch_helper_previous_elevation = 2131296798;

    /**
     * ivAppIcon sorts before iv_ad because 'A' (code 65) is below '_' (code 95). It and
     * iv_app_icon (2131296801) are built from the same words but differ by 2, so they are not
     * interchangeable.
     */
    public final static int ivAppIcon = 2131296799;

    public final static int iv_ad = 2131296800;

    public final static int iv_app_icon = 2131296801;

    public final static int iv_back = 2131296802;

    public final static int iv_chatcontent = 2131296804;

    public final static int iv_close = 2131296805;

    public final static int iv_detail_back = 2131296806;

    public final static int iv_emoji = 2131296807;

    public final static int iv_icon_image = 2131296808;

    public final static int iv_image = 2131296809;

    public final static int iv_image_view = 2131296810;

    /**
     * The suffixes _01, _02 and _03 line up with the consecutive values 2131296811 to 2131296813
     * only because nothing else sorts between them. No code here ties the digit in a name to its
     * value.
     */
    public final static int iv_image_view_01 = 2131296811;

    public final static int iv_image_view_02 = 2131296812;

    public final static int iv_image_view_03 = 2131296813;

    public final static int iv_imageview_bottom = 2131296814;

    public final static int iv_imageview_right = 2131296815;

    public final static int iv_plush = 2131296816;

    public final static int iv_plush_image = 2131296817;

    public final static int iv_privacy_back = 2131296818;

    public final static int iv_red_point = 2131296819;

    public final static int iv_userhead = 2131296820;

    public final static int jumpToEnd = 2131296821;

    public final static int jumpToStart = 2131296822;

    /**
     * lLayout_content sorts after jumpToStart and before labeled, because capital 'L' (76) is
     * below 'a' (97). Its look-alike sLayout_content holds 2131297093, so the two do not form any
     * paired range.
     */
    public final static int lLayout_content = 2131296825;

    public final static int labeled = 2131296826;

    public final static int lander_foxBr = 2131296827;

    public final static int largeLabel = 2131296828;

    public final static int launch_product_query = 2131296830;

    public final static int layout = 2131296831;

    public final static int layout_bottom = 2131296832;

    public final static int layout_frame = 2131296833;

    public final static int layout_top = 2131296834;

    public final static int left = 2131296835;

    public final static int light = 2131296837;

    public final static int linBootom = 2131296838;

    public final static int lin_dialog = 2131296839;

    public final static int line = 2131296840;

    public final static int line1 = 2131296841;

    public final static int line3 = 2131296842;

    public final static int line_view = 2131296843;

    public final static int linear = 2131296844;

    public final static int listMode = 2131296846;

    public final static int listView_Content = 2131296848;

    public final static int list_item = 2131296849;

    public final static int ll_browser_controller = 2131296850;

    public final static int ll_browser_jf = 2131296851;

    public final static int ll_download = 2131296852;

    public final static int ll_face_container = 2131296853;

    public final static int ll_jf_container = 2131296854;

    public final static int ll_jf_enter = 2131296855;

    public final static int loading = 2131296856;

    public final static int loading_comment_tips = 2131296857;

    /**
     * loading (2131296856), loading_layout (2131296862) and loading_view (2131296873, from the
     * static initializer) are unrelated keys. The gaps of 6 and 11 between them hold other
     * loading_ names, such as loading_over, the loading_result_ fields and loading_tv.
     */
    public final static int loading_layout = 2131296862;

    public final static int loading_over = 2131296863;

    public final static int loading_reconnect_refresh = 2131296865;

    public final static int loading_result_des = 2131296866;

    public final static int loading_result_icon = 2131296867;

    public final static int loading_result_layout = 2131296868;

    public final static int loading_result_tv = 2131296869;

    public final static int loading_tv = 2131296871;

    public final static int lv_jf_message_container = 2131296878;

    public final static int ly_indicators = 2131296879;

    public final static int mark_btn = 2131296881;

    public final static int mark_cancel = 2131296882;

    public final static int mark_edittext = 2131296884;

    public final static int mark_score_view = 2131296885;

    public final static int mark_text_count = 2131296886;

    public final static int masked = 2131296887;

    public final static int material = 2131296888;

    public final static int media_actions = 2131296889;

    public final static int message = 2131296891;

    public final static int message_info = 2131296892;

    public final static int message_tv = 2131296893;

    public final static int middle = 2131296894;

    public final static int mini = 2131296897;

    public final static int more_content = 2131296899;

    public final static int more_iv = 2131296900;

    public final static int motion_base = 2131296903;

    public final static int mtrl_child_content_container = 2131296904;

    public final static int mtrl_internal_children_alpha_tag = 2131296905;

    public final static int multiply = 2131296906;

    public final static int mute_icon = 2131296907;

    public final static int my_profile_tracker = 2131296910;

    public final static int navigation_header_container = 2131296915;

    public final static int never = 2131296917;

    public final static int none = 2131296926;

    public final static int normal = 2131296927;

    public final static int notification_background = 2131296937;

    public final static int notification_main_column = 2131296938;

    public final static int notification_main_column_container = 2131296939;

    public final static int ok_btn = 2131296942;

    public final static int one_gift_iv = 2131296943;

    public final static int one_rank_iv = 2131296947;

    public final static int outline = 2131296955;

    public final static int packed = 2131296976;

    public final static int parallax = 2131296983;

    public final static int parent = 2131296984;

    public final static int parentPanel = 2131296985;

    public final static int parentRelative = 2131296986;

    public final static int parent_matrix = 2131296987;

    public final static int path = 2131296989;

    public final static int pathRelative = 2131296990;

    public final static int pb = 2131296991;

    public final static int pb_llt = 2131296992;

    public final static int percent = 2131296993;

    public final static int permission_list = 2131296994;

    public final static int pic_gridView = 2131296996;

    public final static int pic_image = 2131296997;

    public final static int pin = 2131296998;

    public final static int popup_web_back = 2131297005;

    public final static int popup_web_container = 2131297006;

    public final static int popup_web_progress = 2131297007;

    public final static int position = 2131297008;

    public final static int postLayout = 2131297009;

    public final static int post_comment = 2131297010;

    public final static int preview_view = 2131297011;

    public final static int privacy_webview = 2131297013;

    /**
     * progress and progressBar are adjacent (2131297017 and 2131297018) yet distinct.
     * progress_circular starts at 2131297020, leaving 2131297019 with no name here.
     */
    public final static int progress = 2131297017;

    public final static int progressBar = 2131297018;

    public final static int progress_circular = 2131297020;

    public final static int progress_horizontal = 2131297021;

    public final static int progress_tv = 2131297022;

    public final static int quit = 2131297052;

    public final static int radio = 2131297053;

    public final static int rb_emotion_emoji = 2131297056;

    public final static int rb_pic_emoji = 2131297057;

    public final static int reDownloadClose = 2131297058;

    public final static int reDownloadNew = 2131297059;

    public final static int reRight = 2131297060;

    public final static int rectangles = 2131297066;

    /**
     * recyclerView (2131297067) is a constant variable that javac inlines into callers.
     * recycler_view, one higher at 2131297068, is a blank final read from this class at run time.
     * Apart from the different values, only recyclerView can serve as a switch case label or an
     * annotation element value.
     */
    public final static int recyclerView = 2131297067;

    public final static int replay_text = 2131297071;

    public final static int resetBt = 2131297072;

    public final static int restart_preview = 2131297073;

    public final static int retry_btn = 2131297075;

    public final static int retry_layout = 2131297077;

    public final static int return_scan_result = 2131297078;

    public final static int reverseSawtooth = 2131297079;

    public final static int rg_emoji_contanier = 2131297080;

    public final static int right = 2131297081;

    public final static int right_icon = 2131297083;

    public final static int right_side = 2131297084;

    public final static int right_tv = 2131297085;

    public final static int ring = 2131297086;

    public final static int rl_ad_container = 2131297087;

    public final static int rl_jf_bottom = 2131297088;

    public final static int rl_jf_nav = 2131297089;

    public final static int rl_jf_send_message = 2131297090;

    public final static int rvb_banner_image_view_id = 2131297092;

    public final static int sLayout_content = 2131297093;

    public final static int save_image_matrix = 2131297094;

    public final static int save_non_transition_alpha = 2131297095;

    public final static int save_scale_type = 2131297096;

    public final static int sawtooth = 2131297097;

    public final static int score_distributed = 2131297100;

    public final static int score_rating = 2131297103;

    public final static int score_title_description = 2131297104;

    public final static int score_value = 2131297105;

    public final static int screen = 2131297106;

    public final static int scrollIndicatorDown = 2131297112;

    public final static int scrollIndicatorUp = 2131297113;

    /**
     * scrollView (2131297115) and scroll_tv (2131297117) differ by 2. scrollable (2131297118)
     * comes right after scroll_tv, because 'scroll_' sorts before 'scrolla': '_' is 95 and 'a' is
     * 97.
     */
    public final static int scrollView = 2131297115;

    public final static int scrollable = 2131297118;

    public final static int searchView = 2131297119;

    public final static int search_badge = 2131297122;

    public final static int search_bar = 2131297123;

    public final static int search_book_contents_failed = 2131297125;

    public final static int search_book_contents_succeeded = 2131297126;

    public final static int search_button = 2131297127;

    public final static int search_close_btn = 2131297128;

    public final static int search_edit_frame = 2131297132;

    /**
     * Steps in the search_ run are uneven; for example, from 2131297138 here to 2131297147 at
     * search_mag_icon is a jump of 9. No rule mapping name to number can be inferred from
     * neighbouring entries.
     */
    public final static int search_go_btn = 2131297138;

    public final static int search_mag_icon = 2131297147;

    public final static int search_plate = 2131297149;

    public final static int search_src_text = 2131297153;

    public final static int search_voice_btn = 2131297158;

    public final static int select_dialog_listview = 2131297162;

    public final static int selected = 2131297165;

    public final static int set_cancel = 2131297166;

    public final static int set_open = 2131297167;

    public final static int share_session_tv = 2131297168;

    public final static int share_timeline_tv = 2131297169;

    public final static int shortcut = 2131297170;

    public final static int showCustom = 2131297171;

    public final static int showHome = 2131297172;

    public final static int showTitle = 2131297173;

    public final static int sin = 2131297178;

    public final static int smallLabel = 2131297192;

    public final static int smartisan = 2131297193;

    public final static int snackbar_action = 2131297194;

    public final static int snackbar_text = 2131297195;

    public final static int spacer = 2131297198;

    public final static int spin_kit = 2131297200;

    public final static int spline = 2131297201;

    public final static int split_action_bar = 2131297202;

    public final static int spread = 2131297203;

    public final static int spread_inside = 2131297204;

    public final static int square = 2131297205;

    public final static int src_atop = 2131297206;

    public final static int src_in = 2131297207;

    public final static int src_over = 2131297208;

    public final static int standard = 2131297209;

    /**
     * start, startHorizontal, startVertical and start_layout take 2131297215 to 2131297218.
     * start_layout comes last because '_' (95) is above 'V' (86) and 'H' (72). The four names
     * share only a spelling prefix.
     */
    public final static int start = 2131297215;

    public final static int startHorizontal = 2131297216;

    public final static int startVertical = 2131297217;

    public final static int start_layout = 2131297218;

    public final static int staticLayout = 2131297221;

    public final static int staticPostLayout = 2131297222;

    public final static int status_bar_latest_event_content = 2131297223;

    public final static int stop = 2131297224;

    public final static int stretch = 2131297225;

    public final static int submenuarrow = 2131297227;

    public final static int submit_area = 2131297228;

    public final static int surface_container = 2131297229;

    public final static int tabMode = 2131297231;

    public final static int tag_ignore = 2131297236;

    public final static int tag_transition_group = 2131297237;

    public final static int tag_unhandled_key_event_manager = 2131297238;

    public final static int tag_unhandled_key_listeners = 2131297239;

    public final static int tag_view_name = 2131297240;

    public final static int text = 2131297242;

    public final static int text2 = 2131297243;

    public final static int textSpacerNoButtons = 2131297244;

    public final static int textSpacerNoTitle = 2131297245;

    public final static int textView = 2131297247;

    public final static int text_input_password_toggle = 2131297248;

    public final static int textinput_counter = 2131297250;

    public final static int textinput_error = 2131297251;

    public final static int textinput_helper_text = 2131297252;

    public final static int three_rank_iv = 2131297260;

    public final static int thumb = 2131297263;

    public final static int time = 2131297264;

    public final static int time_button = 2131297265;

    public final static int tip_checkbox = 2131297267;

    /**
     * title (2131297268), title_bar (2131297270), title_template (2131297275), title_tv
     * (2131297277, from the static initializer) and titlebar (2131297278) are five distinct keys.
     * titlebar sorts after title_tv because 'b' (98) is above '_' (95).
     */
    public final static int title = 2131297268;

    public final static int titleDividerNoCustom = 2131297269;

    public final static int title_bar = 2131297270;

    public final static int title_template = 2131297275;

    public final static int titlebar = 2131297278;

    public final static int tm_common_web_browser_layout = 2131297279;

    public final static int toast_title_tv = 2131297280;

    public final static int top = 2131297283;

    public final static int topPanel = 2131297284;

    public final static int top_pannel = 2131297288;

    public final static int total = 2131297293;

    public final static int touch_outside = 2131297294;

    public final static int transition_current_scene = 2131297297;

    public final static int transition_layout_save = 2131297298;

    public final static int transition_position = 2131297299;

    public final static int transition_scene_layoutid_cache = 2131297300;

    public final static int transition_transform = 2131297301;

    public final static int triangle = 2131297302;

    /**
     * This is the first of the tt_ names. The tt_ fields run from 2131297303 here to 2131297508 at
     * tt_video_traffic_tip_tv, a span of 508 − 303 + 1 = 206 values. Exactly 206 tt_ fields are
     * declared, and the values rise strictly, so this run fills every number in its span with no
     * gap.
     */
    public final static int tt_ad_container = 2131297303;

    public final static int tt_ad_content_layout = 2131297304;

    public final static int tt_ad_logo = 2131297305;

    public final static int tt_app_detail_back_tv = 2131297306;

    public final static int tt_app_developer_tv = 2131297307;

    public final static int tt_app_name_tv = 2131297308;

    public final static int tt_app_privacy_back_tv = 2131297309;

    public final static int tt_app_privacy_title = 2131297310;

    public final static int tt_app_privacy_tv = 2131297311;

    public final static int tt_app_privacy_url_tv = 2131297312;

    public final static int tt_app_version_tv = 2131297313;

    public final static int tt_appdownloader_action = 2131297314;

    public final static int tt_appdownloader_desc = 2131297315;

    public final static int tt_appdownloader_download_progress = 2131297316;

    public final static int tt_appdownloader_download_progress_new = 2131297317;

    public final static int tt_appdownloader_download_size = 2131297318;

    public final static int tt_appdownloader_download_status = 2131297319;

    public final static int tt_appdownloader_download_success = 2131297320;

    public final static int tt_appdownloader_download_success_size = 2131297321;

    public final static int tt_appdownloader_download_success_status = 2131297322;

    public final static int tt_appdownloader_download_text = 2131297323;

    public final static int tt_appdownloader_icon = 2131297324;

    public final static int tt_appdownloader_root = 2131297325;

    public final static int tt_backup_draw_bg = 2131297326;

    public final static int tt_battery_time_layout = 2131297327;

    public final static int tt_browser_download_btn = 2131297328;

    public final static int tt_browser_download_btn_stub = 2131297329;

    public final static int tt_browser_progress = 2131297330;

    public final static int tt_browser_titlebar_dark_view_stub = 2131297331;

    public final static int tt_browser_titlebar_view_stub = 2131297332;

    public final static int tt_browser_webview = 2131297333;

    public final static int tt_browser_webview_loading = 2131297334;

    public final static int tt_bu_close = 2131297335;

    public final static int tt_bu_desc = 2131297336;

    public final static int tt_bu_dislike = 2131297337;

    public final static int tt_bu_download = 2131297338;

    public final static int tt_bu_icon = 2131297339;

    public final static int tt_bu_img = 2131297340;

    public final static int tt_bu_img_1 = 2131297341;

    public final static int tt_bu_img_2 = 2131297342;

    public final static int tt_bu_img_3 = 2131297343;

    public final static int tt_bu_img_container = 2131297344;

    public final static int tt_bu_img_content = 2131297345;

    public final static int tt_bu_name = 2131297346;

    public final static int tt_bu_score = 2131297347;

    public final static int tt_bu_score_bar = 2131297348;

    public final static int tt_bu_title = 2131297349;

    public final static int tt_bu_video_container = 2131297350;

    public final static int tt_bu_video_container_inner = 2131297351;

    public final static int tt_bu_video_icon = 2131297352;

    public final static int tt_bu_video_name1 = 2131297353;

    public final static int tt_bu_video_name2 = 2131297354;

    public final static int tt_bu_video_score = 2131297355;

    public final static int tt_bu_video_score_bar = 2131297356;

    public final static int tt_click_lower_non_content_layout = 2131297357;

    public final static int tt_click_upper_non_content_layout = 2131297358;

    public final static int tt_column_line = 2131297359;

    public final static int tt_comment_backup = 2131297360;

    public final static int tt_comment_close = 2131297361;

    public final static int tt_comment_commit = 2131297362;

    public final static int tt_comment_content = 2131297363;

    public final static int tt_comment_number = 2131297364;

    public final static int tt_comment_vertical = 2131297365;

    public final static int tt_dislike_dialog_linearlayout = 2131297366;

    public final static int tt_dislike_header_back = 2131297367;

    public final static int tt_dislike_header_tv = 2131297368;

    public final static int tt_dislike_line1 = 2131297369;

    public final static int tt_dislike_title_content = 2131297370;

    public final static int tt_download_app_btn = 2131297371;

    public final static int tt_download_app_detail = 2131297372;

    public final static int tt_download_app_developer = 2131297373;

    public final static int tt_download_app_privacy = 2131297374;

    public final static int tt_download_app_version = 2131297375;

    public final static int tt_download_btn = 2131297376;

    public final static int tt_download_cancel = 2131297377;

    public final static int tt_download_icon = 2131297378;

    public final static int tt_download_layout = 2131297379;

    public final static int tt_download_title = 2131297380;

    public final static int tt_edit_suggestion = 2131297381;

    public final static int tt_filer_words_lv = 2131297382;

    public final static int tt_filer_words_lv_second = 2131297383;

    public final static int tt_image = 2131297384;

    public final static int tt_insert_ad_img = 2131297385;

    public final static int tt_insert_ad_logo = 2131297386;

    public final static int tt_insert_ad_text = 2131297387;

    public final static int tt_insert_dislike_icon_img = 2131297388;

    public final static int tt_insert_express_ad_fl = 2131297389;

    public final static int tt_install_btn_no = 2131297390;

    public final static int tt_install_btn_yes = 2131297391;

    public final static int tt_install_content = 2131297392;

    public final static int tt_install_title = 2131297393;

    public final static int tt_item_desc_tv = 2131297394;

    public final static int tt_item_select_img = 2131297395;

    public final static int tt_item_title_tv = 2131297396;

    public final static int tt_item_tv = 2131297397;

    public final static int tt_item_tv_son = 2131297398;

    public final static int tt_lite_web_back = 2131297399;

    public final static int tt_lite_web_title = 2131297400;

    public final static int tt_lite_web_view = 2131297401;

    public final static int tt_message = 2131297402;

    public final static int tt_middle_page_layout = 2131297403;

    public final static int tt_native_video_container = 2131297404;

    public final static int tt_native_video_frame = 2131297405;

    public final static int tt_native_video_img_cover = 2131297406;

    public final static int tt_native_video_img_cover_viewStub = 2131297407;

    public final static int tt_native_video_img_id = 2131297408;

    public final static int tt_native_video_layout = 2131297409;

    public final static int tt_native_video_play = 2131297410;

    public final static int tt_native_video_titlebar = 2131297411;

    public final static int tt_negtive = 2131297412;

    public final static int tt_open_app_detail_layout = 2131297413;

    public final static int tt_personalization_layout = 2131297414;

    public final static int tt_personalization_name = 2131297415;

    public final static int tt_playable_ad_close = 2131297416;

    public final static int tt_playable_ad_close_layout = 2131297417;

    public final static int tt_playable_ad_dislike = 2131297418;

    public final static int tt_playable_loading = 2131297419;

    public final static int tt_playable_pb_view = 2131297420;

    public final static int tt_playable_play = 2131297421;

    public final static int tt_playable_progress_tip = 2131297422;

    public final static int tt_positive = 2131297423;

    public final static int tt_privacy_layout = 2131297424;

    public final static int tt_privacy_list = 2131297425;

    public final static int tt_privacy_webview = 2131297426;

    public final static int tt_rb_score = 2131297427;

    public final static int tt_rb_score_backup = 2131297428;

    public final static int tt_reward_ad_appname = 2131297429;

    public final static int tt_reward_ad_appname_backup = 2131297430;

    public final static int tt_reward_ad_download = 2131297431;

    public final static int tt_reward_ad_download_backup = 2131297432;

    public final static int tt_reward_ad_download_layout = 2131297433;

    public final static int tt_reward_ad_icon = 2131297434;

    public final static int tt_reward_ad_icon_backup = 2131297435;

    public final static int tt_reward_browser_webview = 2131297436;

    public final static int tt_reward_full_endcard_backup = 2131297437;

    public final static int tt_reward_playable_loading = 2131297438;

    public final static int tt_reward_root = 2131297439;

    public final static int tt_rl_download = 2131297440;

    public final static int tt_root_view = 2131297441;

    public final static int tt_scroll_view = 2131297442;

    public final static int tt_splash_ad_gif = 2131297443;

    public final static int tt_splash_express_container = 2131297444;

    public final static int tt_splash_skip_btn = 2131297445;

    public final static int tt_splash_video_ad_mute = 2131297446;

    public final static int tt_splash_video_container = 2131297447;

    public final static int tt_title = 2131297448;

    public final static int tt_titlebar_app_detail = 2131297449;

    public final static int tt_titlebar_app_name = 2131297450;

    public final static int tt_titlebar_app_privacy = 2131297451;

    public final static int tt_titlebar_back = 2131297452;

    public final static int tt_titlebar_close = 2131297453;

    public final static int tt_titlebar_detail_layout = 2131297454;

    public final static int tt_titlebar_developer = 2131297455;

    public final static int tt_titlebar_dislike = 2131297456;

    public final static int tt_titlebar_title = 2131297457;

    public final static int tt_top_countdown = 2131297458;

    public final static int tt_top_dislike = 2131297459;

    public final static int tt_top_layout_proxy = 2131297460;

    public final static int tt_top_mute = 2131297461;

    public final static int tt_top_skip = 2131297462;

    public final static int tt_video_ad_bottom_layout = 2131297463;

    public final static int tt_video_ad_button = 2131297464;

    public final static int tt_video_ad_button_draw = 2131297465;

    public final static int tt_video_ad_close = 2131297466;

    public final static int tt_video_ad_close_layout = 2131297467;

    public final static int tt_video_ad_cover = 2131297468;

    public final static int tt_video_ad_cover_center_layout = 2131297469;

    public final static int tt_video_ad_cover_center_layout_draw = 2131297470;

    public final static int tt_video_ad_covers = 2131297471;

    public final static int tt_video_ad_finish_cover_image = 2131297472;

    public final static int tt_video_ad_full_screen = 2131297473;

    public final static int tt_video_ad_logo_image = 2131297474;

    public final static int tt_video_ad_name = 2131297475;

    public final static int tt_video_ad_replay = 2131297476;

    public final static int tt_video_app_detail = 2131297477;

    public final static int tt_video_app_detail_layout = 2131297478;

    public final static int tt_video_app_name = 2131297479;

    public final static int tt_video_app_privacy = 2131297480;

    public final static int tt_video_back = 2131297481;

    public final static int tt_video_btn_ad_image_tv = 2131297482;

    public final static int tt_video_close = 2131297483;

    public final static int tt_video_current_time = 2131297484;

    public final static int tt_video_developer = 2131297485;

    public final static int tt_video_draw_layout_viewStub = 2131297486;

    public final static int tt_video_fullscreen_back = 2131297487;

    public final static int tt_video_loading_cover_image = 2131297488;

    public final static int tt_video_loading_progress = 2131297489;

    public final static int tt_video_loading_retry = 2131297490;

    public final static int tt_video_loading_retry_layout = 2131297491;

    public final static int tt_video_play = 2131297492;

    public final static int tt_video_progress = 2131297493;

    public final static int tt_video_retry = 2131297494;

    public final static int tt_video_retry_des = 2131297495;

    public final static int tt_video_reward_bar = 2131297496;

    public final static int tt_video_reward_container = 2131297497;

    public final static int tt_video_seekbar = 2131297498;

    public final static int tt_video_time_left_time = 2131297499;

    public final static int tt_video_time_play = 2131297500;

    public final static int tt_video_title = 2131297501;

    public final static int tt_video_top_layout = 2131297502;

    public final static int tt_video_top_title = 2131297503;

    public final static int tt_video_traffic_continue_play_btn = 2131297504;

    public final static int tt_video_traffic_continue_play_tv = 2131297505;

    public final static int tt_video_traffic_tip_layout = 2131297506;

    public final static int tt_video_traffic_tip_layout_viewStub = 2131297507;

    public final static int tt_video_traffic_tip_tv = 2131297508;

    /**
     * tvAppDesc (2131297509) directly follows the last tt_ value. 'tvA' sorts before 'tv_' because
     * 'A' is 65 and '_' is 95, so the six camel-case tv names come before every tv_ name.
     */
    public final static int tvAppDesc = 2131297509;

    public final static int tvAppDownloadBar = 2131297510;

    public final static int tvAppName = 2131297511;

    public final static int tvAppTitle = 2131297512;

    public final static int tvBootomTitle = 2131297513;

    public final static int tvRightTitle = 2131297514;

    public final static int tv_app_detail = 2131297515;

    public final static int tv_app_developer = 2131297516;

    /**
     * tv_app_name (2131297517), tvAppName (2131297511), app_name_tv (2131296340) and
     * tt_app_name_tv (2131297308) are four separate keys built from the same words. Only
     * app_name_tv is assigned in the static initializer.
     */
    public final static int tv_app_name = 2131297517;

    public final static int tv_app_privacy = 2131297518;

    public final static int tv_app_version = 2131297519;

    public final static int tv_brightness = 2131297520;

    public final static int tv_browser_jf_im = 2131297521;

    public final static int tv_cancel = 2131297522;

    public final static int tv_chatcontent = 2131297523;

    /**
     * The three link fields hold 2131297524 to 2131297526, and tv_confirm follows at 2131297529,
     * so 2131297527 and 2131297528 belong to no name here. The digits in _link01 to _link03 are
     * part of the spelling only.
     */
    public final static int tv_chatcontent_link01 = 2131297524;

    public final static int tv_chatcontent_link02 = 2131297525;

    public final static int tv_chatcontent_link03 = 2131297526;

    public final static int tv_confirm = 2131297529;

    public final static int tv_content = 2131297530;

    public final static int tv_current = 2131297531;

    public final static int tv_duration = 2131297532;

    public final static int tv_empty = 2131297533;

    public final static int tv_give_up = 2131297535;

    public final static int tv_info_feed_title = 2131297536;

    public final static int tv_input = 2131297537;

    public final static int tv_jf_close = 2131297538;

    public final static int tv_jf_id = 2131297539;

    public final static int tv_jf_skip = 2131297540;

    public final static int tv_ok = 2131297544;

    public final static int tv_permission_description = 2131297545;

    public final static int tv_permission_title = 2131297546;

    public final static int tv_refresh = 2131297547;

    public final static int tv_sendtime = 2131297549;

    public final static int tv_text = 2131297552;

    public final static int tv_text_link_desc = 2131297553;

    public final static int tv_text_link_title = 2131297554;

    public final static int tv_title = 2131297555;

    public final static int tv_username = 2131297556;

    public final static int tv_volume = 2131297557;

    /**
     * two_rank_iv (2131297562) is the only two_ name with a literal initializer. The other six
     * two_ names get 2131297558 to 2131297561 and 2131297563 to 2131297564 from the static
     * initializer, so this run of seven values is split across both groups.
     */
    public final static int two_rank_iv = 2131297562;

    public final static int txt_cancel = 2131297565;

    public final static int txt_title = 2131297566;

    public final static int uniform = 2131297579;

    public final static int unlabeled = 2131297580;

    public final static int up = 2131297581;

    public final static int useLogo = 2131297588;

    public final static int vertical = 2131297602;

    public final static int vf_cycle_view = 2131297620;

    public final static int video_current_time = 2131297623;

    public final static int video_item = 2131297626;

    public final static int video_quality_wrapper_area = 2131297629;

    /**
     * viewPager (2131297639) and view_pager (2131297642, from the static initializer) differ by 3,
     * with view_offset_helper (2131297641) between them. One is a compile-time constant; the other
     * is read from this class at run time.
     */
    public final static int viewPager = 2131297639;

    public final static int view_offset_helper = 2131297641;

    public final static int viewfinder_view = 2131297643;

    public final static int visible = 2131297646;

    public final static int voice = 2131297647;

    public final static int volume_image_tip = 2131297648;

    public final static int volume_progressbar = 2131297649;

    public final static int water_drop = 2131297650;

    public final static int web_data_state_view = 2131297652;

    public final static int web_frame = 2131297653;

    public final static int web_view = 2131297654;

    public final static int withText = 2131297657;

    public final static int wrap = 2131297658;

    /**
     * This is the highest value in the table. The span from ChasingDots is 2131297659 − 2131296258
     * = 1401, so it covers 1402 numbers. Only 803 names are declared, which leaves 599 numbers
     * inside the span with no name here.
     */
    public final static int wrap_content = 2131297659;

    /**
     * From here on the fields are blank finals: they have no initializer, and each is assigned
     * exactly once in the static block below. They are not constant variables, so reading classes
     * fetch the value at run time, and the first such read triggers initialization of this class.
     * A new field declared this way without exactly one matching assignment fails to compile.
     */
    public final static int a_word_tv;
    public final static int app_name_tv;
    public final static int app_tag_tv;
    public final static int back_bg_iv;
    public final static int button_bar_cl;
    public final static int class_tv;
    public final static int content_cv;
    public final static int content_fl;
    public final static int content_view;
    public final static int cover_iv;
    public final static int dot_lin;
    public final static int download_tv;
    public final static int first_public_tv;
    public final static int front_bg_iv;
    public final static int gift_iv;
    public final static int icon_iv;
    public final static int image_view;
    /**
     * item1_iv through item5_tv alternate iv and tv names over the ten consecutive values
     * 2131296787 to 2131296796, because '_iv' sorts before '_tv'. item_name_tv then takes
     * 2131296797, since '5' (53) is below '_' (95).
     */
    public final static int item1_iv;
    public final static int item1_tv;
    public final static int item2_iv;
    public final static int item2_tv;
    public final static int item3_iv;
    public final static int item3_tv;
    public final static int item4_iv;
    public final static int item4_tv;
    public final static int item5_iv;
    public final static int item5_tv;
    public final static int item_name_tv;
    public final static int loading_view;
    public final static int more_tv;
    public final static int name_tv;
    /**
     * one_icon_iv, one_play_game_button and one_rank_cl (2131296944 to 2131296946) sit between
     * one_gift_iv (2131296943) and one_rank_iv (2131296947) of the literal group. one_tag_tv and
     * one_title_tv continue at 2131296948 and 2131296949.
     */
    public final static int one_icon_iv;
    public final static int one_play_game_button;
    public final static int one_rank_cl;
    public final static int one_tag_tv;
    public final static int one_title_tv;
    /**
     * play_game_button (2131297000) has no numeric tie to one_, two_ and three_play_game_button
     * (2131296945, 2131297560 and 2131297258). Each prefixed name sorts under its own first word.
     */
    public final static int play_game_button;
    public final static int play_game_fl;
    public final static int play_iv;
    public final static int rank_tag_tv;
    public final static int recycler_view;
    public final static int scroll_tv;
    public final static int size_tv;
    /**
     * tab_layout and tab_layout_bg_view take 2131297233 and 2131297234, after tabMode (2131297231)
     * and before tag_ignore (2131297236). That leaves 2131297232 and 2131297235 with no name here.
     */
    public final static int tab_layout;
    public final static int tab_layout_bg_view;
    public final static int three_gift_iv;
    public final static int three_icon_iv;
    public final static int three_play_game_button;
    public final static int three_rank_cl;
    public final static int three_tag_tv;
    public final static int three_title_tv;
    public final static int title_fl;
    public final static int title_tv;

    public final static int two_gift_iv;

    public final static int two_icon_iv;

    public final static int two_play_game_button;

    public final static int two_rank_cl;

    public final static int two_tag_tv;

    public final static int two_title_tv;

    /**
     * video_play_view (2131297628) falls between video_item (2131297626) and
     * video_quality_wrapper_area (2131297629) of the literal group, so the numbers near it come
     * from both declaration styles.
     */
    public final static int video_play_view;

    public final static int view_pager;
    static {
        // The block runs once, when the class is initialized. The assignments execute in text
        // order, which matches the declaration order above. A field read during this class's own
        // initialization, before its assignment has run, still holds the default 0.
        a_word_tv = 2131296287;
        app_name_tv = 2131296340;
        app_tag_tv = 2131296343;
        back_bg_iv = 2131296363;
        button_bar_cl = 2131296402;
        class_tv = 2131296432;
        content_cv = 2131296476;
        content_fl = 2131296477;
        content_view = 2131296488;
        cover_iv = 2131296499;
        dot_lin = 2131296554;
        download_tv = 2131296570;
        first_public_tv = 2131296614;
        front_bg_iv = 2131296631;
        gift_iv = 2131296711;
        icon_iv = 2131296767;
        image_view = 2131296776;
        // item1_iv through item5_tv are assigned in sorted order here too, so each value is one
        // above the previous line's; the tv entry of each pair is always the odd-numbered one,
        // from 2131296788 to 2131296796.
        item1_iv = 2131296787;
        item1_tv = 2131296788;
        item2_iv = 2131296789;
        item2_tv = 2131296790;
        item3_iv = 2131296791;
        item3_tv = 2131296792;
        item4_iv = 2131296793;
        item4_tv = 2131296794;
        item5_iv = 2131296795;
        item5_tv = 2131296796;
        item_name_tv = 2131296797;
        loading_view = 2131296873;
        more_tv = 2131296902;
        name_tv = 2131296914;
        // Each of these five values fits into a hole left by the literal group: 2131296943 and
        // 2131296947 are already taken by one_gift_iv and one_rank_iv. Changing any number here to
        // one of those would make two names compare equal.
        one_icon_iv = 2131296944;
        one_play_game_button = 2131296945;
        one_rank_cl = 2131296946;
        one_tag_tv = 2131296948;
        one_title_tv = 2131296949;
        play_game_button = 2131297000;
        play_game_fl = 2131297002;
        play_iv = 2131297004;
        rank_tag_tv = 2131297054;
        // recycler_view gets 2131297068, one above recyclerView's 2131297067. The two spellings
        // are different keys, so a reader using the wrong one never matches.
        recycler_view = 2131297068;
        scroll_tv = 2131297117;
        size_tv = 2131297189;
        tab_layout = 2131297233;
        tab_layout_bg_view = 2131297234;
        // three_gift_iv through three_title_tv take 2131297256 to 2131297262, except 2131297260,
        // which three_rank_iv already holds in the literal group. This leaves six assignments here
        // for a run of seven values.
        three_gift_iv = 2131297256;
        three_icon_iv = 2131297257;
        three_play_game_button = 2131297258;
        three_rank_cl = 2131297259;
        three_tag_tv = 2131297261;
        three_title_tv = 2131297262;
        title_fl = 2131297271;
        // title_tv gets 2131297277, one below titlebar (2131297278) and two above title_template
        // (2131297275), in keeping with the character-code ordering of the names.
        title_tv = 2131297277;
        // The two_ assignments skip 2131297562, which two_rank_iv holds in the literal group. The
        // same split appears in the one_ and three_ runs.
        two_gift_iv = 2131297558;
        two_icon_iv = 2131297559;
        two_play_game_button = 2131297560;
        two_rank_cl = 2131297561;
        two_tag_tv = 2131297563;
        two_title_tv = 2131297564;
        video_play_view = 2131297628;
        // This is the last assignment. Once it runs, initialization is complete, and all 61 blank
        // finals keep these values for the life of the class.
        view_pager = 2131297642;
    }
}
