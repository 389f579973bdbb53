// Stand-in for Kaltura PlayKit's AdEvent (library not served here): the ad events and payloads the
// app reads. No ads are played by the stand-in IMA plug-in, so these are only fired by tests.
package com.kaltura.playkit.plugins.ads;

import com.kaltura.playkit.PKError;
import com.kaltura.playkit.PKEvent;

public class AdEvent implements PKEvent {

    public enum Type {
        AD_REQUESTED, LOADED, STARTED, PAUSED, RESUMED, COMPLETED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE,
        SKIPPED, CLICKED, TAPPED, ICON_TAPPED, AD_BREAK_READY, AD_PROGRESS, AD_BREAK_STARTED, AD_BREAK_ENDED,
        AD_BREAK_IGNORED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, CUEPOINTS_CHANGED,
        AD_BUFFER_START, AD_BUFFER_END, ERROR
    }

    public final Type type;

    public AdEvent(Type type) {
        this.type = type;
    }

    @Override
    public Enum eventType() {
        return type;
    }

    public static class AdRequestedEvent extends AdEvent {
        public final String adTagUrl;

        public AdRequestedEvent(String adTagUrl) {
            super(Type.AD_REQUESTED);
            this.adTagUrl = adTagUrl;
        }
    }

    public static class AdLoadedEvent extends AdEvent {
        public final AdInfo adInfo;

        public AdLoadedEvent(AdInfo adInfo) {
            super(Type.LOADED);
            this.adInfo = adInfo;
        }
    }

    public static class AdStartedEvent extends AdEvent {
        public final AdInfo adInfo;

        public AdStartedEvent(AdInfo adInfo) {
            super(Type.STARTED);
            this.adInfo = adInfo;
        }
    }

    public static class AdCuePointsUpdateEvent extends AdEvent {
        public final AdCuePoints cuePoints;

        public AdCuePointsUpdateEvent(AdCuePoints cuePoints) {
            super(Type.CUEPOINTS_CHANGED);
            this.cuePoints = cuePoints;
        }
    }

    public static class Error extends AdEvent {
        public final PKError error;

        public Error(PKError error) {
            super(Type.ERROR);
            this.error = error;
        }
    }
}
