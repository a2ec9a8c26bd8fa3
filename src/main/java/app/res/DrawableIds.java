package app.res;

/**
 * IDs of drawables in Android project's res/drawable.
 */
public final class DrawableIds {

    /**
     * The ID of the generated drawable, abc_ab_share_pack_mtrl_alpha.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230896;

    /**
     * The ID of the generated drawable, abc_action_bar_item_background_material.
     */
    public static final int abc_action_bar_item_background_material = 2131230897;

    /**
     * The ID of the generated drawable, abc_btn_borderless_material.
     */
    public static final int abc_btn_borderless_material = 2131230898;

    /**
     * The ID of the generated drawable, abc_btn_check_material.
     */
    public static final int abc_btn_check_material = 2131230899;

    /**
     * The ID of the generated drawable, abc_btn_check_material_anim.
     */
    public static final int abc_btn_check_material_anim = 2131230900;

    /**
     * The ID of the generated drawable, abc_btn_check_to_on_mtrl_000.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230901;

    /**
     * The ID of the generated drawable, abc_btn_check_to_on_mtrl_015.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230902;

    /**
     * The ID of the generated drawable, abc_btn_colored_material.
     */
    public static final int abc_btn_colored_material = 2131230903;

    /**
     * The ID of the generated drawable, abc_btn_default_mtrl_shape.
     */
    public static final int abc_btn_default_mtrl_shape = 2131230904;

    /**
     * The ID of the generated drawable, abc_btn_radio_material.
     */
    public static final int abc_btn_radio_material = 2131230905;

    /**
     * The ID of the generated drawable, abc_btn_radio_material_anim.
     */
    public static final int abc_btn_radio_material_anim = 2131230906;

    /**
     * The ID of the generated drawable, abc_btn_radio_to_on_mtrl_000.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230907;

    /**
     * The ID of the generated drawable, abc_btn_radio_to_on_mtrl_015.
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230908;

    /**
     * The ID of the generated drawable, abc_btn_switch_to_on_mtrl_00001.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230909;

    /**
     * The ID of the generated drawable, abc_btn_switch_to_on_mtrl_00012.
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230910;

    /**
     * The ID of the generated drawable, abc_cab_background_internal_bg.
     */
    public static final int abc_cab_background_internal_bg = 2131230911;

    /**
     * The ID of the generated drawable, abc_cab_background_top_material.
     */
    public static final int abc_cab_background_top_material = 2131230912;

    /**
     * The ID of the generated drawable, abc_cab_background_top_mtrl_alpha.
     */
    public static final int abc_cab_background_top_mtrl_alpha = 2131230913;

    /**
     * The ID of the generated drawable, abc_control_background_material.
     */
    public static final int abc_control_background_material = 2131230914;

    /**
     * The ID of the generated drawable, abc_dialog_material_background.
     */
    public static final int abc_dialog_material_background = 2131230915;

    /**
     * The ID of the generated drawable, abc_edit_text_material.
     */
    public static final int abc_edit_text_material = 2131230916;

    /**
     * The ID of the generated drawable, abc_ic_ab_back_material.
     */
    public static final int abc_ic_ab_back_material = 2131230917;

    /**
     * The ID of the generated drawable, abc_ic_arrow_drop_right_black_24dp.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230918;

    /**
     * The ID of the generated drawable, abc_ic_clear_material.
     */
    public static final int abc_ic_clear_material = 2131230919;

    /**
     * The ID of the generated drawable, abc_ic_commit_search_api_mtrl_alpha.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230920;

    /**
     * The ID of the generated drawable, abc_ic_go_search_api_material.
     */
    public static final int abc_ic_go_search_api_material = 2131230921;

    /**
     * The ID of the generated drawable, abc_ic_menu_copy_mtrl_am_alpha.
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230922;

    /**
     * The ID of the generated drawable, abc_ic_menu_cut_mtrl_alpha.
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230923;

    /**
     * The ID of the generated drawable, abc_ic_menu_overflow_material.
     */
    public static final int abc_ic_menu_overflow_material = 2131230924;

    /**
     * The ID of the generated drawable, abc_ic_menu_paste_mtrl_am_alpha.
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230925;

    /**
     * The ID of the generated drawable, abc_ic_menu_selectall_mtrl_alpha.
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230926;

    /**
     * The ID of the generated drawable, abc_ic_menu_share_mtrl_alpha.
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230927;

    /**
     * The ID of the generated drawable, abc_ic_search_api_material.
     */
    public static final int abc_ic_search_api_material = 2131230928;

    /**
     * The ID of the generated drawable, abc_ic_star_black_16dp.
     */
    public static final int abc_ic_star_black_16dp = 2131230929;

    /**
     * The ID of the generated drawable, abc_ic_star_black_36dp.
     */
    public static final int abc_ic_star_black_36dp = 2131230930;

    /**
     * The ID of the generated drawable, abc_ic_star_black_48dp.
     */
    public static final int abc_ic_star_black_48dp = 2131230931;

    /**
     * The ID of the generated drawable, abc_ic_star_half_black_16dp.
     */
    public static final int abc_ic_star_half_black_16dp = 2131230932;

    /**
     * The ID of the generated drawable, abc_ic_star_half_black_36dp.
     */
    public static final int abc_ic_star_half_black_36dp = 2131230933;

    /**
     * The ID of the generated drawable, abc_ic_star_half_black_48dp.
     */
    public static final int abc_ic_star_half_black_48dp = 2131230934;

    /**
     * The ID of the generated drawable, abc_ic_voice_search_api_material.
     */
    public static final int abc_ic_voice_search_api_material = 2131230935;

    /**
     * The ID of the generated drawable, abc_item_background_holo_dark.
     */
    public static final int abc_item_background_holo_dark = 2131230936;

    /**
     * The ID of the generated drawable, abc_item_background_holo_light.
     */
    public static final int abc_item_background_holo_light = 2131230937;

    /**
     * The ID of the generated drawable, abc_list_divider_material.
     */
    public static final int abc_list_divider_material = 2131230938;

    /**
     * The ID of the generated drawable, abc_list_divider_mtrl_alpha.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230939;

    /**
     * The ID of the generated drawable, abc_list_focused_holo.
     */
    public static final int abc_list_focused_holo = 2131230940;

    /**
     * The ID of the generated drawable, abc_list_longpressed_holo.
     */
    public static final int abc_list_longpressed_holo = 2131230941;

    /**
     * The ID of the generated drawable, abc_list_pressed_holo_dark.
     */
    public static final int abc_list_pressed_holo_dark = 2131230942;

    /**
     * The ID of the generated drawable, abc_list_pressed_holo_light.
     */
    public static final int abc_list_pressed_holo_light = 2131230943;

    /**
     * The ID of the generated drawable,
     * abc_list_selector_background_transition_holo_dark.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230944;

    /**
     * The ID of the generated drawable,
     * abc_list_selector_background_transition_holo_light.
     */
    public static final int abc_list_selector_background_transition_holo_light = 2131230945;

    /**
     * The ID of the generated drawable, abc_list_selector_disabled_holo_dark.
     */
    public static final int abc_list_selector_disabled_holo_dark = 2131230946;

    /**
     * The ID of the generated drawable, abc_list_selector_disabled_holo_light.
     */
    public static final int abc_list_selector_disabled_holo_light = 2131230947;

    /**
     * The ID of the generated drawable, abc_list_selector_holo_dark.
     */
    public static final int abc_list_selector_holo_dark = 2131230948;

    /**
     * The ID of the generated drawable, abc_list_selector_holo_light.
     */
    public static final int abc_list_selector_holo_light = 2131230949;

    /**
     * The ID of the generated drawable, abc_menu_hardkey_panel_mtrl_mult.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230950;

    /**
     * The ID of the generated drawable, abc_popup_background_mtrl_mult.
     */
    public static final int abc_popup_background_mtrl_mult = 2131230951;

    /**
     * The ID of the generated drawable, abc_ratingbar_indicator_material.
     */
    public static final int abc_ratingbar_indicator_material = 2131230952;

    /**
     * The ID of the generated drawable, abc_ratingbar_material.
     */
    public static final int abc_ratingbar_material = 2131230953;

    /**
     * The ID of the generated drawable, abc_ratingbar_small_material.
     */
    public static final int abc_ratingbar_small_material = 2131230954;

    /**
     * The ID of the generated drawable, abc_scrubber_control_off_mtrl_alpha.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230955;

    /**
     * The ID of the generated drawable,
     * abc_scrubber_control_to_pressed_mtrl_000.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230956;

    /**
     * The ID of the generated drawable,
     * abc_scrubber_control_to_pressed_mtrl_005.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230957;

    /**
     * The ID of the generated drawable, abc_scrubber_primary_mtrl_alpha.
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230958;

    /**
     * The ID of the generated drawable, abc_scrubber_track_mtrl_alpha.
     */
    public static final int abc_scrubber_track_mtrl_alpha = 2131230959;

    /**
     * The ID of the generated drawable, abc_seekbar_thumb_material.
     */
    public static final int abc_seekbar_thumb_material = 2131230960;

    /**
     * The ID of the generated drawable, abc_seekbar_tick_mark_material.
     */
    public static final int abc_seekbar_tick_mark_material = 2131230961;

    /**
     * The ID of the generated drawable, abc_seekbar_track_material.
     */
    public static final int abc_seekbar_track_material = 2131230962;

    /**
     * The ID of the generated drawable, abc_spinner_mtrl_am_alpha.
     */
    public static final int abc_spinner_mtrl_am_alpha = 2131230963;

    /**
     * The ID of the generated drawable, abc_spinner_textfield_background_material.
     */
    public static final int abc_spinner_textfield_background_material = 2131230964;

    /**
     * The ID of the generated drawable, abc_switch_thumb_material.
     */
    public static final int abc_switch_thumb_material = 2131230965;

    /**
     * The ID of the generated drawable, abc_switch_track_mtrl_alpha.
     */
    public static final int abc_switch_track_mtrl_alpha = 2131230966;

    /**
     * The ID of the generated drawable, abc_tab_indicator_material.
     */
    public static final int abc_tab_indicator_material = 2131230967;

    /**
     * The ID of the generated drawable, abc_tab_indicator_mtrl_alpha.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230968;

    /**
     * The ID of the generated drawable, abc_text_cursor_material.
     */
    public static final int abc_text_cursor_material = 2131230969;

    /**
     * The ID of the generated drawable, abc_text_select_handle_left_mtrl_dark.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230970;

    /**
     * The ID of the generated drawable, abc_text_select_handle_left_mtrl_light.
     */
    public static final int abc_text_select_handle_left_mtrl_light = 2131230971;

    /**
     * The ID of the generated drawable, abc_text_select_handle_middle_mtrl_dark.
     */
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230972;

    /**
     * The ID of the generated drawable,
     * abc_text_select_handle_middle_mtrl_light.
     */
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230973;

    /**
     * The ID of the generated drawable, abc_text_select_handle_right_mtrl_dark.
     */
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230974;

    /**
     * The ID of the generated drawable, abc_text_select_handle_right_mtrl_light.
     */
    public static final int abc_text_select_handle_right_mtrl_light = 2131230975;

    /**
     * The ID of the generated drawable, abc_textfield_activated_mtrl_alpha.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230976;

    /**
     * The ID of the generated drawable, abc_textfield_default_mtrl_alpha.
     */
    public static final int abc_textfield_default_mtrl_alpha = 2131230977;

    /**
     * The ID of the generated drawable,
     * abc_textfield_search_activated_mtrl_alpha.
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230978;

    /**
     * The ID of the generated drawable,
     * abc_textfield_search_default_mtrl_alpha.
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230979;

    /**
     * The ID of the generated drawable, abc_textfield_search_material.
     */
    public static final int abc_textfield_search_material = 2131230980;

