/*
 * Keeps an access token, a refresh token and an expiration time together, and flattens them into a
 * Parcel so the token can be nested inside AccessTokenRequest and UserProfile. writeToParcel and
 * the Parcel constructor share one fixed order: access token, refresh token, then expiration time.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
* Model for user related auth tokens
 */
public final class AuthToken extends ParcelableBase {

    @Nullable
    public String accessToken;
    @Nullable
    public String refreshToken;
    /**
     * This is a primitive long, so it reads as 0 when never set. The code attaches no unit or
     * epoch to it.
     */
    public long expirationTime;

    public AuthToken() {
    }

    /**
     * Must read in the same order writeToParcel writes. Swapping the two string reads would
     * silently exchange the access and refresh tokens.
     */
    public AuthToken(@NotNull Parcel parcel) {
        this();
        accessToken = parcel.readString();
        refreshToken = parcel.readString();
        expirationTime = parcel.readLong();
    }


    @Nullable
    public final String getAccessToken() {
        return accessToken;
    }

    public final long getExpirationTime() {
        return expirationTime;
    }

    @Nullable
    public final String getRefreshToken() {
        return refreshToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public final void setRefreshToken(@Nullable String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(accessToken);
        parcel.writeString(refreshToken);
        parcel.writeLong(expirationTime);
    }

    /**
     * Looked up by name when an AuthToken is read with readParcelable. The null argument selects
     * the marker constructor, which only delegates.
     */
    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<AuthToken> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        @NotNull
        public AuthToken createFromParcel(@NotNull Parcel parcel) {
            return new AuthToken(parcel);
        }

        @Override
        @NotNull
        public AuthToken[] newArray(int size) {
            return new AuthToken[size];
        }
    }
}
