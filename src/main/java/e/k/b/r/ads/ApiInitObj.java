/*
 * Mutable holder for the values sent when initialising API calls: user and domain ids, device id,
 * API credentials, platform and a nested LocaleInfo. InitObjFactory fills every field from stored
 * preferences, and toString labels each field for logging.
 */
package e.k.b.r.ads;

public class ApiInitObj {
    public String siteGuid;

    public String apiUser;

    /**
     * This is a primitive int, so a domain that was never set reads as 0, not null.
     */
    public int domainId;

    public String udid;

    public String apiPass;

    /**
     * The setter stores the reference it is given, so later changes to that LocaleInfo show
     * through this object.
     */
    public LocaleInfo localeModel;

    public String platform;

    public String getApiPass() {
        return apiPass;
    }

    public String getApiUser() {
        return apiUser;
    }

    public int getDomainId() {
        return domainId;
    }

    public LocaleInfo getLocaleModel() {
        return localeModel;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSiteGuid() {
        return siteGuid;
    }

    public String getUdid() {
        return udid;
    }

    public void setApiPass(String apiPass) {
        this.apiPass = apiPass;
    }

    public void setApiUser(String apiUser) {
        this.apiUser = apiUser;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public void setLocaleModel(LocaleInfo localeModel) {
        this.localeModel = localeModel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSiteGuid(String siteGuid) {
        this.siteGuid = siteGuid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    @Override
    public String toString() {
        return "ClassPojo [SiteGuid = " + siteGuid + ", ApiUser = " + (apiUser == null ? null : "****") + ", DomainID = " + domainId + ", UDID = " + udid + ", ApiPass = " + (apiPass == null ? null : "****") + ", LocaleModel = " + localeModel + ", Platform = " + platform + "]";
    }
}
