/*
 * Gson wrapper for a reply whose results array holds SubscriptionPlan objects; results stays null,
 * not empty, when the key is missing.
 */
package app.subscription2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionPlanList {

    @SerializedName("results")
    @Expose
    public List<SubscriptionPlan> results = null;

    public List<SubscriptionPlan> getResults() {
        return results;
    }

    public void setResults(List<SubscriptionPlan> results) {
        this.results = results;
    }

}
