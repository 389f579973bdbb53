// Stand-in for Kaltura PlayKit's PKPlugin (library not served here): a plug-in the stand-in Player
// loads when it is made with a config for the plug-in's registered name, and tells about config
// updates, new media, app pause/resume and its end.
package com.kaltura.playkit;

import android.content.Context;

public abstract class PKPlugin {

    public interface Factory {
        String getName();

        PKPlugin newInstance();
    }

    protected void onLoad(Player player, Object config, MessageBus messageBus, Context context) {
    }

    protected void onUpdateMedia(PKMediaConfig mediaConfig) {
    }

    protected void onUpdateConfig(Object config) {
    }

    protected void onApplicationPaused() {
    }

    protected void onApplicationResumed() {
    }

    protected void onDestroy() {
    }
}
