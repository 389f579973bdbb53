/*
 * Describes a user's subscription as Gson reads it from JSON: a status string, a free-trial flag,
 * two pre-trial counts and two nested SubscriptionDate objects. The primitive fields default to
 * false or 0 when their keys are absent. The nested dates and the status stay null instead, so
 * they need a check before a timestamp is read. Values are only stored and returned; nothing here
 * compares dates or counts.
 */
package app.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionStatus {

    @SerializedName("activeTillDate")
    @Expose
    public SubscriptionDate activeTillDate;
    @SerializedName("freeTrial")
    @Expose
    public boolean freeTrial;
    @SerializedName("lastActiveSubDate")
    @Expose
    public SubscriptionDate lastActiveSubDate;
    @SerializedName("preFreeTrialDays")
    @Expose
    public int preFreeTrialDays;
    @SerializedName("preFreeTrialLimit")
    @Expose
    public int preFreeTrialLimit;
    @SerializedName("status")
    @Expose
    public String status;

    public SubscriptionDate getActiveTillDate() {
        return activeTillDate;
    }

    public SubscriptionDate getLastActiveSubDate() {
        return lastActiveSubDate;
    }

    public int getPreFreeTrialDays() {
        return preFreeTrialDays;
    }

    public int getPreFreeTrialLimit() {
        return preFreeTrialLimit;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }

    /**
     * Replaces the whole nested date object and keeps the reference passed in, so later changes to
     * that object show through this getter.
     */
    public void setActiveTillDate(SubscriptionDate subscriptionDate) {
        activeTillDate = subscriptionDate;
    }

    public void setFreeTrial(boolean freeTrial) {
        this.freeTrial = freeTrial;
    }

    public void setLastActiveSubDate(SubscriptionDate subscriptionDate) {
        lastActiveSubDate = subscriptionDate;
    }

    public void setPreFreeTrialDays(int preFreeTrialDays) {
        this.preFreeTrialDays = preFreeTrialDays;
    }

    public void setPreFreeTrialLimit(int preFreeTrialLimit) {
        this.preFreeTrialLimit = preFreeTrialLimit;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