    /**
     * The ID of the generated drawable, abc_vector_test.
     */
    public static final int abc_vector_test = 2131230981;

    /**
     * The ID of the generated drawable, avd_hide_password.
     */
    public static final int avd_hide_password = 2131230982;

    /**
     * The ID of the generated drawable, avd_show_password.
     */
    public static final int avd_show_password = 2131230983;

    /**
     * The ID of the generated drawable, btn_checkbox_checked_mtrl.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230986;

    /**
     * The ID of the generated drawable,
     * btn_checkbox_checked_to_unchecked_mtrl_animation.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230987;

    /**
     * The ID of the generated drawable, btn_checkbox_unchecked_mtrl.
     */
    public static final int btn_checkbox_unchecked_mtrl = 2131230988;

    /**
     * The ID of the generated drawable,
     * btn_checkbox_unchecked_to_checked_mtrl_animation.
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230989;

    /**
     * The ID of the generated drawable, btn_radio_off_mtrl.
     */
    public static final int btn_radio_off_mtrl = 2131230990;

    /**
     * The ID of the generated drawable, btn_radio_off_to_on_mtrl_animation.
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230991;

    /**
     * The ID of the generated drawable, btn_radio_on_mtrl.
     */
    public static final int btn_radio_on_mtrl = 2131230992;

    /**
     * The ID of the generated drawable, btn_radio_on_to_off_mtrl_animation.
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230993;

    /**
     * The ID of the generated drawable, design_bottom_navigation_item_background.
     */
    public static final int design_bottom_navigation_item_background = 2131231016;

    /**
     * The ID of the generated drawable, design_fab_background.
     */
    public static final int design_fab_background = 2131231017;

    /**
     * The ID of the generated drawable, design_ic_visibility.
     */
    public static final int design_ic_visibility = 2131231018;

    /**
     * The ID of the generated drawable, design_ic_visibility_off.
     */
    public static final int design_ic_visibility_off = 2131231019;

    /**
     * The ID of the generated drawable, design_password_eye.
     */
    public static final int design_password_eye = 2131231020;

    /**
     * The ID of the generated drawable, design_snackbar_background.
     */
    public static final int design_snackbar_background = 2131231021;

    /**
     * The ID of the generated drawable, divider_horizontal_default.
     */
    public static final int divider_horizontal_default = 2131231023;

    /**
     * The ID of the generated drawable, ic_arrow_down_24dp.
     */
    public static final int ic_arrow_down_24dp = 2131231028;

    /**
     * The ID of the generated drawable, ic_mtrl_checked_circle.
     */
    public static final int ic_mtrl_checked_circle = 2131231030;

    /**
     * The ID of the generated drawable, ic_mtrl_chip_checked_black.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231031;

    /**
     * The ID of the generated drawable, ic_mtrl_chip_checked_circle.
     */
    public static final int ic_mtrl_chip_checked_circle = 2131231032;

    /**
     * The ID of the generated drawable, ic_mtrl_chip_close_circle.
     */
    public static final int ic_mtrl_chip_close_circle = 2131231033;

    /**
     * The ID of the generated drawable, material_ic_calendar_black_24dp.
     */
    public static final int material_ic_calendar_black_24dp = 2131231041;

    /**
     * The ID of the generated drawable, material_ic_clear_black_24dp.
     */
    public static final int material_ic_clear_black_24dp = 2131231042;

    /**
     * The ID of the generated drawable, material_ic_edit_black_24dp.
     */
    public static final int material_ic_edit_black_24dp = 2131231043;

    /**
     * The ID of the generated drawable,
     * material_ic_keyboard_arrow_left_black_24dp.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231044;

    /**
     * The ID of the generated drawable,
     * material_ic_keyboard_arrow_right_black_24dp.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231045;

    /**
     * The ID of the generated drawable,
     * material_ic_menu_arrow_down_black_24dp.
     */
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231046;

    /**
     * The ID of the generated drawable, material_ic_menu_arrow_up_black_24dp.
     */
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231047;

    /**
     * The ID of the generated drawable, mtrl_dialog_background.
     */
    public static final int mtrl_dialog_background = 2131231048;

    /**
     * The ID of the generated drawable, mtrl_dropdown_arrow.
     */
    public static final int mtrl_dropdown_arrow = 2131231049;

    /**
     * The ID of the generated drawable, mtrl_ic_arrow_drop_down.
     */
    public static final int mtrl_ic_arrow_drop_down = 2131231050;

    /**
     * The ID of the generated drawable, mtrl_ic_arrow_drop_up.
     */
    public static final int mtrl_ic_arrow_drop_up = 2131231051;

    /**
     * The ID of the generated drawable, mtrl_ic_cancel.
     */
    public static final int mtrl_ic_cancel = 2131231052;

    /**
     * The ID of the generated drawable, mtrl_ic_error.
     */
    public static final int mtrl_ic_error = 2131231053;

    /**
     * The ID of the generated drawable, mtrl_popupmenu_background.
     */
    public static final int mtrl_popupmenu_background = 2131231054;

    /**
     * The ID of the generated drawable, mtrl_popupmenu_background_dark.
     */
    public static final int mtrl_popupmenu_background_dark = 2131231055;

    /**
     * The ID of the generated drawable, mtrl_tabs_default_indicator.
     */
    public static final int mtrl_tabs_default_indicator = 2131231056;

    /**
     * The ID of the generated drawable, navigation_empty_icon.
     */
    public static final int navigation_empty_icon = 2131231057;

    /**
     * The ID of the generated drawable, notification_action_background.
     */
    public static final int notification_action_background = 2131231059;

    /**
     * The ID of the generated drawable, notification_bg.
     */
    public static final int notification_bg = 2131231060;

    /**
     * The ID of the generated drawable, notification_bg_low.
     */
    public static final int notification_bg_low = 2131231061;

    /**
     * The ID of the generated drawable, notification_bg_low_normal.
     */
    public static final int notification_bg_low_normal = 2131231062;

    /**
     * The ID of the generated drawable, notification_bg_low_pressed.
     */
    public static final int notification_bg_low_pressed = 2131231063;

    /**
     * The ID of the generated drawable, notification_bg_normal.
     */
    public static final int notification_bg_normal = 2131231064;

    /**
     * The ID of the generated drawable, notification_bg_normal_pressed.
     */
    public static final int notification_bg_normal_pressed = 2131231065;

    /**
     * The ID of the generated drawable, notification_icon_background.
     */
    public static final int notification_icon_background = 2131231066;

    /**
     * The ID of the generated drawable, notification_template_icon_bg.
     */
    public static final int notification_template_icon_bg = 2131231067;

    /**
     * The ID of the generated drawable, notification_template_icon_low_bg.
     */
    public static final int notification_template_icon_low_bg = 2131231068;

    /**
     * The ID of the generated drawable, notification_tile_bg.
     */
    public static final int notification_tile_bg = 2131231069;

    /**
     * The ID of the generated drawable, notify_panel_notification_icon_bg.
     */
    public static final int notify_panel_notification_icon_bg = 2131231070;

    /**
     * The ID of the generated drawable, nx_activity_content_foreground.
     */
    public static final int nx_activity_content_foreground = 2131231071;

    /**
     * The ID of the generated drawable, nx_activity_title_bar.
     */
    public static final int nx_activity_title_bar = 2131231072;

    /**
     * The ID of the generated drawable, nx_alert_dialog_button.
     */
    public static final int nx_alert_dialog_button = 2131231073;

    /**
     * The ID of the generated drawable, nx_alertdialog_button_disable.
     */
    public static final int nx_alertdialog_button_disable = 2131231074;

    /**
     * The ID of the generated drawable, nx_alertdialog_button_normal.
     */
    public static final int nx_alertdialog_button_normal = 2131231075;

    /**
     * The ID of the generated drawable, nx_alertdialog_button_pressed.
     */
    public static final int nx_alertdialog_button_pressed = 2131231076;

    /**
     * The ID of the generated drawable, nx_app_expander_close.
     */
    public static final int nx_app_expander_close = 2131231077;

    /**
     * The ID of the generated drawable, nx_app_expander_close_default.
     */
    public static final int nx_app_expander_close_default = 2131231078;

    /**
     * The ID of the generated drawable, nx_app_expander_open.
     */
    public static final int nx_app_expander_open = 2131231079;

    /**
     * The ID of the generated drawable, nx_app_expander_open_default.
     */
    public static final int nx_app_expander_open_default = 2131231080;

    /**
     * The ID of the generated drawable, nx_back_theme2.
     */
    public static final int nx_back_theme2 = 2131231081;

    /**
     * The ID of the generated drawable, nx_bg_panel.
     */
    public static final int nx_bg_panel = 2131231082;

    /**
     * The ID of the generated drawable, nx_bg_ripple.
     */
    public static final int nx_bg_ripple = 2131231083;

    /**
     * The ID of the generated drawable, nx_bottom_dialog_btn_shape_normal.
     */
    public static final int nx_bottom_dialog_btn_shape_normal = 2131231084;

    /**
     * The ID of the generated drawable, nx_bottom_dialog_btn_shape_pressed.
     */
    public static final int nx_bottom_dialog_btn_shape_pressed = 2131231085;

    /**
     * The ID of the generated drawable, nx_btn_add_row_theme2.
     */
    public static final int nx_btn_add_row_theme2 = 2131231086;

    /**
     * The ID of the generated drawable, nx_btn_app_expander_open_theme2.
     */
    public static final int nx_btn_app_expander_open_theme2 = 2131231087;

    /**
     * The ID of the generated drawable, nx_btn_check.
     */
    public static final int nx_btn_check = 2131231088;

    /**
     * The ID of the generated drawable, nx_btn_check_off_disabled.
     */
    public static final int nx_btn_check_off_disabled = 2131231089;

    /**
     * The ID of the generated drawable, nx_btn_check_off_normal.
     */
    public static final int nx_btn_check_off_normal = 2131231090;

    /**
     * The ID of the generated drawable, nx_btn_check_on_disabled.
     */
    public static final int nx_btn_check_on_disabled = 2131231091;

    /**
     * The ID of the generated drawable, nx_btn_check_on_normal.
     */
    public static final int nx_btn_check_on_normal = 2131231092;

    /**
     * The ID of the generated drawable, nx_btn_check_on_normal_tint.
     */
    public static final int nx_btn_check_on_normal_tint = 2131231093;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_indeterminate_to_checked_mtrl_000.
     */
    public static final int nx_btn_checkbox_indeterminate_to_checked_mtrl_000 = 2131231094;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_indeterminate_to_checked_mtrl_001.
     */
    public static final int nx_btn_checkbox_indeterminate_to_checked_mtrl_001 = 2131231095;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_indeterminate_to_checked_mtrl_002.
     */
    public static final int nx_btn_checkbox_indeterminate_to_checked_mtrl_002 = 2131231096;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_indeterminate_to_checked_mtrl_003.
     */
    public static final int nx_btn_checkbox_indeterminate_to_checked_mtrl_003 = 2131231097;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_indeterminate_to_checked_mtrl_004.
     */
    public static final int nx_btn_checkbox_indeterminate_to_checked_mtrl_004 = 2131231098;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_indeterminate_to_checked_mtrl_005.
     */
    public static final int nx_btn_checkbox_indeterminate_to_checked_mtrl_005 = 2131231099;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_indeterminate_to_checked_mtrl_000.
     */
    public static final int nx_btn_checkbox_special_indeterminate_to_checked_mtrl_000 = 2131231100;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_indeterminate_to_checked_mtrl_001.
     */
    public static final int nx_btn_checkbox_special_indeterminate_to_checked_mtrl_001 = 2131231101;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_indeterminate_to_checked_mtrl_002.
     */
    public static final int nx_btn_checkbox_special_indeterminate_to_checked_mtrl_002 = 2131231102;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_indeterminate_to_checked_mtrl_003.
     */
    public static final int nx_btn_checkbox_special_indeterminate_to_checked_mtrl_003 = 2131231103;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_indeterminate_to_checked_mtrl_004.
     */
    public static final int nx_btn_checkbox_special_indeterminate_to_checked_mtrl_004 = 2131231104;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_indeterminate_to_checked_mtrl_005.
     */
    public static final int nx_btn_checkbox_special_indeterminate_to_checked_mtrl_005 = 2131231105;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_000.
     */
    public static final int nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_000 = 2131231106;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_001.
     */
    public static final int nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_001 = 2131231107;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_002.
     */
    public static final int nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_002 = 2131231108;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_003.
     */
    public static final int nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_003 = 2131231109;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_004.
     */
    public static final int nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_004 = 2131231110;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_005.
     */
    public static final int nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_005 = 2131231111;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_005_disable.
     */
    public static final int nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_005_disable = 2131231112;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_005_theme2_disable.
     */
    public static final int nx_btn_checkbox_special_unchecked_to_indeterminate_mtrl_005_theme2_disable = 2131231113;

