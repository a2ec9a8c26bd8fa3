/*
 * Holds int ids for dimension resources as public static final fields, with no methods and no
 * instance state. Most fields get their value in the declaration, which makes them compile-time
 * constants that javac copies into every class that reads them. The rest are blank finals filled
 * by static initializer blocks, so readers fetch them from this class at run time, after it has
 * been initialized. The ids rise strictly in declaration order, so no two fields here share a
 * value.
 */
package app.resource;

/**
 * Resource ids of dimension values.
 */
public final class Dimens {

    /**
     * At 2131165456 this is the lowest id in the class; each later field is larger, the next being
     * 2131165457, one step up.
     */
    public static final int abc_action_bar_content_inset_material=2131165456;

    public static final int abc_action_bar_content_inset_with_nav=2131165457;

    public static final int abc_action_bar_default_height_material=2131165458;

    public static final int abc_action_bar_default_padding_end_material=2131165459;

    public static final int abc_action_bar_default_padding_start_material=2131165460;

    public static final int abc_action_bar_elevation_material=2131165461;

    public static final int abc_action_bar_icon_vertical_padding_material=2131165462;

    public static final int abc_action_bar_overflow_padding_end_material=2131165463;

    public static final int abc_action_bar_overflow_padding_start_material=2131165464;

    /**
     * As a blank final it must be assigned exactly once in a static block before initialization
     * ends, or the class does not compile. Its value is not a constant expression, so it cannot
     * serve as a switch case label or annotation value, and a read from another class triggers
     * initialization of Dimens.
     */
    public static final int abc_action_bar_stacked_max_height;

    static {
        // 2131165465 sits one above the overflow padding start id, keeping the rising order across
        // inline and block-assigned fields alike.
        abc_action_bar_stacked_max_height=2131165465;
    }

    /**
     * Follows the same blank-final pattern as the field above, so the same switch and
     * initialization rules apply.
     */
    public static final int abc_action_bar_stacked_tab_max_width;

    static {
        abc_action_bar_stacked_tab_max_width=2131165466;
    }

    public static final int abc_action_bar_subtitle_bottom_margin_material=2131165467;

    public static final int abc_action_bar_subtitle_top_margin_material=2131165468;

    public static final int abc_action_button_min_height_material=2131165469;

    public static final int abc_action_button_min_width_material=2131165470;

    public static final int abc_action_button_min_width_overflow_material=2131165471;

    public static final int abc_alert_dialog_button_bar_height=2131165472;

    public static final int abc_alert_dialog_button_dimen=2131165473;

    public static final int abc_button_inset_horizontal_material=2131165474;

    public static final int abc_button_inset_vertical_material=2131165475;

    public static final int abc_button_padding_horizontal_material=2131165476;

    public static final int abc_button_padding_vertical_material=2131165477;

    /**
     * Assigned in the block below rather than inline, so callers read it at run time instead of
     * holding a copied literal.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    static {
        abc_cascading_menus_min_smallest_width=2131165478;
    }

    /**
     * Also block-assigned; its value, 2131165479, still falls between its neighbours 2131165478
     * and 2131165480.
     */
    public static final int abc_config_prefDialogWidth;

    static {
        abc_config_prefDialogWidth=2131165479;
    }

    /**
     * An inline constant again: a class reading it keeps the literal 2131165480, so changing the
     * value here without recompiling that reader leaves it with the old number.
     */
    public static final int abc_control_corner_material=2131165480;

    public static final int abc_control_inset_material=2131165481;

    public static final int abc_control_padding_material=2131165482;

    public static final int abc_dialog_corner_radius_material=2131165483;

    public static final int abc_dialog_fixed_height_major=2131165484;

    public static final int abc_dialog_fixed_height_minor=2131165485;

    public static final int abc_dialog_fixed_width_major=2131165486;

    public static final int abc_dialog_fixed_width_minor=2131165487;

    public static final int abc_dialog_list_padding_bottom_no_buttons=2131165488;

    public static final int abc_dialog_list_padding_top_no_title=2131165489;

    public static final int abc_dialog_min_width_major=2131165490;

    public static final int abc_dialog_min_width_minor=2131165491;

    public static final int abc_dialog_padding_material=2131165492;

    public static final int abc_dialog_padding_top_material=2131165493;

    public static final int abc_dialog_title_divider_material=2131165494;

    public static final int abc_disabled_alpha_material_dark=2131165495;

    public static final int abc_disabled_alpha_material_light=2131165496;

    /**
     * The two dropdown item fields below are both block-assigned, taking the consecutive values
     * 2131165497 and 2131165498.
     */
    public static final int abc_dropdownitem_icon_width;

    static {
        abc_dropdownitem_icon_width=2131165497;
    }

    public static final int abc_dropdownitem_text_padding_left;

    static {
        abc_dropdownitem_text_padding_left=2131165498;
    }

    public static final int abc_dropdownitem_text_padding_right=2131165499;

    public static final int abc_edit_text_inset_bottom_material=2131165500;

    public static final int abc_edit_text_inset_horizontal_material=2131165501;

    public static final int abc_edit_text_inset_top_material=2131165502;

    public static final int abc_floating_window_z=2131165503;

    public static final int abc_list_item_height_large_material=2131165504;

    public static final int abc_list_item_height_material=2131165505;

    public static final int abc_list_item_height_small_material=2131165506;

