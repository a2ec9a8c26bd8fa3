package lib.core.app.settings;

import com.ixtavio.cs.R;

/**
 * The settings screens' layouts, taken from the R that aapt2 generates (no numbers stand in the
 * tree for these).
 */
public final class LayoutResources {
    /**
     * Renaming a layout file makes these lines stop compiling.
     */
    public static final int activity_open_source = R.layout.activity_open_source;
    public static final int activity_settings = R.layout.activity_settings;
}
