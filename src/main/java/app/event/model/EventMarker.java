/*
 * Event type with no state; only its class distinguishes it.
 */
package app.event.model;

public class EventMarker {

    public EventMarker() {

    }
}
