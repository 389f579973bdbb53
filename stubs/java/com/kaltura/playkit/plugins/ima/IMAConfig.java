// Stand-in for Kaltura PlayKit's IMA plug-in config (library not served here): keeps the settings.
package com.kaltura.playkit.plugins.ima;

import com.kaltura.playkit.ads.AdTagType;

import java.util.ArrayList;
import java.util.List;

public class IMAConfig {
    private String adTagUrl;
    private List<String> videoMimeTypes = new ArrayList<>();
    private boolean debugMode;
    private int adLoadTimeOut;
    private AdTagType adTagType = AdTagType.VAST;

    public IMAConfig setAdTagUrl(String adTagUrl) { this.adTagUrl = adTagUrl; return this; }

    public IMAConfig setVideoMimeTypes(List<String> videoMimeTypes) { this.videoMimeTypes = videoMimeTypes; return this; }

    public IMAConfig enableDebugMode(boolean enableDebugMode) { this.debugMode = enableDebugMode; return this; }

    public IMAConfig setAdLoadTimeOut(int adLoadTimeOut) { this.adLoadTimeOut = adLoadTimeOut; return this; }

    public IMAConfig setAdTagType(AdTagType adTagType) { this.adTagType = adTagType; return this; }

    public String getAdTagUrl() { return adTagUrl; }

    public List<String> getVideoMimeTypes() { return videoMimeTypes; }

    public boolean isDebugMode() { return debugMode; }

    public int getAdLoadTimeOut() { return adLoadTimeOut; }

    public AdTagType getAdTagType() { return adTagType; }
}
