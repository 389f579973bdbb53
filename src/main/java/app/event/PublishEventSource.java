/*
 * Event channel backed by an RxJava PublishSubject: publish pushes an object to whoever is
 * subscribed at that moment, and getEvents hands out the subject itself as the Observable.
 */
package app.event;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

public class PublishEventSource implements EventSource {

    public final PublishSubject<Object> subject;

    public PublishEventSource() {
        subject = PublishSubject.create();
    }

    @Override
    public Observable<Object> getEvents() {
        return subject;
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public void publish(Object o) {
        subject.onNext(o);
    }
}
