/*
 * Pairs a partnerId with an apiVersion string and passes them between components as a Parcelable.
 * It is built from the two strings, filled through setters, or restored from a Parcel. That
 * constructor reads partnerId then apiVersion, the order writeToParcel writes them, and both sides
 * must keep that order.
 */
package app.asset.model;

import android.os.Parcel;

public class SessionInfo extends ParcelableBase {

  public String partnerId;
  public String apiVersion;

  public SessionInfo(Parcel in) {
    partnerId = in.readString();
    apiVersion = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(partnerId);
    dest.writeString(apiVersion);
  }

  public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
    @Override public SessionInfo createFromParcel(Parcel in) {
      return new SessionInfo(in);
    }

    @Override public SessionInfo[] newArray(int size) {
      return new SessionInfo[size];
    }
  };

  public String getApiVersion() {
    return apiVersion;
  }

  public String getPartnerId() {
    return partnerId;
  }

  public void setApiVersion(String apiVersion) {
    this.apiVersion = apiVersion;
  }

  public void setPartnerId(String partnerId) {
    this.partnerId = partnerId;
  }

  public SessionInfo(String partnerId, String apiVersion) {
    this.partnerId = partnerId;
    this.apiVersion = apiVersion;
  }
}