    /**
     * The ID of the generated drawable, nx_btn_checkbox_to_on_mtrl_000.
     */
    public static final int nx_btn_checkbox_to_on_mtrl_000 = 2131231114;

    /**
     * The ID of the generated drawable, nx_btn_checkbox_to_on_mtrl_001.
     */
    public static final int nx_btn_checkbox_to_on_mtrl_001 = 2131231115;

    /**
     * The ID of the generated drawable, nx_btn_checkbox_to_on_mtrl_002.
     */
    public static final int nx_btn_checkbox_to_on_mtrl_002 = 2131231116;

    /**
     * The ID of the generated drawable, nx_btn_checkbox_to_on_mtrl_003.
     */
    public static final int nx_btn_checkbox_to_on_mtrl_003 = 2131231117;

    /**
     * The ID of the generated drawable, nx_btn_checkbox_to_on_mtrl_004.
     */
    public static final int nx_btn_checkbox_to_on_mtrl_004 = 2131231118;

    /**
     * The ID of the generated drawable, nx_btn_checkbox_to_on_mtrl_005.
     */
    public static final int nx_btn_checkbox_to_on_mtrl_005 = 2131231119;

    /**
     * The ID of the generated drawable, nx_btn_checkbox_to_on_mtrl_005_disable.
     */
    public static final int nx_btn_checkbox_to_on_mtrl_005_disable = 2131231120;

    /**
     * The ID of the generated drawable, nx_btn_checkbox_to_on_mtrl_disable.
     */
    public static final int nx_btn_checkbox_to_on_mtrl_disable = 2131231121;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_unchecked_to_indeterminate_mtrl_000.
     */
    public static final int nx_btn_checkbox_unchecked_to_indeterminate_mtrl_000 = 2131231122;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_unchecked_to_indeterminate_mtrl_001.
     */
    public static final int nx_btn_checkbox_unchecked_to_indeterminate_mtrl_001 = 2131231123;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_unchecked_to_indeterminate_mtrl_002.
     */
    public static final int nx_btn_checkbox_unchecked_to_indeterminate_mtrl_002 = 2131231124;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_unchecked_to_indeterminate_mtrl_003.
     */
    public static final int nx_btn_checkbox_unchecked_to_indeterminate_mtrl_003 = 2131231125;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_unchecked_to_indeterminate_mtrl_004.
     */
    public static final int nx_btn_checkbox_unchecked_to_indeterminate_mtrl_004 = 2131231126;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_unchecked_to_indeterminate_mtrl_005.
     */
    public static final int nx_btn_checkbox_unchecked_to_indeterminate_mtrl_005 = 2131231127;

    /**
     * The ID of the generated drawable,
     * nx_btn_checkbox_unchecked_to_indeterminate_mtrl_005_disable.
     */
    public static final int nx_btn_checkbox_unchecked_to_indeterminate_mtrl_005_disable = 2131231128;

    /**
     * The ID of the generated drawable,
     * nx_btn_circle_checkbox_to_on_mtrl_000.
     */
    public static final int nx_btn_circle_checkbox_to_on_mtrl_000 = 2131231129;

    /**
     * The ID of the generated drawable,
     * nx_btn_circle_checkbox_to_on_mtrl_000_disable.
     */
    public static final int nx_btn_circle_checkbox_to_on_mtrl_000_disable = 2131231130;

    /**
     * The ID of the generated drawable,
     * nx_btn_circle_checkbox_to_on_mtrl_001.
     */
    public static final int nx_btn_circle_checkbox_to_on_mtrl_001 = 2131231131;

    /**
     * The ID of the generated drawable,
     * nx_btn_circle_checkbox_to_on_mtrl_002.
     */
    public static final int nx_btn_circle_checkbox_to_on_mtrl_002 = 2131231132;

    /**
     * The ID of the generated drawable,
     * nx_btn_circle_checkbox_to_on_mtrl_003.
     */
    public static final int nx_btn_circle_checkbox_to_on_mtrl_003 = 2131231133;

    /**
     * The ID of the generated drawable,
     * nx_btn_circle_checkbox_to_on_mtrl_004.
     */
    public static final int nx_btn_circle_checkbox_to_on_mtrl_004 = 2131231134;

    /**
     * The ID of the generated drawable,
     * nx_btn_circle_checkbox_to_on_mtrl_005.
     */
    public static final int nx_btn_circle_checkbox_to_on_mtrl_005 = 2131231135;

    /**
     * The ID of the generated drawable,
     * nx_btn_circle_checkbox_to_on_mtrl_005_disable.
     */
    public static final int nx_btn_circle_checkbox_to_on_mtrl_005_disable = 2131231136;

    /**
     * The ID of the generated drawable, nx_btn_default.
     */
    public static final int nx_btn_default = 2131231137;

    /**
     * The ID of the generated drawable, nx_btn_default_disabled.
     */
    public static final int nx_btn_default_disabled = 2131231138;

    /**
     * The ID of the generated drawable, nx_btn_default_material_theme2.
     */
    public static final int nx_btn_default_material_theme2 = 2131231139;

    /**
     * The ID of the generated drawable, nx_btn_default_normal.
     */
    public static final int nx_btn_default_normal = 2131231140;

    /**
     * The ID of the generated drawable, nx_btn_default_pressed.
     */
    public static final int nx_btn_default_pressed = 2131231141;

    /**
     * The ID of the generated drawable, nx_btn_delete_row_theme2.
     */
    public static final int nx_btn_delete_row_theme2 = 2131231142;

    /**
     * The ID of the generated drawable, nx_btn_detail_theme2.
     */
    public static final int nx_btn_detail_theme2 = 2131231143;

    /**
     * The ID of the generated drawable, nx_btn_dropdown.
     */
    public static final int nx_btn_dropdown = 2131231144;

    /**
     * The ID of the generated drawable, nx_btn_dropdown_disabled.
     */
    public static final int nx_btn_dropdown_disabled = 2131231145;

    /**
     * The ID of the generated drawable, nx_btn_dropdown_normal.
     */
    public static final int nx_btn_dropdown_normal = 2131231146;

    /**
     * The ID of the generated drawable, nx_btn_dropdown_pressed.
     */
    public static final int nx_btn_dropdown_pressed = 2131231147;

    /**
     * The ID of the generated drawable, nx_btn_list_theme2.
     */
    public static final int nx_btn_list_theme2 = 2131231148;

    /**
     * The ID of the generated drawable, nx_btn_low_shape_normal.
     */
    public static final int nx_btn_low_shape_normal = 2131231149;

    /**
     * The ID of the generated drawable, nx_btn_low_shape_pressed.
     */
    public static final int nx_btn_low_shape_pressed = 2131231150;

    /**
     * The ID of the generated drawable, nx_btn_more_theme2.
     */
    public static final int nx_btn_more_theme2 = 2131231151;

    /**
     * The ID of the generated drawable, nx_btn_part_check_on_disabled.
     */
    public static final int nx_btn_part_check_on_disabled = 2131231152;

    /**
     * The ID of the generated drawable, nx_btn_part_check_on_normal.
     */
    public static final int nx_btn_part_check_on_normal = 2131231153;

    /**
     * The ID of the generated drawable, nx_btn_radio.
     */
    public static final int nx_btn_radio = 2131231154;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_000.
     */
    public static final int nx_btn_radio_to_on_mtrl_000 = 2131231155;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_001.
     */
    public static final int nx_btn_radio_to_on_mtrl_001 = 2131231156;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_002.
     */
    public static final int nx_btn_radio_to_on_mtrl_002 = 2131231157;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_003.
     */
    public static final int nx_btn_radio_to_on_mtrl_003 = 2131231158;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_004.
     */
    public static final int nx_btn_radio_to_on_mtrl_004 = 2131231159;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_005.
     */
    public static final int nx_btn_radio_to_on_mtrl_005 = 2131231160;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_006.
     */
    public static final int nx_btn_radio_to_on_mtrl_006 = 2131231161;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_007.
     */
    public static final int nx_btn_radio_to_on_mtrl_007 = 2131231162;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_008.
     */
    public static final int nx_btn_radio_to_on_mtrl_008 = 2131231163;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_009.
     */
    public static final int nx_btn_radio_to_on_mtrl_009 = 2131231164;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_010.
     */
    public static final int nx_btn_radio_to_on_mtrl_010 = 2131231165;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_checked_disable.
     */
    public static final int nx_btn_radio_to_on_mtrl_checked_disable = 2131231166;

    /**
     * The ID of the generated drawable, nx_btn_radio_to_on_mtrl_disable.
     */
    public static final int nx_btn_radio_to_on_mtrl_disable = 2131231167;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_000.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_000 = 2131231168;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_000_disable.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_000_disable = 2131231169;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_000_theme2.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_000_theme2 = 2131231170;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_001.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_001 = 2131231171;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_002.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_002 = 2131231172;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_003.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_003 = 2131231173;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_004.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_004 = 2131231174;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_005.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_005 = 2131231175;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_006.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_006 = 2131231176;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_007.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_007 = 2131231177;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_008.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_008 = 2131231178;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_009.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_009 = 2131231179;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_009_disable.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_009_disable = 2131231180;

    /**
     * The ID of the generated drawable,
     * nx_btn_special_checkbox_to_on_mtrl_009_theme2.
     */
    public static final int nx_btn_special_checkbox_to_on_mtrl_009_theme2 = 2131231181;

    /**
     * The ID of the generated drawable, nx_btn_theme2_add_row.
     */
    public static final int nx_btn_theme2_add_row = 2131231182;

    /**
     * The ID of the generated drawable, nx_btn_theme2_delete_ripple.
     */
    public static final int nx_btn_theme2_delete_ripple = 2131231183;

    /**
     * The ID of the generated drawable, nx_btn_theme2_delete_row.
     */
    public static final int nx_btn_theme2_delete_row = 2131231184;

    /**
     * The ID of the generated drawable, nx_button_state_anim_material.
     */
    public static final int nx_button_state_anim_material = 2131231185;

    /**
     * The ID of the generated drawable, nx_button_state_list_anim_material.
     */
    public static final int nx_button_state_list_anim_material = 2131231186;

    /**
     * The ID of the generated drawable, nx_check_box_disable_indeterminate.
     */
    public static final int nx_check_box_disable_indeterminate = 2131231187;

    /**
     * The ID of the generated drawable, nx_check_box_disable_off.
     */
    public static final int nx_check_box_disable_off = 2131231188;

