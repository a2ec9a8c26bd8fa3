/*
 * An empty class that holds no state and defines no behavior.
 */
package app.store.events;

public class EventSink {}
