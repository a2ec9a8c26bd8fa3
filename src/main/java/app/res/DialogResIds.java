package app.res;

import com.ixtavio.cs.R;

/**
 * Layout ids the code reads, taken from the R that aapt2 generates (no layout numbers stand in the
 * tree for these).
 */
public final class DialogResIds {
    public static final int nx_popup_list_single_item = R.layout.nx_popup_list_single_item;
    public static final int nx_popup_list_window_layout = R.layout.nx_popup_list_window_layout;
}
