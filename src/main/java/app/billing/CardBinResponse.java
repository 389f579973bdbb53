/*
 * Carries the card details returned for a BIN and can pass between Android components as a
 * Parcelable. Gson fills the four string fields from camelCase keys. writeToParcel and the Parcel
 * constructor copy those fields in one fixed order, so the two must change together. isIncomplete
 * flags a result whose category, type or domestic flag is missing or holds a placeholder value.
 */
package app.billing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardBinResponse implements Parcelable {
    /**
     * Compared against isDomestic after upper-casing, so "N" or "n" makes the result count as
     * incomplete.
     */
    public static final String NO_FLAG = "N";
    public static final Creator<CardBinResponse> CREATOR = new Creator<CardBinResponse>() {
        @Override
        public CardBinResponse createFromParcel(Parcel parcel) {
            return new CardBinResponse(parcel);
        }

        @Override
        public CardBinResponse[] newArray(int i) {
            return new CardBinResponse[i];
        }
    };
    /**
     * Placeholder that, in any letter case, marks cardCategory or cardType as not known.
     */
    public static final String UNKNOWN_VALUE = "UNKNOWN";
    @Expose
    @SerializedName("cardCategory")
    public String cardCategory;
    @Expose
    @SerializedName("cardType")
    public String cardType;
    @Expose
    @SerializedName("isDomestic")
    public String isDomestic;
    @Expose
    @SerializedName("issuingBank")
    public String issuingBank;

    public CardBinResponse() {
    }

    /**
     * Reads values in the order writeToParcel wrote them: isDomestic, issuingBank, cardType,
     * cardCategory. Swapping any two would put each value into the wrong field.
     */
    public CardBinResponse(Parcel parcel) {
        this.isDomestic = (String) parcel.readValue(String.class.getClassLoader());
        this.issuingBank = (String) parcel.readValue(String.class.getClassLoader());
        this.cardType = (String) parcel.readValue(String.class.getClassLoader());
        this.cardCategory = (String) parcel.readValue(String.class.getClassLoader());
    }

    public String getCardCategory() {
        return this.cardCategory;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getIsDomestic() {
        return this.isDomestic;
    }

    public String getIssuingBank() {
        return this.issuingBank;
    }

    /**
     * Each isEmpty test runs before its toUpperCase call, so a null field returns true instead of
     * throwing. Example: category "unknown" becomes "UNKNOWN" and returns true, while category
     * "gold", type "debit" and isDomestic "Y" return false. issuingBank is not checked.
     */
    public boolean isIncomplete() {
        return TextUtils.isEmpty(this.cardCategory) || UNKNOWN_VALUE.equals(this.cardCategory.toUpperCase()) || TextUtils.isEmpty(this.cardType) || UNKNOWN_VALUE.equals(this.cardType.toUpperCase()) || TextUtils.isEmpty(this.isDomestic) || NO_FLAG.equals(this.isDomestic.toUpperCase());
    }

    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIsDomestic(String isDomestic) {
        this.isDomestic = isDomestic;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    @Override
    public String toString() {
        return "CardBinResponse{mIsDomestic='" + this.isDomestic + "', mIssuingBank='" + this.issuingBank + "', mCardType='" + this.cardType + "', mCardCategory='" + this.cardCategory + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so null fields come back as null on the read
        // side.
        parcel.writeValue(this.isDomestic);
        parcel.writeValue(this.issuingBank);
        parcel.writeValue(this.cardType);
        parcel.writeValue(this.cardCategory);
    }
}
