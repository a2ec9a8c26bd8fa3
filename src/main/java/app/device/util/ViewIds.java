/*
 * Holds named int identifiers as public static final constants for code that looks views and tags
 * up by number. Values rise strictly down the list, following the names sorted by character code,
 * so no two share a value; the list has gaps where numbers go unused. Every constant but
 * glide_tag_id is initialized inline and is therefore a compile-time constant that the compiler
 * copies into callers; glide_tag_id is set in the static block instead.
 */
package app.device.util;

/**
 * Final class with only static fields; it holds no per-instance state.
 */
public final class ViewIds {
    /**
     * The lowest value in the list, 2131296312; every other constant is larger.
     */
    public static final int accessibility_action_clickable_span = 2131296312;
    /**
     * The 32 custom action ids from 0 to 31 are numbered in name order, not numeric order: 1 is
     * followed by 10 through 19, then 2, so an id cannot be computed as the id of action_0 plus
     * the index.
     */
    public static final int accessibility_custom_action_0 = 2131296313;
    public static final int accessibility_custom_action_1 = 2131296314;
    public static final int accessibility_custom_action_10 = 2131296315;
    public static final int accessibility_custom_action_11 = 2131296316;
    public static final int accessibility_custom_action_12 = 2131296317;
    public static final int accessibility_custom_action_13 = 2131296318;
    public static final int accessibility_custom_action_14 = 2131296319;
    public static final int accessibility_custom_action_15 = 2131296320;
    public static final int accessibility_custom_action_16 = 2131296321;
    public static final int accessibility_custom_action_17 = 2131296322;
    public static final int accessibility_custom_action_18 = 2131296323;
    public static final int accessibility_custom_action_19 = 2131296324;
    /**
     * Example of the name ordering: accessibility_custom_action_2 is 2131296325, right after
     * action_19 at 2131296324, while action_10 is 2131296315.
     */
    public static final int accessibility_custom_action_2 = 2131296325;
    public static final int accessibility_custom_action_20 = 2131296326;
    public static final int accessibility_custom_action_21 = 2131296327;
    public static final int accessibility_custom_action_22 = 2131296328;
    public static final int accessibility_custom_action_23 = 2131296329;
    public static final int accessibility_custom_action_24 = 2131296330;
    public static final int accessibility_custom_action_25 = 2131296331;
    public static final int accessibility_custom_action_26 = 2131296332;
    public static final int accessibility_custom_action_27 = 2131296333;
    public static final int accessibility_custom_action_28 = 2131296334;
    public static final int accessibility_custom_action_29 = 2131296335;
    public static final int accessibility_custom_action_3 = 2131296336;
    public static final int accessibility_custom_action_30 = 2131296337;
    public static final int accessibility_custom_action_31 = 2131296338;
    public static final int accessibility_custom_action_4 = 2131296339;
    public static final int accessibility_custom_action_5 = 2131296340;
    public static final int accessibility_custom_action_6 = 2131296341;
    public static final int accessibility_custom_action_7 = 2131296342;
    public static final int accessibility_custom_action_8 = 2131296343;
    public static final int accessibility_custom_action_9 = 2131296344;
    /**
     * The action_* constants through add run consecutively from 2131296345 to 2131296364 with no
     * gap; the sequence then jumps to 2131296367 for alertTitle.
     */
    public static final int action_bar = 2131296345;
    public static final int action_bar_activity_content = 2131296346;
    public static final int action_bar_container = 2131296347;
    public static final int action_bar_root = 2131296348;
    public static final int action_bar_spinner = 2131296349;
    public static final int action_bar_subtitle = 2131296350;
    public static final int action_bar_title = 2131296351;
    public static final int action_container = 2131296352;
    public static final int action_context_bar = 2131296353;
    public static final int action_divider = 2131296354;
    public static final int action_image = 2131296355;
    public static final int action_menu_divider = 2131296356;
    public static final int action_menu_presenter = 2131296357;
    public static final int action_mode_bar = 2131296358;
    public static final int action_mode_bar_stub = 2131296359;
    public static final int action_mode_close_button = 2131296360;
    public static final int action_text = 2131296361;
    public static final int actions = 2131296362;
    public static final int activity_chooser_view_content = 2131296363;
    public static final int add = 2131296364;
    public static final int alertTitle = 2131296367;
    public static final int async = 2131296378;
    public static final int blocking = 2131296384;
    public static final int buttonPanel = 2131296397;
    public static final int checkbox = 2131296404;
    public static final int checked = 2131296405;
    public static final int chronometer = 2131296412;
    public static final int content = 2131296443;
    public static final int contentPanel = 2131296444;
    public static final int custom = 2131296450;
    public static final int customPanel = 2131296451;
    public static final int decor_content_parent = 2131296456;
    public static final int default_activity_button = 2131296458;
    public static final int dialog_button = 2131296466;
    public static final int edit_query = 2131296476;
    public static final int expand_activities_button = 2131296485;
    public static final int expanded_menu = 2131296486;
    public static final int forever = 2131296499;
    /**
     * glide_custom_view_target_tag and glide_tag_id are adjacent values, 2131296507 and
     * 2131296508, with group_divider following at 2131296510.
     */
    public static final int glide_custom_view_target_tag = 2131296507;
    /**
     * Declared without an initializer and assigned in the static block, so it is not a constant
     * variable: reads go through the field at run time, and it cannot be used as a switch case
     * label.
     */
    public static final int glide_tag_id;
    public static final int group_divider = 2131296510;
    public static final int home = 2131296515;
    public static final int icon = 2131296519;
    public static final int icon_group = 2131296521;
    public static final int image = 2131296524;
    public static final int info = 2131296529;
    public static final int italic = 2131296531;
    /**
     * line1 and line3 hold consecutive values, 2131296554 and 2131296555; no line2 constant exists
     * in this list.
     */
    public static final int line1 = 2131296554;
    public static final int line3 = 2131296555;
    /**
     * listMode precedes list_item because uppercase M sorts before the underscore by character
     * code, matching the ascending values.
     */
    public static final int listMode = 2131296556;
    public static final int list_item = 2131296558;
    public static final int message = 2131296571;
    public static final int multiply = 2131296607;
    public static final int none = 2131296615;
    public static final int normal = 2131296617;
    public static final int notification_background = 2131296620;
    public static final int notification_main_column = 2131296621;
    public static final int notification_main_column_container = 2131296622;
    public static final int off = 2131296643;
    public static final int on = 2131296644;
    public static final int parentPanel = 2131296654;
    /**
     * progress_circular, progress_horizontal and radio form a consecutive run, 2131296680 to
     * 2131296682.
     */
    public static final int progress_circular = 2131296680;
    public static final int progress_horizontal = 2131296681;
    public static final int radio = 2131296682;
    public static final int right_icon = 2131296691;
    public static final int right_side = 2131296692;
    public static final int screen = 2131296705;
    public static final int scrollIndicatorDown = 2131296707;
    public static final int scrollIndicatorUp = 2131296708;
    public static final int scrollView = 2131296709;
    /**
     * The ten search_* ids from search_badge to search_voice_btn are consecutive, 2131296712
     * through 2131296721.
     */
    public static final int search_badge = 2131296712;
    public static final int search_bar = 2131296713;
    public static final int search_button = 2131296714;
    public static final int search_close_btn = 2131296715;
    public static final int search_edit_frame = 2131296716;
    public static final int search_go_btn = 2131296717;
    public static final int search_mag_icon = 2131296718;
    public static final int search_plate = 2131296719;
    public static final int search_src_text = 2131296720;
    public static final int search_voice_btn = 2131296721;
    public static final int select_dialog_listview = 2131296726;
    public static final int shortcut = 2131296733;
    public static final int spacer = 2131296747;
    public static final int split_action_bar = 2131296749;
    /**
     * src_atop, src_in and src_over are consecutive, 2131296752 to 2131296754.
     */
    public static final int src_atop = 2131296752;
    public static final int src_in = 2131296753;
    public static final int src_over = 2131296754;
    public static final int submenuarrow = 2131296762;
    public static final int submit_area = 2131296763;
    public static final int tabMode = 2131296769;
    /**
     * The eight tag_* constants from tag_accessibility_actions to tag_unhandled_key_listeners are
     * consecutive, 2131296770 through 2131296777.
     */
    public static final int tag_accessibility_actions = 2131296770;
    public static final int tag_accessibility_clickable_spans = 2131296771;
    public static final int tag_accessibility_heading = 2131296772;
    public static final int tag_accessibility_pane_title = 2131296773;
    public static final int tag_screen_reader_focusable = 2131296774;
    public static final int tag_transition_group = 2131296775;
    public static final int tag_unhandled_key_event_manager = 2131296776;
    public static final int tag_unhandled_key_listeners = 2131296777;
    public static final int text = 2131296781;
    public static final int text2 = 2131296782;
    public static final int textSpacerNoButtons = 2131296784;
    public static final int textSpacerNoTitle = 2131296785;
    public static final int time = 2131296802;
    public static final int title = 2131296809;
    public static final int titleDividerNoCustom = 2131296810;
    public static final int title_template = 2131296811;
    public static final int topPanel = 2131296817;
    /**
     * unchecked and uniform are two apart, 2131296844 and 2131296846, one of the list's gaps.
     */
    public static final int unchecked = 2131296844;
    public static final int uniform = 2131296846;
    public static final int up = 2131296851;
    /**
     * wrap_content holds the largest value in the list, 2131296866.
     */
    public static final int wrap_content = 2131296866;

    static {
        // Runs once when the class is initialized, before any read of glide_tag_id; the final
        // field must be assigned exactly once here or compilation fails.
        glide_tag_id = 2131296508;
    }
}
