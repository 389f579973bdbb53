// Stand-in for Kaltura PlayKit's PKMediaSource (library not served here).
package com.kaltura.playkit;

import java.util.List;

public class PKMediaSource {
    private String id;
    private String url;
    private PKMediaFormat mediaFormat;
    private List<PKDrmParams> drmData;

    public String getId() { return id; }

    public PKMediaSource setId(String id) { this.id = id; return this; }

    public String getUrl() { return url; }

    public PKMediaSource setUrl(String url) { this.url = url; return this; }

    public PKMediaFormat getMediaFormat() { return mediaFormat; }

    public PKMediaSource setMediaFormat(PKMediaFormat mediaFormat) { this.mediaFormat = mediaFormat; return this; }

    public List<PKDrmParams> getDrmData() { return drmData; }

    public PKMediaSource setDrmData(List<PKDrmParams> drmData) { this.drmData = drmData; return this; }

    public boolean hasDrmParams() { return drmData != null && !drmData.isEmpty(); }
}
