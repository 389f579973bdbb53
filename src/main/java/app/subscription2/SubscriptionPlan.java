/*
 * Models one subscription plan as Gson reads it. It nests a Price, a ViewLifeCycle, a
 * DiscountModule, a PreviewModule, a Banner and a list of PaymentMode, and adds two fields,
 * position and selected, that have no JSON annotation. As a Parcelable it carries only
 * subscriptionId, productCode, parentProductCode, paymentModes and pgs. After createFromParcel
 * every other field holds its Java default, such as a null price, a mediaId of 0 and selected set
 * to false. writeToParcel and the Parcel constructor must keep those five values in the same
 * order.
 */
package app.subscription2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPlan implements Parcelable {
    @SerializedName("subscriptionId")
    @Expose
    public String subscriptionId;
    @SerializedName("price")
    @Expose
    public Price price;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * mediaId, maxViewsNumber, priorityInOrder, renewalsNumber and gracePeriodMinutes are
     * primitives, so a missing key reads as 0, which looks the same as a zero that was sent.
     */
    @SerializedName("mediaId")
    @Expose
    public int mediaId;
    @SerializedName("maxViewsNumber")
    @Expose
    public int maxViewsNumber;
    @SerializedName("viewLifeCycle")
    @Expose
    public ViewLifeCycle viewLifeCycle;
    /**
     * The JSON key is spelled prorityInOrder and Gson matches it exactly. Renaming the field is
     * harmless, but changing this string changes which key is read.
     */
    @SerializedName("prorityInOrder")
    @Expose
    public int priorityInOrder;
    @SerializedName("pricePlanIds")
    @Expose
    public String pricePlanIds;
    /**
     * Boxed Boolean, so it is null when isRenewable is absent, and assigning getRenewable() to a
     * boolean then throws NullPointerException. infiniteRenewal behaves the same way.
     */
    @SerializedName("isRenewable")
    @Expose
    public Boolean renewable;
    @SerializedName("renewalsNumber")
    @Expose
    public int renewalsNumber;
    @SerializedName("isInfiniteRenewal")
    @Expose
    public Boolean infiniteRenewal;
    @SerializedName("discountModule")
    @Expose
    public DiscountModule discountModule;
    @SerializedName("previewModule")
    @Expose
    public PreviewModule previewModule;
    @SerializedName("gracePeriodMinutes")
    @Expose
    public long gracePeriodMinutes;
    @SerializedName("productCode")
    @Expose
    public String productCode;
    /**
     * The key uses a lower-case p in "product", and Gson matches keys case-sensitively.
     */
    @SerializedName("parentproductCode")
    @Expose
    public String parentProductCode;

    /**
     * Starts null and stays null if paymentModes is absent from the JSON.
     */
    @SerializedName("paymentModes")
    @Expose
    public List<PaymentMode> paymentModes = null;
    @SerializedName("pgs")
    @Expose
    public List<String> pgs;

    @SerializedName("frequencyCaption")
    public String frequencyCaption;

    @SerializedName("banner")
    @Expose
    public Banner banner;

    /**
     * position and selected carry no JSON annotation and are not parceled, so a plan rebuilt from
     * a Parcel has position 0 and selected set to false.
     */
    public int position;

    public boolean selected;

    /**
     * Android rebuilds plans through this creator, which it finds by the fixed name CREATOR, with
     * one constructor call per plan.
     */
    public static final Parcelable.Creator<SubscriptionPlan> CREATOR = new Parcelable.Creator<SubscriptionPlan>() {

        @Override
        public SubscriptionPlan createFromParcel(Parcel parcel) {
            return new SubscriptionPlan(parcel);
        }

        @Override
        public SubscriptionPlan[] newArray(int size) {
            return new SubscriptionPlan[size];
        }
    };

    /**
     * Reads the five parceled values in the order writeToParcel writes them. createTypedArrayList
     * rebuilds each PaymentMode through PaymentMode.CREATOR and returns null for a null list. pgs
     * is first set to a fresh ArrayList that readList fills, so pgs is never null after
     * unparceling.
     */
    public SubscriptionPlan(Parcel parcel) {
        this.subscriptionId = parcel.readString();
        this.productCode = parcel.readString();
        this.parentProductCode = parcel.readString();
        this.paymentModes = parcel.createTypedArrayList(PaymentMode.CREATOR);
        this.pgs = new ArrayList<>();
        parcel.readList(pgs, String.class.getClassLoader());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountModule(DiscountModule discountModule) {
        this.discountModule = discountModule;
    }

    public void setFrequencyCaption(String frequencyCaption) {
        this.frequencyCaption = frequencyCaption;
    }

    public void setGracePeriodMinutes(long gracePeriodMinutes) {
        this.gracePeriodMinutes = gracePeriodMinutes;
    }

    public void setInfiniteRenewal(Boolean infiniteRenewal) {
        this.infiniteRenewal = infiniteRenewal;
    }

    public void setRenewable(Boolean renewable) {
        this.renewable = renewable;
    }

    public void setMaxViewsNumber(int maxViewsNumber) {
        this.maxViewsNumber = maxViewsNumber;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentProductCode(String parentProductCode) {
        this.parentProductCode = parentProductCode;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this plan and in
     * what writeToParcel writes.
     */
    public void setPaymentModes(List<PaymentMode> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setPgs(List<String> pgs) {
        this.pgs = pgs;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreviewModule(PreviewModule previewModule) {
        this.previewModule = previewModule;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setPricePlanIds(String pricePlanIds) {
        this.pricePlanIds = pricePlanIds;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setPriorityInOrder(int priorityInOrder) {
        this.priorityInOrder = priorityInOrder;
    }

    public void setRenewalsNumber(int renewalsNumber) {
        this.renewalsNumber = renewalsNumber;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setViewLifeCycle(ViewLifeCycle viewLifeCycle) {
        this.viewLifeCycle = viewLifeCycle;
    }

    public Banner getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public DiscountModule getDiscountModule() {
        return discountModule;
    }

    public String getFrequencyCaption() {
        return frequencyCaption;
    }

    public long getGracePeriodMinutes() {
        return gracePeriodMinutes;
    }

    public Boolean getInfiniteRenewal() {
        return infiniteRenewal;
    }

    public int getMaxViewsNumber() {
        return maxViewsNumber;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }

    public String getParentProductCode() {
        return parentProductCode;
    }

    public List<PaymentMode> getPaymentModes() {
        return paymentModes;
    }

    public List<String> getPgs() {
        return pgs;
    }

    public int getPosition() {
        return position;
    }

    public PreviewModule getPreviewModule() {
        return previewModule;
    }

    public Price getPrice() {
        return price;
    }

    public String getPricePlanIds() {
        return pricePlanIds;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getPriorityInOrder() {
        return priorityInOrder;
    }

    /**
     * Labels such as prorityInOrder, isRenewable and isInfiniteRenewal follow the JSON keys rather
     * than the field names, and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "SubscriptionPlan{" +
                "subscriptionId='" + subscriptionId + '\'' +
                ", price=" + price +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", mediaId=" + mediaId +
                ", maxViewsNumber=" + maxViewsNumber +
                ", viewLifeCycle=" + viewLifeCycle +
                ", prorityInOrder=" + priorityInOrder +
                ", pricePlanIds='" + pricePlanIds + '\'' +
                ", isRenewable=" + renewable +
                ", renewalsNumber=" + renewalsNumber +
                ", isInfiniteRenewal=" + infiniteRenewal +
                ", discountModule=" + discountModule +
                ", previewModule=" + previewModule +
                ", gracePeriodMinutes=" + gracePeriodMinutes +
                ", productCode='" + productCode + '\'' +
                ", parentProductCode='" + parentProductCode + '\'' +
                ", position=" + position +
                ", isSelected=" + selected +
                ", mFrequencyCaption=" + frequencyCaption +
                '}';
    }

    public int getRenewalsNumber() {
        return renewalsNumber;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public ViewLifeCycle getViewLifeCycle() {
        return viewLifeCycle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five values only, and a field added to this list must also be read at the same
     * position in the Parcel constructor. writeTypedList calls each PaymentMode's writeToParcel,
     * and writeList tags every pgs element with its type.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(subscriptionId);
        parcel.writeString(productCode);
        parcel.writeString(parentProductCode);
        parcel.writeTypedList(paymentModes);
        parcel.writeList(pgs);
    }

    public Boolean getRenewable() {
        return renewable;
    }

    /**
     * selected is a primitive, so unlike getRenewable this method never returns null.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }
}
