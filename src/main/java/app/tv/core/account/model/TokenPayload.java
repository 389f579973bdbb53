/*
 * Serves both sides of a token request. A caller fills grantType, refreshToken, clientId and
 * apiKey through the setters to form the JSON body, and Gson fills authToken from the response,
 * which is read through getAuthToken. All five fields travel across Android Parcels. writeToParcel
 * and the private Parcel constructor use the same order, four strings and then the AuthToken, and
 * because that constructor is private, CREATOR is the only way to build an instance from a Parcel.
 */
package app.tv.core.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import account.model.AuthToken;
import app.asset.model.ParcelableBase;

/**
 * Body of the anonymous token request, and the data of its response.
 */
public final class TokenPayload extends ParcelableBase {

    @SerializedName("grantType")
    private String grantType;
    @SerializedName("refreshToken")
    private String refreshToken;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("apiKey")
    private String apiKey;
    @SerializedName("authToken")
    private AuthToken authToken;

    /**
     * Public no-argument constructor for building a request body through the setters.
     */
    public TokenPayload() {
    }

    private TokenPayload(Parcel parcel) {
        grantType = parcel.readString();
        refreshToken = parcel.readString();
        clientId = parcel.readString();
        apiKey = parcel.readString();
        // The AuthToken class loader is passed so the nested Parcelable can be found during
        // unmarshalling. A null authToken written by writeToParcel reads back as null.
        authToken = parcel.readParcelable(AuthToken.class.getClassLoader());
    }

    public AuthToken getAuthToken() {
        return authToken;
    }

    /**
     * The setters cover only the request fields. authToken has no setter, so it comes only from
     * Gson or from a Parcel.
     */
    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(grantType);
        dest.writeString(refreshToken);
        dest.writeString(clientId);
        dest.writeString(apiKey);
        dest.writeParcelable(authToken, flags);
    }

    public static final Parcelable.Creator<TokenPayload> CREATOR = new Parcelable.Creator<TokenPayload>() {
        @Override
        public TokenPayload createFromParcel(Parcel parcel) {
            return new TokenPayload(parcel);
        }

        @Override
        public TokenPayload[] newArray(int size) {
            return new TokenPayload[size];
        }
    };
}
