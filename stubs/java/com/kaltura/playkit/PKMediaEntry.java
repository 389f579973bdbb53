// Stand-in for Kaltura PlayKit's PKMediaEntry (library not served here): the media the player is
// given (id, type, duration in milliseconds, sources).
package com.kaltura.playkit;

import java.util.List;

public class PKMediaEntry {

    public enum MediaEntryType { Vod, Live, DvrLive, Unknown }

    private String id;
    private String name;
    private long duration;
    private MediaEntryType mediaType;
    private List<PKMediaSource> sources;

    public String getId() { return id; }

    public PKMediaEntry setId(String id) { this.id = id; return this; }

    public String getName() { return name; }

    public PKMediaEntry setName(String name) { this.name = name; return this; }

    public long getDuration() { return duration; }

    public PKMediaEntry setDuration(long duration) { this.duration = duration; return this; }

    public MediaEntryType getMediaType() { return mediaType; }

    public PKMediaEntry setMediaType(MediaEntryType mediaType) { this.mediaType = mediaType; return this; }

    public List<PKMediaSource> getSources() { return sources; }

    public PKMediaEntry setSources(List<PKMediaSource> sources) { this.sources = sources; return this; }
}
