/*
 * Callback contract that EventSubscriber invokes with each event an EventSource emits.
 */
package app.event;

public interface EventListener {

    void onEvent(Object o);

}
