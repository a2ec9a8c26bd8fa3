/*
 * Static holders for module lifecycles: a shared list, a LifecycleConfig built once at class
 * initialization, an initialized flag, and a comparator that orders lifecycles by priority.
 */
package app.lifecycle;

import com.ixtavio.cs.common.lifecycle.IModuleLifecycle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class LifecycleRegistry {

    // Sorts lifecycles by descending priority
    public static class PriorityComparator implements Comparator<IModuleLifecycle> {

        @Override
        public int compare(IModuleLifecycle lifecycle1, IModuleLifecycle lifecycle2) {
            final int priority1 = lifecycle1.getPriority();
            final int priority2 = lifecycle2.getPriority();
            // Returns the second priority minus the first. Priorities 5 and 2 give 2 - 5 = -3, so
            // the priority-5 lifecycle sorts ahead; equal priorities give 0 and keep their
            // relative order under a stable sort such as Collections.sort.
            return priority2 - priority1;
        }
    }

    public final static List<IModuleLifecycle> lifecycles = new ArrayList<>();
    public final static LifecycleConfig config = new LifecycleConfig();

    public static boolean initialized = false;

}
