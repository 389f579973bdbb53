// Stand-in for Kaltura PlayKit's SubtitleStyleSettings (library not served here).
package com.kaltura.playkit.player;

public class SubtitleStyleSettings {

    public enum SubtitleTextSizeFraction {
        SUBTITLE_FRACTION_50, SUBTITLE_FRACTION_75, SUBTITLE_FRACTION_100, SUBTITLE_FRACTION_125,
        SUBTITLE_FRACTION_150, SUBTITLE_FRACTION_200
    }

    public enum SubtitleStyleTypeface { DEFAULT, DEFAULT_BOLD, MONOSPACE, SERIF, SANS_SERIF }

    public enum SubtitleStyleEdgeType {
        EDGE_TYPE_NONE, EDGE_TYPE_OUTLINE, EDGE_TYPE_DROP_SHADOW, EDGE_TYPE_RAISED, EDGE_TYPE_DEPRESSED
    }

    private final String styleName;
    private int backgroundColor;
    private int textColor;
    private SubtitleTextSizeFraction textSizeFraction = SubtitleTextSizeFraction.SUBTITLE_FRACTION_100;
    private SubtitleStyleTypeface typeface = SubtitleStyleTypeface.DEFAULT;
    private SubtitleStyleEdgeType edgeType = SubtitleStyleEdgeType.EDGE_TYPE_NONE;
    private PKSubtitlePosition subtitlePosition;

    public SubtitleStyleSettings(String styleName) {
        this.styleName = styleName;
    }

    public SubtitleStyleSettings setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; return this; }

    public SubtitleStyleSettings setTextColor(int textColor) { this.textColor = textColor; return this; }

    public SubtitleStyleSettings setTextSizeFraction(SubtitleTextSizeFraction f) { this.textSizeFraction = f; return this; }

    public SubtitleStyleSettings setTypeface(SubtitleStyleTypeface typeface) { this.typeface = typeface; return this; }

    public SubtitleStyleSettings setEdgeType(SubtitleStyleEdgeType edgeType) { this.edgeType = edgeType; return this; }

    public SubtitleStyleSettings setSubtitlePosition(PKSubtitlePosition subtitlePosition) { this.subtitlePosition = subtitlePosition; return this; }

    public String getStyleName() { return styleName; }

    public int getBackgroundColor() { return backgroundColor; }

    public int getTextColor() { return textColor; }

    public SubtitleTextSizeFraction getTextSizeFraction() { return textSizeFraction; }

    public SubtitleStyleTypeface getTypeface() { return typeface; }

    public SubtitleStyleEdgeType getEdgeType() { return edgeType; }

    public PKSubtitlePosition getSubtitlePosition() { return subtitlePosition; }
}
