/*
 * Holds a signed-in user's account data as Gson decodes it, and lets the whole profile cross a
 * Parcel. The data covers identity and contact fields, personal details, household, session and
 * token strings, status flags, partner details and a nested AuthToken. writeToParcel and the
 * Parcel constructor walk the fields in one shared order, which matches declaration order exactly.
 * Booleans travel as single bytes, and the AuthToken travels as a nested Parcelable. Apart from
 * two setters, the class exposes its data through getters and public fields.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile extends ParcelableBase {

    /**
     * The JSON key "uId" fills id. Fields without an annotation use their own names as keys.
     */
    @SerializedName("uId")
    public String id;
    public String email;
    public String mobile;
    public String countryCode;
    public String profileUrl;
    /**
     * age is kept as a String rather than a number, both in JSON and in the Parcel.
     */
    public String age;
    public List<String> languages;
    public String birthDate;
    public String firstName;
    public String lastName;
    public String profileName;
    public String gender;
    public String fullName;
    /**
     * This is a primitive long, so a profile without a household value holds 0.
     */
    public long householdId;

    @SerializedName("kUserId")
    public String kalturaUserId;

    @SerializedName("kTokenId")
    public String kalturaTokenId;

    @SerializedName("kToken")
    public String kalturaToken;

    public String ks;
    public String parentKs;
    /**
     * These primitive booleans default to false when absent from JSON.
     */
    public boolean isFirstLogin;
    public boolean isTemporaryPassword;
    public boolean entitlementStatus;

    /**
     * The JSON "authToken" object becomes a nested AuthToken, and it is written to and read from
     * the Parcel the same way.
     */
    @SerializedName("authToken")
    public AuthToken profileAuthToken;

    public String partnerType;
    public String partnerDisplayName;
    public boolean isPasswordSet;

    public String getAge() {
        return age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public long getHouseholdId() {
        return householdId;
    }

    public String getId() {
        return id;
    }

    public String getKalturaToken() {
        return kalturaToken;
    }

    public String getKalturaTokenId() {
        return kalturaTokenId;
    }

    public String getKalturaUserId() {
        return kalturaUserId;
    }

    public String getKs() {
        return ks;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getParentKs() {
        return parentKs;
    }

    public String getPartnerDisplayName() {
        return partnerDisplayName;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public AuthToken getProfileAuthToken() {
        return profileAuthToken;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public boolean isEntitlementStatus() {
        return entitlementStatus;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public boolean isPasswordSet() {
        return isPasswordSet;
    }

    public boolean isTemporaryPassword() {
        return isTemporaryPassword;
    }

    public void setEntitlementStatus(boolean entitlementStatus) {
        this.entitlementStatus = entitlementStatus;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * The field order here is the Parcel format. A new field must be added at the same position in
     * both this method and the Parcel constructor, or every later value is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.email);
        dest.writeString(this.mobile);
        dest.writeString(this.countryCode);
        dest.writeString(this.profileUrl);
        dest.writeString(this.age);
        // writeStringList accepts null, and createStringArrayList in the constructor turns that
        // back into null rather than an empty list.
        dest.writeStringList(this.languages);
        dest.writeString(this.birthDate);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profileName);
        dest.writeString(this.gender);
        dest.writeString(this.fullName);
        dest.writeLong(this.householdId);
        dest.writeString(this.kalturaUserId);
        dest.writeString(this.kalturaTokenId);
        dest.writeString(this.kalturaToken);
        dest.writeString(this.ks);
        dest.writeString(this.parentKs);
        // Each flag takes one byte, 1 or 0. The constructor treats any non-zero byte as true.
        dest.writeByte(this.isFirstLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTemporaryPassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.entitlementStatus ? (byte) 1 : (byte) 0);
        // Written as a nested Parcelable, so a null token comes back as null.
        dest.writeParcelable(this.profileAuthToken, flags);
        dest.writeString(this.partnerType);
        dest.writeString(this.partnerDisplayName);
        dest.writeByte(this.isPasswordSet ? (byte) 1 : (byte) 0);
    }

    public UserProfile() {
    }

    /**
     * Reads the exact sequence writeToParcel produced. For example, the fifth string is
     * profileUrl, and the long right after fullName is householdId.
     */
    public UserProfile(Parcel in) {
        this.id = in.readString();
        this.email = in.readString();
        this.mobile = in.readString();
        this.countryCode = in.readString();
        this.profileUrl = in.readString();
        this.age = in.readString();
        this.languages = in.createStringArrayList();
        this.birthDate = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profileName = in.readString();
        this.gender = in.readString();
        this.fullName = in.readString();
        this.householdId = in.readLong();
        this.kalturaUserId = in.readString();
        this.kalturaTokenId = in.readString();
        this.kalturaToken = in.readString();
        this.ks = in.readString();
        this.parentKs = in.readString();
        this.isFirstLogin = in.readByte() != 0;
        this.isTemporaryPassword = in.readByte() != 0;
        this.entitlementStatus = in.readByte() != 0;
        // AuthToken's class loader lets readParcelable find its CREATOR.
        this.profileAuthToken = in.readParcelable(AuthToken.class.getClassLoader());
        this.partnerType = in.readString();
        this.partnerDisplayName = in.readString();
        this.isPasswordSet = in.readByte() != 0;
    }

    /**
     * This is the entry point that rebuilds a UserProfile from a Parcel. SignInResponse also
     * relies on it when it reads its nested profile.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
