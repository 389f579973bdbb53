// Stand-in for Kaltura PlayKit's AudioTrack (library not served here).
package com.kaltura.playkit.player;

public class AudioTrack extends BaseTrack {
    private final String language;
    private final String label;
    private final long bitrate;
    private final int channelCount;
    private final String codecName;

    public AudioTrack(String uniqueId, String language, String label, long bitrate, int channelCount,
                      String codecName, boolean isAdaptive) {
        // Selection flag is fixed at 0 here; PlayKit's tracks take it from the stream.
        super(uniqueId, 0, isAdaptive);
        this.language = language;
        this.label = label;
        this.bitrate = bitrate;
        this.channelCount = channelCount;
        this.codecName = codecName;
    }

    public String getLanguage() { return language; }

    public String getLabel() { return label; }

    public long getBitrate() { return bitrate; }

    public int getChannelCount() { return channelCount; }

    public String getCodecName() { return codecName; }

    public String getCodecType() { return codecName; }
}
