// Stand-in for Kaltura PlayKit's PKDeviceCapabilitiesInfo (library not served here): what the
// stand-in MediaSupport reports for this device (no DRM: no decoding is done here).
package com.kaltura.playkit.player;

import com.kaltura.playkit.PKDrmParams;

import java.util.Set;

public class PKDeviceCapabilitiesInfo {
    private final Set<PKDrmParams.Scheme> supportedDrmSchemes;
    private final boolean isProvisionPerformed;
    private final boolean isHardwareDrmSupported;
    private final boolean isHardwareHevcSupported;
    private final boolean isSoftwareHevcSupported;

    public PKDeviceCapabilitiesInfo(Set<PKDrmParams.Scheme> supportedDrmSchemes, boolean isProvisionPerformed,
                                    boolean isHardwareDrmSupported, boolean isHardwareHevcSupported,
                                    boolean isSoftwareHevcSupported) {
        this.supportedDrmSchemes = supportedDrmSchemes;
        this.isProvisionPerformed = isProvisionPerformed;
        this.isHardwareDrmSupported = isHardwareDrmSupported;
        this.isHardwareHevcSupported = isHardwareHevcSupported;
        this.isSoftwareHevcSupported = isSoftwareHevcSupported;
    }

    public Set<PKDrmParams.Scheme> getSupportedDrmSchemes() { return supportedDrmSchemes; }

    public boolean isProvisionPerformed() { return isProvisionPerformed; }

    public boolean isHardwareDrmSupported() { return isHardwareDrmSupported; }

    public boolean isHardwareHevcSupported() { return isHardwareHevcSupported; }

    public boolean isSoftwareHevcSupported() { return isSoftwareHevcSupported; }
}
