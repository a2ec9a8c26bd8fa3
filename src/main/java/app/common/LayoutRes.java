package app.common;

import com.ixtavio.cs.R;

/**
 * The layouts, taken from the R that aapt2 generates.
 */
public final class LayoutRes {
    /**
     * aapt2 assigns these ids at build time; they can change between builds, so use them only at
     * runtime and never store them.
     */
    public static final int ad_list_activity = R.layout.ad_list_activity;
    public static final int item_app_bottom = R.layout.item_app_bottom;
    public static final int item_app_top = R.layout.item_app_top;
    public static final int loading_button = R.layout.loading_button;
    public static final int title_bar = R.layout.title_bar;
}
