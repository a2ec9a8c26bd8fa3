package lib.core.app.settings;

import com.ixtavio.cs.R;

/**
 * The settings screens' view ids, taken from the R that aapt2 generates (no numbers stand in the
 * tree for these).
 */
public final class IdResources {
    /**
     * Aliases of generated ids; renaming a view id in the layouts makes this line stop compiling.
     */
    public static final int memory_size_lb = R.id.memory_size_lb;
    public static final int open_source_tv = R.id.open_source_tv;
    public static final int version_hint_lb = R.id.version_hint_lb;
    public static final int version_minor_tv = R.id.version_minor_tv;
}