    public static final int abc_list_item_padding_horizontal_material=2131165507;

    public static final int abc_panel_menu_list_width=2131165508;

    public static final int abc_progress_bar_height_material=2131165509;

    /**
     * The search view height and width are block-assigned like the dropdown fields, at 2131165510
     * and 2131165511.
     */
    public static final int abc_search_view_preferred_height;

    static {
        abc_search_view_preferred_height=2131165510;
    }

    public static final int abc_search_view_preferred_width;

    static {
        abc_search_view_preferred_width=2131165511;
    }

    public static final int abc_seekbar_track_background_height_material=2131165512;

    public static final int abc_seekbar_track_progress_height_material=2131165513;

    public static final int abc_select_dialog_padding_start_material=2131165514;

    public static final int abc_switch_padding=2131165515;

    public static final int abc_text_size_body_1_material=2131165516;

    public static final int abc_text_size_body_2_material=2131165517;

    public static final int abc_text_size_button_material=2131165518;

    public static final int abc_text_size_caption_material=2131165519;

    public static final int abc_text_size_display_1_material=2131165520;

    public static final int abc_text_size_display_2_material=2131165521;

    public static final int abc_text_size_display_3_material=2131165522;

    public static final int abc_text_size_display_4_material=2131165523;

    public static final int abc_text_size_headline_material=2131165524;

    public static final int abc_text_size_large_material=2131165525;

    public static final int abc_text_size_medium_material=2131165526;

    public static final int abc_text_size_menu_header_material=2131165527;

    public static final int abc_text_size_menu_material=2131165528;

    public static final int abc_text_size_small_material=2131165529;

    public static final int abc_text_size_subhead_material=2131165530;

    public static final int abc_text_size_subtitle_material_toolbar=2131165531;

    public static final int abc_text_size_title_material=2131165532;

    public static final int abc_text_size_title_material_toolbar=2131165533;

    /**
     * The compat ids start at 2131165542, nine above the last abc id, 2131165533; rising order is
     * the only relation between consecutive values that the fields keep.
     */
    public static final int compat_button_inset_horizontal_material=2131165542;

    public static final int compat_button_inset_vertical_material=2131165543;

    public static final int compat_button_padding_horizontal_material=2131165544;

    public static final int compat_button_padding_vertical_material=2131165545;

    public static final int compat_control_corner_material=2131165546;

    public static final int compat_notification_large_icon_max_height=2131165547;

    public static final int compat_notification_large_icon_max_width=2131165548;

    /**
     * This pair looks like the abc_disabled_alpha pair but holds different ints, 2131165598 and
     * 2131165599 against 2131165495 and 2131165496, so each name maps to its own entry.
     */
    public static final int disabled_alpha_material_dark=2131165598;

    public static final int disabled_alpha_material_light=2131165599;

    /**
     * The highlight and hint ids run contiguously from 2131165642 to 2131165648, seven values in
     * seven fields.
     */
    public static final int highlight_alpha_material_colored=2131165642;

    public static final int highlight_alpha_material_dark=2131165643;

    public static final int highlight_alpha_material_light=2131165644;

    public static final int hint_alpha_material_dark=2131165645;

    public static final int hint_alpha_material_light=2131165646;

    public static final int hint_pressed_alpha_material_dark=2131165647;

    public static final int hint_pressed_alpha_material_light=2131165648;

    /**
     * The notification ids run without a skipped step from 2131165821 to 2131165835, fifteen
     * values for the fifteen fields.
     */
    public static final int notification_action_icon_size=2131165821;

    public static final int notification_action_text_size=2131165822;

    public static final int notification_big_circle_margin=2131165823;

    public static final int notification_content_margin_start=2131165824;

    public static final int notification_large_icon_height=2131165825;

    public static final int notification_large_icon_width=2131165826;

    public static final int notification_main_column_padding_top=2131165827;

    public static final int notification_media_narrow_margin=2131165828;

    public static final int notification_right_icon_size=2131165829;

    public static final int notification_right_side_padding_top=2131165830;

    public static final int notification_small_icon_background_padding=2131165831;

    public static final int notification_small_icon_size_as_large=2131165832;

    public static final int notification_subtext_size=2131165833;

    public static final int notification_top_pad=2131165834;

    public static final int notification_top_pad_large_text=2131165835;

    /**
     * The tooltip ids, 2131166113 to 2131166120, are the highest here; four of the eight tooltip
     * fields are block-assigned blank finals.
     */
    public static final int tooltip_corner_radius=2131166113;

    public static final int tooltip_horizontal_padding=2131166114;

    public static final int tooltip_margin=2131166115;

    /**
     * Blank final again, so it cannot be a case label even though its value never changes after
     * initialization.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    static {
        tooltip_precise_anchor_extra_offset=2131166116;
    }

    public static final int tooltip_precise_anchor_threshold;

    static {
        tooltip_precise_anchor_threshold=2131166117;
    }

    public static final int tooltip_vertical_padding=2131166118;

    /**
     * The two y offset fields close the class as blank finals holding 2131166119 and 2131166120.
     */
    public static final int tooltip_y_offset_non_touch;

    static {
        tooltip_y_offset_non_touch=2131166119;
    }

    public static final int tooltip_y_offset_touch;

    static {
        tooltip_y_offset_touch=2131166120;
    }

}
