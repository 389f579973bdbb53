package app.event;

import g.a.w;

public interface EventSource {

    void publish(Object o);

    w<Object> getEvents();

    boolean hasObservers();

}