    /**
     * The ID of the generated drawable, nx_check_box_disable_on.
     */
    public static final int nx_check_box_disable_on = 2131231189;

    /**
     * The ID of the generated drawable, nx_check_box_indeterminate.
     */
    public static final int nx_check_box_indeterminate = 2131231190;

    /**
     * The ID of the generated drawable, nx_check_box_off.
     */
    public static final int nx_check_box_off = 2131231191;

    /**
     * The ID of the generated drawable, nx_check_box_on.
     */
    public static final int nx_check_box_on = 2131231192;

    /**
     * The ID of the generated drawable, nx_checkbox_state.
     */
    public static final int nx_checkbox_state = 2131231193;

    /**
     * The ID of the generated drawable, nx_close_only_image_icon.
     */
    public static final int nx_close_only_image_icon = 2131231194;

    /**
     * The ID of the generated drawable,
     * nx_color_alert_btn_colorful_white_middle_disable.
     */
    public static final int nx_color_alert_btn_colorful_white_middle_disable = 2131231195;

    /**
     * The ID of the generated drawable,
     * nx_color_alert_btn_colorful_white_middle_normal.
     */
    public static final int nx_color_alert_btn_colorful_white_middle_normal = 2131231196;

    /**
     * The ID of the generated drawable,
     * nx_color_alert_btn_colorful_white_middle_pressed.
     */
    public static final int nx_color_alert_btn_colorful_white_middle_pressed = 2131231197;

    /**
     * The ID of the generated drawable,
     * nx_color_alert_button_bottom_background.
     */
    public static final int nx_color_alert_button_bottom_background = 2131231198;

    /**
     * The ID of the generated drawable, nx_color_alert_button_left.
     */
    public static final int nx_color_alert_button_left = 2131231199;

    /**
     * The ID of the generated drawable, nx_color_alert_button_right.
     */
    public static final int nx_color_alert_button_right = 2131231200;

    /**
     * The ID of the generated drawable,
     * nx_color_alert_dialog_bg_with_shadow.
     */
    public static final int nx_color_alert_dialog_bg_with_shadow = 2131231201;

    /**
     * The ID of the generated drawable,
     * nx_color_alert_dialog_bg_with_shadow_54.
     */
    public static final int nx_color_alert_dialog_bg_with_shadow_54 = 2131231202;

    /**
     * The ID of the generated drawable,
     * nx_color_alert_dialog_bg_with_shadow_66.
     */
    public static final int nx_color_alert_dialog_bg_with_shadow_66 = 2131231203;

    /**
     * The ID of the generated drawable,
     * nx_color_alert_dialog_bg_with_shadow_78.
     */
    public static final int nx_color_alert_dialog_bg_with_shadow_78 = 2131231204;

    /**
     * The ID of the generated drawable, nx_color_alert_dialog_button.
     */
    public static final int nx_color_alert_dialog_button = 2131231205;

    /**
     * The ID of the generated drawable, nx_color_alertdialog_button_background.
     */
    public static final int nx_color_alertdialog_button_background = 2131231206;

    /**
     * The ID of the generated drawable,
     * nx_color_alertdialog_content_background.
     */
    public static final int nx_color_alertdialog_content_background = 2131231207;

    /**
     * The ID of the generated drawable,
     * nx_color_alertdialog_content_full_background.
     */
    public static final int nx_color_alertdialog_content_full_background = 2131231208;

    /**
     * The ID of the generated drawable, nx_color_alertdialog_list_area.
     */
    public static final int nx_color_alertdialog_list_area = 2131231209;

    /**
     * The ID of the generated drawable, nx_color_alertdialog_title_bar.
     */
    public static final int nx_color_alertdialog_title_bar = 2131231210;

    /**
     * The ID of the generated drawable, nx_color_back_arrow.
     */
    public static final int nx_color_back_arrow = 2131231211;

    /**
     * The ID of the generated drawable, nx_color_back_arrow_disabled.
     */
    public static final int nx_color_back_arrow_disabled = 2131231212;

    /**
     * The ID of the generated drawable, nx_color_back_arrow_inverse_normal.
     */
    public static final int nx_color_back_arrow_inverse_normal = 2131231213;

    /**
     * The ID of the generated drawable, nx_color_back_arrow_inverse_pressed.
     */
    public static final int nx_color_back_arrow_inverse_pressed = 2131231214;

    /**
     * The ID of the generated drawable, nx_color_back_arrow_inverse_selector.
     */
    public static final int nx_color_back_arrow_inverse_selector = 2131231215;

    /**
     * The ID of the generated drawable, nx_color_back_arrow_normal.
     */
    public static final int nx_color_back_arrow_normal = 2131231216;

    /**
     * The ID of the generated drawable, nx_color_back_arrow_pressed.
     */
    public static final int nx_color_back_arrow_pressed = 2131231217;

    /**
     * The ID of the generated drawable,
     * nx_color_bottom_tool_navigation_item_bg.
     */
    public static final int nx_color_bottom_tool_navigation_item_bg = 2131231218;

    /**
     * The ID of the generated drawable, nx_color_btn_check_mark.
     */
    public static final int nx_color_btn_check_mark = 2131231219;

    /**
     * The ID of the generated drawable,
     * nx_color_btn_colorful_white_disabled.
     */
    public static final int nx_color_btn_colorful_white_disabled = 2131231220;

    /**
     * The ID of the generated drawable, nx_color_btn_colorful_white_middle.
     */
    public static final int nx_color_btn_colorful_white_middle = 2131231221;

    /**
     * The ID of the generated drawable, nx_color_btn_colorful_white_normal.
     */
    public static final int nx_color_btn_colorful_white_normal = 2131231222;

    /**
     * The ID of the generated drawable, nx_color_btn_colorful_white_pressed.
     */
    public static final int nx_color_btn_colorful_white_pressed = 2131231223;

    /**
     * The ID of the generated drawable, nx_color_btn_delete.
     */
    public static final int nx_color_btn_delete = 2131231224;

    /**
     * The ID of the generated drawable, nx_color_btn_delete_disabled.
     */
    public static final int nx_color_btn_delete_disabled = 2131231225;

    /**
     * The ID of the generated drawable, nx_color_btn_delete_normal.
     */
    public static final int nx_color_btn_delete_normal = 2131231226;

    /**
     * The ID of the generated drawable, nx_color_btn_delete_pressed.
     */
    public static final int nx_color_btn_delete_pressed = 2131231227;

    /**
     * The ID of the generated drawable, nx_color_btn_detail.
     */
    public static final int nx_color_btn_detail = 2131231228;

    /**
     * The ID of the generated drawable, nx_color_btn_eye_off.
     */
    public static final int nx_color_btn_eye_off = 2131231229;

    /**
     * The ID of the generated drawable, nx_color_btn_eye_off_anim.
     */
    public static final int nx_color_btn_eye_off_anim = 2131231230;

    /**
     * The ID of the generated drawable, nx_color_btn_eye_on.
     */
    public static final int nx_color_btn_eye_on = 2131231231;

    /**
     * The ID of the generated drawable, nx_color_btn_eye_on_anim.
     */
    public static final int nx_color_btn_eye_on_anim = 2131231232;

    /**
     * The ID of the generated drawable, nx_color_btn_large.
     */
    public static final int nx_color_btn_large = 2131231233;

    /**
     * The ID of the generated drawable, nx_color_btn_large_light.
     */
    public static final int nx_color_btn_large_light = 2131231234;

    /**
     * The ID of the generated drawable, nx_color_btn_more.
     */
    public static final int nx_color_btn_more = 2131231235;

    /**
     * The ID of the generated drawable, nx_color_btn_more_disabled.
     */
    public static final int nx_color_btn_more_disabled = 2131231236;

    /**
     * The ID of the generated drawable, nx_color_btn_more_normal.
     */
    public static final int nx_color_btn_more_normal = 2131231237;

    /**
     * The ID of the generated drawable, nx_color_btn_more_pressed.
     */
    public static final int nx_color_btn_more_pressed = 2131231238;

    /**
     * The ID of the generated drawable, nx_color_btn_next.
     */
    public static final int nx_color_btn_next = 2131231239;

    /**
     * The ID of the generated drawable, nx_color_btn_next_disabled.
     */
    public static final int nx_color_btn_next_disabled = 2131231240;

    /**
     * The ID of the generated drawable, nx_color_btn_next_focus.
     */
    public static final int nx_color_btn_next_focus = 2131231241;

    /**
     * The ID of the generated drawable, nx_color_btn_next_normal.
     */
    public static final int nx_color_btn_next_normal = 2131231242;

    /**
     * The ID of the generated drawable, nx_color_btn_next_pressed.
     */
    public static final int nx_color_btn_next_pressed = 2131231243;

    /**
     * The ID of the generated drawable, nx_color_btn_radio_off.
     */
    public static final int nx_color_btn_radio_off = 2131231244;

    /**
     * The ID of the generated drawable, nx_color_btn_radio_off_disable.
     */
    public static final int nx_color_btn_radio_off_disable = 2131231245;

    /**
     * The ID of the generated drawable, nx_color_btn_radio_off_to_on_animation.
     */
    public static final int nx_color_btn_radio_off_to_on_animation = 2131231246;

    /**
     * The ID of the generated drawable, nx_color_btn_radio_on.
     */
    public static final int nx_color_btn_radio_on = 2131231247;

    /**
     * The ID of the generated drawable, nx_color_btn_radio_on_disable.
     */
    public static final int nx_color_btn_radio_on_disable = 2131231248;

    /**
     * The ID of the generated drawable, nx_color_btn_radio_on_to_off_animation.
     */
    public static final int nx_color_btn_radio_on_to_off_animation = 2131231249;

    /**
     * The ID of the generated drawable, nx_color_btn_select.
     */
    public static final int nx_color_btn_select = 2131231250;

    /**
     * The ID of the generated drawable, nx_color_btn_select_disable.
     */
    public static final int nx_color_btn_select_disable = 2131231251;

    /**
     * The ID of the generated drawable, nx_color_btn_select_normal.
     */
    public static final int nx_color_btn_select_normal = 2131231252;

    /**
     * The ID of the generated drawable, nx_color_btn_select_pressed.
     */
    public static final int nx_color_btn_select_pressed = 2131231253;

    /**
     * The ID of the generated drawable, nx_color_btn_small.
     */
    public static final int nx_color_btn_small = 2131231254;

    /**
     * The ID of the generated drawable, nx_color_btn_small_light.
     */
    public static final int nx_color_btn_small_light = 2131231255;

    /**
     * The ID of the generated drawable, nx_color_btn_stress.
     */
    public static final int nx_color_btn_stress = 2131231256;

    /**
     * The ID of the generated drawable, nx_color_btn_stress_disabled.
     */
    public static final int nx_color_btn_stress_disabled = 2131231257;

    /**
     * The ID of the generated drawable, nx_color_btn_stress_normal.
     */
    public static final int nx_color_btn_stress_normal = 2131231258;

    /**
     * The ID of the generated drawable, nx_color_btn_stress_pressed.
     */
    public static final int nx_color_btn_stress_pressed = 2131231259;

    /**
     * The ID of the generated drawable, nx_color_btn_theme_next.
     */
    public static final int nx_color_btn_theme_next = 2131231260;

    /**
     * The ID of the generated drawable, nx_color_btn_theme_radius_next.
     */
    public static final int nx_color_btn_theme_radius_next = 2131231261;

    /**
     * The ID of the generated drawable, nx_color_checkbox_part_to_selected.
     */
    public static final int nx_color_checkbox_part_to_selected = 2131231262;

    /**
     * The ID of the generated drawable, nx_color_checkbox_part_to_unselected.
     */
    public static final int nx_color_checkbox_part_to_unselected = 2131231263;

