// Stand-in for Kaltura PlayKit's PKDrmParams (library not served here).
package com.kaltura.playkit;

public class PKDrmParams {

    public enum Scheme { WidevineCENC, PlayReadyCENC, WidevineClassic, FairPlay }

    private String licenseUri;
    private final Scheme scheme;

    public PKDrmParams(String licenseUrl, Scheme scheme) {
        this.licenseUri = licenseUrl;
        this.scheme = scheme;
    }

    public String getLicenseUri() {
        return licenseUri;
    }

    public void setLicenseUri(String licenseUri) {
        this.licenseUri = licenseUri;
    }

    public Scheme getScheme() {
        return scheme;
    }
}
