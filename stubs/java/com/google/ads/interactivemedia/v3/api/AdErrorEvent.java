// Stand-in for the Google IMA SDK's AdErrorEvent (library not served here): the type the app
// checks an event against.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    Object getUserRequestContext();
}
