/*
 * Declares a single-callback listener for periodic thread ticks, plus a nested enum that names the
 * player lifecycle and metric events that can be signalled.
 */
package com.akamai.android.analytics.thread;

/**
 * Interface to listen to threads events
 */
public interface AMA_ThreadEventListener {
    void onTick();

    enum AMA_PlayerEventTypes {
        INIT,
        PLAY_START,
        BUFFER_START,
        BUFFER_END,
        PLAYING,
        PAUSE,
        SEEK_START,
        SEEK_ENDED,
        ERROR,
        PLAY_END,
        ADD_CUSTOM_METRIC,
        ADD_GENERAL_METRIC,
        LOG_INTERVAL_PLAY,
        PARSE_CONFIG_XML,
        VISIT_COMPLETE
    }
}
