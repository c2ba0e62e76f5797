/*
 * Maps names of text entries to fixed int identifiers, one public static final field per entry,
 * for other code to pass around in place of the text itself. Most fields are compile-time
 * constants, so a class that reads them gets the number copied in when it is compiled. One field
 * is instead set in the static initializer. The class keeps no other state and needs no call
 * order.
 */
package com.elvevan.upgrade;

public final class R$string {
    /**
     * Values rise by one from here through the toolbar collapse entry, then skip ahead. Nothing in
     * the class lets one value be computed from another by offset, so each must be read by its
     * name.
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
    public static final int app_name = 2131689525;
    public static final int checking_update = 2131689672;
    public static final int discover_new_version = 2131689687;
    /**
     * Declared blank and assigned in the static block below, so this is not a constant expression.
     * Readers fetch its value at run time after the class is initialized, and it cannot serve as a
     * switch case label.
     */
    public static final int downloading_background;
    public static final int network_no_access = 2131689811;
    public static final int no_new_version = 2131689819;
    public static final int search_menu_title = 2131689876;
    public static final int status_bar_notification_info_overflow = 2131689906;

    static {
        // This is the only assignment the blank final field gets. Without it the class would not
        // compile, since a static final field must be assigned exactly once.
        downloading_background = 2131689713;
    }

    /**
     * Every field is static, so an instance carries no data of its own.
     */
    public R$string() {
    }
}
