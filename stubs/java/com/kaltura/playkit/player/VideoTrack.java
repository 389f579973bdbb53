// Stand-in for Kaltura PlayKit's VideoTrack (library not served here).
package com.kaltura.playkit.player;

public class VideoTrack extends BaseTrack {
    private final long bitrate;
    private final int width;
    private final int height;

    public VideoTrack(String uniqueId, long bitrate, int width, int height, boolean isAdaptive) {
        super(uniqueId, 0, isAdaptive);
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public long getBitrate() { return bitrate; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
