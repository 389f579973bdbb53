// Stand-in for Kaltura PlayKit's PlaybackInfo (library not served here).
package com.kaltura.playkit.player;

public class PlaybackInfo {
    private final long videoBitrate;
    private final long bufferPosition;

    public PlaybackInfo(long videoBitrate, long bufferPosition) {
        this.videoBitrate = videoBitrate;
        this.bufferPosition = bufferPosition;
    }

    public long getVideoBitrate() { return videoBitrate; }

    public long getBufferPosition() { return bufferPosition; }
}
