/*
 * Mutable holder for a user's locale: user state, country, device and language. InitObjFactory
 * fills it from stored preferences and nests it in ApiInitObj, and toString prefixes each field
 * with Locale for logging.
 */
package e.k.b.r.ads;

public class LocaleInfo {
    public String userState;

    public String country;

    public String device;

    public String language;

    public String getCountry() {
        return country;
    }

    public String getDevice() {
        return device;
    }

    public String getLanguage() {
        return language;
    }

    public String getUserState() {
        return userState;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    @Override
    public String toString() {
        return "ClassPojo [LocaleLanguage = " + language + ", LocaleUserState = " + userState + ", LocaleCountry = " + country + ", LocaleDevice = " + device + "]";
    }
}
