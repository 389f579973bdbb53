// Stand-in for Kaltura PlayKit's AdInfo (library not served here): the description of one ad.
package com.kaltura.playkit.plugins.ads;

public class AdInfo {
    private final String adId;
    private final String adTitle;
    private final String adSystem;
    private final long adDuration;
    private final AdPositionType adPositionType;
    private final long adPodTimeOffset;
    private final int podIndex;
    private final int adIndexInPod;

    public AdInfo(String adId, String adTitle, String adSystem, long adDuration, AdPositionType adPositionType,
                  long adPodTimeOffset, int podIndex, int adIndexInPod) {
        this.adId = adId;
        this.adTitle = adTitle;
        this.adSystem = adSystem;
        this.adDuration = adDuration;
        this.adPositionType = adPositionType;
        this.adPodTimeOffset = adPodTimeOffset;
        this.podIndex = podIndex;
        this.adIndexInPod = adIndexInPod;
    }

    public String getAdId() { return adId; }

    public String getAdTitle() { return adTitle; }

    public String getAdSystem() { return adSystem; }

    public long getAdDuration() { return adDuration; }

    public AdPositionType getAdPositionType() { return adPositionType; }

    public long getAdPodTimeOffset() { return adPodTimeOffset; }

    public int getPodIndex() { return podIndex; }

    public int getAdIndexInPod() { return adIndexInPod; }
}
