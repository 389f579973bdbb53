/*
 * Callback with one no-argument method, fired when an action happens.
 */
package app.listener;

public interface ActionListener {
    void onAction();
}
