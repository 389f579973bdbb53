/*
 * Holds one mutable, process-wide record of the signed-in user's session: tokens, account flags,
 * and navigation and tracking context such as tray, carousel and source screen. getInstance
 * creates it lazily, and clearInstance drops it so that the next call starts again from the field
 * defaults. Several string getters replace empty values with the text "NULL". The authenticated
 * flag is cleared when the stored email or pending code is cleared. A simple millisecond timer
 * measures the time since startTimer.
 */
package app.session;

import android.text.TextUtils;

import app.asset.model.Asset;
import app.tv.util.MetadataFormatter;
import app.util.AppUtils;

import java.util.Calendar;

public class UserSession {
    /**
     * Public, so code can replace or read the instance without going through getInstance.
     */
    public static UserSession instance;

    public String userName;
    public String accessToken;
    public String refreshToken;
    public String sessionId;
    public String pendingCode;
    public String primaryEmail;
    public String triggeredFrom;
    public String deviceId;
    public String trayName;
    public String deviceInfo;
    public String previousScreen;
    public String authenticationSource;
    public String lastSyncTime;
    public String source;
    public String fromMenu;
    public String userAgent;
    public String country;
    public boolean offline;
    public boolean expired;
    public int trayNumber;
    /**
     * Defaults that apply until a setter runs; getFromCarousel and getPlatform return these values
     * directly, without the empty-string substitution the other getters use.
     */
    public String fromCarousel = "No";
    public String platform = "NULL";
    public boolean planActive;
    public double balance;
    public long loginTime;
    public boolean authenticated = false;
    public boolean registered;
    public boolean verified;
    public boolean premium;
    public boolean debugMode = false;
    public boolean activated;
    public boolean deviceTracked;
    public boolean fromRecommendation;
    public boolean subscribed;
    public boolean autoLogin;
    public int carouselAssetNumber;
    public long startTime;
    public String trayId;
    public boolean termsAccepted;
    public boolean searchPhraseEnabled;

    /**
     * Creates the session on first use, and again after each clearInstance call.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Every call stamps lastSyncTime, even when the flag keeps the same value.
     */
    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
        lastSyncTime = AppUtils.getCurrentDateTime();
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isFromRecommendation() {
        return fromRecommendation;
    }

    public void setFromRecommendation(boolean fromRecommendation) {
        this.fromRecommendation = fromRecommendation;
    }

    public boolean isDeviceTracked() {
        return deviceTracked;
    }

    public void setDeviceTracked(boolean deviceTracked) {
        this.deviceTracked = deviceTracked;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public int getTrayNumber() {
        return trayNumber;
    }

    public void setTrayNumber(int trayNumber) {
        this.trayNumber = trayNumber;
    }

    /**
     * Clears only the fields on this object, not any copies kept elsewhere.
     */
    public void clearTokens() {
        accessToken = null;
        refreshToken = null;
    }

    /**
     * A null or empty value is ignored, so clearing must go through clearPrimaryEmail.
     */
    public void setPrimaryEmail(String primaryEmail) {
        if (!TextUtils.isEmpty(primaryEmail)) {
            this.primaryEmail = primaryEmail;
        }
    }

    /**
     * authenticated is reset only when an email was stored. It is written directly, so
     * lastSyncTime is not stamped.
     */
    public void clearPrimaryEmail() {
        if (primaryEmail != null) {
            primaryEmail = null;
            authenticated = false;
        }
    }

    public boolean matchesPrimaryEmail(String primaryEmail) {
        return !TextUtils.isEmpty(primaryEmail)
                && primaryEmail.equalsIgnoreCase(this.primaryEmail);
    }

    public void setPendingCode(String pendingCode) {
        if (!TextUtils.isEmpty(pendingCode)) {
            this.pendingCode = pendingCode;
        }
    }

    /**
     * Clears only when the argument equals the stored code, ignoring case. A mismatch leaves both
     * the code and authenticated unchanged.
     */
    public void clearPendingCode(String pendingCode) {
        if (!TextUtils.isEmpty(pendingCode)
                && this.pendingCode != null
                && this.pendingCode.equalsIgnoreCase(pendingCode)) {

            this.pendingCode = null;
            authenticated = false;
        }
    }

    /**
     * Gives false for an empty argument or when no code is stored.
     */
    public boolean matchesPendingCode(String pendingCode) {
        return !TextUtils.isEmpty(pendingCode)
                && pendingCode.equalsIgnoreCase(this.pendingCode);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPreviousScreen() {
        // An unset or empty screen is reported as the text "NULL" rather than as null.
        return !TextUtils.isEmpty(previousScreen) ? previousScreen : "NULL";
    }

    public void setPreviousScreen(String previousScreen) {
        this.previousScreen = previousScreen;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAuthenticationSource() {
        return authenticationSource;
    }

    public void setAuthenticationSource(String authenticationSource) {
        this.authenticationSource = authenticationSource;
    }

    private String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceInfo() {
        // Returns "NULL" when unset. updateDeviceInfo fills the value in from an asset.
        return !TextUtils.isEmpty(deviceInfo) ? deviceInfo : "NULL";
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getTrayName() {
        // Returns "NULL" when empty.
        return !TextUtils.isEmpty(trayName) ? trayName : "NULL";
    }

    public String getTrayId() {
        return trayId;
    }

    public void setTrayId(String trayId) {
        this.trayId = trayId;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public boolean isSearchPhraseEnabled() {
        return searchPhraseEnabled;
    }

    // The source screen is read back as "Previous Screen" through getPreviousScreen()
    public void setSourceScreen(String sourceScreen) {
        setPreviousScreen(sourceScreen);
    }

    public void setTrayName(String trayName) {

        this.trayName = trayName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getFromCarousel() {
        return fromCarousel;
    }

    public void setFromCarousel(String fromCarousel) {
        this.fromCarousel = fromCarousel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isPlanActive() {
        return planActive;
    }

    public void setPlanActive(boolean planActive) {
        this.planActive = planActive;
    }

    public String getTriggeredFrom() {
        return triggeredFrom;
    }

    public void setTriggeredFrom(String triggeredFrom) {
        this.triggeredFrom = triggeredFrom;
    }

    public void setFromMenu(String fromMenu) {
        this.fromMenu = fromMenu;
    }

    /**
     * Returns 0 before startTimer runs. Example: a start of 1000 ms and a current time of 4500 ms
     * gives 3500.
     */
    public long getElapsedTime() {
        return startTime != 0
                ? Calendar.getInstance().getTimeInMillis() - startTime : 0;
    }

    /**
     * Calling this again restarts the timer from now.
     */
    public void startTimer() {
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * Returns "NULL" when empty.
     */
    public String getSource() {
        return !TextUtils.isEmpty(source) ? source : "NULL";
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFromMenu() {
        // Returns "NULL" when empty.
        return !TextUtils.isEmpty(fromMenu) ? fromMenu : "NULL";
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public int getCarouselAssetNumber() {
        return carouselAssetNumber;
    }

    public void setCarouselAssetNumber(int count) {
        this.carouselAssetNumber = count;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Example: an asset whose tracking media type is "Movie" sets deviceInfo to "Movie Info". A
     * null asset or an empty type leaves the existing value unchanged.
     */
    public void updateDeviceInfo(Asset asset) {
        if (asset != null
                && !TextUtils.isEmpty(MetadataFormatter.getTrackingMediaType(asset))) {
            deviceInfo = MetadataFormatter
                    .getTrackingMediaType(asset) + " Info";
        }
    }
}
