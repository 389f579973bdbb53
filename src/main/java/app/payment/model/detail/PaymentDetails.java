/*
 * Gson model of the payment choice nested in SubscriptionDetails, holding a bank code, a promo
 * code id, a payment mode code, a pg value and the isSiSupported number; every field carries
 * @Expose.
 */
package app.payment.model.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails {

  @Expose
  @SerializedName("bankCode")
  private String bankCode;

  /**
   * Kept as an int rather than a boolean, so the JSON value is a number; it reads 0 when the key
   * is absent.
   */
  @Expose
  @SerializedName("isSiSupported")
  private int siSupported;

  @Expose
  @SerializedName("promoCodeId")
  private String promoCodeId;

  @Expose
  @SerializedName("paymentModeCode")
  private String paymentModeCode;

  @Expose
  @SerializedName("pg")
  private String pg;

  public PaymentDetails() {
  }

  public String getBankCode() {
    return bankCode;
  }

  public int getSiSupported() {
    return siSupported;
  }

  public String getPaymentModeCode() {
    return paymentModeCode;
  }

  public String getPg() {
    return pg;
  }

  public String getPromoCodeId() {
    return promoCodeId;
  }


  public void setBankCode(String bankCode) {
    this.bankCode = bankCode;
  }

  public void setSiSupported(int siSupported) {
    this.siSupported = siSupported;
  }

  public void setPaymentModeCode(String paymentModeCode) {
    this.paymentModeCode = paymentModeCode;
  }

  public void setPg(String pg) {
    this.pg = pg;
  }

  public void setPromoCodeId(String promoCodeId) {
    this.promoCodeId = promoCodeId;
  }
}
