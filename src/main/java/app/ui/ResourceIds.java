/*
 * Holds integer identifiers for dimension, view and action-mode resources as public static final
 * int constants grouped into three nested classes, each read by referring to the field by name.
 * Every field is a constant initialized with a literal, so the Java compiler copies its value into
 * each class that reads it. A changed value therefore takes effect there only after that class is
 * recompiled. The fields can also serve as case labels in a switch.
 */
package app.ui;

/**
 * Resource identifiers for views, dimensions and action modes.
 */
public final class ResourceIds {

    /**
     * The field order here does not follow the numeric values: menu_item_size sits second but
     * holds a value above every abc_ entry. Nothing may rely on declaration order matching value
     * order.
     */
    public static final class DimenIds {

        public static final int abc_action_bar_default_height_material = 2131427331;
        public static final int menu_item_size = 2131427611;
        public static final int abc_action_bar_progress_bar_size = 2131427332;
        public static final int abc_text_size_subtitle_material_toolbar = 2131427333;
        public static final int abc_text_size_title_material_toolbar = 2131427334;
        public static final int abc_config_prefDialogWidth = 2131427336;
        public static final int abc_dialog_min_width_major = 2131427341;
        public static final int abc_dialog_min_width_minor = 2131427342;
        public static final int abc_action_bar_default_padding_end_material = 2131427345;
        public static final int abc_alert_dialog_button_bar_height = 2131427330;
        public static final int abc_dialog_fixed_height_major = 2131427337;
        public static final int abc_dialog_fixed_height_minor = 2131427338;
        public static final int abc_dialog_fixed_width_major = 2131427339;
        public static final int abc_dialog_fixed_width_minor = 2131427340;
        public static final int abc_action_bar_default_padding_start_material = 2131427346;
        public static final int abc_action_bar_content_inset_material = 2131427343;
        public static final int abc_action_bar_content_inset_with_nav = 2131427344;
        public static final int materialize_screen_edge = 2131427362;
        public static final int abc_switch_padding = 2131427381;
        public static final int notification_right_side_padding_top = 2131427380;
        public static final int notification_content_margin_start = 2131427382;
        public static final int notification_main_column_padding_top = 2131427383;
        public static final int notification_media_narrow_margin = 2131427384;
        public static final int tool_bar_top_padding = 2131427385;
        public static final int abc_action_bar_elevation_material = 2131427386;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131427387;
        public static final int abc_action_bar_overflow_padding_end_material = 2131427388;
        public static final int abc_action_bar_overflow_padding_start_material = 2131427389;
        public static final int abc_action_bar_stacked_max_height = 2131427390;
        public static final int abc_action_bar_stacked_tab_max_width = 2131427391;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131427392;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131427393;
        public static final int abc_action_button_min_height_material = 2131427394;
        public static final int abc_action_button_min_width_material = 2131427395;
        public static final int abc_action_button_min_width_overflow_material = 2131427396;
        public static final int abc_button_inset_horizontal_material = 2131427397;
        public static final int abc_button_inset_vertical_material = 2131427398;
        public static final int abc_button_padding_horizontal_material = 2131427399;
        public static final int abc_button_padding_vertical_material = 2131427400;
        public static final int abc_cascading_menus_min_smallest_width = 2131427401;
        public static final int abc_control_corner_material = 2131427402;
        public static final int abc_control_inset_material = 2131427403;
        public static final int abc_control_padding_material = 2131427404;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131427405;
        public static final int abc_dialog_list_padding_top_no_title = 2131427406;
        public static final int abc_dialog_padding_material = 2131427407;
        public static final int abc_dialog_padding_top_material = 2131427408;
        public static final int abc_dialog_title_divider_material = 2131427409;
        public static final int abc_disabled_alpha_material_dark = 2131427410;
        public static final int abc_disabled_alpha_material_light = 2131427411;
        public static final int abc_dropdownitem_icon_width = 2131427412;
        public static final int abc_dropdownitem_text_padding_left = 2131427413;
        public static final int abc_dropdownitem_text_padding_right = 2131427414;
        public static final int abc_edit_text_inset_bottom_material = 2131427415;
        public static final int abc_edit_text_inset_horizontal_material = 2131427416;
        public static final int abc_edit_text_inset_top_material = 2131427417;
        public static final int abc_floating_window_z = 2131427418;
        public static final int abc_list_item_padding_horizontal_material = 2131427419;
        public static final int abc_panel_menu_list_width = 2131427420;
        public static final int abc_progress_bar_height_material = 2131427421;
        public static final int abc_search_view_preferred_height = 2131427422;
        public static final int abc_search_view_preferred_width = 2131427423;
        public static final int abc_seekbar_track_background_height_material = 2131427424;
        public static final int abc_seekbar_track_progress_height_material = 2131427425;
        public static final int abc_select_dialog_padding_start_material = 2131427426;
        public static final int abc_text_size_body_1_material = 2131427427;
        public static final int abc_text_size_body_2_material = 2131427428;
        public static final int abc_text_size_button_material = 2131427429;
        public static final int abc_text_size_caption_material = 2131427430;
        public static final int abc_text_size_display_1_material = 2131427431;
        public static final int abc_text_size_display_2_material = 2131427432;
        public static final int abc_text_size_display_3_material = 2131427433;
        public static final int abc_text_size_display_4_material = 2131427434;
        public static final int abc_text_size_headline_material = 2131427435;
        public static final int abc_text_size_large_material = 2131427436;
        public static final int abc_text_size_medium_material = 2131427437;
        public static final int abc_text_size_menu_header_material = 2131427438;
        public static final int abc_text_size_menu_material = 2131427439;
        public static final int abc_text_size_small_material = 2131427440;
        public static final int abc_text_size_subhead_material = 2131427441;
        public static final int abc_text_size_title_material = 2131427442;
        public static final int compat_button_inset_horizontal_material = 2131427523;
        public static final int compat_button_inset_vertical_material = 2131427524;
        public static final int compat_button_padding_horizontal_material = 2131427525;
        public static final int compat_button_padding_vertical_material = 2131427526;
        public static final int compat_control_corner_material = 2131427527;
        public static final int disabled_alpha_material_dark = 2131427558;
        public static final int disabled_alpha_material_light = 2131427559;
        public static final int fastscroll_default_thickness = 2131427570;
        public static final int fastscroll_margin = 2131427571;
        public static final int fastscroll_minimum_range = 2131427572;
        public static final int highlight_alpha_material_colored = 2131427573;
        public static final int highlight_alpha_material_dark = 2131427574;
        public static final int highlight_alpha_material_light = 2131427575;
        public static final int hint_alpha_material_dark = 2131427576;
        public static final int hint_alpha_material_light = 2131427577;
        public static final int hint_pressed_alpha_material_dark = 2131427578;
        public static final int hint_pressed_alpha_material_light = 2131427579;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427580;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131427581;
        public static final int item_touch_helper_swipe_escape_velocity = 2131427582;
        public static final int materialize_avatar = 2131427583;
        public static final int materialize_baseline_grid = 2131427584;
        public static final int materialize_baseline_grid_small = 2131427585;
        public static final int materialize_baseline_grid_x10 = 2131427586;
        public static final int materialize_baseline_grid_x2 = 2131427587;
        public static final int materialize_baseline_grid_x3 = 2131427588;
        public static final int materialize_baseline_grid_x4 = 2131427589;
        public static final int materialize_baseline_grid_x5 = 2131427590;
        public static final int materialize_baseline_grid_x6 = 2131427591;
        public static final int materialize_baseline_grid_x7 = 2131427592;
        public static final int materialize_baseline_grid_x8 = 2131427593;
        public static final int materialize_baseline_grid_x9 = 2131427594;
        public static final int materialize_content_margin_with_icon = 2131427595;
        public static final int materialize_icon = 2131427596;
        public static final int materialize_listitem = 2131427597;
        public static final int materialize_right_side_icon_margin = 2131427598;
        public static final int materialize_spacing = 2131427599;
        public static final int materialize_statusbar = 2131427600;
        public static final int materialize_subtitle = 2131427601;
        public static final int materialize_toolbar = 2131427602;
        public static final int materialize_touch_target = 2131427603;
        public static final int materialize_typography_body1 = 2131427604;
        public static final int materialize_typography_body2 = 2131427605;
        public static final int materialize_typography_caption = 2131427606;
        public static final int materialize_typography_display1 = 2131427607;
        public static final int materialize_typography_headline = 2131427608;
        public static final int materialize_typography_subheading = 2131427609;
        public static final int materialize_typography_title = 2131427610;
        public static final int notification_action_icon_size = 2131427612;
        public static final int notification_action_text_size = 2131427613;
        public static final int notification_big_circle_margin = 2131427614;
        public static final int notification_large_icon_height = 2131427615;
        public static final int notification_large_icon_width = 2131427616;
        public static final int notification_right_icon_size = 2131427617;
        public static final int notification_small_icon_background_padding = 2131427618;
        public static final int notification_small_icon_size_as_large = 2131427619;
        public static final int notification_subtext_size = 2131427620;
        public static final int notification_top_pad = 2131427621;
        public static final int notification_top_pad_large_text = 2131427622;
        public static final int tooltip_corner_radius = 2131427623;
        public static final int tooltip_horizontal_padding = 2131427624;
        public static final int tooltip_margin = 2131427625;
        public static final int tooltip_precise_anchor_extra_offset = 2131427626;
        public static final int tooltip_precise_anchor_threshold = 2131427627;
        public static final int tooltip_vertical_padding = 2131427628;
        public static final int tooltip_y_offset_non_touch = 2131427629;
        public static final int tooltip_y_offset_touch = 2131427630;
    }

