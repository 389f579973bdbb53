/*
 * The callbacks the Akamai analytics session asks while it runs, answered from the
 * KalturaAkamaiLibraryManager that created it (the playhead it last saw).
 */
package com.akamai.android.kaltura_plugin_android;

import com.akamai.android.analytics.PluginCallBacks;

public class AnalyticsCallback implements PluginCallBacks {

    private final KalturaAkamaiLibraryManager manager;

    public AnalyticsCallback(KalturaAkamaiLibraryManager manager) {
        this.manager = manager;
    }

    @Override
    public float streamHeadPosition() {
        return manager != null ? manager.getPlayheadSeconds() : 0f;
    }
}
