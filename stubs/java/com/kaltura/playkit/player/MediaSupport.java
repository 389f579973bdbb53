// Stand-in for Kaltura PlayKit's MediaSupport (library not served here): DRM initialisation
// reports that no DRM scheme is available (the stand-in player decodes nothing).
package com.kaltura.playkit.player;

import android.content.Context;

import com.kaltura.playkit.PKDrmParams;

import java.util.EnumSet;

public class MediaSupport {

    public interface DrmInitCallback {
        void onDrmInitComplete(PKDeviceCapabilitiesInfo pkDeviceCapabilitiesInfo, Exception provisionError);
    }

    public static void initializeDrm(Context context, DrmInitCallback callback) {
        if (callback != null) {
            callback.onDrmInitComplete(new PKDeviceCapabilitiesInfo(EnumSet.noneOf(PKDrmParams.Scheme.class),
                    false, false, false, false), null);
        }
    }
}
