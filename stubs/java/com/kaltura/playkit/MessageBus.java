// Stand-in for Kaltura PlayKit's MessageBus (library not served here): delivers posted events to
// the listeners registered for their types.
package com.kaltura.playkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageBus {
    private final Map<PKEvent.Listener, List<Enum>> listeners = new LinkedHashMap<>();

    public synchronized void listen(PKEvent.Listener listener, Enum... eventTypes) {
        List<Enum> types = listeners.get(listener);
        if (types == null) {
            types = new ArrayList<>();
            listeners.put(listener, types);
        }
        types.addAll(Arrays.asList(eventTypes));
    }

    public synchronized void remove(PKEvent.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run at once on the posting thread here; PlayKit's MessageBus hands delivery to a
     * main-thread handler.
     */
    public void post(PKEvent event) {
        List<Map.Entry<PKEvent.Listener, List<Enum>>> entries;
        synchronized (this) {
            entries = new ArrayList<>(listeners.entrySet());
        }
        for (Map.Entry<PKEvent.Listener, List<Enum>> entry : entries) {
            if (entry.getValue().contains(event.eventType())) {
                entry.getKey().onEvent(event);
            }
        }
    }
}
