/*
 * Callback that hands the listener one boolean when something toggles.
 */
package app.listener;

public interface ToggleListener {
    void onToggled(boolean b);
}
