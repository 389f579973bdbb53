// Stand-in for Kaltura PlayKit's TextTrack (library not served here).
package com.kaltura.playkit.player;

public class TextTrack extends BaseTrack {
    private final String language;
    private final String label;
    private final String mimeType;

    public TextTrack(String uniqueId, String language, String label, String mimeType) {
        super(uniqueId, 0, false);
        this.language = language;
        this.label = label;
        this.mimeType = mimeType;
    }

    public String getLanguage() { return language; }

    public String getLabel() { return label; }

    public String getMimeType() { return mimeType; }
}
