// Stand-in for Kaltura PlayKit's PKMediaConfig (library not served here): a media entry and the
// start position in seconds.
package com.kaltura.playkit;

public class PKMediaConfig {
    private PKMediaEntry mediaEntry;
    private Long startPosition;

    public PKMediaEntry getMediaEntry() { return mediaEntry; }

    public PKMediaConfig setMediaEntry(PKMediaEntry mediaEntry) { this.mediaEntry = mediaEntry; return this; }

    public Long getStartPosition() { return startPosition; }

    public PKMediaConfig setStartPosition(Long startPosition) { this.startPosition = startPosition; return this; }
}
