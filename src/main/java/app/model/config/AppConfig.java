/*
 * Holds the application's configuration as Gson parses it, and carries it between Android
 * components as a Parcelable. Gson fills the public fields, and @SerializedName maps JSON keys
 * that differ from field names. The getters and setters read and replace those fields directly.
 * writeToParcel and the Parcel constructor must stay in lockstep: each field goes out and comes
 * back in one fixed sequence. Nested configs use their own Parcelable code, and the two hash maps
 * use Java serialization.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

import app.asset.model.ParcelableBase;
import app.asset.model.PlayableLists;
import app.player.model.SbuInfo;

public class AppConfig extends ParcelableBase {

    /**
     * Android looks up this field to rebuild instances from a Parcel. createFromParcel defers to
     * the Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {

        @Override
        public AppConfig createFromParcel(Parcel source) {
            return new AppConfig(source);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }

    };
    public PlatformConfig paths;
    public EmptyConfig assetLayouts;
    /**
     * This map is parceled with writeSerializable, so its keys and LayoutVariant values must be
     * serializable or parceling throws.
     */
    public HashMap<String, LayoutVariant> layouts;
    public boolean isTALAEnabled;
    public boolean enableScreenzLogin;
    /**
     * Gson fills this from the JSON key SBUCategoryMapping, mapping each key to a list of strings;
     * like layouts, it is parceled through serialization.
     */
    @SerializedName("SBUCategoryMapping")
    public HashMap<String, List<String>> sbuCategoryMapping;
    @SerializedName("sbuList")
    public List<SbuInfo> sbuList;
    public String adTimeOut;
    public List<Language> languages;
    public LoginConfig loginConfig;
    /**
     * Gson reads this from the JSON key staticPageUrl, so renaming the field does not change the
     * JSON it accepts.
     */
    @SerializedName("staticPageUrl")
    public ContactInfo settingsUrl;
    @SerializedName("algolia_search")
    public SearchConfig algoliaConfig;
    @SerializedName("clickstream")
    public ClickstreamConfig clickstreamConfig;
    @SerializedName("live_logo")
    public SbuInfo liveLogo;
    public PlayableLists mediaTypes;
    public PlaybackUrlConfig jioConfig;

    public AppConfig() {
    }

    public String getAdTimeOut() {
        return this.adTimeOut;
    }

    public SearchConfig getAlgoliaConfig() {
        return this.algoliaConfig;
    }

    public EmptyConfig getAssetLayouts() {
        return this.assetLayouts;
    }

    public ClickstreamConfig getClickstreamConfig() {
        return this.clickstreamConfig;
    }

    /**
     * This boxes the primitive field, so it never returns null and gives false when the JSON
     * omitted the key.
     */
    public Boolean getEnableScreenzLogin() {
        return this.enableScreenzLogin;
    }

    public Boolean getIsTALAEnabled() {
        return this.isTALAEnabled;
    }

    public PlaybackUrlConfig getJioConfig() {
        return jioConfig;
    }

    public List<Language> getLanguages() {
        return this.languages;
    }

    public HashMap<String, LayoutVariant> getLayouts() {
        return this.layouts;
    }

    public SbuInfo getLiveLogo() {
        return this.liveLogo;
    }

    public LoginConfig getLoginConfig() {
        return this.loginConfig;
    }

    public PlayableLists getMediaTypes() {
        return this.mediaTypes;
    }

    public PlatformConfig getPaths() {
        return this.paths;
    }

    public HashMap<String, List<String>> getSBUCategoryMapping() {
        return this.sbuCategoryMapping;
    }

    public List<SbuInfo> getSbuList() {
        return this.sbuList;
    }

    public ContactInfo getSettingsUrl() {
        return this.settingsUrl;
    }

    public void setAdTimeOut(String adTimeOut) {
        this.adTimeOut = adTimeOut;
    }

    public void setAssetLayouts(EmptyConfig assetLayouts) {
        this.assetLayouts = assetLayouts;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setEnableScreenzLogin(Boolean enableScreenzLogin) {
        this.enableScreenzLogin = enableScreenzLogin;
    }

    public void setIsTALAEnabled(Boolean TALAEnabled) {
        this.isTALAEnabled = TALAEnabled;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public void setLayouts(HashMap<String, LayoutVariant> layouts) {
        this.layouts = layouts;
    }

    public void setPaths(PlatformConfig paths) {
        this.paths = paths;
    }

    public void setSBUCategoryMapping(HashMap<String, List<String>> sbuCategoryMapping) {
        this.sbuCategoryMapping = sbuCategoryMapping;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a class name ahead of each nested object's data, so a null field
        // round-trips as null.
        dest.writeParcelable(this.paths, flags);
        dest.writeParcelable(this.assetLayouts, flags);
        dest.writeSerializable(this.layouts);
        // Each boolean goes out as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.isTALAEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableScreenzLogin ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.sbuCategoryMapping);
        // writeTypedList writes a count and then each element, or a count of -1 for a null list;
        // createTypedArrayList reads that back, returning null for -1.
        dest.writeTypedList(this.sbuList);
        dest.writeString(this.adTimeOut);
        dest.writeTypedList(this.languages);
        dest.writeParcelable(this.loginConfig, flags);
        dest.writeParcelable(this.settingsUrl, flags);
        dest.writeParcelable(this.algoliaConfig, flags);
        dest.writeParcelable(this.clickstreamConfig, flags);
        dest.writeParcelable(this.mediaTypes, flags);
        dest.writeParcelable(this.liveLogo, flags);
        dest.writeParcelable(this.jioConfig, flags);
    }

    /**
     * Reading must follow writeToParcel's sequence exactly. Adding, removing or reordering a field
     * on only one side shifts every later read onto the wrong bytes.
     */
    public AppConfig(Parcel source) {
        this.languages = null;
        this.paths = (PlatformConfig) source.readParcelable(PlatformConfig.class.getClassLoader());
        this.assetLayouts = (EmptyConfig) source.readParcelable(EmptyConfig.class.getClassLoader());
        // This unchecked cast assumes the map holds the types it was written with; a mismatch only
        // shows when an entry is used.
        this.layouts = (HashMap) source.readSerializable();
        this.isTALAEnabled = source.readByte() != (byte) 0;
        this.enableScreenzLogin = source.readByte() != (byte) 0;
        this.sbuCategoryMapping = (HashMap) source.readSerializable();
        // Read back in the same order writeToParcel writes it
        this.sbuList = source.createTypedArrayList(SbuInfo.CREATOR);
        this.adTimeOut = source.readString();
        this.languages = source.createTypedArrayList(Language.CREATOR);
        this.loginConfig = (LoginConfig) source.readParcelable(LoginConfig.class.getClassLoader());
        this.settingsUrl = (ContactInfo) source.readParcelable(ContactInfo.class.getClassLoader());
        this.algoliaConfig = (SearchConfig) source.readParcelable(SearchConfig.class.getClassLoader());
        this.clickstreamConfig = (ClickstreamConfig) source.readParcelable(ClickstreamConfig.class.getClassLoader());
        this.mediaTypes = (PlayableLists) source.readParcelable(PlayableLists.class.getClassLoader());
        this.liveLogo = (SbuInfo) source.readParcelable(SbuInfo.class.getClassLoader());
        this.jioConfig = (PlaybackUrlConfig) source.readParcelable(LoginConfig.class.getClassLoader());
    }
}
