/*
 * Holds five strings, profile, profileUrl, drmLicenseUri, kalturaProfile and fileId. They are
 * either set one by one after the no-argument constructor or restored from a Parcel. The Parcel
 * constructor reads them in exactly the order writeToParcel writes them. A Parcel carries no field
 * names, so reordering one side without the other would put values into the wrong fields.
 */
package app.asset.model;

import android.os.Parcel;

public class PlaybackProfile extends ParcelableBase {
  public String profile;
  public String profileUrl;
  public String drmLicenseUri;
  public String kalturaProfile;
  public String fileId;

  public PlaybackProfile() {

  }

  public PlaybackProfile(Parcel in) {
    // Any of the five may be null; writeString and readString carry a null through unchanged.
    profile = in.readString();
    profileUrl = in.readString();
    drmLicenseUri = in.readString();
    kalturaProfile = in.readString();
    fileId = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(profile);
    dest.writeString(profileUrl);
    dest.writeString(drmLicenseUri);
    dest.writeString(kalturaProfile);
    dest.writeString(fileId);
  }

  public static final Creator<PlaybackProfile> CREATOR = new Creator<PlaybackProfile>() {
    @Override public PlaybackProfile createFromParcel(Parcel in) {
      return new PlaybackProfile(in);
    }

    @Override public PlaybackProfile[] newArray(int size) {
      return new PlaybackProfile[size];
    }
  };

  public String getDrmLicenseUri() {
    return drmLicenseUri;
  }

  public String getFileId() {
    return fileId;
  }

  public String getKalturaProfile() {
    return kalturaProfile;
  }

  public String getProfile() {
    return profile;
  }

  public String getProfileUrl() {
    return profileUrl;
  }

  public void setDrmLicenseUri(String drmLicenseUri) {
    this.drmLicenseUri = drmLicenseUri;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public void setKalturaProfile(String kalturaProfile) {
    this.kalturaProfile = kalturaProfile;
  }

  public void setProfile(String profile) {
    this.profile = profile;
  }

  public void setProfileUrl(String profileUrl) {
    this.profileUrl = profileUrl;
  }
}