    /**
     * The ID of the generated drawable, nx_color_checkbox_selected_to_part.
     */
    public static final int nx_color_checkbox_selected_to_part = 2131231264;

    /**
     * The ID of the generated drawable, nx_color_checkbox_selected_to_unselected.
     */
    public static final int nx_color_checkbox_selected_to_unselected = 2131231265;

    /**
     * The ID of the generated drawable, nx_color_checkbox_unselected_to_part.
     */
    public static final int nx_color_checkbox_unselected_to_part = 2131231266;

    /**
     * The ID of the generated drawable, nx_color_checkbox_unselected_to_selected.
     */
    public static final int nx_color_checkbox_unselected_to_selected = 2131231267;

    /**
     * The ID of the generated drawable, nx_color_delete_alert_dialog_bottom.
     */
    public static final int nx_color_delete_alert_dialog_bottom = 2131231268;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_dialog_bottom_pressed.
     */
    public static final int nx_color_delete_alert_dialog_bottom_pressed = 2131231269;

    /**
     * The ID of the generated drawable, nx_color_delete_alert_dialog_default.
     */
    public static final int nx_color_delete_alert_dialog_default = 2131231270;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_dialog_list_bottom.
     */
    public static final int nx_color_delete_alert_dialog_list_bottom = 2131231271;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_dialog_list_middle.
     */
    public static final int nx_color_delete_alert_dialog_list_middle = 2131231272;

    /**
     * The ID of the generated drawable, nx_color_delete_alert_dialog_list_top.
     */
    public static final int nx_color_delete_alert_dialog_list_top = 2131231273;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_dialog_list_top_low_press.
     */
    public static final int nx_color_delete_alert_dialog_list_top_low_press = 2131231274;

    /**
     * The ID of the generated drawable, nx_color_delete_alert_dialog_middle.
     */
    public static final int nx_color_delete_alert_dialog_middle = 2131231275;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_dialog_middle_pressed.
     */
    public static final int nx_color_delete_alert_dialog_middle_pressed = 2131231276;

    /**
     * The ID of the generated drawable, nx_color_delete_alert_dialog_top.
     */
    public static final int nx_color_delete_alert_dialog_top = 2131231277;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_dialog_top_no_divider.
     */
    public static final int nx_color_delete_alert_dialog_top_no_divider = 2131231278;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_dialog_top_no_divider_pressed.
     */
    public static final int nx_color_delete_alert_dialog_top_no_divider_pressed = 2131231279;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_dialog_top_pressed.
     */
    public static final int nx_color_delete_alert_dialog_top_pressed = 2131231280;

    /**
     * The ID of the generated drawable,
     * nx_color_delete_alert_middle_shape_pressed.
     */
    public static final int nx_color_delete_alert_middle_shape_pressed = 2131231281;

    /**
     * The ID of the generated drawable, nx_color_delete_alert_shape_normal.
     */
    public static final int nx_color_delete_alert_shape_normal = 2131231282;

    /**
     * The ID of the generated drawable, nx_color_delete_alert_shape_pressed.
     */
    public static final int nx_color_delete_alert_shape_pressed = 2131231283;

    /**
     * The ID of the generated drawable, nx_color_divider_horizontal_default.
     */
    public static final int nx_color_divider_horizontal_default = 2131231284;

    /**
     * The ID of the generated drawable,
     * nx_color_divider_horizontal_without_padding.
     */
    public static final int nx_color_divider_horizontal_without_padding = 2131231285;

    /**
     * The ID of the generated drawable,
     * nx_color_divider_preference_default.
     */
    public static final int nx_color_divider_preference_default = 2131231286;

    /**
     * The ID of the generated drawable, nx_color_divider_preference_group.
     */
    public static final int nx_color_divider_preference_group = 2131231287;

    /**
     * The ID of the generated drawable, nx_color_edit_text_delete_icon_normal.
     */
    public static final int nx_color_edit_text_delete_icon_normal = 2131231288;

    /**
     * The ID of the generated drawable, nx_color_edit_text_delete_icon_pressed.
     */
    public static final int nx_color_edit_text_delete_icon_pressed = 2131231289;

    /**
     * The ID of the generated drawable, nx_color_edittext_default_background.
     */
    public static final int nx_color_edittext_default_background = 2131231290;

    /**
     * The ID of the generated drawable,
     * nx_color_edittext_default_background_focus.
     */
    public static final int nx_color_edittext_default_background_focus = 2131231291;

    /**
     * The ID of the generated drawable,
     * nx_color_edittext_default_background_normal.
     */
    public static final int nx_color_edittext_default_background_normal = 2131231292;

    /**
     * The ID of the generated drawable, nx_color_edittext_password_icon.
     */
    public static final int nx_color_edittext_password_icon = 2131231293;

    /**
     * The ID of the generated drawable, nx_color_edittext_warning_background.
     */
    public static final int nx_color_edittext_warning_background = 2131231294;

    /**
     * The ID of the generated drawable,
     * nx_color_edittext_warning_background_normal.
     */
    public static final int nx_color_edittext_warning_background_normal = 2131231295;

    /**
     * The ID of the generated drawable,
     * nx_color_full_page_statement_privacy_icon.
     */
    public static final int nx_color_full_page_statement_privacy_icon = 2131231296;

    /**
     * The ID of the generated drawable,
     * nx_color_internet_label_white_button.
     */
    public static final int nx_color_internet_label_white_button = 2131231297;

    /**
     * The ID of the generated drawable,
     * nx_color_internet_label_white_button_normal.
     */
    public static final int nx_color_internet_label_white_button_normal = 2131231298;

    /**
     * The ID of the generated drawable,
     * nx_color_internet_label_white_button_pressed.
     */
    public static final int nx_color_internet_label_white_button_pressed = 2131231299;

    /**
     * The ID of the generated drawable, nx_color_list_preference_bg.
     */
    public static final int nx_color_list_preference_bg = 2131231300;

    /**
     * The ID of the generated drawable, nx_color_list_statusbar_bg.
     */
    public static final int nx_color_list_statusbar_bg = 2131231301;

    /**
     * The ID of the generated drawable,
     * nx_color_listitem_backgroud_full_normal.
     */
    public static final int nx_color_listitem_backgroud_full_normal = 2131231302;

    /**
     * The ID of the generated drawable,
     * nx_color_listitem_backgroud_full_pressed.
     */
    public static final int nx_color_listitem_backgroud_full_pressed = 2131231303;

    /**
     * The ID of the generated drawable,
     * nx_color_listitem_backgroud_head_normal.
     */
    public static final int nx_color_listitem_backgroud_head_normal = 2131231304;

    /**
     * The ID of the generated drawable,
     * nx_color_listitem_backgroud_head_pressed.
     */
    public static final int nx_color_listitem_backgroud_head_pressed = 2131231305;

    /**
     * The ID of the generated drawable,
     * nx_color_listitem_backgroud_middle_normal.
     */
    public static final int nx_color_listitem_backgroud_middle_normal = 2131231306;

    /**
     * The ID of the generated drawable,
     * nx_color_listitem_backgroud_middle_pressed.
     */
    public static final int nx_color_listitem_backgroud_middle_pressed = 2131231307;

    /**
     * The ID of the generated drawable,
     * nx_color_listitem_backgroud_tail_normal.
     */
    public static final int nx_color_listitem_backgroud_tail_normal = 2131231308;

    /**
     * The ID of the generated drawable,
     * nx_color_listitem_backgroud_tail_pressed.
     */
    public static final int nx_color_listitem_backgroud_tail_pressed = 2131231309;

    /**
     * The ID of the generated drawable,
     * nx_color_lock_pattern_inner_circle.
     */
    public static final int nx_color_lock_pattern_inner_circle = 2131231310;

    /**
     * The ID of the generated drawable,
     * nx_color_lock_pattern_outer_circle.
     */
    public static final int nx_color_lock_pattern_outer_circle = 2131231311;

    /**
     * The ID of the generated drawable, nx_color_menu_ic_cancel.
     */
    public static final int nx_color_menu_ic_cancel = 2131231312;

    /**
     * The ID of the generated drawable, nx_color_menu_ic_expand_normal.
     */
    public static final int nx_color_menu_ic_expand_normal = 2131231313;

    /**
     * The ID of the generated drawable, nx_color_menu_ic_more.
     */
    public static final int nx_color_menu_ic_more = 2131231314;

    /**
     * The ID of the generated drawable, nx_color_menu_ic_save.
     */
    public static final int nx_color_menu_ic_save = 2131231315;

    /**
     * The ID of the generated drawable, nx_color_menu_icon_cancel.
     */
    public static final int nx_color_menu_icon_cancel = 2131231316;

    /**
     * The ID of the generated drawable, nx_color_menu_icon_cancel_disable.
     */
    public static final int nx_color_menu_icon_cancel_disable = 2131231317;

    /**
     * The ID of the generated drawable, nx_color_menu_icon_cancel_normal.
     */
    public static final int nx_color_menu_icon_cancel_normal = 2131231318;

    /**
     * The ID of the generated drawable, nx_color_menu_icon_save.
     */
    public static final int nx_color_menu_icon_save = 2131231319;

    /**
     * The ID of the generated drawable, nx_color_menu_icon_save_disable.
     */
    public static final int nx_color_menu_icon_save_disable = 2131231320;

    /**
     * The ID of the generated drawable, nx_color_menu_icon_save_normal.
     */
    public static final int nx_color_menu_icon_save_normal = 2131231321;

    /**
     * The ID of the generated drawable, nx_color_navigation_popup_bg.
     */
    public static final int nx_color_navigation_popup_bg = 2131231322;

    /**
     * The ID of the generated drawable,
     * nx_color_number_keyboard_blur_circle.
     */
    public static final int nx_color_number_keyboard_blur_circle = 2131231323;

    /**
     * The ID of the generated drawable, nx_color_number_keyboard_delete.
     */
    public static final int nx_color_number_keyboard_delete = 2131231324;

    /**
     * The ID of the generated drawable,
     * nx_color_number_keyboard_normal_circle.
     */
    public static final int nx_color_number_keyboard_normal_circle = 2131231325;

    /**
     * The ID of the generated drawable, nx_color_panel_bg_with_shadow.
     */
    public static final int nx_color_panel_bg_with_shadow = 2131231326;

    /**
     * The ID of the generated drawable,
     * nx_color_panel_nine_patch_bg_with_shadow.
     */
    public static final int nx_color_panel_nine_patch_bg_with_shadow = 2131231327;

    /**
     * The ID of the generated drawable, nx_color_popup_list_bottom_normal.
     */
    public static final int nx_color_popup_list_bottom_normal = 2131231328;

    /**
     * The ID of the generated drawable, nx_color_popup_list_bottom_pressed.
     */
    public static final int nx_color_popup_list_bottom_pressed = 2131231329;

    /**
     * The ID of the generated drawable, nx_color_popup_list_bottom_selector.
     */
    public static final int nx_color_popup_list_bottom_selector = 2131231330;

    /**
     * The ID of the generated drawable, nx_color_popup_list_center_normal.
     */
    public static final int nx_color_popup_list_center_normal = 2131231331;

    /**
     * The ID of the generated drawable, nx_color_popup_list_center_pressed.
     */
    public static final int nx_color_popup_list_center_pressed = 2131231332;

    /**
     * The ID of the generated drawable, nx_color_popup_list_center_selector.
     */
    public static final int nx_color_popup_list_center_selector = 2131231333;

    /**
     * The ID of the generated drawable, nx_color_popup_list_top_normal.
     */
    public static final int nx_color_popup_list_top_normal = 2131231334;

