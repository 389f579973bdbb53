package app.session;

import android.text.TextUtils;

import app.asset.model.Asset;
import app.tv.util.MetadataFormatter;
import app.util.AppUtils;

import java.util.Calendar;

public class UserSession {
    public static UserSession instance;

    public String userName;
    public String accessToken;
    public String refreshToken;
    public String sessionId;
    public String pendingCode;
    public String primaryEmail;
    public String mobileNumber;
    public String deviceId;
    public String fingerprint;
    public String deviceInfo;
    public String profileId;
    public String expirationTime;
    public String lastSyncTime;
    public String appName;
    public String clientId;
    public String userAgent;
    public String country;
    public boolean offline;
    public boolean expired;
    public int statusCode;
    public String language = "No";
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
    public boolean guestMode;
    public boolean subscribed;
    public boolean autoLogin;
    public int retryCount;
    public long startTime;
    public String region;
    public boolean termsAccepted;
    public boolean searchPhraseEnabled;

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

    public boolean isGuestMode() {
        return guestMode;
    }

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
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

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void clearTokens() {
        accessToken = null;
        refreshToken = null;
    }

    public void setPrimaryEmail(String primaryEmail) {
        if (!TextUtils.isEmpty(primaryEmail)) {
            this.primaryEmail = primaryEmail;
        }
    }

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

    public void clearPendingCode(String pendingCode) {
        if (!TextUtils.isEmpty(pendingCode)
                && this.pendingCode != null
                && this.pendingCode.equalsIgnoreCase(pendingCode)) {

            this.pendingCode = null;
            authenticated = false;
        }
    }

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

    public String getProfileId() {
        return !TextUtils.isEmpty(profileId) ? profileId : "NULL";
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    private String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceInfo() {
        return !TextUtils.isEmpty(deviceInfo) ? deviceInfo : "NULL";
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getFingerprint() {
        return !TextUtils.isEmpty(fingerprint) ? fingerprint : "NULL";
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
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

    // The source screen is read back as "Previous Screen" through getProfileId()
    public void setSourceScreen(String sourceScreen) {
        setProfileId(sourceScreen);
    }

    public void setFingerprint(String fingerprint) {

        this.fingerprint = fingerprint;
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getElapsedTime() {
        return startTime != 0
                ? Calendar.getInstance().getTimeInMillis() - startTime : 0;
    }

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

    public String getAppName() {
        return !TextUtils.isEmpty(appName) ? appName : "NULL";
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getClientId() {
        return !TextUtils.isEmpty(clientId) ? clientId : "NULL";
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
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

    public void updateDeviceInfo(Asset asset) {
        if (asset != null
                && !TextUtils.isEmpty(MetadataFormatter.getTrackingMediaType(asset))) {
            deviceInfo = MetadataFormatter
                    .getTrackingMediaType(asset) + " Info";
        }
    }
}
