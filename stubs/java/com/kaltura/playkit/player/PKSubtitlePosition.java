// Stand-in for Kaltura PlayKit's PKSubtitlePosition (library not served here).
package com.kaltura.playkit.player;

public class PKSubtitlePosition {
    private final boolean overrideInlineCueConfig;
    private int verticalPositionPercentage = -1;

    public PKSubtitlePosition(boolean overrideInlineCueConfig) {
        this.overrideInlineCueConfig = overrideInlineCueConfig;
    }

    public PKSubtitlePosition setVerticalPosition(int verticalPositionPercentage) {
        this.verticalPositionPercentage = verticalPositionPercentage;
        return this;
    }

    /**
     * The flag passed here is ignored in this stub, so isOverrideInlineCueConfig keeps its
     * constructor value; PlayKit's class stores the new flag while resetting the position.
     */
    public PKSubtitlePosition setToDefaultPosition(boolean overrideInlineCueConfig) {
        this.verticalPositionPercentage = -1;
        return this;
    }

    public int getVerticalPositionPercentage() { return verticalPositionPercentage; }

    public boolean isOverrideInlineCueConfig() { return overrideInlineCueConfig; }
}
