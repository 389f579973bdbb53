// Stand-in for Kaltura PlayKit's PKEvent (library not served here): an event the stand-in Player
// sends to its listeners, and the listener interface.
package com.kaltura.playkit;

public interface PKEvent {
    Enum eventType();

    interface Listener {
        void onEvent(PKEvent event);
    }
}
