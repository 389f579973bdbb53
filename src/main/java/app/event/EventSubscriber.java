/*
 * Connects an EventListener to an EventSource. subscribe wraps the listener in a
 * DisposableObserver that forwards each item to onEvent and only logs errors and completion under
 * the given tag. unsubscribe disposes that observer.
 */
package app.event;

import app.util.DebugLog;

import io.reactivex.observers.DisposableObserver;

public class EventSubscriber {

    public DisposableObserver<Object> subscription;

    public void subscribe(EventSource eventSource, final String tag, final EventListener listener) {
        if (eventSource != null) {
            subscription = new DisposableObserver<Object>() {

                @Override
                public void onNext(Object o) {
                    listener.onEvent(o);
                }

                @Override
                public void onError(Throwable e) {
                    DebugLog.errorTagged(tag, "Event : onError : " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    DebugLog.debugTagged(tag, "Event : onComplete");
                }
            };
            // subscribeWith attaches the stored observer, which is what lets unsubscribe dispose
            // it later; share() multicasts the source's stream.
            eventSource.getEvents().share().subscribeWith(subscription);
        }
    }

    public void unsubscribe() {
        // The field is nulled only after disposing, so repeated calls do nothing.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

}
