// Stand-in for Kaltura PlayKit's AdCuePoints (library not served here): ad break offsets in ms,
// 0 for pre-roll and -1 for post-roll.
package com.kaltura.playkit.plugins.ads;

import java.util.ArrayList;
import java.util.List;

public class AdCuePoints {
    private final List<Long> adCuePoints;

    public AdCuePoints(List<Long> adCuePoints) {
        this.adCuePoints = adCuePoints != null ? adCuePoints : new ArrayList<>();
    }

    public List<Long> getAdCuePoints() { return adCuePoints; }

    public boolean hasPreRoll() { return adCuePoints.contains(0L); }

    public boolean hasMidRoll() {
        for (Long cuePoint : adCuePoints) {
            if (cuePoint != null && cuePoint > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPostRoll() { return adCuePoints.contains(-1L); }
}
