/*
 * Holds int ids for layout resources as public static final fields, with no methods or instance
 * state, and callers pass these values wherever an int layout id is taken. Most fields are
 * constant variables set in their declarations, so their values are copied into calling code at
 * compile time. Four are blank finals assigned in the static block at the end, and those are read
 * from this class at run time once it is initialised.
 */
package nz.org.cynorio.android.custompreference;

/**
 * Layout resource id constants of this library.
 */
public final class LayoutIds {
    /**
     * The abc_ entries rise by exactly one per line, from 2130903040 here to 2130903064 at
     * abc_simple_dropdown_hint. Values keep rising down the whole list but with gaps, such as the
     * jump from 2130903064 to 2130903073 at activity_test.
     */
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
     * A name may also appear in the view id class (time_picker_dialog does), but each value
     * belongs to its own class. Passing a layout id where a view id is expected still compiles,
     * because both are plain ints.
     */
    public static final int activity_test = 2130903073;
    /**
     * Declared without a value, so this is not a compile-time constant. It cannot be a switch case
     * label or an annotation value, while calendar_date_picker_dialog below can. The static block
     * sets it to 2130903075, and calendar_color_picker_swatch to 2130903076.
     */
    public static final int calendar_color_picker_dialog;
    public static final int calendar_color_picker_swatch;
    public static final int calendar_date_picker_dialog = 2130903077;
    public static final int calendar_date_picker_done_button = 2130903078;
    public static final int calendar_date_picker_header_view = 2130903079;
    public static final int calendar_date_picker_selected_date = 2130903080;
    public static final int calendar_date_picker_view_animator = 2130903081;
    public static final int calendar_grid_item_color = 2130903082;
    public static final int calendar_year_label_text_view = 2130903083;
    public static final int date_picker_dialog = 2130903095;
    public static final int date_picker_view = 2130903096;
    /**
     * Another blank final, given 2130903099 in the static block, which fits between
     * date_picker_view at 2130903096 and empty_time_zone_item at 2130903100.
     */
    public static final int dual_date;
    public static final int empty_time_zone_item = 2130903100;
    public static final int expiration_picker_dialog = 2130903101;
    public static final int expiration_picker_view = 2130903102;
    public static final int hms_picker_dialog = 2130903123;
    public static final int hms_picker_view = 2130903124;
    /**
     * keyboard through keyboard_with_header take 2130903125 to 2130903130, one apart. The block
     * begins just after hms_picker_view at 2130903124.
     */
    public static final int keyboard = 2130903125;
    public static final int keyboard_right_drawable = 2130903126;
    public static final int keyboard_right_drawable_with_header = 2130903127;
    public static final int keyboard_text = 2130903128;
    public static final int keyboard_text_with_header = 2130903129;
    public static final int keyboard_with_header = 2130903130;
    public static final int notification_media_action = 2130903150;
    public static final int notification_media_cancel_action = 2130903151;
    public static final int notification_template_big_media = 2130903152;
    public static final int notification_template_big_media_narrow = 2130903153;
    public static final int notification_template_lines = 2130903154;
    public static final int notification_template_media = 2130903155;
    public static final int notification_template_part_chronometer = 2130903156;
    public static final int notification_template_part_time = 2130903157;
    /**
     * Set in the static block to 2130903158, one below number_picker_view. Callers read this field
     * at run time, so a changed value here reaches them without their recompilation, unlike the
     * constant fields around it.
     */
    public static final int number_picker_dialog;
    public static final int number_picker_view = 2130903159;
    public static final int radial_time_header_label = 2130903166;
    public static final int radial_time_picker_dialog = 2130903167;
    public static final int recurrencepicker = 2130903168;
    public static final int recurrencepicker_end_text = 2130903169;
    public static final int recurrencepicker_freq_item = 2130903170;
    public static final int select_dialog_item_material = 2130903172;
    public static final int select_dialog_multichoice_material = 2130903173;
    public static final int select_dialog_singlechoice_material = 2130903174;
    public static final int support_simple_spinner_dropdown_item = 2130903175;
    public static final int three_keys_view = 2130903176;
    public static final int three_keys_view_leftright = 2130903177;
    public static final int three_keys_view_right_drawable = 2130903178;
    public static final int three_keys_view_text = 2130903179;
    public static final int time_picker_dialog = 2130903180;
    public static final int time_picker_view = 2130903181;
    public static final int time_zone_filter_item = 2130903182;
    public static final int time_zone_item = 2130903183;
    /**
     * At 2130903184 this is the highest value in the class, because values increase with each line
     * from the top.
     */
    public static final int timezonepickerview = 2130903184;

    static {
        // Runs once when the class is first initialised. Each of the four blank finals must be
        // assigned exactly once here, so deleting an assignment or adding a second one is a
        // compile error.
        calendar_color_picker_dialog = 2130903075;
        calendar_color_picker_swatch = 2130903076;
        dual_date = 2130903099;
        number_picker_dialog = 2130903158;
    }
}
