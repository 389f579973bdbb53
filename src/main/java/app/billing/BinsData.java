/*
 * Holds one card-BIN lookup record that Gson reads from snake_case JSON keys, each mapped to a
 * camelCase field through @SerializedName. Text fields stay as raw strings. The three capability
 * flags are nullable Integers, and only the SI flag has a boolean helper, which reads the value 1
 * as true. Instances are filled by the JSON reader or the setters, then read back through the
 * getters or logged with toString.
 */
package app.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BinsData {

    /**
     * Integer flag value that isSiSupported() reads as true; any other number, such as 0 or 2,
     * reads as false.
     */
    public static final int TRUE_VALUE = 1;
    @SerializedName("bin")
    @Expose
    public String bin;
    @SerializedName("card_type")
    @Expose
    public String cardType;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("is_atmpin_card")
    @Expose
    public String isAtmpinCard;
    @SerializedName("is_domestic")
    @Expose
    public String isDomestic;
    /**
     * The three Integer flags stay null when their key is absent from the JSON, where a primitive
     * int would instead default to 0.
     */
    @SerializedName("is_otp_on_the_fly")
    @Expose
    public Integer isOtpOnTheFly;
    @SerializedName("is_si_supported")
    @Expose
    public Integer isSiSupported;
    @SerializedName("is_zero_redirect_supported")
    @Expose
    public Integer isZeroRedirectSupported;
    @SerializedName("issuing_bank")
    @Expose
    public String issuingBank;


    public String getBin() {
        return this.bin;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getCategory() {
        return this.category;
    }

    public String getIsAtmpinCard() {
        return this.isAtmpinCard;
    }

    public String getIsDomestic() {
        return this.isDomestic;
    }

    public Integer getIsOtpOnTheFly() {
        return this.isOtpOnTheFly;
    }

    public Integer getIsSiSupported() {
        return this.isSiSupported;
    }

    public Integer getIsZeroRedirectSupported() {
        return this.isZeroRedirectSupported;
    }

    public String getIssuingBank() {
        return this.issuingBank;
    }

    /**
     * Unboxes the field, so the flag must be set first: a null value throws NullPointerException
     * here. A value of 1 gives true and 0 gives false.
     */
    public boolean isSiSupported() {
        return this.isSiSupported.intValue() == TRUE_VALUE;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIsAtmpinCard(String isAtmpinCard) {
        this.isAtmpinCard = isAtmpinCard;
    }

    public void setIsDomestic(String isDomestic) {
        this.isDomestic = isDomestic;
    }

    public void setIsOtpOnTheFly(Integer isOtpOnTheFly) {
        this.isOtpOnTheFly = isOtpOnTheFly;
    }

    public void setIsSiSupported(Integer isSiSupported) {
        this.isSiSupported = isSiSupported;
    }

    public void setIsZeroRedirectSupported(Integer isZeroRedirectSupported) {
        this.isZeroRedirectSupported = isZeroRedirectSupported;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    @Override
    public String toString() {
        return "BinsData{issuingBank='" + this.issuingBank + "', bin='" + this.bin + "', category='" + this.category + "', cardType='" + this.cardType + "', isDomestic='" + this.isDomestic + "', isAtmpinCard='" + this.isAtmpinCard + "', isOtpOnTheFly=" + this.isOtpOnTheFly + ", isZeroRedirectSupported=" + this.isZeroRedirectSupported + ", isSiSupported=" + this.isSiSupported + '}';
    }
}
