/*
 * Holds the fields of an access-token request (grant type, client and partner identifiers, an
 * authorization code or refresh token, and an optional nested AuthToken) and lets the request
 * cross Android Parcel boundaries. The Parcel constructor and writeToParcel must list the same
 * fields in the same order, because Parcel data carries no field names. CREATOR rebuilds an
 * instance by calling that constructor.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
* Request to get an access token
 */
public final class AccessTokenRequest extends ParcelableBase {

    /**
     * Every field is public and nullable, and the getters and setters below only read and write
     * them, with no checks.
     */
    @Nullable
    public String grantType;
    @Nullable
    public String clientId;
    @Nullable
    public String code;
    @Nullable
    public String apiKey;
    @Nullable
    public String partnerName;
    @Nullable
    public String refreshToken;
    /**
     * Written as a whole nested Parcelable, so a null token is written as null and read back as
     * null.
     */
    @Nullable
    public AuthToken authToken;

    public AccessTokenRequest() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: six strings, then the
     * AuthToken. Reordering one side without the other shifts every later value into the wrong
     * field.
     */
    public AccessTokenRequest(@NotNull Parcel parcel) {
        this();
        grantType = parcel.readString();
        clientId = parcel.readString();
        code = parcel.readString();
        apiKey = parcel.readString();
        partnerName = parcel.readString();
        refreshToken = parcel.readString();
        // AuthToken's class loader lets the Parcel find the nested type's CREATOR.
        authToken = parcel.readParcelable(AuthToken.class.getClassLoader());
    }

    @Nullable
    public final String getApiKey() {
        return this.apiKey;
    }

    @Nullable
    public final AuthToken getAuthToken() {
        return this.authToken;
    }

    @Nullable
    public final String getClientId() {
        return this.clientId;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final String getGrantType() {
        return this.grantType;
    }

    @Nullable
    public final String getPartnerName() {
        return this.partnerName;
    }

    @Nullable
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final void setApiKey(@Nullable String apiKey) {
        this.apiKey = apiKey;
    }

    public final void setAuthToken(@Nullable AuthToken authToken) {
        this.authToken = authToken;
    }

    public final void setClientId(@Nullable String clientId) {
        this.clientId = clientId;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setGrantType(@Nullable String grantType) {
        this.grantType = grantType;
    }

    public final void setPartnerName(@Nullable String partnerName) {
        this.partnerName = partnerName;
    }

    public final void setRefreshToken(@Nullable String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(grantType);
        parcel.writeString(clientId);
        parcel.writeString(code);
        parcel.writeString(apiKey);
        parcel.writeString(partnerName);
        parcel.writeString(refreshToken);
        parcel.writeParcelable(authToken, flags);
    }

    /**
     * The framework looks up this instance by the name CREATOR to rebuild objects from a Parcel.
     * The null argument selects the marker constructor, which only delegates.
     */
    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<AccessTokenRequest> {

        public Creator() {

        }

        /**
         * The marker argument is ignored, and this overload does exactly what the no-argument
         * constructor does.
         */
        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        @NotNull
        public AccessTokenRequest createFromParcel(@NotNull Parcel parcel) {
            return new AccessTokenRequest(parcel);
        }

        @Override
        @NotNull
        public AccessTokenRequest[] newArray(int size) {
            return new AccessTokenRequest[size];
        }
    }
}
