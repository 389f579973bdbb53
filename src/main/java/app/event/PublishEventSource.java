package app.event;

import g.a.w;

import io.reactivex.subjects.PublishSubject;

public class PublishEventSource implements EventSource {

    public final PublishSubject<Object> subject;

    public PublishEventSource() {
        subject = PublishSubject.K7();
    }

    @Override
    public w<Object> getEvents() {
        return subject;
    }

    @Override
    public boolean hasObservers() {
        return subject.G7();
    }

    @Override
    public void publish(Object o) {
        subject.f(o);
    }
}
