// Stand-in for Kaltura PlayKit's PlayerSettings (library not served here): keeps the settings the
// app sets on the player.
package com.kaltura.playkit.player;

import com.kaltura.playkit.PKRequestParams;

public class PlayerSettings {
    private boolean crossProtocolRedirectEnabled;
    private PKRequestParams.Adapter contentRequestAdapter;
    private SubtitleStyleSettings subtitleStyleSettings;
    private ABRSettings abrSettings = new ABRSettings();
    private LoadControlBuffers loadControlBuffers = new LoadControlBuffers();

    public PlayerSettings setAllowCrossProtocolRedirect(boolean crossProtocolRedirectEnabled) {
        this.crossProtocolRedirectEnabled = crossProtocolRedirectEnabled;
        return this;
    }

    public boolean crossProtocolRedirectEnabled() { return crossProtocolRedirectEnabled; }

    public PlayerSettings setContentRequestAdapter(PKRequestParams.Adapter contentRequestAdapter) {
        this.contentRequestAdapter = contentRequestAdapter;
        return this;
    }

    public PKRequestParams.Adapter getContentRequestAdapter() { return contentRequestAdapter; }

    public PlayerSettings setSubtitleStyle(SubtitleStyleSettings subtitleStyleSettings) {
        this.subtitleStyleSettings = subtitleStyleSettings;
        return this;
    }

    public SubtitleStyleSettings getSubtitleStyleSettings() { return subtitleStyleSettings; }

    public PlayerSettings setABRSettings(ABRSettings abrSettings) {
        this.abrSettings = abrSettings;
        return this;
    }

    public ABRSettings getAbrSettings() { return abrSettings; }

    public PlayerSettings setPlayerBuffers(LoadControlBuffers loadControlBuffers) {
        this.loadControlBuffers = loadControlBuffers;
        return this;
    }

    public LoadControlBuffers getLoadControlBuffers() { return loadControlBuffers; }
}
