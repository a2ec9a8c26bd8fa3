package app.res;

import com.ixtavio.cs.R;

/**
 * Layout ids the code reads, taken from the R that aapt2 generates (no layout numbers stand in the
 * tree for these).
 */
public final class LayoutIds {
    /**
     * Copied from R, so the id follows the generated table.
     */
    public static final int nx_color_time_picker = R.layout.nx_color_time_picker;
    public static final int nx_navigation_item = R.layout.nx_navigation_item;
}
