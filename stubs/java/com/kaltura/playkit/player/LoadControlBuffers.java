// Stand-in for Kaltura PlayKit's LoadControlBuffers (library not served here).
package com.kaltura.playkit.player;

public class LoadControlBuffers {
    /**
     * Unset values stay 0 in this stub; PlayKit starts them at ExoPlayer's default buffer sizes.
     */
    private int minPlayerBufferMs;
    private int maxPlayerBufferMs;
    private int minBufferAfterInteractionMs;
    private int minBufferAfterReBufferMs;
    private long allowedVideoJoiningTimeMs;

    public LoadControlBuffers setMinPlayerBufferMs(int v) { minPlayerBufferMs = v; return this; }

    public LoadControlBuffers setMaxPlayerBufferMs(int v) { maxPlayerBufferMs = v; return this; }

    public LoadControlBuffers setMinBufferAfterInteractionMs(int v) { minBufferAfterInteractionMs = v; return this; }

    public LoadControlBuffers setMinBufferAfterReBufferMs(int v) { minBufferAfterReBufferMs = v; return this; }

    public LoadControlBuffers setAllowedVideoJoiningTimeMs(long v) { allowedVideoJoiningTimeMs = v; return this; }

    public int getMinPlayerBufferMs() { return minPlayerBufferMs; }

    public int getMaxPlayerBufferMs() { return maxPlayerBufferMs; }

    public int getMinBufferAfterInteractionMs() { return minBufferAfterInteractionMs; }

    public int getMinBufferAfterReBufferMs() { return minBufferAfterReBufferMs; }

    public long getAllowedVideoJoiningTimeMs() { return allowedVideoJoiningTimeMs; }
}
