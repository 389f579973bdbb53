// Stand-in for Akamai media analytics' session object (library not served here). Nothing is sent
// anywhere: it keeps the session's metadata and an ordered log of the reported events (with the
// playhead asked from the plug-in's callbacks), which the app can read back.
package com.akamai.android.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AkamaiMediaAnalytics {
    private final String configPath;
    private final Map<String, String> data = new LinkedHashMap<>();
    private final List<String> events = new ArrayList<>();
    private PluginCallBacks callBacks;
    private String viewerId;
    private String pluginVersion;
    private String streamUrl;
    private int streamDuration;
    private boolean locationReporting;
    private boolean serverAddressReporting;
    private boolean logsReporting;
    private boolean released;

    public AkamaiMediaAnalytics(Context context, String configPath) {
        this.configPath = configPath;
    }

    private synchronized void log(String event) {
        if (released) {
            return;
        }
        float head = callBacks != null ? callBacks.streamHeadPosition() : 0f;
        events.add(event + "@" + head);
    }

    public synchronized List<String> getEvents() { return Collections.unmodifiableList(new ArrayList<>(events)); }

    public synchronized Map<String, String> getData() { return Collections.unmodifiableMap(new HashMap<>(data)); }

    public String getConfigPath() { return configPath; }

    public synchronized void setData(String key, String value) { data.put(key, value); }

    public void setViewerId(String viewerId) { this.viewerId = viewerId; }

    public void setPluginVersion(String pluginVersion) { this.pluginVersion = pluginVersion; }

    public void setStreamUrl(String streamUrl, boolean isManifestUrl) { this.streamUrl = streamUrl; }

    public void setStreamDuration(int seconds) { this.streamDuration = seconds; }

    public void enableLocationReporting() { locationReporting = true; }

    public void disableLocationReporting() { locationReporting = false; }

    public void enableServerAddressReporting() { serverAddressReporting = true; }

    public void disableServerAddressReporting() { serverAddressReporting = false; }

    public void enableLogsReporting() { logsReporting = true; }

    public void disableLogsReporting() { logsReporting = false; }

    public void handleSessionInit(PluginCallBacks callBacks) {
        this.callBacks = callBacks;
        log("init");
    }

    public void handlePlay() { log("play"); }

    public void handlePause() { log("pause"); }

    public void handleBufferStart() { log("bufferStart"); }

    public void handleBufferEnd() { log("bufferEnd"); }

    public void handleBufferPositionUpdate(int position) { log("bufferPosition:" + position); }

    public void handleSeekStart(float position) { log("seekStart:" + position); }

    public void handleSeekEnd(float position) { log("seekEnd:" + position); }

    public void handleError(String error) { log("error:" + error); }

    public void handlePlayEnd(String endReasonCode) { log("playEnd:" + endReasonCode); }

    public void handleExit() { log("exit"); }

    public void handleAdLoaded(HashMap<String, String> adData) { log("adLoaded:" + adData); }

    public void handleAdStarted(HashMap<String, String> adData) { log("adStarted:" + adData); }

    public void handleAdFirstQuartile() { log("adFirstQuartile"); }

    public void handleAdMidPoint() { log("adMidPoint"); }

    public void handleAdThirdQuartile() { log("adThirdQuartile"); }

    public void handleAdComplete() { log("adComplete"); }

    public void handleAdSkipped() { log("adSkipped"); }

    public void handleAdError() { log("adError"); }

    public synchronized void release() {
        released = true;
        callBacks = null;
    }
}
