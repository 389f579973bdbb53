/*
 * Gson model for when a Transaction happened, as a long timeStamp and a gmtDate string. It has the
 * same shape as StartDate and EndDate but is a separate type.
 */
package billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDate {
    @SerializedName("timeStamp")
    @Expose
    public long timeStamp;
    @SerializedName("gmtDate")
    @Expose
    public String gmtDate;

    public String getGmtDate() {
        return this.gmtDate;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setGmtDate(String gmtDate) {
        this.gmtDate = gmtDate;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
