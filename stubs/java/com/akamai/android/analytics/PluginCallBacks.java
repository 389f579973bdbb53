// Stand-in for Akamai media analytics' player callback interface (library not served here): what
// the analytics session asks the player plug-in while a session runs.
package com.akamai.android.analytics;

public interface PluginCallBacks {
    /** The playhead in seconds. */
    float streamHeadPosition();
}
