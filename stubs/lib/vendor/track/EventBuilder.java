/*
 * Stand-in for the vendor tracking SDK's event builder (no registry serves it): an event name, an
 * event id and the values added to it; send() hands it to NearxTrackHelper.events.
 */
package vendor.track;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventBuilder {
    public final String eventName;
    public final String eventId;
    public final Map<String, String> values = new LinkedHashMap<>();

    public EventBuilder(String eventName, String eventId) {
        this.eventName = eventName;
        this.eventId = eventId;
    }

    public EventBuilder add(String key, String value) {
        values.put(key, value);
        return this;
    }

    public void send() {
        NearxTrackHelper.events.add(this);
    }
}
