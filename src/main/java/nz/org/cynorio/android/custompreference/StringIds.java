/*
 * Holds int ids for string resources as public static final fields, with no methods or instance
 * state. Values do not follow list order, so a value cannot be inferred from where a field sits.
 * Most fields are constant variables copied into callers at compile time. Six are blank finals
 * assigned in the static block at the end and read at run time.
 */
package nz.org.cynorio.android.custompreference;

/**
 * String resource id constants of this library.
 */
public final class StringIds {
    public static final int abc_action_bar_home_description = 2131165184;
    /**
     * This entry is 2131165311, while the field above it is 2131165184 and
     * abc_action_bar_up_description two lines below is 2131165185. A new id therefore cannot be
     * derived from its neighbours in the list.
     */
    public static final int abc_action_bar_home_description_format = 2131165311;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165312;
    public static final int abc_action_bar_up_description = 2131165185;
    public static final int abc_action_menu_overflow_description = 2131165186;
    public static final int abc_action_mode_done = 2131165187;
    public static final int abc_activity_chooser_view_see_all = 2131165188;
    public static final int abc_activitychooserview_choose_application = 2131165189;
    public static final int abc_search_hint = 2131165313;
    public static final int abc_searchview_description_clear = 2131165190;
    public static final int abc_searchview_description_query = 2131165191;
    public static final int abc_searchview_description_search = 2131165192;
    public static final int abc_searchview_description_submit = 2131165193;
    public static final int abc_searchview_description_voice = 2131165194;
    public static final int abc_shareactionprovider_share_with = 2131165195;
    public static final int abc_shareactionprovider_share_with_application = 2131165196;
    public static final int abc_toolbar_collapse_description = 2131165314;
    public static final int acessibility_recurrence_choose_end_date_description = 2131165268;
    public static final int action_settings = 2131165329;
    public static final int ampm_circle_radius_multiplier = 2131165336;
    public static final int circle_radius_multiplier = 2131165369;
    public static final int circle_radius_multiplier_24HourMode = 2131165370;
    /**
     * First of six blank finals in this class, set to 2131165377 by the static block. Like the
     * others, it cannot appear where Java needs a constant expression, such as a switch case
     * label. color_swatch_description and color_swatch_description_selected follow at 2131165379
     * and 2131165380.
     */
    public static final int color_picker_default_title;
    public static final int color_swatch_description;
    public static final int color_swatch_description_selected;
    public static final int count = 2131165384;
    public static final int day_c = 2131165269;
    public static final int day_of_week_label_typeface = 2131165270;
    public static final int day_picker_description = 2131165271;
    public static final int deleted_key = 2131165272;
    public static final int done_label = 2131165273;
    public static final int endByDate = 2131165274;
    public static final int end_date = 2131165506;
    public static final int every_weekday = 2131165275;
    public static final int expiration_picker_seperator = 2131165276;
    public static final int hello_world = 2131165537;
    public static final int hint_time_zone_search = 2131165277;
    /**
     * hms_picker_hours_label through hms_picker_seconds_label take 2131165247 to 2131165249. These
     * are lower than hint_time_zone_search just above at 2131165277.
     */
    public static final int hms_picker_hours_label = 2131165247;
    public static final int hms_picker_minutes_label = 2131165248;
    public static final int hms_picker_seconds_label = 2131165249;
    public static final int hour_picker_description = 2131165278;
    /**
     * The view id class also has a field named hours_label, with value 2131689782. minutes_label
     * and seconds_label are duplicated the same way, and since all are plain ints the wrong class
     * still compiles.
     */
    public static final int hours_label = 2131165250;
    public static final int hours_label_description = 2131165251;
    public static final int item_is_selected = 2131165279;
    /**
     * max_error, min_error and min_max_error receive 2131165280 to 2131165282 in the static block.
     * These fill the gap between item_is_selected at 2131165279 and minute_picker_description at
     * 2131165283.
     */
    public static final int max_error;
    public static final int min_error;
    public static final int min_max_error;
    public static final int minute_picker_description = 2131165283;
    public static final int minutes_label = 2131165252;
    public static final int minutes_label_description = 2131165253;
    public static final int month_c = 2131165284;
    public static final int monthly = 2131165285;
    public static final int no_results_found = 2131165286;
    public static final int number_delete = 2131165254;
    public static final int number_picker_minus_label = 2131165255;
    public static final int number_picker_plus_minus = 2131165256;
    public static final int number_picker_seperator = 2131165257;
    /**
     * The three numbers_radius_multiplier ids run from 2131166537 to 2131166539. They sit far
     * above nearby entries, such as number_picker_seperator at 2131165257.
     */
    public static final int numbers_radius_multiplier_inner = 2131166537;
    public static final int numbers_radius_multiplier_normal = 2131166538;
    public static final int numbers_radius_multiplier_outer = 2131166539;
    public static final int palestine_display_name = 2131165287;
    public static final int picker_cancel = 2131165258;
    public static final int picker_set = 2131165259;
    public static final int radial_numbers_typeface = 2131165288;
    public static final int recurrence_end_continously = 2131165289;
    public static final int recurrence_end_count_label = 2131165290;
    public static final int recurrence_end_date = 2131165291;
    public static final int recurrence_end_date_label = 2131165292;
    public static final int recurrence_month_pattern_by_day = 2131165293;
    public static final int sans_serif = 2131165294;
    public static final int save_label = 2131165295;
    public static final int searchview_description_clear = 2131165296;
    public static final int seconds_label = 2131165260;
    public static final int seconds_label_description = 2131165261;
    public static final int select_day = 2131165297;
    public static final int select_hours = 2131165298;
    public static final int select_minutes = 2131165299;
    public static final int select_year = 2131165300;
    public static final int selection_radius_multiplier = 2131166613;
    public static final int start_date = 2131166641;
    public static final int status_bar_notification_info_overflow = 2131166643;
    public static final int switch_off = 2131165301;
    public static final int switch_on = 2131165302;
    /**
     * text_size_multiplier_inner through _outer take 2131166648 to 2131166650, again one apart.
     */
    public static final int text_size_multiplier_inner = 2131166648;
    public static final int text_size_multiplier_normal = 2131166649;
    public static final int text_size_multiplier_outer = 2131166650;
    public static final int time_picker_00_label = 2131165262;
    public static final int time_picker_30_label = 2131165263;
    public static final int time_picker_ampm_label = 2131165264;
    public static final int time_picker_time_seperator = 2131165265;
    public static final int time_placeholder = 2131165303;
    public static final int time_separator = 2131165304;
    public static final int timer_delete = 2131165266;
    public static final int title_activity_settings = 2131166654;
    public static final int title_activity_test = 2131166655;
    /**
     * update_end_call_count and update_end_call_summary are consecutive at 2131166675 and
     * 2131166676, well above year_c at 2131165305 on the line after.
     */
    public static final int update_end_call_count = 2131166675;
    public static final int update_end_call_summary = 2131166676;
    public static final int year_c = 2131165305;
    public static final int year_picker_description = 2131165306;
    public static final int yearly_plain = 2131165307;

    static {
        // Runs once during class initialisation. Each of the six blank finals must be set exactly
        // once here, so removing or duplicating an assignment stops compilation.
        color_picker_default_title = 2131165377;
        color_swatch_description = 2131165379;
        color_swatch_description_selected = 2131165380;
        max_error = 2131165280;
        min_error = 2131165281;
        min_max_error = 2131165282;
    }
}
