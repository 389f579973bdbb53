/*
 * Fills the shared ApiConfig singleton with the stored SSO token and unique id, the fixed
 * constants and a remotely configured expire time.
 */
package playback.model;

import app.util.DebugLog;
import app.util.UserPrefs;
import app.telemetry.RemoteConfigManager;

public class JioHelper {

    public static final String TAG = "f";

    public static void initJioParamters() {
        // The token and unique id come from UserPrefs, so running this before they are stored
        // would set whatever values UserPrefs returns at that moment.
        ApiConfig.getInstance().setSsoToken(UserPrefs.getJioSsoToken());
        ApiConfig.getInstance().setTokenId(ApiConstants.tokenId);
        ApiConfig.getInstance().setUniqueId(UserPrefs.getJioUniqueId());
        ApiConfig.getInstance().setIdentification(ApiConstants.STB_IDENTIFICATION);
        ApiConfig.getInstance().setExpireTime(RemoteConfigManager.getInstance().getJioExpireTime());
        ApiConfig.getInstance().setEncryption(true);
        ApiConfig.getInstance().setSid(ApiConstants.sId);
        DebugLog.debugTagged(TAG, "JIO production parameters set");
    }
}
