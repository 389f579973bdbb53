/*
 * Holds a status code and a message that Gson reads from the keys status and msg. Unlike
 * ResponseMessage, status here is a primitive int, so a missing key reads as 0.
 */
package app.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseStatus {
    @SerializedName("msg")
    @Expose
    public String message;
    @SerializedName("status")
    @Expose
    public int status;

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
