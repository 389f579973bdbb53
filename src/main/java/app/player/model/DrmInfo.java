/*
 * DRM licence details for one playback: the licence server URI handed to the player with the
 * stream (VTPlayBackFragment.onDrmResponse may replace it with an encrypted one).
 */
package app.player.model;

public class DrmInfo {

    private String licenseUri;

    public DrmInfo(String licenseUri) {
        this.licenseUri = licenseUri;
    }

    public String getLicenseUri() {
        return licenseUri;
    }

    public void setLicenseUri(String licenseUri) {
        this.licenseUri = licenseUri;
    }
}
