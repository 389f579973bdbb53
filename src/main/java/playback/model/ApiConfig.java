/*
 * Parameters for Jio live-channel requests, set once by JioHelper.initJioParamters: the user's
 * SSO token and unique id, the token id, identification, session id, link lifetime in seconds and
 * whether stream links are to be signed. appendExtraParams gives them as a query string for the
 * channel URL; getEncryptedUrl adds them, with the link's expiry time, to a stream or licence URL
 * when signing is on.
 */
package playback.model;

import android.net.Uri;
import android.text.TextUtils;

public class ApiConfig {

    private static ApiConfig instance;

    private String ssoToken;
    private String tokenId;
    private String uniqueId;
    private String identification;
    private String sid;
    private int expireTime = ApiConstants.expireTime;
    private boolean encryption;

    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    private Uri.Builder appendParams(Uri.Builder builder) {
        appendIfSet(builder, ApiConstants.SSOTOKEN, ssoToken);
        appendIfSet(builder, "tokenid", tokenId);
        appendIfSet(builder, "uniqueid", uniqueId);
        appendIfSet(builder, "identification", identification);
        appendIfSet(builder, "sid", sid);
        return builder;
    }

    private static void appendIfSet(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    /** The parameters as a query string ("?a=1&b=2"), or "" when none is set. */
    public String appendExtraParams() {
        String query = appendParams(new Uri.Builder()).build().getEncodedQuery();
        return TextUtils.isEmpty(query) ? "" : "?" + query;
    }

    /** The URL with the parameters and the link's expiry (epoch seconds) added when signing is on. */
    public String getEncryptedUrl(String url) {
        if (!encryption || TextUtils.isEmpty(url)) {
            return url;
        }
        long expiry = System.currentTimeMillis() / 1000L + expireTime;
        return appendParams(Uri.parse(url).buildUpon())
                .appendQueryParameter("expiry", String.valueOf(expiry))
                .build().toString();
    }
}
