// Stand-in for Kaltura PlayKit's PKMediaFormat (library not served here).
package com.kaltura.playkit;

public enum PKMediaFormat {
    dash("application/dash+xml", "mpd"),
    hls("application/x-mpegURL", "m3u8"),
    mp4("video/mp4", "mp4"),
    mp3("audio/mpeg", "mp3");

    public final String mimeType;
    public final String pathExt;

    PKMediaFormat(String mimeType, String pathExt) {
        this.mimeType = mimeType;
        this.pathExt = pathExt;
    }

    /** The format whose file extension ends the URL's path, or null. */
    public static PKMediaFormat valueOfUrl(String sourceURL) {
        if (sourceURL == null) {
            return null;
        }
        String path = android.net.Uri.parse(sourceURL).getPath();
        if (path == null) {
            return null;
        }
        for (PKMediaFormat format : values()) {
            if (path.endsWith("." + format.pathExt)) {
                return format;
            }
        }
        return null;
    }
}
