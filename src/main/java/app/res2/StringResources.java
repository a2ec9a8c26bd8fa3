/*
 * Holds only named int constants, one for each string name listed, with no methods or state. Every
 * field is static final with a literal value, so Java treats it as a compile-time constant and
 * copies the number into each class that reads it. Changing a value here therefore reaches other
 * classes only when they are recompiled. No two constants in this class share a value.
 */
package app.res2;

/**
 * Final with only static members, so there is nothing to instantiate or extend.
 */
public final class StringResources {
    /**
     * Values in this first block rise by one per field, from 2131820585 through 2131820619.
     */
    public static final int abc_action_bar_home_description = 2131820585;
    public static final int abc_action_bar_up_description = 2131820586;
    public static final int abc_action_menu_overflow_description = 2131820587;
    public static final int abc_action_mode_done = 2131820588;
    public static final int abc_activity_chooser_view_see_all = 2131820589;
    public static final int abc_activitychooserview_choose_application = 2131820590;
    public static final int abc_capital_off = 2131820591;
    public static final int abc_capital_on = 2131820592;
    public static final int abc_menu_alt_shortcut_label = 2131820593;
    public static final int abc_menu_ctrl_shortcut_label = 2131820594;
    public static final int abc_menu_delete_shortcut_label = 2131820595;
    public static final int abc_menu_enter_shortcut_label = 2131820596;
    public static final int abc_menu_function_shortcut_label = 2131820597;
    public static final int abc_menu_meta_shortcut_label = 2131820598;
    public static final int abc_menu_shift_shortcut_label = 2131820599;
    public static final int abc_menu_space_shortcut_label = 2131820600;
    public static final int abc_menu_sym_shortcut_label = 2131820601;
    public static final int abc_prepend_shortcut_label = 2131820602;
    public static final int abc_search_hint = 2131820603;
    public static final int abc_searchview_description_clear = 2131820604;
    public static final int abc_searchview_description_query = 2131820605;
    public static final int abc_searchview_description_search = 2131820606;
    public static final int abc_searchview_description_submit = 2131820607;
    public static final int abc_searchview_description_voice = 2131820608;
    public static final int abc_shareactionprovider_share_with = 2131820609;
    public static final int abc_shareactionprovider_share_with_application = 2131820610;
    public static final int abc_toolbar_collapse_description = 2131820611;
    public static final int app_name = 2131820612;
    public static final int appbar_scrolling_view_behavior = 2131820613;
    public static final int bottom_sheet_behavior = 2131820614;
    public static final int character_counter_content_description = 2131820615;
    public static final int character_counter_overflowed_content_description = 2131820616;
    public static final int character_counter_pattern = 2131820617;
    public static final int chip_text = 2131820618;
    public static final int clear_text_end_icon_content_description = 2131820619;
    /**
     * The sequence jumps here, from 2131820619 to 2131820636, and later values skip numbers as
     * well. Values are not consecutive across the whole class.
     */
    public static final int common_net_error = 2131820636;
    public static final int common_permission_key = 2131820638;
    public static final int copy = 2131820641;
    public static final int error_icon_content_description = 2131820644;
    public static final int expand_button_title = 2131820645;
    public static final int exposed_dropdown_menu_content_description = 2131820646;
    public static final int fab_transformation_scrim_behavior = 2131820647;
    public static final int fab_transformation_sheet_behavior = 2131820648;
    public static final int guide_behavior = 2131820655;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820656;
    public static final int icon_content_description = 2131820657;
    public static final int mtrl_badge_numberless_content_description = 2131820665;
    public static final int mtrl_chip_close_icon_content_description = 2131820666;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820667;
    public static final int mtrl_picker_a11y_next_month = 2131820668;
    public static final int mtrl_picker_a11y_prev_month = 2131820669;
    public static final int mtrl_picker_announce_current_selection = 2131820670;
    public static final int mtrl_picker_cancel = 2131820671;
    public static final int mtrl_picker_confirm = 2131820672;
    public static final int mtrl_picker_date_header_selected = 2131820673;
    public static final int mtrl_picker_date_header_title = 2131820674;
    public static final int mtrl_picker_date_header_unselected = 2131820675;
    public static final int mtrl_picker_day_of_week_column_header = 2131820676;
    public static final int mtrl_picker_invalid_format = 2131820677;
    public static final int mtrl_picker_invalid_format_example = 2131820678;
    public static final int mtrl_picker_invalid_format_use = 2131820679;
    public static final int mtrl_picker_invalid_range = 2131820680;
    public static final int mtrl_picker_navigate_to_year_description = 2131820681;
    public static final int mtrl_picker_out_of_range = 2131820682;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820683;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820684;
    public static final int mtrl_picker_range_header_selected = 2131820685;
    public static final int mtrl_picker_range_header_title = 2131820686;
    public static final int mtrl_picker_range_header_unselected = 2131820687;
    public static final int mtrl_picker_save = 2131820688;
    public static final int mtrl_picker_text_input_date_hint = 2131820689;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820690;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820691;
    public static final int mtrl_picker_text_input_day_abbr = 2131820692;
    public static final int mtrl_picker_text_input_month_abbr = 2131820693;
    public static final int mtrl_picker_text_input_year_abbr = 2131820694;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820695;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820696;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820697;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820698;
    public static final int mtrl_slider_range_content_description = 2131820699;
    public static final int not_set = 2131820700;
    public static final int password_toggle_content_description = 2131820702;
    public static final int path_password_eye = 2131820703;
    public static final int path_password_eye_mask_strike_through = 2131820704;
    public static final int path_password_eye_mask_visible = 2131820705;
    public static final int path_password_strike_through = 2131820706;
    public static final int preference_copied = 2131820707;
    /**
     * These fields run from 2131820713 to 2131820725 without a gap.
     */
    public static final int sau_dialog_description_head = 2131820713;
    public static final int sau_dialog_downloaded_prompt = 2131820714;
    public static final int sau_dialog_install_later = 2131820715;
    public static final int sau_dialog_install_now = 2131820716;
    public static final int sau_dialog_mobile_propmt = 2131820717;
    public static final int sau_dialog_new_version = 2131820718;
    public static final int sau_dialog_size = 2131820719;
    public static final int sau_dialog_upgrade_exit = 2131820720;
    public static final int sau_dialog_upgrade_installing = 2131820721;
    public static final int sau_dialog_upgrade_later = 2131820722;
    public static final int sau_dialog_upgrade_now = 2131820723;
    public static final int sau_dialog_upgrade_running = 2131820724;
    public static final int sau_dialog_vername = 2131820725;
    public static final int search_menu_title = 2131820726;
    public static final int settings_clean_memory = 2131820728;
    public static final int settings_net_error = 2131820730;
    public static final int settings_version = 2131820735;
    public static final int status_bar_notification_info_overflow = 2131820736;
    public static final int summary_collapsed_preference_list = 2131820737;
    public static final int v7_preference_off = 2131820738;
    public static final int v7_preference_on = 2131820739;
    /**
     * This block is declared after the others but holds the lowest values, 2131820544 through
     * 2131820584, ending just below abc_action_bar_home_description. Declaration order is not
     * numeric order.
     */
    public static final int NXcolor_actionbar_back_title_default_text = 2131820544;
    public static final int NXcolor_allow_text = 2131820545;
    public static final int NXcolor_day = 2131820546;
    public static final int NXcolor_hour = 2131820547;
    public static final int NXcolor_install_download_progress_textview = 2131820548;
    public static final int NXcolor_loading_view_access_string = 2131820549;
    public static final int NXcolor_minute = 2131820550;
    public static final int NXcolor_month = 2131820551;
    public static final int NXcolor_reject_text = 2131820552;
    public static final int NXcolor_resolver_more = 2131820553;
    public static final int NXcolor_sau_dialog_description_head = 2131820554;
    public static final int NXcolor_sau_dialog_downloaded_prompt = 2131820555;
    public static final int NXcolor_sau_dialog_install_later = 2131820556;
    public static final int NXcolor_sau_dialog_install_now = 2131820557;
    public static final int NXcolor_sau_dialog_mobile_propmt = 2131820558;
    public static final int NXcolor_sau_dialog_new_version = 2131820559;
    public static final int NXcolor_sau_dialog_size = 2131820560;
    public static final int NXcolor_sau_dialog_upgrade_exit = 2131820561;
    public static final int NXcolor_sau_dialog_upgrade_later = 2131820562;
    public static final int NXcolor_sau_dialog_upgrade_now = 2131820563;
    public static final int NXcolor_sau_dialog_vername = 2131820564;
    public static final int NXcolor_search_view_text = 2131820565;
    public static final int NXcolor_security_alertdailog_privacy = 2131820566;
    public static final int NXcolor_security_alertdailog_statement = 2131820567;
    public static final int NXcolor_security_alertdialog_checkbox_msg = 2131820568;
    public static final int NXcolor_slide_delete = 2131820569;
    public static final int NXcolor_time_picker_day = 2131820570;
    public static final int NXcolor_time_picker_today = 2131820571;
    public static final int NXcolor_year = 2131820572;
    /**
     * The NX-prefixed fields continue the same run without a break, up to NXyears_ago at
     * 2131820584.
     */
    public static final int NXdays_ago = 2131820573;
    public static final int NXfragment_is_loading = 2131820574;
    public static final int NXhours_ago = 2131820575;
    public static final int NXjust_now = 2131820576;
    public static final int NXminutes_ago = 2131820577;
    public static final int NXmonths_ago = 2131820578;
    public static final int NXnear_progress_init_value = 2131820579;
    public static final int NXsupport_abc_toolbar_collapse_description = 2131820580;
    public static final int NXtheme1_loading_dialog_text_view = 2131820581;
    public static final int NXtheme1_lunar_leap_string = 2131820582;
    public static final int NXtheme1_touchsearch_dot = 2131820583;
    public static final int NXyears_ago = 2131820584;
    /**
     * These trailing fields take values that sit between earlier ones: 2131820727, 2131820729 and
     * 2131820731 through 2131820734 interleave with settings_clean_memory (2131820728),
     * settings_net_error (2131820730) and settings_version (2131820735).
     */
    public static final int settings_latest_version = 2131820729;
    public static final int settings_can_update = 2131820727;
    public static final int settings_no_update = 2131820732;
    public static final int settings_open_source = 2131820733;
    public static final int settings_setting = 2131820734;
    /**
     * The last field's value lies inside the earlier range, so a new field's number cannot be
     * derived from its position in this class.
     */
    public static final int settings_no_memory = 2131820731;
}
