package nz.org.cynorio.android.androidlinechart;

/**
 * Reference to resources.
 */
public final class R {

    /**
     * Colours.
     */
    public static final class color {
        public static final int action_bar_background = 0x7f080098;
        public static final int adsense_blue = 0x7f080099;
        public static final int adsense_blue_highlight = 0x7f08009a;
        public static final int alerts_drawer_background = 0x7f08009b;
        public static final int border_color = 0x7f0800a8;
        public static final int bright_text_color = 0x7f0800af;
        public static final int chart_color = 0x7f0800b8;
        public static final int chart_color_1 = 0x7f0800b9;
        public static final int chart_color_2 = 0x7f0800ba;
        public static final int chart_color_3 = 0x7f0800bb;
        public static final int chart_color_4 = 0x7f0800bc;
        public static final int chart_color_5 = 0x7f0800bd;
        public static final int chart_color_6 = 0x7f0800be;
        public static final int chart_color_7 = 0x7f0800bf;
        public static final int chart_color_8 = 0x7f0800c0;
        public static final int clear = 0x7f0800c2;
        public static final int common_action_bar_splitter = 0x7f0800c3;
        public static final int common_signin_btn_dark_text_default = 0x7f0800c4;
        public static final int common_signin_btn_dark_text_disabled = 0x7f0800c5;
        public static final int common_signin_btn_dark_text_focused = 0x7f0800c6;
        public static final int common_signin_btn_dark_text_pressed = 0x7f0800c7;
        public static final int common_signin_btn_default_background = 0x7f0800c8;
        public static final int common_signin_btn_light_text_default = 0x7f0800c9;
        public static final int common_signin_btn_light_text_disabled = 0x7f0800ca;
        public static final int common_signin_btn_light_text_focused = 0x7f0800cb;
        public static final int common_signin_btn_light_text_pressed = 0x7f0800cc;
        public static final int darker_divider = 0x7f0800cf;
        public static final int divider = 0x7f0800e2;
        public static final int grid_color = 0x7f0800e8;
        public static final int holo_blue_bright = 0x7f0800ed;
        public static final int holo_blue_dark = 0x7f0800ee;
        public static final int holo_blue_light = 0x7f0800ef;
        public static final int holo_green_dark = 0x7f0800f0;
        public static final int holo_green_light = 0x7f0800f1;
        public static final int holo_orange_dark = 0x7f0800f2;
        public static final int holo_orange_light = 0x7f0800f3;
        public static final int holo_purple = 0x7f0800f4;
        public static final int holo_red_dark = 0x7f0800f5;
        public static final int holo_red_light = 0x7f0800f6;
        public static final int label_color = 0x7f0800f7;
        public static final int light_grid_color = 0x7f0800f9;
        public static final int nav_drawer_background = 0x7f08010e;
        public static final int nav_drawer_item_pressed = 0x7f08010f;
        public static final int nav_drawer_item_selected = 0x7f080110;
        public static final int nav_drawer_shadow_bottom = 0x7f080111;
        public static final int nav_drawer_shadow_bottom_dark = 0x7f080112;
        public static final int nav_drawer_shadow_top = 0x7f080113;
        public static final int nav_drawer_shadow_top_dark = 0x7f080114;
        public static final int nav_drawer_text = 0x7f080115;
        public static final int nav_drawer_text_highlighted = 0x7f080116;
        public static final int negative_revenue_text = 0x7f08011c;
        public static final int no_change_revenue_text = 0x7f08011e;
        public static final int notification_count_background = 0x7f08011f;
        public static final int notification_count_background_grey = 0x7f080120;
        public static final int period_label_dark = 0x7f080122;
        public static final int period_label_light = 0x7f080123;
        public static final int play_fg_tabs = 0x7f080124;
        public static final int play_tab_strip_bottom = 0x7f080125;
        public static final int play_tab_strip_side = 0x7f080126;
        public static final int positive_revenue_text = 0x7f080127;
        public static final int scorecard_border_color = 0x7f080138;
        public static final int scorecard_border_shadow_color = 0x7f080139;
        public static final int scorecard_color = 0x7f08013a;
        public static final int shadow_color = 0x7f08013f;
        public static final int shadow_gradient_color_bottom = 0x7f080140;
        public static final int shadow_gradient_color_up = 0x7f080141;
        public static final int text_shadow_white = 0x7f08014c;
        public static final int widget_dark_grey = 0x7f080162;
        public static final int widget_light_grey = 0x7f080164;
        public static final int window_background = 0x7f080167;
        public static final int user_info = 0x7f080153;
    }
}
