/*
 * Gives each layout name a fixed int as a public static final field, with no methods or state. The
 * values run from 2130903040 to 2130903175. The abc_ fields occupy 2130903040 through 2130903064,
 * one after another in declaration order, while the rest jump ahead. Because these are
 * compile-time constants, they are copied into reading classes, so a changed value needs those
 * classes recompiled.
 */
package com.pixplicity.wizardpager;

public final class R$layout {
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * fragment_google_account_signin at 2130903109 is followed by a gap, after which the five
     * fragment_page fields take the consecutive values 2130903113 to 2130903117.
     */
    public static final int fragment_google_account_signin = 2130903109;
    public static final int fragment_page = 2130903113;
    public static final int fragment_page_list = 2130903114;
    public static final int fragment_page_single_text_input = 2130903115;
    public static final int fragment_page_username_password = 2130903116;
    public static final int fragment_page_webview = 2130903117;
    public static final int list_item_review = 2130903138;
    public static final int mr_media_route_chooser_dialog = 2130903145;
    public static final int mr_media_route_controller_material_dialog_b = 2130903146;
    public static final int mr_media_route_list_item = 2130903147;
    /**
     * The three select_dialog fields and support_simple_spinner_dropdown_item take 2130903172 to
     * 2130903175, the top of the range.
     */
    public static final int select_dialog_item_material = 2130903172;
    public static final int select_dialog_multichoice_material = 2130903173;
    public static final int select_dialog_singlechoice_material = 2130903174;
    public static final int support_simple_spinner_dropdown_item = 2130903175;
}
