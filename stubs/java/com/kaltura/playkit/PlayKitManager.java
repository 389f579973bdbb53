// Stand-in for Kaltura PlayKit's PlayKitManager (library not served here): keeps the registered
// plug-in factories and makes the stand-in Player.
package com.kaltura.playkit;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayKitManager {
    private static final Map<String, PKPlugin.Factory> factories = new LinkedHashMap<>();

    public static synchronized void registerPlugins(Context context, PKPlugin.Factory... pluginFactories) {
        for (PKPlugin.Factory factory : pluginFactories) {
            factories.put(factory.getName(), factory);
        }
    }

    static synchronized PKPlugin.Factory getFactory(String name) {
        return factories.get(name);
    }

    public static synchronized boolean isPluginRegistered(String name) {
        return factories.containsKey(name);
    }

    public static Player loadPlayer(Context context, PKPluginConfigs pluginConfigs) {
        return new Player(context, pluginConfigs);
    }
}
