package app.event;

import app.util.DebugLog;

import g.a.t0.d_2;

public class EventSubscriber {

    public d_2<Object> subscription;

    public void subscribe(EventSource eventSource, final String tag, final EventListener listener) {
        if (eventSource != null) {
            subscription = new d_2<Object>() {

                @Override
                public void f(Object o) {
                    listener.onEvent2(o);
                }

                @Override
                public void a(Throwable e) {
                    DebugLog.errorTagged(tag, "Event : onError : " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    DebugLog.debugTagged(tag, "Event : onComplete");
                }
            };
            eventSource.getEvents().M4().o5(subscription);
        }
    }

    public void unsubscribe() {
        if (subscription != null && !subscription.b()) {
            subscription.g();
            subscription = null;
        }
    }

}
