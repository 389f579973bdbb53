/*
 * Gson target for a reply that carries a numeric status and a data payload of type
 * BinsDataResponse, with a plain getter and setter for each.
 */
package app.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SIBinResponse {

    /**
     * Boxed Integer, so a reply without a status key leaves it null rather than 0; unboxing that
     * null into an int throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("data")
    @Expose
    public BinsDataResponse data;

    public BinsDataResponse getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(BinsDataResponse data) {
        this.data = data;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SIBinResponse{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
