/*
 * Holds one subscription date in two forms that Gson reads from JSON: a GMT date string and a
 * numeric timestamp. The boxed Long stays null when timeStamp is absent, and toString prints both
 * values.
 */
package app.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionDate {

    @SerializedName("gmtDate")
    @Expose
    public String gmtDate;
    @SerializedName("timeStamp")
    @Expose
    public Long timeStamp;

    public String getGmtDate() {
        return gmtDate;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setGmtDate(String gmtDate) {
        this.gmtDate = gmtDate;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SubscriptionDate{timeStamp = '" + timeStamp + "',gmtDate = '" + gmtDate + "'}";
    }
}
