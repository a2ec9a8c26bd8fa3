/*
 * Stand-in for the vendor statistics SDK's event (no registry serves it): an event name, an event
 * id and its values, and the tag id it was sent under.
 */
package vendor.statistics.event;

import java.util.Map;

public class CustomEvent {
    public final String eventName;
    public final String eventId;
    public final Map<String, String> values;
    public int tagId;

    public CustomEvent(String eventName, String eventId, Map<String, String> values) {
        this.eventName = eventName;
        this.eventId = eventId;
        this.values = values;
    }
}
