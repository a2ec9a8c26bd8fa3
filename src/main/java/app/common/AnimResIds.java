/*
 * Holds fixed int identifiers as public static final fields named after animations, animators and
 * interpolators, with no methods and no other state. Every value is distinct, and together the 104
 * values fill one unbroken run from 2130772038 to 2130772141. All of them are compile-time
 * constants except loading_rote, which the static initializer assigns, and that changes how other
 * classes read it.
 */
package app.common;

public final class AnimResIds {

    /**
     * These two sit outside the name order of the rest. btm_init_load_anim takes 2130772050,
     * between abc_tooltip_exit and the first btn_ entry, and top_init_load_anim takes 2130772141,
     * one past nx_zoom_fade_exit and the highest value here.
     */
    public static final int btm_init_load_anim = 2130772050;
    public static final int top_init_load_anim = 2130772141;

    /**
     * From here the values rise by exactly one per line in alphabetical name order, so abc_fade_in
     * is 2130772038 and abc_tooltip_exit, eleven lines later, is 2130772049. Since no two fields
     * share a value and the run has no gaps, a new entry needs a value beyond 2130772141 unless
     * everything after its position is renumbered.
     */
    public static final int abc_fade_in = 2130772038;
    public static final int abc_fade_out = 2130772039;
    public static final int abc_grow_fade_in_from_bottom = 2130772040;
    public static final int abc_popup_enter = 2130772041;
    public static final int abc_popup_exit = 2130772042;
    public static final int abc_shrink_fade_out_from_bottom = 2130772043;
    public static final int abc_slide_in_bottom = 2130772044;
    public static final int abc_slide_in_top = 2130772045;
    public static final int abc_slide_out_bottom = 2130772046;
    public static final int abc_slide_out_top = 2130772047;
    public static final int abc_tooltip_enter = 2130772048;
    public static final int abc_tooltip_exit = 2130772049;
    /**
     * The btn_ checkbox and radio entries resume the run at 2130772051, directly after the value
     * held by btm_init_load_anim.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772051;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772052;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772053;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772054;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772055;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772056;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772057;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772058;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772059;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772060;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772061;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772062;
    public static final int design_bottom_sheet_slide_in = 2130772063;
    public static final int design_bottom_sheet_slide_out = 2130772064;
    public static final int design_snackbar_in = 2130772065;
    public static final int design_snackbar_out = 2130772066;
    public static final int fade_in = 2130772067;
    public static final int fade_out = 2130772068;
    /**
     * Declared blank and set in the static block, so unlike its neighbours this is not a constant
     * expression. Other classes read it from this class at run time instead of copying the
     * literal, that read triggers class initialization, and the field cannot serve as a switch
     * case label. Its value 2130772069 fills the gap between fade_out and
     * mtrl_bottom_sheet_slide_in.
     */
    public static final int loading_rote;
    public static final int mtrl_bottom_sheet_slide_in = 2130772070;
    public static final int mtrl_bottom_sheet_slide_out = 2130772071;
    public static final int mtrl_card_lowers_interpolator = 2130772072;
    public static final int nx_android_alert_dialog_enter = 2130772073;
    public static final int nx_android_alert_dialog_exit = 2130772074;
    public static final int nx_android_decelerate_quint = 2130772075;
    public static final int nx_android_grow_fade_in = 2130772076;
    public static final int nx_android_shrink_fade_out = 2130772077;
    public static final int nx_bottom_dialog_enter = 2130772078;
    public static final int nx_bottom_dialog_exit = 2130772079;
    public static final int nx_center_dialog_enter = 2130772080;
    public static final int nx_center_dialog_exit = 2130772081;
    public static final int nx_close_slide_enter = 2130772082;
    public static final int nx_close_slide_enter_alpha_interpolator = 2130772083;
    public static final int nx_close_slide_enter_translate_interpolator = 2130772084;
    public static final int nx_close_slide_exit = 2130772085;
    public static final int nx_close_slide_exit_alpha_interpolator = 2130772086;
    public static final int nx_color_activity_close_slide = 2130772087;
    public static final int nx_color_activity_open_slide = 2130772088;
    /**
     * Each checkbox animator family numbers its entries consecutively. part_to_selected and
     * selected_to_part stop at 2, and the other four families run from 1 to 5.
     */
    public static final int nx_color_checkbox_part_to_selected_animator1 = 2130772089;
    public static final int nx_color_checkbox_part_to_selected_animator2 = 2130772090;
    public static final int nx_color_checkbox_part_to_unselected_animator1 = 2130772091;
    public static final int nx_color_checkbox_part_to_unselected_animator2 = 2130772092;
    public static final int nx_color_checkbox_part_to_unselected_animator3 = 2130772093;
    public static final int nx_color_checkbox_part_to_unselected_animator4 = 2130772094;
    public static final int nx_color_checkbox_part_to_unselected_animator5 = 2130772095;
    public static final int nx_color_checkbox_selected_to_part_animator1 = 2130772096;
    public static final int nx_color_checkbox_selected_to_part_animator2 = 2130772097;
    public static final int nx_color_checkbox_selected_to_unselected_animator1 = 2130772098;
    public static final int nx_color_checkbox_selected_to_unselected_animator2 = 2130772099;
    public static final int nx_color_checkbox_selected_to_unselected_animator3 = 2130772100;
    public static final int nx_color_checkbox_selected_to_unselected_animator4 = 2130772101;
    public static final int nx_color_checkbox_selected_to_unselected_animator5 = 2130772102;
    public static final int nx_color_checkbox_unselected_to_part_animator1 = 2130772103;
    public static final int nx_color_checkbox_unselected_to_part_animator2 = 2130772104;
    public static final int nx_color_checkbox_unselected_to_part_animator3 = 2130772105;
    public static final int nx_color_checkbox_unselected_to_part_animator4 = 2130772106;
    public static final int nx_color_checkbox_unselected_to_part_animator5 = 2130772107;
    public static final int nx_color_checkbox_unselected_to_selected_animator1 = 2130772108;
    public static final int nx_color_checkbox_unselected_to_selected_animator2 = 2130772109;
    public static final int nx_color_checkbox_unselected_to_selected_animator3 = 2130772110;
    public static final int nx_color_checkbox_unselected_to_selected_animator4 = 2130772111;
    public static final int nx_color_checkbox_unselected_to_selected_animator5 = 2130772112;
    public static final int nx_color_task_scale_down = 2130772113;
    public static final int nx_color_task_scale_up = 2130772114;
    public static final int nx_color_task_slide = 2130772115;
    public static final int nx_curve_ease = 2130772116;
    public static final int nx_curve_opacity_inout = 2130772117;
    public static final int nx_decelerate_cubic = 2130772118;
    public static final int nx_fade_in_fast = 2130772119;
    public static final int nx_fade_out_fast = 2130772120;
    public static final int nx_grow_fade_in_from_bottom = 2130772121;
    public static final int nx_interpolator_panel = 2130772122;
    public static final int nx_open_slide_alpha_interpolator = 2130772123;
    public static final int nx_open_slide_enter = 2130772124;
    public static final int nx_open_slide_exit = 2130772125;
    public static final int nx_open_slide_translate_interpolator = 2130772126;
    public static final int nx_push_down_exit = 2130772127;
    public static final int nx_push_down_exit_activitydialog = 2130772128;
    public static final int nx_push_up_enter_activitydialog = 2130772129;
    public static final int nx_push_up_interpolator = 2130772130;
    /**
     * The two seekbar thumb entries ending in theme2 take the consecutive values 2130772131 and
     * 2130772132.
     */
    public static final int nx_seekbar_thumb_pressed_to_unpressed_thumb_animation_theme2 = 2130772131;
    public static final int nx_seekbar_thumb_unpressed_to_pressed_thumb_0_animation_theme2 = 2130772132;
    public static final int nx_shrink_fade_out_from_bottom = 2130772133;
    public static final int nx_slide_interpolator = 2130772134;
    public static final int nx_task_close_slide_enter = 2130772135;
    public static final int nx_task_close_slide_exit = 2130772136;
    public static final int nx_task_open_slide_enter = 2130772137;
    public static final int nx_task_open_slide_exit = 2130772138;
    public static final int nx_zoom_fade_enter = 2130772139;
    public static final int nx_zoom_fade_exit = 2130772140;

    static {
        // Other classes copy the literal of every inlined constant above, so they see a changed
        // value only after they are recompiled. A change to loading_rote made here is picked up
        // without that step.
        loading_rote = 2130772069;
    }
}
