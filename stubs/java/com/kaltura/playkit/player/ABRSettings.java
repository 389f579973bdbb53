// Stand-in for Kaltura PlayKit's ABRSettings (library not served here).
package com.kaltura.playkit.player;

public class ABRSettings {
    private long minVideoBitrate = Long.MIN_VALUE;
    private long maxVideoBitrate = Long.MAX_VALUE;

    public ABRSettings setMinVideoBitrate(long minVideoBitrate) { this.minVideoBitrate = minVideoBitrate; return this; }

    public ABRSettings setMaxVideoBitrate(long maxVideoBitrate) { this.maxVideoBitrate = maxVideoBitrate; return this; }

    public long getMinVideoBitrate() { return minVideoBitrate; }

    public long getMaxVideoBitrate() { return maxVideoBitrate; }
}
