// Stand-in for Kaltura PlayKit's PlayerState (library not served here).
package com.kaltura.playkit;

public enum PlayerState {
    IDLE, LOADING, READY, BUFFERING
}