    /**
     * The six uppercase names come first, followed by lowercase names. Fields are looked up by
     * name, not by their position in this list.
     */
    public static final class ViewIds {

        public static final int ALT = 2131886193;
        public static final int CTRL = 2131886194;
        public static final int FUNCTION = 2131886195;
        public static final int META = 2131886196;
        public static final int SHIFT = 2131886197;
        public static final int SYM = 2131886198;
        public static final int action0 = 2131886466;
        public static final int action_bar = 2131886249;
        public static final int action_bar_activity_content = 2131886084;
        public static final int action_bar_container = 2131886248;
        public static final int action_bar_root = 2131886244;
        public static final int action_bar_spinner = 2131886085;
        public static final int action_bar_subtitle = 2131886216;
        public static final int action_bar_title = 2131886215;
        public static final int action_container = 2131886463;
        public static final int action_context_bar = 2131886250;
        public static final int action_divider = 2131886470;
        public static final int action_image = 2131886464;
        public static final int action_menu_divider = 2131886086;
        public static final int action_menu_presenter = 2131886087;
        public static final int action_mode_bar = 2131886246;
        public static final int action_mode_bar_stub = 2131886245;
        public static final int action_mode_close_button = 2131886217;
        public static final int action_text = 2131886465;
        public static final int actions = 2131886479;
        public static final int activity_chooser_view_content = 2131886218;
        public static final int add = 2131886163;
        public static final int alertTitle = 2131886237;
        public static final int all = 2131886138;
        public static final int always = 2131886199;
        public static final int async = 2131886185;
        public static final int avatar = 2131886483;
        public static final int beginning = 2131886189;
        public static final int blocking = 2131886186;
        public static final int bottom = 2131886167;
        public static final int buttonPanel = 2131886224;
        public static final int cancel_action = 2131886467;
        public static final int checkbox = 2131886240;
        public static final int chronometer = 2131886475;
        public static final int collapseActionView = 2131886200;
        public static final int contentPanel = 2131886227;
        public static final int content_layout = 2131886462;
        public static final int custom = 2131886234;
        public static final int customPanel = 2131886233;
        public static final int decor_content_parent = 2131886247;
        public static final int default_activity_button = 2131886221;
        public static final int description = 2131886485;
        public static final int disableHome = 2131886145;
        public static final int edit_query = 2131886251;
        public static final int end = 2131886171;
        public static final int end_padder = 2131886481;
        public static final int expand_activities_button = 2131886219;
        public static final int expanded_menu = 2131886239;
        public static final int fastadapter_item = 2131886092;
        public static final int fastadapter_item_adapter = 2131886093;
        public static final int forever = 2131886187;
        public static final int home = 2131886095;
        public static final int homeAsUp = 2131886146;
        public static final int icon = 2131886223;
        public static final int icon_group = 2131886480;
        public static final int ifRoom = 2131886201;
        public static final int image = 2131886220;
        public static final int info = 2131886476;
        public static final int italic = 2131886188;
        public static final int item_touch_helper_previous_elevation = 2131886096;
        public static final int line1 = 2131886097;
        public static final int line3 = 2131886098;
        public static final int listMode = 2131886142;
        public static final int list_item = 2131886222;
        public static final int materialize_root = 2131886099;
        public static final int media_actions = 2131886469;
        public static final int message = 2131886486;
        public static final int middle = 2131886190;
        public static final int multiply = 2131886158;
        public static final int name = 2131886484;
        public static final int never = 2131886202;
        public static final int none = 2131886141;
        public static final int normal = 2131886143;
        public static final int notification_background = 2131886477;
        public static final int notification_main_column = 2131886472;
        public static final int notification_main_column_container = 2131886471;
        public static final int parentPanel = 2131886226;
        public static final int progress_bar = 2131886458;
        public static final int progress_circular = 2131886101;
        public static final int progress_horizontal = 2131886102;
        public static final int progress_item_id = 2131886103;
        public static final int radio = 2131886242;
        public static final int right_icon = 2131886478;
        public static final int right_side = 2131886473;
        public static final int screen = 2131886159;
        public static final int scrollIndicatorDown = 2131886232;
        public static final int scrollIndicatorUp = 2131886228;
        public static final int scrollView = 2131886229;
        public static final int search_badge = 2131886253;
        public static final int search_bar = 2131886252;
        public static final int search_button = 2131886254;
        public static final int search_close_btn = 2131886259;
        public static final int search_edit_frame = 2131886255;
        public static final int search_go_btn = 2131886261;
        public static final int search_mag_icon = 2131886256;
        public static final int search_plate = 2131886257;
        public static final int search_src_text = 2131886258;
        public static final int search_voice_btn = 2131886262;
        public static final int select_dialog_listview = 2131886263;
        public static final int shortcut = 2131886241;
        public static final int showCustom = 2131886147;
        public static final int showHome = 2131886148;
        public static final int showTitle = 2131886149;
        public static final int single_line_item_id = 2131886107;
        public static final int spacer = 2131886225;
        public static final int split_action_bar = 2131886108;
        public static final int src_atop = 2131886160;
        public static final int src_in = 2131886161;
        public static final int src_over = 2131886162;
        public static final int status_bar_latest_event_content = 2131886468;
        public static final int submenuarrow = 2131886243;
        public static final int submit_area = 2131886260;
        public static final int tabMode = 2131886144;
        public static final int text = 2131886109;
        public static final int text2 = 2131886110;
        public static final int textSpacerNoButtons = 2131886231;
        public static final int textSpacerNoTitle = 2131886230;
        public static final int three_line_item_id = 2131886113;
        public static final int time = 2131886474;
        public static final int title = 2131886114;
        public static final int titleDividerNoCustom = 2131886238;
        public static final int title_template = 2131886236;
        public static final int top = 2131886176;
        public static final int topPanel = 2131886235;
        public static final int two_line_item_id = 2131886122;
        public static final int uniform = 2131886164;
        public static final int up = 2131886123;
        public static final int useLogo = 2131886150;
        public static final int withText = 2131886203;
        public static final int wrap_content = 2131886165;
    }

    /**
     * Holds a single action-mode identifier in its own class, so it is referenced as
     * ActionModeIds.action_mode rather than mixed in with the view identifiers.
     */
    public static final class ActionModeIds {

        public static final int action_mode = 2131951616;
    }
}
