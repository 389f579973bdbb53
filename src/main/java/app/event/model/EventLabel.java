/*
 * Event object carrying a single name string, set by the constructor.
 */
package app.event.model;

public class EventLabel {
    public String name;

    public EventLabel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
