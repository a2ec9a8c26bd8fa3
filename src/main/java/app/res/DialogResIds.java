/*
 * Copies layout ids from the generated R under the same names, so callers can reach these layouts
 * through app.res. Each value is fixed at build time. If a layout file is renamed or removed, this
 * class no longer compiles, which shows every place that still refers to it. The fields hold
 * nothing but ids: inflating a layout and picking between the theme1, theme2 and theme3 variants
 * happen wherever the ids are used.
 */
package app.res;

import com.ixtavio.cs.R;

/**
 * Layout ids the code reads, taken from the R that aapt2 generates (no layout numbers stand in the
 * tree for these).
 */
public final class DialogResIds {
    /**
     * Each constant must have exactly the name of its layout resource, because the right-hand side
     * is looked up by that name in R.layout.
     */
    public static final int nx_alert_dialog_loading_theme2 = R.layout.nx_alert_dialog_loading_theme2;
    public static final int nx_color_alert_dialog_theme1 = R.layout.nx_color_alert_dialog_theme1;
    public static final int nx_color_spinner_alert_dialog_theme1 = R.layout.nx_color_spinner_alert_dialog_theme1;
    public static final int nx_color_support_delete_alert_dialog_one = R.layout.nx_color_support_delete_alert_dialog_one;
    public static final int nx_color_support_delete_alert_dialog_six_theme1 = R.layout.nx_color_support_delete_alert_dialog_six_theme1;
    public static final int nx_color_support_delete_alert_dialog_six_theme2 = R.layout.nx_color_support_delete_alert_dialog_six_theme2;
    public static final int nx_color_support_delete_alert_dialog_three_theme1 = R.layout.nx_color_support_delete_alert_dialog_three_theme1;
    public static final int nx_color_support_delete_alert_dialog_three_theme2 = R.layout.nx_color_support_delete_alert_dialog_three_theme2;
    public static final int nx_color_support_delete_alert_dialog_two = R.layout.nx_color_support_delete_alert_dialog_two;
    public static final int nx_color_support_delete_alert_dialog_two_theme2 = R.layout.nx_color_support_delete_alert_dialog_two_theme2;
    public static final int nx_delete_alert_dialog_four = R.layout.nx_delete_alert_dialog_four;
    public static final int nx_delete_alert_dialog_four_theme2 = R.layout.nx_delete_alert_dialog_four_theme2;
    public static final int nx_near_alert_dialog_theme2 = R.layout.nx_near_alert_dialog_theme2;
    public static final int nx_popup_list_single_item = R.layout.nx_popup_list_single_item;
    public static final int nx_popup_list_window_layout = R.layout.nx_popup_list_window_layout;
    public static final int nx_search_view_layout_theme1 = R.layout.nx_search_view_layout_theme1;
    public static final int nx_search_view_layout_theme2 = R.layout.nx_search_view_layout_theme2;
    public static final int nx_search_view_layout_theme3 = R.layout.nx_search_view_layout_theme3;
    /**
     * The name is spelled as the resource is named. Changing the spelling here alone breaks the R
     * reference, so the layout file would have to be renamed too.
     */
    public static final int nx_secletor_list_item = R.layout.nx_secletor_list_item;
    public static final int nx_snack_custom_bar_item = R.layout.nx_snack_custom_bar_item;
    /**
     * Spelled like its resource, as above. Both names have to change together.
     */
    public static final int nx_touchsearch_poppup_preview = R.layout.nx_touchsearch_poppup_preview;
}