    /**
     * The ID of the generated drawable, nx_color_popup_list_top_pressed.
     */
    public static final int nx_color_popup_list_top_pressed = 2131231335;

    /**
     * The ID of the generated drawable, nx_color_popup_list_top_selector.
     */
    public static final int nx_color_popup_list_top_selector = 2131231336;

    /**
     * The ID of the generated drawable, nx_color_preference_bg.
     */
    public static final int nx_color_preference_bg = 2131231337;

    /**
     * The ID of the generated drawable, nx_color_preference_bg_selector.
     */
    public static final int nx_color_preference_bg_selector = 2131231338;

    /**
     * The ID of the generated drawable, nx_color_rate_star_big_half.
     */
    public static final int nx_color_rate_star_big_half = 2131231339;

    /**
     * The ID of the generated drawable, nx_color_rate_star_big_off.
     */
    public static final int nx_color_rate_star_big_off = 2131231340;

    /**
     * The ID of the generated drawable, nx_color_rate_star_big_on.
     */
    public static final int nx_color_rate_star_big_on = 2131231341;

    /**
     * The ID of the generated drawable, nx_color_rate_star_small_half.
     */
    public static final int nx_color_rate_star_small_half = 2131231342;

    /**
     * The ID of the generated drawable, nx_color_rate_star_small_off.
     */
    public static final int nx_color_rate_star_small_off = 2131231343;

    /**
     * The ID of the generated drawable, nx_color_rate_star_small_on.
     */
    public static final int nx_color_rate_star_small_on = 2131231344;

    /**
     * The ID of the generated drawable, nx_color_ratingbar_drawable_big.
     */
    public static final int nx_color_ratingbar_drawable_big = 2131231345;

    /**
     * The ID of the generated drawable, nx_color_ratingbar_drawable_small.
     */
    public static final int nx_color_ratingbar_drawable_small = 2131231346;

    /**
     * The ID of the generated drawable, nx_color_rotate_expander.
     */
    public static final int nx_color_rotate_expander = 2131231347;

    /**
     * The ID of the generated drawable,
     * nx_color_scrollbar_handle_vertical.
     */
    public static final int nx_color_scrollbar_handle_vertical = 2131231348;

    /**
     * The ID of the generated drawable, nx_color_scrollbar_thumb.
     */
    public static final int nx_color_scrollbar_thumb = 2131231349;

    /**
     * The ID of the generated drawable, nx_color_scrolling_tabview_bg.
     */
    public static final int nx_color_scrolling_tabview_bg = 2131231350;

    /**
     * The ID of the generated drawable, nx_color_search_view_cursor.
     */
    public static final int nx_color_search_view_cursor = 2131231351;

    /**
     * The ID of the generated drawable, nx_color_search_view_icon.
     */
    public static final int nx_color_search_view_icon = 2131231352;

    /**
     * The ID of the generated drawable, nx_color_searchview_ex_background.
     */
    public static final int nx_color_searchview_ex_background = 2131231353;

    /**
     * The ID of the generated drawable,
     * nx_color_simple_lock_filled_rectangle_icon.
     */
    public static final int nx_color_simple_lock_filled_rectangle_icon = 2131231354;

    /**
     * The ID of the generated drawable,
     * nx_color_simple_lock_outlined_rectangle_icon.
     */
    public static final int nx_color_simple_lock_outlined_rectangle_icon = 2131231355;

    /**
     * The ID of the generated drawable,
     * nx_color_simple_lock_transparent_filled_rectangle_icon.
     */
    public static final int nx_color_simple_lock_transparent_filled_rectangle_icon = 2131231356;

    /**
     * The ID of the generated drawable,
     * nx_color_simple_lock_transparent_outlined_rectangle_icon.
     */
    public static final int nx_color_simple_lock_transparent_outlined_rectangle_icon = 2131231357;

    /**
     * The ID of the generated drawable, nx_color_slide_copy_background.
     */
    public static final int nx_color_slide_copy_background = 2131231358;

    /**
     * The ID of the generated drawable, nx_color_slide_delete_background.
     */
    public static final int nx_color_slide_delete_background = 2131231359;

    /**
     * The ID of the generated drawable, nx_color_slide_rename_background.
     */
    public static final int nx_color_slide_rename_background = 2131231360;

    /**
     * The ID of the generated drawable, nx_color_slide_view_delete.
     */
    public static final int nx_color_slide_view_delete = 2131231361;

    /**
     * The ID of the generated drawable, nx_color_spinner_rotate_icon.
     */
    public static final int nx_color_spinner_rotate_icon = 2131231362;

    /**
     * The ID of the generated drawable, nx_color_support_menu_item_cover.
     */
    public static final int nx_color_support_menu_item_cover = 2131231363;

    /**
     * The ID of the generated drawable, nx_color_tablayout_bg.
     */
    public static final int nx_color_tablayout_bg = 2131231364;

    /**
     * The ID of the generated drawable, nx_color_text_cursor_default.
     */
    public static final int nx_color_text_cursor_default = 2131231365;

    /**
     * The ID of the generated drawable, nx_color_tool_navigation_view_bg.
     */
    public static final int nx_color_tool_navigation_view_bg = 2131231366;

    /**
     * The ID of the generated drawable, nx_color_toolbar_menu_bg.
     */
    public static final int nx_color_toolbar_menu_bg = 2131231367;

    /**
     * The ID of the generated drawable, nx_color_vertical_alert_dialog_bottom.
     */
    public static final int nx_color_vertical_alert_dialog_bottom = 2131231368;

    /**
     * The ID of the generated drawable, nx_color_vertical_alert_dialog_middle.
     */
    public static final int nx_color_vertical_alert_dialog_middle = 2131231369;

    /**
     * The ID of the generated drawable,
     * nx_control_background_30dp_material.
     */
    public static final int nx_control_background_30dp_material = 2131231370;

    /**
     * The ID of the generated drawable,
     * nx_control_background_40dp_material.
     */
    public static final int nx_control_background_40dp_material = 2131231371;

    /**
     * The ID of the generated drawable, nx_cursor_default.
     */
    public static final int nx_cursor_default = 2131231372;

    /**
     * The ID of the generated drawable, nx_cursor_default_4_4.
     */
    public static final int nx_cursor_default_4_4 = 2131231373;

    /**
     * The ID of the generated drawable, nx_design_bottom_navigation_item_background.
     */
    public static final int nx_design_bottom_navigation_item_background = 2131231374;

    /**
     * The ID of the generated drawable, nx_detail_floating_background.
     */
    public static final int nx_detail_floating_background = 2131231375;

    /**
     * The ID of the generated drawable, nx_dialog_btn_left_shape_normal.
     */
    public static final int nx_dialog_btn_left_shape_normal = 2131231376;

    /**
     * The ID of the generated drawable, nx_dialog_btn_left_shape_pressed.
     */
    public static final int nx_dialog_btn_left_shape_pressed = 2131231377;

    /**
     * The ID of the generated drawable, nx_dialog_btn_right_shape_normal.
     */
    public static final int nx_dialog_btn_right_shape_normal = 2131231378;

    /**
     * The ID of the generated drawable, nx_dialog_btn_right_shape_pressed.
     */
    public static final int nx_dialog_btn_right_shape_pressed = 2131231379;

    /**
     * The ID of the generated drawable, nx_dialog_close.
     */
    public static final int nx_dialog_close = 2131231380;

    /**
     * The ID of the generated drawable, nx_dialog_img_cancel.
     */
    public static final int nx_dialog_img_cancel = 2131231381;

    /**
     * The ID of the generated drawable, nx_dialog_img_close.
     */
    public static final int nx_dialog_img_close = 2131231382;

    /**
     * The ID of the generated drawable, nx_dialog_img_confirm.
     */
    public static final int nx_dialog_img_confirm = 2131231383;

    /**
     * The ID of the generated drawable, nx_dialog_item_selected.
     */
    public static final int nx_dialog_item_selected = 2131231384;

    /**
     * The ID of the generated drawable,
     * nx_discrete_seekbar_tick_mark_material_theme2.
     */
    public static final int nx_discrete_seekbar_tick_mark_material_theme2 = 2131231385;

    /**
     * The ID of the generated drawable, nx_divider_horizontal_default.
     */
    public static final int nx_divider_horizontal_default = 2131231386;

    /**
     * The ID of the generated drawable, nx_edit_text_display.
     */
    public static final int nx_edit_text_display = 2131231387;

    /**
     * The ID of the generated drawable, nx_edit_text_hide.
     */
    public static final int nx_edit_text_hide = 2131231388;

    /**
     * The ID of the generated drawable, nx_expand_rotate_icon_theme2.
     */
    public static final int nx_expand_rotate_icon_theme2 = 2131231389;

    /**
     * The ID of the generated drawable, nx_expander_group.
     */
    public static final int nx_expander_group = 2131231390;

    /**
     * The ID of the generated drawable, nx_font_size_cut.
     */
    public static final int nx_font_size_cut = 2131231391;

    /**
     * The ID of the generated drawable, nx_font_size_progress.
     */
    public static final int nx_font_size_progress = 2131231392;

    /**
     * The ID of the generated drawable, nx_grid_selector_background.
     */
    public static final int nx_grid_selector_background = 2131231393;

    /**
     * The ID of the generated drawable,
     * nx_grid_selector_background_focus.
     */
    public static final int nx_grid_selector_background_focus = 2131231394;

    /**
     * The ID of the generated drawable,
     * nx_grid_selector_background_pressed.
     */
    public static final int nx_grid_selector_background_pressed = 2131231395;

    /**
     * The ID of the generated drawable, nx_group_list_selector_item.
     */
    public static final int nx_group_list_selector_item = 2131231396;

    /**
     * The ID of the generated drawable, nx_group_list_selector_item_select.
     */
    public static final int nx_group_list_selector_item_select = 2131231397;

    /**
     * The ID of the generated drawable, nx_ic_add_theme2.
     */
    public static final int nx_ic_add_theme2 = 2131231398;

    /**
     * The ID of the generated drawable, nx_ic_button_loading.
     */
    public static final int nx_ic_button_loading = 2131231399;

    /**
     * The ID of the generated drawable,
     * nx_ic_color_btn_next_focus_title_normal.
     */
    public static final int nx_ic_color_btn_next_focus_title_normal = 2131231400;

    /**
     * The ID of the generated drawable, nx_ic_contact_picture.
     */
    public static final int nx_ic_contact_picture = 2131231401;

    /**
     * The ID of the generated drawable, nx_ic_info.
     */
    public static final int nx_ic_info = 2131231402;

    /**
     * The ID of the generated drawable, nx_ic_more_vert.
     */
    public static final int nx_ic_more_vert = 2131231403;

    /**
     * The ID of the generated drawable, nx_ic_search.
     */
    public static final int nx_ic_search = 2131231404;

    /**
     * The ID of the generated drawable, nx_ic_titlebar_back.
     */
    public static final int nx_ic_titlebar_back = 2131231405;

    /**
     * The ID of the generated drawable, nx_icon_fast_scroll.
     */
    public static final int nx_icon_fast_scroll = 2131231406;

    /**
     * The ID of the generated drawable, nx_install_load_progress_circle_load.
     */
    public static final int nx_install_load_progress_circle_load = 2131231407;

    /**
     * The ID of the generated drawable, nx_install_load_progress_circle_pause.
     */
    public static final int nx_install_load_progress_circle_pause = 2131231408;

    /**
     * The ID of the generated drawable,
     * nx_install_load_progress_circle_reload.
     */
    public static final int nx_install_load_progress_circle_reload = 2131231409;

    /**
     * The ID of the generated drawable, nx_item_bg.
     */
    public static final int nx_item_bg = 2131231410;

    /**
     * The ID of the generated drawable, nx_like_icon.
     */
    public static final int nx_like_icon = 2131231411;

