/*
 * Holds int ids for views as public static final fields, with no methods or instance state, and
 * callers use them wherever an int view id is expected. Most fields are constant variables whose
 * values are copied into referencing code at compile time. Eleven are blank finals given their
 * values by the static block at the end, so those are read from this class at run time. Some names
 * match fields in the layout and string id classes but hold different values, for example
 * hours_label.
 */
package nz.org.cynorio.android.custompreference;

/**
 * View id constants of this library.
 */
public final class ViewIds {
    /**
     * action0 is 2131689843, higher than most fields that follow it, such as action_bar at
     * 2131689601. Values here are not sorted, so a new field's position in the list says nothing
     * about its value.
     */
    public static final int action0 = 2131689843;
    public static final int action_bar = 2131689601;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689600;
    public static final int action_bar_root = 2131689596;
    public static final int action_bar_spinner = 2131689474;
    public static final int action_bar_subtitle = 2131689573;
    public static final int action_bar_title = 2131689572;
    public static final int action_context_bar = 2131689602;
    public static final int action_divider = 2131689847;
    public static final int action_menu_divider = 2131689475;
    public static final int action_menu_presenter = 2131689476;
    public static final int action_mode_bar = 2131689598;
    public static final int action_mode_bar_stub = 2131689597;
    public static final int action_mode_close_button = 2131689574;
    public static final int activity_chooser_view_content = 2131689575;
    public static final int alertTitle = 2131689585;
    public static final int always = 2131689535;
    public static final int ampm_hitspace = 2131689888;
    public static final int ampm_label = 2131689889;
    public static final int animator = 2131689654;
    public static final int beginning = 2131689528;
    public static final int buttonPanel = 2131689591;
    /**
     * Blank final, set to 2131689655 in the static block. Because it is not a constant expression,
     * code that dispatches on view ids with a switch cannot give this field its own case label and
     * must compare it with if-else.
     */
    public static final int calendar_color_view;
    public static final int cancel_action = 2131689844;
    /**
     * cancel_button (2131689690) and set_button (2131689692) are both assigned in the static
     * block. divider_2, at 2131689691, is also a static-block field and lies between them in
     * value.
     */
    public static final int cancel_button;
    public static final int center_view = 2131689883;
    public static final int checkbox = 2131689593;
    public static final int chronometer = 2131689849;
    public static final int clear_search = 2131689924;
    public static final int collapseActionView = 2131689536;
    /**
     * color_picker, color_picker_swatch and color_picker_checkmark are set in the static block to
     * 2131689644, 2131689645 and 2131689646. The checkmark field is declared before the swatch
     * field but has the higher value.
     */
    public static final int color_picker;
    public static final int color_picker_checkmark;
    public static final int color_picker_swatch;
    public static final int contentPanel = 2131689586;
    public static final int custom = 2131689590;
    public static final int customPanel = 2131689589;
    public static final int date = 2131689695;
    /**
     * datePickerEnd is 2131689715 and datePickerStart is 2131689713, both set in the static block.
     * textView2, at 2131689714, falls between them.
     */
    public static final int datePickerEnd;
    public static final int datePickerStart;
    public static final int date_keyboard = 2131689481;
    public static final int date_month_int = 2131689482;
    public static final int date_picker = 2131689688;
    public static final int date_picker_day = 2131689652;
    public static final int date_picker_header = 2131689648;
    public static final int date_picker_month = 2131689651;
    public static final int date_picker_month_and_day = 2131689650;
    public static final int date_picker_year = 2131689653;
    public static final int date_text = 2131689693;
    public static final int day_picker_selected_date_layout = 2131689649;
    public static final int decimal = 2131689860;
    public static final int decimal_separator = 2131689859;
    public static final int decor_content_parent = 2131689599;
    public static final int default_activity_button = 2131689578;
    public static final int delete = 2131689697;
    public static final int dialog = 2131689542;
    public static final int disableHome = 2131689501;
    public static final int divider = 2131689619;
    /**
     * divider_1 gets 2131689689 in the static block. The plain divider field above is a
     * compile-time constant with the unrelated value 2131689619.
     */
    public static final int divider_1;
    public static final int divider_2;
    public static final int done = 2131689647;
    public static final int done_button = 2131689894;
    public static final int dropdown = 2131689543;
    public static final int edit_query = 2131689603;
    public static final int empty_item = 2131689716;
    public static final int end = 2131689520;
    public static final int endCount = 2131689909;
    public static final int endDate = 2131689911;
    public static final int endGroup = 2131689907;
    public static final int endSpinner = 2131689908;
    public static final int end_padder = 2131689853;
    public static final int error = 2131689862;
    public static final int expand_activities_button = 2131689576;
    public static final int expanded_menu = 2131689592;
    public static final int expiration_picker = 2131689717;
    public static final int expiration_seperator = 2131689718;
    public static final int first = 2131689789;
    public static final int fourth = 2131689792;
    public static final int freqSpinner = 2131689895;
    public static final int header = 2131689725;
    /**
     * From hms_picker at 2131689779 to seconds_label at 2131689788, ten ids run one apart:
     * hms_text, hours_ones, hours_label, then the minutes and seconds tens, ones and label fields.
     * hours_tens is not in this run and sits at 2131689917.
     */
    public static final int hms_picker = 2131689779;
    public static final int hms_text = 2131689780;
    public static final int home = 2131689483;
    public static final int homeAsUp = 2131689502;
    public static final int horizontal_scroll_view = 2131689856;
    public static final int hour_space = 2131689884;
    public static final int hours = 2131689885;
    /**
     * hours_label here is 2131689782, while the string id class uses the same name for 2131165250.
     * minutes_label and seconds_label differ in the same way, so the right class must be chosen
     * even though either compiles.
     */
    public static final int hours_label = 2131689782;
    public static final int hours_ones = 2131689781;
    public static final int hours_seperator = 2131689918;
    public static final int hours_tens = 2131689917;
    public static final int icon = 2131689580;
    public static final int ifRoom = 2131689537;
    public static final int image = 2131689577;
    public static final int info = 2131689852;
    public static final int interval = 2131689900;
    public static final int intervalGroup = 2131689898;
    public static final int intervalPostText = 2131689901;
    public static final int intervalPreText = 2131689899;
    /**
     * key_left, key_middle and key_right are consecutive at 2131689913 to 2131689915.
     */
    public static final int key_left = 2131689913;
    public static final int key_middle = 2131689914;
    public static final int key_right = 2131689915;
    public static final int keyboard_indicator = 2131689698;
    public static final int keyboard_pager = 2131689699;
    public static final int label = 2131689772;
    public static final int line = 2131689893;
    public static final int line1 = 2131689848;
    public static final int line3 = 2131689851;
    public static final int listMode = 2131689498;
    public static final int list_item = 2131689579;
    public static final int location = 2131689922;
    public static final int media_actions = 2131689846;
    public static final int middle = 2131689529;
    public static final int minus_label = 2131689861;
    public static final int minutes = 2131689887;
    public static final int minutes_label = 2131689785;
    public static final int minutes_ones = 2131689784;
    public static final int minutes_space = 2131689886;
    public static final int minutes_tens = 2131689783;
    public static final int month = 2131689694;
    public static final int monthGroup = 2131689904;
    public static final int month_text_view = 2131689656;
    public static final int multiply = 2131689547;
    public static final int never = 2131689538;
    public static final int none = 2131689503;
    public static final int normal = 2131689499;
    public static final int number = 2131689858;
    /**
     * Blank final set to 2131689854 in the static block, one below number_view_container at
     * 2131689855. number_text and number follow at 2131689857 and 2131689858.
     */
    public static final int number_picker;
    public static final int number_text = 2131689857;
    public static final int number_view_container = 2131689855;
    public static final int numbers_key = 2131689490;
    public static final int options = 2131689897;
    public static final int parentPanel = 2131689582;
    public static final int postEndCount = 2131689910;
    public static final int progress_circular = 2131689492;
    public static final int progress_horizontal = 2131689493;
    public static final int radio = 2131689595;
    /**
     * repeatMonthlyByNthDayOfMonth and repeatMonthlyByNthDayOfTheWeek are 2131689905 and
     * 2131689906. monthGroup is one lower at 2131689904.
     */
    public static final int repeatMonthlyByNthDayOfMonth = 2131689905;
    public static final int repeatMonthlyByNthDayOfTheWeek = 2131689906;
    public static final int repeat_switch = 2131689896;
    public static final int screen = 2131689548;
    public static final int scrollView = 2131689587;
    public static final int scrollView1 = 2131689711;
    public static final int searchBox = 2131689923;
    public static final int search_badge = 2131689605;
    public static final int search_bar = 2131689604;
    public static final int search_button = 2131689606;
    public static final int search_close_btn = 2131689611;
    public static final int search_edit_frame = 2131689607;
    public static final int search_go_btn = 2131689613;
    public static final int search_mag_icon = 2131689608;
    public static final int search_plate = 2131689609;
    public static final int search_src_text = 2131689610;
    public static final int search_voice_btn = 2131689614;
    public static final int second = 2131689790;
    public static final int seconds_label = 2131689788;
    public static final int seconds_ones = 2131689787;
    public static final int seconds_tens = 2131689786;
    public static final int select_dialog_listview = 2131689615;
    public static final int separator = 2131689701;
    public static final int set_button;
    public static final int shortcut = 2131689594;
    public static final int showCustom = 2131689504;
    public static final int showHome = 2131689505;
    public static final int showTitle = 2131689506;
    public static final int spinner_item = 2131689912;
    public static final int split_action_bar = 2131689496;
    /**
     * src_atop, src_in and src_over run from 2131689549 to 2131689551. multiply at 2131689547 and
     * screen at 2131689548 come just before them in value.
     */
    public static final int src_atop = 2131689549;
    public static final int src_in = 2131689550;
    public static final int src_over = 2131689551;
    public static final int status_bar_latest_event_content = 2131689845;
    public static final int submit_area = 2131689612;
    public static final int tabMode = 2131689500;
    public static final int text = 2131689761;
    public static final int text2 = 2131689850;
    public static final int textSpacerNoButtons = 2131689588;
    public static final int textView1 = 2131689712;
    public static final int textView2 = 2131689714;
    public static final int third = 2131689791;
    public static final int time = 2131689773;
    /**
     * time_display is 2131689882, and center_view, hour_space, hours, minutes_space, minutes,
     * ampm_hitspace and ampm_label continue one apart up to 2131689889.
     */
    public static final int time_display = 2131689882;
    public static final int time_display_background = 2131689891;
    public static final int time_offset = 2131689921;
    public static final int time_picker = 2131689892;
    public static final int time_picker_dialog = 2131689890;
    public static final int time_zone = 2131689920;
    public static final int timer_time_text = 2131689916;
    public static final int timezonelist = 2131689925;
    public static final int title = 2131689581;
    public static final int title_template = 2131689584;
    public static final int topPanel = 2131689583;
    public static final int up = 2131689497;
    public static final int useLogo = 2131689507;
    public static final int value = 2131689919;
    public static final int weekGroup = 2131689902;
    public static final int weekGroup2 = 2131689903;
    public static final int withText = 2131689539;
    public static final int wrap_content = 2131689546;
    /**
     * year_label is 2131689696, directly after month at 2131689694 and date at 2131689695 in
     * value, though those fields are far apart in the list.
     */
    public static final int year_label = 2131689696;

    static {
        // Runs once at class initialisation. Each of the eleven blank finals declared above needs
        // exactly one assignment here: a missing or second assignment is a compile error, and
        // until this block runs the fields are not yet set.
        calendar_color_view = 2131689655;
        cancel_button = 2131689690;
        color_picker = 2131689644;
        color_picker_checkmark = 2131689646;
        color_picker_swatch = 2131689645;
        datePickerEnd = 2131689715;
        datePickerStart = 2131689713;
        divider_1 = 2131689689;
        divider_2 = 2131689691;
        number_picker = 2131689854;
        set_button = 2131689692;
    }
}
