/*
 * Assembles an ApiInitObj from values kept in app preferences, reading them afresh on each call
 * through the application instance. createLocaleInfo builds the nested LocaleInfo first, and
 * createInitObj then adds the platform, domain, ids and API credentials. The factory itself is a
 * shared instance created on first use.
 */
package e.k.b.r.ads;

import com.quanoza.voottv.VootTVApplication;

import app.util.PreferenceStore;

public class InitObjFactory {

    public static InitObjFactory instance;

    public static InitObjFactory getInstance() {

        if(instance == null){
            instance = new InitObjFactory();
        }

        return instance;
    }

    private LocaleInfo createLocaleInfo() {

        LocaleInfo localeInfo = new LocaleInfo();

        // user_State is read with no default, unlike the other locale keys, which fall back to an
        // empty string.
        localeInfo.setUserState(PreferenceStore.getString(VootTVApplication.getInstance(), "user_State"));
        localeInfo.setCountry(PreferenceStore.getStringWithDefault(VootTVApplication.getInstance(), "country", ""));
        localeInfo.setDevice(PreferenceStore.getStringWithDefault(VootTVApplication.getInstance(), "device", ""));
        localeInfo.setLanguage(PreferenceStore.getStringWithDefault(VootTVApplication.getInstance(), "language", ""));

        return localeInfo;
    }

    public ApiInitObj createInitObj() {

        ApiInitObj initObj = new ApiInitObj();
        initObj.setLocaleModel(createLocaleInfo());
        // The platform is always the fixed value Cellular and is not read from preferences.
        initObj.setPlatform("Cellular");
        initObj.setDomainId(PreferenceStore.getInt(VootTVApplication.getInstance(), "DomainId"));
        initObj.setSiteGuid(PreferenceStore.getStringWithDefault(VootTVApplication.getInstance(), "SiteGuid", ""));
        initObj.setUdid(PreferenceStore.getStringWithDefault(VootTVApplication.getInstance(), "udid", ""));
        // The API user and password fall back to fixed default strings when nothing is stored.
        initObj.setApiUser(PreferenceStore.getStringWithDefault(VootTVApplication.getInstance(), "api_user", "YOUR_API_USER"));
        initObj.setApiPass(PreferenceStore.getStringWithDefault(VootTVApplication.getInstance(), "api_pswrd", "YOUR_API_PASSWORD"));

        return initObj;
    }
}
