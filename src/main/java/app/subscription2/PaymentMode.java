/*
 * Describes one payment option, with its code, name, type, gateway, priority, free text, supported
 * versions and an Icon. Gson fills it from JSON, and it travels between Android components as a
 * Parcelable. SubscriptionPlan holds a list of these and parcels them through CREATOR. Writing and
 * reading follow one shared field order, and the nested Icon is parceled by its own writeToParcel
 * inside this one.
 */
package app.subscription2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMode implements Parcelable {

    @SerializedName("code")
    public String code;
    /**
     * Starts null and stays null when the JSON has no versions key, so code that reads it must
     * check for null.
     */
    @SerializedName("versions")
    public List<String> versions = null;
    @SerializedName("freeText")
    public String freeText;
    @SerializedName("icon")
    public Icon icon;
    @SerializedName("name")
    public String name;
    /**
     * Kept as a String, so comparing two values orders them as text: "10" sorts before "9".
     */
    @SerializedName("priorityOrder")
    public String priorityOrder;
    @SerializedName("type")
    public String type;
    @SerializedName("paymentGateway")
    public String paymentGateway;

    public static final Parcelable.Creator<PaymentMode> CREATOR = new Parcelable.Creator<PaymentMode>() {

        @Override
        public PaymentMode createFromParcel(Parcel parcel) {
            return new PaymentMode(parcel);
        }

        @Override
        public PaymentMode[] newArray(int size) {
            return new PaymentMode[size];
        }
    };

    /**
     * Mirrors writeToParcel step by step. createStringArrayList returns null when a null list was
     * written. readParcelable needs Icon's class loader to find Icon.CREATOR, and a null icon
     * comes back as null.
     */
    public PaymentMode(Parcel parcel) {
        this.code = parcel.readString();
        this.versions = parcel.createStringArrayList();
        this.freeText = parcel.readString();
        this.icon = parcel.readParcelable(Icon.class.getClassLoader());
        this.name = parcel.readString();
        this.priorityOrder = parcel.readString();
        this.type = parcel.readString();
        this.paymentGateway = parcel.readString();
    }

    public String getCode() {
        return code;
    }

    public String getFreeText() {
        return freeText;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getPriorityOrder() {
        return priorityOrder;
    }

    public String getType() {
        return type;
    }

    public List<String> getVersions() {
        return versions;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setPriorityOrder(String priorityOrder) {
        this.priorityOrder = priorityOrder;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersions(List<String> versions) {
        this.versions = versions;
    }

    /**
     * The labels differ from the JSON keys: the class prints as PaymentModeItem and paymentGateway
     * prints as pg, which matters when searching logs.
     */
    @Override
    public String toString() {
        return "PaymentModeItem{" + "code = '" + code + '\'' + "," + "versions = '" + versions +
                '\'' + "," + "freeText = '" + freeText + '\'' + "," + "icon = '" + icon + '\'' +
                "," + "name = '" + name + '\'' + "," + "priorityOrder = '" + priorityOrder + '\'' +
                "," + "type = '" + type + '\'' + "," + "pg = '" + paymentGateway + '\'' + "}";
    }

    /**
     * A field added to this model must be written here and read in the constructor at the same
     * position, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeStringList(versions);
        parcel.writeString(freeText);
        parcel.writeParcelable(icon, i);
        parcel.writeString(name);
        parcel.writeString(priorityOrder);
        parcel.writeString(type);
        parcel.writeString(paymentGateway);
    }
}
