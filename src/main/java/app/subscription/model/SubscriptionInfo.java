/*
 * Top-level object that SubscriptionPresenter.loadSubscription asks the API to parse. It holds an
 * InitiationInfo under the JSON key initiation and a GatewayInfo under the key gateway. The whole
 * tree beneath both can be sent as one Parcel, because each nested object writes itself through
 * writeParcelable.
 */
package app.subscription.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class SubscriptionInfo extends ParcelableBase {

    @SerializedName("initiation")
    public InitiationInfo subscriptionInitiationInfo;

    @SerializedName("gateway")
    public GatewayInfo subscriptionGatewayInfo;

    public GatewayInfo getSubscriptionGatewayInfo() {
        return subscriptionGatewayInfo;
    }

    public InitiationInfo getSubscriptionInitiationInfo() {
        return subscriptionInitiationInfo;
    }

    /**
     * Initiation is read before gateway, matching writeToParcel. Either one comes back null if
     * null was written.
     */
    public SubscriptionInfo(Parcel in) {
        subscriptionInitiationInfo = in.readParcelable(InitiationInfo.class.getClassLoader());
        subscriptionGatewayInfo = in.readParcelable(GatewayInfo.class.getClassLoader());
    }

    public static final Creator<SubscriptionInfo> CREATOR = new Creator<SubscriptionInfo>() {
        @Override
        public SubscriptionInfo createFromParcel(Parcel in) {
            return new SubscriptionInfo(in);
        }

        @Override
        public SubscriptionInfo[] newArray(int size) {
            return new SubscriptionInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(subscriptionInitiationInfo, flags);
        dest.writeParcelable(subscriptionGatewayInfo, flags);
    }
}
