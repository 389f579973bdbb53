package account.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the access token refresh: the user's new access and refresh tokens and the access token's expiry time.
 */
public class AccessTokenResponse {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("expiryTime")
    private long expiryTime;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiryTime() {
        return expiryTime;
    }
}