    /**
     * The ID of the generated drawable, nx_like_icon_normal.
     */
    public static final int nx_like_icon_normal = 2131231412;

    /**
     * The ID of the generated drawable, nx_like_icon_pressed.
     */
    public static final int nx_like_icon_pressed = 2131231413;

    /**
     * The ID of the generated drawable, nx_list_popupwindow_selector_background.
     */
    public static final int nx_list_popupwindow_selector_background = 2131231414;

    /**
     * The ID of the generated drawable, nx_list_selector_background.
     */
    public static final int nx_list_selector_background = 2131231415;

    /**
     * The ID of the generated drawable,
     * nx_list_selector_background_disabled.
     */
    public static final int nx_list_selector_background_disabled = 2131231416;

    /**
     * The ID of the generated drawable,
     * nx_list_selector_background_transition.
     */
    public static final int nx_list_selector_background_transition = 2131231417;

    /**
     * The ID of the generated drawable, nx_listitem_backgroud_full.
     */
    public static final int nx_listitem_backgroud_full = 2131231418;

    /**
     * The ID of the generated drawable, nx_listitem_backgroud_head.
     */
    public static final int nx_listitem_backgroud_head = 2131231419;

    /**
     * The ID of the generated drawable, nx_listitem_backgroud_middle.
     */
    public static final int nx_listitem_backgroud_middle = 2131231420;

    /**
     * The ID of the generated drawable, nx_listitem_backgroud_tail.
     */
    public static final int nx_listitem_backgroud_tail = 2131231421;

    /**
     * The ID of the generated drawable, nx_menu_background.
     */
    public static final int nx_menu_background = 2131231422;

    /**
     * The ID of the generated drawable, nx_menu_dropdown_panel.
     */
    public static final int nx_menu_dropdown_panel = 2131231423;

    /**
     * The ID of the generated drawable, nx_navigation_default_ripple.
     */
    public static final int nx_navigation_default_ripple = 2131231424;

    /**
     * The ID of the generated drawable, nx_navigation_linear_divider.
     */
    public static final int nx_navigation_linear_divider = 2131231425;

    /**
     * The ID of the generated drawable,
     * nx_near_alert_button_progress_background.
     */
    public static final int nx_near_alert_button_progress_background = 2131231426;

    /**
     * The ID of the generated drawable, nx_op_btn_checkbox_material_anim.
     */
    public static final int nx_op_btn_checkbox_material_anim = 2131231427;

    /**
     * The ID of the generated drawable,
     * nx_op_btn_checkbox_special_material_anim.
     */
    public static final int nx_op_btn_checkbox_special_material_anim = 2131231428;

    /**
     * The ID of the generated drawable, nx_op_btn_default_mtrl_shape.
     */
    public static final int nx_op_btn_default_mtrl_shape = 2131231429;

    /**
     * The ID of the generated drawable, nx_op_btn_radio_material_anim.
     */
    public static final int nx_op_btn_radio_material_anim = 2131231430;

    /**
     * The ID of the generated drawable, nx_page_indicator_dot.
     */
    public static final int nx_page_indicator_dot = 2131231431;

    /**
     * The ID of the generated drawable, nx_page_indicator_dot_stroke.
     */
    public static final int nx_page_indicator_dot_stroke = 2131231432;

    /**
     * The ID of the generated drawable, nx_panel_drag_view.
     */
    public static final int nx_panel_drag_view = 2131231433;

    /**
     * The ID of the generated drawable, nx_panel_new_drag_view.
     */
    public static final int nx_panel_new_drag_view = 2131231434;

    /**
     * The ID of the generated drawable, nx_picker_full_bg.
     */
    public static final int nx_picker_full_bg = 2131231435;

    /**
     * The ID of the generated drawable, nx_popup_bg.
     */
    public static final int nx_popup_bg = 2131231436;

    /**
     * The ID of the generated drawable, nx_popup_list_selector.
     */
    public static final int nx_popup_list_selector = 2131231437;

    /**
     * The ID of the generated drawable, nx_popup_list_window_bg.
     */
    public static final int nx_popup_list_window_bg = 2131231438;

    /**
     * The ID of the generated drawable, nx_popup_list_window_bg_theme2.
     */
    public static final int nx_popup_list_window_bg_theme2 = 2131231439;

    /**
     * The ID of the generated drawable, nx_popup_list_window_bg_theme3.
     */
    public static final int nx_popup_list_window_bg_theme3 = 2131231440;

    /**
     * The ID of the generated drawable, nx_presee_state.
     */
    public static final int nx_presee_state = 2131231441;

    /**
     * The ID of the generated drawable, nx_progress_horizontal.
     */
    public static final int nx_progress_horizontal = 2131231442;

    /**
     * The ID of the generated drawable, nx_progress_indeterminate_horizontal.
     */
    public static final int nx_progress_indeterminate_horizontal = 2131231443;

    /**
     * The ID of the generated drawable, nx_progressbar_bg_full.
     */
    public static final int nx_progressbar_bg_full = 2131231444;

    /**
     * The ID of the generated drawable, nx_progressbar_indeterminate1.
     */
    public static final int nx_progressbar_indeterminate1 = 2131231445;

    /**
     * The ID of the generated drawable, nx_progressbar_indeterminate2.
     */
    public static final int nx_progressbar_indeterminate2 = 2131231446;

    /**
     * The ID of the generated drawable, nx_progressbar_indeterminate3.
     */
    public static final int nx_progressbar_indeterminate3 = 2131231447;

    /**
     * The ID of the generated drawable, nx_progressbar_progress_full.
     */
    public static final int nx_progressbar_progress_full = 2131231448;

    /**
     * The ID of the generated drawable, nx_radio_button_disable_off.
     */
    public static final int nx_radio_button_disable_off = 2131231449;

    /**
     * The ID of the generated drawable, nx_radio_button_disable_on.
     */
    public static final int nx_radio_button_disable_on = 2131231450;

    /**
     * The ID of the generated drawable, nx_radio_button_off.
     */
    public static final int nx_radio_button_off = 2131231451;

    /**
     * The ID of the generated drawable, nx_radio_button_on.
     */
    public static final int nx_radio_button_on = 2131231452;

    /**
     * The ID of the generated drawable, nx_round_cancel.
     */
    public static final int nx_round_cancel = 2131231453;

    /**
     * The ID of the generated drawable, nx_round_image_view_shadow.
     */
    public static final int nx_round_image_view_shadow = 2131231454;

    /**
     * The ID of the generated drawable, nx_scrollbar_handle_horizontal.
     */
    public static final int nx_scrollbar_handle_horizontal = 2131231455;

    /**
     * The ID of the generated drawable, nx_scrollbar_handle_vertical.
     */
    public static final int nx_scrollbar_handle_vertical = 2131231456;

    /**
     * The ID of the generated drawable, nx_search_clear_selector.
     */
    public static final int nx_search_clear_selector = 2131231457;

    /**
     * The ID of the generated drawable, nx_search_linear_divider.
     */
    public static final int nx_search_linear_divider = 2131231458;

    /**
     * The ID of the generated drawable, nx_search_view_back_theme1.
     */
    public static final int nx_search_view_back_theme1 = 2131231459;

    /**
     * The ID of the generated drawable, nx_search_view_back_theme2.
     */
    public static final int nx_search_view_back_theme2 = 2131231460;

    /**
     * The ID of the generated drawable, nx_search_view_bg.
     */
    public static final int nx_search_view_bg = 2131231461;

    /**
     * The ID of the generated drawable, nx_search_view_close_theme2.
     */
    public static final int nx_search_view_close_theme2 = 2131231462;

    /**
     * The ID of the generated drawable, nx_search_view_icon_theme2.
     */
    public static final int nx_search_view_icon_theme2 = 2131231463;

    /**
     * The ID of the generated drawable, nx_searchview_edit_background.
     */
    public static final int nx_searchview_edit_background = 2131231464;

    /**
     * The ID of the generated drawable, nx_searchview_textfield_default.
     */
    public static final int nx_searchview_textfield_default = 2131231465;

    /**
     * The ID of the generated drawable, nx_searchview_textfield_disable.
     */
    public static final int nx_searchview_textfield_disable = 2131231466;

    /**
     * The ID of the generated drawable, nx_searchview_voice.
     */
    public static final int nx_searchview_voice = 2131231467;

    /**
     * The ID of the generated drawable, nx_searchview_voice_normal.
     */
    public static final int nx_searchview_voice_normal = 2131231468;

    /**
     * The ID of the generated drawable, nx_searchview_voice_pressed.
     */
    public static final int nx_searchview_voice_pressed = 2131231469;

    /**
     * The ID of the generated drawable, nx_seek_thumb.
     */
    public static final int nx_seek_thumb = 2131231470;

    /**
     * The ID of the generated drawable, nx_seek_thumb_disable.
     */
    public static final int nx_seek_thumb_disable = 2131231471;

    /**
     * The ID of the generated drawable, nx_seek_thumb_normal.
     */
    public static final int nx_seek_thumb_normal = 2131231472;

    /**
     * The ID of the generated drawable,
     * nx_seekbar_thumb_meterial_anim_theme2.
     */
    public static final int nx_seekbar_thumb_meterial_anim_theme2 = 2131231473;

    /**
     * The ID of the generated drawable,
     * nx_seekbar_thumb_pressed_to_unpressed_animation_theme2.
     */
    public static final int nx_seekbar_thumb_pressed_to_unpressed_animation_theme2 = 2131231474;

    /**
     * The ID of the generated drawable,
     * nx_seekbar_thumb_pressed_to_unpressed_theme2.
     */
    public static final int nx_seekbar_thumb_pressed_to_unpressed_theme2 = 2131231475;

    /**
     * The ID of the generated drawable,
     * nx_seekbar_thumb_unpressed_to_pressed_animation_theme2.
     */
    public static final int nx_seekbar_thumb_unpressed_to_pressed_animation_theme2 = 2131231476;

    /**
     * The ID of the generated drawable,
     * nx_seekbar_thumb_unpressed_to_pressed_theme2.
     */
    public static final int nx_seekbar_thumb_unpressed_to_pressed_theme2 = 2131231477;

    /**
     * The ID of the generated drawable, nx_seekbar_tick_mark.
     */
    public static final int nx_seekbar_tick_mark = 2131231478;

    /**
     * The ID of the generated drawable, nx_seekbar_track_material_theme2.
     */
    public static final int nx_seekbar_track_material_theme2 = 2131231479;

    /**
     * The ID of the generated drawable, nx_shape_btn_check.
     */
    public static final int nx_shape_btn_check = 2131231480;

    /**
     * The ID of the generated drawable, nx_shape_btn_check_off_disabled.
     */
    public static final int nx_shape_btn_check_off_disabled = 2131231481;

    /**
     * The ID of the generated drawable, nx_shape_btn_check_off_normal.
     */
    public static final int nx_shape_btn_check_off_normal = 2131231482;

    /**
     * The ID of the generated drawable,
     * nx_shape_checkbox_selected_to_unselected.
     */
    public static final int nx_shape_checkbox_selected_to_unselected = 2131231483;

    /**
     * The ID of the generated drawable,
     * nx_shape_checkbox_unselected_to_selected.
     */
    public static final int nx_shape_checkbox_unselected_to_selected = 2131231484;

    /**
     * The ID of the generated drawable, nx_shape_snackbar_background.
     */
    public static final int nx_shape_snackbar_background = 2131231485;

    /**
     * The ID of the generated drawable, nx_slide_view_delete.
     */
    public static final int nx_slide_view_delete = 2131231486;

    /**
     * The ID of the generated drawable, nx_spinner_dropdown_background.
     */
    public static final int nx_spinner_dropdown_background = 2131231487;

