/*
 * Gives each dimension name a fixed int value as a public static final field; there are no methods
 * and no state changes, so readers simply reference a field. Each field is a compile-time
 * constant, so the Java compiler copies its number into every class that reads it, and a changed
 * value here reaches those classes only after they are recompiled as well. The values all lie
 * between 2131296256 and 2131296439, and no two fields share a value.
 */
package com.pixplicity.wizardpager;

/**
 * Declared final so it cannot be subclassed; it still has the implicit public no-argument
 * constructor, but every member is static, so an instance would carry nothing and the fields are
 * read through the class name.
 */
public final class R$dimen {
    /**
     * Fields are ordered by name, not by value: this first one is 2131296299 while the next is
     * 2131296257. No code should treat declaration order as numeric order or work out one value
     * from a neighbour by adding or subtracting.
     */
    public static final int abc_action_bar_content_inset_material = 2131296299;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_material = 2131296258;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296330;
    public static final int abc_action_bar_navigation_padding_start_material = 2131296300;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296301;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296331;
    public static final int abc_action_bar_progress_bar_size = 2131296259;
    public static final int abc_action_bar_stacked_max_height = 2131296332;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296333;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296334;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296335;
    public static final int abc_action_button_min_height_material = 2131296336;
    public static final int abc_action_button_min_width_material = 2131296337;
    public static final int abc_action_button_min_width_overflow_material = 2131296338;
    /**
     * At 2131296256 this is the lowest value in the class even though it sits mid-list, another
     * case where values do not follow the alphabetical layout.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296339;
    public static final int abc_button_inset_vertical_material = 2131296340;
    public static final int abc_button_padding_horizontal_material = 2131296341;
    public static final int abc_button_padding_vertical_material = 2131296342;
    public static final int abc_config_prefDialogWidth = 2131296271;
    public static final int abc_control_corner_material = 2131296343;
    public static final int abc_control_inset_material = 2131296344;
    public static final int abc_control_padding_material = 2131296345;
    public static final int abc_dialog_list_padding_vertical_material = 2131296346;
    public static final int abc_dialog_min_width_major = 2131296347;
    public static final int abc_dialog_min_width_minor = 2131296348;
    public static final int abc_dialog_padding_material = 2131296349;
    public static final int abc_dialog_padding_top_material = 2131296350;
    public static final int abc_disabled_alpha_material_dark = 2131296351;
    public static final int abc_disabled_alpha_material_light = 2131296352;
    public static final int abc_dropdownitem_icon_width = 2131296353;
    public static final int abc_dropdownitem_text_padding_left = 2131296354;
    public static final int abc_dropdownitem_text_padding_right = 2131296355;
    public static final int abc_edit_text_inset_bottom_material = 2131296356;
    public static final int abc_edit_text_inset_horizontal_material = 2131296357;
    public static final int abc_edit_text_inset_top_material = 2131296358;
    public static final int abc_floating_window_z = 2131296359;
    public static final int abc_list_item_padding_horizontal_material = 2131296360;
    public static final int abc_panel_menu_list_width = 2131296361;
    public static final int abc_search_view_preferred_width = 2131296362;
    public static final int abc_search_view_text_min_width = 2131296272;
    /**
     * Its value 2131296328 falls below the surrounding text-size fields, which continue from
     * 2131296363.
     */
    public static final int abc_switch_padding = 2131296328;
    public static final int abc_text_size_body_1_material = 2131296363;
    public static final int abc_text_size_body_2_material = 2131296364;
    public static final int abc_text_size_button_material = 2131296365;
    public static final int abc_text_size_caption_material = 2131296366;
    public static final int abc_text_size_display_1_material = 2131296367;
    public static final int abc_text_size_display_2_material = 2131296368;
    public static final int abc_text_size_display_3_material = 2131296369;
    public static final int abc_text_size_display_4_material = 2131296370;
    public static final int abc_text_size_headline_material = 2131296371;
    public static final int abc_text_size_large_material = 2131296372;
    public static final int abc_text_size_medium_material = 2131296373;
    public static final int abc_text_size_menu_material = 2131296374;
    public static final int abc_text_size_small_material = 2131296375;
    public static final int abc_text_size_subhead_material = 2131296376;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296260;
    public static final int abc_text_size_title_material = 2131296377;
    public static final int abc_text_size_title_material_toolbar = 2131296261;
    /**
     * These four dialog_fixed fields hold the consecutive values 2131296273 to 2131296276,
     * directly after abc_search_view_text_min_width at 2131296272.
     */
    public static final int dialog_fixed_height_major = 2131296273;
    public static final int dialog_fixed_height_minor = 2131296274;
    public static final int dialog_fixed_width_major = 2131296275;
    public static final int dialog_fixed_width_minor = 2131296276;
    public static final int disabled_alpha_material_dark = 2131296397;
    public static final int disabled_alpha_material_light = 2131296398;
    public static final int mr_media_route_controller_art_max_height = 2131296319;
    /**
     * Holds 2131296427, well above the abc_ fields; only the step_pager fields below are higher.
     */
    public static final int page_width_max = 2131296427;
    /**
     * The three step_pager fields take 2131296437, 2131296438 and 2131296439, the top of the
     * class's range; renaming any of them breaks each reference to it at compile time.
     */
    public static final int step_pager_tab_height = 2131296437;
    public static final int step_pager_tab_spacing = 2131296438;
    public static final int step_pager_tab_width = 2131296439;
}
