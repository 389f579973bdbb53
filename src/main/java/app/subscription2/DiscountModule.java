/*
 * Gson model for a discount, holding an int percent and a start value and an end value stored as
 * long.
 */
package app.subscription2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountModule {

    /**
     * These are primitive fields, so each defaults to 0 when its key is missing, and a zero
     * percent or date cannot be told apart from an absent one.
     */
    @SerializedName("endDate")
    @Expose
    public long endDate;
    @SerializedName("percent")
    @Expose
    public int percent;
    @SerializedName("startDate")
    @Expose
    public long startDate;

    public long getEndDate() {
        return endDate;
    }

    public int getPercent() {
        return percent;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