    /**
     * The ID of the generated drawable, nx_spinner_dropdown_background_down.
     */
    public static final int nx_spinner_dropdown_background_down = 2131231488;

    /**
     * The ID of the generated drawable, nx_spinner_dropdown_background_up.
     */
    public static final int nx_spinner_dropdown_background_up = 2131231489;

    /**
     * The ID of the generated drawable, nx_stepless_progress_cut.
     */
    public static final int nx_stepless_progress_cut = 2131231490;

    /**
     * The ID of the generated drawable, nx_stepless_progress_default.
     */
    public static final int nx_stepless_progress_default = 2131231491;

    /**
     * The ID of the generated drawable, nx_stepless_progress_thumb.
     */
    public static final int nx_stepless_progress_thumb = 2131231492;

    /**
     * The ID of the generated drawable, nx_stepless_progress_thumb_disabled.
     */
    public static final int nx_stepless_progress_thumb_disabled = 2131231493;

    /**
     * The ID of the generated drawable, nx_stepless_progress_thumb_normal.
     */
    public static final int nx_stepless_progress_thumb_normal = 2131231494;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_btn_switch_to_on_mtrl_00001.
     */
    public static final int nx_support_abc_btn_switch_to_on_mtrl_00001 = 2131231495;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_btn_switch_to_on_mtrl_00012.
     */
    public static final int nx_support_abc_btn_switch_to_on_mtrl_00012 = 2131231496;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_cab_background_internal_bg.
     */
    public static final int nx_support_abc_cab_background_internal_bg = 2131231497;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_cab_background_top_material.
     */
    public static final int nx_support_abc_cab_background_top_material = 2131231498;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_cab_background_top_mtrl_alpha.
     */
    public static final int nx_support_abc_cab_background_top_mtrl_alpha = 2131231499;

    /**
     * The ID of the generated drawable, nx_support_abc_edit_text_material.
     */
    public static final int nx_support_abc_edit_text_material = 2131231500;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_ic_ab_back_mtrl_am_alpha.
     */
    public static final int nx_support_abc_ic_ab_back_mtrl_am_alpha = 2131231501;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_ic_commit_search_api_mtrl_alpha.
     */
    public static final int nx_support_abc_ic_commit_search_api_mtrl_alpha = 2131231502;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_ic_go_search_api_mtrl_alpha.
     */
    public static final int nx_support_abc_ic_go_search_api_mtrl_alpha = 2131231503;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_ic_search_api_mtrl_alpha.
     */
    public static final int nx_support_abc_ic_search_api_mtrl_alpha = 2131231504;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_item_background_holo_light.
     */
    public static final int nx_support_abc_item_background_holo_light = 2131231505;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_list_divider_mtrl_alpha.
     */
    public static final int nx_support_abc_list_divider_mtrl_alpha = 2131231506;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_list_focused_holo.
     */
    public static final int nx_support_abc_list_focused_holo = 2131231507;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_list_longpressed_holo.
     */
    public static final int nx_support_abc_list_longpressed_holo = 2131231508;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_list_pressed_holo_light.
     */
    public static final int nx_support_abc_list_pressed_holo_light = 2131231509;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_list_selector_background_transition_holo_light.
     */
    public static final int nx_support_abc_list_selector_background_transition_holo_light = 2131231510;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_list_selector_disabled_holo_light.
     */
    public static final int nx_support_abc_list_selector_disabled_holo_light = 2131231511;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_list_selector_holo_light.
     */
    public static final int nx_support_abc_list_selector_holo_light = 2131231512;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_menu_hardkey_panel_mtrl_mult.
     */
    public static final int nx_support_abc_menu_hardkey_panel_mtrl_mult = 2131231513;

    /**
     * The ID of the generated drawable, nx_support_abc_switch_thumb_material.
     */
    public static final int nx_support_abc_switch_thumb_material = 2131231514;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_textfield_activated_mtrl_alpha.
     */
    public static final int nx_support_abc_textfield_activated_mtrl_alpha = 2131231515;

    /**
     * The ID of the generated drawable,
     * nx_support_abc_textfield_default_mtrl_alpha.
     */
    public static final int nx_support_abc_textfield_default_mtrl_alpha = 2131231516;

    /**
     * The ID of the generated drawable, nx_switch_loading.
     */
    public static final int nx_switch_loading = 2131231517;

    /**
     * The ID of the generated drawable, nx_switch_themed_checked_drawable.
     */
    public static final int nx_switch_themed_checked_drawable = 2131231518;

    /**
     * The ID of the generated drawable,
     * nx_switch_themed_loading_checked_background.
     */
    public static final int nx_switch_themed_loading_checked_background = 2131231519;

    /**
     * The ID of the generated drawable,
     * nx_switch_themed_loading_drawable.
     */
    public static final int nx_switch_themed_loading_drawable = 2131231520;

    /**
     * The ID of the generated drawable,
     * nx_switch_themed_loading_unchecked_background.
     */
    public static final int nx_switch_themed_loading_unchecked_background = 2131231521;

    /**
     * The ID of the generated drawable, nx_switch_themed_unchecked_drawable.
     */
    public static final int nx_switch_themed_unchecked_drawable = 2131231522;

    /**
     * The ID of the generated drawable, nx_tab_selected.
     */
    public static final int nx_tab_selected = 2131231523;

    /**
     * The ID of the generated drawable, nx_text_ripple_bg.
     */
    public static final int nx_text_ripple_bg = 2131231524;

    /**
     * The ID of the generated drawable, nx_text_select_left_default.
     */
    public static final int nx_text_select_left_default = 2131231525;

    /**
     * The ID of the generated drawable, nx_text_select_left_tint.
     */
    public static final int nx_text_select_left_tint = 2131231526;

    /**
     * The ID of the generated drawable, nx_text_select_middle_default.
     */
    public static final int nx_text_select_middle_default = 2131231527;

    /**
     * The ID of the generated drawable, nx_text_select_middle_tint.
     */
    public static final int nx_text_select_middle_tint = 2131231528;

    /**
     * The ID of the generated drawable, nx_text_select_right_default.
     */
    public static final int nx_text_select_right_default = 2131231529;

    /**
     * The ID of the generated drawable, nx_text_select_right_tint.
     */
    public static final int nx_text_select_right_tint = 2131231530;

    /**
     * The ID of the generated drawable, nx_theme2_btn_check_off_disabled.
     */
    public static final int nx_theme2_btn_check_off_disabled = 2131231531;

    /**
     * The ID of the generated drawable, nx_theme2_btn_check_off_normal.
     */
    public static final int nx_theme2_btn_check_off_normal = 2131231532;

    /**
     * The ID of the generated drawable, nx_theme2_btn_check_on_disabled.
     */
    public static final int nx_theme2_btn_check_on_disabled = 2131231533;

    /**
     * The ID of the generated drawable, nx_theme2_btn_check_on_normal.
     */
    public static final int nx_theme2_btn_check_on_normal = 2131231534;

    /**
     * The ID of the generated drawable, nx_theme2_btn_next.
     */
    public static final int nx_theme2_btn_next = 2131231535;

    /**
     * The ID of the generated drawable, nx_theme2_btn_next_disabled.
     */
    public static final int nx_theme2_btn_next_disabled = 2131231536;

    /**
     * The ID of the generated drawable, nx_theme2_btn_next_normal.
     */
    public static final int nx_theme2_btn_next_normal = 2131231537;

    /**
     * The ID of the generated drawable, nx_theme2_btn_next_pressed.
     */
    public static final int nx_theme2_btn_next_pressed = 2131231538;

    /**
     * The ID of the generated drawable, nx_theme2_btn_part_check_on_disabled.
     */
    public static final int nx_theme2_btn_part_check_on_disabled = 2131231539;

    /**
     * The ID of the generated drawable, nx_theme2_btn_part_check_on_normal.
     */
    public static final int nx_theme2_btn_part_check_on_normal = 2131231540;

    /**
     * The ID of the generated drawable,
     * nx_theme2_loading_dialog_button_bg.
     */
    public static final int nx_theme2_loading_dialog_button_bg = 2131231541;

    /**
     * The ID of the generated drawable, nx_tool_tips_arrow_down.
     */
    public static final int nx_tool_tips_arrow_down = 2131231542;

    /**
     * The ID of the generated drawable, nx_tool_tips_arrow_down_theme1.
     */
    public static final int nx_tool_tips_arrow_down_theme1 = 2131231543;

    /**
     * The ID of the generated drawable, nx_tool_tips_arrow_left_theme1.
     */
    public static final int nx_tool_tips_arrow_left_theme1 = 2131231544;

    /**
     * The ID of the generated drawable, nx_tool_tips_arrow_right_theme1.
     */
    public static final int nx_tool_tips_arrow_right_theme1 = 2131231545;

    /**
     * The ID of the generated drawable, nx_tool_tips_arrow_up.
     */
    public static final int nx_tool_tips_arrow_up = 2131231546;

    /**
     * The ID of the generated drawable, nx_tool_tips_arrow_up_theme1.
     */
    public static final int nx_tool_tips_arrow_up_theme1 = 2131231547;

    /**
     * The ID of the generated drawable, nx_tool_tips_background.
     */
    public static final int nx_tool_tips_background = 2131231548;

    /**
     * The ID of the generated drawable, nx_tool_tips_background_theme1.
     */
    public static final int nx_tool_tips_background_theme1 = 2131231549;

    /**
     * The ID of the generated drawable, nx_tool_tips_dismiss_background.
     */
    public static final int nx_tool_tips_dismiss_background = 2131231550;

    /**
     * The ID of the generated drawable, nx_tool_tips_dismiss_src.
     */
    public static final int nx_tool_tips_dismiss_src = 2131231551;

    /**
     * The ID of the generated drawable, nx_tool_tips_icon.
     */
    public static final int nx_tool_tips_icon = 2131231552;

    /**
     * The ID of the generated drawable, nx_top_tip_bg.
     */
    public static final int nx_top_tip_bg = 2131231553;

    /**
     * The ID of the generated drawable, nx_top_tip_icon.
     */
    public static final int nx_top_tip_icon = 2131231554;

    /**
     * The ID of the generated drawable, nx_touchsearch_collect_normal.
     */
    public static final int nx_touchsearch_collect_normal = 2131231555;

    /**
     * The ID of the generated drawable, nx_touchsearch_point.
     */
    public static final int nx_touchsearch_point = 2131231556;

    /**
     * The ID of the generated drawable, nx_touchsearch_popup_bottom_bg.
     */
    public static final int nx_touchsearch_popup_bottom_bg = 2131231557;

    /**
     * The ID of the generated drawable, nx_touchsearch_popup_top_bg_single.
     */
    public static final int nx_touchsearch_popup_top_bg_single = 2131231558;

    /**
     * The ID of the generated drawable, nx_upload_or_dowload_default.
     */
    public static final int nx_upload_or_dowload_default = 2131231559;

    /**
     * The ID of the generated drawable, nxtext_select_middle_default.
     */
    public static final int nxtext_select_middle_default = 2131231560;

    /**
     * The ID of the generated drawable, preference_list_divider_material.
     */
    public static final int preference_list_divider_material = 2131231561;

    /**
     * The ID of the generated drawable, preference_list_loading.
     */
    public static final int preference_list_loading = 2131231562;

    /**
     * The ID of the generated drawable, test_custom_background.
     */
    public static final int test_custom_background = 2131231566;

    /**
     * The ID of the generated drawable, tooltip_frame_dark.
     */
    public static final int tooltip_frame_dark = 2131231567;

    /**
     * The ID of the generated drawable, tooltip_frame_light.
     */
    public static final int tooltip_frame_light = 2131231568;
}
