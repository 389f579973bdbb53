/*
 * Read-only Gson model of a priced subscription: currency, its sign and the amount as text,
 * subscription start and end, and a free-trial flag and end. With no setters, only Gson fills it.
 */
package app.payment.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAmount {
  @Expose
  @SerializedName("currency")
  private String currency;
  @Expose
  @SerializedName("currencySign")
  private String currencySign;
  @Expose
  @SerializedName("amount")
  private String amount;

  /**
   * Held as long numbers with no unit stated here; a missing key leaves 0, and a missing freeTrial
   * leaves false.
   */
  @Expose
  @SerializedName("subEndDate")
  private long subEndDate;
  @Expose
  @SerializedName("subStartDate")
  private long subStartDate;
  @Expose
  @SerializedName("freeTrial")
  private boolean freeTrial;
  @Expose
  @SerializedName("freeTrialEndDate")
  private long freeTrialEndDate;

  public String getAmount() {
    return amount;
 }

  public String getCurrency() {
    return currency;
  }

  public String getCurrencySign() {
    return currencySign;
  }

  public long getFreeTrialEndDate() {
    return freeTrialEndDate;
  }

  public long getSubEndDate() {
    return subEndDate;
  }

  public long getSubStartDate() {
    return subStartDate;
  }

  public boolean isFreeTrial() {
    return freeTrial;
  }
}
