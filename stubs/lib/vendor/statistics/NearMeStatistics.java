/*
 * Stand-in for the vendor statistics SDK's entry (no registry serves it): it keeps each event it is
 * given, with its tag id, in `events`, in the order given, for whoever reads them.
 */
package vendor.statistics;

import android.content.Context;

import vendor.statistics.event.CustomEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NearMeStatistics {
    public static final List<CustomEvent> events = new CopyOnWriteArrayList<>();

    public static void onBaseEvent(Context context, int tagId, CustomEvent event) {
        event.tagId = tagId;
        events.add(event);
    }
}
