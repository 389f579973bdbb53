/*
 * Holds the initiation screen content of a subscription response, parsed by Gson and copied
 * through a Parcel. It shares its text and perk fields with GatewayInfo, but it carries a skip
 * button title where GatewayInfo has trays and a show image. The Parcel constructor and
 * writeToParcel walk the same fixed sequence of fields. That sequence differs from GatewayInfo's,
 * so neither class can read the other's Parcel.
 */
package app.subscription.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.asset.model.ParcelableBase;

public class InitiationInfo extends ParcelableBase {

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
    public String skipCTATitle;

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

    public String getTitle() {
        return title;
    }

    public String getRenewCTATitle() {
        return renewCTATitle;
    }

    public String getSkipCTATitle() {
        return skipCTATitle;
    }

    public String getSubscribeCTATitle() {
        return subscribeCTATitle;
    }

    public InitiationInfo() {}

    /**
     * The order is logo, title, description, perks, renew text, subscribe button title, renew
     * button title, subscribe text, then skip title. writeToParcel must match it field for field,
     * since a Parcel holds values by position only.
     */
    public InitiationInfo(Parcel in) {
        logoImage = in.readString();
        title = in.readString();
        description = in.readString();
        // A null perk list stays null after the round trip.
        subscriptionPerkList = in.createTypedArrayList(Perk.CREATOR);
        renewSubscriptionText = in.readString();
        subscribeCTATitle = in.readString();
        renewCTATitle = in.readString();
        subscribeText = in.readString();
        skipCTATitle = in.readString();
    }

    public static final Creator<InitiationInfo> CREATOR = new Creator<InitiationInfo>() {
        @Override
        public InitiationInfo createFromParcel(Parcel in) {
            return new InitiationInfo(in);
        }

        @Override
        public InitiationInfo[] newArray(int size) {
            return new InitiationInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logoImage);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeTypedList(subscriptionPerkList);
        dest.writeString(renewSubscriptionText);
        dest.writeString(subscribeCTATitle);
        dest.writeString(renewCTATitle);
        dest.writeString(subscribeText);
        dest.writeString(skipCTATitle);
    }
}
