// Stand-in for Akamai media analytics' PlayKit plug-in (library not served here): when the player
// loads it, it hands the player's events to the plug-in's KalturaAkamaiLibraryManager (in the
// tree), which reports them to the stand-in analytics session.
package com.akamai.android.kaltura_plugin_android;

import android.content.Context;

import com.google.gson.JsonObject;
import com.kaltura.playkit.MessageBus;
import com.kaltura.playkit.PKMediaConfig;
import com.kaltura.playkit.PKPlugin;
import com.kaltura.playkit.Player;

public class AkamaiAnalyticsPlugin extends PKPlugin {
    public static final Factory factory = new Factory() {
        @Override
        public String getName() {
            return "AkamaiAnalyticsPlugin";
        }

        @Override
        public PKPlugin newInstance() {
            return new AkamaiAnalyticsPlugin();
        }
    };

    private KalturaAkamaiLibraryManager manager;

    @Override
    protected void onLoad(Player player, Object config, MessageBus messageBus, Context context) {
        manager = new KalturaAkamaiLibraryManager(context, messageBus, player, config);
    }

    @Override
    protected void onUpdateConfig(Object config) {
        if (manager != null && config instanceof JsonObject) {
            manager.setConfig((JsonObject) config);
        }
    }

    @Override
    protected void onUpdateMedia(PKMediaConfig mediaConfig) {
        if (manager != null) {
            manager.setMediaEntry(mediaConfig);
        }
    }

    @Override
    protected void onApplicationPaused() {
        if (manager != null) {
            manager.onAppBackground();
        }
    }

    @Override
    protected void onApplicationResumed() {
        if (manager != null) {
            manager.resumeIfNeeded();
        }
    }

    @Override
    protected void onDestroy() {
        if (manager != null) {
            manager.releaseAnalytics();
            manager = null;
        }
    }
}
