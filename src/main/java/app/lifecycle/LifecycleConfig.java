/*
 * Each new instance builds its own list of two lifecycle class names, held as strings, in a fixed
 * insertion order.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleConfig {

    public final static String tag;

    public final List<String> lifecycleClassNames = new ArrayList<String>();

    static {
        tag = "b";
    }

    public LifecycleConfig() {
        lifecycleClassNames.add("com.ixtavio.cs.ixdetra.IxdeTraLifecycle");
        lifecycleClassNames.add("com.ixtavio.cs.settings.SettingLifecycle");
    }

}
