/*
 * Stand-in for the vendor tracking SDK's entry (no registry serves it). Nothing in the app starts
 * the tracker, so `hasInit` stays false until whoever starts it sets it; the events sent through
 * EventBuilder are kept in `events`, in the order sent, for whoever reads them.
 */
package vendor.track;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NearxTrackHelper {
    public static volatile boolean hasInit;
    public static final List<EventBuilder> events = new CopyOnWriteArrayList<>();
}
