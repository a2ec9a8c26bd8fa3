package app.common;

import com.ixtavio.cs.R;

/**
 * The layouts, taken from the R that aapt2 generates.
 */
public final class LayoutRes {
    public static final int loading_button = R.layout.loading_button;
    public static final int title_bar = R.layout.title_bar;
}
