// Stand-in for Kaltura PlayKit's PKPluginConfigs (library not served here): plug-in name -> config.
package com.kaltura.playkit;

import java.util.LinkedHashMap;
import java.util.Map;

public class PKPluginConfigs {
    private final Map<String, Object> configs = new LinkedHashMap<>();

    public void setPluginConfig(String pluginName, Object pluginConfig) {
        configs.put(pluginName, pluginConfig);
    }

    public Object getPluginConfig(String pluginName) {
        return configs.get(pluginName);
    }

    public Map<String, Object> getConfigs() {
        return configs;
    }
}
