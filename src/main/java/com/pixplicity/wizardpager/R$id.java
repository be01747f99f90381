/*
 * Assigns a fixed int value to each id name as a public static final field, with no methods or
 * mutable state. The names mix camelCase and underscore styles and must be referenced exactly as
 * spelled. As compile-time constants, these values are inlined by the Java compiler into reading
 * classes and may serve as switch case labels, which need constant expressions; a value changed
 * here reaches readers only once they are recompiled. Values span 2131689472 to 2131689842.
 */
package com.pixplicity.wizardpager;

/**
 * A final class holding only static fields, so nothing is gained by creating an instance and every
 * use goes through the class name.
 */
public final class R$id {
    /**
     * Declaration order is alphabetical by name, not by value: accountName is 2131689733 while the
     * next field, action_bar, is 2131689601, so neighbouring fields cannot be assumed to hold
     * adjacent numbers.
     */
    public static final int accountName = 2131689733;
    public static final int action_bar = 2131689601;
    /**
     * At 2131689472 this is the smallest value in the class.
     */
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689600;
    public static final int action_bar_root = 2131689596;
    public static final int action_bar_spinner = 2131689474;
    public static final int action_bar_subtitle = 2131689573;
    public static final int action_bar_title = 2131689572;
    public static final int action_context_bar = 2131689602;
    public static final int action_menu_divider = 2131689475;
    public static final int action_menu_presenter = 2131689476;
    public static final int action_mode_bar = 2131689598;
    public static final int action_mode_bar_stub = 2131689597;
    public static final int action_mode_close_button = 2131689574;
    public static final int activity_chooser_view_content = 2131689575;
    public static final int adjust_height = 2131689530;
    public static final int adjust_width = 2131689531;
    public static final int alertTitle = 2131689585;
    /**
     * Names such as always, never, none and normal are ordinary field names here; the code gives
     * them no meaning beyond their int value, 2131689535 in this case.
     */
    public static final int always = 2131689535;
    public static final int art = 2131689836;
    public static final int beginning = 2131689528;
    public static final int book_now = 2131689561;
    public static final int buttonPanel = 2131689591;
    public static final int buttons = 2131689840;
    public static final int buyButton = 2131689558;
    public static final int buy_now = 2131689562;
    public static final int buy_with_google = 2131689563;
    public static final int cast_notification_id = 2131689479;
    public static final int checkbox = 2131689593;
    public static final int classic = 2131689565;
    public static final int collapseActionView = 2131689536;
    public static final int contentPanel = 2131689586;
    public static final int custom = 2131689590;
    public static final int customPanel = 2131689589;
    public static final int decor_content_parent = 2131689599;
    public static final int default_activity_button = 2131689578;
    public static final int default_control_frame = 2131689835;
    public static final int dialog = 2131689542;
    public static final int disableHome = 2131689501;
    public static final int disconnect = 2131689841;
    public static final int donate_with_google = 2131689564;
    public static final int dropdown = 2131689543;
    public static final int edit_query = 2131689603;
    public static final int end = 2131689520;
    public static final int expand_activities_button = 2131689576;
    public static final int expanded_menu = 2131689592;
    public static final int grayscale = 2131689566;
    public static final int holo_dark = 2131689552;
    public static final int holo_light = 2131689553;
    public static final int home = 2131689483;
    public static final int homeAsUp = 2131689502;
    public static final int hybrid = 2131689532;
    public static final int icon = 2131689580;
    public static final int ifRoom = 2131689537;
    public static final int image = 2131689577;
    /**
     * input takes 2131689763 and inputCaption takes 2131689762; the username and password pairs
     * follow the same pattern, each caption one below its field, with webView right after at
     * 2131689768.
     */
    public static final int input = 2131689763;
    public static final int inputCaption = 2131689762;
    public static final int listMode = 2131689498;
    public static final int list_item = 2131689579;
    public static final int match_parent = 2131689560;
    /**
     * media_route_list at 2131689830 opens a gapless run up to stop at 2131689842 that also covers
     * title_bar, route_name, settings, art, play_pause and the other fields in between.
     */
    public static final int media_route_control_frame = 2131689834;
    public static final int media_route_list = 2131689830;
    public static final int middle = 2131689529;
    public static final int monochrome = 2131689567;
    public static final int multiply = 2131689547;
    public static final int never = 2131689538;
    public static final int none = 2131689503;
    public static final int normal = 2131689499;
    public static final int parentPanel = 2131689582;
    public static final int password = 2131689767;
    public static final int passwordCaption = 2131689766;
    public static final int play_pause = 2131689837;
    public static final int production = 2131689554;
    public static final int progress_circular = 2131689492;
    public static final int progress_horizontal = 2131689493;
    public static final int radio = 2131689595;
    public static final int route_name = 2131689832;
    public static final int sandbox = 2131689555;
    public static final int satellite = 2131689533;
    public static final int screen = 2131689548;
    public static final int scrollView = 2131689587;
    /**
     * The search_ fields and submit_area together fill the run 2131689604 to 2131689614 without
     * gaps, starting at search_bar rather than at search_badge, which comes first by name.
     */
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
    public static final int select_dialog_listview = 2131689615;
    public static final int selectionDetails = 2131689559;
    public static final int settings = 2131689833;
    public static final int shortcut = 2131689594;
    public static final int showCustom = 2131689504;
    public static final int showHome = 2131689505;
    public static final int showTitle = 2131689506;
    public static final int signinButton = 2131689734;
    public static final int slide = 2131689508;
    public static final int split_action_bar = 2131689496;
    public static final int src_atop = 2131689549;
    public static final int src_in = 2131689550;
    public static final int src_over = 2131689551;
    /**
     * stop holds 2131689842, the largest value in the class, and sits next to disconnect at
     * 2131689841 and buttons at 2131689840 in value though not in position.
     */
    public static final int stop = 2131689842;
    public static final int strict_sandbox = 2131689556;
    public static final int submit_area = 2131689612;
    public static final int subtitle = 2131689839;
    public static final int tabMode = 2131689500;
    public static final int terrain = 2131689534;
    public static final int test = 2131689557;
    public static final int text = 2131689761;
    public static final int textSpacerNoButtons = 2131689588;
    public static final int text_wrapper = 2131689838;
    public static final int title = 2131689581;
    public static final int title_bar = 2131689831;
    public static final int title_template = 2131689584;
    public static final int topPanel = 2131689583;
    public static final int up = 2131689497;
    public static final int useLogo = 2131689507;
    public static final int username = 2131689765;
    public static final int usernameCaption = 2131689764;
    public static final int webView = 2131689768;
    public static final int withText = 2131689539;
    /**
     * The last field by name; its value 2131689546 lies near the lower end of the class's range,
     * so the end of the list is not its numeric end.
     */
    public static final int wrap_content = 2131689546;
}
