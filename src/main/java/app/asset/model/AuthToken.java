/*
 * Carries three strings, ks, refreshToken and objectType, across Android components as a
 * Parcelable. The only constructor reads from a Parcel in the same order writeToParcel writes, so
 * adding a field means changing both methods in step; there are no setters.
 */
package app.asset.model;

import android.os.Parcel;

public class AuthToken extends ParcelableBase {

  public String ks;
  public String refreshToken;
  public String objectType;


  public AuthToken(Parcel in) {
    ks = in.readString();
    refreshToken = in.readString();
    objectType = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(ks);
    dest.writeString(refreshToken);
    dest.writeString(objectType);
  }

  public static final Creator<AuthToken> CREATOR = new Creator<AuthToken>() {
    @Override public AuthToken createFromParcel(Parcel in) {
      return new AuthToken(in);
    }

    @Override public AuthToken[] newArray(int size) {
      return new AuthToken[size];
    }
  };

  public String getKs() {
    return ks;
  }

  public String getObjectType() {
    return objectType;
  }

  public String getRefreshToken() {
    return refreshToken;
  }
}
