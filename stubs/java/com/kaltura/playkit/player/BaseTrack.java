// Stand-in for Kaltura PlayKit's BaseTrack (library not served here).
package com.kaltura.playkit.player;

public abstract class BaseTrack {
    private final String uniqueId;
    private final int selectionFlag;
    private final boolean isAdaptive;

    BaseTrack(String uniqueId, int selectionFlag, boolean isAdaptive) {
        this.uniqueId = uniqueId;
        this.selectionFlag = selectionFlag;
        this.isAdaptive = isAdaptive;
    }

    public String getUniqueId() { return uniqueId; }

    public int getSelectionFlag() { return selectionFlag; }

    public boolean isAdaptive() { return isAdaptive; }
}
