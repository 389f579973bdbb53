/*
 * Event type with no fields; only its class carries meaning.
 */
package app.event.model;

public class EventPayload {

    public EventPayload() {

    }
}
