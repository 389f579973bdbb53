/*
 * Contract for an event channel, where publish pushes objects and getEvents exposes them as an
 * Observable.
 */
package app.event;

import io.reactivex.Observable;

public interface EventSource {

    void publish(Object o);

    Observable<Object> getEvents();

    boolean hasObservers();

}
