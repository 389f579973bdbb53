/*
 * Wraps a single BinsData record found under the JSON key bins_data; toString nests that record's
 * own text, or prints null when the record is absent.
 */
package app.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BinsDataResponse {

    @SerializedName("bins_data")
    @Expose
    public BinsData binsData;


    public BinsData getBinsData() {
        return binsData;
    }

    public void setBinsData(BinsData binsData) {
        this.binsData = binsData;
    }


    @Override
    public String toString() {
        return "Data{" +
                "binsData=" + binsData +
                '}';
    }
}
