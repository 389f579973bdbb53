/*
 * Wraps a single ks string so it can pass between Android components as a Parcelable. It is built
 * either from a Parcel, reading the one string that writeToParcel writes, or directly from a
 * string.
 */
package app.asset.model;

import android.os.Parcel;

public class KsSession extends ParcelableBase {

  public String ks;

  public KsSession(Parcel in) {
    ks = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(ks);
  }

  public static final Creator<KsSession> CREATOR = new Creator<KsSession>() {
    @Override public KsSession createFromParcel(Parcel in) {
      return new KsSession(in);
    }

    @Override public KsSession[] newArray(int size) {
      return new KsSession[size];
    }
  };

  public KsSession(String ks) {
    this.ks = ks;
  }

  public String getKs() {
    return ks;
  }

  public void setKs(String ks) {
    this.ks = ks;
  }
}
