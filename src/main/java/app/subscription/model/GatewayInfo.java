/*
 * Holds the gateway screen content of a subscription response. Gson fills the fields from JSON,
 * and the Parcelable methods copy them into and out of an Android Parcel. Annotated fields take
 * the JSON key named in @SerializedName, and the rest take their Java field name under Gson's
 * default naming. Perks and trays are nested Parcelable lists, so a whole gateway with its cards
 * travels in one Parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel is read back by position, with no keys.
 */
package app.subscription.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.asset.model.ParcelableBase;

public class GatewayInfo extends ParcelableBase {
    @SerializedName("logoImage")
    public String logoImage;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("perkList")
    public List<Perk> subscriptionPerkList;
    public String subscribeText;
    public String renewSubscriptionText;
    public String subscribeCTATitle;
    public String renewCTATitle;
    public String showImage;
    @SerializedName("trays")
    public List<Tray> subscriptionTrays;

    public String getDescription() {
        return description;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public List<Perk> getSubscriptionPerkList() {
        return subscriptionPerkList;
    }

    public String getSubscribeText() {
        return subscribeText;
    }

    public String getRenewSubscriptionText() {
        return renewSubscriptionText;
    }

    public List<Tray> getSubscriptionTrays() {
        return subscriptionTrays;
    }

    public String getTitle() {
        return title;
    }

    public String getRenewCTATitle() {
        return renewCTATitle;
    }

    public String getSubscribeCTATitle() {
        return subscribeCTATitle;
    }

    public String getShowImage() {
        return showImage;
    }

    /**
     * This is the only setter, but every field is public and can also be assigned directly.
     */
    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    /**
     * Leaves every field null until Gson or the caller fills it.
     */
    public GatewayInfo() {}

    /**
     * Reads in exactly the order writeToParcel writes. renewSubscriptionText comes before
     * subscribeText, unlike the field declarations, and swapping that order on one side alone
     * would put each text into the other's field.
     */
    public GatewayInfo(Parcel in) {
        logoImage = in.readString();
        title = in.readString();
        description = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list, so
        // readers of the perk and tray lists must allow null.
        subscriptionPerkList = in.createTypedArrayList(Perk.CREATOR);
        renewSubscriptionText = in.readString();
        subscribeText = in.readString();
        subscribeCTATitle = in.readString();
        renewCTATitle = in.readString();
        showImage = in.readString();
        subscriptionTrays = in.createTypedArrayList(Tray.CREATOR);
    }

    public static final Creator<GatewayInfo> CREATOR = new Creator<GatewayInfo>() {
        @Override
        public GatewayInfo createFromParcel(Parcel in) {
            return new GatewayInfo(in);
        }

        @Override
        public GatewayInfo[] newArray(int size) {
            return new GatewayInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logoImage);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeTypedList(subscriptionPerkList);
        dest.writeString(renewSubscriptionText);
        dest.writeString(subscribeText);
        dest.writeString(subscribeCTATitle);
        dest.writeString(renewCTATitle);
        dest.writeString(showImage);
        dest.writeTypedList(subscriptionTrays);
    }
}
