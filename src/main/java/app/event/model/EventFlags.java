/*
 * Event object carrying two booleans, enabled and selected, set by the constructor and read
 * through getters.
 */
package app.event.model;

public class EventFlags {

    public boolean enabled;

    public boolean selected;

    public EventFlags(boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
